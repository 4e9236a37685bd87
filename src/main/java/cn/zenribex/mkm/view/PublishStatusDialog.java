/*
 * Shows a bottom-anchored, undimmed card that reports whether a publish succeeded or failed, and
 * passes taps on it to callbacks set by the caller. setSuccess must be called before the view is
 * created, because onCreateView reads isSuccess once to pick which of the two panels is visible.
 * onCreateView also starts a spring animation that slides the whole card up into place. Click
 * listeners are attached later, in onActivityCreated, once the inflated views exist. A tap on the
 * success panel calls OnPostClick, a tap on the failure panel calls OnRePublishClick, and the
 * close icon dismisses the dialog.
 */
package cn.zenribex.mkm.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import cn.zenribex.mkm.R;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;

public class PublishStatusDialog extends DialogFragment {



    private TextView tvFollow;
    private TextView tvName;
    private ImageView ivClose;
    private ImageView ivHead;
    private ConstraintLayout clFailed;
    private ConstraintLayout clSuccess;

    /**
     * Defaults to false, so the failure panel shows unless setSuccess(true) runs before
     * onCreateView; changing it after the view exists does not switch panels.
     */
    private boolean isSuccess;//是否成功


    public void setOnPostClick(OnPostClick onPostClick) {
        this.onPostClick = onPostClick;
    }

    /**
     * Optional; while null, tapping the success panel does nothing.
     */
    OnPostClick onPostClick;

    public interface OnPostClick {
        void postclick();
    }


    public void setOnRePublishClick(OnRePublishClick onRePublishClick) {
        this.onRePublishClick = onRePublishClick;
    }

    /**
     * Optional; while null, tapping the failure panel does nothing.
     */
    OnRePublishClick onRePublishClick;

    public interface OnRePublishClick {
        void republishclick();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment installs the returned view into the dialog
        // itself.
        View view = inflater.inflate(R.layout.collection_details_publish_status, container, false);
        ivClose = view.findViewById(R.id.iv_close);
        clFailed = view.findViewById(R.id.cl_failed);
        clSuccess = view.findViewById(R.id.cl_success);
        if (isSuccess) {
            clSuccess.setVisibility(View.VISIBLE);
            clFailed.setVisibility(View.GONE);
        } else {
            clFailed.setVisibility(View.VISIBLE);
            clSuccess.setVisibility(View.GONE);
        }

        setAnimView(view);


        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dlg = super.onCreateDialog(savedInstanceState);
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside touches do not close the card; the close icon or the back key are the only ways
        // out.
        dlg.setCanceledOnTouchOutside(false);
        return dlg;
    }


    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        // Integer math multiplies before dividing: a 1080-pixel-wide display gives 1080 * 5 / 6 =
        // 900 pixels.
        lp.width = window.getWindowManager().getDefaultDisplay().getWidth() * 5 / 6;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // With BOTTOM gravity, y lifts the window up from the bottom edge: a 2340-pixel-tall
        // display gives 2340 / 11 = 212 pixels.
        lp.y = window.getWindowManager().getDefaultDisplay().getHeight() * 1 / 11;
        window.setAttributes(lp);
        // The attributes are read back and written again with dimAmount 0, so the screen behind
        // the card is not darkened.
        lp = getDialog().getWindow().getAttributes();
        lp.dimAmount = 0f;
        getDialog().getWindow().setAttributes(lp);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so ivClose, clSuccess and clFailed are already assigned.
        setViews();
    }

    private void setViews() {


        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();

            }
        });
        clSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onPostClick != null) {
                    onPostClick.postclick();
                }
            }
        });

        clFailed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onRePublishClick != null) {
                    onRePublishClick.republishclick();
                }

            }
        });

    }

    private void setAnimView(View viewById) {
        // Each call builds its own SpringSystem. The spring starts at 100, and the end value of 0
        // set below starts the motion, so the view begins 100 pixels low and springs up to its
        // laid-out position.
        Spring spring = SpringSystem.create().createSpring();
        spring.setCurrentValue(100);
        // Rebound takes tension then friction; tension 200 with friction 10 lets the card
        // overshoot and bounce before it settles.
        spring.setSpringConfig(new SpringConfig(200, 10));

        spring.addListener(new SimpleSpringListener() {

            @Override
            public void onSpringUpdate(Spring spring) {
                // On every animation frame the spring's current value becomes the view's vertical
                // offset.
                float value = (float) spring.getCurrentValue();
                viewById.setTranslationY(value);
            }
        });
        // 添加属性动画
        spring.setEndValue(0);
    }


    /**
     * Call before the dialog is shown; onCreateView reads the value only once.
     */
    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
