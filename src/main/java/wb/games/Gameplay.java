/*
 * Runs in-level play for a cannon-shot game. Key presses set aim and scroll flags or fire the
 * ball; Draw advances those flags each frame and renders; Logic tests the moving ball against
 * level objects to bounce it, break or toggle bricks, collect items or sink it in a bucket.
 * Objects are switched off and on through the current level's Flags array (1 off, 0 on), which the
 * collision handlers read. Sinking a bucket starts a short wait counted in Ball.waitTime. After
 * it, HeadBack scrolls the view home and Draw calls ActivateLevelComplete once the goal is met.
 * Scroll position lives in the static FSCanvas.OffsetX and OffsetY, which many methods reset.
 */
package wb.games;

import javax.microedition.lcdui.Graphics;

public class Gameplay
{
	/**
	 * One ball is reused for every shot: Restart relaunches it from a new position and speed, and
	 * stop() parks it, which is what isStop() checks before a new shot may fire.
	 */
	CannonBall Ball;
	/**
	 * Launch speed, recomputed from the aim grid each time the fire key is accepted.
	 */
	short Velocity = 15;
	/**
	 * Aim value taken from phy.GridAngle; it selects the cannon sprite through AdjustCannon and is
	 * passed to Restart on shots and vertical bounces.
	 */
	byte Angle = 45;
	/**
	 * A held direction steps the aim when frame reaches RepeteRateMax. Pressing sets frame to the
	 * maximum, so the first step comes on the next Draw and later steps come every third Draw
	 * (frame 0, 1, 2, step).
	 */
	byte RepeteRateMax = 2;
	byte frame = 0;
	
	/**
	 * True while the view scrolls back to the origin after a shot or level change; it blocks
	 * firing, pausing and manual scrolling, and is when Draw checks for level completion.
	 */
	boolean HeadBack = false;
	/**
	 * Phase of the level preview pan: false while OffsetX moves toward OffsetXMax, true while it
	 * returns to 0.
	 */
	boolean HalfWay = false;
	/**
	 * These movement flags are set by ProcessInput on a press and all cleared together by
	 * ProcessRelease.
	 */
	boolean MoveScreenLeft = false;
	boolean MoveScreenRight = false;
	boolean MoveCursorLeft = false;
	boolean MoveCursorRight = false;
	boolean MoveCursorUp = false;
	boolean MoveCursorDown = false;
	short CurrentX = 0;
	boolean AnimationActive = false;
	/**
	 * True from sinking a bucket until the post-sink wait in Logic ends; while set, collision
	 * tests are skipped and the pause key is ignored.
	 */
	boolean Animation2Active = false;
	boolean ScoreFinished = false;
	/**
	 * CycleInvisibleWall counts calls in CycleTimer and moves CycleID one step every sixteenth
	 * call.
	 */
	byte CycleTimer = 0; 
	byte CycleID = 0;
	ASPhysics phy = new ASPhysics();
	/**
	 * Scoring constants used by updateScore.
	 */
	short ScorePerLevel = 500;
	short ScorePerUnderPar = 125;
	short ScoreForHoleInOne = 250;
	/**
	 * Index in the level object arrays of the bucket most recently sunk, used when the post-sink
	 * wait ends.
	 */
	byte BucketID = 0;
	/**
	 * Set only for blue or yellow buckets; it adds a smoke puff when the bucket is switched off
	 * after the wait.
	 */
	boolean TurnOffBucket = false;
	/**
	 * When true, ProcessInput and Logic return at once; NextLevel clears it.
	 */
	boolean inputHappened = false;
	boolean LevelDrawn = false;
	/**
	 * Lets ActivateLevelComplete run once per level. It is cleared there and set again by
	 * NextLevel.
	 */
	boolean NotHappened = true;
	/**
	 * Five smoke puff slots: SmokeTime holds the frames left, and StartSmoking reuses the slot
	 * with the least time left.
	 */
	byte[] SmokeTime = new byte[5];
	byte[] SmokeCurFrame = new byte[5];
	short[] SmokeX = new short[5];
	short[] SmokeY = new short[5];
	byte SmokeFrames = 3;
	byte pauseKey = -6;
	byte levelCompleteContinueKey = -6;

	/**
	 * Set when a hidden coin is picked up; ActivateLevelComplete records it as the level's gem.
	 */
	boolean bGemCollected;

	public Gameplay()
	{
		// Builds the ball at the origin with zero speed and stops it, so no shot is live until the
		// fire key is pressed.
		Ball = new CannonBall(phy, (short)0, (short)0, (short)0, (short)0, (short)0, (short)0);
		Ball.stop();
	}
	
	void ProcessRelease(FSCanvas FC, int keyCode)
	{
		// Any key release clears every movement flag, not only the one the released key set.
		MoveCursorDown = false;
		MoveCursorUp = false;
		MoveCursorLeft = false;
		MoveCursorRight = false;
		MoveScreenRight = false;
		MoveScreenLeft = false;
	}
	
	void Cheater(FSCanvas FC, boolean doIt)
	{
		if (!doIt)
			return;
		// Halts play, marks object 0 off, then advances a level unless the current one is the
		// last.
		HeadBack = true;
		Ball.stop();
		FC.levelData.GetLevel().Flags[0] = 1;
		
		if (FC.levelData.LevelNum < LevelData.MAX_LEVEL - 1)
		{
			FC.levelData.LevelUp(FC, FC.ImageData);
			Ball.stop();
		}
	}
	
