/*
 * Displays a member's personal space. A header holds the avatar, background image, signature and
 * verification name, and a paged tab area sits below it inside a vertical scroll view. onCreate
 * finds the header views and then runs four steps: init reads the intent extras and fills the
 * header, initViews links the indicator and the scroll view, initDatas builds the fragments and
 * the adapter, and initEvents sizes the pager and keeps the indicator in step with paging. That
 * order matters, because the fragments receive mParentScrollView from initViews and head_path from
 * init. Header data comes from local caches or from asynchronous AuthData and MemberData requests,
 * depending on the type extra.
 */
package cn.zenribex.mkm.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.zenribex.im.model.FriendShipModel;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.base.BaseImageParams;
import cn.zenribex.mkm.common.widget.MyScrollview;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;
import cn.zenribex.mkm.common.widget.listener.SlecteCunt;
import cn.zenribex.mkm.loc.LocationHelper;
import cn.zenribex.mkm.model.AuthModel;
import cn.zenribex.mkm.model.SimpleViewPagerIndicator;
import cn.zenribex.mkm.model.datasources.AuthData;
import cn.zenribex.mkm.model.datasources.FriendData;
import cn.zenribex.mkm.model.datasources.MemberData;
import cn.zenribex.mkm.model.httpresult.BaseJson;
import cn.zenribex.mkm.ui.fragment.MineArticleFragment;
import cn.zenribex.mkm.ui.fragment.SpaceMomentFragment;
import cn.zenribex.mkm.ui.fragment.TabFragment;
import cn.zenribex.mkm.ui.fragment.VideoFragment;

