/*
 * Stand-in for the Tencent Cloud SDK's QCloudClientException (com.tencent.qcloud.core.common), which
 * no registry serves: a failure on the client side of a request.
 */
package com.tencent.qcloud.core.common;

public class QCloudClientException extends Exception {

    public QCloudClientException(String message) {
        super(message);
    }
}
