/*
 * Shows a pull-to-refresh list of circle posts and turns the adapter's per-post callbacks into
 * dialogs, screen changes and presenter calls. onCreate binds the views and hands control to
 * LookAroundPresenter. The presenter reports back through the LookAroundManager methods here:
 * showCircle swaps in a fresh page, and the add, del and refresh methods edit dataList in place
 * before redrawing. The loading dialog is dismissed only in showCircle.
 */
package cn.zenribex.mkm.ui.circle;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.common.util.GotoShare;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.common.widget.refresh.MyPtrHandler;
import cn.zenribex.common.widget.refresh.MyPtrRefresher;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;
import cn.zenribex.mkm.common.widget.dialog.CollectDialog;
import cn.zenribex.mkm.common.widget.dialog.DelDialog;
import cn.zenribex.mkm.common.widget.dialog.ReplyDialog;
import cn.zenribex.mkm.common.widget.dialog.SelectFriendesDialog;
import cn.zenribex.mkm.common.widget.listener.CircleCollectListener;
import cn.zenribex.mkm.common.widget.listener.CircleReplyListener;
import cn.zenribex.mkm.common.widget.listener.DelDialogListener;
import cn.zenribex.mkm.common.widget.listener.ReplyResultListener;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.model.CircleModel;
import cn.zenribex.mkm.model.FriendshipInfo;
import cn.zenribex.mkm.model.ShareMessageData;
import cn.zenribex.mkm.ui.PersonalSpaceActivity;
import cn.zenribex.mkm.ui.adapter.LookAroundAdapter;
import cn.zenribex.mkm.ui.adapter.holder.CircleHeadViewHolder;
import cn.zenribex.mkm.ui.im.friend.StrangerActivity;
import cn.zenribex.mkm.ui.manager.LookAroundManager;
import cn.zenribex.mkm.ui.presenter.LookAroundPresenter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Serves as the view for LookAroundPresenter, which receives this activity in its constructor and
 * gets results back through the overridden LookAroundManager methods.
 */
public class LookAround extends BaseActivity implements LookAroundManager {
    @BindView(R.id.ttb_look_around)
    TemplateTitleBar ttbLookAround;
    @BindView(R.id.rv_look_around)
    RecyclerView rvLookAround;
    @BindView(R.id.m_ptrframe)
    PtrClassicFrameLayout mPtrframe;
    @BindView(R.id.tv_change_list)
    TextView tv_change_list;
    private LookAroundAdapter adapter;
    /**
     * Passed to the adapter at construction and afterwards only changed in place (clear, addAll,
     * add, remove, set), each time followed by notifyDataSetChanged.
     */
    private List<CircleModel> dataList;
    private LinearLayoutManager layoutManager;
    private ReplyDialog replyDialog;//圈子对话框
    private DelDialog delDialog;//圈子删除对话框
    /**
     * Non-cancelable progress dialog shown on first load and on each tap of tv_change_list.
     */
    private Dialog loading;

