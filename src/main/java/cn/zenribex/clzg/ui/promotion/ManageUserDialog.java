/*
 * Shows one applicant's details in a centred pop-up dialog. It reads the applicant from the
 * fragment arguments in onCreate. onCreateDialog then builds the window, fills the header, contact
 * and package rows, and wires the buttons, so the applicant must already be set before that runs.
 * onStart runs after the dialog is built and resizes the window to a fixed share of the screen,
 * replacing the full-width setting made earlier. Buttons open the applicant's profile page, open
 * the phone dialer with their number, or close the dialog.
 */
package cn.zenribex.clzg.ui.promotion;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.ApplyUsr;
import cn.zenribex.clzg.ui.page.MinePageActivity;
import cn.zenribex.clzg.utils.Utils;
import cn.zenribex.clzg.widget.NumImageView;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.ToastUtils;

public class ManageUserDialog extends DialogFragment {

    private static String KEY_DATA;
    private OnDialogClickListener onDialogClickListener;
    private ApplyUsr applyUsr;
    private String practice_score ;
    ImageView ivUserHead;
    TextView tvUserNickName;
    TextView tvUserSign;
    TextView tvFollow;
    private NumImageView ivLevel ;

    /**
     * Stores the applicant as a Serializable argument so it can be restored with the fragment, and
     * onCreate reads it back under the same key.
     */
    public static ManageUserDialog newInstance( ApplyUsr applyUsr) {

        ManageUserDialog fragment = new ManageUserDialog();
        Bundle args = new Bundle();
        args.putSerializable(KEY_DATA, applyUsr);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnDialogClickListener(
            OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener {
        void onClickNext();

        void onClickExit();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateDialog, which reads applyUsr on every line that fills the views.
        applyUsr = (ApplyUsr) getArguments().getSerializable(KEY_DATA);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Builds a plain Dialog with the BottomDialog style rather than a view hierarchy, so every
        // view lookup below goes through dialog.findViewById.
        final Dialog dialog = new Dialog(getActivity(),
                R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_manage_user);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        // A fully transparent window background lets the layout's own background and shape show
        // instead of the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        ivUserHead = (ImageView) dialog.findViewById(R.id.iv_user_head);
        tvUserNickName = (TextView) dialog.findViewById(R.id.tv_user_nickname);
        tvUserSign = (TextView) dialog.findViewById(R.id.tv_user_sign);
        tvFollow = (TextView) dialog.findViewById(R.id.tv_follow);
        ivLevel = (NumImageView) dialog.findViewById(R.id.iv_level);

        TextView tvTips = (TextView) dialog.findViewById(R.id.tv_tips);
        TextView tvPhone = (TextView) dialog.findViewById(R.id.tv_phone);
        TextView tvTaocan = (TextView) dialog.findViewById(R.id.tv_taocan);
        Button btnChoiceUser = (Button) dialog.findViewById(R.id.btn_choice_user);
        RelativeLayout rlPhone = (RelativeLayout) dialog.findViewById(R.id.rl_phone);
        ImageView ivClose = (ImageView) dialog.findViewById(R.id.iv_close);
        // The follow button is hidden because this dialog only displays an applicant and offers no
        // follow action.
        tvFollow.setVisibility(View.GONE);
        tvUserNickName.setText(applyUsr.getMemberModel().getMember_nickname());
        // The level badge takes its number, its colour from the identification type, and its icon
        // all from the applicant's member model.
        ivLevel.setNum(applyUsr.getMemberModel().getLevel());
        ivLevel.setColor(Utils.getLevelColor(getActivity(),applyUsr.getMemberModel().getIdentification_type()));
        ivLevel.setImageResource(applyUsr.getMemberModel().getLevelIcon());
        tvUserSign.setVisibility(View.VISIBLE);
        // The sign line is reused to show the sign-up time, prefixed with a fixed label.
        tvUserSign.setText("报名时间:"+applyUsr.getSignTime());

        // The identification type is stored as a string and parsed here, so a non-numeric value
        // makes Integer.parseInt throw a NumberFormatException while the dialog is being built.
        ImageLoader.loadAvatarImage(applyUsr.getMemberModel().getAvatar(), ivUserHead,
                applyUsr.getMemberModel().getAuthIcon(),
                Integer.parseInt(applyUsr.getMemberModel().getIdentification_type()));
        tvTips.setText(applyUsr.getName());
        tvPhone.setText(applyUsr.getMobile());
        tvTaocan.setText(applyUsr.getPackageTitle());

        btnChoiceUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the applicant's profile page, keyed by their uid as a string.
                Intent intent = new Intent(MinePageActivity.newIntent(getActivity(),String.valueOf(applyUsr.getUid())));
                startActivity(intent);
            }
        });
        rlPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null or empty mobile number leads to the toast.
                if(applyUsr.getMobile() != null && !applyUsr.getMobile().equals("")){
                    // ACTION_DIAL only opens the dialer with the number filled in and does not
                    // place the call, so no call permission is needed.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + applyUsr.getMobile());
                    intent.setData(data);
                    startActivity(intent);
                }else{
                    ToastUtils.showToast(getActivity(),"电话号码为空");
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Dismissing through the fragment also removes the fragment, not just the dialog
               // window.
               dismiss();
            }
        });

        return dialog;
    }

    /**
     * 设置对话框显示的位置和大小
     */
    @Override
    public void onStart() {
        super.onStart();
        // Runs after onCreateDialog, so these sizes replace the MATCH_PARENT width set there, e.g.
        // a 1080x1920 display gives an 864x960 window after the int casts.
        Window win = this.getDialog().getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = (int) (win.getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        params.height = (int) (win.getWindowManager().getDefaultDisplay().getHeight() * 0.5);
        win.setAttributes(params);

    }
}
