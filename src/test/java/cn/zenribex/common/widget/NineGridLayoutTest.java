/*
 * Checks that NineGridLayout rebuilds its children from an adapter when the data changes, taking
 * whatever views getView returns, and that a click listener set before the adapter reaches the new
 * children with their positions.
 */
package cn.zenribex.common.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The picture grid as an adapter fills it. */
@RunWith(RobolectricTestRunner.class)
public class NineGridLayoutTest {

    /** An adapter that makes a new view each time, as it may instead of taking the one passed back. */
    @Test
    public void changedDataShowsTheNewViewsInPlaceOfTheOldOnesAndTheyTakeTaps() {
        List<String> names = new ArrayList<>(Arrays.asList("a", "b"));
        // getView ignores convertView and returns a fresh TextView each time, so after a change
        // the grid has to swap in these new objects rather than keep its old children.
        BaseAdapter adapter = new BaseAdapter() {
            @Override public int getCount() { return names.size(); }
            @Override public Object getItem(int position) { return names.get(position); }
            @Override public long getItemId(int position) { return position; }
            @Override public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = new TextView(parent.getContext());
                view.setText(names.get(position));
                return view;
            }
        };
        NineGridLayout grid = new NineGridLayout(RuntimeEnvironment.getApplication());
        List<Integer> tapped = new ArrayList<>();
        grid.setOnItemClickListener((parent, view, position) -> tapped.add(position));
        grid.setAdapter(adapter);

        // Changing item 0 from a to c and notifying makes the grid ask for the views again.
        names.set(0, "c");
        adapter.notifyDataSetChanged();

        // Still two children: the new views replace the old ones instead of being added beside
        // them.
        assertEquals(2, grid.getChildCount());
        assertEquals("c", ((TextView) grid.getChildAt(0)).getText().toString());
        assertEquals("b", ((TextView) grid.getChildAt(1)).getText().toString());
        // Tapping the second child must report position 1, once, to the listener set before the
        // adapter.
        grid.getChildAt(1).performClick();
        assertEquals(Arrays.asList(1), tapped);
    }
}
