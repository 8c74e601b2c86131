/*
 * Receives one upload's result URL, failure text and byte progress.
 */
package com.pellarix.school.qcloud;

public interface QcloudResult {
    void onSuccess(String url);

    void onfail(String err);

    void onProgress(long complete, long target);
}
