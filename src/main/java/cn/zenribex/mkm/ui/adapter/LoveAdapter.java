/*
 * Shows the avatars of members who favored a circle post, each with a certification badge. In
 * compact mode the list is cut to 20 avatars plus a final cell showing the total count, and in
 * full mode every member gets an avatar. setAuth decides the badge from the friend cache first,
 * then the member cache, and only then asks MemberData over the network, storing the answer so
 * later binds find it cached. Each badge view is tagged with its member id, so a late network
 * answer only changes a view that still shows that member.
 */
package cn.zenribex.mkm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.im.model.FriendShipModel;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseImageParams;
import cn.zenribex.mkm.model.CircleModel;
import cn.zenribex.mkm.model.datasources.FriendData;
import cn.zenribex.mkm.model.datasources.MemberData;
import cn.zenribex.mkm.model.httpresult.BaseJson;
import cn.zenribex.mkm.ui.adapter.holder.LoveViewHolder;

import java.util.Collections;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/***********************************
 * 描述: 圈子点赞头像适配器
 ***********************************/
public class LoveAdapter extends RecyclerView.Adapter<LoveViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<CircleModel.ZanBean> mItems;
    /**
     * true shows every member; false shows at most 20 avatars followed by a count cell.
     */
    private boolean isShowAllItems; //是否全部展示

    public LoveAdapter(Context mContext, List<CircleModel.ZanBean> mItems, boolean isShowAllItems) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.mItems = mItems;
        this.isShowAllItems = isShowAllItems;

        // Built once per adapter and reused for every avatar: circular and center-cropped, with
        // the default round head shown while loading and on failure.
        userHeadOptions = new ImageOptions.Builder()
                .setFailureDrawable(this.mContext.getResources().getDrawable(R.drawable.default_user_head_circular))
                .setLoadingDrawable(this.mContext.getResources().getDrawable(R.drawable.default_user_head_circular))
                .setCrop(true).setCircular(true)
                .setParamsBuilder(new BaseImageParams())
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                .build();
    }

    private ImageOptions userHeadOptions;


    @Override
    public LoveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LoveViewHolder(mInflater.inflate(R.layout.item_circle_love, parent, false));
    }

    @Override
    public void onBindViewHolder(LoveViewHolder holder, int position) {
        // In full mode every position is an avatar, so the count text is hidden.
        if (isShowAllItems) {
            holder.tvLoveCount.setVisibility(View.GONE);
            CircleModel.ZanBean zanBean = mItems.get(position);
            x.image().bind(holder.ivLoveHead, zanBean.getAvatar(), userHeadOptions);
            setAuth(holder.ivAuth, zanBean.getMember_id());

        } else {
            // In compact mode the last position is the count cell. For example, 5 members give 6
            // rows, with avatars at 0 to 4 and the count "5" at 5; 30 members give 21 rows, with
            // avatars at 0 to 19 and the count "30" at 20.
            if (position < (getItemCount() - 1)) {
                holder.tvLoveCount.setVisibility(View.GONE);
                CircleModel.ZanBean zanBean = mItems.get(position);
                setAuth(holder.ivAuth, zanBean.getMember_id());
                x.image().bind(holder.ivLoveHead, zanBean.getAvatar(), userHeadOptions);
            } else {
                holder.tvLoveCount.setVisibility(View.VISIBLE);
                holder.ivLoveHead.setImageResource(R.drawable.love_head_bg);
                holder.ivLoveHead.setClickable(false);
                holder.ivAuth.setVisibility(View.GONE);
                // Clearing the tag stops a member lookup still pending from an earlier bind of
                // this view from putting a badge on the count cell.
                holder.ivAuth.setTag(null);
                // With a null list the count cell is the only row, and its text is left unset.
                if (mItems != null) {
                    holder.tvLoveCount.setText(mItems.size() + "");
                }
            }
        }
    }

    //设置认证标识
    private void setAuth(final ImageView imageView, final String member_id) {
        // Marks which member this view now shows; the network callback compares against this tag
        // before changing the view.
        imageView.setTag(member_id);

        FriendShipModel friendShipModel = FriendData.getInstance().getFriendById(member_id);
        if (friendShipModel != null && friendShipModel.getInfo() != null) {
            // A badge shows only when identification_status is "1"; an identification_type of "1"
            // picks the personal badge, and any other value picks the ic_commpany_is_auth
            // drawable.
            if (friendShipModel.getInfo().getIdentification_status() != null &&
                    friendShipModel.getInfo().getIdentification_status().equals("1")) {
                imageView.setVisibility(View.VISIBLE);
                if (friendShipModel.getInfo().getIdentification_type().equals("1")) { //个人认证
                    imageView.setImageResource(R.drawable.ic_personal_is_auth);
                } else {
                    imageView.setImageResource(R.drawable.ic_commpany_is_auth);
                }
            } else {
                imageView.setVisibility(View.GONE);
            }

        } else {
            //不是好友，请求会员信息
            MemberModel model = MemberData.getInstance().getMemberById(member_id);
            if (model != null) {
                if (model.getIdentification_status() != null &&
                        model.getIdentification_status().equals("1")) {
                    imageView.setVisibility(View.VISIBLE);
                    if (model.getIdentification_type().equals("1")) { //个人认证
                        imageView.setImageResource(R.drawable.ic_personal_is_auth);
                    } else {
                        imageView.setImageResource(R.drawable.ic_commpany_is_auth);
                    }
                } else {
                    imageView.setVisibility(View.GONE);
                }
            } else {
                // The result arrives asynchronously, and by then imageView may belong to a
                // recycled row showing another member. The badge is hidden until then.
                imageView.setVisibility(View.GONE);
                // The cache is filled only in onFinished, so binding the same member again while
                // this request runs starts another request.
                MemberData.getInstance().getMemberById(member_id, new Callback.CommonCallback<BaseJson<MemberModel>>() {

                    MemberModel memberModel;
                    @Override
                    public void onSuccess(BaseJson<MemberModel> memberModelBaseJson) {
                        memberModel = memberModelBaseJson.getData().getResult();
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {

                    }

                    @Override
                    public void onCancelled(CancelledException e) {

                    }

                    @Override
                    public void onFinished() {
                        if (memberModel != null) {
                            //保存会员信息
                            MemberData.getInstance().saveMemberModel(Collections.singletonList(memberModel));
                            // The member is cached before this check, so the answer is kept even
                            // when the view has since been rebound; the view itself is changed
                            // only if its tag still holds this member id.
                            if (member_id == null || !member_id.equals(imageView.getTag())) {
                                return;
                            }
                            if (memberModel.getIdentification_status() != null &&
                                    memberModel.getIdentification_status().equals("1")) {
                                imageView.setVisibility(View.VISIBLE);
                                if (memberModel.getIdentification_type().equals("1")) { //个人认证
                                    imageView.setImageResource(R.drawable.ic_personal_is_auth);
                                } else {
                                    imageView.setImageResource(R.drawable.ic_commpany_is_auth);
                                }
                            } else {
                                imageView.setVisibility(View.GONE);
                            }

                        }
                    }
                });
            }
        }


    }

    @Override
    public int getItemCount() {
        if (isShowAllItems) {
            return mItems == null ? 0 : mItems.size();
        } else {
            // A null list still gives one row, the count cell, and more than 20 members cap the
            // rows at 21.
            return (mItems == null ? 1 : (mItems.size() <= 20 ? mItems.size() + 1 : 21));
        }
    }
}
