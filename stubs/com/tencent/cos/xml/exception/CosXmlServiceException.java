/*
 * Stand-in for the Tencent Cloud COS SDK's CosXmlServiceException (com.tencent.cos.xml.exception),
 * which no registry serves: a request the storage server refused, with its HTTP status.
 */
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {

    public CosXmlServiceException(int statusCode, String message) {
        super(statusCode + " " + message);
    }
}
