/*
 * MyBatis mapper that reads task definitions, their worker rows and branch definitions, and also
 * serves as the worker lookup and flow router. getWorkTeam turns the worker rows of one work key
 * into a crowd grouped by worker source.
 */
package com.el.edp.bpm.support.mapper;

import com.el.edp.bpm.api.java.repository.EdpBpmWorkerService;
import com.el.edp.bpm.api.java.repository.model.EdpBpmWork;
import com.el.edp.bpm.spi.java.runtime.EdpActFlowRouter;
import com.el.edp.bpm.support.mapper.entity.EdpBpmTaskDefEntity;
import com.el.edp.bpm.support.mapper.entity.EdpBpmWorkerEntity;
import com.el.edp.cds.spi.java.EdpCdsDef;
import com.el.edp.cds.support.org.EdpOrgCrowd;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Select;

import java.util.HashSet;
import java.util.List;

@Mapper
public interface EdpBpmTaskDefMapper extends EdpBpmWorkerService, EdpActFlowRouter {

    @Select("select * from edp_bpm_task_def where proc_def_id = #{procDefId} and task_key = #{taskKey}")
    EdpBpmTaskDefEntity getTaskDef(String procDefId, String taskKey);

    /**
     * With a single object parameter, MyBatis binds taskDefId and workType from the work's
     * getters.
     */
    @Select("select * from edp_bpm_worker where task_def_id = #{taskDefId} and work_type = #{workType}")
    List<EdpBpmWorkerEntity> getWorkers(EdpBpmWork work);

    @Override
    @Select("select * from edp_cds_def where proc_def_id = #{procDefId} and task_key = #{taskKey}")
    List<EdpCdsDef> getBranches(String procDefId, String taskKey);

    @Override
    default EdpOrgCrowd getWorkTeam(EdpBpmWork work) {
        final EdpOrgCrowd crowd = new EdpOrgCrowd();
        // Example: rows (user, 4) and (user, 5) give {user=[4, 5]}; with no rows, the crowd is
        // empty.
        getWorkers(work).forEach(worker -> crowd.computeIfAbsent(worker.getWorkerSource(), source -> new HashSet<>()).add(worker.getWorker()));
        return crowd;
    }

}
