/*
 * Holds a title and content shown after an account deletion request, carried between screens as a
 * Parcelable. There are no setters, so values come only from deserialization or from the Parcel
 * constructor.
 */
package cn.zenribex.clzg.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 注销申请提交后的提示；经 Intent 带到登录页显示
 */
public class UnregisterFinishText implements Parcelable {

    private String title;

    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public UnregisterFinishText() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.content);
    }

    /**
     * Reads title then content, the same order writeToParcel writes them. Reordering either side
     * would swap the two strings.
     */
    protected UnregisterFinishText(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
    }

    /**
     * Lets Android rebuild the text, or an array of it, from a Parcel.
     */
    public static final Parcelable.Creator<UnregisterFinishText> CREATOR = new Parcelable.Creator<UnregisterFinishText>() {
        @Override
        public UnregisterFinishText createFromParcel(Parcel source) {
            return new UnregisterFinishText(source);
        }

        @Override
        public UnregisterFinishText[] newArray(int size) {
            return new UnregisterFinishText[size];
        }
    };
}
