/*
 * Loads images from the classpath and caches them in Resources.images by path, so each path is
 * decoded only once. A missing resource or a read error returns null and caches nothing, so the
 * next call tries again. loadImage and loadSprite both just call load.
 */
package dormerix.graphics;

import dormerix.system.Resources;
import java.io.InputStream;
import javax.imageio.ImageIO;

public final class Sprites
{
    public static Image load(final String path) {
        Image image = (Image)Resources.images.get(path);
        if (image != null) {
            return image;
        }
        try {
            final InputStream in = Sprites.class.getResourceAsStream(path);
            if (in == null) {
                return null;
            }
            try {
                image = new Image(ImageIO.read(in));
            }
            finally {
                // The stream is closed even when decoding throws.
                in.close();
            }
        }
        catch (final java.io.IOException e) {
            return null;
        }
        Resources.images.put(path, image);
        return image;
    }

    public static Image loadImage(final String path) {
        return load(path);
    }

    public static Image loadSprite(final String path) {
        return load(path);
    }
}
