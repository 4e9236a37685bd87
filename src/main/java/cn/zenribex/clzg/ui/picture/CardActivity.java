/*
 * Lets the user build a greeting card from a picture and text, fetch the rendered card through
 * CardPresenter, and save or share it. The starting ImagePreview comes from the intent; without
 * one, showNetPic creates it from a picture it is given. Picking a template, editing the text or
 * cropping a picture each updates cardData and calls getCard again, and showData puts the returned
 * card URL into ivPic. A Handler switches the bottom area between menu, template list and share
 * panel. saveCard turns ivPic into an image file before saving it or handing it to a share
 * platform.
 */
package cn.zenribex.clzg.ui.picture;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.CardPicViewPagerAdapter;
import cn.zenribex.clzg.model.CardDataNew;
import cn.zenribex.clzg.model.OnlineCardDataModel;
import cn.zenribex.clzg.model.preview.ImagePreview;
import cn.zenribex.clzg.presenter.CardPresenter;
import cn.zenribex.clzg.ui.ClzgShareDialog;
import cn.zenribex.clzg.ui.forum.PostShareUserActivity;
import cn.zenribex.clzg.utils.CardSaveUtil;
import cn.zenribex.clzg.utils.PermissionUtils;
import cn.zenribex.common.IBaseView;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.dialog.LoadingDialog;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.im.model.MemberModel;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.luck.picture.lib.permissions.RxPermissions;
import com.yalantis.ucrop.UCrop;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;

/**
 * 实现制作贺卡
 */

public class CardActivity extends BaseActivity implements CardPicViewPagerAdapter.SetPic, CardSelectPicsFragment.SelectOnlinePic, IBaseView {

    /**
     * Request code for the text editor. onActivityResult treats every other OK result as a crop
     * result read through UCrop.
     */
    public static final int EDITOK = 777;

    private static final String CARD_DATA = "card_data";
    /**
     * The card being built. It is null when the activity starts without the extra, until
     * showNetPic creates it. Text edit, template pick and saveCard all dereference it.
     */
    private ImagePreview cardData;
    private TextView tvCai, tvMu, tvText, tvShare, tvPreview;
    private String shareCardPathOne, shareCardPathTwo, shareCardPathThree;
    private LinearLayout llDownload, llCailong, llCircleFriend, llWeixFriend, llQQFriend, llWeibo;
    private View viewShre, viewMenu, cardBg;
    private ImageView ivShareClose, ivPic;
    private ScrollView svBg;

    /**
     * picPath is the current picture, as a local path or a URL, used for editing and saving;
     * picContent holds the remark from the intent.
     */
    private String picPath, picContent;

    /**
     * A single loading dialog shared by saveCard and showProgress, created lazily by whichever
     * runs first.
     */
    private LoadingDialog dialog;

    private String cardSharPath;

    private int selectePager = 0;

    private Handler onclickH;

    private RxPermissions rxPermissions;

    private LinearLayout llOnlinePics;

    private CardPresenter presenter;

    /**
     * View that receives the cropped image in onActivityResult. makeCard sets it, so it is null
     * until a crop has been started.
     */
    private ImageView picView;

    private String newPicpath;
    private View viewNow;

    public ImagePreview getCardData() {
        return cardData;
    }

