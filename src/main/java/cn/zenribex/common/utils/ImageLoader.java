/*
 * Wraps Glide loading into ImageViews: each method builds RequestOptions (fit or crop, placeholder
 * and error image, size override, cache bypass or transforms), sets them as defaults on the view's
 * request manager, then calls load(data).into(view). Avatar loading also builds a placeholder from
 * the default avatar plus an optional badge, circle-crops the result, and wraps the bitmap in
 * AvatarTransformation with a border whose colors come from colorType. The shorter avatar
 * overloads delegate down to the four-argument one.
 */
package cn.zenribex.common.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import cn.zenribex.common.drawable.AvatarTransformation;
import cn.zenribex.common.drawable.RoundedAvatarDrawable;
import cn.zenribex.common.drawable.RoundedDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 加载网络图片
 */
public class ImageLoader {

    /**
     * Fits the whole image inside the view with no placeholder; data can be anything Glide's load
     * accepts, such as a URL string, Uri, File or resource id.
     */
    public static void loadImage(Object data, ImageView view) {
        RequestOptions options = new RequestOptions().fitCenter();
        Glide.with(view)
                .setDefaultRequestOptions(options)
                .load(data)
                .into(view);
    }

    /**
     * The same resource is shown while loading and on failure; centerCrop fills the view and crops
     * the overflow.
     */
    public static void loadImage(Object data, ImageView view, @DrawableRes int errorHolder) {
        RequestOptions options = new RequestOptions()
                .placeholder(errorHolder)
                .error(errorHolder)
                .centerCrop();
        Glide.with(view)
                .setDefaultRequestOptions(options)
                .load(data)
                .into(view);
    }

