/*
 * Stand-in for the Tencent Cloud COS SDK's COSXMLUploadTask (com.tencent.cos.xml.transfer), which no
 * registry serves: uploads a local file as bucket/cosPath. The stand-in copies in one go, so there is
 * no part-upload to resume: each task has its own upload id.
 */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlResult;

import java.util.UUID;

public class COSXMLUploadTask extends COSXMLTask {
    private final String srcPath;
    private final String uploadId = UUID.randomUUID().toString();

    COSXMLUploadTask(String bucket, String cosPath, String srcPath) {
        super(bucket, cosPath);
        this.srcPath = srcPath;
    }

    public String getUploadId() {
        return uploadId;
    }

    @Override
    CosXmlResult transfer(CosXmlService service) throws CosXmlClientException, CosXmlServiceException {
        COSXMLUploadTaskResult result = new COSXMLUploadTaskResult();
        result.accessUrl = service.putObject(bucket, cosPath, srcPath, progressListener);
        return result;
    }

    public static class COSXMLUploadTaskResult extends CosXmlResult {
    }
}
