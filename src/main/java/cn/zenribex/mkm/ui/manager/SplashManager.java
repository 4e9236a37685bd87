/*
 * Declares splash screen setup, data loading and navigation to home.
 */
package cn.zenribex.mkm.ui.manager;

public interface SplashManager {
    void init();
    void navToHome();
    void initData();
}
