package cn.zenribex.mkm.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseFragment;
import cn.zenribex.mkm.common.widget.listener.LoginOrRegisterListener;

public class DefaultFragment extends BaseFragment {

    public DefaultFragment() {
        // Required empty public constructor
    }


    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    LoginOrRegisterListener loginOrRegisterListener;

    public static DefaultFragment newInstance(String title, LoginOrRegisterListener loginOrRegisterListener) {
        DefaultFragment fragment = new DefaultFragment();
        fragment.setLoginOrRegisterListener(loginOrRegisterListener);
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_default, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;

    }

    @OnClick({R.id.tv_register, R.id.tv_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                this.loginOrRegisterListener.onClickRegister();
                break;
            case R.id.tv_login:
                this.loginOrRegisterListener.onClickLogin();
                break;
        }
    }

    public void setLoginOrRegisterListener(LoginOrRegisterListener loginOrRegisterListener) {
        this.loginOrRegisterListener = loginOrRegisterListener;
    }

}
