/*
 * Opens a region-selection screen from an ApplySchoolModel and an ApplyCommitModel passed as
 * Intent extras, asks for camera permission on create, and places a SelectCityFragment over the
 * whole content area.
 */
package cn.zenribex.clzg.ui.match;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.zenribex.clzg.model.ApplySchoolModel;
import cn.zenribex.clzg.model.preview.ApplyCommitModel;
import cn.zenribex.common.activity.BaseActivity;

/**
 * 选择地区页面
 */


public class ActivitySelectSchool extends BaseActivity {
    private static final String ARGS_DATA = "data";
    private static final String COMMITMODEL = "commit_model";
    private ApplySchoolModel schoolModel;
    private ApplyCommitModel cModel;

    /**
     * Callers should build the Intent here, so the extra keys match the ones onCreate reads back
     * with getSerializableExtra.
     */
    public static Intent newIntent(Context context, ApplySchoolModel schoolModel, ApplyCommitModel cModel) {
        Intent intent = new Intent(context, ActivitySelectSchool.class);
        intent.putExtra(ARGS_DATA, schoolModel);
        intent.putExtra(COMMITMODEL, cModel);
        return intent;
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestPermissions(Manifest.permission.CAMERA);
        cModel = (ApplyCommitModel) getIntent().getSerializableExtra(COMMITMODEL);
        schoolModel = (ApplySchoolModel) getIntent().getSerializableExtra(ARGS_DATA);
        SelectCityFragment fragment1 = SelectCityFragment.newInstance(schoolModel, cModel);
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the earlier instance, and the fragment1 just built is dropped.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content,
                    fragment1, SelectCityFragment.class.getSimpleName()).commit();
        }
    }
}
