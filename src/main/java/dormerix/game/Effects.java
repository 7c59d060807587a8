/*
 * Keeps a trail of fading sparks. track adds one at the hero's previous position when the hero has
 * moved and the cooldown is over; advance fades each spark and steps its frame; render draws them
 * through Renderer. load must run first so that new sparks get their five images.
 */
package dormerix.game;

import dormerix.graphics.Image;
import dormerix.graphics.Sprites;
import java.util.Vector;

public final class Effects
{
    private static Image[] images;
    private static Vector sparks = new Vector();
    private static int cooldown;

    public static void load() {
        Effects.images = new Image[5];
        for (int i = 0; i < 5; ++i) {
            Effects.images[i] = Sprites.load("/gameplay/spark/spark_" + (i + 1) + ".png");
        }
    }

    // Leaves a spark where the hero was, at most one each 60 ms
    public static void track(final float x0, final float y0, final float x1, final float y1) {
        if ((x0 == x1 && y0 == y1) || Effects.cooldown > 0) {
            return;
        }
        // The cooldown is reduced only in advance, so sparks are spaced by game time, not by how
        // often track is called.
        Effects.cooldown = 60;
        final Spark spark = new Spark();
        spark.x = x0;
        spark.y = y0;
        spark.images = Effects.images;
        spark.offset = 12.0f;
        spark.alpha = 1.0f;
        Effects.sparks.addElement(spark);
    }

    public static void advance(final int ms) {
        Effects.cooldown -= ms;
        // The loop runs backwards so that removing a spark does not skip the one after it.
        for (int i = Effects.sparks.size() - 1; i >= 0; --i) {
            final Spark spark = (Spark)Effects.sparks.elementAt(i);
            // Alpha falls by 1 every 500 ms, so a spark lasts half a second. The frame is (1 -
            // alpha) * 5, truncated, which stays between 0 and 4. For example, alpha 0.3 gives
            // 3.5, which becomes frame 3.
            spark.alpha -= ms / 500.0f;
            if (spark.alpha <= 0.0f) {
                Effects.sparks.removeElementAt(i);
            }
            else {
                spark.index = (int)((1.0f - spark.alpha) * 5);
            }
        }
    }

    public static void render() {
        for (int i = 0; i < Effects.sparks.size(); ++i) {
            Renderer.drawSpark((Spark)Effects.sparks.elementAt(i));
        }
    }
}
