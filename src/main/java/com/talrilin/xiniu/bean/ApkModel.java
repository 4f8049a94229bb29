/*
 * Serializable record describing a downloadable course media file and its chapter details.
 */
package com.talrilin.xiniu.bean;

import java.io.Serializable;
import java.util.Random;

/**
 * apk解析模型类
 */

public class ApkModel implements Serializable {
    private static final long serialVersionUID = 2072893447591548402L;
    public String name;
    public String id;
    public String iconUrl;
    public String courseName;
    public String fileName;
    public String url;
    public String file_id;
    public String video_length;
    public String secionId;
    public String chapter_title;
    public String is_chapter;
    public String chapter_order;
    /**
     * Each new instance draws a random priority from 0 to 99.
     */
    public int priority = new Random().nextInt(100);
}