	void ProcessInput( FSCanvas FC, int keyCode )
	{
		// Checks run in a fixed order: input lock, completion screen, '#', pause, tutorial, then
		// gameplay keys. An earlier match consumes the key.
		if (inputHappened)
			return;
		// On the completion screen only the continue key acts; every other key is swallowed.
		if (FC.draw.LevelCompleted)
		{
			if( keyCode == levelCompleteContinueKey )
				FC.timeToLoadSomething( (byte)1 );
			
			return;
		}
		if (keyCode == '#')
		{
			Cheater(FC, false);
		}
		else if (keyCode == pauseKey)
		{
			// Pausing is refused while the view scrolls home or a sunk-bucket animation runs.
			// Otherwise it opens the pause menu at its first entry, zeroes the scroll, switches
			// GameState and saves the high score.
			if (!HeadBack && !Animation2Active)
			{
				FC.setSoftKeyLabel(FC.Text.Select,"");
				FC.menu.Menu.SelectorPosition = 0;
				FC.menu.Menu.CurrentMenuID = FC.Text.getMenuIDInd(Menu.MENU_PAUSE);
				FSCanvas.OffsetY = 0;
				FSCanvas.OffsetX = 0;
				FC.GameState = 1;
				FC.bKeyPressed = true;
    			FC.levelData.updateHiScore();
			}
		}
		else if (FC.draw.TutInd != -1)
		{
			// While a tutorial is showing, a key scrolls it by TutScrollAmt, or dismisses it when
			// that amount is zero or less.
			if (FC.draw.TutScrollAmt > 0)
			{
				FC.draw.TutInd += FC.draw.TutScrollAmt;
			}
			else
			{
				FC.draw.TutInd = -1;
			}
		}		
		else
		{
			// Each aim direction accepts a digit code and a negative code. Setting frame to
			// RepeteRateMax makes the next Draw apply one step at once.
			switch (keyCode)
			{
				case 50 :
				case -1 :   
				{
					frame = RepeteRateMax;
					MoveCursorUp = true;
					break;
				}
				case 56 :
				case -2 : 
				{
					frame = RepeteRateMax;
					MoveCursorDown = true;
					break;
				}
				case 52 :
				case -3 : 
				{
					frame = RepeteRateMax;
					MoveCursorLeft = true;
					break;
				}
				case 54 :
				case -4 : 
				{
					frame = RepeteRateMax;
					MoveCursorRight = true;
					break;
				}
				case 53 :
				case -5 :
				case -10 :
				{
					// A shot fires only when the ball is stopped and the view is not scrolling
					// home, so only one ball is ever in flight.
					if ((Ball.isStop()) && (!HeadBack))
					{
						//an optimized way of calculating the velocity
						Velocity = phy.PixelVelocity((short)((FC.draw.XGrid*FC.draw.XGrid) + (FC.draw.YGrid*FC.draw.YGrid)));
						LevelDrawn = false;
						// The launch point sits at the power bar and grid bottom, shifted by a
						// third and a half of the ball width. Both velocity components start at
						// Velocity, with Y negated.
						Ball.Restart((short)(FC.Positions.PowerBarX - FC.Positions.BallWidth/3),(short)(FC.Positions.GridB - FC.Positions.BallWidth/2), Velocity,(short)(-Velocity),Angle,(short)0);
						FSCanvas.OffsetX = 0;
						// Shots is incremented before UpdateMarks, so the mark index it receives
						// is 1-based.
						FC.levelData.Shots++;
						UpdateMarks(FC, FC.levelData.Shots);
						// Smoke appears at the cannon mouth, offset by the table entry for the
						// current cannon sprite position.
						StartSmoking(FC, FC.Positions.CannonStartX + FC.Positions.CannonSmokeOffSetX[FC.draw.CannonPos], FC.Positions.CannonStartY + FC.draw.SamOffset + FC.Positions.CannonSmokeOffSetY[FC.draw.CannonPos]);
					}
					break;
				}
				case 55 :
				{
					if ((FC.draw.TutInd == -1) && (!HeadBack))
					{
						// Manual scrolling is allowed only with no tutorial open and the view not
						// returning home; Draw applies it each frame.
						MoveScreenLeft = true; 
					}
					break;
				}
				case 57 :
				{
					if ((FC.draw.TutInd == -1) && (!HeadBack))
					{
						MoveScreenRight = true;
					}
					break;
				}
			}
		}
	}//void ProcessInput
	
	void updateScore(FSCanvas FC)
	{
		// ShotCount accumulates shots across levels. Being under par earns ScorePerUnderPar per
		// spare shot. For example, Par 4 and 2 shots give 500 + 125*2 = 750. A one-shot level with
		// Par 3 gives 500 + 250 + 250 = 1000, and any shots over par still earn the base 500.
		FC.levelData.ShotCount += FC.levelData.Shots;
		int bonus = FC.levelData.Par - FC.levelData.Shots;
		if (bonus < 0)
			bonus = 0;
		FC.levelData.Score += ScorePerLevel  +   (ScorePerUnderPar * bonus);
		if (FC.levelData.Shots == 1)
			FC.levelData.Score += ScoreForHoleInOne;
	}
	
	void NextLevel(FSCanvas FC)
	{
		FSCanvas.OffsetX = 0;
		// Starts the view at the first object, clamped so it never scrolls right of the origin;
		// HeadBack then makes Draw scroll it back.
		FSCanvas.OffsetX = -FC.levelData.GetLevel().ObjX[0];
		if (FSCanvas.OffsetX > 0)
			FSCanvas.OffsetX = 0;
		HeadBack = true;
		LevelDrawn = true;
				
		FC.levelData.updateHiScore();

		// With LevelNum below BONUS_LEVEL_S - 1 the else branch just advances. Bonus levels other
		// than the last advance and return early. Finishing the last normal level or the last
		// level goes to an end screen.
		if (FC.levelData.LevelNum >= LevelData.BONUS_LEVEL_S - 1)
		{
			if ((FC.levelData.LevelNum >= LevelData.BONUS_LEVEL_S)  &&  FC.levelData.LevelNum < LevelData.MAX_LEVEL - 1)
			{
				FC.levelData.LevelUp(FC, FC.ImageData);
				FC.setSoftKeyLabel(FC.Text.Pause,"");
				
				NotHappened = true;
				FC.draw.LevelCompleted = false;
				inputHappened = false;
				return;
			}
			else
				/* congratulation screen */
			{
				FC.menu.Menu.SelectorPosition = 0;
				FC.menu.Menu.CurrentMenuID = FC.Text.getMenuIDInd(Menu.MENU_MAIN);
				
				//user finishes all normal levels
				if( FC.levelData.LevelNum == ( LevelData.BONUS_LEVEL_S - 1 ) )
				{
					//see if it finishes all special levels
					if (FC.levelData.SpecialFound < LevelData.BONUS_LEVEL_S)
					{
						//congratulate finishing normal levels
						FC.GameState = 6;
						FC.levelData.LevelNum = 0;
						FC.levelData.ContinueLevelData = -1;
						FC.setSoftKeyLabel(FC.Text.Next,FC.Text.Back);
					}
					else
					{
						//congratulate finishing all levels
						FC.setSoftKeyLabel(FC.Text.Next,FC.Text.Back);
						FC.GameState = 7;	
						
						FC.levelData.LevelUp( FC, FC.ImageData );
					}
				}
				else
				{
					FC.menu.Menu.CurrentMenuID = FC.Text.getMenuIDInd(Menu.MENU_MAIN);
					// Reached for the final level: shows the ending screen and resets progress to
					// level 0.
					FC.GameState = 5;
					FC.levelData.LevelNum = 0;
					FC.levelData.ContinueLevelData = -1;
					FC.setSoftKeyLabel(FC.Text.Next,FC.Text.Back);
				}
			}
			
			// Only the end-screen paths reach here: they reset the page, scroll and block position
			// and stop the ball.
			FC.PgCur = 0;
			FSCanvas.OffsetY = 0;
			FSCanvas.OffsetX = 0;			
			FC.draw.BlockPosition = 0;
			Ball.stop();
		}
		else
		{
			FC.levelData.LevelUp( FC, FC.ImageData);
			FC.setSoftKeyLabel(FC.Text.Pause,"");
		}
		
		// Re-arms completion detection and input for the next level.
		NotHappened = true;
		FC.draw.LevelCompleted = false;
		inputHappened = false;
	}
	
