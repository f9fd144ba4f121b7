/*
 * Holds one animation frame image with an offset, label and hold flag; render draws the image with
 * its top-left corner at the given point.
 */
package wb.games.as;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ASFrame {
	public int X,Y;
	public Image image;
        public String Label=null;
	public boolean Loop=false;

	public ASFrame(Image image,int x,int y){
		this.image=image;
		this.X=x;this.Y=y;
	}

	public void render(Graphics g,int left,int top) {
		g.drawImage(image,left,top, Graphics.LEFT | Graphics.TOP);
	}
}
