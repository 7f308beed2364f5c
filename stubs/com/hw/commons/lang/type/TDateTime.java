package com.hw.commons.lang.type;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the TDateTime class of the com.hw.commons library, which no registry serves.
 * Only the members PureLog calls: an instant, formatted with SimpleDateFormat's pattern letters.
 */
public class TDateTime {
    private final long mMillis;

    private TDateTime(long millis) {
        this.mMillis = millis;
    }

    public static TDateTime now() {
        return new TDateTime(System.currentTimeMillis());
    }

    public String toString(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(mMillis));
    }

    @Override
    public TDateTime clone() {
        return new TDateTime(mMillis);
    }
}
