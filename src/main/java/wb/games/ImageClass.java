/*
 * Loads images from resource paths and builds an ASMovieClip whose frames are chosen from them.
 * Each LoadImage works only while Loaded is false; UnloadImage resets it so a new load can run.
 */
package wb.games;

import java.io.IOException;

import javax.microedition.lcdui.Image;

import wb.games.as.ASFrame;
import wb.games.as.ASMovieClip;

public class ImageClass {
    public  byte    index=0;
    public  boolean Loaded=false;
    
    public ASMovieClip   MC;
    
    
    public boolean LoadImage(int[] Frames, String[] Names) {
        if (!Loaded) {
            Image[] List;
            try {
                // Names.length, narrowed to byte, sets index; an IOException then stops the load
                // and returns false with nothing else changed.
                index=(byte)Names.length;
                List=new Image[index];
                for (int i=0; i<index; i=i+1 ) {
                    List[i] = Image.createImage("/"+Names[i]);
                }
            }
            catch (IOException e) {
                System.out.println("IO Exception on create image"+e.toString());
                return false;
            }
            MC=new ASMovieClip();
            LoadFrames(Frames, List);
            Loaded=true;
            return true;
        }
        return false;
    }
    
    public boolean LoadImage(int[] Frames, String Name) {
        if (!Loaded) {
            Image[] List;
            try {
                index=1;
                List=new Image[index];
                for (int i=0; i<index; i=i+1 ) {
                    List[i] = Image.createImage("/"+Name);
                }
            }
            catch (IOException e) {
                System.out.println("IO Exception on create image"+e.toString());
                return false;
            }
            MC=new ASMovieClip();
            LoadFrames(Frames, List);
            Loaded=true;
            return true;
        }
        return false;
    }
    
    /**
     * Frame i shows image Frames[i], so Frames may repeat or skip images; each entry must be a
     * valid index into List.
     */
    public void LoadFrames(int[] Frames, Image[] List) {
        for ( int i=0; i<Frames.length; i++ ) {
            ASFrame tempFrame;
            tempFrame = new ASFrame(List[Frames[i]],0,0);
            MC.addFrame(tempFrame, i);
        }
    }
    
    /**
     * Drops the clip reference and lets LoadImage run again.
     */
    public void UnloadImage() {
        Loaded=false;
        MC=null;
    }
    
}
