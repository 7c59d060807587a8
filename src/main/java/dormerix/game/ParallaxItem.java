/*
 * A background item: draw updates its x when it drifts and then hands it to Renderer with the
 * given offset. Items with a nonzero drift slide sideways as PlayerData.distance grows and wrap
 * around a 480-wide field.
 */
package dormerix.game;

import dormerix.graphics.Image;
import dormerix.menu.PlayerData;

public final class ParallaxItem
{
    public Image[] images;
    public float x;
    public float y;
    public float width;
    public float height;
    private float startX;
    private float drift;

    public ParallaxItem(final float x, final float y, final float width, final float height, final Image[] images, final float drift) {
        this.x = x;
        this.startX = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.images = images;
        this.drift = drift;
    }

    public final void draw(final float offset) {
        if (this.drift != 0.0f) {
            // Drift with the time run, wrapping round the 480 wide field
            final float span = 480.0f + this.width;
            // The remainder applies to the drift term only, before startX is added, and one
            // correction follows. For example, with width 60 (span 540), startX 400 and drift 20
            // at distance 30000, 600 % 540 is 60, so x is 460; at distance 36000 it is 400 + 180 =
            // 580, above 480, so x becomes 40.
            this.x = this.startX + this.drift * PlayerData.distance / 1000.0f % span;
            if (this.x > 480.0f) {
                this.x -= span;
            }
            else if (this.x < -this.width) {
                this.x += span;
            }
        }
        Renderer.drawParallaxItem(this, offset);
    }
}
