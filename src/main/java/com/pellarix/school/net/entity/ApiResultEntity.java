/*
 * Generic response envelope holding a success flag, a payload of type T, two message strings and a
 * numeric code.
 */
package com.pellarix.school.net.entity;

public class ApiResultEntity<T> {
    public boolean success;
    public T data;
    public String message;
    public String msg;
    public int code;
}
