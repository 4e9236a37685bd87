/*
 * Envelope of a decrypted response from this API. It holds a message, a status code, a data block
 * whose result is filled in by the parser, and a last_time value.
 */
package cn.zenribex.mkm.model.httpresult;

import org.xutils.http.annotation.HttpResponse;

/**
 * xUtils builds this type from the raw body through the named parser, not through its default JSON
 * mapping.
 */
@HttpResponse(parser = JsonResponseParser4OlMatch.class )
public class BaseJson4OlMatch<ResultType> {

    private String api_msg;  // 接口提示信息
    private int api_status;	// 接口响应状态
    private  DataBean<ResultType> data; // 接口返回数据

    private int last_time;

    /**
     * A no-argument constructor is kept so JSON helpers can create the object by reflection.
     */
    public BaseJson4OlMatch() {
        super();
    }

    public String getApi_msg() {
        return api_msg;
    }

    public void setApi_msg(String api_msg) {
        this.api_msg = api_msg;
    }

    public int getApi_status() {
        return api_status;
    }

    public void setApi_status(int api_status) {
        this.api_status = api_status;
    }

    public DataBean<ResultType> getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getLast_time() {
        return last_time;
    }

    public void setLast_time(int last_time) {
        this.last_time = last_time;
    }
}
