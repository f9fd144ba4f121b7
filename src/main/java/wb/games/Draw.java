package wb.games;

import javax.microedition.lcdui.Graphics;

import wb.games.as.ASFont;
import wb.games.as.ASMovieClip;

/**
 * Animation counters advance inside the draw calls, so calling a method twice in one frame doubles
 * its speed.
 */
public class Draw {

   /**
    * Frame row of the cannon strip.
    */
   public byte CannonPos = 3; 				//Position of the cannon
   boolean dots = false; //are we using the dots?
   byte CycleTimer = 0; //Timer for the cycle blocks
   final byte TimerMax = 6;
  
   byte XGrid = 15; //Grid Square aiming
   byte YGrid = 15; //Grid Square aiming
   byte SamTimer = 0; //Animate Sam
   final byte BoBDelay = 4;
   final byte MaxBob =4;
   /**
    * Ranges from 0 to MaxBob and shifts both Sam and the cannon.
    */
   byte SamOffset = 0;
   boolean SamDown = true;
   
   /**
    * Five slots, which caps numMarks.
    */
   short MarksX[] = new short[5]; //Starting marks for power bar
   short MarksY[] = new short[5]; //Starting marks for power bar

   boolean LevelCompleted = false; //Used to keep track of level completed draws and functions
   
   byte IntroTimer = 0;
   byte IntroTimerMax = 100;
   
   boolean loadingDrawn = false;
   boolean TradeDrawn = false;
   
   /**
    * Values of 15 and above mean no points message is showing.
    */
   byte PointsTimer = 99; //Timer for the float up message of points scored
   byte PointsValue = 0;
   short PointsX = 0; //and its x Position
   short PointsY = 0; //And its y Position
   
   
   //TUTORIAL VARIABLES
   byte TutInd = -1;
   byte TutScrollAmt = 0;
   
   //POWER UP VARIABLES
   byte[] PowerAni = new byte[] {0,0,1,1,2,2,3,3};
   byte PowerAniFrame = 0; //Which frame is the powerup at?
   
   //Level completed vars
   short BlockPosition = 0; //Whats filling up?
   /**
    * Must stay even, because BlockPosition steps by 2 and the screens test for equality.
    */
   byte BlockMax = 16;
   
   
   //CREDITS VARS
   short CreditPos = 0;
   short CreditInd = 0;
   
   //rain vars
   short RainDropsX[] = new short[] {0,50,100,150,200,25,75,125,175,0};
   short RainDropsY[] = new short[] {30,20,10,15,0,45,75,50,60,90};
   
   //Number of text lines shown per page
   private byte pagesHeightFactor = 4;
   
   
   public void DrawHiddenCoin(FSCanvas FC, Graphics g, int X, int Y, int ID, boolean Force)
   {
	   //If the level flags at this coins position isn't set then let's draw it
	   //If Force, draw it anyway
	   if (FC.levelData.GetLevel().Flags[ID] == 0 || Force)
	   {
		   
		   DrawAGraphic(g, FC.ImageData.HiddenCoin.MC, X, Y, FC.Positions.HiddenCoinW, FC.Positions.HiddenCoinH, 0, 0);
	   }
	   
   }
   
   public void Loading(Graphics g, int Percent, FSCanvas FC)
   {
	   WBLogo(FC, g);

	   loadingDrawn = true;
   }
 
   public void Trademark(FSCanvas FC, Graphics g)
   {
	   if (!TradeDrawn)
	   {
		   TradeDrawn = true;
	   }
   }
   
   public void WBLogo(FSCanvas FC, Graphics g)
   {
   }
   
   public void GameLogo(FSCanvas FC, Graphics g)
   {
	   
	   // The logo stays up for IntroTimerMax - 10 = 90 calls. After that its image is dropped and
	   // a collection requested, and the null check below stops drawing it.
	   if (IntroTimer < (IntroTimerMax - 10))
	   {
		   IntroTimer++;
	   }
	   else
	   {
		   FC.ImageData.GameLogoFinished = true;
		   IntroTimer = 0;
		   FC.ImageData.RandomImages[0] = null;
		   System.gc();
	   }
	   
	   // Drawn before the logo so the logo overlays the menu scene.
	   MainMenu(g, FC);
		
	   if (FC.ImageData.RandomImages[0] != null)
	   {
		   DrawAGraphic(g, FC.ImageData.RandomImages[0].MC, (GamePositions.CurrentWidth / 2) - (FC.Positions.GameLOGOWidth / 2), (GamePositions.CurrentHeight / 3) - (FC.Positions.GameLOGOHeight / 2), FC.Positions.GameLOGOWidth, FC.Positions.GameLOGOHeight, 0, 0);
	   }
	   //Copyrights
	   g.setClip(0, 0, FC.getWidth(), FC.getHeight());
	   
	   short legalY;
	   //The legal text takes the bottom three lines of the screen
	   
	   legalY = (short)(FC.getHeight() - (FC.menu.PLAIN_CENTERED.GetHeight() * 3) + 1);
	   
	   //draw the black shadow of the legal info
	   DrawATextBox(g, FC.menu.PLAIN_CENTERED, 0x000000, FC.Text.Legal, (short)(1), legalY, (short)(FC.getWidth()), (short)(FC.menu.PLAIN_CENTERED.GetHeight() * 3), (short)0);
	   
	   // The black copy sits one pixel right and one down from the white copy, which forms a drop
	   // shadow.
	   legalY--;
	 
	   //Print the white legal info
	   DrawATextBox(g, FC.menu.PLAIN_CENTERED, 0xffffff, FC.Text.Legal, (short)(0), legalY, (short)(FC.getWidth()), (short)(FC.menu.PLAIN_CENTERED.GetHeight() * 3), (short)0);
   }
   
   public void MainMenu(Graphics g, FSCanvas FC)
   {
	   // Nothing is drawn while GameOver is set.
	   if (FC.GameOver)
	   {
		   return;
	   }
	   
	   DrawBackground(FC, g);
	  
	   DrawSam(FC, g);
	   
	   g.setClip(0,0, FC.getWidth(), FC.getHeight());
	   //Draw main menu graphics
	   
	   DrawCannon(FC, g);
	  
	   //If the current screen is the menu screen
	   if (FC.GameState == 1)
	   {
		   g.setClip(0, 0, FC.getWidth(), FC.getHeight());
		   
		   String hiStr = new StringBuffer().append(FC.Text.HIScore).append(FC.levelData.HiScore).toString();
		   DrawATextBox(g,FC.menu.PLAIN_CENTERED, 0xFFFFFF, hiStr, (short) 0, (short)(GamePositions.CurrentHeight - FC.menu.PLAIN_CENTERED.GetHeight()), GamePositions.CurrentWidth, (short)(FC.menu.PLAIN_CENTERED.GetHeight()), (short)0);
		   
	   }
   }
   
   public void DrawTut(FSCanvas FC, Graphics g, int ind)
   {
	   //Tutorial scrolls, we arent adjusting that in the text scroller so we gotta blot
	   
	   g.setColor(0);
	   short h = (short)(FC.menu.PLAIN_CENTERED.GetHeight() * 4);
	   // Blanks the four text lines plus two more lines of room for the arrow.
	   g.fillRect(0,0, GamePositions.CurrentWidth, h + FC.menu.PLAIN_CENTERED.GetHeight() + FC.menu.PLAIN_CENTERED.GetHeight());
	   
	   // printBox returns true when the last line fits. Otherwise TutScrollAmt keeps the line
	   // count it laid out, and any non-zero value shows the down arrow.
	   TutScrollAmt =  DrawATextBox(g, FC.menu.PLAIN_CENTERED, -1, FC.Text.Tut,(short)0, (short)(5), GamePositions.CurrentWidth, h, (short)ind)? 0:(byte)FC.menu.PLAIN_CENTERED.getLastNumLines();
	   
	   //If there's more text to scroll, draw the down arrow
	   if (TutScrollAmt > 0)
	   {
		   //Change color
		   g.setColor(0xCCCCFF);
		   //Draw arrow
		   DrawUberTriangleVert(g, (GamePositions.CurrentWidth >> 1) - 5, h + FC.menu.PLAIN_CENTERED.GetHeight(), (byte)10, false);
	   }
   }
   
   
   public void BlockyBackground(FSCanvas FC, Graphics g)
   {
	   
	   
	   // The top row grows leftward from the centre in half-brick steps. Level flags are bypassed
	   // by Override, and DrawBrick tolerates a null level, so this works outside a level.
	   for (int i = 0; i < BlockPosition; i++)
	   {
		   //Draw left to right
		   DrawBrick(FC, g, (FC.getWidth() >> 1) + FC.Positions.BrickTopStart - (FC.Positions.BrickWidth / 2) * i, (FC.getHeight() >> 1) + FC.Positions.BrickTopHeight, 0, 2, true);
	   }
	   
	   // The bottom row grows rightward and is drawn far end first, so nearer bricks overlap
	   // farther ones.
	   for (int i = BlockPosition - 1; i >= 0; i--)
	   {
		   DrawBrick(FC, g, (FC.getWidth() >> 1) + FC.Positions.BrickBottomStart + (FC.Positions.BrickWidth / 2) * i, (FC.getHeight() >> 1) + FC.Positions.BrickBottomHeight, 0, 2, true);
	   }
	   
	   if (BlockPosition < BlockMax)
	   {
		   // Grows two bricks per call, so with BlockMax 16 the rows are full after 8 calls.
		   BlockPosition += 2;
	   }
   }
   
