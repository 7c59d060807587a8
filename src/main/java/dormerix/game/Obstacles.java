/*
 * Keeps a fixed set of ten platforms and recycles them. reset puts a plank at x 240, y 0 and
 * stacks nine more in the negative y direction. advance updates each platform and moves any that
 * is more than 1000 units past the camera to a new spot beyond the farthest one. The stage
 * reached, taken from PlayerData.distance, picks the table a placed platform's type is drawn from.
 * find returns the nearest platform at or below a given height.
 */
package dormerix.game;

import dormerix.core.Random;
import dormerix.menu.PlayerData;
import java.util.Vector;

public final class Obstacles
{
    // Platform types drawn by stage: 0 plank, 1 moving plank, 2 bouncy pad, 3 rock, 4 cloud, 5 springboard, 6 sticky pad, 7 bomb
    private static final int[] STAGE_1 = {0, 0, 0, 1, 1, 2, 2, 3, 4, 5};
    private static final int[] STAGE_2 = {0, 0, 1, 1, 2, 2, 3, 4, 5, 6, 7};
    private static final int[] STAGE_3 = {0, 1, 1, 2, 2, 3, 3, 4, 5, 6, 6, 7, 7};
    /**
     * The list keeps exactly this many platforms, because advance re-places them instead of adding
     * or removing any.
     */
    private static final int COUNT = 10;
    static Vector platforms = new Vector();
    private static float topY;

    public static void load() {
        Platform.loadFrames();
    }

    public static void reset() {
        Obstacles.platforms.removeAllElements();
        final Platform first = new Platform();
        first.init(0);
        first.x = 240.0f;
        first.y = 0.0f;
        Obstacles.platforms.addElement(first);
        // topY tracks the farthest placed platform, and each place call moves it on before using
        // it.
        Obstacles.topY = 0.0f;
        for (int i = 1; i < COUNT; ++i) {
            final Platform platform = new Platform();
            place(platform);
            Obstacles.platforms.addElement(platform);
        }
    }

    // Puts the platform above the highest one, as a type of the stage reached
    private static void place(final Platform platform) {
        int[] types = STAGE_3;
        // Below stage1Limit the stage 1 table is used, below stage2Limit the stage 2 table, and at
        // any greater distance the stage 3 table.
        if (PlayerData.distance < Renderer.stage1Limit) {
            types = STAGE_1;
        }
        else if (PlayerData.distance < Renderer.stage2Limit) {
            types = STAGE_2;
        }
        // Each gap is 150 to 229 units, and x ranges from 40 to 439.
        Obstacles.topY -= 150 + Random.nextInt(80);
        platform.init(types[Random.nextInt(types.length)]);
        platform.x = 40 + Random.nextInt(400);
        platform.y = Obstacles.topY;
    }

    public static void activate() {
        for (int i = 0; i < Obstacles.platforms.size(); ++i) {
            ((Platform)Obstacles.platforms.elementAt(i)).bounceCount = 0;
        }
    }

    public static void advance(final int ms) {
        for (int i = 0; i < Obstacles.platforms.size(); ++i) {
            final Platform platform = (Platform)Obstacles.platforms.elementAt(i);
            platform.update(ms);
            if (platform.y - GameManager.cameraY > 1000.0f) {
                // The platform is re-placed in the same pass, so the set never shrinks while the
                // camera moves on.
                place(platform);
            }
        }
    }

    public static void render() {
        for (int i = 0; i < Obstacles.platforms.size(); ++i) {
            ((Platform)Obstacles.platforms.elementAt(i)).render();
        }
    }

    // The nearest platform at or below y
    public static Platform find(final float y) {
        Platform nearest = null;
        for (int i = 0; i < Obstacles.platforms.size(); ++i) {
            final Platform platform = (Platform)Obstacles.platforms.elementAt(i);
            // When several platforms share a y, the earliest one in the list is kept. null is
            // returned when no platform is at or below y.
            if (platform.y >= y && (nearest == null || platform.y < nearest.y)) {
                nearest = platform;
            }
        }
        return nearest;
    }
}
