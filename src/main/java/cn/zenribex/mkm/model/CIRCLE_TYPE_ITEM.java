/*
 * Lists twelve list row kinds; declaration order fixes each ordinal.
 */
package cn.zenribex.mkm.model;

public enum CIRCLE_TYPE_ITEM {

    HeaderItem, EmptyItem, RoutineItem, VideoItem,
    GridItem, WebItem, ScrollItem, ImageItem,
    ImageItem2,ImageItem3,ImageItem4,

    FootItem


}
