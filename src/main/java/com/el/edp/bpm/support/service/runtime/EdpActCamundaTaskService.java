/*
 * Thin wrapper over the Camunda TaskService that finds and completes engine tasks by process or
 * task id.
 */
package com.el.edp.bpm.support.service.runtime;

import com.el.edp.bpm.api.java.runtime.model.EdpActResult;
import lombok.AllArgsConstructor;
import org.camunda.bpm.engine.TaskService;
import org.camunda.bpm.engine.task.Task;
import org.springframework.stereotype.Service;

import java.util.Collections;
import java.util.Optional;

@Service
@AllArgsConstructor
public class EdpActCamundaTaskService {

    private final TaskService taskService;

    public EdpActResult completeInitialTask(String procId) {
        final EdpActResult result = new EdpActResult();
        // singleResult expects exactly one open task in the process. With none, getId fails on
        // null; with several, Camunda throws.
        result.setTaskId(taskService.createTaskQuery().processInstanceId(procId).singleResult().getId());
        taskService.complete(result.getTaskId());
        return result;
    }

    /**
     * Throws IllegalArgumentException rather than returning null when no open task has this id.
     */
    public Task getAndCheckTask(String taskId) {
        return Optional.ofNullable(taskService.createTaskQuery().taskId(taskId).singleResult())
                .orElseThrow(() -> new IllegalArgumentException("No task " + taskId));
    }

    public Task completeTask(EdpActResult result) {
        final Task task = getAndCheckTask(result.getTaskId());
        // The chosen branch is stored as the process variable named branch; the task is looked up
        // first so a wrong id fails before anything completes.
        taskService.complete(task.getId(), Collections.singletonMap("branch", result.getBranch()));
        return task;
    }

}
