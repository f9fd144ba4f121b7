package wb.games;

import com.nokia.mid.ui.FullCanvas;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

import wb.games.nokias40.ASSound;

/**
 * Owns the game loop, state machine (GameState 0-10), key routing and music. State 10 shows a
 * loading bar before running a queued action.
 */
public class FSCanvas extends FullCanvas implements Runnable {

    Thread CanvasThread;
    Random rand;

    /**
     * Static so getMIDlet can reach it without a canvas reference.
     */
    private static MIDlet midlet;


    public static MIDlet getMIDlet() {
        return midlet;
    }
    GameText Text;
    GamePositions Positions;
    Menu menu;
    Loading ImageData;
    LevelData levelData;

    int GameState = 0;

    static int OffsetX = 0;
    static int OffsetY = 0;
    Draw draw;
    Gameplay GP;
    long lastElapsed = 0;
    boolean GameOver = false;
    boolean Paused = false;
    boolean SHOWBOUNDINGBOXES = false;


    byte PgCur = 0;
    byte PgLinCur = 0;
    boolean PgLinEnd = false;

    ASSound BK_music;
    boolean ISRaining = false;
    public byte musicInd;
    boolean bKeyPressed = false;
    byte doWhatOnLoad = 0;
    byte loadTick = 0;//Using this for loading stuff to internal image
    byte loadMaxTick = 2;//Using this for loading stuff to internal image
    byte gotoStateAfterLoad = 0;
    boolean bLoadingDone = false;//Using to hold (OK) screen for load.....
    boolean bFakeSoftkeyLabel = true;
    boolean bPlayTheMusic = false;
    /**
    ,_,   Constructor - do stuff here
    (0,0)  - Create the text, menu, image, music, level, drawing, gameplay and positioning objects
    /) ))
     */
    public FSCanvas(MIDlet midlet) {
        FSCanvas.midlet = midlet;
        isDoubleBuffered();
        Text = new GameText();
        
        // --------------------------------------------
        // Initialise the menu data
        // --------------------------------------------
        menu = new Menu(this);

        ImageData = new Loading();

        // The music is optional: a null BK_music turns every Music* method into a no-op.
        BK_music = new ASSound("/Song1.ota");
        if (BK_music.isValid() == false) {
            BK_music = null;
            System.out.println("Unable to load music");
        }

        //Initialise Level Information
        levelData = new LevelData(this);
        draw = new Draw();
        GP = new Gameplay();
        
        menu.ReferenceCanvas(this);
        //Random number generator
        rand = new Random(System.currentTimeMillis());

        //Setup the code for the positioning
        Positions = new GamePositions(this);
    }

    /**
    (@,@)  - The Loop the game will run on, checking for input and updating the moving objects. The thread is started when the canvas is shown.
    ( 0 )
     */
    public void run() {
        // Target frame time of 66 ms, about 15 ticks per second.
        int loopDelay = 66;
        // The loop ends when paused or when showNotify has put a newer thread in CanvasThread, so
        // only one loop keeps ticking.
        while (Paused == false && CanvasThread == Thread.currentThread()) {
            long loopStartTime = System.currentTimeMillis();
            //Game
            tick(); // <- update game world

            //Calculate how long it took to process the game and draw and
            //use it to work out how long to sleep
            long loopEndTime = System.currentTimeMillis();
            int loopTime = (int) (loopEndTime - loopStartTime);
            // A tick that took 66 ms or more gets no sleep, and the next tick starts straight
            // away.
            if (loopTime < loopDelay) { // Wait until the time step has elapsed
                try {
                    Thread.sleep(loopDelay - loopTime);
                } catch (Exception e) {
                    // An interrupted sleep ends this loop. Only showNotify starts another one.
                    return;
                }
            }

            // Temp Machine independant code
            lastElapsed = System.currentTimeMillis() - loopStartTime;
        }
    }
    private String softkeyLeft;
    private String softkeyRight;

    void setSoftKeyLabel(String left, String right) {
        softkeyLeft = left;
        softkeyRight = right;
    }

    void drawSoftKeyLabels(Graphics g) {
        if (bFakeSoftkeyLabel == false) {
            return;
        }
        // Drawn at minus the offsets so the bar sits on the real bottom edge of the screen.
        g.setClip(-OffsetX, -OffsetY, getWidth(), getHeight());
        g.setColor(0x00000000);

        g.fillRect(-OffsetX, getHeight() - menu.BOLD.GetHeight() - OffsetY, getWidth(), menu.BOLD.GetHeight());
        if (softkeyLeft != "") {
            draw.DrawATextString(g, menu.BOLD, 0x00ffffff, softkeyLeft, (short) (-OffsetX), (short) (getHeight() - menu.BOLD.GetHeight() - OffsetY));
        }
        if (softkeyRight != "") {
            draw.DrawATextString(g, menu.BOLD_RIGHT, 0x00ffffff, softkeyRight, (short) (-OffsetX + getWidth()), (short) (getHeight() - menu.BOLD.GetHeight() - OffsetY));
        }
    }