   public void Game(Graphics g, FSCanvas FC)
   {

	   DrawBackground(FC, g);
	   if (LevelCompleted)
	   {
		   // Each helper leaves its own small clip behind, so a wide clip is restored before the
		   // next layer. The draw order below is the stacking order.
		   g.setClip(0, -FSCanvas.OffsetY, FC.getWidth() * 7, FC.getHeight());
		   DrawLevelCompleteGraphics(FC, g);
		   
	   }
	   else
	   {
		   
		   DrawBKTargets(FC, g);
		   BallLogic(FC, g);
		   
		   
		   g.setClip(0, -FSCanvas.OffsetY, FC.getWidth() * 7, FC.getHeight());
		   DrawSam(FC, g);
		   //Now the cannon
		   DrawCannon(FC, g);
		   
		   
		   g.setClip(0, -FSCanvas.OffsetY, FC.getWidth() * 7, FC.getHeight());
		   //Now the ball
		   if (!FC.GP.Ball.isStop())
		   {
			   DrawBall(FC, g);
		   }
		   DrawFGTargets(FC, g);
		   
		   //Now the splash
		   DrawSplash(FC, g);
	
		   DrawSmoke(FC, g);
		   DrawPoints(FC, g);

		   DrawInterface(FC, g);		
	
		   DrawPowerBar(FC, g, FC.GP.Velocity - 7);
		   
		   g.setClip(0, -FSCanvas.OffsetY, FC.getWidth() * 7, FC.getHeight());
		   
		   // The tutorial is only shown while the view is at the world's left edge.
		   if (TutInd >= 0 && FSCanvas.OffsetX == 0)
		   {
			   DrawTut(FC, g, TutInd);
		   }
		   
		   if (FC.GP.LevelDrawn)
		   {
			   //Show what level we're on
			   DrawATextString(g, FC.menu.BOLD_CENTERED, 0xFFFF00, new StringBuffer().append(FC.Text.LevelComplete[0]).append(FC.levelData.LevelNum + 1).toString(), (short)((GamePositions.CurrentWidth / 2) - FSCanvas.OffsetX), (short)((GamePositions.CurrentHeight / 2 - 15)));
			   
			   
		   }
		   PowerUpAnimate();
	   }
   }
   
   public void AdjustOffset(FSCanvas FC)
   {
	   //If the ball is in flight, scroll the screen to follow it
	   //If the ball is not stationary and the head isn't going backwards
	   if (!FC.GP.Ball.isStop() && !FC.GP.HeadBack)
	   {
		   
	   int BallLocation = FC.GP.Ball.CurX;
	   int ScreenPosition = FSCanvas.OffsetX;
	  
	   // The right trigger is pulled left by however much the screen is narrower than the basis
	   // layout, so the ball starts scrolling before it leaves a small screen.
	   int PosBallScrollsRight = FC.Positions.OffsetMaxX[0] - (FC.Positions.BasisWidth - GamePositions.CurrentWidth);
	   int PosBallScrollsLeft  = FC.Positions.OffsetMaxX[1];
	   int NewPosition = ScreenPosition;
	   
	   // OffsetX is the negated scroll amount, so the furthest scroll is the negative value width
	   // - MaxX, and OffsetX can never go below that.
	   int MaxScroll = -FC.Positions.MaxX + FC.getWidth();
	   
	   int MinScroll = FC.Positions.OffsetMaxX[2];
	  
	   int BallLocY = FC.GP.Ball.CurY;
	   
	   int ScreenPositionY = FSCanvas.OffsetY;
	   
	   
	   if (BallLocation + ScreenPosition > PosBallScrollsRight && ScreenPosition > MaxScroll)
	   {
		   
		   // Pins the ball at the right trigger column while the view follows it.
		   FSCanvas.OffsetX =  PosBallScrollsRight - BallLocation;
	   }
	   else if (BallLocation + ScreenPosition < PosBallScrollsLeft && ScreenPosition < MinScroll)
	   {
		   FSCanvas.OffsetX =  PosBallScrollsLeft - BallLocation;
	   }
	   
	   
	   //20 is our min position
	   if (20 - BallLocY > 0)
	   {
		   // Shifts the view down so a ball above y 20 stays at screen y 20. Example: CurY 5 gives
		   // OffsetY 15. Once the ball is back below 20, the offset eases back by 1 per call.
		   FSCanvas.OffsetY = (20 - BallLocY);
	   }
	   else if (FSCanvas.OffsetY > 0)
	   {
		   FSCanvas.OffsetY--;
	   }
	   
	   // Never scrolls past the world's left edge.
	   if (FSCanvas.OffsetX > 0)
	   {
		   FSCanvas.OffsetX = 0;
	   }
	   }
   }

  
   public void DrawLevelCompleteGraphics(FSCanvas FC, Graphics g)
   {
	 
	   BlockyBackground(FC, g);
	   // Only drawn once the brick rows have fully grown. This relies on BlockPosition reaching
	   // BlockMax exactly: it steps by 2 from 0, so BlockMax must stay even.
	   if (BlockPosition == BlockMax)
	   {
		   g.setClip(0, 0, FC.getWidth(), FC.getHeight());
		   //Now we can draw the level
		   DrawATextString(g, FC.menu.BOLD_CENTERED_MED, 0xFFFFFF, new StringBuffer().append(FC.Text.LevelComplete[0]).append(FC.levelData.LevelNum + 1).toString(), (short) (FC.getWidth() >> 1), FC.Positions.LevelCompletePosY[0]);
		   
		   short y = FC.Positions.LevelCompletePosY[1];
		   
		   DrawATextString(g, FC.menu.BOLD,  0x6666FF, FC.Text.LevelComplete[1], (short) ((FC.getWidth() >> 1) - FC.Positions.LevelCompleteDistance), y);
		   DrawATextString(g, FC.menu.BOLD_RIGHT, 0xFFFFFF, new StringBuffer().append(FC.levelData.Score).toString(), (short) ((FC.getWidth() >> 1) + FC.Positions.LevelCompleteDistance), y);
		   
		   y += FC.menu.BOLD.GetHeight();
		   
		   DrawATextString(g, FC.menu.BOLD,  0x6666FF, FC.Text.LevelComplete[2], (short) ((FC.getWidth() >> 1) - FC.Positions.LevelCompleteDistance), y);
		   
		   //Calculate the par
		   
		   int Quality = FC.levelData.Shots / FC.levelData.Par;

		   int color = 0xFFFFFF;
		   
		   if (Quality == 0)
		   {
			   //under par
			   color = 0x00FF00;
		   }
		   else if (FC.levelData.Shots == FC.levelData.Par)
		   {
			   //par
			   color = 0xFFFF00;
		   }
		   else
		   {
			   //over par
			   color = 0xFF0000;
		   }
		   
		   DrawATextString(g, FC.menu.BOLD_RIGHT, color, new StringBuffer().append(FC.levelData.Shots).append(FC.Text.LevelComplete[3]).append(FC.levelData.Par).toString(), (short) ((FC.getWidth() >> 1) + FC.Positions.LevelCompleteDistance), y);
		   
		   y += FC.menu.BOLD.GetHeight();
		   
		   //Now the coin info and power up
		   DrawATextString(g, FC.menu.BOLD,  0x9999FF, FC.Text.Coins, (short) ((FC.getWidth() >> 1) - FC.Positions.LevelCompleteDistance), y);
		   DrawATextString(g, FC.menu.BOLD_RIGHT, 0xFFFFFF, new StringBuffer().append(FC.levelData.CoinsFound).toString(), (short) ((FC.getWidth() >> 1) + FC.Positions.LevelCompleteDistance), y);
		   PowerUpDraw(FC, g, (FC.getWidth() >> 1) +FC.Positions.LevelCompleteGFXPosX, y);
		   PowerUpAnimate();
		   
		   
		   g.setClip(0, 0, FC.getWidth(), FC.getHeight());
		   // Advances by the taller of the coin graphic and the text line, so the next row clears
		   // both.
		   y += FC.Positions.HiddenCoinH > FC.menu.BOLD.GetHeight() ? FC.Positions.HiddenCoinH : FC.menu.BOLD.GetHeight();

		   DrawATextString(g, FC.menu.BOLD,  0x9999FF,FC.Text.Gems, (short) ((FC.getWidth() >> 1) - FC.Positions.LevelCompleteDistance), y);
		   DrawATextString(g, FC.menu.BOLD_RIGHT, 0xFFFFFF, new StringBuffer().append(FC.levelData.SpecialFound).toString(), (short) ((FC.getWidth() >> 1) + FC.Positions.LevelCompleteDistance),y);
		   //And the gem thats with it
		   DrawAGraphic(g, FC.ImageData.HiddenCoin.MC, (FC.getWidth() >> 1) + FC.Positions.LevelCompleteGFXPosX, y, FC.Positions.HiddenCoinW, FC.Positions.HiddenCoinH, 0, 0);
		   //Reset up top
		   
		   g.setClip(0, 0, FC.getWidth(), FC.getHeight());
	   }
   }
   
