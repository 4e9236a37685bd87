/*
 * Extends MainPostModel with the long push_id read from JSON; its own serialVersionUID keeps Java
 * serialization of this subclass stable.
 */
package cn.zenribex.clzg.model;

import com.google.gson.annotations.SerializedName;

public class PushRecordModel extends MainPostModel {
    /**
     * push_id
     */
    @SerializedName("push_id")
    private long pushId;

    private static final long serialVersionUID = -3267142488503000583L;

    public long getPushId() {
        return pushId;
    }

    public void setPushId(long push_id) {
        this.pushId = push_id;
    }


}
