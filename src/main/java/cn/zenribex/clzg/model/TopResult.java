/*
 * Pairs a post id with its self_top value through plain accessors; Java serialization carries both
 * fields.
 */
package cn.zenribex.clzg.model;

import java.io.Serializable;

public class TopResult implements Serializable{
	private int self_top;
	private long tid;

	public void setSelf_top(int self_top){
		this.self_top = self_top;
	}
	public int getSelf_top(){
		return self_top;
	}
	public void setTid(long tid){
		this.tid = tid;
	}
	public long getTid(){
		return tid;
	}
}
