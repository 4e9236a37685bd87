/*
 * Renders a feed of circle posts in a RecyclerView, picking one of five row layouts per post from
 * its show-type codes and image count. getItemViewType maps each post to a CIRCLE_TYPE_ITEM
 * ordinal, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills the shared
 * header, text, replies, likes and web-link parts before the image, grid, scroll or video part for
 * that holder type. Taps and long presses are forwarded to a CircleReplyListener, which is called
 * without null checks, so it has to be set through setCircleReplyListener before rows can be
 * clicked. A position-keyed map remembers which thumbnail is selected in each horizontal-scroll
 * post, and a null or empty list shows a single empty placeholder row.
 */
package cn.zenribex.mkm.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.common.utils.SetFaceTextUtils;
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
import cn.zenribex.mkm.ui.im.friend.StrangerActivity;

import com.google.gson.Gson;
import com.rohit.recycleritemclicksupport.RecyclerItemClickSupport;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Holders are typed as the base RecyclerView.ViewHolder because each layout has its own class;
 * onBindViewHolder tells them apart with instanceof checks.
 */
public class LookAroundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * Maps an adapter row position to the index of the thumbnail last tapped in that row's
     * horizontal strip. Nothing in this adapter removes entries, so a stored index belongs to the
     * position, not to the post that is there now.
     */
    private Map<Integer, Integer> selectScroll;
    private Context mContext;
    /**
     * Held by reference from the constructor and may be null; getItemCount and getItemViewType
     * both treat null like an empty list.
     */
    private List<CircleModel> mItems;
    /**
     * Built once and shared by every row's avatar: the default head drawable is shown while
     * loading and on failure, and images are center-cropped with the memory cache on.
     */
    private ImageOptions userHeadOptions;
    /**
     * Stays null until setCircleReplyListener is called; it is also handed to every nested
     * ReplyAdapter.
     */
    private CircleReplyListener circleReplyListener;

    public void setCircleReplyListener(CircleReplyListener circleReplyListener) {
        this.circleReplyListener = circleReplyListener;
    }

    /**
     * A null or empty dataSouce is allowed and yields one placeholder row.
     */
    public LookAroundAdapter(Context context, List<CircleModel> dataSouce) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mItems = dataSouce;

        selectScroll = new HashMap<>();
        userHeadOptions = new ImageOptions.Builder().setFailureDrawable(mContext.getResources().getDrawable(R.drawable.default_user_head))
                .setLoadingDrawable(mContext.getResources().getDrawable(R.drawable.default_user_head))
                .setCrop(true)
                .setUseMemCache(true)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                .build();
    }

    @Override
    public int getItemViewType(int position) {
        // On an empty list the only position asked for is 0, from the count of 1 that getItemCount
        // reports, and it falls through to EmptyItem.
        if (mItems != null && mItems.size() != 0) {
            CircleModel item = getItemObject(position);
            // Each branch accepts either the m_show_type code or the m_show_type_new code, and the
            // first matching branch wins: a post with m_show_type 2 and m_show_type_new 320
            // becomes a ScrollItem, not a VideoItem.
            int m_show_type_new = item.getM_show_type_new();

            if (item.getM_show_type() == 1 || item.getM_show_type() == 11 || m_show_type_new == 311) {
                // Only exactly one image switches to the single-image layout; a null or empty
                // image list goes to GridItem, whose binding then clears the grid adapter.
                if (item.getImgs() != null && item.getImgs().size() == 1) {// 如果属于多图但只有1张图
                    return CIRCLE_TYPE_ITEM.RoutineItem.ordinal();
                } else {// 多图
                    return CIRCLE_TYPE_ITEM.GridItem.ordinal();
                }
            } else if (item.getM_show_type() == 2 || item.getM_show_type() == 12 || m_show_type_new == 312) {
                // Scroll rows are chosen without looking at the image list, so the scroll binding
                // below has to handle a null list.
                return CIRCLE_TYPE_ITEM.ScrollItem.ordinal();
            } else if (item.getM_show_type() == 3 || item.getM_show_type() == 20 || m_show_type_new == 320) {
                return CIRCLE_TYPE_ITEM.VideoItem.ordinal();
            } else if (item.getM_show_type() == 4 || m_show_type_new == 330) {
                // Type 4 / 330 always uses the single-image layout, which hides its image view
                // when there are no images.
                return CIRCLE_TYPE_ITEM.RoutineItem.ordinal();
            } else { // 如果图片为空等其它类型
                // Example: an unknown type with one image gives RoutineItem, and with four images
                // gives GridItem.
                if (item.getImgs() != null && item.getImgs().size() == 1) { // 只有1张图
                    return CIRCLE_TYPE_ITEM.RoutineItem.ordinal();
                } else { // 多图按多图来做
                    return CIRCLE_TYPE_ITEM.GridItem.ordinal();
                }
            }
        }
        return CIRCLE_TYPE_ITEM.EmptyItem.ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType not matched below, including EmptyItem, gets the empty holder.
        if (viewType == CIRCLE_TYPE_ITEM.GridItem.ordinal()) {
            return new CircleGridViewHolder(mInflater.inflate(R.layout.item_circle_grid, parent, false));
        } else if (viewType == CIRCLE_TYPE_ITEM.ScrollItem.ordinal()) {
            return new CircleScrollViewHolder(mInflater.inflate(R.layout.item_circle_scroll, parent, false));
        } else if (viewType == CIRCLE_TYPE_ITEM.VideoItem.ordinal()) {
            return new CircleVideoViewHolder(mInflater.inflate(R.layout.item_circle_video, parent, false));
        } else if (viewType == CIRCLE_TYPE_ITEM.RoutineItem.ordinal()) {
            return new CircleRoutineViewHolder(mInflater.inflate(R.layout.item_circle_routine, parent, false));
        }
        return new CircleEmptyViewHolder(mInflater.inflate(R.layout.item_circle_empty, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The placeholder has nothing to fill, and returning here also keeps getItemObject from
        // being called on an empty list.
        if (holder instanceof CircleEmptyViewHolder) {
            return;
        }

        // Every listener below captures this same model object and reads its fields when clicked,
        // so edits to the object are seen without a rebind.
        final CircleModel item = getItemObject(position);
        String nickname = item.getMember_nickname();
        // Every non-empty holder created in onCreateViewHolder goes through this cast, so each of
        // those classes must extend CircleBaseViewHolder.
        CircleBaseViewHolder viewHolder = ((CircleBaseViewHolder) holder);
        viewHolder.tvNickname.setText(TextUtils.isEmpty(nickname) ? item.getMember_nickname() : nickname);

        // 头像、昵称、时间
        x.image().bind(viewHolder.ivUserHead, item.getAvatar(), userHeadOptions);

        // add_time is parsed as epoch-style milliseconds for TimeUtil; a non-numeric string throws
        // NumberFormatException here.
        if (!TextUtils.isEmpty(item.getAdd_time())) {
            viewHolder.tvReleaseTime.setText(TimeUtil.getChatTimeStr(Long.parseLong(item.getAdd_time())));
        }

        viewHolder.ivUserHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Friends are found locally by username; the "1" identification status is passed
                // to the listener as a boolean.
                FriendShipModel friendShipModel = FriendData.getInstance().getFriendByUserName(item.getMember_username());
                if (friendShipModel != null && friendShipModel.getInfo() != null) {
                    circleReplyListener.showFriend(friendShipModel.getInfo().getIdentification_status().equals("1"), item.getMember_username(), item.getMember_id(),
                            item.getMember_nickname());
                } else {
                    // For non-friends the member is loaded asynchronously by id; the listener is
                    // called later, from onFinished, not during this click.
                    MemberData.getInstance().getMemberById(item.getMember_id(), new Callback.CommonCallback<BaseJson<MemberModel>>() {
                        // Set only by onSuccess and read in onFinished, which the xUtils callback
                        // calls after success, error or cancel; after an error or cancel it stays
                        // null and no profile is shown.
                        MemberModel memberResult;

                        @Override
                        public void onSuccess(BaseJson result) {
                            memberResult = (MemberModel) result.getData().getResult();
                            System.out.println("xxxxxxxxxxxx222:" + new Gson().toJson(memberResult));
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {

                        }

                        @Override
                        public void onCancelled(CancelledException cex) {

                        }

                        @Override
                        public void onFinished() {
                            if (memberResult != null){
                                circleReplyListener.showFriend(memberResult.getIdentification_status().equals("1"), item.getMember_username(), item.getMember_id(), memberResult.getMember_nickname());
                            }
                        }
                    });
                }
            }
        });

        // Content
        if (TextUtils.isEmpty(item.getM_cont())) {
            viewHolder.tvContent.setVisibility(View.GONE);
        } else {
            viewHolder.tvContent.setVisibility(View.VISIBLE);
            String content = item.getM_cont();

            try {
                // Only text holding a literal backslash-u escape is decoded; if unicode2String
                // throws, the original content is decoded again with unicode2String2.
                if (!TextUtils.isEmpty(content) && content.contains("\\u")) {
                    content = SetFaceTextUtils.unicode2String(content);
                }
            } catch (Exception e) {
                content = SetFaceTextUtils.unicode2String2(content);
                e.printStackTrace();
            }

            viewHolder.tvContent.setText(content);

            viewHolder.tvContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Collects the raw m_cont, not the decoded text shown on screen, and returns
                    // true so no click follows the long press.
                    circleReplyListener.collectText(item.getMember_id(), item.getM_cont());
                    return true;
                }
            });
        }

        // A new ReplyAdapter is created on every bind, with this row position and the shared
        // listener, so reply clicks can be tied back to this post.
        if (item.getComment() != null && item.getComment().size() > 0) {
            viewHolder.rvReply.setVisibility(View.VISIBLE);
            viewHolder.vLineReply.setVisibility(View.VISIBLE);
            ReplyAdapter replyAdapter = new ReplyAdapter(mContext, item.getComment(), position);
            replyAdapter.setCircleReplyListener(circleReplyListener); // 添加监听事件
            viewHolder.rvReply.setAdapter(replyAdapter);
        } else {
            viewHolder.rvReply.setVisibility(View.GONE);
            viewHolder.vLineReply.setVisibility(View.GONE);
        }

        // 喜欢
        viewHolder.vLineLove.setVisibility(View.VISIBLE);

        viewHolder.llLove.setVisibility(View.VISIBLE);

        // The like list and its divider are always shown, even when getZan() is empty or null;
        // LoveAdapter gets that list as is.
        LoveAdapter loveAdapter = new LoveAdapter(mContext, item.getZan(), false);
        viewHolder.rvLove.setAdapter(loveAdapter);

        RecyclerItemClickSupport.addTo(viewHolder.rvLove).setOnItemClickListener(new RecyclerItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // Clicks at indexes outside the zan list are ignored; this position is the
                // like-list index and shadows the row position.
                if (position < item.getZan().size()){
                    CircleModel.ZanBean zanBean = item.getZan().get(position);
                    String nickname = zanBean.getMember_nickname();
                    FriendShipModel friendShipModel = FriendData.getInstance().getFriendByUserName(zanBean.getMember_username());
                    if (friendShipModel != null && friendShipModel.getInfo() != null) {
                        circleReplyListener.showFriend(friendShipModel.getInfo().getIdentification_status().equals("1"), zanBean.getMember_username(), zanBean.getMember_id(), nickname);
                    } else { // 到陌生人详情页面
                        // Likers who are not friends open the stranger page directly, without the
                        // member lookup the avatar click uses.
                        StrangerActivity.newInstance(mContext, zanBean.getMember_username());
                    }
                }
            }
        });

        // Evaluated once per bind and captured: the like click sends this snapshot, so the row has
        // to be rebound after a like change for the next click to send the new state.
        final boolean is_zan = isSelfZan(item.getZan());

        if (is_zan) {
            viewHolder.ivLove.setImageResource(R.drawable.ic_love_checked);
        } else {
            viewHolder.ivLove.setImageResource(R.drawable.ic_love_normal);
        }

        viewHolder.ivLove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("mid:" + item.getMid());
                // The bind-time row position lets the listener find which row to refresh.
                circleReplyListener.zanCircle(position, item.getMid(), item.getMember_id(), is_zan); // Love
            }
        });

        viewHolder.ivReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                circleReplyListener.replyCircle(position, item.getMid(), item.getMember_id()); // 回复
            }
        });

        // Circle_web
        if (item.getUrl() != null && !TextUtils.isEmpty(item.getUrl().getUrl_title())) {
            viewHolder.llWeb.setVisibility(View.VISIBLE);
            viewHolder.tvWebTitle.setText(item.getUrl().getUrl_title());
            x.image().bind(viewHolder.ivWebLogo, item.getUrl().getUrl_logo());

            // Holds the href, so collectURL gets the href as both its second and fourth arguments.
            final String finalImg_url = item.getUrl().getUrl_href();

            viewHolder.llWeb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Util.OpenMode(mContext, 60, item.getUrl().getUrl_href());
                }
            });

            viewHolder.llWeb.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    circleReplyListener.collectURL(item.getMember_id(), finalImg_url, item.getUrl().getUrl_title(), item.getUrl().getUrl_href());
                    return false;
                }
            });

        } else {
            viewHolder.llWeb.setVisibility(View.GONE);
        }

        /**
         * 独图处理
         */
        if (holder instanceof CircleRoutineViewHolder) {
            Log.i("wewe11111", (item.getImgs() == null ? 0 : item.getImgs().size()) + "");
            CircleRoutineViewHolder routineViewHolder = (CircleRoutineViewHolder) holder;
            // Only the first image is shown, capped to the configured single-image width and
            // height both in the view and in the size suffix added to the URL.
            if (item.getImgs() != null && item.getImgs().size() > 0) {
                // 大图 独图
                int width = GlobalData.metricsConfig.CIRCLE_SINGER_HT_IMAGE_MAX_WIDTH;
                int height = GlobalData.metricsConfig.CIRCLE_SINGER_ST_IMAGE_MAX_HEIGHT;
                routineViewHolder.ivBigImg.setVisibility(View.VISIBLE);
                final CircleModel.ImgsBean imgsBean = item.getImgs().get(0);
                Resources res = mContext.getResources();
                routineViewHolder.ivBigImg.setMaxWidth(width); // 设置最大宽度
                routineViewHolder.ivBigImg.setMaxHeight(height); // 设置最大高度
                ImageOptions routineImageOptions = new ImageOptions.Builder().setParamsBuilder(new BaseImageParams()).setFailureDrawable(res.getDrawable(R.drawable.default_circle_ht))
                        .setLoadingDrawable(res.getDrawable(R.drawable.default_circle_ht))
                        .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                        .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                        .build();
                // The URL gets a size suffix from GlobalData.ImageMax filled with the same width
                // and height used for the view caps.
                x.image().bind(routineViewHolder.ivBigImg, imgsBean.getFile_url() + String.format(GlobalData.ImageMax, width, height), routineImageOptions);

                final String finalImg_url = imgsBean.getFile_url()
                        + String.format(GlobalData.ImageMax, width, height);
                routineViewHolder.ivBigImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posts whose mid is the string "0" do not open the picture browser;
                        // others open it on the first image with all image URLs.
                        if (!item.getMid().equals("0")) {
                            Intent intent = new Intent(mContext, PicturesBrowse.class);
                            intent.putExtra("img_path_list", getImagePathList(item.getImgs()));
                            intent.putExtra("index", 0); // 第一张图
                            intent.putExtra("from_member_id", item.getMember_id());
                            intent.putExtra("type", 0);
                            mContext.startActivity(intent);
                        }
                    }
                });

                routineViewHolder.ivBigImg.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The long press collects the size-suffixed URL, unlike the grid and
                        // scroll rows, which collect the plain file_url.
                        circleReplyListener.collectImg(item.getMember_id(), finalImg_url);
                        return true;
                    }
                });
            } else {
                // Hidden when a single-image row type has no images, for example type 4 with an
                // empty list.
                routineViewHolder.ivBigImg.setVisibility(View.GONE);
            }
        }

        /**
         * 多图处理
         */
        if (holder instanceof CircleGridViewHolder) {
            Log.i("wewe222222", (item.getImgs() == null ? 0 : item.getImgs().size()) + "");
            final CircleGridViewHolder gridViewHolder = (CircleGridViewHolder) holder;
            // A new three-column layout manager is set on every bind, before the empty check, so
            // it is in place for both branches.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            gridViewHolder.rvCircleImg.setLayoutManager(gridLayoutManager);
            if (item.getImgs() != null && item.getImgs().size() > 0) {

                int size = item.getImgs().size();

                // Height follows the row count of the three-column grid; example with a grid width
                // of 900: 2 images give 300, 5 give 600, 7 or more stay at 900.
                int totalWidth = GlobalData.metricsConfig.CIRCLE_GRID_WIDTH;
                int totalHeight = totalWidth;

                if (size <= 3) {
                    totalHeight = totalWidth / 3;
                } else if (size > 3 && size <= 6) {
                    totalHeight = totalWidth * 2 / 3;
                }

                // LinearLayout params assume the grid's parent is a LinearLayout; the grid keeps
                // the full width and only its height changes.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, totalHeight);
                lp.gravity = Gravity.CENTER_HORIZONTAL;
                gridViewHolder.rvCircleImg.setLayoutParams(lp);

                CircleGirdImgAdapter girdImgAdapter = new CircleGirdImgAdapter(mContext, item.getImgs());
                gridViewHolder.rvCircleImg.setAdapter(girdImgAdapter);


                RecyclerItemClickSupport.addTo(gridViewHolder.rvCircleImg).setOnItemClickListener(new RecyclerItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                        if (!item.getMid().equals("0")) {
                            Intent intent = new Intent(mContext, PicturesBrowse.class);
                            intent.putExtra("img_path_list", getImagePathList(item.getImgs()));
                            // The browser opens at the tapped cell, since grid cells and image
                            // list entries share one order.
                            intent.putExtra("index", position); // 点击position
                            intent.putExtra("from_member_id", item.getMember_id());
                            intent.putExtra("type", 0);
                            mContext.startActivity(intent);
                        }
                    }
                });

                RecyclerItemClickSupport.addTo(gridViewHolder.rvCircleImg).setOnItemLongClickListener(new RecyclerItemClickSupport.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClicked(RecyclerView recyclerView, int position, View v) {
                        // Collects the plain file_url of the cell at this grid position, which
                        // here is the image index and not the row position.
                        circleReplyListener.collectImg(item.getMember_id(), item.getImgs().get(position).getFile_url());
                        return false;
                    }
                });
            } else {
                // Setting a null adapter clears images left by a recycled row.
                gridViewHolder.rvCircleImg.setAdapter(null);
            }
        }

        /**
         * 横滑图处理
         */
        if (holder instanceof CircleScrollViewHolder) {
            // This row type is chosen only from the show-type codes, so the image list may be
            // null here.
            Log.i("wewe33333", (item.getImgs() == null ? 0 : item.getImgs().size()) + "");
            final CircleScrollViewHolder scrollViewHolder = (CircleScrollViewHolder) holder;
            // Thumbnails scroll sideways under one large preview image; a new horizontal layout
            // manager is set each bind.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            scrollViewHolder.rvCircleImg.setLayoutManager(linearLayoutManager);

            CircleScrollImgAdapter scrollImgAdapter = new CircleScrollImgAdapter(mContext, item.getImgs());
            scrollViewHolder.rvCircleImg.setAdapter(scrollImgAdapter);

            // The preview gets the full width and the configured scroll height, and uses
            // CENTER_INSIDE so the whole picture shows, unlike the cropped images elsewhere.
            scrollViewHolder.ivBigImg.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, GlobalData.metricsConfig.CIRCLE_SCROLL_HEIGHT));
            final ImageOptions scrollImgOptions = new ImageOptions.Builder().setParamsBuilder(new BaseImageParams())
                    .setFailureDrawable(mContext.getResources().getDrawable(R.drawable.default_circle_scroll))
                    .setLoadingDrawable(mContext.getResources().getDrawable(R.drawable.default_circle_scroll))
                    .setImageScaleType(ImageView.ScaleType.CENTER_INSIDE)
                    .setPlaceholderScaleType(ImageView.ScaleType.CENTER_INSIDE)
                    .build();

            // The preview starts on the first image; with no images it keeps whatever the loader
            // last put in the view.
            if (item.getImgs() != null && item.getImgs().size() > 0)
                x.image().bind(scrollViewHolder.ivBigImg, item.getImgs().get(0).getFile_url(), scrollImgOptions);

            scrollViewHolder.ivBigImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PicturesBrowse.class);
                    intent.putExtra("img_path_list", getImagePathList(item.getImgs()));
                    // The browser opens at the thumbnail last selected for this row position, read
                    // from selectScroll.
                    intent.putExtra("index", selectScroll.get(position));
                    intent.putExtra("type", 0);
                    intent.putExtra("from_member_id", item.getMember_id());
                    mContext.startActivity(intent);
                }
            });

            scrollViewHolder.ivBigImg.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Until a thumbnail has been tapped in this row, the long press collects the
                    // first image.
                    if (selectScroll.get(position) != null) {
                        circleReplyListener.collectImg(item.getMember_id(), item.getImgs().get(selectScroll.get(position)).getFile_url());
                    } else {
                        circleReplyListener.collectImg(item.getMember_id(), item.getImgs().get(0).getFile_url());
                    }
                    return true;
                }
            });

            // Moves the selection: clears the old thumbnail, marks the new one, stores it and
            // shows it in the preview. Example: with 2 selected, tapping 4 sets image 2 false and
            // image 4 true, and stores 4 for this row.
            RecyclerItemClickSupport.addTo(scrollViewHolder.rvCircleImg).setOnItemClickListener(new RecyclerItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, int clickedPosition, View v) {
                    if (selectScroll.get(position) != null) {
                        int preKey = selectScroll.get(position);
                        // findViewHolderForLayoutPosition returns null for thumbnails not laid
                        // out, and then the model flag is left unchanged as well as the view.
                        CircleScrollImgViewHolder preHolder = (CircleScrollImgViewHolder) recyclerView.findViewHolderForLayoutPosition(preKey);
                        if (preHolder != null) {
                            item.getImgs().get(preKey).setIs_selected(false);
                            preHolder.setSelected(false);
                        }
                    }

                    CircleScrollImgViewHolder nextHolder = (CircleScrollImgViewHolder) recyclerView.findViewHolderForLayoutPosition(clickedPosition);
                    if (nextHolder != null) {
                        item.getImgs().get(clickedPosition).setIs_selected(true);
                        nextHolder.setSelected(true);
                    }

                    // The outer position names the feed row, while clickedPosition names the
                    // thumbnail, so the map stores row to thumbnail.
                    selectScroll.put(position, clickedPosition);
                    x.image().bind(scrollViewHolder.ivBigImg, item.getImgs().get(clickedPosition).getFile_url(), scrollImgOptions);
                }
            });

            RecyclerItemClickSupport.addTo(scrollViewHolder.rvCircleImg).setOnItemLongClickListener(new RecyclerItemClickSupport.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClicked(RecyclerView recyclerView, int position, View v) {
                    // This position is the thumbnail index, shadowing the row position; the long
                    // press returns true so no item click follows.
                    circleReplyListener.collectImg(item.getMember_id(), item.getImgs().get(position).getFile_url());
                    return true;
                }
            });
        }

        /**
         * 视频处理
         */
        if (holder instanceof CircleVideoViewHolder) {
            CircleVideoViewHolder videoViewHolder = (CircleVideoViewHolder) holder;
            // The video thumbnail uses the same width and height caps as the single-image row.
            int width = GlobalData.metricsConfig.CIRCLE_SINGER_HT_IMAGE_MAX_WIDTH;
            int height = GlobalData.metricsConfig.CIRCLE_SINGER_ST_IMAGE_MAX_HEIGHT;
            Resources res = mContext.getResources();
            ImageOptions videoImageOptions = new ImageOptions.Builder().setFailureDrawable(res.getDrawable(R.drawable.default_circle_st))
                    .setLoadingDrawable(res.getDrawable(R.drawable.default_circle_st))
                    .setParamsBuilder(new BaseImageParams())
                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                    .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                    .build();
            videoViewHolder.iv_video_thumb.setMaxWidth(width); // 设置最大宽度
            videoViewHolder.iv_video_thumb.setMaxHeight(height); // 设置最大高度
            x.image().bind(videoViewHolder.iv_video_thumb, item.getM_video_img(), videoImageOptions);

            videoViewHolder.iv_video_thumb.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Long-pressing the thumbnail or the play button collects the same cover and
                    // video URLs.
                    circleReplyListener.collectVideo(item.getMember_id(), item.getM_video_img(), item.getM_video());
                    return true;
                }
            });

            videoViewHolder.iv_player.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Playback starts fullscreen from the m_video URL with an empty title; the
                    // inline thumbnail never plays.
                    JCVideoPlayerStandard.startFullscreen(mContext, JCVideoPlayerStandard.class, item.getM_video(), "");
                }
            });

            videoViewHolder.iv_player.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    circleReplyListener.collectVideo(item.getMember_id(), item.getM_video_img(), item.getM_video());
                    return true;
                }
            });
        }
    }

    /**
     * No bounds check: callers must not ask for a position when the list is null or empty.
     */
    public CircleModel getItemObject(int position) {
        return mItems.get(position);
    }

    @Override
    public int getItemCount() {
        // A null or empty list reports one row so the placeholder layout appears instead of a
        // blank list.
        if (mItems == null || mItems.size() == 0) {
            return 1;
        } else {
            return mItems.size();
        }
    }

    /**
     * Copies each image's file_url in list order, so an index into the images is also an index
     * into the result; a null list throws in the for-each loop.
     */
    private ArrayList<String> getImagePathList(List<CircleModel.ImgsBean> dataSource) {
        ArrayList<String> imagePathList = new ArrayList<String>();
        for (CircleModel.ImgsBean obj : dataSource) {
            imagePathList.add(obj.getFile_url());
        }

        return imagePathList;
    }

    /**
     * Scans the likes for one whose member id equals the signed-in member's id from the
     * MemberModel singleton; a null or empty list gives false without a lookup.
     */
    public boolean isSelfZan(List<CircleModel.ZanBean> zans) {
        if (zans != null && zans.size() > 0) {
            for (CircleModel.ZanBean zan : zans) {
                if (zan.getMember_id().equals(MemberModel.getInstance().getMember_id())) {
                    return true;
                }
            }

            return false;
        } else {
            return false;
        }
    }
}
