/*
 * A collectible with a position and a frame index; the images and size are shared by every Item.
 */
package dormerix.game;

import dormerix.graphics.Image;

public final class Item
{
    public static Image[] images;
    public static float width;
    public static float height;
    public float x;
    public float y;
    public int index;
}
