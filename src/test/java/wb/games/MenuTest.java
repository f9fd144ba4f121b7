/*
 * Drives the menus with key presses in the headless phone and checks GameState, the current menu,
 * labels, music, backlight and the record store. Reflection reads the private state of ASSound,
 * Sound and DeviceControl, so the tests see what the game asked of the phone, not just its own
 * flags. Each test starts with no stored data, except that the restart test reads back what its
 * first run saved.
 */
package wb.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static wb.games.Phone.*;

import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DeviceControl;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

import wb.games.nokias40.ASSound;

/** The jobs of the menus: start, main menu, options, exit, saved progress and interruptions. */
public class MenuTest {

    /**
     * Gets the Sound held in the music object's private field "s", so the check sees the sound's
     * own play state.
     */
    static int MusicState(FSCanvas FC) throws Exception {
        Field sound = ASSound.class.getDeclaredField("s");
        sound.setAccessible(true);
        return ((Sound) sound.get(FC.BK_music)).getState();
    }

    static int LightLevel() throws Exception {
        // LightLevel is package-private in com.nokia.mid.ui, so reading it from here needs
        // reflection. It holds the last level passed to setLights.
        Field level = DeviceControl.class.getDeclaredField("LightLevel");
        level.setAccessible(true);
        return level.getInt(null);
    }

    static String Label(FSCanvas FC, int item) {
        // MenuIndTxt maps a slot in the current menu to an index into MenuText.
        return FC.Text.MenuText[FC.Text.MenuIndTxt[FC.menu.Menu.CurrentMenuID][item]];
    }

    @Test
    public void startEndsInTheMainMenu() throws Exception {
        FSCanvas FC = Start();
        assertEquals(1, FC.GameState);
        assertEquals(Menu.MENU_MAIN, FC.Text.MenuIDs[FC.menu.Menu.CurrentMenuID]);
        assertEquals("Play", Label(FC, 0));
        // The main menu has five items, and Exit is slot 4, which UP from Play reaches by
        // wrapping.
        assertEquals("Exit", Label(FC, 4));
        assertEquals("Hi-Score: ", FC.Text.HIScore);
    }

    @Test
    public void mainMenuMovesWrapsAndOpensOptions() throws Exception {
        FSCanvas FC = Start();
        Press(DOWN);
        assertEquals(1, FC.menu.Menu.SelectorPosition);
        // UP from 1 reaches 0 and then wraps to 4. DOWN from 4 wraps back to 0.
        Press(UP, UP);
        assertEquals(4, FC.menu.Menu.SelectorPosition);
        Press(DOWN);
        assertEquals(0, FC.menu.Menu.SelectorPosition);
        // Slot 1 of the main menu opens Options, and RIGHT_SOFT backs out to the main menu again.
        Press(DOWN, SELECT);
        assertEquals(Menu.MENU_OPTIONS, FC.Text.MenuIDs[FC.menu.Menu.CurrentMenuID]);
        assertEquals("Music off", FC.Text.MenuText[Menu.MENU_ITM_MUSIC + 1]);
        Press(RIGHT_SOFT);
        assertEquals(Menu.MENU_MAIN, FC.Text.MenuIDs[FC.menu.Menu.CurrentMenuID]);
        assertEquals(1, FC.GameState);
    }

    @Test
    public void optionsToggleMusicAndBacklight() throws Exception {
        FSCanvas FC = Start();
        // DOWN and SELECT open Options. The second SELECT toggles the first item, music, which
        // starts off.
        Press(DOWN, SELECT, SELECT);
        assertTrue(FC.MusicIsPlaying());
        assertEquals(Sound.SOUND_PLAYING, MusicState(FC));
        Press(SELECT);
        assertFalse(FC.MusicIsPlaying());
        assertEquals(Sound.SOUND_STOPPED, MusicState(FC));

        // The next item toggles the backlight, which starts on. Turning it off sets level 0, and
        // turning it on sets 100.
        Press(DOWN, SELECT);
        assertFalse(FC.levelData.bBacklightOn);
        assertEquals(0, LightLevel());
        Press(SELECT);
        assertTrue(FC.levelData.bBacklightOn);
        assertEquals(100, LightLevel());
    }

