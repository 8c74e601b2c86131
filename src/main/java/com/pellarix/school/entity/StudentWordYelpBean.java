/*
 * Each new instance gets a fresh list of three identical strings, since the field starts null and
 * the null test always passes.
 */
package com.pellarix.school.entity;

import java.util.ArrayList;
import java.util.List;

public class StudentWordYelpBean {
    public List<String> list;
    public StudentWordYelpBean(){
        if(list == null){
            list = new ArrayList<>();
        }
        list.add("aa");
        list.add("aa");
        list.add("aa");
    }
}
