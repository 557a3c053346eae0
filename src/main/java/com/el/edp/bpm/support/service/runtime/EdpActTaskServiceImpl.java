/*
 * Keeps the service's own task tables in step with Camunda tasks. Task rows are created with
 * to-rows for their workers. On completion, Camunda finishes the task first, then the local row
 * stores the result, and cc-rows go to readers resolved from the task's cc work team plus any
 * extra crowd. Callers pass Camunda task ids, which getId turns into local row ids. Deletions
 * clear cc-rows, then to-rows, then task rows, all in one transaction.
 */
package com.el.edp.bpm.support.service.runtime;

import com.el.edp.bpm.api.java.repository.EdpBpmWorkerService;
import com.el.edp.bpm.api.java.repository.model.EdpBpmWork;
import com.el.edp.bpm.api.java.runtime.EdpActEventService;
import com.el.edp.bpm.api.java.runtime.EdpActTaskService;
import com.el.edp.bpm.api.java.runtime.model.EdpActResult;
import com.el.edp.bpm.spi.java.repository.EdpBpmWorkDef;
import com.el.edp.bpm.spi.java.runtime.EdpActFlowRouter;
import com.el.edp.bpm.support.mapper.EdpActTaskMapper;
import com.el.edp.bpm.support.mapper.EdpBpmTaskDefMapper;
import com.el.edp.bpm.support.mapper.entity.EdpActTaskEntity;
import com.el.edp.bpm.support.mapper.entity.EdpBpmTaskDefEntity;
import com.el.edp.cds.spi.java.EdpCdsDef;
import com.el.edp.cds.support.org.EdpOrgCrowd;
import com.el.edp.cds.support.org.EdpOrgSourceManager;
import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.camunda.bpm.engine.task.Task;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Slf4j
@Service
@AllArgsConstructor
public class EdpActTaskServiceImpl implements EdpActTaskService {

    private final EdpOrgSourceManager orgSourceManager;

    private final EdpBpmTaskDefMapper bpmTaskDefMapper;

    private final EdpBpmWorkerService bpmWorkerService;

    private final EdpActCamundaTaskService actCamundaTaskService;

    private final EdpActTaskMapper actTaskMapper;

    private final EdpActFlowRouter actFlowRouter;

    private final EdpActEventService actEventService;

    @Override
    @Transactional
    public long createTask(long taskDefId, String procId, String taskId, Set<Long> workers) {
        // The id read from the entity after createTask is the key for every worker's to-row; an
        // empty worker set leaves the task with no to-rows.
        final EdpActTaskEntity entity = EdpActTaskEntity.of(taskDefId, procId, taskId);
        actTaskMapper.createTask(entity);
        workers.forEach(worker -> actTaskMapper.createToTask(entity.getId(), worker));
        return entity.getId();
    }

    @Override
    @Transactional
    public void deleteTasks(String defId) {
        // All three deletes share one transaction, so a runtime failure partway through rolls back
        // the earlier deletes too.
        actTaskMapper.deleteCcTasks(defId);
        actTaskMapper.deleteToTasks(defId);
        actTaskMapper.deleteTasks(defId);
        log.info("[EDP-BPM] tasks of process definiition {} deleted.", defId);
    }

    @Override
    @Transactional
    public void deleteProcTasks(String procId) {
        actTaskMapper.deleteProcCcTasks(procId);
        actTaskMapper.deleteProcToTasks(procId);
        actTaskMapper.deleteProcTasks(procId);
        log.info("[EDP-BPM] tasks of process instance {} deleted.", procId);
    }

    @Override
    @Transactional
    public void completeInitialTask(String procId) {
        saveTaskResult(actCamundaTaskService.completeInitialTask(procId));
    }

    @Override
    public List<? extends EdpCdsDef> getTaskBranches(String taskId) {
        final Task task = actCamundaTaskService.getAndCheckTask(taskId);
        return actFlowRouter.getBranches(task.getProcessDefinitionId(), task.getTaskDefinitionKey());
    }

    @Override
    @Transactional
    public void completeTask(EdpActResult payload, EdpOrgCrowd moreReaders) {
        // Camunda completes the task before the result is saved, and the returned Task supplies
        // the definition id and key used for the cc lookup.
        Task task = actCamundaTaskService.completeTask(payload);
        long id = saveTaskResult(payload);

        EdpBpmWorkDef ccWork = getCcWork(task);
        // Readers come back as a set, so a user in both the cc team and the extra crowd gets a
        // single cc-row; team {1,2} plus crowd {2,3} gives rows for 1, 2 and 3.
        Set<Long> readers = getCcReaders(ccWork, moreReaders);
        readers.forEach(reader -> actTaskMapper.createCcTask(id, reader));

        // The read event carries the Camunda task id, not the local row id used for the cc-rows.
        actEventService.publishReadEvent(task.getId(), readers);
    }

    private long saveTaskResult(EdpActResult result) {
        // Maps the Camunda task id to the local row id, then stores the result under that id,
        // which completeTask reuses to link cc-rows.
        final long id = actTaskMapper.getId(result.getTaskId());
        actTaskMapper.saveTaskResult(EdpActTaskEntity.of(id, result));
        return id;
    }

    private EdpBpmWorkDef getCcWork(Task task) {
        final EdpBpmTaskDefEntity taskDef = bpmTaskDefMapper.getTaskDef(
                task.getProcessDefinitionId(),
                task.getTaskDefinitionKey());
        // Finds the task definition by process definition id and task key, then builds the cc work
        // for that definition's id.
        return EdpBpmWorkDef.cc(taskDef.getId());
    }

    private Set<Long> getCcReaders(EdpBpmWork work, EdpOrgCrowd more) {
        // The work team and the extra crowd are each resolved to user ids, then merged, dropping
        // duplicates.
        return Stream
                .of(orgSourceManager.resolveUsers(bpmWorkerService.getWorkTeam(work)), orgSourceManager.resolveUsers(more))
                .flatMap(Collection::stream)
                .collect(Collectors.toSet());
    }

    @Override
    @Transactional
    public void completeCcTask(String taskId, long reader) {
        // Marks only this reader's cc-row read, found by the local id of the Camunda task.
        final long id = actTaskMapper.getId(taskId);
        actTaskMapper.markCcRead(id, reader);
    }

    @Override
    public Optional<Long> getHistoricAssignee(String taskId) {
        // A null assignee from the mapper becomes an empty Optional.
        return Optional.ofNullable(actTaskMapper.getHistoricAssignee(taskId));
    }

}
