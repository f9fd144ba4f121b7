/*
 * Holds the player's progress (score, high score, coins, gem flags, language, music and backlight
 * settings) and saves it as five ints through an ASRecordData store named "LevelData1". The
 * constructor loads and unpacks these ints and applies the settings to the canvas; SaveData packs
 * them back. NewGame and LevelUp reset or advance the counters, and both go through SetUpLevel.
 * SetUpLevel calls initLevelData to build the current Level from hard-coded per-level tables, then
 * presets object flags and picks a random wind speed. The Data array is shared state: the gem
 * methods read and write the Data[3] bitmask directly, and SaveData writes it back unchanged with
 * the other slots.
 */
package wb.games;

import com.nokia.mid.ui.DeviceControl;

import wb.games.as.ASRecordData;

public class LevelData {
	
	byte LevelNum; 		//Current level id
	int	Score;			//Current score
    int	prevScore;		//previous level score
	int HiScore;		//Hi score
	short ShotCount;	//Total shots taken
	
	  /*Level number boundaries*/
	static final byte MAX_LEVEL = 35;
	static final byte BONUS_LEVEL_S = 30;
	
 	 /*Object IDs*/
 	static final byte BASKET_ID           =1;
 	static final byte BOUNCE_FLAT_ID      =2;
 	static final byte BOUNCE_45_ID        =3;
 	static final byte COLOR_TURN_YELLOW_ID=11;
 	static final byte COLOR_TURN_BLUE_ID  =12;

 	
 	static final byte BRICK_RED         	=14;
	static final byte BRICK_BLUE       	=15;
	static final byte BRICK_WHITE       	=16;
	static final byte BRICK_YELLOW      	=17;
	static final byte YBSWITCH				=18;
	
 	static final byte BRICK_BLUE_WIDE     	=20;
	static final byte BRICK_WHITE_WIDE    	=21;
	static final byte BRICK_YELLOW_WIDE	=22;
	static final byte BRICK_BLUE_TALL		=23;
	static final byte BRICK_WHITE_TALL		=24;
	static final byte BRICK_YELLOW_TALL	=25;

	static final byte ACTIVATE_CYCLE		=26;
 	static final byte YELLOW_BUCKET    	=31;
	static final byte BLUE_BUCKET     		=32;
 	
	static final byte  CYCLE_BRICKS		=50;
	
  	static final byte RED_POWERUP = 98;
  	static final byte YELLOW_POWERUP = 99;
	static final byte HIDDEN_COIN = 100;
	
	boolean GoalMet=false;		//flag that goal has been met
	boolean DisplayLevel = false;
	byte	Par;				//Par for the level
	int		Shots=0;			//Shots taken during the level
	
	byte SpecialFound=0;		//number of gems collected
	short CoinsFound=0;			//number of gold coins collected
	short prevCoinsFound=0;
	
	boolean initalizedLevel = false;
	/**
	 * -1 means no continue point has been stored. NewGame sets it to 0 and LevelUp to the new
	 * LevelNum plus one. It is saved in the high 16 bits of Data[1], and the constructor restores
	 * Score and CoinsFound only when that half reads back above zero.
	 */
	byte ContinueLevelData = -1;
	
	/**
	 * Saved layout: [0] score, [1] continue level (high 16 bits) and coins (low 16 bits), [2]
	 * packed settings, [3] gem bitmask with one bit per level index, [4] high score.
	 */
	int Data[];					//general purpose read/write values

    public byte     language = 0; //0 = not selected, otherwise selected language index + 1
    public boolean	bSongPlaying =false;
    public boolean	bBacklightOn = true;
	
	ASRecordData Records;
	int numMarks=0;
	
