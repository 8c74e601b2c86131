/*
 * Exercises QcloudUseCase's single upload, multi-upload and download, plus the session credential
 * provider, under Robolectric. The returned URL's path is read as a local file holding the
 * uploaded bytes. A user with id 7 is signed in before each test, because object keys are built
 * from the user id, the file's type and its MD5. Callbacks complete futures, and every wait idles
 * the looper through TestSupport first, then blocks at most 5 seconds.
 */
package com.pellarix.school.qcloud;

import android.content.Context;
import android.net.Uri;

import com.pellarix.school.TestSupport;
import com.pellarix.school.utils.MD5Util;
import com.pellarix.school.wxapi.LoginAPI;
import com.pellarix.school.wxapi.beans.UserInfo;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QcloudUseCaseTest {
    private Context context;

    @Before
    public void signIn() {
        context = RuntimeEnvironment.getApplication();
        UserInfo user = new UserInfo();
        // The id 7 becomes the key segment after tx, as in tx/7/image/png/<md5>.
        user.id = "7";
        LoginAPI.get().setUserInfo(user);
    }

    /** upload and mulitUpload store under tx/<userId>/<type>/<md5>; downloadFile copies back. */
    @Test
    public void uploadStoresAndDownloadCopiesBack() throws Exception {
        String a = file("a.png", "first");
        // The expected key is the prefix, the user id, the type image/png matching the .png name,
        // then the 32-character MD5 that MD5Util computes for the file at that path.
        String key = "tx/7/image/png/" + MD5Util.md5HashCode32(a);
        Result one = new Result();
        QcloudUseCase.upload(context, a, one);
        String url = one.await();
        assertTrue(url, url.endsWith(key));
        // The URL's path must name a file holding exactly the uploaded bytes.
        assertArrayEquals("first".getBytes(), Files.readAllBytes(new File(Uri.parse(url).getPath()).toPath()));

        CompletableFuture<List<String>> urls = new CompletableFuture<>();
        // One .png and one .jpg are uploaded. Success delivers one URL per file, hence size 2.
        // onfail turns into an AssertionError that makes get throw.
        QcloudUseCase.mulitUpload(context, Arrays.asList(a, file("b.jpg", "second")), new QcloudMultResult() {
            public void onSuccess(List<String> url) { urls.complete(url); }
            public void onfail(String err) { urls.completeExceptionally(new AssertionError(err)); }
            public void onProgress(long complete, long target) { }
        });
        TestSupport.idle();
        assertEquals(2, urls.get(5, TimeUnit.SECONDS).size());

        // The download lands under the external cache dir at the same key. The loop polls up to
        // 100 times 20 ms, 2 s in all, until the 5 bytes of "first" are present.
        QcloudUseCase.downloadFile(context, key);
        TestSupport.idle();
        File copy = new File(context.getExternalCacheDir(), key);
        for (int i = 0; i < 100 && copy.length() < 5; i++) {
            Thread.sleep(20);
        }
        assertArrayEquals("first".getBytes(), Files.readAllBytes(copy.toPath()));

        // The provider hands out fixed session values, which are checked field by field.
        SessionQCloudCredentials credentials = (SessionQCloudCredentials) new QjSessionCredentialProvider().getCredentials();
        assertEquals("SECRETID", credentials.getSecretId());
        assertEquals("SECRETKEY", credentials.getSecretKey());
        assertEquals("SESSIONTOKEN", credentials.getToken());
    }

    /** A missing file fails, naming its key (no md5 can be taken). */
    @Test
    public void uploadOfMissingFileFailsWithKey() throws Exception {
        // A file that does not exist gives no MD5, so the key ends in null and the failure message
        // carries that key.
        Result result = new Result();
        QcloudUseCase.upload(context, new File(context.getCacheDir(), "gone.png").getPath(), result);
        assertEquals("fail tx/7/image/png/null", result.await());
    }

    /**
     * Writes content into the cache dir and returns its path. A file of the same name is
     * overwritten.
     */
    private String file(String name, String content) throws Exception {
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes());
        }
        return file.getPath();
    }

    /** Gives the URL, or "fail " and the error, once the worker has answered. */
    private static class Result extends CompletableFuture<String> implements QcloudResult {
        public void onSuccess(String url) { complete(url); }
        public void onfail(String err) { complete("fail " + err); }
        public void onProgress(long complete, long target) { }

        /**
         * Idling first lets callbacks posted to the main looper run. get then blocks up to 5 s and
         * throws a TimeoutException if no answer came.
         */
        String await() throws Exception {
            TestSupport.idle();
            return get(5, TimeUnit.SECONDS);
        }
    }
}
