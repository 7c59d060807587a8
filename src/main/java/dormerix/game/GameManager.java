/*
 * Runs one gameplay session through static state shared with the renderer, the world lists and the
 * menus. initialize must run first: it sizes the play area and builds the three background layers,
 * the hero, the UI layer and the flyer. reset then clears scores, lives and timers before each
 * run. advance splits elapsed time into steps of at most 30 ms; each step applies slow motion,
 * moves the world and the active actors, and counts down to the results or fail screen once endRun
 * has been called. render moves the camera above a jumping hero and draws the layers back to
 * front, reading the steering and input fields that onInput and advanceStep maintain.
 */
package dormerix.game;

import dormerix.app.MenuApp;
import dormerix.core.GameConfig;
import dormerix.graphics.Sprites;
import dormerix.graphics.Painter;
import dormerix.menu.PlayerData;
import dormerix.screens.MenuScreen;
import dormerix.menu.Scene;
import dormerix.screens.FailScreen;
import dormerix.screens.ResultsScreen;
import dormerix.screens.TrialExpiredScreen;
import dormerix.system.Resources;

public final class GameManager
{
    public static boolean active;
    public static float parallaxOffset;
    public static float cameraY;
    public static Hero hero;
    private static Flyer flyer;
    public static UiLayer uiLayer;
    private static ParallaxLayer[] backgroundLayers;
    public static int inputCode = -1;
    public static int inputValue = -1;
    private static int slowMotionTimer = -1;
    private static float slowdown = 1.0f;
    public static int comboTimer = -1;
    public static int[] stepPattern = {0, 1, 2, 2, 2, 1};
    public static int direction;
    public static int touchDirection;
    private static int warningTimer = -1;
    private static int speedMultiplier = 1;
    public static float scale = 1.0f;
    public static boolean paused;
    private static boolean runEnding;
    private static int endCountdown;
    private static int endTimer;
    private static int frameDelta;
    private static int progressTicks;
    private static UiLayer hud;
    public static boolean inputEnabled = true;
    public static boolean initialized;
    
    public static void initialize() {
        // Picks the smaller of the two ratios so a 480x800 layout fits the screen; for example, a
        // 720x1600 screen gives 1.5 against 2.0, so 1.5.
        if (GameConfig.screenWidth / 480.0f < GameConfig.screenHeight / 800.0f) {
            GameManager.scale = GameConfig.screenWidth / 480.0f;
        }
        else {
            GameManager.scale = GameConfig.screenHeight / 800.0f;
        }
        // The fit computed above is replaced by a fixed 0.4, so the play area spans 192x320 screen
        // pixels and the offsets below use that size.
        GameManager.scale = 0.4f;
        // Centers the scaled area horizontally and pins its bottom edge to the screen bottom; for
        // example, a width of 720 gives (720 - 192) / 2 = 264.
        Renderer.offsetX = (GameConfig.screenWidth - GameManager.scale * 480.0f) / 2.0f;
        Renderer.offsetY = GameConfig.screenHeight - GameManager.scale * 800.0f;
        Obstacles.load();
        Items.load();
        Effects.load();
        (GameManager.backgroundLayers = new ParallaxLayer[3])[0] = new ParallaxLayer();
        GameManager.backgroundLayers[0].speed = 0.2f;
        GameManager.backgroundLayers[0].period = 1200;
        GameManager.backgroundLayers[0].addItem(120.0f, 100.0f, 250.0f, 1000.0f, "/gameplay/bg_1/bg_2.png", "/gameplay/bg_2/bg_2.png", "/gameplay/bg_3/bg_2.png", 6.0f, 1.0f);
        GameManager.backgroundLayers[1] = new ParallaxLayer();
        GameManager.backgroundLayers[1].speed = 0.5f;
        GameManager.backgroundLayers[1].period = 1200;
        GameManager.backgroundLayers[1].addItem(50.0f, 300.0f, 200.0f, 76.0f, "/gameplay/bg_1/cloud_1.png", "/gameplay/bg_2/cloud_1.png", "/gameplay/bg_3/cloud_1.png", 4.0f, -1.0f);
        GameManager.backgroundLayers[1].addItem(200.0f, 800.0f, 200.0f, 62.0f, "/gameplay/bg_1/cloud_2.png", "/gameplay/bg_2/cloud_2.png", "/gameplay/bg_3/cloud_2.png", 4.0f, -1.0f);
        GameManager.backgroundLayers[2] = new ParallaxLayer();
        GameManager.backgroundLayers[2].speed = 0.8f;
        GameManager.backgroundLayers[2].period = 1024;
        GameManager.backgroundLayers[2].addItem(-100.0f, 0.0f, 256.0f, 1024.0f, "/gameplay/bg_1/bg_l.png", "/gameplay/bg_2/bg_l.png", "/gameplay/bg_3/bg_l.png", 0.0f, 0.0f);
        GameManager.backgroundLayers[2].addItem(324.0f, 0.0f, 256.0f, 1024.0f, "/gameplay/bg_1/bg_r.png", "/gameplay/bg_2/bg_r.png", "/gameplay/bg_3/bg_r.png", 0.0f, 0.0f);
        (GameManager.hero = new Hero()).loadFrames();
        (GameManager.uiLayer = new UiLayer()).reset();
        (GameManager.flyer = new Flyer()).init(-1, 0.0f, 0.0f);
    }
    
