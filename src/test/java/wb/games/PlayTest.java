/*
 * Plays through the main flow in the headless phone: aiming and firing, finishing a level, pausing
 * and both endings. FinishLevel and PageThrough are shortcuts the tests share. FinishLevel marks a
 * level won without a real shot, and PageThrough turns the story pages one at a time.
 */
package wb.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static wb.games.Phone.*;

import org.junit.Test;

/** The jobs of play: aim and fire, level complete, pause and the end of the game. */
public class PlayTest {

    /** Finishes the level as a sunk ball does, once the bucket's animation is over. */
    static void FinishLevel(FSCanvas FC) throws Exception {
        // Setting the flag and HeadBack together in the event thread means no frame can see one
        // without the other.
        Run(() -> {
            FC.levelData.GetLevel().Flags[0] = 1;
            FC.GP.HeadBack = true;
        });
        WaitFor(() -> FC.draw.LevelCompleted);
        Press(LEFT_SOFT);
    }

    static void PageThrough(FSCanvas FC, int pages) throws Exception {
        for (int page = 0; page < pages; page++) {
            assertEquals(page, FC.PgCur);
            // Each page must be fully shown before LEFT_SOFT moves on, and PgCur must count up
            // from 0.
            WaitFor(() -> FC.draw.BlockPosition >= FC.draw.BlockMax);
            Press(LEFT_SOFT);
        }
    }

    @Test
    public void arrowsAimAndTurnTheCannonAndFiveFires() throws Exception {
        FSCanvas FC = Start();
        NewGame(FC);
        // (15,18) lies 15² + 18² = 549 from the corner, well inside the area. Its angle of about
        // 50.2 degrees becomes 50.
        Aim(FC, 15, 18);
        assertEquals(50, FC.GP.Angle);
        assertEquals(4, FC.draw.CannonPos);
        Aim(FC, 8, 18);
        assertEquals(66, FC.GP.Angle);
        assertEquals(6, FC.draw.CannonPos);
        Aim(FC, 25, 6);
        assertEquals(14, FC.GP.Angle);
        assertEquals(1, FC.draw.CannonPos);

        // The '5' key fires just as SELECT does: it counts one shot, adds one mark at the aim
        // point and sets the ball in flight.
        Press('5');
        assertEquals(1, FC.levelData.Shots);
        assertEquals(1, FC.levelData.numMarks);
        assertEquals(25, FC.draw.MarksX[0]);
        assertEquals(6, FC.draw.MarksY[0]);
        assertFalse(FC.GP.Ball.isStop());
    }

    @Test
    public void theSixthShotReplacesTheOldestMark() throws Exception {
        FSCanvas FC = Start();
        NewGame(FC);
        Aim(FC, 25, 6);
        // With five shots already counted, the marks stay capped at five, and slot 0 takes this
        // shot's aim.
        FC.levelData.Shots = 5;
        Press('5');
        assertEquals(5, FC.levelData.numMarks);
        assertEquals(25, FC.draw.MarksX[0]);
        assertEquals(6, FC.draw.MarksY[0]);
    }

    @Test
    public void sinkingTheBallCompletesTheLevel() throws Exception {
        FSCanvas FC = FireOnLevel1(12, 12);
        WaitFor(() -> FC.draw.LevelCompleted);
        assertEquals(1, FC.levelData.Shots);
        // 500 + 125 × 2 + 250 = 1000, and the next level keeps this total as prevScore.
        assertEquals(500 + 125 * (3 - 1) + 250, FC.levelData.Score);

        Press(LEFT_SOFT);
        // LEFT_SOFT on the completed screen starts LevelNum 1, the second level, with shots reset
        // to 0. The continue point moves to 2, so it is 1-based.
        WaitFor(() -> FC.GameState == 2 && FC.levelData.LevelNum == 1);
        assertFalse(FC.draw.LevelCompleted);
        assertEquals(0, FC.levelData.Shots);
        assertEquals(1000, FC.levelData.prevScore);
        assertEquals(2, FC.levelData.ContinueLevelData);
    }

    @Test
    public void pauseResumesOrLeavesAndContinueResumesTheLevel() throws Exception {
        FSCanvas FC = Start();
        FC.levelData.Score = 1500;
        Continue(FC, 4);
        FC.levelData.Score += 100;
        FC.levelData.CoinsFound++;

        // LEFT_SOFT during play opens the pause menu in state 1. SELECT on its first item resumes
        // play.
        Press(LEFT_SOFT);
        assertEquals(1, FC.GameState);
        assertEquals(Menu.MENU_PAUSE, FC.Text.MenuIDs[FC.menu.Menu.CurrentMenuID]);
        Press(SELECT);
        assertEquals(2, FC.GameState);

        // UP wraps to the pause menu's last item, which leaves for the main menu. Leaving drops
        // the 100 points and the coin won in the level, so the score falls back to the 1500 held
        // at its start.
        Press(LEFT_SOFT, UP, SELECT);
        assertEquals(Menu.MENU_MAIN, FC.Text.MenuIDs[FC.menu.Menu.CurrentMenuID]);
        assertEquals(1500, FC.levelData.Score);
        assertEquals(0, FC.levelData.CoinsFound);

        Press(SELECT);
        assertEquals(Menu.MENU_CONTINUE, FC.Text.MenuIDs[FC.menu.Menu.CurrentMenuID]);
        Press(SELECT);
        WaitFor(() -> FC.GameState == 2);
        assertEquals(3, FC.levelData.LevelNum);
    }

    @Test
    public void lastLevelsLeadToTheEndPagesAndTheMenu() throws Exception {
        FSCanvas FC = Start();
        // Finishing level 30 leads to state 6 and the SemiEndGame pages, after which the continue
        // point is -1. Finishing level 35 leads to state 5 and the EndGame pages, and the hi-score
        // ends at least as high as the score.
        Continue(FC, 30);
        FinishLevel(FC);
        WaitFor(() -> FC.GameState == 6);
        PageThrough(FC, FC.Text.SemiEndGame.length);
        assertEquals(1, FC.GameState);
        assertEquals(-1, FC.levelData.ContinueLevelData);

        Continue(FC, 35);
        FinishLevel(FC);
        WaitFor(() -> FC.GameState == 5);
        PageThrough(FC, FC.Text.EndGame.length);
        assertEquals(1, FC.GameState);
        assertTrue(FC.levelData.HiScore >= FC.levelData.Score);
    }
}
