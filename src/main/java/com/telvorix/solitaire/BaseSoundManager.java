/*
 * Queues sound requests and plays at most one per update tick, choosing by priority and spacing
 * plays at least MIN_TIME_BETWEEN_SOUNDS apart. playSound rewrites special ids, looks up the
 * SoundData in the router and adds it to a queue kept sorted by ascending priority. update
 * advances the clock, picks one entry, and then prunes the rest. Both methods are synchronized
 * because they share the queue and the score-sound counter. The remaining SoundRouter methods pass
 * straight through to the wrapped router.
 */
package com.telvorix.solitaire;

import com.telvorix.solitairesdk.basegame.CustomRandom;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;

public class BaseSoundManager implements SoundManager, SoundRouter {

    public static final int MIN_TIME_BETWEEN_SOUNDS = 200;
    public static final int PRIORITY_SCORE_SOUND = 10;
    public static final int PRIORITY_WINNING_SOUND = 20;
    public static int TIME_UNTIL_SCORE_SOUND_RESETS = 3_000;
    private final BaseSoundRouter mSoundRouter;
    private final Comparator<SoundData> comparator = new ScoreSoundComparator();
    private final ArrayList<Integer> winningSounds = new ArrayList<>();
    private LinkedList<SoundData> mSoundQueue = new LinkedList<>();

    /**
     * Starts at the minimum gap so the very first queued sound can play on the first update.
     */
    private long mTimeSinceLastSound = MIN_TIME_BETWEEN_SOUNDS;
    private boolean mEnableSound = true;

    private long mLastScoreTime = 0;
    private int mLastScoreSound = 14;

    public BaseSoundManager(BaseSoundRouter soundGame) {
        mSoundRouter = soundGame;
        winningSounds.add(12);
        winningSounds.add(13);
    }

    private int getFilteredSound(int soundId) {
        if (soundId == -2) { // cycle through the score sounds 14..23
            // The timer counts time since the last dequeue, not since the last score sound. The
            // cycle restarts at 14 only after a quiet gap with nothing pending.
            if (mTimeSinceLastSound > TIME_UNTIL_SCORE_SOUND_RESETS && this.mSoundQueue.isEmpty()) {
                mLastScoreSound = 14;
            }
            int returnScore = mLastScoreSound;
            mLastScoreSound++;
            // Wraps after 23: successive calls return 14, 15, …, 23, 14.
            if (mLastScoreSound > 23) {
                mLastScoreSound = 14;
            }
            soundId = returnScore;
        } else if (soundId == 7) {
            // select a winning sound
            soundId = randomWinnerSound();
        }
        return soundId;
    }

    private int randomWinnerSound() {
        CustomRandom rand = new CustomRandom();
        int index = rand.nextInt(winningSounds.size());
        return winningSounds.get(index);
    }

    @Override
    public void executeSound(SoundData sound) {
        mSoundRouter.executeSound(sound);
    }

    @Override
    public SoundData getSound(int soundId) {
        return mSoundRouter.getSound(soundId);
    }

    @Override
    public SoundExecutor getSoundExecutor(SoundSystem.SoundPlayer soundPlayer) {
        return mSoundRouter.getSoundExecutor(soundPlayer);
    }

    @Override
    public void loadSound(SoundData soundData) {
        mSoundRouter.loadSound(soundData);
    }

    @Override
    public synchronized void playSound(final int soundId) {
        final int sound = getFilteredSound(soundId);
        final SoundData soundInfo = mSoundRouter.getSound(sound);
        if (soundInfo != null) {
            mSoundQueue.add(soundInfo);
            // The sort is stable, so entries of equal priority keep their arrival order and the
            // last element is always the highest priority.
            Collections.sort(mSoundQueue, comparator);
        }
    }

    @Override
    public void registerSoundExecutor(SoundSystem.SoundPlayer soundPlayer, SoundExecutor soundExecutor) {
        mSoundRouter.registerSoundExecutor(soundPlayer, soundExecutor);
    }

    @Override
    public void setUseSound(boolean enable) {
        mEnableSound = enable;
    }

    @Override
    public synchronized void update(long deltaTime) {

        mTimeSinceLastSound += deltaTime;

        if (!mSoundQueue.isEmpty()) {
            final int maxPriority = mSoundQueue.getLast().priority;
            // Before the gap elapses nothing plays, but the pruning below still runs on every
            // tick.
            if (mTimeSinceLastSound >= MIN_TIME_BETWEEN_SOUNDS) {
                mTimeSinceLastSound = 0;
                SoundData toPlay = null;
                if (maxPriority >= PRIORITY_SCORE_SOUND) {
                    // This takes the oldest entry at the top priority. With priorities [10, 10,
                    // 20] it takes the 20.
                    for (SoundData d : mSoundQueue) {
                        if (d.priority >= maxPriority) {
                            toPlay = d;
                            break;
                        }
                    }
                    mSoundQueue.remove(toPlay);
                } else {
                    toPlay = mSoundQueue.removeLast();
                }
                // The entry is dequeued even when sound is disabled, so muted requests are dropped
                // rather than saved for later.
                if (toPlay != null && mEnableSound) {
                    mSoundRouter.executeSound(toPlay);
                }
            }
            LinkedList<SoundData> queue = new LinkedList<>();
            for (SoundData data : mSoundQueue) {
                // Entries survive only if they are at or above both the top priority and
                // PRIORITY_SCORE_SOUND. For [10, 10, 20], the 20 plays and both 10s are dropped.
                // For [10, 10], one 10 plays and the other stays queued. Anything below 10 is
                // cleared every tick.
                if (data.priority >= Math.max(maxPriority, PRIORITY_SCORE_SOUND)) {
                    queue.add(data);
                }
            }
            mSoundQueue = queue;
        }
    }

    public static class ScoreSoundComparator implements Comparator<SoundData>, Serializable {

        @Override
        public int compare(SoundData sound1, SoundData sound2) {
            return Integer.compare(sound1.priority, sound2.priority);
        }
    }
}