    private LookAroundPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_around);
        // Must run before the presenter is created, because initView and every update callback use
        // the view fields that binding fills in.
        ButterKnife.bind(this);
        presenter = new LookAroundPresenter(this);
        presenter.init();
    }

    @Override
    public void initView() {
        // setDialogCancelable(false) keeps the dialog up until showCircle dismisses it, so the
        // back key cannot hide it early.
        loading = new LoadingDialog(this).setMessage("获取中...").setDialogCancelable(false);
        loading.show();

        dataList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);
        rvLookAround.setLayoutManager(layoutManager);
        adapter = new LookAroundAdapter(this,dataList);
        adapter.setCircleReplyListener(new CircleReplyListener() {
            @Override
            public void replyFriend(int position,int child_position,final String mid,final String cid,String memberId,String nickname) {
                // Tapping one's own comment offers deletion. Tapping anyone else's comment opens a
                // reply addressed to its author.
                if(MemberModel.getInstance().getMember_id().equals(memberId)){
                    //如果是删除自己回复
                    delDialog = new DelDialog();
                    delDialog.setDelDialogListener(new DelDialogListener() {
                        @Override
                        public void OnClickDelListener() {
                            // cid names the comment to delete, while position and child_position
                            // locate the post and the comment in dataList, the same pair delReply
                            // below removes by.
                            presenter.delReply(cid,position,child_position);
                            delDialog.dismiss();
                        }
                    });
                    delDialog.show(getSupportFragmentManager(), "del_dialog");
                }else{
                    //弹出回复框
                    replyDialog = new ReplyDialog();
                    // A reply to a comment carries the post mid, the comment cid and the author's
                    // nickname. replyCircle below sends only mid.
                    Bundle bundle = new Bundle();
                    bundle.putString("mid",mid);
                    bundle.putString("cid",cid);
                    bundle.putString("nickname",nickname);
                    replyDialog.setArguments(bundle);
                    replyDialog.setReplyResultListener(new ReplyResultListener() {
                        @Override
                        public void reply(CircleModel.CommentBean bean) {
                            // The dialog hands back the built comment, and position says which
                            // post it belongs to.
                            presenter.reply(position,bean);
                        }
                    });
                    replyDialog.show(getSupportFragmentManager(),"reply_dialog");
                }
            }

            @Override
            public void replyCircle(int position,final String mid, String cid) {
                replyDialog = new ReplyDialog();
                Bundle bundle = new Bundle();
                bundle.putString("mid",mid);
                replyDialog.setArguments(bundle);
                replyDialog.setReplyResultListener(new ReplyResultListener() {
                    @Override
                    public void reply(CircleModel.CommentBean bean) {
                        presenter.reply(position,bean);
                    }
                });
                replyDialog.show(getSupportFragmentManager(),"reply_dialog");
            }

            @Override
            public void zanCircle(int position,String mid,String cid, boolean isZan) {
                presenter.submitZan(position,mid,cid, isZan);
            }


            @Override
            public void clickMessage(String mid, String memberId) {

            }

            @Override
            public void delCircle(int position, String mid) {

            }

            @Override
            public void retryCircle(final int position, final CircleModel model) {

            }

            @Override
            public void showFriend(boolean isIdentified, String username,String memberId, String memberName) {
                System.out.println("member_username:" + username);
                //如果是自己，就打开自己的空间
                if(MemberModel.getInstance().getMember_id().equals(memberId)){
                    Intent intent = new Intent(LookAround.this,AlbumActivity.class);
                    intent.putExtra("type",0);
                    intent.putExtra("member_id", memberId);
                    intent.putExtra("member_name", memberName);
                    startActivity(intent);
                    return;
                }

                if(FriendshipInfo.getInstance().isFriend(username)){
                    Intent intent;
                    if(isIdentified){
                        intent = new Intent(LookAround.this,PersonalSpaceActivity.class);
                        intent.putExtra("type",1);
                    }else{
                        intent = new Intent(LookAround.this,AlbumActivity.class);
                        intent.putExtra("type",1);
                    }
                    intent.putExtra("member_id", memberId);
                    intent.putExtra("member_name", memberName);
                    startActivity(intent);
                }else{
                    StrangerActivity.newInstance(LookAround.this,username);
                }
            }

            @Override
            public void showSelectPhoto(CircleHeadViewHolder holder) {

            }

            @Override
            public void collectText(final String from_member_id,final String text) {
                // Each collect handler follows one pattern: Collect passes the item to the
                // presenter and closes the dialog. The result comes back as a toast through
                // collectResult.
                final CollectDialog dialog =new CollectDialog();
                dialog.setCollectListener(new CircleCollectListener() {
                    @Override
                    public void onCollect() {
                        presenter.collectText(from_member_id,text);
                        dialog.dismiss();
                    }

                    @Override
                    public void onShaer() {
                        // Text sharing hands the dialog to GotoShare, so GotoShare closes it. This
                        // handler does not.
                        new GotoShare(LookAround.this,text,dialog).onShaerText();

                    }
                });
                dialog.show(getFragmentManager(),"collect");

            }

            @Override
            public void collectImg(final String from_member_id,final String url) {
                final CollectDialog dialog =new CollectDialog();
                dialog.setCollectListener(new CircleCollectListener() {
                    @Override
                    public void onCollect() {
                        presenter.collectImg(from_member_id,url);
                        dialog.dismiss();
                    }

                    @Override
                    public void onShaer() {
                        // The collect dialog is closed before loading starts, so a failed or
                        // cancelled load leaves nothing on screen.
                        dialog.dismiss();
                        // Image sharing works through the cache or success callback: the file is
                        // copied into GlobalData.ACCOUNT_DIR and that copy's path is shared with
                        // type 2. If the file does not exist, no share dialog appears.
                        x.image().loadFile(url, new ImageOptions.Builder().build(), new Callback.CacheCallback<File>() {
                            @Override
                            public boolean onCache(File result) {
                                //得到图片
                                SelectFriendesDialog selectDialog = new SelectFriendesDialog();
                                ShareMessageData d =new ShareMessageData();
                                d.setType(2);
                                if(result.exists()) {
                                    String path = GlobalData.ACCOUNT_DIR;
                                    // ACCOUNT_DIR is joined to the file name with no separator, so
                                    // it must already end with one. For example, a cached
                                    // "abc.jpg" is copied to ACCOUNT_DIR + "abc.jpg".
                                    GotoShare.Copy(result,path + result.getName());
                                    d.setUrl(path+result.getName());
                                    System.out.println("图片缓存："+result.getPath()+result.getName());
                                    selectDialog.setShareMessage(d);

                                    selectDialog.show( getFragmentManager(), "share");

                                }
                                // Returning true when the cached file was shared tells xUtils the
                                // cached result was taken, so it does not go on to the normal load.
                                return result.exists();
                            }

                            @Override
                            public void onSuccess(File result) {
                                Log.i("wewwe?",result.getName());
                                // A freshly downloaded file goes through the same copy-and-share
                                // path as a cached one. The boolean is ignored here.
                                onCache(result);
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                // Load errors and cancellations are only printed. The user sees no
                                // message.
                                System.out.println("获取图片地址"+ex);
                            }

                            @Override
                            public void onCancelled(Callback.CancelledException cex) {
                                System.out.println("获取图片地址 onCancelled"+cex);
                            }

                            @Override
                            public void onFinished() {

                            }
                        });

                    }
                });
                dialog.show(getFragmentManager(),"collect");

            }

            @Override
            public void collectVideo(final String from_member_id,final String img_url, final String url) {
                final CollectDialog dialog =new CollectDialog();
                dialog.setCollectListener(new CircleCollectListener() {
                    @Override
                    public void onCollect() {
                        presenter.collectVideo(from_member_id,img_url,url);
                        dialog.dismiss();
                    }

                    @Override
                    public void onShaer() {
                        // Video shares send the video url as plain text.
                        new GotoShare(LookAround.this,url,dialog).onShaerText();
                    }
                });
                dialog.show(getFragmentManager(),"collect");
            }

            @Override
            public void collectVoice(final String from_member_id,final String url) {
                final CollectDialog dialog =new CollectDialog();
                dialog.setCollectListener(new CircleCollectListener() {
                    @Override
                    public void onCollect() {
                        presenter.collectVoice(from_member_id,url);
                        dialog.dismiss();
                    }

                    @Override
                    public void onShaer() {

                    }
                });
                dialog.show(getFragmentManager(),"collect");
            }

            @Override
            public void collectURL(final String from_member_id, final String img_url,final  String title, final String url) {
                final CollectDialog dialog =new CollectDialog();
                dialog.setCollectListener(new CircleCollectListener() {
                    @Override
                    public void onCollect() {
                        presenter.collectURL(from_member_id,img_url, title, url);
                        dialog.dismiss();
                    }

                    @Override
                    public void onShaer() {
                        // Link shares pass url, cover image and title to GotoShare's url share.
                        new GotoShare(LookAround.this,url, img_url, title, dialog).onShareUrl();
                    }
                });
                dialog.show(getFragmentManager(),"collect");

            }
        });

        rvLookAround.setAdapter(adapter);

        mPtrframe.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull reloads without the loading dialog, because the pull header shows
                // progress instead. showCircle ends the refresh.
                presenter.initData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows the pull only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        // Resistance 1.7 makes the header follow the finger more slowly than the drag. A ratio of
        // 1.2 means the header must be pulled past 1.2 times its height.
        mPtrframe.setResistance(1.7f);
        mPtrframe.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrframe.setDurationToClose(200);
        mPtrframe.setDurationToCloseHeader(1000);
        // With pull-to-refresh off, the refresh starts on release rather than as soon as the
        // threshold is crossed. The header stays visible while loading.
        mPtrframe.setPullToRefresh(false);
        mPtrframe.setKeepHeaderWhenRefresh(true);

        mPtrframe.setHeaderView(new MyPtrRefresher(this));
        mPtrframe.addPtrUIHandler(new MyPtrHandler(this, mPtrframe));

        tv_change_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // A manual list change shows the blocking dialog, unlike a pull.
               loading.show();
               presenter.initData();
            }
        });

    }

    @Override
    public void showCircle(List<CircleModel> list) {
        // Runs for every result, so the dialog closes and any pull refresh ends even when the list
        // is empty. An empty result leaves the current posts on screen.
        loading.dismiss();
        if(list.size()>0){
            dataList.clear();
            dataList.addAll(list);
            adapter.notifyDataSetChanged();
            // Jumps back to the top so the new page is seen from its first post.
            rvLookAround.smoothScrollToPosition(0);
        }
        if(mPtrframe.isRefreshing()){
            mPtrframe.refreshComplete();
        }
    }

    /**
     * 已发送回复，更新页面
     */
    @Override
    public void addReply(CircleModel.CommentBean bean) {
        // The post is found by mid rather than by position. An index recorded before a reload
        // could point at a different post.
        dataList.get(getPositionByMid(bean.getMid())).getComment().add(bean);
        adapter.notifyDataSetChanged();
    }

    /**
     * 已发送点赞结果，更新页面
     */
    @Override
    public void addZan(CircleModel.ZanBean bean) {
        // A post with no likes may have a null list, so one is created holding just this like. For
        // example, a null list becomes [bean].
        if(dataList.get(getPositionByMid(bean.getMid())).getZan()!=null){
            dataList.get(getPositionByMid(bean.getMid())).getZan().add(bean);
            adapter.notifyDataSetChanged();
        }else{
            List<CircleModel.ZanBean> list = new ArrayList<>();
            list.add(bean);
            dataList.get(getPositionByMid(bean.getMid())).setZan(list);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 已发送取消点赞结果，更新页面
     */
    @Override
    public void delZan(int position, CircleModel.ZanBean bean) {
        // remove(Object) drops the first element equal to bean, using ZanBean's equals.
        dataList.get(position).getZan().remove(bean);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addReply(int position,CircleModel.CommentBean bean) {
        dataList.get(position).getComment().add(bean);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void delReply(int position,int commentPosition) {
        // remove(int) deletes by index and shifts later comments down one. For example, removing 1
        // from [c0, c1, c2] leaves [c0, c2].
        dataList.get(position).getComment().remove(commentPosition);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshCircle(int position, CircleModel model) {
        // Replaces the whole post, likes and comments included.
        dataList.set(position,model);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void collectResult(String message) {
        ToastUtils.showToast(getApplicationContext(), message);
    }

    /**
     * Returns the index of the first post whose mid equals the argument. For example, mids [a, b,
     * c] and "b" give 1.
     */
    public int getPositionByMid(String mid){
        if(dataList!=null&&dataList.size()>0){
            for(int i=0;i<dataList.size();i++){
                if(dataList.get(i).getMid().equals(mid)){
                    return i;
                }
            }
        }
        // Returns 0 when no post matches or the list is null or empty.
        return 0;
    }
}
