create table edp_bpm_task_def (id bigint auto_increment primary key, proc_def_id varchar, task_key varchar, task_name varchar);
create table edp_bpm_worker (task_def_id bigint, work_type varchar, worker_source varchar, worker varchar);
create table edp_act_task (id bigint auto_increment primary key, task_def_id bigint, proc_id varchar, task_id varchar, worker bigint, result varchar, remark varchar, done boolean, todo_time timestamp, done_time timestamp);
create table edp_act_to_task (id bigint, worker bigint);
create table edp_act_cc_task (id bigint, reader bigint, done boolean);
create table edp_cds_def (proc_def_id varchar, task_key varchar, code varchar, name varchar);
