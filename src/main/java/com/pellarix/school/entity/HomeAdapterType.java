/*
 * Wraps one int that tells home list items with different layouts apart.
 */
package com.pellarix.school.entity;

/**
 * 类描述:主页列表中，不同type分布
 */
public class HomeAdapterType {

    public int type;
    public HomeAdapterType(int type){
        this.type = type;
    }
}
