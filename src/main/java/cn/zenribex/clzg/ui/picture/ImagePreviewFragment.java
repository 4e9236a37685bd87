/*
 * Shows one ImagePreview as a zoomable image, taken from the arguments bundle that newInstance
 * fills. If the host activity implements MyPhotoView.OnPhotoMoveListener, it gets the photo view's
 * move events. Otherwise none are reported.
 */
package cn.zenribex.clzg.ui.picture;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.preview.ImagePreview;
import cn.zenribex.common.fragment.BaseFragment;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.views.MyPhotoView;

/**
 * 图片预览的一页：可缩放的大图；下拉时通知宿主（PicturesActivity）隐藏其他控件。
 */
public class ImagePreviewFragment extends BaseFragment {
    private final static String KEY_DATA = "data";
    private ImagePreview mImage;
    private View mContentView;

    public static ImagePreviewFragment newInstance(ImagePreview image) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_DATA, image);
        ImagePreviewFragment fragment = new ImagePreviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set, so the fragment has to be built through newInstance. Without
        // them, getArguments returns null and this line throws.
        mImage = (ImagePreview) getArguments().getSerializable(KEY_DATA);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and the image loaded only once. Later onCreateView calls return the
        // same view instead of loading the image again.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_image_preview, container, false);
            MyPhotoView photoView = mContentView.findViewById(R.id.photo_view);
            if (getActivity() instanceof MyPhotoView.OnPhotoMoveListener) {
                photoView.setOnPhotoViewListener((MyPhotoView.OnPhotoMoveListener) getActivity());
            }
            // The default image is shown until the picture loads, or if it cannot be loaded.
            ImageLoader.loadImage(mImage.getPath(), photoView, R.drawable.ic_clzg_default_image);
        }
        return mContentView;
    }
}
