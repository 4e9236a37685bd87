// Stand-in for PictureSelector 2.x (com.luck.picture.lib), whose served versions lack the API the
// code calls: the picker options. The kind of media, single or multiple choice, the most items, GIFs
// or not, image compression (above minimumCompressSize KB) and the video limits (seconds, bytes) shape
// what the picker returns; the options of the library's own grid screen (theme, span count, preview,
// zoom animation, thumbnail size, crop, camera path) have no use with the system picker it opens.
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;

public class PictureSelectionModel {
    private final PictureSelector mSelector;
    private final Intent mIntent;

    PictureSelectionModel(PictureSelector selector, int chooseMode) {
        mSelector = selector;
        mIntent = new Intent(selector.getContext(), PictureSelectorActivity.class);
        mIntent.putExtra(PictureSelectorActivity.EXTRA_CHOOSE_MODE, chooseMode);
    }

    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mIntent.putExtra(PictureSelectorActivity.EXTRA_MAX_SELECT_NUM, maxSelectNum);
        return this;
    }

    /**
     * The minimum is ignored here, so a single item is returned as readily as many;
     * PictureSelector instead keeps the user from finishing with fewer than this many.
     */
    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    /** PictureConfig.SINGLE or PictureConfig.MULTIPLE. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        mIntent.putExtra(PictureSelectorActivity.EXTRA_MULTIPLE, selectionMode == PictureConfig.MULTIPLE);
        return this;
    }

    public PictureSelectionModel previewImage(boolean enablePreview) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enablePreviewVideo) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enablePreviewAudio) {
        return this;
    }

    /**
     * Ignored, and no camera is ever offered, whereas PictureSelector adds a camera item at the
     * start of its grid when this is true.
     */
    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel sizeMultiplier(float sizeMultiplier) {
        return this;
    }

    public PictureSelectionModel setOutputCameraPath(String outputCameraPath) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hideBottomControls) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean freeStyleCropEnabled) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circleDimmedLayer) {
        return this;
    }

    public PictureSelectionModel compress(boolean isCompress) {
        mIntent.putExtra(PictureSelectorActivity.EXTRA_COMPRESS, isCompress);
        return this;
    }

    /** Images at or below this size in KB are not compressed. */
    public PictureSelectionModel minimumCompressSize(int size) {
        mIntent.putExtra(PictureSelectorActivity.EXTRA_MIN_COMPRESS_KB, size);
        return this;
    }

    /**
     * Ignored: compression always runs on the picker activity's main thread before the result is
     * returned, while PictureSelector uses this flag to choose between synchronous and
     * asynchronous compression.
     */
    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        mIntent.putExtra(PictureSelectorActivity.EXTRA_GIF, isGif);
        return this;
    }

    public PictureSelectionModel videoMaxSecond(int videoMaxSecond) {
        mIntent.putExtra(PictureSelectorActivity.EXTRA_VIDEO_MAX_SECOND, videoMaxSecond);
        return this;
    }

    public PictureSelectionModel videoMinSecond(int videoMinSecond) {
        mIntent.putExtra(PictureSelectorActivity.EXTRA_VIDEO_MIN_SECOND, videoMinSecond);
        return this;
    }

    /**
     * Ignored because no recording is possible here; in PictureSelector it caps the length of a
     * video recorded from its camera item.
     */
    public PictureSelectionModel recordVideoSecond(int recordVideoSecond) {
        return this;
    }

    /** Videos larger than this many bytes are left out. */
    public PictureSelectionModel videoMaxSize(long videoMaxSize) {
        mIntent.putExtra(PictureSelectorActivity.EXTRA_VIDEO_MAX_SIZE, videoMaxSize);
        return this;
    }

    public void forResult(int requestCode) {
        mSelector.startActivityForResult(mIntent, requestCode);
    }
}