import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class PersonalSpaceActivity extends BaseActivity{
    public final String TAG = "PersonalSpaceActivity";
    private String[] mTitles;
    /**
     * Filled in initDatas with one fragment per title and returned by index from the adapter's
     * getItem.
     */
    private TabFragment[] mFragments ;
    public String member_id,member_name;
    public int type=0;//0表示自己;1表示好友;2表示非好友
    private TemplateTitleBar titleBar;
    private ViewPager mViewPager;
    private SimpleViewPagerIndicator mIndicator;
    private ImageOptions backOptions;
    private ImageOptions userOptions;
    private FragmentPagerAdapter mAdapter;
    /**
     * Assigned in setImage, which runs before initDatas, so the moment fragment can receive the
     * avatar path.
     */
    public String head_path,bg_path;
    private ImageView ivHead,ivuserHead;
    private TextView tvUserName,tvintroduction;
    private LinearLayout llTitle;
    private View viewLine,viewLine2;
    /**
     * 竖直方向滑动的ScrollView
     */
    private MyScrollview mParentScrollView;
    /**
     * Pixel height of the system status bar, or -1 when the platform dimension cannot be found.
     */
    private int statusBarHeight;
    private FrameLayout flCircleHead;
    private ImageView iv_auth;
    private TextView tvAuthName;
    private LinearLayout llHead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalspace);
        titleBar = (TemplateTitleBar) findViewById(R.id.titleBar);
        ivHead = findViewById(R.id.iv_circle_head_icon);
        ivuserHead = findViewById(R.id.iv_user_head);
        tvUserName = findViewById(R.id.tv_nickname);
        iv_auth = findViewById(R.id.iv_auth);
        mIndicator = (SimpleViewPagerIndicator) findViewById(R.id.id_indicator);
        mViewPager = (ViewPager) findViewById(R.id.id_viewpager);
        flCircleHead = findViewById(R.id.fl_circle_head);
        tvAuthName = findViewById(R.id.tv_auth_name);
        llHead = findViewById(R.id.ll_head);
        // init needs the header views found above, because setImage binds images and text into
        // them.
        init();
        // Must run before initDatas, because it assigns mParentScrollView and every fragment is
        // given that view.
        initViews();
        initDatas();
        initEvents();
    }

    @Override
    protected void onStop(){
        super.onStop();
        // Stops the shared location helper each time this screen stops, but only if an instance
        // exists.
        if (LocationHelper.getInstance() != null){
            LocationHelper.getInstance().stop();
        }
    }

    /**
     * 初始化界面和变量等
     */
    private void init() {
        // Missing extras leave member_id and member_name null and type at 0, so the user's own
        // space is shown.
        member_id = getIntent().getStringExtra("member_id");
        member_name = getIntent().getStringExtra("member_name");
        type = getIntent().getIntExtra("type",0);
        llTitle = findViewById(R.id.ll_title);
        // Hidden from the start, yet its height is still subtracted in the pager-height sum in
        // initEvents.
        llTitle.setVisibility(View.GONE);
        tvintroduction = findViewById(R.id.tv_introduction);
        viewLine = findViewById(R.id.view_line);
        viewLine2 = findViewById(R.id.view_line2);
        titleBar.setTitleText("个人空间");
        tvUserName.setText(member_name);
        iv_auth.setVisibility(View.VISIBLE);
        // There is a single title, so initDatas creates only the moment fragment and never reaches
        // the article or video branches.
        mTitles = new String[] { getString(R.string.dynamic)};
        mFragments = new TabFragment[mTitles.length];
        // Both option sets crop images with CENTER_CROP and show the matching default drawable
        // while loading and on failure. Only the background options switch on the memory cache
        // explicitly.
        backOptions = new ImageOptions.Builder().setParamsBuilder(new BaseImageParams())
                .setFailureDrawableId(R.drawable.default_pyq_head_bg)
                .setCrop(true)
                .setLoadingDrawable(getResources().getDrawable(R.drawable.default_pyq_head_bg))
                .setUseMemCache(true)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                .build();
        userOptions = new ImageOptions.Builder().setFailureDrawableId(R.drawable.default_user_head)
                .setLoadingDrawableId(R.drawable.default_user_head)
                .setCrop(true).setParamsBuilder(new BaseImageParams())
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                .build();
        setImage();
    }

    /**
     * Fills the header according to type. Each branch then asks AuthData for the verification
     * record and puts its true name into tvAuthName. A type other than 0, 1 or 2 leaves the header
     * unchanged.
     */
    private void setImage() {
        if (type == 1){//好友
            // Reads the friend from the local friend cache. If the friend or its info is missing,
            // the header keeps its defaults and no verification request is sent.
            FriendShipModel friendShipModel = FriendData.getInstance().getFriendById(member_id);
            if (friendShipModel != null&&friendShipModel.getInfo()!=null){
                head_path = friendShipModel.getInfo().getAvatar();
                //得到当前用户的头像
                bg_path = friendShipModel.getInfo().getPyq_background_img();
                //得到当前朋友圈背景图片
                x.image().bind(ivuserHead, head_path,userOptions);
                //设置用户的头像
                x.image().bind(ivHead, bg_path,backOptions);
                //设置朋友圈的头像背景图片
                tvintroduction.setText(friendShipModel.getInfo().getSign());
                //设置用户的个人介绍
                AuthData.getInstance().getAuthByMid(member_id, new Callback.CommonCallback<BaseJson<AuthModel>>() {
                    // Keeps the result from onSuccess until onFinished. onFinished runs after both
                    // success and failure, so a failed request leaves tvAuthName as it was; the
                    // other verification callbacks below work the same way.
                    AuthModel authModel;
                    @Override
                    public void onSuccess(BaseJson<AuthModel> result){
                        authModel = result.getData().getResult();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback){

                    }

                    @Override
                    public void onCancelled(CancelledException cex){

                    }

                    @Override
                    public void onFinished(){
                        if (authModel != null) {
                            tvAuthName.setText("认证："+authModel.getTrue_name());
                        }
                    }
                });
            }
        }else if (type == 2){//非好友
            // Tries the local member cache first. On a miss, the member is fetched by id and the
            // header is filled from the response instead.
            MemberModel memberModel = MemberData.getInstance().getMemberById(member_id);
            if (memberModel != null){
                head_path = memberModel.getAvatar();
                //得到当前用户的头像
                bg_path = memberModel.getPyq_background_img();
                x.image().bind(ivuserHead, head_path,userOptions);
                //设置用户的头像
                x.image().bind(ivHead, bg_path,backOptions);
                //设置朋友圈的头像背景图片
                tvintroduction.setText(memberModel.getSign());
                // Looks up verification with the cached model's own member id rather than with the
                // member_id extra.
                AuthData.getInstance().getAuthByMid(memberModel.getMember_id(), new Callback.CommonCallback<BaseJson<AuthModel>>() {
                    AuthModel authModel;

                    @Override
                    public void onSuccess(BaseJson<AuthModel> result){
                        authModel = result.getData().getResult();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback){

                    }

                    @Override
                    public void onCancelled(CancelledException cex){

                    }

                    @Override
                    public void onFinished(){
                        if (authModel != null) {
                            tvAuthName.setText("认证："+authModel.getTrue_name());
                        }
                    }
                });
            }else {
                // Asynchronous fallback. This path binds images directly from the response and
                // does not assign head_path or bg_path.
                MemberData.getInstance().getMemberById(member_id, new Callback.CommonCallback<BaseJson<MemberModel>>() {
                    MemberModel memberModer;

                    @Override
                    public void onSuccess(BaseJson<MemberModel> result){
                        memberModer = result.getData().getResult();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback){
                    }

                    @Override
                    public void onCancelled(CancelledException cex){
                    }

                    @Override
                    public void onFinished(){
                        // A failed or empty member request ends here, so no verification request
                        // follows.
                        if (memberModer == null) {
                            return;
                        }
                        x.image().bind(ivuserHead, memberModer.getAvatar(),userOptions);
                        x.image().bind(ivHead, memberModer.getPyq_background_img(),backOptions);
                        tvintroduction.setText(memberModer.getSign());
                        // Chained inside onFinished because the verification lookup needs the
                        // member id that comes back in the response.
                        AuthData.getInstance().getAuthByMid(memberModer.getMember_id(), new Callback.CommonCallback<BaseJson<AuthModel>>() {
                            AuthModel authModel;

                            @Override
                            public void onSuccess(BaseJson<AuthModel> result){
                                authModel = result.getData().getResult();
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback){

                            }

                            @Override
                            public void onCancelled(CancelledException cex){

                            }

                            @Override
                            public void onFinished(){
                                if (authModel != null) {
                                    tvAuthName.setText("认证："+authModel.getTrue_name());
                                }
                            }
                        });
                    }
                });
            }
        }else if (type == 0){//自己
            // Own space: the avatar and background come from the MemberModel singleton and the
            // signature from MemberData's current member. The verification call that follows,
            // getAuth, takes no id and fetches the signed-in user's own record.
            head_path = MemberModel.getInstance().getAvatar();
            //得到当前用户的头像
            bg_path = MemberModel.getInstance().getPyq_background_img();
            //得到当前朋友圈背景图片
            x.image().bind(ivuserHead, head_path,userOptions);
            //设置用户的头像
            x.image().bind(ivHead, bg_path,backOptions);
            //设置朋友圈的头像背景图片
            tvintroduction.setText(MemberData.getInstance().getMember().getSign());
            //设置用户的介绍
            AuthData.getInstance().getAuth(new Callback.CommonCallback<BaseJson<AuthModel>>() {
                AuthModel authModel;

                @Override
                public void onSuccess(BaseJson<AuthModel> result){
                    authModel = result.getData().getResult();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback){

                }

                @Override
                public void onCancelled(CancelledException cex){

                }

                @Override
                public void onFinished(){
                    if (authModel != null) {
                        tvAuthName.setText("认证："+authModel.getTrue_name());
                    }
                }
            });
        }
    }

    /**
     * 设置一些ViewPager的参数及添加点击，滑动监听
     */
    private void initEvents() {
        // The pager's final height can only be worked out after layout, so it is set from a global
        // layout listener.
        ViewTreeObserver viewTreeObserver = mViewPager.getViewTreeObserver();
        statusBarHeight = -1;
        // getIdentifier returns 0 when the platform has no status_bar_height dimension, and
        // statusBarHeight then stays at -1.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            Log.d(TAG, "222");
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);

        }
        viewTreeObserver
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Log.d(TAG, "333");
                        // Removed on its first call, so the height is set once and not again on
                        // the layout pass that setLayoutParams causes.
                        mViewPager.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                        ViewGroup.LayoutParams layoutParams = mViewPager
                                .getLayoutParams();
                        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                        // Makes the pager fill the screen below the fixed header parts. Example: a
                        // 1920 px display, a 72 px status bar, a 144 px title bar, llTitle at 0 px
                        // because it is GONE, and two 1 px lines give 1920-72-144-0-1-1 = 1702 px.
                        // If the status bar dimension was not found, subtracting -1 adds one
                        // pixel.
                        @SuppressWarnings("deprecation")
                        int height = wm.getDefaultDisplay().getHeight() - statusBarHeight
                                - titleBar.getHeight() - llTitle.getHeight()
                                - viewLine.getHeight()-viewLine2.getHeight();
                        layoutParams.height = height;
                        mViewPager.setLayoutParams(layoutParams);
                        // After the resize, scrolls the outer scroll view to 20 px from the top.
                        mParentScrollView.smoothScrollTo(0, 20);
                    }
                });
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Treats every indicator child as a TextView, colouring the selected one
                // btn_blue_hover and all the others black.
                for (int i = 0; i < mIndicator.getChildCount(); i++) {
                    TextView tv = (TextView) mIndicator.getChildAt(i);
                    if (i == position) {
                        tv.setTextColor(getResources().getColor(R.color.btn_blue_hover));
                    } else {
                        tv.setTextColor(Color.BLACK);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                // Moves the indicator along with the swipe; positionOffset runs from 0 to 1 as the
                // pager moves from position toward the next page.
                mIndicator.scroll(position, positionOffset);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d(TAG, "666");
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initDatas() {
        mIndicator.setTitles(mTitles);
        // The index picks the fragment type: 0 gives moments, 1 gives articles, and any higher
        // index gives video. Every kind gets member_id.
        for (int i = 0; i < mTitles.length; i++) {
            if(i==0){//加入朋友圈fg
                SpaceMomentFragment sm = new SpaceMomentFragment();
                sm.setMember_id(member_id);
                sm.setHead_path(head_path);
                mFragments[i] = sm;
            }else if (i==1) {//加入文章fg
                MineArticleFragment ma = new MineArticleFragment();
                ma.setMember_id(member_id);
                mFragments[i] = ma;
            }else{//加入视频fg
                VideoFragment vf = new VideoFragment();
                vf.setMember_id(member_id);
                mFragments[i] = vf;
            }
            // Every fragment receives the outer scroll view, which is why initViews has to run
            // first.
            mFragments[i].setParentScrollView(mParentScrollView);
        }
        // getItem returns the fragments already built, and getCount follows mTitles, so positions
        // always fall within mFragments.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mTitles.length;
            }
            @Override
            public Fragment getItem(int pos) {
                return mFragments[pos];
            }
        };
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0);
    }
    /**
     * 初始化所有的View
     */
    private void initViews() {
        // Repeats the indicator and pager lookups from onCreate, then connects the indicator to
        // the scroll view and registers cunt to handle tab taps.
        mIndicator = (SimpleViewPagerIndicator) findViewById(R.id.id_indicator);
        mViewPager = (ViewPager) findViewById(R.id.id_viewpager);
        mParentScrollView = (MyScrollview) findViewById(R.id.id_sv_wrapper);
        mIndicator.setParentScrollView(mParentScrollView);
        mIndicator.setMySlectecunt(cunt);
    }

    /**
     * Called by the indicator when a tab is chosen. It switches the pager page and recolours the
     * titles just as onPageSelected does.
     */
    private SlecteCunt cunt = new SlecteCunt(){

        @Override
        public void selecte(int position){
            // The field exists from construction, before onCreate runs, so the null checks ignore
            // selections until the pager and adapter have been set up.
            if (mViewPager != null && mAdapter != null) {
                mViewPager.setCurrentItem(position);
                for (int i = 0; i < mIndicator.getChildCount(); i++) {
                    TextView tv = (TextView) mIndicator.getChildAt(i);
                    if (i == position) {
                        tv.setTextColor(getResources().getColor(R.color.btn_blue_hover));
                    } else {
                        tv.setTextColor(Color.BLACK);
                    }
                }
            }
        }
    };
}
