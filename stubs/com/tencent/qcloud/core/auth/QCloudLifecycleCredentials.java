/*
 * Stand-in for the Tencent Cloud SDK's QCloudLifecycleCredentials (com.tencent.qcloud.core.auth),
 * which no registry serves: a key pair valid for a span of time.
 */
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials {
    String getSecretId();

    String getSecretKey();

    /**
     * True while the current time lies within the credentials' span.
     */
    boolean isValid();
}
