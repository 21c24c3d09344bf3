package audio;

/**
 * What SoundPoolSoundExecutor keeps its SoundPool in.
 */
public interface SoundPoolHolder {
}