	void ActivateLevelComplete(FSCanvas FC)
	{
		// Scores the level and turns all switches back on. It zeroes the scroll and sets
		// LevelCompleted, so ProcessInput now waits only for the continue key. Clearing
		// NotHappened stops Draw from calling this again.
		updateScore(FC);
		ResetSwitches(FC);
		HeadBack = false;
		FSCanvas.OffsetY = 0;
        FSCanvas.OffsetX = 0;
		FC.draw.LevelCompleted = true;
		Ball.stop();
		NotHappened = false;
		// The gem is recorded only if a hidden coin was collected during this level.
		if (bGemCollected)
		{
			FC.levelData.SetLevelGemFlag();
			FC.levelData.CalcNumGemCollected();
		}
		FC.setSoftKeyLabel(FC.Text.Next,"");
	}
	
	boolean ScrollScreenBack(FSCanvas FC)
	{
		// Both axes move toward 0 by OffsetXInc per call and are clamped at 0. For example,
		// OffsetX -25 with an increment of 10 goes -15, -5, then 0. The third call returns false
		// if OffsetY is already 0.
		if (FSCanvas.OffsetY > 0)
		{
			FSCanvas.OffsetY -= FC.Positions.OffsetXInc;
			if (FSCanvas.OffsetY < 0)
            {
                FSCanvas.OffsetY = 0;
            }
		}
			
		if (FSCanvas.OffsetX < 0)
		{
			FSCanvas.OffsetX += FC.Positions.OffsetXInc;
			if (FSCanvas.OffsetX > 0)
            {
                FSCanvas.OffsetX = 0;
            }
		}
			
		if ((FSCanvas.OffsetX == 0) && (FSCanvas.OffsetY == 0))
		{
			// On arrival, switches are turned back on, so a switch tripped during a shot resets
			// before the next one.
			ResetSwitches(FC);
			LevelDrawn = false;
			return false;
		}
		return true;
	}
	
	void Draw(FSCanvas FC, Graphics g)
	{
		
		if (HeadBack)
		{
			// The goal check runs before scrolling. It fires on the first HeadBack frame after the
			// goal is met and skips rendering for that frame.
			if ((FC.levelData.GetLevel().GoalMet()) && (NotHappened))
			{
				ActivateLevelComplete(FC);
				return;
			}
			
			HeadBack = ScrollScreenBack(FC);
		}
		// The preview pan takes priority over manual scrolling: OffsetX moves left until it is at
		// or below OffsetXMax, then right back to 0, and then the preview ends.
		if (FC.levelData.DisplayLevel)
		{
			if (!HalfWay)
			{
				if (FSCanvas.OffsetX > FC.Positions.OffsetXMax)
					FSCanvas.OffsetX -= FC.Positions.OffsetXInc;
				else
					HalfWay = true; 
			}
			else
			{
				if (FSCanvas.OffsetX < 0)
				{
					FSCanvas.OffsetX += FC.Positions.OffsetXInc;
				}
				else
				{
					FSCanvas.OffsetX = 0;
					FC.levelData.DisplayLevel = false;
					HalfWay = false;
				}
			}
		}
		else if (MoveScreenRight)
		{
			if (FSCanvas.OffsetX > FC.Positions.OffsetXMax)
				FSCanvas.OffsetX -= FC.Positions.OffsetXInc;
		}
		else if (MoveScreenLeft)
		{
			if (FSCanvas.OffsetX < 0)
				FSCanvas.OffsetX += FC.Positions.OffsetXInc;
		}
		
		if (MoveCursorUp)
		{
			if (frame < RepeteRateMax)
			{
				frame++;
			}
			else
			{
				frame = 0;
				// YGrid stays within 0..30. If the new cell has no angle (GridAngle returns -1),
				// the step is undone and XGrid is decremented instead, so the aim slides along the
				// edge of the valid region.
				if (FC.draw.YGrid < 30)
				{
					FC.draw.YGrid++;					
					byte temp = phy.GridAngle(FC.draw.XGrid, FC.draw.YGrid);
					if ( temp == -1 )
					{
						if (FC.draw.XGrid > 0)
                        {
                            FC.draw.XGrid--;
                        }

						FC.draw.YGrid--;
						Angle = phy.GridAngle(FC.draw.XGrid, FC.draw.YGrid);
					}
					else
					{
						Angle = temp;
					}
				}
				AdjustCannon(FC,Angle);
			}
		}			
		else if (MoveCursorDown)
		{
			if (frame < RepeteRateMax)
			{
				frame++;
			}				
			else
			{
				frame = 0;
				// Mirror of the up step: when the lower cell is invalid, YGrid is restored and
				// XGrid is raised, up to 30.
				if (FC.draw.YGrid > 0)
				{
					FC.draw.YGrid--;
					byte temp = phy.GridAngle(FC.draw.XGrid, FC.draw.YGrid);
					if ( temp == -1 )
					{
						FC.draw.YGrid++;
						if (FC.draw.XGrid < 30)
                        {
                            FC.draw.XGrid++;
                        }

						Angle = phy.GridAngle(FC.draw.XGrid, FC.draw.YGrid);
					}
					else
					{
						Angle = temp;
					}
				}
				AdjustCannon(FC,Angle);
			}
		}			
		else if (MoveCursorLeft)
		{
			if (frame < RepeteRateMax)
			{
				frame++;
			}
			else
			{
				frame = 0;
				// When the cell to the left is invalid, XGrid is restored and YGrid is raised. If
				// YGrid is already 30, Angle keeps its old value.
				if (FC.draw.XGrid > 0)
				{
					FC.draw.XGrid--;
					
					byte temp = phy.GridAngle(FC.draw.XGrid, FC.draw.YGrid);
					if ( temp == -1 )
					{
						FC.draw.XGrid++;
						if (FC.draw.YGrid < 30)
						{
							FC.draw.YGrid++;
							Angle = phy.GridAngle(FC.draw.XGrid, FC.draw.YGrid);
						}
					}
					else
					{
						Angle = temp;
					}
				}
				AdjustCannon(FC,Angle);
			}
		}			
		else if (MoveCursorRight)
		{
			if (frame < RepeteRateMax)
			{
				frame++;
			}
			else
			{
				frame = 0;
				// The right key stops at XGrid 29, although the down key's slide can raise XGrid
				// to 30. An invalid cell restores XGrid and lowers YGrid, if it is above 0.
				if (FC.draw.XGrid < 29)
				{
					FC.draw.XGrid++;
					
					byte temp = phy.GridAngle(FC.draw.XGrid, FC.draw.YGrid);
					if ( temp == -1 )
					{
						FC.draw.XGrid--;
						if (FC.draw.YGrid > 0)
						{
							FC.draw.YGrid--;
							Angle = phy.GridAngle(FC.draw.XGrid, FC.draw.YGrid);
						}
					}
					else
					{
						Angle = temp;
					}
				}
				AdjustCannon(FC,Angle);
			}
		}
		
		// g.translate shifts the origin for everything Game draws afterwards, so level content is
		// drawn in scrolled coordinates.
		FC.draw.AdjustOffset(FC);
		
		g.translate(FSCanvas.OffsetX, FSCanvas.OffsetY);		
		
		FC.draw.Game(g,FC);
		
	}//void Draw 
	
