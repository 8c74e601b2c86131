/*
 * Stand-in for the Tencent Cloud COS SDK's TransferState (com.tencent.cos.xml.transfer), which no
 * registry serves.
 */
package com.tencent.cos.xml.transfer;

public enum TransferState {
    IN_PROGRESS, COMPLETED, FAILED
}
