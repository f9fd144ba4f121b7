/*
 * Draws a string in a fixed color, font and anchor, and lays it out with word wrapping inside a
 * box. Draw paints it on one line; printBox breaks it at spaces, tabs and newlines, splits words
 * wider than the box, and draws only the lines from a chosen start line until the box height is
 * full. printBox keeps a static cache, shared by all instances, of the scan state at the requested
 * start line, so later calls with the same text object and width can resume there.
 */
package wb.games.as;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class ASFont {
	
	public String Txt;
	public int Just;
	/**
	 * Width of one space in the font, measured in each constructor; printBox adds it for each
	 * space and five times for each tab.
	 */
	public short PosX,PosY,
                whiteSpaceW;
	public int Color;
	public Font font;
	
	public ASFont(String text,int X,int Y,int color,Font style,int Justification){
		// String.valueOf turns a null text into the string "null", and the short casts keep only
		// the low 16 bits of the position.
		Txt=String.valueOf(text);
		PosX=(short)X;PosY=(short)Y;
		Color=color;
		font=style;
                whiteSpaceW=(short)font.charWidth(' ');
		Just=Justification;
	}
	
	public ASFont(String text,int X,int Y,int color,Font style){
		Txt=String.valueOf(text);
		PosX=(short)X;PosY=(short)Y;
		Color=color;
		font=style;
                whiteSpaceW=(short)font.charWidth(' ');
		Just=Graphics.TOP | Graphics.LEFT;
	}
	
	public ASFont(String text,int X,int Y,int color){
		Txt=String.valueOf(text);
		PosX=(short)X;PosY=(short)Y;
		Color=color;
		font=Font.getDefaultFont();
                whiteSpaceW = (short) font.charWidth(' ');
		Just=Graphics.TOP | Graphics.LEFT;
	}
	
	public void Draw(Graphics g){
		// The color and font are saved here and restored after drawing, so the caller's Graphics
		// state is left unchanged.
		int Old=g.getColor();
		Font OldF=g.getFont();
		g.setColor(Color);
		g.setFont(font);
		g.drawString(Txt,PosX,PosY,Just);
		g.setColor(Old);
		g.setFont(OldF);
	}
		
	public final int GetHeight(){
		return font.getHeight();
	}
	
	public final int GetWidth(){
		// Measures the whole text as one run, with no wrapping.
		char[] chars = Txt.toCharArray();
		return font.charsWidth(chars, 0, chars.length);
	}
        public final int GetCharWidth(char c){
                return font.charWidth(c);
        }
	/**
	 * Draws len characters from ind at lineY below PosY; with HCENTER in the anchor, x moves to
	 * the box middle, e.g. PosX 10 and width 100 give x 60.
	 */
	private final void printLine(Graphics g,short lineY,short aWidth,short ind,short len){
		if(len == 0) return;
		g.drawSubstring(Txt,ind,len, (Just & Graphics.HCENTER) !=0 ?
			PosX+(aWidth >>1):PosX,PosY+lineY,Just);
        }
        /**
         * Static, so it holds the line count from the latest printBox call on any instance.
         */
        private static short numLines=0;
        private static short lastW, lastIndY, lastIndS, lastLinS, lastLenX, lastIndE;
        private static String lastStr;
        public final short getLastNumLines() {
            return numLines;
        }

        /**
         * Returns false when the next line would not fit in aHeight, so text remains below the
         * box, and true when the text ends. Lines before aStartLine are laid out but not drawn. An
         * empty text draws nothing and returns true.
         */
        public boolean printBox(Graphics g,short aWidth,short aHeight,short aStartLine) {
		int Old=g.getColor();
		Font OldF=g.getFont();
		g.setColor(Color);
		g.setFont(font);

		// linS starts the current line, indS the current word, and indE is the scan position; curX
		// is the width already on the line and lenX the width of the word being measured.
		short linS=0,
                       indS=0,
                       indE=0,
                       curX=0,
                       lenX=0;
		// indLineY counts wrapped lines from the start of the text; lineY is the pixel offset of
		// the next drawn line.
		short indLineY=0,
                      lineY=0;

                // The cache is reused only for the same String object compared by reference, the
                // same width and a start line at or after the cached one; curX is not cached and
                // restarts at zero, as it does at every line break.
                if(lastStr==Txt && lastW==aWidth && lastIndY<=aStartLine) {
                    indS=lastIndS;
                    linS=lastLinS;
                    indLineY=lastIndY;
                    lenX=lastLenX;
                    indE=lastIndE;
                } else {
                    lastStr=Txt;
                    lastW=aWidth;
                    lastIndY=indLineY;
                    lastIndS=indS;
                    lastLinS=linS;
                    lastIndE=indE;
                    lastLenX=lenX;
                }
                boolean bSaveCache=false;
		while(indS<Txt.length()){
                    // bSaveCache is set once indLineY reaches aStartLine, so the state stored here
                    // is the state at the first visible line.
                    if(bSaveCache) {
                        lastIndY = indLineY;
                        lastIndS = indS;
                        lastLinS = linS;
                        lastIndE = indE;
                        lastLenX = lenX;
                        bSaveCache=false;
                    }
                    if(lineY + (GetHeight()) > aHeight) {
                        // Counts the lines drawn so far.
                        numLines=(short)(lineY/GetHeight());
                        g.setColor(Old);
                        g.setFont(OldF);
			return false;
                    }
                    // The word is wider than the box: characters are dropped from its end until it
                    // fits after curX, that part is drawn, and the rest continues on the next
                    // line.
                    if(lenX > aWidth) {
                        while(curX+lenX > aWidth) {
                            indE--;
                            lenX-=GetCharWidth(Txt.charAt(indE));
                        }
			if(indLineY>= aStartLine) {
                            printLine(g, lineY, aWidth, linS, (short)(indE-linS));
                            lineY += GetHeight();
			}
			linS = indE;
			indLineY++;
			lenX = 0;
			curX = 0;
                        indS = indE;
                        if(!bSaveCache) bSaveCache= (indLineY==aStartLine);
                        indE++;
                        continue;
                    }
                    if(! (indE == Txt.length() ||
                            Txt.charAt(indE) == ' ' ||
                            Txt.charAt(indE) == '\t' ||
                            Txt.charAt(indE) == '\n')  ) {
                        lenX+=GetCharWidth(Txt.charAt(indE));
                        indE++;
                        continue;
                    	}
                    // The word ends but does not fit after curX, so the line ends before it and
                    // the loop repeats with curX at zero and lenX kept. Example with 10-pixel
                    // letters, 4-pixel spaces and width 40: in "ab cd", "ab " gives curX 24 and
                    // "cd" reaches 44, so "ab " is drawn and "cd" starts the next line.
                    if(indS < indE && curX+lenX >= aWidth){
                        curX = 0;
                        if(indLineY >= aStartLine) {
                            printLine(g, lineY, aWidth, linS, (short)(indS-linS));
                            lineY += GetHeight();
                        }
                        linS = indS;
                        indLineY++;
                        // save cached value
                        if(!bSaveCache) bSaveCache=(indLineY == aStartLine);
                        continue;
                	}
                    if(indE == Txt.length()) {
			if(indLineY >= aStartLine) printLine(g, lineY, aWidth, linS, (short)(indE-linS));
                        // lineY divided by the line height, plus one for this last line.
                        numLines=(short)((lineY + GetHeight())/GetHeight());
                        g.setColor(Old);
                        g.setFont(OldF);
			return true;
                    }
                    // A space or tab adds its width to the word; a newline draws the line up to it
                    // and starts the next line after it.
                    if(Txt.charAt(indE) == ' ')          lenX += whiteSpaceW;
                    else if(Txt.charAt(indE) == '\t')    lenX += whiteSpaceW*5;
                    else if(Txt.charAt(indE) == '\n') { // print whole line on '\n' char and start with new line
                        lenX = 0;
			curX = 0;

                        if(indLineY >= aStartLine) {
                            printLine(g, lineY, aWidth, linS, (short)(indE-linS));
                            lineY += GetHeight();
                        }
                        indLineY++;
                        // save cached value
                        if(!bSaveCache) bSaveCache=(indLineY == aStartLine);
                        linS = (short)(indE + 1);
                    }
                    // if len + curX >= aWidth on a white space char then wrap the line
                    if(curX + lenX >= aWidth){
			// The word and its trailing separator reach the width, so the line ends after the word
			// and the separator is not drawn.
			lenX = 0;
			curX = 0;
                        if(indLineY >= aStartLine) {
                            printLine(g, lineY, aWidth, linS, (short)(indE-linS));
                            lineY += GetHeight();
                        }
			linS = (short) (indE + 1);
                        indLineY++;
                        // save cached value
                        if(!bSaveCache) bSaveCache=(indLineY == aStartLine);
                    }
                    else { // adjust current width
			// The word fits, so its width and the separator's are added to the line.
			curX += lenX;
			lenX = 0;
                    }
                    // The next word starts after the separator.
                    indS = (short)(indE+1);
                    indE = indS;

		}

		g.setColor(Old);
		g.setFont(OldF);
                // Reached when the text ends with a separator; numLines counts only the lines
                // drawn.
                numLines=(short)(lineY/GetHeight());
		return true;
	}
}
