/*
 * Contract for a refresh indicator view covering creation, retrieval, starting and stopping
 * animation, resetting, and moving the spinner by drag.
 */
package cn.zenribex.common.widget.refresh;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

public interface RefreshingView {
    View onCreateView(Context context, ViewGroup parent);

    View getView();

    void startAnimation(Animation anim);

    void startAnimation();

    void stopAnimation();

    void reset();

    void moveSpinner(int offset, int dragPercent);
}
