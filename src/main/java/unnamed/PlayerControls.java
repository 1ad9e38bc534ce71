package unnamed;

/**
 * Playback control contract for mute, volume, speed and stop, with no return values.
 */
public interface PlayerControls {

    void setMuted(boolean isMuted);

    void setVolume(float value);

    void setSpeed(float value);

    void stop();
}
