/*
 * Wraps one int that separates the kinds of timetable layout.
 */
package com.pellarix.school.entity;

/**
 * 类描述:课程表布局分类
 */
public class TimetableType {

    public int type;
    public TimetableType(int type){
        this.type = type;
    }
}
