/*
 * Delayed task posted by initTabView: it moves the pager to page 1 on the main tab, or to the
 * chosen page otherwise, and stores that position in mTabPoi so the next page change compares
 * against it.
 */
package cn.zenribex.clzg.ui.main;

class TabSelectRunnable implements Runnable {
    final MainFragment mainFragment;
    final int targetSelect;
    TabSelectRunnable(MainFragment mainFragment, int targetSelect){
        this.mainFragment = mainFragment;
        this.targetSelect = targetSelect;
    }
    @Override
    public void run() {
        mainFragment.vpMain.setCurrentItem(mainFragment.mType == MainFragment.TYPE_MAIN_TAB ? 1 : targetSelect);
        mainFragment.mTabPoi = mainFragment.mType == MainFragment.TYPE_MAIN_TAB ? 1 : targetSelect;
    }
}
