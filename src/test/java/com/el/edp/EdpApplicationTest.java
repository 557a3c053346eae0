/*
 * End-to-end test that drives the ledger service against a deployed two-step process and checks
 * the ledger rows after each stage. It deploys a draft-then-review model and seeds definition,
 * branch, worker and cc rows through JDBC. It then records and completes both tasks, marks one cc
 * read, and deletes first by definition and then by process.
 */
package com.el.edp;

import com.el.edp.bpm.api.java.runtime.EdpActTaskService;
import com.el.edp.bpm.api.java.runtime.model.EdpActResult;
import com.el.edp.cds.support.org.EdpOrgCrowd;
import org.camunda.bpm.engine.ProcessEngine;
import org.camunda.bpm.model.bpmn.Bpmn;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

@SpringBootTest
class EdpApplicationTest {

    @Autowired
    EdpActTaskService actTaskService;

    @Autowired
    ProcessEngine processEngine;

    @Autowired
    JdbcTemplate jdbcTemplate;

    @Test
    void walksEveryJob() {
        final String defId = processEngine.getRepositoryService().createDeployment().addModelInstance("edp.bpmn", Bpmn.createExecutableProcess()
                .startEvent().userTask("draft").userTask("review").done()).deployWithResult().getDeployedProcessDefinitions().get(0).getId();
        // Task definition 1 belongs to the new process definition, with branch ok and CC workers 4
        // and 5. The cc row for reader 9 hangs on ledger id 1, which the draft task receives next.
        jdbcTemplate.update("insert into edp_bpm_task_def values (1, ?1, 'review', null); insert into edp_cds_def values (?1, 'review', 'ok', null);"
                + " insert into edp_bpm_worker values (1, 'CC', 'user', '4'), (1, 'CC', 'user', '5');"
                + " insert into edp_act_cc_task values (1, 9, false)", defId);
        // Flattens the three tables into strings: done, result and remark per task, 'to' plus the
        // id per worker row, and reader plus done per cc row.
        final String rows = "select concat(done, result, remark) from edp_act_task union all select 'to' || id"
                + " from edp_act_to_task union all select reader || done from edp_act_cc_task";
        final String procId = processEngine.getRuntimeService().startProcessInstanceById(defId).getId();

        // The draft task uses definition 0, which has no row, so later definition-scoped deletes
        // leave it alone.
        actTaskService.createTask(0, procId, processEngine.getTaskService().createTaskQuery().singleResult().getId(), Set.of(7L));
        actTaskService.completeInitialTask(procId);
        final String review = processEngine.getTaskService().createTaskQuery().singleResult().getId();
        // The review task gets ledger id 2, with worker 8 recorded in its to-task row.
        actTaskService.createTask(1, procId, review, Set.of(8L));

        assertEquals("ok", actTaskService.getTaskBranches(review).get(0).getCode());

        final EdpActResult result = new EdpActResult();
        result.setTaskId(review);
        result.setWorker(7L);
        result.setBranch("ok");
        result.setRemark("fine");
        final EdpOrgCrowd readers = new EdpOrgCrowd();
        readers.put("user", Set.of("5", "6"));
        // Readers 5 and 6 join the configured CC workers 4 and 5; the expected rows below hold a
        // single row for reader 5.
        actTaskService.completeTask(result, readers);
        assertEquals("ok", processEngine.getHistoryService().createHistoricVariableInstanceQuery().singleResult().getValue());

        assertEquals(7L, actTaskService.getHistoricAssignee(review).orElseThrow());

        actTaskService.completeCcTask(review, 5L);
        // Trace: TRUE is the completed draft with no result, TRUEokfine is the review, to1 and to2
        // are the worker rows, and only reader 5 is marked read.
        assertEquals(List.of("TRUE", "TRUEokfine", "to1", "to2", "9FALSE", "4FALSE", "5TRUE", "6FALSE"), jdbcTemplate.queryForList(rows, String.class));

        actTaskService.deleteTasks(defId);
        // Only rows under definition 1 go; the draft task, its worker row and reader 9 remain.
        assertEquals(List.of("TRUE", "to1", "9FALSE"), jdbcTemplate.queryForList(rows, String.class));
        actTaskService.deleteProcTasks(procId);
        // Deleting by process instance clears everything that is left.
        assertEquals(List.of(), jdbcTemplate.queryForList(rows, String.class));
    }

}
