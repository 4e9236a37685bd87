/*
 * Shows the about screen: it fills in the installed version name, opens the intro and
 * system-notice pages, and runs a manual update check that can lead to an update screen and then a
 * download dialog. The update badge is driven two ways. It is read from the GlobalData flag on
 * each resume. It also follows SystemEvent notifications, which the activity registers for in
 * onCreate and unregisters from in onDestroy.
 */
package cn.zenribex.mkm.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenribex.common.utils.AppUtils;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.config.GlobalData;
import cn.zenribex.im.event.SystemEvent;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.common.util.Util;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;
import cn.zenribex.mkm.common.widget.dialog.UpApkDialog;
import cn.zenribex.mkm.ui.main.UpdateApkActivity;

import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.pgyersdk.update.javabean.AppBean;

import java.util.Observable;
import java.util.Observer;

public class MineAbout extends BaseActivity implements Observer {

    @BindView(R.id.profile_title)
    TemplateTitleBar profileTitle;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_fun_intro)
    TextView tvFunIntro;
    @BindView(R.id.tv_sys_message)
    TextView tvSysMessage;
    @BindView(R.id.iv_update_badge)
    View ivUpdateBadge;

    /**
     * Download URL from the last update the server offered; onActivityResult shows the download
     * dialog only when this is non-empty.
     */
    private String mDownApkUrl;
    private AlertDialog mAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_about);
        ButterKnife.bind(this);

        // Registered so that update(Observable, Object) receives badge changes; this is paired
        // with deleteObserver in onDestroy.
        SystemEvent.getInstance().addObserver(this);
        tvVersion.setText("当前版本：彩龙社区v" + getVersionName());
    }

    /**
     * Syncs the badge with GlobalData.isUpdateApk whenever the activity returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();

        //更新apk
        showAboutBadge(GlobalData.isUpdateApk);
    }

    @Override
    protected void onDestroy() {
        // Removed first so SystemEvent no longer holds or calls this destroyed activity.
        SystemEvent.getInstance().deleteObserver(this);
        if (mAlertDialog != null) mAlertDialog.dismiss();
        // Any exception from unregistering the update listener is ignored, so super.onDestroy
        // still runs.
        try {
            PgyUpdateManager.unRegister();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 9999 is the request code that showUpdateDialog passes to startActivityForResult, so
            // this only reacts to the update screen returning RESULT_OK.
            if (requestCode == 9999) {
                if (!TextUtils.isEmpty(mDownApkUrl)) {
                    // 下载及其进度在下载框中
                    new UpApkDialog().show(getSupportFragmentManager(), "upApk");
                }
            }
        }
    }

    @OnClick({R.id.tv_fun_intro, R.id.tv_sys_message, R.id.tv_update})
    public void onClick(View v) {
        switch (v.getId()) {
            // The URL comes from the mkm GlobalData, not the im GlobalData imported above.
            case R.id.tv_fun_intro: //功能介绍
                Util.OpenMode(this, 60, cn.zenribex.mkm.config.GlobalData.MkmAboutUsUrl);
                break;
            case R.id.tv_sys_message: //系统通知
                Util.openUrlModel(this, "系统通知");
                break;
            case R.id.tv_update: //检查更新
                update();
                break;
        }
    }

    /**
     * 获取当前版本名称
     */
    private String getVersionName() {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // getPackageName()是当前应用的包名，0表示不需要额外信息
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // On NameNotFoundException packInfo stays null, and "1.0" is returned instead.
        if (packInfo != null) {
            return packInfo.versionName;
        } else {
            return "1.0";
        }
    }

    /**
     * For example, a server versionCode of "12" against an installed code of 12 shows the
     * latest-version toast and stops, while "13" opens UpdateApkActivity with request code 9999.
     */
    private void showUpdateDialog(AppBean appBean) {
        mDownApkUrl = appBean.getDownloadURL();
        int lastVersionCode = Integer.valueOf(appBean.getVersionCode());
        if (lastVersionCode <= AppUtils.getVersionCode(getApplicationContext())) {
            ToastUtils.showLongToast(getApplicationContext(), "当前已是最新版本");
            return;
        }
        startActivityForResult(
                UpdateApkActivity.newIntent(this, appBean.getReleaseNote(), appBean.getDownloadURL()), 9999);
    }

    /**
     * A new PgyUpdateManager is built and registered on each tap, and its listener routes the
     * outcome to showUpdateDialog or a toast.
     */
    private void update() {
        new PgyUpdateManager.Builder().setUpdateManagerListener(new UpdateManagerListener() {
            @Override
            public void onUpdateAvailable(AppBean appBean) {
                showUpdateDialog(appBean);
            }

            @Override
            public void onNoUpdateAvailable() {
                ToastUtils.showLongToast(getApplicationContext(), "当前已是最新版本");
            }

            @Override
            public void checkUpdateFailed(Exception e) {
                ToastUtils.showLongToast(getApplicationContext(), "请求版本更新失败");
            }
        }).register();
    }

    /**
     * Only UPDATE_APK commands from SystemEvent are handled; their data is cast to Boolean and
     * sets the badge, and other types are ignored.
     */
    @Override
    public void update(Observable observable, Object o) {
        if (observable instanceof SystemEvent) {
            switch (((SystemEvent.NotifyCmd) o).type) {
                case UPDATE_APK:
                    Boolean update = (Boolean) ((SystemEvent.NotifyCmd) o).data;
                    showAboutBadge(update);
                    break;
                default:
                    break;
            }
        }
    }

    private void showAboutBadge(boolean show) {
        // INVISIBLE rather than GONE keeps the badge's space in the layout, so nearby views do not
        // shift when it toggles.
        ivUpdateBadge.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }
}
