// Stand-in for SwipeLayout (com.daimajia.swipe): the served 1.2.0 AAR is built on the old support
// RecyclerView and has no concrete SwipeItemMangerImpl(adapter), which this code uses. Open modes:
// one row open at a time, or many.
package com.daimajia.swipe.util;

public class Attributes {
    public enum Mode {
        Single, Multiple
    }
}
