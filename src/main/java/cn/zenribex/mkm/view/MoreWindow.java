/*
 * Builds and runs a full-screen popup over an Activity that shows the current date, time and
 * weather and offers several posting entries, each of which opens a screen when tapped. init must
 * run first: it sizes the popup to the display plus the status bar, inflates the layout, binds the
 * views, wires the close handlers and reads the live-posting flag. showMoreWindow then places the
 * popup above any navigation bar, plays a circular reveal on the background and slides each entry
 * up in turn. closeAnimation reverses the reveal and dismisses the popup when it ends. The static
 * helpers decide whether a navigation bar is present and how tall it is, which sets the popup's
 * bottom offset.
 */
package cn.zenribex.mkm.view;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.model.WeatherModels;
import cn.zenribex.clzg.ui.forum.PostingActivity;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.LoginStatusUtil;
import cn.zenribex.clzg.utils.OpenTypeUtil;
import cn.zenribex.clzg.utils.PermissionUtils;
import cn.zenribex.clzg.utils.SingleClick;
import cn.zenribex.clzg.widget.KickBackAnimator;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.TimeUtil;
import cn.zenribex.mkm.R;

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
 * Acts as its own click listener for the posting entries, so onClick both starts the close
 * animation and dispatches on the tapped view's id.
 */
public class MoreWindow extends PopupWindow implements View.OnClickListener {

    /**
     * 窗口宽度
     */
    private int mWidth;

    /**
     * 窗口高度
     */
    private int mHeight;

    /**
     * Root of the inflated content view, set in init; showAnimation reads its lin child from it.
     */
    private RelativeLayout layout;


    private int statusBarHeight;

    /**
     * Bound to the looper of the thread that constructs the window; every reveal, icon rotation,
     * delayed entry animation and delayed permission dialog is posted through it.
     */
    Handler mHandler = new Handler();


    /**
     * Blurs the parentView passed to init and also serves as the blank-area tap target that closes
     * the popup.
     */
    private BlurringView blurringView; // layout中的子控件

    /**
     * Target of both circular reveals, grown in showMoreWindow and shrunk in closeAnimation.
     */
    private View bgView; // layout中的子控件
    private ImageView ivIcon;
    private ImageView close;
    private TextView tvYear;
    private TextView tvTime;
    private TextView tvTem;
    private TextView tvWeather;
    /**
     * Live-posting entry; visible only when auth is 1, and removed from llTop by showAnimation
     * when auth is 0.
     */
    private LinearLayout llPostlive;


    /**
     * Removed from llTop in init whenever auth is nonzero.
     */
    private View viewLive;
    /**
     * Its children come first in showAnimation's combined loop, before the children of the lin
     * layout.
     */
    private LinearLayout llTop;
    private LinearLayout llPostCollection;


    Activity mContext;
    private WeatherModels weatherModels;
    /**
     * Live-posting flag: 1 shows the live entry, 0 also removes it from llTop at show time, and
     * any other value only hides it.
     */
    private int auth;
    /**
     * Created at the end of init; the picture and video entries check and request storage and
     * camera permissions through it.
     */
    RxPermissions rxPermissions;


    /**
     * Only stores the Activity and the weather data; the views exist only after init runs.
     */
    public MoreWindow(Activity context, WeatherModels weatherModels) {
        mContext = context;
        this.weatherModels = weatherModels;
    }

