/*
 * Layout constants authored for a 176x208 basis screen, plus helpers that move them onto the real
 * canvas. The constructor only fills the star arrays. reposition must then run once the canvas
 * size is known; it stores that size in the static CurrentWidth and CurrentHeight, which every
 * shifting helper reads. The helpers change values in place, so the Y fields reposition touches
 * keep their distance from the bottom edge. Running reposition a second time shifts them again.
 */
package wb.games;

public class GamePositions {
    /**
     * Reference screen size the constants were laid out for; every shift is the basis size minus
     * the current size.
     */
    short       BasisWidth  = 176,
                BasisHeight = 208;
    
    byte        Converter   = 100;
    
    /**
     * Static, so shared by all instances. Both stay 0 until reposition runs, and a helper called
     * before then shifts by the whole basis, e.g. ConnectY(200) gives 200 - 208 = -8.
     */
    static short   CurrentWidth,
                    CurrentHeight;
    
    short[]     GHUDX = {11,165};        //position LHS & RHS
    short[]     GHUDY = {6,6};
    
    byte[]      MenuPosX = {95, 6},     // X offset of menu bars from center of screen
                MenuPosY = {15, 2};     // Y offset spacing of menu bars
                
    short       LoadingY = 141;
    
    byte        BallWidth  = 8,
                BallHeight = 8;
                
    short       MaxX = 800,
                MaxY = 200,
                MinX = -17;
                
    short       PowerBarX = 31,
                PowerBarY = 104,
                PowerBarHX= 43,
                PowerBarHY= 198,
                PowerBarWX= 4,
                PowerBarWY= 156;
     byte       PowerBarLength =31,
                PowerBarHeight = 4;
                
    short       GridB = 190;
                
                
    byte        GridSizeX = 2,
                GridSizeY = 2;
    
    //Background Elements
    byte[]      OffsetMaxX  = {125,58,0};
    byte        WaterX      = 40;
    short       WaterY      = 195,
                FGY         = 202;
                
    //Splash
     byte       SplashOffsetX = 13;
    short       SplashY       = 185;
    
    //Target Positions
    short[]     SlidingTargetY = {95,175};
    short       OffsetXMax     = -600;
    byte        OffsetXInc     = 15;
    short       OffsetXMin     = -175;
    
    //Wood animation Offets
    byte        AnimationTransX = 11,
                AnimationTransY = 5;
    
    //AT3 - Moon positions
    byte[]      MoonScrollX = {80, 100, 110};
    short       MoonY       = 175;
    
    //Bucket Collision box data
    byte[]      BucketX = {0,20,0,20,4,4};
    byte[]      BucketY = {4,4,2,2,12,0};
    
    byte[]      BucketW = {4,4,4,4,12,16};
    byte[]      BucketH = {12,12,4,4,4,12};
    
    //RubberDucky Collision box Data
    byte[]      CollisionOffsetX2 = {4,15};
    byte[]      CollisionOffsetY2 = {4,8};
                
    byte        MedBallWidth  = 5,
                MedBallHeight = 5;
    
    //LeafLifter Box Data
    byte[]      AT1_BoundingBoxX = {4,38};
    byte[]      AT1_BoundingBoxY = {4,22};
    
    byte[]      BoxDimAT11_X = {0,2,6,10};
    byte[]      BoxDimAT11_Y = {12,8,4,0};
    
    byte[]      BoxDimAT11_W = {14,15,13,10};
    byte[]      BoxDimAT11_H = {8,5,5,5};
                
    //AT6
    byte        FlatTargetWidth  = 24,
                FlatTargetHeight = 10;
                
    //AT7
    byte        RealBucketWidth  = 24,
                RealBucketHeight = 16;  
                
    //AT8
    byte        Brick1Width  = 12,
                Brick1Height = 12;
    byte        BrickWideWidth  = 28,
                BrickWideHeight = 12;
    byte        BrickTallWidth = 12,
                BrickTallHeight= 27;
                
    /**
     * Four edge strips of the 12x12 brick, paired by index across the X, Y, W and H arrays: index
     * 0 is x 0, y 2, 2 wide, 8 high (left edge), index 1 starts at x 10 (right edge), and indexes
     * 2 and 3 are the top and bottom strips.
     */
    byte[]      BrickRegionX = {0,10,2,2};  //( 0,0) (12,0)
    byte[]      BrickRegionY = {2,2,0,10};  //( 2,0) (10,2) 
    byte[]      BrickRegionW = {2,2,8,8};   //( 2,12) (10,10)
    byte[]      BrickRegionH = {8,8,2,2};   //--------------------
                                            //(2,2) (8,8)
    
