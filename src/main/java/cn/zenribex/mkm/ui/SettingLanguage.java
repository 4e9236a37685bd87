/*
 * Language selection screen that only inflates activity_setting_language; this class neither reads
 * nor stores a choice.
 */
package cn.zenribex.mkm.ui;

import android.os.Bundle;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;

/**
 * 语言选择界面
 */
public class SettingLanguage extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_language);
    }
}