	void AdjustCannon(FSCanvas FC, int Angle)
	{
		// Maps the angle to one of eight cannon sprites in bands 11 wide. For example, 45 gives
		// position 4, 80 or above gives 7, and anything below 11 gives 0.
		if (Angle < 11)FC.draw.CannonPos = 0;
		else if (Angle < 22)FC.draw.CannonPos = 1;
		else if (Angle < 33)FC.draw.CannonPos = 2;
		else if (Angle < 44)FC.draw.CannonPos = 3;
		else if (Angle < 55)FC.draw.CannonPos = 4;
		else if (Angle < 66)FC.draw.CannonPos = 5;
		else if (Angle < 77)FC.draw.CannonPos = 6;
		else FC.draw.CannonPos = 7;
	}
	
	void UpdateMarks(FSCanvas FC, int NumShots)
	{
		// The first MarksX.length shots fill slots in order; later shots overwrite them as a ring.
		// With 5 slots, shot 7 writes index 6 % 5 = 1 and numMarks stays 5. NumShots must be at
		// least 1.
		if (NumShots < FC.draw.MarksX.length + 1)
		{
			FC.levelData.numMarks = NumShots;
			FC.draw.MarksX[NumShots - 1] = FC.draw.XGrid;
			FC.draw.MarksY[NumShots - 1] = FC.draw.YGrid;
		}		
		else
		{
			FC.levelData.numMarks = FC.draw.MarksX.length;
			FC.draw.MarksX[(NumShots - 1)%FC.draw.MarksX.length] = FC.draw.XGrid;
			FC.draw.MarksY[(NumShots - 1)%FC.draw.MarksX.length] = FC.draw.YGrid;
		}
	}
	
	void Logic(Draw draw, FSCanvas FC, Graphics g)
	{
		if (inputHappened)
			return;
		// The position is read once before any handler restarts the ball, so every object this
		// frame is tested against the same starting point.
		short StartX = Ball.CurX;
		short StartY = Ball.CurY;
		
		if ((!Ball.isStop()) && (!Animation2Active))
		{
			byte i=0;
			// The byte counter assumes at most 127 level objects.
			for (i=0;i<FC.levelData.GetLevel().ObjectIDList.length;i++)
			{
				// This is a coarse filter: it passes when the object's origin lies within the band
				// from 50 pixels left of and above the ball to the ball's right and bottom edges.
				// Each handler then does its own exact test.
				if (CollisionTest(StartX - 50, StartY - 50, FC.Positions.BallWidth + 50, FC.Positions.BallHeight + 50, FC.levelData.GetLevel().ObjX[i],FC.levelData.GetLevel().ObjY[i],1,1))
				{
					// For the first few time steps of a flight, only power-ups and hidden coins
					// are tested; every other object is ignored.
					if (Ball.Time>3)
					{
						switch(FC.levelData.GetLevel().ObjectIDList[i])
						{
							case LevelData.BASKET_ID :    
							case LevelData.YELLOW_BUCKET : 
							case LevelData.BLUE_BUCKET : 
							{
								BucketCollisionCheck(FC, StartX, StartY, i);
							}
							break;
							case LevelData.BOUNCE_FLAT_ID :    
							{
								FlatTargetCollision(FC, StartX, StartY,i);
							}
							break;
							case LevelData.BOUNCE_45_ID :    
							{
								Check45TargetCollision(FC, StartX,StartY, i);
							}
							break;
							case LevelData.COLOR_TURN_YELLOW_ID :    
							{
								ColorToggleTargetCollision(FC, StartX,StartY,i,LevelData.BRICK_YELLOW,LevelData.BRICK_YELLOW_TALL,LevelData.BRICK_YELLOW_WIDE);
							}
							break;
							case LevelData.COLOR_TURN_BLUE_ID :    
							{
								ColorToggleTargetCollision(FC, StartX,StartY,i,LevelData.BRICK_BLUE,LevelData.BRICK_BLUE_TALL,LevelData.BRICK_BLUE_WIDE);
							}
							break;
							case LevelData.BRICK_RED :    
							{
								BrickTargetCollision(FC, StartX,StartY,i, FC.Positions.BrickRegionX,FC.Positions.BrickRegionY,FC.Positions.BrickRegionW,FC.Positions.BrickRegionH,FC.Positions.Brick1Width,FC.Positions.Brick1Height,true);
							}
							break;
							case LevelData.BRICK_BLUE :    
							case LevelData.BRICK_WHITE :    
							case LevelData.BRICK_YELLOW :    
							{
								BrickTargetCollision(FC, StartX,StartY,i, FC.Positions.BrickRegionX,FC.Positions.BrickRegionY,FC.Positions.BrickRegionW,FC.Positions.BrickRegionH,FC.Positions.Brick1Width,FC.Positions.Brick1Height,false);
							}
							break;
							case LevelData.YBSWITCH :    
							{
								YBTargetCollision(FC, StartX,StartY,i);   
							}
							break;
							case LevelData.BRICK_BLUE_WIDE :    
							case LevelData.BRICK_WHITE_WIDE :    
							case LevelData.BRICK_YELLOW_WIDE :    
							{
								BrickTargetCollision(FC, StartX,StartY,i, FC.Positions.BrickWideRegionX,FC.Positions.BrickWideRegionY,FC.Positions.BrickWideRegionW,FC.Positions.BrickWideRegionH,FC.Positions.BrickWideWidth,FC.Positions.BrickWideHeight,false);
							}
							break;
							case LevelData.BRICK_BLUE_TALL :    
							case LevelData.BRICK_WHITE_TALL :    
							case LevelData.BRICK_YELLOW_TALL :    
							{
								BrickTargetCollision(FC, StartX,StartY,i, FC.Positions.BrickTallRegionX,FC.Positions.BrickTallRegionY,FC.Positions.BrickTallRegionW,FC.Positions.BrickTallRegionH,FC.Positions.BrickTallWidth,FC.Positions.BrickTallHeight,false);
							}
							break;
							case LevelData.ACTIVATE_CYCLE :    
								CycleInvisibleWall(FC, i);
								break;
							case LevelData.RED_POWERUP :
							case LevelData.YELLOW_POWERUP : PowerUpCollisionCheck(FC, StartX, StartY, i, FC.levelData.GetLevel().ObjectIDList[i] - 97);
								break;
							case LevelData.HIDDEN_COIN : CoinCollisionCheck(FC, StartX,StartY ,i);
								break;
						}
					}
					else
					{
						switch(FC.levelData.GetLevel().ObjectIDList[i])
						{
							case LevelData.RED_POWERUP :
							case LevelData.YELLOW_POWERUP : PowerUpCollisionCheck(FC, StartX, StartY, i, FC.levelData.GetLevel().ObjectIDList[i] - 97);
								break;
							case LevelData.HIDDEN_COIN : CoinCollisionCheck(FC, StartX, StartY, i);
								break;
						}
					}				
				}
			}
		}
		
		// During the post-sink wait, the animation sprite is pinned to the bucket. Counting from
		// waitTime 0, the wait ends on the ninth call.
		if (Animation2Active)
		{
			FC.ImageData.MenuImages[3].MC.x = FC.levelData.GetLevel().ObjX[BucketID]+ FC.Positions.AnimationTransX;
			FC.ImageData.MenuImages[3].MC.y = FC.levelData.GetLevel().ObjY[BucketID]+ FC.Positions.AnimationTransY; 
			
			if (Ball.waitTime > 7)
			{
				Animation2Active = false;
				// Every sunk bucket is switched off. Only coloured ones get a smoke puff at their
				// centre. The ball is then stopped and the view starts scrolling home.
				TurnOffItem(FC,BucketID);
				if (TurnOffBucket)
				{
					TurnOffBucket = false;
					StartSmoking(FC, FC.levelData.GetLevel().ObjX[BucketID] + (FC.Positions.RealBucketWidth >> 1), FC.levelData.GetLevel().ObjY[BucketID] + (FC.Positions.RealBucketHeight>>1));
				}
				Ball.stop();
				Ball.GoalReached = false;
				HeadBack = true;
				Ball.waitTime = 0;
			}
			else
				Ball.waitTime++;
		}
			
	}//void Logic
	
