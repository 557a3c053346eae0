/*
 * Runtime contract for the task ledger kept beside the process engine. It records tasks with their
 * workers and completes initial, ordinary and cc tasks. It also lists a task's branches, reads its
 * historic assignee, and deletes tasks by process definition or by process instance.
 */
package com.el.edp.bpm.api.java.runtime;

import com.el.edp.bpm.api.java.runtime.model.EdpActResult;
import com.el.edp.cds.spi.java.EdpCdsDef;
import com.el.edp.cds.support.org.EdpOrgCrowd;

import java.util.List;
import java.util.Optional;
import java.util.Set;

public interface EdpActTaskService {

    long createTask(long taskDefId, String procId, String taskId, Set<Long> workers);

    void deleteTasks(String defId);

    void deleteProcTasks(String procId);

    void completeInitialTask(String procId);

    List<? extends EdpCdsDef> getTaskBranches(String taskId);

    void completeTask(EdpActResult payload, EdpOrgCrowd moreReaders);

    void completeCcTask(String taskId, long reader);

    Optional<Long> getHistoricAssignee(String taskId);

}
