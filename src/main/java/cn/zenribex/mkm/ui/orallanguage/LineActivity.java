/*
 * Shows a screen that only sets the activity_line layout, with no logic beyond the base activity's
 * setup.
 */
package cn.zenribex.mkm.ui.orallanguage;

import android.os.Bundle;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.OLBaseActivity;

public class LineActivity extends OLBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line);
    }
}
