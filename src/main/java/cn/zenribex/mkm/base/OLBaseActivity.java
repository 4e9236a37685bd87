package cn.zenribex.mkm.base;

/**
 * 英语口语大赛各界面的基类。
 */
public class OLBaseActivity extends BaseActivity {
}
