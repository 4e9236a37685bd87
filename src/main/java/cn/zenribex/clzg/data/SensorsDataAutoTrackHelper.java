/*
 * Static hooks that receive fragments as plain Object, tag every view in a fragment's view tree
 * with the fragment's class name, and decide from lifecycle callbacks whether a fragment has just
 * become visible. Type checks and state queries go through reflection, so platform, support and
 * AndroidX fragments are handled alike. onFragmentViewCreated starts tagging through traverseView
 * and setFragmentTag, which call each other down the tree; empty adapter views get a
 * ViewTreeRunnable that re-tags them later. The three track hooks each check
 * MkmDataAPI.sharedInstance() first, then apply a visibility rule before calling
 * trackFragmentAppViewScreen.
 */
package cn.zenribex.clzg.data;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.Spinner;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.data.util.SALog;
import cn.zenribex.clzg.data.util.ThreadUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.json.JSONObject;

public class SensorsDataAutoTrackHelper {
    private static final String TAG = "SensorsDataAutoTrackHelper";
    /**
     * Last-seen time in milliseconds per object hash code; it is a plain, unsynchronized HashMap
     * whose entries are never removed.
     */
    private static HashMap<Integer, Long> eventTimestamp = new HashMap<>();

    /**
     * Returns true when the same hash code was seen less than 500 ms earlier, and records the
     * current time on every call. Calls at 1000, 1300 and 1600 therefore give false, true, true.
     * Distinct objects with equal hash codes share one entry.
     */
    private static boolean isDeBounceTrack(Object object) {
        long time = System.currentTimeMillis();
        Long aLong = eventTimestamp.get(object.hashCode());
        boolean result = aLong != null && time - aLong < 500;
        eventTimestamp.put(object.hashCode(), time);
        return result;
    }

