/*
 * Binds a list of CircleModel posts into a RecyclerView, choosing one of four row layouts per post
 * and then filling a shared header plus layout-specific media. getItemViewType maps a post's
 * show-type codes and image count to a CIRCLE_TYPE_ITEM ordinal, onCreateViewHolder inflates the
 * matching holder, and onBindViewHolder fills the author name, auth badge, avatar, time, text and
 * link card before the single image, image grid, scrolling gallery or video part. Author details
 * come from the friend list, then the member cache, then an asynchronous member fetch. Image taps
 * open PicturesBrowse with the post's image URLs; video taps play from a direct URL, from a file
 * cached under the app's files directory, or after downloading into that cache behind a
 * full-screen dialog. The selected gallery thumbnail per row and the last resolved video path are
 * kept in adapter fields shared by all rows.
 */
package cn.zenribex.mkm.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.common.utils.SetFaceTextUtils;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.model.FriendShipModel;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseImageParams;
import cn.zenribex.common.utils.TimeUtil;
import cn.zenribex.mkm.common.util.Util;
import cn.zenribex.mkm.common.widget.listener.CircleReplyListener;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.model.CIRCLE_TYPE_ITEM;
import cn.zenribex.mkm.model.CircleModel;
import cn.zenribex.mkm.model.datasources.FriendData;
import cn.zenribex.mkm.model.datasources.MemberData;
import cn.zenribex.mkm.model.httpresult.BaseJson;
import cn.zenribex.mkm.ui.PicturesBrowse;
import cn.zenribex.mkm.ui.adapter.holder.CircleBaseViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.CircleEmptyViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.CircleGridViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.CircleRoutineViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.CircleScrollImgViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.CircleScrollViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.CircleVideoViewHolder;

import com.rohit.recycleritemclicksupport.RecyclerItemClickSupport;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.common.util.MD5;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Rows are driven by mItems, which the constructor stores as the caller's own list, so later
 * changes to that list show up only after the caller notifies the adapter.
 */
