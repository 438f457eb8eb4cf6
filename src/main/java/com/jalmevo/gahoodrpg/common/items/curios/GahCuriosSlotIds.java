/*
 * String identifiers for the curio slot types, kept as constants so that every caller uses the
 * same spelling.
 */
package com.jalmevo.gahoodrpg.common.items.curios;

public class GahCuriosSlotIds {

    public static final String NECKLACE = "necklace";
    public static final String BELT = "belt";
    public static final String BACK = "back";
    public static final String CURIO = "curio";

}
