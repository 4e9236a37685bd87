/*
 * Makes a TextView visible on construction, and after show() is called hides it with GONE once a
 * 1500 ms CountDownTimer finishes; the 1 ms ticks do nothing.
 */
package cn.zenribex.clzg.utils;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

public class RefreshUtil {
    private TextView tv;
    public RefreshUtil(TextView tv){
        this.tv=tv;
        tv.setVisibility(View.VISIBLE);
    }

    public void show(){
        new CountDownTimer(1500, 1) {
            public void onFinish() {
                tv.setVisibility(View.GONE);
            }

            public void onTick(long millisUntilFinished) {

            }
        }.start();
    }
}
