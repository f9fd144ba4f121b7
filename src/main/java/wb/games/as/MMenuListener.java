/*
 * Callbacks through which MenuSystem reports select, back and other keys, and asks for the menu
 * background and each button to be drawn.
 */
package wb.games.as;

import javax.microedition.lcdui.Graphics;

public interface MMenuListener {
    public void NextMenuPressed(int CurMenu,int Selection);
    public void PreviousMenuPressed(int CurMenu);
    public void OtherButtonPressed(int CurMenu,int Selection,int key);
    public void DrawMenuBackground(int CurMenu,Graphics g);
    public void DrawButton(int CurMenuID,boolean Selected,int ID,Graphics g);
}
