/*
 * Turns any throwable from a network call into a ResponeException that carries a numeric category
 * from ERROR and a message for the user. handleException tests the throwable in order against
 * Retrofit's HttpException, the Gson and org.json parse errors, ConnectException and
 * SSLHandshakeException. Anything else falls back to UNKNOWN. Every branch sets the same generic
 * message, so only code tells the cases apart.
 */
package com.ralvidex.guohao.support;

import android.util.Log;

import com.google.gson.JsonParseException;

import java.net.ConnectException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 异常统一处理
 */
public class ExceptionHandle {

    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    public static ResponeException handleException(Throwable e) {
        // Logs the throwable before it is classified. A null argument fails here with a
        // NullPointerException.
        Log.i("tag","e.toString = "+e.toString());
        ResponeException ex;
        if (e instanceof HttpException) {             //HTTP错误
            HttpException httpException = (HttpException) e;
            ex = new ResponeException(e, ERROR.HTTP_ERROR);
            // Every status code, listed or not, reaches the same message, so the HTTP code does
            // not change the result. The code can still be read through the wrapped cause.
            switch (httpException.code()) {
                case UNAUTHORIZED:
                case FORBIDDEN:
                case NOT_FOUND:
                case REQUEST_TIMEOUT:
                case GATEWAY_TIMEOUT:
                case INTERNAL_SERVER_ERROR:
                case BAD_GATEWAY:
                case SERVICE_UNAVAILABLE:
                default:
                    ex.message = "系统异常，请稍后再试";
                    break;
            }
            return ex;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException ) {//解析错误
            ex = new ResponeException(e, ERROR.PARSE_ERROR);
            ex.message = "系统异常，请稍后再试";
            return ex;
        } else if (e instanceof ConnectException
                  ) { //连接错误
            ex = new ResponeException(e, ERROR.NETWORD_ERROR);
            ex.message = "系统异常，请稍后再试";
            return ex;
        } else if ( e instanceof SSLHandshakeException) {  //证书验证失败
            ex = new ResponeException(e,ERROR.SSL_ERROR);
            ex.message = "系统异常，请稍后再试";
            return ex;
        } else {                                  //未知错误
            ex = new ResponeException(e,ERROR.UNKNOWN);
            ex.message = "系统异常，请稍后再试";
            return ex;
        }
    }

    /**
     * 约定异常
     */
    public interface ERROR {
        /**
         * 未知错误
         */
        int UNKNOWN = 1000;
        /**
         * 解析错误
         */
        int PARSE_ERROR = 1001;
        /**
         * 网络错误
         */
        int NETWORD_ERROR = 1002;
        /**
         * 协议出错
         */
        int HTTP_ERROR = 1003;
        /**
         * 自定义异常
         */
        int CUS_ERROR = 1004;
        /**
         * 证书出错
         */
        int SSL_ERROR = 1005;

    }

    /**
     * Keeps the category and the display text in public mutable fields. Its message field is
     * separate from getMessage, which returns the wrapped cause's toString.
     */
    public static class ResponeException extends Exception{
        public int code;
        public String message;

        /**
         * Leaves message null; handleException fills it in after construction.
         */
        public ResponeException(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }

        /**
         * For app-defined failures. The code is always CUS_ERROR and the message is passed in
         * directly.
         */
        public ResponeException(Throwable throwable,String message){
            super(throwable);
            this.code = ERROR.CUS_ERROR;
            this.message = message;
        }

    }
}
