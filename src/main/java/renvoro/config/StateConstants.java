/*
 * Five distinct int state codes, 0 through 4: idle, playing, paused, stopped, done.
 */
package renvoro.config;

public class StateConstants {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_STOPPED = 3;
    public static final int STATE_DONE = 4;

}
