/*
 * Shows the phone's address book as a list sorted by pinyin, with a letter index for jumping to a
 * section. onCreate starts ContacterSyncService and first draws whatever ContactData already
 * stores through readContactsFromDbAndShow. That method maps each PhoneContact to a
 * FriendManagerModel and passes the rows through refacingData to be keyed and sorted. When nothing
 * is stored, or this member's NeedReloadContacts record is missing or flagged,
 * ReadContactsAsyncTask reads the device contacts, saves them and hands them to
 * ContactData.ContrastContacts, and the list is redrawn from the store when that callback
 * finishes. The contacts field is shared: every redraw replaces it, and the background task
 * overwrites it as well.
 */
package cn.zenribex.mkm.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.mkm.common.util.Util;
import cn.zenribex.mkm.common.widget.LetterIndex;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;
import cn.zenribex.mkm.model.FriendManagerModel;
import cn.zenribex.mkm.model.FriendshipInfo;
import cn.zenribex.mkm.model.NeedReloadContacts;
import cn.zenribex.mkm.model.PhoneContact;
import cn.zenribex.mkm.model.datasources.ContactData;
import cn.zenribex.mkm.model.datasources.MemberData;
import cn.zenribex.mkm.model.httpresult.BaseJson;
import cn.zenribex.mkm.service.ContacterSyncService;
import cn.zenribex.mkm.ui.adapter.PhoneContactAdapter;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.xutils.common.Callback;

