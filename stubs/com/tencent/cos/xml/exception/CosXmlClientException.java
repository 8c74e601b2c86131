/*
 * Stand-in for the Tencent Cloud COS SDK's CosXmlClientException (com.tencent.cos.xml.exception),
 * which no registry serves: a request that failed on the device (no file, no credentials, I/O).
 */
package com.tencent.cos.xml.exception;

import com.tencent.qcloud.core.common.QCloudClientException;

public class CosXmlClientException extends QCloudClientException {

    public CosXmlClientException(String message) {
        super(message);
    }
}
