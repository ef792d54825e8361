/*
 * Holds one row of the task list: name, award text, description, completion status and a num/total
 * progress pair that is shown only for reading tasks.
 */
package com.lorrotro.ch.book.module.earn.ui.model;

import com.lorrotro.ch.book.base.BaseModel;

/**
 * 任务列表项
 */
public class TaskModel extends BaseModel {
    private String name;
    private String award;
    private String des;
    /**
     * 1 已完成
     */
    private int status;
    /**
     * Progress count; with num 3 and total 10 a reading task shows 3/10. Nothing here caps num at
     * total.
     */
    private int num;
    private int total;
    /**
     * 阅读类任务，显示 num/total
     */
    private boolean readTask;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAward() {
        return award;
    }

    public void setAward(String award) {
        this.award = award;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Only 1 means completed per the field note; the setter accepts any int.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isReadTask() {
        return readTask;
    }

    public void setReadTask(boolean readTask) {
        this.readTask = readTask;
    }
}