    @Test
    public void exitAsksThenSavesAndEnds() throws Exception {
        FSCanvas FC = Start();
        // UP wraps to Exit, which asks for confirmation in state 8. LEFT_SOFT answers no and
        // returns to the main menu, while RIGHT_SOFT answers yes, saves and ends the MIDlet.
        Press(UP, SELECT);
        assertEquals(8, FC.GameState);
        Press(LEFT_SOFT);
        assertEquals(1, FC.GameState);
        Press(UP, SELECT);
        assertEquals(8, FC.GameState);
        FC.levelData.HiScore = 4321;
        Press(RIGHT_SOFT);
        WaitFor(() -> Game() == null);
        RecordStore store = RecordStore.openRecordStore("LevelData1", false);
        assertEquals(5, store.getNumRecords());
        // Record 5 stores the hi-score low byte first. 4321 is 0x10E1, so byte 0 is 225 and byte 1
        // is 16. The & 255 undoes Java's signed bytes, because 225 is stored as -31.
        assertEquals(4321 & 255, store.getRecord(5)[0] & 255);
        assertEquals(4321 >> 8, store.getRecord(5)[1]);
        store.closeRecordStore();
    }

    @Test
    public void savedProgressIsReadBackAtTheNextStart() throws Exception {
        FSCanvas FC = Start();
        Press(DOWN, SELECT);
        Press(SELECT);                  //music on
        Press(DOWN, SELECT);            //backlight off
        // From the music item, DOWN reaches the backlight and then the language item. In the
        // language list, the second entry is French.
        Press(DOWN, SELECT, DOWN, SELECT); //French
        WaitFor(() -> FC.GameState == 1 && "Jouer".equals(FC.Text.MenuText[0]));
        FC.levelData.ContinueLevelData = 5;
        FC.levelData.Score = 1750;
        FC.levelData.HiScore = 2500;
        // RIGHT_SOFT leaves Options, UP and SELECT pick Exit, and RIGHT_SOFT confirms. The values
        // set just above are therefore saved on the way out.
        Press(RIGHT_SOFT, UP, SELECT, RIGHT_SOFT);
        WaitFor(() -> Game() == null);

        FSCanvas Next = Restart();
        assertEquals(5, Next.levelData.ContinueLevelData);
        assertEquals(1750, Next.levelData.Score);
        assertEquals(2500, Next.levelData.HiScore);
        assertEquals(2, Next.levelData.language);
        assertEquals("Jouer", Next.Text.MenuText[0]);
        assertTrue(Next.MusicIsPlaying());
        assertEquals(Sound.SOUND_PLAYING, MusicState(Next));
        assertFalse(Next.levelData.bBacklightOn);
        assertEquals(0, LightLevel());
        Press(SELECT);
        // Because a level was saved, Play opens the Continue menu, and it shows in the saved
        // language.
        assertEquals(Menu.MENU_CONTINUE, Next.Text.MenuIDs[Next.menu.Menu.CurrentMenuID]);
        assertEquals("Continuer", Label(Next, 0));
    }

    @Test
    public void interruptionStopsAndResumesLoopAndMusic() throws Exception {
        FSCanvas FC = Start();
        Press(DOWN, SELECT, SELECT);
        assertEquals(Sound.SOUND_PLAYING, MusicState(FC));
        Thread loop = FC.CanvasThread;

        // Showing another screen is how the phone interrupts the game. The canvas must pause, let
        // its loop thread end and stop the music.
        Display.getDisplay(Game()).setCurrent(new Form("Incoming call"));
        WaitFor(() -> FC.Paused && !loop.isAlive());
        assertEquals(Sound.SOUND_STOPPED, MusicState(FC));

        Display.getDisplay(Game()).setCurrent(FC);
        WaitFor(() -> !FC.Paused && FC.CanvasThread.isAlive() && MusicState(FC) == Sound.SOUND_PLAYING);
        assertTrue(FC.MusicIsPlaying());

        Thread shown = FC.CanvasThread;
        // hideNotify and showNotify run back to back in one event-thread call, with no frame
        // between them. The old loop thread must still end while a fresh one keeps running.
        Run(() -> {
            FC.hideNotify();
            FC.showNotify();
        });
        WaitFor(() -> !shown.isAlive());
        assertTrue(FC.CanvasThread.isAlive());
    }
}
