/*
 * Checks that common and mkm resources resolve under Robolectric. showOperationToast must inflate
 * its layout with a message and an icon, and numbered resources must keep their names and values
 * across the R classes.
 */
package cn.zenribex.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resource pipeline: a first-commit class inflates its layout through the R that aapt made. */
@RunWith(RobolectricTestRunner.class)
public class ToastUtilsTest {

    @Test
    public void operationToastInflatesItsLayoutAndFallsBackToTheDefaultText() {
        Application app = RuntimeEnvironment.getApplication();
        // With a null message and false, the toast must fall back to the toast_operation_fail
        // string and still show an icon.
        Toast toast = ToastUtils.showOperationToast(app, null, false);
        View view = toast.getView();
        TextView message = view.findViewById(cn.zenribex.common.R.id.message);
        ImageView icon = view.findViewById(cn.zenribex.common.R.id.iv_operation_icon);
        assertEquals(app.getString(cn.zenribex.common.R.string.toast_operation_fail), message.getText().toString());
        assertNotNull(icon.getDrawable());
    }

    @Test
    public void numberedResourcesOfTheFirstCommitKeepTheirValues() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("clzg_auth_compnay_v", app.getResources().getResourceEntryName(cn.zenribex.mkm.im.R.drawable.clzg_auth_compnay_v));
        // A literal id is used instead of an R field, so a renumbering of resources fails here.
        assertEquals("tv_nickname", app.getResources().getResourceEntryName(2131298489));
        // The two R classes must resolve app_name to the same text.
        assertEquals(app.getString(cn.zenribex.mkm.R.string.app_name), app.getString(cn.zenribex.mkm.im.R.string.app_name));
    }
}
