/*
 * Creates or edits a friend tag. An empty "id" extra means a new tag: the delete button is hidden
 * and no members are loaded. With an id, the current members are fetched through TagData. Member
 * changes are not sent right away; they collect in addIds and delIds, and save sends the name plus
 * those lists, with addTag taking only addIds. Every server call ends in FinishCallback, which
 * returns RESULT_OK and closes on success.
 */
package cn.zenribex.mkm.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.listener.SelectFriendesListener;
import cn.zenribex.im.model.FriendModel;
import cn.zenribex.im.model.FriendShipModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;
import cn.zenribex.mkm.common.widget.dialog.SelectFriendesDialog;
import cn.zenribex.mkm.common.widget.listener.TagEditListener;
import cn.zenribex.mkm.model.datasources.TagData;
import cn.zenribex.mkm.model.httpresult.BaseJson;
import cn.zenribex.mkm.ui.adapter.TagFriendAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 新建或编辑好友标签：标签名与成员；编辑时 "id" / "tag_name" 给出原标签
 */
public class TagEdit extends BaseActivity implements TagEditListener {

    private EditText etTagName;
    private TextView tvDel;
    private TagFriendAdapter adapter;
    private final List<FriendModel> members = new ArrayList<>();
    /**
     * Pending member changes for the next save: ids added in this session, and ids removed from
     * the loaded list.
     */
    private final List<String> addIds = new ArrayList<>();
    private final List<String> delIds = new ArrayList<>();
    private LoadingDialog loading;
    private String tagId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_edit);
        TemplateTitleBar ttbTag = findViewById(R.id.ttb_tag);
        etTagName = findViewById(R.id.et_tag_name);
        tvDel = findViewById(R.id.tv_del);
        RecyclerView rvMembers = findViewById(R.id.rv_tag_members);
        loading = new LoadingDialog(this).setDialogCancelable(false).setMessage("请稍候...");

        // Members are shown in a grid of 5 columns.
        rvMembers.setLayoutManager(new GridLayoutManager(this, 5));
        adapter = new TagFriendAdapter(this, members);
        adapter.setOnEditTagListener(this);
        rvMembers.setAdapter(adapter);

        // Whether this is empty decides create versus edit here and again in save().
        tagId = getIntent().getStringExtra("id");
        etTagName.setText(getIntent().getStringExtra("tag_name"));
        ttbTag.setTextButtonListener(v -> save());
        if (TextUtils.isEmpty(tagId)) {
            tvDel.setVisibility(View.GONE);
        } else {
            tvDel.setOnClickListener(v -> delTag());
            loadMembers();
        }
    }

    private void loadMembers() {
        TagData.getInstance().getTag(tagId, new Callback.CommonCallback<BaseJson<List<FriendModel>>>() {
            @Override
            public void onSuccess(BaseJson<List<FriendModel>> result) {
                if (result != null && result.getData() != null && result.getData().getResult() != null) {
                    // Replaces the list rather than appending, so a repeated load does not
                    // duplicate members.
                    members.clear();
                    members.addAll(result.getData().getResult());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast(getApplicationContext(), getString(R.string.operate_fail));
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 加人：从好友里选
     */
    @Override
    public void onClickAddTag() {
        SelectFriendesDialog dialog = new SelectFriendesDialog();
        dialog.setOnSelectFriendesListener(new SelectFriendesListener() {
            @Override
            public void onSelectFriendesListener(List<FriendShipModel> list) {
                for (FriendShipModel friend : list) {
                    FriendModel model = new FriendModel(friend);
                    // Skips friends already in the list, so picking an existing member adds no
                    // duplicate entry or id.
                    if (!containsMember(model.getFriend_id())) {
                        members.add(model);
                        addIds.add(model.getFriend_id());
                        // Re-adding someone removed earlier cancels the pending delete: delete Y
                        // gives delIds [Y], then adding Y gives delIds [] and addIds [Y].
                        delIds.remove(model.getFriend_id());
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSelectGroupListener(String groupID, String groupName) {
            }
        });
        // Uses the platform fragment manager.
        dialog.show(getFragmentManager(), "select_friend");
    }

    /**
     * 减人：显示或收起每人的删除按钮
     */
    @Override
    public void onClickDelTag() {
        for (FriendModel model : members) {
            // Each member's flag is flipped on its own, so every item switches its delete state
            // together.
            model.setIs_del(!model.is_del());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClickDelItem(RecyclerView.ViewHolder holder, int position) {
        // The id is read before removeItem, which changes the positions.
        String friendId = members.get(position).getFriend_id();
        // Someone added and removed in the same session only leaves addIds: after add X and delete
        // X, both lists are empty and the server never sees X.
        if (addIds.contains(friendId)) {
            addIds.remove(friendId);
        } else {
            delIds.add(friendId);
        }
        adapter.removeItem(position);
    }

    private boolean containsMember(String friendId) {
        for (FriendModel model : members) {
            // A null id never matches.
            if (friendId != null && friendId.equals(model.getFriend_id())) {
                return true;
            }
        }
        return false;
    }

    private void save() {
        String tagName = etTagName.getText().toString().trim();
        if (TextUtils.isEmpty(tagName)) {
            ToastUtils.showToast(getApplicationContext(), getString(R.string.tag_name_empty));
            return;
        }
        // Dismissed in FinishCallback.onFinished, whatever the outcome.
        loading.show();
        if (TextUtils.isEmpty(tagId)) {
            // A new tag has no server members to remove, so only addIds is sent.
            TagData.getInstance().addTag(tagName, addIds, new FinishCallback());
        } else {
            TagData.getInstance().editTag(tagId, tagName, addIds, delIds, new FinishCallback());
        }
    }

    private void delTag() {
        loading.show();
        TagData.getInstance().delTag(tagId, new FinishCallback());
    }

    /**
     * 保存或删除成功后返回标签列表，由列表重新加载
     */
    private class FinishCallback implements Callback.CommonCallback<BaseJson<Object>> {
        @Override
        public void onSuccess(BaseJson<Object> result) {
            // data_code 1 means success; any other code with data shows the server's message and
            // keeps the screen open.
            if (result != null && result.getData() != null && result.getData().getData_code() == 1) {
                setResult(RESULT_OK);
                finish();
            } else if (result != null && result.getData() != null) {
                ToastUtils.showToast(getApplicationContext(), result.getData().getData_code_msg());
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            ToastUtils.showToast(getApplicationContext(), getString(R.string.operate_fail));
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
            // Runs after success, error and cancel alike, so the dialog never stays stuck open.
            loading.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        loading.dismiss();
        super.onDestroy();
    }
}