    public static void loadNotCacheImage(Object data, ImageView view) {
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);
        // Clearing first cancels any pending request and drops the shown image, and with both disk
        // and memory cache off every call fetches and decodes again.
        Glide.with(view).clear(view);
        Glide.with(view)
                .setDefaultRequestOptions(options)
                .load(data)
                .into(view);
    }

    public static void loadImage(Object data, ImageView view, int width, int height) {
        // override decodes at the given pixel size instead of the view's measured size, then fits
        // the result.
        RequestOptions options = new RequestOptions().fitCenter().override(width, height);
        Glide.with(view)
                .setDefaultRequestOptions(options)
                .load(data)
                .into(view);
    }

    /**
     * 加载缩略图
     *
     * @param data
     * @param iv
     * @param defalutIcon 占位及加载失败时显示的图片
     */
    public static void loadImageThumbnail(Object data, ImageView iv,
                                          @DrawableRes int defalutIcon) {
        // A fixed 400 by 400 target downsamples large sources to thumbnail size regardless of the
        // view's size.
        RequestOptions options = new RequestOptions()
                .placeholder(defalutIcon)
                .error(defalutIcon)
                .fitCenter().override(400, 400);

        Glide.with(iv)
                .setDefaultRequestOptions(options)
                .load(data)
                .into(iv);

    }

    public static void loadImageThumbnail(Object data, ImageView view, @DrawableRes int errorHolder, int scale) {
        // When a bitmap is available the placeholder is a RoundedDrawable using the same scale as
        // RoundedCorners, so placeholder and loaded image share the corner radius; otherwise the
        // plain drawable is used.
        Bitmap bitmap = LocalDataUtil.getBitmap(view.getContext(), errorHolder);
        Drawable drawable;
        if (bitmap == null) {
            drawable = ContextCompat.getDrawable(view.getContext(),errorHolder);
        }else {
            drawable = new RoundedDrawable(bitmap, scale);
            // Measured sizes are 0 until the view's first measure pass, so an early call gives
            // zero bounds.
            drawable.setBounds(0,0, view.getMeasuredWidth(),view.getMeasuredHeight());
        }
        // CenterCrop runs before RoundedCorners, so corners are cut on the bitmap already cropped
        // to the view's shape; scale is the radius in pixels.
        RequestOptions options = new RequestOptions()
                .placeholder(drawable)
                .error(drawable)
                .transforms(new CenterCrop(),new RoundedCorners(scale));
        Glide.with(view)
                .setDefaultRequestOptions(options)
                .load(data)
                .into(view);

    }

    /**
     * 加载默认用户队列头像
     *
     * @param object
     */
    public static void loadAvatarImage(Object object,ImageView imageView) {
        // Corner 0 means no badge drawable is loaded.
        loadAvatarImage(object, imageView, 0);
    }

    /**
     * 加载用户队列头像
     * @param object
     * @param view
     * @param corner 角标 VIP, 队长, 组长， 空
     */
    public static void loadAvatarImage(Object object, ImageView view, final int corner) {
        // The default colorType 5 matches no listed case and falls to the last branch, the red to
        // orange-red border pair.
        loadAvatarImage(object, view, corner, 5);
    }

    /**
     * 加载用户队列头像
     * @param object
     * @param view
     * @param corner 角标 VIP, 队长, 组长， 空
     * @param colorType 边框颜色(0=蓝色,1=橙金渐变色,2=绿蓝渐变色,其他_红色至橙红渐变色)
     */
    public static void loadAvatarImage(Object object, ImageView view,
                                       final int corner, int colorType) {

        ViewGroup viewGroup = (ViewGroup) view.getParent();
        if(viewGroup != null){
            // Turning off the parent's child clipping lets the avatar drawable draw past the
            // ImageView's own bounds.
            viewGroup.setClipChildren(false);
        }

        final String startColor;
        final String endColor;
        // colorType picks the border's start and end colors: 0 uses one color for both, 1 and 2
        // are two-color pairs, and any other value takes the last pair.
        if (colorType == 0){
            startColor = "#4ca4f9";
            endColor = "#4ca4f9";
        }else if (colorType == 2){
            startColor = "#58b7c1";
            endColor = "#5ce7b8";
        }else if (colorType == 1){
            startColor = "#ff6934";
            endColor = "#ffca00";
        }else {
            startColor = "#e12727";
            endColor = "#ff6755";
        }
        // Any nonzero corner is loaded as a drawable resource id, so it must name a real drawable.
        final Drawable mask = corner == 0 ? null : ContextCompat.getDrawable(view.getContext(), corner);
        // Placeholder and error image both wrap the bundled default avatar with the same badge, so
        // the badge shows while loading and after a failure.
        Bitmap placeholder = LocalDataUtil.getBitmap(view.getContext(), cn.zenribex.common.R.drawable.ic_default_avatar);
        final Drawable drawable = new RoundedAvatarDrawable(placeholder, mask);
        drawable.setBounds(0,0,view.getMeasuredWidth(),view.getMeasuredHeight());

        RequestOptions options = new RequestOptions()
                .placeholder(drawable)
                .error(drawable)
                .transforms(new CenterCrop(), new CircleCrop());

        // asBitmap gives the custom target a Bitmap, which onResourceReady wraps in
        // AvatarTransformation instead of showing it directly.
        Glide.with(view)
                .setDefaultRequestOptions(options)
                .asBitmap()
                .load(object)
                .into(new BitmapImageViewTarget(view) {
                    @Override
                    public void onResourceReady(Bitmap resource,
                                                Transition<? super Bitmap> transition) {

                        AvatarTransformation transformation = new AvatarTransformation(resource, mask);
                        // Bounds use the target view's measured size at the moment the bitmap
                        // arrives.
                        transformation.setBounds(0,0,getView().getMeasuredWidth(),getView().getMeasuredHeight());
                        Log.e("色值", corner + ">>>>" + startColor + ">>>>" + endColor);
                        transformation.setBorderColor(startColor,endColor);
                        // Border width is the intrinsic width over 24 with integer division, e.g.
                        // a width of 240 gives 10.
                        transformation.setBorderSize(transformation.getIntrinsicWidth() / 24);
                        // setDrawable replaces the target's default bitmap display, so the view
                        // shows the bordered, badged drawable.
                        setDrawable(transformation);

                    }
                });

    }
}
