/*
 * Supplies a fixed session credential whenever the lifecycle credential base class asks for new
 * credentials; each call returns the same secret id, key, token, start time and expiry time.
 */
package com.pellarix.school.qcloud;

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

/**
 * 返回固定的示例临时密钥
 */
public class QjSessionCredentialProvider extends BasicLifecycleCredentialProvider {

    @Override
    protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
        return new SessionQCloudCredentials(  "SECRETID",  "SECRETKEY", "SESSIONTOKEN", 1556182000, 1556183496);
    }
}
