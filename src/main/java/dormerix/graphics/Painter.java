/*
 * Draws images through one shared Graphics2D, which must be set before drawing; MenuApp sets it on
 * each paint. One draw places an image at its own size using J2ME anchor bits; the other places a
 * scaled image using fractional anchors, with optional transparency. A null image is skipped.
 */
package dormerix.graphics;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics2D;

public final class Painter
{
    // J2ME anchors: 1 horizontal centre, 2 vertical centre, 4 left, 8 right, 16 top, 32 bottom
    public static Graphics2D graphics;

    /**
     * Returns how far to move back from the anchor point: half the size for the centre bit, the
     * whole size for the end bit, otherwise 0. The centre bit wins if both are set. For example,
     * size 40 with anchor 17 and centre bit 1 returns 20.
     */
    public static int shift(final int anchor, final int size, final int centre, final int end) {
        if ((anchor & centre) != 0) {
            return size / 2;
        }
        if ((anchor & end) != 0) {
            return size;
        }
        return 0;
    }

    public static void draw(final Image image, final int x, final int y, final int anchor) {
        if (image == null) {
            return;
        }
        Painter.graphics.drawImage(image.pixels, x - shift(anchor, image.getWidth(), 1, 8), y - shift(anchor, image.getHeight(), 2, 32), null);
    }

    public static void draw(final Image image, final float x, final float y, final float anchorX, final float anchorY, final float scaleX, final float scaleY) {
        // Draws fully opaque.
        draw(image, x, y, anchorX, anchorY, scaleX, scaleY, 1.0f);
    }

    public static void draw(final Image image, final float x, final float y, final float anchorX, final float anchorY, final float scaleX, final float scaleY, final float alpha) {
        if (image == null || alpha <= 0.0f) {
            return;
        }
        // The scaled size is truncated. An anchor of 0.5 centres the image on that axis, and 0
        // puts its left or top edge at the point.
        final int width = (int)(image.getWidth() * scaleX);
        final int height = (int)(image.getHeight() * scaleY);
        // The previous composite is restored after drawing, so a partial alpha does not carry over
        // to later draws. An alpha of 1 or more draws opaque.
        final Composite composite = Painter.graphics.getComposite();
        if (alpha < 1.0f) {
            Painter.graphics.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
        }
        Painter.graphics.drawImage(image.pixels, (int)(x - anchorX * width), (int)(y - anchorY * height), width, height, null);
        Painter.graphics.setComposite(composite);
    }
}
