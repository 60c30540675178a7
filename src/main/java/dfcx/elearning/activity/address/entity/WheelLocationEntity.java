/*
 * Holds the three-level region tree read by MyWheelLocationDialog. Provinces carry an id, a name
 * and their cities; cities carry an id, a name and their areas; areas carry an id and a name.
 * Every field has a plain getter and setter, so the tree is built by setting values into new
 * beans.
 */
package dfcx.elearning.activity.address.entity;

import java.util.List;

/**
 * Region tree (province, city, area) for the location wheel, built from AddressListEntity.
 */
public class WheelLocationEntity {
    /**
     * Outer province list; this class offers no accessor for it.
     */
    private List<EntityBean> entity;

    public static class EntityBean {
        private int id;
        private String name;
        /**
         * May be null or empty; the dialog then shows a single blank city row and reports 0 for
         * the city and area ids.
         */
        private List<CityBean> city;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<CityBean> getCity() {
            return city;
        }

        public void setCity(List<CityBean> city) {
            this.city = city;
        }

        public static class CityBean {
            private int id;
            private String name;
            /**
             * May be null or empty; the dialog then shows a single blank area row and reports 0
             * for the area id.
             */
            private List<AreaBean> area;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<AreaBean> getArea() {
                return area;
            }

            public void setArea(List<AreaBean> area) {
                this.area = area;
            }

            public static class AreaBean {
                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
