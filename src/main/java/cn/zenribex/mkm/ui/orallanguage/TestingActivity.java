/*
 * Shows a device-check prompt before a practice or first-round match and routes the user onward.
 * The "type" intent extra picks the prompt text: 3 means practice, and any other value, including
 * a missing extra read as 0, means first round. The same value is passed on unchanged to
 * TestingDetailActivity. The menu button opens MatchMenuDialog, and each of its listener callbacks
 * starts a record screen.
 */
package cn.zenribex.mkm.ui.orallanguage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.OLBaseActivity;
import cn.zenribex.mkm.ui.orallanguage.dialog.MatchMenuDialog;

public class TestingActivity extends OLBaseActivity {

    @BindView(R.id.textView5)
    TextView textView5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testing);
        ButterKnife.bind(this);
        if (getIntent().getIntExtra("type",0) == 3) {
            textView5.setText("同学，练习之前需要先检测设备哦");
        } else {
            textView5.setText("同学，初赛之前需要先检测设备哦");
        }
    }

    @OnClick({R.id.btn_begin_testing, R.id.btn_match_record, R.id.imageButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_begin_testing:
                Intent intent = new Intent(this, TestingDetailActivity.class);
                // Forwards the same type value so the detail screen knows which flow it belongs
                // to.
                intent.putExtra("type", getIntent().getIntExtra("type",0));
                startActivity(intent);
                // Finishes itself so going back from the device check does not return to this
                // prompt.
                finish();
                break;
            case R.id.btn_match_record:
                startActivity(new Intent(this, MatchRecordActivity.class));
                break;

            case R.id.imageButton:
                MatchMenuDialog menuFragment = new MatchMenuDialog();
                Bundle args = new Bundle();
                // Tells the dialog it was opened from the testing screen.
                args.putString("from", "test");
                menuFragment.setArguments(args);

                // Each callback only starts an activity; this screen stays open beneath it.
                menuFragment.setMatchMenuDialogListener(new MatchMenuDialog.MatchMenuDialogListener() {
                    @Override
                    public void onClickMatchRecord() {
                        Intent intent1 = new Intent(TestingActivity.this, MatchRecordActivity.class);
                        startActivity(intent1);
                    }
                    @Override
                    public void onClickApplyInfoRecord() {
                        Intent intent1 = new Intent(TestingActivity.this, ApplyInfoActivity.class);
                        startActivity(intent1);
                    }
                    @Override
                    public void onClickPracticeRecord() {
                        Intent intent1 = new Intent(TestingActivity.this, PracticeRecordActivity.class);
                        startActivity(intent1);
                    }
                });

                menuFragment.show(getFragmentManager(), "match_menu_dialog");
                break;
        }
    }
}