    /**
     * Watches an AdapterView root that had no children when its fragment view was created. On each
     * global layout or scroll it posts a full setFragmentTag pass to the root's thread. It stops
     * listening once the root is detached or collected.
     */
    private static class ViewTreeRunnable implements ViewTreeObserver.OnGlobalLayoutListener,
            ViewTreeObserver.OnScrollChangedListener,
            View.OnAttachStateChangeListener,
            Runnable {
        private static final String TAG = "ViewTreeRunnable";
        /**
         * Weak, so the helper does not keep a destroyed fragment's view alive; every use re-reads
         * it and treats null as the signal to clean up.
         */
        private WeakReference<ViewGroup> mRoot;
        /**
         * Cleared by cleanUp; once false, run() only cleans up and no longer posts tagging passes.
         */
        private boolean mAlive;
        private String mFragmentName;
        /**
         * The observer captured at construction; cleanUp removes listeners from this same object
         * and checks isAlive first, because a ViewTreeObserver can be replaced.
         */
        private ViewTreeObserver mObserver;

        public ViewTreeRunnable(String fragmentName, ViewGroup root) {
            this.mRoot = new WeakReference<>(root);
            this.mAlive = true;
            this.mFragmentName = fragmentName;
            try {
                if (mRoot.get() != null) {
                    mObserver = mRoot.get().getViewTreeObserver();
                    // Listeners can only be added to a live observer; the attach listener is
                    // registered on the view either way, so detaching still triggers cleanUp.
                    if (mObserver.isAlive()) {
                        mObserver.addOnGlobalLayoutListener(this);
                        mObserver.addOnScrollChangedListener(this);
                    }
                    mRoot.get().addOnAttachStateChangeListener(this);
                }
            } catch (Exception e) {
                SALog.printStackTrace(e);
            }
        }
        @Override
        public void onGlobalLayout() {
            if (mRoot.get() == null) {
                cleanUp();
            } else {
                int viewWidth = mRoot.get().getWidth();
                int viewHeight = mRoot.get().getHeight();
                // A layout pass with zero width or height is ignored, so tagging waits until the
                // list has a real size.
                if (viewWidth > 0 && viewHeight > 0) {
                    this.run();
                }
            }
        }

        @Override
        public void onScrollChanged() {
            if (mRoot.get() == null) {
                cleanUp();
            } else {
                this.run();
            }
        }

        @Override
        public void onViewAttachedToWindow(View v) {

        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            cleanUp();
        }

        private void cleanUp() {
            try {
                if (mAlive) {
                    SALog.i(TAG, "cleanUp");
                    if (mObserver.isAlive()) {
                        mObserver.removeOnScrollChangedListener(this);
                        mObserver.removeOnGlobalLayoutListener(this);
                    }

                    if (mRoot.get() != null) {
                        mRoot.get().removeOnAttachStateChangeListener(this);
                    }
                }
                mAlive = false;
            } catch (Exception e) {
                SALog.printStackTrace(e);
            }
        }

        @Override
        public void run() {
            if (mRoot.get() == null || !mAlive) {
                cleanUp();
            } else {
                // Each layout or scroll queues another full tagging pass on the root's UI
                // thread.
                ViewGroup root = mRoot.get();
                if (root == null) {
                    return;
                }
                // setFragmentTag touches views, so it is posted to the root's UI thread instead of
                // running on the pool thread that can call run().
                root.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because the root may be collected between posting and
                        // execution.
                        if (mRoot.get() != null) {
                            setFragmentTag(mFragmentName, mRoot.get());
                        }
                    }
                });
            }
        }
    }

    private static void traverseView(String fragmentName, ViewGroup root) {
        try {
            // An empty name or a null root makes this a no-op; any exception below is swallowed,
            // so tagging never disturbs the lifecycle caller.
            if (TextUtils.isEmpty(fragmentName) || root == null) {
                return;
            }

            //解决在 Fragment 中使用 ListView 或者 GridView 遍历子 View 为空的问题。
            if (root.getChildCount() == 0 && (root instanceof AdapterView)) {
                ViewTreeRunnable viewTreeRunnable = new ViewTreeRunnable(fragmentName, root);
                ThreadUtils.getSinglePool().execute(viewTreeRunnable);
            } else {
                setFragmentTag(fragmentName, root);
            }
        } catch (Exception e) {
            //ignore
        }
    }
    /**
     * Tags each direct child, then recurses into child groups through traverseView, which may
     * defer empty adapter views. Spinner and RadioGroup children are tagged themselves, but their
     * contents are not walked.
     */
    private static void setFragmentTag(String fragmentName, ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            child.setTag(R.id.sensors_analytics_tag_view_fragment_name, fragmentName);
            if (child instanceof ViewGroup && !(child instanceof Spinner)
                    && !(child instanceof RadioGroup)) {
                traverseView(fragmentName, (ViewGroup) child);
            }
        }
    }
    /**
     * Loads the three Fragment base classes by name on every call and skips any that the app does
     * not contain. The object counts as a fragment when it is an instance of any loaded class;
     * null, or no class loaded, gives false.
     */
    private static boolean isFragment(Object object) {
        if (object == null) {
            return false;
        }

        Class<?> fragmentClass = null;
        Class<?> fragmentXClass = null;
        Class<?> androidXClass = null;
        try {
            fragmentClass = Class.forName("android.app.Fragment");
        } catch (Exception e) {

        }

        try {
            fragmentXClass = Class.forName("android.support.v4.app.Fragment");
        } catch (Exception e) {

        }
        try {
            androidXClass = Class.forName("androidx.fragment.app.Fragment");
        } catch (Exception e) {

        }
        if (fragmentXClass == null && androidXClass == null && fragmentClass == null) {
            return false;
        }

        try {
            if (fragmentXClass != null && fragmentXClass.isInstance(object)) {
                return true;
            } else if (androidXClass != null && androidXClass.isInstance(object)) {
                return true;
            } else if (fragmentClass != null) {
                if (fragmentClass.isInstance(object)) {
                    return true;
                }
            } else {
                return false;
            }
        } catch (Exception e) {

        }


        return false;
    }
    /**
     * Non-fragments are ignored. The root view itself is tagged, not just its descendants, so any
     * view in the tree maps back to the fragment's class name.
     */
    public static void onFragmentViewCreated(Object object, View view, Bundle savedInstanceState) {
        try {
            if (!isFragment(object)) {
                return;
            }

            String fragmentName = object.getClass().getName();
            view.setTag(R.id.sensors_analytics_tag_view_fragment_name, fragmentName);

            if (view instanceof ViewGroup) {
                traverseView(fragmentName, (ViewGroup) view);
            }
        } catch (Exception e) {
            SALog.printStackTrace(e);
        }
    }
    /**
     * Shared gate for the three visibility hooks. Tracking must be enabled, the Glide
     * request-manager fragment is excluded by its canonical name, and the fragment class must pass
     * isFragmentAutoTrackAppViewScreen.
     */
    private static void trackFragmentAppViewScreen(Object fragment) {
        SALog.i(TAG, "trackFragmentAppViewScreen");
        try {
            if (!MkmDataAPI.sharedInstance().isTrackFragmentAppViewScreenEnabled()) {
                return;
            }
            if ("com.bumptech.glide.manager.SupportRequestManagerFragment".equals(fragment.getClass().getCanonicalName())) {
                return;
            }

            if (!MkmDataAPI.sharedInstance().isFragmentAutoTrackAppViewScreen(fragment.getClass())) {
                return;
            }

            final JSONObject properties = new JSONObject();
        } catch (Exception e) {
            SALog.printStackTrace(e);
        }
    }
    public static void trackFragmentResume(Object fragment) {
        SALog.i(TAG, "trackFragmentResume");

        // With no registered instance, sharedInstance() yields MkmDataImpl, whose false answer
        // stops tracking here.
        if (!MkmDataAPI.sharedInstance().isTrackFragmentAppViewScreenEnabled()) {
            return;
        }
        if (!isFragment(fragment)) {
            return;
        }
        try {
            // Class.getMethod throws rather than returning null, so a missing method lands in the
            // catch below and nothing is tracked.
            Method fragmentGetParentFragment = fragment.getClass().getMethod("getParentFragment");
            if (fragmentGetParentFragment != null) {
                Object fragmentObject = fragmentGetParentFragment.invoke(fragment);

                // On resume, a top-level fragment must be shown and have a true user-visible hint;
                // a nested fragment needs the same of its parent as well.
                if (fragmentObject == null) {
                    /**
                     * Activity --> Fragment
                     */
                    if (!fragmentIsHidden(fragment) && fragmentGetUserVisibleHint(fragment)) {
                        trackFragmentAppViewScreen(fragment);
                    }
                } else {
                    /**
                     * Activity --> Fragment --> Fragment
                     *
                     */
                    if (!fragmentIsHidden(fragment) && fragmentGetUserVisibleHint(fragment)) {
                        if (!fragmentIsHidden(fragmentObject) && fragmentGetUserVisibleHint(fragmentObject)) {
                            trackFragmentAppViewScreen(fragment);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }
    /**
     * Reflective getUserVisibleHint; any failure counts as false, meaning not visible, so tracking
     * is skipped.
     */
    private static boolean fragmentGetUserVisibleHint(Object fragment) {
        boolean getUserVisibleHint = false;
        try {
            Method fragmentGetUserVisibleHint = fragment.getClass().getMethod("getUserVisibleHint");
            if (fragmentGetUserVisibleHint != null) {
                getUserVisibleHint = (boolean) fragmentGetUserVisibleHint.invoke(fragment);
            }
        } catch (Exception e) {

        }
        return getUserVisibleHint;
    }
    /**
     * Reflective isHidden; any failure counts as false, meaning shown.
     */
    private static boolean fragmentIsHidden(Object fragment) {
        boolean isHidden = false;
        try {
            Method fragmentIsHidden = fragment.getClass().getMethod("isHidden");
            if (fragmentIsHidden != null) {
                isHidden = (boolean) fragmentIsHidden.invoke(fragment);
            }
        } catch (Exception e) {

        }
        return isHidden;
    }
    /**
     * The isVisibleToUser argument takes the place of reading the fragment's own hint. A top-level
     * fragment must also be resumed and shown. A nested one additionally needs the parent's hint
     * to be true, both fragments resumed and both shown.
     */
    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
        SALog.i(TAG, "trackFragmentSetUserVisibleHint");

        if (!MkmDataAPI.sharedInstance().isTrackFragmentAppViewScreenEnabled()) {
            return;
        }
        if (!isFragment(fragment)) {
            return;
        }

        // Stays null when there is no parent or the reflective call fails; both cases then follow
        // the top-level rule.
        Object fragmentObject = null;
        try {
            Method fragmentGetParentFragment = fragment.getClass().getMethod("getParentFragment");
            if (fragmentGetParentFragment != null) {
                fragmentObject = fragmentGetParentFragment.invoke(fragment);
            }
        } catch (Exception e) {

        }
        if (fragmentObject == null) {
            /**
             * Activity --> Fragment
             *
             * 之前 Activity 不可见时会调用 Fragment 的 setUserVisibleHint 方法，所以不应该触发 $AppViewScreen
             */
            if (isVisibleToUser && fragmentIsResumed(fragment) && !fragmentIsHidden(fragment)) {
                trackFragmentAppViewScreen(fragment);
            }
        } else {
            /**
             * Activity --> Fragment --> Fragment
             */
            if (isVisibleToUser && fragmentGetUserVisibleHint(fragmentObject)) {
                if (fragmentIsResumed(fragment) && fragmentIsResumed(fragmentObject)) {
                    if (!fragmentIsHidden(fragment) && !fragmentIsHidden(fragmentObject)) {
                        trackFragmentAppViewScreen(fragment);
                    }
                }
            }
        }
    }
    /**
     * Reflective isResumed; any failure counts as not resumed.
     */
    private static boolean fragmentIsResumed(Object fragment) {
        boolean isResumed = false;
        try {
            Method fragmentIsResumed = fragment.getClass().getMethod("isResumed");
            if (fragmentIsResumed != null) {
                isResumed = (boolean) fragmentIsResumed.invoke(fragment);
            }
        } catch (Exception e) {

        }
        return isResumed;
    }
    /**
     * The hidden argument takes the place of isHidden for the fragment itself. A top-level
     * fragment must be resumed with a true hint. A nested one also needs its parent shown, both
     * fragments resumed and both hints true.
     */
    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {
        SALog.i(TAG, "trackOnHiddenChanged");
        if (!MkmDataAPI.sharedInstance().isTrackFragmentAppViewScreenEnabled()) {
            return;
        }
        if (!isFragment(fragment)) {
            return;
        }
        Object fragmentObject = null;
        try {
            Method fragmentGetParentFragment = fragment.getClass().getMethod("getParentFragment");
            if (fragmentGetParentFragment != null) {
                fragmentObject = fragmentGetParentFragment.invoke(fragment);
            }
        } catch (Exception e) {

        }

        if (fragmentObject == null) {
            /**
             * Activity --> Fragment
             *
             * setUserVisibleHint 先于 onHiddenChanged 执行，所以 setUserVisibleHint 有值了，这里才能取到值。
             */
            if (!hidden && fragmentIsResumed(fragment) && fragmentGetUserVisibleHint(fragment)) {
                trackFragmentAppViewScreen(fragment);
            }
        } else {
            /**
             * Activity --> Fragment --> Fragment
             */
            if (!hidden) {
                if (!fragmentIsHidden(fragmentObject) && fragmentIsResumed(fragment) && fragmentIsResumed(fragmentObject)) {
                    if (fragmentGetUserVisibleHint(fragment) && fragmentGetUserVisibleHint(fragmentObject)) {
                        trackFragmentAppViewScreen(fragment);
                    }
                }
            }
        }
    }

}
