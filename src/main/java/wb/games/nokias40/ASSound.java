/*
 * Loads a sound clip from the application's resources into a Nokia Sound and wraps playback and
 * gain control around it. If loading fails, the sound stays null, which isValid reports; the other
 * methods use the sound directly, so check isValid first. Destroy clears the sound, so nothing
 * else should be called after it.
 */
package wb.games.nokias40;

import com.nokia.mid.sound.Sound;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class ASSound {


    Sound s;
    public boolean PlaySound = false;

    public ASSound(String ClipName) {

        byte[] bytes = readDataFromJar(ClipName);
        if (bytes != null)
            s = new Sound(bytes, 1);
        else
            System.out.println("bytes = null");
       
    }

    public boolean isValid() {
        if (s != null)
            return true;

            return false;
    }

    public byte[] readDataFromJar(String name) {
        byte[] res = null;
        InputStream in = null;

        try {

            in = this.getClass().getResourceAsStream(name);
            ByteArrayOutputStream bout = new ByteArrayOutputStream();

            // Transfer bytes from in to out
            int ret = in.read();
            // Copies one byte at a time until read returns -1 at end of stream.
            while (ret >= 0) {
                bout.write(ret);
                ret = in.read();
            }


            res = bout.toByteArray();



            return res;

        } catch (Exception e) {
        } finally {
            try {
                in.close();
            } catch (Exception e) {
            }
        }
        // If the resource is missing, the stream is null, so both read and close throw and are
        // swallowed, and this returns null.
        return res;
    }

    public void SetVolume(int volume) {
        s.setGain(volume);
    }

    public final int GetVolume() {
        return s.getGain();
    }

    public void AdjustVolume(int value) {

        // Adds a signed offset to the current gain, so a gain of 100 with value -20 becomes 80.
        s.setGain(s.getGain() + value);


    }

    public boolean GetMute() {
        // Mute is not tracked, so this reports false.
        return false;
    }

    public void SetMute(boolean flag) {
    }

    public void StartMusic() {

        s.play(0);

    }

    public void StopMusic() {
        if (s.getState() == Sound.SOUND_PLAYING)
            s.stop();
    }

    public void Destroy() {
        s.stop();
        s.release();
        s = null;
        Thread.yield();
    }
}
