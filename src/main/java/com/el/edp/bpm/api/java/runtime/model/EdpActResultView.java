/*
 * Read-only projection of a logged task outcome, adding the log time and the task's key and name.
 */
package com.el.edp.bpm.api.java.runtime.model;

import java.time.Instant;

public interface EdpActResultView {

    String getTaskId();

    Long getWorker();

    Instant getLogTime();

    String getTaskKey();

    String getTaskName();

    String getBranch();

    String getRemark();

}
