/*
 * Two callbacks with no arguments, one for each entry button.
 */
package cn.zenribex.mkm.common.widget.listener;

/**
 * 未登录时的登录、注册入口
 */
public interface LoginOrRegisterListener {
    void onClickLogin();

    void onClickRegister();
}
