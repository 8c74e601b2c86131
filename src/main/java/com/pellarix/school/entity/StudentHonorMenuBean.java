package com.pellarix.school.entity;

/**
 * 类描述:学生详情中，荣誉墙（获奖情况）
 */
public class StudentHonorMenuBean {
}
