/*
 * Hosts the promotion detail flow in the window's content area. newIntent packs the promotion id,
 * and initView hands it to a loading fragment through its arguments. From then on the screen is
 * whatever fragment carries the tag "detail". Back presses are offered to the live-chat fragments
 * first, so they can consume the press before the activity closes.
 */
package cn.zenribex.clzg.ui.promotion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.zenribex.common.activity.BaseActivity;

/**
 * 活动详情：先放一个 LoadDetailFragment 按 id 取活动，它再按活动模板换成对应的详情页（tag "detail"）。
 */
public class PromotionsDetailActivity extends BaseActivity {

    /**
     * Used both as the intent extra name and as the fragment argument key, so one name carries the
     * id through both steps.
     */
    private static final String KEY_ID = "id";

    public static Intent newIntent(Context context, long id) {
        Intent intent = new Intent(context, PromotionsDetailActivity.class);
        intent.putExtra(KEY_ID, id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void initView() {
        // After recreation the fragment manager restores the "load" or "detail" fragment itself.
        // Adding another loader here would stack a second fragment on top of it.
        if (getSupportFragmentManager().findFragmentByTag("load") != null
                || getSupportFragmentManager().findFragmentByTag("detail") != null) {
            return;
        }
        LoadDetailFragment fragment = new LoadDetailFragment();
        Bundle args = new Bundle();
        // A missing extra becomes id 0, which is still passed on to the loader.
        args.putLong(KEY_ID, getIntent().getLongExtra(KEY_ID, 0));
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, "load")
                .commit();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * 直播类详情页自己处理返回（先退出全屏）
     */
    @Override
    public void onBackPressed() {
        Fragment detail = getSupportFragmentManager().findFragmentByTag("detail");
        // A true return from either live-chat fragment means it consumed the press, so the
        // activity stays open.
        if (detail instanceof LiveChatFragment && ((LiveChatFragment) detail).onBackPressed()) {
            return;
        }
        if (detail instanceof LiveChatFullScreenFragment && ((LiveChatFullScreenFragment) detail).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
