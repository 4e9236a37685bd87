/*
 * Lets the user pick a card background, crop the card photo for a portrait or a landscape page,
 * then preview, save or share the rendered card. Start-up reads an ImagePreview from the intent
 * and asks CardPresenter for the background types. showData then builds the snapping two-page
 * pager and the type tabs, and only after that wires the buttons. The page index selectePager, set
 * when a swipe settles, decides which per-page photo path is cropped, previewed, saved or shared,
 * and a crop result replaces the path of the page that is showing. Saving and sharing first render
 * the showing page to an image through CardSaveUtil, then use the path it reports.
 */
package cn.zenribex.clzg.ui.picture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.CardGuanDuAdapter;
import cn.zenribex.clzg.adapter.holder.CardGuanduPicViewPagerAdapter;
import cn.zenribex.clzg.adapter.holder.CardPicAdapter;
import cn.zenribex.clzg.model.CardTypeModel;
import cn.zenribex.clzg.model.OnlinePicModel;
import cn.zenribex.clzg.model.preview.ImagePreview;
import cn.zenribex.clzg.presenter.CardPresenter;
import cn.zenribex.clzg.ui.ClzgShareDialog;
import cn.zenribex.clzg.ui.forum.PostShareUserActivity;
import cn.zenribex.clzg.utils.CardSaveUtil;
import cn.zenribex.clzg.utils.GetImageCaceUtil;
import cn.zenribex.common.IBaseView;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.dialog.LoadingDialog;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.widget.WrapperRecyclerView;
import cn.zenribex.im.model.MemberModel;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the card adapter's SetPic callback, which reaches makeCard, and as the presenter's
 * view, whose progress calls drive the loading dialog.
 */
public class CardGuanduActivity extends BaseActivity implements CardPicAdapter.SetPic, IBaseView {

