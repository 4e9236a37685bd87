/*
 * Holds a card type's name and a cardBg holding two strings, land and portrait. cardBg is a
 * non-static inner class, so each instance belongs to an enclosing CardTypeModel. The list field
 * is public and can also be reached through getList and setList.
 */
package cn.zenribex.clzg.model;

public class CardTypeModel {

    public cardBg list;

    private String name;
    public class cardBg {
        private String land;

        private String portrait;

        public String getLand() {
            return land;
        }

        public void setLand(String land) {
            this.land = land;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }
    }
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public cardBg getList() {
        return list;
    }

    public void setList(cardBg list) {
        this.list = list;
    }

}
