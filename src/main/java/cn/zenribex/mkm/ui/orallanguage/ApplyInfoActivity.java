/*
 * Shows match application details read from a shared data source and closes on a button press.
 * After binding views, it reads the application from the OlMatchData singleton; if one is present
 * it fills the name, birth date, sex, group name, teacher and school text views, otherwise it
 * shows a toast. The submit button finishes the activity in both cases.
 */
package cn.zenribex.mkm.ui.orallanguage;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.OLBaseActivity;
import cn.zenribex.mkm.common.widget.OLTemplateTitleBar;
import cn.zenribex.mkm.model.OlApplyInfo;
import cn.zenribex.mkm.model.datasources.OlMatchData;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class ApplyInfoActivity extends OLBaseActivity {

    @BindView(R.id.ttb_welcome)
    OLTemplateTitleBar ttbWelcome;
    @BindView(R.id.textView11)
    TextView textView11;
    @BindView(R.id.guideline3)
    Guideline guideline3;
    @BindView(R.id.textView7)
    TextView textView7;
    @BindView(R.id.textView8)
    TextView textView8;
    @BindView(R.id.textView9)
    TextView textView9;
    @BindView(R.id.textView10)
    TextView textView10;
    @BindView(R.id.textView13)
    TextView textView13;
    @BindView(R.id.textView14)
    TextView textView14;
    @BindView(R.id.textView15)
    TextView textView15;
    @BindView(R.id.textView16)
    TextView textView16;
    @BindView(R.id.textView17)
    TextView textView17;
    @BindView(R.id.textView18)
    TextView textView18;
    @BindView(R.id.textView19)
    TextView textView19;
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.guideline5)
    Guideline guideline5;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_info);
        // ButterKnife binding needs the inflated layout, so it must follow setContentView or the
        // bound views are not found.
        ButterKnife.bind(this);
        ttbWelcome.setTitleText("报名信息");
        OlApplyInfo applyInfo = OlMatchData.getInstance().getApplyInfo();
        if (applyInfo != null) {
            final DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // birthday is stored in seconds
            long t1 = Long.parseLong(applyInfo.getBirthday()) * 1000L;
            // Example: a stored birthday of "86400" becomes 86,400,000 ms, one day after the
            // epoch, and prints as 1970-01-02 under a UTC default time zone; other zones may shift
            // the day.
            Timestamp ts = new Timestamp(t1);
            textView10.setText(format.format(ts));
            textView8.setText(applyInfo.getName());
            // Any sex value other than "0", including "1", shows the second label.
            textView13.setText(applyInfo.getSex().equals("0") ? "男" : "女");
            // The group name comes from looking up the application's competition group id in the
            // same singleton.
            textView15.setText(OlMatchData.getInstance().getGroupById(applyInfo.getCompetition_group_id()).getName());
            textView17.setText(applyInfo.getGuide_teacher());
            textView19.setText(applyInfo.getSchool_name());

        } else {
            ToastUtils.showToast(getApplicationContext(), "您当前没有报名信息");
        }
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


}
