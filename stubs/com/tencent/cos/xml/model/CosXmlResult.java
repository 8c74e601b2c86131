/*
 * Stand-in for the Tencent Cloud COS SDK's CosXmlResult (com.tencent.cos.xml.model), which no
 * registry serves: the answer to a request, with the object's URL.
 */
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public String accessUrl;
}
