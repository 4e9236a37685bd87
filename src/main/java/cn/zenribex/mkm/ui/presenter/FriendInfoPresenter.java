package cn.zenribex.mkm.ui.presenter;

/**
 * Declares no members.
 */
public class FriendInfoPresenter {
}
