/*
 * Pages through a conversation's images with a ViewPager, preferring the "imageLargeList"
 * addresses and falling back to "imageList". Each page is a PhotoView filled by xUtils' image
 * loader, and tapping any page closes the screen. A "current/total" label follows the selected
 * page and starts at "idx".
 */
package cn.zenribex.mkm.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;

import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

/**
 * 左右滑动查看会话里的图片："imageList" 为缩略图地址，"imageLargeList" 为大图地址，从第 "idx" 张开始
 */
public class ImageViewScrollActivity extends BaseActivity {

    private List<String> images;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view_scroll);
        ViewPager vpImages = findViewById(R.id.vp_images);
        final TextView tvIndex = findViewById(R.id.tv_index);

        // Extras are read back as Serializable lists; an empty large list also falls back to the
        // thumbnails.
        images = (List<String>) getIntent().getSerializableExtra("imageLargeList");
        if (images == null || images.isEmpty()) {
            images = (List<String>) getIntent().getSerializableExtra("imageList");
        }
        if (images == null) {
            // An empty list gives getCount 0 and a blank label instead of a null pointer.
            images = new ArrayList<>();
        }
        vpImages.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(container.getContext());
                // Hands the address to xUtils' image loader, which fills the view.
                x.image().bind(photoView, images.get(position));
                photoView.setOnClickListener(v -> finish());
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photoView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Each PhotoView created above is both the page view and the key object that
                // isViewFromObject compares, so removing it here frees the page.
                container.removeView((View) object);
            }
        });
        vpImages.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are 0-based; the label adds 1, so position 2 of 5 shows "3/5".
                tvIndex.setText((position + 1) + "/" + images.size());
            }
        });
        int idx = getIntent().getIntExtra("idx", 0);
        vpImages.setCurrentItem(idx, false);
        // Sets the label directly because, when idx is 0, the current item does not change and no
        // page selection is reported.
        tvIndex.setText(images.isEmpty() ? "" : (idx + 1) + "/" + images.size());
    }
}
