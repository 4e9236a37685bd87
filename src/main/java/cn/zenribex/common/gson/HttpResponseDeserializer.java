package cn.zenribex.common.gson;

/**
 * HttpResponse 的解析器：与 cn.zenribex.clzg.http.HttpResponseDeserializer 相同
 * （{} 与 [] 按 null 处理，data_arr/result 兜底，xdata 用 DES3 解密）。
 */
public class HttpResponseDeserializer extends cn.zenribex.clzg.http.HttpResponseDeserializer {
}
