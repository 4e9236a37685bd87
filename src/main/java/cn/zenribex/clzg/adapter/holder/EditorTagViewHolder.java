/*
 * Drives one tag-entry field in a recycler list. It is an autocomplete text box whose input is
 * capped at a configured length, and whose editor, delete-key and suggestion events go to the
 * listener of a PostTagsEditorAdapter. The adapter reference is stored only in onBind, so every
 * forwarding path depends on a bind having happened first. Picking a suggestion turns the cursor
 * row into a TagModel, hands it to the listener and then empties the field.
 */
package cn.zenribex.clzg.adapter.holder;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.adapter.AutoCompleteTagsAdapter;
import cn.zenribex.clzg.adapter.PostTagsEditorAdapter;
import cn.zenribex.clzg.db.CursorTagModelDao;
import cn.zenribex.clzg.model.TagModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;

public class EditorTagViewHolder extends BaseViewHolder {
    private AutoCompleteTextView etTag;
    /**
     * Set on each bind and read by the listeners at event time; the instanceof checks skip
     * forwarding while it is still null or holds a different adapter type.
     */
    private BaseRecyclerAdapter adapter;

    public EditorTagViewHolder(View view) {
        super(view);
        etTag = view.findViewById(R.id.et_tag);
        etTag.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int clzgTagLength = ShareClzgPreferences.getUserConfig().getClzgTagLength();
                // Cuts anything past the configured length. For example, a limit of 10 with 14
                // pasted characters gives delete(10, 14), leaving the first 10. The delete
                // re-enters this watcher, but that second pass is within the limit and stops.
                if (s.length() > clzgTagLength) {
                    s.delete(clzgTagLength, s.length());
                }
            }
        });
        etTag.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (adapter instanceof PostTagsEditorAdapter) {
                    ((PostTagsEditorAdapter) adapter).getOnPostTagEditorListener().onEditorCompleted();
                }
                // Returning false leaves the editor action to the default handling as well.
                return false;
            }
        });
        etTag.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    String tag = etTag.getText().toString();
                    // Only a delete pressed on an already empty field, with more than one item in
                    // the adapter, is forwarded; deletes that remove characters are left alone.
                    if (TextUtils.isEmpty(tag)) {
                        if (adapter.getItemCount() > 1) {
                            if (adapter instanceof PostTagsEditorAdapter) {
                                // The field needs its outer-class qualifier because the new local
                                // shares its name and would otherwise refer to itself in its own
                                // initializer.
                                PostTagsEditorAdapter adapter=(PostTagsEditorAdapter)EditorTagViewHolder.this.adapter;
                                if (adapter.getOnPostTagEditorListener() != null) {
                                    adapter.getOnPostTagEditorListener().OnKeyDelListener();
                                }
                            }
                        }
                    }
                }
            }
            // Returns false so the key event still reaches the text box.
            return false;
        });
        etTag.setAdapter(new AutoCompleteTagsAdapter(getContext(), null, 0));
        // Suggestions start after a single typed character; the suggestion adapter begins with no
        // cursor.
        etTag.setThreshold(1);

        etTag.setOnItemClickListener((parent, view1, position, id) -> {
            if (adapter instanceof PostTagsEditorAdapter) {
                PostTagsEditorAdapter adapter=(PostTagsEditorAdapter)EditorTagViewHolder.this.adapter;
                if (adapter.getOnPostTagEditorListener() == null) {
                    return;
                }
                Cursor cursor = (Cursor) parent.getAdapter().getItem(position);
                if (null == cursor)
                    return;

                // The tag id comes from the row id the list reports for the clicked suggestion,
                // and the name comes from the cursor's name column.
                String tagName = cursor.getString(cursor.getColumnIndex(CursorTagModelDao.Properties.Name.columnName));
                TagModel tagModel = new TagModel(id, tagName);
                adapter.getOnPostTagEditorListener().addTag(tagModel);
                clear();
            }
        });
    }

    @Override
    public void onBind(BaseRecyclerAdapter adapter, int position) {
        super.onBind(adapter, position);
        this.adapter=adapter;
    }
    public String getEditorText(){
        return etTag.getText().toString();
    }
    public void  clear(){
        etTag.setText("");
        etTag.clearFocus();
    }
}
