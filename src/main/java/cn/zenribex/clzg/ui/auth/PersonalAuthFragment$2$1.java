package cn.zenribex.clzg.ui.auth;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.utils.PermissionUtils;

import io.reactivex.functions.Consumer;

class PersonalAuthFragment$2$1 implements Consumer<Boolean> {
    final PersonalAuthFragment$2 listener;

    PersonalAuthFragment$2$1(PersonalAuthFragment$2 listener) {
        this.listener = listener;
    }

    /**
     * Same flow as the card slot, for the handheld picture.
     */
    public void accept(Boolean aBoolean) throws Exception {
        if (aBoolean) {
            PictureChoiceDialog dialog = PictureChoiceDialog.newInstance(R.drawable.clzg_ic_auth_company_example, this.listener.fragment.getString(R.string.clzg_auth_warring_handheld_picture));
            // 258 is the handheld request code, matching REQUEST_HANDHELD_PICTURE_CODE.
            dialog.setTargetFragment(this.listener.fragment.authFragment, 258);
            dialog.show(this.listener.fragment.getFragmentManager(), "picture");
            return;
        }
        PermissionUtils.showPermissionDialog(this.listener.activity, R.string.permission_add_image_t, R.string.permission_add_image_c);
    }
}
