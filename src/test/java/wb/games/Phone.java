package wb.games;

import java.util.concurrent.Callable;

import javax.microedition.lcdui.Display;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/** The phone for the tests: MicroEmulator without a window, running the game's MIDlet and sending it keys. */
class Phone {

    /**
     * Nokia key codes for the arrows, the centre key and the two soft keys.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

    /** Starts the MIDlet with no saved progress and waits for its main menu. */
    static FSCanvas Start() throws Exception {
        End();
        if (MIDletBridge.getMicroEmulator() != null) {
            // Deletes the saved progress. Before the first start there is no emulator and nothing
            // to delete.
            MIDletBridge.getRecordStoreManager().deleteStores();
        }
        return Restart();
    }

    /** Starts the MIDlet again, as the phone does, with what it saved, and waits for its main menu. */
    static FSCanvas Restart() throws Exception {
        End();
        if (MIDletBridge.getMicroEmulator() == null) {
            // Only the first start in the JVM builds the emulator. The system class loader makes
            // the test and the MIDlet share classes, so static fields such as FSCanvas.OffsetX are
            // the game's own.
            Headless.main(new String[] {"--usesystemclassloader", CannonballFolliesS40.class.getName()});
        } else {
            ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        }
        // A positive IntroTimer means the intro is showing, and the SELECT below gets past it.
        WaitFor(() -> Game() != null && Game().Canvas != null && Game().Canvas.draw.IntroTimer > 0);
        FSCanvas FC = Game().Canvas;
        Press(SELECT);
        WaitFor(() -> FC.GameState == 1);
        return FC;
    }

    /** Ends the running MIDlet, as the phone does when it closes it. */
    static void End() throws Exception {
        if (Game() != null) {
            MIDletBridge.notifyDestroyed();
            // Waits so the next start does not pick up the old MIDlet.
            WaitFor(() -> Game() == null);
        }
    }

    /** The game's MIDlet while it runs, null once it ended. */
    static CannonballFolliesS40 Game() {
        Object midlet = MIDletBridge.getCurrentMIDlet();
        return midlet instanceof CannonballFolliesS40 ? (CannonballFolliesS40) midlet : null;
    }

    static DisplayAccess Display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static void Press(int... keys) {
        for (int key : keys) {
            Display().keyPressed(key);
            Display().keyReleased(key);
            // Pausing after each key lets the loop see the press and release as one key before the
            // next one arrives.
            Settle();
        }
    }

    /** Holds a key down until the condition holds. */
    static void Hold(int key, Callable<Boolean> until) throws Exception {
        Display().keyPressed(key);
        WaitFor(until);
        Display().keyReleased(key);
        Settle();
    }

    /** Runs code in the phone's event thread, between two frames. */
    static void Run(Runnable code) throws Exception {
        boolean[] done = {false};
        Display.getDisplay(Game()).callSerially(() -> {
            code.run();
            done[0] = true;
        });
        // If the code throws, done stays false and the wait fails after its 20 seconds.
        WaitFor(() -> done[0]);
    }

    /** Lets the phone handle the keys sent so far and draw a few frames. */
    static void Settle() {
        try {
            Thread.sleep(150);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    static void WaitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the phone never reached the expected state");
            }
            Thread.sleep(5);
        }
    }

    /** From the main menu: Play, New Game, then the tutorial of level 1 dismissed. */
    static void NewGame(FSCanvas FC) throws Exception {
        Press(SELECT, SELECT);
        WaitFor(() -> FC.GameState == 2 && FC.draw.TutInd == 0);
        // Each SELECT moves the tutorial on. TutInd is -1 once it is dismissed.
        while (FC.draw.TutInd != -1) {
            Press(SELECT);
        }
    }

    /** Starts a new game and fires on level 1 from the given aim. */
    static FSCanvas FireOnLevel1(int x, int y) throws Exception {
        FSCanvas FC = Start();
        NewGame(FC);
        Aim(FC, x, y);
        Press(SELECT);
        return FC;
    }

    /** From the main menu: Play and Continue at the given level (1 to 35), as a saved game does. */
    static void Continue(FSCanvas FC, int level) throws Exception {
        // Has to be set before Play so that Continue opens this level. LevelNum counts from 0.
        FC.levelData.ContinueLevelData = (byte) level;
        Press(SELECT, SELECT);
        WaitFor(() -> FC.GameState == 2 && FC.levelData.LevelNum == level - 1);
    }

    /** Moves the aim on the grid with the arrow keys, one step at a time. */
    static void Aim(FSCanvas FC, int x, int y) throws Exception {
        // Moves x first, then y. Each hold lasts one step. If a step is never taken, the wait
        // fails after 20 seconds.
        while (FC.draw.XGrid != x) {
            int from = FC.draw.XGrid;
            Hold(from < x ? RIGHT : LEFT, () -> FC.draw.XGrid != from);
        }
        while (FC.draw.YGrid != y) {
            int from = FC.draw.YGrid;
            Hold(from < y ? UP : DOWN, () -> FC.draw.YGrid != from);
        }
    }
}
