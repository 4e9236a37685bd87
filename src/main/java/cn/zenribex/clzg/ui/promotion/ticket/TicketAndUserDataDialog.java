/*
 * Centered dialog that shows one sign-up's user and order details from a TicketModelManage and
 * offers three actions. setData must be called before the dialog is shown. setViews runs from
 * onActivityCreated, after onCreateView has bound the views, and reads the user, order, package
 * and creation time from that model. The close icon only dismisses. The tv_close text dismisses
 * and opens the user's MinePageActivity by uid, and the phone text dismisses and opens the dialer
 * with the order's number. onStart sizes the window to four fifths of the display width.
 */
package cn.zenribex.clzg.ui.promotion.ticket;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.TicketModelManage;
import cn.zenribex.clzg.ui.page.MinePageActivity;
import cn.zenribex.clzg.utils.Utils;
import cn.zenribex.clzg.widget.NumImageView;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.TimeUtil;
import cn.zenribex.im.model.MemberModel;

public class TicketAndUserDataDialog extends DialogFragment {
    private ImageView ivClose,ivUserHead;
    private TextView tvNicName,tvPhone,tvUserName,tvTicketName,tvTime,tvUser;
    private NumImageView nvLv;
    /**
     * Pattern passed to TimeUtil.format for the sign-up time shown in tvTime.
     */
    private final static String FORMAT_DATE_s = "yyyy-MM-dd HH:mm:ss";
    private TicketModelManage modelManage;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_ticket_user, container, false);
        ivClose=v.findViewById(R.id.iv_close);
        ivUserHead=v.findViewById(R.id.iv_user_head);
        tvNicName=v.findViewById(R.id.tv_name);
        tvUserName=v.findViewById(R.id.tv_user_name);
        tvPhone=v.findViewById(R.id.tv_phone_num);
        tvTicketName=v.findViewById(R.id.tv_ticket_name);
        tvTime=v.findViewById(R.id.tv_time);
        nvLv=v.findViewById(R.id.iv_level);
        tvUser=v.findViewById(R.id.tv_close);
        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Taps outside the card do not close it; the close icon, the tv_close text and the phone
        // text each dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params= window.getAttributes();
        params.gravity = Gravity.CENTER;
        // For example, a 1080 px display width gives 1080*4/5 = 864 px; the multiply happens
        // first, so truncation happens only once.
        params.width = window.getWindowManager().getDefaultDisplay().getWidth()*4/5;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setViews();
    }

    private void setViews() {
        MemberModel model = new MemberModel();
        // Both icon lookups take is_identification and auth_type converted to strings;
        // getAuthIcon's result is the extra argument to the avatar loader, and getLevelIcon's
        // becomes the level badge image.
        int iconLevel =model.getAuthIcon(modelManage.getUser().getIs_identification() + "", modelManage.getUser().getAuth_type() + "");

        model = new MemberModel();
        int levelIcon =model.getLevelIcon(modelManage.getUser().getIs_identification() + "", modelManage.getUser().getAuth_type() + "");

        tvNicName.setText(modelManage.getUser().getNickname());
        tvTime.setText("报名时间:"+ TimeUtil.format(FORMAT_DATE_s, modelManage.getCreate_time()));
        tvUserName.setText("姓名        "+modelManage.getOrder().getName());
        tvPhone.setText("电话        "+modelManage.getOrder().getPhone());
        tvTicketName.setText("套餐        "+modelManage.getPackageX().getPackage_title());

        nvLv.setImageResource(levelIcon);
        // The badge shows the user's level number and is tinted by Utils.getLevelColor from
        // auth_type.
        nvLv.setNum(modelManage.getUser().getLevel());
        nvLv.setColor(Utils.getLevelColor(getActivity(), "" + modelManage.getUser().getAuth_type()));
        ImageLoader.loadAvatarImage(modelManage.getUser().getAvatar(), ivUserHead, iconLevel,modelManage.getUser().getAuth_type());
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // uid is concatenated with an empty string because newIntent takes it as a String.
                startActivity(MinePageActivity.newIntent(getActivity(), modelManage.getUid()+""));
            }
        });

        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // ACTION_DIAL only opens the dialer with the tel: number filled in and does not
                // place the call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" +modelManage.getOrder().getPhone()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

    }

    public void setData(TicketModelManage modelManage) {
        this.modelManage=modelManage;
    }

}
