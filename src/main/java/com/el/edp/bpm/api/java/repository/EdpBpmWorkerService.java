/*
 * Contract for looking up the crowd of workers assigned to a given piece of work.
 */
package com.el.edp.bpm.api.java.repository;

import com.el.edp.bpm.api.java.repository.model.EdpBpmWork;
import com.el.edp.cds.support.org.EdpOrgCrowd;

public interface EdpBpmWorkerService {

    EdpOrgCrowd getWorkTeam(EdpBpmWork work);

}