    private CardPicViewPagerAdapter myAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);
        initView();
        // Assigned after initView; this order works because rxPermissions is read only inside
        // click listeners, which run later.
        rxPermissions = new RxPermissions(this);
    }

    public static Intent newIntent(Context context, ImagePreview data) {

        Intent intent = new Intent(context, CardActivity.class);
        intent.putExtra(CARD_DATA, data);
        return intent;
    }

    @Override
    protected void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        tvPreview = findViewById(R.id.tv_preview);
        // getSerializableExtra returns null when the extra is missing, which leaves cardData,
        // picPath and picContent null.
        cardData = (ImagePreview) getIntent().getSerializableExtra(CARD_DATA);
        if (cardData != null) {
            if (!TextUtils.isEmpty(cardData.getPath())) {
                picPath = cardData.getPath();
            }
            if (!TextUtils.isEmpty(cardData.getRemark())) {
                picContent = cardData.getRemark();
            }
        }
        shareCardPathOne = picPath;
        shareCardPathTwo = picPath;
        shareCardPathThree = picPath;
        llDownload = findViewById(R.id.ll_save_album);
        llCailong = findViewById(R.id.ll_share_cl);
        llCircleFriend = findViewById(R.id.ll_share_c_friend);
        llWeixFriend = findViewById(R.id.ll_share_wx_friend);
        llQQFriend = findViewById(R.id.ll_qq_friend);
        ivShareClose = findViewById(R.id.iv_share_close);
        llWeibo = findViewById(R.id.ll_weibo);

        ivPic = findViewById(R.id.iv_pic);
        llOnlinePics = findViewById(R.id.ll_pics);
        tvCai = findViewById(R.id.tv_cai);
        tvMu = findViewById(R.id.tv_mu);
        tvText = findViewById(R.id.tv_text);
        tvShare = findViewById(R.id.tv_shares);
        viewShre = findViewById(R.id.view_share);
        viewMenu = findViewById(R.id.view_menu);
        svBg = findViewById(R.id.sv_picbg);
        cardBg = findViewById(R.id.card_bg);
        // Each message shows exactly one of three panels: 0 the menu, 1 the online template list,
        // 2 the share panel. Click handlers post here instead of setting visibility themselves.
        onclickH = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        viewShre.setVisibility(View.GONE);
                        llOnlinePics.setVisibility(View.GONE);
                        viewMenu.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        viewShre.setVisibility(View.GONE);
                        llOnlinePics.setVisibility(View.VISIBLE);
                        viewMenu.setVisibility(View.GONE);
                        break;
                    case 2:
                        viewShre.setVisibility(View.VISIBLE);
                        llOnlinePics.setVisibility(View.GONE);
                        viewMenu.setVisibility(View.GONE);
                        break;
                }
            }
        };
        setViews();

    }

    private void setViews() {

        llDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving needs write access to storage. When it is missing, an explanation dialog
                // comes first and its OK button makes the real request. A grant continues to
                // saveCard(0); a denial shows the PermissionUtils dialog.
                if (!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    MessageDialog.show(CardActivity.this,
                            R.string.permisson_dialog_title_normal,
                            R.string.permission_write,
                            R.string.dialog_continue).setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        saveCard(0);
                                    } else {
                                        PermissionUtils.showPermissionDialog(CardActivity.this, R.string.permission_write_t, R.string.permission_write_c);
                                    }
                                }
                            });
                            return false;
                        }
                    });
                } else {
                    saveCard(0);
                }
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

        llWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCard(5);
            }
        });

        tvPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclickH.sendEmptyMessage(2);
            }
        });

        ivShareClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclickH.sendEmptyMessage(0);
            }
        });

        // When the path is null there is nothing to show, so the loading dialog opens and stays
        // until showProgress(false) is called.
        if (cardData != null && cardData.getPath() != null) {
            ImageLoader.loadImage(picPath, ivPic);
        } else {
            showProgress(true);
        }
        FragmentManager fm = getSupportFragmentManager();
        CardSelectPicsFragment fragment = new CardSelectPicsFragment();
        fragment.setSelectOnlinePic(this);
        // The picker fragment reports back through this activity's SelectOnlinePic methods.
        fm.beginTransaction().add(R.id.ll_pics, fragment).commit();

        //监听几点击事件
        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclickH.sendEmptyMessage(0);

            }
        });

        svBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclickH.sendEmptyMessage(0);
            }
        });

        tvMu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclickH.sendEmptyMessage(1);
            }
        });

        tvCai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // makeCard ignores start and pageSize; only the target view is used.
                makeCard(0, 0, ivPic);
            }
        });

        tvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the editor with the current remark, so cardData must be non-null here. The
                // result comes back in onActivityResult under EDITOK, with the text in the
                // "text_data" extra.
                startActivityForResult(CardTextEditActiivty.newIntent(CardActivity.this, cardData.getRemark()), EDITOK);
            }
        });

        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclickH.sendEmptyMessage(2);
            }
        });
        // Created after the listeners but before the getCard call below, which uses the presenter
        // and would fail on a null one.
        presenter = new CardPresenter(this);

        // Unlike the check above, this one also skips the fetch for an empty path, so no card is
        // requested without a picture.
        if (cardData != null && !TextUtils.isEmpty(cardData.getPath())) {
            getCard(0, cardData);
        }
    }

    @Override
    public void makeCard(int start, int pageSize, ImageView iv) {
        // Stored so the crop result can be shown in this same view.
        picView = iv;
        // picPath must be non-null here. For an existing local file it is rewritten to the File's
        // path form; a URL or a missing file passes through unchanged.
        File file = new File(picPath);
        if (file.exists()) {
            picPath = file.getPath();
        }
        startMake();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == EDITOK) {
            String remark = data.getStringExtra("text_data");
            // Fetches the card again with template id 0 so the new remark shows; cardData must be
            // non-null here.
            cardData.setRemark(remark);
            getCard(0, cardData);
        } else {
            // Any other request code is taken as the crop result. The cropped file is shown
            // uncached in picView and also becomes the card path for the new fetch.
            final Uri resultUri = UCrop.getOutput(data);
            if (resultUri != null) {
                ImageLoader.loadNotCacheImage(resultUri.getPath(), picView);
                cardData.setPath(resultUri.getPath());
                getCard(0, cardData);
            }
        }
    }

    private void saveCard(final int shareCode) {

        if (dialog == null) {
            dialog = new LoadingDialog(this);
        }
        dialog.show();
        // The image comes from iv_pic, so the saved or shared file is the card shown in that view.
        viewNow = getViewNows();
        final CardSaveUtil util = new CardSaveUtil(this);
        if (shareCode == 0) {
            util.setSave(true);
        }
        // The card's own author is used first, and the logged-in member only when there is none. A
        // card built by showNetPic carries a blank author model, so it sends that blank author and
        // not the member.
        if (cardData.getAuthorModel() != null) {
            util.setData(cardData.getAuthorModel(), picPath);
        } else {
            util.setData(MemberModel.getInstance(), picPath);
        }
        final ClzgShareDialog.ShareModel mShareModel = new ClzgShareDialog.ShareModel();
        mShareModel.setMember(MemberModel.getInstance());
        // The share path is read inside the callback. Codes 1 to 5 go to the in-app post, WeChat
        // Moments, WeChat, QQ and Weibo; code 0 only closes the dialog.
        util.setCard(new CardSaveUtil.MakeCardOk() {
            @Override
            public void setCard() {
                cardSharPath = util.getSharePath();
                mShareModel.setImageUrl(cardSharPath);
                if (shareCode == 1) {
                    //分享到彩龙
                    startActivity(PostShareUserActivity.newInstance(CardActivity.this, mShareModel, true));

                } else if (shareCode == 2) {
                    //分享到微信朋友圈
                    share(WechatMoments.NAME);
                } else if (shareCode == 3) {
                    share(Wechat.NAME);
                } else if (shareCode == 4) {
                    share(QQ.NAME);
                } else if (shareCode == 5) {
                    share(SinaWeibo.NAME);
                }
                // Dismissed after the dispatch in every branch, including for an unknown code.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        util.viewConversionBitmap(viewNow);

    }

    /**
     * Shares cardSharPath as an image to the platform named by the argument. The listener
     * callbacks are empty, so results change nothing on screen.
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

    /**
     * The editor reuses UCrop.REQUEST_CROP as its request code, so its result lands in the
     * non-EDITOK branch of onActivityResult and is read with UCrop.getOutput.
     */
    private void startMake() {
        startActivityForResult(CardEditAvtivity.newIntent(this, picPath), UCrop.REQUEST_CROP);
    }

    private View getViewNows() {
        return findViewById(R.id.iv_pic);
    }

    @Override
    public void selectPic(OnlineCardDataModel.TemplatesBean data) {
        ImageLoader.loadImage(data.getPortrait(), ivPic);
        cardData.setPath(data.getPortrait());
        picPath = data.getPortrait();
        getCard(data.getId(), cardData);
    }

    @Override
    public void exitSelectPic(OnlineCardDataModel.TemplatesBean data) {

    }

    @Override
    public void showNetPic(String data, int templateId) {
        if (cardData == null) {
            cardData = new ImagePreview(data, null);
            // A blank author is attached, so the card is made without an author name.
            cardData.setAuthorModel(new MemberModel());
            this.picPath = data;
            getCard(templateId, cardData);
        } else if (TextUtils.isEmpty(cardData.getPath())) {
            cardData.setPath(data);
            this.picPath = data;
            getCard(templateId, cardData);
        }
    }

    @Override
    public void showProgress(boolean show) {
        if (dialog == null) {
            dialog = new LoadingDialog(this);
        }
        if (show) {
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }

    public void showData(CardDataNew data) {
        // Returns early once the activity is finishing, so no image load targets a closing screen.
        if (isFinishing()) {
            return;
        }
        ImageLoader.loadImage(data.getUrl(), ivPic);
    }

    /**
     * Requires data to be non-null. Without an author model no author is sent. The other fields
     * go to the presenter as they are and may be null.
     */
    private void getCard(int templateId, ImagePreview data) {
        String author = data.getAuthorModel() != null ? data.getAuthorModel().getMember_nickname() : null;
        // The arguments in order are template id, picture path, open id, open var, title, remark,
        // QR text and author name. For example, after a text edit this sends template 0 with the
        // current path and the new remark.
        presenter.getNetCard(templateId, data.getPath(), data.getOpenId(), data.getOpenVar(), data.getTitle(), data.getRemark(), data.getShareErCodeText(), author);
    }
}
