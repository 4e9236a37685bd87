/*
 * Lets the user look up people by typing a key. Once the text is longer than two characters, local
 * phone contacts are matched by mobile number (for a digit-only key) or by user name, any stored
 * member record is attached, and the matches fill a RecyclerView. Pressing Enter or tapping the
 * "search" row sends the key to the remote friend search instead. A single remote hit opens a
 * friend or stranger page, while other results replace the list. The list contactsInfos is shared
 * by reference with SearchAdapter, so every change to it is followed by notifyDataSetChanged, and
 * is_searching allows one remote request in flight at a time.
 */
package cn.zenribex.mkm.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.common.util.Util;
import cn.zenribex.mkm.model.FriendshipInfo;
import cn.zenribex.mkm.model.PhoneContact;
import cn.zenribex.mkm.model.datasources.ContactData;
import cn.zenribex.mkm.model.datasources.FriendData;
import cn.zenribex.mkm.model.datasources.MemberData;
import cn.zenribex.mkm.model.httpresult.BaseJson;
import cn.zenribex.mkm.ui.adapter.SearchAdapter;
import cn.zenribex.mkm.ui.im.friend.FriendActivity;
import cn.zenribex.mkm.ui.im.friend.StrangerActivity;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

public class SearchFriendActivity extends BaseActivity {