   //if isup then draw up
   //if not draw down
   public void DrawUberTriangleVert(Graphics g, int x, int y, byte len, boolean isUp)
   {
	   if (isUp)
	   {
		   //Add half of len to x
		   x += len >> 1; //half len
		   
		   // Up arrow: each row is one pixel lower, starts one pixel further left and is two
		   // pixels wider, so the apex is at the top. Example: len 9 draws 5 rows of 1, 3, 5, 7
		   // and 9 pixels. Keep len below 126, because the byte i would wrap past 127 before
		   // exceeding len.
		   for (byte i = 0; i <= len; i += 2)
		   {
				   g.drawLine(x, y, x + i, y);
				   x--;
				   y++;
				  
		   }
	   }
	   else
	   {
		   // Down arrow: rows shrink by two pixels and step right by one. Example: len 9 draws 9,
		   // 7, 5, 3 and 1 pixels.
		   for (byte i = len; i > 0; i-= 2)
		   {
			   g.drawLine(x, y, x + i, y);
			   x++;
			   y++;
		   }
	   }
   }
   
   public void DrawPagesGraphics(FSCanvas FC, Graphics g, String title, String pages[])
   {
	   DrawBackground(FC, g);
	   BlockyBackground(FC, g);
	   if (BlockPosition == BlockMax)
	   {
		   g.setClip(0, 0, FC.getWidth(), FC.getHeight());
		   //Now we can draw the title
		   DrawATextString(g, FC.menu.BOLD_CENTERED_MED, 0xFFFFFF, title, (short) (FC.getWidth() >> 1), FC.Positions.LevelCompletePosY[0]);
		 	
		   // PgLinEnd records whether the page's last line is shown, which decides whether the
		   // down arrow is lit.
		   if (DrawATextBox(g, FC.menu.PLAIN_CENTERED,0xAAAAFF, pages[FC.PgCur], (short)(5), FC.Positions.LevelCompletePosY[1], (short)(FC.getWidth() - 10), (short)(FC.menu.PLAIN_CENTERED.GetHeight() * pagesHeightFactor), FC.PgLinCur))
		   {
			   //We're at the end
			   FC.PgLinEnd = true;
		   }
		   else
		   {
			   FC.PgLinEnd = false;
		   }
		   
		   //Draw arows to say where we can go
		   if (FC.PgLinCur > 0)
		   {
			   g.setColor(0xCCCCFF);
		   }
		   else
		   {
			   g.setColor(0x6E6E8C);
		   }
		  
		   // The up arrow at width/2 - 9 and the down arrow at width/2 sit side by side.
		   DrawUberTriangleVert(g, (FC.getWidth() >> 1) - 9, (GamePositions.CurrentHeight - FC.menu.BOLD_CENTERED.GetHeight() - 9), (byte)9, true);
		   
		   if (!FC.PgLinEnd)
		   {
			   g.setColor(0xCCCCFF);
		   }
		   else
		   {
			   g.setColor(0x6E6E8C);
		   }
		   
		   DrawUberTriangleVert(g, (FC.getWidth() >> 1), (GamePositions.CurrentHeight - FC.menu.BOLD_CENTERED.GetHeight() - 9), (byte)9, false);
		   
		   // The counter is 1-based; PgCur must index into pages.
		   DrawATextString(g, FC.menu.BOLD_CENTERED, 0xFFFFFF, new StringBuffer().append("(").append(FC.PgCur + 1).append( "/").append(pages.length).append(")").toString(), (short) (FC.getWidth() >> 1), (short)(GamePositions.CurrentHeight - FC.menu.BOLD_CENTERED.GetHeight()));
			  
	   }
   }
   
   
   public void DrawConfirm(FSCanvas FC, Graphics g)
   {
	   DrawBackground(FC, g);
	   DrawATextString(g, FC.menu.BOLD_CENTERED, 0xFFFFFF, FC.Text.ExitConfirm, (short) (FC.getWidth()>> 1), (short)(FC.getHeight() >> 1));
   }
   
   public void DrawScrolingText(Graphics g, FSCanvas FC)
   {
       // CreditPos is how far the text has risen from the bottom, at 2 pixels per call. Once the
       // box top is a full line above the screen, it is reset to the top and CreditInd skips that
       // line. Example: with height 320 and 16-pixel lines, CreditPos 336 becomes 320 and
       // CreditInd goes up by one.
       DrawATextBox(g, FC.menu.BOLD_CENTERED, 0xFFFFFF, FC.Text.Credits, (short) 0, (short)(FC.getHeight() - CreditPos), (short)FC.getWidth(), (short)FC.getHeight(), CreditInd);
      
       //if one or less lines then we have the entire thing
	   if (FC.menu.BOLD_CENTERED.getLastNumLines() <= 1)
       {
    	   CreditPos = 0;
    	   CreditInd = 0;
       }
       else
       {
    	   CreditPos += 2;
       }
       if (CreditPos > FC.getHeight())
       {
    	   if (CreditPos - FC.getHeight() >= FC.menu.BOLD_CENTERED.GetHeight())
    	   {
    		   CreditPos = (short) FC.getHeight();
    		   CreditInd++;
    	   }
       }
       
      
   }
   
   
   public void Credits(FSCanvas FC, Graphics g)
   {
	   DrawBackground(FC, g);
	   
	   g.setClip(0, 0, GamePositions.CurrentWidth, GamePositions.CurrentHeight);
	   
	   DrawScrolingText(g, FC);
	   //Black box over top
	   g.setColor(0);
	   // Covers the top eighth so lines leave behind a solid band.
	   g.fillRect(0, 0, GamePositions.CurrentWidth, GamePositions.CurrentHeight / 8);
   }
   