    byte[]      BrickWideRegionX = {0,26,2,2};  //( 0,0) (12,0)
    byte[]      BrickWideRegionY = {2,2,0,10};  //( 2,0) (10,2) 
    byte[]      BrickWideRegionW = {2,2,24,24}; //( 2,12) (26,10)
    byte[]      BrickWideRegionH = {8,8,2,2};   //--------------------
                                                //(2,2) (24,8)
    
    byte[]      BrickTallRegionX = {0,10,2,2};  //(  0,0) (8,14)
    byte[]      BrickTallRegionY = {2,2,0,25};  //( 2,0) (10,14) 
    byte[]      BrickTallRegionW = {2,2,8,8};   //(  2,25) (10,27)
    byte[]      BrickTallRegionH = {23,23,2,2}; //--------------------
                                                //(2,2) (8,23)
                            
    //Cannon vars
    
    byte        CannonWidth  = 21,
                CannonHeight = 21;
    short       CannonStartX = 25,
                CannonStartY = 176;
    byte        AngleTargetWidth  = 19,
                AngleTargetHeight = 19;
    byte        BrickWidth  = 12,
                BrickHeight = 12;                
    byte        SplashWidth  = 33,
                SplashHeight = 21;
    
    short       SamX = 6,
                SamY = 164;
    
    short       CannonAdjY = 9;
    short       FlatColW = 18,
                FlatColH = 6;
    short       FlatX = 5,
                FlatY = 2;
    short[]         CannonOffSetX = { 0,  5, 23},
                    CannonOffSetY = {160,161,166};// character positions relative to center of cannon
    byte[]      CannonSmokeOffSetX = { 27,24,24,21,20,18,15,11},
                CannonSmokeOffSetY = { 11,7, 4, 2,-1,-2,-3,-6};
    
     short[]    CanClipW = {5,19,19},
                CanClipH = {22,19,19};
    
    byte[]        ShadeY = {-6,-4,-2,0,2,4,6};
     
    short       starScaleX = 1,
                starScaleY = 1;
    /**
     * Null until generateStars runs from the constructor.
     */
    short[]     StarX,StarY;
    
    short       GameLOGOWidth = 114,
                GameLOGOHeight= 78,
                LevelCompleteDistance = 55,
                LevelCompleteGFXPosX  = 12;
                
    short[]     LevelCompletePosY = {-59,-27};
                
    short       LBX = 31,
                LBY = 150,
                LBW = 116,
                LBH = 38;
                
    short       HiddenCoinW = 14,
                HiddenCoinH = 13;
                
    short       PowerupWidth = 10,
                PowerUpHeight= 10;
                
    short       SmokeWidth  = 42,
                SmokeHeight = 51;
                
    short[]     MountainPositionsX = {50,175};
    
    short       MountainPositionY = 80;
    
    short[]     CloudScroll2X = {100,130};
    
    /**
     * The casts fold the basis height into a byte: 208 - 257 = -49 for both BrickBottomStart and
     * BrickTopHeight.
     */
    byte   BrickTopStart=39,
                BrickBottomStart = (byte) (BasisHeight-257),
                BrickTopHeight = (byte) (BasisHeight-257),
                BrickBottomHeight = 31;//Top/Bottom Block start positions, heights offset off top/bottom of screen
      
    
    /**
     * Reads the canvas size and shifts the bottom-anchored Y fields. With addFakeSoftkeyArea, the
     * height reported by FC.menu.BOLD is taken off the usable height. For example, a 176x220
     * canvas with that height at 12 gives CurrentHeight 208 and no shift. Without the flag the
     * shift is 208 - 220 = -12, so MaxY 200 becomes 212.
     */
    public void reposition(FSCanvas FC, boolean addFakeSoftkeyArea) {
        CurrentWidth = (short)FC.getWidth();
        CurrentHeight=(short) (addFakeSoftkeyArea?FC.getHeight()-FC.menu.BOLD.GetHeight():FC.getHeight());

        // The compound assignment narrows back to byte, so BrickBottomHeight 31 minus 12 gives 19;
        // a second call subtracts again.
        if(addFakeSoftkeyArea)BrickBottomHeight-=FC.menu.BOLD.GetHeight() ;
        
        // Only Y fields move here; X fields keep their basis values whatever the canvas width.
        MaxY = ConnectY(MaxY);
        PowerBarY = ConnectY(PowerBarY);
        PowerBarHY = ConnectY(PowerBarHY);
        PowerBarWY = ConnectY(PowerBarWY);
        GridB = ConnectY(GridB);
        WaterY = ConnectY(WaterY);
        FGY = ConnectY(FGY);
        SlidingTargetY = ConnectY(SlidingTargetY);
        SplashY = ConnectY(SplashY);
        CannonStartY = ConnectY(CannonStartY);
        SamY = ConnectY(SamY);
        CannonOffSetY = ConnectY(CannonOffSetY);
        
        MoonY = ConnectY(MoonY);
        
        LBY = ConnectY(LBY);
        
        // Centre-relative rather than bottom-anchored: {-59,-27} on a 208-high screen becomes
        // {45,77}.
        LevelCompletePosY = RePosFromCenterY(LevelCompletePosY);
    }
    
