package cn.zenribex.mkm.common.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.listener.InterfaceDataResultListener;
import cn.zenribex.mkm.common.widget.listener.PwdVerificationListener;
import cn.zenribex.mkm.model.datasources.MemberData;

/**
 * Dialog that asks for the password and reports the check's result to the listener with the
 * caller's result code.
 */
public class PwdDialog extends DialogFragment {


    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;


    PwdVerificationListener mPwdVerificationListener;
    int resultCode;

    /**
     * Must be called before the user can submit, because the success callback dereferences the
     * listener without a null check.
     */
    public void setPwdVerificationListener(PwdVerificationListener pwdVerificationListener,int resultCode){
        mPwdVerificationListener=pwdVerificationListener;
        this.resultCode=resultCode;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pwd, container);
        ButterKnife.bind(this, view);

        return view;
    }


    @OnClick({R.id.tv_cancel, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_submit:
                // Submit only validates locally first; an empty field never reaches the server
                // check.
                attemptPwd();
                break;
        }
    }


    private void attemptPwd() {

        String password = etPassword.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // Check for a valid password, if the user entered one.
        if (TextUtils.isEmpty(password)) {
            etPassword.setError(getString(R.string.error_invalid_password));
            focusView = etPassword;
            cancel = true;
        }

        if (cancel) {

            // focusView is set whenever cancel is true, so this never dereferences null.
            focusView.requestFocus();
        } else {

            submitPwd(password);
        }
    }

    private void submitPwd(String password) {
        MemberData.getInstance().VerifyPwd(password, new InterfaceDataResultListener() {
            @Override
            public void onSuccess(Object o) {
                mPwdVerificationListener.isPwdVerification(true,resultCode);

            }

            @Override
            public void onError(String errorInfo) {
                // A wrong password or a failed request shows its error text, and the listener
                // hears that the check did not pass; the dialog stays open for another try.
                ToastUtils.showToast(getContext(), errorInfo);
                mPwdVerificationListener.isPwdVerification(false,resultCode);
            }
        });
    }
}