   public void ItsFullOfStars(FSCanvas FC, Graphics g)
   {
	   if (FC.Positions.StarX == null)
	   {
		   return;
	   }
	   
	    for (int i = 0; i < FC.Positions.StarX.length; i++)
	    {
	    	if (FC.Positions.StarY[i] < 100)
	    	{
	    		g.setColor(FC.ISRaining ? 0xAAAAAA : 0xFFFFFF); 
	    	}
	    	else if (FC.Positions.StarY[i] > 99)
	    	{
	    		g.setColor(FC.ISRaining ? 0x101010 : 0xAAAAAA);//dimmer
	    	}
	    	else
	    	{
	    		//backlayer
	    		g.setColor(FC.ISRaining ? 0x101010 : 0xAAAAAA);//dimmer
	    	}
	    	
	    	
			   // Stars scroll at 9/10 of the view offset for parallax. A zero-size drawRect draws
			   // one pixel. StarY must be at least as long as StarX.
			   g.drawRect(FC.Positions.StarX[i] - (FSCanvas.OffsetX * 9) / 10, FC.Positions.StarY[i] - (FSCanvas.OffsetY * 9) / 10, 0, 0);
		   
	    }
	    
	    for (int i = 0; i < FC.Positions.StarX.length; i++)
	    {
	    	if (FC.Positions.StarY[i] < 100)
	    	{
	    		g.setColor(FC.ISRaining ? 0xAAAAAA : 0xFFFFFF); 
	    	}
	    	else if (FC.Positions.StarY[i] > 99)
	    	{
	    		g.setColor(FC.ISRaining ? 0x101010 : 0xAAAAAA);//dimmer
	    	}
	    	else
	    	{
	    		//backlayer
	    		g.setColor(FC.ISRaining ? 0x101010 : 0xAAAAAA);//dimmer
	    	}
	    	
	    	
			   // The second pass repeats the field one screen width to the right, so scrolling
			   // does not run out of stars.
			   g.drawRect(FC.Positions.StarX[i] + (GamePositions.CurrentWidth - (FSCanvas.OffsetX * 9) / 10), FC.Positions.StarY[i] - (FSCanvas.OffsetY * 9) / 10, 0, 0);
		   
	    }
	    
	    //draw tall stars in
	    for (int i = 0; i < FC.Positions.StarX.length; i++)
	    {
	    	g.setColor(FC.ISRaining ? 0xAAAAAA : 0xFFFFFF); 
			   // The third pass repeats the field half a screen height higher, for when the view
			   // scrolls up.
			   g.drawRect(FC.Positions.StarX[i] - (FSCanvas.OffsetX * 9) / 10, FC.Positions.StarY[i] - (FSCanvas.OffsetY * 9) / 10 - (FC.getHeight() / 2), 0, 0);
		   
	    }
   }
   
   
   public void DrawBackground(FSCanvas FC, Graphics g)
   {
	   // Clipping and filling at the negated offset cover exactly the visible screen in world
	   // coordinates.
	   g.setClip(-FSCanvas.OffsetX, -FSCanvas.OffsetY, FC.getWidth(), FC.getHeight());
	   //Background color
	   g.setColor(0x0C0D23); //Bkground dark blue
	   g.fillRect(-FSCanvas.OffsetX, -FSCanvas.OffsetY, FC.getWidth(), FC.getHeight());
	   
	   //STARS, we're checking if this is NULL or not
	   ItsFullOfStars(FC, g);
	   
	   //Draw background
	   int i;
       
       //these are our shades
	   int[] ShadeColors = new int[] {0x111144,  0x000055, 0x111166,    0x60B8C0, 0x4D9298, 0x3D767B, 0x305D61};
	   
	   //Each draws at a different part of the screen, but at '3' the moon and water are drawn first
	   
	   
	   for (i = 0; i < ShadeColors.length; i++)
	   {
		   //If 3, the WATER, and that will be the shade for the Skies
		   if (i == 3)
		   {
			   //Draw moon and water
			   //FIND THE MOON
			   FC.ImageData.MenuImages[0].MC.y = (FC.Positions.MoonY - ((FSCanvas.OffsetY * 3) / 4));
			   // The moon moves at 3/4 of the vertical offset and at MoonScrollX[1]/MoonScrollX[2]
			   // of the horizontal one. MoonScrollX[2] must be non-zero.
			   FC.ImageData.MenuImages[0].MC.x = (FC.Positions.MoonScrollX[0] - ((FSCanvas.OffsetX * FC.Positions.MoonScrollX[1]) / FC.Positions.MoonScrollX[2]));
			   
			   //if there isn't a rain, but there is a Moon
			   if (!FC.ISRaining && IsVisible(FC.ImageData.MenuImages[0].MC.x, FC.ImageData.MenuImages[0].MC.y, FC.ImageData.MenuImages[0].MC.GetWidth(), FC.ImageData.MenuImages[0].MC.GetHeight()))
			   {
				   FC.ImageData.MenuImages[0].MC.setGraphics(g);
				   FC.ImageData.MenuImages[0].MC.enterFrame();
			   }
			   //Draw water
			   g.setColor(0x27494C);
			   g.fillRect(-FSCanvas.OffsetX, FC.Positions.WaterY, FC.getWidth(), FC.Positions.WaterX);
		   }
		   
		   // Each entry is a 2-pixel band at WaterY + ShadeY[i], so ShadeY needs at least 7
		   // entries. Bands 3 to 6 are drawn after the water so they sit on top of it.
		   g.setColor(ShadeColors[i]);
		   g.fillRect(-FSCanvas.OffsetX, FC.Positions.WaterY + FC.Positions.ShadeY[i], FC.getWidth(), 2);
	   
	   }
	   if (FC.ImageData.Land != null)
	   {
		   for (i = 0; i < FC.Positions.MountainPositionsX.length; i++)
		   {
			   //If they should be on the screen then
			   //EVERYTHING IS THE SAME SIZE and Y
			   FC.ImageData.Land.MC.y = FC.Positions.MountainPositionY;
			   // Mountains share one clip and move at the CloudScroll2X ratio, which sets their
			   // parallax depth.
			   FC.ImageData.Land.MC.x = FC.Positions.MountainPositionsX[i] -((FSCanvas.OffsetX * FC.Positions.CloudScroll2X[0]) / FC.Positions.CloudScroll2X[1]);
			   
			   if (IsVisible(FC.ImageData.Land.MC.x, FC.ImageData.Land.MC.y, 34, FC.ImageData.Land.MC.GetHeight()))
			   {
				   FC.ImageData.Land.MC.setGraphics(g);
				   FC.ImageData.Land.MC.enterFrame();
			   }
			   
		   }
	   }
	   
	   
	   if (FC.ISRaining)
	   {
		   FC.draw.RainShower(g, FC, CannonBall.wndSpd);
	   }
	   
   }
   
   //The drops are kept in arrays; each one that falls or blows off the screen wraps around to the other side
   public void RainShower(Graphics g, FSCanvas FC, int WindSpeed)
   {
	   int XScale, Width,  DropX;
	   
	   // XScale is the slant of each streak and twice the wind. DropX is the horizontal drift per
	   // frame. The extra +1 or -1 keeps light wind visible: wind 1 gives XScale 2, DropX 0 and a
	   // drift of +1, while wind -4 gives XScale -8, DropX -2 and a drift of -3. With zero wind,
	   // drops fall straight down.
	   XScale = (WindSpeed << 1);
	   
	   Width = XScale < 0 ? -XScale : XScale;
	   
	   DropX = XScale / 3;
	   
	   
	   g.setClip(-FSCanvas.OffsetX, -FSCanvas.OffsetY, GamePositions.CurrentWidth, GamePositions.CurrentHeight);
	   g.setColor(0xAAAAFF);
	   for (int i = 0; i < RainDropsX.length; i++)
	   {
		   if (WindSpeed > 0)
		   {
			   //if the wind is greater than zero, it must exceed the wind value
			   RainDropsX[i] += DropX + 1;
			
		   }
		   else if (WindSpeed < 0)
		   {
			   //if the wind is less than zero, it must exceed the wind value
			   RainDropsX[i] += DropX - 1;
			   
		   }
		   
		   // Drops fall 6 pixels per call. RainDropsX and RainDropsY must stay the same length.
		   RainDropsY[i] += 6;
		   //If the drop x is -10
		   if (RainDropsX[i] < -10)
		   {
			   // Drops wrap with a 10-pixel margin, so a streak is fully off screen before it
			   // reappears on the other side.
			   RainDropsX[i] = (short)(GamePositions.CurrentWidth + 10);
		   }
		   if (RainDropsX[i] > GamePositions.CurrentWidth + 10)
		   {
			   RainDropsX[i] = -10;
		   }
		   //if the drop y is past the bottom
		   if (RainDropsY[i] > GamePositions.CurrentHeight)
		   {
			   
			   RainDropsY[i] = -10;
		   }
		   
		   // Drops are kept in screen space and converted to world space here, because the clip
		   // above is set in world coordinates.
		   int X = RainDropsX[i] - FSCanvas.OffsetX;
		   int Y = RainDropsY[i] - FSCanvas.OffsetY;
		   
		   // When the streak slants left, its box starts XScale to the left of the drop.
		   if (IsVisible(XScale < 0 ? X + XScale : X, Y, Width, 15))
		   {
			   g.drawLine(X, Y, X + XScale, Y + 15);
		   }
	   }
   }
  
   
   //By timer sam_smoke is looped through and if it is set to draw it is, and has it been for long enough then move it to the next frame
   public void DrawSmoke(FSCanvas FC, Graphics g)
   {
	   for (int i = 0; i < 5; i++)
	   {
		   //if its drawing
		   if (FC.GP.SmokeTime[i] > 0)
		   {
			   //Count down
			   FC.GP.SmokeTime[i]--;
			   //if time has been ended
			   if (FC.GP.SmokeTime[i] == 0)
			   {
				   //If its not at your last frame set it to a new frame			   
				   if (FC.GP.SmokeCurFrame[i] < 3)
				   {
					   FC.GP.SmokeCurFrame[i]++;
					   FC.GP.SmokeTime[i] = FC.GP.SmokeFrames;
				   }
			   }
			   
			   FC.ImageData.Smoke.MC.x =FC.GP.SmokeX[i];
			   // Shifts the strip up one SmokeHeight per frame so the clip shows the current
			   // frame.
			   FC.ImageData.Smoke.MC.y =FC.GP.SmokeY[i] - (FC.GP.SmokeCurFrame[i] * FC.Positions.SmokeHeight);
			   g.setClip(FC.GP.SmokeX[i], FC.GP.SmokeY[i], FC.Positions.SmokeWidth, FC.Positions.SmokeHeight);
			   FC.ImageData.Smoke.MC.setGraphics(g);
			   FC.ImageData.Smoke.MC.enterFrame();
		   }
	   }
   }
   
