/*
 * Serializable holder whose single string field Gson maps from the JSON key im_token, with a plain
 * getter and setter.
 */
package cn.zenribex.mkm.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IMToken implements Serializable  {
    @SerializedName("im_token")
    String im_token;

    public String getIm_token() {
        return im_token;
    }

    public void setIm_token(String im_token) {
        this.im_token = im_token;
    }
}
