/*
 * Declares the home screen's setup, tab selection, unread counts as long values, login checks,
 * exit and version check steps.
 */
package cn.zenribex.mkm.ui.manager;

import android.widget.LinearLayout;

public interface HomeManager {
    void init();
    void setCurrentItem(int postion);
    void bindView();
    void showDynamic(boolean value);
    void checkLayout(LinearLayout layout);
    void setHDMsgUnread(long value);
    void setFindMsgUnread(long value);
    void exit();
    void LoginIm();
    boolean isUserLogin();
    void checkVersion();
}
