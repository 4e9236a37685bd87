/*
 * Holds one picked image in the comment editor. It inflates item_edit_comment_image_list from a
 * Context, exposes the image, close button and tip text as public final fields, and update fills
 * the image and tip from a CommentImageModel.
 */
package cn.zenribex.clzg.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.CommentImageModel;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ImageLoader;

public class CommentImageViewHolder extends BaseViewHolder {
    public final ImageView image;
    public final ImageView close;
    public final TextView tips;

    public CommentImageViewHolder(Context context) {
        // Inflated with a null parent, so the layout_* attributes on the XML root are not applied
        // until the view is attached.
        super(LayoutInflater.from(context).inflate(R.layout.item_edit_comment_image_list, null));
        image = (ImageView) itemView.findViewById(R.id.iec_image);
        close = (ImageView) itemView.findViewById(R.id.iec_close);
        tips = (TextView) itemView.findViewById(R.id.iec_tips);
    }

    public void update(CommentImageModel model) {
        // Loads the model's local file path, passing 80 and 80 as the size arguments to
        // ImageLoader.
        ImageLoader.loadImage(model.getLocalPath(), image, 80, 80);
        tips.setText(model.getTips());
    }
}
