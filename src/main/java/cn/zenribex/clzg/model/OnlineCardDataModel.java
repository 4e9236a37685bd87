/*
 * Models card template categories for a picker. Each category has a title, a list of templates and
 * a local selector flag, and each template has its own selector flag. The flags are not server
 * data, so they are false after every parse. Nothing here keeps a selection exclusive; clearing
 * the other flags when one is set is left to the caller.
 */
package cn.zenribex.clzg.model;

import java.util.List;

/**
 * 在线卡片分类，templates 为该分类下的模板
 */
public class OnlineCardDataModel {
    private String title;
    private boolean selector;//是否选中（本地状态）
    private List<TemplatesBean> templates;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelector() {
        return selector;
    }

    public void setSelector(boolean selector) {
        this.selector = selector;
    }

    public List<TemplatesBean> getTemplates() {
        return templates;
    }

    public void setTemplates(List<TemplatesBean> templates) {
        this.templates = templates;
    }

    public static class TemplatesBean {
        private int id;
        /**
         * portrait and portrait_thumb both have setters, so a caller can replace the image paths
         * on a template after parsing.
         */
        private String portrait;
        private String portrait_thumb;
        private String badge;
        private String bg_color;
        private boolean selector;//是否选中（本地状态）

        public int getId() {
            return id;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getPortrait_thumb() {
            return portrait_thumb;
        }

        public void setPortrait_thumb(String portrait_thumb) {
            this.portrait_thumb = portrait_thumb;
        }

        public String getBadge() {
            return badge;
        }

        public String getBg_color() {
            return bg_color;
        }

        public boolean isSelector() {
            return selector;
        }

        public void setSelector(boolean selector) {
            this.selector = selector;
        }
    }
}
