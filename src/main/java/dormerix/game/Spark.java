/*
 * A fading trail mark: its position, its frame images and current index, an offset, and an alpha
 * that advance lowers from 1 towards 0.
 */
package dormerix.game;

import dormerix.graphics.Image;

public final class Spark
{
    public float x;
    public float y;
    public Image[] images;
    public int index;
    public float offset;
    public float alpha;
}
