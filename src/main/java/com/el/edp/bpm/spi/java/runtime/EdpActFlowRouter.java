/*
 * Lookup of the branch options available at a task within a process definition.
 */
package com.el.edp.bpm.spi.java.runtime;

import com.el.edp.cds.spi.java.EdpCdsDef;

import java.util.List;

public interface EdpActFlowRouter {

    List<? extends EdpCdsDef> getBranches(String procDefId, String taskKey);

}
