/*
 * Assigns each bindable name used by layout files a distinct int id, counting up from 0 in
 * alphabetical order, so layout bindings can refer to a property by number instead of by its
 * string name.
 */
package cn.zenribex.mkm.share;

/**
 * A generated class to hold constant values for layout files.
 */
public class BR {
  /**
   * _all takes 0, ahead of every named entry; the named ids then run from 1 to 15 without gaps.
   */
  public static final int _all = 0;

  public static final int actionIcon = 1;

  public static final int addName = 2;

  public static final int click = 3;

  public static final int defaultDrawable = 4;

  public static final int hint = 5;

  public static final int icon = 6;

  public static final int isShowAdd = 7;

  public static final int isShowArrow = 8;

  public static final int name = 9;

  public static final int number = 10;

  public static final int onActionClick = 11;

  public static final int onClick = 12;

  public static final int summary = 13;

  public static final int text = 14;

  public static final int textLength = 15;
}
