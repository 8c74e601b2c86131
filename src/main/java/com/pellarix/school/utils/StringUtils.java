/*
 * Static, stateless helpers for text shown in the UI: stripping punctuation, shortening large
 * counts with 万 or 亿, an uppercase MD5 hex string, relative and formatted times, weekday names and
 * date reformatting. Every time helper takes Unix time in seconds and converts to milliseconds
 * only when it builds a Date. Every SimpleDateFormat here is created per call with the default
 * time zone and locale.
 */
package com.pellarix.school.utils;

import java.security.MessageDigest;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class StringUtils {

    /**
     * Removes every character matched by the class, mixing ASCII and full-width punctuation, then
     * trims leading and trailing whitespace. Letters and digits are kept.
     */
    public static String StringFilterByRegEx(String string) throws PatternSyntaxException {
        String regex = "[`~!@#$%^&*()+=|{}':;'.\uff1f,-\\.<>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f]";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(string);
        return m.replaceAll("").trim();
    }

    /**
     * 由整形返回：xx万 / xx亿
     *
     * @param num
     * @return
     */
    public static String getDownNum(int num) {
        String str = num + "";
        // The comparisons are strict, so 10000 stays "10000" while 12345 becomes "1.2万". "#.0"
        // keeps one decimal place.
        if (num > 10000) {
            str = new DecimalFormat("#.0").format((double) num / 10000)
                    + "万";
        }
        // This overwrites the 万 result, so 150000000 gives "1.5亿".
        if (num > 100000000) {
            str = new DecimalFormat("#.0").format((double) num / 100000000)
                    + "亿";
        }

        return str;
    }

    public static String getMD5(String str) {

        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
                '9', 'A', 'B', 'C', 'D', 'E', 'F'
        };

        try {

            byte[] btInput = str.getBytes("utf-8");

            // 获得MD5摘要算法的 MessageDigest 对象

            MessageDigest mdInst = MessageDigest.getInstance("MD5");

            // 使用指定的字节更新摘要

            mdInst.update(btInput);

            // 获得摘要

            byte[] md = mdInst.digest();

            // 把摘要转换成十六进制的字符串形式

            int j = md.length;

            char str1[] = new char[j * 2];

            int k = 0;

            for (int i = 0; i < j; i++) {

                byte byte0 = md[i];

                // The byte is sign-extended to int, and >>> 4 & 0xf keeps only its high nibble.
                // For example, byte -1 gives 15 for both digits, producing "FF". The output is
                // uppercase, unlike MD5Util.
                str1[k++] = hexDigits[byte0 >>> 4 & 0xf];

                str1[k++] = hexDigits[byte0 & 0xf];

            }

            return new String(str1);
        } catch (Exception e) {
            e.printStackTrace();
            // A null str fails in getBytes and ends here, so callers get null rather than "".
            return null;
        } catch (StackOverflowError e) {
            return null;
        }

    }

    public static String getTimeStr(long unixTime) {
        String str = "";
        long time = System.currentTimeMillis() / 1000;//获取系统时间的10位的时间戳
        // Buckets by elapsed seconds. A value of 60 or less, including a future timestamp with a
        // negative interval, gives "刚刚". 90 gives "1分钟前", 7200 gives "2小时前", and up to five days
        // gives whole days. Anything older gives a yyyy-MM-dd date.
        long interval = time - unixTime;
        if (interval <= 60L) {
            str = "刚刚";
        } else if (interval > 60L && interval <= 60 * 60L) {
            str = (interval / 60) + "分钟前";
        } else if (interval > 60 * 60L && interval <= 60 * 60 * 24L) {
            str = (interval / 3600) + "小时前";
        } else if (interval > 60 * 60 * 24L && interval <= 60 * 60 * 24 * 5L) {
            str = (interval / (3600 * 24)) + "天前";
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            str = sdf.format(new Date(unixTime * 1000L));
        }
        return str;

    }

    public static String getFormatStr(long unixTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(unixTime * 1000L));
    }

    public static String getUnixTimeStr(long unixTime) {
        String str = "";
        long time = System.currentTimeMillis() / 1000;//获取系统时间的10位的时间戳
        // Whole days elapsed, rounded down. Both 0 and 1 give "今天", and 2 adds one to give "3天前".
        unixTime = (time - unixTime) / (60 * 60 * 24L);
        if (unixTime > 1) {
            str = (unixTime + 1) + "天前";
        } else {
            str = "今天";
        }
        return str;
    }

    public static String getUnixTimeStr(DateFormat sdf, long unixTime) {
        // DateFormat.format accepts a Number as milliseconds, so the seconds are scaled by 1000
        // first.
        return sdf.format(unixTime * 1000);
    }

    public static String dateToWeek(String datetime) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(f.parse(datetime));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so minus 1 indexes weekDays. If
        // parsing fails, cal keeps the current time, so today's weekday is returned.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        return weekDays[w];
    }

    public static String getDotTime(String date) {
        try {
            // Drops the first five characters, so yyyy-MM-dd becomes MM.dd. A null or short input
            // throws inside the try and is returned unchanged.
            date = date.substring(5).replaceAll("-", ".");
        } catch (Exception e) {
        }
        return date;
    }

    public static String getDotTimeWithYear(String date) {
        try {
            date = date.replaceAll("-", ".");
        } catch (Exception e) {
        }
        return date;
    }

    /**
     * Joins the parts with separator split and pads month and day to two digits. ("x", "5", "6",
     * "/") gives "x/05/06", and an empty part becomes "0".
     */
    public static String getUploadDate(String year, String month, String day, String split) {
        StringBuilder date = new StringBuilder();
        date.append(year);
        date.append(split);
        if (month.length() < 2) {
            date.append("0");
            date.append(month);
        } else {
            date.append(month);
        }
        date.append(split);
        if (day.length() < 2) {
            date.append("0");
            date.append(day);
        } else {
            date.append(day);
        }
        return date.toString();
    }
}
