package cn.zenribex.mkm.ui.presenter;

import cn.zenribex.mkm.ui.manager.SplashManager;

/**
 * start hands straight to the manager, which navigates to the home screen.
 */
public class SplashPresenter {

    SplashManager splashManager;

    public SplashPresenter(SplashManager splashManager){
        this.splashManager = splashManager;


    }

    public void start(int Startup_Splash){

        splashManager.navToHome();

    }



}
