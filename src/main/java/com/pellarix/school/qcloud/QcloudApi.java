/*
 * Builds one COS client and one transfer manager on first use and shares them across the app.
 * getInstance creates the single QcloudApi, whose constructor fills the static service config
 * (region, HTTPS) and a short-time credential provider with a 300-second duration.
 * transferManager(context) then creates the CosXmlService from those two and wraps it. Both lazy
 * fields use double-checked locking on QcloudApi.class over volatile fields, so only the Context
 * from the first call is kept.
 */
package com.pellarix.school.qcloud;

import android.content.Context;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;

/**
 * CosXmlService 请求的封装
 */
public class QcloudApi {

    public static String bucket = "YOUR_BUCKET";
    private static String region = "ap-nanjing";
    private static volatile CosXmlService cosXmlService;
    private static String secretId = "YOUR_SECRET_ID";
    private static volatile TransferManager transferManager;
    private String secretKey = "YOUR_SECRET_KEY";
    private static QCloudCredentialProvider myCredentialProvider;
    private static CosXmlServiceConfig serviceConfig;
    /**
     * Computed once when the class loads, so a later change to the public bucket field does not
     * reach this prefix; upload uses it to build a URL when the SDK returns none.
     */
    public static String PATH_PRE = "https://" + bucket + ".cos." + region + ".myqcloud"+".com"+"/";


    private static volatile QcloudApi mInstance;

    /**
     * Reached only through getInstance; createCosXmlService reads the static config and provider
     * set here, so they stay null until an instance exists.
     */
    private QcloudApi() {
        /*
          创建 CosXmlServiceConfig
         */
        serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .isHttps(true)
                .builder();


        /*
         * 使用永久密钥初始化 {@link QCloudCredentialProvider}
         * 该使用方式，本地需要保存永久密钥，会存在安全隐患，不建议使用
         */
        myCredentialProvider = new ShortTimeCredentialProvider(secretId, secretKey, 300);

    }

    public static QcloudApi getInstance() {
        if (mInstance == null) {
            synchronized (QcloudApi.class) {
                if (mInstance == null) {
                    mInstance = new QcloudApi();
                }
            }
        }
        return mInstance;
    }

    private static CosXmlService cosXmlService(Context context) {
        if (cosXmlService == null) {
            synchronized (QcloudApi.class) {
                if (cosXmlService == null) {
                    cosXmlService = getInstance().createCosXmlService(context);
                }
            }
        }
        return cosXmlService;
    }


    private CosXmlService createCosXmlService(Context context) {
        if (cosXmlService == null) {
            cosXmlService = new CosXmlService(context, serviceConfig, myCredentialProvider);
        }
        return cosXmlService;
    }

    /**
     * The first call builds the CosXmlService and the manager; every later call returns the same
     * manager and ignores the context it is given.
     */
    public static TransferManager transferManager(Context context) {
        if (transferManager == null) {
            synchronized (QcloudApi.class) {
                if (transferManager == null) {
                    transferManager = getInstance().createTransferManager(context);
                }
            }
        }
        return transferManager;
    }

    /**
     * The call to cosXmlService takes the QcloudApi.class lock again while transferManager already
     * holds it; Java monitors are reentrant, so this does not block.
     */
    private TransferManager createTransferManager(Context context) {
        if (transferManager == null) {
            TransferConfig transferConfig = new TransferConfig.Builder().build();

            transferManager = new TransferManager(cosXmlService(context), transferConfig);

        }
        return transferManager;
    }
}
