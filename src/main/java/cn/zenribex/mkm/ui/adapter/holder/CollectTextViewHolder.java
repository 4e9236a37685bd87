/*
 * Collection item holder for a text entry; it adds only the content TextView to the shared header
 * and delete button.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.mkm.R;

public class CollectTextViewHolder extends CollectBaseViewHolder {

    @BindView(R.id.tv_content)
    public TextView tvContent;

    public CollectTextViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
