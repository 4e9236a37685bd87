/*
 * Adding and removing take no arguments; deleting one entry passes its holder and position.
 */
package cn.zenribex.mkm.common.widget.listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 标签成员编辑：加人、删人、删除某人
 */
public interface TagEditListener {
    void onClickAddTag();

    void onClickDelTag();

    void onClickDelItem(RecyclerView.ViewHolder holder, int position);
}
