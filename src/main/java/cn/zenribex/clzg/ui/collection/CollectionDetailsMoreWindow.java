/*
 * Shows a full-screen popup over an activity, with a blurred backdrop, a weather and date header,
 * and a set of posting entries that start activities or request permissions. The caller constructs
 * it, calls init with the view to blur, may pass weather, post-model and live-auth data through
 * the setters, then calls showMoreWindow. Opening plays a circular reveal on the background and a
 * staggered slide-up of each entry. Every close path plays the reverse reveal and dismisses when
 * it ends. The static helpers read system resources, properties and display sizes to choose the
 * bottom offset for the navigation bar.
 */
package cn.zenribex.clzg.ui.collection;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.model.WeatherModels;
import cn.zenribex.clzg.ui.forum.PostingActivity;
import cn.zenribex.clzg.ui.forum.PostingPicActivity;
import cn.zenribex.clzg.ui.offical.RelatedOfficalAccountActivity;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.LoginStatusUtil;
import cn.zenribex.clzg.utils.OpenTypeUtil;
import cn.zenribex.clzg.utils.PermissionUtils;
import cn.zenribex.clzg.widget.KickBackAnimator;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.TimeUtil;

import com.blankj.utilcode.util.Utils;
import com.ess.filepicker.util.LogUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.luck.picture.lib.permissions.RxPermissions;
import com.ms_square.etsyblur.BlurringView;
import com.smarx.notchlib.utils.RomUtils;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Method;

/**
 * The window is also the click listener for every entry child, so a tap on any entry closes the
 * popup and then dispatches on the child's id in onClick.
 */
public class CollectionDetailsMoreWindow extends PopupWindow implements View.OnClickListener {
    private Activity mContext;
    /**
     * The handler takes the constructing thread's looper, so the window must be built on the main
     * thread for the posted animation runnables to touch views.
     */
    private Handler mHandler = new Handler();
    /**
     * 显示的View
     */
    private RelativeLayout layout_2;
    /**
     * 背景View  主要用于内切圆动画
     */
    private View bgView;
    /**
     * 高斯模糊
     */
    private BlurringView blurringView;
    /**
     * Taken from the visible display frame in init; the window height itself is computed with
     * getStatusBarHeight instead.
     */
    private int statusBarHeight;
    /**
     * 屏幕高度
     */
    private int mHeight;
    /**
     * 屏幕宽度
     */
    private int mWidth;
    /**
     * 关闭按钮
     */
    private ImageView close;

    /**
     * Passed unchanged to the posting activities started from onClick; it stays null if
     * setMainPostModel is never called.
     */
    private MainPostModel mainPostModel;

    /**
     * Created at the end of init, so the permission checks in onClick depend on init having run.
     */
    private RxPermissions rxPermissions;

    private LinearLayout llPostlive;

    public void setMainPostModel(MainPostModel mainPostModel) {
        this.mainPostModel = mainPostModel;
    }
    private TextView tvWeather,tvYear,tvTime,tvTem;
    private ImageView ivIcon;
    private WeatherModels weatherModels;

    /**
     * Needs init to have run, since llPostlive is bound there. Only a value of 1 shows the live
     * entry; any other value makes it INVISIBLE, which keeps its layout space.
     */
    public void setAuth(int auth) {
        this.auth = auth;
        llPostlive.setVisibility(auth== 1?View.VISIBLE:View.INVISIBLE);
    }

    private int auth;

    private LinearLayout llPostCollection;
    /**
     * Stores the data and refreshes the header at once; init and showMoreWindow refresh it again
     * from the stored value.
     */
    public void setWeatherModels(WeatherModels weatherModels) {
        this.weatherModels = weatherModels;
        setWeatherViews();
    }

    private void setWeatherViews() {
        // Skips view updates once the host activity is finishing, so weather results that arrive
        // late are dropped.
        if (mContext.isFinishing()){
            return;
        }
        // With null weather the header keeps whatever text the layout or an earlier call set.
        if (weatherModels!=null){
            tvTem.setText(weatherModels.getTemperature()+"°");
            tvWeather.setText(weatherModels.getWeather() + "  |");

            ImageLoader.loadImage(weatherModels.getWeather_pic(), ivIcon);

            // Date and time both come from the current clock, passed as seconds, so they show the
            // moment of the refresh, not a time carried by the weather data.
            tvYear.setText(TimeUtil.format("yyyy.MM.dd",System.currentTimeMillis() / 1000));
            tvTime.setText(TimeUtil.format("HH:mm",System.currentTimeMillis() / 1000));
        }
    }

