/*
 * Shows the error picture of a post detail list. On bind, it reads the PostDetailAdapter's error
 * code and picks the 404 image when the code is 2000, or the generic error image for any other
 * code.
 */
package cn.zenribex.clzg.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.PostDetailAdapter;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;

/**
 * 详情页面404/error Holder
 */

public class PostDetailErrorHolder extends BaseViewHolder {
    private ImageView ivError;
    private PostDetailAdapter myAdapter;

    public PostDetailErrorHolder(View itemView) {
        super(itemView);
        ivError = itemView.findViewById(R.id.iv_error);
    }

    @Override
    public void onBind(BaseRecyclerAdapter adapter, int position) {
        super.onBind(adapter, position);
        // This cast requires the holder to be used only with a PostDetailAdapter; any other
        // adapter throws ClassCastException.
        myAdapter = (PostDetailAdapter) adapter;

        if (myAdapter.getERROR_CODE() == 2000) {
            ivError.setImageResource(R.drawable.icon_post_error404);
        } else {
            ivError.setImageResource(R.drawable.icon_post_error);
        }

    }

}
