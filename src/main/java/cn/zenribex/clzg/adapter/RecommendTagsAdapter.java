/*
 * Supplies views for a recommended-tag flow layout. It always reports 40 entries. Each entry is a
 * new centered TextView with the same fixed text, label color and background. getItem returns null
 * and every id is 0, so nothing shown depends on position.
 */
package cn.zenribex.clzg.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zenribex.clzg.R;

/**
 * 推荐标签的流式布局
 */

public class RecommendTagsAdapter extends BaseAdapter {
    private Activity activity;

    public RecommendTagsAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count is fixed, so the layout always shows 40 tags regardless of any data.
        return 40;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so a new TextView is built on every call and no view is reused.
        TextView textView = new TextView(activity);
        textView.setText("我是推荐标签");
        textView.setTextColor(activity.getResources().getColor(R.color.lable_text_color));
        textView.setGravity(Gravity.CENTER);
        textView.setBackground(activity.getResources().getDrawable(R.drawable.lable_text_back));
        return textView;
    }
}
