/*
 * Shows a popup offering to follow a post's author, with the author's avatar and nickname. Before
 * showing it, the caller passes either a follow presenter with a PostModel through setData, or a
 * post-list presenter with a MainPostModel through setDatas. onCreateView finds the views and
 * starts a spring animation that slides the content up, and onStart sizes the window and anchors
 * it to the bottom. setViews, run from onActivityCreated, fills in the author and wires the
 * buttons. The follow button dismisses the popup, records an analytics event and, if the author is
 * not yet followed, asks the matching presenter to follow.
 */
package cn.zenribex.clzg.ui.forum;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.model.PostModel;
import cn.zenribex.clzg.presenter.FollowUserContract;
import cn.zenribex.clzg.presenter.forum.ForumPostListContract;
import cn.zenribex.clzg.ui.page.MinePageActivity;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.im.model.MemberModel;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;

import java.util.Map;

public class LikeAndFollowDialog extends DialogFragment {
    private ImageView ivHead, ivClose;
    private TextView tvName,tvFollow;
    /**
     * Follow presenter passed in through setData; the follow button uses it only when mPostMode is
     * also non-null.
     */
    private FollowUserContract.IFollowUserPresenter mFollowUserPresenter;
    /**
     * Post-list presenter passed in through setDatas together with postModel; the follow button
     * uses it only when both are non-null.
     */
    private ForumPostListContract.IPostListPresenter mFollowUserPresenters;
    private PostModel mPostMode;
    private MainPostModel postModel;
    /**
     * Author shown in the dialog; setViews picks it and the avatar click handler reads it again.
     */
    private MemberModel member;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_like_follow, container, false);
        tvFollow =  view.findViewById(R.id.tv_follow);
        ivClose =  view.findViewById(R.id.iv_close);
        ivHead =  view.findViewById(R.id.iv_user_head);
        tvName =  view.findViewById(R.id.tv_user_name);
        setAnimView(view);
        return view ;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Transparent window background, so the window draws nothing of its own behind the
        // inflated layout.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        // Width is five sixths of the display, and y lifts the bottom-anchored window by one
        // eleventh of the display height. On a 1080 x 2340 display that gives a width of 900 px
        // and an offset of 212 px above the bottom.
        lp.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth() * 5 / 6;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.y=dialogWindow.getWindowManager().getDefaultDisplay().getHeight()*1/11;
        dialogWindow.setAttributes(lp);

        //先获取Window上的LayoutParams
        WindowManager.LayoutParams windowParams = dialogWindow.getAttributes();
        //设置背景变暗程度，0f为不变暗
        windowParams.dimAmount = 0f;
        dialogWindow.setAttributes(windowParams);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the views found there already exist when setViews fills and
        // wires them.
        setViews();
    }
    /**
     * Call this before the dialog reaches onActivityCreated, because setViews reads the models at
     * that point.
     */
    public void setData(FollowUserContract.IFollowUserPresenter mFollowUserPresenters, PostModel mPostMode){
        this.mFollowUserPresenter=mFollowUserPresenters;
        this.mPostMode=mPostMode;
    }
    public void setDatas(ForumPostListContract.IPostListPresenter mFollowUserPresenters,MainPostModel postModel){
        this.mFollowUserPresenters=mFollowUserPresenters;
        this.postModel=postModel;
    }
    private void setViews() {
        // When both models are set, postModel's author wins because it is assigned last.
        member=null;
        if (mPostMode != null)
            member = mPostMode.getMemberModel();
        if (postModel != null)
            member = postModel.getAuthor();
        if (member != null){
            // Integer.parseInt throws NumberFormatException if the identification type is not a
            // decimal number.
            ImageLoader.loadAvatarImage(member.getAvatar(), ivHead, member.getAuthIcon(),
                    Integer.parseInt(member.getIdentification_type()));
            tvName.setText(member.getMember_nickname());
        }
        tvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first, then sends the follow through each path whose presenter and
                // model are both set; if both were set, both paths run.
                LikeAndFollowDialog.this.dismiss();
                if (mFollowUserPresenter != null && mPostMode != null) {
                    String uid=mPostMode.getMemberModel().getMember_id();
                    // Only an author whose follow flag is 0 triggers the analytics event and the
                    // follow request.
                    if (mPostMode.getIsFollowHe() == 0) {
                        Map<String, Object> dummyMap = CountlyConstants.getDummyMap();
                        dummyMap.put("target_member_id",uid);
                        CountlyConstants.recordEvent("clzg_autoview_follow_click",dummyMap,1);
                        mFollowUserPresenter.followUser(uid);
                    }
                }
                if (mFollowUserPresenters != null && postModel != null) {
                    String uid=postModel.getUid();
                    if (postModel.getAuthor().getIsFollow()==0){
                        Map<String, Object> dummyMap = CountlyConstants.getDummyMap();
                        dummyMap.put("target_member_id",uid);
                        CountlyConstants.recordEvent("clzg_autoview_follow_click",dummyMap,1);
                        mFollowUserPresenters.follow(-1,-1,uid);
                        // Marks the author as followed locally, so a later follow click on the
                        // same model sends nothing.
                        postModel.getAuthor().setIsFollow(1);
                    }
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LikeAndFollowDialog.this.dismiss();
            }
        });
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the author's profile page, then records the avatar click with the author's
                // id.
                startActivity(MinePageActivity.newIntent(getActivity(), member.getMember_id()));
                Map<String, Object> data = CountlyConstants.getDummyMap();
                data.put("target_member_id", member.getMember_id());
                CountlyConstants.recordEvent("clzg_userhead_click", data, 1);
            }
        });
    }


    /**
     * Slides the content into place. The spring starts at 100 and settles at 0, and each update
     * copies the value into translationY, so the layout rises from 100 px below its position.
     * SpringConfig(200, 10) sets rebound's tension and friction.
     */
    private void setAnimView(final View view){
        SpringSystem springSystem = SpringSystem.create();
        Spring spring = springSystem.createSpring();
        spring.setCurrentValue(100);
        SpringConfig config = new SpringConfig(200, 10);
        spring.setSpringConfig(config);
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                float value = (float) spring.getCurrentValue();
                view.setTranslationY(value);
            }
        });
        // Setting the end value starts the motion; the listener is added before this so that every
        // frame reaches the view.
        spring.setEndValue(0);
    }

}
