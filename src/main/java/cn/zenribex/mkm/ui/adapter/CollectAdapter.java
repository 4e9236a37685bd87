/*
 * Favorites list adapter. getItemViewType turns each item's collect_type string into the view
 * type. onCreateViewHolder maps 2 to the image layout, 4 to video, 5 to text, and 8 or 400 to the
 * web layout, with any other value falling back to text. onBindViewHolder fills the shared header
 * first (time, nickname, verification badge, avatar with a tap to the profile), then branches on
 * the holder's class. Video binding passes through the jsVideo field, which onBindViewHolder sets
 * just before calling initVideo, so initVideo depends on that order.
 */
package cn.zenribex.mkm.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.zenribex.clzg.model.CollectionModel;
import cn.zenribex.clzg.ui.page.MinePageActivity;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.dialog.LoadingDialog;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.SetFaceTextUtils;
import cn.zenribex.common.utils.TimeUtil;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.util.Util;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.ui.PicturesBrowse;
import cn.zenribex.mkm.ui.adapter.holder.CollectBaseViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.CollectImgViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.CollectTextViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.CollectVideoViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.CollectWebViewHolder;

import com.google.gson.Gson;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的收藏列表适配器
 */
public class CollectAdapter extends BaseRecyclerAdapter<CollectionModel, CollectBaseViewHolder> {

    private final String TAG = "CollectAdapter";
    /**
     * Holds the player of the most recently bound video holder and is read only by initVideo.
     */
    JCVideoPlayerStandard jsVideo;
    private LayoutInflater mInflater;
    private Dialog loading;

    public CollectAdapter(Context context, List<? extends CollectionModel> data) {
        super(context, data);
        this.mInflater = LayoutInflater.from(context);
        loading = new LoadingDialog(context);
    }

