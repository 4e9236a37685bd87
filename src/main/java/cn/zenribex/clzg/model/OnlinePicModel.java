/*
 * Holds a list of picture category titles and a list of picture entries. Each title and each
 * picture also carries an isSelector flag that starts false and changes only through setSelector.
 */
package cn.zenribex.clzg.model;

import java.util.List;

public class OnlinePicModel {

    private List<PicTitle> cats;
    private List<OnlinePicData> list;

    public List<PicTitle> getCats() {
        return cats;
    }

    public void setCats(List<PicTitle> cats) {
        this.cats = cats;
    }

    public List<OnlinePicData> getList() {
        return list;
    }

    public void setList(List<OnlinePicData> list) {
        this.list = list;
    }

    /**
     * One category name plus a selection flag. The field initializer sets the flag to false, so a
     * title built through the default constructor starts unselected.
     */
    public static class PicTitle{
        private String name;
        private boolean isSelector = false;

        public String getName() {
            return name;
        }

        public boolean isSelector() {
            return isSelector;
        }

        public void setSelector(boolean selector) {
            isSelector = selector;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Describes one picture. getId and setId read and write img_id, while the other accessors keep
     * the underscore field names.
     */
    public static class OnlinePicData{
        private long img_id;
        /**
         * All five values are kept as plain strings. This class does no parsing or checking of
         * them.
         */
        private String img_url,img_cat,img_thumb,badge,bg_color;
        private boolean isSelector = false;

        public String getImg_thumb() {
            return img_thumb;
        }

        public void setImg_thumb(String img_thumb) {
            this.img_thumb = img_thumb;
        }

        public String getBg_color() {
            return bg_color;
        }

        public void setBg_color(String bg_color) {
            this.bg_color = bg_color;
        }

        public String getBadge() {
            return badge;
        }

        public void setBadge(String badge) {
            this.badge = badge;
        }

        public String getImg_cat() {
            return img_cat;
        }

        public void setImg_cat(String img_cat) {
            this.img_cat = img_cat;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public long getId() {
            return img_id;
        }

        public void setId(long img_id) {
            this.img_id = img_id;
        }

        public boolean isSelector() {
            return isSelector;
        }

        public void setSelector(boolean selector) {
            isSelector = selector;
        }
    }
}
