/*
 * Hosts the map navigation chooser: the destination arrives as a Parcelable extra and is handed to
 * a bottom-sheet fragment that does all the work. The fragment finishes this activity when it is
 * dismissed or after it starts navigation.
 */
package cn.zenribex.clzg.ui.promotion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import cn.zenribex.clzg.model.LatLngAddress;
import cn.zenribex.common.activity.BaseActivity;

public class MapNavigationActivity extends BaseActivity {

    private static final String KEY_LOCATION = "endLocation";

    private MapNavigationFragment mNavigationFragment;

    public static Intent newIntent(Context context, LatLngAddress location) {
        Intent intent = new Intent(context, MapNavigationActivity.class);
        // The cast picks the Parcelable overload of putExtra, which matches the getParcelableExtra
        // read in onCreate.
        intent.putExtra(KEY_LOCATION, (Parcelable) location);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LatLngAddress endLocation = getIntent().getParcelableExtra(KEY_LOCATION);

        // The fragment manager restores the sheet on recreation, so it is shown only on the
        // first onCreate.
        if (savedInstanceState == null) {
            // The fragment adds itself to the manager and shows itself, so the activity only keeps
            // the returned reference.
            mNavigationFragment = MapNavigationFragment.show(getSupportFragmentManager(),
                                                             endLocation);
        }
    }


    @Override
    protected void initView() {

    }
}