public class SpaceMomentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String TAG = "SpaceMomentAdapter";
    private Context mContext;
    private LayoutInflater mInflater;
    private List<CircleModel> mItems;
    /**
     * Maps a row's bind-time adapter position to the index of the thumbnail last tapped in that
     * row's scrolling gallery; a row gets an entry only after its first thumbnail tap.
     */
    private Map<Integer, Integer> selectScroll;
    /**
     * Directory for downloaded videos, ending in a slash so an MD5 file name can be appended
     * directly; getPlayFile looks up files here and gotoGetPlay saves into it.
     */
    private String cacheFilePath;
    /**
     * The full-screen dialog shown while a video downloads; one field serves every row and holds
     * the most recently opened dialog.
     */
    private Dialog caChedialog;
    /**
     * Path of the video file to play, written by getPlayFile when it finds a cached file and by
     * the download callback, then read right after by the player start call.
     */
    private String palyPath;
    /**
     * Built once in the constructor and reused for every row's avatar, with the default head
     * drawable shown while loading and on failure.
     */
    private ImageOptions userHeadOptions;
    /**
     * When non-empty, this one avatar URL is shown on every row in place of each post's own
     * avatar.
     */
    private String head_path;
    private CircleReplyListener circleReplyListener;

    public SpaceMomentAdapter(Context context, List<CircleModel> data, String head_path) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mItems = data;
        this.head_path = head_path;
        selectScroll = new HashMap<>();
        // Nothing here creates the directory; getPlayFile copes with it being absent until a
        // download writes into it.
        cacheFilePath = context.getFilesDir().getPath() + "/playcache/";
        userHeadOptions = new ImageOptions.Builder()
                .setFailureDrawable(mContext.getResources().getDrawable(R.drawable.default_user_head))
                .setLoadingDrawable(mContext.getResources().getDrawable(R.drawable.default_user_head))
                .setParamsBuilder(new BaseImageParams())
                .setCrop(true)
                .setUseMemCache(true) /**是否使用内存缓存*/
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                .build();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the ordinal returned by getItemViewType; any value other than the four
        // handled ordinals falls through to the empty holder at the end.
        if (viewType == CIRCLE_TYPE_ITEM.GridItem.ordinal()) { //格网
            return new CircleGridViewHolder(mInflater.inflate(R.layout.item_circle_grid, parent, false));
        } else if (viewType == CIRCLE_TYPE_ITEM.ScrollItem.ordinal()) { //滚动图片
            return new CircleScrollViewHolder(mInflater.inflate(R.layout.item_circle_scroll, parent, false));
        } else if (viewType == CIRCLE_TYPE_ITEM.VideoItem.ordinal()) { //视频
            return new CircleVideoViewHolder(mInflater.inflate(R.layout.item_circle_video, parent, false));
        } else if (viewType == CIRCLE_TYPE_ITEM.RoutineItem.ordinal()) { //常规
            return new CircleRoutineViewHolder(mInflater.inflate(R.layout.item_circle_routine, parent, false));
        }
        return new CircleEmptyViewHolder(mInflater.inflate(R.layout.item_circle_empty, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Copied to i so the anonymous listeners below can key selectScroll by this row's
        // bind-time position.
        final int i = position;
        final CircleModel item = getItemObject(position);

        // Every holder is cast to the shared base here, so the header views (name, badge, avatar,
        // time, text, link card) are filled the same way for all four layouts.
        final CircleBaseViewHolder circleBaseViewHolder = (CircleBaseViewHolder) holder;

        //设置用户名
        FriendShipModel friendShipModel = FriendData.getInstance().getFriendByUserName(item.getMember_username());
        // The friend path is taken only when the friend entry has info with a non-null
        // identification status; otherwise the member cache is tried, even for a friend.
        if (null != friendShipModel && friendShipModel.getInfo() != null && friendShipModel.getInfo().getIdentification_status() != null) {
            String showName = friendShipModel.getShowName();
            // An empty display name from the friend entry falls back to the nickname carried by
            // the post itself.
            circleBaseViewHolder.tvNickname.setText(TextUtils.isEmpty(showName) ? item.getMember_nickname() : showName);

            // Status "1" shows the badge; identification type "1" picks the personal icon and any
            // other type the company icon. Visibility is set on every path because recycled
            // holders may still show the previous row's badge.
            if (friendShipModel.getInfo().getIdentification_status() != null && friendShipModel.getInfo().getIdentification_status().equals("1")) {
                circleBaseViewHolder.ivAuth.setVisibility(View.VISIBLE);
                if (friendShipModel.getInfo().getIdentification_type().equals("1")) {
                    circleBaseViewHolder.ivAuth.setImageResource(R.drawable.ic_personal_is_auth);
                } else {
                    circleBaseViewHolder.ivAuth.setImageResource(R.drawable.ic_commpany_is_auth);
                }
            } else {
                circleBaseViewHolder.ivAuth.setVisibility(View.GONE);
            }
        } else {
            //如果不是好友，只能根据member_id去获取用户数据
            MemberModel model = MemberData.getInstance().getMemberById(item.getMember_id());
            // A cached member's nickname wins, falling back to the post's nickname when empty; the
            // badge rule matches the friend branch.
            if (model != null) {
                String member_nickname = model.getMember_nickname();
                circleBaseViewHolder.tvNickname.setText(TextUtils.isEmpty(member_nickname) ? item.getMember_nickname() : member_nickname);
                if (model.getIdentification_status() != null && model.getIdentification_status().equals("1")) {
                    circleBaseViewHolder.ivAuth.setVisibility(View.VISIBLE);
                    if (model.getIdentification_type().equals("1")) {
                        circleBaseViewHolder.ivAuth.setImageResource(R.drawable.ic_personal_is_auth);
                    } else {
                        circleBaseViewHolder.ivAuth.setImageResource(R.drawable.ic_commpany_is_auth);
                    }
                } else {
                    circleBaseViewHolder.ivAuth.setVisibility(View.GONE);
                }
            } else {
                // With no cached data the post's own nickname is shown and the badge stays hidden
                // unless the fetch below reveals it.
                circleBaseViewHolder.tvNickname.setText(item.getMember_nickname());
                circleBaseViewHolder.ivAuth.setVisibility(View.GONE);
                // Neither the friend list nor the member cache knows this user, so the member is
                // fetched and cached for later binds. The callback updates only the auth badge,
                // not the nickname, and only while this holder is still bound to the same
                // position when the fetch finishes.
                MemberData.getInstance().getMemberById(item.getMember_id(), new Callback.CommonCallback<BaseJson<MemberModel>>() {

                    // Written by onSuccess and read in onFinished; it stays null on error or
                    // cancellation, so nothing is saved or shown then.
                    MemberModel memberModel;

                    @Override
                    public void onSuccess(BaseJson<MemberModel> result) {
                        // Only the result is kept here; the cache write and view update happen in
                        // onFinished.
                        memberModel = result.getData().getResult();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                    }

                    @Override
                    public void onFinished() {
                        if (memberModel != null) {
                            // The cache is written even if the row has since been recycled, so the
                            // next bind of this post finds the member in MemberData without
                            // fetching.
                            MemberData.getInstance().saveMemberModel(Collections.singletonList(memberModel));
                            if (circleBaseViewHolder.getAdapterPosition() != position) {
                                return;
                            }
                            if (memberModel.getIdentification_status() != null && memberModel.getIdentification_status().equals("1")) {
                                circleBaseViewHolder.ivAuth.setVisibility(View.VISIBLE);
                                if (memberModel.getIdentification_type().equals("1")) {
                                    circleBaseViewHolder.ivAuth.setImageResource(R.drawable.ic_personal_is_auth);
                                } else {
                                    circleBaseViewHolder.ivAuth.setImageResource(R.drawable.ic_commpany_is_auth);
                                }
                            } else {
                                circleBaseViewHolder.ivAuth.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }
        }


        //点赞，评论UI
        circleBaseViewHolder.llLove.setVisibility(View.GONE);
        // The like area above and this reply area are hidden for every post; nothing in this
        // adapter makes them visible.
        circleBaseViewHolder.rlReply.setVisibility(View.GONE);
        // The per-post avatar is used only when no adapter-wide head_path was given.
        if (TextUtils.isEmpty(head_path)) {
            x.image().bind(circleBaseViewHolder.ivUserHead, item.getAvatar(), userHeadOptions);
        } else {
            x.image().bind(circleBaseViewHolder.ivUserHead, head_path, userHeadOptions);
        }
        // add_time is parsed as a long before formatting, so a non-empty value must be numeric or
        // Long.parseLong throws NumberFormatException.
        if (!TextUtils.isEmpty(item.getAdd_time())) {
            circleBaseViewHolder.tvReleaseTime.setText(TimeUtil.getChatTimeStr(Long.parseLong(item.getAdd_time())));
        }

        if (TextUtils.isEmpty(item.getM_cont())) {
            circleBaseViewHolder.tvContent.setVisibility(View.GONE);
        } else {
            circleBaseViewHolder.tvContent.setVisibility(View.VISIBLE);

            String content = item.getM_cont();
            // Text holding a literal backslash-u sequence is decoded by unicode2String. If that
            // throws, content still holds the raw text because the assignment never completed, and
            // unicode2String2 decodes it instead.
            try {
                if (!TextUtils.isEmpty(content) && content.contains("\\u")) {
                    content = SetFaceTextUtils.unicode2String(content);
                }
            } catch (Exception e) {
                content = SetFaceTextUtils.unicode2String2(content);
                e.printStackTrace();
            }
            circleBaseViewHolder.tvContent.setText(content);
        }


        // The link card appears only when the post has a url object with a non-empty title; the
        // logo inside it is optional and hidden when empty.
        if (item.getUrl() != null && !TextUtils.isEmpty(item.getUrl().getUrl_title())) {
            circleBaseViewHolder.llWeb.setVisibility(View.VISIBLE);
            circleBaseViewHolder.tvWebTitle.setText(item.getUrl().getUrl_title());
            if (item.getUrl().getUrl_logo() != null && !TextUtils.isEmpty(item.getUrl().getUrl_logo())) {
                circleBaseViewHolder.ivWebLogo.setVisibility(View.VISIBLE);
                x.image().bind(circleBaseViewHolder.ivWebLogo, item.getUrl().getUrl_logo());
            } else {
                circleBaseViewHolder.ivWebLogo.setVisibility(View.GONE);
            }
            circleBaseViewHolder.llWeb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The href is read at click time from the item captured when this row was
                    // bound.
                    Util.OpenMode(mContext, 60, item.getUrl().getUrl_href());
                }
            });
        } else {
            circleBaseViewHolder.llWeb.setVisibility(View.GONE);
        }
        if (holder instanceof CircleRoutineViewHolder) {
            CircleRoutineViewHolder holder2 = (CircleRoutineViewHolder) holder;

            if (item.getImgs() != null && item.getImgs().size() > 0) {
                // The single image is capped at the metrics config's maximum width and height; for
                // http URLs the same two values are formatted into GlobalData.ImageMax and
                // appended to the URL, while other paths load as they are.
                int min_ht = GlobalData.metricsConfig.CIRCLE_SINGER_HT_IMAGE_MAX_WIDTH;
                int min_st = GlobalData.metricsConfig.CIRCLE_SINGER_ST_IMAGE_MAX_HEIGHT;
                holder2.ivBigImg.setVisibility(View.VISIBLE);
                // Only the first image is shown here; posts with no images hide the view.
                CircleModel.ImgsBean item_img = item.getImgs().get(0);
                final Resources resources = mContext.getResources();

                holder2.ivBigImg.setMaxWidth(min_ht);
                holder2.ivBigImg.setMaxHeight(min_st);
                ImageOptions options1 = new ImageOptions.Builder()
                        .setFailureDrawable(resources.getDrawable(R.drawable.default_circle_ht))
                        .setLoadingDrawable(resources.getDrawable(R.drawable.default_circle_ht))
                        .setParamsBuilder(new BaseImageParams())
                        .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                        .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                        .build();

                if (item_img.getFile_url().startsWith("http"))
                    x.image().bind(holder2.ivBigImg, item_img.getFile_url() + String.format(GlobalData.ImageMax, min_ht, min_st), options1);
                else
                    x.image().bind(holder2.ivBigImg, item_img.getFile_url(), options1);

                holder2.ivBigImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posts whose mid equals "0" do not open the browser; others open it at
                        // index 0 with every image URL of the post.
                        if (!item.getMid().equals("0")) {
                            Intent i = new Intent(mContext, PicturesBrowse.class);
                            ArrayList<String> pathList = getImagePathList(item.getImgs());
                            i.putExtra("img_path_list", pathList);
                            i.putExtra("index", 0);
                            i.putExtra("type", 0);
                            i.putExtra("from_member_id", item.getMember_id());
                            mContext.startActivity(i);
                        }
                    }
                });

            } else {
                holder2.ivBigImg.setVisibility(View.GONE);
            }
        }
        if (holder instanceof CircleGridViewHolder) {
            CircleGridViewHolder holder2 = (CircleGridViewHolder) holder;
            // A three-column grid, so each group of up to three images fills one grid row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            holder2.rvCircleImg.setLayoutManager(gridLayoutManager);
            if (item.getImgs() != null && item.getImgs().size() > 0) {
                int size = item.getImgs().size();
                int grid_width = GlobalData.metricsConfig.CIRCLE_GRID_WIDTH;
                // The grid's height tracks the number of grid rows: with CIRCLE_GRID_WIDTH 900,
                // one to three images give 300, four to six give 600, and seven or more keep 900.
                if (size <= 3) {
                    grid_width = grid_width / 3;
                } else if (size > 3 && size <= 6) {
                    grid_width = grid_width * 2 / 3;
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, grid_width);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                holder2.rvCircleImg.setLayoutParams(layoutParams);
                // A new inner adapter is created on each bind, so a recycled grid always shows
                // this post's images.
                CircleGirdImgAdapter adapter = new CircleGirdImgAdapter(mContext, item.getImgs());
                holder2.rvCircleImg.setAdapter(adapter);
                // The tapped cell's index becomes the browser's starting index, which lines up
                // because getImagePathList keeps the image order.
                RecyclerItemClickSupport.addTo(holder2.rvCircleImg).setOnItemClickListener(new RecyclerItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                        if (!item.getMid().equals("0")) {
                            Intent i = new Intent(mContext, PicturesBrowse.class);
                            ArrayList<String> pathList = getImagePathList(item.getImgs());
                            i.putExtra("img_path_list", pathList);
                            i.putExtra("index", position);
                            i.putExtra("from_member_id", item.getMember_id());
                            i.putExtra("type", 0);
                            mContext.startActivity(i);
                        }
                    }
                });
            }
        }
        if (holder instanceof CircleScrollViewHolder) {
            final CircleScrollViewHolder holder2 = (CircleScrollViewHolder) holder;

            // A horizontal strip of thumbnails sits under one large image whose height is
            // CIRCLE_SCROLL_HEIGHT; the large image first shows image 0.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            holder2.rvCircleImg.setLayoutManager(linearLayoutManager);
            CircleScrollImgAdapter adapter = new CircleScrollImgAdapter(mContext, item.getImgs());
            holder2.rvCircleImg.setAdapter(adapter);

            LinearLayout.LayoutParams layoutParams
                    = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, GlobalData.metricsConfig.CIRCLE_SCROLL_HEIGHT);
            holder2.ivBigImg.setLayoutParams(layoutParams);

            // Built per bind and captured by the thumbnail listener below, which reuses it when
            // swapping the large image.
            ImageOptions scrollImgOptions = new ImageOptions.Builder()
                    .setParamsBuilder(new BaseImageParams())    /**通过该参数可以对请求参数进行扩展*/
                    .setFailureDrawable(mContext.getResources().getDrawable(R.drawable.default_circle_scroll))
                    .setLoadingDrawable(mContext.getResources().getDrawable(R.drawable.default_circle_scroll))
                    .setImageScaleType(ImageView.ScaleType.CENTER_INSIDE)
                    .setPlaceholderScaleType(ImageView.ScaleType.CENTER_INSIDE)
                    .build();
            if (item.getImgs() != null && item.getImgs().size() > 0)
                x.image().bind(holder2.ivBigImg, item.getImgs().get(0).getFile_url(), scrollImgOptions);
            holder2.ivBigImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PicturesBrowse.class);
                    ArrayList<String> pathList = getImagePathList(item.getImgs());
                    intent.putExtra("img_path_list", pathList);
                    // Starts the browser at this row's selected thumbnail, read from selectScroll
                    // under the bind-time position i.
                    intent.putExtra("index", selectScroll.get(i));
                    intent.putExtra("type", 0);
                    intent.putExtra("from_member_id", item.getMember_id());
                    mContext.startActivity(intent);
                }
            });

            RecyclerItemClickSupport.addTo(holder2.rvCircleImg).setOnItemClickListener(new RecyclerItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, int position, View v) {


                    // The previous selection of this row is cleared in both the model flag and the
                    // thumbnail view only if that thumbnail's holder is currently laid out in the
                    // strip; the new selection below follows the same rule.
                    if (null != selectScroll.get(i)) {
                        int preSel = selectScroll.get(i);
                        CircleScrollImgViewHolder pre = (CircleScrollImgViewHolder) recyclerView.findViewHolderForLayoutPosition(preSel);
                        if (null != pre) {
                            item.getImgs().get(preSel).setIs_selected(false);
                            pre.setSelected(false);
                        }
                    }

                    CircleScrollImgViewHolder pre = (CircleScrollImgViewHolder) recyclerView.findViewHolderForLayoutPosition(position);
                    if (null != pre) {
                        item.getImgs().get(position).setIs_selected(true);
                        pre.setSelected(true);
                    }

                    // The map is updated regardless of holder visibility, so the next tap and the
                    // large-image tap use this index. Example: tapping thumbnail 2 in row 5 stores
                    // 5 to 2 and shows image 2 in the large view.
                    selectScroll.put(i, position);
                    x.image().bind(holder2.ivBigImg, item.getImgs().get(position).getFile_url(), scrollImgOptions);
                }
            });
        }
        //视频
        if (holder instanceof CircleVideoViewHolder) {
            CircleVideoViewHolder holder2 = (CircleVideoViewHolder) holder;

            // The video thumbnail uses the same width and height caps as the single-image layout.
            int min_ht = GlobalData.metricsConfig.CIRCLE_SINGER_HT_IMAGE_MAX_WIDTH;
            int min_st = GlobalData.metricsConfig.CIRCLE_SINGER_ST_IMAGE_MAX_HEIGHT;

            final Resources resources = mContext.getResources();
            ImageOptions options1 = new ImageOptions.Builder()
                    .setFailureDrawable(resources.getDrawable(R.drawable.default_circle_st))
                    .setLoadingDrawable(resources.getDrawable(R.drawable.default_circle_st))
                    .setParamsBuilder(new BaseImageParams())
                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                    .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                    .build();
            holder2.iv_video_thumb.setMaxWidth(min_ht);
            holder2.iv_video_thumb.setMaxHeight(min_st);
            x.image().bind(holder2.iv_video_thumb, item.getM_video_img(), options1);

            holder2.iv_player.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Playback is tried in order: at bind position 1 a URL containing
                    // GlobalData.ACCOUNT_DIR is played directly; otherwise a cached copy found by
                    // getPlayFile is played; otherwise the video is downloaded by gotoGetPlay.
                    if (!TextUtils.isEmpty(item.getM_video())) {
                        if (position == 1 && item.getM_video().contains(GlobalData.ACCOUNT_DIR)) {
                            JCVideoPlayerStandard.startFullscreen(mContext, JCVideoPlayerStandard.class, item.getM_video(), "");
                        } else if (getPlayFile(item.getM_video())) {
                            JCVideoPlayerStandard.startFullscreen(mContext, JCVideoPlayerStandard.class, palyPath, "");
                        } else
                            gotoGetPlay(item.getM_video_img(), item.getM_video());
                    } else {
                        ToastUtils.showToast(mContext.getApplicationContext(), "视频链接丢失");
                    }
                }
            });
        }
    }

    /**
     * No bounds check: a position outside mItems throws IndexOutOfBoundsException from List.get.
     */
    public CircleModel getItemObject(int position) {
        return mItems.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Both m_show_type and m_show_type_new codes are accepted, and branches are tested top to
        // bottom, so m_show_type 2 with m_show_type_new 311 lands in the image branch. Image posts
        // use the routine layout only with exactly one image; a null list, zero images or several
        // images give the grid. Example: m_show_type 1 with four images returns GridItem's
        // ordinal; codes 4, 330 and any unmatched code return RoutineItem's.
        CircleModel circleModel = getItemObject(position);

        int type_new = circleModel.getM_show_type_new();
        Log.d("CircleAdapter", "m_show_type_new:" + type_new);
        if (circleModel.getM_show_type() == 1 || circleModel.getM_show_type() == 11 || type_new == 311) { //图片
            if (mItems.get(position).getImgs() != null && mItems.get(position).getImgs().size() == 1)  //常规
                return CIRCLE_TYPE_ITEM.RoutineItem.ordinal();  //常规
            else
                return CIRCLE_TYPE_ITEM.GridItem.ordinal(); //格网
        } else if (circleModel.getM_show_type() == 2 || circleModel.getM_show_type() == 12 || type_new == 312) { //多图滚动
            return CIRCLE_TYPE_ITEM.ScrollItem.ordinal();
        } else if (circleModel.getM_show_type() == 3 || circleModel.getM_show_type() == 20 || type_new == 320)  //视频
        {
            return CIRCLE_TYPE_ITEM.VideoItem.ordinal();
        } else if (circleModel.getM_show_type() == 4 || type_new == 330) //文本
        {
            return CIRCLE_TYPE_ITEM.RoutineItem.ordinal();
        }
        return CIRCLE_TYPE_ITEM.RoutineItem.ordinal();    //常规
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound and getItemObject is never reached.
        return mItems == null ? 0 : mItems.size();
    }

    /**
     * 获取图片列表
     */
    private ArrayList<String> getImagePathList(List<CircleModel.ImgsBean> list) {
        // URLs keep the order of the image list, so an index from the grid or gallery points at
        // the same image in the browser.
        ArrayList<String> pathList = new ArrayList<String>();
        for (CircleModel.ImgsBean bean : list) {
            pathList.add(bean.getFile_url());
        }
        return pathList;
    }

    /**
     * 根据视频链接取得缓存文件的路径
     */
    public boolean getPlayFile(String videoUrl) {
        // Cached videos are named by the MD5 of their URL with no extension, so a file still
        // carrying the .tmp download suffix does not match.
        boolean flag = false;
        String fileName = MD5.md5(videoUrl);
        File root = new File(cacheFilePath);
        File[] files = root.listFiles();
        // listFiles returns null when the directory does not exist yet, which simply yields false.
        if (files != null) {
            for (File f : files) {
                // On a match palyPath is overwritten; a false result leaves palyPath holding
                // whatever it held before.
                if (f.getName().equals(fileName)) {
                    palyPath = f.getPath();
                    flag = true;
                }
            }
        }
        return flag;
    }

    /**
     * Shows the video thumbnail in a full-screen dialog that outside touches cannot close,
     * downloads the video into the cache, and on success starts full-screen playback of the
     * downloaded file.
     */
    public void gotoGetPlay(final String imageurl, final String netPath) {

        caChedialog = new Dialog(mContext, R.style.cachedialog);
        View view = View.inflate(mContext, R.layout.activity_play_cache, null);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        caChedialog.setCanceledOnTouchOutside(false);
        caChedialog.setContentView(view);
        Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams lp = caChedialog.getWindow().getAttributes();
        // Width and height are set to the full display size, so the dialog covers the screen.
        lp.width = display.getWidth() * 1; //设置宽度
        lp.height = display.getHeight() * 1; //设置高度
        caChedialog.getWindow().setAttributes(lp);
        ImageView palyImage = view.findViewById(R.id.palyimage);
        x.image().bind(palyImage, imageurl);
        caChedialog.show();

        //创建下载的目标文件
        RequestParams params = new RequestParams(netPath);

        // The .tmp suffix keeps a partial download from being matched by getPlayFile until
        // onSuccess renames it.
        params.setSaveFilePath(cacheFilePath + MD5.md5(netPath) + ".tmp");

        // The callback runs later and writes palyPath itself right before starting the player, so
        // a lookup for another video in the meantime does not change what this download plays.
        x.http().get(params, new Callback.CacheCallback<File>() {
            @Override
            public void onSuccess(File result) {
                palyPath = result.getPath();
                // cacheFilePath already ends with a slash, so this path has a doubled separator,
                // which java.io.File normalises away; the file name is exactly the MD5 that
                // getPlayFile looks for.
                File saveFile = new File(cacheFilePath + "/" + MD5.md5(netPath));
                // The download is renamed to its MD5 name so getPlayFile can find it on the next
                // tap. If the rename fails, the file is played from the path it was saved to.
                if (result.renameTo(saveFile)) {
                    palyPath = saveFile.getPath();
                }
                // The full-screen cache dialog is dismissed here, or in onError and onCancelled.
                caChedialog.dismiss();
                JCVideoPlayerStandard.startFullscreen(mContext, JCVideoPlayerStandard.class, palyPath, "");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Error and cancellation both close the dialog and tell the user the video failed
                // to load, without starting playback.
                caChedialog.dismiss();
                ToastUtils.showToast(mContext.getApplicationContext(), "视频加载失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                caChedialog.dismiss();
                ToastUtils.showToast(mContext.getApplicationContext(), "视频加载失败");
            }

            @Override
            public void onFinished() {

            }

            @Override
            public boolean onCache(File result) {
                return false;
            }
        });


    }
}
