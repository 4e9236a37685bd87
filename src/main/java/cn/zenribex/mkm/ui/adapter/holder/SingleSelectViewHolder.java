/*
 * Holds one option row of a single-choice list, a value TextView bound by ButterKnife when the
 * holder is built.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.mkm.R;

public class SingleSelectViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_value)
    public TextView tvValue;

    public SingleSelectViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
