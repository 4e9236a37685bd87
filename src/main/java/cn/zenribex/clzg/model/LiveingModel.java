/*
 * Describes a live stream attached to a post: the broadcasting member and an int open_type_id with
 * a string open_type_var. All fields are read-only after parsing.
 */
package cn.zenribex.clzg.model;

import cn.zenribex.im.model.MemberModel;
import java.io.Serializable;

/**
 * 正在进行的直播
 */
public class LiveingModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private MemberModel user;
    private int open_type_id;
    private String open_type_var;

    public MemberModel getUser() {
        return user;
    }

    public int getOpen_type_id() {
        return open_type_id;
    }

    public String getOpen_type_var() {
        return open_type_var;
    }
}
