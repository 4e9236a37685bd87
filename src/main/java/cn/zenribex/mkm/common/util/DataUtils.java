/*
 * Prepares the friend list for an alphabetical index: each friend gets an index letter and a sort
 * key taken from the first character of the trimmed display name, and the list is then sorted by
 * that key. A Chinese first character becomes its toneless pinyin, a Latin letter is used as is,
 * and anything else falls into the "#" group.
 */
package cn.zenribex.mkm.common.util;

import android.text.TextUtils;

import cn.zenribex.im.model.FriendShipModel;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 列表数据整理
 */
public class DataUtils {

    /**
     * 处理好友数据：按显示名的首字添加首字母与拼音，再按拼音排序(字母索引用)
     */
    public static List<FriendShipModel> refacingFriendData(List<FriendShipModel> listItems) {
        List<FriendShipModel> friendShipModels = new ArrayList<>();
        for (FriendShipModel model : listItems) {
            String name = model.getShowName() == null ? "" : model.getShowName().trim();
            String first;
            String pinyin;
            String letter = "#";
            if (!TextUtils.isEmpty(name)) first = name.substring(0, 1);
            else first = "";
            pinyin = first;
            // Example: a name starting with 张 gives pinyin "zhang" and letter "Z"; "anna" gives
            // pinyin "a" and letter "A"; "123" gives pinyin "#123" and an empty name gives "#",
            // both keeping letter "#".
            if (first.matches("^[\u4e00-\u9fa5]+")) {
                try {
                    pinyin = PinyinHelper.convertToPinyinString(first, "", PinyinFormat.WITHOUT_TONE);
                } catch (PinyinException e) {
                    // The "#" prefix marks the failure, so no letter is derived below, and it
                    // places the name in the "#" group's sort range.
                    pinyin = "#" + name;
                    e.printStackTrace();
                }
                if (!pinyin.startsWith("#")) letter = pinyin.substring(0, 1).toUpperCase();
            } else if (first.matches("^[a-zA-Z]+")) letter = first.substring(0, 1).toUpperCase();
            else {
                pinyin = "#" + name;
            }
            // getInfo must be non-null for every friend; the input objects are modified in place
            // and returned in the new list.
            model.getInfo().setFirstLetter(letter);
            model.getInfo().setPinyin(pinyin);
            friendShipModels.add(model);
        }

        // Keys are compared lower-cased in plain string order, so "#..." keys sort before every
        // letter because '#' comes before 'a'.
        Collections.sort(friendShipModels, new Comparator<FriendShipModel>() {
            @Override
            public int compare(FriendShipModel o1, FriendShipModel o2) {
                String p1 = o1.getInfo().getPinyin().toLowerCase();
                String p2 = o2.getInfo().getPinyin().toLowerCase();
                return p1.compareTo(p2);
            }
        });
        return friendShipModels;
    }
}