    /**
     * Enters the loading state. With loadMaxTick 2, ticks one and two only count up, tick three
     * runs the action, and tick four switches to toWhatState.
     */
    void timeToLoadSomething(byte toWhatState, byte how) {
        gotoStateAfterLoad = toWhatState;
        doWhatOnLoad = how;
        loadTick = 0;
        GameState = 10;
    }

    final void timeToLoadSomething(byte how) {
        timeToLoadSomething((byte) GameState, how);
    }

    /**
    (@..@)  - Called every loop from run(): handles quitting, pending loads, repainting and restarting the music.
    ( \__/)
     */
    void tick() {
        if (GameOver) {
            levelData.SaveData(this);
            midlet.notifyDestroyed();
            return;
        }

        // The switch happens one tick after the action, so the tick that ran the action still
        // repaints the loading screen.
        if (bLoadingDone) {
            GameState = gotoStateAfterLoad;// <- You can set the game state
            bLoadingDone = false;//you need this on the next tick after using the game state variable
            return;
        }
        if (GameState == 10)//Loading state: lengthy operations are done here
        {
            // The action runs only after the loading box has been painted on the earlier ticks.
            if (loadTick >= loadMaxTick)//do at last possible tick
            {
                bLoadingDone = true;
                switch (doWhatOnLoad) {
                    case 0:
                        Text.ChangeLanguage(levelData.language - 1);
                        setSoftKeyLabel(Text.Select, Text.Back);
                        break;
                    case 1:
                        GP.inputHappened = true;
                        GP.NextLevel(this);
                        // NextLevel may have picked an end-of-game page; that state wins over the
                        // stored destination.
                        if (GameState != 10) {
                            gotoStateAfterLoad = (byte) GameState;//stay on the end pages that NextLevel chose
                        }
                        break;
                    case 2:
                        // A level of MAX_LEVEL-1 or higher is reset to 0 before LevelUp runs.
                        levelData.LevelNum = (byte) (levelData.ContinueLevelData - 2);
                        if (levelData.LevelNum >= LevelData.MAX_LEVEL - 1) {
                            levelData.LevelNum = 0;
                        }
                        levelData.LevelUp(this, ImageData);
                        GP.Animation2Active = false;
                        setSoftKeyLabel(Text.Pause, "");
                        break;
                    case 3:
                        levelData.NewGame(this, ImageData);
                        GP.Animation2Active = false;
                        setSoftKeyLabel(Text.Pause, "");
                        break;
                }
            } else {
                loadTick++;                
            }
        }
        repaint();
        //Restart the music that was playing when the game was paused
        if (bPlayTheMusic)
        {
            // Set by pause when music was playing, so it restarts on the first tick after
            // resuming.
            MusicPlay();
            bPlayTheMusic = false;
        }
    }

    /**
    (#,#)  - Handles drawing of the screen depending on the GameState, but only if the game isn't over and it's not paused
    ( | )
     */
    protected void paint(Graphics g) {

        // Paint is skipped while paused or quitting; tick stops drawing too once the loop ends.
        if (GameOver || Paused) {
            return;
        }
        switch (GameState) {
            case 0: //STATE: Drawing the introduction (special menu class)
                ProcessIntro(g);
                break;

            case 1: //STATE: Drawing the menu
                menu.Menu.MenuLoop(g);
                break;

            case 2: //STATE: Drawing the Gameplay screen (if not paused)// (@,@) <- handles all drawing, animation and physics
                GP.Draw(this, g);
                break;

            case 3: //STATE: Display text from Instructions variable in Gametext-- DISPLAYS THE INSTRUCTIONS ON HOW TO PLAY
                draw.DrawPagesGraphics(this, g, Text.MenuText[Text.MenuIndTxt[0][2]], Text.Instructions);
                break;

            case 4:
                draw.Credits(this, g);
                break;

            case 5: //Display Text For End Game
                draw.DrawPagesGraphics(this, g, Text.EndGameTitle, Text.EndGame);
                break;

            case 6: //Semi End Game Screen - No Bonus Points
                draw.DrawPagesGraphics(this, g, Text.EndGameTitle, Text.SemiEndGame);
                break;

            case 7: //Semi End Game Screen - Display Bonus Points Screen
                draw.DrawPagesGraphics(this, g, Text.EndGameTitle, Text.SemiEndGameBonus);
                break;

            case 8:
            case 9:
                //Draw Confirmation for New Game or Quit
                draw.DrawConfirm(this, g);
                if (GameState == 9) {
                    draw.DrawATextBox(g, menu.BOLD_CENTERED, 0x00ffffff, Text.NewGameConfirmInfo, (short) 0, (short) menu.BOLD_CENTERED.GetHeight(), GamePositions.CurrentWidth, GamePositions.CurrentHeight, (short) 0);
                }
                break;
            case 10://Loading..:
            {
                // The box is twice the font height, and text is centred in it: with height 208 and
                // font 12, the box starts at 184 and the text sits at 196.
                int loadBoxH = menu.BOLD_CENTERED.GetHeight() << 1;
                g.setColor(0x000000);
                g.fillRect(0, getHeight() - loadBoxH, getWidth(), loadBoxH);
                draw.DrawATextString(g, menu.BOLD_CENTERED, 0x00ffffff, Text.LevelComplete[5], (short) (getWidth() >> 1), (short) (getHeight() - loadBoxH + (loadBoxH >> 1)));
            }
        }

        // The intro (0) and loading (10) screens have no soft key bar.
        if (GameState > 0 && GameState != 10) {
            drawSoftKeyLabels(g);
        }
    }
    /**
    ((#,#))  - Display the introduction to the game
       V
     */