    @Override
    public CollectBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            //收藏类型为图片,2
            View viewItem = mInflater.inflate(R.layout.item_collection_img, parent, false);
            return new CollectImgViewHolder(viewItem);
        } else if (viewType == 4) {
            // 收藏类型为视频,4
            View viewItem = mInflater.inflate(R.layout.item_collection_video, parent, false);
            return new CollectVideoViewHolder(viewItem);
        } else if (viewType == 5) {
            // 收藏类型为文字,5
            View viewItem = mInflater.inflate(R.layout.item_collection_text, parent, false);
            return new CollectTextViewHolder(viewItem);
        } else if (viewType == 8) {
            // 收藏类型为网页,8
            View viewItem = mInflater.inflate(R.layout.item_collection_web, parent, false);
            return new CollectWebViewHolder(viewItem);
        } else if (viewType == 400) {
            // 收藏类型为400
            //与网页使用同一布局
            View viewItem = mInflater.inflate(R.layout.item_collection_web, parent, false);
            return new CollectWebViewHolder(viewItem);
        }
        // Types not listed above, such as 7, fall back to the text layout.
        View viewItem = mInflater.inflate(R.layout.item_collection_text, parent, false);
        return new CollectTextViewHolder(viewItem);
    }

    @Override
    public int getItemViewType(int position) {
        // collect_type is a numeric string, and its integer value serves directly as the view
        // type.
        int collect_type = Integer.parseInt(getItem(position).getCollect_type());
        return collect_type;
    }

    @Override
    public void onBindViewHolder(CollectBaseViewHolder holder, int position) {
        final CollectionModel item = getItem(position);
        //时间
        holder.tvReleaseTime.setText(TimeUtil.getTimeStrByLive(Long.parseLong(item.getCollect_time())));
        final MemberModel memberInfo = item.getFrom_user_info();
        if (memberInfo != null) {
            // 昵称
            holder.tvNickname.setText(memberInfo.getMember_nickname());
            // A verification status of "1" shows the badge; type "1" picks the personal icon and
            // any other type the company icon.
            if (memberInfo.getIdentification_status().equals("1")) {
                //头像认证
                holder.ivAuth.setVisibility(View.VISIBLE);
                String authtype = memberInfo.getIdentification_type();
                if (authtype.equals("1")) {
                    //个人认证
                    holder.ivAuth.setImageResource(R.drawable.ic_personal_is_auth);
                } else {
                    //企业认证
                    holder.ivAuth.setImageResource(R.drawable.ic_commpany_is_auth);
                }

            } else {
                //没有认证
                holder.ivAuth.setVisibility(View.GONE);
            }
        } else {
            holder.ivAuth.setVisibility(View.GONE);
        }
        //加载头像
        ImageLoader.loadAvatarImage(memberInfo == null ? null : memberInfo.getAvatar(), holder.ivUserHead);
        //点击头像
        holder.ivUserHead.setOnClickListener(view -> {
            // Taps on an avatar with no sender info do nothing.
            if (memberInfo != null) {
                getContext().startActivity(MinePageActivity.newIntent(getContext(), memberInfo.getMember_id()));
            }
        });
        // The branches test the holder class, not the view type. So both 8 and 400 reach the web
        // branch, and unknown types reach the text branch.
        if (holder instanceof CollectTextViewHolder) {
            CollectTextViewHolder viewHolder = (CollectTextViewHolder) holder;
            //内容
            String content = item.getCollect_value();
            try {
                // The emptiness check runs first so that contains is never called on an empty
                // value.
                if (!TextUtils.isEmpty(content) && content.contains("\\u")) {
                    content = SetFaceTextUtils.unicode2String(content);
                }
            } catch (Exception e) {
                content = SetFaceTextUtils.unicode2String2(content);
                e.printStackTrace();
            }
            viewHolder.tvContent.setText(content);
        }
        if (holder instanceof CollectImgViewHolder) {
            //CollectImgViewHolder内容
            CollectImgViewHolder viewHolder = (CollectImgViewHolder) holder;
            //最大宽度
            int max_width = GlobalData.metricsConfig.CIRCLE_SINGER_HT_IMAGE_MAX_WIDTH;
            int max_height = GlobalData.metricsConfig.CIRCLE_SINGER_ST_IMAGE_MAX_HEIGHT;
            // The largest size comes from the metrics config, which keeps tall or wide images
            // within fixed bounds.
            viewHolder.ivCollect.setMaxWidth(max_width);
            viewHolder.ivCollect.setMaxHeight(max_height);
            //加载收藏图片
            ImageLoader.loadImage(item.getCollect_value(), viewHolder.ivCollect, R.drawable.ic_clzg_default_image);
            // The picture browser receives a one-element list holding this image, index 0, type 0
            // and the collecting member's id.
            viewHolder.ivCollect.setOnClickListener(view -> {
                Intent intent = new Intent(getContext(), PicturesBrowse.class);
                ArrayList<String> imgList = new ArrayList<>();
                imgList.add(item.getCollect_value());
                intent.putExtra("img_path_list", imgList);
                intent.putExtra("from_member_id", item.getMember_id());
                intent.putExtra("index", 0);
                intent.putExtra("type", 0);
                getContext().startActivity(intent);
            });

        }
        if (holder instanceof CollectVideoViewHolder) {
            //CollectVideoViewHolder内容
            CollectVideoViewHolder viewHolder = (CollectVideoViewHolder) holder;
            // The player is stored in the field before initVideo is called, because initVideo
            // reads the field rather than taking a parameter.
            jsVideo = viewHolder.jsVideo;
            initVideo(item);
        }
        if (holder instanceof CollectWebViewHolder) {
            //CollectWebViewHolder内容
            CollectWebViewHolder viewHolder = (CollectWebViewHolder) holder;
            viewHolder.tvWebTitle.setText(item.getCollect_title());
            // Without a collect_img the logo is hidden, so a recycled holder does not keep an old
            // logo.
            if (!TextUtils.isEmpty(item.getCollect_img())) {
                viewHolder.ivWebLogo.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(item.getCollect_img(), viewHolder.ivWebLogo, R.drawable.ic_clzg_default_image);
            } else {
                viewHolder.ivWebLogo.setVisibility(View.GONE);
            }
            viewHolder.llWeb.setOnClickListener(view -> {
                // Opens the URL in mode 60 and records a Countly event with that same open_type
                // and the URL as open_type_var.
                Util.OpenMode(getContext(), 60, item.getCollect_value());
                Map<String, Object> segmentation = CountlyConstants.getDummyMap();

                segmentation.put("open_type", 60);
                segmentation.put("open_type_var", item.getCollect_value());
                //网页收藏(60)	clzg_collection_item_click	open_type_var:{url}
                CountlyConstants.recordEvent("clzg_collection_item_click", segmentation, 1);
            });
        }
    }

    private void initVideo(CollectionModel item) {
        //URL
        String videoUrl = item.getCollect_value();
        // Relative paths starting with "upload/pyq" or "/Uploads" get the OOS base URL prefixed.
        // For example, "upload/pyq/a.mp4" becomes OOSImageBaseUrl followed by "upload/pyq/a.mp4".
        // Every other value is used as-is.
        if (!TextUtils.isEmpty(item.getCollect_value())) {
            if ((item.getCollect_value().startsWith("upload/pyq")
                    || item.getCollect_value().startsWith("/Uploads"))) {
                videoUrl = GlobalData.OOSImageBaseUrl + item.getCollect_value();
            }
        }
        // Logs the whole item as JSON at debug level.
        Log.d(TAG, "视频数据：" + new Gson().toJson(item));
        //视频框
        int playerHeight = GlobalData.metricsConfig.CIRCLE_VIDEO_MAX_HEIGHT;
        LinearLayout.LayoutParams jsParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, playerHeight);
        jsVideo.setLayoutParams(jsParams);
        jsVideo.titleTextView.setVisibility(View.GONE);
        jsVideo.backButton.setVisibility(View.GONE);
        jsVideo.tinyBackImageView.setVisibility(View.GONE);
        // The URL is passed with mode 1 and an empty title, which matches the title view being
        // hidden above.
        jsVideo.setUp(videoUrl, 1, "");
        jsVideo.setBackgroundColor(Color.WHITE);

        //视频封面图
        ImageLoader.loadImage(item.getCollect_img(), jsVideo.thumbImageView, R.drawable.ic_clzg_default_image);

    }

}