	/**********************************************************************/
	/* Method:   LevelData														  */
	/* Purpose:  Constructor reads in saved level/game data				  */
	/**********************************************************************/
	public LevelData(FSCanvas FC)
	{
		Records=new ASRecordData("LevelData1");
		
		Data=new int[5];
		Records.ReadData(Data);
		// The shift is arithmetic, so a saved -1 (0xFFFF0000) comes back as -1 and fails the test
		// below. For example, 0x00070015 gives temp 7 and coins 21.
		short temp = (short)((Data[1] & 0xFFFF0000) >> 16);
		if(temp>0)
		{
			ContinueLevelData = (byte)temp;
			Score     =Data[0];
			CoinsFound=(short)(Data[1] & 0x0000FFFF);
			
   		}
		// The high score is restored whether or not a continue point exists. Score and CoinsFound
		// keep their zero defaults when none does.
		HiScore   =Data[4];
		
		//language is kept in the low byte of Data[2]
		language = (byte)((Data[2] & 0x000000FF));
		// A stored value of 0 means no language was chosen yet, so index 0 is used without marking
		// the language as selected.
		if(language>0)
		{
			FC.ImageData.LanguageIsSelected=true;
			FC.Text.ChangeLanguage(language-1);
		}else
		{
			FC.Text.ChangeLanguage(0);
		}
		
		// SaveData stores the song flag at bit 12 and the backlight-off flag at bit 8. These masks
		// test the nibble containing each bit.
		bSongPlaying = (Data[2] & 0x0000F000) != 0;
		if( bSongPlaying )
		{
			bSongPlaying = false;	//nothing plays yet: the loop starts the song
			FC.bPlayTheMusic = true;
		}
		
		bBacklightOn = (Data[2] & 0x00000F00) == 0;
		// DeviceControl light 0 is the display backlight, and the level runs from 0 to 100, so the
		// saved setting switches it fully on or off.
		DeviceControl.setLights(0, (bBacklightOn) ? 100 : 0);
		
		// The gem count is rebuilt from the Data[3] bitmask just loaded, not saved separately.
		CalcNumGemCollected();
	}
	
	/**********************************************************************/
	/* Method:   CheckLevelGemFlag										  */
	/* Purpose:  Test to see if the gem has already been collected        */
	/**********************************************************************/
	boolean CheckLevelGemFlag()
	{
		// Only level indexes 0 to 30 have gem bits, so 31 to 34 always report no gem. The highest
		// bit used is 30, which keeps 1<<LevelNum clear of the int sign bit.
		if ( LevelNum > BONUS_LEVEL_S )
			return false;
		
		if ( ( Data[3] & ( 1<<LevelNum ) ) != 0 )
			return true;
		return false;
	}
	
	void SetLevelGemFlag()
	{
		if ( LevelNum > BONUS_LEVEL_S )
			return;
		
		// The bit changes only in memory; it reaches storage on the next SaveData, which writes
		// Data[3] along with the rest.
		Data[3] |= ( ( 1 << LevelNum ) );
	}
	
	/**********************************************************************/
	/* Method:   CalcNumGemCollected									  */
	/* Purpose:  Calculate the Number of gems collected                   */
	/**********************************************************************/
	void CalcNumGemCollected()
	{
		SpecialFound = 0;
		// Counts bits 0 to 29 only. For example, Data[3] = 0b1011 gives SpecialFound 3.
		for( byte i = 0; i < BONUS_LEVEL_S; i++ )
		{
			if ( ( Data[3] & ( 1<<i ) ) != 0 )
				SpecialFound++;
		}
	}
	
	/**********************************************************************/
	/* Method:   updateHiScore											  */
	/* Purpose:  Saves the hi-score if needed                             */
	/**********************************************************************/
	void updateHiScore()
	{
		// Only raises the stored value. SaveData copies HiScore as it is, so call this first for a
		// new best score to be saved.
		if ( Score > HiScore )
			HiScore = Score;
	}
	
