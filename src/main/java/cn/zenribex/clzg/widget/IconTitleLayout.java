/*
 * A titled row widget that inflates its own child views and configures them from XML attributes: a
 * caption, a tip text, an icon and an arrow, each shown or hidden by a boolean flag. After
 * construction, callers can replace the caption and tip text, and can also recolour the tip text
 * and swap its background. startItlAnimate plays an animation on the icon and disables the whole
 * layout. stopItlAnimate clears that animation and re-enables the layout, so the two calls are
 * meant to be used as a pair.
 */
package cn.zenribex.clzg.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zenribex.clzg.R;

/**
 * 带小箭头和小图标的标题自定义组件，大标题和小标题可以调换位置（动态调用setCaption(text)和setTips(text)方法）
 */
public class IconTitleLayout extends LinearLayout {
    private ImageView ivIcon;
    private TextView tvCaption;
    private TextView tvTips;


    public IconTitleLayout (Context context) {
        this(context, null);
    }

    public IconTitleLayout (Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconTitleLayout (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // attrs is null when the one-argument constructor is used; the texts then come back null
        // and all three show flags default to false, so only an empty caption row is visible.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IconTitleLayout);
        //标题
        CharSequence caption = typedArray.getText(R.styleable.IconTitleLayout_caption);
        //小标题
        CharSequence captionTips = typedArray.getText(R.styleable.IconTitleLayout_caption_tips);

        //是否显示小箭头
        boolean showArrow = typedArray.getBoolean(R.styleable.IconTitleLayout_showArrow, false);

        //是否显示小图标
        boolean showIcon = typedArray.getBoolean(R.styleable.IconTitleLayout_showIcon, false);

        //是否显示小标题
        boolean showTips = typedArray.getBoolean(R.styleable.IconTitleLayout_showTips, false);

        //小图标
        Drawable captionIcon = typedArray.getDrawable(R.styleable.IconTitleLayout_caption_icon);


        // Passing this as the root attaches the inflated children directly to this layout, and the
        // findViewById calls below only work after this step.
        LayoutInflater.from(context).inflate(R.layout.cp_components_icontitlelayout, this);

        ImageView ivArrow = (ImageView)findViewById(R.id.iv_arrow);
        ivIcon = (ImageView)findViewById(R.id.iv_icon);
        tvCaption = (TextView)findViewById(R.id.tv_caption);
        tvTips = (TextView)findViewById(R.id.tv_tips);
        tvCaption.setText(caption);
        tvTips.setText(captionTips);
        ivArrow.setVisibility(showArrow ? VISIBLE : GONE);
        ivIcon.setVisibility(showIcon ? VISIBLE : GONE);
        tvTips.setVisibility(showTips ? VISIBLE : GONE);
        // The icon is applied as the background, not as the image source; a null drawable simply
        // leaves the icon without a background.
        ivIcon.setBackgroundDrawable(captionIcon);

        // Recycling is safe here because every attribute value was already copied into a local
        // variable above.
        typedArray.recycle();
    }

    //##################面向调用者的api方法#########################
    public void setCaption(CharSequence text) {
        if(tvCaption != null) {
            tvCaption.setText(text);
        }
    }

    public void setTips(CharSequence text) {
        if(tvTips != null) {
            tvTips.setText(text);
        }
    }

    public void setTips(CharSequence text, int textColor) {
        if(tvTips != null) {
            // textColor must be a color resource id, not an ARGB value; getColor resolves the id
            // to the actual colour.
            tvTips.setTextColor(getResources().getColor(textColor));
            tvTips.setText(text);
        }
    }

    public void setTips(CharSequence text, int textColor, int bg) {
        if(tvTips != null) {
            tvTips.setTextColor(getResources().getColor(textColor));
            // bg is a drawable resource id applied as the tip text's background.
            tvTips.setBackgroundResource(bg);
            tvTips.setText(text);
        }
    }


    //###############IconTitleLayout动画控制方法##################
    private Animation operatingAnim;
    public void startItlAnimate() {
        if(ivIcon != null) {
            // The animation is loaded and given a linear interpolator only once, then reused by
            // every later start until stopItlAnimate clears it.
            if (operatingAnim == null) {
                operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.cp_icontitlelayoutanimate);
                LinearInterpolator lin = new LinearInterpolator();
                operatingAnim.setInterpolator(lin);
            }
            ivIcon.startAnimation(operatingAnim);
            // The layout stays disabled while the icon animates, until stopItlAnimate re-enables
            // it.
            setEnabled(false);
        }
    }

    public void stopItlAnimate() {
        if(ivIcon != null) {
            if (operatingAnim != null) {
                ivIcon.clearAnimation();
                // Nulling the field makes the next start load a fresh animation.
                operatingAnim = null;
            }
            // The layout is re-enabled even if no animation was running.
            setEnabled(true);
        }
    }

}
