/*
 * Adds only a factory to PromotionsDetailFragment; all behavior comes from the parent unchanged.
 */
package cn.zenribex.clzg.ui.promotion;

import android.os.Bundle;

import cn.zenribex.clzg.model.PromotionModel;

/**
 * 活动详情的第一种（默认）模板：即 PromotionsDetailFragment 的详情页（封面、信息、介绍、评论和报名）。
 */
public class DetailTemplateOneFragment extends PromotionsDetailFragment {

    public static DetailTemplateOneFragment newInstance(PromotionModel model) {
        Bundle args = new Bundle();
        // Keeping the promotion in the arguments lets the fragment get it back after the system
        // recreates it; putSerializable requires the model to be Serializable.
        args.putSerializable("data", model);
        DetailTemplateOneFragment fragment = new DetailTemplateOneFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
