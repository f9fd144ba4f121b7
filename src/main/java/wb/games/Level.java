/*
 * Stores one level's object layout as parallel arrays of object IDs and X/Y positions, plus an
 * objective byte, cycle bounds and one status byte flag per object. The level counts as met only
 * when flag 0 equals 1.
 */
package wb.games;

public class Level {

    byte LevelNum, ObjectIDList[];
    short ObjX[], ObjY[];
    byte Objective;
    byte Flags[];
    byte CycleStart, CycleEnd, CycleArray[];
    byte CycleID = 0;

    public Level(byte levelID, byte[] ObjList, short[] X, short[] Y, byte objective, byte Cyclestart, byte Cycleend, byte[] Cyclearray) {
        LevelNum = levelID;
        ObjectIDList = ObjList;
        ObjX = X;
        ObjY = Y;
        Objective = objective;
        // Sized from ObjList, so every object ID used with SetFlag must be below ObjList.length;
        // the flags then start at zero.
        Flags = new byte[ObjList.length];
        ClearFlags();
        CycleStart = Cyclestart;
        CycleEnd = Cycleend;
        CycleArray = Cyclearray;
    }

    void SetFlag(short ID, byte Value) {
        Flags[ID] = Value;
    }

    void ClearFlags() {
        for (short i = 0; i < Flags.length; i++) {
            SetFlag(i, (byte) 0);
        }
    }

    boolean GoalMet() {
        if (Flags[0] == 1) {
            return true;
        } else {
            return false;
        }
    }
}
