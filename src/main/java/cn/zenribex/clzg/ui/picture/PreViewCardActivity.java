/*
 * Shows one share-card preview built from intent extras that newIntent packs. Type 0 inflates a
 * card with the author's avatar, nickname, remark and an optional QR code made from the preview's
 * share text. Type 1 inflates a card whose tag image is loaded from a URL. In both cases postion 0
 * picks one layout and any other value picks the alternate one. The preview's picture is then
 * loaded into the card, and the card is added to the ll_bg container.
 */
package cn.zenribex.clzg.ui.picture;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.preview.ImagePreview;
import cn.zenribex.clzg.utils.ZxingUtils;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.im.model.MemberModel;

public class PreViewCardActivity extends BaseActivity {
    /**
     * Private extra keys, so newIntent is the only way callers can fill them.
     */
    private static final String PREVIEW_PATH = "preview_data";
    private static final String POSTION = "postion";
    private static final String TYPE = "type";
    private static final String TAG = "tag";
    private LinearLayout cardBg;
    private int postion, type;
    private ImagePreview data;
    private String tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_card);
        initView();
    }

    @Override
    protected void initView() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        cardBg = (LinearLayout) findViewById(R.id.ll_bg);
        setViews();
    }

    private void setViews() {
        // Missing int extras default to 0, which selects the first layout of type 0.
        postion = getIntent().getIntExtra(POSTION, 0);
        type = getIntent().getIntExtra(TYPE,0);
        tag = getIntent().getStringExtra(TAG);
        data = (ImagePreview) getIntent().getSerializableExtra(PREVIEW_PATH);
        View view = null;
        if(type == 0){
            if(postion == 0){
                view = View.inflate(PreViewCardActivity.this, R.layout.item_card_view_pager, null);
            }else{
                view = View.inflate(PreViewCardActivity.this, R.layout.item_card_view_pager_hs, null);
            }
            ImageView ivHead = (ImageView) view.findViewById(R.id.iv_head),ivEr = (ImageView) view.findViewById(R.id.iv_er);
            TextView tvNickname = (TextView) view.findViewById(R.id.tv_nickname),
                    tvShare = (TextView) view.findViewById(R.id.tv_share);
            view.findViewById(R.id.tv_onclick).setVisibility(View.GONE);
            // For postion 0 the fl_pic width is fixed, narrower on devices reporting OPPO as
            // manufacturer; passing 0 for height leaves the height unchanged.
            if(postion == 0){
                if (Build.MANUFACTURER.equals("OPPO")) {
                    setViewMargin(view.findViewById(R.id.fl_pic), 400, 0);
                }else{
                    setViewMargin(view.findViewById(R.id.fl_pic), 640, 0);
                }
            }
            // Falls back to the current member when the preview carries no author.
            MemberModel user = data.getAuthorModel() != null ? data.getAuthorModel() : MemberModel.getInstance();
            ImageLoader.loadAvatarImage(user.getAvatar(), ivHead, user.getAuthIcon());
            tvNickname.setText(user.getMember_nickname());
            // A non-empty remark switches the text to left-aligned and a set color; an empty one
            // keeps the layout's defaults and sets empty text.
            if (!TextUtils.isEmpty(data.getRemark())){
                tvShare.setGravity(Gravity.LEFT);
                tvShare.setTextColor(Color.parseColor("#bf9796"));
            }
            tvShare.setText(data.getRemark());
            // With no share text the QR image keeps whatever the layout gives it.
            if (data.getShareErCodeText() != null) {
                ivEr.setImageBitmap(ZxingUtils.createBitmap(data.getShareErCodeText(), 400));
            }
        }else if(type == 1){
            if(postion == 0){
                view = LayoutInflater.from(this).inflate(R.layout.item_card_guandu_pre, null, false);
            }else{
                view = LayoutInflater.from(this).inflate(R.layout.item_card_guandu_h_pre, null, false);
            }
            ImageView iv_tag = (ImageView) view.findViewById(R.id.iv_tag);
            // Here tag holds the image URL passed as imgUrl to newIntent.
            ImageLoader.loadImage(tag, iv_tag);
        }
        ImageView card_bg = (ImageView) view.findViewById(R.id.iv_pic);
        // Paths starting with "http" go through the caching loader; anything else, such as a local
        // file path, goes through loadNotCacheImage.
        if (data.getPath().startsWith("http")) {
            ImageLoader.loadImage(data.getPath(), card_bg);
        } else {
            ImageLoader.loadNotCacheImage(data.getPath(), card_bg);
        }
        cardBg.addView(view);
    }

    /**
     * Sets the view's width and height in pixels, not its margins; a 0 argument leaves that
     * dimension as it is. Returns null for a null view. Non-margin params are wrapped in new
     * MarginLayoutParams built from them.
     */
    private ViewGroup.LayoutParams setViewMargin(View view, int width, int height) {
        ViewGroup.MarginLayoutParams params = null;
        if (view == null)
            return params;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            params = (ViewGroup.MarginLayoutParams) layoutParams;
        } else {
            params = new ViewGroup.MarginLayoutParams(layoutParams);
        }
        if (height != 0)
            params.height = height;
        if (width != 0)
            params.width = width;
        view.setLayoutParams(params);
        return params;
    }

    public static Intent newIntent(Context context, ImagePreview data, int postion, int type, String imgUrl) {
        Intent intent = new Intent(context, PreViewCardActivity.class);
        intent.putExtra(PreViewCardActivity.PREVIEW_PATH, data);
        intent.putExtra(PreViewCardActivity.POSTION, postion);
        intent.putExtra(PreViewCardActivity.TYPE, type);
        intent.putExtra(PreViewCardActivity.TAG, imgUrl);
        return intent;
    }
}
