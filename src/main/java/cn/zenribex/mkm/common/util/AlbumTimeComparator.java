/*
 * Orders circle posts newest first by parsing add_time as a whole number.
 */
package cn.zenribex.mkm.common.util;

import cn.zenribex.mkm.model.CircleModel;

import java.util.Comparator;

/**
 * 相册按发布时间(add_time，秒)从新到旧排序
 */
public class AlbumTimeComparator implements Comparator<CircleModel> {

    @Override
    public int compare(CircleModel o1, CircleModel o2) {
        long t1 = Long.parseLong(o1.getAdd_time());
        long t2 = Long.parseLong(o2.getAdd_time());
        // The arguments are swapped for descending order; a non-numeric add_time throws
        // NumberFormatException.
        return Long.compare(t2, t1);
    }
}
