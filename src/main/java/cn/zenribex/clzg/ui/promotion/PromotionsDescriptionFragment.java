/*
 * Bottom sheet that renders a promotion's rich content in a web view. newInstance stores the
 * content list in the arguments, and onCreate reads it back. onCreateView sets up the web view,
 * binds a JS interface holding that content, then loads the bundled page. onDestroyView tears the
 * web view down before the view is released.
 */
package cn.zenribex.clzg.ui.promotion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.databinding.FragmentPromotionsDescriptionBinding;
import cn.zenribex.clzg.js.ActivityJsInterface;
import cn.zenribex.clzg.model.PostContentModel;
import cn.zenribex.clzg.utils.X5WebViewUtils;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

/**
 * 活动简介：从底部弹出，用帖子内容页（post_content.html）显示活动的图文内容。
 */
public class PromotionsDescriptionFragment extends BottomSheetDialogFragment {

    private FragmentPromotionsDescriptionBinding mBinding;
    /**
     * Content read in onCreate; it stays null when no arguments were set, and null is then handed
     * to the page.
     */
    private ArrayList<PostContentModel> mContent;

    public static PromotionsDescriptionFragment newInstance(ArrayList<PostContentModel> content) {
        Bundle args = new Bundle();
        // Stored in the arguments so the content survives the system recreating the fragment.
        args.putSerializable("data", content);
        PromotionsDescriptionFragment fragment = new PromotionsDescriptionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mContent = (ArrayList<PostContentModel>) getArguments().getSerializable("data");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_promotions_description, container, false);
        // dismissAllowingStateLoss keeps a close tap made after state saving from throwing.
        mBinding.btnClose.setOnClickListener(v -> dismissAllowingStateLoss());
        X5WebViewUtils.initWebView(mBinding.webView);
        // The interface is bound and given its data before loadUrl, so the content is in place
        // when the page starts asking for it.
        ActivityJsInterface jsInterface = ActivityJsInterface.init(mBinding.webView);
        // Only the content is passed; the other two values are null for this screen.
        jsInterface.setData(mContent, null, null);
        mBinding.webView.loadUrl("file:///android_asset/post_content.html");
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // mBinding is null when onCreateView never ran, and destroy is then skipped.
        if (mBinding != null) {
            X5WebViewUtils.destroy(mBinding.webView);
        }
        super.onDestroyView();
    }
}
