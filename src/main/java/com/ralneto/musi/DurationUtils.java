package com.ralneto.musi;

/**
 * Time and progress arithmetic for the player. Times are in milliseconds, progress in whole
 * percent of the track.
 */
public class DurationUtils {

    /**
     * Example: 65000 gives "1:05", and 3723000 gives "1:02:03".
     */
    public String formatTime(long millis) {
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        seconds = seconds % 60;
        if (hours > 0) {
            return String.format("%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format("%d:%02d", minutes, seconds);
    }

    /**
     * The share of total that current stands for, 0 to 100, and 0 when total is 0.
     */
    public int computePercent(long current, long total) {
        if (total <= 0) {
            return 0;
        }
        return (int) (current * 100 / total);
    }

    /**
     * The position in milliseconds that percent of a track of duration milliseconds stands for.
     */
    public int scaleByPercent(int percent, int duration) {
        return (int) ((long) duration * percent / 100);
    }
}
