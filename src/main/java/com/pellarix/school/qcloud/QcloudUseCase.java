/*
 * Uploads local files to the COS bucket through the shared TransferManager and reports back
 * through QcloudResult or QcloudMultResult. upload builds the object key from the user id, the
 * guessed content type and an MD5 value, then maps the SDK listeners onto the single-file
 * callback. mulitUpload feeds each path through an Observable into upload and gathers the returned
 * URLs under a lock until every file has succeeded. downloadFile fetches an object into the
 * external cache directory and only prints failures.
 */
package com.pellarix.school.qcloud;

import android.content.Context;
import android.text.TextUtils;

import com.pellarix.school.utils.MD5Util;
import com.pellarix.school.wxapi.LoginAPI;
import com.pellarix.school.wxapi.beans.UserInfo;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLDownloadTask;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.FileNotFoundException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class QcloudUseCase {

    /**
     * Returns without any callback when paths is null or empty. Example with three paths: the
     * successes call onProgress(1,3) and onProgress(2,3), then onSuccess with all three URLs. A
     * failure calls onfail, that file never adds a URL, and onSuccess is then never reached.
     */
    public static void mulitUpload(final Context context, final List<String> paths, final QcloudMultResult qcloudMultResult) {
        if (paths == null || paths.size() == 0) {
            return;
        }
        final List<String> imageSrc = new ArrayList<>();
        final int targetSize = paths.size();
        // With no scheduler set, the emitter and each onNext run synchronously on the caller's
        // thread; they only start the uploads one after another and do not wait for them to
        // finish.
        Observable.create(new ObservableOnSubscribe<String>() {

            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {

                for (int i = 0; i < paths.size(); i++) {
                    emitter.onNext(paths.get(i));
                }
                emitter.onComplete();
            }
        }).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(final String s) {
                QcloudUseCase.upload(context, s, new QcloudResult() {

                    @Override
                    public void onSuccess(String url) {
                        // Appended from each upload's callback, so the list follows completion
                        // order, not the order of paths. Callbacks may run on several threads.
                        synchronized (imageSrc) {
                            imageSrc.add(url);
                            if (qcloudMultResult != null) {
                                // Reaching the input size marks the last success; duplicate paths
                                // count separately because each upload adds its own entry.
                                if (targetSize == imageSrc.size()) {
                                    qcloudMultResult.onSuccess(imageSrc);
                                } else {
                                    qcloudMultResult.onProgress(imageSrc.size(), targetSize);
                                }
                            }
                        }
                    }

                    @Override
                    public void onfail(String err) {
                        if (qcloudMultResult != null) {
                            qcloudMultResult.onfail(err);
                        }
                    }

                    @Override
                    public void onProgress(long complete, long target) {

                    }
                });
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
        // Runs before this method returns; it reads the list without the lock, so the count is
        // zero unless an upload callback has already fired.
        if (qcloudMultResult != null) {
            qcloudMultResult.onProgress(imageSrc.size(), targetSize);
        }

    }

    public static void upload(Context context, final String filePath, final QcloudResult qcloudResult) {

        // The content type is looked up from the file name's extension and defaults to
        // octet-stream when the map has none.
        String contentType = URLConnection.getFileNameMap()
                .getContentTypeFor(filePath);
        if (TextUtils.isEmpty(contentType)) {
            contentType = "application/octet-stream";
        }
        // With no logged-in user, userId stays null and string concatenation puts the text null
        // into the key.
        UserInfo userInfo = LoginAPI.get().getUserInfo();
        String userId = null;
        if (userInfo != null) {
            userId = LoginAPI.get().getUserInfo().id;
        }
        String md5 = null;
        // If the file is missing, md5 stays null, which likewise ends up in the key; the upload is
        // still started.
        try {
            md5 = MD5Util.md5HashCode32(filePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }


        // Example: user 42 uploading a.jpg gives tx/42/image/jpeg/ followed by the MD5 value; the
        // slash inside the content type adds one more path level.
        final String cosPath = "tx/" + userId + "/" + contentType + "/" + md5;
        /**
         *start 上传到COS
         */
        final COSXMLUploadTask cosxmlUploadTask = QcloudApi.getInstance().transferManager(context).upload(QcloudApi.bucket, cosPath, filePath, null);

        cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {

                if (qcloudResult != null) {
                    qcloudResult.onProgress(complete, target);
                }
            }
        });
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // The cast relies on the upload task reporting its result as
                // COSXMLUploadTaskResult.
                COSXMLUploadTask.COSXMLUploadTaskResult putObjectResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                if (qcloudResult == null) {
                    return;
                }
                // Prefers the SDK's accessUrl; when it is empty, the URL is rebuilt from PATH_PRE
                // plus the same key used for the upload.
                if (!TextUtils.isEmpty(putObjectResult.accessUrl)) {
                    qcloudResult.onSuccess(putObjectResult.accessUrl);
                } else {
                    qcloudResult.onSuccess(QcloudApi.PATH_PRE + cosPath);
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                // The SDK supplies either a client exception or a service exception; the else
                // branch relies on the service one being present when the client one is null.
                if (exception != null) {
                    exception.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
                if (qcloudResult != null) {
                    // The callback receives the object key rather than an error message.
                    qcloudResult.onfail(cosPath);
                }
            }
        });
        cosxmlUploadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {

            }
        });
    }

    /**
     * Downloads the object whose key is filePath into the external cache directory, reusing
     * filePath as the local file name. Outcomes are only printed.
     */
    public static void downloadFile(Context context, final String filePath) {
        TransferManager transferManager = QcloudApi.getInstance().transferManager(context);
        // Requires shared storage to be available: getExternalCacheDir returns null otherwise, and
        // toString would then throw.
        String savedDirPath = context.getExternalCacheDir().toString();
        // The SDK gets the application context, while the given context only picks the cache
        // directory and the shared manager.
        COSXMLDownloadTask cosxmlDownloadTask = transferManager.download(context.getApplicationContext(), QcloudApi.bucket, filePath, savedDirPath, filePath);
        cosxmlDownloadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {

            }
        });
        cosxmlDownloadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                COSXMLDownloadTask.COSXMLDownloadTaskResult downloadResult = (COSXMLDownloadTask.COSXMLDownloadTaskResult) result;

            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                if (exception != null) {
                    exception.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }

            }
        });
        cosxmlDownloadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {

            }
        });
    }

}