    /**
     * Depends on initialize having created hero and uiLayer. Restores three lives and zero score,
     * distance and combo, and sets active so that advanceStep and render drive the hero again.
     */
    public static void reset() {
        PlayerData.distance = 0;
        PlayerData.score = 0;
        PlayerData.scoreText = "0";
        PlayerData.lives = 3;
        PlayerData.bonus = 0;
        PlayerData.combo = 0;
        HiScores.comboCount = 0;
        GameManager.paused = false;
        GameManager.progressTicks = 0;
        GameManager.runEnding = false;
        GameManager.endCountdown = 0;
        GameManager.endTimer = 0;
        GameManager.speedMultiplier = 1;
        GameManager.frameDelta = 0;
        Obstacles.reset();
        Items.reset();
        GameManager.hero.reset();
        GameManager.uiLayer.reset();
        GameManager.active = true;
        GameManager.inputCode = -1;
        GameManager.inputValue = -1;
        GameManager.hud = new UiLayer();
        Sprites.load("/menu/term_1.png");
        Sprites.load("/menu/term_2.png");
        GameManager.inputEnabled = true;
        GameManager.comboTimer = -1;
        GameManager.warningTimer = -1;
    }
    
    /**
     * Input is dropped once lives reach zero. inputValue serves as a remaining duration that
     * advanceStep counts down. Code 1 also activates obstacles, while items are activated for
     * every accepted input.
     */
    public static void onInput(final int inputCode, final int inputValue) {
        if (PlayerData.lives > 0) {
            GameManager.inputCode = inputCode;
            GameManager.inputValue = inputValue;
            if (GameManager.inputCode == 1) {
                Obstacles.activate();
            }
            Items.activate();
        }
    }
    
    public static void startSlowMotion() {
        GameManager.slowMotionTimer = 5000;
    }
    
    /**
     * Starts with 1000 ms left, which lands inside the final ramp-out band of advanceStep, so it
     * begins near 3x and eases back to normal without a ramp-in.
     */
    public static void startShortSlowMotion() {
        GameManager.slowMotionTimer = 1000;
    }
    
    public static void advance(final int n) {
        // speedMultiplier is 1 after reset, so frameDelta normally equals the elapsed time.
        GameManager.frameDelta = GameManager.speedMultiplier * n;
        GameManager.progressTicks += GameManager.frameDelta;
        // One-time hint popups: one after 200 ms of run time, and others when comboCount reaches
        // 15 or 25. Zeroing the pending counter keeps each from showing again, and each popup is
        // made modal over the base scene.
        if (GameManager.active && HiScores.controlsHintPending > 0 && GameManager.progressTicks >= 200) {
            HiScores.controlsHintPending = 0;
            final MenuScreen popup = new TrialExpiredScreen();
            popup.setBody(GameConfig.textManager.getText(Resources.stringTable, GameConfig.isJavaBuild ? "TID_POPUP_CONTROLS_JAVA" : "TID_POPUP_CONTROLS_N"));
            Scene.showPopup(popup);
            Scene.getBase().setOverlay(Scene.getPopup());
            Scene.getPopup().modal = true;
        }
        if (GameManager.active && HiScores.pwrup1Pending > 0 && HiScores.comboCount >= 15) {
            HiScores.pwrup1Pending = 0;
            final MenuScreen popup = new TrialExpiredScreen();
            popup.setBody(GameConfig.textManager.getText(Resources.stringTable, "TID_POPUP_PWRUP_1"));
            Scene.showPopup(popup);
            Scene.getBase().setOverlay(Scene.getPopup());
            Scene.getPopup().modal = true;
        }
        if (GameManager.active && HiScores.pwrup2Pending > 0 && HiScores.comboCount >= 25) {
            HiScores.pwrup2Pending = 0;
            final MenuScreen popup = new TrialExpiredScreen();
            popup.setBody(GameConfig.textManager.getText(Resources.stringTable, "TID_POPUP_PWRUP_2"));
            Scene.showPopup(popup);
            Scene.getBase().setOverlay(Scene.getPopup());
            Scene.getPopup().modal = true;
        }
        if (GameManager.frameDelta <= 30) {
            advanceStep(GameManager.frameDelta);
            return;
        }
        // Split large frame deltas into steps of at most 30
        for (int step = 30; step <= GameManager.frameDelta; step += 30) {
            advanceStep(30);
        }
        final int rest;
        // For example, a delta of 75 runs two 30 ms steps in the loop and then one step of the 15
        // ms remainder.
        if ((rest = GameManager.frameDelta % 30) > 0) {
            advanceStep(rest);
        }
    }
    
