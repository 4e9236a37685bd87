/*
 * Contract for creating a load-more view and later fetching the created instance.
 */
package cn.zenribex.common.widget.refresh;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface LoadingMoreView {
    View onCreateView(Context context, ViewGroup parent);

    View getView();
}
