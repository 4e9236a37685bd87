/*
 * A top-level bottom menu entry that reuses the child menu fields of BottomZiMenuModel and adds a
 * has-submenu value and a list of child entries. When parcelled, the parent's fields are written
 * first through super, then this class's two fields. The Parcel constructor reads them back in the
 * same order by calling super(in) first.
 */
package cn.zenribex.clzg.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BottomMenuMode extends BottomZiMenuModel implements Parcelable, Serializable {

    private static final long serialVersionUID = 6121566426431231785L;

    @SerializedName(value = "has_submenu")
    private int hasZiMenu;
    @SerializedName(value = "submenu")
    private ArrayList<BottomZiMenuModel> ziMenuModels;

    public int getHasZiMenu() {
        return hasZiMenu;
    }

    public void setHasZiMenu(int hasZiMenu) {
        this.hasZiMenu = hasZiMenu;
    }

    public ArrayList<BottomZiMenuModel> getZiMenuModels() {
        return ziMenuModels;
    }

    public void setZiMenuModels(ArrayList<BottomZiMenuModel> ziMenuModels) {
        this.ziMenuModels = ziMenuModels;
    }

    public BottomMenuMode() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields must go first because the Parcel constructor calls super(in) before
        // reading hasZiMenu. Reordering either side would misread every field.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.hasZiMenu);
        dest.writeTypedList(this.ziMenuModels);
    }

    protected BottomMenuMode(Parcel in) {
        super(in);
        this.hasZiMenu = in.readInt();
        // Children are rebuilt with BottomZiMenuModel.CREATOR, so each one comes back as a plain
        // BottomZiMenuModel. A null list is read back as null.
        this.ziMenuModels = in.createTypedArrayList(BottomZiMenuModel.CREATOR);
    }

    /**
     * This CREATOR hides the parent's static CREATOR. Code that reads a BottomMenuMode must use
     * this one, or hasZiMenu and the child list are not read.
     */
    public static final Parcelable.Creator<BottomMenuMode> CREATOR = new Parcelable.Creator<BottomMenuMode>() {
        @Override
        public BottomMenuMode createFromParcel(Parcel source) {
            return new BottomMenuMode(source);
        }

        @Override
        public BottomMenuMode[] newArray(int size) {
            return new BottomMenuMode[size];
        }
    };
}
