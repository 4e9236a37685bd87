/*
 * Shows a frameless popup with a single promotional image that opens a target screen when tapped.
 * The image comes either from a RedPackageModel set through the setter before the dialog is
 * created, or from the first item of the hot-data request. onResume keeps the window hidden until
 * a model exists, and the window is shown once Glide delivers the image. An empty response, a
 * request error or a failed image load dismisses the dialog. Tapping the image or the close button
 * also dismisses it, and analytics events are recorded on show and on click.
 */
package cn.zenribex.clzg.ui.main;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.HotModel;
import cn.zenribex.clzg.model.RedPackageModel;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.OpenTypeUtil;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class HotDialog  extends DialogFragment {
    /**
     * Inflated once and reused on later onCreateView calls, so the views and listeners set in
     * initView stay attached.
     */
    private View mContentView;
    private ImageView ivHot;
    private ImageView ivClose;
    /**
     * Set by setDiaLogView once the request returns an item; while both this and redPackageModel
     * are null, onResume keeps the window hidden.
     */
    private HotModel mHotModel;
    /**
     * When this is set before onActivityCreated, the request is skipped and this model's image and
     * target are used instead.
     */
    private RedPackageModel redPackageModel;
    /**
     * The hot-data request, disposed in onDetach.
     */
    private Disposable mDisposable;
    public RedPackageModel getRedPackageModel() {
        return redPackageModel;
    }

    public void setRedPackageModel(RedPackageModel redPackageModel) {
        this.redPackageModel = redPackageModel;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame plus the dialog theme; onStart also clears the window background.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppTheme_HotDialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touches outside the content do not dismiss the dialog.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Because the view is kept, initView runs only for the first inflation, while the slide-in
        // animation runs on every call.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.dialog_hot, container, false);
            initView();
        }
        setAnimView(mContentView);
        return mContentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no red package model the dialog fetches hot data; otherwise it loads that model's
        // image right away.
        if (redPackageModel==null){
            getHotData();
        }else{
            showPicDialog();
        }
    }

    private void showPicDialog() {
        RequestOptions fit = new RequestOptions().fitCenter();
        // Glide is bound to the application context, so the load is not cleared with the fragment;
        // the callbacks therefore check for detachment or dismiss the dialog.
        Glide.with(getContext().getApplicationContext())
                .setDefaultRequestOptions(fit)
                .load(redPackageModel.getPrize_logo())
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // A failed image closes the dialog, so an empty frame is never shown.
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // The load can finish after the fragment is detached, in which case
                        // nothing is shown.
                        if (getActivity() == null) {
                            return;
                        }
                        ivHot.setImageDrawable(resource);
                        ivClose.setVisibility(View.VISIBLE);
                        // The window becomes visible here, together with the close button, once
                        // the image is in place.
                        getDialog().show();
                    }
                });
        // These listeners replace the ones set in initView, so taps in red package mode record no
        // click event.
        ivHot.setOnClickListener(v -> {
            if (redPackageModel!=null){
                OpenTypeUtil.openActivityByType(getActivity(),
                        redPackageModel.getOpen_type_var(),
                        redPackageModel.getOpen_type_id(),0);
            }
            dismissAllowingStateLoss();
        });
        ivClose.setOnClickListener(v -> {
            dismissAllowingStateLoss();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the window hidden while no model exists, for example while the hot request is
        // still running; on later resumes it is shown again once a model is known.
        if (mHotModel == null && redPackageModel==null) {
            getDialog().hide();
        } else {
            getDialog().show();
        }
    }

    @Override
    public void onDetach() {
        // Disposing here stops the request callbacks, which call getActivity(), from running after
        // detach.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        super.onDetach();
    }

    private void initView() {
        ivHot = mContentView.findViewById(R.id.iv_pic);
        ivClose = mContentView.findViewById(R.id.iv_close);
        // With no hot item loaded, a tap only dismisses. With one, it opens the target by its open
        // type and records a click event carrying the same two values.
        ivHot.setOnClickListener(v -> {
            if (mHotModel != null) {
                OpenTypeUtil.openActivityByType(getActivity(), mHotModel.getOpen_type_var(), mHotModel.getOpen_type_id(), 0);
                //热点  开屏广告
                Map<String, Object> map = CountlyConstants.getDummyMap();
                map.put("open_type", mHotModel.getOpen_type_var());
                map.put("open_type_var", mHotModel.getOpen_type_id());
                CountlyConstants.recordEvent("clzg_splash_ad_click", map, 1);
            }
            dismissAllowingStateLoss();
        });
        ivClose.setOnClickListener(v -> {
            dismissAllowingStateLoss();
        });
        //热点  开屏广告
        CountlyConstants.recordEvent("clzg_splash_ad_show", CountlyConstants.getBaseMap(), 1);
    }

    private void getHotData() {
        mDisposable = HttpServiceFactory.getPostService().getHotData().compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<HotModel>>() {
                    @Override
                    public void onResponse(List<HotModel> response, String msg) {
                        // Only the first item of the list is used; a null or empty list closes the
                        // dialog unless the activity is already finishing.
                        if (response != null && response.size() > 0) {
                            // This local shadows the field; setDiaLogView then stores it in the
                            // field.
                            HotModel mHotModel = response.get(0);
                            setDiaLogView(mHotModel);
                        }else {
                            if (!getActivity().isFinishing()){
                                dismissAllowingStateLoss();
                            }
                        }
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean isNetworkError, int errorCode) {
                        // A request error closes the dialog in the same way as an empty list.
                        if (!getActivity().isFinishing()){
                            dismissAllowingStateLoss();
                        }
                    }
                });
    }

    private void setDiaLogView(HotModel mHotModel) {
        // A null item closes the dialog. Otherwise the item is stored before the image arrives, so
        // onResume and the image tap can see it.
        if (mHotModel == null) {
            dismissAllowingStateLoss();
            return;
        }
        this.mHotModel = mHotModel;
        RequestOptions fit = new RequestOptions().fitCenter();
        Glide.with(getContext().getApplicationContext())
                .setDefaultRequestOptions(fit)
                .load(mHotModel.getCover_img())
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (getActivity() == null) {
                            return;
                        }
                        ivHot.setImageDrawable(resource);
                        ivClose.setVisibility(View.VISIBLE);
                        getDialog().show();
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // A fully transparent window background means only the layout's own content is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    private void setAnimView(View view) {
        // The slide-in spring starts at 100 and moves toward 0 with tension 200 and friction 10.
        // Each update sets the view's vertical offset, so the view rises 100 px into place.
        Spring spring = SpringSystem.create().createSpring();
        spring.setCurrentValue(100);
        spring.setSpringConfig(new SpringConfig(200, 10));
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                // 获取当前值
                float value = (float) spring.getCurrentValue();
                view.setTranslationY(value);
            }
        });
        // Setting the end value after the listener is attached starts the motion.
        spring.setEndValue(0);
    }

    /**
     * 以允许状态丢失的方式显示弹窗
     */
    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // Unlike the default show, this commit does not throw when the host's state has already
        // been saved; in that case the added dialog may be lost if the host is recreated.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }
}
