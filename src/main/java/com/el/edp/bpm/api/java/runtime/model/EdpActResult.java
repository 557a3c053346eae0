/*
 * Mutable carrier of a task outcome: the task id, the worker, the chosen branch and a remark.
 */
package com.el.edp.bpm.api.java.runtime.model;

import lombok.Data;

@Data
public class EdpActResult {

    private String taskId;
    private Long worker;
    private String branch;
    private String remark;

}
