/*
 * A broadcast item with a subject, an abstract, a cover image, display values and a target to
 * open. Gson or Java serialization can carry it. The cover getters do not return the stored value;
 * each one builds an image path from it through FileUtil. The two openActivityByType overloads
 * pass the item's target to OpenTypeUtil.
 */
package cn.zenribex.clzg.model;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import cn.zenribex.clzg.utils.OpenTypeUtil;
import cn.zenribex.oss.config.GlobalOssData;
import cn.zenribex.oss.utils.FileUtil;

import java.io.Serializable;

public class BroadCastModel implements Serializable {

    private static final long serialVersionUID = -1705859969310645187L;
    private long id;
    private String subject;
    private String absract;
    private String cover_img;
    /**
     * 打开类型
     */
    private int open_type_id;
    /**
     * 打开变量
     */
    private String open_type_var;
    private int show_temp_id;
    private int closeable;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getAbsract() {
        return absract;
    }

    public void setAbsract(String absract) {
        this.absract = absract;
    }

    /**
     * Returns the path that FileUtil.createImagePath builds from the stored value, not the raw
     * string. Passing this result back to setCover_img would store the built path instead of the
     * original value.
     */
    public String getCover_img() {
        return FileUtil.createImagePath(cover_img);
    }

    /**
     * Builds the path from the same stored cover_img, with GlobalOssData.clzg4x3 as the extra
     * argument to createImagePath.
     */
    public String getConver_img4X3() {
        return FileUtil.createImagePath(cover_img, GlobalOssData.clzg4x3);
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public int getOpen_type_id() {
        return open_type_id;
    }

    public void setOpen_type_id(int open_type_id) {
        this.open_type_id = open_type_id;
    }

    public String getOpen_type_var() {
        return open_type_var;
    }

    public void setOpen_type_var(String open_type_var) {
        this.open_type_var = open_type_var;
    }

    public int getShow_temp_id() {
        return show_temp_id;
    }

    public void setShow_temp_id(int show_temp_id) {
        this.show_temp_id = show_temp_id;
    }

    public int getCloseable() {
        return closeable;
    }

    public void setCloseable(int closeable) {
        this.closeable = closeable;
    }

    /**
     * The target value is open_type_var when it is non-empty, otherwise this record's id as a
     * string. For example, id 42 with an empty or null open_type_var sends "42" along with
     * open_type_id. The last argument is always 0.
     */
    public void openActivityByType(Fragment activity) {
        String id = String.valueOf(this.id);
        OpenTypeUtil.openActivityByType(activity, TextUtils.isEmpty(open_type_var) ? id : open_type_var, open_type_id, 0);
    }

    /**
     * The Activity overload picks the target value the same way as the Fragment overload above.
     */
    public void openActivityByType(Activity activity) {
        String id = String.valueOf(this.id);
        OpenTypeUtil.openActivityByType(activity, TextUtils.isEmpty(open_type_var) ? id : open_type_var, open_type_id, 0);
    }
}
