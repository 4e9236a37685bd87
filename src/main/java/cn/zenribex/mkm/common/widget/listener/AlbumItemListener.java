package cn.zenribex.mkm.common.widget.listener;

import cn.zenribex.mkm.model.CircleModel;
import cn.zenribex.mkm.ui.adapter.holder.CircleHeadViewHolder;

/**
 * 相册列表的点击回调
 */
public interface AlbumItemListener {
    /** 点击头部(查看详情) */
    void showDetail();

    /** 点击一条相册动态 */
    void showAlbumDetail(CircleModel model);

    /** 点击头部背景图，选择图片 */
    void showSelectPhoto(CircleHeadViewHolder holder);
}
