/*
 * Prompt shown on the message page when nobody is signed in. Its button launches the login screen
 * that BaseApplication provides, and onResume hides the whole view once the user is signed in.
 */
package cn.zenribex.clzg.ui.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.utils.LoginStatusUtil;
import cn.zenribex.common.BaseApplication;
import cn.zenribex.common.fragment.BaseFragment;

/**
 * 未登录时消息页显示的提示：登录后才能看消息，按钮去登录。
 */
public class LoginFragment extends BaseFragment {

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_clzg_a_message_login, container, false);
        // Coming back from login runs onResume again, which then hides this prompt.
        view.findViewById(R.id.btn_login).setOnClickListener(v -> startActivity(BaseApplication.newLoginIntent()));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 只给未登录的用户看
        getView().setVisibility(LoginStatusUtil.isLogin() ? View.GONE : View.VISIBLE);
    }
}
