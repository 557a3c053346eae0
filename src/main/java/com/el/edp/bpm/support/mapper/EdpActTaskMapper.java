/*
 * MyBatis mapper over the task ledger. Each task has one edp_act_task row, plus child rows in
 * edp_act_to_task for workers and edp_act_cc_task for readers with a read flag. Rows are inserted
 * open, completed in place by saveTaskResult, and removed in bulk either by process definition or
 * by process instance.
 */
package com.el.edp.bpm.support.mapper;

import com.el.edp.bpm.support.mapper.entity.EdpActTaskEntity;
import org.apache.ibatis.annotations.*;

@Mapper
public interface EdpActTaskMapper {

    /**
     * Picks the tasks whose task definition belongs to the given process definition; all three
     * delete-by-definition statements share this filter.
     */
    String OF_DEF = " where id in (select t.id from edp_act_task t join edp_bpm_task_def d on d.id = t.task_def_id where d.proc_def_id = #{defId})";
    /**
     * Picks the tasks of one process instance; all three delete-by-process statements share this
     * filter.
     */
    String OF_PROC = " where id in (select id from edp_act_task where proc_id = #{procId})";

    /**
     * The generated key is written back into entity.id, which is then available as the parent id
     * for the child rows.
     */
    @Insert("insert into edp_act_task (task_def_id, proc_id, task_id, done, todo_time) values (#{taskDefId}, #{procId}, #{taskId}, #{done}, #{todoTime})")
    @Options(useGeneratedKeys = true, keyProperty = "id")
    void createTask(EdpActTaskEntity entity);

    @Insert("insert into edp_act_to_task values (#{id}, #{worker})")
    void createToTask(long id, long worker);

    /**
     * New cc rows always start unread.
     */
    @Insert("insert into edp_act_cc_task values (#{id}, #{reader}, false)")
    void createCcTask(long id, long reader);

    /**
     * The return type is primitive, so an unknown task id cannot yield null; MyBatis raises an
     * error instead.
     */
    @Select("select id from edp_act_task where task_id = #{taskId}")
    long getId(String taskId);

    @Update("update edp_act_task set worker = #{worker}, result = #{result}, remark = #{remark}, done = #{done}, done_time = #{doneTime} where id = #{id}")
    void saveTaskResult(EdpActTaskEntity entity);

    @Update("update edp_act_cc_task set done = true where id = #{id} and reader = #{reader}")
    void markCcRead(long id, long reader);

    /**
     * Returns null for an unknown task id, and also while the task is still open, because worker
     * is only set by saveTaskResult.
     */
    @Select("select worker from edp_act_task where task_id = #{taskId}")
    Long getHistoricAssignee(String taskId);

    /**
     * The subquery reads edp_act_task, so these child deletes must run before deleteTasks; run
     * afterwards, they would match nothing.
     */
    @Delete("delete from edp_act_cc_task" + OF_DEF)
    void deleteCcTasks(String defId);

    @Delete("delete from edp_act_to_task" + OF_DEF)
    void deleteToTasks(String defId);

    @Delete("delete from edp_act_task" + OF_DEF)
    void deleteTasks(String defId);

    @Delete("delete from edp_act_cc_task" + OF_PROC)
    void deleteProcCcTasks(String procId);

    @Delete("delete from edp_act_to_task" + OF_PROC)
    void deleteProcToTasks(String procId);

    @Delete("delete from edp_act_task" + OF_PROC)
    void deleteProcTasks(String procId);

}
