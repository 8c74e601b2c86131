/*
 * Stand-in for the Tencent Cloud COS SDK's CosXmlService (com.tencent.cos.xml), which no registry
 * serves. The storage server is not reached: objects are stored as files under
 * <files dir>/cos/<bucket>/<key>, and an object's URL is that file's URL. Each request first takes
 * credentials from the provider; expired ones are refused as the server would (403).
 */
package com.tencent.cos.xml;

import android.content.Context;
import android.net.Uri;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.common.QCloudClientException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CosXmlService {
    private final Context context;
    private final QCloudCredentialProvider credentialProvider;

    public CosXmlService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        this.context = context.getApplicationContext();
        this.credentialProvider = credentialProvider;
    }

    /**
     * Stores the file at srcPath as bucket/cosPath and returns the object's URL.
     */
    public String putObject(String bucket, String cosPath, String srcPath, CosXmlProgressListener progressListener)
            throws CosXmlClientException, CosXmlServiceException {
        checkCredentials();
        File source = new File(srcPath);
        if (!source.isFile()) {
            throw new CosXmlClientException("upload of " + cosPath + " failed: no file " + srcPath);
        }
        File object = objectFile(bucket, cosPath);
        copy(source, object, progressListener, cosPath);
        return Uri.fromFile(object).toString();
    }

    /**
     * Copies the object bucket/cosPath into the file saved and returns the object's URL.
     */
    public String getObject(String bucket, String cosPath, File saved, CosXmlProgressListener progressListener)
            throws CosXmlClientException, CosXmlServiceException {
        checkCredentials();
        File object = objectFile(bucket, cosPath);
        if (!object.isFile()) {
            throw new CosXmlServiceException(404, "NoSuchKey: " + cosPath);
        }
        copy(object, saved, progressListener, cosPath);
        return Uri.fromFile(object).toString();
    }

    private File objectFile(String bucket, String cosPath) {
        return new File(new File(context.getFilesDir(), "cos/" + bucket), cosPath);
    }

    private void checkCredentials() throws CosXmlClientException, CosXmlServiceException {
        try {
            if (!credentialProvider.getCredentials().isValid()) {
                throw new CosXmlServiceException(403, "ExpiredToken");
            }
        } catch (QCloudClientException e) {
            throw new CosXmlClientException("no credentials: " + e.getMessage());
        }
    }

    private static void copy(File from, File to, CosXmlProgressListener progressListener, String cosPath)
            throws CosXmlClientException {
        long total = from.length();
        long done = 0;
        to.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                if (progressListener != null) {
                    progressListener.onProgress(done, total);
                }
            }
        } catch (IOException e) {
            throw new CosXmlClientException("transfer of " + cosPath + " failed: " + e.getMessage());
        }
    }
}
