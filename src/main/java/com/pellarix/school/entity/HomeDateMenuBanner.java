/*
 * Groups a week number, a date string, an init flag and a list of date banners.
 */
package com.pellarix.school.entity;

import java.util.List;

public class HomeDateMenuBanner {
    public int week;
    public String date;
    public boolean isInit;
    public List<HomeDateBannerBean> banner;

}
