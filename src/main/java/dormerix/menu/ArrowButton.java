/*
 * A menu item with normal, focus and pressed images; attach only sets its parent scene.
 */
package dormerix.menu;

import dormerix.graphics.Image;

public final class ArrowButton extends MenuItem
{
    public ArrowButton(final int x, final int y, final Image image, final Image focusImage, final Image pressedImage, final int id) {
        super(x, y, image, focusImage, pressedImage, id);
    }

    public final void attach(final Scene parent) {
        this.attachTo(parent);
    }
}
