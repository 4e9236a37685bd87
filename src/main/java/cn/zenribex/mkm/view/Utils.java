/*
 * Gives static access to the process's Application, taken from BaseApplication.getContext().
 */
package cn.zenribex.mkm.view;

import android.app.Application;

import cn.zenribex.common.BaseApplication;

/**
 * 取应用的 Application
 */
public class Utils {

    public static Application getApp() {
        return BaseApplication.getContext();
    }
}
