/*
 * Reacts to share dialog events for one post. A refresh asks the activity's presenter to reload
 * that post's detail. A completed share reports to the server, raises both the visible count and
 * the model's count by one, marks the post as shared and broadcasts the model on "postmodel".
 */
package cn.zenribex.clzg.ui.picture;

import cn.zenribex.clzg.model.PostModel;
import cn.zenribex.clzg.ui.ClzgShareDialog;

import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * Share dialog listener bound to the shared post. It refreshes or counts a completed share
 * locally.
 */
class ScrollVideoShareClickListener implements ClzgShareDialog.OnShareClickListener {

    final ScrollVideoActivity activity;
    final PostModel model;

    ScrollVideoShareClickListener(ScrollVideoActivity activity, PostModel postModel) {
        this.activity = activity;
        this.model = postModel;
    }

    @Override
    public void onClickRefresh() {
        // The null check means a refresh tap after the presenter is gone does nothing.
        if (this.activity.mPresenter != null) {
            this.activity.mPresenter.getDetail(this.model.getId());
        }
    }

    @Override
    public void onShareComplete() {
        this.activity.mPresenter.share(this.model.getId());
        // Shows the count plus one before the model is bumped, so the text and the model end on
        // the same number.
        this.activity.tvSharenum.setText("" + (this.model.getShare_num() + 1));
        this.model.setHas_share(1);
        // For example, with share_num 3 the text shows 4 and the model then becomes 4.
        this.model.setShare_num(this.model.getShare_num() + 1);
        // Broadcasts the same model, so listeners see has_share 1 and the new count.
        LiveEventBus.get().with("postmodel").postValue(this.model);
    }
}
