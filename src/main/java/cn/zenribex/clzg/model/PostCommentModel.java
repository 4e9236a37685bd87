/*
 * A comment model that adds a tid value and an optional RedPackageModel prize to CommentModel. It
 * is Serializable with a fixed serialVersionUID.
 */
package cn.zenribex.clzg.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PostCommentModel extends CommentModel<PostCommentModel> implements Serializable {

	private static final long serialVersionUID = -667647200064737352L;
	/**
	 * Gson fills this field from either the tid key or the activity_id key.
	 */
	@SerializedName(value = "tid", alternate = "activity_id")
	private long tid;

	private RedPackageModel prize;

	public long getTid() {
		return tid;
	}

	public void setTid(long tid) {
		this.tid = tid;
	}

	public RedPackageModel getPrize() {
		return prize;
	}

	public void setPrize(RedPackageModel prize) {
		this.prize = prize;
	}

}
