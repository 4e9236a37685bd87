/*
 * Shows one activity's certificate image. onCreate builds the views, then a CertifecardPresenter
 * made with this activity fetches data for the id from the Intent. The presenter answers through
 * showData with an image URL or showE with a message. Each callback shows one view and hides the
 * other, so only the image or the text is ever visible. onDestroy lets the presenter tear down
 * before the activity goes.
 */
package cn.zenribex.clzg.ui.match;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.presenter.match.CertifecardPresenter;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.views.MToolbar;

/**
 * 比赛证书：按活动取证书图片地址并显示。
 */
public class CertificateActivity extends BaseActivity {

    private static final String KEY_ID = "id";

    private CertifecardPresenter mPresenter;
    private ImageView ivCertificate;
    private TextView tvMessage;

    /**
     * Stores the id under KEY_ID, the key onCreate reads back, so callers should start this screen
     * through this factory.
     */
    public static Intent newInstance(Context context, String id) {
        Intent intent = new Intent(context, CertificateActivity.class);
        intent.putExtra(KEY_ID, id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate);
        // initView must run before the presenter is created and asked for data, because both
        // callbacks touch ivCertificate and tvMessage, which stay null until initView finds them.
        initView();
        mPresenter = new CertifecardPresenter(this);
        mPresenter.getData(getIntent().getStringExtra(KEY_ID));
    }

    @Override
    protected void initView() {
        MToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ivCertificate = findViewById(R.id.iv_certificate);
        tvMessage = findViewById(R.id.tv_message);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    public void showData(String url) {
        tvMessage.setVisibility(View.GONE);
        ivCertificate.setVisibility(View.VISIBLE);
        // The placeholder drawable is what the ImageView shows while the URL loads or if the load
        // fails.
        ImageLoader.loadImage(url, ivCertificate, R.drawable.ic_clzg_default_image);
    }

    public void showE(String msg) {
        ivCertificate.setVisibility(View.GONE);
        tvMessage.setVisibility(View.VISIBLE);
        tvMessage.setText(msg);
    }
}
