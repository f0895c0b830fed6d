/*
 * Bundles the wallet record filter into one IBus event. The type and the two date texts are set
 * only in the constructor and handed on unchanged, with no parsing and no check that the start
 * comes before the end.
 */
package com.calvanor.fanrabbit.domain.event;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * Filter chosen for the wallet records: record type and a date range, as the screen's text.
 */
public class WalletRecordSelectEvent implements IBus.IEvent {

    private String type;
    private String dateStart;
    private String dateEnd;

    public WalletRecordSelectEvent(String type, String dateStart, String dateEnd) {
        this.type = type;
        this.dateStart = dateStart;
        this.dateEnd = dateEnd;
    }

    public String getType() {
        return type;
    }

    public String getDateStart() {
        return dateStart;
    }

    public String getDateEnd() {
        return dateEnd;
    }

    /**
     * The tag is always 0 for this event.
     */
    @Override
    public int getTag() {
        return 0;
    }
}
