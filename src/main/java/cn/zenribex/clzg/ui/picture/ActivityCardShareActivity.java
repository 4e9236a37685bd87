/*
 * Shows a poster made of a cover image and a QR code built from a link, then saves it or shares
 * it. The cover and code URLs arrive as intent extras set by newIntent and are read in initView,
 * and setViews then fills the two image views and attaches the five action listeners. Every action
 * goes through saveCard, which passes the poster container to CardSaveUtil and registers a
 * MakeCardOk callback. The share path is read only inside that callback, so it is stored in
 * cardSharPath before share reads it.
 */
package cn.zenribex.clzg.ui.picture;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.ui.ClzgShareDialog;
import cn.zenribex.clzg.ui.forum.PostShareUserActivity;
import cn.zenribex.clzg.utils.CardSaveUtil;
import cn.zenribex.clzg.utils.ZxingUtils;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.im.model.MemberModel;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

/**
 * 实现海报分享生成
 */
public class ActivityCardShareActivity extends BaseActivity {

    /**
     * Extra keys shared by newIntent and initView; if the two differ, the URLs read back as null.
     */
    private static final String COVER_URL = "cover_url";
    private static final String CODE_URL = "code_url";

    private FrameLayout llShareView;
    private ImageView ivCover;
    private ImageView ivCode;
    private LinearLayout llDownload, llCailong, llCircleFriend, llWeixFriend, llQQFriend;

    /**
     * Image path from the last CardSaveUtil run. It is set in the MakeCardOk callback and read by
     * share, so it stays null until that callback has run once.
     */
    private String cardSharPath;

    private String coverUrl;
    private String codeUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_card);
        initView();
    }

    /**
     * Either URL may be null or empty; for the code URL that only means no QR bitmap is generated.
     */
    public static Intent newIntent(Context context, String coverUrl, String codeUrl) {

        Intent intent = new Intent(context, ActivityCardShareActivity.class);
        intent.putExtra(COVER_URL, coverUrl);
        intent.putExtra(CODE_URL, codeUrl);
        return intent;
    }

    @Override
    protected void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        llShareView = findViewById(R.id.ll_share_view);
        ivCover = findViewById(R.id.iv_cover);
        ivCode = findViewById(R.id.iv_code);
        llDownload = findViewById(R.id.ll_save_album);
        llCailong = findViewById(R.id.ll_share_cl);
        llCircleFriend = findViewById(R.id.ll_share_c_friend);
        llWeixFriend = findViewById(R.id.ll_share_wx_friend);
        llQQFriend = findViewById(R.id.ll_qq_friend);
        coverUrl = getIntent().getStringExtra(COVER_URL);
        codeUrl = getIntent().getStringExtra(CODE_URL);
        setViews();
    }

    private void setViews() {
        ImageLoader.loadImage(coverUrl, ivCover);
        // With no code link, no QR bitmap is made and the code view keeps what the layout gives
        // it.
        if (!TextUtils.isEmpty(codeUrl)) {
            //生成二维码
            Bitmap b = ZxingUtils.createBitmap(codeUrl, 400);
            ivCode.setImageBitmap(b);
        }
        // Share codes passed to saveCard: 0 saves to the album, 1 posts in the app, 2 shares to
        // WeChat Moments, 3 to a WeChat friend and 4 to QQ.
        llDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCard(0);
            }
        });

        llCailong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCard(1);
            }
        });

        llCircleFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCard(2);
            }
        });

        llWeixFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCard(3);
            }
        });

        llQQFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCard(4);
            }
        });
    }


    /**
     * Passes the whole share container rather than only the cover, so the resulting image holds
     * both the cover and the QR code. Only code 0 marks the util to save. Codes 1 to 4 act in the
     * callback once the share path is known, and code 0 does nothing there.
     */
    private void saveCard(final int shareCode) {

        final CardSaveUtil util = new CardSaveUtil(this);
        if (shareCode == 0) {
            util.setSave(true);
        }
        final ClzgShareDialog.ShareModel mShareModel = new ClzgShareDialog.ShareModel();
        // The current member goes on the share model for the in-app post screen.
        mShareModel.setMember(MemberModel.getInstance());
        util.setCard(new CardSaveUtil.MakeCardOk() {
            @Override
            public void setCard() {
                // Kept in the field because share reads cardSharPath instead of taking the path as
                // an argument.
                cardSharPath = util.getSharePath();
                mShareModel.setImageUrl(cardSharPath);
                if (shareCode == 1) {
                    //分享到彩龙
                    startActivity(PostShareUserActivity.newInstance(ActivityCardShareActivity.this, mShareModel, true));

                } else if (shareCode == 2) {
                    //分享到微信朋友圈
                    share(WechatMoments.NAME);
                } else if (shareCode == 3) {
                    share(Wechat.NAME);
                } else if (shareCode == 4) {
                    share(QQ.NAME);
                }
            }
        });
        util.viewConversionBitmap(llShareView);

    }

    /**
     * Shares the saved image file to the platform looked up by name. All three listener callbacks
     * are empty, so completion, error and cancel leave the screen unchanged.
     */
    private void share(String platUrl) {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(Platform.SHARE_IMAGE);
        shareParams.setImagePath(cardSharPath);
        Platform mPlatformQQ = ShareSDK.getPlatform(platUrl);
        mPlatformQQ.setPlatformActionListener(new PlatformActionListener() {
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
        mPlatformQQ.share(shareParams);
    }

}
