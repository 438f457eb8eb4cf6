/*
 * Converts between seconds and game ticks at 20 ticks per second. It also maps a time to a pixel
 * offset along a bar of given width, and back.
 */
package com.jalmevo.gahoodrpg.utils;

public class TimeUtils {

    public static final int TICKS_PER_SECOND = 20;

    private TimeUtils() {}

    public static int secondsToTicks(float seconds) {
        // 1.5 seconds gives 1500 / 50 = 30 ticks; fractions are truncated by the int cast.
        return (int)((seconds * 1000) / (1000f / TICKS_PER_SECOND));
    }

    public static float ticksToSeconds(int ticks) {
        // 1000 / 20 is integer 50, so 30 ticks gives 1500 / 1000 = 1.5 seconds.
        return (ticks * (1000 / TICKS_PER_SECOND)) / 1000f;
    }

    public static int getPixelsAtSeconds(int pixelW, float totalDurationSeconds, float seconds) {
        // A width of 100 and a duration of 4 seconds put 1 second at pixel 25.
        return (int)((seconds * pixelW) / totalDurationSeconds);
    }

    public static float getSecondsAtPixels(int pixelW, float totalDurationSeconds, int pixels) {
        return (pixels * totalDurationSeconds) / pixelW;
    }
}
