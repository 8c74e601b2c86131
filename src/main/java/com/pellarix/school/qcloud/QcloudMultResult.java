/*
 * Receives a batch upload's URL list, failure messages and file-count progress.
 */
package com.pellarix.school.qcloud;

import java.util.List;

public interface QcloudMultResult {
    void onSuccess(List<String> url);

    void onfail(String err);

    void onProgress(long complete, long target);
}
