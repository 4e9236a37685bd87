/*
 * Shows one day's practice scores as a row of bar items and lets the user pick another day to
 * view. onCreate shows today in the title field and passes that day's local midnight, in epoch
 * seconds, to initData. A tap on the title opens a date dialog; the chosen day is parsed, loaded
 * through initData and written back to the title. initData clears the container and requests
 * records under the literal "3". onSuccess only stores the parsed model, and the rows or an
 * empty-day toast are built in onFinished once the request has ended. todayDate and showDate are
 * shared by the first load and the picker, so the dialog opens on the last day shown and the toast
 * names that day.
 */
package cn.zenribex.mkm.ui.orallanguage;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.OLBaseActivity;
import cn.zenribex.mkm.common.helper.JSONHelper;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.mkm.common.widget.OLTemplateTitleBar;
import cn.zenribex.mkm.common.widget.VerticalProgressBar;
import cn.zenribex.mkm.model.OlPracticeRecordModel;
import cn.zenribex.mkm.model.datasources.OlMatchData;
import cn.zenribex.mkm.model.httpresult.BaseJson4OlMatch;

import com.google.gson.Gson;

import org.xutils.common.Callback;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 记录
 */
public class PracticeRecordActivity extends OLBaseActivity {
    @BindView(R.id.ttb_welcome)
    OLTemplateTitleBar ttbWelcome;
    @BindView(R.id.tv_title)
    EditText tvTitle;
    @BindView(R.id.ll_practice_record)
    LinearLayout llPracticeRecord;
    /**
     * A second reference to the same container, looked up again in onCreate with findViewById;
     * initData adds and removes rows through this field rather than the bound one.
     */
    LinearLayout ll_practice_record;
    private Calendar calendar;
    private int month;
    private int year;
    private int day;
    private Dialog loading;
    /**
     * The last day loaded: set to now in onCreate and replaced by each picked date, then read by
     * onViewClicked to preset the dialog.
     */
    public Date todayDate;
    /**
     * Holds today as yyyy-MM-dd and is only parsed back to find midnight; showDate holds the
     * "MM月dd日" text used in the title and in the empty-day toast.
     */
    String today = "";
    String showDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_record);
        ButterKnife.bind(this);
        ttbWelcome.setTitleText("练习记录");
        // Non-cancelable, so the user cannot leave it open over a half-loaded list; it is shown at
        // the start of each load and dismissed in onError and onFinished.
        loading = new LoadingDialog(this).setDialogCancelable(false).setMessage("正在获取数据中...");
        ll_practice_record = findViewById(R.id.ll_practice_record);
        todayDate = new Date();
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("MM月dd日");
        today = dateFormat1.format(todayDate);
        showDate = dateFormat2.format(todayDate);
        tvTitle.setText("时间：" + showDate);
        // Formatting and then parsing with the date-only pattern drops the time of day, so
        // longTime is local midnight in milliseconds; the division below turns it into seconds. If
        // parsing fails, 0 is sent.
        long longTime = 0;
        try {
            longTime = dateFormat1.parse(today).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        initData(longTime / 1000);
    }

    private void initData(long timestamp) {
        loading.show();
        // Clears the previous day's rows before the request, so reloading another day does not
        // append to the old list.
        ll_practice_record.removeAllViews();
        OlMatchData.getInstance().getCompetitionRecord("3", timestamp, new Callback.CommonCallback<BaseJson4OlMatch<OlPracticeRecordModel>>() {


            // Carries the parsed result from onSuccess to onFinished; it stays null when the
            // request fails, which sends onFinished to the toast branch.
            OlPracticeRecordModel practiceRecordModel;


            @Override
            public void onSuccess(BaseJson4OlMatch<OlPracticeRecordModel> result) {
                // Serializes data_arr back to JSON and parses it as OlPracticeRecordModel, so
                // whatever type the response holds it ends up as that model.
                practiceRecordModel = JSONHelper.getObject(new Gson().toJson(result.getData().getData_arr()), OlPracticeRecordModel.class);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                loading.dismiss();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Dismisses again after onError has already done so, because this also runs after
                // a successful request.
                loading.dismiss();
                if (practiceRecordModel != null && practiceRecordModel.getScore_num() != null && practiceRecordModel.getScore_num().size() > 0) {
                    List<OlPracticeRecordModel.ScoreNumBean> model = practiceRecordModel.getScore_num();

                    for (OlPracticeRecordModel.ScoreNumBean bean : model) {
                        View view = LayoutInflater.from(PracticeRecordActivity.this).inflate(R.layout.item_practice_record, ll_practice_record, false);
                        TextView tvMark = view.findViewById(R.id.tv_mark);
                        TextView tvTime = view.findViewById(R.id.tv_time);
                        VerticalProgressBar proBar = view.findViewById(R.id.pb_mark);
                        // The score text may hold a decimal; Double.valueOf then intValue
                        // truncates it for the bar, for example "87.5" fills 87, while the label
                        // below keeps the full text.
                        proBar.setProgress(Double.valueOf(bean.getScore()).intValue());
                        tvMark.setText(bean.getScore() + "");
                        String create_time = bean.getCreate_time();
                        // create_time holds epoch seconds as a string, so it is multiplied by 1000
                        // to get milliseconds and shown as local hours and minutes.
                        Timestamp ts = new Timestamp(Long.parseLong(create_time) * 1000);
                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                        tvTime.setText(sdf.format(ts));
                        ll_practice_record.addView(view);
                    }
                } else {
                    ToastUtils.showToast(getApplicationContext(), showDate + "还没有练习记录哦~");
                }

            }
        });

    }

    @OnClick(R.id.tv_title)
    public void onViewClicked() {
        calendar = Calendar.getInstance();
        // todayDate is assigned in onCreate, so after creation the dialog is preset from the last
        // loaded day in the else branch.
        if (todayDate == null) {
            //如果没有初始时间，就获取当前时间
            month = calendar.get(Calendar.MONTH) + 1;
            year = calendar.get(Calendar.YEAR);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        } else {
            //使用已选的时间
            calendar.setTime(todayDate);
            // Calendar.MONTH counts from 0, which is the same base DatePickerDialog takes, so the
            // value is passed on unchanged.
            month = calendar.get(Calendar.MONTH);
            year = calendar.get(Calendar.YEAR);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }

        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.
                OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // The picker's month is 0-based, so 1 is added for the text; month 2 and day 5
                // give "-3-5", and the numeric fields of yyyy-MM-dd also accept unpadded digits.
                String dateTime = year + "-" + (month + 1) + "-" + day;
                //--设置时间
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

                try {
                    todayDate = dateFormat.parse(dateTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // If parsing failed, todayDate keeps the previous day, and that day is reloaded
                // and shown again.
                initData(todayDate.getTime() / 1000);
                SimpleDateFormat dateFormat2 = new SimpleDateFormat("MM月dd日");
                showDate = dateFormat2.format(todayDate);
                tvTitle.setText("时间：" + showDate);
            }
        }, year, month, day);//后面三个参数为显示dialog时默认的日期，月份从0开始，0-11对应1-12个月 
        dialog.show();
    }


}
