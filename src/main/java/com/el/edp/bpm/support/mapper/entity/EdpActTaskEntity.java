package com.el.edp.bpm.support.mapper.entity;

import com.el.edp.bpm.api.java.runtime.model.EdpActResult;
import lombok.Data;
import lombok.experimental.Accessors;

import java.time.Instant;

@Data
@Accessors(chain = true)
public class EdpActTaskEntity {

    private long id;
    private long taskDefId;
    private String procId;
    private String taskId;
    private Long worker;
    private String result;
    private String remark;
    private boolean done;
    private Instant todoTime;
    private Instant doneTime;

    public static EdpActTaskEntity of(long taskDefId, String procId, String taskId) {
        return new EdpActTaskEntity().setTaskDefId(taskDefId).setProcId(procId).setTaskId(taskId).setTodoTime(Instant.now());
    }

    /**
     * The chosen branch is stored as the result, and the done time is stamped when this is called.
     */
    public static EdpActTaskEntity of(long id, EdpActResult result) {
        return new EdpActTaskEntity().setId(id).setWorker(result.getWorker()).setResult(result.getBranch())
                .setRemark(result.getRemark()).setDone(true).setDoneTime(Instant.now());
    }

}
