/*
 * Stand-in for the Nokia phone's API (com.nokia.mid.ui.FullCanvas), which no
 * registry serves: a Canvas that puts itself in full-screen mode.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {

    protected FullCanvas() {
        setFullScreenMode(true);
    }
}
