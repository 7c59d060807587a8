/*
 * Plays whole runs to their end through Play, which drives frames of 30 ms, and checks which end
 * screen appears. A score above the saved best shows ResultsScreen and is stored; a lower score
 * shows FailScreen, where Enter starts a new run with three lives. A third test checks that the
 * hint popups pause the run and that each one shows once per profile.
 */
package dormerix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import dormerix.menu.PlayerData;
import dormerix.menu.Scene;
import dormerix.screens.FailScreen;
import dormerix.screens.MenuScene;
import dormerix.screens.ResultsScreen;
import dormerix.screens.TrialExpiredScreen;
import java.awt.event.KeyEvent;
import org.junit.Test;

public class EndOfRunTest
{
    // The last life goes on a bomb; two seconds of play later, the first of them slowed, the run is over
    private static void endRunWith(final int score) {
        // One life left, so the bomb hop takes the last one.
        PlayerData.lives = 1;
        Play.hopOn(Play.firstPlatform(7), 0.0f);
        // Set after the hop and before the frames in which the run ends.
        PlayerData.score = score;
        assertEquals(0, PlayerData.lives);
        Play.frames(70);
        // After 70 frames, 2100 ms, no end screen is up yet; after ten more frames, 2400 ms in
        // all, the run has stopped.
        assertNull(Scene.getCurrent());
        Play.frames(10);
        assertFalse(GameManager.active);
    }

    // The score is the height climbed: a run above the best's height is a new best, gems or not
    @Test
    public void aNewBestShowsTheResultsAndIsKept() {
        Play.run();
        // The saved best is 40; the loop climbs until the altitude passes it, giving up after 400
        // frames, 12 seconds.
        HiScores.saveHiScore(40, "0");
        Play.key(KeyEvent.VK_SPACE);
        for (int i = 0; i < 400 && PlayerData.altitude <= 40; ++i) {
            Play.frames(1);
        }
        PlayerData.lives = 1;
        // With no platforms left, the falling hero loses the last life and the run ends.
        Obstacles.platforms.removeAllElements();
        for (int i = 0; i < 400 && GameManager.active; ++i) {
            Play.frames(1);
        }
        assertTrue(Scene.getCurrent() instanceof ResultsScreen);
        assertEquals(0, PlayerData.gems);
        // No gems were taken, yet the score still equals the altitude.
        assertEquals(PlayerData.altitude, PlayerData.score);
        Play.key(KeyEvent.VK_ESCAPE);
        assertTrue(Scene.getCurrent() instanceof MenuScene);
        assertFalse(GameManager.active);
        // reset followed by load rereads the stored table, so the new best must have been saved.
        HiScores.reset();
        HiScores.load();
        assertEquals(PlayerData.altitude, HiScores.thresholds[0]);
    }

    @Test
    public void anotherScoreShowsFailAndRetryStartsWithThreeLives() {
        Play.run();
        // Best of 50, then a run ending on 30.
        HiScores.saveHiScore(50, "0");
        endRunWith(30);
        assertTrue(Scene.getCurrent() instanceof FailScreen);
        // Enter on FailScreen starts again: no scene is shown, the run is active and there are
        // three lives.
        Play.key(KeyEvent.VK_ENTER);
        assertNull(Scene.getCurrent());
        assertTrue(GameManager.active);
        assertEquals(3, PlayerData.lives);
        HiScores.load();
        // Both scores are stored, the higher one first.
        assertEquals(50, HiScores.thresholds[0]);
        assertEquals(30, HiScores.thresholds[1]);

        // 60 beats the best of 50, so this run ends on ResultsScreen, and Enter goes straight back
        // to an unpaused run that a tap launches.
        endRunWith(60);
        assertTrue(Scene.getCurrent() instanceof ResultsScreen);
        Play.key(KeyEvent.VK_ENTER);
        assertNull(Scene.getCurrent());
        assertFalse(GameManager.paused);
        assertEquals(3, PlayerData.lives);
        Play.key(KeyEvent.VK_SPACE);
        assertTrue(GameManager.hero.jumping);
    }

    @Test
    public void hintsPauseTheRunOncePerProfile() {
        // Unlike run, start leaves the controls hint pending, so the first frames of the run raise
        // it.
        Play.start();
        Play.key(KeyEvent.VK_ENTER);
        Play.frames(10);
        assertTrue(Scene.getPopup() instanceof TrialExpiredScreen);
        assertTrue(GameManager.paused);
        final int distance = PlayerData.distance;
        // While the run is paused, a tap does not move it: distance stays the same over five
        // frames.
        Play.key(KeyEvent.VK_SPACE);
        Play.frames(5);
        assertEquals(distance, PlayerData.distance);
        Play.key(KeyEvent.VK_ENTER);
        assertNull(Scene.getPopup());
        assertFalse(GameManager.paused);
        Play.frames(5);
        assertTrue(PlayerData.distance > distance);

        // Combo counts of 15 and 25 each raise one more hint.
        HiScores.comboCount = 15;
        Play.frames(1);
        assertTrue(Scene.getPopup() instanceof TrialExpiredScreen);
        Play.key(KeyEvent.VK_ENTER);
        HiScores.comboCount = 25;
        Play.frames(1);
        assertTrue(Scene.getPopup() instanceof TrialExpiredScreen);
        Play.key(KeyEvent.VK_ENTER);

        // After a retry, a combo of 25 raises nothing, and the reloaded profile has all three hint
        // flags cleared.
        endRunWith(1);
        Play.key(KeyEvent.VK_ENTER);
        HiScores.comboCount = 25;
        Play.frames(10);
        assertNull(Scene.getPopup());
        HiScores.reset();
        HiScores.load();
        assertEquals(0, HiScores.controlsHintPending + HiScores.pwrup1Pending + HiScores.pwrup2Pending);
    }
}
