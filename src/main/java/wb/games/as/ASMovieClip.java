/*
 * Plays a sequence of ASFrame images at x, y, one step per enterFrame call while visible.
 * setGraphics must be called first; until then nothing is drawn and the size getters return 0.
 * play and stop decide whether render advances, and gotoAndPlay or gotoAndStop jump to a frame.
 */
package wb.games.as;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class ASMovieClip {
    private Graphics g=null;
    private boolean playFlag=true;
    public int frameCount=0;
    public int currentFrame=0;

    public Vector  frames=new Vector();

    public boolean visible=true;
    public int x=0;
    public int y=0;

    public ASMovieClip() {
    }

    /**
     * frame_num is ignored; frames are appended in call order.
     */
    public void addFrame(ASFrame as_frame,int frame_num) {
        frameCount++;
        frames.addElement(as_frame);

    }
    public int GetWidth(){
                    if(g!= null && currentFrame<frames.size()) {
                        return((ASFrame)frames.elementAt(currentFrame)).image.getWidth();
                    }
                    return 0;
    }
    public int GetHeight(){
                    if(g!= null && currentFrame<frames.size()) {
                        return((ASFrame)frames.elementAt(currentFrame)).image.getHeight();
                    }
                    return 0;
    }

    public void renderFrame() {
            if(g!=null) {

                 ASFrame tempFrame=(ASFrame)frames.elementAt(currentFrame);

                 tempFrame.render(g,x,y);
            }
    }
    /**
     * Draws the current frame, then advances unless the clip is stopped or the frame has Loop set.
     * Past the last frame it wraps to frame 0 and draws that frame without advancing.
     */
    public void render() {
        if(currentFrame<frameCount){
            renderFrame();
            ASFrame tempFrame=(ASFrame)frames.elementAt(currentFrame);
            if(!tempFrame.Loop && playFlag)
                currentFrame++;
        } else {
            currentFrame=0;
            renderFrame();
        }
    }

    public void play() {
       playFlag=true;
    }

    public void stop() {
       playFlag=false;
    }

    /**
     * Accepts 0 through frameCount; a value of frameCount makes the next render wrap to 0. Other
     * values are ignored.
     */
    public void gotoAndPlay(int frame) {
        if(frame<=frameCount && frame>=0) {
            playFlag=true;
            currentFrame=frame;
        }
    }

    public void gotoAndStop(int frame) {
        if(frame<=frameCount && frame>=0) {
            playFlag=false;
            currentFrame=frame;
        }
    }

    public void enterFrame() {
        if(visible) render();
    }

    public void setGraphics(Graphics g) {
        this.g=g;
    }
}
