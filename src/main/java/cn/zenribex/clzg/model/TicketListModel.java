/*
 * One ticket in the user's list: a ticket id string and a nested Activity holding the ticket
 * background image and its preview. All values are strings filled from JSON and are read-only.
 */
package cn.zenribex.clzg.model;

import java.io.Serializable;

/**
 * 我的门票
 */
public class TicketListModel implements Serializable {
    private String ticket_id;
    private Activity activity;

    public String getTicket_id() {
        return ticket_id;
    }

    public Activity getActivity() {
        return activity;
    }

    public static class Activity implements Serializable {
        private String ticket_bg;
        private String ticket_bg_preview;

        public String getTicket_bg() {
            return ticket_bg;
        }

        public String getTicket_bg_preview() {
            return ticket_bg_preview;
        }
    }
}
