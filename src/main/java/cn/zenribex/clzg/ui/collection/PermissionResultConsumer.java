/*
 * Acts on the combined RxPermissions result, which is true only when every requested permission
 * was granted: it then opens the cover editor through takePhoto, otherwise it shows the add-image
 * permission dialog.
 */
package cn.zenribex.clzg.ui.collection;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.utils.PermissionUtils;

import io.reactivex.functions.Consumer;

class PermissionResultConsumer implements Consumer<Boolean> {

    private final PostingCollectionActivity activity;

    PermissionResultConsumer(PostingCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean granted) throws Exception {
        if (granted) {
            activity.takePhoto();
        } else {
            PermissionUtils.showPermissionDialog(activity
                    , R.string.permission_add_image_t
                    , R.string.permission_add_image_c);
        }
    }
}
