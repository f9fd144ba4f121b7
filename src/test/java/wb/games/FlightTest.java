/*
 * Checks the grid rules of aiming against ASPhysics, then plays in the headless phone to see that
 * the aim, the cannon angle, bricks, splashes and a power-up follow those rules. Each game test
 * begins with Start, so no saved progress carries over from one test to the next.
 */
package wb.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static wb.games.Phone.*;

import org.junit.Test;

/** The rules that aiming and the ball's flight rest on. */
public class FlightTest {

    @Test
    public void aimStaysInsideTheAimingArea() throws Exception {
        ASPhysics phy = new ASPhysics();
        // Points on either axis at distance 30 sit on the edge: 30² = 900 is not above MaxAim², so
        // they still get angles, 0 and 90.
        assertEquals(0, phy.GridAngle((byte) 30, (byte) 0));
        assertEquals(90, phy.GridAngle((byte) 0, (byte) 30));
        assertEquals(45, phy.GridAngle((byte) 15, (byte) 15));
        assertEquals(37, phy.GridAngle((byte) 4, (byte) 3));
        // (22,21) gives 484 + 441 = 925 > 900, and (3,3) gives 18 < 25, so both lie outside the
        // aiming area and return -1.
        assertEquals(-1, phy.GridAngle((byte) 22, (byte) 21));
        assertEquals(-1, phy.GridAngle((byte) 3, (byte) 3));
        assertEquals(-1, phy.GridAngle((byte) 0, (byte) 0));

        FSCanvas FC = Start();
        NewGame(FC);
        Aim(FC, 25, 15);
        // Moving right from (25,15) would need 26² + 15² = 901 > 900, so the aim is expected to
        // slide down to y 14. Holding up then passes 15 and 16, and 25² + 17² = 914 makes x drop
        // to 24.
        Hold(RIGHT, () -> FC.draw.YGrid != 15);
        assertEquals(25, FC.draw.XGrid);
        assertEquals(14, FC.draw.YGrid);
        Hold(UP, () -> FC.draw.XGrid != 25);
        assertEquals(24, FC.draw.XGrid);
        assertEquals(16, FC.draw.YGrid);
        // The cannon's angle must match the angle ASPhysics gives for the final grid point.
        assertEquals(phy.GridAngle((byte) 24, (byte) 16), FC.GP.Angle);
    }

    @Test
    public void ballLeavingThePlayAreaSplashesAndTheViewHeadsBack() throws Exception {
        FSCanvas FC = FireOnLevel1(21, 21);
        // The view must scroll left past -100 while it follows the ball. It must return to 0, with
        // HeadBack cleared, after the splash.
        WaitFor(() -> FSCanvas.OffsetX < -100);
        WaitFor(() -> FC.GP.AnimationActive);
        WaitFor(() -> FC.GP.Ball.isStop() && FC.GP.HeadBack);
        WaitFor(() -> FSCanvas.OffsetX == 0 && !FC.GP.HeadBack);
        assertFalse(FC.draw.LevelCompleted);
        assertEquals(1, FC.levelData.Shots);
    }

    @Test
    public void ballBouncesOffBricksAndBreaksRedOnes() throws Exception {
        assertTrue(new Gameplay().CollisionTest(0, 0, 8, 20, 0, 10, 8, 8));
        FSCanvas FC = Start();
        Continue(FC, 7);
        Level level = FC.levelData.GetLevel();
        assertEquals(23, level.ObjectIDList[7]);
        // Run makes the restart in the event thread, between two frames. The wait ends only once
        // VelocityX turns positive, meaning the ball has bounced, and object 7 must keep flag 0.
        Run(() -> FC.GP.Ball.Restart((short) 200, (short) 160, (short) -1000, (short) 0, (short) 0, (short) 0));
        WaitFor(() -> FC.GP.Ball.VelocityX > 0);
        assertEquals(0, level.Flags[7]);

        assertEquals(14, level.ObjectIDList[6]);
        Run(() -> FC.GP.Ball.Restart((short) 160, (short) 172, (short) 1000, (short) 0, (short) 0, (short) 0));
        WaitFor(() -> level.Flags[6] == 1);
        assertTrue(FC.GP.Ball.VelocityX < 0);
    }

    @Test
    public void powerUpAddsAHundredAndACoin() throws Exception {
        FSCanvas FC = FireOnLevel1(10, 13);
        WaitFor(() -> FC.levelData.CoinsFound == 1);
        assertEquals(100, FC.levelData.Score);
        assertEquals(1, FC.levelData.GetLevel().Flags[3]);
    }
}
