/*
 * Hosts a MainFragment as the whole content view, built from a type and an id taken from the
 * intent.
 */
package cn.zenribex.clzg.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import cn.zenribex.clzg.R;
import cn.zenribex.common.activity.BaseActivity;
import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

public class ArticleClassActivity extends BaseActivity {

    private static final String KEY_TYPE = "type";
    private static final String KEY_ID = "data_id";

    public static Intent newIntent(Context context, int type, long id) {
        Intent intent = new Intent(context, ArticleClassActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_ID, id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs only on first creation; after recreation the fragment manager restores the existing
        // fragment, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            // A missing id defaults to 0, and a missing type also defaults to 0.
            final Long id = getIntent().getLongExtra(KEY_ID, 0L);
            final int type = getIntent().getIntExtra(KEY_TYPE, 0);

            // Type 2 gets a colored status bar and is passed to the fragment unchanged; every
            // other type is passed as 0.
            if (type == 2){
                StateAppBar.setStatusBarColor(this,ContextCompat.getColor(this, R.color.materialcolorpicker__blue));
                getSupportFragmentManager().beginTransaction()
                        .replace(android.R.id.content, MainFragment.newInstance(type, id), null)
                        .commitAllowingStateLoss();
            }else {
                getSupportFragmentManager().beginTransaction()
                        .replace(android.R.id.content, MainFragment.newInstance(0, id), null)
                        .commitAllowingStateLoss();
            }
        }
    }

    @Override
    protected void initView() {

    }
}
