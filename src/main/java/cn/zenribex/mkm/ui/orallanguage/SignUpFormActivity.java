/*
 * Runs the first sign-up step: name, birthday and sex are collected into an OlSignUpModel, which
 * may arrive in the "model" extra when the user comes back from the second step. Birthday comes
 * from a date picker and sex from a two-item single-choice dialog; both write straight into the
 * model, while the name is read only when next_click runs. next_click validates, then passes the
 * model to SignUpForm2Activity and finishes this screen.
 */
package cn.zenribex.mkm.ui.orallanguage;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.OLBaseActivity;
import cn.zenribex.mkm.common.util.Util;
import cn.zenribex.mkm.common.widget.OLTemplateTitleBar;
import cn.zenribex.mkm.model.OlSignUpModel;
import cn.zenribex.mkm.ui.orallanguage.dialog.SingleSelectDialog;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignUpFormActivity extends OLBaseActivity {
    @BindView(R.id.ttb_welcome)
    OLTemplateTitleBar ttbWelcome;
    @BindView(R.id.imageView3)
    ImageView imageView3;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_birthday)
    EditText etBirthday;
    @BindView(R.id.et_sex)
    EditText etSex;

    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.button)
    Button button;
    Context context;
    private Calendar calendar;
    /**
     * Date picker start values; month is zero-based, as Calendar.MONTH returns and
     * DatePickerDialog expects.
     */
    private int year, month, day;
    /**
     * Shared with the second step through intent extras; never null after onCreate.
     */
    OlSignUpModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_form);
        ButterKnife.bind(this);

        model = (OlSignUpModel) getIntent().getSerializableExtra("model");
        if (model != null) {
            etName.setText(model.getName());
            etBirthday.setText(model.getBirthday());
            if (model.getSex() != null) {
                // Sex is stored as "0" or "1" and shown as 男 or 女; any non-"0" value shows as 女.
                etSex.setText(model.getSex().equals("0") ? "男" : "女");
            }
        } else {
            model = new OlSignUpModel();
        }

        context = this;

        etBirthday.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {
                // With no saved birthday the picker starts at today; otherwise it starts at the
                // stored date.
                calendar = Calendar.getInstance();
                if (model.getBirthday() == null) {
                    year = calendar.get(Calendar.YEAR);
                    month = calendar.get(Calendar.MONTH);
                    day = calendar.get(Calendar.DAY_OF_MONTH);
                } else {
                    Date date = null;
                    // The stored birthday has no zero padding, e.g. "2010-3-5", which this pattern
                    // still parses because number fields accept fewer digits than pattern letters.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        date = sdf.parse(model.getBirthday());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    calendar.setTime(date);
                    year = calendar.get(Calendar.YEAR);
                    month = calendar.get(Calendar.MONTH);
                    day = calendar.get(Calendar.DAY_OF_MONTH);
                }
                new DatePickerDialog(SignUpFormActivity.this, new DatePickerDialog.OnDateSetListener() {

                    @Override

                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, so March 5, 2010 arrives as (2010, 2, 5) and
                        // is stored as "2010-3-5".
                        model.setBirthday(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        etBirthday.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    }
                }, year, month, day).show();
            }
        });
        etSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SingleSelectDialog singleSelectDialog = new SingleSelectDialog();
                Bundle b = new Bundle();
                List<Map<String, Object>> list = new ArrayList<>();
                Map<String, Object> m1 = new HashMap<>();
                // Keys are the codes saved in the model, values the labels shown.
                m1.put("0", "男");
                Map<String, Object> m2 = new HashMap<>();
                m2.put("1", "女");
                list.add(m1);
                list.add(m2);
                b.putSerializable("list", (Serializable) list);
                b.putString("title", "请选择性别");
                singleSelectDialog.setArguments(b);
                singleSelectDialog.show(SignUpFormActivity.this.getFragmentManager(), "single_select_dialog");
                singleSelectDialog.setListener(new SingleSelectDialog.SingleSelectListener() {
                    @Override
                    public void onClickItem(Map<String, Object> selectedItem) {
                        singleSelectDialog.dismiss();
                        etSex.setText(Util.getMapFirstValue(selectedItem));
                        model.setSex(Util.getMapFirstKey(selectedItem));

                    }

                    @Override
                    public void onClickAddSchool(String schoolName) {

                    }

                    @Override
                    public void onShown() {

                    }

                });
            }

        });

    }

    public void next_click(View v) {
        String name = etName.getText().toString();
        // Name is copied into the model before validation; birthday and sex are already there from
        // their dialogs.
        model.setName(name);
        // Checks stop at the first gap: name, then birthday, then sex.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(getApplicationContext(), "姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(model.getBirthday())) {
            ToastUtils.showToast(getApplicationContext(), "请选择出生年月日");
            return;
        }
        if (TextUtils.isEmpty(model.getSex())) {
            ToastUtils.showToast(getApplicationContext(), "请选择性别");
            return;
        }

        // The model goes on to the second step and this activity finishes, so coming back later
        // restarts this screen from the model.
        Intent intent = new Intent(SignUpFormActivity.this, SignUpForm2Activity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();

    }
}
