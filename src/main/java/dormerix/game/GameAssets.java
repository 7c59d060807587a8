/*
 * Loads the renderer textures and the flyer frames, then initializes GameManager, in that order.
 */
package dormerix.game;

public final class GameAssets
{
    public static void load() {
        Renderer.loadTextures();
        Flyer.loadFrames();
        GameManager.initialize();
    }
}
