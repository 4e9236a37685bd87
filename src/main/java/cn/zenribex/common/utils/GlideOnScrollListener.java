/*
 * Pauses all Glide requests of the hosting activity while a RecyclerView scrolls and resumes them
 * once it goes idle. Work is skipped for a detached view or when ActivityUtil finds no activity or
 * a finishing one, so Glide.with is not called on a finishing activity.
 */
package cn.zenribex.common.utils;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

public class GlideOnScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (recyclerView.isAttachedToWindow() && recyclerView.getContext() != null) {
            Activity activity = ActivityUtil.getActivity(recyclerView.getContext());
            if (activity != null && !activity.isFinishing()) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(activity).pauseRequestsRecursive();
                } else {
                    Glide.with(activity).resumeRequests();
                }
            }
        }
    }
}
