package cn.zenribex.mkm.ui.im.group;

import cn.zenribex.mkm.base.BaseActivity;

/**
 * An empty activity that adds nothing to BaseActivity.
 */
public class GroupListActivity extends BaseActivity {
}
