/*
 * Pops up a small list menu for a promotion and runs the action of the tapped item. The
 * constructor inflates the menu layout, binds the given BottomZiMenuModel list through
 * BottomMenuAdapter and MenuHolder, and places the window at the bottom of the screen; show() then
 * displays it. Each tap dispatches on the item's open type id and then dismisses the dialog. One
 * branch asks ManagePromotionPresenter for management data, with this class acting as its view,
 * and the answer comes back through initData or showError.
 */
package cn.zenribex.clzg.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.model.ActivityModel;
import cn.zenribex.clzg.model.BottomZiMenuModel;
import cn.zenribex.clzg.model.ManagePromotion;
import cn.zenribex.clzg.model.PromotionModel;
import cn.zenribex.clzg.presenter.ManagePromotionContract;
import cn.zenribex.clzg.presenter.ManagePromotionPresenter;
import cn.zenribex.clzg.presenter.promotion.PromotionDetailContract;
import cn.zenribex.clzg.ui.promotion.PromotionManageActivity;
import cn.zenribex.clzg.ui.promotion.PromotionsApplyFragment;
import cn.zenribex.clzg.ui.promotion.ticket.BindPhoneActivity;
import cn.zenribex.clzg.utils.OpenTypeUtil;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.utils.DividerItemDecoration;
import cn.zenribex.common.utils.ToastUtils;

import java.util.List;

/**
 * Description:自定义BottomMenuDialog
 */

public class BottomMenuDialog implements ManagePromotionContract.IManagePromotionView {

    private Context activity;
    private View onclicView;
    private Dialog dialog;
    private RecyclerView tvReprot;
    /**
     * Presenter handed on to the apply fragment; it is separate from the management presenter
     * below.
     */
    private PromotionDetailContract.IPromotionDetailPresenter mPresenter;
    private PromotionModel mPromotionModel;
    private ManagePromotionContract.IManagePromotionPresenter presenter;
    private PromotionsApplyFragment mApplyFragment;

    /**
     * promotionModel is read both for layout and on every click, and view is the anchor whose
     * position sets the horizontal offset.
     */
    public BottomMenuDialog(Context activity, View view, PromotionModel promotionModel, List<BottomZiMenuModel> list, PromotionDetailContract.IPromotionDetailPresenter presenter) {

        this.activity = activity;
        this.mPresenter = presenter;
        this.mPromotionModel = promotionModel;
        dialog = new Dialog(this.activity, R.style.AddDialog);
        // A zero color is fully transparent, so only the inflated layout is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x0000000));
        View view1 = View.inflate(this.activity, R.layout.dialog_bottom_menu_list, null);
        tvReprot  = view1.findViewById(R.id.rv_menu_list);
        onclicView=view;

        BottomMenuAdapter adapter = new BottomMenuAdapter(activity,list);
        tvReprot.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        tvReprot.addItemDecoration(new DividerItemDecoration(1.0F, this.activity.getResources().getColor(R.color.list_divider)));
        tvReprot.setAdapter(adapter);
        dialog.setContentView(view1);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        //只有一个菜单时底部居中，否则靠近点击的视图
        if(promotionModel.getContext().getMenuList().size()==1){
            // When the promotion model has a single menu entry, the window is centered
            // horizontally with no x offset.
            params.gravity=Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
            params.x=0;
        }else{
            params.gravity = Gravity.BOTTOM | Gravity.LEFT;
            // Otherwise the window starts near the anchor. An anchor at x 300 that is 200 wide
            // gives 300 + 200 / 20 = 310 pixels from the left.
            params.x = (int) onclicView.getX()+onclicView.getWidth()/20;
        }
        // The window is 40 percent of the display width, for example 432 pixels on a 1080-pixel
        // display.
        params.width = (int) (window.getWindowManager().getDefaultDisplay().getWidth() * 0.4);
        // OPPO 机型使用不同的纵向偏移
        if (Build.MANUFACTURER.equals("OPPO")) {
            // The vertical offset from the bottom edge is 130 for one manufacturer string and 160
            // for all others.
            params.y = 130;
        } else {
            params.y = 160;
        }

        window.setAttributes(params);
    }

