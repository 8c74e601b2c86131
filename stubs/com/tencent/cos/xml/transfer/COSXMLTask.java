/*
 * Stand-in for the Tencent Cloud COS SDK's COSXMLTask (com.tencent.cos.xml.transfer), which no
 * registry serves: one transfer run by TransferManager on its worker thread; the listeners are called
 * on that thread.
 */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

/**
 * Unlike the SDK's task, this one offers no pause, resume or cancel, and run reports only
 * IN_PROGRESS and then COMPLETED or FAILED, never a waiting, paused or cancelled state.
 */
public abstract class COSXMLTask {
    final String bucket;
    final String cosPath;
    volatile CosXmlProgressListener progressListener;
    private volatile CosXmlResultListener resultListener;
    private volatile TransferStateListener stateListener;

    COSXMLTask(String bucket, String cosPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
    }

    public void setCosXmlProgressListener(CosXmlProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setCosXmlResultListener(CosXmlResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public void setTransferStateListener(TransferStateListener stateListener) {
        this.stateListener = stateListener;
    }

    abstract CosXmlResult transfer(CosXmlService service) throws CosXmlClientException, CosXmlServiceException;

    void run(CosXmlService service) {
        changeState(TransferState.IN_PROGRESS);
        CosXmlRequest request = new CosXmlRequest(bucket, cosPath);
        CosXmlResult result;
        try {
            result = transfer(service);
        } catch (CosXmlClientException e) {
            changeState(TransferState.FAILED);
            if (resultListener != null) {
                resultListener.onFail(request, e, null);
            }
            return;
        } catch (CosXmlServiceException e) {
            changeState(TransferState.FAILED);
            if (resultListener != null) {
                resultListener.onFail(request, null, e);
            }
            return;
        }
        changeState(TransferState.COMPLETED);
        if (resultListener != null) {
            resultListener.onSuccess(request, result);
        }
    }

    private void changeState(TransferState state) {
        if (stateListener != null) {
            stateListener.onStateChanged(state);
        }
    }
}
