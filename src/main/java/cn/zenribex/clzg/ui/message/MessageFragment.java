/*
 * Shows the message tab: four counter rows whose badge numbers are read from ShareClzgPreferences,
 * a short conversation list filled by MessageListPresenter, and a blacklist label that appears
 * when the presenter reports blocked entries. The presenter is built in onCreate with this
 * fragment as its view and answers through the MessageListView callbacks. refresh asks it for the
 * old message list and reloads the counters. The binding is inflated once and kept, so initView
 * and the LoginFragment placement run only on the first onCreateView. Tapping a counter row clears
 * its stored count, then opens the matching list screen with the count cached here.
 */
package cn.zenribex.clzg.ui.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.adapter.MessageListShortAdapter;
import cn.zenribex.clzg.databinding.ActivityClzgMessageBinding;
import cn.zenribex.clzg.model.SharotMessageModel;
import cn.zenribex.clzg.presenter.message.MessageListContract;
import cn.zenribex.clzg.presenter.message.MessageListPresenter;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.SendMessageUtils;
import cn.zenribex.clzg.utils.SingleClick;
import cn.zenribex.common.fragment.BaseFragment;
import cn.zenribex.common.utils.DividerItemDecoration;
import cn.zenribex.im.model.MemberModel;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

public class MessageFragment extends BaseFragment implements View.OnClickListener, MessageListContract.MessageListView {

    /**
     * Kept across view recreation; onCreateView hands back this same root, so the listeners and
     * adapter attached in initView stay in place.
     */
    private ActivityClzgMessageBinding mBinding;
    private LoginFragment mLoginFragment;
    private MessageListPresenter messageListPresenter;
    private MessageListShortAdapter adapter;
    /**
     * Cached counter values, read from preferences in onResume, refresh and
     * showOldMessageListView; onClick passes these cached numbers on, not fresh preference reads.
     */
    private int followCount;
    private int zanAndCommentCount;
    private int noticeCount;
    private int namingCount;
    /**
     * Set to "zan" or "naming" in onClick right before it is passed to CommentNewsListActiivty.
     */
    private String type;


    /**
     * The argument bundle is empty; nothing in this fragment reads arguments.
     */
    public static MessageFragment newInstance() {
        Bundle args = new Bundle();
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the host never calls onCreateOptionsMenu for this fragment, so the message
        // menu would not be inflated.
        setHasOptionsMenu(true);
        // Created before any view exists, so by the time onResume calls refresh the presenter null
        // check in refresh passes.
        messageListPresenter = new MessageListPresenter(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // On a later onCreateView the stored binding is reused, so initView and showLoginUI are
        // not repeated and no duplicate listeners or login fragments are added.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.activity_clzg_message, container, false);
            initView();
            showLoginUI();
        }


        return mBinding.getRoot();
    }



    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.message, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        if (id == R.id.main_menu_scan) {

        }

