/*
 * Pages through two previews of the same picture: portrait at page 0 and landscape at page 1. Each
 * page is overlaid with a tag image from the first CardTypeModel. Pages are built in
 * instantiateItem with a fixed 200 by 400 dp size and removed in destroyItem. Because the page
 * view itself is returned as the key, isViewFromObject can compare by identity. A tap on a page's
 * picture calls SetPic.makeCard with that page's aspect ratio.
 */
package cn.zenribex.clzg.adapter.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.CardTypeModel;
import cn.zenribex.clzg.model.preview.ImagePreview;
import cn.zenribex.clzg.utils.DensityUtil;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.im.model.MemberModel;

import java.util.List;

public class CardGuanduPicViewPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * Read once from the ImagePreview at construction and shown on both pages.
     */
    private String picPth;
    /**
     * These view fields are reassigned on every instantiateItem, so they only ever refer to the
     * most recently built page.
     */
    private ImageView ivbg;
    private ImageView ivPic;
    private List<CardTypeModel> typeModels;

   private String sharePreView;

    public String getSharePreView() {
        return sharePreView;
    }

    public void setSharePreView(String sharePreView) {
        this.sharePreView = sharePreView;
    }

    private SetPic setPic;
    private MemberModel memberModel;
    private ImageView ivTag;

    /**
     * mContent must be non-null. typeModels must hold at least one element, because both pages
     * read index 0. With no author in the preview, MemberModel.getInstance() is used instead.
     */
    public CardGuanduPicViewPagerAdapter(Context mContext, SetPic setPic, ImagePreview mContent, List<CardTypeModel> typeModels) {
        this.context = mContext;
        picPth = mContent.getPath();

        this.setPic = setPic;
        if (mContent.getAuthorModel() != null) {
            memberModel = mContent.getAuthorModel();
        } else {
            memberModel = MemberModel.getInstance();
        }

        this.typeModels = typeModels;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {


        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;

        // Position 0 gets the portrait layout; any other position, which can only be 1 since
        // getCount returns 2, gets the landscape layout.
        if (position == 0) {

            view = View.inflate(context, R.layout.item_card_guandu, null);
        } else {

            view = View.inflate(context, R.layout.item_card_guandu_h, null);
        }
        ivPic = view.findViewById(R.id.iv_pic);
        ivbg = view.findViewById(R.id.iv_bg);

        ivTag = view.findViewById(R.id.iv_tag);

        if (position == 0) {
            // Only typeModels.get(0) is read, so later entries never affect these pages.
            ImageLoader.loadImage(typeModels.get(0).getList().getPortrait(), ivTag);

        } else {
            ImageLoader.loadImage(typeModels.get(0).getList().getLand(), ivTag);

        }

        ImageLoader.loadImage(picPth, ivPic);
        // Both orientations get the same 200 by 400 dp size, converted to pixels for this context.
        view.setLayoutParams(new ViewGroup.LayoutParams(DensityUtil.dip2px(context, 200), DensityUtil.dip2px(context, 400)));
        setOnclicCard(view, position);
        // The page is added to the container and returned as its key; destroyItem casts that key
        // back to a View to remove it.
        container.addView(view);
        return view;
    }

    private void setOnclicCard(View views, int position) {

        // Looks up the picture again from this page's view rather than using the shared field, so
        // the listener targets this page's own image.
        ImageView ivPic = views.findViewById(R.id.iv_pic);

        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // first page is portrait (9:16), second is landscape (16:9)
                setPic.makeCard(position == 0 ? 9 : 16, position == 0 ? 16 : 9,  ivPic);

            }
        });

    }


    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view == object;
    }

    @Override
    public int getCount() {
        return 2;
    }

    /**
     * makeCard receives the aspect width and height, 9 by 16 or 16 by 9, plus the image view that
     * was tapped.
     */
    public interface SetPic {

        void makeCard(int width, int hight, ImageView ivCard);
    }


}