    /**
     * The card passed in by newIntent. Before each preview its path is rewritten to the showing
     * page's photo, and its author, when present, is handed to the card renderer.
     */
    private ImagePreview cardData;
    /**
     * Extra key shared by newIntent and initView.
     */
    private static final String CARD_DATA = "card_data";
    private CardPresenter presenter;
    private WrapperRecyclerView picPager;
    private TextView tvPreview;
    private WrapperRecyclerView tagList;
    private String picContent;
    /**
     * Photo path handed to the crop screen. It starts as the card's own path and is replaced by
     * makeCard with the showing page's path.
     */
    private String picPath;
    private ImageView picView;
    /**
     * Current photo path for page 0, page 1 and any other index. Each one is replaced by the crop
     * result taken while its page was showing; the scroll listener only ever sets index 0 or 1.
     */
    private String shareCardPathOne, shareCardPathTwo, shareCardPathThree;
    private View viewNow;
    /**
     * Image path being shared. It starts as the page photo and becomes the path CardSaveUtil
     * reports once the card is rendered; share reads it at that moment.
     */
    private String cardSharPath;
    private CardGuanDuAdapter tagAdapter;
    private LinearLayout llDownload, llCailong, llCircleFriend, llWeixFriend, llQQFriend;
    private LoadingDialog dialog;
    /**
     * Index of the page shown: 0 is portrait and 1 is landscape, as the preview branches use them.
     * It starts at 0 to match the pager's first page.
     */
    private int selectePager = 0;
    private LinearLayout mLayout;
    /**
     * Index into cardTypeModelList of the tab last tapped. Its initial value of 0 matches the
     * first tab, which showData marks selected.
     */
    private int nowTpye;//选中是哪一个
    private List<CardTypeModel> cardTypeModelList;
    private CardPicAdapter mAdapter;
    private CardGuanduPicViewPagerAdapter myAdapter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_guandu);
        initView();
    }

    /**
     * initView reads this extra back with getSerializableExtra and uses it without a null check,
     * so every launch must carry it under CARD_DATA.
     */
    public static Intent newIntent(final Context context, final ImagePreview cardData) {
        final Intent itt = new Intent(context, CardGuanduActivity.class);
        itt.putExtra(CARD_DATA, cardData);
        return itt;
    }

    @Override
    protected void initView() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mLayout = (LinearLayout) findViewById(R.id.ll);
        tvPreview = (TextView) findViewById(R.id.tv_preview);
        cardData = (ImagePreview) getIntent().getSerializableExtra(CARD_DATA);
        picPath = cardData.getPath();
        picContent = cardData.getRemark();
        // All three page paths start as the incoming path, so a page that was never cropped
        // previews, saves and shares the original photo.
        shareCardPathOne = picPath;
        shareCardPathTwo = picPath;
        shareCardPathThree = picPath;
        picPager = (WrapperRecyclerView) findViewById(R.id.vp_pic);
        llDownload = (LinearLayout) findViewById(R.id.ll_save_album);
        llCailong = (LinearLayout) findViewById(R.id.ll_share_cl);
        llCircleFriend = (LinearLayout) findViewById(R.id.ll_share_c_friend);
        llWeixFriend = (LinearLayout) findViewById(R.id.ll_share_wx_friend);
        llQQFriend = (LinearLayout) findViewById(R.id.ll_qq_friend);
        tagList = (WrapperRecyclerView) findViewById(R.id.rv_tag);
        presenter = new CardPresenter(this);
        // Listeners are attached only in setViews, which runs from showData, so the buttons do
        // nothing until the background list has been shown.
        presenter.getCardBgList();
    }

    /**
     * Runs once from showData. cardTypeModelList and mAdapter must already exist, because the
     * preview and scroll handlers use them.
     */
    private void setViews() {
        // Each button renders the showing page through saveCard with a type: 0 saves to the album,
        // 1 posts in-app, 2 shares to WeChat Moments, 3 to a WeChat friend and 4 to QQ.
        llDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                saveCard(0);
            }
        });
        llCailong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                saveCard(1);
            }
        });
        llCircleFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                saveCard(2);
            }
        });
        llWeixFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                saveCard(3);
            }
        });
        llQQFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                saveCard(4);
            }
        });

        /**
         * 预览
         */
        tvPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                String previewPath = "";
                // Page 0 previews with the portrait background of the selected tab and page 1 with
                // the landscape one. Any other index would pass an empty background path and leave
                // the card path unchanged.
                if (selectePager == 0) {
                    previewPath = cardTypeModelList.get(nowTpye).getList().getPortrait();//竖
                    cardData.setPath(shareCardPathOne);
                } else if (selectePager == 1) {
                    cardData.setPath(shareCardPathTwo);
                    previewPath = cardTypeModelList.get(nowTpye).getList().getLand();//横
                }
                startActivity(PreViewCardActivity.newIntent(CardGuanduActivity.this, cardData, selectePager, 1, previewPath));
            }
        });

        //viewpager实现选择背景图
        picPager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Horizontal delta of the latest scroll frame. It is read when scrolling stops, to
            // tell which way the swipe ended.
            int myX = 0;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Only the sign of the last frame's dx counts. A final leftward move, such as
                    // dx = -12, settles on page 0; anything else, zero included, settles on page
                    // 1, so the pager is treated as exactly two pages.
                    if (myX < 0) {
                        selectePager = 0;
                        mAdapter.setPicPaths(shareCardPathOne);
                    } else {
                        selectePager = 1;
                        mAdapter.setPicPaths(shareCardPathTwo);
                    }
                    // The adapter receives the page's current photo path before the refresh, so a
                    // photo cropped earlier shows on the page just settled on.
                    mAdapter.notifyItemChanged(selectePager);// 直接刷新，局部刷新
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                myX = dx;
            }
        });

    }

    @Override
    public void makeCard(int poi, int selectPoi, ImageView view) {
        // Kept so that onActivityResult can load the cropped image into this same view.
        picView = view;
        if (selectePager == 0) {
            picPath = shareCardPathOne;
        } else if (selectePager == 1) {
            picPath = shareCardPathTwo;
        } else {
            picPath = shareCardPathThree;
        }
        File file = new File(picPath);
        if (file.exists()) {
            picPath = file.getPath();
        }
        startMake();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is read as a crop, since requestCode is not checked. A cancelled crop
        // leaves every path as it was.
        if (resultCode != Activity.RESULT_OK) return;
        Uri resultUri = UCrop.getOutput(data);
        if (resultUri != null) {
            ImageLoader.loadNotCacheImage(resultUri.getPath(), picView);
            // The new path goes to whichever page is showing when the crop returns, so that page
            // must not change while the crop screen is open.
            if (selectePager == 0) {
                shareCardPathOne = resultUri.getPath();
            } else if (selectePager == 1) {
                shareCardPathTwo = resultUri.getPath();
            } else {
                shareCardPathThree = resultUri.getPath();
            }
        }
    }

    private void saveCard(final int type) {
        // Takes the pager view at the adapter position of the showing page. If the view is
        // missing, null is passed on to the bitmap conversion.
        viewNow = picPager.getLayoutManager().findViewByPosition(selectePager);//模拟直接获取paper里面的view
        if (viewNow != null) {
            viewNow = viewNow.findViewById(R.id.fl_bg);
        }
        // For an index other than 0, 1 or 2, cardSharPath keeps whatever value it held before.
        if (selectePager == 0) {
            cardSharPath = shareCardPathOne;
        } else if (selectePager == 1) {
            cardSharPath = shareCardPathTwo;
        } else if (selectePager == 2) {
            cardSharPath = shareCardPathThree;
        }
        final CardSaveUtil util = new CardSaveUtil(this);
        // Only the album button asks CardSaveUtil to keep the file. The share types still render
        // the card to get the image they share.
        if (type == 0) {
            util.setSave(true);
        }

        // The renderer gets the card's author when one is set, otherwise the signed-in member from
        // MemberModel.getInstance().
        if (cardData.getAuthorModel() != null) {
            util.setData(cardData.getAuthorModel(), cardSharPath);
        } else {
            util.setData(MemberModel.getInstance(), cardSharPath);
        }
        final ClzgShareDialog.ShareModel mShareModel = new ClzgShareDialog.ShareModel();//这个是用作分享
        mShareModel.setMember(MemberModel.getInstance());
        // Runs once CardSaveUtil has made the card image. The share path is swapped for the
        // rendered file's path before any share, and type 0 stops there.
        util.setCard(new CardSaveUtil.MakeCardOk() {
            @Override
            public void setCard() {
                cardSharPath = util.getSharePath();
                mShareModel.setImageUrl(cardSharPath);//把分享都放进拉起分享的页面
                if (type == 1) {
                    startActivity(PostShareUserActivity.newInstance(CardGuanduActivity.this, mShareModel, true));
                } else if (type == 2) {
                    share(WechatMoments.NAME);
                } else if (type == 3) {
                    share(Wechat.NAME);
                } else if (type == 4) {
                    share(QQ.NAME);
                }

            }
        });
        util.viewConversionBitmap(viewNow);//更改view为图像,保存图片到本地
    }

    /**
     * 分享
     */
    private void share(final String share_media) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setImagePath(cardSharPath);
        Platform qzone = ShareSDK.getPlatform(share_media);
        qzone.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(final Platform platform, final int i, final HashMap<String, Object> hashMap) {
            }

            @Override
            public void onError(final Platform platform, final int i, final Throwable throwable) {
            }

            @Override
            public void onCancel(final Platform platform, final int i) {

            }
        });
        // 执行图片分享
        qzone.share(sp);
    }

    /**
     * Opens UCrop on the cached copy of picPath when GetImageCaceUtil returns one, otherwise on
     * picPath itself. Page 0 crops at 9:16 into cardOne.jpg and any other page at 16:9 into
     * cardTwo.jpg in the cache directory, so each new crop of a page overwrites its last one. The
     * result is capped at 1920 by 1080, saved as JPEG at quality 80, and arrives in
     * onActivityResult.
     */
    private void startMake() {
        final GetImageCaceUtil util = new GetImageCaceUtil(this);
        String path = util.getCace(picPath) == null ? picPath : util.getCace(picPath);
        Uri sourceUri = Uri.fromFile(new File(path));
        String name;
        if (selectePager == 0) {
            name = "cardOne.jpg";
        } else {
            name = "cardTwo.jpg";
        }
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), name));
        UCrop.Options options = new UCrop.Options();
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        options.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        if (selectePager == 0) {
            options.withAspectRatio(9, 16);
        } else {
            options.withAspectRatio(16, 9);
        }
        options.withMaxResultSize(1920, 1080);
        options.setHideBottomControls(true);
        options.setShowCropGrid(true);
        options.setCropGridColumnCount(0);
        options.setCropGridRowCount(0);
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(80);
        UCrop.of(sourceUri, destinationUri)
                .withOptions(options)
                .start(this, UCrop.REQUEST_CROP);
    }

    /**
     * true shows and false dismisses a single LoadingDialog, created on first use and reused on
     * later calls.
     */
    @Override
    public void showProgress(final boolean pullToRefresh) {
        if (dialog == null) {
            dialog = new LoadingDialog(this);
        }
        if (pullToRefresh) {
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }

    /**
     * Builds the screen from the background types: the pager, then the tab row, then the button
     * listeners. The photo pager is a horizontal RecyclerView with a PagerSnapHelper, so it always
     * stops on a whole page.
     */
    public void showData(final List<CardTypeModel> data) {
        cardTypeModelList = data;
        mAdapter = new CardPicAdapter(this, cardTypeModelList, picPath, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        picPager.setLayoutManager(layoutManager);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(picPager);
        picPager.setAdapter(mAdapter);
        // Touches on the surrounding layout are forwarded to the pager, so swipes outside its
        // bounds still turn pages. The pager's return value tells Android whether it used the
        // touch.
        mLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return picPager.dispatchTouchEvent(event);
            }
        });
        tagList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        List<OnlinePicModel.PicTitle> picTitles = new ArrayList<>();
        // One tab per type, named after it. Only the first is marked selected, matching nowTpye's
        // start at 0.
        for (int i = 0; i < data.size(); i++) {
            OnlinePicModel.PicTitle mPicTitle = new OnlinePicModel.PicTitle();
            mPicTitle.setName(data.get(i).getName());
            if (i == 0) {
                mPicTitle.setSelector(true);
            }
            picTitles.add(mPicTitle);
        }
        tagAdapter = new CardGuanDuAdapter(this, picTitles);
        tagAdapter.setOnclicTitle(new CardGuanDuAdapter.OnclickTitle() {
            @Override
            public void onTitle(int posi) {
                mAdapter.setOnclicType(posi);
                mAdapter.notifyItemChanged(selectePager);
                nowTpye = posi;
            }
        });
        tagList.setAdapter(tagAdapter);

        // Wired last, once cardTypeModelList and mAdapter exist.
        setViews();
    }
}
