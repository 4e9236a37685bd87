/*
 * Binds one post row in a list: a title greyed when the post is read, a horizontal label strip, a
 * close button, a status line, and one of several picture layouts picked by the post's show type.
 * onBind keeps the model, adapter and position in fields and then calls showView to fill the
 * views. The close button opens a dialog, and its confirm callback uses those same stored fields
 * to remove the row and report to the listener. setView sizes the three thumbnails from the screen
 * width before the three-picture layouts load their images.
 */
package cn.zenribex.clzg.adapter.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.MainPostAdapter;
import cn.zenribex.clzg.adapter.PromotionsLabelAdapter;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.dialog.ClosePostItemDialog;
import cn.zenribex.common.utils.DividerItemDecoration;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.StringUtils;
import cn.zenribex.common.widget.WrapperRecyclerView;

import java.util.ArrayList;

public class MainPostViewHolderNew extends BaseViewHolder {

    /**
     * Passed as the last argument of ImageLoader.loadImageThumbnail in layouts 103, 104 and 105;
     * layout 101 passes 8 instead.
     */
    private int IMAGE_RD = 6;

    private MainPostModel mData;

    private BaseRecyclerAdapter mAdapter;

    /**
     * Position as of the last bind, not the live adapter position; the close dialog's callback
     * removes and notifies at this index.
     */
    private int mPostion;

    private TextView tvTitle;

    private TextView tvUserTime;

    private TextView tvBgcount;

    private WrapperRecyclerView rvLabel;

    private ImageView ivBgone;

    private ImageView ivBgtwo;

    private ImageView ivBg;

    private ImageView ivBgthree;

    private ImageView ivClose;

    private FrameLayout flBg;

    private LinearLayout llPics;

    private TextView tvStatus;

    private MainPostAdapter.OnItemButtonClickListener onItemButtonClickListener;

    public MainPostViewHolderNew(View itemView, MainPostAdapter.OnItemButtonClickListener onItemButtonClickListener) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvUserTime = itemView.findViewById(R.id.tv_user_time);
        tvBgcount = itemView.findViewById(R.id.tv_bgcount);
        rvLabel = itemView.findViewById(R.id.rv_label);
        ivBgone = itemView.findViewById(R.id.iv_bg_one);
        ivBgtwo = itemView.findViewById(R.id.iv_bg_two);
        ivBg = itemView.findViewById(R.id.iv_bg);
        ivBgthree = itemView.findViewById(R.id.iv_bg_t);
        ivClose = itemView.findViewById(R.id.iv_close);
        flBg = itemView.findViewById(R.id.fl_bg);
        llPics = itemView.findViewById(R.id.ll_piclist);
        tvStatus = itemView.findViewById(R.id.tv_status);

        this.onItemButtonClickListener = onItemButtonClickListener;