   //Draw the bucket
   public void DrawBucket(FSCanvas FC, Graphics g, int X, int Y, int TYPE, int ID, boolean Overide)
   {
	   //Get the flags we look at later on
	   int Flag = FC.levelData.GetLevel().Flags[ID];
	   //If the flag is set then dont render this unless overridden
	   if (Flag != 0 && !Overide)
	   {
		   return;
	   }
	   
	   switch (TYPE)
	   {
	   case LevelData.YELLOW_BUCKET:
		   // Yellow buckets use strip row 2 and blue buckets row 1, lowered by CannonAdjY.
		   // BASKET_ID gets no target layer, only the bucket below.
		   DrawAGraphic(g, FC.ImageData.GameImages[2].MC, X, Y +FC.Positions.CannonAdjY, FC.Positions.FlatTargetWidth, FC.Positions.FlatTargetHeight, 0, (FC.Positions.FlatTargetHeight * 2));
		   break;
	   case LevelData.BLUE_BUCKET:
		   DrawAGraphic(g, FC.ImageData.GameImages[2].MC, X, Y +FC.Positions.CannonAdjY, FC.Positions.FlatTargetWidth, FC.Positions.FlatTargetHeight, 0, (FC.Positions.FlatTargetHeight));
		   break;
	   }
	   // The bucket is clipped to its real size, which can differ from the image size used in the
	   // visibility test.
	   g.setClip(X, Y, FC.Positions.RealBucketWidth, FC.Positions.RealBucketHeight);
	   	   
	   if (IsVisible(X, Y, FC.ImageData.GameImages[0].MC.GetWidth(), FC.ImageData.GameImages[0].MC.GetHeight()))
	   {
		   //Draw it with clipping
		   FC.ImageData.GameImages[0].MC.x = X;
		   FC.ImageData.GameImages[0].MC.y = Y;
		   FC.ImageData.GameImages[0].MC.setGraphics(g);
		   FC.ImageData.GameImages[0].MC.enterFrame();
	   }
	   
	   if (FC.SHOWBOUNDINGBOXES)
	   {
		   for (int i = 0; i < FC.Positions.BucketX.length; i++)
		   {
			   g.drawRect(X + FC.Positions.BucketX[i], Y + FC.Positions.BucketY[i], FC.Positions.BucketW[i], FC.Positions.BucketH[i]);
		   }
	   }
   }
   
   //draw the flat red target
   public void DrawFlatRedTarget(FSCanvas FC, Graphics g, int X, int Y, int ID)
   {
	   //if this structs position is on the screen
	   if (IsVisible(X, Y, FC.Positions.FlatTargetWidth, FC.Positions.FlatTargetHeight))
	   {
	  
		   //Set this movie clip to draw to this graphic
		   FC.ImageData.GameImages[2].MC.setGraphics(g);
		   //The movie clips x and y positions
		   FC.ImageData.GameImages[2].MC.x =  X;
		   FC.ImageData.GameImages[2].MC.y =  Y;
	   
		   //Clip to one target frame
		   g.setClip(X, FC.ImageData.GameImages[2].MC.y, FC.Positions.FlatTargetWidth, FC.Positions.FlatTargetHeight);
	   
		   FC.ImageData.GameImages[2].MC.enterFrame();
	   }
   }
   
   public void DrawYBSwitch(FSCanvas FC, Graphics g, int X, int Y, int ID)
   {
	   //if this structs position is on the screen
	   if (IsVisible(X, Y, FC.Positions.FlatTargetWidth, FC.Positions.FlatTargetHeight))
	   {
		   switch(FC.levelData.GetLevel().Flags[ID])
		   {
		   case 0:
			   //Set this movie clip to draw to this graphic
			   FC.ImageData.GameImages[2].MC.setGraphics(g);
			   //The movie clips x and y positions
			   FC.ImageData.GameImages[2].MC.x =  X;
			   FC.ImageData.GameImages[2].MC.y =  Y;
		   
			   final int tempY = FC.ImageData.GameImages[2].MC.y;
			   	
			   //This'll be the one wid teh blue
			   g.setClip(X, tempY, FC.Positions.FlatTargetWidth, FC.Positions.FlatTargetHeight);
			   // The full target first shows strip row 2, then the right half is redrawn from row
			   // 1 by moving up one row. The switch is therefore split between two colours. Flag
			   // values other than 0 and 1 draw nothing.
			   FC.ImageData.GameImages[2].MC.y -= FC.Positions.FlatTargetHeight * 2;
			   FC.ImageData.GameImages[2].MC.enterFrame();
			   
			   //This one wid the yellow on the right half
			   g.setClip(X + (FC.Positions.FlatTargetWidth / 2), tempY, FC.Positions.FlatTargetWidth / 2, FC.Positions.FlatTargetHeight);
			   FC.ImageData.GameImages[2].MC.y += FC.Positions.FlatTargetHeight;
			   
			   FC.ImageData.GameImages[2].MC.enterFrame();
		   
			   break;
		   case 1:
			   FC.ImageData.GameImages[2].MC.setGraphics(g);
			   //The movie clips x and y positions
			   FC.ImageData.GameImages[2].MC.x =  X;
			   FC.ImageData.GameImages[2].MC.y =  Y;
		   
			   g.setClip(X, Y, FC.Positions.FlatTargetWidth, FC.Positions.FlatTargetHeight);
			   FC.ImageData.GameImages[2].MC.enterFrame();
			   break;
		   }
	   }
   }
   
   //Draw a  color change target
   public void DrawColorChangeTarget(FSCanvas FC, Graphics g, int X, int Y, int ID, int ColorID)
   {
	   //if this structs position is on the screen
	   if (IsVisible(X, Y, FC.Positions.FlatTargetWidth, FC.Positions.FlatTargetHeight))
	   {
		   switch(FC.levelData.GetLevel().Flags[ID])
		   {
		   case 0:
			   //Set this movie clip to draw to this graphic
			   FC.ImageData.GameImages[2].MC.setGraphics(g);
			   //The movie clips x and y positions
			   FC.ImageData.GameImages[2].MC.x =  X;
			   FC.ImageData.GameImages[2].MC.y =  Y;
		   	
			   g.setClip(X, FC.ImageData.GameImages[2].MC.y, FC.Positions.FlatTargetWidth, FC.Positions.FlatTargetHeight);
		   	
		
			   //To make it different we move up or down with one of the colors available
			   FC.ImageData.GameImages[2].MC.y -= FC.Positions.FlatTargetHeight * ColorID;
		
			   FC.ImageData.GameImages[2].MC.enterFrame();
		   
			   break;
		   case 1:
			   FC.ImageData.GameImages[2].MC.setGraphics(g);
			   //The movie clips x and y positions
			   FC.ImageData.GameImages[2].MC.x =  X;
			   FC.ImageData.GameImages[2].MC.y =  Y;
		   
			   g.setClip(X, FC.ImageData.GameImages[2].MC.y, FC.Positions.FlatTargetWidth, FC.Positions.FlatTargetHeight);
			   FC.ImageData.GameImages[2].MC.enterFrame();
			   break;
		   }
	   }
   }
   
   //Draw a 45 degree angle target
   public void Draw45Target(FSCanvas FC, Graphics g, int X, int Y, int ID)
   {
	   //If this structs position is on the screen
	   if (IsVisible(X, Y, FC.Positions.AngleTargetWidth, FC.Positions.AngleTargetHeight))
	   {
		   //Draw a box, put the image in box
		   FC.ImageData.GameImages[1].MC.setGraphics(g);
		   
		   //The movie clips x and y positions
		   FC.ImageData.GameImages[1].MC.x =  X;
		   FC.ImageData.GameImages[1].MC.y =  Y;
		   
		   g.setClip(FC.ImageData.GameImages[1].MC.x, FC.ImageData.GameImages[1].MC.y, FC.Positions.AngleTargetWidth, FC.Positions.AngleTargetHeight);
		   
		   FC.ImageData.GameImages[1].MC.enterFrame();
		   
		   //if we're showing bounding boxes
			if (FC.SHOWBOUNDINGBOXES)
			{
				//For an easy difference
				g.setColor(0xFF0000);
				for (int i = 0; i < FC.Positions.BoxDimAT11_X.length; i++)
				{
					g.drawRect(X + FC.Positions.BoxDimAT11_X[i], Y + FC.Positions.BoxDimAT11_Y[i], FC.Positions.BoxDimAT11_W[i], FC.Positions.BoxDimAT11_H[i]);
				}
			}
	   }
	   //Else the angle target isn't on the screen so we don't really care
   }
   