    private static void advanceStep(final int ms) {
        // While paused, no state changes at all, including timers and steering.
        if (GameManager.paused) {
            return;
        }
        // Arrow keys take priority. With neither pressed, direction is reset only when no touch
        // steering is held, so a touch direction set elsewhere is kept.
        if (MenuApp.isLeftPressed()) {
            GameManager.direction = -1;
        }
        else if (MenuApp.isRightPressed()) {
            GameManager.direction = 1;
        }
        else if (GameManager.touchDirection == 0) {
            GameManager.direction = 0;
        }
        // Slowdown is rebuilt each step from the timer: it ramps from 1 to 3 over the first 500
        // ms, holds 3 until 1000 ms remain, then ramps back to 1. For example, a timer of 4750
        // gives 1 + 2 * 250 / 500 = 2.
        GameManager.slowdown = 1.0f;
        if (GameManager.slowMotionTimer > 0) {
            GameManager.slowMotionTimer -= ms;
            if (GameManager.slowMotionTimer > 4500) {
                GameManager.slowdown = 1.0f + 2.0f * (5000 - GameManager.slowMotionTimer) / 500.0f;
            }
            else if (GameManager.slowMotionTimer > 1000) {
                GameManager.slowdown = 3.0f;
            }
            else if (GameManager.slowMotionTimer > 0) {
                GameManager.slowdown = 3.0f - 2.0f * (1000.0f - GameManager.slowMotionTimer) / 1000.0f;
            }
            else {
                // An expired timer becomes -1 so this block is skipped afterwards, and slowdown
                // stays at 1 for this step.
                GameManager.slowMotionTimer = -1;
            }
        }
        // Game time for this step is the real time divided by slowdown and truncated; for example,
        // 30 ms at 3x gives 10. Distance, timers and all world updates use this value.
        final int speed = (int)(ms / GameManager.slowdown);
        PlayerData.distance += speed;
        // A comboTimer of -1 means stopped; any non-negative value counts up with game time.
        if (GameManager.comboTimer >= 0) {
            GameManager.comboTimer += speed;
        }
        if (GameManager.inputValue > 0) {
            GameManager.inputValue -= speed;
            // When the input duration runs out, both input fields go back to -1 together.
            if (GameManager.inputValue <= 0) {
                GameManager.inputValue = -1;
                GameManager.inputCode = -1;
            }
        }
        // Platforms are enlarged only while input code 2 still has time left.
        if (GameManager.inputValue < 0 || GameManager.inputCode != 2) {
            Platform.scale = 1.0f;
        }
        else {
            Platform.scale = 1.25f;
        }
        Obstacles.advance(speed);
        Items.advance(speed);
        Effects.advance(speed);
        if (GameManager.active) {
            GameManager.hero.update(speed);
            GameManager.uiLayer.advance(speed);
            GameManager.flyer.update(speed);
            // A flyer kind of -1 means no flyer. The warning arms for 2000 ms when the flyer is
            // between 900 and 1600 units above the camera, and it is cancelled once that gap drops
            // below 900.
            if (GameManager.flyer.kind >= 0) {
                if (GameManager.warningTimer < 0) {
                    if (GameManager.flyer.y - GameManager.cameraY < 1600.0f && GameManager.flyer.y - GameManager.cameraY > 900.0f) {
                        GameManager.warningTimer = 2000;
                    }
                }
                else {
                    GameManager.warningTimer -= speed;
                    if (GameManager.flyer.y - GameManager.cameraY < 900.0f) {
                        GameManager.warningTimer = -1;
                    }
                }
            }
            else {
                GameManager.warningTimer = -1;
            }
        }
        else {
            // While the run is inactive, pending input is discarded so it cannot carry over.
            GameManager.inputValue = -1;
            GameManager.inputCode = -1;
        }
        if (!GameManager.active || !GameManager.runEnding) {
            return;
        }
        // The end delay is counted in slowed game time. When it expires, the current scene and
        // popup are cleared and the score is saved. The results screen is shown only if the score
        // beats the first HiScores threshold; otherwise the fail screen is shown.
        if (GameManager.endCountdown > 0) {
            GameManager.endCountdown -= speed;
            if (GameManager.endCountdown <= 0) {
                GameManager.endCountdown = 0;
                Scene.setCurrent(null);
                Scene.showPopup(null);
                if (GameManager.endTimer < 0) {
                    GameManager.active = false;
                    if (PlayerData.score > HiScores.thresholds[0]) {
                        HiScores.saveHiScore(PlayerData.score, GameConfig.font.format("" + PlayerData.combo));
                        Scene.setCurrent(new ResultsScreen());
                        return;
                    }
                    HiScores.saveHiScore(PlayerData.score, GameConfig.font.format("" + PlayerData.combo));
                    Scene.setCurrent(new FailScreen());
                    return;
                }
            }
        }
    }
    
