/*
 * Walks down the chain of ContextWrapper base contexts until an Activity is found. It returns null
 * when the chain ends first, as for the application context or null input.
 */
package cn.zenribex.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * 从 View 等给出的 Context 找到所属的 Activity。
 */
public class ActivityUtil {

    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
