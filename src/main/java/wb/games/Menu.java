/*
 * Acts as the MMenuListener for a MenuSystem and turns menu key events into actions on the canvas.
 * On a key callback, the MenuSystem's current menu index is mapped through FC.Text.MenuIDs to a
 * MENU_* constant. The selected position is mapped through MenuIndTxt to a MENU_ITM_* constant.
 * The handler then switches menus, sets FC.GameState, starts loading, or toggles music, volume and
 * the backlight. DrawButton lays out and labels each item, and PagesInput pages through multi-page
 * text screens. The constructor does not store its canvas, so ReferenceCanvas must run before any
 * callback, because each callback uses the FC field.
 */
package wb.games;

import com.nokia.mid.ui.DeviceControl;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import wb.games.as.ASFont;
import wb.games.as.MMenuListener;
import wb.games.as.MenuSystem;

public class Menu implements MMenuListener {

    /**
     * Item IDs as stored in FC.Text.MenuIndTxt, also used as indexes into FC.Text.MenuText. No
     * constant has the value 9. DrawButton reads MenuText[9] as the alternate label for MUSIC and
     * MenuText[21] as the alternate for BACKLIGHT.
     */
    public static final byte MENU_ITM_PLAY = 0, MENU_ITM_OPTIONS = 1, MENU_ITM_HELP = 2,
            MENU_ITM_ABOUT = 3, MENU_ITM_EXIT = 4, MENU_ITM_CONTINUE = 5, MENU_ITM_NEW_GAME = 6,
            MENU_ITM_BACK = 7, MENU_ITM_MUSIC = 8, MENU_ITM_VOLUME_PLUS = 10,
            MENU_ITM_VOLUME_MINUS = 11, MENU_ITM_RESUME = 12, MENU_ITM_MAIN = 13, MENU_ITM_LANGUAGE = 14,
            MENU_ITM_ENGLISH = 15, MENU_ITM_FRENCH = 16, MENU_ITM_ITALIAN = 17, MENU_ITM_DUTCH = 18,
            MENU_ITM_SPANISH = 19, MENU_ITM_BACKLIGHT = 20;
    /**
     * Logical menu IDs, compared against FC.Text.MenuIDs[CurrentMenuID]. The result of
     * getMenuIDInd is stored as Menu.CurrentMenuID, so it has to be a valid index into MenuIDs.
     */
    public static final byte MENU_MAIN = 0, MENU_CONTINUE = 1, MENU_NEWGAME = 2,
            MENU_OPTIONS = 3, MENU_PAUSE = 4, MENU_OPTIONS_INGAME = 5, 
            MENU_LANGUAGE = 6;
    /**
     * DrawButton changes BOLD_CENTERED's color, position and text on every call, so the values it
     * holds are whatever the last button drawn set.
     */
    ASFont PLAIN, BOLD, PLAIN_CENTERED, BOLD_CENTERED, BOLD_CENTERED_MED, BOLD_RIGHT;
    byte Menus[];
    MenuSystem Menu;
    public int selector = 0;
    FSCanvas FC;
    /**
     * Volume in steps of 5, starting at 15. VolumeInc and VolumeDec keep it within 0 to 100, so it
     * runs 15, 20, … 100 going up and 10, 5, 0 going down.
     */
    int SoundVolume = 15;