	/**********************************************************************/
	/* Method:   SaveData												  */
	/* Purpose:  Saves the level, hi score, and gem data				  */
	/**********************************************************************/
	void SaveData(FSCanvas FC)
	{
		Data[0]=Score;
		Data[4]=HiScore;
		// Masking ContinueLevelData to 16 bits turns -1 into 0xFFFF before the shift, so the
		// constructor reads it back as -1 again.
		Data[1]= (CoinsFound & 0x0000FFFF) | ( ( ContinueLevelData & 0x0000FFFF ) << 16 );
		// Shift binds tighter than OR, so the fields do not overlap: language in bits 0-7,
		// backlight-off at bit 8, song at bit 12, volume from bit 16. For example, language 2,
		// song on, backlight on and volume 50 pack to 0x00321002. The constructor does not read
		// the volume back.
		Data[2]=language | ((((bSongPlaying) ? 1:0)<<4)|((bBacklightOn) ? 0 : 1))<<8 | (FC.BK_music != null ? (short)(FC.BK_music.GetVolume() & 0x0000FFFF) : 0 )<<16;
	 
		Records.WriteData(Data);
	}
	
	/**********************************************************************/
	/* Method:   NewGame												  */
	/* Purpose:  Setup data for a new game								  */
	/**********************************************************************/
	void NewGame(FSCanvas FC, Loading ImageData)
	{
		LevelNum=0;
		Score=0;
		prevScore=0;
		ShotCount=0;
		CoinsFound=0;
		prevCoinsFound=0;
		
		// Data[3] is not cleared here, so gems found in earlier games still count.
		CalcNumGemCollected();
		
		//setup the first level
		SetUpLevel(FC, ImageData);
		// These counters are reset after SetUpLevel so the new level starts with no shots, marks,
		// score or goal.
		GoalMet=false;
		
		Shots=0;
		numMarks=0;
		Score=0;
		initalizedLevel = true;
		// Saving now writes 0 as the continue value, which the constructor's temp > 0 test treats
		// as nothing to continue.
		ContinueLevelData = 0;
		
		FC.draw.TutInd = 0;
		FC.draw.TutScrollAmt = 0;
	}
	
	/**********************************************************************/
	/* Method:   LevelUp												  */
	/* Purpose:  Setup data for next level								  */
	/**********************************************************************/
	void LevelUp( FSCanvas FC, Loading ImageData )
	{		
		// Score and coins are copied before anything changes, so prevScore and prevCoinsFound hold
		// the totals as they stood when the finished level ended.
		prevScore=Score;
		prevCoinsFound=CoinsFound;
		GoalMet=false;
		
		// Computed before the increment, so it equals the new LevelNum plus one. Finishing index 4
		// stores 6 while LevelNum becomes 5. Precondition: LevelNum must stay below MAX_LEVEL, or
		// the table lookups in initLevelData throw ArrayIndexOutOfBoundsException.
		ContinueLevelData = (byte) (LevelNum+2);
		
		//Advance level
		LevelNum++;

		//setup next level conditions
		SetUpLevel(FC, ImageData);
		Shots=0;		//reset shot count
		numMarks=0;		//reset bonus counter
		FC.draw.BlockPosition = 0;
	}
	
