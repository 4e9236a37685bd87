/*
 * Syncs the phone's contacts once per start request. On a worker thread it reads the contacts and
 * saves them locally. It then sends them to the server, which returns the matching registered
 * members, and links those members locally. The service stops for that start id when there is
 * nothing to sync or when the server call finishes.
 */
package cn.zenribex.mkm.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.common.util.Util;
import cn.zenribex.mkm.model.PhoneContact;
import cn.zenribex.mkm.model.datasources.ContactData;
import cn.zenribex.mkm.model.httpresult.BaseJson;

import org.xutils.common.Callback;

import java.util.List;

/**
 * 后台同步手机通讯录：读出联系人存入本地，再到服务器比对出已注册的会员并关联，完成后自行停止
 */
public class ContacterSyncService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // Reading and saving contacts is done on a worker thread because onStartCommand runs on
        // the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<PhoneContact> contacts = Util.getContacts(ContacterSyncService.this);
                if (contacts == null || contacts.isEmpty()) {
                    // With no contacts, stopping here is needed, since no server call will reach
                    // onFinished to stop the service.
                    stopSelf(startId);
                    return;
                }
                ContactData.getInstance().saveContacts(contacts);
                ContactData.getInstance().ContrastContacts(contacts, new Callback.CommonCallback<BaseJson<List<MemberModel>>>() {
                    @Override
                    public void onSuccess(BaseJson<List<MemberModel>> result) {
                        // Members are linked only when the response has both a data block and a
                        // result list; error and cancel do nothing more.
                        if (result.getData() != null && result.getData().getResult() != null) {
                            ContactData.getInstance().bindMembers(result.getData().getResult());
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                    }

                    @Override
                    public void onFinished() {
                        // Using startId means a newer start request does not stop the service
                        // while its own sync is still running.
                        stopSelf(startId);
                    }
                });
            }
        }).start();
        // NOT_STICKY: if the process is killed, the sync is not restarted with a null intent.
        return START_NOT_STICKY;
    }
}
