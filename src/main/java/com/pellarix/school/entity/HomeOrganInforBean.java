package com.pellarix.school.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The organisation rows of the school home page, one name per row.
 */
public class HomeOrganInforBean {
    public List<String> list;
    public HomeOrganInforBean(){
        if(list == null){
            list = new ArrayList<>();
        }
        list.add("舞蹈培训");
        list.add("美术培训");
        list.add("书法培训");
    }
}
