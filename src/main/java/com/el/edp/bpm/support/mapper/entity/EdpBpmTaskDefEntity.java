/*
 * Task definition row: its id plus the key and name that the task view exposes.
 */
package com.el.edp.bpm.support.mapper.entity;

import com.el.edp.bpm.support.mapper.view.EdpActTask;
import lombok.Data;

@Data
public class EdpBpmTaskDefEntity implements EdpActTask {

    private long id;
    private String taskKey;
    private String taskName;

}