	/**********************************************************************/
	/* Method:   initLevelData											  */
	/* Purpose:  Deletes the old level and initializes the new level      */
	/**********************************************************************/
	void initLevelData(FSCanvas FC)
	{
		// Dropping the old Level before the collection hint lets its memory be reclaimed before
		// the large tables below are allocated.
		LEVEL=null;
		System.gc();
		/*Level data*/
     	/*Object IDs of each level's items*/
     		byte TempLevelData[][]={
     				{1, 99, 99, 99, 100},							//level 1
     				{1, 23, 23, 25, 25, 22, 100},							//level 2
     				{1, 24, 2, 2, 2, 2, 98, 98, 98, 98, 100},						//level 3
     				{1, 11, 12, 24, 23, 23, 25, 25, 25, 24, 100},						//level 4
     				{1, 2, 25, 25, 98, 98, 98, 98, 100},					//level 5
     				{1, 18, 12, 23, 20, 20, 20, 23, 20, 25, 22, 25, 22, 99, 100},		//level 6
     				{1, 11, 12, 14, 14, 14, 14, 23, 22, 22, 20, 23, 98, 98, 100},				//level 7
     				{1, 18, 11, 12, 20, 22, 25, 25, 25, 98, 98, 98, 100},					//level 8
     				{1, 12, 17, 17, 17, 15, 15, 15, 15, 15, 15, 100, 99},								//level 9
     				{1, 18, 25, 25, 22, 22, 23, 23, 20, 12, 98, 100},	       					//level 10
     				{1, 18, 22, 24, 24, 31, 22, 23, 25, 20, 15, 100},						//level 11
     				{1, 18, 12, 31, 23, 23, 25, 25, 14, 14, 14, 14, 100},		//level 12
				 	{1, 2, 2, 2, 3, 98, 98, 98, 100},								//level 13
				 	{1, 31, 32, 22, 25, 25, 22, 20, 23, 23, 20, 100, 98},												//level 14
				 	{1, 11, 2, 2, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 25, 25, 21, 98, 98, 98, 100},						//level 15
				 	{1, 17, 17, 17, 17, 17, 17, 17, 98, 100},						//level 16
				 	{1, 12, 23, 2, 2, 2, 99, 99, 99, 99, 99, 20, 100},						//level 17
	 				{1, 12, 11, 24, 25, 25, 24, 21, 24, 24, 23, 23, 21, 24, 24, 100},		//level 18
	 				{1, 24, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 100},						//level 19
	 				{1, 11, 22, 2, 2, 98, 98, 98, 100},				//level 20
	 				{1, 11, 21, 12, 3, 25, 22, 20, 23, 99, 98, 100},					//level 21
	 				{1, 31, 32, 22, 20, 20, 3, 100},					//level 22
	 				{1, 15, 15, 15, 15, 15, 15, 15, 15, 15, 15, 15, 15, 15, 15, 15, 15, 15, 15, 15, 100},						//level 23
	 				{1, 3, 2, 14, 14, 14, 14, 100},				//level 24
	 				{1, 18, 22, 25, 25, 25, 25, 23, 23, 23, 23, 23, 98, 100, 25, 22, 22, 25},						//level 25
	 				{1, 17, 17, 17, 17, 17, 17, 17, 17, 17, 17, 17, 17, 17, 17, 17, 50, 98, 100},								//level 26
	 				{1, 23, 23, 21, 24, 25, 25, 18, 100, 25, 25},  						//level 27
	 				{1, 18, 32, 20, 20, 22, 21, 21, 16, 24, 21, 11, 100, 99},								//level 28
	 				{1, 23, 23, 23, 23, 23, 23, 23, 23, 15, 15, 15, 15, 15, 15, 15, 98, 98, 98, 98, 98, 100}, 			//level 29
	 				{1, 18, 11, 20, 24, 24, 25, 21, 25, 2, 12, 23, 23, 98, 100},	//level 30
	 				{1, 12, 18, 11, 22, 20, 99, 99, 99},	//level 31
	 				{1, 18, 18, 20, 23, 23, 21, 21, 22, 25, 25, 99},		//level 32
	 				{1, 12, 11, 20, 20, 15, 20, 20, 22, 22, 22, 22, 22, 99, 99, 99, 99},		//level 33
	 				{1, 18, 18, 20, 17, 17, 25, 21, 21, 24, 99, 99},		//level 34
	 				{1, 25, 17, 17, 25, 22, 25, 18, 18, 18, 16, 21, 16, 16, 16, 16, 21, 23, 15, 15, 15, 23, 23, 99, 99, 99}		//level 35
     						};


     		/*X coordinates of all game items*/
     				short objXRows[][] = new short[MAX_LEVEL][];
     				// Each row is indexed by LevelNum, the same as the ID table, and position j in
     				// a row belongs to object j of that level. The scaling loop walks each Y row
     				// using its X row's length, so the two rows of a level must stay the same
     				// length.
     				objXRows[0]  = new short[]{178, 95, 135, 175, 95};
     				objXRows[1]  = new short[]{186, 255, 255, 160, 160, 160, 400};
     				objXRows[2]  = new short[]{500, 540, 166, 280, 384, 460, 176, 292, 396, 474, 230};
     				objXRows[3]  = new short[]{375, 164, 274, 330, 330, 330, 230, 230, 230, 230, 230};
     				objXRows[4]  = new short[]{440, 347, 215, 215, 217, 359, 270, 300, 357};
     				objXRows[5]  = new short[]{269, 269, 519, 344, 314, 274, 234, 214, 214, 313, 283, 245, 245, 470, 281};
     				objXRows[6]  = new short[]{199, 335, 440, 455, 445, 350, 340, 233, 193, 193, 193, 183, 200, 220, 545};
     				objXRows[7]  = new short[]{445, 295, 230, 360, 435, 435, 135, 190, 240, 165, 215, 265, 360};
     				objXRows[8]  = new short[]{217, 218, 104, 233, 359, 173, 286, 153, 308, 189, 272, 232, 232};
     				objXRows[9]  = new short[]{340, 185, 385, 315, 355, 315, 305,  305,  305,  400,  325, 783};
     				objXRows[10] = new short[]{300, 155, 295, 270, 260, 255, 195,  225,  215,  225,  215, 540};
     				objXRows[11] = new short[]{457, 295, 400, 210, 480, 470, 460,  450,  225,  225,  215,  215,  409};
     				objXRows[12] = new short[]{390, 185, 270, 350, 463, 198, 283,  363,  279};
     				objXRows[13] = new short[]{365, 365, 365, 295, 325, 285, 285,  440,  470,  430,  430,  306,  455};
     				objXRows[14] = new short[]{273, 110, 160, 210, 290, 290, 280,  280,  280,  270,  270,  270,  270,  260,  260,  260,  260,  260,  250,  250, 170, 122, 172, 222, 185};
     				objXRows[15] = new short[]{295, 300, 263, 240, 267, 346, 370,  344,  305,  293};
     				objXRows[16] = new short[]{460, 292, 302, 382, 292, 217,  304,  396,  330,  278,  227,  510,  570};
     				objXRows[17] = new short[]{410, 165, 275, 340, 340, 340,  340,  269,  230,  230,  230,  230,  163,  120,  120,  285};
     				objXRows[18] = new short[]{514, 560, 176, 176, 176, 257,  257,  257,  338,  338,  338,  419,  419,  419,  186,  186,  186,  267,  267,  267,  348,  348,  348,  429,  429,  429,  310};
     				objXRows[19] = new short[]{490, 190, 485, 140, 240, 425,  425,  425,  499};
     				objXRows[20] = new short[]{390, 155, 5,   10,  285, 355,  325,  325,  325,  355,  335,  570};
     				objXRows[21] = new short[]{7,   170, 255, 248, 57,  17,   101, 16};
     				objXRows[22] = new short[]{410, 290, 290, 290, 290, 290,  290, 290,  290,  290,  290,  290,  290,  290,  290,  290,  290,  290,  290,  290, 320};
     				objXRows[23] = new short[]{10,  260, 145, 25,  25,  15,   15,  155};

     				objXRows[24] = new short[]{349, 165, 156, 236, 236, 236, 236, 276, 276, 276, 276, 276, 238, 362, 380, 340, 350, 340};
     				objXRows[25] = new short[]{335, 385, 385, 385, 385, 375, 365, 355, 345, 335, 325, 315, 305, 305, 305, 305, 0, 350, 408};
     				objXRows[26] = new short[]{300, 310, 310, 320, 310, 260, 260, 322, 350, 410, 410};
     				objXRows[27] = new short[]{234, 500, 234, 400, 360, 229, 425, 360, 350, 350, 310, 315, 375, 442};
     				objXRows[28] = new short[]{307, 396, 396, 396, 396, 396, 232, 232, 232, 273, 273, 316, 316, 359, 359, 359, 276, 360, 318, 360, 318, 520};
     				objXRows[29] = new short[]{285, 500, 430, 420, 320, 320, 270, 280, 270, 155, 285, 270, 270, 298, 294};
     				objXRows[30] = new short[]{360, 358, 318, 405, 354, 354, 370, 330, 416};
     				objXRows[31] = new short[]{490, 221, 364, 340, 331, 331, 439, 399, 441, 431, 431, 516};
     				objXRows[32] = new short[]{706, 216, 217, 362, 322, 515, 475, 590, 362, 322, 522, 482, 625, 362, 498, 605, 362};
     				objXRows[33] = new short[]{465, 204, 379, 341, 513, 513, 513, 442, 402, 392, 490, 490};
     				objXRows[34] = new short[]{427, 218, 238, 228, 218, 412, 402, 185, 244, 354, 208, 168, 168, 168, 158, 148, 108, 320, 320, 310, 300, 290, 290, 196, 316, 380};

     		/*Y coordinates of all game items*/
     			short objYRows[][] = new short[MAX_LEVEL][];
     			// Negative values place objects above the top edge.
     			objYRows[0] = new short []{134, 100,  80,  100, -30};
     			objYRows[1] = new short []{170, 90,   50,  140, 100, 100, 100};
     			objYRows[2] = new short []{173, 130,  76,  76,  76,  173, 55, 55, 55, 55, -55};
     			objYRows[3] = new short []{170, 90,   115, 150, 110, 70,  100, 60, 20, -20, -40};
     			objYRows[4] = new short []{180, 145,  150, 110, 100, 132, 45, 65, -55};
     			objYRows[5] = new short []{170, 75,   170, 124, 114, 114, 114, 124, 114, 150, 140, 150, 140, 120, -25};
     			objYRows[6] = new short []{160, 180,  180, 160, 160, 160, 160, 127, 147, 137, 127, 127, 115, 115, 170};
     			objYRows[7] = new short []{170, 180,  180, 180, 160, 150, 90, 60, 40, 85, 65, 45, -16};
     			objYRows[8] = new short []{172, 100,  113, 44,  113, 113, 113, 52, 52, 0, 0, -50, 0};
     			objYRows[9] = new short[]{170, 170,  140, 140, 130, 130, 140, 110, 100, 50, 93, 153};
     			objYRows[10] = new short[]{170, 180,  160, 140, 140, 120, 130, 90, 90, 80, 80, 170};
     			objYRows[11] = new short[]{175, 180,  180, 170, 130, 130, 130, 130, 160, 150, 160, 150, 162};
     			objYRows[12] = new short[]{173, 108,  108, 108, 157, 99, 99, 99, 146};
     			objYRows[13] = new short[]{120, 95,  70, 120, 80, 90, 80, 120, 80, 90, 80, 103, 103};
     			objYRows[14] = new short[]{163, 80,  120, 160, 140, 130, 140, 130, 120, 140, 130, 120, 110, 140, 130, 120, 110, 100, 110, 90, 0, 70, 110, 153, -16};
     			objYRows[15] = new short[]{129, 12,  90, 134, 170, 170, 137, 92, 47, -25};
     			objYRows[16] = new short[]{170, 180,  46, 125, 25,  125, 125, 116, 65, 65, 116, 0, -25};
     			objYRows[17] = new short[]{155, 160,  160, 140, 100, 60, 20,  0,   140, 100, 60, 20,  0, 140, 20, -25};
     			objYRows[18] = new short[]{58, 20,  15, 59, 103,	15, 59, 103, 15, 59, 103, 15, 59, 103, -5, 37, 82, -5, 37, 82, -5, 37, 82, -5, 37, 82, -25};
     			objYRows[19] = new short[]{130, 151,  115, 151, 151, 130, 150, 170, 170};
     			objYRows[20] = new short[]{140, 40,  72, 60, 30, 120, 110, 100, 60, 77, 145, 140};
     			objYRows[21] = new short[]{68, 160, 160, 140, 95, 95, 63, 2};
     			objYRows[22] = new short[]{170, 180,  170, 160, 150, 140, 130, 120, 110, 100, 90, 80, 70, 60, 50,  40,  30,  20,  10,  0,   170};
     			objYRows[23] = new short[]{115, 60,  50, 100,  90, 100, 90, 25};
     			objYRows[24] = new short[]{174, 186,  150, 150, 50,  10,  -30, 150, 110, 70, 30,  -10, 120, 44,  30,  60, 20,  20};
     			objYRows[25] = new short[]{170, 180,  170, 160, 150, 150, 150, 150, 150, 150, 150, 150, 180, 170, 160, 150, 0, 123, 170};
     			objYRows[26] = new short[]{170, 125, 85, 45, 45, 110, 70, 35, 170, 110, 70};
     			objYRows[27] = new short[]{170, 180,  150, 110, 70, 134, 150, 110, 110, 70, 110, 100, 94, 141};
     			objYRows[28] = new short[]{169, 147,  107, 67, 27,  -13, 147, 107, 67, 0, 139, 31,  107, 0, 69, 140, 113, 113, 78,  40,   4, 100};
     			objYRows[29] = new short[]{85, 170,  170, 160, 75, 35,  75, 35,  35,  140, 25,  75, 35,  16,  109};
     			objYRows[30] = new short[]{152, 57,  144, 144, 132, 132, 42,  127, 127};
     			objYRows[31] = new short[]{121, 91, 91, 37,  77, 37,  2,   2,   48,  87, 48,  90};
     			objYRows[32] = new short[]{170, 54,  115, 25,  25,  66, 66, 118, 90, 90, 130, 130, 155, 12,  50,  106, 76};
     			objYRows[33] = new short[]{134, 63, 138, 104, 107, 97, 58,  8,  8,  8,  75,	95};
     			objYRows[34] = new short[]{124, 49,  28,  28,  28,  92, 92, 82, 65, 126, 28,  28,  18,  7,  7,  7,  7,  107, 97, 97, 97, 67, 27,  70, 44,  92};


     		/*Par for each level*/
     		byte Pars[]={3,3,4,5,3,3,8,5,5,6,6,5,5,6,7,5,5,4,2,4,6,5,4,6,4,6,5,5,5,5,5,4,3,3,3};

     		/*Scale level/item coordinates by 6/10*/
     		for ( short i = 0; i < objXRows.length; i++ )
     		{
     			// The scaling runs on every level, although only the row for LevelNum is used
     			// afterwards.
     			for ( short j = 0; j < objXRows[i].length; j++ )
     			{
     				// Integer division truncates toward zero, so 178 becomes 106 and -13 becomes
     				// -7, not -8.
     				objXRows[i][j] = (short)( objXRows[i][j] * 6 / 10 );
     				objYRows[i][j] = (short)( objYRows[i][j] * 6 / 10 );
     			}
     		}
			// The result replaces the Y table, and it receives coordinates that are already
			// scaled.
			objYRows = FC.Positions.ConnectYnew(objYRows);
     		
     		
     		/*specify object cycle phases*/
     		byte LevelCycleIDList[];

     		// An empty list gives the Level no cycle phases.
     		byte NoCycle[]={};
     		
			LevelCycleIDList     = new byte[]{1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19};
			// Same as the plain list up to 11, then 15 down to 12.
			byte LevelCycleIDList26[] = new byte[]{1,2,3,4,5,6,7,8,9,10,11,15,14,13,12};
			
			// Index 25 is the row labelled level 26, which holds the CYCLE_BRICKS object (50).
			// Index 22 is the level 23 row. Every other level gets the empty list.
			if (LevelNum==25)
			{
				LEVEL = new Level(LevelNum, TempLevelData[LevelNum],
						objXRows[LevelNum], objYRows[LevelNum],
						(byte) 1, (byte) 0, (byte) 0, LevelCycleIDList26);
			}
			else if (LevelNum==22)
				LEVEL = new Level(LevelNum, TempLevelData[LevelNum],
						objXRows[LevelNum], objYRows[LevelNum],
						(byte) 1, (byte) 0, (byte) 0, LevelCycleIDList);
			else
				LEVEL = new Level(LevelNum, TempLevelData[LevelNum],
						objXRows[LevelNum], objYRows[LevelNum],
						(byte) 1, (byte) 0, (byte) 0, NoCycle);

     		 // Pars has one entry per level, 35 in all, so it must grow with the level tables.
     		 Par=Pars[LevelNum];

	}
	
