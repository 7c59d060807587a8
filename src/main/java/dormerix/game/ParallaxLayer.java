package dormerix.game;

import dormerix.graphics.Image;
import dormerix.graphics.Sprites;
import java.util.Vector;

public final class ParallaxLayer
{
    public float speed;
    public int period;
    public Vector items = new Vector();

    // path1 to path3: the item's image in stages 1 to 3; it drifts sideways at speed in direction
    public final void addItem(final float x, final float y, final float width, final float height, final String path1, final String path2, final String path3, final float speed, final float direction) {
        // Images go through the Sprites cache; a path that doesn't load gives null.
        final Image[] images = {Sprites.load(path1), Sprites.load(path2), Sprites.load(path3)};
        // The drift is speed times direction, so a negative direction moves the item left.
        this.items.addElement(new ParallaxItem(x, y, width, height, images, speed * direction));
    }
}
