/*
 * Groups one titled section of search results. resultList is a raw List, so a section can hold
 * items of any type. hotList is attached afterwards through setHotList and stays null until then.
 */
package cn.zenribex.clzg.model;

import java.util.List;

/**
 * 搜索页的一组结果：标题和列表
 */
public class SearchResultModel {
    private String title;
    private List resultList;
    private List<SearchHotModel> hotList;

    public String getTitle() {
        return title;
    }

    public List getResultList() {
        return resultList;
    }

    public List<SearchHotModel> getHotList() {
        return hotList;
    }

    public void setHotList(List<SearchHotModel> hotList) {
        this.hotList = hotList;
    }

    public SearchResultModel(String title, List resultList) {
        this.title = title;
        this.resultList = resultList;
    }
}
