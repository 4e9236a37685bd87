/*
 * Checks that WrapperRecyclerView keeps item click and long-click listeners across a change of
 * adapter, using a small BaseRecyclerAdapter of strings. The listeners are set after the first
 * adapter, a second adapter then replaces it, and taps on its rows must reach the same listeners
 * with the second adapter's items.
 */
package cn.zenribex.common.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The list with headers and loading-more, as a screen sets its adapters and listeners. */
@RunWith(RobolectricTestRunner.class)
public class WrapperRecyclerViewTest {

    /** A list shown with one adapter, its listeners set, then another adapter (as a search's other tab). */
    @Test
    public void listenersSetAfterAnAdapterTakeTheTapsOfTheNextAdapter() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WrapperRecyclerView list = new WrapperRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The list is put into a real activity window so that it is measured and lays out its
        // rows.
        activity.setContentView(list);
        list.setAdapter(new Names(activity, Arrays.asList("a")));
        List<String> taps = new ArrayList<>();
        // Each listener records the item read through parent, so the text shows which adapter the
        // tap was resolved against.
        list.setOnItemClickListener((parent, position, viewType) -> taps.add("tap " + parent.getItem(position)));
        list.setOnItemLongClickListener((parent, position, viewType) -> taps.add("long " + parent.getItem(position)));

        list.setAdapter(new Names(activity, Arrays.asList("b", "c")));
        // Idling the main looper lets the new adapter's rows be laid out before getChildAt reads
        // them; with no headers added, child 1 is item c.
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(1).performClick();
        list.getChildAt(1).performLongClick();

        // Exactly one click then one long click, both naming c from the second adapter; the first
        // adapter had no item at position 1.
        assertEquals(Arrays.asList("tap c", "long c"), taps);
    }

    private static class Names extends BaseRecyclerAdapter<String, RecyclerView.ViewHolder> {
        Names(Context context, List<String> names) {
            super(context, names);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // A plain TextView in a BaseViewHolder is enough, as binding only sets its text.
            return new BaseViewHolder(new TextView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(getItem(position));
        }
    }
}