	boolean CollisionTest (int BallX, int BallY, int BallWidth, int BallHeight, int TargetX, int TargetY, int TargetWidth, int TargetHeight)
	{
		// Rectangles are half-open, so touching edges do not count. For example, a ball spanning x
		// 10..15 with width 5 misses a target starting at x 15.
		if (BallY + BallHeight <= TargetY) return false; 
		if (BallY >= TargetY + TargetHeight) return false; 
		if (BallX >= TargetX + TargetWidth) return false; 
		if (BallX + BallWidth <= TargetX) return false;
		return true;
	}
	
	void CycleInvisibleWall(FSCanvas FC, int ID)
	{
		CycleTimer ++;
		// CycleID is clamped up to CycleStart, then advanced with wraparound from CycleEnd back to
		// CycleStart.
		if (CycleTimer > 15)
		{
			CycleTimer = 0;
			if (CycleID < FC.levelData.GetLevel().CycleStart) CycleID = FC.levelData.GetLevel().CycleStart;
			
			if (CycleID < FC.levelData.GetLevel().CycleEnd)
            {
                CycleID++;
            }
			else
            {
                CycleID = FC.levelData.GetLevel().CycleStart;
            }
			
			// Every off item in the range is turned back on, and the item at CycleID goes off if
			// it was on, so one gap moves along. For example, with range 3..5 all on: the first
			// tick turns 3 off, and the next turns 3 on and 4 off.
			for (int i = FC.levelData.GetLevel().CycleStart; i < FC.levelData.GetLevel().CycleEnd + 1; i++)
			{
				if (FC.levelData.GetLevel().Flags[i] == 0)
				{
					if (i == CycleID)					
					{
						TurnOffItem(FC,i);
					}
				}
				else if ((FC.levelData.GetLevel().Flags[i]) == 1)
				{
					TurnOnItem(FC,i);
				}
			}
		}
	}//void CycleInvisibleWall
	
	int TargetHitCheck(FSCanvas FC, int BallX, int BallY, int TargetX, int TargetY)
	{
		// Returns -1 outside the bucket's bounds. Otherwise it returns the index of the first
		// sub-rectangle hit, so the order of the BucketX/Y/W/H tables sets priority between
		// overlapping parts.
		if (!CollisionTest(BallX, BallY, FC.Positions.BallWidth, FC.Positions.BallHeight, TargetX, TargetY, FC.Positions.RealBucketWidth, FC.Positions.RealBucketHeight)) return -1;
		
		for (int i = 0; i < FC.Positions.BucketX.length; i++)
		{
			if (CollisionTest(BallX, BallY, FC.Positions.BallWidth, FC.Positions.BallHeight, TargetX + FC.Positions.BucketX[i], TargetY + FC.Positions.BucketY[i], FC.Positions.BucketW[i], FC.Positions.BucketH[i]))
				return i;
		}
		return -1;
	}
	
	boolean AngleTarget1HitTest(FSCanvas FC, int BallX, int BallY, int ObjX, int ObjY)
	{
		int BallCenterX = BallX + FC.Positions.BallWidth/2;
		int BallCenterY = BallY + FC.Positions.BallHeight/2;
		
		//quick check
		if (!CollisionTest(BallX + FC.Positions.AT1_BoundingBoxX[0], BallY + FC.Positions.AT1_BoundingBoxY[0], FC.Positions.MedBallWidth, FC.Positions.MedBallWidth, ObjX, ObjY, FC.Positions.AT1_BoundingBoxX[1], FC.Positions.AT1_BoundingBoxY[1]))
			return false;
		
		for (int i=0;i<4;i++)
			if (CollisionTest(BallX + FC.Positions.MedBallWidth, BallY + FC.Positions.MedBallWidth, FC.Positions.MedBallWidth, FC.Positions.MedBallWidth, ObjX + FC.Positions.BoxDimAT11_X[i], ObjY + FC.Positions.BoxDimAT11_Y[i], FC.Positions.BoxDimAT11_W[i], FC.Positions.BoxDimAT11_H[i]))
				return true;
		return false;
	}
	
