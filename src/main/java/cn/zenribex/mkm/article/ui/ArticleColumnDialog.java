/*
 * Shows a list of article categories as a four-column grid in a dialog anchored to the top of the
 * window, with one cell marked as checked. The categories and checked index come from the
 * arguments built by newInstance, and update() replaces them later. Tapping a cell reports its
 * position to the listener, marks the cell and dismisses the dialog, while the more-column icon
 * only dismisses it.
 */
package cn.zenribex.mkm.article.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.zenribex.clzg.R;
import cn.zenribex.common.utils.DisplayUtils;
import cn.zenribex.common.utils.DividerItemDecoration;
import cn.zenribex.common.widget.WrapperRecyclerView;
import cn.zenribex.mkm.article.model.ArticleCatModel;
import cn.zenribex.mkm.article.ui.adapter.ArticleColumnAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章分类选择器
 */
public class ArticleColumnDialog extends DialogFragment {

    private final String TAG = getClass().getSimpleName();
    private static final String KEY_DATA = "data";
    private static final String KEY_POSITION = "position";

    private View mContentView;
    private WrapperRecyclerView recyclerView;
    private ImageView ivMoreColumn;
    private ArticleColumnAdapter mAdapter;
    private OnColumnListener mListener;

    /**
     * The list is copied into an ArrayList because Bundle only stores ArrayLists of Parcelables.
     * Arguments outlive fragment recreation, unlike fields.
     */
    public static ArticleColumnDialog newInstance(List<ArticleCatModel> data, int checkedPosition) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_DATA, new ArrayList<>(data));
        bundle.putInt(KEY_POSITION, checkedPosition);
        ArticleColumnDialog dialog = new ArticleColumnDialog();
        dialog.setArguments(bundle);
        return dialog ;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame and a transparent full-screen style, so only the inflated layout is visible.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreen_Dialog_Transparent);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Touching outside cancels the dialog, and the window sits at the top of the screen.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.TOP);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view recreations. When reused, it is first detached
        // from its old parent, since a view that still has a parent cannot be added again.
        // initView runs before initData because initData sets the adapter on the recycler view
        // found there.
        if (mContentView == null){
            mContentView = inflater.inflate(R.layout.dialog_article_column, container, false);
            initView();
            initData();
        } else {
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null)
                parent.removeView(mContentView);
        }
        return mContentView;
    }

    private void initView(){
        recyclerView = mContentView.findViewById(R.id.recycler_view);
        ivMoreColumn = mContentView.findViewById(R.id.iv_more_column);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The 8 dp spacing is converted to pixels for the item decoration.
        recyclerView.addItemDecoration(new DividerItemDecoration(DisplayUtils.dip2px(getContext(), 8)));
        recyclerView.setHasFixedSize(true);

        ivMoreColumn.setOnClickListener(v -> {
            dismiss();
        });

        // The listener gets the position before the adapter marks it checked, and the dialog then
        // closes.
        recyclerView.setOnItemClickListener((adapter, position, id) -> {
            if (mListener != null)
                mListener.onClick(position);
            mAdapter.setCheckedPosition(position);
            dismiss();
        });
    }

    private void initData(){
        // Both values come only from the arguments set in newInstance; checked position defaults
        // to 0 if absent.
        List<ArticleCatModel> data = getArguments().getParcelableArrayList(KEY_DATA);
        int checkedPosition = getArguments().getInt(KEY_POSITION);
        mAdapter = new ArticleColumnAdapter(getContext(), data);
        mAdapter.setCheckedPosition(checkedPosition);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * mAdapter is assigned in initData, so this must only be called after the view has been
     * created.
     */
    public void update(List<ArticleCatModel> data, int checkedPosition) {
        mAdapter.setData(data);
        mAdapter.setCheckedPosition(checkedPosition);
    }

    /**
     * The listener lives only in this field and is not part of the arguments.
     */
    public void setOnColumnListener(OnColumnListener mListener) {
        this.mListener = mListener;
    }

    /**
     * dialog点击事件接口
     */

    public interface OnColumnListener {
        void onClick(int position);
    }
}
