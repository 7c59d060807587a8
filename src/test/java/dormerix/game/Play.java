package dormerix.game;

import dormerix.app.MenuApp;
import dormerix.core.Random;
import dormerix.menu.Scene;
import java.awt.event.KeyEvent;

// Drives the game as MenuApp does, on a fresh profile in the test folder
final class Play
{
    static void start() {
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

    static void key(final int keyCode) {
        MenuApp.keyPressed(keyCode);
        MenuApp.keyReleased(keyCode);
        MenuApp.frame(30);
    }

    static void frames(final int count) {
        for (int i = 0; i < count; ++i) {
            MenuApp.frame(30);
        }
    }

    // The first platform, under the waiting hero, made of the given type
    static Platform firstPlatform(final int type) {
        final Platform platform = Obstacles.find(0.0f);
        platform.init(type);
        return platform;
    }

    // A small hop from the platform, so that the hero comes down on it again
    static void hopOn(final Platform platform) {
        final Hero hero = GameManager.sceneLayer;
        hero.heroX = platform.x;
        hero.heroY = platform.y;
        hero.resetJump(0.2f);
        frames(12);
    }
}
