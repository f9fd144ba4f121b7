/*
 * Checks that language changes, help, about and text boxes work, and that each of the five
 * language files fills every text in GameText. The menu tests drive keys through the headless
 * phone. The text-box and file tests call FSCanvas drawing and GameText directly once the game has
 * loaded.
 */
package wb.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static wb.games.Phone.*;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

/** The jobs of the texts: language, help and about, and the five text files. */
public class TextTest {

    @Test
    public void languageReloadsEveryText() throws Exception {
        FSCanvas FC = Start();
        // DOWN and SELECT open Options, and two more DOWN presses reach its third item, language.
        Press(DOWN, SELECT, DOWN, DOWN, SELECT);
        assertEquals(Menu.MENU_LANGUAGE, FC.Text.MenuIDs[FC.menu.Menu.CurrentMenuID]);
        // The second language entry sets language 2 and reloads every text, including Yes. The
        // screen stays on Options afterwards.
        Press(DOWN, SELECT);
        WaitFor(() -> FC.GameState == 1 && "Jouer".equals(FC.Text.MenuText[0]));
        assertEquals("Oui", FC.Text.Yes);
        assertEquals(2, FC.levelData.language);
        assertEquals(Menu.MENU_OPTIONS, FC.Text.MenuIDs[FC.menu.Menu.CurrentMenuID]);

        // The selector is back on the first Options item, so DOWN DOWN SELECT reopens the language
        // list. SELECT then picks its first entry, language 1.
        Press(DOWN, DOWN, SELECT, SELECT);
        WaitFor(() -> FC.GameState == 1 && "Play".equals(FC.Text.MenuText[0]));
        assertEquals("Yes", FC.Text.Yes);
        assertEquals(1, FC.levelData.language);
    }

    @Test
    public void helpPagesForwardAndBackToTheMenu() throws Exception {
        FSCanvas FC = Start();
        Press(DOWN, DOWN, SELECT);
        assertEquals(3, FC.GameState);
        assertEquals(0, FC.PgCur);
        WaitFor(() -> FC.draw.BlockPosition >= FC.draw.BlockMax);
        Press(LEFT_SOFT);
        assertEquals(1, FC.PgCur);
        // From page 1, two RIGHT_SOFT presses must lead back to the main menu.
        Press(RIGHT_SOFT, RIGHT_SOFT);
        assertEquals(1, FC.GameState);

        Press(DOWN, DOWN, SELECT);
        WaitFor(() -> FC.draw.BlockPosition >= FC.draw.BlockMax);
        // Only the first page is waited for. After it, Instructions.length - 1 presses reach the
        // last page, and one more leaves help.
        for (int page = 1; page < FC.Text.Instructions.length; page++) {
            Press(LEFT_SOFT);
        }
        assertEquals(FC.Text.Instructions.length - 1, FC.PgCur);
        assertEquals(3, FC.GameState);
        Press(LEFT_SOFT);
        assertEquals(1, FC.GameState);
    }

    @Test
    public void aboutScrollsTheCredits() throws Exception {
        FSCanvas FC = Start();
        // Pressing UP twice from Play wraps to Exit and then moves up to About.
        Press(UP, UP, SELECT);
        assertEquals(4, FC.GameState);
        WaitFor(() -> FC.draw.CreditPos > 20);
        // SELECT does nothing in About, and only RIGHT_SOFT leaves it.
        Press(SELECT);
        assertEquals(4, FC.GameState);
        Press(RIGHT_SOFT);
        assertEquals(1, FC.GameState);
    }

    @Test
    public void aTextBoxBreaksAWideFinalWordAndDrawsNothingPastItsEnd() throws Exception {
        FSCanvas FC = Start();
        End();
        Graphics g = Image.createImage(GamePositions.CurrentWidth, GamePositions.CurrentHeight).getGraphics();
        // The box is exactly as wide as "Cannonbal", so the single word "Cannonball" cannot fit on
        // one line and must break into two.
        short width = (short) FC.menu.PLAIN_CENTERED.font.stringWidth("Cannonbal");
        assertTrue(FC.draw.DrawATextBox(g, FC.menu.PLAIN_CENTERED, 0xAAAAFF, "Cannonball", (short) 0, (short) 0, width, GamePositions.CurrentHeight, (short) 0));
        assertEquals(2, FC.menu.PLAIN_CENTERED.getLastNumLines());

        Image box = Image.createImage(width, GamePositions.CurrentHeight);
        // With 2 as the last argument, the same box must leave every pixel white, the colour a new
        // mutable image starts with.
        FC.draw.DrawATextBox(box.getGraphics(), FC.menu.PLAIN_CENTERED, 0xAAAAFF, "Cannonball", (short) 0, (short) 0, width, GamePositions.CurrentHeight, (short) 2);
        int[] pixels = new int[width * GamePositions.CurrentHeight];
        box.getRGB(pixels, 0, width, 0, 0, width, GamePositions.CurrentHeight);
        for (int pixel : pixels) {
            assertEquals(0xFFFFFFFF, pixel);
        }
    }

    @Test
    public void eachLanguageFillsEveryText() throws Exception {
        Start();
        GameText english = new GameText();
        english.ChangeLanguage(0);
        for (int id = 0; id < 5; id++) {
            GameText text = new GameText();
            text.ChangeLanguage(id);
            // Every String field, String[] entry and null field must hold text that is not blank.
            // The text must contain no U+FFFD, the character a failed decode leaves, and no '~'.
            // Each array must have as many entries as the language-0 text.
            for (Field field : GameText.class.getDeclaredFields()) {
                Object value = field.get(text);
                Object[] texts = value instanceof String[] ? (String[]) value : new Object[] {value};
                if (value instanceof String[] || value instanceof String || value == null) {
                    for (Object one : texts) {
                        String line = "Text" + id + ".txt " + field.getName() + ": " + one;
                        assertTrue(line, one != null && ((String) one).trim().length() > 0);
                        assertFalse(line, ((String) one).indexOf('\uFFFD') >= 0 || ((String) one).indexOf('~') >= 0);
                    }
                }
                if (value instanceof String[]) {
                    assertEquals(field.getName(), ((String[]) field.get(english)).length, texts.length);
                }
            }
            // Every language file must name Dutch in its own slot as "Nederlands".
            assertEquals("Nederlands", text.MenuText[Menu.MENU_ITM_DUTCH]);
        }
    }
}
