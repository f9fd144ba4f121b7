/*
 * Localised UI strings read in a fixed order from the resource /Text<ID>.txt, and the tables that
 * pick which of those strings each menu shows. ChangeLanguage clears the old strings and reads
 * each field with GetNextString or ReadPages, so the read order must match the line order of the
 * file. getMenuIDInd turns a menu id into its position in MenuIDs, which selects a row of
 * MenuIndTxt. Each row holds indexes into MenuText, and ShowMenuItem rewrites those rows for the
 * chosen options.
 */
package wb.games;

import java.io.InputStream;

public class GameText {
    

    String[]    MenuText;
    byte[]      MenuIDs =     {0,1,2,3,4,5,6};
    
    /**
     * Linear search for the id's position in MenuIDs; an unknown id also returns 0, the same as a
     * match at position 0. After MenuIDs becomes {0,1,2,3,4,6}, id 6 maps to 5.
     */
    public final byte getMenuIDInd(byte ID) {
        for (byte i = 0; i < MenuIDs.length; i++) {
            if (ID == MenuIDs[i]) return i;
        }
        return 0;
    }
    
    
    /**
     * One row per entry of MenuIDs; each value indexes MenuText, which ChangeLanguage fills with
     * 22 lines.
     */
    byte[][]    MenuIndTxt =  {
                                {0,1,2,3,4},
                                {5,6,7},
                                {6,7},
                                {8,10,11,20,14,7},
                                {12,1,13},
                                {8,10,11,20,7},
                                {15,16,17,18,19,7}
                                };
    
    String[]    LevelComplete;
    String      EndGameTitle;
    String[]    SemiEndGame,
                SemiEndGameBonus,
                EndGame;
                
    String      HIScore,
                Next,
                Back,
                
                Gems,
                Coins;
               
    String[]    Instructions; 
    String      Legal,
                Credits;
    String      Tut;
    
    String      ExitConfirm,
                Yes,
                No,
                
                Select,
                Pause;
                
    String NewGameConfirmInfo;
    
    /**
     * The first line gives the count N. Each of the N entries then runs to a '~' and the rest of
     * that line is skipped, so one entry may span several lines.
     */
    String[]    ReadPages(InputStream in) throws Exception {
        int N = Integer.parseInt(GetNextString(in,'\n'));
        String []strOut = new String[N];
        for (short  i=0; i<strOut.length; i++ ) {
            strOut[i] = GetNextString(in,'~');
            skipChar(in, '\n');
        }
        return strOut;
    }
    
   
    private void cleanUp()
    {
        MenuText = null;
        LevelComplete=null;
        EndGameTitle=null;
        SemiEndGame=null;
        SemiEndGameBonus=null;
        EndGame=null;
        HIScore=null;
        Next=null;
        Back=null;
        Gems=null;
        Coins=null;
        Instructions=null; 
        Tut=null;
        ExitConfirm=null;
        Yes=null;
        No=null;
        Select=null;
        System.gc();
    }
    
    
    /**
     * Music on, volume off, backlight on, Back removed: rows 3 and 5 become {8,20,14,7} and
     * {8,20,7}. Trimming then leaves {8,20,14} and {8,20}, and rows 1, 2 and 6 become {5,6}, {6}
     * and {15,16,17,18,19}.
     */
    public  GameText(){     
        ShowMenuItem(true,false,true,true);
    }
    
    
    /**
     * Only rows 3 and 5 are rebuilt, except when both music and backlight are off. In that case
     * MenuIDs and the whole table are replaced with six rows and id 5 is gone.
     */
    public void ShowMenuItem(boolean bShowMusic, boolean bShowVolume, boolean bShowBLight, boolean bRemoveBack) {
        if (bShowMusic) {
            if (bShowVolume) {
                if (bShowBLight) {
                     MenuIndTxt[3] = new byte[]{8,10,11,20,14,7};
                     MenuIndTxt[5] = new byte[]{8,10,11,20,7};
                }
                else {
                    MenuIndTxt[3] = new byte[]{8,10,11,14,7};
                    MenuIndTxt[5] = new byte[]{8,10,11,7};
                }
            }
            else {
                if (bShowBLight) {
                    MenuIndTxt[3] = new byte[]{8,20,14,7};
                    MenuIndTxt[5] = new byte[]{8,20,7};
                }
                else {
                    MenuIndTxt[3] = new byte[]{8,14,7};
                    MenuIndTxt[5] = new byte[]{8,7};
                } 
            }  
        } 
        else {
            if (bShowBLight) {
                MenuIndTxt[3] = new byte[]{20,14,7};
                MenuIndTxt[5] = new byte[]{20,7};
            }
            else {
                MenuIDs = new byte[]{0,1,2,3,4,6};
                MenuIndTxt =  new byte[][]{
                                { 0,1,2,3,4},
                                { 5,6,7},
                                { 6,7},
                                {14,7},
                                {12,13},
                                {15,16,17,18,19,7}
                                };
            }
        } 
        
        // Cuts the last entry, 7 in the default rows, from rows 1, 2, 3, 5 and 6. Outside the
        // branch that replaces the whole table, rows 1, 2 and 6 are not rebuilt above, so each
        // call with this flag shortens them again.
        if (bRemoveBack) {
            byte[] menuTmp = new byte[MenuIndTxt[1].length-1];            
            System.arraycopy(MenuIndTxt[1],0,menuTmp,0,menuTmp.length);
            MenuIndTxt[1] = menuTmp;    
            
            menuTmp = new byte[MenuIndTxt[2].length-1];
            System.arraycopy(MenuIndTxt[2],0,menuTmp,0,menuTmp.length);
            MenuIndTxt[2] = menuTmp;
            
            menuTmp = new byte[MenuIndTxt[3].length-1];
            System.arraycopy(MenuIndTxt[3],0,menuTmp,0,menuTmp.length);
            MenuIndTxt[3] = menuTmp;
            
            menuTmp = new byte[MenuIndTxt[5].length-1];
            System.arraycopy(MenuIndTxt[5],0,menuTmp,0,menuTmp.length);
            MenuIndTxt[5] = menuTmp;
            // The replacement table has only six rows, so row 6 exists only with the default
            // layout.
            if (MenuIndTxt.length > 6) {
				menuTmp = new byte[MenuIndTxt[6].length-1];
				System.arraycopy(MenuIndTxt[6],0,menuTmp,0,menuTmp.length);
				MenuIndTxt[6] = menuTmp;
            }
            System.gc();
        }  
    }
    
