// Stand-in for SwipeLayout's SwipeItemMangerImpl (com.daimajia.swipe; see util.Attributes): keeps
// which rows of an adapter are open. bind() ties a row's SwipeLayout (found by the adapter's id) to
// its position and opens or closes it to match; in Single mode opening a row closes the others.
package com.daimajia.swipe.implments;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;
import com.daimajia.swipe.util.Attributes;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SwipeItemMangerImpl implements SwipeItemMangerInterface {
    private static final int INVALID_POSITION = -1;
    private final SwipeAdapterInterface mAdapter;
    private final Set<Integer> mOpenPositions = new HashSet<>();
    private final Set<SwipeLayout> mShownLayouts = new HashSet<>();
    private Attributes.Mode mMode = Attributes.Mode.Single;
    private int mOpenPosition = INVALID_POSITION;

    public SwipeItemMangerImpl(SwipeAdapterInterface swipeAdapterInterface) {
        mAdapter = swipeAdapterInterface;
    }

    public void bind(View view, int position) {
        int resId = mAdapter.getSwipeLayoutResourceId(position);
        SwipeLayout swipeLayout = view.findViewById(resId);
        if (swipeLayout == null) {
            throw new IllegalStateException("can not find SwipeLayout in target view");
        }
        PositionListener listener = (PositionListener) swipeLayout.getTag(resId);
        if (listener == null) {
            listener = new PositionListener();
            swipeLayout.addSwipeListener(listener);
            swipeLayout.setTag(resId, listener);
        }
        listener.position = position;
        mShownLayouts.add(swipeLayout);
        // Opens or closes the row at once and without animation; the library's bind instead adds a
        // layout listener, which sets this state each time the SwipeLayout is laid out.
        if (isOpen(position)) {
            swipeLayout.open(false);
        } else {
            swipeLayout.close(false);
        }
    }

    @Override
    public void openItem(int position) {
        if (mMode == Attributes.Mode.Multiple) {
            mOpenPositions.add(position);
        } else {
            mOpenPosition = position;
        }
        mAdapter.notifyDatasetChanged();
    }

    @Override
    public void closeItem(int position) {
        if (mMode == Attributes.Mode.Multiple) {
            mOpenPositions.remove(position);
        } else if (mOpenPosition == position) {
            mOpenPosition = INVALID_POSITION;
        }
        mAdapter.notifyDatasetChanged();
    }

    @Override
    public void closeAllExcept(SwipeLayout layout) {
        for (SwipeLayout s : mShownLayouts) {
            if (s != layout) {
                s.close();
            }
        }
    }

    @Override
    public void closeAllItems() {
        mOpenPositions.clear();
        mOpenPosition = INVALID_POSITION;
        for (SwipeLayout s : mShownLayouts) {
            s.close();
        }
    }

    @Override
    public List<Integer> getOpenItems() {
        List<Integer> items = new ArrayList<>();
        if (mMode == Attributes.Mode.Multiple) {
            items.addAll(mOpenPositions);
        } else if (mOpenPosition != INVALID_POSITION) {
            items.add(mOpenPosition);
        }
        return items;
    }

    @Override
    public List<SwipeLayout> getOpenLayouts() {
        List<SwipeLayout> layouts = new ArrayList<>();
        for (SwipeLayout s : mShownLayouts) {
            if (s.getOpenStatus() == SwipeLayout.Status.Open) {
                layouts.add(s);
            }
        }
        return layouts;
    }

    @Override
    public void removeShownLayouts(SwipeLayout layout) {
        mShownLayouts.remove(layout);
    }

    @Override
    public boolean isOpen(int position) {
        return mMode == Attributes.Mode.Multiple ? mOpenPositions.contains(position) : mOpenPosition == position;
    }

    @Override
    public Attributes.Mode getMode() {
        return mMode;
    }

    @Override
    public void setMode(Attributes.Mode mode) {
        mMode = mode;
        mOpenPositions.clear();
        mShownLayouts.clear();
        mOpenPosition = INVALID_POSITION;
    }

    private class PositionListener implements SwipeLayout.SwipeListener {
        int position;

        @Override
        public void onOpen(SwipeLayout layout) {
            if (mMode == Attributes.Mode.Multiple) {
                mOpenPositions.add(position);
            } else {
                closeAllExcept(layout);
                mOpenPosition = position;
            }
        }

        @Override
        public void onClose(SwipeLayout layout) {
            if (mMode == Attributes.Mode.Multiple) {
                mOpenPositions.remove(position);
            } else if (mOpenPosition == position) {
                mOpenPosition = INVALID_POSITION;
            }
        }
    }
}
