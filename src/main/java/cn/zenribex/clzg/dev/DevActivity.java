/*
 * Shows a list of MainPostModel items, passed in through the launching Intent, as a stack of
 * swipeable cards. newIntent stores the list under the "data" extra, and initView reads it back.
 * initView gives the same list to DevListAdapter and to the card swipe callback, then connects an
 * ItemTouchHelper to the CardLayoutManager. Swiping fades the top card and shows the like or
 * dislike icon of its DevListAdapter.MyViewHolder. A finished swipe removes position 0 from the
 * adapter, and tapping a card opens that post through its own openActivityByType.
 */
package cn.zenribex.clzg.dev;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.databinding.ActivityDevBinding;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.widget.WrapperRecyclerView;

import java.io.Serializable;
import java.util.List;

import me.yuqirong.cardswipelayout.CardItemTouchHelperCallback;
import me.yuqirong.cardswipelayout.CardLayoutManager;
import me.yuqirong.cardswipelayout.OnSwipeListener;

public class DevActivity extends BaseActivity {
    /**
     * The cast needs the list's runtime class to implement Serializable, as ArrayList does; any
     * other list throws ClassCastException before the Intent is returned.
     */
    public static Intent newIntent(Context context,List<MainPostModel> list) {
        Intent intent = new Intent(context, DevActivity.class);
        intent.putExtra("data", (Serializable) list);
        return intent;
    }

    private ActivityDevBinding mBinding;
    private DevListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be set before initView runs, because initView reads rvCollection and
        // the toolbar from the inflated layout.
        mBinding= DataBindingUtil.setContentView(this,R.layout.activity_dev);
        initView();
    }

    @Override
    protected void initView() {
        Toolbar toolbar= (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar()!= null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Reads back the list that newIntent stored under the same "data" key; starting the
        // activity without that extra gives null here.
        List<MainPostModel> list= (List<MainPostModel>) getIntent().getSerializableExtra("data");
        mAdapter=new DevListAdapter(this,list);
        mBinding.rvCollection.setItemAnimator(new DefaultItemAnimator());
        mBinding.rvCollection.setAdapter(mAdapter);
        // The callback gets the same list instance as the adapter, so both work on the same cards
        // as they are swiped away.
        CardItemTouchHelperCallback<MainPostModel> cardCallback=new CardItemTouchHelperCallback<MainPostModel>(mBinding.rvCollection.getAdapter(),list );
        cardCallback.setOnSwipedListener(new OnSwipeListener<MainPostModel>() {
            @Override
            public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {
                DevListAdapter.MyViewHolder myholder = (DevListAdapter.MyViewHolder) viewHolder;
                // Fades the card by up to 20 percent as the swipe grows; for a ratio of 0.5 the
                // alpha is 1 - 0.5 * 0.2 = 0.9.
                viewHolder.itemView.setAlpha(1 - Math.abs(ratio) * 0.2f);
                // 4 and 8 are the values of ItemTouchHelper.LEFT and RIGHT: a left swipe shows the
                // dislike icon and a right swipe shows the like icon, each made as opaque as the
                // swipe ratio.
                if (direction == 4){
                    myholder.dislikeImageView.setAlpha(Math.abs(ratio));
                }else if (direction == 8){
                    myholder.likeImageView.setAlpha(Math.abs(ratio));
                }else {
                    myholder.dislikeImageView.setAlpha(0f);
                    myholder.likeImageView.setAlpha(0f);
                }
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, MainPostModel deleteData,int direction) {
                // The swiped card is always the top one, so index 0 is removed rather than a
                // position looked up from deleteData.
                mAdapter.remove(0);
                DevListAdapter.MyViewHolder myholder = (DevListAdapter.MyViewHolder) viewHolder;
                // Resets the alpha values because this holder can be reused for a later card,
                // which would otherwise appear faded or with an icon still showing.
                viewHolder.itemView.setAlpha(1f);
                myholder.dislikeImageView.setAlpha(0f);
                myholder.likeImageView.setAlpha(0f);
            }

            @Override
            public void onSwipedClear() {

                // After every card has been swiped, the stack is redrawn from the adapter's
                // current data once 3000 ms have passed.
                mBinding.rvCollection.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mBinding.rvCollection.getAdapter().notifyDataSetChanged();
                    }
                }, 3000L);
            }
        });
        final ItemTouchHelper touchHelper = new ItemTouchHelper(cardCallback);
        // The layout manager gets the same helper that is attached below, and the helper is
        // attached only after this layout manager has been set on the list.
        CardLayoutManager cardLayoutManager = new CardLayoutManager(mBinding.rvCollection, touchHelper);
        mBinding.rvCollection.setLayoutManager(cardLayoutManager);
        touchHelper.attachToRecyclerView(mBinding.rvCollection);
        mBinding.rvCollection.setOnItemClickListener(new WrapperRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<?, RecyclerView.ViewHolder> adapter, int position, int viewType) {
                // The item is read through the adapter passed to the listener, so after cards are
                // removed, position refers to the adapter's current list.
                MainPostModel item = (MainPostModel) adapter.getItem(position);
                item.openActivityByType(DevActivity.this);
            }
        });
    }
}
