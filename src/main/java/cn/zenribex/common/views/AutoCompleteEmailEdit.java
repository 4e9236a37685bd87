/*
 * Email field that suggests full addresses: after every text change it rebuilds the drop-down list
 * from a fixed set of domain suffixes and the text typed so far. A threshold of 1 lets the list
 * show from the first character.
 */
package cn.zenribex.common.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

public class AutoCompleteEmailEdit extends AppCompatAutoCompleteTextView {
    private Context mContext;
    /** 候选email的后缀 */
    private static final String[] emailSuffix = { "@qq.com", "@163.com", "@126.com", "@gmail.com", "@sina.com", "@hotmail.com",
            "@yahoo.cn", "@sohu.com", "@foxmail.com", "@139.com", "@yeah.net", "@vip.qq.com", "@vip.sina.com"};
    /**** email下拉列表适配器 */
    private ArrayAdapter<String> mAdapter;
    /**
     * Backing list of mAdapter, changed only through the adapter.
     */
    private List<String> listEmailSuffix;

    public AutoCompleteEmailEdit(Context context) {
        this(context, null);
    }

    public AutoCompleteEmailEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        listEmailSuffix = new ArrayList<String>();
        mAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_dropdown_item_1line,
            listEmailSuffix);
        setAdapter(mAdapter);
        setThreshold(1);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                createCandidateEmail(s.toString());
            }
        });
    }

    private void createCandidateEmail(String content) {
        // 获取@所在位置
        final int index = content.indexOf("@");
        // 先清空
        mAdapter.setNotifyOnChange(false);
        mAdapter.clear();
        if (index > 0) {
            // 已输入的@及之后部分
            String temp = content.substring(index);
            for (String aEmailSuffix : emailSuffix) {
                if (aEmailSuffix.startsWith(temp)) {
                    mAdapter.add(content.substring(0, index) + aEmailSuffix);
                }
            }
        } else {
            for (String aEmailSuffix : emailSuffix) {
                mAdapter.add(content + aEmailSuffix);
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}
