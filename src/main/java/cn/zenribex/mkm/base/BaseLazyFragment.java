/*
 * Turns ViewPager visibility hints and lifecycle calls into four callbacks. Two flags mark
 * first-time events, and isPrepared joins the two conditions for the first load. initPrepare is
 * called once when the activity is created and once when the fragment first becomes visible. Only
 * the second of those two calls runs onFirstUserVisible, whichever order they arrive in.
 */
package cn.zenribex.mkm.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * 懒加载 Fragment：界面准备好且第一次对用户可见时回调 onFirstUserVisible，
 * 之后每次可见/不可见回调 onUserVisible / onUserInvisible，第一次不可见回调 onFirstUserInvisible。
 * 可见性来自 ViewPager 的 setUserVisibleHint 与 onResume / onPause。
 */
public abstract class BaseLazyFragment extends BaseFragment {

    private boolean isFirstResume = true;
    private boolean isFirstVisible = true;
    private boolean isFirstInvisible = true;
    private boolean isPrepared;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPrepare();
        // 不在 ViewPager 中时没有人调用 setUserVisibleHint，此时界面一准备好即视为第一次可见
        if (isFirstVisible && getUserVisibleHint()) {
            isFirstVisible = false;
            initPrepare();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows creation, which has already handled first visibility, so it is
        // skipped; otherwise onUserVisible would fire right after onFirstUserVisible.
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        if (getUserVisibleHint()) {
            onUserVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a fragment that currently holds the visible hint reports going invisible when it
        // pauses.
        if (getUserVisibleHint()) {
            onUserInvisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isFirstVisible) {
                isFirstVisible = false;
                initPrepare();
            } else {
                onUserVisible();
            }
        } else {
            // The first hide goes to onFirstUserInvisible, and every later hide goes to
            // onUserInvisible.
            if (isFirstInvisible) {
                isFirstInvisible = false;
                onFirstUserInvisible();
            } else {
                onUserInvisible();
            }
        }
    }

    /**
     * 界面准备好与第一次可见两者都到了才回调 onFirstUserVisible
     */
    private synchronized void initPrepare() {
        // Example: a hint of true arrives first and sets isPrepared; onActivityCreated then calls
        // this again, and onFirstUserVisible runs exactly once.
        if (isPrepared) {
            onFirstUserVisible();
        } else {
            isPrepared = true;
        }
    }

    /**
     * 第一次对用户可见（只在这里做首次加载）
     */
    public abstract void onFirstUserVisible();

    /**
     * 之后每次对用户可见
     */
    public abstract void onUserVisible();

    /**
     * 第一次对用户不可见
     */
    public abstract void onFirstUserInvisible();

    /**
     * 之后每次对用户不可见
     */
    public abstract void onUserInvisible();
}
