/*
 * Read view of a task's key and display name.
 */
package com.el.edp.bpm.support.mapper.view;

public interface EdpActTask {

    String getTaskKey();

    String getTaskName();

}
