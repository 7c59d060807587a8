// Stand-in for the phone's sound device: the game names no sound file, so there is nothing to play or stop.
package dormerix.sound;

public final class AudioDevice
{
    public void stop() {
    }
}
