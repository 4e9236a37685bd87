/*
 * Looks up theme attributes on a context's theme and applies the resolved resource to views as an
 * image, compound drawable or background. When the theme gives no resource, the supplied default
 * id is used. Each method obtains a TypedArray, reads from it, applies the id and then recycles
 * the array.
 */
package cn.zenribex.recorder;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 自定义主题配置
 */

public class UIConfigManager {
    public static Drawable getDrawableResources(Context context, int attr, int id) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        // Returns id when the attribute is missing from the theme or is not a resource reference.
        int rid = a.getResourceId(0, id);
        Drawable textViewDrawable = context.getResources().getDrawable(rid);
        a.recycle();
        return textViewDrawable;
    }


    public static void setImageResourceConfig(ImageView iv, int attr, int id) {
        TypedArray a = iv.getContext().obtainStyledAttributes(new int[]{attr});
        int rid = a.getResourceId(0, id);
        iv.setImageResource(rid);
        a.recycle();
    }

    public static void setImageResourceConfig(ImageView[] ivs, int[] attr, int[] id) {
        // An empty array returns early because the context is taken from the first view; attr and
        // id need an entry at each view's index, since typed array index i matches attr[i].
        if (ivs.length <= 0) {
            return;
        }
        TypedArray a = ivs[0].getContext().obtainStyledAttributes(attr);
        for (int i = 0; i < ivs.length; i++) {
            int rid = a.getResourceId(i, id[i]);
            ivs[i].setImageResource(rid);
        }
        a.recycle();
    }

    public static void setImageResourceConfig(TextView iv, int index, int attr, int id) {
        // Index 0 to 3 picks left, top, right or bottom; the other three sides are set to 0, which
        // removes any drawables they held.
        int[] drr = new int[]{0, 0, 0, 0};
        TypedArray a = iv.getContext().obtainStyledAttributes(new int[]{attr});
        int rid = a.getResourceId(0, id);
        drr[index] = rid;
        iv.setCompoundDrawablesWithIntrinsicBounds(drr[0], drr[1], drr[2], drr[3]);
        a.recycle();
    }

    public static void setImageResourceConfig(TextView[] ivs, int[] drr, int[] attr, int[] id) {
        if (ivs.length <= 0) {
            return;
        }
        TypedArray a = ivs[0].getContext().obtainStyledAttributes(attr);
        for (int i = 0; i < ivs.length; i++) {
            // A fresh array for each view stops one view's side from carrying into the next;
            // drr[i] selects the side for view i.
            int[] tmp = new int[]{0, 0, 0, 0};
            int rid = a.getResourceId(i, id[i]);
            tmp[drr[i]] = rid;
            ivs[i].setCompoundDrawablesWithIntrinsicBounds(tmp[0], tmp[1], tmp[2], tmp[3]);
        }
        a.recycle();
    }

    public static void setImageBackgroundConfig(View iv, int attr, int id) {
        TypedArray a = iv.getContext().obtainStyledAttributes(new int[]{attr});
        int rid = a.getResourceId(0, id);
        iv.setBackgroundResource(rid);
        a.recycle();
    }

}
