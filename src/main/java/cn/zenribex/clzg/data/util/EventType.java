/*
 * Maps each event type to a lowercase string through getEventType; only TRACK is defined.
 */
package cn.zenribex.clzg.data.util;

/**
 * 事件类型
 */
public enum EventType {
    TRACK("track");

    private final String eventType;

    EventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventType() {
        return eventType;
    }
}