    /**
     * Reads up to and including ch or the end of stream; a '\r' is dropped by reading the next
     * byte instead.
     */
    final void skipChar(InputStream in, int ch) throws java.lang.Exception {
        int c = 0;
        while ( true ) {
            if ( (c = in.read()) == '\r' ) c = in.read();
            if ( c == ch || c == -1 ) break;
        }
    }
    
    /**
     * Collects bytes in a 50-byte buffer and appends it to the result each time it fills. Reading
     * stops at the delimiter or end of stream; the delimiter is consumed, not returned. A '\r' is
     * dropped by reading the next byte, and bytes become chars through the platform default
     * encoding.
     */
    String GetNextString(InputStream in, int delimiter) throws java.lang.Exception {
        byte[] data=new byte[50];
        String newString=null;
        int c, ind=0;

        c = in.read();
        
            if (c == '\r') c = in.read();
        
        
        // A line holding only the delimiter yields the empty string.
        if (c == delimiter) return "";

        // The first byte is stored before the loop, so a leading '#' is kept as text.
        data[ind++] = (byte) c;
        while (true) {
            c = in.read();
            
                if (c == '\r') c = in.read();
            
            if ( c == -1 || c == delimiter ) break;
            // '#' itself is dropped. Unless it is 'v', the byte after it is stored as text even
            // when it is the delimiter.
            if (c == '#'){
                newString=(newString == null)? new String(data,0,ind): newString.concat(new String(data,0,ind));
                ind=0;
                c = in.read();
                // "#v" is replaced by the application version
                if (c == 'v')
                {
                	String str = FSCanvas.getMIDlet().getAppProperty("MIDlet-Version");
                	if (str == null)
                		newString=newString.concat("1.0.0");
                	else
                    	newString=newString.concat(str);
                    continue;
                }
            }
            data[ind] = (byte) c;
            ind++;
            if (ind == data.length) {
                newString=(newString == null)? new String(data,0,ind): newString.concat(new String(data,0,ind));
                ind=0;
            }
        }
        newString=(newString == null)? new String(data,0,ind): newString.concat(new String(data,0,ind));
        return newString;
    }

    /**
     * Read errors, including a missing resource, are caught silently; fields not read by then keep
     * what cleanUp left.
     */
    public void ChangeLanguage(int ID) {
        cleanUp();
        
        InputStream input = getClass().getResourceAsStream("/Text"+ID+".txt");
        
        int i=0;
        
        try {
            
            MenuText=new String[22];
            for (i=0;i<MenuText.length;i++) {
                MenuText[i]=GetNextString(input,'\n');
            }
            LevelComplete=new String[6];
            for (i=0;i<LevelComplete.length;i++) {
                LevelComplete[i]=GetNextString(input,'\n');
            }
            EndGameTitle=GetNextString(input,'\n');
            SemiEndGame=ReadPages(input);
            SemiEndGameBonus=ReadPages(input);
            EndGame=ReadPages(input);
            
            HIScore=GetNextString(input,'\n');
            Next=GetNextString(input,'\n');
            Back=GetNextString(input,'\n');
            
            
            Gems=GetNextString(input,'\n');
            Coins=GetNextString(input,'\n');
            
            
            Instructions=ReadPages(input);
            
            
            Legal=GetNextString(input,'\n');
            
            // Credits runs to a '~' so it may span lines; the rest of the closing line is then
            // skipped.
            Credits=GetNextString(input,'~');skipChar(input,'\n');
            
            Tut=GetNextString(input,'\n');
            
            
            ExitConfirm=GetNextString(input,'\n');
            // No comes before Yes in the file.
            No=GetNextString(input,'\n');
            Yes=GetNextString(input,'\n');
            Select=GetNextString(input,'\n');
            Pause=GetNextString(input,'\n');
            
            NewGameConfirmInfo=GetNextString(input,'\n');
        }
        catch (java.lang.Exception e) {
        }
        finally {
            try {
                input.close();
            } catch (java.lang.Exception e) {
            }
            input = null;
        }
        System.gc();
    }
    
}
