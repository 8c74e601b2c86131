package com.pellarix.school.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The school rows of the school home page, one name per row.
 */
public class HomeSchoolInforBean {
    public List<String> list;
    public HomeSchoolInforBean(){
        if(list == null){
            list = new ArrayList<>();
        }
        list.add("郑州市第一小学");
        list.add("郑州市第二小学");
        list.add("郑州市第三小学");
    }
}
