/*
 * Carries both server-reported and transport failures. The (code, message) constructor holds a
 * server error, while the (Throwable, Context) constructor passes the cause to handle(), which
 * maps its type to a local code and a user-facing message. The local codes run from 0 down to -6,
 * below any HTTP status code that handle() may copy in. getMessage() prefers the mapped message
 * over the superclass one.
 */
package com.pellarix.school.net.api;

import android.content.Context;
import android.net.ParseException;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ApiException extends RuntimeException {

    /**
     * 未知错误
     */
    public static final int UNKNOWN                         = 0;
    /**
     * 解析错误
     */
    public static final int JSON_ERROR                      = UNKNOWN - 5;
    /**
     * 无网络错误
     */
    public static final int NOT_NET                         = UNKNOWN - 1;

    /**
     * Used for both read timeouts and refused connections (ConnectException).
     */
    public static final int TIMEOUT                         = UNKNOWN - 2;
    /**
     * 证书出错
     */
    public static final int SSL_ERROR                       = UNKNOWN - 3;
    /**
     * 网络错误
     */
    public static final int NET_ERROR                       = UNKNOWN - 4;
    /**
     * 联网权限被禁止
     */
    public static final int PERMISSION                      = UNKNOWN - 6;
    /**
     * Set to true by handle() for every cause except an ApiException, and false for server-side
     * errors built with the (code, message) constructor.
     */
    public boolean isNeedChangeIP                           = false;
    private int code;
    /**
     * Set only by handle(), so it is null for an ApiException built with a code and message.
     */
    private String codeString;
    /**
     * Null when the (code, message) constructor is used, which makes getMessage() fall back to the
     * superclass message.
     */
    private String message;

    public ApiException(int code, String detailMessage) {
        super(detailMessage);
        this.code = code;
    }

    /**
     * The implicit super() leaves the superclass message null, so the text comes only from
     * handle(); the context is not read.
     */
    public ApiException(Throwable throwable, Context context) {
        handle(throwable, context);
    }

    public int getCode() {
        return code;
    }

    public String getCodeString() {
        return codeString;
    }

    @Override
    public String getMessage() {
        // Example: new ApiException(401, "expired").getMessage() returns "expired", because the
        // message field is still null.
        return TextUtils.isEmpty(message) ? super.getMessage() : message;
    }

    private void handle(Throwable throwable, Context context) {
        // An ApiException passed in keeps the server's code and message, with isNeedChangeIP
        // false.
        if (throwable instanceof ApiException) {
            code = ((ApiException) throwable).getCode();
            message = throwable.getMessage();
            return;
        } else if (throwable instanceof HttpException) {
            code    = ((HttpException) throwable).code();
            codeString = "HttpException";
            message = "没能返回正确的数据，（°ο°）抱歉，稍后刷新试试看呗~";
        } else if (throwable instanceof SocketTimeoutException
                || throwable instanceof ConnectException) {
            // ConnectException is a subclass of SocketException, so this test must stay above the
            // SocketException branch or refused connections would be reported as PERMISSION.
            code      = TIMEOUT;
            codeString = "SocketTimeoutException";
            message   = "现在反应有点慢⊙﹏⊙‖∣°，稍后刷新试试看呗~";
        } else if (throwable instanceof UnknownHostException) {
            code       = NET_ERROR;
            codeString = "UnknownHostException";
            message = "网络现在不给力呀(?_?)，重新连接试试看~";
        } else if (throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof EOFException
                || throwable instanceof MalformedJsonException
                || throwable instanceof ParseException) {
            code       = JSON_ERROR;
            codeString = "JsonParseException";
            message = "数据没处理好，（╯＾╰）抱个歉，刷新试试看呗~";
        } else if (throwable instanceof SSLHandshakeException) {
            code       = SSL_ERROR;
            codeString = "SSLHandshakeException";
            message = " 系统时间貌似不对，(*_* ) 抱个歉，修正系统时间后，刷新下试试看~";
        } else if (throwable instanceof SocketException) {
            // Every other SocketException that reaches here, such as a reset connection, is also
            // reported as PERMISSION.
            code = PERMISSION;
            codeString = "SocketException";
            message = "貌似被禁止联网了（⊙o⊙），开启权限后，再试试哦~";
        } else {
            code       = UNKNOWN;
            codeString = "UNKNOWN";
            // If the cause has no message, getMessage() falls back to the superclass message,
            // which this constructor leaves null.
            message = throwable.getMessage();
        }
        isNeedChangeIP = true;

    }

}
