/*
 * Turns a double tap on the video into a like for the post held by ScrollRecyclerVideoActivity,
 * writing straight into its package-private views, postModel and presenter; logged-out users and
 * posts not yet loaded are skipped.
 */
package cn.zenribex.clzg.ui.picture;

import cn.zenribex.clzg.adapter.ScrollRecycleVideoAdapter;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.LoginStatusUtil;
import cn.zenribex.common.aop.CheckLogin;

import com.jeremyliao.liveeventbus.LiveEventBus;

class DoubleClickListener implements ScrollRecycleVideoAdapter.OnDoubleClickListerner {
	final ScrollRecyclerVideoActivity activity;

	DoubleClickListener(ScrollRecyclerVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	@CheckLogin
	public void OnClick() {
		CountlyConstants.recordEvent("clzg_article_double_click",
				CountlyConstants.getBaseMap(), 1);
		if (LoginStatusUtil.isLogin()) {
			if (activity.postModel != null) {
				// A double tap never unlikes: only an unliked post gains one like locally, a
				// server like and the follow prompt.
				if (activity.postModel.getIsLike() == 1) {
					activity.likeView.setChecked(true);
				} else {
					activity.likeView.setChecked(true);
					activity.postModel.setZan_num(activity.postModel.getZan_num() + 1);
					activity.postModel.setIsLike(1);
					activity.mPresenter.like(activity.postModel.getId());
					activity.initFollow();
				}
				activity.tvLikenum.setText(activity.postModel.getZan_num() + "");
				LiveEventBus.get().with("postmodel").postValue(activity.postModel
				);
			}
		}
	}




}