	void PowerUpCollisionCheck(FSCanvas FC, int StartX, int StartY, int ID, int Type)
	{
		// An item already collected (flag 1) is skipped. A new pickup counts toward CoinsFound,
		// switches the item off, adds 100 points and starts the points popup at the item.
		if (FC.levelData.GetLevel().Flags[ID] == 1)return;
		if (!CollisionTest(StartX,StartY, FC.Positions.BallWidth, FC.Positions.BallHeight, FC.levelData.GetLevel().ObjX[ID], FC.levelData.GetLevel().ObjY[ID], FC.Positions.PowerupWidth, FC.Positions.PowerUpHeight)) 
			return;
		FC.levelData.CoinsFound++;
		TurnOffItem(FC, ID);
		FC.levelData.Score += 100;
		ResetPoints(FC,FC.levelData.GetLevel().ObjX[ID], FC.levelData.GetLevel().ObjY[ID], (byte)100);
	}
	
	public void CoinCollisionCheck(FSCanvas FC, int StartX, int StartY, int ID)
	{
		// Unlike power-ups, this adds no score here; the gem is written to the level only at
		// completion.
		if (FC.levelData.GetLevel().Flags[ID] == 1)
			return;
		
		if (!CollisionTest(StartX, StartY, FC.Positions.BallWidth, FC.Positions.BallHeight, FC.levelData.GetLevel().ObjX[ID], FC.levelData.GetLevel().ObjY[ID], FC.Positions.HiddenCoinW, FC.Positions.HiddenCoinH))
			return;
		FC.levelData.GetLevel().Flags[ID] = 1;
		bGemCollected = true;
	}
	
	void ResetPoints(FSCanvas FC, short X, short Y, byte Value)
	{
		// Restarting PointsTimer at 0 shows the popup anew at the given spot, even if one is
		// already showing.
		FC.draw.PointsTimer = 0;
		FC.draw.PointsX = X;
		FC.draw.PointsY = Y;
		FC.draw.PointsValue = Value;
	}
	
	void SunkABucket(FSCanvas FC, byte ID)
	{
		// GoalReached and Animation2Active start the wait that Logic counts down. Blue and yellow
		// buckets also flip all bricks of their colour, in every size.
		Ball.GoalReached = true;
		Animation2Active = true;
		BucketID = ID;
		if (FC.levelData.GetLevel().ObjectIDList[ID] == LevelData.BLUE_BUCKET)
		{
			ToggleBricks(FC, LevelData.BRICK_BLUE, LevelData.BRICK_BLUE_WIDE, LevelData.BRICK_BLUE_TALL);
			TurnOffBucket = true;
		}
		else if (FC.levelData.GetLevel().ObjectIDList[ID] == LevelData.YELLOW_BUCKET)
		{
			ToggleBricks(FC, LevelData.BRICK_YELLOW, LevelData.BRICK_YELLOW_WIDE, LevelData.BRICK_YELLOW_TALL);
			TurnOffBucket = true;
		}
	}
	
	void BucketCollisionCheck(FSCanvas FC, int StartX, int StartY, byte ID)
	{
		if (FC.levelData.GetLevel().Flags[ID] == 1) return;
		if (Ball.Time > 2)
		{
			int i = 0;
			int value = 0;
			
			// Samples the path at quarter steps from the previous to the current position, so a
			// ball that crossed a wall between frames is still caught. For example, PrevX 100 and
			// CurX 140 test 110, 120, 130 and 140. If no sample hits, value ends at -1 and nothing
			// happens.
			for (i = 1; i < 5; i++)
			{
				StartX = Ball.PrevX + (Ball.CurX - Ball.PrevX) * i / 4;
				StartY = Ball.PrevY + (Ball.CurY - Ball.PrevY) * i / 4;
				value = TargetHitCheck(FC, StartX, StartY, FC.levelData.GetLevel().ObjX[ID],FC.levelData.GetLevel().ObjY[ID]);				
				if (value != -1) break;
			}
			
			switch(value)
			{
				// Side and top hits place the ball one pixel outside the bucket face before
				// bouncing, so the next frame does not hit the same face again.
				case 0://left side
					StartX = FC.levelData.GetLevel().ObjX[ID] - FC.Positions.BallWidth - 1;
					BounceLeftSide(FC, StartX, StartY, Ball.VelocityX, Ball.VelocityY);
					break;
				case 1://right side
					StartX = FC.levelData.GetLevel().ObjX[ID] + FC.Positions.RealBucketWidth + 1;
					BounceRightSide(FC, StartX, StartY, Ball.VelocityX, Ball.VelocityY);
					break;
				case 2://top
				case 3:
					StartY = FC.levelData.GetLevel().ObjY[ID] - FC.Positions.BallHeight - 1;
					BounceUp(FC, StartX, StartY, Ball.VelocityX, Ball.VelocityY);
					break;					
				case 4:
					StartY = FC.levelData.GetLevel().ObjY[ID] + FC.Positions.RealBucketHeight + 1;
					BounceDown(FC, StartX, StartY, Ball.VelocityX, Ball.VelocityY);
					break;
				case 5: 
					SunkABucket(FC, ID);
					break;
			}
		}
	}
	
	void BounceUp(FSCanvas FC, int StartX, int StartY, int VelocityX, int VelocityY)
	{
		// Y velocity is forced upward with a magnitude of at least 400, then halved. For example,
		// 600 becomes -300 and 100 becomes -200. X velocity is kept.
		if (VelocityY > 0)						
		{
			VelocityY = -VelocityY;
		}

		if (VelocityY > -400)
		{
			VelocityY = -400;
		}
		
		Ball.Restart((short)StartX,(short)StartY,(short)VelocityX,(short)(VelocityY/2),Angle,(short)0);
	}
	
	void BounceDown(FSCanvas FC, int StartX, int StartY, int VelocityX, int VelocityY)
	{
		// Y velocity is forced downward and at least 400, then halved. For example, -100 becomes
		// 100, is raised to 400, and becomes 200.
		if (VelocityY < 0)						
		{
			VelocityY = -VelocityY;
		}
		
		if (VelocityY < 400)
		{
			VelocityY = 400;
		}
					    	
		Ball.Restart((short)StartX,(short)StartY,(short)VelocityX,(short)(VelocityY/2),Angle,(short)0);
	}
	
	void BounceLeftSide(FSCanvas FC, int StartX, int StartY, int VelocityX, int VelocityY)
	{
		// X velocity is forced to at most -400 and halved, and Y velocity is negated and halved.
		// For example, (100, 300) gives (-200, -150).
		if (VelocityX > 0)
		{
			VelocityX = -VelocityX;
		}
		
		if (VelocityX > -400)
		{
			VelocityX = -400;
		}
					    	
		Ball.Restart((short)StartX, (short)StartY, (short)(VelocityX/2), (short)(-VelocityY/2), Ball.Angle, (short)0);
	}
	
