/*
 * Renders circle notifications: the sender's nickname, time and avatar, then either comment text
 * or a like icon depending on the option string. It also shows a preview of the original post,
 * chosen from the legacy m_show_type code or the numeric m_show_type_new code. Each bind sets
 * visibility explicitly so that recycled holders show the right views. Tapping a row starts
 * CircleDetail for a result with request code 200. That call casts the adapter's context to
 * CircleMessage, so the adapter must be built with that activity as its context.
 */
package cn.zenribex.mkm.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.common.utils.SetFaceTextUtils;
import cn.zenribex.mkm.R;
import cn.zenribex.common.utils.TimeUtil;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.model.CircleMessageModel;
import cn.zenribex.mkm.ui.adapter.holder.CircleMessageViewHolder;
import cn.zenribex.mkm.ui.circle.CircleDetail;
import cn.zenribex.mkm.ui.circle.CircleMessage;

import com.bumptech.glide.Glide;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class CircleMessageAdapter extends RecyclerView.Adapter<CircleMessageViewHolder> {
    private static String TAG = "CircleMessageAdapter";
    /**
     * The list is held by reference; a null list makes getItemCount return zero.
     */
    List<CircleMessageModel> mCircleMessageList;
    private Context mContext;
    private LayoutInflater mInflater;

    public CircleMessageAdapter(Context context, List<CircleMessageModel> list) {
        this.mContext = context;
        this.mCircleMessageList = list;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public CircleMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewItem = mInflater.inflate(R.layout.item_circle_message, parent, false);
        CircleMessageViewHolder holder = new CircleMessageViewHolder(viewItem);
        return holder;
    }

    @Override
    public void onBindViewHolder(CircleMessageViewHolder holder, int position) {
        // item is final so the click listener created further down can read it.
        final CircleMessageModel item = mCircleMessageList.get(position);
        holder.tvCircleMessageNickname.setText(item.getNotice_info().getUserinfo().getMember_nickname());
        // "Comment" shows the text and hides the heart; "zan" does the reverse.
        if (item.getOption().equals("Comment")) {
            //内容
            String content = item.getNotice_info().getC_cont();
            // Content holding literal backslash-u escapes is decoded by unicode2String. If that
            // throws, content still holds the raw string, and unicode2String2 decodes that raw
            // string instead.
            try {
                if (content.contains("\\u")) {
                    content = SetFaceTextUtils.unicode2String(content);
                }
            } catch (Exception e) {
                content = SetFaceTextUtils.unicode2String2(content);
                e.printStackTrace();
            }
            holder.tvCircleMessageContent.setText(content);
            holder.tvCircleMessageContent.setVisibility(View.VISIBLE);
            holder.iv_love.setVisibility(View.GONE);
        }
        if (item.getOption().equals("zan")) {
            holder.iv_love.setVisibility(View.VISIBLE);
            holder.tvCircleMessageContent.setVisibility(View.GONE);
        }
        // add_time is a numeric string parsed as a long before TimeUtil formats it; an empty value
        // leaves the time view untouched.
        if (!TextUtils.isEmpty(item.getAdd_time())) {
            holder.tvCircleMessageTime.setText(TimeUtil.getChatTimeStr(Long.parseLong(item.getAdd_time())));
        }
        if (!TextUtils.isEmpty(item.getNotice_info().getUserinfo().getAvatar())) {
            try {
                // thumbnail(0.5F) makes Glide show a half-size version first. A malformed avatar
                // URL is caught and nothing is loaded.
                Glide.with(mContext).load(new URL(item.getNotice_info().getUserinfo().getAvatar())).thumbnail(0.5F).into(holder.ivCircleMessageHeadimg);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }

        // Two codes select the preview: the legacy string m_show_type and the newer numeric
        // m_show_type_new. Any preview at all requires the legacy code to be non-empty.
        String m_show_type;
        m_show_type = item.getMsginfo().getM_show_type();
        String m_show_type_new = item.getMsginfo().getM_show_type_new();
        int m_show_type_new_int;
        CircleMessageModel.MsginfoBean msginfoBean = item.getMsginfo();

        if (!TextUtils.isEmpty(m_show_type)) {
            // A null or empty new code becomes 0, which matches no branch, so only the legacy code
            // decides.
            if (item.getMsginfo().getM_show_type_new() == null || TextUtils.isEmpty(msginfoBean.getM_show_type_new())) {
                m_show_type_new_int = 0;
            } else {
                // A non-empty new code is parsed as a decimal integer, for example "311".
                m_show_type_new_int = Integer.parseInt(item.getMsginfo().getM_show_type_new());
            }
            // The checks are separate ifs, each pairing a legacy code with a new code: 0/300 text,
            // 11/311 and 12/312 first image, 20/320 and 21/321 video cover, 30/330 site logo,
            // 40/340 and 50/350 no preview. For example, legacy "11" with an empty new code gives
            // 0, so only the single-image branch runs.
            if ("0".equals(m_show_type) || m_show_type_new_int == 300) {
                //文字
                holder.circleMessageTxt.setVisibility(View.VISIBLE);
                holder.ivCircleMessageImg.setVisibility(View.GONE);
                holder.circleMessageTxt.setText(msginfoBean.getM_cont());
            }
            if ("11".equals(m_show_type) || m_show_type_new_int == 311) {
                //图片,1张
                holder.circleMessageTxt.setVisibility(View.GONE);
                holder.ivCircleMessageImg.setVisibility(View.VISIBLE);
                try {
                    // The first image's relative file_url is appended to
                    // GlobalData.OOSImageBaseUrl.
                    Glide.with(mContext).load(new URL(GlobalData.OOSImageBaseUrl + msginfoBean.getImgs().get(0).getFile_url()))
                            .thumbnail(0.5F).into(holder.ivCircleMessageImg);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
            if ("12".equals(m_show_type) || m_show_type_new_int == 312) {
                //图片,显示第一张
                holder.circleMessageTxt.setVisibility(View.GONE);
                holder.ivCircleMessageImg.setVisibility(View.VISIBLE);
                try {
                    // A multi-image post previews only its first image, built the same way as the
                    // single-image case.
                    Glide.with(mContext).load(new URL(GlobalData.OOSImageBaseUrl + msginfoBean.getImgs().get(0).getFile_url()))
                            .thumbnail(0.5F).into(holder.ivCircleMessageImg);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }

            if ("20".equals(m_show_type) || m_show_type_new_int == 320) {
                //视频
                holder.circleMessageTxt.setVisibility(View.GONE);
                holder.ivCircleMessageImg.setVisibility(View.VISIBLE);
                try {
                    // The preview is the video's cover image, taken from m_video_img and prefixed
                    // with the OOS base URL.
                    Glide.with(mContext).load(new URL(GlobalData.OOSImageBaseUrl + msginfoBean.getM_video_img()))
                            .thumbnail(0.5F).into(holder.ivCircleMessageImg);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
            if ("21".equals(m_show_type) || m_show_type_new_int == 321) {
                //视频
                holder.circleMessageTxt.setVisibility(View.GONE);
                holder.ivCircleMessageImg.setVisibility(View.VISIBLE);
                try {
                    Glide.with(mContext).load(new URL(GlobalData.OOSImageBaseUrl + msginfoBean.getM_video_img()))
                            .thumbnail(0.5F).into(holder.ivCircleMessageImg);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
            if ("30".equals(m_show_type) || m_show_type_new_int == 330) {
                //网站
                holder.circleMessageTxt.setVisibility(View.GONE);
                holder.ivCircleMessageImg.setVisibility(View.VISIBLE);
                try {
                    // A website post shows its logo, with url_logo prefixed by the OOS base URL.
                    Glide.with(mContext).load(new URL(GlobalData.OOSImageBaseUrl + msginfoBean.getUrl().getUrl_logo()))
                            .thumbnail(0.5F).into(holder.ivCircleMessageImg);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
            if ("40".equals(m_show_type) || m_show_type_new_int == 340) {
                holder.ivCircleMessageImg.setVisibility(View.GONE);
                holder.circleMessageTxt.setVisibility(View.GONE);
                try {
                    // url_logo is used here as a full URL without a base prefix, and it loads into
                    // the image view this branch has just set to GONE.
                    Glide.with(mContext).load(new URL(msginfoBean.getUrl().getUrl_logo()))
                            .thumbnail(0.5F).into(holder.ivCircleMessageImg);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
            if ("50".equals(m_show_type) || m_show_type_new_int == 350) {
                holder.ivCircleMessageImg.setVisibility(View.GONE);
                holder.circleMessageTxt.setVisibility(View.GONE);
            }
        } else {
            // With an empty legacy code both preview views are hidden, whatever the new code says.
            holder.ivCircleMessageImg.setVisibility(View.GONE);
            holder.circleMessageTxt.setVisibility(View.GONE);
        }
        holder.circleMessageItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 打开朋友圈详情
                Intent intent = new Intent(mContext, CircleDetail.class);
                // CircleDetail receives the notice's member_id and mid (as circle_id). Request
                // code 200 is what CircleMessage sees back in onActivityResult.
                intent.putExtra("member_id", item.getNotice_info().getMember_id());
                intent.putExtra("circle_id", item.getNotice_info().getMid());
                ((CircleMessage) mContext).startActivityForResult(intent, 200);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mCircleMessageList == null ? 0 : mCircleMessageList.size();
    }
}
