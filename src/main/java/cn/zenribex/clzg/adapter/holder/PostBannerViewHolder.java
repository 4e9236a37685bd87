/*
 * Banner page holder for ConvenientBanner. createView builds a centre-cropped ImageView and keeps
 * it in ivCover, and UpdateUI loads the post's 4:3 cover into that view. createView must therefore
 * run on the same instance before UpdateUI.
 */
package cn.zenribex.clzg.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.common.utils.ImageLoader;

import com.bigkoo.convenientbanner.holder.Holder;

/**
 * Banner ViewHolder
 */

public class PostBannerViewHolder implements Holder<MainPostModel> {

    ImageView ivCover;

    @Override
    public View createView(Context context) {
        ivCover = new ImageView(context);
        ivCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return ivCover;
    }

    @Override
    public void UpdateUI(Context context, int position, MainPostModel data) {
        ImageLoader.loadImage(data.getConver_img4X3(), ivCover, R.drawable.ic_clzg_default_image);
    }
}