	private void BounceRightSide(FSCanvas FC, int StartX, int StartY, int VelocityX, int VelocityY)
	{
		// Mirror of BounceLeftSide: X velocity becomes at least 400 before halving, and Y velocity
		// is negated and halved.
		if (VelocityX < 0)						
		{
			VelocityX = -VelocityX;
		}
		
		if (VelocityX < 400)
		{
			VelocityX = 400;
		}
				    	
		Ball.Restart((short)StartX, (short)StartY, (short)(VelocityX/2), (short)(-VelocityY/2), Ball.Angle, (short)0);
	}
	
	void FlatTargetCollision(FSCanvas FC, int StartX, int StartY, int ID)
	{
		if (CollisionTest(Ball.CurX, Ball.CurY, FC.Positions.BallWidth, FC.Positions.BallHeight, FC.levelData.GetLevel().ObjX[ID] + FC.Positions.FlatX, FC.levelData.GetLevel().ObjY[ID] + FC.Positions.FlatY, FC.Positions.FlatColW, FC.Positions.FlatColH))
		{
			int VelocityX = Ball.VelocityX;
			int VelocityY = Ball.VelocityY;
			
			// Y velocity is made non-positive and cut to three quarters, for example 200 gives
			// -150. The ball is set to rest on the surface's top edge.
			if (VelocityY > 0)
			{
				VelocityY *= -1;
			}
			
			StartY = FC.levelData.GetLevel().ObjY[ID] + FC.Positions.FlatY - FC.Positions.BallHeight;
			Ball.Restart((short)StartX, (short)StartY, (short)VelocityX, (short)((VelocityY*3)/4), Ball.Angle, (short) 0);
		}
	}
	
	void YBTargetCollision(FSCanvas FC, int StartX, int StartY, int ID)
	{
		int i = 0;
		if (CollisionTest(Ball.CurX, Ball.CurY, FC.Positions.BallWidth, FC.Positions.BallHeight, FC.levelData.GetLevel().ObjX[ID] + FC.Positions.FlatX, FC.levelData.GetLevel().ObjY[ID] + FC.Positions.FlatY, FC.Positions.FlatColW, FC.Positions.FlatColH))
		{
			int VelocityX = Ball.VelocityX;
			int VelocityY = Ball.VelocityY;
			
			if (VelocityY > 0)
			{
				VelocityY = -VelocityY;
			}
			
			StartY = FC.levelData.GetLevel().ObjY[ID] + FC.Positions.FlatY - FC.Positions.BallHeight;
			Ball.Restart((short)StartX, (short)StartY, (short)VelocityX, (short)((VelocityY*3)/4), Ball.Angle, (short) 0);
			
			// A switch acts only while it is on. It flips every blue and yellow brick, leaving
			// white ones alone, then switches itself off until ResetSwitches turns it back on.
			if (FC.levelData.GetLevel().Flags[ID] == 0)
			{
				for (i = 0; i < FC.levelData.GetLevel().ObjectIDList.length; i++)
				{
					if ((FC.levelData.GetLevel().ObjectIDList[i] == LevelData.BRICK_BLUE) ||
							(FC.levelData.GetLevel().ObjectIDList[i] == LevelData.BRICK_YELLOW) ||
							(FC.levelData.GetLevel().ObjectIDList[i] == LevelData.BRICK_YELLOW_WIDE) ||
							(FC.levelData.GetLevel().ObjectIDList[i] == LevelData.BRICK_YELLOW_TALL) ||
							(FC.levelData.GetLevel().ObjectIDList[i] == LevelData.BRICK_BLUE_WIDE) ||
							(FC.levelData.GetLevel().ObjectIDList[i] == LevelData.BRICK_BLUE_TALL))
					{
						if (FC.levelData.GetLevel().Flags[i] == 0)
						{
							TurnOffItem(FC,i);
						}
						else
						{
							TurnOnItem(FC,i);
						}
					}
				}
				
				TurnOffItem(FC,ID);
			}
		}
	}//void YBTargetCollision
	
	void ToggleBricks(FSCanvas FC, int BrickID, int BrickID2, int BrickID3)
	{
		for (int i = 0; i < FC.levelData.GetLevel().ObjectIDList.length; i++)
		{
			// Flips the on/off flag of every object whose id matches any of the three given ids.
			if ((FC.levelData.GetLevel().ObjectIDList[i] == BrickID) || (FC.levelData.GetLevel().ObjectIDList[i] == BrickID2) || (FC.levelData.GetLevel().ObjectIDList[i] == BrickID3))
			{
				if(FC.levelData.GetLevel().Flags[i] == 0)
				{
					TurnOffItem(FC,i);
				}
				else
				{
					TurnOnItem(FC,i);
				}
			}
		}
	}
	
	void ColorToggleTargetCollision(FSCanvas FC, int StartX, int StartY, int ID, int BrickID, int BrickID2, int BrickID3)
	{
		if (CollisionTest(Ball.CurX, Ball.CurY, FC.Positions.BallWidth, FC.Positions.BallHeight, FC.levelData.GetLevel().ObjX[ID] + FC.Positions.FlatX, FC.levelData.GetLevel().ObjY[ID] + FC.Positions.FlatY, FC.Positions.FlatColW, FC.Positions.FlatColH))
		{
			int VelocityX = Ball.VelocityX;
			int VelocityY = Ball.VelocityY;
			
			if (VelocityY > 0)
			{
				VelocityY = -VelocityY;
			}
			
			// Unlike the flat target, the ball is not moved onto the surface; it restarts from the
			// caller's position.
			Ball.Restart((short)StartX, (short)StartY, (short)VelocityX, (short)((VelocityY*3)/4), Ball.Angle, (short) 0);
			
			if (FC.levelData.GetLevel().Flags[ID] == 0)
			{
				ToggleBricks(FC,BrickID,BrickID2,BrickID3);
				TurnOffItem(FC,ID);
			}
		}
	}
	
