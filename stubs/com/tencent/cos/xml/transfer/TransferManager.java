/*
 * Stand-in for the Tencent Cloud COS SDK's TransferManager (com.tencent.cos.xml.transfer), which no
 * registry serves: runs uploads and downloads one after another on a worker thread. Callers set the
 * listeners after upload/download returns, so a transfer starts once the main thread is next free.
 */
package com.tencent.cos.xml.transfer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.CosXmlService;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TransferManager {
    private final CosXmlService cosXmlService;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "cos-transfer");
        thread.setDaemon(true);
        return thread;
    });

    public TransferManager(CosXmlService cosXmlService, TransferConfig transferConfig) {
        this.cosXmlService = cosXmlService;
    }

    /**
     * uploadId would resume an interrupted part-upload; the stand-in has none to resume.
     */
    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        COSXMLUploadTask task = new COSXMLUploadTask(bucket, cosPath, srcPath);
        start(task);
        return task;
    }

    public COSXMLDownloadTask download(Context context, String bucket, String cosPath, String savedDirPath, String savedFileName) {
        COSXMLDownloadTask task = new COSXMLDownloadTask(bucket, cosPath, new File(savedDirPath, savedFileName));
        start(task);
        return task;
    }

    private void start(final COSXMLTask task) {
        mainHandler.post(() -> worker.execute(() -> task.run(cosXmlService)));
    }
}
