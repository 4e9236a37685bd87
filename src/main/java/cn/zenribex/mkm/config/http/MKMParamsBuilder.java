/*
 * Lets every request class that names this builder be redirected, because the library's built
 * address is passed through GlobalData.url at request time. Overrides set after startup therefore
 * still apply.
 */
package cn.zenribex.mkm.config.http;

import cn.zenribex.mkm.config.GlobalData;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;
import org.xutils.http.app.DefaultParamsBuilder;

/**
 * 接口参数里 @HttpRequest 给出的地址经 GlobalData.url 的设置取得(默认就是注解里的地址)
 */
public class MKMParamsBuilder extends DefaultParamsBuilder {

    @Override
    public String buildUri(RequestParams params, HttpRequest httpRequest) throws Throwable {
        return GlobalData.url(super.buildUri(params, httpRequest));
    }
}
