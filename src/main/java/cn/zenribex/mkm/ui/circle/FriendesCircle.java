/*
 * Shows a scrolling feed of circle posts held in dataList and drawn by CircleAdapter, with a
 * header row for the cover image. It also handles posting, replying, liking, deleting, collecting
 * and sharing. Taps from the adapter and the dialogs go to FriendCirclePresenter, and the
 * FriendCircleManager methods overridden here change dataList and then notify the adapter.
 * list_status_type records which kind of request was last sent, so showFriendCircle knows whether
 * to prepend, append or replace. Picture and video flows run through startActivityForResult
 * request codes that onActivityResult handles, and photoPath survives activity recreation through
 * the saved state.
 */
package cn.zenribex.mkm.ui.circle;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.common.utils.SetFaceTextUtils;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.im.model.SystemMessageModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.common.util.FileUtil;
import cn.zenribex.mkm.common.util.GotoShare;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.mkm.common.util.SystemVersion;
import cn.zenribex.common.widget.refresh.MyPtrHandler;
import cn.zenribex.common.widget.refresh.MyPtrRefresher;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;
import cn.zenribex.mkm.common.widget.dialog.CollectDialog;
import cn.zenribex.mkm.common.widget.dialog.CollectaddCopyDialog;
import cn.zenribex.mkm.common.widget.dialog.ConfirmDialog;
import cn.zenribex.mkm.common.widget.dialog.ConfirmDialogListener;
import cn.zenribex.mkm.common.widget.dialog.DelDialog;
import cn.zenribex.mkm.common.widget.dialog.ReplyDialog;
import cn.zenribex.mkm.common.widget.dialog.SelectFriendesDialog;
import cn.zenribex.mkm.common.widget.dialog.SelectPhotoDialog;
import cn.zenribex.mkm.common.widget.dialog.VideoInputDialog;
import cn.zenribex.mkm.common.widget.listener.CircleCollectListener;
import cn.zenribex.mkm.common.widget.listener.CircleCollectListeneraddCopy;
import cn.zenribex.mkm.common.widget.listener.CircleReplyListener;
import cn.zenribex.mkm.common.widget.listener.DelDialogListener;
import cn.zenribex.mkm.common.widget.listener.ReplyResultListener;
import cn.zenribex.mkm.common.widget.listener.SelectPhotoListener;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.model.CircleModel;
import cn.zenribex.mkm.model.LIST_STATUS_TYPE;
import cn.zenribex.mkm.model.ShareMessageData;
import cn.zenribex.mkm.model.datasources.MemberData;
import cn.zenribex.mkm.model.datasources.SystemData;
import cn.zenribex.mkm.ui.PersonalSpaceActivity;
import cn.zenribex.mkm.ui.adapter.CircleAdapter;
import cn.zenribex.mkm.ui.adapter.holder.CircleHeadViewHolder;
import cn.zenribex.mkm.ui.manager.FriendCircleManager;
import cn.zenribex.mkm.ui.presenter.FriendCirclePresenter;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class FriendesCircle extends BaseActivity implements SelectPhotoListener, FriendCircleManager {
    /**
     * Request code sent with the camera and audio permission requests in requestVideo.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 100;
    @BindView(R.id.ttb_circle)
    TemplateTitleBar ttbCircle;
    @BindView(R.id.rv_circle)
    RecyclerView rvCircle;

    @BindView(R.id.m_ptrframe)
    PtrClassicFrameLayout m_ptrframe;

    /**
     * Posts in display order, newest at index 0. The adapter is built over this list, so each
     * change made here is followed by a notify call. Some callbacks get adapter positions, which
     * are one more than dataList indexes because of the header row. Others get dataList indexes
     * directly.
     */
    private List<CircleModel> dataList;
    @BindView(R.id.ll_friend_circle)
    LinearLayout llFriendCircle;
    private CircleAdapter adapter;
    private Context mContext;
    private Dialog loading;
    /**
     * Set before each request so that showFriendCircle can tell a pull refresh (prepend) from a
     * load-more (append) or the first load (replace).
     */
    private LIST_STATUS_TYPE list_status_type;

    private LinearLayoutManager layoutManager;
    /**
     * Passed to the multi-image picker as its preselection. Only bindView assigns it; the lists
     * read in onActivityResult are locals.
     */
    private ArrayList<String> photoes;
    /**
     * The reply dialog shown most recently. It is kept so the layout listener in bindView can
     * dismiss it when the soft keyboard closes.
     */
    private ReplyDialog replyDialog;
    /**
     * Gate for load-more. The scroll listener clears it when it sends a request, and
     * showFriendCircle sets it again only when a non-empty page arrives. So a second load-more is
     * not sent while one is pending.
     */
    private boolean isLoadingMore = true;
    private DelDialog delDialog;

    FriendCirclePresenter friendCirclePresenter;

    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0;//软件盘弹起后所占高度阀值

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target path when the activity is recreated while the camera app is
        // in front, so the result for request 61 or 71 can still find the file.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photo_path");
        }
        setContentView(R.layout.activity_friendes_circle);
        ButterKnife.bind(this);
        mContext = this;
        // The activity is handed to the presenter both as the first argument and as the
        // FriendCircleManager whose overridden methods below update the feed.
        friendCirclePresenter = new FriendCirclePresenter(this, this);
        loading = new LoadingDialog(this);
        initRefreshUI();
    }

    public void initRefreshUI() {
        // The refresh starts on release, because setPullToRefresh is false, once the header is
        // pulled past 1.2 times its height. The header stays visible while loading and closes over
        // 1000 ms.
        m_ptrframe.setResistance(1.7f);
        m_ptrframe.setRatioOfHeaderHeightToRefresh(1.2f);
        m_ptrframe.setDurationToClose(200);
        m_ptrframe.setDurationToCloseHeader(1000);
        m_ptrframe.setPullToRefresh(false);
        m_ptrframe.setKeepHeaderWhenRefresh(true);

        list_status_type = LIST_STATUS_TYPE.Default;
        MyPtrRefresher header = new MyPtrRefresher(mContext);
        m_ptrframe.setHeaderView(header);
        m_ptrframe.addPtrUIHandler(new MyPtrHandler(mContext, m_ptrframe));
        m_ptrframe.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh uses the mid of the top post as its anchor. With no posts there is no
                // anchor, so the header is closed at once and nothing is requested.
                if (dataList != null && dataList.size() > 0) {
                    list_status_type = LIST_STATUS_TYPE.Refersh;
                    friendCirclePresenter.refershData(dataList.get(0).getMid());
                } else {
                    frame.refreshComplete();
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is allowed only when the list content is scrolled to its very top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    @Override
    public void bindView() {
        // Creates the list and the adapter that every FriendCircleManager callback below works on.
        // Presenter callbacks that arrive before this point would find dataList and adapter still
        // null.
        dataList = new ArrayList<>();
        photoes = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);
        rvCircle.setLayoutManager(layoutManager);
        adapter = new CircleAdapter(this, dataList);
        rvCircle.setAdapter(adapter);
        // A tap opens the picker dialog with its video option shown and this activity as listener.
        // The choice then lands in onClickPhotograph, onClickSelectPhoto or onClickVideo further
        // down.
        ttbCircle.setSelectPhotoListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectPhotoDialog selectPhotoDialog = new SelectPhotoDialog();
                selectPhotoDialog.setVideoVisibility(true);
                selectPhotoDialog.setSelectPhotoListener(FriendesCircle.this);
                selectPhotoDialog.show(getFragmentManager(), "select_photo");
            }
        });
        // A long press opens the image post screen with m_show_type 300 and no image list, under
        // request code 4. A circle it returns is added at the top through addCircle.
        ttbCircle.setSelectPhotoLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Intent intent = new Intent(FriendesCircle.this, FriendCircleImage.class);
                intent.putExtra("m_show_type", 300);
                startActivityForResult(intent, 4);
                return false;
            }
        });
        adapter.setCircleReplyListener(new CircleReplyListener() {
            @Override
            public void replyFriend(int groupPosition, int position, String mid, String cid,
                                    String replyMemberId, String replyMemberNickName) {
                // Tapping your own comment offers to delete it. Tapping someone else's comment
                // opens a reply addressed to that member.
                if (MemberModel.getInstance().getMember_id().equals(replyMemberId)) {
                    delDialog = new DelDialog();
                    delDialog.setDelDialogListener(new DelDialogListener() {
                        @Override
                        public void OnClickDelListener() {
                            // groupPosition goes to the presenter unchanged. The delReply callback
                            // below reads dataList at groupPosition - 1.
                            friendCirclePresenter.delReply(cid, groupPosition, position);
                            delDialog.dismiss();
                        }
                    });
                    delDialog.show(getSupportFragmentManager(), "del_dialog");
                } else {
                    replyDialog = new ReplyDialog();
                    Bundle args = new Bundle();
                    args.putString("mid", mid);
                    args.putString("cid", cid);
                    args.putString("nickname", replyMemberNickName);
                    replyDialog.setArguments(args);
                    replyDialog.setReplyResultListener(new ReplyResultListener() {
                        @Override
                        public void reply(CircleModel.CommentBean commentBean) {
                            // The loading dialog shown here is dismissed by refreshReply.
                            loading.show();
                            // groupPosition is turned into a dataList index here by subtracting
                            // one for the header. replyCircle below passes its position unchanged.
                            friendCirclePresenter.reply(groupPosition - 1, commentBean);
                        }
                    });
                    replyDialog.show(getSupportFragmentManager(), "reply_dialog");
                }
            }


            @Override
            public void replyCircle(final int position, String mid, String circle_nickname) {
                replyDialog = new ReplyDialog();
                Bundle args = new Bundle();
                args.putString("mid", mid);
                replyDialog.setArguments(args);
                replyDialog.setReplyResultListener(new ReplyResultListener() {
                    @Override
                    public void reply(CircleModel.CommentBean commentBean) {
                        loading.show();
                        friendCirclePresenter.reply(position, commentBean);
                    }
                });
                replyDialog.show(getSupportFragmentManager(), "reply_dialog");
            }

            @Override
            public void zanCircle(int groupPosition, String cid, String chilPostion, boolean isZan) {
                // The like or unlike goes straight to the presenter; the feed is changed only
                // later by addZan or delZan.
                friendCirclePresenter.submitZan(groupPosition, cid, chilPostion, isZan);
            }


            @Override
            public void showSelectPhoto(CircleHeadViewHolder holder) {
                SelectPhotoDialog selectPhotoDialog = new SelectPhotoDialog();
                selectPhotoDialog.setVideoVisibility(false);
                selectPhotoDialog.setSelectPhotoListener(new SelectPhotoListener() {
                    @Override
                    public void onClickPhotograph() {
                        try {
                            // mkdir creates only the last directory level. An empty file named by
                            // FileUtil is created first so the camera has a concrete target.
                            // photoPath is stored on the activity so onActivityResult and
                            // onSaveInstanceState can reach it.
                            File path = new File(GlobalData.ACCOUNT_DIR);
                            if (!path.exists()) {
                                path.mkdir();
                            }
                            photoPath = GlobalData.ACCOUNT_DIR + "/" + FileUtil.getPhotoFileName();
                            File file = new File(photoPath);
                            if (!file.exists()) {
                                file.createNewFile();
                            }
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                  /*设置系统相机拍照后的输出路径
                                  创建file对象，用于存储拍照后的图片 */
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            if (SystemVersion.getSDKVersionNumber() < 24) {
                                fileUri = Uri.fromFile(file);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                            } else {
                                fileUri = FileProvider.getUriForFile(FriendesCircle.this, "cn.zenribex.mkm.provider", file);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                            }
                            startActivityForResult(intent, 71);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onClickSelectPhoto() {
                        MultiImageSelector.create(FriendesCircle.this)
                                .showCamera(false) // 是否显示相机
                                .single()
                                .start(FriendesCircle.this, 62);
                    }

                    @Override
                    public void onClickVideo() {
                    }
                });
                selectPhotoDialog.show(getFragmentManager(), "selectPhotoDialog");
            }

            @Override
            public void showFriend(boolean isIdentified, String username, String member_id, String nickName) {
                // Identified members open the personal space and others open the album. type is 0
                // when the member is the signed-in user and 1 otherwise.
                Intent intent;
                if (isIdentified) {
                    intent = new Intent(FriendesCircle.this, PersonalSpaceActivity.class);
                } else {
                    intent = new Intent(FriendesCircle.this, AlbumActivity.class);
                }
                intent.putExtra("member_id", member_id);
                intent.putExtra("member_name", nickName);
                intent.putExtra("type", MemberModel.getInstance().getMember_id().equals(member_id) ? 0 : 1);
                startActivity(intent);
            }

            @Override
            public void delCircle(final int position, final String mid) {
                // The post is deleted only after confirmation. The listener is attached just after
                // show, before the user can click.
                final ConfirmDialog confirmDialog = new ConfirmDialog();
                Bundle bundle = new Bundle();
                bundle.putString("content", "确定删除该条朋友圈？");
                confirmDialog.setArguments(bundle);
                confirmDialog.show(getSupportFragmentManager(), "friend_circle_del_dialog");
                confirmDialog.setDelDialogListener(new ConfirmDialogListener() {
                    @Override
                    public void onConfrimDialog() {
                        confirmDialog.dismiss();
                        friendCirclePresenter.delCircle(mid, position);
                    }

                    @Override
                    public void onCancelDialog() {
                        confirmDialog.dismiss();
                    }
                });
            }

            @Override
            public void clickMessage(String mid, String member_id) {
                // Opening the message list first deletes stored "pyq" system messages and resets
                // the global unread count, and then starts CircleMessage with status "0".
                SystemData.getInstance().delSystemByType("pyq");
                GlobalData.Friend_Circle_Message_Num = 0;
                Intent intent = new Intent(FriendesCircle.this, CircleMessage.class);
                intent.putExtra("status", "0");
                startActivity(intent);
            }

            @Override
            public void retryCircle(final int position, CircleModel circle) {
                // position is used here as a dataList index. The entry is marked as uploading and
                // redrawn before the retry is sent.
                dataList.get(position).setIs_upload(true);
                adapter.notifyDataSetChanged();
                friendCirclePresenter.retryCircle(circle);
            }

            @Override
            public void collectText(String member_id, String content) {
                // Text dialog with three actions: collect through the presenter, share through
                // GotoShare, or copy to the clipboard.
                CollectaddCopyDialog collectaddCopyDialog = new CollectaddCopyDialog();
                collectaddCopyDialog.setCollectListener(new CircleCollectListeneraddCopy() {
                    @Override
                    public void onCollect() {
                        friendCirclePresenter.collectText(member_id, content);
                        collectaddCopyDialog.dismiss();
                    }

                    @Override
                    public void onShaer() {
                        new GotoShare(FriendesCircle.this, content, collectaddCopyDialog).onShaerText();
                    }

                    @Override
                    public void onCopy() {
                        //复制文本
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        String pasTxt = content;
                        try {
                            if (content.contains("\\u")) {
                                pasTxt = SetFaceTextUtils.unicode2String(content);
                            }
                        } catch (Exception e) {
                            pasTxt = SetFaceTextUtils.unicode2String2(content);
                            e.printStackTrace();
                        }
                        cm.setText(pasTxt);
                        collectaddCopyDialog.dismiss();
                    }
                });
                collectaddCopyDialog.show(getFragmentManager(), "collect");
            }

            @Override
            public void collectImg(String member_id, final String img_url) {
                CollectDialog collectDialog = new CollectDialog();
                collectDialog.setCollectListener(new CircleCollectListener() {
                    @Override
                    public void onCollect() {
                        friendCirclePresenter.collectImg(member_id, img_url);
                        collectDialog.dismiss();
                    }

                    @Override
                    public void onShaer() {
                        collectDialog.dismiss();
                        // The image is fetched as a file through xUtils. A cached file arrives at
                        // onCache, and a downloaded one goes through onSuccess, which calls
                        // onCache, so both follow the same share path.
                        ImageOptions imageOptions = new ImageOptions.Builder().build();
                        loading.show();
                        Callback.CacheCallback<File> cacheCallback = new Callback.CacheCallback<File>() {
                            @Override
                            public boolean onCache(final File result) {
                                SelectFriendesDialog sd = new SelectFriendesDialog();
                                ShareMessageData smd = new ShareMessageData();
                                smd.setType(2);
                                if (result.exists()) {
                                    String dbString = GlobalData.ACCOUNT_DIR;
                                    // The path is ACCOUNT_DIR followed directly by the file name.
                                    // The copy is made before the share message points its url at
                                    // that local path with type 2.
                                    GotoShare.Copy(result, dbString + result.getName());
                                    smd.setUrl(dbString + result.getName()); //url 地址为 本地图片地址
                                    System.out.println("图片缓存：" + result.getPath() + result.getName());
                                    sd.setShareMessage(smd);
                                    sd.show(getFragmentManager(), "share");
                                }
                                // The loading dialog is dismissed whether or not the file exists.
                                // Returning true tells xUtils that the cached result is accepted.
                                loading.dismiss();
                                return true;
                            }

                            @Override
                            public void onSuccess(File file) {
                                Log.i("wewwe?", file.getName());
                                onCache(file);
                            }

                            @Override
                            public void onError(Throwable throwable, boolean b) {
                                System.out.println("获取图片地址" + throwable);
                                // A failed fetch hides the loading dialog and shows a retry toast
                                // instead of the share dialog.
                                loading.dismiss();
                                ToastUtils.showToast(getApplicationContext(), "图片获取失败，请重试");
                            }

                            @Override
                            public void onCancelled(CancelledException e) {
                                System.out.println("获取图片地址 onCancelled" + e);
                            }

                            @Override
                            public void onFinished() {

                            }
                        };
                        x.image()
                                .loadFile(img_url, imageOptions, cacheCallback);
                    }
                });
                collectDialog.show(getFragmentManager(), "collect");
            }

            @Override
            public void collectVideo(String member_id, final String img_url, final String video_url) {
                // Collecting a video sends both the thumbnail URL and the video URL; sharing
                // passes only the video URL.
                CollectDialog collectDialog = new CollectDialog();
                collectDialog.setCollectListener(new CircleCollectListener() {
                    @Override
                    public void onCollect() {
                        friendCirclePresenter.collectVideo(member_id, img_url, video_url);
                        collectDialog.dismiss();

                    }

                    @Override
                    public void onShaer() {
                        new GotoShare(FriendesCircle.this, video_url, collectDialog).onShaerVideo();
                    }
                });
                collectDialog.show(getFragmentManager(), "collect");
            }

            @Override
            public void collectVoice(String member_id, String voice_url) {
                CollectDialog collectDialog = new CollectDialog();
                // For voice items only collecting does anything; the share action is empty.
                collectDialog.setCollectListener(new CircleCollectListener() {
                    @Override
                    public void onCollect() {
                        friendCirclePresenter.collectVoice(member_id, voice_url);
                        collectDialog.dismiss();
                    }

                    @Override
                    public void onShaer() {

                    }
                });
                collectDialog.show(getFragmentManager(), "collect");
            }

            @Override
            public void collectURL(String member_id, String web_img_url, String web_title, final String web_url_content) {
                CollectDialog collectDialog = new CollectDialog();
                // Collecting a link sends its image, title and content URL; sharing passes the
                // same three to GotoShare.
                collectDialog.setCollectListener(new CircleCollectListener() {
                    @Override
                    public void onCollect() {
                        friendCirclePresenter.collectURL(member_id, web_img_url, web_title, web_url_content);
                        collectDialog.dismiss();
                    }

                    @Override
                    public void onShaer() {
                        new GotoShare(FriendesCircle.this, web_url_content, web_img_url, web_title, collectDialog).onShareUrl();
                    }
                });
                collectDialog.show(getFragmentManager(), "collect");
            }
        });

        rvCircle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Load-more fires when the last visible adapter position is within the last two
                // items and the list is moving down. For example, with 12 items (header plus 11
                // posts) it fires once position 10 or 11 shows. The anchor is the mid of the last
                // post. With dataList empty the mode is still set to LoadMore, but nothing is
                // sent.
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                if (lastVisibleItem >= layoutManager.getItemCount() - 2) {
                    if (dy > 0) {
                        if (isLoadingMore) {
                            list_status_type = LIST_STATUS_TYPE.LoadMore;
                            if (dataList != null && dataList.size() > 0) {
                                isLoadingMore = false;
                                friendCirclePresenter.loadMoreData(dataList.get(dataList.size() - 1).getMid());
                            }
                        }
                    }
                }
            }
        });
        // Height in pixels, from the deprecated Display.getHeight.
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();//获取屏幕高度
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3
        // For example, a 1920 px screen gives keyHeight 640. A layout whose bottom moves from 1100
        // to 1800 grows by 700, which exceeds 640, so the reply dialog is dismissed.
        llFriendCircle.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // 布局底部上移超过阈值时视为软键盘关闭，随之关闭回复框
                if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
                    if (replyDialog != null) {
                        replyDialog.dismiss();
                    }
                }
            }
        });
    }

    @Override
    public void showFriendCircle(List<CircleModel> circleModels) {
        // An empty result changes nothing. isLoadingMore then stays false, so scrolling no longer
        // triggers another load. A refresh header is closed whether or not the page is empty.
        if (list_status_type == LIST_STATUS_TYPE.Refersh) {
            m_ptrframe.refreshComplete();
        }
        if (circleModels.size() > 0) {
            // Example: with posts B and C shown, a refresh returning A gives A, B, C. A load-more
            // returning D gives B, C, D. Any other mode replaces the list outright.
            if (list_status_type == LIST_STATUS_TYPE.Refersh) {
                dataList.addAll(0, circleModels);
            } else if (list_status_type == LIST_STATUS_TYPE.LoadMore) {
                dataList.addAll(circleModels);
            } else {
                dataList.clear();
                dataList.addAll(circleModels);
            }
            adapter.notifyDataSetChanged();
            isLoadingMore = true;
        }
    }


    @Override
    public void delCircle(int position) {
        // position is an adapter position, and the guard rejects 0 (the header row) and negatives.
        // Position 3, for example, removes dataList index 2 and notifies item 3.
        if (position - 1 > -1) {
            dataList.remove(position - 1);
            adapter.notifyItemRemoved(position);
        }
    }


    @Override
    public void delCircle(String mid) {
        int postion = getPositionByMid(mid);
        // getPositionByMid returns a dataList index, or -1; delCircle(int) takes the adapter
        // position, one more. A -1 gives 0, which the guard ignores.
        delCircle(postion + 1);
    }

    @Override
    public void refreshSendCircle(CircleModel circleModel) {
        // Entries are matched with CircleModel.equals, not by mid as refreshCircle does.
        int postion = -1;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).equals(circleModel)) {
                postion = i;
                break;
            }
        }
        if (postion != -1) {
            // The match is replaced in place. An unmatched model is inserted at the top as a new
            // entry instead.
            dataList.set(postion, circleModel);
            adapter.notifyDataSetChanged();
        } else {
            dataList.add(0, circleModel);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void refreshCircle(CircleModel circleModel) {
        int postion = getPositionByMid(circleModel.getMid());
        // The entry at that dataList index is replaced. Nothing changes when the mid is not
        // present in dataList.
        if (postion != -1) {
            dataList.set(postion, circleModel);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void delReply(int groupPosition, int position) {
        try {
            // groupPosition - 1 turns the adapter position into a dataList index. An out-of-range
            // index or a null comment list throws, and the catch leaves the list unchanged.
            dataList.get(groupPosition - 1).getComment().remove(position);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addReply(int position, CircleModel.CommentBean comment) {
        try {
            // position is used as a dataList index directly. If the post has no comment list yet,
            // the comment is not added.
            if (dataList.get(position).getComment() != null) {
                dataList.get(position).getComment().add(comment);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addCircle(CircleModel circleModel) {
        // The upload's refresh (refreshSendCircle) may have put the new post at the top already.
        if (dataList.indexOf(circleModel) == -1) {
            dataList.add(0, circleModel);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMessage(SystemMessageModel systemMessageModel) {
        if (systemMessageModel != null) {
            // Only the header row at position 0 is redrawn, which is where the new-message entry
            // is shown.
            adapter.notifyItemChanged(0);
        }
    }

    @Override
    public void addReply(CircleModel.CommentBean commentBean) {
        // Finds the post by the mid carried in the comment, so the comment's own position is not
        // needed. A mid not in dataList is ignored.
        int postion = getPositionByMid(commentBean.getMid());
        if (postion != -1) {
            // A post with no comments yet has a null list; one is made for it, as addZan does.
            if (dataList.get(postion).getComment() == null) {
                dataList.get(postion).setComment(new ArrayList<>());
            }
            dataList.get(postion).getComment().add(commentBean);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addZan(CircleModel.ZanBean zanBean) {
        // Finds the post by mid. The like is appended to the existing list, or a new one-item list
        // is made when the post had none.
        int postion = getPositionByMid(zanBean.getMid());
        if (postion != -1) {
            if (dataList.get(postion).getZan() != null) {
                dataList.get(postion).getZan().add(zanBean);
                adapter.notifyDataSetChanged();
            } else {
                List<CircleModel.ZanBean> zans = new ArrayList<>();
                zans.add(zanBean);
                dataList.get(postion).setZan(zans);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void delZan(int postion, CircleModel.ZanBean zanBean) {
        // postion is a dataList index, and the like is removed by ZanBean equality.
        dataList.get(postion).getZan().remove(zanBean);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void collectResult(String string) {
        ToastUtils.showToast(getApplicationContext(), string);
    }


    @Override
    public void onBackPressed() {
        // backPress returns true when the video player handled the key itself, for example by
        // leaving full screen. The activity then stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback whenever the activity leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is stopped when the activity is destroyed.
        friendCirclePresenter.stop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera target path across recreation; onCreate reads it back.
        outState.putString("photo_path", photoPath);
    }

    @Override
    public void onClickPhotograph() {
        try {
            File path = new File(GlobalData.ACCOUNT_DIR);
            if (!path.exists()) {
                path.mkdir();
            }
            photoPath = GlobalData.ACCOUNT_DIR + "/" + FileUtil.getPhotoFileName();
            File file = new File(photoPath);
            if (!file.exists()) {
                file.createNewFile();
            }

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                /*设置系统相机拍照后的输出路径
                创建file对象，用于存储拍照后的图片 */
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            if (SystemVersion.getSDKVersionNumber() < 24) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            } else {
                Uri uri = FileProvider.getUriForFile(this, "cn.zenribex.mkm.provider", file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            startActivityForResult(intent, 61);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClickSelectPhoto() {
        // Up to nine images in multi-select mode, preselected from photoes. The result returns
        // under request 11.
        MultiImageSelector.create(this)
                .showCamera(false) // 是否显示相机
                .count(9) // 最大选择图片数量
                .multi() // 多选模式
                .origin(photoes) // 默认已选择图片
                .start(this, 11);
    }

    @Override
    public void onClickVideo() {
        if (requestVideo(this)) {
            VideoInputDialog.show(getSupportFragmentManager());
        }
    }

    /**
     * Opens the video post screen for the given recording under request 5. A circle it returns is
     * added through addCircle.
     */
    public void showVideo(String path) {
        Intent intent = new Intent(this, FriendCircleVideo.class);
        intent.putExtra("video_path", path);
        startActivityForResult(intent, 5);
    }

    private boolean requestVideo(Activity context) {
        // Below Android 6 (M) permissions are granted at install, so true is returned. From M, any
        // missing CAMERA or RECORD_AUDIO permissions are requested together under
        // REQUEST_CODE_ASK_PERMISSIONS, and false is returned.
        if (afterM()) {
            List<String> mPermissionList = new ArrayList<>();
            if (context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(Manifest.permission.CAMERA);
            }
            if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(Manifest.permission.RECORD_AUDIO);
            }
            if (mPermissionList.size() != 0) {
                context.requestPermissions(mPermissionList.toArray(new String[mPermissionList.size()]), REQUEST_CODE_ASK_PERMISSIONS);
                return false;
            } else {
                if (context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    context.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_ASK_PERMISSIONS);
                    return false;
                }
                return true;
            }
        } else {
            return true;
        }
    }

    private boolean afterM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Path of the latest camera target file. It is set by both camera flows, read by requests 61
     * and 71, and saved and restored across recreation.
     */
    String photoPath;
    /**
     * The URI handed to the camera by the cover capture flow.
     */
    private Uri fileUri;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled picker or camera leaves everything
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Cover image from the gallery. inSampleSize 2 halves both sides, so a 4000x3000
                // image decodes at 2000x1500. The new path is then stored on MemberModel, written
                // to the member database and sent by the presenter.
                case 62://select photo
                    if (data != null) {
                        ArrayList<String> photoes = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                        if (!TextUtils.isEmpty(photoes.get(0))) {
                            BitmapFactory.Options mBitmapOptions = new BitmapFactory.Options();
                            mBitmapOptions.inJustDecodeBounds = false;
                            mBitmapOptions.inSampleSize = 2;
                            try {
                                Bitmap bitmap = BitmapFactory.decodeFile(photoes.get(0), mBitmapOptions);
                                // Child 0 is the first row laid out, which is the header while the
                                // list is at the top. Decode or cast failures are caught here, so
                                // saving and sending the path below still runs.
                                View view = rvCircle.getChildAt(0);
                                if (rvCircle.getChildViewHolder(view) != null) {
                                    CircleHeadViewHolder circleHeadViewHolder = (CircleHeadViewHolder) rvCircle.getChildViewHolder(view);
                                    circleHeadViewHolder.ivCircleHeadIcon.setImageBitmap(bitmap);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            MemberModel.getInstance().setPyq_background_img(photoes.get(0));
                            MemberData.getInstance().updateMemberDb("pyq_background_img", photoes.get(0));
                            friendCirclePresenter.sendCircleBg(photoes.get(0));
                        }
                    }
                    break;
                case 61://photograph
                    // Photo taken for a post: the single path is wrapped in a list and passed to
                    // the image post screen under request 4.
                    ArrayList<String> photoesPhotograph = new ArrayList<>();
                    photoesPhotograph.add(photoPath);
                    Intent intentCircleImage = new Intent(FriendesCircle.this, FriendCircleImage.class);
                    intentCircleImage.putStringArrayListExtra("image_path", photoesPhotograph);
                    startActivityForResult(intentCircleImage, 4);
                    break;
                // Gallery images for a post go to the same image post screen, also under request
                // 4.
                case 11://send image to circle
                    if (data != null) {
                        ArrayList<String> selectedPhotoes = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                        Intent intent = new Intent(FriendesCircle.this, FriendCircleImage.class);
                        intent.putStringArrayListExtra("image_path", selectedPhotoes);
                        startActivityForResult(intent, 4);

                    }
                    break;
                // Requests 4 and 5 both return a serialized circle, which addCircle puts at the
                // top unless it is already listed.
                case 4:
                    if (data != null) {
                        CircleModel circleModel = (CircleModel) data.getSerializableExtra("circle");
                        if (circleModel != null) {
                            addCircle(circleModel);
                        }
                    }
                    break;
                case 5:
                    if (data != null) {
                        CircleModel circleModel = (CircleModel) data.getSerializableExtra("circle");
                        if (circleModel != null) {
                            addCircle(circleModel);
                        }
                    }
                    break;
                // Cover image from the camera. It is decoded at full size without sample options,
                // and this decode and header update are not inside a try. It is then saved and
                // sent like request 62, or a toast is shown when photoPath was lost.
                case 71:
                    if (photoPath != null) {
                        Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
                        View view = rvCircle.getChildAt(0);
                        if (rvCircle.getChildViewHolder(view) != null) {
                            CircleHeadViewHolder circleHeadViewHolder = (CircleHeadViewHolder) rvCircle.getChildViewHolder(view);
                            circleHeadViewHolder.ivCircleHeadIcon.setImageBitmap(bitmap);
                        }
                        MemberModel.getInstance().setPyq_background_img(photoPath);
                        MemberData.getInstance().updateMemberDb("pyq_background_img", photoPath);
                        friendCirclePresenter.sendCircleBg(photoPath);
                    } else {
                        ToastUtils.showToast(getApplicationContext(), "拍照图片获取失败，请重试");
                    }
                    break;
            }
        }
    }


    /**
     * Linear search that returns the first dataList index whose mid equals the argument, or -1
     * when there is no match or the list is empty.
     */
    public int getPositionByMid(String mid) {
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getMid().equals(mid)) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public void showLoading(boolean isShow) {
        // Lets the presenter show or hide the same loading dialog used elsewhere in this activity.
        if (isShow) {
            loading.show();
        } else {
            loading.dismiss();
        }
    }

    @Override
    public void refreshReply(int postion, CircleModel circleModel) {
        List<CircleModel.CommentBean> comment = circleModel.getComment();
        CircleModel temp = dataList.get(postion);
        // The existing comment list is cleared and refilled rather than replaced, so any holder of
        // that list object sees the new comments. An entry with no list yet is replaced by the new model.
        if (temp.getComment() != null) {
            temp.getComment().clear();
            temp.getComment().addAll(comment);
        } else {
            dataList.set(postion, circleModel);
        }
        adapter.notifyDataSetChanged();
        loading.dismiss();
    }
}