    /**
     * Updates the flag and the live entry's visibility together; it touches llPostlive, so init
     * must already have run.
     */
    public void setAuth(int auth){
        this.auth = auth;
        llPostlive.setVisibility(auth == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Replaces the weather data and refreshes the header; with null, the previous temperature,
     * text and icon stay, while the date and time still refresh.
     */
    public void setWeatherModels(WeatherModels weatherModels) {
        this.weatherModels = weatherModels;
        setWeatherViews();
    }

    /**
     * Does nothing once the Activity is finishing. Otherwise the temperature gets a degree sign,
     * the weather text gets a trailing separator and the icon loads from the model's picture
     * field; the date and time always refresh from the current clock.
     */
    private void setWeatherViews() {
        if (mContext.isFinishing()) {
            return;
        }
        if (weatherModels != null) {
            tvTem.setText(weatherModels.getTemperature() + "°");
            tvWeather.setText(weatherModels.getWeather() + "  |");
            ImageLoader.loadImage(weatherModels.getWeather_pic(), ivIcon);
        }
        // TimeUtil.format is given seconds, so the millisecond clock is divided by 1000; for
        // example, 1700000000123 ms becomes 1700000000 s.
        CharSequence year = TimeUtil.format("yyyy.MM.dd", System.currentTimeMillis() / 1000);
        tvYear.setText(year);
        CharSequence time = TimeUtil.format("HH:mm", System.currentTimeMillis() / 1000);
        tvTime.setText(time);
    }

    /**
     * Must run once before showMoreWindow; parentView is the view whose content the blurred
     * backdrop shows.
     */
    public void init(View parentView) {
        //宽和高的大小
        Rect rect = new Rect();
        mContext.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // rect.top is the space above the Activity's visible frame, kept as the status bar inset.
        statusBarHeight = rect.top;
        DisplayMetrics dm = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels;

        setWidth(mWidth);
        // The height is the display height plus the platform status bar dimension; with clipping
        // disabled, the window may extend past the screen edge. A 2000-pixel display with a
        // 60-pixel status bar gives a 2060-pixel popup.
        setHeight(mHeight + getStatusBarHeight(mContext));
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            setClippingEnabled(false);
        }

        layout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.more_window, null);
        tvTem = layout.findViewById(R.id.tv_tem);
        tvWeather = layout.findViewById(R.id.tv_weather);
        tvYear = layout.findViewById(R.id.tv_year);
        tvTime = layout.findViewById(R.id.tv_time);
        ivIcon = layout.findViewById(R.id.iv_icon);
        llTop = layout.findViewById(R.id.ll_top);
        viewLive = layout.findViewById(R.id.view_live);
        close = layout.findViewById(R.id.iv_close);
        // Closing goes through the reverse reveal, which calls dismiss when it ends; the isShowing
        // check ignores taps once the popup is gone.
        close.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    closeAnimation();
                    CountlyConstants.recordEvent("clzg_publish_close_click", CountlyConstants.getBaseMap(), 1);
                }
            }
        });
        // The live and collection entries get this listener here; every other child of llTop and
        // lin gets it in showAnimation.
        llPostlive = layout.findViewById(R.id.tv_postlive);
        llPostlive.setOnClickListener(this);
        llPostCollection = layout.findViewById(R.id.tv_collection);
        llPostCollection.setOnClickListener(this);


        blurringView = layout.findViewById(R.id.blurring_view);
        // The backdrop shows a blurred copy of parentView's content.
        blurringView.blurredView(parentView);

        // Taps on the blurred area close the popup the same way the close icon does, but they
        // record a different event name.
        blurringView.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    closeAnimation();
                    CountlyConstants.recordEvent("clzg_publish_blank_click", CountlyConstants.getBaseMap(), 1);
                }
            }
        });
        bgView = layout.findViewById(R.id.rel);
        setContentView(layout);

        // Because the popup is focusable it takes key input, so the back key dismisses it
        // directly, without closeAnimation.
        setOutsideTouchable(true);
        setFocusable(true);
        setClippingEnabled(false);
        setWeatherViews();
        // Reads the saved flag, which replaces any value set earlier through setAuth, and applies
        // it to the live entry.
        auth = ShareClzgPreferences.getLiveAuth();
        llPostlive.setVisibility(auth == 1 ? View.VISIBLE : View.GONE);
        // viewLive stays in llTop only when auth is 0.
        if (auth != 0) {
            llTop.removeView(viewLive);
        }
        // Built from the Activity, so permission checks and requests are tied to it.
        rxPermissions = new RxPermissions(mContext);
    }

    /**
     * Reads the platform status_bar_height dimension; if the identifier lookup returns 0,
     * getDimensionPixelSize throws Resources.NotFoundException.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * 获取底部虚拟按键栏的高度
     */
    public int getBottomKeyboardHeight(Activity activity) {
        // 获取屏幕的高度
        int screenHeight = getAccurateScreenDpi(activity)[1];
        // 获取应用占有的屏幕
        DisplayMetrics outMetrics = new DisplayMetrics();
        // getRealMetrics gives the full screen while getMetrics gives the app's area, so the
        // difference is the bottom bar; for example, 2340 minus 2214 gives 126. If reflection
        // fails, the screen height is 0 and the result is negative.
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int appHeight = outMetrics.heightPixels;
        // 计算虚拟按键栏的高度
        return screenHeight - appHeight;
    }


    /**
     * 通过Display对象的getRealMetrics()方法来获取对应的宽高像素
     */
    public int[] getAccurateScreenDpi(Activity activity) {
        // Both entries stay 0 when reflection fails, because the catch only prints the stack
        // trace.
        int[] dpi = new int[2];
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Class<?> c;
        try {
            // getRealMetrics is called by reflection and fills displayMetrics with the whole
            // display size, including the areas taken by system bars.
            c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, displayMetrics);
            dpi[0] = displayMetrics.widthPixels;
            dpi[1] = displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dpi;
    }

    /**
     * 获取底部虚拟按键栏的高度
     */
    public int getNavigationBarHeight(Activity activity) {
        // Returns the platform navigation_bar_height dimension whether or not a bar is shown; an
        // identifier of 0 makes getDimensionPixelSize throw.
        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }


    /**
     * 显示弹窗
     */
    public void showMoreWindow(View view) {
        // The bottom offset lifts the popup by the navigation bar height when a bar is detected,
        // and is 0 otherwise. The first ROM branch decides with checkNavigationBarShow and the
        // other two with isSupportNavBar; those two differ only in the order of the gravity flags,
        // which OR to the same value.
        if (RomUtils.isHuawei()) {
            // mContext is an Activity, so this call binds to the Activity overload, which reads
            // the dimension without the hasNavBar check in the static Context version.
            showAtLocation(view, Gravity.END | Gravity.BOTTOM, 0, checkNavigationBarShow(mContext) ? getNavigationBarHeight(mContext) : 0);
        } else if (RomUtils.isOppo()) {
            showAtLocation(view, Gravity.END | Gravity.BOTTOM, 0, isSupportNavBar() ? getNavigationBarHeight(mContext) : 0);
        } else {
            showAtLocation(view, Gravity.BOTTOM | Gravity.END, 0, isSupportNavBar() ? getNavigationBarHeight(mContext) : 0);
        }


        // Posted so the reveal starts after showAtLocation has attached the window;
        // createCircularReveal cannot start on a detached view.
        mHandler.post(new Runnable() {
            public void run() {
                try {
                    if (android.os.Build.VERSION.SDK_INT >= 21) {
                        //获取点的坐标
                        int cx = mWidth / 2;
                        // The reveal centre is the horizontal middle, 25 dp above the display
                        // bottom: a 1080 by 2000 display at density 3 gives (540, 1925). The final
                        // radius is the anchor view's height, not bgView's.
                        int cy = (int) (mHeight - fromDpToPx(25));
                        //设置最小半径为0
                        float radius = 0;

                        //最大半径：柱形的高度
                        float finalRadius = view.getHeight();
                        //创建动画
                        Animator anim = ViewAnimationUtils.createCircularReveal(bgView, cx, cy, radius, finalRadius);
                        anim.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                            }


                        });
                        //设置动画的时长
                        anim.setDuration(300);
                        //开启动画
                        anim.start();
                    }
                } catch (Exception e) {
                    // A failing reveal is printed and skipped, so the entries still slide in.
                    e.printStackTrace();
                }
            }
        });
        // The staggered slide-in is scheduled in the same pass as the reveal, and the header text
        // refreshes after it.
        showAnimation(layout);
        setWeatherViews();
    }


    /**
     * Turns the close icon to 90 degrees, then hides every child of llTop and lin and brings each
     * one back with its own delayed slide-up.
     */
    private void showAnimation(ViewGroup layout) {
        try {
            final LinearLayout llayout = layout.findViewById(R.id.lin);
            mHandler.post(new Runnable() {
                @SuppressLint("WrongConstant")
                @Override
                public void run() {
                    close.animate().rotation(90).setDuration(400);
                }
            });
            // With auth 0, the live entry is removed before the count is taken, so it gets no slot
            // in the stagger.
            if (auth == 0 && llTop != null) {
                llTop.removeView(llPostlive);
            }
            int llTopcount = llTop.getChildCount();
            // Indices below llTopcount address llTop; the rest address lin at i minus llTopcount.
            // With 3 top entries and 4 in lin, i runs from 0 to 6, and entry i appears after
            // i*50+100 ms, so the last one starts at 400 ms.
            for (int i = 0; i < llayout.getChildCount() + llTopcount; i++) {
                final View childAt;
                if (llTopcount > 0 && i < llTopcount) {
                    childAt = llTop.getChildAt(i);
                } else {
                    childAt = llayout.getChildAt(i - llTopcount);
                }

                // Each animated child gets this listener, so its taps go through onClick's id
                // switch.
                childAt.setOnClickListener(this);
                childAt.setVisibility(View.INVISIBLE);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        childAt.setVisibility(View.VISIBLE);
                        // Slides from 600 pixels below its resting place back to 0 over 200 ms;
                        // KickBackAnimator is set as the evaluator, so it computes each
                        // intermediate value.
                        ValueAnimator anim = ObjectAnimator.ofFloat(childAt, "translationY", 600, 0);
                        anim.setDuration(200);
                        anim.setInterpolator(new AccelerateDecelerateInterpolator());
                        KickBackAnimator kickAnimator = new KickBackAnimator();
                        kickAnimator.setDuration(150);
                        anim.setEvaluator(kickAnimator);
                        anim.start();
                    }
                }, i * 50 + 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the close icon back and shrinks the reveal from bgView's height to zero around the
     * same centre used when opening; dismiss runs only in the animation's end callback. Below API
     * 21, only the icon rotation runs.
     */
    @SuppressLint("WrongConstant")
    final void closeAnimation() {
        mHandler.post(new Runnable() {
            @SuppressLint("WrongConstant")
            @Override
            public void run() {
                // rotation sets an absolute angle, so opening goes to 90 and closing to -90, a
                // half turn each time after the first show.
                close.animate().rotation(-90).setDuration(400);
            }
        });
        try {
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                //获取点的坐标
                int cx = mWidth / 2;
                int cy = (int) (mHeight - fromDpToPx(25));
                //设置最小半径为0
                float radius = 0;

                //最大半径：柱形的高度
                float finalRadius = bgView.getHeight();
                //创建动画
                Animator anim = ViewAnimationUtils.createCircularReveal(bgView, cx, cy, finalRadius, radius);
                anim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // The window is dismissed only once the shrinking reveal finishes, so it
                        // stays on screen for the whole animation.
                        dismiss();
                    }
                });
                //设置动画的时长
                anim.setDuration(300);
                //开启动画
                anim.start();
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Starts closing whenever the popup is showing, then acts on the tapped id; ids not listed
     * here only close the popup.
     */
    @SingleClick
    @Override
    public void onClick(View v) {
        if (isShowing()) {
            closeAnimation();
        }
        switch (v.getId()) {
            case R.id.tv_postreport:
                // Opens type code 801 with an empty string argument and a last argument of 0; the
                // picture and video entries share code 803 and differ only in that last argument.
                // This records the same event name as the tv_postarticle entry.
                OpenTypeUtil.openActivityByType(mContext, "", 801, 0);
                CountlyConstants.recordEvent("clzg_publish_article_click", CountlyConstants.getBaseMap(), 1);
                break;
            case R.id.tv_postlive:
                // Logged-out users get only the close animation; no screen opens. The collection
                // entry below follows the same rule.
                if (LoginStatusUtil.isLogin()) {
                    OpenTypeUtil.openActivityByType(mContext, "", 804, 0);
                    CountlyConstants.recordEvent("clzg_publish_live_click", CountlyConstants.getBaseMap(), 1);
                }
                break;
            case R.id.tv_postarticle:
                mContext.startActivity(PostingActivity.newInstance(mContext));
                CountlyConstants.recordEvent("clzg_publish_article_click", CountlyConstants.getBaseMap(), 1);
                break;
            case R.id.tv_postpic:

                // All three permissions must already be granted to open the screen directly;
                // otherwise a message dialog appears first, and the request runs only when its OK
                // button is pressed.
                if (rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        && rxPermissions.isGranted(Manifest.permission.CAMERA)
                        && rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    OpenTypeUtil.openActivityByType(mContext, "", 803, 0);
                    CountlyConstants.recordEvent("clzg_publish_album_click", CountlyConstants.getBaseMap(), 1);
                } else {
                    MessageDialog.show((AppCompatActivity) mContext, R.string.permisson_dialog_title_normal, R.string.permission_posting_collection, R.string.dialog_continue)
                            .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    // Requesting several permissions together emits one combined
                                    // result, true only if all of them were granted.
                                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE
                                            , Manifest.permission.CAMERA
                                            , Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean aBoolean) throws Exception {
                                            if (aBoolean) {
                                                OpenTypeUtil.openActivityByType(mContext, "", 803, 0);
                                                CountlyConstants.recordEvent("clzg_publish_album_click", CountlyConstants.getBaseMap(), 1);
                                            } else {
                                                // When the request is denied,
                                                // PermissionUtils.showPermissionDialog is posted
                                                // with a 300 ms delay, using the picture texts.
                                                mHandler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        PermissionUtils.showPermissionDialog((AppCompatActivity) mContext, R.string.permission_add_image_t, R.string.permission_add_image_c);
                                                    }
                                                }, 300);
                                            }
                                        }
                                    });
                                    return false;
                                }
                            });
                }

                break;
            case R.id.tv_postvideo:
                if (rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        && rxPermissions.isGranted(Manifest.permission.CAMERA)
                        && rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // Same permission flow as the picture entry, with a last argument of 1 and the
                    // video texts for the denial dialog.
                    OpenTypeUtil.openActivityByType(mContext, "", 803, 1);
                    CountlyConstants.recordEvent("clzg_publish_video_click", CountlyConstants.getBaseMap(), 1);

                } else {
                    MessageDialog.show((AppCompatActivity) mContext, R.string.permisson_dialog_title_normal, R.string.permission_posting_collection, R.string.dialog_continue)
                            .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE
                                            , Manifest.permission.CAMERA
                                            , Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean aBoolean) throws Exception {
                                            if (aBoolean) {
                                                OpenTypeUtil.openActivityByType(mContext, "", 803, 1);
                                                CountlyConstants.recordEvent("clzg_publish_video_click", CountlyConstants.getBaseMap(), 1);
                                            } else {
                                                mHandler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        PermissionUtils.showPermissionDialog((AppCompatActivity) mContext, R.string.permission_add_video_t, R.string.permission_add_video_c);
                                                    }
                                                }, 300);
                                            }
                                        }
                                    });
                                    return false;
                                }
                            });
                }
                break;
            case R.id.tv_collection:
                if (LoginStatusUtil.isLogin()) {
                    // Unlike the other entries, this passes "1" as the string argument, with code
                    // 809.
                    OpenTypeUtil.openActivityByType(mContext, "1", 809, 0);
                    CountlyConstants.recordEvent("clzg_publish_gather_click", CountlyConstants.getBaseMap(), 1);
                }
                break;
        }
    }


    /**
     * Uses the system display density, not the Activity's. For example, 25 dp at density 2.75 is
     * 68.75 px, and a 2000-pixel height then gives (int) 1931.25, or 1931, as the reveal centre.
     */
    float fromDpToPx(float dps) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return dps * scale;
    }

    /**
     * Returns 0 when hasNavBar reports no bar or the dimension identifier is missing, and logs the
     * result either way.
     */
    public static int getNavigationBarHeight(Context context) {
        int navigationBarHeight = 0;
        if (hasNavBar(context)) {
            Resources rs = context.getResources();
            int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
            if (id > 0) {
                navigationBarHeight = rs.getDimensionPixelSize(id);
            }
        }
        LogUtils.debug("虚拟键盘高度" + navigationBarHeight);
        return navigationBarHeight;
    }


    /**
     * Starts from the platform config_showNavigationBar flag, then lets the qemu.hw.mainkeys
     * property override it: "1" gives false, "0" gives true, and null or any other value keeps the
     * flag. Without that resource, it reports a bar unless the device has a permanent menu key.
     */
    public static boolean hasNavBar(Context context) {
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
     * Reads the qemu.hw.mainkeys system property by reflection on the hidden SystemProperties
     * class; it returns null below KitKat or on any failure, which hasNavBar treats as no
     * override.
     */
    @SuppressLint("PrivateApi")
    private static String getNavBarOverride() {
        String sNavBarOverride = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                Class c = Class.forName("android.os.SystemProperties");
                Method m = c.getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                sNavBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
                sNavBarOverride = null;
            }
        }
        return sNavBarOverride;
    }

    /**
     * Compares the real display size with the usable size, and any difference on either axis
     * counts as a navigation bar; a real 1080 by 2340 against a usable 1080 by 2214 gives true.
     * Before API 17, it reports a bar only when there is neither a permanent menu key nor a back
     * key.
     */
    @SuppressLint("ObsoleteSdkInt")
    public static boolean isSupportNavBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            WindowManager windowManager = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
            Display d = windowManager.getDefaultDisplay();

            Point realDisplaySize = new Point();
            Point displaySize = new Point();
            d.getSize(displaySize);
            d.getRealSize(realDisplaySize);
            return realDisplaySize.y != displaySize.y || realDisplaySize.x != displaySize.x;
        } else {
            boolean menu = ViewConfiguration.get(Utils.getApp()).hasPermanentMenuKey();
            boolean back = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            return !(menu || back);
        }
    }

    /**
     * Like hasNavBar, but it also reads the navigationbar_is_min setting, from System before
     * Lollipop and from Global after. A value of 1 there, or an override of "1", gives false; an
     * override of "0" gives true only when the setting is not 1. Any exception leaves the resource
     * flag, or false if the identifier is missing.
     */
    public static boolean checkNavigationBarShow(@NonNull final Context context) {
        boolean show = false;
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            show = resources.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            // get is static, so the receiver passed to invoke is ignored.
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            int navigationbarIsMin = 0;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                navigationbarIsMin = Settings.System.getInt(context.getContentResolver(),
                        "navigationbar_is_min", 0);
            } else {
                navigationbarIsMin = Settings.Global.getInt(context.getContentResolver(),
                        "navigationbar_is_min", 0);
            }
            if ("1".equals(navBarOverride) || 1 == navigationbarIsMin) {
                show = false;
            } else if ("0".equals(navBarOverride)) {
                show = true;
            }

        } catch (Exception e) {
        }
        return show;
    }
}