    private class BottomMenuAdapter extends BaseRecyclerAdapter {

        private Context context;
        private List<BottomZiMenuModel> dataList;

        public BottomMenuAdapter(Context context, List dataList) {
            super(context, dataList);

            this.context = context;
            this.dataList = dataList;

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.iem_bottom_menu_text, parent, false);

            return new MenuHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int positon) {
            ((MenuHolder) holder).BindViews(dataList.get(positon));
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }
    }

    private class MenuHolder extends RecyclerView.ViewHolder {

        private TextView textView;


        public MenuHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv_menu_name);

        }

        public void BindViews(final BottomZiMenuModel data) {
            // A null item leaves the previous text in place.
            if (data != null) {
                textView.setText(data.getText());
            }

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Open type ids pick the action. Ids not matched below are handed to
                    // OpenTypeUtil with the item's own type variable and id.
                    if(data.getOpenTypeId()==520){
                          setPay();
                    }else if(data.getOpenTypeId()==503){
                        // Any stored ticket number is cleared before opening the phone binding
                        // screen.
                        if(!TextUtils.isEmpty(ShareClzgPreferences.getTicketNum())){
                            ShareClzgPreferences.setTicketNum("");
                        }
                        // The promotion's openTypeVar must hold a decimal integer, because
                        // parseInt throws otherwise. The final argument is 0 here and 1 in the
                        // next branch.
                        itemView.getContext().startActivity(BindPhoneActivity.newIntent(itemView.getContext(),mPromotionModel.getCover(), Integer.parseInt(mPromotionModel.getOpenTypeVar()),0));
                    }else if(data.getOpenTypeId()==505){
                        if(!TextUtils.isEmpty(ShareClzgPreferences.getTicketNum())){
                            ShareClzgPreferences.setTicketNum("");
                        }
                     itemView.getContext().startActivity(BindPhoneActivity.newIntent(itemView.getContext(),mPromotionModel.getCover(), Integer.parseInt(mPromotionModel.getOpenTypeVar()),1));
                    }else if(data.getOpenTypeId()==501){
                        CheckPermission();
                    }else{
                        // Casts the item view's context to Activity, so the dialog must be built
                        // from an Activity context.
                        OpenTypeUtil.openActivityByType((Activity) itemView.getContext(), data.getOpenTypeVar(),  data.getOpenTypeId(),data.getId());
                    }
                    // Runs after every branch, so the menu closes whatever was tapped.
                    dialog.dismiss();
                }
            });
        }
    }

    public void show() {
        dialog.show();

    }
    @CheckLogin
   private void setPay(){
       // The apply sheet opens only while getCanSignedNum is positive; otherwise a toast is shown.
       if(mPromotionModel.getCanSignedNum()>0){
           // The fragment is created once and reused on later taps, with the presenter set again
           // each time.
           if (mApplyFragment == null) {
               mApplyFragment = PromotionsApplyFragment.newInstance(mPromotionModel);
           }
           mApplyFragment.setPresenter(mPresenter);
           // Requires the context to be a BaseActivity in order to reach its fragment manager.
           mApplyFragment.show(((BaseActivity) activity).getSupportFragmentManager(), "PromotionsApplyFragment");
       }else {
           ToastUtils.showLongToast(activity,"报名人数超过活动总人数上限");
       }
   }

    private void CheckPermission() {
        // Creates a new presenter per request with this dialog as its view; the result arrives
        // through initData or showError.
        presenter = new ManagePromotionPresenter(this);
        presenter.initData(mPromotionModel.getId());
    }

    @Override
    public void showProgress(boolean active) {

    }

    @Override
    public void showProgressDialog(boolean active) {

    }

    @Override
    public void initData(ManagePromotion data) {
        // Any non-null result opens the management screen for this promotion, built from its id
        // alone.
        if (data != null) {
            ActivityModel.ListBean model = new ActivityModel.ListBean();
            model.setId(mPromotionModel.getId());
            activity.startActivity(PromotionManageActivity.newInstance(activity, model));
        }
    }

    @Override
    public void showError(String message, int errorCode) {
        // Errors with code 0 are dropped without a message.
        if (errorCode != 0) {
            ToastUtils.showToast(activity, message);
        }
    }
}
