/*
 * Attaches a SoundPlayer to weapons, both from WeaponData's table and built with their Builders.
 * It then checks which raw resource that shared player is playing after each play call. A creation
 * hook records every MediaPlayer, so the last one recorded is the sound just loaded.
 */
package com.fennobex.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fennobex.free.util.SoundPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.IntSupplier;

/** The bomb table's sounds and the sound rules that RevolerGun and Weapon share. */
@RunWith(RobolectricTestRunner.class)
public class WeaponSoundTest {

    private static final int[] SOUNDS = {R.raw.bomb1, R.raw.bomb2, R.raw.bomb3};

    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private SoundPlayer player;

    @Before
    public void setUp() {
        // Sets a 300 ms length so a started player reports isPlaying, since the clock never moves
        // during these tests.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> players.add(shadow));
        player = new SoundPlayer(RuntimeEnvironment.getApplication());
    }

    /** The raw resource that the player plays now. */
    private int playing() {
        assertTrue(player.isPlaying());
        // Each load creates a new MediaPlayer, so the last one created is the one now playing.
        return players.get(players.size() - 1).getSourceResId();
    }

    @Test
    public void bombTablePlaysTickThenItsOwnSound() {
        // Entry 0 of the table plays tick on selection and missile when it fires.
        Weapon bomb8 = WeaponData.weapons[0];
        bomb8.setSoundPlayer(player);
        bomb8.playSelectedSound();
        assertEquals(R.raw.tick, playing());
        bomb8.playFightSound();
        assertEquals(R.raw.missile, playing());

        // Entry 6 fires bomb1 instead.
        Weapon bomb5 = WeaponData.weapons[6];
        bomb5.setSoundPlayer(player);
        bomb5.playFightSound();
        assertEquals(R.raw.bomb1, playing());
    }

    /** Plays many fight sounds: no index three times in a row, and every sound comes up. */
    private void assertFairPick(IntSupplier fight) {
        Set<Integer> heard = new HashSet<>();
        // last starts at 0, which no raw resource id equals, so the first pick always begins a run
        // of 1.
        int last = 0;
        int run = 0;
        for (int shot = 0; shot < 300; shot++) {
            int sound = fight.getAsInt();
            assertEquals(sound, playing());
            // For example, the picks bomb2, bomb2, bomb2 give runs of 1, 2 and 3, and the third
            // fails the assertion.
            run = sound == last ? run + 1 : 1;
            last = sound;
            assertTrue("three in a row", run < 3);
            heard.add(sound);
        }
        // Fails unless all three sounds came up at least once in the 300 picks.
        assertEquals(SOUNDS.length, heard.size());
    }

    @Test
    public void fightSoundPickNeverRepeatsThreeTimes() {
        RevolerGun gun = new RevolerGun.Builder().setFightSounds(SOUNDS).create();
        gun.setSoundPlayer(player);
        assertFairPick(gun::playFightSound);

        Weapon bomb = new Weapon.Builder().setFightSounds(SOUNDS).create();
        bomb.setSoundPlayer(player);
        assertFairPick(bomb::playFightSound);
    }

    @Test
    public void noSoundPlaysNothing() {
        // With NO_SOUND as the resource, each play method returns NO_SOUND instead of a resource
        // id.
        RevolerGun gun = new RevolerGun.Builder()
                .setSelectedSound(RevolerGun.NO_SOUND).setLunSound(RevolerGun.NO_SOUND).create();
        gun.setSoundPlayer(player);
        assertEquals(RevolerGun.NO_SOUND, gun.playSelectedSound());
        assertEquals(RevolerGun.NO_SOUND, gun.playLunSound());

        Weapon bomb = new Weapon.Builder().setSelectedSound(Weapon.NO_SOUND).create();
        bomb.setSoundPlayer(player);
        assertEquals(Weapon.NO_SOUND, bomb.playSelectedSound());
        // An empty list proves that no MediaPlayer was ever created, so NO_SOUND never reaches
        // load.
        assertTrue(players.isEmpty());
    }
}
