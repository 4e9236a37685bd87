/*
 * Bottom sheet that turns a caller-supplied view into an image and either saves it or shares it.
 * setData stores that view. For each tapped row, onClick hides the view's tv_share child and has
 * CardSaveUtil convert the view. In the MakeCardOk callback it stores the resulting path in
 * cardSharPath, dispatches on the tapped row's id and makes tv_share visible again. share reads
 * cardSharPath, so it is only reached from inside that callback after the path is set.
 */
package cn.zenribex.clzg.ui.promotion.ticket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.ui.ClzgShareDialog;
import cn.zenribex.clzg.ui.forum.PostShareUserActivity;
import cn.zenribex.clzg.utils.CardSaveUtil;
import cn.zenribex.im.model.MemberModel;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.HashMap;

public class ShareTicketDialog extends BottomSheetDialogFragment  implements View.OnClickListener {
    private LinearLayout llQqFriend,llSaveAlbum,llShareCl,llShareCFriend,llShareWxFriend;
    private View viewNow;
    private String cardSharPath;
  ;
    public static ShareTicketDialog newInstance() {
        ShareTicketDialog fragment = new ShareTicketDialog();
         return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.dialog_share_ticket, container, false);
        initView(rootView);
        return rootView;
    }

    /**
     * The view passed here is both the one converted to an image and the one whose tv_share child
     * is hidden during conversion.
     */
    public void setData(View viewNow) {
        this.viewNow = viewNow;
    }

    private void initView(View v) {
        llQqFriend=v.findViewById(R.id.ll_qq_friend);
        llSaveAlbum=v.findViewById(R.id.ll_save_album);
        llShareCl=v.findViewById(R.id.ll_share_cl);
        llShareCFriend=v.findViewById(R.id.ll_share_c_friend);
        llShareWxFriend=v.findViewById(R.id.ll_share_wx_friend);
       llQqFriend.setOnClickListener(this);
        llSaveAlbum.setOnClickListener(this);
        llShareCl.setOnClickListener(this);
        llShareCFriend.setOnClickListener(this);
        llShareWxFriend.setOnClickListener(this);

    }
    private void share(String typeShare) {
        // Shares the saved image file as an image-type post on the ShareSDK platform whose name is
        // given, for example WechatMoments.NAME for the moments row.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setImagePath(cardSharPath);


        Platform platform = ShareSDK.getPlatform(typeShare);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        platform.share(sp);




    }


    @Override
    public void onClick(View v) {
        // tv_share is hidden before conversion so it does not appear in the generated image.
        if (viewNow != null) {
            View viewItem = viewNow.findViewById(R.id.tv_share);
            if (viewItem != null) {
                viewItem.setVisibility(View.GONE);
            }
        }
        // A new CardSaveUtil per tap keeps the save flag set by one tap from carrying into the
        // next.
        CardSaveUtil util = new CardSaveUtil( getActivity());
        ClzgShareDialog.ShareModel mShareModel = new ClzgShareDialog.ShareModel();
         mShareModel.setMember(MemberModel.getInstance());
        int id=v.getId();
        // Only the save-album row sets the save flag, and that row matches none of the branches in
        // the callback, so it performs no share.
        if(id==R.id.ll_save_album){
            util.setSave(true);

        }

        // The callback is registered before viewConversionBitmap so it is in place when the
        // conversion completes.
        util.setCard((CardSaveUtil.MakeCardOk) () -> {
            cardSharPath = util.getSharePath();
            mShareModel.setImageUrl(cardSharPath);

            // The in-app share opens PostShareUserActivity with a share model carrying the current
            // member and the image path; the other three rows go through share.
            if(id==R.id.ll_share_cl){
                startActivity(PostShareUserActivity.newInstance(getActivity(), mShareModel, true));

            }else if(id==R.id.ll_share_c_friend){
                share(WechatMoments.NAME);
            }else if(id==R.id.ll_share_wx_friend){
                share(Wechat.NAME);
            }else if(id==R.id.ll_qq_friend){
                share(QQ.NAME);
            }

            View viewItem = viewNow.findViewById(R.id.tv_share);
            if (viewItem != null) {
                viewItem.setVisibility(View.VISIBLE);
            }
        });
        util.viewConversionBitmap(viewNow);
        dismiss();
    }

}
