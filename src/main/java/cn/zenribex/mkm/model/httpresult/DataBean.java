package cn.zenribex.mkm.model.httpresult;

/**
 * Carries the inner data block of a response: status and code fields, an optional array, and the
 * encrypted payload with its timestamp. JsonResponseParser decrypts xdata only when data_code is 1
 * and stores the decoded value in result, so result stays null in every other case.
 */
public class DataBean<ResultType> {
    private int data_status;
    private int data_code;
    private String data_code_msg;
    /**
     * Holds whatever the server sends under data_arr; the parser never writes it.
     */
    private ResultType data_arr; //数组

    /**
     * Passed to DES3.decode together with the key when xdata is decrypted.
     */
    private String xtimestamp; // 时间戳
    /**
     * Arrives URL-encoded, so the parser URL-decodes it before decrypting.
     */
    private String xdata; // 加密的返回数据
    private ResultType result; // 解析后的返回数据

    public int getData_status() {
        return data_status;
    }

    public void setData_status(int data_status) {
        this.data_status = data_status;
    }

    public int getData_code() {
        return data_code;
    }

    public void setData_code(int data_code) {
        this.data_code = data_code;
    }

    public String getData_code_msg() {
        return data_code_msg;
    }

    public void setData_code_msg(String data_code_msg) {
        this.data_code_msg = data_code_msg;
    }

    public ResultType getData_arr() {
        return data_arr;
    }

    public void setData_arr(ResultType data_arr) {
        this.data_arr = data_arr;
    }

    public String getXtimestamp() {
        return xtimestamp;
    }

    public void setXtimestamp(String xtimestamp) {
        this.xtimestamp = xtimestamp;
    }

    public String getXdata() {
        return xdata;
    }

    public void setXdata(String xdata) {
        this.xdata = xdata;
    }

    public ResultType getResult() {
        return result;
    }

    public void setResult(ResultType result) {
        this.result = result;
    }
}