   //Draws the floating points message
   public void DrawPoints(FSCanvas FC, Graphics g)
   {
	   //If the timer has started
	   if (PointsTimer < 15)
	   {
		   g.setClip(0, -FSCanvas.OffsetY, FC.getWidth() * 7,FC.getHeight());
		   //Set color type up
		   FC.menu.BOLD.Color = 0xA4E3;
		   //Position
		   FC.menu.BOLD.PosX = PointsX;
		   // The text rises 1 pixel per call for 15 calls. PointsTimer at 15 or above, 99 by
		   // default, means nothing is floating. Starting one requires setting PointsX, PointsY
		   // and PointsValue and dropping the timer below 15.
		   FC.menu.BOLD.PosY = (short)(PointsY - PointsTimer);
		   //Text box
		   FC.menu.BOLD.Txt = new StringBuffer().append("+").append(PointsValue).toString();
		   FC.menu.BOLD.Draw(g);
		   PointsTimer++;
	   }
   }
   
   //STONE, WOOD, METAL
   //Draws a brick, cog, etc along that spectrum. ID is for the flags (is this cog running destroyed i.e??)
   public void DrawBrick(FSCanvas FC, Graphics g, int X, int Y, int ID, int BrickID, boolean Override)
   {
	   //If this structs position is on the screen and if the object ID's flag is off
	   //The current level can be null here
	   if (((FC.levelData.GetLevel() != null && FC.levelData.GetLevel().Flags[ID] == 0) || Override) && IsVisible(X, Y, FC.Positions.BrickWidth, FC.Positions.BrickHeight))
	   {
		   FC.ImageData.MenuImages[2].MC.setGraphics(g);
			  
		   
		   g.setClip(X, Y, FC.Positions.BrickWidth, FC.Positions.BrickHeight);
		   
		   FC.ImageData.MenuImages[2].MC.x = X;
		   // BrickID selects the strip row. Example: BrickID 2 with BrickHeight 12 puts the clip's
		   // top at Y - 24, so row 2 shows through the clip.
		   FC.ImageData.MenuImages[2].MC.y = Y - (BrickID * FC.Positions.BrickHeight);
		   
		   FC.ImageData.MenuImages[2].MC.enterFrame();
		   
		   if (FC.SHOWBOUNDINGBOXES)
			{
				//For an easy difference
				g.setColor(0xFF0000);
				for (int i = 0; i < FC.Positions.BrickRegionX.length; i++)
				{
					g.drawRect(FC.Positions.BrickRegionX[i] + X, FC.Positions.BrickRegionY[i] + Y, FC.Positions.BrickRegionW[i], FC.Positions.BrickRegionH[i]);
				}
			}
	   }
   }
   
   public void DrawWideBrick(FSCanvas FC, Graphics g, int X, int Y, int ID, int BrickID)
   {
	   //If this structs position is on the screen and if the object ID's flag is off
	   if (((FC.levelData.GetLevel().Flags[ID] == 0 )) && IsVisible(X, Y, FC.Positions.BrickWidth * 3, FC.Positions.BrickHeight))
	   {
		   FC.ImageData.MenuImages[2].MC.setGraphics(g);
		   
		   // Four full-width brick frames are placed half a brick apart and drawn from right to
		   // left, so each one overlaps the next. Example: with BrickWidth 16 they sit at X+24,
		   // X+16, X+8 and X, spanning 40 pixels inside the 3-brick visibility box.
		   for (int i = 3; i > -1; i--)
		   {
			   g.setClip(X + (i * FC.Positions.BrickWidth / 2), Y, FC.Positions.BrickWidth, FC.Positions.BrickHeight);
		   
		   
			   FC.ImageData.MenuImages[2].MC.x = X + (i * FC.Positions.BrickWidth / 2);
			   FC.ImageData.MenuImages[2].MC.y = Y - (BrickID * FC.Positions.BrickHeight);
		   
			   FC.ImageData.MenuImages[2].MC.enterFrame();
		   }
		   
		   
		   if (FC.SHOWBOUNDINGBOXES)
			{
				//For an easy difference
				g.setColor(0xFF0000);
				g.setClip(X, Y, FC.Positions.BrickWideWidth, FC.Positions.BrickWideHeight);
				for (int i = 0; i < FC.Positions.BrickWideRegionX.length; i++)
				{
					g.drawRect(FC.Positions.BrickWideRegionX[i] + X, FC.Positions.BrickWideRegionY[i] + Y, FC.Positions.BrickWideRegionW[i], FC.Positions.BrickWideRegionH[i]);
				}
			}
	   }
   }
   
   public void DrawTallBrick(FSCanvas FC, Graphics g, int X, int Y, int ID, int BrickID)
   {
	   //If this structs position is on the screen and if the object ID's flag is off
	   if (((FC.levelData.GetLevel().Flags[ID] == 0 )) && IsVisible(X, Y, FC.Positions.BrickWidth, FC.Positions.BrickHeight * 3))
	   {
		   FC.ImageData.MenuImages[2].MC.setGraphics(g);
		   
		   // This is the vertical form of the wide brick. Four frames half a brick apart are drawn
		   // from bottom to top, with the strip row kept by subtracting BrickID rows.
		   for (int i = 3; i > -1; i--)
		   {
			   g.setClip(X, Y + (i * FC.Positions.BrickHeight / 2), FC.Positions.BrickWidth, FC.Positions.BrickHeight);
		   
		   
			   FC.ImageData.MenuImages[2].MC.x = X;
			   FC.ImageData.MenuImages[2].MC.y = (Y - (BrickID * FC.Positions.BrickHeight)) + (i * FC.Positions.BrickHeight / 2);
		   
			   FC.ImageData.MenuImages[2].MC.enterFrame();
		   }
		   
		   
		   if (FC.SHOWBOUNDINGBOXES)
			{
				//For an easy difference
				g.setColor(0xFF0000);
				g.setClip(X, Y, FC.Positions.BrickTallWidth, FC.Positions.BrickTallHeight);
				for (int i = 0; i < FC.Positions.BrickTallRegionX.length; i++)
				{
					g.drawRect(FC.Positions.BrickTallRegionX[i] + X, FC.Positions.BrickTallRegionY[i] + Y, FC.Positions.BrickTallRegionW[i], FC.Positions.BrickTallRegionH[i]);
				}
			}
	   }
   }
   
   //Draw all the background targets
   public void DrawBKTargets(FSCanvas FC, Graphics g)
   {
	   
	   for (int i = 0; i < FC.levelData.GetLevel().ObjectIDList.length; i++)
	   {
		   // The list index is also the flag ID. ObjX, ObjY and Flags must run parallel to
		   // ObjectIDList. Unknown IDs are skipped.
		   switch(FC.levelData.GetLevel().ObjectIDList[i])
		   {
		   case LevelData.BOUNCE_45_ID:
			   Draw45Target(FC, g, FC.levelData.GetLevel().ObjX[i], FC.levelData.GetLevel().ObjY[i], i);
			   break;
		   case LevelData.BASKET_ID:
		   case LevelData.YELLOW_BUCKET:
		   case LevelData.BLUE_BUCKET:
			   DrawBucket(FC, g, FC.levelData.GetLevel().ObjX[i], FC.levelData.GetLevel().ObjY[i], FC.levelData.GetLevel().ObjectIDList[i], i, false);
			   break;
		   //Draw a flat red target
		   case LevelData.BOUNCE_FLAT_ID:
			   DrawFlatRedTarget(FC, g, FC.levelData.GetLevel().ObjX[i], FC.levelData.GetLevel().ObjY[i], i);
			   break;
		   case LevelData.YBSWITCH:
			   DrawYBSwitch(FC, g, FC.levelData.GetLevel().ObjX[i], FC.levelData.GetLevel().ObjY[i], i);
			   break;
		   case LevelData.COLOR_TURN_YELLOW_ID:
			   DrawColorChangeTarget(FC, g, FC.levelData.GetLevel().ObjX[i], FC.levelData.GetLevel().ObjY[i], i, 2);
			   break;
		   case LevelData.COLOR_TURN_BLUE_ID:
			   DrawColorChangeTarget(FC, g, FC.levelData.GetLevel().ObjX[i], FC.levelData.GetLevel().ObjY[i], i, 1);
			   break;
		   case LevelData.BRICK_WHITE:
			   DrawBrick(FC, g, FC.levelData.GetLevel().ObjX[i], FC.levelData.GetLevel().ObjY[i], i, 0, false);
			   break;
		   case LevelData.BRICK_BLUE:
			   DrawBrick(FC, g, FC.levelData.GetLevel().ObjX[i], FC.levelData.GetLevel().ObjY[i], i, 1 , false);
			   break;
		   case LevelData.BRICK_YELLOW:
			   DrawBrick(FC, g, FC.levelData.GetLevel().ObjX[i], FC.levelData.GetLevel().ObjY[i], i, 2, false);
			   break;
		   case LevelData.BRICK_RED:
			   DrawBrick(FC, g, FC.levelData.GetLevel().ObjX[i], FC.levelData.GetLevel().ObjY[i], i, 3, false);
			   break;
		   case LevelData.BRICK_WHITE_WIDE:
			   DrawWideBrick(FC, g, FC.levelData.GetLevel().ObjX[i], FC.levelData.GetLevel().ObjY[i], i, 0);
			   break;
		   case LevelData.BRICK_BLUE_WIDE:
			   DrawWideBrick(FC, g, FC.levelData.GetLevel().ObjX[i], FC.levelData.GetLevel().ObjY[i], i, 1);
			   break;
		   case LevelData.BRICK_YELLOW_WIDE:
				   DrawWideBrick(FC, g, FC.levelData.GetLevel().ObjX[i], FC.levelData.GetLevel().ObjY[i], i, 2);
				   break;
		   case LevelData.BRICK_WHITE_TALL:
			   DrawTallBrick(FC, g, FC.levelData.GetLevel().ObjX[i], FC.levelData.GetLevel().ObjY[i], i, 0);
			   break;
		   case LevelData.BRICK_BLUE_TALL:
			   DrawTallBrick(FC, g, FC.levelData.GetLevel().ObjX[i], FC.levelData.GetLevel().ObjY[i], i, 1);
			   break;
		   case LevelData.BRICK_YELLOW_TALL:
			   DrawTallBrick(FC, g, FC.levelData.GetLevel().ObjX[i], FC.levelData.GetLevel().ObjY[i], i, 2);
			   break;
		   
		   }
	   }
   }

