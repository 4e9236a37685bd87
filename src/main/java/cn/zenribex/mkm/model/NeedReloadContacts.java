/*
 * xUtils database entity that records, per member id, whether that member's contacts need to be
 * reloaded.
 */
package cn.zenribex.mkm.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "need_reload_contacts")
public class NeedReloadContacts {
    /**
     * The primary key is the member id, so saving again for the same id targets the same row.
     */
    @Column(name = "memeber_id", isId = true)
    private String memeber_id;
    @Column(name = "need_reload")
    private boolean need_reload;

    public String getMemeber_id() {
        return memeber_id;
    }

    public void setMemeber_id(String memeber_id) {
        this.memeber_id = memeber_id;
    }

    public void setNeed_reload(boolean need_reload) {
        this.need_reload = need_reload;
    }

    /**
     * The getter is named getNeed_reload, not isNeed_reload.
     */
    public boolean getNeed_reload() {
        return need_reload;
    }
}
