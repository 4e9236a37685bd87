/*
 * Holds in-memory switches for Fragment screen-view tracking: a master flag, plus an allow set and
 * an ignore set, both keyed by the hash of the fully qualified class name.
 * isFragmentAutoTrackAppViewScreen consults only the two sets, so callers must check
 * isTrackFragmentAppViewScreenEnabled separately. Null classes and null lists are skipped without
 * error.
 */
package cn.zenribex.clzg.data.internal;

import android.content.Context;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Fragment 页面浏览采集的开关：enabled 为空时采集全部（被忽略的除外），否则只采集 enabled 里的
 */
public class FragmentAPI implements IFragmentAPI {

    private boolean mTrackFragmentAppViewScreen;

    private final Set<Integer> mAutoTrackFragments = new HashSet<>();

    private final Set<Integer> mAutoTrackIgnoredFragments = new HashSet<>();

    public FragmentAPI(Context context) {
    }

    @Override
    public void trackFragmentAppViewScreen() {
        mTrackFragmentAppViewScreen = true;
    }

    @Override
    public boolean isTrackFragmentAppViewScreenEnabled() {
        return mTrackFragmentAppViewScreen;
    }

    @Override
    public void enableAutoTrackFragment(Class<?> fragment) {
        if (fragment != null) {
            // Repeat calls add nothing, since the set holds each hash once.
            mAutoTrackFragments.add(fragment.getName().hashCode());
        }
    }

    @Override
    public void enableAutoTrackFragments(List<Class<?>> fragmentsList) {
        if (fragmentsList == null) {
            return;
        }
        for (Class<?> fragment : fragmentsList) {
            enableAutoTrackFragment(fragment);
        }
    }

    @Override
    public boolean isFragmentAutoTrackAppViewScreen(Class<?> fragment) {
        if (fragment == null) {
            return false;
        }
        int hashCode = fragment.getName().hashCode();
        // The ignore set wins over the allow set. Example: with allow {A} and ignore {}, A is true
        // and B false; with allow {}, B is true; after A is ignored, A is false whichever set
        // holds it.
        if (mAutoTrackIgnoredFragments.contains(hashCode)) {
            return false;
        }
        return mAutoTrackFragments.isEmpty() || mAutoTrackFragments.contains(hashCode);
    }

    @Override
    public void ignoreAutoTrackFragments(List<Class<?>> fragmentList) {
        if (fragmentList == null) {
            return;
        }
        for (Class<?> fragment : fragmentList) {
            ignoreAutoTrackFragment(fragment);
        }
    }

    @Override
    public void ignoreAutoTrackFragment(Class<?> fragment) {
        if (fragment != null) {
            mAutoTrackIgnoredFragments.add(fragment.getName().hashCode());
        }
    }

    @Override
    public void resumeIgnoredAutoTrackFragments(List<Class<?>> fragmentList) {
        if (fragmentList == null) {
            return;
        }
        for (Class<?> fragment : fragmentList) {
            resumeIgnoredAutoTrackFragment(fragment);
        }
    }

    @Override
    public void resumeIgnoredAutoTrackFragment(Class<?> fragment) {
        if (fragment != null) {
            // Clears only the ignore entry. The allow set has no removal, so an allowed class
            // stays allowed.
            mAutoTrackIgnoredFragments.remove(fragment.getName().hashCode());
        }
    }
}
