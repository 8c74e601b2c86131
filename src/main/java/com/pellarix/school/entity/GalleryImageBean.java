/*
 * Holds one image file path and has no behaviour of its own.
 */
package com.pellarix.school.entity;

public class GalleryImageBean {
    public String filePath;    //图片文件路径
}
