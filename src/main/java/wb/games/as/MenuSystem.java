/*
 * Tracks the current menu and the highlighted item, turns key codes into selector moves or
 * listener calls, and has the listener draw the menu. CurrentMenuID indexes MenuLength, so it must
 * stay below that array's length. Changing CurrentMenuID does not reset SelectorPosition here.
 */
package wb.games.as;

import javax.microedition.lcdui.Graphics;

public class MenuSystem{
    public byte SelectorPosition=0,CurrentMenuID=0;

    /**
     * Number of items in each menu, indexed by menu ID.
     */
    final byte[] MenuLength;

    MMenuListener Activate;
    public MenuSystem(MMenuListener L,byte[] NumberOfMenus) {
        Activate=L;
        MenuLength=NumberOfMenus;
    }

    /**
     * With basic mapping, the first group of codes moves the selector back and the second moves it
     * forward, wrapping at both ends: in a three-item menu, back from 0 gives 2 and forward from 2
     * gives 0. Without basic mapping, only select and back are mapped, on different codes, and the
     * selector does not move. Any other key goes to OtherButtonPressed.
     */
    public void ProcessImput(int keyCode,boolean MapBasicMenuKeys) {
        if(MapBasicMenuKeys) {
            switch(keyCode){
                case -1:
                case 50:{
                    if(SelectorPosition>0) --SelectorPosition;
                    else SelectorPosition=(byte)(MenuLength[CurrentMenuID]-1);
                    break;
                }
                case -2:
                case 56:
                case 59:{
                    if(SelectorPosition<MenuLength[CurrentMenuID]-1)++SelectorPosition;
                    else SelectorPosition=0;
                    break;
                }
                case -10:
                case -5:
                case -6:
                case 53:{
                    Activate.NextMenuPressed(CurrentMenuID,SelectorPosition);
                    break;
                }
                case -7:{
                    Activate.PreviousMenuPressed(CurrentMenuID);
                    break;
                }
                default:
                     Activate.OtherButtonPressed(CurrentMenuID,SelectorPosition,keyCode);
                break;
            }     
        } else {
            switch(keyCode){                
                case -5:
                case -7:
                case 53:{
                    Activate.NextMenuPressed(CurrentMenuID,SelectorPosition);
                    break;
                }
                case -6:{
                    Activate.PreviousMenuPressed(CurrentMenuID);
                    break;
                }
                default:
                     Activate.OtherButtonPressed(CurrentMenuID,SelectorPosition,keyCode);
                break;
            }
        }


    }

    /**
     * Draws the background, then each item of the current menu in order, marking the one at
     * SelectorPosition as selected.
     */
    public void MenuLoop(Graphics g){
        Activate.DrawMenuBackground(CurrentMenuID,g);
        for(int i=0;i<MenuLength[CurrentMenuID];i++) {
            if(SelectorPosition == i) {
                Activate.DrawButton(CurrentMenuID,true,i,g);
            } else {
                Activate.DrawButton(CurrentMenuID,false,i,g);
            }
        }
    }
}
