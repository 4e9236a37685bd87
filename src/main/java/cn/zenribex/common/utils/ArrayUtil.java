/*
 * Null-tolerant emptiness and size checks. Callers can pass a collection or adapter that does not
 * exist yet without a separate null check.
 */
package cn.zenribex.common.utils;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;

/**
 * 集合判空与取长度（null 视为空）。
 */
public class ArrayUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    public static boolean isAdapterEmpty(RecyclerView.Adapter<?> adapter) {
        return adapter == null || adapter.getItemCount() == 0;
    }
}
