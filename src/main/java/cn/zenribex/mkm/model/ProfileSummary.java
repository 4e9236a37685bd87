/*
 * Contract for a listable profile: an avatar given as a URL or a resource id, an identifier, a
 * name and a description, plus a click action that needs a Context.
 */
package cn.zenribex.mkm.model;

import android.content.Context;

public interface ProfileSummary {

    String getAvatarUrl();

    int getAvatarRes();

    String getIdentify();

    String getName();

    String getDescription();

    void onClick(Context context);
}
