/*
 * Declares an activity with no behavior beyond what BaseActivity provides.
 */
package cn.zenribex.mkm.ui;

import cn.zenribex.mkm.base.BaseActivity;

public class MinePhoneContact extends BaseActivity {
}
