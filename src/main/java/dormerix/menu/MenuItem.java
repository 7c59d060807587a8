/*
 * A menu element with a position, a size taken from its normal image, visibility and a vertical
 * offset. paint draws the pressed image while an activation lasts, else the focus image when
 * selected, else the normal image, anchored at its top-left. update counts the activation down and
 * clears the selection, so selection must be set again each frame to stay shown.
 */
package dormerix.menu;

import dormerix.graphics.Image;
import dormerix.graphics.Painter;

public class MenuItem
{
    public int id;
    public int x;
    public int y;
    public int width;
    public int height;
    public int yOffset;
    public boolean visible = true;
    public boolean selected;
    public boolean flag;
    public Scene parent;
    protected Image image;
    protected Image selectedImage;
    protected Image pressedImage;
    /**
     * Frames left to show the pressed image; update lowers it by one per call.
     */
    private int activeFrames;

    public MenuItem(final int x, final int y, final Image image, final Image selectedImage, final Image pressedImage, final int id) {
        this.x = x;
        this.y = y;
        this.image = image;
        this.selectedImage = selectedImage;
        this.pressedImage = pressedImage;
        this.id = id;
        // With no image, width and height stay 0, so contains never matches.
        if (image != null) {
            this.width = image.getWidth();
            this.height = image.getHeight();
        }
    }

    public final void setSelected(final boolean selected) {
        this.selected = selected;
    }

    public final void setVisible(final boolean visible) {
        this.visible = visible;
    }

    public final void setY(final int y) {
        this.y = y;
    }

    public final void setYOffset(final int yOffset) {
        this.yOffset = yOffset;
    }

    // Shows the pressed image for a few frames
    public final void setActivated(final boolean activated) {
        this.activeFrames = activated ? 4 : 0;
    }

    public final void setFlag(final boolean flag) {
        this.flag = flag;
    }

    public final void attachTo(final Scene parent) {
        this.parent = parent;
    }

    public final int getBottom() {
        return this.y + this.yOffset + this.height;
    }

    public final boolean contains(final int px, final int py) {
        // A hidden item is never hit. The right and bottom edges are exclusive, and the offset
        // moves the hit area along with the drawing. For example, x 10 with width 50 hits 10 to
        // 59.
        return this.visible && px >= this.x && px < this.x + this.width && py >= this.y + this.yOffset && py < this.getBottom();
    }

    public void update() {
        if (this.activeFrames > 0) {
            --this.activeFrames;
        }
        this.selected = false;
    }

    public void paint() {
        Image img = this.image;
        if (this.activeFrames > 0 && this.pressedImage != null) {
            img = this.pressedImage;
        }
        else if (this.selected && this.selectedImage != null) {
            img = this.selectedImage;
        }
        // Anchor 20 places the image's top-left corner at the point.
        Painter.draw(img, this.x, this.y + this.yOffset, 20);
    }
}