        // Added once here because holders are recycled; adding it during binding would stack
        // another decoration on every bind.
        rvLabel.addItemDecoration(new DividerItemDecoration(12.0F, false));
    }

    @Override
    public void onBind(BaseRecyclerAdapter adapter, int position) {
        super.onBind(adapter, position);
        // When the item is null, showView is skipped and the row keeps whatever the previous bind
        // put in it.
        mData = (MainPostModel) adapter.getItem(position);
        mAdapter = adapter;
        mPostion = position;
        if (mData != null) {
            showView();
        }
    }

    private void showView() {
        // Both branches set a colour so a recycled row never keeps the colour of the post it
        // showed before.
        if(mData.isRead()){
            tvTitle.setTextColor(Color.parseColor("#b0b0b0"));
        }else {
            tvTitle.setTextColor(Color.parseColor("#000000"));
        }
        tvTitle.setText(mData.getSubject());
        tvUserTime.setText(mData.getSns());

        // A new layout manager and label adapter are built on every bind, and the strip is hidden
        // when the adapter reports zero labels.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvLabel.setLayoutManager(linearLayoutManager);
        rvLabel.setAdapter(new PromotionsLabelAdapter(getContext(), null));
        rvLabel.getAdapter().setData(mData.getLabels());
        rvLabel.setVisibility(rvLabel.getAdapter().getItemCount() == 0 ? View.GONE : View.VISIBLE);

        // The close button shows only when interest is exactly 0; any other value hides it.
        ivClose.setVisibility(mData.getInterest() == 0 ? View.VISIBLE : View.GONE);

        switch (mData.getShow_type()) {
            case 101://大图，16:9 显示第一张
                ivBgone.setVisibility(View.GONE);
                flBg.setVisibility(View.GONE);
                LinearLayout.LayoutParams b_p = (LinearLayout.LayoutParams) ivBgtwo.getLayoutParams();
                // The height gives a 16:9 box at full screen width using integer division, e.g.
                // 1080 px wide gives 1080 * 9 / 16 = 607.
                b_p.height = itemView.getContext().getResources().getDisplayMetrics().widthPixels * 9 / 16;
                ivBgtwo.setLayoutParams(b_p);
                // Only the first picture is used, so this layout needs a non-null pic list with at
                // least one entry, or get(0) throws.
                ImageLoader.loadImageThumbnail(mData.getPic_list().get(0), ivBgtwo,
                        R.drawable.ic_clzg_default_image, 8);

                break;
            case 102://无图(隐藏图片区域)，此区域只有文字
                llPics.setVisibility(View.GONE);
                ivBgone.setVisibility(View.GONE);
                ivBgtwo.setVisibility(View.GONE);
                break;
            case 103://大图显示第一张
                ImageLoader.loadImageThumbnail(mData.getPic_list().get(0), ivBg, R.drawable.ic_clzg_default_image, IMAGE_RD);
                break;
            case 104://三小图无需显示图片数量标签
                setView(itemView,ivBgone,ivBgtwo,ivBgthree);
                // Pads short lists so indexes 0 to 2 exist below, e.g. a list with one URL grows
                // to four entries; the model's own list is changed, so a later bind sees at least
                // three and adds nothing.
                if (mData.getPic_list() != null && mData.getPic_list().size() < 3){
                    mData.getPic_list().add("");
                    mData.getPic_list().add("");
                    mData.getPic_list().add("");
                }
                // Runs after the size check because that check skips a null list; a null list is
                // replaced by one holding three empty strings.
                if (mData.getPic_list() == null) {
                    mData.setPic_list(new ArrayList<>());
                    mData.getPic_list().add("");
                    mData.getPic_list().add("");
                    mData.getPic_list().add("");
                }
                // Layout 104 hides the count label, while layout 105 fills it.
                tvBgcount.setVisibility(View.GONE);
                ImageLoader.loadImageThumbnail(mData.getPic_list().get(0), ivBgone, R.drawable.ic_clzg_default_image, IMAGE_RD);
                ImageLoader.loadImageThumbnail(mData.getPic_list().get(1), ivBgtwo, R.drawable.ic_clzg_default_image, IMAGE_RD);
                ImageLoader.loadImageThumbnail(mData.getPic_list().get(2), ivBgthree, R.drawable.ic_clzg_default_image, IMAGE_RD);
                break;
            case 105://三小图，需要显示数量
                setView(itemView,ivBgone,ivBgtwo,ivBgthree);
                if (mData.getPic_list() != null && mData.getPic_list().size() < 3){
                    mData.getPic_list().add("");
                    mData.getPic_list().add("");
                    mData.getPic_list().add("");
                }
                if (mData.getPic_list() == null) {
                    mData.setPic_list(new ArrayList<>());
                    mData.getPic_list().add("");
                    mData.getPic_list().add("");
                    mData.getPic_list().add("");
                }
                ImageLoader.loadImageThumbnail(mData.getPic_list().get(0), ivBgone, R.drawable.ic_clzg_default_image, IMAGE_RD);
                ImageLoader.loadImageThumbnail(mData.getPic_list().get(1), ivBgtwo, R.drawable.ic_clzg_default_image, IMAGE_RD);
                ImageLoader.loadImageThumbnail(mData.getPic_list().get(2), ivBgthree, R.drawable.ic_clzg_default_image, IMAGE_RD);
                // The count comes from pic_nums, not the list size, so the padding above does not
                // change the number shown.
                tvBgcount.setText("共" + mData.getPic_nums() + "张");
                break;
            // Unknown show types hide the picture area the same way as layout 102.
            default://默认不显示
                llPics.setVisibility(View.GONE);
                ivBgone.setVisibility(View.GONE);
                ivBgtwo.setVisibility(View.GONE);
                break;
        }
        // The status line shows only for non-empty text.
        tvStatus.setVisibility(StringUtils.isNullOrEmpty(mData.getStatusText()) ? View.GONE : View.VISIBLE);
        tvStatus.setText(mData.getStatusText());
        // An empty colour string falls back to black; Color.parseColor throws on a malformed
        // string, and the catch then leaves the colour from the previous bind.
        try {
            tvStatus.setTextColor(StringUtils.isNullOrEmpty(mData.getStatusTextColor()) ? ContextCompat.getColor(getContext(), android.R.color.black) : Color.parseColor(mData.getStatusTextColor()));
        } catch (Exception ignored) {
        }

        ivClose.setOnClickListener(v -> showAlertDialog());
    }


    /**
     * On confirm, the adapter's remove and notifyItemChanged get the bind-time position, and then
     * setMask gets open_type_var parsed as an int, which throws NumberFormatException if it is not
     * numeric.
     */
    private void showAlertDialog() {
        ClosePostItemDialog dialog = new ClosePostItemDialog(itemView.getContext());
        dialog.show(() -> {
            mAdapter.remove(mPostion);
            mAdapter.notifyItemChanged(mPostion);
            onItemButtonClickListener.setMask(Integer.parseInt(mData.getOpen_type_var()), mData.getOpen_type_id());
        });
    }
    /**
     * Thumbnail side = (screen width - 20) * 3 / 16, e.g. 1080 gives 1060 * 3 / 16 = 198; the
     * first two views need LinearLayout params and the third needs FrameLayout params, or the
     * casts throw.
     */
    private void setView(View itemView, ImageView v,ImageView v2,ImageView v3) {
        LinearLayout.LayoutParams b_p = (LinearLayout.LayoutParams) v.getLayoutParams();
        int imgWidth = (itemView.getContext().getResources().getDisplayMetrics().widthPixels - 20) * 3 / 16;
        b_p.height = imgWidth;
        FrameLayout.LayoutParams three_p = (FrameLayout.LayoutParams) v3.getLayoutParams();
        three_p.height = imgWidth;
        LinearLayout.LayoutParams b_p2 = (LinearLayout.LayoutParams) v2.getLayoutParams();
        b_p2.height = imgWidth;
        // Only the middle thumbnail gets 10 px horizontal margins, which spaces the three apart.
        b_p2.setMargins(10,0,10,0);
        // The params read from the arguments are applied to the holder's own fields, which works
        // because both callers pass those same fields.
        ivBgone.setLayoutParams(b_p);
        ivBgtwo.setLayoutParams(b_p2);
        ivBgthree.setLayoutParams(three_p);
    }
}
