/*
 * Lists the options from the arguments in a RecyclerView and reports the one tapped. With the
 * search box enabled, typing narrows the list, and the add button offers the typed text as a new
 * school. Two lists work together: mItems holds every option, and mShown holds the filtered subset
 * the adapter draws. filter rebuilds mShown in place and notifies the adapter. Click positions
 * index mShown, so the reported item matches what is on screen after filtering.
 */
package cn.zenribex.mkm.ui.orallanguage.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.util.Util;
import cn.zenribex.mkm.ui.adapter.SingleSelectAdapter;

import com.rohit.recycleritemclicksupport.RecyclerItemClickSupport;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 单选对话框。参数："title" 标题；"list" 选项(每项是只有一个键值对的 Map，键为 id，值为显示的文字)；
 * "showSearchBox" 显示搜索框(按文字过滤选项，输入的文字可作为新学校添加)；"search_key" 搜索框的初始文字。
 */
public class SingleSelectDialog extends DialogFragment {

    public interface SingleSelectListener {
        void onClickItem(Map<String, Object> item);

        void onClickAddSchool(String schoolName);

        void onShown();
    }

    private SingleSelectListener listener;
    /**
     * Holds all options; it is replaced by the "list" argument when that is present and is never
     * changed by filtering.
     */
    private List<Map<String, Object>> mItems = new ArrayList<>();
    /**
     * Final and only ever refilled in place, since this is the list handed to the adapter.
     */
    private final List<Map<String, Object>> mShown = new ArrayList<>();
    private SingleSelectAdapter mAdapter;

    public SingleSelectDialog() {
    }

    public void setListener(SingleSelectListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_ol_single_select, container, false);
        // A missing bundle is replaced by an empty one, so the lookups below return null or their
        // defaults instead of throwing.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        ((TextView) view.findViewById(R.id.tv_title)).setText(args.getString("title"));
        // The cast checks only that the value is a List; the element types are not verified here.
        List<Map<String, Object>> list = (List<Map<String, Object>>) args.getSerializable("list");
        if (list != null) {
            mItems = list;
        }
        // Every option starts out visible, before any search text is applied.
        mShown.addAll(mItems);

        RecyclerView rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new SingleSelectAdapter(getActivity(), mShown);
        rvList.setAdapter(mAdapter);
        RecyclerItemClickSupport.addTo(rvList).setOnItemClickListener((recyclerView, position, v) -> {
            // Rejects positions outside mShown, such as -1 or an index past the end once the list
            // has shrunk.
            if (listener != null && position >= 0 && position < mShown.size()) {
                listener.onClickItem(mShown.get(position));
            }
        });

        View llSearch = view.findViewById(R.id.ll_search);
        final EditText etSearch = view.findViewById(R.id.et_search);
        if (args.getBoolean("showSearchBox", false)) {
            llSearch.setVisibility(View.VISIBLE);
            // The watcher is attached before search_key is written into the box, so the initial
            // text filters the list at once; with the key "abc", only options whose text contains
            // "abc" remain.
            etSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    filter(s.toString().trim());
                }
            });
            String searchKey = args.getString("search_key");
            if (!TextUtils.isEmpty(searchKey)) {
                etSearch.setText(searchKey);
            }
            // Blank text or a missing listener makes the add button do nothing.
            view.findViewById(R.id.btn_add).setOnClickListener(v -> {
                String name = etSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(name) && listener != null) {
                    listener.onClickAddSchool(name);
                }
            });
        } else {
            llSearch.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * 只留下文字里含有关键字的选项；关键字为空时显示全部
     */
    private void filter(String key) {
        mShown.clear();
        for (Map<String, Object> item : mItems) {
            // Matching uses a case-sensitive contains on the text Util.getMapFirstValue gives for
            // each item, so the key "ing" keeps "Beijing" but not "BEIJING".
            if (TextUtils.isEmpty(key) || Util.getMapFirstValue(item).contains(key)) {
                mShown.add(item);
            }
        }
        // A full refresh is used because the subset can change at any point in the list.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, including a return from the background, not just on the first
        // show.
        if (listener != null) {
            listener.onShown();
        }
    }
}
