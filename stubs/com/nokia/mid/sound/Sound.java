/*
 * Stand-in for the Nokia phone's API (com.nokia.mid.sound.Sound), which no
 * registry serves: it keeps its state and gain and plays nothing aloud.
 */
package com.nokia.mid.sound;

public class Sound {

    public static final int SOUND_PLAYING = 0;
    public static final int SOUND_STOPPED = 1;

    private int State = SOUND_STOPPED;
    private int Gain = 255;

    /**
     * Ignores the data, unlike Nokia's Sound, which loads it.
     */
    public Sound(byte[] data, int type) {
    }

    public void play(int loops) {
        State = SOUND_PLAYING;
    }

    public void stop() {
        State = SOUND_STOPPED;
    }

    public int getState() {
        return State;
    }

    public int getGain() {
        return Gain;
    }

    public void setGain(int gain) {
        Gain = gain;
    }

    public void release() {
        State = SOUND_STOPPED;
    }
}
