package com.pellarix.school.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The check-in rows of the school home page, one class name per row.
 */
public class HomeSchoolToPunchBean {
    public List<String> list;
    public HomeSchoolToPunchBean(){
        if(list == null){
            list = new ArrayList<>();
        }
        list.add("三年级1班");
        list.add("三年级2班");
        list.add("三年级3班");
    }
}