	/**********************************************************************/
	/* Method:   SetUpLevel												  */
	/* Purpose:  Setup a specified level								  */
	/**********************************************************************/
	void SetUpLevel(FSCanvas FC, Loading ImageData)
	{
		initLevelData(FC);
		
		//preset brick flags for some levels and hide the coin if the gem was already collected
		FC.GP.bGemCollected = CheckLevelGemFlag();
		// Indexes ObjectIDList with Flags.length as the bound, so ObjectIDList must be at least as
		// long as Flags.
		for (short i = 0; i < LEVEL.Flags.length; i++)
		{
			if( LEVEL.ObjectIDList[i] == BRICK_YELLOW || LEVEL.ObjectIDList[i] == BRICK_YELLOW_WIDE || LEVEL.ObjectIDList[i] == BRICK_YELLOW_TALL )
			{
				// Yellow bricks of every size start flagged only on these level indexes. Blue
				// bricks follow the list below.
				if( LevelNum == 24 || LevelNum ==  5 || LevelNum ==  9 || 
					LevelNum == 10 || LevelNum == 26 || LevelNum == 31 || LevelNum == 32 )
				{
					LEVEL.SetFlag(i,(byte)1);
				}
			}
			else if( LEVEL.ObjectIDList[i] == BRICK_BLUE || LEVEL.ObjectIDList[i] == BRICK_BLUE_WIDE || LEVEL.ObjectIDList[i] == BRICK_BLUE_TALL )
			{
				if( LevelNum == 30 || LevelNum == 32 || LevelNum == 34 )
				{
					LEVEL.SetFlag(i,(byte)1);
				}
			}
			else if( FC.GP.bGemCollected )
			{
				// When the gem of this level was already collected, the hidden coin is flagged as
				// well. This branch is reached only for objects that are not yellow or blue
				// bricks.
				if( LEVEL.ObjectIDList[i] == HIDDEN_COIN )
				{
					LEVEL.SetFlag(i,(byte)1);
				}
			}
		}
		FC.GP.bGemCollected = false;
		
		// The new level always starts at cycle phase 0.
		LEVEL.CycleID=0;
		
		/*Maximum wind speed for each level*/
		byte WindSpeedMax[]={0,0,0,2,0,0,0,1,1,0,1,1,1,2,2,2,1,2,0,2,1,1,1,2,2,2,2,2,1,1,1,2,1,1,2};

		/*random wind*/
		if (WindSpeedMax[LevelNum]!=0)
		{
			// The remainder takes the sign of nextInt's result, so wind falls between -(max-1) and
			// max-1. With max 2, a draw of -7 gives -1 and a draw of 8 gives 0; with max 1 the
			// wind is always 0.
			CannonBall.wndSpd=(byte) (FC.rand.nextInt()%WindSpeedMax[LevelNum]);
			// Rain is tied to wind: it falls only when the drawn speed is nonzero.
			if (CannonBall.wndSpd!=0)
			{
				FC.ISRaining=true;
			}
			else
			{
				FC.ISRaining= false;
			}
		}
		else
		{
			CannonBall.wndSpd=0;
			FC.ISRaining = false;
		}
	}
	
	/**********************************************************************/
	/* Method:   GetLevel												  */
	/* Purpose:  Returns the current level								  */
	/**********************************************************************/
	Level GetLevel()
	{
		// Null until the first SetUpLevel, which is reached only through NewGame or LevelUp.
		return LEVEL;
	}
	
	/**
	 * Replaced on each initLevelData. Outside code reaches it only through GetLevel.
	 */
	private Level LEVEL; 
	  

}
