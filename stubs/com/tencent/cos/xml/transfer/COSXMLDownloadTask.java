/*
 * Stand-in for the Tencent Cloud COS SDK's COSXMLDownloadTask (com.tencent.cos.xml.transfer), which
 * no registry serves: downloads bucket/cosPath into a local file.
 */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;

public class COSXMLDownloadTask extends COSXMLTask {
    private final File saved;

    COSXMLDownloadTask(String bucket, String cosPath, File saved) {
        super(bucket, cosPath);
        this.saved = saved;
    }

    @Override
    CosXmlResult transfer(CosXmlService service) throws CosXmlClientException, CosXmlServiceException {
        COSXMLDownloadTaskResult result = new COSXMLDownloadTaskResult();
        // Unlike the SDK's task, the whole object is copied in this one call, with no pause or
        // resume.
        result.accessUrl = service.getObject(bucket, cosPath, saved, progressListener);
        return result;
    }

    public static class COSXMLDownloadTaskResult extends CosXmlResult {
    }
}
