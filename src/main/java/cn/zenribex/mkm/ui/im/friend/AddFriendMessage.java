/*
 * Declares an activity that extends BaseActivity and adds no members of its own.
 */
package cn.zenribex.mkm.ui.im.friend;

import cn.zenribex.mkm.base.BaseActivity;

public class AddFriendMessage extends BaseActivity {

}
