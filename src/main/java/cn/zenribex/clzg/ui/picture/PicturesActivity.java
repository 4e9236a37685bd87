/*
 * Shows a swipeable full-screen pager over image and video previews passed in the launching
 * intent, opened at a chosen index. onCreate loads the list into PicturePagerAdapter and then
 * initView wires the pager, the "n/total" counter, the remark text and the controls around each
 * item. Images show the download button and bottom bar, while videos show a close button instead.
 * Download asks for storage permission before saving the current page's path. Share goes through
 * ShareClickListener, whose body runs only when LoginAspect lets the click proceed; it then opens
 * a card editor for images or a share dialog for videos.
 */
package cn.zenribex.clzg.ui.picture;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.model.preview.ImagePreview;
import cn.zenribex.clzg.model.preview.MediaPreview;
import cn.zenribex.clzg.model.preview.VideoPreview;
import cn.zenribex.clzg.ui.ClzgShareDialog;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.PermissionUtils;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.aop.LoginAspect;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.SavePicUtils;
import cn.zenribex.common.views.MyPhotoView;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.functions.Consumer;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class PicturesActivity extends BaseActivity implements MyPhotoView.OnPhotoMoveListener {

    public static final String POSITION = "position";
    public static final String PICTURE_PATHS = "pictures";
    /**
     * Positional format for the counter: with 0-based index 2 of 5 items it renders "3/5".
     */
    private static final String FORMAT_NUMBER = "%1$d/%2$d";
    ViewPager viewPager;
    PicturePagerAdapter mAdapter;
    /**
     * Start index from the intent. It sets the first page, counter and controls; later pages take
     * their index from the pager callback, whose parameter shadows this field.
     */
    private int position = 0;
    private TextView tvPicCount;
    private View ivDownload, llBottom;
    private RxPermissions rxPermissions;
    private View ivShare;
    private TextView tvCotext;
    private ImageView ivClose;

    /**
     * The list travels as a Serializable extra, so each MediaPreview in it must be serializable;
     * onCreate casts it back to a List.
     */
    public static Intent newIntent(Context context, ArrayList<MediaPreview> paths, int index) {
        Intent intent = new Intent(context, PicturesActivity.class);
        intent.putExtra(PICTURE_PATHS, paths);
        intent.putExtra(POSITION, index);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pictures);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.textColorPrimary));
        }
        rxPermissions = new RxPermissions(this);
        // A missing extra falls back to page 0.
        position = getIntent().getIntExtra(POSITION, 0);
        List<MediaPreview> paths = (List<MediaPreview>) getIntent().getSerializableExtra(PICTURE_PATHS);
        mAdapter = new PicturePagerAdapter(getSupportFragmentManager());
        // The data has to be set before initView, which reads getCount and getItemData from the
        // adapter.
        mAdapter.setData(paths);
        initView();
    }


    @Override
    protected void onPause() {
        // Zero resource ids turn off the transition animation for the activity change that caused
        // this pause.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    protected void initView() {
        viewPager = (ViewPager) findViewById(R.id.vp_picture);
        tvPicCount = (TextView) findViewById(R.id.tv_piccount);
        ivDownload = findViewById(R.id.tv_download);
        ivShare = findViewById(R.id.iv_share);
        tvCotext = (TextView) findViewById(R.id.tv_context);
        llBottom = findViewById(R.id.ll_bottom);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // With no items the pager gets neither adapter nor page listener, but the click handlers
        // below are still attached.
        if (mAdapter.getCount() > 0) {
            tvPicCount.setText(String.format(Locale.getDefault(), FORMAT_NUMBER
                    , position + 1, mAdapter.getCount()));
            viewPager.setAdapter(mAdapter);
            // The pager starts on page 0; the jump to the requested page happens at the end of
            // initView, without animation.
            viewPager.setCurrentItem(0);
            // setTvContext forces the bottom bar visible, so the video check at the end of
            // initView has to come after it to hide the bar again for a video.
            setTvContext(position);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    tvPicCount.setText(String.format(Locale.getDefault(), FORMAT_NUMBER, position + 1, mAdapter.getCount()));
                    // Called before the video check for the same reason: otherwise a video page
                    // would keep the bottom bar that setTvContext just showed.
                    setTvContext(position);
                    if (mAdapter.getItemData(position) instanceof VideoPreview) {
                        ivDownload.setVisibility(View.GONE);
                        llBottom.setVisibility(View.GONE);
                        ivClose.setVisibility(View.VISIBLE);
                    } else {
                        ivDownload.setVisibility(View.VISIBLE);
                        llBottom.setVisibility(View.VISIBLE);
                        ivClose.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        ivDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event is recorded on every tap, before any permission check.
                CountlyConstants.recordEvent("clzg_article_save_image", CountlyConstants.getBaseMap(), 1);
                // Without write permission an explanatory dialog comes first, and only its OK
                // button starts the system request for storage and camera.
                if (!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    MessageDialog.show(PicturesActivity.this
                            , R.string.permisson_dialog_title_normal
                            , R.string.permission_write, R.string.dialog_continue)
                            .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    rxPermissions
                                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE
                                                    , Manifest.permission.CAMERA)
                                            .subscribe(new Consumer<Boolean>() {
                                                @Override
                                                public void accept(Boolean aBoolean) throws Exception {
                                                    // RxPermissions emits true here only when every
                                                    // requested permission is granted. The page is read
                                                    // at that moment, so if the user swiped meanwhile
                                                    // the page now shown is saved.
                                                    if (aBoolean) {
                                                        String picturePath = mAdapter.getItemData(viewPager.getCurrentItem()).getPath();
                                                        new SavePicUtils(PicturesActivity.this, picturePath).startSave();
                                                    } else {
                                                        PermissionUtils.showPermissionDialog(PicturesActivity.this, R.string.permission_write_t, R.string.permission_write_c);
                                                    }
                                                }
                                            });
                                    return false;
                                }
                            });
                } else {
                    // Permission already held: save the current page's path directly.
                    String picturePath = mAdapter.getItemData(viewPager.getCurrentItem()).getPath();
                    new SavePicUtils(PicturesActivity.this, picturePath).startSave();
                }
            }
        });
        ivShare.setOnClickListener(new ShareClickListener(this));
        // Same rule as onPageSelected, applied once for the start item; an out-of-range position
        // yields null, which takes the image branch.
        if (mAdapter.getItemData(position) instanceof VideoPreview) {
            ivDownload.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
            ivClose.setVisibility(View.VISIBLE);
        } else {
            ivDownload.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
            ivClose.setVisibility(View.GONE);
        }
        viewPager.setCurrentItem(position, false);
    }

    /**
     * Shows the remark for a page and hides the text when the item is missing or its remark is
     * empty; the bottom bar is made visible in every case.
     */
    private void setTvContext(int position) {
        llBottom.setVisibility(View.VISIBLE);
        MediaPreview preview = mAdapter.getItemData(position);
        if (preview == null || TextUtils.isEmpty(preview.getRemark())) {
            tvCotext.setVisibility(View.GONE);
        } else {
            tvCotext.setVisibility(View.VISIBLE);
            tvCotext.setText(preview.getRemark());
        }
    }

    @Override
    public void onMoving(boolean isMove) {
    }

    /**
     * Builds each page's fragment on first request and caches it by index in the SparseArray,
     * choosing ImagePreviewFragment or VideoPreviewFragment by the preview's type.
     */
    class PicturePagerAdapter extends FragmentPagerAdapter {
        List<MediaPreview> imgs;
        SparseArray<Fragment> fragments = new SparseArray<>();

        public PicturePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Once built, a page's fragment is served from the cache for that index.
            Fragment fragment = fragments.get(position);
            MediaPreview mediaPreview = getItemData(position);
            if (fragment == null) {
                if (mediaPreview instanceof ImagePreview) {
                    fragment = ImagePreviewFragment.newInstance((ImagePreview) mediaPreview);
                } else if (mediaPreview instanceof VideoPreview) {
                    fragment = VideoPreviewFragment.newInstance((VideoPreview) mediaPreview);
                }
                fragments.put(position, fragment);
            }
            return fragment;
        }

        public void setData(List<MediaPreview> images) {
            this.imgs = images;
        }

        public MediaPreview getItemData(int position) {
            // An out-of-range index returns null rather than throwing; setTvContext checks for
            // null, and the instanceof tests elsewhere treat it as neither image nor video.
            if (position >= 0 && position < getCount()) {
                return imgs.get(position);
            } else {
                return null;
            }
        }

        @Override
        public int getCount() {
            return ArrayUtil.size(imgs);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation constants are read through a Configuration instance. Portrait shows the
        // close button, landscape hides it, and any other value leaves it as it was.
        if (newConfig.orientation == getResources().getConfiguration().ORIENTATION_PORTRAIT) {
            ivClose.setVisibility(View.VISIBLE);
        } else if (newConfig.orientation == getResources().getConfiguration().ORIENTATION_LANDSCAPE) {
            ivClose.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The close listener is set again on every resume, each time replacing the previous one.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Share-button listener holding its activity. The public onClick only hands a closure to
     * LoginAspect; the share body itself is onClick_aroundBody0.
     */
    static class ShareClickListener
        implements View.OnClickListener
    {
        /**
         * CheckLogin annotation of onClick, looked up by reflection on the first click and cached
         * here for later ones.
         */
        private static Annotation ajc$anno$0;
        /**
         * Static description of onClick built once in the static initializer and reused for each
         * click's join point.
         */
        private static JoinPoint.StaticPart ajc$tjp_0;
        final PicturesActivity activity;

        static
        {
            ajc$preClinit();
        }

        private static void ajc$preClinit()
        {
            Factory factory;
            ajc$tjp_0 = (factory = new Factory("PicturesActivity.java", ShareClickListener.class))
                .makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "cn.zenribex.clzg.ui.picture.PicturesActivity$ShareClickListener",
                        "android.view.View", "view", "", "void"), 187);
        }

        ShareClickListener(PicturesActivity activity)
        {
            this.activity = activity;
        }

        /**
         * For an image, the card type from ShareClzgPreferences picks CardActivity (type 0, with
         * the remark cleared first) or CardGuanduActivity, and this screen then finishes. A video
         * opens the share dialog at once with showNow and the screen stays open. Any other item,
         * null included, gets only the analytics event.
         */
        static final void onClick_aroundBody0(ShareClickListener listener, View view, JoinPoint joinPoint)
        {
            CountlyConstants.recordEvent("clzg_article_make_card", CountlyConstants.getBaseMap(), 1);
            MediaPreview itemData = listener.activity.mAdapter.getItemData(listener.activity.viewPager.getCurrentItem());
            if (itemData instanceof ImagePreview)
            {
                if (ShareClzgPreferences.getCardType() == 0)
                {
                    // getItemData returns the adapter's own list element, so the remark is cleared
                    // on the object the pager holds before it is packed into the card intent.
                    itemData.setRemark("");
                    PicturesActivity activity = listener.activity;
                    activity.startActivity(CardActivity.newIntent(activity.getApplicationContext(), (ImagePreview) itemData));
                }
                else
                {
                    PicturesActivity activity = listener.activity;
                    activity.startActivity(CardGuanduActivity.newIntent(activity.getApplicationContext(),
                        (ImagePreview) itemData));
                }
                listener.activity.finish();
            }
            else if (itemData instanceof VideoPreview)
            {
                ClzgShareDialog.newInstance(((VideoPreview) itemData).getShare())
                    .showNow(listener.activity.getSupportFragmentManager(), null);
            }
        }

        // Routes the click through the login check before running the body above
        @Override
        @CheckLogin
        public void onClick(View view)
        {
            try
            {
                // The join point records this listener as both this and target, and the view as
                // its argument.
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
                LoginAspect aspect = LoginAspect.aspectOf();
                Object[] args = {this, view, joinPoint};
                // ClickClosure carries {listener, view, joinPoint}; when the aspect proceeds, its
                // run method passes them to onClick_aroundBody0.
                ProceedingJoinPoint proceedingJoinPoint = new ClickClosure(args).linkClosureAndJoinPoint(69648);
                Annotation annotation = ajc$anno$0;
                if (annotation == null)
                {
                    annotation = ShareClickListener.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(CheckLogin.class);
                    ajc$anno$0 = annotation;
                }
                // The share body runs only if checkLoginMethod proceeds the join point it is
                // given.
                aspect.checkLoginMethod(proceedingJoinPoint, (CheckLogin) annotation);
            }
            catch (Throwable thrown)
            {
                // Any throwable, checked ones included, is rethrown unchanged; rethrow's unchecked
                // generic cast lets a checked one leave onClick without being declared.
                throw rethrow(thrown);
            }
        }

        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
        {
            throw (T) thrown;
        }

        public static class ClickClosure extends AroundClosure {
            public ClickClosure(Object[] args) {
                super(args);
            }

            /**
             * The args parameter is ignored; the values come from the state captured when the
             * closure was built.
             */
            public Object run(Object[] args) {
                Object[] state = this.state;
                ShareClickListener.onClick_aroundBody0((ShareClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
                return null;
            }
        }
    }
}
