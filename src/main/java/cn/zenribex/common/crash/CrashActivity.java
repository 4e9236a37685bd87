/*
 * Plain Activity, not built on the app's base classes, that puts one text extra into
 * tv_crash_info.
 */
package cn.zenribex.common.crash;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import cn.zenribex.common.R;

/**
 * 崩溃信息页：CrashHandler 在未捕获异常时打开它，显示 "data" 中的异常堆栈。
 */
public class CrashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash);
        TextView tvCrashInfo = (TextView) findViewById(R.id.tv_crash_info);
        // A missing extra gives null, which TextView shows as empty text.
        tvCrashInfo.setText(getIntent().getStringExtra("data"));
    }
}
