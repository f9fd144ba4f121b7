package wb.games;

/**
 * The cannonball's flight in whole numbers: angles in degrees (0 flat to the right, 90 straight up),
 * speeds in hundredths of a pixel a tick, positions in pixels from where the ball started.
 * y grows down the screen: the ball leaves with a negative vertical speed and gravity pulls it back down.
 */
public class ASPhysics {

    //sine of 0, 10, 20 .. 90 degrees, times 1000
    private final short[] SinTable = {0, 174, 342, 500, 643, 766, 866, 940, 985, 1000};

    private final byte MinAim = 5;       //nearest aim to the grid's corner
    private final byte MaxAim = 30;      //farthest aim from the grid's corner
    private final byte SpeedPerAim = 50; //launch speed for each grid square of aim
    private final byte Gravity = 50;     //hundredths of a pixel a tick, added each tick

    /**
     * Linear interpolation between the ten-degree entries: Sin(45) = 643 + (766 - 643) * 5 / 10 =
     * 704. Any angle of 90 or more gives 1000.
     */
    private int Sin(int angle) {
        int i = angle / 10;
        if (i >= SinTable.length - 1) {
            return SinTable[SinTable.length - 1];
        }
        return SinTable[i] + (SinTable[i + 1] - SinTable[i]) * (angle % 10) / 10;
    }

    private int Cos(int angle) {
        return Sin(90 - angle);
    }

    private int Sqrt(int value) {
        int root = 0;
        // Counts up one at a time, so the loop runs about sqrt(value) times. Sqrt(50) = 7.
        while ((root + 1) * (root + 1) <= value) {
            root++;
        }
        return root;
    }

    //The angle of the aim point on the grid, -1 outside the aiming area
    public byte GridAngle(byte x, byte y) {
        int d2 = x * x + y * y;
        // Compares squares, so no root is needed. Aim distances from 5 to 30, both included, are
        // inside.
        if (d2 > MaxAim * MaxAim || d2 < MinAim * MinAim) {
            return -1;
        }
        byte angle = 0;
        // Stops at the first whole degree where x * sin >= y * cos, which is where the slope
        // reaches y / x. For (4, 3) it stops at 37.
        while (x * Sin(angle) < y * Cos(angle)) {
            angle++;
        }
        //take the whole degree nearest the aim
        if (angle > 0 && y * Cos(angle - 1) - x * Sin(angle - 1) < x * Sin(angle) - y * Cos(angle)) {
            angle--;
        }
        return angle;
    }

    //Launch speed for the squared aim distance
    public short PixelVelocity(short d2) {
        // Scales before taking the root so the speed keeps its fraction. d2 = 25 gives Sqrt(62500)
        // = 250, which is 5 squares times 50.
        return (short) Sqrt(d2 * SpeedPerAim * SpeedPerAim);
    }

    public short PM_Vox(short v, short angle) {
        return (short) (v * Cos(angle) / 1000);
    }

    public short PM_Voy(short v, short angle) {
        return (short) (v * Sin(angle) / 1000);
    }

    public short PM_XPos(short t, short vx) {
        return (short) (vx * t / 100);
    }

    public short PM_YPos(short t, short vy) {
        // Hundredths of a pixel until the final / 100. vy = -1000 and t = 10 give (-10000 + 2500)
        // / 100 = -75 pixels, so the ball is still rising.
        return (short) ((vy * t + Gravity * t * t / 2) / 100);
    }
}
