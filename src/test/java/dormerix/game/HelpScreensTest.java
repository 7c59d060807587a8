/*
 * Opens each help entry of the main menu with the arrow and Enter keys, then checks the text
 * shown, how the screen steps or scrolls, and that Escape returns to the menu.
 */
package dormerix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import dormerix.core.GameConfig;
import dormerix.menu.Scene;
import dormerix.screens.MenuScreen;
import dormerix.system.Resources;
import java.awt.event.KeyEvent;
import org.junit.Test;

public class HelpScreensTest
{
    private static String text(final String key) {
        // The same lookup the screens use, so the texts compare equal in any language.
        return GameConfig.textManager.getText(Resources.stringTable, key);
    }

    // Opens the menu's item by its index, with the keys
    private static MenuScreen open(final int index) {
        // Each call starts afresh, so the selection begins on the first entry and index is the
        // number of Down presses.
        Play.start();
        for (int i = 0; i < index; ++i) {
            Play.key(KeyEvent.VK_DOWN);
        }
        Play.key(KeyEvent.VK_ENTER);
        return (MenuScreen)Scene.getCurrent();
    }

    private static void assertBackToMenu() {
        final Scene screen = Scene.getCurrent();
        // Escape must finish the screen, and the frame that Play.key runs after it lets
        // Scene.updateAll bring its parent back as the current scene.
        Play.key(KeyEvent.VK_ESCAPE);
        assertTrue(screen.finished);
        assertSame(screen.parent, Scene.getCurrent());
    }

    @Test
    public void helpTextScrollsAndCloses() {
        final MenuScreen help = open(1);
        assertEquals(text("TID_HELP_TEXT_JAVA"), help.body);
        int scrolled = 0;
        // Scrolls down until the screen refuses; at least one step shows the text is longer than
        // its box.
        while (help.handleKey(Scene.KEY_DOWN, false)) {
            ++scrolled;
        }
        assertTrue(scrolled > 0);
        assertTrue(help.handleKey(Scene.KEY_UP, false));
        assertBackToMenu();
    }

    @Test
    public void platformHelpStepsThroughSevenBothWays() {
        final MenuScreen help = open(2);
        assertEquals(text("TID_HELP_PLATFORM_1_TEXT"), help.body);
        // Left from the first of seven wraps to the seventh; three Rights then go 7, 1, 2, 3.
        Play.key(KeyEvent.VK_LEFT);
        assertEquals(text("TID_HELP_PLATFORM_7_TEXT"), help.body);
        for (int i = 0; i < 3; ++i) {
            Play.key(KeyEvent.VK_RIGHT);
        }
        assertEquals(text("TID_HELP_PLATFORM_3_TEXT"), help.body);
        assertBackToMenu();
    }

    @Test
    public void powerupHelpStepsWithTheArrowButtons() {
        final MenuScreen help = open(3);
        assertEquals(text("TID_HELP_POWERUP_1_TEXT"), help.body);
        // Button 200 steps back, wrapping from the first of five to the fifth, and 201 steps
        // forward to the first again; the right soft key button then finishes the screen.
        Play.click(help.findItem(200));
        assertEquals(text("TID_HELP_POWERUP_5_TEXT"), help.body);
        Play.click(help.findItem(201));
        assertEquals(text("TID_HELP_POWERUP_1_TEXT"), help.body);
        Play.click(help.findItem(Scene.KEY_SOFT_RIGHT));
        assertTrue(help.finished);
    }

    @Test
    public void enemyHelpShowsTheFrog() {
        final MenuScreen help = open(4);
        assertEquals(text("TID_HELP_ENEMY_2_TEXT"), help.body);
        // The left soft key is not handled here, yet Escape still closes the screen.
        assertFalse(help.handleKey(Scene.KEY_SOFT_LEFT, false));
        assertBackToMenu();
    }
}
