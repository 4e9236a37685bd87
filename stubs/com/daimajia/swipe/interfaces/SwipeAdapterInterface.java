// Stand-in for SwipeLayout (com.daimajia.swipe; see util.Attributes): what the row manager asks of an
// adapter.
package com.daimajia.swipe.interfaces;

public interface SwipeAdapterInterface {
    int getSwipeLayoutResourceId(int position);

    void notifyDatasetChanged();
}
