/*
 * Carries the id of the task whose reward was claimed; it is set only at construction.
 */
package com.lorrotro.ch.book.event;

/**
 * 领取任务奖励
 */
public class GetTaskOverEvent {
    String taskid;

    public GetTaskOverEvent(String taskid) {
        this.taskid = taskid;
    }

    public String getTaskid() {
        return taskid;
    }
}
