/*
 * Stand-in for the Tencent Cloud SDK's QCloudCredentialProvider (com.tencent.qcloud.core.auth), which
 * no registry serves: the source of the keys a request is signed with.
 */
package com.tencent.qcloud.core.auth;

import com.tencent.qcloud.core.common.QCloudClientException;

public interface QCloudCredentialProvider {
    QCloudLifecycleCredentials getCredentials() throws QCloudClientException;
}
