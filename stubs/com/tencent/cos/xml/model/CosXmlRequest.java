/*
 * Stand-in for the Tencent Cloud COS SDK's CosXmlRequest (com.tencent.cos.xml.model), which no
 * registry serves: the object a request was about.
 */
package com.tencent.cos.xml.model;

public class CosXmlRequest {
    public final String bucket;
    public final String cosPath;

    public CosXmlRequest(String bucket, String cosPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
    }
}
