/*
 * Feeds a RecyclerView with a circle feed. Adapter position 0 is always the signed-in member's
 * header, and the posts in mItems follow from position 1, so each post row maps to list index
 * position - 1. getItemViewType picks a holder type from each post's show-type codes and image
 * count, and onCreateViewHolder inflates the matching layout. onBindViewHolder fills the shared
 * fields through CircleBaseViewHolder before binding the single-image, grid, scroll or video part.
 * Most row actions go to the CircleReplyListener, while video playback uses getPlayFile and
 * gotoGetPlay, which share the palyPath field and a cache directory in app storage.
 */
package cn.zenribex.mkm.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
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
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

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
import cn.zenribex.mkm.model.DbSystem;
import cn.zenribex.mkm.model.datasources.FriendData;
import cn.zenribex.mkm.model.datasources.MemberData;
import cn.zenribex.mkm.model.datasources.SystemData;
import cn.zenribex.mkm.model.httpresult.BaseJson;
import cn.zenribex.mkm.ui.PicturesBrowse;
import cn.zenribex.mkm.ui.adapter.holder.CircleBaseViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.CircleEmptyViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.CircleGridViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.CircleHeadViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.CircleRoutineViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.CircleScrollImgViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.CircleScrollViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.CircleVideoViewHolder;
import cn.zenribex.mkm.ui.circle.CircleDetail;

import com.rohit.recycleritemclicksupport.RecyclerItemClickSupport;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.common.util.MD5;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 圈子Adapter
 */
