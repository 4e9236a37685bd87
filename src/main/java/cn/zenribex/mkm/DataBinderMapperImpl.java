/*
 * Turns an inflated layout into its binding object. A layout resource id is first translated to a
 * small local number from 1 to 17. The root view's tag string is then checked against the single
 * tag that layout is expected to carry, and only then is the matching BindingImpl built. Two
 * static tables answer the reverse questions: tag string to layout resource id, and variable id to
 * variable name. Lookups that find nothing return null or 0 rather than throwing, which lets a
 * caller try other mappers such as those listed by collectDependencies; a known layout with a
 * missing or wrong tag throws.
 */
package cn.zenribex.mkm;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.mkm.databinding.ActivityCollectionBindingImpl;
import cn.zenribex.mkm.databinding.ActivityEditEmailBindingImpl;
import cn.zenribex.mkm.databinding.ActivityEditNicknameBindingImpl;
import cn.zenribex.mkm.databinding.ActivityEditPhoneBindingImpl;
import cn.zenribex.mkm.databinding.ActivityEditPhoneVerificationBindingImpl;
import cn.zenribex.mkm.databinding.ActivityEditPwdBindingImpl;
import cn.zenribex.mkm.databinding.ActivityEditSignatureBindingImpl;
import cn.zenribex.mkm.databinding.ActivityPermissionsListBindingImpl;
import cn.zenribex.mkm.databinding.ActivitySettingBindingImpl;
import cn.zenribex.mkm.databinding.ActivitySettingPushBindingImpl;
import cn.zenribex.mkm.databinding.ActivityUpdateApkBindingImpl;
import cn.zenribex.mkm.databinding.ActivityUserInfoBindingImpl;
import cn.zenribex.mkm.databinding.ActivityUserSafeBindingImpl;
import cn.zenribex.mkm.databinding.FragmentMineBindingImpl;
import cn.zenribex.mkm.databinding.LayoutMineHeaderBindingImpl;
import cn.zenribex.mkm.databinding.LayoutMineHeadersBindingImpl;
import cn.zenribex.mkm.databinding.MineInfoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * DataBinding自动生成的类
 * 因layout以及bean模型等的不同，每个Module生成的均会有差别。
 * 根据布局id和布局的tag创建对应的 BindingImpl 实例，并提供布局tag与绑定变量id的查找。
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps R.layout resource ids to the LAYOUT_ constants below. SparseIntArray.get returns 0 for
     * an absent key, so 0 means the layout does not belong to this table. The initial capacity of
     * 17 equals the number of entries put in the static block.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

    /**
     * These local numbers serve only as switch keys in getDataBinder. They must stay distinct and
     * greater than zero, because 0 is the not-found value and getDataBinder skips anything not
     * above 0.
     */
    private static final int LAYOUT_ACTIVITYCOLLECTION = 1;

    private static final int LAYOUT_ACTIVITYEDITEMAIL = 2;

    private static final int LAYOUT_ACTIVITYEDITNICKNAME = 3;

    private static final int LAYOUT_ACTIVITYEDITPHONE = 4;

    private static final int LAYOUT_ACTIVITYEDITPHONEVERIFICATION = 5;

    private static final int LAYOUT_ACTIVITYEDITPWD = 6;

    private static final int LAYOUT_ACTIVITYEDITSIGNATURE = 7;

    private static final int LAYOUT_ACTIVITYPERMISSIONSLIST = 8;

    private static final int LAYOUT_ACTIVITYSETTING = 9;

    private static final int LAYOUT_ACTIVITYSETTINGPUSH = 10;

    private static final int LAYOUT_ACTIVITYUPDATEAPK = 11;

    private static final int LAYOUT_ACTIVITYUSERINFO = 12;

    private static final int LAYOUT_ACTIVITYUSERSAFE = 13;

    private static final int LAYOUT_FRAGMENTMINE = 14;

    private static final int LAYOUT_LAYOUTMINEHEADER = 15;

    private static final int LAYOUT_LAYOUTMINEHEADERS = 16;

    private static final int LAYOUT_MINEINFO = 17;

    static {
        // Every layout that getDataBinder can bind must be registered here. A layout left out gets
        // 0 from the lookup and falls through to return null, even when its view carries the
        // correct tag.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_collection, LAYOUT_ACTIVITYCOLLECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_email, LAYOUT_ACTIVITYEDITEMAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_nickname, LAYOUT_ACTIVITYEDITNICKNAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_phone, LAYOUT_ACTIVITYEDITPHONE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_phone_verification, LAYOUT_ACTIVITYEDITPHONEVERIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_pwd, LAYOUT_ACTIVITYEDITPWD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_signature, LAYOUT_ACTIVITYEDITSIGNATURE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permissions_list, LAYOUT_ACTIVITYPERMISSIONSLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_push, LAYOUT_ACTIVITYSETTINGPUSH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_apk, LAYOUT_ACTIVITYUPDATEAPK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_safe, LAYOUT_ACTIVITYUSERSAFE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mine_header, LAYOUT_LAYOUTMINEHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mine_headers, LAYOUT_LAYOUTMINEHEADERS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_info, LAYOUT_MINEINFO);
    }

    /**
     * Builds the binding for a single root view in two steps: resource id to local number, then an
     * exact tag match. For example, R.layout.activity_setting maps to 9, the tag must equal
     * "layout/activity_setting_0", and an ActivitySettingBindingImpl is returned. A tag of
     * "layout/activity_setting_1" on that same layout throws IllegalArgumentException instead.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Any layout not in INTERNAL_LAYOUT_ID_LOOKUP skips all tag checks and reaches the final
        // return null.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // The tag is only required for layouts this table knows. Because the comparison below
            // calls equals on the string literal, a tag that is not a String passes this null
            // check but matches no case, so it raises the IllegalArgumentException rather than a
            // ClassCastException.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag, and every tag here ends in "_0". Any other tag
            // throws with a message naming the layout and the tag received. No case falls through
            // to the next, because each one either returns or throws.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYCOLLECTION: {
                    if ("layout/activity_collection_0".equals(tag)) {
                        return new ActivityCollectionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_collection is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYEDITEMAIL: {
                    if ("layout/activity_edit_email_0".equals(tag)) {
                        return new ActivityEditEmailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_edit_email is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYEDITNICKNAME: {
                    if ("layout/activity_edit_nickname_0".equals(tag)) {
                        return new ActivityEditNicknameBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_edit_nickname is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYEDITPHONE: {
                    if ("layout/activity_edit_phone_0".equals(tag)) {
                        return new ActivityEditPhoneBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_edit_phone is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYEDITPHONEVERIFICATION: {
                    if ("layout/activity_edit_phone_verification_0".equals(tag)) {
                        return new ActivityEditPhoneVerificationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_edit_phone_verification is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYEDITPWD: {
                    if ("layout/activity_edit_pwd_0".equals(tag)) {
                        return new ActivityEditPwdBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_edit_pwd is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYEDITSIGNATURE: {
                    if ("layout/activity_edit_signature_0".equals(tag)) {
                        return new ActivityEditSignatureBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_edit_signature is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPERMISSIONSLIST: {
                    if ("layout/activity_permissions_list_0".equals(tag)) {
                        return new ActivityPermissionsListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_permissions_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSETTING: {
                    if ("layout/activity_setting_0".equals(tag)) {
                        return new ActivitySettingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSETTINGPUSH: {
                    if ("layout/activity_setting_push_0".equals(tag)) {
                        return new ActivitySettingPushBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_setting_push is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYUPDATEAPK: {
                    if ("layout/activity_update_apk_0".equals(tag)) {
                        return new ActivityUpdateApkBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_update_apk is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYUSERINFO: {
                    if ("layout/activity_user_info_0".equals(tag)) {
                        return new ActivityUserInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYUSERSAFE: {
                    if ("layout/activity_user_safe_0".equals(tag)) {
                        return new ActivityUserSafeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_user_safe is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMINE: {
                    if ("layout/fragment_mine_0".equals(tag)) {
                        return new FragmentMineBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTMINEHEADER: {
                    if ("layout/layout_mine_header_0".equals(tag)) {
                        return new LayoutMineHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_mine_header is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTMINEHEADERS: {
                    if ("layout/layout_mine_headers_0".equals(tag)) {
                        return new LayoutMineHeadersBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_mine_headers is invalid. Received: " + tag);
                }
                case  LAYOUT_MINEINFO: {
                    if ("layout/mine_info_0".equals(tag)) {
                        return new MineInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for mine_info is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the resource id has no entry in INTERNAL_LAYOUT_ID_LOOKUP.
        return null;
    }

    /**
     * Variant for a layout whose root is several views. No layout in this table has a case here,
     * so after the tag check the method returns null on every path. A known layout whose first
     * view has no tag throws RuntimeException instead.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // This guard must come before views[0] is read; without it, an empty array would throw
        // ArrayIndexOutOfBoundsException and a null array would throw NullPointerException.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is inspected; the tags of the remaining views are never
            // read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Reverse of the tag check in getDataBinder: it maps a tag string to its R.layout id through
     * InnerLayoutIdLookup. For example, "layout/mine_info_0" yields R.layout.mine_info, while an
     * unknown or null tag yields 0.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // HashMap.get returns null for a missing key. Returning tmpVal directly would auto-unbox
        // that null and throw NullPointerException, so the ternary converts it to 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Maps a variable id to its name through InnerBrLookup, so 9 gives "name" and 15 gives
     * "textLength". Any id outside 0 to 15 gives null, which is returned as is with no default.
     */
    @Override
    public String convertBrIdToString(int id) {
        String tmpVal = InnerBrLookup.sKeys.get(id);
        return tmpVal;
    }

    /**
     * Lists the other mappers whose layouts and variables this one does not cover. A new list and
     * new mapper instances are created on each call. The capacity of 3 matches the three add
     * calls, and the list keeps the order they are added.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new cn.zenribex.clzg.DataBinderMapperImpl());
        result.add(new cn.zenribex.common.DataBinderMapperImpl());
        return result;
    }

    /**
     * The table sits in a nested class so that, under Java class initialisation rules, it is
     * filled only when convertBrIdToString first touches sKeys.
     */
    private static class InnerBrLookup {
        /**
         * Holds the same 16 pairs as the BR constants, ids 0 to 15, which is why the capacity is
         * 16.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(16);

        static {
            // Each number must equal the matching BR constant; a mismatch would make
            // convertBrIdToString report the wrong name for an id.
            sKeys.put(0, "_all");
            sKeys.put(1, "actionIcon");
            sKeys.put(2, "addName");
            sKeys.put(3, "click");
            sKeys.put(4, "defaultDrawable");
            sKeys.put(5, "hint");
            sKeys.put(6, "icon");
            sKeys.put(7, "isShowAdd");
            sKeys.put(8, "isShowArrow");
            sKeys.put(9, "name");
            sKeys.put(10, "number");
            sKeys.put(11, "onActionClick");
            sKeys.put(12, "onClick");
            sKeys.put(13, "summary");
            sKeys.put(14, "text");
            sKeys.put(15, "textLength");
        }
    }

    /**
     * Lazily built like InnerBrLookup; getLayoutId is its only reader here. It holds the 17 tag
     * strings that getDataBinder accepts.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

        static {
            // Each key must be character for character the same literal that the matching case in
            // getDataBinder compares against, and each value must be the same R.layout id that is
            // registered in INTERNAL_LAYOUT_ID_LOOKUP.
            sKeys.put("layout/activity_collection_0", R.layout.activity_collection);
            sKeys.put("layout/activity_edit_email_0", R.layout.activity_edit_email);
            sKeys.put("layout/activity_edit_nickname_0", R.layout.activity_edit_nickname);
            sKeys.put("layout/activity_edit_phone_0", R.layout.activity_edit_phone);
            sKeys.put("layout/activity_edit_phone_verification_0", R.layout.activity_edit_phone_verification);
            sKeys.put("layout/activity_edit_pwd_0", R.layout.activity_edit_pwd);
            sKeys.put("layout/activity_edit_signature_0", R.layout.activity_edit_signature);
            sKeys.put("layout/activity_permissions_list_0", R.layout.activity_permissions_list);
            sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
            sKeys.put("layout/activity_setting_push_0", R.layout.activity_setting_push);
            sKeys.put("layout/activity_update_apk_0", R.layout.activity_update_apk);
            sKeys.put("layout/activity_user_info_0", R.layout.activity_user_info);
            sKeys.put("layout/activity_user_safe_0", R.layout.activity_user_safe);
            sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
            sKeys.put("layout/layout_mine_header_0", R.layout.layout_mine_header);
            sKeys.put("layout/layout_mine_headers_0", R.layout.layout_mine_headers);
            sKeys.put("layout/mine_info_0", R.layout.mine_info);
        }
    }
}
