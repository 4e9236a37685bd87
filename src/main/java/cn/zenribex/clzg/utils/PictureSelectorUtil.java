/*
 * Wraps the PictureSelector builder to open the gallery for images or videos, using the app's
 * selector theme and a 3-column grid. The four public selectImages overloads accept a Fragment or
 * an Activity, with or without a maximum count. Each creates a selector from the caller and hands
 * it to the private builder. The chosen media come back to the caller's onActivityResult under the
 * given requestCode.
 */
package cn.zenribex.clzg.utils;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import cn.zenribex.clzg.R;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

public class PictureSelectorUtil {
    /**
     * Without maxselect the limit defaults to 100, so up to 100 images can be chosen when
     * isMultiple is true.
     */
    public static void selectImages(Fragment context, boolean isMultiple, int requestCode) {
        PictureSelector selector = PictureSelector.create(context);
        selectImages(selector, isMultiple, requestCode, 100);
    }

    public static void selectImages(Activity context, boolean isMultiple, int requestCode) {
        PictureSelector selector = PictureSelector.create(context);
        selectImages(selector, isMultiple, requestCode, 100);
    }

    public static void selectImages(Fragment context, boolean isMultiple, int requestCode, int maxselect) {
        PictureSelector selector = PictureSelector.create(context);
        selectImages(selector, isMultiple, requestCode, maxselect);
    }

    public static void selectImages(Activity context, boolean isMultiple, int requestCode, int maxselect) {
        PictureSelector selector = PictureSelector.create(context);
        selectImages(selector, isMultiple, requestCode, maxselect);
    }

    /**
     * This is the shared builder for all four overloads. isMultiple picks MULTIPLE or SINGLE mode,
     * and between 1 and maxselect items can be chosen. The camera button is shown and GIFs are
     * listed. Cropping is off, and compression runs asynchronously.
     */
    private static void selectImages(PictureSelector selector, boolean isMultiple, int requestCode, int maxselect) {
        selector.openGallery(PictureMimeType.ofImage())
                .theme(R.style.AppTheme_Selector_Picture)
                .maxSelectNum(maxselect)// 最大图片选择数量
                .imageSpanCount(3)// 每行显示个数
                .minSelectNum(1)// 最小选择数量
                .selectionMode(isMultiple ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小0~1之间
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(true)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .minimumCompressSize(100)
                .synOrAsy(false)//同步true或异步false 压缩 默认同步
                .videoMaxSecond(15)
                .videoMinSecond(10)
                .forResult(requestCode);
    }

    /**
     * Single-image picker with cropping off, whose camera button appears only when isCamera is
     * true. Unlike the shared builder, it hides GIFs and sets neither a maximum count nor a custom
     * camera path.
     */
    public static void startSingleGallery(Activity context, boolean isCamera, int requestCode) {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.AppTheme_Selector_Picture)// 主题样式
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(isCamera)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .minimumCompressSize(100)
                .synOrAsy(false)//同步true或异步false 压缩 默认同步
                .forResult(requestCode);
    }

    /**
     * Video picker. second caps both the recording length and the selectable clip length. maxSize
     * is multiplied by 1024*1024, so maxSize 20 passes 20971520, and values of 2048 or more
     * overflow int. isMultiple raises the count limit from 1 to 9, while the mode stays MULTIPLE
     * either way.
     */
    public static void selectorVideo(Activity context, boolean isMultiple, int second, int maxSize, int requestCode) {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofVideo())
                .theme(R.style.AppTheme_Selector_Picture)// 主题样式
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .recordVideoSecond(second)
                .videoMaxSecond(second)
                .videoMaxSize(1024 * 1024 * maxSize)
                .previewVideo(true)
                .maxSelectNum(isMultiple ? 9 : 1)
                .imageSpanCount(3)// 每行显示个数
                .minSelectNum(1)// 最小选择数量
                .isCamera(true)
                .isZoomAnim(false)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .hideBottomControls(false)
                .forResult(requestCode);
    }

}
