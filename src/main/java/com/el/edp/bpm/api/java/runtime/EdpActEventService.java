/*
 * Contract for publishing a read event that names a task id and its reader ids.
 */
package com.el.edp.bpm.api.java.runtime;

import java.util.Set;

public interface EdpActEventService {

    void publishReadEvent(String taskId, Set<Long> readers);

}
