/*
 * A menu item with no focus image whose drawing is raised by a small bob that follows its parent
 * scene's frame counter.
 */
package dormerix.menu;

import dormerix.graphics.Image;

public final class MenuButton extends MenuItem
{
    private float direction;

    public MenuButton(final int x, final int y, final Image image, final Image pressedImage, final int id) {
        super(x, y, image, null, pressedImage, id);
    }

    // The arrow bobs towards the way it scrolls
    public final void setDirection(final float direction) {
        this.direction = direction;
    }

    public final void paint() {
        // frameCounter / 8 % 2 switches between 0 and 1 every 8 frames. For example, with
        // direction 3 the arrow is drawn 3 pixels up for 8 frames and then back. With no parent it
        // does not move.
        final int bob = this.parent == null ? 0 : (int)(this.direction * (this.parent.frameCounter / 8 % 2));
        this.yOffset = -bob;
        super.paint();
    }
}