public class CircleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String TAG = "CircleAdapter";
    private Context mContext;
    private List<CircleModel> mItems;
    private LayoutInflater mInflater;
    /**
     * Written by getPlayFile on a cache hit and by the download callback in gotoGetPlay. The video
     * tap handlers read it right after getPlayFile returns true, so it holds the path from the
     * latest successful lookup or download.
     */
    private String palyPath;   // 正常播放路径
    /**
     * Maps an adapter position to the thumbnail index last tapped in that scroll post. It is keyed
     * by position, not by post, and has no entry until a thumbnail is tapped. The long-press
     * reader falls back to index 0 in that case, while the big-image tap passes the missing value
     * on as the index extra.
     */
    private Map<Integer, Integer> selectScroll;

    /**
     * Receives the row actions: profile taps, header photo selection, message card taps, retry,
     * zan, reply, delete and the collect calls. The handlers call it without a null check, so it
     * has to be set before rows can be tapped.
     */
    private CircleReplyListener circleReplyListener;

    /**
     * Built in the constructor as the app files directory plus playcache/ with a trailing slash.
     * gotoGetPlay appends the MD5 of a video URL directly to it, and getPlayFile scans this
     * directory for that name.
     */
    private String cacheFilePath; // 缓存路径

    /**
     * Holds the dialog from the latest gotoGetPlay call. The download callbacks dismiss whatever
     * dialog this field refers to at the time they run.
     */
    private Dialog caChedialog;   // 缓存


    /**
     * Replaced listener instances take effect for handlers created on later binds. Handlers
     * already attached read the field at tap time, so they use the current listener too.
     */
    public void setCircleReplyListener(CircleReplyListener circleReplyListener) {
        this.circleReplyListener = circleReplyListener;
    }

    /**
     * Keeps the caller's list reference without copying, so the caller's changes show once it
     * notifies this adapter. The avatar and header-background image options are built once here
     * and shared by every bind.
     */
    public CircleAdapter(Context mContext, List<CircleModel> circleModels) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.mItems = circleModels;
        // Starts empty, so no scroll post has a selected thumbnail until the user taps one.
        selectScroll = new HashMap<>();
        // 缓存视频路径
        cacheFilePath = mContext.getFilesDir().getPath() + "/playcache/";

        // Avatar options use the default head drawable both while loading and on failure, with
        // center crop and memory caching.
        userHeadOptions = new ImageOptions.Builder()
                .setFailureDrawable(this.mContext.getResources().getDrawable(R.drawable.default_user_head))
                .setLoadingDrawable(this.mContext.getResources().getDrawable(R.drawable.default_user_head))
                .setParamsBuilder(new BaseImageParams())
                .setCrop(true)
                .setUseMemCache(true)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                .build();

        // The header background has a separate loading drawable and failure drawable.
        headBgOptions = new ImageOptions.Builder()
                .setParamsBuilder(new BaseImageParams())
                .setFailureDrawable(this.mContext.getResources().getDrawable(R.drawable.pyq_head_bg))
                .setLoadingDrawable(this.mContext.getResources().getDrawable(R.drawable.default_pyq_head_bg))
                .setCrop(true)
                .setUseMemCache(true)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                .build();
    }

    // 创建View，被LayoutManager所用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each branch compares against an enum ordinal, the same value getItemViewType returns. An
        // unmatched type falls through to the empty layout at the end. onBindViewHolder casts
        // every holder other than the header and empty ones to CircleBaseViewHolder, so a new type
        // added here needs a holder of that kind.
        if (viewType == CIRCLE_TYPE_ITEM.HeaderItem.ordinal()) {
            return new CircleHeadViewHolder(mInflater.inflate(R.layout.item_circle_head, parent, false));
        } else if (viewType == CIRCLE_TYPE_ITEM.GridItem.ordinal()) {
            return new CircleGridViewHolder(mInflater.inflate(R.layout.item_circle_grid, parent, false));
        } else if (viewType == CIRCLE_TYPE_ITEM.ScrollItem.ordinal()) {
            return new CircleScrollViewHolder(mInflater.inflate(R.layout.item_circle_scroll, parent, false));
        } else if (viewType == CIRCLE_TYPE_ITEM.VideoItem.ordinal()) {
            return new CircleVideoViewHolder(mInflater.inflate(R.layout.item_circle_video, parent, false));
        } else if (viewType == CIRCLE_TYPE_ITEM.RoutineItem.ordinal()) {
            return new CircleRoutineViewHolder(mInflater.inflate(R.layout.item_circle_routine, parent, false));
        } else if (viewType == CIRCLE_TYPE_ITEM.EmptyItem.ordinal()) {
            return new CircleEmptyViewHolder(mInflater.inflate(R.layout.item_circle_empty, parent, false));
        }
        return new CircleEmptyViewHolder(mInflater.inflate(R.layout.item_circle_empty, parent, false));
    }

    // 根据 ViewHolder 的类型绑定头部、空布局或各类朋友圈条目
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Header branch: it binds the signed-in member and the new-message card rather than a post
        // from mItems.
        if (holder instanceof CircleHeadViewHolder) {
            final CircleHeadViewHolder viewHolder = (CircleHeadViewHolder) holder;
            // 用户
            final MemberModel memberModel = MemberData.getInstance().getMember();
            if (memberModel != null) {
                // The badge shows only when identification_status is "1". identification_type "1"
                // picks the personal drawable, and any other value picks the company one. Both
                // visibility states are set, so a recycled header is reset.
                if (memberModel.getIdentification_status() != null && memberModel.getIdentification_status().equals("1")) {
                    viewHolder.ivAuth.setVisibility(View.VISIBLE);
                    if (memberModel.getIdentification_type().equals("1")) {
                        viewHolder.ivAuth.setImageResource(R.drawable.ic_personal_is_auth);
                    } else {
                        viewHolder.ivAuth.setImageResource(R.drawable.ic_commpany_is_auth);
                    }
                } else {
                    viewHolder.ivAuth.setVisibility(View.GONE);
                }
                // Avatar and background images come from the member record, with the options
                // prepared in the constructor.
                x.image().bind(viewHolder.ivUserHead,
                        memberModel.getAvatar(),
                        userHeadOptions);
                x.image().bind(viewHolder.ivCircleHeadIcon,
                        memberModel.getPyq_background_img(), headBgOptions);
                viewHolder.tvNickName.setText(memberModel.getMember_nickname());
                // showFriend gets its last argument from the singleton MemberModel's nickname, not
                // from the memberModel read above.
                viewHolder.ivUserHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        circleReplyListener.showFriend(memberModel.getIdentification_status() != null
                                        && memberModel.getIdentification_status().equals("1"),
                                memberModel.getMember_username(), memberModel.getMember_id(),
                                MemberModel.getInstance().getMember_nickname());
                    }
                });
            }
            // This listener is attached even when no member record exists. A tap hands this holder
            // to showSelectPhoto.
            viewHolder.ivCircleHeadIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    circleReplyListener.showSelectPhoto(viewHolder);
                }
            });
            // The message card appears only when the global unread count is positive and
            // SystemData returns a first record. Every other case hides it, which also resets a
            // recycled header. For example, a count of 3 shows "3条新消息".
            if (GlobalData.Friend_Circle_Message_Num > 0) {
                DbSystem dbSystem = SystemData.getInstance().getFirstSystem();
                if (dbSystem != null) {
                    viewHolder.cvMessage.setVisibility(View.VISIBLE);
                    // Built on each header bind. It has a failure drawable but no loading
                    // drawable.
                    ImageOptions options = new ImageOptions.Builder()
                            .setParamsBuilder(new BaseImageParams())
                            .setFailureDrawable(mContext.getResources().getDrawable(R.drawable.default_user_head))
                            .setCrop(true)
                            .setUseMemCache(true)
                            .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                            .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                            .build();
                    // An empty avatar skips the bind, so the view keeps whatever image it already
                    // shows.
                    if (!TextUtils.isEmpty(dbSystem.getAvatar())) {
                        x.image().bind(viewHolder.ivMessageHead, dbSystem.getAvatar(), options);
                    }
                    viewHolder.tvMessageNum.setText(GlobalData.Friend_Circle_Message_Num + "条新消息");
                    // A tap hides the card before calling the listener. It passes the system
                    // record's mid and member_id.
                    viewHolder.cvMessage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            viewHolder.cvMessage.setVisibility(View.GONE);
                            circleReplyListener.clickMessage(dbSystem.getMid(), dbSystem.getMember_id());
                        }
                    });
                } else {
                    viewHolder.cvMessage.setVisibility(View.GONE);
                }
            } else {
                viewHolder.cvMessage.setVisibility(View.GONE);
            }
        } else if (holder instanceof CircleEmptyViewHolder) {
            // 空布局不做处理
        } else {
            // Post branch: item is mItems[position - 1], so position 1 binds the first post.
            final CircleModel item = getItemObject(position);
            final CircleBaseViewHolder circleBaseViewHolder = (CircleBaseViewHolder) holder;

            // 点击进入朋友圈加载动态详情
            circleBaseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CircleDetail.class);
                    intent.putExtra("member_id", item.getMember_id());
                    intent.putExtra("circle_id", item.getMid());
                    mContext.startActivity(intent);
                }
            });

            // 朋友圈发布人姓名
            FriendShipModel data = FriendData.getInstance().getFriendByUserName(item.getMember_username());
            // The name is looked up in this order: a friend record with identification info, then
            // a cached member by id, then a network fetch. A friend with a non-empty show name
            // displays that name; otherwise the row falls back to the post's own nickname.
            if (data != null && data.getInfo() != null && data.getInfo().getIdentification_status() != null) {

                String showName = data.getShowName();
                circleBaseViewHolder.tvNickname.setText(TextUtils.isEmpty(showName) ? item.getMember_nickname() : showName);
                if (data.getInfo().getIdentification_status().equals("1")) {
                    circleBaseViewHolder.ivAuth.setVisibility(View.VISIBLE);
                    if (data.getInfo().getIdentification_type().equals("1")) {
                        circleBaseViewHolder.ivAuth.setImageResource(R.drawable.ic_personal_is_auth);
                    } else {
                        circleBaseViewHolder.ivAuth.setImageResource(R.drawable.ic_commpany_is_auth);
                    }
                } else {
                    circleBaseViewHolder.ivAuth.setVisibility(View.GONE);
                }
            } else {
                // Second source: the local member cache by id. An empty cached nickname falls back
                // to the post's nickname, and the badge uses the same "1" rules as the friend
                // branch.
                MemberModel memberModel = MemberData.getInstance().getMemberById(item.getMember_id());
                if (memberModel != null) {
                    String nickName = memberModel.getMember_nickname();
                    circleBaseViewHolder.tvNickname.setText(TextUtils.isEmpty(nickName) ? item.getMember_nickname() : nickName);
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
                } else {
                    // The fetched member is cached through saveMemberModel so later binds take the
                    // local branch. The post's nickname, without a badge, is shown until the fetch
                    // updates the name and badge. The callback writes to this holder
                    // only while it is still bound to the same position.
                    circleBaseViewHolder.tvNickname.setText(item.getMember_nickname());
                    circleBaseViewHolder.ivAuth.setVisibility(View.GONE);
                    // onSuccess only stores the result, and the view update waits for onFinished,
                    // which xUtils calls after the outcome callbacks. An error or a cancellation
                    // therefore leaves the post's nickname without a badge.
                    MemberData.getInstance().getMemberById(item.getMember_id(), new Callback.CommonCallback<BaseJson<MemberModel>>() {

                        MemberModel memberModel;

                        @Override
                        public void onSuccess(BaseJson<MemberModel> result) {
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
                                MemberData.getInstance().saveMemberModel(Collections.singletonList(memberModel));
                                // The cache write above happens before this check, so the fetched
                                // member is kept even when the holder has since been reused for
                                // another row.
                                if (circleBaseViewHolder.getAdapterPosition() != position) {
                                    return;
                                }
                                String nickName = memberModel.getMember_nickname();
                                circleBaseViewHolder.tvNickname.setText(TextUtils.isEmpty(nickName) ? item.getMember_nickname() : nickName);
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

            // 朋友圈推送状态
            if (item.getPush_status() == 2) {
                circleBaseViewHolder.flCircleFail.setVisibility(View.VISIBLE);
                if (item.is_upload()) {
                    circleBaseViewHolder.pbUpload.setVisibility(View.VISIBLE);
                    circleBaseViewHolder.llRetries.setVisibility(View.GONE);
                } else {
                    circleBaseViewHolder.llRetries.setVisibility(View.VISIBLE);
                    circleBaseViewHolder.pbUpload.setVisibility(View.GONE);

                    circleBaseViewHolder.flCircleFail.setVisibility(View.VISIBLE);

                    circleBaseViewHolder.llRetries.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry passes position - 1, the list index, together with the post
                            // object.
                            circleReplyListener.retryCircle(position - 1, item);
                        }
                    });
                }

            } else {
                circleBaseViewHolder.flCircleFail.setVisibility(View.GONE);
            }


            // 朋友圈发布人头像
            x.image().bind(circleBaseViewHolder.ivUserHead,
                    item.getAvatar(),
                    userHeadOptions);

            // 朋友圈发布时间
            if (!TextUtils.isEmpty(item.getAdd_time())) {
                circleBaseViewHolder.tvReleaseTime.setText(TimeUtil.getChatTimeStr(Long.parseLong(item.getAdd_time())));
            }
            // 头像监听
            circleBaseViewHolder.ivUserHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    circleReplyListener.showFriend(circleBaseViewHolder.ivAuth.getVisibility() == View.VISIBLE, item.getMember_username(), item.getMember_id(), item.getMember_nickname());
                }
            });
            // 朋友圈文字内容
            if (TextUtils.isEmpty(item.getM_cont())) {
                circleBaseViewHolder.tvContent.setVisibility(View.GONE);
            } else {
                circleBaseViewHolder.tvContent.setVisibility(View.VISIBLE);
                String content = item.getM_cont();
                // Content containing a literal backslash-u sequence goes through unicode2String,
                // and unicode2String2 is tried if that throws. The long press below sends the raw
                // m_cont, not the converted text.
                if (content.contains("\\u")) {
                    try {
                        content = SetFaceTextUtils.unicode2String(content);
                    } catch (Exception e) {
                        content = SetFaceTextUtils.unicode2String2(content);
                        e.printStackTrace();
                    }
                }
                circleBaseViewHolder.tvContent.setText(content);
                circleBaseViewHolder.tvContent.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        circleReplyListener.collectText(item.getMember_id(), item.getM_cont());
                        return true;
                    }
                });
            }

            // 回复
            if (item.getComment() != null && item.getComment().size() > 0) {
                circleBaseViewHolder.rvReply.setVisibility(View.VISIBLE);
                circleBaseViewHolder.vLineReply.setVisibility(View.VISIBLE);
                ReplyAdapter replyAdapter = new ReplyAdapter(mContext, item.getComment(), position);
                replyAdapter.setCircleReplyListener(circleReplyListener);
                circleBaseViewHolder.rvReply.setAdapter(replyAdapter);
            } else {
                circleBaseViewHolder.rvReply.setVisibility(View.GONE);
                circleBaseViewHolder.vLineReply.setVisibility(View.GONE);
            }

            // 点赞
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(7, StaggeredGridLayoutManager.VERTICAL);
            circleBaseViewHolder.rvLove.setLayoutManager(layoutManager);
            LoveAdapter loveAdapter = new LoveAdapter(mContext, item.getZan(), false);
            circleBaseViewHolder.rvLove.setAdapter(loveAdapter);
            RecyclerItemClickSupport.addTo(circleBaseViewHolder.rvLove)
                    .setOnItemClickListener(new RecyclerItemClickSupport.OnItemClickListener() {
                        @Override
                        public void onItemClicked(RecyclerView recyclerView, int pos, View v) {
                            // The bounds check skips taps whose index is outside the zan list. The
                            // verified flag comes only from friend records, so a tapped member
                            // with no friend record is always reported as unverified.
                            if (pos < item.getZan().size()) {
                                CircleModel.ZanBean zanBean = item.getZan().get(pos);
                                FriendShipModel friendShipModel = FriendData.getInstance().getFriendByUserName(zanBean.getMember_username());
                                circleReplyListener.showFriend(friendShipModel != null && friendShipModel.getInfo() != null
                                                && friendShipModel.getInfo().getIdentification_status() != null
                                                && friendShipModel.getInfo().getIdentification_status().equals("1"),
                                        zanBean.getMember_username(), zanBean.getMember_id(), zanBean.getMember_nickname());
                            }
                        }
                    });

            // 删除
            if (MemberModel.getInstance().getMember_id().equals(item.getMember_id())) {
                circleBaseViewHolder.tvDel.setVisibility(View.VISIBLE);
                circleBaseViewHolder.tvDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MemberModel.getInstance().getMember_id().equals(item.getMember_id())) {
                            circleReplyListener.delCircle(position, item.getMid());
                        }
                    }
                });
            } else {
                circleBaseViewHolder.tvDel.setVisibility(View.GONE);
            }

            // A null or empty area hides the view and clears its text, so a recycled row drops the
            // previous post's place.
            if (item.getM_area() == null || TextUtils.isEmpty(item.getM_area())) {
                circleBaseViewHolder.tvUserAddress.setVisibility(View.GONE);
                circleBaseViewHolder.tvUserAddress.setText("");
            } else {
                circleBaseViewHolder.tvUserAddress.setVisibility(View.VISIBLE);
                circleBaseViewHolder.tvUserAddress.setText(item.getM_area());
            }

            // Computed once per bind and captured by the tap handler. The listener gets the zan
            // state as of the last bind, and the icon only changes when the row is bound again.
            final boolean is_zan = isSelfZan(item.getZan());

            if (is_zan) {
                circleBaseViewHolder.ivLove.setImageResource(R.drawable.ic_love_checked);
            } else {
                circleBaseViewHolder.ivLove.setImageResource(R.drawable.ic_love_normal);
            }

            circleBaseViewHolder.ivLove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Zan and reply both pass the list index position - 1 with the post's mid and
                    // author id.
                    circleReplyListener.zanCircle(position - 1, item.getMid(), item.getMember_id(), is_zan);
                }
            });

            circleBaseViewHolder.ivReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    circleReplyListener.replyCircle(position - 1, item.getMid(), item.getMember_id());
                }
            });

            // The link card needs a non-empty title. The logo is optional, and without one img_url
            // stays the empty string when passed to collectURL.
            if (item.getUrl() != null && !TextUtils.isEmpty(item.getUrl().getUrl_title())) {
                circleBaseViewHolder.llWeb.setVisibility(View.VISIBLE);
                circleBaseViewHolder.tvWebTitle.setText(item.getUrl().getUrl_title());
                String img_url = "";
                if (item.getUrl().getUrl_logo() != null && !TextUtils.isEmpty(item.getUrl().getUrl_logo())) {
                    circleBaseViewHolder.ivWebLogo.setVisibility(View.VISIBLE);
                    x.image().bind(circleBaseViewHolder.ivWebLogo, item.getUrl().getUrl_logo());
                    img_url = item.getUrl().getUrl_logo();
                } else {
                    circleBaseViewHolder.ivWebLogo.setVisibility(View.GONE);
                }
                circleBaseViewHolder.llWeb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Util.OpenMode(mContext, 60, item.getUrl().getUrl_href());
                    }
                });

                // A final copy is needed because the long-press listener is an anonymous class
                // capturing the value.
                final String finalImg_url = img_url;
                circleBaseViewHolder.llWeb.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        circleReplyListener.collectURL(item.getMember_id(), finalImg_url, item.getUrl().getUrl_title(), item.getUrl().getUrl_href());
                        return false;
                    }
                });
            } else {
                circleBaseViewHolder.llWeb.setVisibility(View.GONE);
            }

            // CircleRoutineViewHolder
            if (holder instanceof CircleRoutineViewHolder) {

                // Single-image layout: only the first image is shown, bounded by the configured
                // max width and height.
                CircleRoutineViewHolder circleRoutineViewHolder = (CircleRoutineViewHolder) holder;

                // 朋友圈图片
                if (item.getImgs() != null && item.getImgs().size() > 0) {
                    int picMaxWidth = GlobalData.metricsConfig.CIRCLE_SINGER_HT_IMAGE_MAX_WIDTH;
                    int picMaxHeight = GlobalData.metricsConfig.CIRCLE_SINGER_ST_IMAGE_MAX_HEIGHT;

                    circleRoutineViewHolder.ivBigImg.setVisibility(View.VISIBLE);

                    final CircleModel.ImgsBean imgs = item.getImgs().get(0);

                    final Resources r = mContext.getResources();

                    circleRoutineViewHolder.ivBigImg.setMaxWidth(picMaxWidth);
                    circleRoutineViewHolder.ivBigImg.setMaxHeight(picMaxHeight);

                    // Built per bind with the circle placeholder as both the loading and failure
                    // drawable.
                    ImageOptions options = new ImageOptions.Builder()
                            .setFailureDrawable(r.getDrawable(R.drawable.default_circle_ht))
                            .setLoadingDrawable(r.getDrawable(R.drawable.default_circle_ht))
                            .setParamsBuilder(new BaseImageParams())
                            .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                            .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                            .build();

                    final String img_url;
                    // URLs starting with http get GlobalData.ImageMax, formatted with the max
                    // width and height, appended. The long press collects that same sized URL.
                    // Other paths load unchanged.
                    if (imgs.getFile_url().startsWith("http")) {
                        x.image().bind(circleRoutineViewHolder.ivBigImg, imgs.getFile_url() + String.format(GlobalData.ImageMax, picMaxWidth, picMaxHeight), options);
                        img_url = imgs.getFile_url() + String.format(GlobalData.ImageMax, picMaxWidth, picMaxHeight);
                    } else {
                        x.image().bind(circleRoutineViewHolder.ivBigImg, imgs.getFile_url(), options);
                        img_url = imgs.getFile_url();
                    }
                    circleRoutineViewHolder.ivBigImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Posts whose mid is "0" do not open the browser. Other posts open
                            // PicturesBrowse at index 0 with every image URL of the post.
                            if (!item.getMid().equals("0")) {
                                Intent intent = new Intent(mContext, PicturesBrowse.class);
                                intent.putExtra("img_path_list", getImagePathList(item.getImgs()));
                                intent.putExtra("from_member_id", item.getMember_id());
                                intent.putExtra("index", 0);
                                intent.putExtra("type", 0);
                                mContext.startActivity(intent);
                            }
                        }
                    });
                    circleRoutineViewHolder.ivBigImg.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            circleReplyListener.collectImg(item.getMember_id(), img_url);
                            return true;
                        }
                    });

                } else {
                    circleRoutineViewHolder.ivBigImg.setVisibility(View.GONE);
                }
            }
            // Grid layout: thumbnails in three columns inside a nested RecyclerView whose height
            // is set from the image count.
            if (holder instanceof CircleGridViewHolder) {
                // 多张图片的处理
                CircleGridViewHolder circleGridViewHolder = (CircleGridViewHolder) holder;

                GridLayoutManager layoutManager1 = new GridLayoutManager(mContext, 3);
                circleGridViewHolder.rvCircleImg.setLayoutManager(layoutManager1);
                if (item.getImgs() != null && item.getImgs().size() > 0) {
                    int imgSize = item.getImgs().size();
                    // Height rule on the base CIRCLE_GRID_WIDTH: up to 3 images use one third, 4
                    // to 6 use two thirds, and more than 6 use the full value. With a base of 900
                    // this gives 300 for 2 images, 600 for 5 and 900 for 8. With no images the
                    // layout params and adapter are left untouched.
                    int picGridHeight = GlobalData.metricsConfig.CIRCLE_GRID_WIDTH;
                    if (imgSize <= 3) {
                        picGridHeight = picGridHeight / 3;
                    } else if (imgSize > 3 && imgSize <= 6) {
                        picGridHeight = picGridHeight * 2 / 3;
                    }
                    // A width of -1 is MATCH_PARENT, so the grid spans the row and only its height
                    // varies.
                    LinearLayout.LayoutParams layoutParams =
                            new LinearLayout.LayoutParams(-1, picGridHeight);
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                    circleGridViewHolder.rvCircleImg.setLayoutParams(layoutParams);
                    CircleGirdImgAdapter circleGirdImgAdapter = new CircleGirdImgAdapter(mContext, item.getImgs());
                    circleGridViewHolder.rvCircleImg.setAdapter(circleGirdImgAdapter);
                    // A tap opens the browser at the tapped index unless the post's mid is "0". A
                    // long press collects that image's raw file URL, without the size suffix used
                    // in the single-image layout.
                    RecyclerItemClickSupport.addTo(circleGridViewHolder.rvCircleImg)
                            .setOnItemClickListener(new RecyclerItemClickSupport.OnItemClickListener() {
                                @Override
                                public void onItemClicked(RecyclerView recyclerView, int pos, View v) {
                                    if (!item.getMid().equals("0")) {
                                        Intent intent = new Intent(mContext, PicturesBrowse.class);
                                        intent.putExtra("img_path_list", getImagePathList(item.getImgs()));
                                        intent.putExtra("index", pos);
                                        intent.putExtra("from_member_id", item.getMember_id());
                                        intent.putExtra("type", 0);
                                        mContext.startActivity(intent);
                                    }
                                }
                            });


                    RecyclerItemClickSupport.addTo(circleGridViewHolder.rvCircleImg)
                            .setOnItemLongClickListener(new RecyclerItemClickSupport.OnItemLongClickListener() {
                                @Override
                                public boolean onItemLongClicked(RecyclerView recyclerView, int i, View view) {
                                    circleReplyListener.collectImg(item.getMember_id(), item.getImgs().get(i).getFile_url());
                                    return false;
                                }
                            });
                }

            }
            // Scroll layout: a horizontal thumbnail strip plus one big image. The big image starts
            // on the first image and is swapped by thumbnail taps.
            if (holder instanceof CircleScrollViewHolder) {
                // 左右滚动
                final CircleScrollViewHolder circleScrollViewHolder = (CircleScrollViewHolder) holder;
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);

                circleScrollViewHolder.rvCircleImg.setLayoutManager(linearLayoutManager);
                CircleScrollImgAdapter circleScrollImgAdapter = new CircleScrollImgAdapter(mContext, item.getImgs());
                circleScrollViewHolder.rvCircleImg.setAdapter(circleScrollImgAdapter);
                // The big image takes the full width and a fixed CIRCLE_SCROLL_HEIGHT.
                // CENTER_INSIDE scaling keeps the whole picture visible inside that box.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, GlobalData.metricsConfig.CIRCLE_SCROLL_HEIGHT);
                circleScrollViewHolder.ivBigImg.setLayoutParams(params);
                ImageOptions options = new ImageOptions.Builder()
                        .setParamsBuilder(new BaseImageParams())
                        .setFailureDrawable(mContext.getResources().getDrawable(R.drawable.default_circle_scroll))
                        .setLoadingDrawable(mContext.getResources().getDrawable(R.drawable.default_circle_scroll))
                        .setImageScaleType(ImageView.ScaleType.CENTER_INSIDE)
                        .setPlaceholderScaleType(ImageView.ScaleType.CENTER_INSIDE)
                        .build();

                if (item.getImgs() != null && item.getImgs().size() > 0) {
                    x.image().bind(circleScrollViewHolder.ivBigImg, item.getImgs().get(0).getFile_url(), options);
                }
                // The browser opens at the index stored for this position in selectScroll. Unlike
                // the other layouts, it does not check for mid "0".
                circleScrollViewHolder.ivBigImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PicturesBrowse.class);
                        intent.putExtra("img_path_list", getImagePathList(item.getImgs()));
                        intent.putExtra("index", (Serializable) selectScroll.get(position));
                        intent.putExtra("type", 0);
                        intent.putExtra("from_member_id", item.getMember_id());
                        mContext.startActivity(intent);
                    }
                });
                circleScrollViewHolder.ivBigImg.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // A long press collects the selected image, or the first image when no
                        // thumbnail has been tapped for this position.
                        if (selectScroll.get(position) != null) {
                            circleReplyListener.collectImg(item.getMember_id(), item.getImgs().get(selectScroll.get(position)).getFile_url());
                        } else {
                            circleReplyListener.collectImg(item.getMember_id(), item.getImgs().get(0).getFile_url());
                        }
                        return true;
                    }
                });
                RecyclerItemClickSupport.addTo(circleScrollViewHolder.rvCircleImg)
                        .setOnItemClickListener(new RecyclerItemClickSupport.OnItemClickListener() {
                            @Override
                            public void onItemClicked(RecyclerView recyclerView, int pos, View v) {
                                // 取消上一次选中的缩略图
                                if (selectScroll.get(position) != null) {
                                    // The old selection is cleared on both the model and the
                                    // holder only when its holder is still laid out.
                                    // findViewHolderForLayoutPosition returns null for items that
                                    // are not.
                                    int s = selectScroll.get(position);
                                    CircleScrollImgViewHolder circleScrollImgViewHolder = (CircleScrollImgViewHolder) recyclerView
                                            .findViewHolderForLayoutPosition(s);
                                    if (circleScrollImgViewHolder != null) {
                                        item.getImgs().get(s).setIs_selected(false);
                                        circleScrollImgViewHolder.setSelected(false);
                                    }
                                }
                                CircleScrollImgViewHolder circleScrollImgViewHolder = (CircleScrollImgViewHolder) recyclerView
                                        .findViewHolderForLayoutPosition(pos);
                                if (circleScrollImgViewHolder != null) {
                                    item.getImgs().get(pos).setIs_selected(true);
                                    circleScrollImgViewHolder.setSelected(true);
                                }
                                // The new index is stored even when the tapped holder was not
                                // found. The big image is then rebound to the tapped image with
                                // the same options.
                                selectScroll.put(position, pos);
                                x.image().bind(circleScrollViewHolder.ivBigImg, item.getImgs().get(pos).getFile_url(), options);
                            }
                        });
                RecyclerItemClickSupport.addTo(circleScrollViewHolder.rvCircleImg)
                        .setOnItemLongClickListener(new RecyclerItemClickSupport.OnItemLongClickListener() {
                            @Override
                            public boolean onItemLongClicked(RecyclerView recyclerView, int i, View view) {
                                circleReplyListener.collectImg(item.getMember_id(), item.getImgs().get(i).getFile_url());
                                return true;
                            }
                        });
            }
            if (holder instanceof CircleVideoViewHolder) {
                // 视频
                final CircleVideoViewHolder circleVideoViewHolder = (CircleVideoViewHolder) holder;
                // The thumbnail uses the same max size as single images, and a long press on
                // either the thumbnail or the play button collects the cover and video URLs.
                int picMaxWidth = GlobalData.metricsConfig.CIRCLE_SINGER_HT_IMAGE_MAX_WIDTH;
                int picMaxHeight = GlobalData.metricsConfig.CIRCLE_SINGER_ST_IMAGE_MAX_HEIGHT;
                final Resources r = mContext.getResources();
                ImageOptions options = new ImageOptions.Builder()
                        .setFailureDrawable(r.getDrawable(R.drawable.default_circle_st))
                        .setLoadingDrawable(r.getDrawable(R.drawable.default_circle_st))
                        .setParamsBuilder(new BaseImageParams())
                        .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                        .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                        .build();
                circleVideoViewHolder.iv_video_thumb.setMaxWidth(picMaxWidth);
                circleVideoViewHolder.iv_video_thumb.setMaxHeight(picMaxHeight);
                x.image().bind(circleVideoViewHolder.iv_video_thumb, item.getM_video_img(), options);
                circleVideoViewHolder.iv_video_thumb.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        circleReplyListener.collectVideo(item.getMember_id(), item.getM_video_img(), item.getM_video());
                        return true;
                    }
                });
                circleVideoViewHolder.iv_video_thumb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tap path: an empty video URL shows a toast. At adapter position 1, a URL
                        // containing ACCOUNT_DIR plays directly. Otherwise, a cached copy named by
                        // the URL's MD5 plays from palyPath, and a cache miss downloads the video
                        // through gotoGetPlay first.
                        if (!TextUtils.isEmpty(item.getM_video())) {
                            if (position == 1 && item.getM_video().contains(GlobalData.ACCOUNT_DIR)) {
                                JCVideoPlayerStandard.startFullscreen(mContext, JCVideoPlayerStandard.class, item.getM_video(), "");
                            } else {
                                if (getPlayFile(item.getM_video())) {
                                    JCVideoPlayerStandard.startFullscreen(mContext, JCVideoPlayerStandard.class, palyPath, "");
                                } else {
                                    gotoGetPlay(item.getM_video_img(), item.getM_video());
                                }
                            }
                        } else {
                            ToastUtils.showToast(mContext.getApplicationContext(), "视频链接丢失");
                        }
                    }
                });

                // Same decision as the thumbnail tap, so either view starts the same playback.
                circleVideoViewHolder.iv_player.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(item.getM_video())) {
                            if (position == 1 && item.getM_video().contains(GlobalData.ACCOUNT_DIR)) {
                                JCVideoPlayerStandard.startFullscreen(mContext, JCVideoPlayerStandard.class, item.getM_video(), "");
                            } else {
                                if (getPlayFile(item.getM_video())) {
                                    JCVideoPlayerStandard.startFullscreen(mContext, JCVideoPlayerStandard.class, palyPath, "");
                                } else {
                                    gotoGetPlay(item.getM_video_img(), item.getM_video());
                                }
                            }
                        } else {
                            ToastUtils.showToast(mContext.getApplicationContext(), "视频链接丢失");
                        }
                    }
                });
                circleVideoViewHolder.iv_player.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        circleReplyListener.collectVideo(item.getMember_id(), item.getM_video_img(), item.getM_video());
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Returns true when any entry's member_id equals the signed-in member's id, and false for a
     * null or empty list. For example, entries for ids 5 and 9 with current member 9 give true.
     */
    public boolean isSelfZan(List<CircleModel.ZanBean> list) {
        if (list != null && list.size() > 0) {
            for (CircleModel.ZanBean zanBean : list) {
                if (zanBean.getMember_id().equals(MemberModel.getInstance().getMember_id())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Converts an adapter position to a list index. Position 0 is the header and must not be
     * passed, because it maps to index -1.
     */
    public CircleModel getItemObject(int position) {
        return this.mItems.get(position - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header. With a null or empty list, position 1 is the empty
        // placeholder, matching the count of 2 from getItemCount.
        if (position == 0) {
            return CIRCLE_TYPE_ITEM.HeaderItem.ordinal();
        } else if (mItems == null || mItems.size() == 0) {
            if (position == 1) {
                return CIRCLE_TYPE_ITEM.EmptyItem.ordinal();
            }
        }
        // The type comes from both the m_show_type and m_show_type_new codes, and the first match
        // wins. Grid codes with exactly one image use the single-image layout: show type 1 with 1
        // image gives RoutineItem, and with 4 images gives GridItem.
        CircleModel item = getItemObject(position);
        int newShowType = item.getM_show_type_new();
        // 多图网格
        if (item.getM_show_type() == 1 || item.getM_show_type() == 11 || newShowType == 311) {
            if (mItems.get(position - 1).getImgs() != null
                    && mItems.get(position - 1).getImgs().size() == 1) {
                return CIRCLE_TYPE_ITEM.RoutineItem.ordinal();
            }
            return CIRCLE_TYPE_ITEM.GridItem.ordinal();
        }
        // 多图左右滚动
        if (item.getM_show_type() == 2 || item.getM_show_type() == 12 || newShowType == 312) {
            return CIRCLE_TYPE_ITEM.ScrollItem.ordinal();
        }
        // 视频
        if (item.getM_show_type() == 3 || item.getM_show_type() == 20 || newShowType == 320) {
            return CIRCLE_TYPE_ITEM.VideoItem.ordinal();
        }
        // Code 4 or 330 and any unmatched code all use the single-image layout.
        if (item.getM_show_type() == 4 || newShowType == 330) {
            return CIRCLE_TYPE_ITEM.RoutineItem.ordinal();
        }
        return CIRCLE_TYPE_ITEM.RoutineItem.ordinal();
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header. A null or empty list still reports two rows, the header
        // plus the empty placeholder. For example, 5 posts give a count of 6.
        if (mItems == null || mItems.size() == 0) {
            return 2;
        } else {
            return mItems.size() + 1;
        }
    }


    private ImageOptions userHeadOptions;
    private ImageOptions headBgOptions;

    /**
     * Collects the raw file URLs in list order for PicturesBrowse, without any size suffix.
     */
    private ArrayList<String> getImagePathList(List<CircleModel.ImgsBean> imgs) {
        ArrayList<String> list = new ArrayList<>();
        for (CircleModel.ImgsBean imgPathsBean : imgs) {
            list.add(imgPathsBean.getFile_url());
        }
        return list;
    }


    /**
     * Looks in the cache directory for a file named after the MD5 of the URL, and on a hit stores
     * its path in palyPath as a side effect. It returns false when the directory does not exist
     * yet, as before the first download.
     */
    public boolean getPlayFile(String url) {
        String imageName = MD5.md5(url);
        File file = new File(cacheFilePath);
        if (file.exists()) {
            for (File f : file.listFiles()) {
                if (f.getName().equals(imageName)) {
                    palyPath = f.getPath();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A full-screen dialog showing the thumbnail covers the whole download. Touching outside
     * cannot close it, and it is dismissed on success or on a download error.
     */
    public void gotoGetPlay(String image, final String netPath) {
        // Each call builds a new dialog and replaces the field.
        caChedialog = new Dialog(mContext, R.style.cachedialog);
        View caChedialogView = View.inflate(mContext, R.layout.activity_play_cache, null);
        if (caChedialogView.getParent() != null) {
            ((ViewGroup) caChedialogView.getParent()).removeView(caChedialogView);
        }
        caChedialog.setCanceledOnTouchOutside(false);
        caChedialog.setContentView(caChedialogView);
        Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams params = caChedialog.getWindow().getAttributes();
        // Width and height are set to the display's size, so the dialog covers the screen.
        params.width = display.getWidth() * 1;
        params.height = display.getHeight() * 1;
        caChedialog.getWindow().setAttributes(params);

        ImageView palyimage = (ImageView) caChedialogView.findViewById(R.id.palyimage);
        // The cover shown while downloading is the thumbnail URL passed in as image.
        x.image().bind(palyimage, image);
        caChedialog.show();

        // The file is saved under the cache directory as the MD5 of netPath. That is the name
        // getPlayFile looks for, so the next tap plays from the cache.
        RequestParams playParams = new RequestParams(netPath);
        playParams.setSaveFilePath(cacheFilePath + MD5.md5(netPath));
        x.http().get(
                playParams,
                new Callback.CacheCallback<File>() {
                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // On error, the dialog closes and a toast reports the failure, and no
                        // playback starts.
                        caChedialog.dismiss();
                        ToastUtils.showToast(mContext.getApplicationContext(), "视频加载失败");
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                    }

                    @Override
                    public void onSuccess(File result) {
                        // palyPath first takes the downloaded file's path.
                        palyPath = result.getPath();
                        // 以视频地址的 MD5 作为缓存文件名
                        String imageName = MD5.md5(netPath);
                        File file = new File(cacheFilePath + "/" + imageName);
                        // palyPath is set again after the rename so playback uses the renamed
                        // path. If the rename fails, palyPath keeps the downloaded file's path.
                        if (result.renameTo(file)) {
                            palyPath = file.getPath();
                        }
                        // The dialog is dismissed before fullscreen playback starts from palyPath.
                        caChedialog.dismiss();
                        JCVideoPlayerStandard.startFullscreen(mContext, JCVideoPlayerStandard.class, palyPath, "");
                    }

                    @Override
                    public boolean onCache(File result) {
                        return false;
                    }
                });
    }
}
