/*
 * Runs the game's MIDlet lifecycle: the first start builds the canvas, shows it and lays out
 * positions, while later starts show it again and resume it; pausing pauses the canvas, and
 * destroying stops the music and saves level data.
 */
package wb.games;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class CannonballFolliesS40 extends MIDlet {

    Display display;
    FSCanvas Canvas;

    protected void startApp() throws javax.microedition.midlet.MIDletStateChangeException {

        if (Canvas == null) {
            Canvas = new FSCanvas(this);

            display = Display.getDisplay(this);
            display.setCurrent(Canvas);

            Canvas.Positions.reposition(Canvas, Canvas.bFakeSoftkeyLabel);
        } else {
            display = Display.getDisplay(this);
            display.setCurrent(Canvas);
            Canvas.resume();
        }
    }

    protected void pauseApp() {
        Canvas.pause();
        // Tells the platform the pause is done once the canvas has set its paused flag and stopped
        // the music.
        notifyPaused();
    }

    protected void destroyApp(boolean unconditional) throws javax.microedition.midlet.MIDletStateChangeException {
        Canvas.MusicStop();
        Canvas.levelData.SaveData(Canvas);
    }
}
