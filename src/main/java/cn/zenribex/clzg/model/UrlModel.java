/*
 * Row of the xUtils url_model table. name is the primary key and is supplied by the data rather
 * than generated, so a second row with the same name takes the same id. url is the stored link.
 */
package cn.zenribex.clzg.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 配置中的链接，按 name 查找
 */
@Table(name = "url_model")
public class UrlModel {
    @Column(name = "name", isId = true, autoGen = false)
    private String name;
    @Column(name = "url")
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