public class PhoneContactActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TemplateTitleBar         titleBar;
    @BindView(R.id.rv_phone_contact)
    RecyclerView             rvPhoneContact;
    @BindView(R.id.letterIndex_main)
    LetterIndex              letterIndexMain;
    @BindView(R.id.rv_contact_main)
    RelativeLayout           rvContactMain;
    /**
     * Loading dialog used by both the store read and the device read; readContactsFromDbAndShow
     * shows and dismisses it.
     */
    Dialog                   dialogUtil;
    /**
     * Holds the stored list after each redraw and the device list after the background read;
     * onCreate and onPostExecute test its size.
     */
    private List<PhoneContact>      contacts = new ArrayList<>();
    private PhoneContactAdapter     adapter;
    /**
     * Rows given to the adapter; each redraw builds a new list together with a new adapter.
     */
    private List<FriendManagerModel> friendManagerModels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_contact);
        ButterKnife.bind(this);
        // Must be created before readContactsFromDbAndShow runs below, since that method shows and
        // dismisses it.
        dialogUtil = new LoadingDialog(PhoneContactActivity.this).setMessage("正在获取联系人数据，请稍候...");
        Intent i = new Intent(getApplicationContext(), ContacterSyncService.class);
        //启动服务
        startService(i);
        // Draws the stored contacts first, so the screen has content and contacts holds the stored
        // list for the check that follows.
        readContactsFromDbAndShow();
        NeedReloadContacts n = ContactData.getInstance().getContactById(MemberModel.getInstance().getMember_id());
        // Reloads from the device when the store is empty, when no reload record exists for the
        // current member, or when the record asks for a reload; otherwise the stored list stands.
        if (contacts == null || contacts.size() == 0 || n == null || n.getNeed_reload()) {
            dialogUtil.show();
            new ReadContactsAsyncTask().execute("");
        }
    }

    /** 读取数据库联系人数据并显示 */
    private void readContactsFromDbAndShow() {
        dialogUtil.show();
        contacts = ContactData.getInstance().getContrast();
        friendManagerModels = new ArrayList<>();
        List<FriendManagerModel> listItems = new ArrayList<>();
        for (PhoneContact phoneContact : contacts) {
            FriendManagerModel friendManagerModel = new FriendManagerModel();
            // A contact with no member model or an empty member id becomes type 1 and keeps its
            // own name, number and photo. Any other contact becomes type 2 if FriendshipInfo knows
            // its username as a friend and type 3 if not, and it takes the member's nickname and
            // avatar.
            if (phoneContact.getMemberModel() == null || TextUtils.isEmpty(phoneContact.getMember_id())) {
                friendManagerModel.setType(1);
                friendManagerModel.setName(phoneContact.getUser_name());
                friendManagerModel.setDesc(phoneContact.getMobile());
                friendManagerModel.setAvatar(phoneContact.getPhoto_url());
                listItems.add(friendManagerModel);
            }
            else {
                if (FriendshipInfo.getInstance().isFriend(phoneContact.getMemberModel().getMember_username())) friendManagerModel.setType(2);
                else friendManagerModel.setType(3);
                friendManagerModel.setName(phoneContact.getMemberModel().getMember_nickname());
                friendManagerModel.setDesc(phoneContact.getMobile());
                friendManagerModel.setAvatar(phoneContact.getMemberModel().getAvatar());
                friendManagerModel.setMember_id(phoneContact.getMember_id());
                friendManagerModel.setMember_username(phoneContact.getMemberModel().getMember_username());
                listItems.add(friendManagerModel);
            }
        }
        friendManagerModels.addAll(refacingData(listItems));
        // A new layout manager and adapter are set on every call, so a redraw after the background
        // read replaces the previous adapter rather than updating it.
        LinearLayoutManager layouManager = new LinearLayoutManager(this);
        rvPhoneContact.setLayoutManager(layouManager);
        adapter = new PhoneContactAdapter(this, friendManagerModels);
        rvPhoneContact.setAdapter(adapter);
        letterIndexMain.setOnLetterClickedListener(new LetterIndex.OnLetterClickedListener() {
            @Override
            public void onLetterClicked(String letter) {
                // The adapter maps the first character of the tapped letter to a row position, and
                // the list scrolls to that row.
                int position = adapter.getPositionForSection(letter.charAt(0));
                rvPhoneContact.scrollToPosition(position);
            }
        });
        dialogUtil.dismiss();
    }

    /** 处理数据，添加首字母与格式化，排序 */
    private List<FriendManagerModel> refacingData(List<FriendManagerModel> listItems) {
        // Each model gets a section letter and a sort key taken from the first character of its
        // name, and the models are then sorted by that key.
        List<FriendManagerModel> friendManagerModels = new ArrayList<>();
        for (FriendManagerModel model : listItems) {
            String name = model.getName().trim();
            String first;
            String pinyin;
            String letter = "#";
            // A blank name leaves first empty, which drops through to the '#' branch.
            if (!TextUtils.isEmpty(name)) first = name.substring(0, 1);
            else first = "";
            pinyin = first;
            // A first character in the common CJK ideograph range sorts by its toneless pinyin,
            // and its section letter is the upper-cased first pinyin letter. For example, a name
            // starting with 张 gets the key "zhang" and the letter "Z".
            if (first.matches("^[\u4e00-\u9fa5]+")) {
                try {
                    pinyin = PinyinHelper.convertToPinyinString(first, "", PinyinFormat.WITHOUT_TONE);
                } catch (PinyinException e) {
                    pinyin = "";
                    e.printStackTrace();
                }
                letter = pinyin.substring(0, 1).toUpperCase();
            } else if (first.matches("^[a-zA-Z]+")) letter = first.substring(0, 1).toUpperCase();
            else {
                // Any other first character, such as a digit, keeps the letter '#' and gets the
                // key '#' plus the whole name. For example, "123" gets the key "#123".
                pinyin = "#" + name;
            }
            model.setFirstLetter(letter);
            model.setPinyin(pinyin);
            friendManagerModels.add(model);
        }

        // Lowercased keys are compared with String.compareTo, so all '#' keys sort before the a–z
        // keys. The sort is stable, so models with the same key (for example two names sharing a
        // first character) keep their input order.
        Collections.sort(friendManagerModels, new Comparator<FriendManagerModel>() {
            @Override
            public int compare(FriendManagerModel o1, FriendManagerModel o2) {
                String p1 = o1.getPinyin().toLowerCase();
                String p2 = o2.getPinyin().toLowerCase();
                return p1.compareTo(p2);
            }
        });
        return friendManagerModels;
    }


    /** 异步读取通信录 */
    class ReadContactsAsyncTask extends AsyncTask<String, Integer, String> {
        /**
         * Runs the device read off the main thread. The dialog is shown in onPreExecute and closed
         * either by the redraw in onFinished or, when nothing was read, in onPostExecute.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialogUtil.show();
        }
        @Override
        protected String doInBackground(String... params) {
            // 异步读取手机通讯录
            contacts = Util.getContacts(PhoneContactActivity.this);
            if (contacts != null && contacts.size() > 0) {
                // Saved before the member lookup, so the redraw in onFinished, which reads from
                // ContactData, includes these contacts even when the lookup returns nothing.
                ContactData.getInstance().saveContacts(contacts);
                System.currentTimeMillis();
                // The member lookup reports back through a callback; the list is rebuilt in
                // onFinished, with the members bound only when onSuccess stored a result.
                ContactData.getInstance().ContrastContacts(contacts, new Callback.CommonCallback<BaseJson<List<MemberModel>>> (){
                    // Carries the lookup result from onSuccess to onFinished; it stays null after
                    // an error or a cancel.
                    List<MemberModel> memberModels;
                    @Override
                    public void onSuccess(BaseJson<List<MemberModel>> result) {
                        // Assumes a non-null data object in the result; its result list may still
                        // be null, which skips binding the members.
                        List<MemberModel> results = result.getData().getResult();
                        memberModels = results;
                    }
                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                    }
                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                    }
                    @Override
                    public void onFinished() {
                        // Members are saved and bound before the redraw, so
                        // readContactsFromDbAndShow already sees the binding; refreshContact runs
                        // only in this branch.
                        if (memberModels != null) {
                            MemberData.getInstance().saveMemberModel(memberModels);
                            ContactData.getInstance().bindMembers(memberModels);
                            readContactsFromDbAndShow();
                            ContactData.getInstance().refreshContact();
                        } else {
                            readContactsFromDbAndShow();
                        }
                    }
                });
            }
            // The result is always null; onPostExecute ignores it.
            return null;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.d("完毕", "处理完毕");
            // When contacts were read, closing the dialog is left to the redraw in onFinished;
            // only an empty device read closes it here.
            if (contacts == null || contacts.size() == 0) dialogUtil.dismiss();
        }
    }
}
