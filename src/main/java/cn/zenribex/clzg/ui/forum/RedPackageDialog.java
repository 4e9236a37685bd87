/*
 * Bottom-anchored, transparent dialog that shows a red packet image swinging back and forth over a
 * background rain animation. Callers pass the model through setData before showing the dialog.
 * Tapping either image opens the target given by the model's open type and then closes the dialog.
 * show commits its transaction with state loss allowed, so it can be called after the host has
 * saved its state.
 */
package cn.zenribex.clzg.ui.forum;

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
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.RedPackageModel;
import cn.zenribex.clzg.utils.OpenTypeUtil;
import cn.zenribex.clzg.widget.FrameAnimation;
import cn.zenribex.clzg.widget.RedPacketBgAnimation;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;

public class RedPackageDialog extends DialogFragment {

    private RedPackageModel redPackageData;
    private ImageView ivPackage, ivOpen;
    private FrameAnimation mFrameAnimation;
    private RedPacketBgAnimation redPacketBgAnimation;

    private int[] mImgResIds = {
            R.drawable.icon_open_red_packet1,
            R.drawable.icon_open_red_packet2,
            R.drawable.icon_open_red_packet3,
            R.drawable.icon_open_red_packet4,
            R.drawable.icon_open_red_packet5,
            R.drawable.icon_open_red_packet6,
            R.drawable.icon_open_red_packet7,
            R.drawable.icon_open_red_packet7,
            R.drawable.icon_open_red_packet8,
            R.drawable.icon_open_red_packet9,
            R.drawable.icon_open_red_packet4,
            R.drawable.icon_open_red_packet10,
            R.drawable.icon_open_red_packet11
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_red_package, container, false);
        ivPackage = (ImageView) rootView.findViewById(R.id.iv_red_bg);
        ivOpen = (ImageView) rootView.findViewById(R.id.iv_open);
        redPacketBgAnimation = (RedPacketBgAnimation) rootView.findViewById(R.id.red_anim);
        // The rain starts and the shake animation is attached as soon as the view is inflated,
        // before the dialog is visible.
        redPacketBgAnimation.startRain();
        startAnim();
        return rootView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getContext(), R.style.custom_dialog);
        // A transparent window background means only the inflated layout's content is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Size and position are set here because the dialog's window exists by onStart.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // With BOTTOM gravity, y is an upward offset from the bottom edge. On a 1920-pixel-high
        // display this gives 1920 * 1 / 3 = 640, so the dialog sits 640 pixels above the bottom.
        params.y = window.getWindowManager().getDefaultDisplay().getHeight() * 1 / 3;
        window.setAttributes(params);//设置生效


        // The attributes are read again after the first setAttributes, so the dim change is
        // applied on top of the size and position just set.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.0f; //去背景遮盖
        window.setAttributes(lp);


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Click handlers need the model set through setData before the dialog is shown; with a
        // missing model clicks only close the dialog.
        setViews();
    }

    public void setData(RedPackageModel data) {
        this.redPackageData = data;
    }


    private void setViews() {

        ivPackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (redPackageData != null) {
                    OpenTypeUtil.openActivityByType(getActivity(), redPackageData.getOpen_type_var(), redPackageData.getOpen_type_id(), 0);
                }
                dismiss();
            }
        });

        ivOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (redPackageData != null) {
                    OpenTypeUtil.openActivityByType(getActivity(), redPackageData.getOpen_type_var(), redPackageData.getOpen_type_id(), 0);
                }
                dismiss();
            }
        });


    }

    public void startAnim() {
        // setAnimation only attaches the animation; it begins when the view is next drawn.
        ivPackage.setAnimation(shakeAnimation(2));
    }

    public void stopAnim() {
        // Releases the frame animation and clears the field, so repeated calls do nothing.
        if (null != mFrameAnimation) {
            mFrameAnimation.release();
            mFrameAnimation = null;
        }
    }

    private void setAnimView(View view1) {
        final View view = view1;
        // The spring moves from 100 to 0 with tension 200 and friction 10. The view starts 100
        // pixels below its place and settles back to it.
        Spring spring = SpringSystem.create().createSpring();
        spring.setCurrentValue(100);
        spring.setSpringConfig(new SpringConfig(200, 10));
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                // Each spring step writes the spring's current value straight into translationY.
                view.setTranslationY((float) spring.getCurrentValue());
            }
        });
        spring.setEndValue(0);
    }


    public static Animation shakeAnimation(int counts) {
        // Rotates the view from 0 toward 20 degrees about its own center.
        Animation translateAnimation = new RotateAnimation(0, 20, Animation.RELATIVE_TO_SELF, 0.50f, Animation.RELATIVE_TO_SELF, 0.50f);
        // CycleInterpolator gives sin(2π·counts·t), which ranges from -1 to 1, so the angle swings
        // between 20 and -20 degrees. With counts 2 over the 3000 ms run, each full swing takes
        // 1.5 seconds.
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        // A repeat count of -1 is Animation.INFINITE, so the shaking never stops on its own.
        translateAnimation.setRepeatCount(-1);
        translateAnimation.setDuration(3000);
        return translateAnimation;
    }

    /**
     * 重新此方法，避免IllegalStateException
     *
     * @param manager
     * @param tag
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // The fragment is added without a back-stack entry. If the host's state was already saved,
        // the addition may not survive a restore.
        ft.commitAllowingStateLoss();
    }
}
