/*
 * Gives each new instance its own list of three identical strings; the null test always passes
 * because the field has no initializer.
 */
package com.pellarix.school.entity;

import java.util.ArrayList;
import java.util.List;

public class StudentImageYelpBean {
    public List<String> list;
    public StudentImageYelpBean(){
        if(list == null){
            list = new ArrayList<>();
        }
        list.add("aa");
        list.add("aa");
        list.add("aa");
    }
}
