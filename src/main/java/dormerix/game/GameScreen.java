/*
 * Boots a run and hands the frame loop to GameManager. init reloads high scores, loads assets and
 * seeds Random. start switches to the menu scene and applies game state 4. tick and render
 * delegate to GameManager. onInput turns each touch into a relaunch, an unpause, a shorter freeze
 * and a steering direction.
 */
package dormerix.game;

import dormerix.core.GameConfig;
import dormerix.core.Random;
import dormerix.core.TouchEvent;
import dormerix.scene.Scene;
import dormerix.screens.MenuScene;

public final class GameScreen extends Scene {

    public final int init() {
        HiScores.reset();
        HiScores.load();
        GameAssets.load();
        Random.init();
        // The int cast can be negative, so the seed lies anywhere in -999..999.
        Random.setSeed(((int)System.currentTimeMillis()) % 1000);
        return 1;
    }

    public final int start(){
        dormerix.menu.Scene.setCurrent(new MenuScene());
        GameConfig.gameState = 4;
        GameConfig.applyGameState();
        return 1;
    }

    public final void tick(final long tick) {

        GameManager.advance((int)tick);
    }

    public final void render() {
        Renderer.drawBackground();
        GameManager.render();
    }

    public final void onInput(final TouchEvent event) {

        if(GameManager.active){
            if(GameManager.inputEnabled){
                GameManager.uiLayer.onLand();
                GameManager.hero.resetJump(2f);
            }
        }

        if(GameManager.active) {
            if(GameManager.paused){

                GameManager.paused = false;
            }
        }

        // Cuts the very long freezes set by Hero.reset and by a blocking platform to 100 ms, so
        // the hero relaunches shortly after a touch.
        if(GameManager.active && GameManager.hero.stunTimer > 100){
            GameManager.hero.stunTimer = 100;
        }

        if(GameManager.active && GameManager.hero.blockTimer > 100){
            GameManager.hero.blockTimer = 100;
        }

        // A touch exactly on the midline leaves the direction unchanged, and a release (state 0 or
        // less) stops sideways movement.
        if(event.state > 0) {
            if (event.x < GameConfig.screenWidth / 2) {
                GameManager.direction = -1;
                GameManager.touchDirection = -1;
            } else if(event.x > GameConfig.screenWidth / 2){
                GameManager.direction = 1;
                GameManager.touchDirection = 1;
            }
        }else{
            GameManager.direction = 0;
            GameManager.touchDirection = 0;
        }
    }
}
