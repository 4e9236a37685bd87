/*
 * Lists points of interest from a map search as rows in which only one row can be chosen.
 * setData(key, data) splits the search keyword into single characters, clears the choice and
 * replaces the list. Binding then colours every occurrence of each character in the POI name.
 * setSelectedPosition moves the check mark by refreshing only the old and new rows. getSelected
 * reads the choice back, giving null when nothing is chosen or the index is past the list.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.databinding.ItemPostLocationBinding;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.StringUtils;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PostLocationAdapter extends BaseRecyclerAdapter<PoiInfo, PostLocationAdapter.VH> {

    public PostLocationAdapter(Context context, List<? extends PoiInfo> data) {
        super(context, data);
    }

    static class VH extends BaseViewHolder {

        private ItemPostLocationBinding binding;

        public VH(@NonNull View itemView) {
            super(itemView);

            // item_post_location must be a data-binding layout for bind to give the generated
            // binding class.
            binding = DataBindingUtil.bind(itemView);
        }

        @Override
        public void onBind(BaseRecyclerAdapter adapter, int position) {
            // The cast assumes this holder is only bound by PostLocationAdapter, through its
            // onBindViewHolder.
            final PostLocationAdapter adapter1 = (PostLocationAdapter) adapter;

            final PoiInfo item = adapter1.getItem(position);

            binding.tvSummary.setText(item.getAddress());
            binding.vCheck.setChecked(adapter1.isChecked(position));
            // Applies the address and checked state right away rather than on the next frame, so a
            // recycled row does not briefly show the previous item's values.
            binding.executePendingBindings();


            // Highlighting runs only when keys exist and the name is non-empty; otherwise the
            // plain name is set.
            if (!ArrayUtil.isEmpty(adapter1.mKeys) && !StringUtils.isNullOrEmpty(item.getName())) {
                binding.tvName.setText(getHighlightText(adapter1.mKeys, item.getName()));
            } else {
                binding.tvName.setText(item.getName());
            }

        }

        private CharSequence getHighlightText(List<String> keys, CharSequence text) {

            SpannableString spanString = new SpannableString(text);

            for (String key : keys) {

                if (StringUtils.isNullOrEmpty(key)) continue;

                // 关键字按普通文本匹配
                Pattern pattern = Pattern.compile(Pattern.quote(key));

                Matcher matcher = pattern.matcher(text);

                int color = ContextCompat.getColor(getContext(), R.color.colorPrimary);

                // Every match gets its own span. Example: keys [a, b] and name "abba": a matches
                // at 0 and 3, b at 1 and 2, so all four characters are coloured.
                while (matcher.find()) {
                    //对高亮的文字进行处理
                    ForegroundColorSpan span = new ForegroundColorSpan(color);
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps each span from growing over text inserted at
                    // its edges.
                    spanString.setSpan(span, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            return spanString;
        }
    }


    /**
     * -1 means no row is chosen. isChecked compares positions directly, so no row matches it.
     */
    private int mSelectedPosition = -1;

    private List<String> mKeys;

    public void setData(String key, List<? extends PoiInfo> data) {

        if (!StringUtils.isNullOrEmpty(key)) {
            // An empty-string split breaks the keyword into single characters, e.g. "cafe" gives
            // c, a, f, e. Any empty piece is skipped in getHighlightText.
            mKeys = Arrays.asList(key.split(""));
        }

        // Reset before the new list is set, so an index from the old results is neither shown
        // checked nor returned by getSelected.
        mSelectedPosition = -1;
        setData(data);
    }

    /**
     * 设置当前选中的位置
     *
     * @param position 选中的位置
     * @return 当前选中的位置
     */
    public int setSelectedPosition(int position) {

        if (mSelectedPosition != position) {

            // The old row is refreshed only if one was chosen, since -1 is not an adapter
            // position.
            if (mSelectedPosition >= 0)
                notifyItemChanged(mSelectedPosition);

            mSelectedPosition = position;

            // Only the two affected rows are rebound, so the check mark moves without a full
            // refresh.
            notifyItemChanged(mSelectedPosition);
        }
        // Picking the row that is already chosen changes nothing and returns the same position.
        return mSelectedPosition;
    }

    /**
     * 获取当前选中的项
     *
     * @return null 无选中的项
     */
    public PoiInfo getSelected() {

        // Guards both the -1 value and an index left beyond a shorter list.
        if (mSelectedPosition < 0 || mSelectedPosition >= getItemCount())
            return null;

        return getItem(mSelectedPosition);
    }

    public boolean isChecked(int position) {
        return mSelectedPosition == position;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(inflate(R.layout.item_post_location, parent));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.onBind(this, position);
    }
}
