/*
 * A BasePopupWindow whose content view is inflated once in the constructor and returned from
 * onCreateContentView. Callers can therefore look up and set up its buttons through findViewById
 * before the popup is shown.
 */
package cn.zenribex.clzg.widget;

import android.content.Context;
import android.view.View;

import cn.zenribex.clzg.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 视频、图集页右上角“更多”的菜单：加入/移出合集、编辑、删除、置顶、存草稿、发布、举报。
 * 菜单在创建时就建好，显示前就可以用 findViewById 取按钮设置。
 */
public class EditPicsPopup extends BasePopupWindow {

    private final View mContentView;

    public EditPicsPopup(Context context) {
        super(context);
        mContentView = createPopupById(R.layout.popup_edit_pics);
    }

    @Override
    public View onCreateContentView() {
        return mContentView;
    }

    public <T extends View> T findViewById(int id) {
        return mContentView.findViewById(id);
    }
}