    /**
     * Only stores references; no view exists until init inflates the layout.
     */
    public CollectionDetailsMoreWindow(Activity context,WeatherModels weatherModels) {
        mContext = context;
        this.weatherModels = weatherModels;
    }

    /**
     * Binds every view and configures the popup; it must run before showMoreWindow or any setter
     * that touches views. The view argument is the content that the blurring view renders behind
     * the popup.
     */
    public void init(View view) {
        //获取状态栏高度
        Rect rectangle = new Rect();
        mContext.getWindow().getDecorView().getWindowVisibleDisplayFrame(rectangle);
        statusBarHeight = rectangle.top;

        DisplayMetrics dm = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels;

        // Height adds the status-bar dimension to the display height, e.g. 2160 + 63 = 2223 px.
        // With clipping disabled below, the popup can extend under the status bar.
        setWidth(mWidth);
        setHeight(mHeight+ getStatusBarHeight(mContext));
        layout_2 = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_collection_details_more_window, null);

        tvTem = layout_2.findViewById(R.id.tv_tem);
        tvWeather = layout_2.findViewById(R.id.tv_weather);
        tvYear = layout_2.findViewById(R.id.tv_year);
        tvTime = layout_2.findViewById(R.id.tv_time);
        ivIcon = layout_2.findViewById(R.id.iv_icon);
        close = layout_2.findViewById(R.id.iv_close);
        // The close button and the blurred backdrop both close through closeAnimation but log
        // different analytics events; the isShowing guard keeps a tap after dismissal from
        // starting another close.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭PopupWindow
                if (isShowing()){
                    closeAnimation();
                    CountlyConstants.recordEvent("clzg_publish_close_click", CountlyConstants.getBaseMap(),1);
                }
            }
        });
        llPostlive = layout_2.findViewById(R.id.tv_postlive);
        llPostlive.setOnClickListener(this);
        llPostCollection = layout_2.findViewById(R.id.tv_collection);
        llPostCollection.setOnClickListener(this);
        blurringView = layout_2.findViewById(R.id.blurring_view);
        blurringView.blurredView(view);
        blurringView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭PopupWindow
                if (isShowing()){
                    closeAnimation();
                    CountlyConstants.recordEvent("clzg_publish_blank_click", CountlyConstants.getBaseMap(),1);
                }
            }
        });
        bgView = layout_2.findViewById(R.id.rel);
        // Focusable plus outside-touchable lets the back key and touches outside the content reach
        // the popup.
        setOutsideTouchable(true);
        setFocusable(true);
        setClippingEnabled(false);
        setContentView(layout_2);
        setWeatherViews();
        // Live authorisation starts from the stored preference; setAuth can override it later.
        auth = ShareClzgPreferences.getLiveAuth();
        llPostlive.setVisibility(auth== 1?View.VISIBLE:View.INVISIBLE);
        rxPermissions = new RxPermissions(mContext);
    }


    /**
     * 获取状态栏高度（px）
     **/
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform status-bar dimension by name and returns its size in pixels.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        return statusBarHeight;
    }

    /**
     * 获取虚拟键盘高度
     * @return
     */
    public int getBottomKeyboardHeight(Activity activity){
        // Real display height minus the app's usable height, e.g. 2340 - 2208 = 132 px. If the
        // reflective read fails, the real height is 0 and the result is negative.
        int[] screenSize = getAccurateScreenDpi(activity);//得到真实的分辨率
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);//得到应用界面的大小
        int screenHeight = dm.heightPixels;
        int diffValue = screenSize[1] -screenHeight;//两个值相减 就是虚拟键盘的高度
        return diffValue;
    }



    /**
     * 获取屏幕原始尺寸
     * @param activity
     * @return
     */
    public int[] getAccurateScreenDpi(Activity activity) {
        // getRealMetrics is reached by reflection; on any exception the array stays {0, 0}.
        int[] screenSize = new int[2];
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        Class<?> c;
        try {
            c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            screenSize[0] = dm.widthPixels;
            screenSize[1] = dm.heightPixels;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return screenSize;
    }

    /**
     * Unlike the static overload below, this one does not consult hasNavBar. Calls that pass an
     * Activity, such as mContext in showMoreWindow, resolve to this more specific overload.
     */
    public  int getNavigationBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

    /**
     * The bottom offset passed to showAtLocation is the navigation bar height when a bar is
     * detected, otherwise 0. The first RomUtils branch detects the bar with
     * checkNavigationBarShow; the other branches use isSupportNavBar.
     */
    public void showMoreWindow(final View anchor) {
        if (RomUtils.isHuawei()) {
            showAtLocation(anchor, Gravity.END | Gravity.BOTTOM, 0, checkNavigationBarShow(mContext) ? getNavigationBarHeight(mContext) : 0);
        } else if (RomUtils.isOppo()) {
            showAtLocation(anchor, Gravity.END | Gravity.BOTTOM, 0, isSupportNavBar() ? getNavigationBarHeight(mContext) : 0);
        } else {
            showAtLocation(anchor, Gravity.END | Gravity.BOTTOM, 0, isSupportNavBar() ? getNavigationBarHeight(mContext) : 0);
        }
        // The reveal is posted so that it starts after showAtLocation has attached the content,
        // which bgView needs before it can be animated.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Circular reveal needs API 21, so older devices show the window without it.
                    // The centre sits halfway across and 25 dp above the bottom: width 1080,
                    // height 2160 and density 3 give (540, 2085). The radius grows from 0 to the
                    // anchor's height.
                    if (Build.VERSION.SDK_INT >= 21) {
                        int cx = mWidth / 2;
                        int cy = (int) (mHeight - fromDpToPx(25));
                        Animator animator = ViewAnimationUtils.createCircularReveal(bgView, cx, cy, 0, (anchor.getHeight()));
                        animator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                            }
                        });
                        animator.setDuration(300);
                        animator.start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // The entry animation and the header refresh run right after show, while the reveal waits
        // on the handler.
        showAnimation(layout_2);
        setWeatherViews();

    }

    /**
     * 显示条目动画  主要是偏移动画
     *
     * @param group
     */
    private void showAnimation(ViewGroup group) {
        // An exception here is printed and stops scheduling further entries; entries already
        // scheduled still run.
        try {
            LinearLayout linLayout = (LinearLayout) group.findViewById(R.id.lin);
            LinearLayout llTop = (LinearLayout) group.findViewById(R.id.ll_top);

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Rotation is absolute, so opening turns the close icon to 90 degrees and
                    // closing turns it to -90 degrees.
                    close.animate().rotation(90).setDuration(400);
                }
            });
            int linCount = 0;
            int viewCount = 0;
            int llCount = llTop.getChildCount();
            viewCount = linLayout.getChildCount();
            // Children come first from ll_top and then from lin, in one index run. With 2 top
            // children and 3 in lin, i = 0 and 1 read ll_top, and i = 2 to 4 read lin at 0 to 2.
            // When ll_top is empty, linCount is 0, so lin is read from index 0.
            for (int i = 0; i < (llCount + viewCount); i++) {
                //拿到每一个线性布局下面的子View
                final View finalChild;
                if (llCount > 0) {
                    if (i < llCount) {
                        finalChild = llTop.getChildAt(i);
                    } else {
                        finalChild = linLayout.getChildAt(i - llCount);
                    }
                } else {
                    finalChild = linLayout.getChildAt(i - linCount);
                }
                // Each child is routed to this window's onClick, replacing any listener it had;
                // this is how entry ids reach the dispatch there.
                finalChild.setOnClickListener(this);
                //设置子View的默认隐藏
                finalChild.setVisibility(View.INVISIBLE);

                // Children are hidden now and shown in a delayed runnable, which staggers them at
                // 100 + 50·i ms: 100, 150, 200, 250 and 300 ms for five children.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //设置显示
                        finalChild.setVisibility(View.VISIBLE);
                        //属性动画
                        ValueAnimator valueAnimator = ObjectAnimator.ofFloat(finalChild, "translationY", 600, 0);
                        // Each child slides from 600 px below its place back to 0 over 200 ms,
                        // with KickBackAnimator as the evaluator that shapes the values.
                        valueAnimator.setDuration(200);
                        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                        //这个是自定义动画
                        KickBackAnimator kickBackAnimator = new KickBackAnimator();
                        kickBackAnimator.setDuration(150);
                        valueAnimator.setEvaluator(kickBackAnimator);
                        valueAnimator.start();
                    }
                }, 100 + i * 50);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏的动画 主要是内切圆的消失
     */
    private void closeAnimation() {
        // The close-icon rotation is posted, while the reveal below starts at once.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                close.animate().rotation(-90).setDuration(400);
            }
        });

        try {
            if (Build.VERSION.SDK_INT >= 21) {
                int cx = mWidth / 2;
                int cy = (int) (mHeight - fromDpToPx(25));
                // The circle shrinks from bgView's height to 0 around the same centre used for
                // opening.
                Animator animator = ViewAnimationUtils.createCircularReveal(bgView, cx, cy, bgView.getHeight(), 0);

                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                        // dismiss runs only when the shrink ends, so the popup stays on screen
                        // during the 300 ms animation. Exceptions while building the animation are
                        // swallowed.
                        dismiss();

                    }
                });
                animator.setDuration(300);
                animator.start();

            }

        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {
        // The popup starts closing before the action, so a started activity opens while the shrink
        // animation plays.
        if (isShowing()) {
            closeAnimation();
        }

        int id = v.getId();
        if (id == R.id.tv_postarticle) {
            mContext.startActivity(PostingActivity.newInstance(mContext,mainPostModel));
            CountlyConstants.recordEvent("clzg_publish_album_click", CountlyConstants.getBaseMap(),1);
        } else if (id == R.id.tv_postpic){
            // Picture posting needs write storage, camera and read storage; only when all three
            // are granted does it go straight to PostingPicActivity.
            if (rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) && rxPermissions.isGranted(Manifest.permission.CAMERA)&&rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                mContext.startActivity(PostingPicActivity.newInstance(mContext,mainPostModel,0));
                CountlyConstants.recordEvent("clzg_publish_album_click", CountlyConstants.getBaseMap(),1);
            } else {
                // Otherwise an explanation dialog appears first, and the system request is made
                // only after its OK button. A refusal leads to a PermissionUtils dialog instead.
                MessageDialog.show((AppCompatActivity) mContext, R.string.permisson_dialog_title_normal, R.string.permission_posting_collection, R.string.dialog_continue).setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    mContext.startActivity(PostingPicActivity.newInstance(mContext,mainPostModel,0));
                                    CountlyConstants.recordEvent("clzg_publish_album_click", CountlyConstants.getBaseMap(),1);
                                } else {
                                    PermissionUtils.showPermissionDialog(mContext, R.string.permission_add_image_t, R.string.permission_add_image_c);
                                }
                            }
                        });

                        return false;
                    }
                });
            }
        } else if (id == R.id.tv_postvideo) {
            if (rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) && rxPermissions.isGranted(Manifest.permission.CAMERA)&&rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // Same flow as the picture entry, but PostingPicActivity gets 1 as its third
                // argument instead of 0, and a refusal shows the video strings.
                mContext.startActivity(PostingPicActivity.newInstance(mContext,mainPostModel, 1));
                CountlyConstants.recordEvent("clzg_publish_video_click", CountlyConstants.getBaseMap(),1);
            } else {
                MessageDialog.show((AppCompatActivity) mContext, R.string.permisson_dialog_title_normal, R.string.permission_posting_collection, R.string.dialog_continue).setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    mContext.startActivity(PostingPicActivity.newInstance(mContext,mainPostModel, 1));
                                    CountlyConstants.recordEvent("clzg_publish_video_click", CountlyConstants.getBaseMap(),1);
                                } else {
                                    PermissionUtils.showPermissionDialog(mContext, R.string.permission_add_video_t, R.string.permission_add_video_c);
                                }
                            }
                        });
                        return false;
                    }
                });
            }
        } else if (id == R.id.tv_postreport) {
            mContext.startActivity(RelatedOfficalAccountActivity.newIntent(mContext,mainPostModel));
            CountlyConstants.recordEvent("clzg_publish_article_click", CountlyConstants.getBaseMap(),1);
        } else if (id == R.id.tv_postlive) {
            // The live and collection entries act only for a logged-in user; otherwise the tap
            // just closes the popup.
            if (LoginStatusUtil.isLogin()){
                OpenTypeUtil.openActivityByType(mContext,"",804,0);
                CountlyConstants.recordEvent("clzg_publish_live_click", CountlyConstants.getBaseMap(),1);
            }
        } else if (id == R.id.tv_collection) {
            if (LoginStatusUtil.isLogin()){
                // The collection entry passes "1" where the live entry passes an empty string,
                // together with its own type code.
                OpenTypeUtil.openActivityByType(mContext,"1",809,0);
                CountlyConstants.recordEvent("clzg_publish_gather_click", CountlyConstants.getBaseMap(),1);
            }
        }
    }

    /**
     * dp 转 px
     *
     * @param dpValue
     * @return
     */
    float fromDpToPx(float dpValue) {
        // Uses the system display density, e.g. 25 dp at density 3 gives 75 px.
        return dpValue * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * 获取虚拟按键的高度
     */

    public static int getNavigationBarHeight(Context context) {
        // Returns 0 when hasNavBar reports no bar or the platform dimension is not found; the
        // result is written to the debug log.
        int result = 0;
        if (hasNavBar(context)) {
            Resources res = context.getResources();
            int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = res.getDimensionPixelSize(resourceId);
            }
        }
        LogUtils.debug("虚拟键盘高度" + result);
        return result;
    }

    /**
     * 检查是否存在虚拟按键栏
     *
     * @param context
     * @return
     */
    public static boolean hasNavBar(Context context) {
        // The platform config value decides first, then the property override: "1" forces no bar,
        // "0" forces a bar, and any other value keeps the config. Without the config resource, a
        // bar is assumed exactly when there is no permanent menu key.
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (resourceId != 0) {
            boolean hasNav = res.getBoolean(resourceId);
            // check override flag
            String sNavBarOverride = getNavBarOverride();
            if ("1".equals(sNavBarOverride)) {
                hasNav = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNav = true;
            }
            return hasNav;
        } else { // fallback
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }

    /**
     * 判断虚拟按键栏是否重写
     *
     * @return
     */
    private static String getNavBarOverride() {
        // Reads the system property through reflection on KitKat and later; it returns null below
        // KitKat or when reflection throws.
        String sNavBarOverride = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                Class c = Class.forName("android.os.SystemProperties");
                Method m = c.getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                sNavBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
            }
        }
        return sNavBarOverride;
    }

    /**
     * 判断有无虚拟吧按键
     *
     * @return
     */
    public static boolean isSupportNavBar() {
        boolean isSupportVirtualNavigationKeys = false;
        // From API 17, a bar is inferred when the real display size differs from the usable size
        // on either axis: real 1080x2340 against usable 1080x2208 gives true. The display comes
        // from the Utils application context, not the activity.
        if (android.os.Build.VERSION.SDK_INT >= 17) {
            WindowManager m = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
            Display d = m.getDefaultDisplay();

            Point size = new Point();
            Point realSize = new Point();
            d.getSize(size);
            d.getRealSize(realSize);
            isSupportVirtualNavigationKeys = (realSize.y != size.y || realSize.x != size.x);
        } else {
            // Below API 17, a virtual bar is assumed only when there is neither a permanent menu
            // key nor a hardware back key.
            boolean menu = ViewConfiguration.get(Utils.getApp()).hasPermanentMenuKey();
            boolean back = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            if (menu || back) {
                isSupportVirtualNavigationKeys = false;
            } else {
                isSupportVirtualNavigationKeys = true;
            }
        }
        return isSupportVirtualNavigationKeys;
    }


    //判断是否有下方虚拟按键
    public static boolean checkNavigationBarShow(Context context) {
        // Starts from the platform config value; if that resource is missing, the default is
        // false.
        boolean show = false;
        Resources rescontext = context.getResources();
        int id = rescontext.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            show = rescontext.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");

            // The navigationbar_is_min setting is read from System settings before API 21 and from
            // Global settings from API 21 on, defaulting to 0 when absent.
            int navigationbarIsMin = 0;
            if (android.os.Build.VERSION.SDK_INT < 21) {
                // 检测(navigationbar_is_min)判断一下
                navigationbarIsMin = Settings.System.getInt(context.getContentResolver(),
                        "navigationbar_is_min", 0);
            } else {
                navigationbarIsMin = Settings.Global.getInt(context.getContentResolver(),
                        "navigationbar_is_min", 0);
            }

            //判断条件
            if ("1".equals(navBarOverride) || 1 == navigationbarIsMin) {
                //虚拟键功能键已关闭  不算做虚拟键
                show = false;
            } else if ("0".equals(navBarOverride)) {
                // Override "1" or a minimised bar is checked first, so a minimised bar gives false
                // even when the override is "0". Any reflection or settings failure leaves the
                // config value unchanged.
                show = true;
            }
        } catch (Exception e) {
        }
        return show;
    }
}