    /**
     * The FC argument is used only here, for screen width and menu text. The FC field stays null
     * until ReferenceCanvas is called.
     */
    public Menu(FSCanvas FC) {
        PLAIN = new ASFont("", 0, 0, 0xffffff);
        BOLD = new ASFont("", 0, 0, 0xffffff, Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));
        PLAIN_CENTERED = new ASFont("", FC.getWidth() / 2, 0, 0xffffff, Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL), Graphics.HCENTER | Graphics.TOP);
        BOLD_CENTERED = new ASFont("", FC.getWidth() / 2, 0, 0xffffff, Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL), Graphics.HCENTER | Graphics.TOP);
        BOLD_CENTERED_MED = new ASFont("", FC.getWidth() / 2, 0, 0xffffff, Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM), Graphics.HCENTER | Graphics.TOP);
        BOLD_RIGHT = new ASFont("", FC.getWidth() / 2, 0, 0xffffff, Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL), Graphics.RIGHT | Graphics.TOP);
        // One entry per menu, holding that menu's item count: the length of its row in MenuIndTxt.
        // For example, a row of five item IDs gives 5, narrowed to a byte.
        Menus = new byte[FC.Text.MenuIndTxt.length];
        for (int i = 0; i < FC.Text.MenuIndTxt.length; i++) {
            Menus[i] = (byte) (FC.Text.MenuIndTxt[i].length);
        }
        Menu = new MenuSystem(this, Menus);
    }

    public void ReferenceCanvas(FSCanvas fc) {
        FC = fc;
    }

    /**
     * Back navigation. The options, new-game and continue menus return to main, in-game options
     * returns to pause, and language returns to options. Any other menu, including main and pause,
     * ignores the key.
     */
    @Override
    public void PreviousMenuPressed(int CurrentMenuID) {
        switch (FC.Text.MenuIDs[CurrentMenuID]) {
            case MENU_OPTIONS:
            case MENU_NEWGAME:
            case MENU_CONTINUE: {
                Menu.SelectorPosition = 0;
                FC.setSoftKeyLabel(FC.Text.Select, "");
                Menu.CurrentMenuID = FC.Text.getMenuIDInd(MENU_MAIN);
            }
            break;

            case MENU_OPTIONS_INGAME: {
                FC.setSoftKeyLabel(FC.Text.Select, "");
                Menu.SelectorPosition = 0;
                Menu.CurrentMenuID = FC.Text.getMenuIDInd(MENU_PAUSE);
            }
            break;

            // Soft-key labels are left unchanged here, matching the move from options into this
            // menu, which doesn't change them either.
            case MENU_LANGUAGE: {
                Menu.SelectorPosition = 0;
                Menu.CurrentMenuID = FC.Text.getMenuIDInd(MENU_OPTIONS);
            }
            break;
        }
    }
    
    /**
     * Reads the live playback state each time. This is the same check DrawButton uses to choose
     * which music label to show.
     */
    private void ToggleMusic( ) {
        if( FC.MusicIsPlaying() )
            FC.MusicStop();
        else
            FC.MusicPlay();
    }
    
    private void VolumeInc( ) {
        // Stops once 100 is reached: from 95 one press gives 100 and the next press does nothing.
        // The player's volume is set only when the value changes.
        if( SoundVolume < 100 )
        {
            SoundVolume += 5;
            FC.MusicSetVolume( SoundVolume );
        }
    }
    
    private void VolumeDec( ) {
        if( SoundVolume > 0 )
        {
            SoundVolume -= 5;
            FC.MusicSetVolume( SoundVolume );
        }
    }
    
    /**
     * The flag is kept in levelData, where DrawButton also reads it to pick the label.
     * setLights(0, 100) turns light 0 fully on and setLights(0, 0) turns it off.
     */
    private void LightToggle( ) {
        FC.levelData.bBacklightOn = !FC.levelData.bBacklightOn;
        if( FC.levelData.bBacklightOn )
            DeviceControl.setLights(0, 100);
        else
            DeviceControl.setLights(0, 0);
    }

    /**
     * Select handler. It dispatches first on the logical menu, then on the item ID found at
     * SelectorPosition, so reordering a MenuIndTxt row does not change these branches. The
     * language menu is the exception: it acts on the raw position.
     */
    @Override
    public void NextMenuPressed(int CurrentMenuID, int SelectorPosition) {
        switch (FC.Text.MenuIDs[CurrentMenuID]) {
            case MENU_MAIN: {
                // The cursor is reset before any branch, so whichever submenu opens from main
                // starts at its first item.
                Menu.SelectorPosition = 0;
                switch (FC.Text.MenuIndTxt[CurrentMenuID][SelectorPosition]) {
                    case MENU_ITM_PLAY: {
                        FC.setSoftKeyLabel(FC.Text.Select, FC.Text.Back);
                        // A positive ContinueLevelData opens the continue menu; zero or a negative
                        // value opens the new-game menu instead.
                        if (FC.levelData.ContinueLevelData > 0) {
                            Menu.CurrentMenuID = FC.Text.getMenuIDInd(MENU_CONTINUE);
                        } else {
                            Menu.CurrentMenuID = FC.Text.getMenuIDInd(MENU_NEWGAME);
                        }

                        // Guarded because Ball can be null.
                        if (FC.GP.Ball != null) {
                            FC.GP.Ball.stop();
                        }
                    }
                    break;

                    case MENU_ITM_OPTIONS: {
                        FC.setSoftKeyLabel(FC.Text.Select, FC.Text.Back);
                        Menu.CurrentMenuID = FC.Text.getMenuIDInd(MENU_OPTIONS);
                    }
                    break;

                    case MENU_ITM_HELP: {
                        FC.setSoftKeyLabel(FC.Text.Next, FC.Text.Back);
                        // Switches the canvas to state 3 and resets the block and page counters,
                        // so the help text starts from its first page.
                        FC.GameState = 3;
                        FC.draw.BlockPosition = 0;
                        FC.PgCur = 0;
                    }
                    break;

                    case MENU_ITM_ABOUT: {
                        FC.setSoftKeyLabel("", FC.Text.Back);
                        FC.GameState = 4;
                        FC.draw.CreditPos = 0;
                        FC.draw.CreditInd = 0;
                    }
                    break;

                    case MENU_ITM_EXIT: {
                        // Only switches to state 8 with No/Yes soft keys; leaving the application
                        // is not done by this selection.
                        FC.setSoftKeyLabel(FC.Text.No, FC.Text.Yes);
                        FC.GameState = 8;
                    }
                    break;
                }
            }
            break;

            case MENU_CONTINUE: {
                switch (FC.Text.MenuIndTxt[CurrentMenuID][SelectorPosition]) {
                    case MENU_ITM_CONTINUE: {
                        if (FC.levelData.ContinueLevelData >= 0) {
                            // Continue passes (2, 2) to timeToLoadSomething, while a new game from
                            // the new-game menu passes (2, 3).
                            FC.timeToLoadSomething((byte) 2, (byte) 2);
                        }
                    }
                    break;

                    // When a saved game exists, starting a new one goes through state 9 with
                    // No/Yes soft keys rather than loading straight away.
                    case MENU_ITM_NEW_GAME: {
                        FC.setSoftKeyLabel(FC.Text.No, FC.Text.Yes);
                        FC.GameState = 9;
                    }
                    break;

                    case MENU_ITM_BACK: {
                        FC.setSoftKeyLabel(FC.Text.Select, "");
                        Menu.SelectorPosition = 0;
                        Menu.CurrentMenuID = FC.Text.getMenuIDInd(MENU_MAIN);
                    }
                    break;
                }
            }
            break;

            case MENU_NEWGAME: {
                switch (FC.Text.MenuIndTxt[CurrentMenuID][SelectorPosition]) {
                    case MENU_ITM_NEW_GAME: {
                        FC.timeToLoadSomething((byte) 2, (byte) 3);
                    }
                    break;

                    case MENU_ITM_BACK: {
                        FC.setSoftKeyLabel(FC.Text.Select, "");
                        Menu.SelectorPosition = 0;
                        Menu.CurrentMenuID = FC.Text.getMenuIDInd(MENU_MAIN);
                    }
                    break;
                }
            }
            break;

            case MENU_OPTIONS: {
                switch (FC.Text.MenuIndTxt[CurrentMenuID][SelectorPosition]) {
                    case MENU_ITM_BACK: {
                        FC.setSoftKeyLabel(FC.Text.Select, "");
                        Menu.SelectorPosition = 0;
                        Menu.CurrentMenuID = FC.Text.getMenuIDInd(MENU_MAIN);
                    }
                    break;
                    
                    case MENU_ITM_LANGUAGE: {
                        Menu.SelectorPosition = 0;
                        Menu.CurrentMenuID = FC.Text.getMenuIDInd(MENU_LANGUAGE);                
                    }
                    break;
                    
                    case MENU_ITM_MUSIC: {
                        ToggleMusic();
                    }
                    break;
                    
                    case MENU_ITM_VOLUME_PLUS: {
                        VolumeInc();
                    }
                    break;
                    
                    case MENU_ITM_VOLUME_MINUS: {
                        VolumeDec();
                    }
                    break;
                    
                    case MENU_ITM_BACKLIGHT: {
                        LightToggle();
                    }
                    break;
                }
            }
            break;

            case MENU_PAUSE: {
                switch (FC.Text.MenuIndTxt[CurrentMenuID][SelectorPosition]) {
                    case MENU_ITM_RESUME: {
                        FC.setSoftKeyLabel(FC.Text.Pause, "");
                        // Returns to state 2 with the Pause soft key, the same label PagesInput
                        // sets when it enters state 2.
                        FC.GameState = 2;
                        FC.GP.Animation2Active = false;
                    }
                    break;

                    case MENU_ITM_OPTIONS: {
                        FC.setSoftKeyLabel(FC.Text.Select, FC.Text.Back);
                        Menu.SelectorPosition = 0;
                        Menu.CurrentMenuID =
                                FC.Text.getMenuIDInd(MENU_OPTIONS_INGAME);
                    }
                    break;

                    case MENU_ITM_MAIN: {
                        FC.setSoftKeyLabel(FC.Text.Select, "");
                        Menu.SelectorPosition = 0;
                        Menu.CurrentMenuID = FC.Text.getMenuIDInd(MENU_MAIN);
                        // Before returning to main, Score and CoinsFound are set back to the
                        // values held in prevScore and prevCoinsFound.
                        FC.levelData.Score = FC.levelData.prevScore;
                        FC.levelData.CoinsFound = FC.levelData.prevCoinsFound;
                    }
                    break;
                }
            }
            break;
            
            case MENU_OPTIONS_INGAME: {
                switch (FC.Text.MenuIndTxt[CurrentMenuID][SelectorPosition]) {
                    case MENU_ITM_BACK: {
                        FC.setSoftKeyLabel(FC.Text.Select, "");
                        Menu.SelectorPosition = 0;
                        Menu.CurrentMenuID =
                                FC.Text.getMenuIDInd(MENU_PAUSE);
                    }
                    break;
                    
                    case MENU_ITM_MUSIC: {
                        ToggleMusic();
                    }
                    break;
                    
                    case MENU_ITM_VOLUME_PLUS: {
                        VolumeInc();
                    }
                    break;
                    
                    case MENU_ITM_VOLUME_MINUS: {
                        VolumeDec();
                    }
                    break;
                    
                    case MENU_ITM_BACKLIGHT: {
                        LightToggle();
                    }
                    break;
                }
            }
            break;
            
            case MENU_LANGUAGE: {
                // Handled by position rather than item ID. Positions 0 to 4 store languages 1 to 5
                // (position 2 gives 3) and request loading with code 0. Any other position only
                // returns to options.
                if( SelectorPosition < 5 )
                {
                    FC.levelData.language = (byte)(SelectorPosition + 1);
                    FC.timeToLoadSomething((byte) 0);
                }
                Menu.SelectorPosition = 0;
                Menu.CurrentMenuID = FC.Text.getMenuIDInd(MENU_OPTIONS);
            }

            default: {
            }
        }
    }

    /**
     * Key code -8 destroys the MIDlet at once from any menu; every other key is ignored.
     */
    @Override
    public void OtherButtonPressed(int CurrentMenuID, int SelectorPosition, int keyPressed) {
        switch (keyPressed) {
            case -8: {
                FSCanvas.getMIDlet().notifyDestroyed();
            }
            break;

            default: {
            }
        }
    }

    @Override
    public void DrawMenuBackground(int CurrentMenuID, Graphics g) {
        // Resets the clip to the whole canvas before the background is drawn.
        g.setClip(0, 0, FC.getWidth(), FC.getHeight());
        FC.draw.MainMenu(g, FC);
    }

    @Override
    public void DrawButton(int CurrentMenuID, boolean Selected, int ButtonID, Graphics g) {
        g.setClip(0, 0, FC.getWidth(), FC.getHeight());
        // Rows start 55 px above the vertical centre and step by MenuPosY[0] + MenuPosY[1]. For
        // example, with height 320 and MenuPosY {20, 10}, button 2's background y is 160 - 55 +
        // 2*30 - 2 = 163.
        FC.ImageData.RandomImages[1].MC.x = GamePositions.CurrentWidth / 2 - 48;
        FC.ImageData.RandomImages[1].MC.y = (GamePositions.CurrentHeight / 2 - 55) + (ButtonID) * (FC.Positions.MenuPosY[0] + FC.Positions.MenuPosY[1]);
        FC.ImageData.RandomImages[1].MC.y -= 2;
        
        int ModX = 0;
        int ModY = 0;

        // The selected button is drawn in black at its base position. Unselected buttons get brown
        // text and are shifted 7 px right and 2 px down.
        if (Selected) {
            BOLD_CENTERED.Color = 0x000000;
        } else {
            BOLD_CENTERED.Color = 0x775533;
            ModY = 2;
            ModX = 7;
        }
        
        FC.ImageData.RandomImages[1].MC.x += ModX;
        FC.ImageData.RandomImages[1].MC.y += ModY;
        FC.ImageData.RandomImages[1].MC.setGraphics(g);
        FC.ImageData.RandomImages[1].MC.enterFrame();
        // Text y is the row start plus MenuPosY[1] plus the same offset, so the text sits
        // MenuPosY[1] + 2 px below the top of the background.
        BOLD_CENTERED.PosX = (short) ((FC.getWidth() / 2) + ModX);
        BOLD_CENTERED.PosY = (short) ((GamePositions.CurrentHeight / 2 - 55) + (ButtonID) * (FC.Positions.MenuPosY[0] + FC.Positions.MenuPosY[1]) + FC.Positions.MenuPosY[1] + ModY);
        
        int menuInd = FC.Text.MenuIndTxt[CurrentMenuID][ButtonID];
        
        // Toggle items show their "off" label (next text entry) when disabled
        if(FC.Text.MenuIDs[CurrentMenuID] == MENU_OPTIONS ||
                FC.Text.MenuIDs[CurrentMenuID] == MENU_OPTIONS_INGAME)
        {
            
            if(menuInd == MENU_ITM_MUSIC) {
                // For example, MUSIC (8) while stopped shows MenuText[9], and BACKLIGHT (20) when
                // off shows MenuText[21]. This needs each alternate label to sit directly after
                // its item's text.
                menuInd=(FC.MusicIsPlaying())?menuInd:menuInd+1;
            } else if(menuInd == MENU_ITM_BACKLIGHT) {
                menuInd=(FC.levelData.bBacklightOn)?menuInd:menuInd+1;
            }
        }
        
        BOLD_CENTERED.Txt = FC.Text.MenuText[menuInd];
        BOLD_CENTERED.Draw(g);
        // Puts the shared font's x back at the centre. Its color and y keep the values from this
        // button.
        BOLD_CENTERED.PosX = (short) (FC.getWidth() / 2);
    }

    /**
     * Pages through multi-page text screens. 53, 56 and 50 are the MIDP keypad codes for 5, 8 and
     * 2. The forward keys move one page on and the back keys one page back. The 8 and 2 groups
     * scroll by lines. On the last or first page, a target state other than -1 changes GameState
     * instead.
     */
    public void PagesInput(FSCanvas FC,
            int KeyCode,
            int length,
            int prevState,
            int nextState) {
        // All keys are ignored while BlockPosition is below BlockMax.
        if (FC.draw.BlockPosition < FC.draw.BlockMax) {
            return;
        }

        switch (KeyCode) {
            case -4:
            case -5:
            case -6:
            case 53: {
                // With length 3, PgCur moves 0→1→2. One more press leaves through nextState, or
                // stays on page 2 when nextState is -1.
                if (FC.PgCur < length - 1) {
                    FC.PgCur++;
                } else if (nextState != -1) {

                    FC.GameState = nextState;
                    // Only states 1 and 2 get soft-key labels here; any other target state keeps
                    // the current labels.
                    if (FC.GameState == 1) {
                        FC.setSoftKeyLabel(FC.Text.Select, "");
                    } else if (FC.GameState == 2) {
                        FC.setSoftKeyLabel(FC.Text.Pause, "");
                    }
                }
                // Line scrolling restarts at the top on every press of these keys, even when the
                // page does not change.
                FC.PgLinCur = 0;
                FC.PgLinEnd = false;
            }
            break;

            case -3:
            case -7: {
                if (FC.PgCur > 0) {
                    FC.PgCur--;
                } else if (prevState != -1) {

                    FC.GameState = prevState;
                    if (FC.GameState == 1) {
                        FC.setSoftKeyLabel(FC.Text.Select, "");
                    } else if (FC.GameState == 2) {
                        FC.setSoftKeyLabel(FC.Text.Pause, "");
                    }
                }
                FC.PgLinCur = 0;
                FC.PgLinEnd = false;
            }
            break;

            case -2:
            case 56: {
                // PgLinEnd is only cleared in this method, so scrolling down goes on until other
                // code sets it.
                if (!FC.PgLinEnd) {
                    FC.PgLinCur++;
                }
            }
            break;

            case -1:
            case 50: {
                if (FC.PgLinCur > 0) {
                    FC.PgLinCur--;
                }
            }
            break;
        }
    }
}
