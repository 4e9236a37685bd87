/*
 * Builds a zoomable PhotoView page for each position and loads the large image into it with Glide,
 * while the thumbnail URL list sets the page count. A long press stores the page index in the
 * ImageItemManager and passes the thumbnail URL to the PicturesListener. A single tap also calls
 * the listener, so both setters must be called before the user touches a page.
 */
package cn.zenribex.mkm.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import cn.zenribex.mkm.common.widget.listener.PicturesListener;
import cn.zenribex.mkm.ui.manager.ImageItemManager;

import com.bumptech.glide.Glide;
import com.tencent.imsdk.TIMImage;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片预览适配器
 *
 */
public class ImagePreviewScrollAdapter extends PagerAdapter {

    private List<String> imageList;//缩略图的url
    private List<String> imageLargeList;//大图的url
    ImageItemManager imageItemManager;
    PicturesListener picturesListener;
    /**
     * Holds the most recently created page; each instantiateItem call overwrites it, while the
     * listeners capture position and url locally.
     */
    PhotoView imageView;
    Context context;
    TIMImage image;
    PhotoView imageViewLarge;

    public void setImageItemManager(ImageItemManager imageItemManager) {
        this.imageItemManager = imageItemManager;
    }

    public void setPicturesListener(PicturesListener picturesListener) {
        this.picturesListener = picturesListener;
    }

    public ImagePreviewScrollAdapter(List<String> imageList, Context context, List<String> imageLargeList) {
        this.imageList = imageList;
        this.context = context;
        this.imageLargeList = imageLargeList;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page object is the PhotoView returned by instantiateItem, so it can be removed
        // directly.
        container.removeView((View)object);// 删除页卡
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {  // 这个方法用来实例化页卡
        imageView = new PhotoView(container.getContext());
        imageView.setWillNotDraw(false);

        imageViewLarge = new PhotoView(container.getContext());

        imageView.setZoomable(true);
        final String url= imageList.get(position);
        //加载大图
        String imageLarge = getLargeImage(position);
        try {
            Glide.with(container.getContext()).load(new URL(imageLarge)).into(imageView);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        //长按监听
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                imageItemManager.setItemIndex(position);
                picturesListener.onLongClickPictures(url);
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        //设置单击监听
        imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
                picturesListener.onClickPictures();
            }
        });



        // -1 for width and height is MATCH_PARENT, so the page fills the pager.
        container.addView(imageView,-1, -1);
        return imageView;
    }

    @Override
    public int getCount() {
        return imageList == null ? 0 : imageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    //获取大图的Url
    public String getLargeImage(int position) {
        return imageLargeList.get(position);
    }

}
