/*
 * Holds one MatchEndModel.share value, read and replaced through its getter and setter.
 */
package cn.zenribex.clzg.model;

public class MatchShareModel {

    private MatchEndModel.share share;

    public MatchEndModel.share getShare() {
        return share;
    }

    public void setShare(MatchEndModel.share share) {
        this.share = share;
    }
}
