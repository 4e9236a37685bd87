/*
 * Groups a search response into four lists, one for each kind of result: posts, tags, users as
 * FansModel and activities as PromotionModel. Each list is null until set, so callers check for
 * null as well as emptiness. The setters store the list reference they are given.
 */
package cn.zenribex.clzg.model;

import java.util.List;

public class SearchResult {

    private List<MainPostModel> thread;
    private List<TagModel> tag;
    private List<FansModel> user;
    private List<PromotionModel> activity;

    public List<MainPostModel> getThread() {
        return thread;
    }

    public void setThread(List<MainPostModel> thread) {
        this.thread = thread;
    }

    public List<TagModel> getTag() {
        return tag;
    }

    public void setTag(List<TagModel> tag) {
        this.tag = tag;
    }

    public List<FansModel> getUser() {
        return user;
    }

    public void setUser(List<FansModel> user) {
        this.user = user;
    }

    public List<PromotionModel> getActivity() {
        return activity;
    }

    public void setActivity(List<PromotionModel> activity) {
        this.activity = activity;
    }
}
