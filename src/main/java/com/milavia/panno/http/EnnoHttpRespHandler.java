package com.milavia.panno.http;

/**
 * 请求回调，在主线程调用。T 由匿名子类的泛型参数决定，data 按 T 解析。
 */
public abstract class EnnoHttpRespHandler<T> {

    public abstract void onSuccess(T data);

    public abstract void onFailure(int statusCode, Throwable error);
}