        return super.onOptionsItemSelected(item);
    }



    @Override
    public void onResume() {
        super.onResume();

        followCount = ShareClzgPreferences.getFollowNewsCount();
        zanAndCommentCount = ShareClzgPreferences.getZanAndCommentCount();
        noticeCount = ShareClzgPreferences.getNoticeNewsCount();
        namingCount = ShareClzgPreferences.getNamingNewsCount();

        mBinding.vFollow.setNumber(followCount);
        mBinding.vFavorAndComment.setNumber(zanAndCommentCount);
        mBinding.vNotice.setNumber(noticeCount);
        mBinding.vPrivate.setNumber(namingCount);

        // Reads the same four counters again and requests the conversation list. The list rows
        // change only when the presenter calls showOldMessageListView.
        refresh();


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // refresh touches mBinding, and setUserVisibleHint can arrive before onCreateView.
        // Requiring isResumed means it refreshes only once the view exists and the fragment is
        // active.
        if(isVisibleToUser && isResumed()){
            refresh();
        }
    }

    private void initView() {
        mBinding.vFollow.getRoot().setOnClickListener(this);
        mBinding.vFavorAndComment.getRoot().setOnClickListener(this);
        mBinding.vNotice.getRoot().setOnClickListener(this);
        mBinding.vPrivate.getRoot().setOnClickListener(this);

        mBinding.vFollow.setName("关注");
        // Starts with no data; rows appear when showOldMessageListView calls setData.
        adapter = new MessageListShortAdapter(getContext(), null);
        mBinding.wvShortList.setNestedScrollingEnabled(false);
        mBinding.wvShortList.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.wvShortList.addItemDecoration(new DividerItemDecoration(1,
                getResources().getColor(R.color.post_list_line)));
        mBinding.wvShortList.setHasFixedSize(true);
        mBinding.wvShortList.setAdapter(adapter);
        mBinding.wvShortList.setOnItemClickListener(((parent, position, id) -> {
            // The unread count is zeroed on the local item and the row redrawn before the event is
            // recorded and the chat opens. The chat gets the profile identifier, user name, face
            // URL and an auth icon derived from identification status and type.
            SharotMessageModel item = adapter.getItem(position);
            item.setUnreadNum(0);
            adapter.notifyItemChanged(position);
            Map<String, Object> params = CountlyConstants.getDummyMap();
            params.put("im_userid", item.getUserId());
            CountlyConstants.recordEvent("clzg_notice_sms_item_click", params,1);

            SendMessageUtils.startChatActivity(getContext(),
                    item.getProfile().getIdentifier(), item.getUserName(),
                    adapter.getItem(position).getFaceUrl() ,MemberModel.getAuthIcon(item.getIdentification_status(),item.getIdentification_type()));
        }));

        // Records the event, then offers the delete dialog; returning true consumes the long press
        // so no item click follows it.
        mBinding.wvShortList.setOnItemLongClickListener(((parent, position, id) -> {
            Map<String, Object> params = CountlyConstants.getDummyMap();
            params.put("im_userid", adapter.getItem(position).getUserId());
            CountlyConstants.recordEvent("clzg_notice_sms_item_delete_click", params,1);
            setDeleteC(adapter.getItem(position).getUserId(), position);
            return true;
        }));


    }

    private void showLoginUI() {
        // Reuses a LoginFragment already registered under the "login" tag, for example one
        // restored by the child manager, so a second instance is not stacked into cl_content.
        // commitAllowingStateLoss lets the replace run even after state has been saved.
        mLoginFragment = (LoginFragment) getChildFragmentManager().findFragmentByTag("login");
        if (mLoginFragment == null) {
            mLoginFragment = LoginFragment.newInstance();
        }
        getChildFragmentManager().beginTransaction()
                .replace(R.id.cl_content, mLoginFragment, "login").commitAllowingStateLoss();


    }

    /**
     * Does nothing until the presenter exists; the views are updated with whatever the preferences
     * hold at call time.
     */
    public void refresh() {
        if(messageListPresenter != null){
            messageListPresenter.getOldMessageList();

            followCount = ShareClzgPreferences.getFollowNewsCount();
            zanAndCommentCount = ShareClzgPreferences.getZanAndCommentCount();
            noticeCount = ShareClzgPreferences.getNoticeNewsCount();
            namingCount = ShareClzgPreferences.getNamingNewsCount();

            mBinding.vFollow.setNumber(followCount);
            mBinding.vFavorAndComment.setNumber(zanAndCommentCount);
            mBinding.vNotice.setNumber(noticeCount);
            mBinding.vPrivate.setNumber(namingCount);
        }

    }



    @Override
    public void showProgress(boolean isShow) {

    }

    @Override
    public void showOldMessageListView(List<SharotMessageModel> dataLists) {

        followCount = ShareClzgPreferences.getFollowNewsCount();
        zanAndCommentCount = ShareClzgPreferences.getZanAndCommentCount();
        noticeCount = ShareClzgPreferences.getNoticeNewsCount();

        // The data is applied only while attached to an activity and after initView has made the
        // adapter; a callback arriving after detach is dropped.
        if(getActivity() != null && adapter != null) {
            adapter.setData(dataLists);
        }
    }

    @Override
    public void showNewMessageListView() {

    }

    @Override
    public void showErrorView(String error) {

    }

    @Override
    public void deleteConversationOK(int position) {
        adapter.remove(position);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void showBlackCount(List<SharotMessageModel> dataLists) {
        // A null or empty list hides the label. With 3 entries the label ends in "(3)", and a tap
        // serializes the same list to JSON with Gson for BlackListActivity.
        if (dataLists != null && dataLists.size() > 0) {
            mBinding.tvBackList.setVisibility(View.VISIBLE);

            mBinding.tvBackList.setText("黑名单(" + dataLists.size() + ")");
            mBinding.tvBackList.setOnClickListener(v -> {
                Gson gson = new Gson();

                startActivity(BlackListActivity.newInstance(getActivity(), gson.toJson(dataLists)));
            });
        } else {
            mBinding.tvBackList.setVisibility(View.GONE);
        }
    }

    /**
     * Each branch records its event and clears the stored count in preferences. The next screen
     * still receives the cached count from before the clear, so it can tell how many items were
     * new.
     */
    @SingleClick
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.v_follow) {
            CountlyConstants.recordEvent("clzg_notice_attention_click",
                    CountlyConstants.getBaseMap(),1);
            ShareClzgPreferences.cleanFollowNews();
            startActivity(FollowListActiivty.newInstance(getContext(), followCount));
        } else if (id == R.id.v_favor_and_comment) {
            CountlyConstants.recordEvent("clzg_notice_like_click",
                    CountlyConstants.getBaseMap(),1);
            ShareClzgPreferences.cleanZanAndCommentNews();
            type = "zan";
            startActivity(CommentNewsListActiivty.newInstance(getContext(), zanAndCommentCount, type, null));
        } else if (id == R.id.v_notice) {
            CountlyConstants.recordEvent("clzg_notice_inform_click",
                    CountlyConstants.getBaseMap(),1);
            ShareClzgPreferences.cleanNoticeNews();
            startActivity(NoticeListActiivty.newInstance(getContext(), noticeCount));
        } else if (id == R.id.v_private) {
            CountlyConstants.recordEvent("clzg_notice_mention_click",
                    CountlyConstants.getBaseMap(),1);
            type = "naming";
            ShareClzgPreferences.cleanNamingNews();
            startActivity(CommentNewsListActiivty.newInstance(getContext(), namingCount, type, null));
        }

    }

    /**
     * Builds a one-item dialog; picking it asks the presenter to delete the conversation for that
     * user id. The position goes along with the request, and deleteConversationOK removes the
     * adapter row at the position it receives.
     */
    private void setDeleteC(String delModel, int position) {
        String[] items = {

                "删除",

        };
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(items, (dialog, which) ->
                messageListPresenter.deleteConversation(delModel, position));
        builder.create().show();

    }

}
