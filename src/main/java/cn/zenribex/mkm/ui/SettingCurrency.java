/*
 * General settings screen with two entries: one opens SettingLanguage and forwards the
 * SettingModel it received, and the other opens a four-option single-choice dialog for text size.
 * The chosen size is saved as its index, 0 to 3, under the user setting "setting_text_level",
 * which is also read to pre-check the current option.
 */
package cn.zenribex.mkm.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.common.util.SharedPreferencesUtils;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;
import cn.zenribex.mkm.model.SettingModel;

/**
 * 通用设置界面：语言与字体大小
 */
public class SettingCurrency extends BaseActivity {

    @BindView(R.id.profile_title)
    TemplateTitleBar profileTitle;
    @BindView(R.id.tv_language)
    TextView tvLanguage;
    @BindView(R.id.tv_text_size)
    TextView tvTextSize;

    private SettingModel settingModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_currency);
        // The launching intent must carry extras with a serializable "setting" that is a
        // SettingModel; with no extras, getExtras() returns null and this line throws.
        settingModel = (SettingModel) getIntent().getExtras().getSerializable("setting");
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_language, R.id.tv_text_size})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_language://语言设置
                Intent intentImg = new Intent(this, SettingLanguage.class);
                // The same model received at creation goes to the language screen unchanged.
                intentImg.putExtra("setting", settingModel);
                startActivity(intentImg);
                break;
            case R.id.tv_text_size://字体大小设置
                AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
                normalDialog.setIcon(null);
                normalDialog.setTitle("设置字体大小");
                String items[] = {"小号", "中号", "大号", "最大号"};

                // The stored value is cast to Integer, so the key must hold an int; the default of
                // 0 pre-checks the first option. Example: a stored 2 checks "大号", the third item.
                int textIndex = (Integer) SharedPreferencesUtils.getUserSetting(this, "setting_text_level", 0);
                normalDialog.setSingleChoiceItems(items, textIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index of the tapped item, saved at once with no confirm
                        // step; nothing here reapplies the size to screens already open.
                        SharedPreferencesUtils.setUserSetting(SettingCurrency.this, "setting_text_level", which);
                        dialog.dismiss();
                    }
                });
                normalDialog.show();
                break;
        }
    }
}
