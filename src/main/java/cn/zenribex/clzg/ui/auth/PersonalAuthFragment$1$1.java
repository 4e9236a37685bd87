package cn.zenribex.clzg.ui.auth;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.utils.PermissionUtils;

import io.reactivex.functions.Consumer;

class PersonalAuthFragment$1$1 implements Consumer<Boolean> {
    final PersonalAuthFragment$1 listener;

    PersonalAuthFragment$1$1(PersonalAuthFragment$1 listener) {
        this.listener = listener;
    }

    /**
     * Called with the combined result of the three-permission request; true only if all were
     * granted.
     */
    public void accept(Boolean aBoolean) throws Exception {
        if (aBoolean) {
            PictureChoiceDialog dialog = PictureChoiceDialog.newInstance(R.drawable.clzg_bg_auth_personal_upload_default, this.listener.fragment.getString(R.string.clzg_auth_warring_card_picture));
            // 257 is the ID card request code, matching REQUEST_CARD_PICTURE_CODE.
            dialog.setTargetFragment(this.listener.fragment.authFragment, 257);
            dialog.show(this.listener.fragment.getFragmentManager(), "picture");
            return;
        }
        PermissionUtils.showPermissionDialog(this.listener.activity, R.string.permission_add_image_t, R.string.permission_add_image_c);
    }
}
