/*
 * Lets an Rx chain fail with a server HttpResponse so that the listener can read it back.
 */
package cn.zenribex.common.http;

import cn.zenribex.common.model.HttpResponse;

/**
 * 携带服务器返回结构的异常，监听器在 onError 中取出 response() 处理。
 */
public class RxHttpException extends RuntimeException {

    private final HttpResponse response;

    public RxHttpException(HttpResponse response) {
        // A null response gives a null message, and response() then returns null.
        super(response == null ? null : response.getMsg());
        this.response = response;
    }

    public HttpResponse response() {
        return response;
    }
}
