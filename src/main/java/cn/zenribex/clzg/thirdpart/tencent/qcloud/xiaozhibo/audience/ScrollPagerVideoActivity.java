/*
 * Full-screen activity that shows live-stream detail pages in a vertically swiped pager, one
 * audience fragment per LiveDetails entry. The data extra carries a numeric live id, which
 * initData passes with the member id to the presenter. The presenter answers through showDetail,
 * which builds the adapter and wires page selection, and later through ShowRecommend, which adds
 * fragments at the front or back when the user reaches either end. All pages share one TXVodPlayer
 * that the activity creates, exposes statically and releases in onDestroy.
 */
package cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.audience;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.LiveDetails;
import cn.zenribex.clzg.presenter.livechat.LiveDetailsPresenter;
import cn.zenribex.clzg.presenter.livechat.LiverDetailsContract;
import cn.zenribex.clzg.thirdpart.tencent.liteav.demo.lvb.liveroom.MLVBLiveRoom;
import cn.zenribex.clzg.widget.pagerlib.pager.DirectionalViewPager;
import cn.zenribex.common.activity.BaseNoSwipeActivity;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.recorder.utils.NotchScreenUtil;

import com.blankj.utilcode.util.RomUtils;
import com.tencent.rtmp.TXVodPlayer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ScrollPagerVideoActivity extends BaseNoSwipeActivity implements LiverDetailsContract.ILiverDetailsView{

    private static String KEY_DATA = "data";
    private DirectionalViewPager vp;
    private MyPagerAdapter myPagerAdapter;
    /**
     * Mirrors the fragments held by the adapter in the same order, so index i here describes page
     * i; the page listener reads its first and last live ids to ask for more recommendations.
     */
    List<LiveDetails>  liveDetailsList = new ArrayList<>();

    private LiverDetailsContract.ILiverDetailsPresenter presenter;
    /**
     * Static so fragments can reach the one player through getmTXVodPlayer(); it is replaced in
     * every onCreate and set to null in onDestroy of the instance that created it, so callers must
     * handle null.
     */
    private static TXVodPlayer mTXVodPlayer;
    private TXVodPlayer myTXVodPlayer;
    private String memid;

    public static TXVodPlayer getmTXVodPlayer() {
        return mTXVodPlayer;
    }

    /**
     * Sends an empty member id; the data string must parse as a long, because both initData and
     * onNewIntent call Long.valueOf on it.
     */
    public static Intent newIntent(Context context, String data) {
        Intent intent = new Intent(context, ScrollPagerVideoActivity.class);
        intent.putExtra(KEY_DATA, data);
        intent.putExtra("id", "");
        return intent;
    }

    public static Intent newIntent(Context context, String data,String id) {
        Intent intent = new Intent(context, ScrollPagerVideoActivity.class);
        intent.putExtra(KEY_DATA, data);
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            long liverId  = Long.valueOf(intent.getStringExtra(KEY_DATA));
             memid = intent.getStringExtra("id");
            finish();
            startActivity(newIntent(this, liverId+"",memid));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dropping the saved fragment state before super.onCreate stops the fragment manager from
        // restoring old audience fragments; pages come only from the presenter, and the adapter
        // saves no state of its own.
        if(savedInstanceState != null){
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        boolean checkNotchScreen = NotchScreenUtil.checkNotchScreen(this);
        // On notch screens the content is drawn under transparent bars; otherwise the theme and
        // window flags are set here, before setContentView, which requestWindowFeature needs.
        if(checkNotchScreen){
            transparencyBar(this);
        }else{
            // 动态设置apptheme
            setTheme(R.style.BeautyTheme);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        if(RomUtils.isHuawei()){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

        setContentView(R.layout.activity_view_scroll_pager_video);

        // A new player is created each time and published to the static field, so fragments from
        // this instance find it through getmTXVodPlayer().
        myTXVodPlayer = new TXVodPlayer(this);
        mTXVodPlayer = myTXVodPlayer;
        vp = (DirectionalViewPager) this.findViewById(R.id.vp);
        vp.setmTouchSlop(300);
        // Needs vp to be set, because the presenter's answer ends in showDetail, which uses vp.
        initData();
    }

    /**
     * On Lollipop and later, content is laid out behind the status and navigation bars and both
     * bars are made transparent; on KitKat only the status bar becomes translucent; older versions
     * are left unchanged.
     */
    public static void transparencyBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void initView() {

    }

    private void initData(){
        presenter = new LiveDetailsPresenter(this);
        Intent intent = getIntent();
        if(intent!=null){
            long liverId  = Long.valueOf(intent.getStringExtra(KEY_DATA));
            memid = intent.getStringExtra("id");
            presenter.getDetails(liverId,memid);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void showDetail(LiveDetails liveDetails) {

    }

    @Override
    public void ShowRecommend(List<LiveDetails> liveDetailsList, int type) {
        if (ArrayUtil.isEmpty(liveDetailsList))
            return;
        ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
        for (LiveDetails liveDetails : liveDetailsList) {
            TCAudienceFragment audienceFragment =(TCAudienceFragment) TCAudienceFragment.newInstant();
            audienceFragment.setLiveDetails(liveDetails);
            fragmentArrayList.add(audienceFragment);
        }

        if(type==1){
            myPagerAdapter.addAll(fragmentArrayList,0);
            this.liveDetailsList.addAll(0,liveDetailsList);
        }else {
            myPagerAdapter.addAll(fragmentArrayList);
            this.liveDetailsList.addAll(liveDetailsList);
        }
    }

    @Override
    public void showFollow(boolean isfollow, String result) {

    }

    @Override
    public void showProgressDialog(boolean show) {

    }

    @Override
    public void showProgress(boolean show) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showDetail(List<LiveDetails> liveDetailsList,int position) {

      if(!ArrayUtil.isEmpty(liveDetailsList)){
          this.liveDetailsList.addAll(liveDetailsList);
      }

        ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
        for (int i = 0;i<liveDetailsList.size();i++){
            TCAudienceFragment audienceFragment =(TCAudienceFragment) TCAudienceFragment.newInstant();
            audienceFragment.setLiveDetails(liveDetailsList.get(i));
            fragmentArrayList.add(audienceFragment);
        }
        vp.setOffscreenPageLimit(10);
        vp.setOrientation(1);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        myPagerAdapter = new MyPagerAdapter(fragmentArrayList, supportFragmentManager);
        vp.setAdapter(myPagerAdapter);

        // On selection the page starts playing. Reaching the last page asks for recommendations
        // after the last live id (type 2, appended), and reaching page 0 asks for those before the
        // first (type 1, prepended). On any other page both neighbours are torn down through
        // onDestroy.
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                List<LiveDetails> allDetails = ScrollPagerVideoActivity.this.liveDetailsList;
                if (myPagerAdapter != null) {
                    TCAudienceFragment item =(TCAudienceFragment) myPagerAdapter.getItem(position);
                    item.startplay();
                }
                // 滑到两端时加载更多推荐
                if (position == myPagerAdapter.getCount() - 1 && !ArrayUtil.isEmpty(allDetails)) {
                    presenter.getRecommend(allDetails.get(allDetails.size()-1).getLiveId().intValue(), 2,memid);
                } else if (position == 0 && !ArrayUtil.isEmpty(allDetails)) {
                    presenter.getRecommend(allDetails.get(0).getLiveId().intValue(), 1,memid);
                }else{
                    if(!ArrayUtil.isEmpty(myPagerAdapter.list)){
                        int prevPosition = position - 1;
                        int nextPosition = position + 1;
                        if(prevPosition >= 0){
                            TCAudienceFragment prevItem =(TCAudienceFragment) myPagerAdapter.getItem(prevPosition);
                            prevItem.onDestroy();
                        }
                        if(nextPosition < myPagerAdapter.list.size()){
                            TCAudienceFragment nextItem =(TCAudienceFragment) myPagerAdapter.getItem(nextPosition);
                            nextItem.onDestroy();
                        }
                    }

                }
            }
        });
        // ViewPager fires onPageSelected only when the item actually changes, so choosing page 0,
        // where the pager already is, would start nothing; the block below starts that page by
        // hand.
        vp.setCurrentItem(position);

        if(!ArrayUtil.isEmpty(myPagerAdapter.list)&&position == 0){
            TCAudienceFragment item =(TCAudienceFragment) myPagerAdapter.getItem(position);
            item.startplay();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops this instance's own player even when the static field already points to a newer
        // instance's player.
        if(myTXVodPlayer!=null){
            myTXVodPlayer.stopPlay(true);
        }

        // The static field and the live room are released only if no newer instance has taken over
        // the shared player, as happens when onNewIntent starts a fresh copy.
        if(mTXVodPlayer == myTXVodPlayer){
            mTXVodPlayer = null;
            MLVBLiveRoom.sharedInstance(this).exitRoom(null);
        }
    }

    /**
     * Holds the fragments in one list that ShowRecommend can grow at either end after the adapter
     * is attached.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> list;

        public MyPagerAdapter(ArrayList<Fragment> list, FragmentManager fm) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            // Any position past the end falls back to the first fragment.
            if(position < list.size()){
                return list.get(position);
            }
            return list.get(0);
        }

        @Override
        public int getCount() {
            return null == list ? 0 : list.size();
        }

        @Override
        public long getItemId(int position) {
            // Ties each item id to the fragment object, not to its position. After a prepend, a
            // fragment that moves from index 0 to index 2 keeps its id, so FragmentPagerAdapter
            // does not hand the old fragment at that tag to another page.
            return System.identityHashCode(getItem(position));
        }

        @Override
        public int getItemPosition(Object object) {
            // Reports each fragment's current index, so after notifyDataSetChanged existing pages
            // follow their fragments to new positions. Fragments no longer in the list are
            // removed.
            int index = list.indexOf(object);
            return index >= 0 ? index : POSITION_NONE;
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        /**
         * Both addAll methods mutate the list and then notify, so the pager picks up the new count
         * and positions at once.
         */
        public synchronized void addAll(Collection<? extends Fragment> collection) {
            if(collection != null) {
                this.list.addAll(collection);
                this.notifyDataSetChanged();
            }
        }

        public synchronized void addAll(Collection<? extends Fragment> collection,int index) {
            if(collection != null) {
                this.list.addAll(index,collection);
                this.notifyDataSetChanged();
            }
        }

    }
}
