// Stand-in for the Baidu location SDK (com.baidu.location, not served by any registry). There is no
// positioning service here: a client reports the fix a test sets with LocationClient.setMockLocation (as an
// emulator's location setting would); with none set, every request ends in a failed fix.
package com.baidu.location;

/** A place near a fix. */
public class Poi {
    private final String name;

    public Poi(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
