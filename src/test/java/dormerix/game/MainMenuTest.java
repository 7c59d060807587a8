/*
 * Checks main menu navigation by keys and by clicks: the selection wraps at both ends, it is kept
 * while a screen is open over the menu, and each entry opens its own screen.
 */
package dormerix.game;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import dormerix.menu.Scene;
import dormerix.screens.HelpTextScreen;
import dormerix.screens.MenuScene;
import dormerix.screens.PlatformHelpScreen;
import dormerix.screens.ResetGameScreen;
import java.awt.event.KeyEvent;
import org.junit.Test;

public class MainMenuTest
{
    @Test
    public void selectionWrapsAndItemsOpenTheirScreens() {
        Play.start();
        final Scene menu = Scene.getCurrent();
        assertTrue(menu instanceof MenuScene);
        // Up from the first entry wraps to the last one, Reset game; Escape brings back the same
        // menu object.
        Play.key(KeyEvent.VK_UP);
        Play.key(KeyEvent.VK_ENTER);
        assertTrue(Scene.getCurrent() instanceof ResetGameScreen);
        Play.key(KeyEvent.VK_ESCAPE);
        assertSame(menu, Scene.getCurrent());
        // The selection stayed on Reset, so two Downs wrap to Play and then move to Help.
        Play.key(KeyEvent.VK_DOWN);
        Play.key(KeyEvent.VK_DOWN);
        Play.key(KeyEvent.VK_ENTER);
        assertTrue(Scene.getCurrent() instanceof HelpTextScreen);
        Play.key(KeyEvent.VK_ESCAPE);
        assertSame(menu, Scene.getCurrent());
        // Up returns to Play, whose Enter clears the scene and starts the run.
        Play.key(KeyEvent.VK_UP);
        Play.key(KeyEvent.VK_ENTER);
        assertNull(Scene.getCurrent());
        assertTrue(GameManager.active);
    }

    @Test
    public void clicksScrollTheListAndOpenAnItem() {
        Play.start();
        Play.frames(1);
        final Scene menu = Scene.getCurrent();
        // At the top of the list, button 100 is hidden and 101 is shown.
        assertTrue(!menu.findItem(100).visible && menu.findItem(101).visible);
        // Each click moves the selection down; past the page's end the page follows
        for (int i = 0; i < 5; ++i) {
            Play.click(menu.findItem(101));
            Play.frames(1);
        }
        assertTrue(menu.findItem(100).visible);
        // After five steps, entry 1000 has scrolled out and entry 1005, the sixth, is shown;
        // clicking 1002, the third, opens platform help.
        assertTrue(!menu.findItem(1000).visible && menu.findItem(1005).visible);
        Play.click(menu.findItem(1002));
        assertTrue(Scene.getCurrent() instanceof PlatformHelpScreen);
    }
}
