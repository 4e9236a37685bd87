/*
 * Lets the user type a school name by hand into the ApplyCommitModel it was given, then returns
 * that model as the host activity's result. The model travels in the arguments bundle as a
 * Serializable; if none is there, an empty model is used instead. The back icon only pops the
 * fragment back stack and leaves the activity running. The OK button ends the whole activity with
 * RESULT_OK and the model under SelectSchoolFragment.SCHOOL_DATA.
 */
package cn.zenribex.clzg.ui.match;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.preview.ApplyCommitModel;
import cn.zenribex.common.fragment.BaseFragment;
import cn.zenribex.common.utils.ToastUtils;

/**
 * 列表里找不到学校时手动填写学校名称；确定后把报名信息交回报名页并关闭选择学校的流程。
 */
public class InputSchoolNameFragment extends BaseFragment {

    private static final String COMMITMODEL = "commit_model";

    private ApplyCommitModel cModel;

    public static InputSchoolNameFragment newInstance(ApplyCommitModel cModel) {
        InputSchoolNameFragment fragment = new InputSchoolNameFragment();
        Bundle args = new Bundle();
        args.putSerializable(COMMITMODEL, cModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is assumed non-null here, so the fragment should always be created
        // through newInstance.
        cModel = (ApplyCommitModel) getArguments().getSerializable(COMMITMODEL);
        if (cModel == null) {
            cModel = new ApplyCommitModel();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_input_school_name, container, false);
        EditText etSchool = view.findViewById(R.id.et_school);
        // Pre-fills any name the model already carries, so reopening this screen shows the earlier
        // entry.
        etSchool.setText(cModel.getSchool_name());
        view.findViewById(R.id.iv_back).setOnClickListener(v -> getFragmentManager().popBackStack());
        view.findViewById(R.id.btn_ok).setOnClickListener(v -> {
            // Trimming makes a name of only spaces count as empty, so it is rejected with a toast
            // and the activity stays open.
            String name = etSchool.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showErrorToast(getContext(), "请填写学校名称");
                return;
            }
            // 手动填写的学校没有学校ID
            cModel.setSchool_id(0);
            cModel.setSchool_name(name);
            Intent intent = new Intent();
            // Uses the key defined by SelectSchoolFragment, so the receiving screen reads a typed
            // school under the same key it uses elsewhere.
            intent.putExtra(SelectSchoolFragment.SCHOOL_DATA, cModel);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        });
        return view;
    }
}
