/*
 * Lists pending friend requests and keeps the list in step with decisions made on the request
 * detail screen. onCreate shows a loading dialog, connects the RecyclerView to an adapter over
 * friendFutures, and asks FriendshipManagerPresenter for the requests. The presenter answers
 * through onGetFriendshipMessage, which replaces the list contents and hides the dialog. When
 * FriendShipActivity returns from a launch with request code 120, onActivityResult removes the
 * matching entry for a refusal or deletion. The presenter is stopped when the activity is
 * destroyed.
 */
package cn.zenribex.mkm.ui.im.friend;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;
import cn.zenribex.mkm.model.FriendFuture;
import cn.zenribex.mkm.ui.SearchFriend;
import cn.zenribex.mkm.ui.SearchFriendActivity;
import cn.zenribex.mkm.ui.adapter.FriendManageAdapter;
import cn.zenribex.mkm.ui.manager.FriendshipMessageView;
import cn.zenribex.mkm.ui.presenter.FriendshipManagerPresenter;

import java.util.ArrayList;
import java.util.List;

public class FriendShipListActivity extends BaseActivity implements FriendshipMessageView {

  @BindView(R.id.titleBar)
  TemplateTitleBar titleBar;
  @BindView(R.id.rv_friendship)
  RecyclerView rvFriendship;
  @BindView(R.id.ll_search)
  LinearLayout llSearch;
  private Dialog loading;
  private FriendshipManagerPresenter presenter;
  private List<FriendFuture> friendFutures;
  private FriendManageAdapter adapter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_friendship_manage_message);
    ButterKnife.bind(this);
    // The dialog stays up until the first onGetFriendshipMessage call dismisses it.
    loading = new LoadingDialog(this).setMessage("数据获取中...");
    loading.show();
    friendFutures = new ArrayList<>();
    titleBar.setTextButtonListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        Intent intent = new Intent(FriendShipListActivity.this, SearchFriend.class);
        startActivity(intent);
      }
    });

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

    rvFriendship.setLayoutManager(linearLayoutManager);
    // The adapter holds friendFutures itself, so later code changes this list in place and
    // notifies the adapter rather than replacing the list.
    adapter = new FriendManageAdapter(this, friendFutures);
    rvFriendship.setAdapter(adapter);

    presenter = new FriendshipManagerPresenter(this);
    presenter.getFriendshipMessage();
  }

  @Override protected void onDestroy() {
    presenter.stop();
    super.onDestroy();
  }

  @Override public void onGetFriendshipMessage(List<FriendFuture> futures) {
    loading.dismiss();
    friendFutures.clear();
    // Refilling in place keeps the adapter's reference valid; an empty result simply leaves the
    // list empty.
    friendFutures.addAll(futures);
    adapter.notifyDataSetChanged();
  }

  @OnClick(R.id.ll_search) public void onClick() {
    Intent intent=new Intent(this, SearchFriendActivity.class);
    startActivity(intent);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // 120 matches the code FriendShipActivity.newInstance uses when it is called from this
    // activity.
    if (requestCode==120 && resultCode==RESULT_OK){
      if (data!=null){
        try {
          String identify = data.getStringExtra(FriendShipActivity.IM_ID);
          if (friendFutures!=null && friendFutures.size()>0){
            for(FriendFuture item : friendFutures){
              // Entries are matched by member username against the returned IM identifier. ACCEPT
              // matches but removes nothing, so that entry stays and the list is only redrawn.
              if (item.getMemberModel().getMember_username().equals(identify)){
                if (data.getStringExtra("OPER").equals("REFUSE")){
                    friendFutures.remove(item);
                }
                if (data.getStringExtra("OPER").equals("DEL")){
                  friendFutures.remove(item);
                }
                adapter.notifyDataSetChanged();
              }
            }
          }
        }catch (Exception e){
          e.printStackTrace();
        }


      }
    }
  }
}
