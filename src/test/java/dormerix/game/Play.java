package dormerix.game;

import dormerix.app.MenuApp;
import dormerix.core.Random;
import dormerix.menu.MenuItem;
import dormerix.menu.Scene;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

// Drives the game as MenuApp does, on a fresh profile in the test folder
final class Play
{
    private static final MenuApp PANEL = new MenuApp();
    /**
     * Same size as the panel, so painting matches a real window.
     */
    private static final Graphics2D SCREEN = new BufferedImage(240, 320, BufferedImage.TYPE_INT_ARGB).createGraphics();

    /**
     * Clears the popup, screen, held key and stored progress, then seeds the random source with 7,
     * so every test starts from the same level.
     */
    static void start() {
        Play.PANEL.setSize(240, 320);
        Scene.showPopup(null);
        Scene.setCurrent(null);
        Scene.keyReleased();
        ProgressStore.clear();
        MenuApp.game = new GameScreen();
        MenuApp.game.init();
        Random.setSeed(7);
        MenuApp.game.start();
    }

    // From the main menu into a run, with the controls hint already shown
    static void run() {
        start();
        HiScores.controlsHintPending = 0;
        key(KeyEvent.VK_ENTER);
    }

    /**
     * Press and release come before the frame, so the key repeat never fires.
     */
    static void key(final int keyCode) {
        MenuApp.keyPressed(keyCode);
        MenuApp.keyReleased(keyCode);
        frames(1);
    }

    static void click(final MenuItem item) {
        // Clicks 2 pixels inside the item's drawn corner, yOffset included.
        MenuApp.mouse(item.x + 2, item.y + item.yOffset + 2, true);
        MenuApp.mouse(item.x + 2, item.y + item.yOffset + 2, false);
    }

    // Frames of 30 ms, each painted as the window paints it (the camera follows the hero there)
    static void frames(final int count) {
        for (int i = 0; i < count; ++i) {
            MenuApp.frame(30);
            Play.PANEL.paint(Play.SCREEN);
        }
    }

    // The first platform, under the waiting hero, made of the given type
    static Platform firstPlatform(final int type) {
        final Platform platform = Obstacles.find(0.0f);
        platform.init(type);
        return platform;
    }

    // A small hop from the platform, dx beside its centre, so that the hero comes down on it again
    static void hopOn(final Platform platform, final float dx) {
        final Hero hero = GameManager.hero;
        hero.heroX = platform.x + dx;
        hero.heroY = platform.y;
        // 12 frames, 360 ms, are enough for the hop to come back down.
        hero.resetJump(0.2f);
        frames(12);
    }
}
