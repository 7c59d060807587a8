/*
 * Holds global settings and shared services: the screen size, the font, text lookup, the audio
 * device and the current game state. Setting the state to 4 and applying it stops and unpauses
 * GameManager; returnToMenu does that and then shows a new main menu scene. saveSettings writes
 * the high score table and the three hint flags to the profile store.
 */
package dormerix.core;

import dormerix.game.GameManager;
import dormerix.game.HiScores;
import dormerix.game.ProgressStore;
import dormerix.menu.Scene;
import dormerix.screens.MenuScene;
import dormerix.sound.AudioDevice;
import java.util.Properties;

public final class GameConfig
{
    public static int screenWidth = 240;
    public static int screenHeight = 320;
    public static GameFont font = new GameFont();
    public static TextManager textManager = new TextManager();
    public static boolean isJavaBuild = true;
    // 4: the main menu
    public static int gameState;
    private static AudioDevice audio = new AudioDevice();

    public static void applyGameState() {
        // Only state 4 has any effect here; every other value leaves the GameManager flags as they
        // are.
        if (GameConfig.gameState == 4) {
            GameManager.active = false;
            GameManager.paused = false;
        }
    }

    public static void saveSettings() {
        final Properties profile = new Properties();
        for (int i = 0; i < HiScores.thresholds.length; ++i) {
            // The keys score.0 upward and the hint.* keys must match the ones HiScores.load reads,
            // or saved values come back as defaults.
            profile.setProperty("score." + i, "" + HiScores.thresholds[i]);
        }
        profile.setProperty("hint.controls", "" + HiScores.controlsHintPending);
        profile.setProperty("hint.pwrup1", "" + HiScores.pwrup1Pending);
        profile.setProperty("hint.pwrup2", "" + HiScores.pwrup2Pending);
        ProgressStore.write(profile);
    }

    public static void returnToMenu() {
        GameConfig.gameState = 4;
        GameConfig.applyGameState();
        Scene.setCurrent(new MenuScene());
    }

    public static AudioDevice getAudio() {
        return GameConfig.audio;
    }
}
