/*
 * Supplies the view shown while more items load, inflating it from a layout once and handing back
 * that same instance afterwards.
 */
package cn.zenribex.common.widget.refresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zenribex.common.R;

public class DefaultLoadingMoreView implements LoadingMoreView {

    private View mView;

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        // Only the first call inflates; later calls return the cached view even when a different
        // context or parent is passed.
        if (mView == null) {
            mView = LayoutInflater.from(context).inflate(R.layout.layout_default_loading_more, parent, false);
        }
        return mView;
    }

    @Override
    public View getView() {
        return mView;
    }
}