   //Respects offsets!
   public void PowerUpDraw(FSCanvas FC, Graphics g, int x, int y)
   {
	   if (IsVisible(x, y, FC.Positions.PowerupWidth, FC.Positions.PowerUpHeight))
	   {
		   g.setClip(x, y, FC.Positions.PowerupWidth, FC.Positions.PowerUpHeight);
		   FC.ImageData.GameImages[3].MC.setGraphics(g);
		   FC.ImageData.GameImages[3].MC.x = x;
		   // Selects the strip row for the current animation frame.
		   FC.ImageData.GameImages[3].MC.y = y - (PowerAni[PowerAniFrame] * FC.Positions.PowerUpHeight);
		   
		   FC.ImageData.GameImages[3].MC.enterFrame();
	   }
   }
   
   //Animates Power Ups
   public void PowerUpAnimate()
   {
	   // PowerAni lists each frame twice, so the sprite changes every second call and cycles
	   // through rows 0 to 3.
	   if (PowerAniFrame < PowerAni.length - 1)
	   {
		   PowerAniFrame++;
	   }
	   else
	   {
		 PowerAniFrame = 0;  
	   }
   }
   
   //Draws foreground (powerups and hidden coins)
   public void DrawFGTargets(FSCanvas FC, Graphics g)
   {
	   for (int i = 0; i < FC.levelData.GetLevel().ObjectIDList.length; i++)
	   {
		   switch(FC.levelData.GetLevel().ObjectIDList[i])
		   {
		   case LevelData.RED_POWERUP:
		   case LevelData.YELLOW_POWERUP:
			   // A power-up disappears once its flag is set.
			   if (FC.levelData.GetLevel().Flags[i] == 0)
			   {
				   PowerUpDraw(FC, g, FC.levelData.GetLevel().ObjX[i], FC.levelData.GetLevel().ObjY[i]);
			   }
			   break;
		  
		   case LevelData.HIDDEN_COIN:
			   DrawHiddenCoin(FC, g, FC.levelData.GetLevel().ObjX[i], FC.levelData.GetLevel().ObjY[i], i, false);
			   break;
		   }
	   }
   }
   
   public void BallLogic(FSCanvas FC, Graphics g)
   {
	   //Stop scrolling while heading back
	   if (FC.GP.HeadBack)
	   {
		   
	   
		   // Turning scrolling off here keeps AdjustOffset and the scroll flags from fighting the
		   // return.
		   FC.GP.MoveScreenLeft = false;
		   FC.GP.MoveScreenRight = false;
	   }
	   if (!FC.GP.Ball.isStop() && !FC.GP.HeadBack)
	   {
		   FC.GP.Logic(this, FC, g);
		   //If the ball didn't draw
		   if (!FC.GP.Ball.Draw(g, FC))
		   {
			   //Animate the splash
			   FC.GP.AnimationActive = true;
		   }
		   if (FC.GP.Ball.Time < 8)
		   {
			   DrawBall(FC, g);
			   
		   }
	   }
	   //Cycle bricks logic
	   if (CycleTimer < TimerMax)
	   {
		   CycleTimer++;
	   }
	   else
	   {
		   if (FC.levelData.GetLevel().CycleArray.length > 1)
		   {
			   FC.GP.CycleBrick(FC);
		   }
		   CycleTimer = 0;
	   }
   }
   
   public void DrawBall(FSCanvas FC, Graphics g)
   {
		// The clip uses the ball clip's stored position, which the flight logic updates, so it
		// must be set before this call.
		g.setClip(FC.ImageData.MenuImages[3].MC.x,FC.ImageData.MenuImages[3].MC.y,FC.Positions.BallWidth , FC.Positions.BallHeight);
		//If the ball isn't off the screen
		 if (FC.ImageData.MenuImages[3].MC.y < GamePositions.CurrentHeight - 8)
		{
			//Set this movie clip to draw to this graphic
			FC.ImageData.MenuImages[3].MC.setGraphics(g);
			FC.ImageData.MenuImages[3].MC.enterFrame();
		 }
  
   }
   
   //Draw the cannon, simple
   public void DrawCannon(FSCanvas FC, Graphics g)
   {
	   //if this structs position is on the screen
	   if (IsVisible(FC.Positions.CannonStartX, FC.Positions.CannonStartY + SamOffset, FC.Positions.CannonWidth, FC.Positions.CannonHeight))
	   {
	  
	   g.setClip(FC.Positions.CannonStartX, FC.Positions.CannonStartY + SamOffset, FC.Positions.CannonWidth, FC.Positions.CannonHeight);
	   
	   FC.ImageData.MenuImages[4].MC.x = FC.Positions.CannonStartX;
	   FC.ImageData.MenuImages[4].MC.y = FC.Positions.CannonStartY + SamOffset;
		   
	   //Select the frame for the cannon position
	   FC.ImageData.MenuImages[4].MC.y -= (CannonPos * FC.Positions.CannonHeight);
	   //Set this movie clip to draw to this graphic
	   FC.ImageData.MenuImages[4].MC.setGraphics(g);
   
		FC.ImageData.MenuImages[4].MC.enterFrame();
	   
	   }

   }
   
   public void DrawSam(FSCanvas FC, Graphics g)
   {
	   if (SamTimer < BoBDelay)
	   {
		   SamTimer++;
	   }
	   else
	   {
		   SamTimer = 0;
		   if (SamDown)
		   {
			   //SamOffset applied to cannon Y as well
			   if (SamOffset < MaxBob)
			   {
				   // The offset steps once every BoBDelay + 1 = 5 calls between 0 and MaxBob. Each
				   // reversal spends one step on flipping SamDown. DrawCannon reads the same
				   // SamOffset, so calling DrawSam before DrawCannon keeps the cannon in step with
				   // Sam rather than one frame behind.
				   SamOffset++;
			   }
			   else
			   {
				   SamDown = false;
			   }
		   }
		   else
		   {
			   if (SamOffset > 0)
			   {
				   SamOffset--;
			   }
			   else
			   {
				   SamDown = true;
			   }
		   }
	   }
	   
	   DrawAGraphic(g, FC.ImageData.MenuImages[1].MC, FC.Positions.SamX, FC.Positions.SamY + SamOffset, GamePositions.CurrentWidth, GamePositions.CurrentHeight, 0, 0);
   }
   
