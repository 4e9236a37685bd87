package cn.zenribex.common.activity;

/**
 * 不带侧滑返回的 Activity 基类，其余与 BaseActivity 相同。
 */
public abstract class BaseNoSwipeActivity extends BaseActivity {
}
