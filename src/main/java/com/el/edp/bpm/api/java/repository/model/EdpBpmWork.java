/*
 * Identifies a piece of work by its task definition id and work type.
 */
package com.el.edp.bpm.api.java.repository.model;

public interface EdpBpmWork {

    long getTaskDefId();

    WorkType getWorkType();

    enum WorkType { CC }

}
