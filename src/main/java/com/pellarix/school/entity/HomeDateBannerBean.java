/*
 * Groups a name with day and time lists, which are created empty so callers can add to them at
 * once; selectid starts at -1.
 */
package com.pellarix.school.entity;

import java.util.ArrayList;

/**
 * 类描述:时间选择/添加（天/周/月/阶段）集合
 */
public class HomeDateBannerBean {
    public String name;
    public ArrayList<String> mDays = new ArrayList<>();
    public ArrayList<String> times = new ArrayList<>();
    public int selectid =-1;
}
