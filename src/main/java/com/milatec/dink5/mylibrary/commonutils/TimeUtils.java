/*
 * Converts between "MM-dd" date strings and timestamps in seconds, and turns a duration in
 * seconds, passed as a boxed Double, into Chinese text. Each duration formatter splits the value
 * into whole hours h, leftover minutes i and leftover seconds s. Some print h, i and s together,
 * dropping leading zero units, while others print only the largest nonzero unit, switching to days
 * above 48 hours. A null argument gives the default "0秒", or {"0","分钟"} for formatSecond5.
 */
package com.milatec.dink5.mylibrary.commonutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {


    //将"MM-dd"格式的日期字符串转换为秒级时间戳
    public static String getTime(String str){

        // res stays null when the text can't be parsed, so callers get null instead of an
        // exception.
        String res=null;
        SimpleDateFormat sdf=new SimpleDateFormat("MM-dd");
        try {
            // With only month and day, the year defaults to 1970, so "01-02" becomes 2 January
            // 1970 in the default time zone and the timestamp comes out near 86400 seconds.
            Date d = sdf.parse(str);


            long ts = d.getTime()/1000;
            res = String.valueOf(ts);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return res;

    }

    public static String getStrTime(String cc_time) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");

        // The text must be a whole number of seconds, and it is scaled to milliseconds for Date;
        // the formatted result drops the year.
        long lcc_time = Long.valueOf(cc_time);

        Date d=new Date(lcc_time * 1000);

        return sdf.format(d);
    }


    public static  String formatSecond(Object o) {
        String html = "0秒";
        if (o != null) {
            // The cast accepts only a Double, and any fraction of a second is truncated by the int
            // casts below.
            Double ds = (Double)o;
            Integer h = (int) (ds / 3600.00);
            Integer i = (int) ((ds / 60.00) - h * 60);
            // Example: ds=3725 gives h=1, i=(62.08-60)=2 and s=3725-120-3600=5, so the output is
            // "还剩1时2分5秒".
            Integer s = (int) (ds - i * 60 - h * 60 * 60);
            String fmt = null;
            Object[] values = null;
            if (h > 0) {
                // The ',' flag adds locale grouping separators, which appear only in values of
                // 1000 or more.
                fmt = "%1$,d时%2$,d分%3$,d秒";
                values = new Object[] { h, i, s };
            } else if (i > 0) {
                fmt = "%1$,d分%2$,d秒";
                values = new Object[] { i, s };
            } else {
                fmt = "%1$,d秒";
                values = new Object[] { s };
            }
            html = "还剩"+ String.format(fmt, values);
        }
        return html;
    }

    /**
     * Same split and formats as formatSecond but without the "还剩" prefix.
     */
    public static  String mformatSecond(Object o) {
        String html = "0秒";
        if (o != null) {
            Double ds = (Double)o;
            Integer h = (int) (ds / 3600.00);
            Integer i = (int) ((ds / 60.00) - h * 60);
            Integer s = (int) (ds - i * 60 - h * 60 * 60);
            String fmt = null;
            Object[] values = null;
            if (h > 0) {
                fmt = "%1$,d时%2$,d分%3$,d秒";
                values = new Object[] { h, i, s };
            } else if (i > 0) {
                fmt = "%1$,d分%2$,d秒";
                values = new Object[] { i, s };
            } else {
                fmt = "%1$,d秒";
                values = new Object[] { s };
            }
            html =  String.format(fmt, values);
        }
        return html;
    }
    public static  String formatSecond3(Object o) {
        String html = "0秒";
        if (o != null) {
            Double ds = (Double)o;
            Integer h = (int) (ds / 3600.00);
            Integer i = (int) ((ds / 60.00) - h * 60);
            Integer s = (int) (ds - i * 60 - h * 60 * 60);
            // Days are used only above 48 hours, so 49 hours gives "2天前" while 48 hours gives
            // "48小时前". A value under one second falls through to "0秒".
            if(h>48){
                int day=h/24;
                return day+"天前";
            }else if(h>=1) {
                return h+"小时前";
            }else if((i>=1)){
                return i+"分钟前";
            }else if(s>0){
                return s+"秒前";
            }
        }
        return html;
    }

    public static  String formatSecond2(Object o) {
        String html = "0秒";
        if (o != null) {
            Double ds = (Double)o;
            Integer h = (int) (ds / 3600.00);
            Integer i = (int) ((ds / 60.00) - h * 60);
            Integer s = (int) (ds - i * 60 - h * 60 * 60);
            String fmt = null;
            Object[] values = null;
            if (h > 0) {
                // Apostrophes mark the units here, so 3725 seconds gives "1'2'5''".
                fmt = "%1$,d'%2$,d'%3$,d''";
                values = new Object[] { h, i, s };
            } else if (i > 0) {
                fmt = "%1$,d'%2$,d''";
                values = new Object[] { i, s };
            } else {
                fmt = "%1$,d''";
                values = new Object[] { s };
            }
            html =  String.format(fmt, values);
        }
        return html;
    }


    public static  String formatSecond4(Object o) {
        String html = "0秒";
        if (o != null) {
            Double ds = (Double)o;
            Integer h = (int) (ds / 3600.00);
            Integer i = (int) ((ds / 60.00) - h * 60);
            Integer s = (int) (ds - i * 60 - h * 60 * 60);
            // Same thresholds as formatSecond3, but worded as time remaining, so 7200 seconds
            // gives "还剩2小时".
            if(h>48){
                int day=h/24;
                return "还剩"+day+"天";
            }else if(h>=1) {
                return "还剩"+h+"小时";
            }else if((i>=1)){
                return "还剩"+i+"分钟";
            }else if(s>0){
                return "还剩"+s+"秒";
            }
        }
        return html;
    }
    /**
     * Returns the number and the unit separately; for example, 4000 seconds gives {"1","小时"}. The
     * default {"0","分钟"} is also returned for values under one second.
     */
    public static  String[] formatSecond5(Object o) {
        String[] str = {"0", "分钟"};
        if (o != null) {
            Double ds = (Double)o;
            Integer h = (int) (ds / 3600.00);
            Integer i = (int) ((ds / 60.00) - h * 60);
            Integer s = (int) (ds - i * 60 - h * 60 * 60);
            int day = 0;
            if(h > 48){
                day = h / 24;
                str[0] = day + "";
                str[1] = "天";
            }else if(h>=1) {
                str[0] = h + "";
                str[1] = "小时";
            }else if((i >= 1)){
                str[0] = i + "";
                str[1] = "分钟";
            }else if (s>0){
                str[0] = s + "";
                str[1] = "秒";
            }
        }
       return str;

    }

}
