/*
 * Switches that decide which Fragments report screen views: a master enable, an allow list, and an
 * ignore list that can be undone class by class or in bulk.
 */
package cn.zenribex.clzg.data.internal;

import java.util.List;

/**
 * Fragment 页面浏览的自动采集
 */
public interface IFragmentAPI {

    /**
     * 开启 Fragment 页面浏览的自动采集
     */
    void trackFragmentAppViewScreen();

    boolean isTrackFragmentAppViewScreenEnabled();

    /**
     * 只采集指定的 Fragment
     */
    void enableAutoTrackFragment(Class<?> fragment);

    void enableAutoTrackFragments(List<Class<?>> fragmentsList);

    /**
     * 该 Fragment 是否要采集页面浏览
     */
    boolean isFragmentAutoTrackAppViewScreen(Class<?> fragment);

    void ignoreAutoTrackFragments(List<Class<?>> fragmentList);

    void ignoreAutoTrackFragment(Class<?> fragment);

    void resumeIgnoredAutoTrackFragments(List<Class<?>> fragmentList);

    void resumeIgnoredAutoTrackFragment(Class<?> fragment);
}
