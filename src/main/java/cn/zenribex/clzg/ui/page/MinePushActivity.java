/*
 * Hosts MinePushRecordsFragment across the whole content area and records a back-click analytics
 * event when the screen is destroyed.
 */
package cn.zenribex.clzg.ui.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.common.activity.BaseActivity;

public class MinePushActivity extends BaseActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, MinePushActivity.class);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MinePushRecordsFragment recordsFragment = MinePushRecordsFragment.newInstance();
        // The fragment replaces whatever is in the content area, under its simple class name as
        // the tag.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content,
                recordsFragment,MinePushRecordsFragment.class.getSimpleName()).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CountlyConstants.recordEvent("clzg_push_history_back_click", CountlyConstants.getBaseMap(), 1);
    }
}
