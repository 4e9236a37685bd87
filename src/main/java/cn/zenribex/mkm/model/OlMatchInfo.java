/*
 * Describes the current competition and keeps it in a static slot that any screen can read.
 * setInstance replaces it, and getInstance returns null until something sets it. The top level
 * maps to ol_match_info, and the nested config, group, area, school and link beans each map to
 * their own table. The object and list fields have no Column annotation, so they are not stored
 * with the parent row and must be saved through their own entities. Every class implements
 * Serializable, so an instance can be serialized together with its nested beans.
 */
package cn.zenribex.mkm.model;

import java.util.List;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 英语口语大赛(本地只存当前一场)
 */
@Table(name = "ol_match_info")
public class OlMatchInfo implements java.io.Serializable {
    /**
     * Plain static field with no synchronization that holds one competition at a time and is
     * replaced whole by setInstance.
     */
    private static OlMatchInfo instance;

    public static OlMatchInfo getInstance() {
        return instance;
    }

    public static void setInstance(OlMatchInfo matchInfo) {
        instance = matchInfo;
    }

    @Column(name = "id", isId = true, autoGen = false)
    private String id;
    /**
     * is_register and is_allow_sign are ints and sign_time_range is text, and this class neither
     * checks nor parses them.
     */
    @Column(name = "is_register")
    private int is_register;
    @Column(name = "is_allow_sign")
    private int is_allow_sign;
    @Column(name = "sign_time_range")
    private String sign_time_range;
    /**
     * Has no Column annotation, like the three lists below, so xUtils does not store it in this
     * row.
     */
    private ConfigBean config;
    private List<GroupBean> group;
    private List<AreaSchoolBean> area_school;
    private List<LinkConfigBeanX> link_config;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIs_register() {
        return is_register;
    }

    public void setIs_register(int is_register) {
        this.is_register = is_register;
    }

    public int getIs_allow_sign() {
        return is_allow_sign;
    }

    public void setIs_allow_sign(int is_allow_sign) {
        this.is_allow_sign = is_allow_sign;
    }

    public String getSign_time_range() {
        return sign_time_range;
    }

    public void setSign_time_range(String sign_time_range) {
        this.sign_time_range = sign_time_range;
    }

    public ConfigBean getConfig() {
        return config;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public List<GroupBean> getGroup() {
        return group;
    }

    public void setGroup(List<GroupBean> group) {
        this.group = group;
    }

    public List<AreaSchoolBean> getArea_school() {
        return area_school;
    }

    public void setArea_school(List<AreaSchoolBean> area_school) {
        this.area_school = area_school;
    }

    public List<LinkConfigBeanX> getLink_config() {
        return link_config;
    }

    public void setLink_config(List<LinkConfigBeanX> link_config) {
        this.link_config = link_config;
    }

    /**
     * 大赛配置
     */
    @Table(name = "ol_match_config")
    public static class ConfigBean implements java.io.Serializable {
        /**
         * ConfigBean maps nothing but its id.
         */
        @Column(name = "id", isId = true, autoGen = false)
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * 参赛组别
     */
    @Table(name = "ol_match_group")
    public static class GroupBean implements java.io.Serializable {
        @Column(name = "id", isId = true, autoGen = false)
        private String id;
        /**
         * Stores the owning competition's ID, the only link from an ol_match_group row back to its
         * competition.
         */
        @Column(name = "competition_id")
        private String competition_id;
        @Column(name = "name")
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCompetition_id() {
            return competition_id;
        }

        public void setCompetition_id(String competition_id) {
            this.competition_id = competition_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * 赛区及其学校
     */
    @Table(name = "ol_match_area")
    public static class AreaSchoolBean implements java.io.Serializable {
        @Column(name = "id", isId = true, autoGen = false)
        private String id;
        @Column(name = "name")
        private String name;
        /**
         * Kept only in memory, with no Column annotation, so the area–school relation is stored
         * only through each SchoolBean's area_id.
         */
        private List<SchoolBean> school;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<SchoolBean> getSchool() {
            return school;
        }

        public void setSchool(List<SchoolBean> school) {
            this.school = school;
        }

        /**
         * 学校(group_ids 为可报的组别)
         */
        @Table(name = "ol_match_school")
        public static class SchoolBean implements java.io.Serializable {
            @Column(name = "id", isId = true, autoGen = false)
            private String id;
            /**
             * Must repeat the parent area's id, because the nested list itself is not written to
             * any table.
             */
            @Column(name = "area_id")
            private String area_id;
            @Column(name = "name")
            private String name;
            /**
             * Not a column, so which groups a school accepts is held only in memory and is absent
             * from rows read back from ol_match_school.
             */
            private List<String> group_ids;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getArea_id() {
                return area_id;
            }

            public void setArea_id(String area_id) {
                this.area_id = area_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<String> getGroup_ids() {
                return group_ids;
            }

            public void setGroup_ids(List<String> group_ids) {
                this.group_ids = group_ids;
            }
        }
    }

    /**
     * 大赛环节(初赛、决赛、练习)
     */
    @Table(name = "ol_match_link")
    public static class LinkConfigBeanX implements java.io.Serializable {
        @Column(name = "id", isId = true, autoGen = false)
        private String id;
        @Column(name = "competition_id")
        private String competition_id;
        /**
         * is_judge and update_times are stored as text, not as numbers or booleans.
         */
        @Column(name = "is_judge")
        private String is_judge;
        @Column(name = "update_times")
        private String update_times;
        /**
         * Timing for this link, held only in memory because OlMatchLinkConfig has no table
         * mapping.
         */
        private OlMatchLinkConfig link_config;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCompetition_id() {
            return competition_id;
        }

        public void setCompetition_id(String competition_id) {
            this.competition_id = competition_id;
        }

        public String getIs_judge() {
            return is_judge;
        }

        public void setIs_judge(String is_judge) {
            this.is_judge = is_judge;
        }

        public String getUpdate_times() {
            return update_times;
        }

        public void setUpdate_times(String update_times) {
            this.update_times = update_times;
        }

        public OlMatchLinkConfig getLink_config() {
            return link_config;
        }

        public void setLink_config(OlMatchLinkConfig link_config) {
            this.link_config = link_config;
        }
    }
}
