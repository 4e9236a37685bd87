/*
 * Shows a top-anchored column picker: a grid of categories plus a close icon, built on the
 * platform DialogFragment. onCreateDialog sets up the window and creates the adapter over an empty
 * list with currentItem. initData then fills that list from InfoColumnData, placing a synthetic
 * entry with cat_id 0 first. A grid tap reaches the adapter's ColumnListener, which forwards the
 * position to the listener from setListener and then closes the dialog.
 */
package cn.zenribex.mkm.common.widget.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.model.InfoCatModel;
import cn.zenribex.mkm.model.datasources.InfoColumnData;
import cn.zenribex.mkm.ui.adapter.InfoColumnAdapter;

import java.util.ArrayList;
import java.util.List;

public class InfoColumnDialog extends DialogFragment {

    private final String TAG = getClass().getSimpleName();
    GridView gridView;
    ImageView ivMoreColumn;
    List<InfoCatModel.DataBean.DataArrBean> list;
    InfoColumnAdapter adapter;

    public int currentItem;

    ColumnListener listener;

    public InfoColumnDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_info_column);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();

        attributes.gravity = Gravity.TOP;
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Dims whatever lies behind the dialog by 30%; 0 would mean no dimming and 1 fully black.
        attributes.dimAmount = 0.3f;

        window.setAttributes(attributes);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        gridView = (GridView) dialog.findViewById(R.id.gv_info_column);
        ivMoreColumn = (ImageView) dialog.findViewById(R.id.iv_more_column);

        // The adapter keeps this same list, so initData changes it in place and then notifies the
        // adapter instead of replacing it.
        list = new ArrayList<>();
        // currentItem is read once here, so setCurrentItem must be called before the dialog is
        // created for the value to take effect.
        adapter = new InfoColumnAdapter(getActivity(), list, currentItem);
        gridView.setAdapter(adapter);

        ivMoreColumn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        initData();

        adapter.setListener(new ColumnListener() {
            @Override
            public void onClick(int currentTabPosition) {
                // Skipped if no listener is set (e.g. after recreation); the dialog is closed only
                // after the callback returns.
                if (listener != null) {
                    listener.onClick(currentTabPosition);
                }
                dialog.dismiss();
            }
        });

        return dialog;
    }


    /**
     * Builds the grid contents from the stored columns. If getColumns() returns null, the list
     * stays empty and the grid shows nothing. An empty list still produces just the synthetic
     * entry. For example, 5 stored columns give 6 grid cells, with the synthetic cat_id 0 entry at
     * the front.
     */
    public void initData() {

        List<InfoCatModel.DataBean.DataArrBean> mDataList = InfoColumnData.getInstance().getColumns();
        if (mDataList != null) {
            list.clear();
            InfoCatModel.DataBean.DataArrBean tabToutiao = new InfoCatModel.DataBean.DataArrBean();
            tabToutiao.setCat_id(0);
            tabToutiao.setCat_name("推荐");
            list.add(tabToutiao);
            list.addAll(mDataList);
            adapter.notifyDataSetChanged();
        }
    }


    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }

    public void setListener(ColumnListener listener) {
        this.listener = listener;
    }

    /**
     * Reports the tab position chosen in the grid to the host.
     */
    public interface ColumnListener {
        void onClick(int currentTabPosition);
    }

}