	void BrickTargetCollision(FSCanvas FC, short StartX, short StartY, short ID, byte[] X, byte[] Y, byte[] W, byte[] H, byte width, byte height, boolean breakable)
	{
		short i = 0;
		int Region = 0;
		if (FC.levelData.GetLevel().Flags[ID] == 0)
		{		
			// Samples six points from the previous to the current position. For example, PrevY 0
			// and CurY 60 test 10, 20, …, 60. Region 1 is the left side, 2 the right, 3 the top
			// and 4 the bottom. Region 0 means no bounce, but a breakable brick still breaks.
			for (i = 1; i < 7; i++)
			{
				StartX = (short)(Ball.PrevX + (Ball.CurX - Ball.PrevX) * i / 6);
				StartY = (short)(Ball.PrevY + (Ball.CurY - Ball.PrevY) * i / 6);
				if (CollisionTest(StartX, StartY, FC.Positions.BallWidth, FC.Positions.BallHeight, FC.levelData.GetLevel().ObjX[ID], FC.levelData.GetLevel().ObjY[ID], width, height))
				{
					Region = BrickRegionHit(FC, FC.levelData.GetLevel().ObjX[ID], FC.levelData.GetLevel().ObjY[ID], StartX, StartY, X, Y, W, H);
					switch(Region)
					{
						case 1://left side
							StartX = (short)(FC.levelData.GetLevel().ObjX[ID] - FC.Positions.BallWidth - 1);
							BounceLeftSide(FC, StartX, StartY, Ball.VelocityX, Ball.VelocityY);
						break;
						case 2://right side
							StartX = (short)(FC.levelData.GetLevel().ObjX[ID] + width + 1);
							BounceRightSide(FC, StartX, StartY, Ball.VelocityX, Ball.VelocityY);
						break;
						case 3://top
							StartY = (short)(FC.levelData.GetLevel().ObjY[ID] - FC.Positions.BallHeight - 1);	
							BounceUp(FC, StartX, StartY, Ball.VelocityX, Ball.VelocityY);
						break;					
						case 4:
							StartY = (short)(FC.levelData.GetLevel().ObjY[ID] + height + 1);
							BounceDown(FC, StartX, StartY, Ball.VelocityX, Ball.VelocityY);
						break;
					}
					// Breakable red bricks are switched off with smoke at their centre after the
					// bounce.
					if (breakable)
					{
						StartSmoking(FC, FC.levelData.GetLevel().ObjX[ID] + (width >> 1), FC.levelData.GetLevel().ObjY[ID] + (height>>1));
						TurnOffItem(FC,ID);
					}
				}
			}
		}
	}//void BrickTargetCollision
	
	int BrickRegionHit(FSCanvas FC, short ObjX, short ObjY, short StartX, short StartY, byte[] RegionX, byte[] RegionY, byte[] RegionW, byte[] RegionH)
	{
		int Region = 0;
		// Returns the 1-based index of the first region rectangle hit, or 0 if none.
		for (int i = 0; i < RegionX.length; i++)
		{
			if (CollisionTest(StartX, StartY, FC.Positions.BallWidth, FC.Positions.BallHeight, RegionX[i] + ObjX, RegionY[i] + ObjY, RegionW[i], RegionH[i]))
			{
				Region = i + 1;
				break;
			}
		}
		return Region;
	}
	
	void Check45TargetCollision(FSCanvas FC, int StartX, int StartY, int ID)
	{		
		if (AngleTarget1HitTest(FC, Ball.CurX, Ball.CurY, FC.levelData.GetLevel().ObjX[ID], FC.levelData.GetLevel().ObjY[ID]))
		{
			int VelocityX = Ball.VelocityX;
			int VelocityY = Ball.VelocityY;
			
			// X velocity is forced negative with a magnitude of at least 2, and Y velocity is
			// halved. For example, 1 becomes -2 and -50 stays -50.
			if (VelocityX < 0)
			{
				VelocityX = -VelocityX;
			}
			
			if (VelocityX < 2)
			{
				VelocityX = 2;
			}
			
			Ball.Restart((short)StartX,(short)StartY,(short)-VelocityX,(short)(VelocityY/2),Ball.Angle,(short) 0);
		}
	}
	
	void ResetSwitches(FSCanvas FC)
	{		
		// Turns every switch object back on.
		for (int i = 0; i < FC.levelData.GetLevel().ObjectIDList.length; i++)
		{
			if (FC.levelData.GetLevel().ObjectIDList[i] == LevelData.YBSWITCH)
				TurnOnItem(FC,i);
		}
	}
	
	void CycleBrick(FSCanvas FC)
	{
		final int numMax = 8;
		
		// Advances the level's CycleID with wraparound, turns every cycled item on, then turns off
		// eight consecutive entries from CycleID, wrapping. With 10 entries and CycleID 7, entries
		// 7, 8, 9, 0, 1, 2, 3 and 4 go off. CycleArray must not be empty.
		if (FC.levelData.GetLevel().CycleID < FC.levelData.GetLevel().CycleArray.length - 1)
		{
			FC.levelData.GetLevel().CycleID++;
		}
		else
		{
			FC.levelData.GetLevel().CycleID = 0;
		}
		
		int i = 0;
		for (i = 0; i < FC.levelData.GetLevel().CycleArray.length; i++)
		{
			TurnOnItem(FC,FC.levelData.GetLevel().CycleArray[i]);
		}
				
		int numOff = 0;
		int placeInLine = FC.levelData.GetLevel().CycleID;
		while(true)
		{
			TurnOffItem(FC, FC.levelData.GetLevel().CycleArray[placeInLine]);
			numOff++;
			if(numMax == numOff)
			{
				break;
			}
			if (placeInLine < FC.levelData.GetLevel().CycleArray.length - 1)
            {
                placeInLine++;
            }
			else
            {
                placeInLine = 0;
            }
		}
	}
	
	
	void TurnOffItem(FSCanvas FC, int ID)
	{
		// Flag 1 makes collision handlers skip the object where they check it; TurnOnItem restores
		// 0.
		FC.levelData.GetLevel().Flags[ID] = 1;
	}
	
	void TurnOnItem(FSCanvas FC, int ID)
	{
		FC.levelData.GetLevel().Flags[ID] = 0;
	}
	
	public void StartSmoking(FSCanvas FC, int CenterX, int CenterY)
	{
		// Finds the slot with the least time left. Ties keep the earlier slot, and if every slot
		// is full, slot 0 is reused. For example, times {3,1,0,2,0} pick slot 2. The puff is
		// centred by subtracting half the smoke size.
		int SmokeMin = SmokeFrames;
		int SmokePos = 0;
		for (int i = 0; i < 5; i++)
		{
			if (SmokeTime[i] < SmokeMin)
			{
				SmokeMin = SmokeTime[i];
				SmokePos = i;
			}
		}
		
		SmokeTime[SmokePos] = SmokeFrames;
		SmokeCurFrame[SmokePos] = 0;
		SmokeX[SmokePos] = (short)(CenterX - FC.Positions.SmokeWidth / 2);
		SmokeY[SmokePos] = (short)(CenterY - FC.Positions.SmokeHeight / 2);
	}
}
