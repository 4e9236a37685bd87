/*
 * Feeds a RecyclerView with a user's album timeline. Position 0 is a profile header, and each
 * later position maps to mItems at position minus one; when the list is null or empty, a single
 * placeholder row follows the header instead. getItemViewType picks a row layout from the model's
 * show-type codes and image count, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills it. A day/month label appears only on the first entry of each calendar
 * day, found through the SectionIndexer methods. Video rows play a local file directly, play a
 * cached download found by getPlayFile, or start a download in gotoGetPlay that plays once it is
 * saved, with palyPath carrying the chosen file between these steps.
 */
package cn.zenribex.mkm.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.common.utils.SetFaceTextUtils;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseImageParams;
import cn.zenribex.mkm.common.widget.listener.AlbumItemListener;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.model.CIRCLE_TYPE_ITEM;
import cn.zenribex.mkm.model.CircleModel;
import cn.zenribex.mkm.ui.adapter.holder.AlbumImg2ViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.AlbumImg3ViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.AlbumImg4ViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.AlbumRoutineViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.AlbumVideoViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.AlbumWebViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.CircleEmptyViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.CircleHeadViewHolder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.util.MD5;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 我的相册列表适配器
 */
public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SectionIndexer {
    private static String TAG = "AlbumAdapter";
    private Context mContext;
    /**
     * Full-screen waiting dialog created by each gotoGetPlay call. The download callbacks dismiss
     * whichever dialog this field holds when they run.
     */
    private Dialog caChedialog;
    private LayoutInflater mInflater;
    /**
     * Timeline entries without the header, so adapter position p reads index p - 1. The caller's
     * list is kept as given rather than copied, so the caller's later changes are what the adapter
     * sees after a notify call.
     */
    private List<CircleModel> mItems;
    private String head_url;//用户头像
    private String bg_path;//用户背景头像
    private String nickname;//用户昵称
    private ImageOptions userHeadOptions;
    private ImageOptions headBgOptions;
    /**
     * Chooses between the owner's background placeholder and the default one in headBgOptions.
     */
    private boolean is_self;
    /**
     * When true, the header row is collapsed to zero size but kept as a row, so entries still
     * start at adapter position 1.
     */
    private boolean isRealName;//是否实名认证

    /**
     * Must be called before the user can tap a row or a header image, because every click handler
     * below calls the listener without a null check.
     */
    public void setAlbumItemListener(final AlbumItemListener albumItemListener) {
        this.albumItemListener = albumItemListener;
    }

    private AlbumItemListener albumItemListener;

    /**
     * Video file to hand to the player. getPlayFile writes it on a cache hit and the download
     * callback writes it on success; each caller reads it right after it is set.
     */
    private String palyPath;//播放路径
    /**
     * Download directory under the app's internal files directory. It ends with a slash, so a file
     * name can be appended directly, and each video in it is named by the MD5 of its URL.
     */
    private String cacheFilePath;//播放缓存路径

    public AlbumAdapter(Context context, boolean isRealName, List<CircleModel> mItems, boolean
            is_self, String head_url, String bg_path, String nickname) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mItems = mItems;
        this.head_url = head_url;
        this.bg_path = bg_path;
        this.nickname = nickname;
        this.is_self = is_self;
        this.isRealName = isRealName;
        // Built once from the context here, so every cache lookup and download in this adapter
        // uses the same directory.
        cacheFilePath = context.getFilesDir().getPath() + "/playcache/";

        //加载所用参数
        userHeadOptions = new ImageOptions.Builder()
                .setParamsBuilder(new BaseImageParams())
                .setFailureDrawableId(R.drawable.default_user_head)
                .setLoadingDrawableId(R.drawable.default_user_head)
                .setCrop(true)
                .setUseMemCache(true)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                .build();
        // Uses a different loading and failure image depending on whether the album belongs to the
        // viewing user (is_self).
        headBgOptions = new ImageOptions.Builder()
                .setFailureDrawableId(is_self ? R.drawable.pyq_head_bg : R.drawable
                        .default_pyq_head_bg)
                .setLoadingDrawable(is_self ? mContext.getResources().getDrawable(R.drawable
                        .pyq_head_bg) : mContext.getResources().getDrawable(R.drawable
                        .default_pyq_head_bg))
                .setCrop(true)
                .setUseMemCache(true)
                .setParamsBuilder(new BaseImageParams())
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                .build();
    }

    /**
     * Maps each view type returned by getItemViewType, an ordinal of CIRCLE_TYPE_ITEM, to its
     * layout and holder. EmptyItem and any ordinal not listed get the empty placeholder layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == CIRCLE_TYPE_ITEM.HeaderItem.ordinal()) {
            return new CircleHeadViewHolder(mInflater.inflate(R.layout.item_circle_head, parent, false));
        } else if (viewType == CIRCLE_TYPE_ITEM.ImageItem2.ordinal()) {
            return new AlbumImg2ViewHolder(mInflater.inflate(R.layout.item_album_img_two, parent, false));
        } else if (viewType == CIRCLE_TYPE_ITEM.ImageItem3.ordinal()) {
            return new AlbumImg3ViewHolder(mInflater.inflate(R.layout.item_album_img_three, parent, false));
        } else if (viewType == CIRCLE_TYPE_ITEM.ImageItem4.ordinal()) {
            return new AlbumImg4ViewHolder(mInflater.inflate(R.layout.item_album_img_four, parent, false));
        } else if (viewType == CIRCLE_TYPE_ITEM.WebItem.ordinal()) {
            return new AlbumWebViewHolder(mInflater.inflate(R.layout.item_album_web, parent, false));
        } else if (viewType == CIRCLE_TYPE_ITEM.VideoItem.ordinal()) {
            return new AlbumVideoViewHolder(mInflater.inflate(R.layout.item_album_video, parent, false));
        } else if (viewType == CIRCLE_TYPE_ITEM.RoutineItem.ordinal()) {
            return new AlbumRoutineViewHolder(mInflater.inflate(R.layout.item_album_routine, parent, false));
        } else {
            return new CircleEmptyViewHolder(mInflater.inflate(R.layout.item_circle_empty, parent, false));
        }
    }


    /**
     * Binds the header from the profile fields given to the constructor, or binds one entry at
     * list index position - 1. Every entry branch repeats the same date-label logic and then fills
     * its own content, and the row click is attached for all entry types. The placeholder row gets
     * nothing bound, because the list check below fails for a null or empty list.
     */
    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CircleHeadViewHolder) {
            final CircleHeadViewHolder viewHolder = (CircleHeadViewHolder) holder;
            //头像
            x.image().bind(viewHolder.ivUserHead, head_url, userHeadOptions);
            //头部背景图片
            x.image().bind(viewHolder.ivCircleHeadIcon, bg_path, headBgOptions);
            viewHolder.tvNickName.setText(nickname);
            // Tapping the background image passes the holder itself to the listener, so the
            // listener can change the views of that header.
            viewHolder.ivCircleHeadIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    albumItemListener.showSelectPhoto(viewHolder);
                }
            });
            viewHolder.ivUserHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    albumItemListener.showDetail();
                }
            });
            // Zeroing the layout size together with GONE keeps the header from taking space, while
            // the row stays in the adapter so the minus-one offset used for entries is unchanged.
            if (isRealName) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
                viewHolder.itemView.setVisibility(View.GONE);
                params.height = 0;
                params.width = 0;
                viewHolder.itemView.setLayoutParams(params);
            }

        } else if (mItems != null && mItems.size() > 0) {
            // Subtracts one to skip the header. This branch runs only for a non-empty list, so the
            // placeholder position never reaches this index.
            final CircleModel item = mItems.get(position - 1);
            String m_cont = item.getM_cont();
            //表情unicode解码
            try {
                // Only text that contains a literal backslash-u sequence is decoded. If the first
                // decoder throws, the second decoder is tried on the same text instead.
                if (!TextUtils.isEmpty(m_cont) && m_cont.contains("\\u")) {
                    m_cont = SetFaceTextUtils.unicode2String(m_cont);
                }
            } catch (Exception e) {
                m_cont = SetFaceTextUtils.unicode2String2(m_cont);
                e.printStackTrace();
            }
            // The decoded text is written back into the model. Later binds of the same item
            // therefore start from decoded text, and the check above then usually finds nothing
            // left to decode.
            item.setM_cont(m_cont);
            // The section is the item's calendar day as start-of-day milliseconds cast to int, and
            // positionForSection is the first list index with that same day. Example: days [5th,
            // 5th, 4th] at indexes 0, 1, 2 give first indexes 0, 0, 2, so the label shows at
            // indexes 0 and 2 and is hidden at 1.
            int section = getSectionForPosition(position - 1);
            int positionForSection = getPositionForSection(section);

            if (holder instanceof AlbumRoutineViewHolder) {
                AlbumRoutineViewHolder viewHolder = (AlbumRoutineViewHolder) holder;
                // The label shows only on the first entry of its day. INVISIBLE rather than GONE
                // keeps the label's space in the layout for the other entries.
                if (position - 1 == positionForSection) {
                    viewHolder.tvDate.setVisibility(View.VISIBLE);
                    // The text is the day followed by the month and the character 月. For example,
                    // a day of "12" and a month of "3" give "123月", with TimeDay styling the first
                    // two characters and TimeMonth the rest. Flag 33 is
                    // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                    SpannableString spanStr = new SpannableString(item.getDay() + item.getMonth() +
                            "月");
                    spanStr.setSpan(new TextAppearanceSpan(mContext, R.style.TimeDay), 0, item
                            .getDay().length(), 33);
                    spanStr.setSpan(new TextAppearanceSpan(mContext, R.style.TimeMonth), item
                            .getDay().length(), spanStr.length(), 33);
                    viewHolder.tvDate.setText(spanStr, TextView.BufferType.SPANNABLE);
                } else {
                    viewHolder.tvDate.setVisibility(View.INVISIBLE);
                }
                //日常描述
                viewHolder.tvTitle.setText(item.getM_cont());
                // Routine entries show at most one picture, the first in the list, and hide the
                // image view when there is none.
                if (item.getImgs() != null && item.getImgs().size() > 0) {
                    viewHolder.ivImg.setVisibility(View.VISIBLE);
                    try {
                        // thumbnail(0.1f) has Glide show a tenth-size version of the same image
                        // while the full one loads. A file_url that cannot be parsed as a URL is
                        // only logged, and the view keeps whatever it showed before.
                        Glide.with(mContext).load(new URL(item.getImgs().get(0).getFile_url())).thumbnail(0.1f).into(viewHolder.ivImg);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                } else {
                    viewHolder.ivImg.setVisibility(View.GONE);
                }
            }

            if (holder instanceof AlbumImg2ViewHolder) {
                AlbumImg2ViewHolder viewHolder = (AlbumImg2ViewHolder) holder;
                if (position - 1 == positionForSection) {
                    viewHolder.tvDate.setVisibility(View.VISIBLE);
                    SpannableString spanStr = new SpannableString(item.getDay() + item.getMonth() +
                            "月");
                    spanStr.setSpan(new TextAppearanceSpan(mContext, R.style.TimeDay), 0, item
                            .getDay().length(), 33);
                    spanStr.setSpan(new TextAppearanceSpan(mContext, R.style.TimeMonth), item
                            .getDay().length(), spanStr.length(), 33);
                    viewHolder.tvDate.setText(spanStr, TextView.BufferType.SPANNABLE);
                } else {
                    viewHolder.tvDate.setVisibility(View.INVISIBLE);
                }
                //日常描述
                viewHolder.tvTitle.setText(item.getM_cont());
                // This layout is chosen only for exactly two images, and each index fills the slot
                // with the same number.
                if (item.getImgs() != null && item.getImgs().size() > 0) {
                    if (item.getImgs() != null && item.getImgs().size() > 0) {
                        for (int i = 0; i < item.getImgs().size(); i++) {
                            CircleModel.ImgsBean bean = item.getImgs().get(i);
                            if (i == 0) {
                                try {
                                    Glide.with(mContext).load(new URL(bean.getFile_url
                                            ())).thumbnail(0.1f).into(viewHolder.ivImg1);
                                } catch (MalformedURLException e) {
                                    e.printStackTrace();
                                }
                            } else if (i == 1) {
                                try {
                                    Glide.with(mContext).load(new URL(bean.getFile_url
                                            ())).thumbnail(0.1f).into(viewHolder.ivImg2);
                                } catch (MalformedURLException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
            if (holder instanceof AlbumImg3ViewHolder) {
                AlbumImg3ViewHolder viewHolder = (AlbumImg3ViewHolder) holder;
                if (position - 1 == positionForSection) {
                    viewHolder.tvDate.setVisibility(View.VISIBLE);
                    SpannableString spanStr = new SpannableString(item.getDay() + item.getMonth() +
                            "月");
                    spanStr.setSpan(new TextAppearanceSpan(mContext, R.style.TimeDay), 0, item
                            .getDay().length(), 33);
                    spanStr.setSpan(new TextAppearanceSpan(mContext, R.style.TimeMonth), item
                            .getDay().length(), spanStr.length(), 33);
                    viewHolder.tvDate.setText(spanStr, TextView.BufferType.SPANNABLE);
                } else {
                    viewHolder.tvDate.setVisibility(View.INVISIBLE);
                }
                //日常描述
                viewHolder.tvTitle.setText(item.getM_cont());
                if (item.getImgs() != null && item.getImgs().size() > 0) {
                    if (item.getImgs() != null && item.getImgs().size() > 0) {
                        // This layout is chosen only for exactly three images, so all three slots
                        // are filled in order.
                        for (int i = 0; i < item.getImgs().size(); i++) {
                            CircleModel.ImgsBean bean = item.getImgs().get(i);
                            if (i == 0) {
                                try {
                                    Glide.with(mContext).load(new URL(bean.getFile_url
                                            ())).thumbnail(0.1f).into(viewHolder.ivImg1);
                                } catch (MalformedURLException e) {
                                    e.printStackTrace();
                                }
                            } else if (i == 1) {
                                try {
                                    Glide.with(mContext).load(new URL(bean.getFile_url
                                            ())).thumbnail(0.1f).into(viewHolder.ivImg2);
                                } catch (MalformedURLException e) {
                                    e.printStackTrace();
                                }
                            } else if (i == 2) {
                                try {
                                    Glide.with(mContext).load(new URL(bean.getFile_url
                                            ())).thumbnail(0.1f).into(viewHolder.ivImg3);
                                } catch (MalformedURLException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }

            if (holder instanceof AlbumImg4ViewHolder) {
                AlbumImg4ViewHolder viewHolder = (AlbumImg4ViewHolder) holder;
                if (position - 1 == positionForSection) {
                    viewHolder.tvDate.setVisibility(View.VISIBLE);
                    SpannableString spanStr = new SpannableString(item.getDay() + item.getMonth() +
                            "月");
                    spanStr.setSpan(new TextAppearanceSpan(mContext, R.style.TimeDay), 0, item
                            .getDay().length(), 33);
                    spanStr.setSpan(new TextAppearanceSpan(mContext, R.style.TimeMonth), item
                            .getDay().length(), spanStr.length(), 33);
                    viewHolder.tvDate.setText(spanStr, TextView.BufferType.SPANNABLE);
                } else {
                    viewHolder.tvDate.setVisibility(View.INVISIBLE);
                }
                //日常描述
                viewHolder.tvTitle.setText(item.getM_cont());
                if (item.getImgs() != null && item.getImgs().size() > 0) {
                    if (item.getImgs() != null && item.getImgs().size() > 0) {
                        // This layout is chosen for more than three images, but only the first
                        // four fill its slots. Indexes from 4 on are skipped.
                        for (int i = 0; i < item.getImgs().size(); i++) {
                            CircleModel.ImgsBean bean = item.getImgs().get(i);
                            if (i == 0) {
                                try {
                                    Glide.with(mContext).load(new URL(bean.getFile_url
                                            ())).thumbnail(0.1f).into(viewHolder.ivImg1);
                                } catch (MalformedURLException e) {
                                    e.printStackTrace();
                                }
                            } else if (i == 1) {
                                try {
                                    Glide.with(mContext).load(new URL(bean.getFile_url
                                            ())).thumbnail(0.1f).into(viewHolder.ivImg2);
                                } catch (MalformedURLException e) {
                                    e.printStackTrace();
                                }
                            } else if (i == 2) {
                                try {
                                    Glide.with(mContext).load(new URL(bean.getFile_url
                                            ())).thumbnail(0.1f).into(viewHolder.ivImg3);
                                } catch (MalformedURLException e) {
                                    e.printStackTrace();
                                }
                            } else if (i == 3) {
                                try {
                                    Glide.with(mContext).load(new URL(bean.getFile_url
                                            ())).thumbnail(0.1f).into(viewHolder.ivImg4);
                                } catch (MalformedURLException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }

            if (holder instanceof AlbumWebViewHolder) {
                AlbumWebViewHolder viewHolder = (AlbumWebViewHolder) holder;
                Gson gson = new Gson();
                // Logs the whole entry as JSON on each bind of a web row.
                Log.d(TAG, "此内容是web分享" + gson.toJson(item));
                if (position - 1 == positionForSection) {
                    viewHolder.tvDate.setVisibility(View.VISIBLE);
                    SpannableString spanStr = new SpannableString(item.getDay() + item.getMonth() +
                            "月");
                    spanStr.setSpan(new TextAppearanceSpan(mContext, R.style.TimeDay), 0, item
                            .getDay().length(), 33);
                    spanStr.setSpan(new TextAppearanceSpan(mContext, R.style.TimeMonth), item
                            .getDay().length(), spanStr.length(), 33);
                    viewHolder.tvDate.setText(spanStr, TextView.BufferType.SPANNABLE);
                } else {
                    viewHolder.tvDate.setVisibility(View.INVISIBLE);
                }
                //判断文字是否是空，如果是空标题隐藏
                if (item.getM_cont() != null && !TextUtils.isEmpty(item.getM_cont())) {
                    viewHolder.tvTitle.setVisibility(View.VISIBLE);
                    //日常描述
                    viewHolder.tvTitle.setText(item.getM_cont());
                } else {
                    //隐藏标题
                    viewHolder.tvTitle.setVisibility(View.GONE);
                }
                //对链接进行处理只有在标题不为空的时候显示出来，否则不显示
                if (item.getUrl().getUrl_title() != null && !TextUtils.isEmpty(item.getUrl()
                        .getUrl_title())) {
                    viewHolder.llWeb.setVisibility(View.VISIBLE);
                    viewHolder.tvWebTitle.setText(item.getUrl().getUrl_title());
                    //网址图标
                    viewHolder.ivWebLogo.setVisibility(View.VISIBLE);
                    // A missing or empty logo address hides the logo. An address that cannot be
                    // parsed is only logged and leaves the logo visible.
                    if (item.getUrl().getUrl_logo() != null && !TextUtils.isEmpty(item.getUrl()
                            .getUrl_logo())) {
                        viewHolder.ivWebLogo.setVisibility(View.VISIBLE);
                        try {
                            Glide.with(mContext).load(new URL(item.getUrl().getUrl_logo
                                    ())).thumbnail(0.1f).into(viewHolder.ivWebLogo);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                    } else {
                        viewHolder.ivWebLogo.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.llWeb.setVisibility(View.GONE);
                }

            }

            if (holder instanceof AlbumVideoViewHolder) {
                AlbumVideoViewHolder viewHolder = (AlbumVideoViewHolder) holder;
                if (position - 1 == positionForSection) {
                    viewHolder.tvDate.setVisibility(View.VISIBLE);
                    SpannableString spanStr = new SpannableString(item.getDay() + item.getMonth() +
                            "月");
                    spanStr.setSpan(new TextAppearanceSpan(mContext, R.style.TimeDay), 0, item
                            .getDay().length(), 33);
                    spanStr.setSpan(new TextAppearanceSpan(mContext, R.style.TimeMonth), item
                            .getDay().length(), spanStr.length(), 33);
                    viewHolder.tvDate.setText(spanStr, TextView.BufferType.SPANNABLE);
                } else {
                    viewHolder.tvDate.setVisibility(View.INVISIBLE);
                }
                Resources res = mContext.getResources();
                // Options are rebuilt on every bind of a video row. The same default image is used
                // while loading and when loading fails.
                ImageOptions videoOption = new ImageOptions.Builder()
                        .setFailureDrawable(res.getDrawable(R.drawable.default_circle_st))
                        .setLoadingDrawable(res.getDrawable(R.drawable.default_circle_st))
                        .setParamsBuilder(new BaseImageParams())
                        .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                        .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                        .build();
                x.image().bind(viewHolder.iv_video_thumb, item.getM_video_img(), videoOption);
                // Playback choice: an empty video address shows a toast. At adapter position 1, an
                // address containing GlobalData.ACCOUNT_DIR is played as given. Otherwise a copy
                // found by getPlayFile is played from palyPath, or gotoGetPlay downloads the video
                // and then plays it. position is the value captured when the row was bound.
                viewHolder.iv_video_thumb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(item.getM_video())) {
                            //如果等于1说明是新建动态，所以要增加判断
                            //第一种情况，如果包含ACCOUNT_DIR说明是注册的视频，否则走下面的判断
                            if (position == 1 && item.getM_video().contains(GlobalData.ACCOUNT_DIR)) {
                                JCVideoPlayerStandard.startFullscreen(mContext,
                                        JCVideoPlayerStandard.class,
                                        item.getM_video(), "");
                            } else {
                                //1.通过地址判断缓存是否在里面
                                if (getPlayFile(item.getM_video())) {
                                    //2.如果有现在开始播放
                                    JCVideoPlayerStandard.startFullscreen(mContext,
                                            JCVideoPlayerStandard.class, palyPath, "");

                                } else {
                                    //3.如果没有，先缓存后播放
                                    gotoGetPlay(item.getM_video_img(), item.getM_video());
                                }
                            }

                        } else {
                            ToastUtils.showToast(mContext.getApplicationContext(), "视频链接丢失");
                        }

                    }
                });
                // Repeats the thumbnail's handler exactly, so a change to one must be made to the
                // other as well.
                viewHolder.iv_player.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(item.getM_video())) {
                            //如果等于1说明是新建动态，所以要增加判断
                            //第一种情况，如果包含ACCOUNT_DIR说明是注册的视频，否则走下面的判断
                            if (position == 1 && item.getM_video().contains(GlobalData.ACCOUNT_DIR)) {
                                JCVideoPlayerStandard.startFullscreen(mContext,
                                        JCVideoPlayerStandard.class,
                                        item.getM_video(), "");
                            } else {
                                //1.通过地址判断缓存是否在里面
                                if (getPlayFile(item.getM_video())) {
                                    //2.如果有现在开始播放
                                    JCVideoPlayerStandard.startFullscreen(mContext,
                                            JCVideoPlayerStandard.class, palyPath, "");

                                } else {
                                    //3.如果没有，先缓存后播放
                                    gotoGetPlay(item.getM_video_img(), item.getM_video());
                                }
                            }
                        } else {
                            ToastUtils.showToast(mContext.getApplicationContext(), "视频链接丢失");
                        }
                    }
                });
                //标题
                viewHolder.tvTitle.setText(item.getM_cont());
            }
            // Set for every entry type. The model captured at bind time is passed to the listener.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    albumItemListener.showAlbumDetail(item);
                }
            });
        }
    }

    /**
     * 查找本地缓存的视频文件
     *
     * @param filePath 播放的网址
     */
    public boolean getPlayFile(String filePath) {
        // Cache files are named by the MD5 of the full URL string, so the same address always maps
        // to the same name.
        String md5 = MD5.md5(filePath);
        File file = new File(cacheFilePath);
        // A missing cache directory means nothing has been downloaded yet, which gives false.
        if (file.exists()) {
            File[] files = file.listFiles();
            for (File file1 : files) {
                // On a match, the path is stored in palyPath before returning true. Callers read
                // palyPath only after a true result.
                if (file1.getName().equals(md5)) {
                    //说明缓存有这个文件
                    palyPath = file1.getPath();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Converts an adapter position to a list entry by removing the header's offset. Position 0, or
     * any position past the list, falls outside the list and List.get throws.
     */
    public CircleModel getItemObject(int position) {
        return mItems.get(position - 1);
    }

    // 根据动态类型返回条目类型
    @Override
    public int getItemViewType(int position) {
        //判断Header
        if (position == 0) {
            return CIRCLE_TYPE_ITEM.HeaderItem.ordinal();
        }
        // With no entries the adapter still reports two rows, and the second row is the
        // placeholder.
        if ((mItems == null || mItems.size() == 0) && position == 1) {
            return CIRCLE_TYPE_ITEM.EmptyItem.ordinal();
        }
        // Either the older m_show_type code or the newer m_show_type_new code can select a layout,
        // and the first matching check wins.
        final CircleModel item_cirmodel = getItemObject(position);
        //m_show_type: 0是日常动态，11/12是多图动态，20/21是视频动态，30/40是网址分享动态
        int m_show_type = item_cirmodel.getM_show_type();
        int m_show_type_new = item_cirmodel.getM_show_type_new();
        // Code 0 or new code 300 is a plain text entry.
        if (m_show_type == 0 || m_show_type_new == 300) {
            return CIRCLE_TYPE_ITEM.RoutineItem.ordinal();
        }
        if (m_show_type == 11 || m_show_type == 12 || m_show_type_new == 311 ||
                m_show_type_new == 312) {
            // getImgs() is used without a null check for image codes. Example: show type 12 with 5
            // images gives ImageItem4. With 1 image no image case matches and no later code
            // matches either, so the entry ends as RoutineItem.
            if (item_cirmodel.getImgs().size() == 2) {
                return CIRCLE_TYPE_ITEM.ImageItem2.ordinal();
            } else if (item_cirmodel.getImgs().size() == 3) {
                return CIRCLE_TYPE_ITEM.ImageItem3.ordinal();
            } else if (item_cirmodel.getImgs().size() > 3) {
                return CIRCLE_TYPE_ITEM.ImageItem4.ordinal();
            }
        }
        // Both video codes map to the same layout, and both web codes do too. Codes 50/350 and any
        // unknown code fall back to the routine layout.
        if (m_show_type == 20 || m_show_type_new == 320) {
            return CIRCLE_TYPE_ITEM.VideoItem.ordinal();
        } else if (m_show_type == 21 || m_show_type_new == 321) {
            return CIRCLE_TYPE_ITEM.VideoItem.ordinal();
        } else if (m_show_type == 30 || m_show_type_new == 330) {
            return CIRCLE_TYPE_ITEM.WebItem.ordinal();
        } else if (m_show_type == 40 || m_show_type_new == 340) {
            return CIRCLE_TYPE_ITEM.WebItem.ordinal();
        } else if (m_show_type == 50 || m_show_type_new == 350) {
            return CIRCLE_TYPE_ITEM.RoutineItem.ordinal();
        } else {
            return CIRCLE_TYPE_ITEM.RoutineItem.ordinal();
        }
    }

    @Override
    public int getItemCount() {
        // Header plus entries. A null or empty list counts as header plus one placeholder, which
        // gives 2. Example: 3 entries give 4.
        return mItems == null ? 2 : mItems.size() == 0 ? 2 : mItems.size() + 1;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Takes a day key from getSectionForPosition and scans the list for the first index with
        // the same key, returning -1 if none matches. Every key is recomputed on each call, so
        // each entry bind costs time in proportion to the list size.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        for (int i = 0; i < mItems.size(); i++) {
            // add_time is a string of seconds since the epoch, multiplied here to milliseconds.
            // Formatting it to yyyy-MM-dd and parsing it back drops the time of day, using the
            // default time zone.
            String s = simpleDateFormat.format(new Date(Long.parseLong(mItems.get
                    (i).getAdd_time()) * 1000L));
            long sectionIndexTmp = 0;
            try {
                sectionIndexTmp = simpleDateFormat.parse(s).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The key is cast to int the same way as in getSectionForPosition, so the two results
            // stay comparable.
            if ((int) sectionIndexTmp == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Takes a list index, not an adapter position; onBindViewHolder passes position - 1.
        // Example: add_time "86400" becomes 86400000 ms, which is formatted as its calendar day in
        // the default zone and parsed back to that day's midnight.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String s = simpleDateFormat.format(new Date(Long.parseLong(mItems.get(position)
                .getAdd_time()) * 1000L));
        long sectionIndexTmp = 0;
        try {
            sectionIndexTmp = simpleDateFormat.parse(s).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The start-of-day milliseconds are cast to int to fit the SectionIndexer return type.
        // getPositionForSection applies the same cast before comparing.
        return (int) sectionIndexTmp;
    }

    @Override
    public Object[] getSections() {
        // No section labels are offered. The two section methods are used only to place the date
        // labels.
        return new Object[0];
    }


    /**
     * 跳转播放
     *
     * @param netPath  播放链接
     * @param imageUrl 缩略图
     */
    public void gotoGetPlay(final String imageUrl, final String netPath) {
        // Shows a full-screen dialog with the video's thumbnail, downloads the video into the
        // cache directory under its URL's MD5, then plays it. The thumbnail address comes first in
        // the parameter list and the video address second.
        caChedialog = new Dialog(mContext, R.style.cachedialog);
        View view = View.inflate(mContext, R.layout.activity_play_cache, null);
        // A view just inflated with a null root has no parent. The check removes any parent that
        // is present before the view is attached to the dialog.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Touching outside does not close the dialog; it closes only when the download succeeds or
        // fails.
        caChedialog.setCanceledOnTouchOutside(false);
        caChedialog.setContentView(view);

        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display d = manager.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = caChedialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // The dialog window is sized to the full width and height of the default display.
        lp.width = 1 * d.getWidth(); // 宽度设置为屏幕宽度
        lp.height = 1 * d.getHeight(); // 高度设置为屏幕高度
        caChedialog.getWindow().setAttributes(lp);

        ImageView image = view.findViewById(R.id.palyimage);
        // Shows the video's thumbnail in the dialog while the download runs.
        x.image().bind(image, imageUrl);
        caChedialog.show();
        RequestParams params = new RequestParams(netPath);
        //设置缓存目录地址
        params.setSaveFilePath(cacheFilePath + MD5.md5(netPath));
        x.http().get(params, new Callback.CacheCallback<File>() {
            @Override
            public boolean onCache(File result) {
                return false;
            }

            @Override
            public void onSuccess(File result) {
                // The saved file is the first choice for palyPath; the rename below only replaces
                // it when the rename succeeds.
                palyPath = result.getPath();
                // The download is renamed to the MD5 of the URL so the next getPlayFile call finds
                // it. If the rename fails, palyPath keeps the downloaded file's path.
                File file = new File(cacheFilePath + "/" + MD5.md5(netPath));
                if (result.renameTo(file)) {
                    palyPath = file.getPath();
                }
                // The dialog is closed before full-screen playback starts.
                caChedialog.dismiss();
                //跳转播放
                JCVideoPlayerStandard.startFullscreen(mContext, JCVideoPlayerStandard.class,
                        palyPath, "");

            }

            // A failed download closes the dialog and shows a toast. A cancelled download does
            // nothing here.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                caChedialog.dismiss();
                ToastUtils.showToast(mContext.getApplicationContext(), "视频加载失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

}
