/*
 * Holds settings from the server's user config: length limits for titles, abstracts and tags, how
 * many tags and official tags a post may carry, the default search word and a comment picture
 * text. Gson fills the fields by the annotated keys. The Parcel constructor and writeToParcel pass
 * the first six fields through a Parcel in one fixed order. commentPicNum is not written to the
 * parcel, so a rebuilt copy has it as null.
 */
package cn.zenribex.clzg.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserConfig implements Parcelable {

	@SerializedName("clzg_title_length")
	private int clzgTitleLength;
	@SerializedName("clzg_absract_length")
	private int clzgAbsractLength;
	@SerializedName("clzg_tag_length")
	private int clzgTagLength;
	@SerializedName("clzg_thread_allow_tag_num")
	private int clzgThreadAllowTagNum;
	@SerializedName("clzg_thread_allow_officel_tag_num")
	private int clzgThreadAllowOfficelTagNum;
	/**
	 * Starts as "", so a config whose JSON lacks this key still gives a non-null word.
	 */
	@SerializedName("default_search_word")
	private String defaultSearchWord = "";

	@SerializedName("comment_pic_num")
	private String commentPicNum;//此字段有多用意,故此取字符串,从中截断数字来判断意义,数字加空格后面加文字,意思为留言区允许传几张图(跟回复里面的字段分开).一般为 ‘ 猜 您可以上传1张图,参与这次回复 ’,数字为 1,逗号需要变号为中文的逗号.传空就不显示
	
	/**
	 * Gson builds the object with this no-arg constructor, so field initializers such as the one
	 * for defaultSearchWord run first.
	 */
	public UserConfig() {
	}
	
	/**
	 * Reads in the same order writeToParcel writes, five ints and then the string; a change on one
	 * side must be made on the other too.
	 */
	protected UserConfig(Parcel in) {
		this.clzgTitleLength = in.readInt();
		this.clzgAbsractLength = in.readInt();
		this.clzgTagLength = in.readInt();
		this.clzgThreadAllowTagNum = in.readInt();
		this.clzgThreadAllowOfficelTagNum = in.readInt();
		this.defaultSearchWord = in.readString();
	}
	
	public int getClzgTitleLength() {
		return clzgTitleLength;
	}

	public void setClzgTitleLength(int clzgTitleLength) {
		this.clzgTitleLength = clzgTitleLength;
	}

	public int getClzgAbsractLength() {
		return clzgAbsractLength;
	}

	public void setClzgAbsractLength(int clzgAbsractLength) {
		this.clzgAbsractLength = clzgAbsractLength;
	}

	public int getClzgTagLength() {
		return clzgTagLength;
	}

	public void setClzgTagLength(int clzgTagLength) {
		this.clzgTagLength = clzgTagLength;
	}

	public int getClzgThreadAllowTagNum() {
		return clzgThreadAllowTagNum;
	}

	public void setClzgThreadAllowTagNum(int clzgThreadAllowTagNum) {
		this.clzgThreadAllowTagNum = clzgThreadAllowTagNum;
	}

	public int getClzgThreadAllowOfficelTagNum() {
		return clzgThreadAllowOfficelTagNum;
	}

	public void setClzgThreadAllowOfficelTagNum(int clzgThreadAllowOfficelTagNum) {
		this.clzgThreadAllowOfficelTagNum = clzgThreadAllowOfficelTagNum;
	}

	public String getDefaultSearchWord() {
		return defaultSearchWord;
	}

	public void setDefaultSearchWord(String defaultSearchWord) {
		this.defaultSearchWord = defaultSearchWord;
	}

	public String getCommentPicNum() {
		return commentPicNum;
	}
	
	public void setCommentPicNum(String commentPicNum) {
		this.commentPicNum = commentPicNum;
	}
	
	@Override
	public String toString() {
		return "Config{" +
				"clzgTitleLength=" + clzgTitleLength +
				", clzgAbsractLength=" + clzgAbsractLength +
				", clzgTagLength=" + clzgTagLength +
				", clzgThreadAllowTagNum=" + clzgThreadAllowTagNum +
				", clzgThreadAllowOfficelTagNum=" + clzgThreadAllowOfficelTagNum +
				", defaultSearchWord='" + defaultSearchWord + '\'' +
				'}';
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.clzgTitleLength);
		dest.writeInt(this.clzgAbsractLength);
		dest.writeInt(this.clzgTagLength);
		dest.writeInt(this.clzgThreadAllowTagNum);
		dest.writeInt(this.clzgThreadAllowOfficelTagNum);
		dest.writeString(this.defaultSearchWord);
	}
	
	public static final Creator<UserConfig> CREATOR = new Creator<UserConfig>() {
		@Override
		public UserConfig createFromParcel(Parcel source) {
			return new UserConfig(source);
		}
		
		@Override
		public UserConfig[] newArray(int size) {
			return new UserConfig[size];
		}
	};
}
