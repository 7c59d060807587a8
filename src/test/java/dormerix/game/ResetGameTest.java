/*
 * Checks both answers to the main menu's reset question on a profile holding a best of 70 and a
 * shown controls hint. Enter wipes the profile both in memory and in storage, Escape keeps it, and
 * either answer returns to the menu.
 */
package dormerix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import dormerix.core.GameConfig;
import dormerix.menu.Scene;
import dormerix.screens.MenuScene;
import dormerix.screens.ResetGameScreen;
import java.awt.event.KeyEvent;
import org.junit.Test;

public class ResetGameTest
{
    // A saved best score and a shown hint, then Reset game from the menu, answered with the key
    private static void answerReset(final int keyCode) {
        Play.start();
        HiScores.saveHiScore(70, "0");
        HiScores.controlsHintPending = 0;
        // Saved to storage, so both answers start from a stored profile.
        GameConfig.saveSettings();
        // Up wraps from the first entry to Reset game.
        Play.key(KeyEvent.VK_UP);
        Play.key(KeyEvent.VK_ENTER);
        assertTrue(Scene.getCurrent() instanceof ResetGameScreen);
        Play.key(keyCode);
        assertTrue(Scene.getCurrent() instanceof MenuScene);
    }

    @Test
    public void yesDeletesTheProfile() {
        answerReset(KeyEvent.VK_ENTER);
        assertEquals(0, HiScores.thresholds[0]);
        assertEquals(1, HiScores.controlsHintPending);
        // Nothing is stored any more, and reloading still gives the fresh values.
        assertNull(ProgressStore.read());
        HiScores.load();
        assertEquals(0, HiScores.thresholds[0]);
        assertEquals(1, HiScores.controlsHintPending);
    }

    @Test
    public void noKeepsIt() {
        answerReset(KeyEvent.VK_ESCAPE);
        // reset followed by load rereads storage, which shows the profile was kept there.
        HiScores.reset();
        HiScores.load();
        assertEquals(70, HiScores.thresholds[0]);
        assertEquals(0, HiScores.controlsHintPending);
    }
}
