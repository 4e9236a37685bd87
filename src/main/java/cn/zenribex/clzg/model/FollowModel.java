/*
 * Holds two separate lists of MainModel, read from the JSON keys datas and datass; either list is
 * null when its key is absent.
 */
package cn.zenribex.clzg.model;

import java.util.List;

public class FollowModel {

    private List<MainModel> datas;
    private List<MainModel> datass;

    public List<MainModel> getDatas() {
        return datas;
    }

    public void setDatas(List<MainModel> datas) {
        this.datas = datas;
    }

    public List<MainModel> getDatass() {
        return datass;
    }

    public void setDatass(List<MainModel> datass) {
        this.datass = datass;
    }
}
