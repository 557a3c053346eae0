/*
 * Presents one stored task together with its task definition as a result view: the id, worker,
 * branch and remark come from the task entity, while the key and name come from the definition.
 * The static of factory takes only the task and definition; workers and workerNames are filled in
 * later through setters. Equality and hash use only the task, so two logs for equal tasks match
 * whatever definition or workers they hold. The definition and worker ids stay out of JSON, but
 * workerNames is serialized.
 */
package com.el.edp.bpm.support.mapper.view;

import com.el.edp.bpm.api.java.runtime.model.EdpActResultView;
import com.el.edp.bpm.support.mapper.entity.EdpActTaskEntity;
import com.fasterxml.jackson.annotation.JsonIgnore;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.RequiredArgsConstructor;

import java.time.Instant;
import java.util.Set;

@Data
@EqualsAndHashCode(of = "task")
@RequiredArgsConstructor(staticName = "of")
public class EdpActTraceLog implements EdpActResultView {

    private final EdpActTaskEntity task;

    @JsonIgnore
    private final EdpActTask taskDef;

    @JsonIgnore
    private Set<String> workers;
    private String workerNames;

    @Override
    public String getTaskId() {
        return task.getTaskId();
    }

    @Override
    public Long getWorker() {
        return task.getWorker();
    }

    @Override
    public Instant getLogTime() {
        // A finished task reports when it was done; an open one reports when it became a to-do.
        return task.isDone() ? task.getDoneTime() : task.getTodoTime();
    }

    @Override
    public String getTaskKey() {
        return taskDef.getTaskKey();
    }

    @Override
    public String getTaskName() {
        return taskDef.getTaskName();
    }

    @Override
    public String getBranch() {
        return task.getResult();
    }

    @Override
    public String getRemark() {
        return task.getRemark();
    }

}
