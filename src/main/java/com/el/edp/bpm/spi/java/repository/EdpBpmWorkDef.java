/*
 * Immutable value form of a work key, with a shortcut that builds the CC work for a task
 * definition.
 */
package com.el.edp.bpm.spi.java.repository;

import com.el.edp.bpm.api.java.repository.model.EdpBpmWork;
import lombok.Value;

@Value(staticConstructor = "of")
public class EdpBpmWorkDef implements EdpBpmWork {

    long taskDefId;
    WorkType workType;

    public static EdpBpmWorkDef cc(long taskDefId) {
        return of(taskDefId, WorkType.CC);
    }

}
