/*
 * Plain result holder with an int error code and a message string; the setters allow building one
 * locally as well as by parsing.
 */
package cn.zenribex.clzg.model;

/**
 * 验票、绑定手机等请求的结果：error 为 0 表示成功
 */
public class CheckTicketModel {
    private int error;
    private String message;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
