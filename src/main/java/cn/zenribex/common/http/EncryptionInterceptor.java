package cn.zenribex.common.http;

import cn.zenribex.clzg.http.HttpInterceptor;

/**
 * 请求加密拦截器：POST/PUT 参数 DES3 加密为 xdata/xtimestamp 并带上 access_token，
 * 规则与 cn.zenribex.clzg.http.HttpInterceptor 相同（该类即由此而来）。
 */
public class EncryptionInterceptor extends HttpInterceptor {
}
