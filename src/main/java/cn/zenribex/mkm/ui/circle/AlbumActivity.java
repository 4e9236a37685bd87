/*
 * Shows a member's circle album as a pull-to-refresh list and lets the album's owner change its
 * background image. onCreate reads member_id, member_name and type from the launching intent and
 * resolves avatar and background paths from friend data, member data or the signed-in member.
 * bindView then wires the adapter, pull handler and scroll listener and issues the first load. The
 * activity is the callback for every album request: onSuccess stores the page, onFinished dates
 * and sorts it, and bindData merges it by list_status_type, which each request path sets just
 * before calling.
 */
package cn.zenribex.mkm.ui.circle;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.im.model.FriendShipModel;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.base.BaseImageParams;
import cn.zenribex.mkm.common.util.AlbumTimeComparator;
import cn.zenribex.mkm.common.util.FileUtil;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.common.widget.refresh.MyPtrHandler;
import cn.zenribex.common.widget.refresh.MyPtrRefresher;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;
import cn.zenribex.mkm.common.widget.dialog.SelectPhotoDialog;
import cn.zenribex.mkm.common.widget.listener.AlbumItemListener;
import cn.zenribex.mkm.common.widget.listener.SelectPhotoListener;
import cn.zenribex.mkm.model.CircleModel;
import cn.zenribex.mkm.model.LIST_STATUS_TYPE;
import cn.zenribex.mkm.model.datasources.CircleData;
import cn.zenribex.mkm.model.datasources.FriendData;
import cn.zenribex.mkm.model.datasources.MemberData;
import cn.zenribex.mkm.model.httpresult.BaseJson;
import cn.zenribex.mkm.ui.PersonalSpaceActivity;
import cn.zenribex.mkm.ui.UserInfoDetail;
import cn.zenribex.mkm.ui.adapter.AlbumAdapter;
import cn.zenribex.mkm.ui.adapter.holder.CircleHeadViewHolder;
import cn.zenribex.mkm.ui.im.friend.FriendActivity;
import cn.zenribex.mkm.ui.im.friend.StrangerActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class AlbumActivity extends BaseActivity  implements Callback.CommonCallback<BaseJson<List<CircleModel>>>{
    @BindView(R.id.titleBar)
    TemplateTitleBar titleBar;
    @BindView(R.id.rv_album)
    RecyclerView rvAlbum;
    private LinearLayoutManager layoutManager;
    /**
     * Built once in bindView with the header paths and display name known at that moment;
     * reassigning head_path or bg_path afterwards does not change the strings it was given.
     */
    private AlbumAdapter adapter;
    /**
     * Last page returned by the server; it is cleared after onFinished merges it, so a failed
     * later request binds nothing.
     */
    List<CircleModel> circleModelList;
    /**
     * Merged list of loaded entries handed to the adapter; its first element's mid anchors pull
     * refreshes, its last element's mid anchors load-more, and getPositionByMid searches it.
     */
    private List<CircleModel> circles;
    private String member_id;
    private String member_name;
    /**区分个人相册，好友相册，陌生人相册*/
    private int type = 0;
    /**
     * Avatar and background given to the adapter; both stay null when no cached friend or member
     * record is found in onCreate.
     */
    private String head_path;
    private String bg_path;
    /**
     * Target file of the camera capture, set in onClickPhotograph and read back for request code
     * 71; if getTempFile returns null it keeps whatever value it had before.
     */
    private Uri fileUri;
    private String show_name;

    @BindView(R.id.m_ptrframe)
    PtrClassicFrameLayout mPtrframe;
    /**
     * Tells bindData how to merge the next page; it is set right before each request because the
     * shared callback cannot otherwise tell which request finished.
     */
    private LIST_STATUS_TYPE list_status_type;
    /**
     * Load-more gate: cleared when a load-more request starts and set again only when a non-empty
     * page is bound, so an empty or failed page keeps load-more blocked until some later request
     * returns data.
     */
    private boolean isLoadingMore = true;
    Dialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_album);
        ButterKnife.bind(this);
        // Not cancelable by the user; it is dismissed in onFinished once the first request ends.
        loading = new LoadingDialog(this).setDialogCancelable(false).setMessage("请稍候...");
        member_id = getIntent().getStringExtra("member_id");
        member_name = getIntent().getStringExtra("member_name");
        // A missing extra gives 0, which takes the signed-in member's own-album branch below.
        type = getIntent().getIntExtra("type",0);
        list_status_type = LIST_STATUS_TYPE.Default;
        circles = new ArrayList<>();
        titleBar.setTitleText(member_name);
        if(type == 1){
            // Friend album: paths come from the cached friendship record, and show_name is only
            // filled here, so it overrides member_name in the adapter title only for friends.
            FriendShipModel friendShipModel = FriendData.getInstance().getFriendById(member_id);
            if (friendShipModel != null && friendShipModel.getInfo() != null) {
                head_path = friendShipModel.getInfo().getAvatar();
                bg_path = friendShipModel.getInfo().getPyq_background_img();
                show_name = friendShipModel.getShowName();
            }
        }else if(type==2){
            // Stranger album: the cached member is used when present; otherwise the member is
            // fetched asynchronously.
            MemberModel memberModel = MemberData.getInstance().getMemberById(member_id);
            if (memberModel!=null){
                head_path = memberModel.getAvatar();
                bg_path = memberModel.getPyq_background_img();
            }else{
                // The fetched model is not copied into head_path or bg_path; onFinished paints its
                // avatar and background straight into the header holder, taken as the first
                // attached child of rvAlbum.
                MemberData.getInstance().getMemberById(member_id, new Callback.CommonCallback<BaseJson<MemberModel>>() {
                    MemberModel memberModer;
                    @Override
                    public void onSuccess(BaseJson<MemberModel> memberModelBaseJson) {
                        memberModer = memberModelBaseJson.getData().getResult();
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {

                    }

                    @Override
                    public void onCancelled(Callback.CancelledException e) {

                    }

                    @Override
                    public void onFinished() {
                        View item = rvAlbum.getChildAt(0);
                        if(memberModer!=null && rvAlbum.getChildViewHolder(item)!=null) {
                            CircleHeadViewHolder holder = (CircleHeadViewHolder) rvAlbum.getChildViewHolder(item);
                            // The avatar uses the default head for both loading and failure, while
                            // the background below only has a failure drawable.
                            ImageOptions head_option = new ImageOptions.Builder()
                                    .setFailureDrawable(getResources().getDrawable(R.drawable.default_user_head))
                                    .setLoadingDrawable(getResources().getDrawable(R.drawable.default_user_head))
                                    .setCrop(true)
                                    .setParamsBuilder(new BaseImageParams())
                                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                                    .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                                    .build();
                            ImageOptions bg_option = new ImageOptions.Builder()
                                    .setFailureDrawable(getResources().getDrawable(R.drawable.pyq_head_bg))
                                    .setCrop(true)
                                    .setParamsBuilder(new BaseImageParams())
                                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                                    .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                                    .build();
                            x.image().bind(holder.ivUserHead, memberModer.getAvatar(), head_option);
                            x.image().bind(holder.ivCircleHeadIcon, memberModer.getPyq_background_img(), bg_option);
                        }
                    }
                });
            }
        }else{
            // Own album: paths come from the signed-in member, and the more button opens
            // CircleMessage with status "-1".
            head_path = MemberModel.getInstance().getAvatar();
            bg_path = MemberModel.getInstance().getPyq_background_img();
            titleBar.setMoreVisible(true);
            titleBar.setMoreListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AlbumActivity.this,CircleMessage.class);
                    intent.putExtra("status","-1");
                    startActivity(intent);
                }
            });
        }
        // Any non-zero type, friend or stranger, gets a more button that opens
        // PersonalSpaceActivity with all of this intent's extras forwarded.
        if (type != 0) {
            // 他人的相册：标题栏的“更多”进入他的个人空间
            titleBar.setMoreVisible(true);
            titleBar.setMoreListener(v -> startActivity(new Intent(this, PersonalSpaceActivity.class).putExtras(getIntent())));
        }
        bindView();
    }

    /**
     * Merges a prepared page into circles. Example with circles [A,B]: a Refersh page [X] gives
     * [X,A,B], a LoadMore page [C] gives [A,B,C], and any other state with page [X] gives [X]. An
     * empty page changes nothing and skips the notify.
     */
    private void bindData(List<CircleModel> data) {
        if (data.size() > 0) {
            if (list_status_type == LIST_STATUS_TYPE.Refersh) {//刷新加载
                circles.addAll(0, data);
            } else if (list_status_type == LIST_STATUS_TYPE.LoadMore) {//滚动加载
                circles.addAll(data);
            } else {
                circles.clear();
                circles.addAll(data);
            }
            // Re-arms load-more, which the scroll listener disabled when it sent the request.
            isLoadingMore = true;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     *  重新整理数据（加入年，月，日）
     */
    private List<CircleModel> refacingData(List<CircleModel> results) {
        // Keeps only entries with a non-empty add_time, reads it as seconds since the epoch,
        // stores year, month and day as strings in the device's default time zone, and then sorts
        // with AlbumTimeComparator.
        List<CircleModel> newData = new ArrayList<>();
        for (CircleModel temp : results) {
            if (!TextUtils.isEmpty(temp.getAdd_time())) {
                // A non-numeric add_time makes Long.parseLong throw NumberFormatException.
                long milliSeconds = Long.parseLong(temp.getAdd_time());
                Calendar calendar = Calendar.getInstance();
                // Multiplying by 1000 turns seconds into the milliseconds Calendar expects; for
                // example 86400 becomes 86,400,000.
                calendar.setTimeInMillis(milliSeconds*1000);
                temp.setYear(calendar.get(Calendar.YEAR) + "");
                // Calendar.MONTH counts from zero, so the +1 stores January as "1".
                temp.setMonth((calendar.get(Calendar.MONTH) + 1) + "");
                temp.setDay(calendar.get(Calendar.DAY_OF_MONTH) + "");
                newData.add(temp);
            }
        }
        Collections.sort(newData, new AlbumTimeComparator());
        return newData;
    }
    /**
     * Must run after the header paths and show_name are resolved, since they are passed to the
     * adapter here; it ends by showing the dialog and starting the first Default load.
     */
    private void bindView() {
        layoutManager = new LinearLayoutManager(this);
        rvAlbum.setLayoutManager(layoutManager);
        String member_id_mine = MemberModel.getInstance().getMember_id();
        // Falls back to an empty string so the equals call below never runs on null; the resulting
        // boolean tells the adapter whether this is the viewer's own album.
        if (TextUtils.isEmpty(member_id_mine)) member_id_mine = "";
        adapter = new AlbumAdapter(this, false, circles, member_id_mine.equals(member_id),head_path,bg_path,TextUtils.isEmpty(show_name)?member_name:show_name);
        list_status_type = LIST_STATUS_TYPE.Default;
        mPtrframe.setHeaderView(new MyPtrRefresher(this));
        mPtrframe.addPtrUIHandler(new MyPtrHandler(this, mPtrframe));
        mPtrframe.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // With entries present, refresh asks relative to the first entry's mid with flag
                // true, and the page is prepended; with no entries it performs a plain full load
                // in Default mode.
                if (circles != null && circles.size() > 0) {
                    list_status_type = LIST_STATUS_TYPE.Refersh;
                    CircleData.getInstance().getCirclePhoto(member_id, true, circles.get(0).getMid(), AlbumActivity.this);
                } else {
                    list_status_type = LIST_STATUS_TYPE.Default;
                    CircleData.getInstance().getCirclePhoto(member_id, AlbumActivity.this);
                }
            }
        });
        // Content moves 1 pixel per 1.7 pixels of finger travel and must pass 1.2 times the header
        // height; with pull-to-refresh off, the refresh fires on release, and the header stays
        // visible while loading.
        mPtrframe.setResistance(1.7f);
        mPtrframe.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrframe.setDurationToClose(200);
        mPtrframe.setDurationToCloseHeader(1000);
        mPtrframe.setPullToRefresh(false);
        mPtrframe.setKeepHeaderWhenRefresh(true);
        rvAlbum.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // Fires when the last visible position is within the final two items while
                // scrolling down. For example, with 10 items and last visible position 8, the
                // check 8 >= 8 starts one request, and isLoadingMore blocks repeats.
                if (lastVisibleItemPosition >= layoutManager.getItemCount() - 2
                        && dy > 0 && isLoadingMore && circles != null && circles.size() > 0) {
                    list_status_type = LIST_STATUS_TYPE.LoadMore;
                    isLoadingMore = false;
                    // Anchored on the last entry's mid with flag false; bindData appends the
                    // resulting page.
                    CircleData.getInstance().getCirclePhoto(member_id,false, circles.get(circles.size() - 1).getMid(), AlbumActivity.this);
                }
            }
        });
        adapter.setAlbumItemListener(new AlbumItemListener() {
            @Override
            public void showDetail() {
                /**如果是自己的相册，则显示自己的个人信息，如果是他人的
                 * 则根据好友关系确定是好友还是陌生人*/
                if (MemberModel.getInstance().getMember_id().equals(member_id)) {
                    Intent intent = new Intent(AlbumActivity.this, UserInfoDetail.class);
                    startActivity(intent);
                } else {
                    // For another member, a cached record is required; without one, the tap does
                    // nothing. The friend list then decides between the friend and stranger
                    // screens.
                    MemberModel memberModel = MemberData.getInstance().getMemberById(member_id);
                    if (memberModel == null) return;
                    if (FriendData.getInstance().isFrined(member_id)) {
                        FriendActivity.newInstance(AlbumActivity.this, memberModel.getMember_username());
                    } else {
                        StrangerActivity.newInstance(AlbumActivity.this, memberModel.getMember_username());
                    }
                }
            }

            @Override
            public void showAlbumDetail(CircleModel circleModel) {
                /**打开朋友圈详情*/
                Intent intent = new Intent(AlbumActivity.this, CircleDetail.class);
                // Opens the detail screen for the tapped entry using its own member id and mid.
                intent.putExtra("member_id",circleModel.getMember_id());
                intent.putExtra("circle_id",circleModel.getMid());
                startActivity(intent);
            }
            /**在查看自己的相册时修改背景墙*/
            @Override
            public void showSelectPhoto(CircleHeadViewHolder holder) {
                // Only the owner of the album may change its background; for anyone else the tap
                // returns silently.
                if (!MemberModel.getInstance().getMember_id().equals(member_id)) return;
                SelectPhotoDialog photoDialog = new SelectPhotoDialog();
                photoDialog.setVideoVisibility(false);
                photoDialog.setSelectPhotoListener(new SelectPhotoListener() {
                    @Override
                    public void onClickPhotograph() {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The camera writes the full-size image into this temp file, and request
                        // code 71 reads it back through fileUri.
                        File file = FileUtil.getTempFile(FileUtil.FileType.IMG);
                        if (file != null) {
                            fileUri = Uri.fromFile(file);
                        }
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                        startActivityForResult(intent, 71);
                    }

                    @Override
                    public void onClickSelectPhoto() {
                        // Single-image pick with a camera tile; the result returns under request
                        // code 62.
                        MultiImageSelector.create(AlbumActivity.this)
                                .showCamera(true)
                                .single()
                                .start(AlbumActivity.this, 62);
                    }

                    @Override
                    public void onClickVideo() {

                    }
                });
                photoDialog.show(getFragmentManager(), "selectPhotoDialog");
            }
        });
        rvAlbum.setAdapter(adapter);
        loading.show();
        CircleData.getInstance().getCirclePhoto(member_id,this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so cancelled picks and captures leave everything
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 200:
                    if(data==null)break;
                    // A returned mid removes that entry. When the mid is not found, the position
                    // is -1 and nothing is removed, but the view is still notified.
                    String mid = data.getStringExtra("mid");
                    if(!TextUtils.isEmpty(mid)) {
                        int position = getPositionByMid(mid);
                        if (position >= 0) {
                            circles.remove(position);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 62:
                    if(data==null)break;
                    // The selector returns its paths under select_result; in single mode the only
                    // path is at index 0.
                    List<String> paths = data.getStringArrayListExtra("select_result");
                    if (!TextUtils.isEmpty(paths.get(0))) {
                        Bitmap bitmap = BitmapFactory.decodeFile(paths.get(0));
                        // The header is taken as the first attached child of rvAlbum; the decoded
                        // bitmap is shown at once while compression runs separately.
                        View item = rvAlbum.getChildAt(0);
                        if(rvAlbum.getChildViewHolder(item)!=null)
                            ((CircleHeadViewHolder)rvAlbum.getChildViewHolder(item)).ivCircleHeadIcon.setImageBitmap(bitmap);
                        compressPicture(new File(paths.get(0)));
                    }
                    // The selected path becomes the background in both the in-memory member and
                    // the member database, regardless of the empty-path check above.
                    MemberModel.getInstance().setPyq_background_img(paths.get(0));
                    MemberData.getInstance().updateMemberDb("pyq_background_img",paths.get(0));
                    break;
                case 71:
                    /**相机*/
                    if (fileUri != null) {
                        Bitmap bitmap = BitmapFactory.decodeFile(fileUri.getPath());
                        View item = rvAlbum.getChildAt(0);
                        if(rvAlbum.getChildViewHolder(item)!=null)
                            ((CircleHeadViewHolder)rvAlbum.getChildViewHolder(item)).ivCircleHeadIcon.setImageBitmap(bitmap);
                        compressPicture(new File(fileUri.getPath()));
                    }
                    break;
                case 81:
                    if(data==null)break;
                    // Only an edit_type of "delete" triggers a full Default reload; any other edit
                    // type changes nothing.
                    if(data.getStringExtra("edit_type").equals("delete")){
                        list_status_type = LIST_STATUS_TYPE.Default;
                        CircleData.getInstance().getCirclePhoto(member_id,this);
                    }
                    break;
            }
        }
    }
    private void compressPicture(File file){
        // Starts Luban compression of the file at gear 3; none of the listener callbacks below act
        // on the outcome.
        Luban.compress(AlbumActivity.this, file)
                .putGear(3)
                .launch(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }


    @Override
    public void onSuccess(BaseJson<List<CircleModel>> listBaseJson) {
        // Binding waits for onFinished, which runs after both success and error, so the page is
        // merged in one place.
        circleModelList = listBaseJson.getData().getResult();
    }

    @Override
    public void onError(Throwable throwable, boolean b) {
        // Only logs; onFinished still runs and binds nothing, because circleModelList was cleared
        // after the previous merge.
        Log.e("Exception",""+throwable.toString());
    }

    @Override
    public void onCancelled(Callback.CancelledException e) {

    }

    @Override
    public void onFinished() {
        // Runs after any outcome. The isRefreshing check also closes a pull that started in
        // Default mode on an empty list, where list_status_type alone would not match.
        loading.dismiss();
        if(circleModelList!=null)
        bindData(refacingData(circleModelList));
        circleModelList = null;
        if (list_status_type == LIST_STATUS_TYPE.Refersh || mPtrframe.isRefreshing()) {
            mPtrframe.refreshComplete();
        }
    }


    /**
     * Linear scan returning the index of the first entry whose mid equals the argument, or -1 for
     * an empty list or no match; for example, mids [a,b,c] with "b" give 1.
     */
    public int getPositionByMid(String mid){
        if(circles!=null&&circles.size()>0){
            for (int i = 0; i < circles.size(); i++) {
                if(circles.get(i).getMid().equals(mid)){
                    return i;
                }
            }

        }
        return -1;
    }
}
