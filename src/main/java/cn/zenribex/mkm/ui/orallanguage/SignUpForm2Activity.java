/*
 * Runs the second sign-up step: the user picks a competition group, an area and a school from
 * single-choice dialogs and types a guide teacher, all kept on one OlSignUpModel. The model comes
 * in through the "model" intent extra and leaves the same way. It goes to SignUpDetailActivity
 * when submit_click passes its checks, or to SignUpFormActivity from back, pre_click or the title
 * bar, and this screen finishes in each case. The choices build on each other: the school list is
 * filtered by both the chosen area and the chosen group, so a new group clears area and school.
 * The is_clicked flag, shared by the area and school handlers, stops those fields opening a second
 * picker until a timer started after the current one is shown clears it.
 */
package cn.zenribex.mkm.ui.orallanguage;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.OLBaseActivity;
import cn.zenribex.mkm.common.util.Util;
import cn.zenribex.mkm.common.widget.OLTemplateTitleBar;
import cn.zenribex.mkm.model.OlMatchInfo;
import cn.zenribex.mkm.model.OlSignUpModel;
import cn.zenribex.mkm.model.datasources.OlMatchData;
import cn.zenribex.mkm.ui.orallanguage.dialog.SingleSelectDialog;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignUpForm2Activity extends OLBaseActivity {
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ttb_welcome)
    OLTemplateTitleBar ttbWelcome;
    @BindView(R.id.imageView4)
    ImageView imageView4;
    @BindView(R.id.et_group)
    EditText etGroup;
    @BindView(R.id.et_school)
    EditText etSchool;
    @BindView(R.id.et_guide_teacher)
    EditText etGuideTeacher;
    @BindView(R.id.guideline4)
    Guideline guideline4;
    @BindView(R.id.button7)
    Button button7;
    @BindView(R.id.et_area)
    EditText etArea;
    /**
     * Sign-up data shared by both steps; never null after onCreate, since a new one is made when
     * the intent brings none.
     */
    OlSignUpModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_form2);
        ButterKnife.bind(this);
        // Arriving with a model, as when returning from the first step, refills the fields from
        // it.
        model = (OlSignUpModel) getIntent().getSerializableExtra("model");
        if (model != null) {
            etGroup.setText(model.getCompetition_group());
            etSchool.setText(model.getSchool_name());
            etGuideTeacher.setText(model.getGuide_teacher());
            etArea.setText(model.getArea());
        } else {
            model = new OlSignUpModel();
        }
        // Group picker; a null group list from OlMatchData gives an empty dialog.
        etGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SingleSelectDialog singleSelectDialog = new SingleSelectDialog();
                Bundle b = new Bundle();
                b.putString("title", "请选择小组");
                List<Map<String, Object>> list = new ArrayList<>();
                List<OlMatchInfo.GroupBean> groupBeanList = OlMatchData.getInstance().getGroupList();
                if (groupBeanList != null) {
                    for (int i = 0; i < groupBeanList.size(); i++) {
                        Map<String, Object> m = new HashMap<>();
                        // Each item is a one-entry map from id to display name, read back in the
                        // callbacks with Util.getMapFirstKey and getMapFirstValue.
                        m.put(groupBeanList.get(i).getId(), groupBeanList.get(i).getName());
                        list.add(m);
                    }
                }

                b.putSerializable("list", (Serializable) list);
                singleSelectDialog.setArguments(b);
                singleSelectDialog.setListener(new SingleSelectDialog.SingleSelectListener() {
                    @Override
                    public void onClickItem(Map<String, Object> selectedItem) {
                        singleSelectDialog.dismiss();
                        etGroup.setText(Util.getMapFirstValue(selectedItem));
                        // The group id is what showSelectSchoolDialog matches against each
                        // school's group_ids; the competition id comes from the chosen group's
                        // record.
                        model.setCompetition_group_id(Util.getMapFirstKey(selectedItem));
                        model.setCompetition_group(Util.getMapFirstValue(selectedItem));
                        model.setCompetition_id(OlMatchData.getInstance().getGroupById(Util.getMapFirstKey(selectedItem)).getCompetition_id());
                        // Area and school are cleared so that a school chosen under the old group
                        // cannot stay on the model after the group changes.
                        model.setArea_id("");
                        model.setArea("");
                        model.setSchool_name("");
                        model.setSchool_id("");
                        etArea.setText("");
                        etSchool.setText("");

                    }

                    @Override
                    public void onClickAddSchool(String schoolName) {

                    }

                    @Override
                    public void onShown() {

                    }

                });
                singleSelectDialog.show(getFragmentManager(), "group_edit_dialog");
            }
        });
        etArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored while is_clicked is set; it is cleared by the timers that the
                // area and school dialogs start in onShown.
                if (!is_clicked) {
                    is_clicked = true;
                    SingleSelectDialog singleSelectDialog = new SingleSelectDialog();
                    Bundle b = new Bundle();
                    b.putString("title", "请选择区域");
                    List<Map<String, Object>> list = new ArrayList<>();
                    List<OlMatchInfo.AreaSchoolBean> areas = OlMatchData.getInstance().getAreaList();
                    if (areas != null) {
                        for (int i = 0; i < areas.size(); i++) {
                            Map<String, Object> m = new HashMap<>();
                            m.put(areas.get(i).getId(), areas.get(i).getName());
                            list.add(m);
                        }
                    }

                    b.putSerializable("list", (Serializable) list);
                    singleSelectDialog.setArguments(b);
                    singleSelectDialog.setListener(new SingleSelectDialog.SingleSelectListener() {
                        @Override
                        public void onClickItem(Map<String, Object> selectedItem) {
                            singleSelectDialog.dismiss();
                            model.setArea_id(Util.getMapFirstKey(selectedItem));
                            model.setArea(Util.getMapFirstValue(selectedItem));
                            etArea.setText(Util.getMapFirstValue(selectedItem));
                            // TYPE_NULL keeps the school field from taking typed input; its value
                            // is set from the picker, which opens next for the chosen area.
                            etSchool.setInputType(InputType.TYPE_NULL);
                            showSelectSchoolDialog(Util.getMapFirstKey(selectedItem));
                        }

                        @Override
                        public void onClickAddSchool(String schoolName) {

                        }

                        @Override
                        public void onShown() {
                            // One 500 ms tick; only onFinish does work, clearing is_clicked.
                            CountDownTimer timer = new CountDownTimer(500, 500) {

                                @Override
                                public void onTick(long millisUntilFinished) {

                                }

                                @Override
                                public void onFinish() {
                                    is_clicked = false;
                                }
                            };
                            timer.start();
                        }
                    });
                    singleSelectDialog.show(getFragmentManager(), "area_edit_dialog");
                }
            }
        });
        etSchool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Schools are listed per area, so without an area id a toast asks for the area
                // first.
                if (TextUtils.isEmpty(model.getArea_id())) {
                    ToastUtils.showToast(getApplicationContext(), "请先选择你所在的区域");
                } else
                    if (!is_clicked) {
                        is_clicked = true;

                        showSelectSchoolDialog(model.getArea_id());

                    }
            }
        });
        ttbWelcome.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    // Blocks a second selection dialog from opening until the current one has been shown
    boolean is_clicked = false;

    /**
     * Lists only schools in areaId whose group_ids contain the model's group id: with group id
     * "3", a school with ["1","3"] is listed, and one with ["1","2"] or no ids is not. The dialog
     * has a search box, and a school added by name is stored with id "0".
     */
    public void showSelectSchoolDialog(String areaId) {
        SingleSelectDialog singleSelectDialog = new SingleSelectDialog();
        final Bundle b = new Bundle();
        b.putString("title", "请选择学校（输入学校可以手动添加）");
        b.putBoolean("showSearchBox", true);
        // For a hand-added school, its name is passed as search_key when the picker opens again.
        if (!TextUtils.isEmpty(model.getSchool_id())) {
            if (model.getSchool_id().equals("0")) {
                b.putString("search_key", model.getSchool_name());
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        List<OlMatchInfo.AreaSchoolBean.SchoolBean> data = new ArrayList<>();
        // Schools are read from OlMatchInfo's area_school list, while areas come from OlMatchData.
        List<OlMatchInfo.AreaSchoolBean> schools = OlMatchInfo.getInstance().getArea_school();
        if (schools != null && schools.size() > 0) {
            for (OlMatchInfo.AreaSchoolBean a : schools) {
                if (a.getId().equals(areaId)) {
                    List<OlMatchInfo.AreaSchoolBean.SchoolBean> schoolBeans = a.getSchool();
                    if (schoolBeans != null && schoolBeans.size() > 0) {
                        for (OlMatchInfo.AreaSchoolBean.SchoolBean s : schoolBeans) {
                            Log.e("schoolBean",new Gson().toJson(s));
                            if (s.getGroup_ids() != null && s.getGroup_ids().size() > 0) {
                                Log.e("schoolBean2",new Gson().toJson(s.getGroup_ids())+"="+model.getCompetition_group_id());
                                if (s.getGroup_ids().contains(model.getCompetition_group_id())) {
                                    data.add(s);
                                }
                            }
                        }
                    }
                }
            }
        }

        // With no match a toast reports no school data, but the dialog still opens with an empty
        // list.
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                Map<String, Object> m = new HashMap<>();
                m.put(data.get(i).getId(), data.get(i).getName());
                list.add(m);
            }
        } else {
            ToastUtils.showToast(getApplicationContext(), "暂无学校数据");

        }
        b.putSerializable("list", (Serializable) list);

        singleSelectDialog.setArguments(b);
        singleSelectDialog.setListener(new SingleSelectDialog.SingleSelectListener() {
            @Override
            public void onClickItem(Map<String, Object> selectedItem) {
                etSchool.setText(Util.getMapFirstValue(selectedItem));
                model.setSchool_name(Util.getMapFirstValue(selectedItem));
                model.setSchool_id(Util.getMapFirstKey(selectedItem));
                singleSelectDialog.dismiss();
            }

            @Override
            public void onClickAddSchool(String schoolName) {
                etSchool.setText(schoolName);
                model.setSchool_name(schoolName);
                // Id "0" marks a hand-entered school; it is what triggers the search_key prefill
                // on the next opening.
                model.setSchool_id("0");
                singleSelectDialog.dismiss();
            }

            @Override
            public void onShown() {

                // Clears is_clicked one second after the dialog is shown, letting the area and
                // school fields open a picker again.
                CountDownTimer downTimer = new CountDownTimer(1000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        is_clicked = false;
                    }
                };
                downTimer.start();
            }
        });
        singleSelectDialog.show(getFragmentManager(), "area_edit_dialog");
    }

    /**
     * Stops at the first gap, in the order group, area, school, teacher; with group and area set
     * but school blank, only the school toast shows. School is checked on the field text, not the
     * model's id, so a hand-added school passes.
     */
    public void submit_click(View v) {
        String guideTeacher = etGuideTeacher.getText().toString();
        if (TextUtils.isEmpty(model.getCompetition_group_id())) {
            ToastUtils.showToast(getApplicationContext(), "请选择组别");
            return;
        }
        if (TextUtils.isEmpty(model.getArea_id())) {
            ToastUtils.showToast(getApplicationContext(), "请选择所属区域");
            return;
        }
        if (TextUtils.isEmpty(etSchool.getText())) {
            ToastUtils.showToast(getApplicationContext(), "所属学校不能为空");
            return;
        }
        if (TextUtils.isEmpty(guideTeacher)) {
            ToastUtils.showToast(getApplicationContext(), "请填写指导老师");
            return;
        }
        // The teacher is stored only once every check passes; the model then goes to
        // SignUpDetailActivity and this screen finishes.
        model.setGuide_teacher(guideTeacher);
        Intent intent = new Intent(SignUpForm2Activity.this, SignUpDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    public void pre_click(View v) {
        back();
    }

    /**
     * Returns by starting the first step again with the model rather than popping the back stack;
     * the teacher text is saved first so onCreate here can refill it later.
     */
    public void back() {
        model.setGuide_teacher(etGuideTeacher.getText().toString());
        Intent intent = new Intent(SignUpForm2Activity.this, SignUpFormActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }
}
