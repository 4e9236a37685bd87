/*
 * Holds a list of live details and an index into it; it has getters only, and nothing here checks
 * the index against the list size.
 */
package cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.audience;

import cn.zenribex.clzg.model.LiveDetails;

import java.util.List;

/**
 * 直播详情：可上下滑动切换的一组直播，index 为打开的那一个
 */
public class LiveDetailCommon {

    private List<LiveDetails> list;

    private int index;

    public List<LiveDetails> getList() {
        return list;
    }

    public int getIndex() {
        return index;
    }
}