    public static void endRun(final boolean b) {
        // Only the first call counts. Later calls cannot restart the 2000 ms countdown, and
        // endTimer is set to -1 so the expiry branch in advanceStep is taken.
        if (GameManager.runEnding) {
            return;
        }
        GameManager.runEnding = true;
        GameManager.endCountdown = 2000;
        GameManager.endTimer = -1;
    }
    
    public static void render() {
        GameManager.parallaxOffset = 0.0f;
        // The camera is only pulled upward, to keep the jumping hero 300 units below its top, and
        // this method never moves it back down.
        if (GameManager.active && GameManager.hero.jumping && GameManager.cameraY > GameManager.hero.heroY - 300.0f) {
            GameManager.cameraY = GameManager.hero.heroY - 300.0f;
        }
        for (int i = 0; i < GameManager.backgroundLayers.length; ++i) {
            final ParallaxLayer parallaxLayer = GameManager.backgroundLayers[i];
            // The offset is cast to int before the modulo so it wraps within one period; for
            // example, cameraY of -2000 at speed 0.5 gives 1000 % 1200 = 1000.
            final float offset = (int)(-GameManager.cameraY * parallaxLayer.speed) % parallaxLayer.period;
            // Each item is drawn once per period step so the layer tiles seamlessly
            for (int size = parallaxLayer.items.size(), j = 0; j < size; ++j) {
                final ParallaxItem parallaxItem = (ParallaxItem)parallaxLayer.items.elementAt(j);
                parallaxItem.draw(offset - parallaxLayer.period);
                parallaxItem.draw(offset);
                parallaxItem.draw(offset + parallaxLayer.period);
            }
        }
        // Draw order sets layering: background, the flyer's ground drawing, world lists, and then
        // the hero, UI and airborne flyer on top, shown only while active.
        GameManager.flyer.drawOnGround();
        if (GameManager.active) {
            Renderer.drawHighScoreBar();
        }
        Effects.render();
        Obstacles.render();
        Items.render();
        if (GameManager.active) {
            GameManager.hero.render();
            GameManager.uiLayer.render();
            GameManager.flyer.drawInAir();
        }
        // The marker blinks, visible for 200 ms of each 300 ms cycle, near the screen bottom at
        // the flyer's x minus 32 units, scaled.
        if (GameManager.warningTimer > 0 && GameManager.warningTimer % 300 < 200) {
            final float markerY = GameConfig.screenHeight - 64.0f * GameManager.scale;
            Painter.draw(Renderer.enemyMarkerImage, Renderer.offsetX + (GameManager.flyer.x - 32.0f) * GameManager.scale, markerY, 0.0f, 0.0f, 1.0f, 1.0f);
        }
    }
}