    // fixed star positions, each one shifted further by its index times the scale
    private void generateStars()
    {
       StarX = new short[]{36,15,59,66,83,100,113,135,150,48,97,114};
       StarY = new short[]{27,57,83,48,93,36,90,69,105,111,120,132};
       // Each star moves by its index times the scale, so with scale 1 star 2 goes from (59,83) to
       // (61,85).
       for(byte i = 0;i < StarX.length;i++)
       {
            StarX[i] += i*starScaleX;
            StarY[i] += i*starScaleY;
       }
    }
    
    /**
     * Only the stars are built here; sizes come from a later reposition call.
     */
    public GamePositions(FSCanvas FC) {
        generateStars();
    }
    
    /**
     * Adds half the current width to each entry, writing into the caller's array and returning the
     * same reference.
     */
    public short[] RePosFromCenterX(short[] XObj) {
        for ( short i=0; i<XObj.length; i++ ) {
            XObj[i] = (short) ( ( CurrentWidth >> 1) + XObj[i] );
        }
        return XObj;
    }
    
    public short[] RePosFromCenterY(short[] YObj) {
        for ( short i=0; i<YObj.length; i++ ) {
            YObj[i] = (short)( (CurrentHeight >> 1) + YObj[i] );
        }
        return YObj;
    }
    
    /**
     * Applies the same bottom-anchored shift to every entry of a jagged array, row by row.
     */
    public short[][] ConnectY(short[][] YObj) {
        for ( short i=0; i<YObj.length; i++ ) {
            for (int j = 0; j<YObj[i].length; j++){
                YObj[i][j] -= (BasisHeight - CurrentHeight);
            }
        }
        return YObj;
    }
    /**
     * Uses 128 as the basis height instead of BasisHeight, so a 160-high canvas adds 32 to each
     * entry.
     */
    public short[][] ConnectYnew(short[][] YObj) {
        for ( short i=0; i<YObj.length; i++ ) {
            for (int j = 0; j<YObj[i].length; j++){
                YObj[i][j] -= (128 - CurrentHeight);
            }
        }
        return YObj;
    }
    
    public short[] ConnectY(short[] YObj) {
        for ( short i=0; i<YObj.length; i++ ) {
            YObj[i] -= (BasisHeight - CurrentHeight);
        }
        return YObj;
    }
    
    /**
     * Java passes the short by value, so the caller must store the result; the compound assignment
     * narrows the int difference back to short.
     */
    public short ConnectY(short YObj) { 
        YObj -= (BasisHeight - CurrentHeight);
        return YObj;    
    }
    
    /**
     * Moves by half the height difference. Integer division truncates toward zero, so a difference
     * of -13 adds 6, not 7.
     */
    public short ConnectYandSqueze(short YObj) {
        YObj -= (BasisHeight - CurrentHeight)/2;
        return YObj;    
    }
    
    public short[] ConnectYandSqueze(short[] YObj) {
        for ( short i=0; i<YObj.length; i++ ) {
            YObj[i] -= (BasisHeight - CurrentHeight)/2;
        }
        return YObj;    
    }
    
    /**
     * Keeps right-anchored X values the same distance from the right edge; e.g. 165 on a 240-wide
     * canvas becomes 229.
     */
    public short[] ConnectX(short[] XObj) {
        for ( short i=0; i<XObj.length; i++ ) {
            XObj[i] -= (BasisWidth - CurrentWidth);
        }
        return XObj;
    }
    
    public short ConnectX(short XObj) { 
        XObj -= (BasisWidth - CurrentWidth);
        return XObj;    
    }
}
