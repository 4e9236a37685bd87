/*
 * Holds the school picker data as three flat lists linked by fid rather than nested. An area's fid
 * is a city id, and a school's fid is an area id. To list the schools in a city, pick the areas
 * whose fid equals the city id, then the schools whose fid is one of those area ids. For example,
 * city 3, area {id 10, fid 3} and school {id 100, fid 10} put school 100 under city 3. All nested
 * classes are Serializable so the whole model can be serialized.
 */
package cn.zenribex.clzg.model;

import java.util.List;
import java.io.Serializable;

/**
 * 报名可选的学校：城市、区县、学校三级
 */
public class ApplySchoolModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private SchoolBeanX school;

    public SchoolBeanX getSchool() {
        return school;
    }

    public static class SchoolBeanX implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Any of the three lists is null if it was absent from the data, so check before filtering
         * by fid.
         */
        private List<CityBean> city;
        private List<AreaBean> area;
        private List<SchoolBean> school;

        public List<CityBean> getCity() {
            return city;
        }

        public List<AreaBean> getArea() {
            return area;
        }

        public List<SchoolBean> getSchool() {
            return school;
        }

        /**
         * Ids are ints, so they compare directly with the int fid fields of AreaBean.
         */
        public static class CityBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class AreaBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private int id;
            private int fid;//所属城市id
            private String name;

            public int getId() {
                return id;
            }

            public int getFid() {
                return fid;
            }

            public String getName() {
                return name;
            }
        }

        public static class SchoolBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private int id;
            private int fid;//所属区县id
            private String name;

            public int getId() {
                return id;
            }

            public int getFid() {
                return fid;
            }

            public String getName() {
                return name;
            }
        }
    }
}
