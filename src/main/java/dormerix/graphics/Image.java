/*
 * Wraps a BufferedImage and reports its width and height.
 */
package dormerix.graphics;

import java.awt.image.BufferedImage;

public final class Image
{
    public final BufferedImage pixels;

    public Image(final BufferedImage pixels) {
        this.pixels = pixels;
    }

    public final int getWidth() {
        return this.pixels.getWidth();
    }

    public final int getHeight() {
        return this.pixels.getHeight();
    }
}
