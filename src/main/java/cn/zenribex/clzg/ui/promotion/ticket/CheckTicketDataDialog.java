/*
 * Shows one ticket record in a centred dialog three quarters of the screen wide. Callers pass the
 * model to setData before showing. setData serializes it with Gson into the arguments, and
 * onActivityCreated decodes it and fills the views bound in onCreateView. Times are epoch seconds
 * shown as month, day, hour and minute, and 0 means the ticket has not been checked.
 */
package cn.zenribex.clzg.ui.promotion.ticket;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.icu.text.SimpleDateFormat;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.TicketModel;

import com.google.gson.Gson;

import java.util.Date;

/**
 * Description: 票据详情弹窗
 */
public class CheckTicketDataDialog extends DialogFragment {
    private TextView tvTitle;
    private TextView tvType;
    private TextView tvPrice;
    private TextView tvCheckTime;
    private TextView tvPayTime;
    private TextView tvPeople;
    private TextView tvNoCheck;
    private TextView tvCheck;
    private TextView tvClose;

    /**
     * Set by setData, then replaced by the copy decoded from the arguments.
     */
    private TicketModel models;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_ticket_data, container, false);
        tvTitle = view.findViewById(R.id.tv_title);
        tvType = view.findViewById(R.id.ticket_type);
        tvPrice = view.findViewById(R.id.ticket_price);
        tvCheckTime = view.findViewById(R.id.ticket_check_time);
        tvPayTime = view.findViewById(R.id.ticket_pay_time);
        tvPeople = view.findViewById(R.id.tv_people_num);
        tvNoCheck = view.findViewById(R.id.tv_no_check_num);
        tvCheck = view.findViewById(R.id.tv_checked_num);
        tvClose = view.findViewById(R.id.tv_close);
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A transparent window background lets only the layout's own shape show; a tap outside
        // dismisses the dialog.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        WindowManager manager = dialogWindow.getWindowManager();
        Display display = manager.getDefaultDisplay();
        // For example, a 1080 px wide display gives an 810 px dialog; the height follows the
        // content.
        lp.width = display.getWidth() * 3 / 4;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Fills the views only after onCreateView has bound them, from the ticket kept in the
     * arguments (so a recreated dialog shows it too).
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        models = new Gson().fromJson(getArguments().getString("data"), TicketModel.class);
        setViews();
    }

    private void setViews() {
        // The chained getters expect the model to carry activity and package objects.
        tvTitle.setText(models.getActivity().getTitle());
        tvType.setText("票种:" + models.getPackageX().getPackage_title());
        tvPrice.setText("票价" + ":" + models.getPackageX().getPackage_price());

        tvCheckTime.setText("验票时间" + ":" + getTimeStrByLive(models.getVerify_time()));
        tvPayTime.setText("购票时间" + ":" + getTimeStrByLive(models.getCreate_time()));

        // The empty-string prefix turns each int count into text, since setText with an int would
        // look up a string resource instead.
        tvPeople.setText("" + models.getTotal_ticket_num());
        tvNoCheck.setText("" + models.getNot_verify_num());
        tvCheck.setText("" + models.getVerify_num());

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Must be called before show. The Bundle copy is what onActivityCreated reads, so it also
     * survives recreation.
     */
    public void setData(TicketModel models) {
        this.models = models;
        Bundle args = new Bundle();
        args.putString("data", new Gson().toJson(models));
        setArguments(args);
    }

    /**
     * Converts epoch seconds to "MM月dd日 HH:mm" in the device's default time zone; 0 returns "未验票".
     */
    private static String getTimeStrByLive(int time) {
        if (time == 0) {
            return "未验票";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日 HH:mm");
        String times = Integer.parseInt(String.valueOf(time)) + "";
        //转换为毫秒
        long timeL = Long.parseLong(times) * 1000;
        String startTime = simpleDateFormat.format(new Date(timeL));
        return startTime;
    }
}
