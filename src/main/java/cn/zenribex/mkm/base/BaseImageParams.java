/*
 * Acts as xUtils' image params builder and returns the given request params unchanged.
 */
package cn.zenribex.mkm.base;

import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;

/**
 * xUtils 图片加载的请求参数构造：图片请求按原地址发出，不另加参数。
 */
public class BaseImageParams implements ImageOptions.ParamsBuilder {

    @Override
    public RequestParams buildParams(RequestParams params, ImageOptions options) {
        return params;
    }
}
