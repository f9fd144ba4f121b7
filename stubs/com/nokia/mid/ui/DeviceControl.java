/*
 * Stand-in for the Nokia phone's API (com.nokia.mid.ui.DeviceControl), which no
 * registry serves: the backlight has no lamp here, it keeps the level it was given.
 */
package com.nokia.mid.ui;

public class DeviceControl {

    static int LightLevel = 100;

    /**
     * Ignores num and lights nothing, unlike Nokia's DeviceControl.
     */
    public static void setLights(int num, int level) {
        LightLevel = level;
    }
}
