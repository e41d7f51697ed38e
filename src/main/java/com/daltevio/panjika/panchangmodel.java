package com.daltevio.panjika;

/**
 * One row of bangla.db as the calendar reads it: the Bengali day of the month, in Bengali digits.
 */
public class panchangmodel {

    private String odiadate;

    public panchangmodel(String odiadate) {
        this.odiadate = odiadate;
    }

    public String getOdiadate() {
        return odiadate;
    }
}
