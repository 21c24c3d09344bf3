/*
 * Checks BaseSoundManager's queue with a stub executor that records the id of each sound it is
 * asked to play instead of playing it. Setup loads two sounds at priority 0 and the ten reward
 * sounds at priority 10. Each test then queues requests, advances time with update and compares
 * the recorded ids.
 */
package com.telvorix.solitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The queue rules of BaseSoundManager: one sound per gap, the highest priority first, quieter
 * sounds dropped, score sounds in turn, and nothing heard while muted.
 */
public class BaseSoundManagerTest {
    private final List<Integer> played = new ArrayList<>();
    private BaseSoundManager manager;

    @Before
    public void setUp() {
        manager = new BaseSoundManager(new BaseSoundRouter());
        manager.registerSoundExecutor(SoundSystem.SoundPlayer.SOUNDPOOL, new SoundExecutor() {
            @Override
            public Integer loadSound(Context context, int resourceId) {
                return resourceId;
            }

            @Override
            public void playSound(SoundData sound) {
                played.add(sound.soundId);
            }
        });
        manager.loadSound(new SoundData(SoundSystem.CARDDOWN, 1, SoundSystem.SoundPlayer.SOUNDPOOL, 0));
        manager.loadSound(new SoundData(SoundSystem.FLIP, 2, SoundSystem.SoundPlayer.SOUNDPOOL, 0));
        // Relies on REWARD_1 to REWARD_10 being consecutive ids; resource 100 + id keeps each
        // apart from resources 1 and 2.
        for (int id = SoundSystem.REWARD_1; id <= SoundSystem.REWARD_10; id++) {
            manager.loadSound(new SoundData(id, 100 + id, SoundSystem.SoundPlayer.SOUNDPOOL, 10));
        }
    }

    @Test
    public void playsTheHighestPriorityAndDropsTheQuieterOnes() {
        manager.playSound(SoundSystem.CARDDOWN);
        manager.playSound(SoundSystem.REWARD_3);
        manager.playSound(SoundSystem.FLIP);
        // Across an update of 0 and one of the full gap only REWARD_3 plays, so the two priority-0
        // requests are dropped rather than played later.
        manager.update(0);
        manager.update(BaseSoundManager.MIN_TIME_BETWEEN_SOUNDS);
        assertEquals(List.of(SoundSystem.REWARD_3), played);
    }

    @Test
    public void waitsTheGapBetweenSoundsAndPlaysScoreSoundsInTurn() {
        manager.playSound(SoundSystem.SCORE_SOUND);
        manager.playSound(SoundSystem.SCORE_SOUND);
        manager.update(0);
        // One short of the gap, only the first score request has played, as REWARD_1; one more
        // unit lets the second play as REWARD_2.
        manager.update(BaseSoundManager.MIN_TIME_BETWEEN_SOUNDS - 1);
        assertEquals(List.of(SoundSystem.REWARD_1), played);
        manager.update(1);
        assertEquals(List.of(SoundSystem.REWARD_1, SoundSystem.REWARD_2), played);
    }

    @Test
    public void mutedSoundsAreDroppedAndUnknownIdsIgnored() {
        // A sound asked for while muted is dropped, not kept for when sound comes back; WOOSH was
        // never loaded, so its request plays nothing.
        manager.setUseSound(false);
        manager.playSound(SoundSystem.FLIP);
        manager.update(BaseSoundManager.MIN_TIME_BETWEEN_SOUNDS);
        manager.setUseSound(true);
        manager.playSound(SoundSystem.WOOSH);
        manager.update(BaseSoundManager.MIN_TIME_BETWEEN_SOUNDS);
        assertTrue(played.isEmpty());
    }
}
