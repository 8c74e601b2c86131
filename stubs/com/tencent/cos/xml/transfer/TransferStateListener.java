/*
 * Stand-in for the Tencent Cloud COS SDK's TransferStateListener (com.tencent.cos.xml.transfer), which
 * no registry serves.
 */
package com.tencent.cos.xml.transfer;

public interface TransferStateListener {
    void onStateChanged(TransferState state);
}
