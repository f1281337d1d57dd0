/*
 * Holds a three-level region tree, from province to city to area, where each node carries an int
 * id, a name and a list of children. Each level's toString returns its name, so a picker can show
 * the object itself. The province level has no setters and is filled only by parsing, while city
 * and area ids and names can also be set on the client.
 */
package com.dallalio.live.entity.response;

import java.util.List;

/**
 * One province of Common.getRegionTree, with its cities and their areas.
 */
public class CityChooseResponse {
    private int id;
    private String provincename;
    /**
     * Children of this province; null if the reply leaves the key out, since nothing here
     * initializes it.
     */
    private List<CityBean> city;

    public int getId() {
        return id;
    }

    public String getProvincename() {
        return provincename;
    }

    /** 选择器里显示的名字 */
    @Override
    public String toString() {
        // Returns null if the reply left provincename out.
        return provincename;
    }

    public List<CityBean> getCity() {
        return city;
    }

    public static class CityBean {
        private int id;
        private String cityname;
        /**
         * Leaf list: AreaBean has no children of its own.
         */
        private List<AreaBean> area;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCityname() {
            return cityname;
        }

        /** 选择器里显示的名字 */
        @Override
        public String toString() {
            return cityname;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        public List<AreaBean> getArea() {
            return area;
        }

        public static class AreaBean {
            private int id;
            private String areaname;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getAreaname() {
                return areaname;
            }

            /** 选择器里显示的名字 */
            @Override
            public String toString() {
                return areaname;
            }

            public void setAreaname(String areaname) {
                this.areaname = areaname;
            }
        }
    }
}
