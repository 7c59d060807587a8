/*
 * Draws a text string over a menu item: the item paints its own image first, then the text goes at
 * the item's horizontal middle, centred vertically in its height and shifted by yOffset.
 */
package dormerix.menu;

import dormerix.core.GameConfig;
import dormerix.core.TextRenderer;
import dormerix.graphics.Image;

public final class TextItem extends MenuItem
{
    private String text = "";

    public TextItem(final int x, final int y, final Image image, final Image selectedImage, final Image pressedImage, final int id) {
        super(x, y, image, selectedImage, pressedImage, id);
    }

    public final void setText(final String text) {
        this.text = text;
    }

    public final void paint() {
        super.paint();
        // For a 40-pixel-high item and a 16-pixel font, the text top sits 12 pixels below y +
        // yOffset.
        TextRenderer.drawText(this.text, this.x + this.width / 2, this.y + this.yOffset + (this.height - GameConfig.font.getHeight()) / 2, 17, 0);
    }
}
