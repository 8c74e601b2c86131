/*
 * Stand-in for the Tencent Cloud COS SDK's TransferConfig (com.tencent.cos.xml.transfer), which no
 * registry serves. The stand-in copies each object in one go, so there is nothing to configure.
 */
package com.tencent.cos.xml.transfer;

public class TransferConfig {

    public static class Builder {
        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
