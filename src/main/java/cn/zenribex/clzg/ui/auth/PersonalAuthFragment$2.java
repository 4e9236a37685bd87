package cn.zenribex.clzg.ui.auth;

import android.view.View;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

class PersonalAuthFragment$2 implements OnDialogButtonClickListener {
    final PersonalAuthActivity activity;
    final PersonalAuthFragment fragment;

    PersonalAuthFragment$2(PersonalAuthFragment fragment, PersonalAuthActivity personalAuthActivity) {
        this.fragment = fragment;
        this.activity = personalAuthActivity;
    }

    public boolean onClick(BaseDialog baseDialog, View v) {
        // Requests the same three permissions as the card slot; false lets the dialog close.
        this.fragment.rxPermissions.request(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"}).subscribe(new PersonalAuthFragment$2$1(this));
        return false;
    }
}
