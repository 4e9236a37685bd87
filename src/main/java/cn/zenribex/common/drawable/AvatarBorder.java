/*
 * Reads avatar border styling from resources: white for the color, plus pixel sizes for round and
 * square borders, looked up again on every call.
 */
package cn.zenribex.common.drawable;

import android.content.res.Resources;

import cn.zenribex.common.R;

public class AvatarBorder {
    private final Resources mResources;

    public AvatarBorder(Resources resources) {
        mResources = resources;
    }

    public int getColor() {
        return mResources.getColor(android.R.color.white);
    }

    public float getRoundWidth() {
        return mResources.getDimensionPixelSize(R.dimen.avatar_round_border_size);
    }

    public int getSquareWidth() {
        return mResources.getDimensionPixelSize(R.dimen.avatar_square_border_size);
    }
}
