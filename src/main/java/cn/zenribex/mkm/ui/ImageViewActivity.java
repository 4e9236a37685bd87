/*
 * Shows one cached chat image, named by the "filename" extra and resolved through
 * FileUtil.getCacheFilePath, in a zoomable PhotoView. The image is decoded with screen-sized
 * sampling, and a tap closes the screen.
 */
package cn.zenribex.mkm.ui;

import android.os.Bundle;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.common.util.FileUtil;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * 查看聊天里的一张图片(已下载到缓存，"filename" 为缓存文件名)，点击关闭
 */
public class ImageViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        PhotoView ivImage = findViewById(R.id.iv_image);
        String filename = getIntent().getStringExtra("filename");
        ivImage.setImageBitmap(ImagePreviewActivity.decodeSampled(this, FileUtil.getCacheFilePath(filename)));
        ivImage.setOnClickListener(v -> finish());
    }
}
