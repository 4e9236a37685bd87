/*
 * Receives a comment ID when that comment is favored or unfavored.
 */
package cn.zenribex.mkm.ui.manager;

public interface InfoDetailManager {
    void onFavorComment(String ID);
    void onUnFavorComment(String ID);
}