    void ProcessIntro(Graphics g) {  //Play the intro while the images load
        // Each paint moves the intro on by at most one stage: preload, menu images, game images
        // with progress, logo, then menu.
        if (!ImageData.PreLoading()) {
            draw.Trademark(this, g);
        } else if (!ImageData.LoadMenuImages(this)) {
            draw.Trademark(this, g);

        } else if (!ImageData.LoadGameImages(this)) {
            draw.Loading(g, ImageData.LoadingPercent, this);
        }
        else if (ImageData.GameLogoFinished == false) {
            draw.GameLogo(this, g);
        } else {
            GameState = 1;
            setSoftKeyLabel(Text.Select, "");
        }//once intro is finished, set state to 1 (menu)
    }

    /*
     * Key presses are only handled during gameplay; everything else reacts on release
     */
    protected void keyPressed(int keyCode) {
        if (GameOver || Paused) {
            return;
        }
        switch (GameState) {

            case 2://GP
                GP.ProcessInput(this, keyCode);//GP needs to act on press and on release
                break;
        }
    }

    protected void keyReleased(int keyCode) {
        // When set, the next release is swallowed once and only clears the flag.
        if (bKeyPressed) {
            bKeyPressed = false;
             return;
        }

        if (GameOver || Paused) {
            return;
        }

        switch (GameState)//if we're in the main menu, pass the input to the menu, etc
        {
            case 0:

                if (draw.IntroTimer > 0) {
                    ImageData.GameLogoFinished = true;
                }
                break;

            case 1://Menu
                menu.Menu.ProcessImput(keyCode, true);
                break;


            case 2:
                GP.ProcessRelease(this, keyCode);
                break;

            case 3: //STATE: Instructions
                menu.PagesInput(this, keyCode, Text.Instructions.length, 1, 1);
                break;

            case 4:
                // -7 is FullCanvas's right soft key, the only key that leaves the credits.
                if (keyCode != -7) {
                    return;
                }
                GameState = 1;
                setSoftKeyLabel(Text.Select, "");
                break;

            case 5: //End Game Screen
                menu.PagesInput(this, keyCode, Text.EndGame.length, -1, 1);
                break;

            case 6: //Semi End Game Screen - No Bonus Points
                menu.PagesInput(this, keyCode, Text.SemiEndGame.length, -1, 1);
                break;

            case 7: //Semi End Game Screen - Bonus Points
                menu.PagesInput(this, keyCode, Text.SemiEndGameBonus.length, -1, 2);
                break;

            case 8:
                if (keyCode == -7) {
                    // The quit happens on the next tick, which saves data before destroying the
                    // MIDlet.
                    GameOver = true;
                } else if (keyCode == -6) {
                    setSoftKeyLabel(Text.Select, "");
                    GameState = 1;
                }
                break;//Confirm quit
            case 9:
                if (keyCode == -7) {//yes New game
                    // Loads a new game (action 3), then lands in gameplay (state 2).
                    timeToLoadSomething((byte) 2, (byte) 3);//do load new game

                } else if (keyCode == -6) {//no New game
                    setSoftKeyLabel(Text.Select, Text.Back);
                    GameState = 1;

                }
                break;//Confirm NEw game
        }
    }

    public void MusicPlay() {
        if (!MusicIsPlaying() && BK_music != null) {
            BK_music.StartMusic();
            levelData.bSongPlaying = true;
           
        }
    }

    public void MusicStop() {
        // Driven by levelData.bSongPlaying, not by the player, so that flag must track every start
        // and stop.
        if (MusicIsPlaying()) {
            if (BK_music != null) {
                BK_music.StopMusic();
                levelData.bSongPlaying = false;
            }
        }
    }

    public final boolean MusicIsPlaying() {
        return levelData.bSongPlaying;
    }

    public void MusicSetVolume(int vol) {
        if (BK_music != null) {
            BK_music.SetVolume(vol);
        }
    }

    public void showNotify() {
        // Paused must be cleared before the thread starts, or its loop would exit at once.
        this.resume();
        CanvasThread = new Thread(this);
        CanvasThread.start();
    }

    public void hideNotify() {
        this.pause();
    }

    void pause() {
        // This also ends the run loop; the music's state is remembered so tick can restart it.
        Paused = true;
        if (MusicIsPlaying()) {
            bPlayTheMusic = true;
            
        }
        MusicStop();
    }

    void resume() {
        Paused = false;
    }
}
