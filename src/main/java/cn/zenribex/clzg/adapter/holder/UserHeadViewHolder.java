/*
 * Holder that only passes its view to BaseViewHolder; the code here never assigns its two view
 * fields.
 */
package cn.zenribex.clzg.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenribex.common.adapter.BaseViewHolder;

public class UserHeadViewHolder extends BaseViewHolder {
  private ImageView imageView;
  private TextView tv;
  public UserHeadViewHolder(View itemView) {
    super(itemView);
  }
}
