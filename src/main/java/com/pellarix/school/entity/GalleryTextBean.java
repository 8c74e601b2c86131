/*
 * Pairs a label with an image resource number and a selection flag; the two-argument constructor
 * leaves isSelect false.
 */
package com.pellarix.school.entity;

public class GalleryTextBean {
    public String               name;       //文字内容
    public int                  imageId;    //图片
    public boolean              isSelect;   //是否选中
    public GalleryTextBean(){
    }
    public GalleryTextBean(String name, int imageId){
        this.name = name;
        this.imageId = imageId;
    }
}
