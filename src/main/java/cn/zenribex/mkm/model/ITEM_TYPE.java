package cn.zenribex.mkm.model;

//Enum to set item type of a list section
public enum ITEM_TYPE {
    /**
     * Declaration order fixes ordinal(), so reordering changes any value derived from it.
     */
    HeaderItem, RoutineItem, FootItem
}
