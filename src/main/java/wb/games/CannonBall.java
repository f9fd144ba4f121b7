package wb.games;

import javax.microedition.lcdui.Graphics;

/**
 * Moves one shot along a path computed from launch point, tick count and clamped launch speeds; it
 * is drawn one step behind its computed position.
 */
public class CannonBall {

    public short PosX, PosY;                                //Where you fire the cannon
    public short CurX, CurY;                                //Current X,Y position of the ball
    public short PrevX, PrevY;                              //Previous X,Y of the ball
    public short Time;                                      //The ticks of time
    public short VelocityX, VelocityY;                      //Velocity at given angle
    public short Angle;                                     //Angle fired at
    public short Vox, Voy;                                  //Velocity at X, Y axis
    private boolean StopBall = true;                        //Has the ball done its thing?
    public boolean GoalReached = false;                     //Did the ball reach the goal?
    short ballDeathTimer = 0;                               //Checks for a ball stuck between ground and sky
    private final ASPhysics Physics;

    public byte AniNum = 0;                                 //Animation Number of the Ball
    private byte AniNum2 = 0;
    public short SplashLoc = 0;                             //Remember the last splash loaction of the ball
    public byte waitTime = 0;                               //Time at rest wiating for the goal animation to play out
    public static byte wndSpd = 0;                          //Used to figure out the wind speed to apply when initialising the ball

    /**
     * Compared with ballDeathTimer, which adds up lastElapsed milliseconds, so a flight is cut off
     * after 15000 ms (15 s). The value fits in a short.
     */
    private short ballDeathMaxDelay=15000;
    public CannonBall(ASPhysics phy, short StartX, short StartY, short initialVelocityX, short initialVelocityY, short initialAngle, short InitTime) {
        Physics = phy;
        Restart(StartX, StartY, initialVelocityX, initialVelocityY, initialAngle, InitTime);
    }

    public void Restart(short StartX, short StartY, short initialVelocityX, short initialVelocityY, short initialAngle, short InitTime) {
        PosX = StartX;
        CurX = StartX;
        PrevX = StartX;
        PosY = StartY;
        CurY = StartY;
        PrevY = StartY;

        //Weak shots get no wind speed applied
        if (initialVelocityX <= 250 && initialVelocityX >= -250) {
            VelocityX = initialVelocityX;
            Vox = initialVelocityX;
        } else {
            // Wind only alters shots faster than 250 either way; e.g. wndSpd 2 turns 300 into 350.
            // VelocityX keeps this value unclamped.
            VelocityX = (short) (initialVelocityX + (wndSpd * 25));
            Vox = VelocityX;
        }

        VelocityY = initialVelocityY;
        Voy = initialVelocityY;

        //Ensure that the velocity isn't halted by mistake
        if (Vox > 0 && Vox < 200) {
            // Launch components are pushed to a magnitude of at least 200, so the path never
            // stalls: 150 becomes 200, and 0 or -50 becomes -200.
            Vox = 200;
        }
        if (Vox <= 0 && Vox > -200) {
            Vox = -200;
        }

        // Same floor for the vertical component; 0 again maps to -200.
        if (Voy > 0 && Voy < 200) {
            Voy = 200;
        }
        if (Voy <= 0 && Voy > -200) {
            Voy = -200;
        }

        Time = InitTime;
        Angle = initialAngle;
        waitTime = 0;
        // Only from here does Draw advance the ball; the constructor calls Restart, so a new ball
        // starts in flight.
        StopBall = false;

    }

    /**
     * Clears the death timer so the next Restart gets the full 15 s again.
     */
    public final void stop() {
        ballDeathTimer = 0;

        StopBall = true;
    }

    public final boolean isStop() {
        return StopBall;
    }

    /**
     * Returns false only when the ball leaves the play area. It returns true on time-out (after
     * smoking and HeadBack) and while the goal is reached, when nothing moves.
     */
    public boolean Draw(Graphics g, FSCanvas FC) {
        if (GoalReached == false) {                //If the goal hasn't been reached then do this.

            ballDeathTimer += FC.lastElapsed;

            if (ballDeathTimer >= ballDeathMaxDelay) {
                FC.GP.StartSmoking(FC, CurX, CurY);
                stop();// so we dont keep doing this
                FC.GP.HeadBack = true;
                return true;
            }

            // The previous position is kept before advancing; the bounds test and the red debug
            // box use it.
            PrevX = CurX;
            PrevY = CurY;

            VelocityY = Physics.PM_Voy(Voy, Angle);

            // Position is recomputed from Time and the launch components each tick, not stepped
            // from the last position, then offset by the launch point.
            final short NewX = Physics.PM_XPos(Time, Physics.PM_Vox(Vox, Angle));
            final short NewY = Physics.PM_YPos(Time, VelocityY);
            // MenuImages[3] is placed at the previous position, so the bounds test below checks
            // where the ball was, one tick behind CurX/CurY.
            FC.ImageData.MenuImages[3].MC.x = PrevX;
            FC.ImageData.MenuImages[3].MC.y = PrevY;

            CurX = (short) (NewX + PosX);
            CurY = (short) (NewY + PosY);

            // Incremented after use, so the first Draw uses InitTime.
            Time++;
            //Stop once the ball leaves the play area
            if (FC.ImageData.MenuImages[3].MC.x > FC.Positions.MaxX || FC.ImageData.MenuImages[3].MC.y > FC.Positions.MaxY || FC.ImageData.MenuImages[3].MC.x < FC.Positions.MinX) {
                //Abort
                return false;
            }

            // =======================================================================
            // DRAW 2 boundingboxes  (RED is the previous position,Yellow is the current position)
            // =======================================================================
            if (FC.SHOWBOUNDINGBOXES) {
                // Clip is widened to the whole screen, shifted by the offsets, so the debug boxes
                // aren't cut by an earlier narrower clip.
                g.setClip(0 - FC.OffsetX, 0 - FC.OffsetY, GamePositions.CurrentWidth, GamePositions.CurrentHeight);
                g.setColor(0x00ff0000);
                g.fillRect(PrevX, PrevY, FC.Positions.BallWidth, FC.Positions.BallHeight);
                g.setColor(0x00ffff00);
                g.fillRect(CurX, CurY, FC.Positions.BallWidth, FC.Positions.BallHeight);
            }
        }

        return true;

    }

    /**
     * Uses VelocityX, which includes wind and skips the 200 floor, unlike the Vox used for
     * movement.
     */
    public int GetXVelocity() {
        return Physics.PM_Vox(VelocityX, Angle);
    }
}