   //Draw the score and shots
   public void DrawInterface(FSCanvas FC, Graphics g)
   {
	   g.setClip(-FSCanvas.OffsetX, -FSCanvas.OffsetY, FC.getWidth(), FC.getHeight());
	   //Amount to adjust the right aligned text by (the difference between the basis width and the current width)
	   int XOffset = FC.Positions.BasisWidth - GamePositions.CurrentWidth;
	   
	   FC.menu.BOLD.PosX = (short)(FC.Positions.GHUDX[0] - FSCanvas.OffsetX);
	   FC.menu.BOLD.PosY = (short)(FC.Positions.GHUDY[0] - FSCanvas.OffsetY);
	   
	   // Right-aligned HUD text moves left by how much narrower the screen is than the basis
	   // width. Example: basis 240 on a 176-wide screen gives 64. Subtracting the offsets keeps
	   // the HUD fixed on screen while the world scrolls.
	   FC.menu.BOLD_RIGHT.PosX = (short)(FC.Positions.GHUDX[1] - FSCanvas.OffsetX - XOffset);
	   FC.menu.BOLD_RIGHT.PosY = (short)(FC.Positions.GHUDY[1] - FSCanvas.OffsetY);
	   // BOLD is shared with DrawPoints and the level-complete screen, so colour, position and
	   // text are set again on every use.
	   FC.menu.BOLD.Color = 0xFFFFFF;
	   FC.menu.BOLD_RIGHT.Color = 0xFFFFFF;
	   
	   FC.menu.BOLD.Txt = new StringBuffer().append(FC.levelData.Score).toString();
	   FC.menu.BOLD.Draw(g);
	   
	   FC.menu.BOLD_RIGHT.Txt = new StringBuffer().append(FC.levelData.Shots).append("/").append(FC.levelData.Par).toString();
	   FC.menu.BOLD_RIGHT.Draw(g);
	   
	   if ((FC.GP.bGemCollected || FC.levelData.CheckLevelGemFlag()))
	   {
			// Centred horizontally on the score line.
			FC.ImageData.GemCheck.MC.x = (FC.getWidth() >> 1) - (FC.ImageData.GemCheck.MC.GetWidth() >> 1) - FSCanvas.OffsetX;
			FC.ImageData.GemCheck.MC.y = FC.menu.BOLD.PosY;
			FC.ImageData.GemCheck.MC.setGraphics(g);
			FC.ImageData.GemCheck.MC.enterFrame();
	   }
	   
   }
   
   public void Ball(FSCanvas FC, Graphics g, int x, int y, int ID)
   {
	   int OldX, OldY;
	   // MenuImages[3] is the same clip the in-flight ball is drawn from, so its position is saved
	   // and restored around this one-off frame draw.
	   OldX = FC.ImageData.MenuImages[3].MC.x;
	   OldY = FC.ImageData.MenuImages[3].MC.y;
	   
	   //Draw the ball frame for this ID
       DrawAGraphic(g, FC.ImageData.MenuImages[3].MC, x, y, FC.Positions.BallWidth, FC.Positions.BallHeight, 0, ID * FC.Positions.BallHeight);
	   
		//Put these back, so we don't make mistakes
		FC.ImageData.MenuImages[3].MC.x = OldX;
		FC.ImageData.MenuImages[3].MC.y = OldY;
	   
   }
   
   public void DrawPowerBar(FSCanvas FC, Graphics g, int CurPower)
   {
	   //Draw the power bar graphic
	   DrawAGraphic(g, FC.ImageData.PowerBar[0].MC, XGrid * FC.Positions.GridSizeX + FC.Positions.PowerBarX, -YGrid * FC.Positions.GridSizeY + FC.Positions.GridB - FC.Positions.GridSizeY, GamePositions.CurrentWidth, GamePositions.CurrentHeight, 0, 0);
	   // MarksX and MarksY hold 5 entries, so numMarks must not exceed 5.
	   for (int i = 0; i < FC.levelData.numMarks; i++)
	   { 
		   DrawAGraphic(g, FC.ImageData.PowerBar[1].MC, MarksX[i] * FC.Positions.GridSizeX + FC.Positions.PowerBarX, -MarksY[i] * FC.Positions.GridSizeY + FC.Positions.GridB - FC.Positions.GridSizeY, GamePositions.CurrentWidth, GamePositions.CurrentHeight, 0, 0);

	     }
		   //Draw the top thing
		   if (XGrid > 1)
		   { 
			   // The width is always odd: XGrid 14 or 15 gives 15, and XGrid 8 gives 9.
			   DrawAGraphic(g, FC.ImageData.PowerBar[2].MC, FC.Positions.PowerBarHX, FC.Positions.PowerBarHY, XGrid / 2  * 2 + 1, FC.Positions.PowerBarHeight, 0, 0);
		   }
		   
		   //Now the side thing
		   if (YGrid > 1)
		   { 	   
		   // The clip exposes only the bottom (YGrid/2*2)+1 pixels of the side bar, so the bar
		   // fills upward. Example: YGrid 15 shows 15 pixels.
		   g.setClip(FC.Positions.PowerBarWX, FC.Positions.PowerBarWY + FC.Positions.PowerBarLength - (YGrid / 2 * 2) - 1, FC.Positions.PowerBarHeight, FC.Positions.PowerBarLength);
		   FC.ImageData.PowerBar[3].MC.x = FC.Positions.PowerBarWX;
		   FC.ImageData.PowerBar[3].MC.y = FC.Positions.PowerBarWY;
		   
		   FC.ImageData.PowerBar[3].MC.setGraphics(g);
		   FC.ImageData.PowerBar[3].MC.enterFrame();
		   }
   }
   
   public void DrawSplash(FSCanvas FC, Graphics g)
   {
	   if (!FC.GP.Ball.isStop())
	   {
		   if (FC.GP.AnimationActive && FC.GP.Ball.AniNum < 4)
		   {
			   if (FC.GP.Ball.AniNum == 0)
			   {
				   //Remember where the splash starts
				   FC.GP.Ball.SplashLoc = (short)(FC.GP.Ball.CurX - FC.Positions.SplashOffsetX);
			   }
			   FC.ImageData.Splash.MC.x = FC.GP.Ball.SplashLoc;
			   g.setClip(FC.ImageData.Splash.MC.x, FC.Positions.SplashY, FC.Positions.SplashWidth, FC.Positions.SplashHeight);
			   FC.ImageData.Splash.MC.y = FC.Positions.SplashY - (FC.GP.Ball.AniNum * FC.Positions.SplashHeight);
			   FC.ImageData.Splash.MC.setGraphics(g);
			   FC.ImageData.Splash.MC.enterFrame();
			   
			   FC.GP.Ball.AniNum++;
		   }
		   else if (FC.GP.AnimationActive && FC.GP.Ball.AniNum >= 4)
		   {
			   //stop the animation
			   FC.GP.Ball.AniNum = 0;
			   FC.GP.AnimationActive = false;
			   FC.GP.Ball.stop();
			   FC.GP.HeadBack = true;
		   }
	   }
   }
   //IsVisible via clip w/h
   public boolean IsVisible(int X, int Y, int ClipW, int ClipH)
   {
	   // Coordinates here are world coordinates; adding OffsetX and OffsetY turns them into screen
	   // coordinates. Only rectangles lying wholly off one side of the CurrentWidth by
	   // CurrentHeight area are rejected, so a rectangle touching an edge still counts as visible.
	   if (X + ClipW + FSCanvas.OffsetX < 0 || X + FSCanvas.OffsetX > GamePositions.CurrentWidth || Y + ClipH + FSCanvas.OffsetY < 0 || Y + FSCanvas.OffsetY > GamePositions.CurrentHeight)
	   {
		   return false;
	   }
	   else
	   {
		   return true;
	   }
   }
   //I dislike typing the same thing repearatedly
   public void DrawAGraphic(Graphics g, ASMovieClip MC, int X, int Y, int ClipW, int ClipH, int OffsetX, int OffsetY)
   {
	   // The clip is the window and OffsetX/OffsetY slide the strip behind it, so one frame of a
	   // vertical strip shows. Example: frame 2 of a strip with 20-pixel frames passes OffsetY 40,
	   // so MC.y is Y - 40 and rows 40 to 59 fall inside the clip.
	   if (IsVisible(X, Y, ClipW, ClipH))
	   {
		   g. setClip(X, Y, ClipW, ClipH);
		   MC.x = X - OffsetX;
		   MC.y = Y - OffsetY;
		   MC.setGraphics(g);
		   MC.enterFrame();
		   
	   }
   }

   public void DrawATextString(Graphics g, ASFont font, int color, String Text, short X, short Y)
   {
	   font.Color = color;
	   font.Txt = Text;
	   font.PosX = X;
	   font.PosY = Y;
	   font.Draw(g);
   }

   //true means we're on the last line
   public boolean DrawATextBox(Graphics g, ASFont font, int color, String Text, short X, short Y, short w, short h, short lineInd)
   {
	   
	   font.Color = color;
	   font.Txt = Text;
	   font.PosX = X;
	   font.PosY = Y;
	   return font.printBox(g, w, h, lineInd);
   }
}
