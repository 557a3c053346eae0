/*
 * Lombok-backed mapper row that links one task definition id to one work type, worker source and
 * worker value.
 */
package com.el.edp.bpm.support.mapper.entity;

import com.el.edp.bpm.api.java.repository.model.EdpBpmWork;
import com.el.edp.bpm.api.java.repository.model.EdpBpmWorker;
import lombok.Data;

@Data
public class EdpBpmWorkerEntity implements EdpBpmWorker {

    private long taskDefId;
    private EdpBpmWork.WorkType workType;
    private String workerSource;
    private String worker;

}