    private static final String TAG = "查询";
    @BindView(R.id.et_searchkey)
    EditText etSearchkey;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_noResult)
    TextView tvNoResult;
    @BindView(R.id.tv_searchkey)
    TextView tvSearchkey;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.ll_saerch_result)
    LinearLayout llSaerchResult;
    @BindView(R.id.ll_search_key)
    LinearLayout llSearchKey;
    @BindView(R.id.ib_search_clear)
    ImageView ibSearchClear;
    /**
     * Backing list handed to SearchAdapter in bindView; it is cleared and refilled in place, never
     * replaced, so the adapter keeps reading the same instance.
     */
    List<PhoneContact> contactsInfos = new ArrayList<>();
    SearchAdapter searchAdapter;
    String searchKey = "";
    /**
     * Set while a remote search is pending and reset in onFinished, so repeated Enter presses or
     * taps are ignored until the reply arrives.
     */
    private boolean is_searching = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addnew);
        ButterKnife.bind(this);
        // Must run before the text watcher is added, since the watcher calls
        // searchAdapter.notifyDataSetChanged.
        bindView();
        etSearchkey.requestFocus();
        etSearchkey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                searchKey = etSearchkey.getText().toString();
                // Local search starts at three characters; with "ab" the else branch empties the
                // list and hides the search row.
                if (searchKey.length() > 2) {
                    llSearchKey.setVisibility(View.VISIBLE);
                    // For key "abc" the text is "搜索 : abc", 8 characters long: indexes 0 to 4 ("搜索
                    // :") turn gray and 4 to 8 (the space and "abc") take base_color.
                    String showText = "搜索 : " + searchKey;
                    SpannableStringBuilder style = new SpannableStringBuilder(showText);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.GRAY);
                    ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.base_color));
                    style.setSpan(colorSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    style.setSpan(colorSpan1, 4, showText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvSearchkey.setText(style);
                    // Old matches are dropped before the new lookup, so results from different
                    // keys never mix.
                    contactsInfos.clear();
                    List<PhoneContact> phoneContacts;
                    // A digit-only key is treated as a phone number, anything else as a name.
                    if (Util.isNumeric(searchKey)) {
                        phoneContacts = ContactData.getInstance().searchByMobile(searchKey);
                    } else {
                        phoneContacts = ContactData.getInstance().searchByUserName(searchKey);
                    }
                    // When the lookup returns null or nothing, the list stays empty but the
                    // adapter is still notified below, so stale rows disappear.
                    if (phoneContacts != null && phoneContacts.size() > 0)
                        for (PhoneContact contact : phoneContacts) {
                            // Contacts without a member id skip the lookup and keep whatever
                            // member record they already hold.
                            if (!TextUtils.isEmpty(contact.getMember_id())) {
                                contact.setMemberModel(MemberData.getInstance().getMemberById(contact.getMember_id()));
                            }
                            // Tags the contact with 2 when a member record is attached and with 3
                            // otherwise.
                            if (contact.getMemberModel() != null) {
                                contact.setType(2);
                            } else {
                                contact.setType(3);
                            }
                            contactsInfos.add(contact);
                        }
                    searchAdapter.notifyDataSetChanged();
                } else {
                    contactsInfos.clear();
                    searchAdapter.notifyDataSetChanged();
                    llSearchKey.setVisibility(View.GONE);
                }
            }
        });

        etSearchkey.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-up is handled, so one Enter press starts one search instead of one on
                // down and another on up; other actions return false and pass on.
                if (event.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:
                        // The list is cleared before the empty check, so Enter on an empty box
                        // still blanks the results.
                        contactsInfos.clear();
                        searchAdapter.notifyDataSetChanged();
                        String key = etSearchkey.getText().toString();
                        if (key.equals("")) {
                            return true;
                        }
                        searchKey(key);
                        return true;
                    default:
                        break;
                }
                return false;
            }
        });
    }


    private void bindView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvSearch.setLayoutManager(manager);
        searchAdapter = new SearchAdapter(this, contactsInfos);
        rvSearch.setAdapter(searchAdapter);
    }

    /**
     * Sends the key to the remote friend search; a call made while an earlier one is pending
     * returns at once and its key is dropped.
     */
    private void searchKey(String key) {
        if (is_searching) {
            return;
        }
        is_searching = true;
        FriendData.getInstance().searchFriends(key, new Callback.CommonCallback<BaseJson<List<MemberModel>>>() {
            // Holds the reply between onSuccess and onFinished; it stays null after an error, so
            // onFinished then does nothing more.
            List<MemberModel> memberModels;

            @Override
            public void onSuccess(BaseJson<List<MemberModel>> result) {
                memberModels = result.getData().getResult();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Shows only a toast; the flag is reset in onFinished, which the callback runs
                // after success and error alike.
                ToastUtils.showToast(SearchFriendActivity.this, "未查找到该用户!");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Reset first, so a later search can start even when the method returns early
                // below.
                is_searching = false;
                if (memberModels == null) {
                    return;
                }
                // Exactly one match goes straight to a profile page: FriendActivity when that
                // username is already a friend, StrangerActivity otherwise.
                if (memberModels.size() == 1) {
                    MemberModel model = memberModels.get(0);
                    if (FriendshipInfo.getInstance().isFriend(model.getMember_username())) {
                        FriendActivity.newInstance(SearchFriendActivity.this, model.getMember_username());
                    } else {
                        StrangerActivity.newInstance(SearchFriendActivity.this, model.getMember_username());
                    }
                } else {
                    // Zero or several matches replace the list, which ends up empty for zero. Each
                    // member becomes a PhoneContact carrying the member record, with the nickname
                    // as user name, plus the id and mobile.
                    contactsInfos.clear();
                    for (MemberModel memberModel : memberModels) {
                        PhoneContact info = new PhoneContact();
                        info.setMemberModel(memberModel);
                        info.setUser_name(memberModel.getMember_nickname());
                        info.setMember_id(memberModel.getMember_id());
                        info.setMobile(memberModel.getMember_mobile());
                        contactsInfos.add(info);
                    }
                    searchAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Tapping the search row runs the remote search exactly as Enter does. Cancel hides the
     * keyboard and closes the screen. The clear icon empties the box, which fires afterTextChanged
     * and so clears the list and hides the search row.
     */
    @OnClick({R.id.ib_search_clear, R.id.ll_search_key, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_search_key:
                contactsInfos.clear();
                searchAdapter.notifyDataSetChanged();
                String key = etSearchkey.getText().toString();
                if (key.equals("")) {
                    return;
                }
                searchKey(key);
                break;
            case R.id.tv_cancel:
                hideKeyBord();
                finish();
                break;
            case R.id.ib_search_clear:
                etSearchkey.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Hides the soft keyboard from the focused view's window; with no focused view or no window
     * token it returns without hiding anything.
     */
    private void hideKeyBord() {
        InputMethodManager manager =
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        if (manager.isActive()) {
            if (getCurrentFocus() == null || getCurrentFocus()
                    .getWindowToken() == null) {
                return;
            }
            manager.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
