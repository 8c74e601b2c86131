/*
 * Stand-in for the Tencent Cloud COS SDK's CosXmlProgressListener (com.tencent.cos.xml.listener),
 * which no registry serves: bytes transferred so far of the total.
 */
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}
