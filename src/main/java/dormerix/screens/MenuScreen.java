/*
 * Shows a body text inside a box, drawn over the screen's shade, title bar and buttons, optionally
 * on a filled backdrop and either centred or left-aligned. The text is wrapped lazily: setBody
 * drops the wrapped lines, and the next paint or key wraps them again starting from the top. Up
 * and down scroll by one whole line while the text is longer than the box holds, but only after
 * the soft keys have had their chance.
 */
package dormerix.screens;

import dormerix.core.GameConfig;
import dormerix.core.TextRenderer;
import dormerix.graphics.Painter;
import dormerix.menu.MenuItem;
import java.awt.Color;
import java.util.Vector;

public class MenuScreen extends Screen
{
    /**
     * Dark blue at alpha 200, so the screen shows faintly through the box.
     */
    private static final Color BOX = new Color(20, 40, 90, 200);
    public String body;
    /**
     * While false, every key is ignored, soft keys included.
     */
    public boolean ready = true;
    private int boxX;
    private int boxY;
    private int boxWidth;
    private int boxHeight;
    private boolean framed;
    private int style;
    private boolean centred;
    private Vector lines;
    /**
     * Index of the top shown line; each new wrap sets it back to 0.
     */
    private int firstLine;

    public MenuScreen(final int x, final int y, final int width, final int height, final boolean framed, final int style, final boolean centred, final Object tag) {
        this.boxX = x;
        this.boxY = y;
        this.boxWidth = width;
        this.boxHeight = height;
        this.framed = framed;
        this.style = style;
        this.centred = centred;
    }

    public MenuScreen(final int x, final int y, final int width, final int height, final boolean framed) {
        this(x, y, width, height, framed, 0, false, null);
    }

    public final void setBody(final String body) {
        this.body = body;
        this.lines = null;
    }

    public final void layoutText() {
        // Wraps to the box width less 8 pixels, matching the 4-pixel inset that left-aligned text
        // uses.
        this.lines = TextRenderer.wrapText(this.body, "", this.boxWidth - 8);
        this.firstLine = 0;
    }

    private int visibleLines() {
        // Counts whole lines only: a 240-high box with a 16-pixel font holds 15, and a part line
        // at the bottom is not drawn.
        return this.boxHeight / GameConfig.font.getHeight();
    }

    public final void addButton(final MenuItem item) {
        this.addChild(item);
    }

    public void paint() {
        // Screen paints the shade, title bar and buttons first, so the box and text lie over them;
        // with no body, only that part is drawn.
        super.paint();
        if (this.body == null) {
            return;
        }
        if (this.lines == null) {
            this.layoutText();
        }
        if (this.framed) {
            Painter.graphics.setColor(BOX);
            Painter.graphics.fillRect(this.boxX, this.boxY, this.boxWidth, this.boxHeight);
        }
        final int x = this.centred ? this.boxX + this.boxWidth / 2 : this.boxX + 4;
        final int end = Math.min(this.lines.size(), this.firstLine + this.visibleLines());
        for (int i = this.firstLine; i < end; ++i) {
            // Each line is drawn (i - firstLine) font heights below the box top.
            TextRenderer.drawText((String)this.lines.elementAt(i), x, this.boxY + (i - this.firstLine) * GameConfig.font.getHeight(), this.centred ? 17 : 20, this.style);
        }
    }

    // Up/Down scroll the text where it is longer than its box
    public boolean handleKey(final int keyCode, final boolean pointer) {
        if (!this.ready) {
            return false;
        }
        // Soft keys go to Screen first, and only keys it leaves unhandled scroll.
        if (super.handleKey(keyCode, pointer)) {
            return true;
        }
        if (this.lines == null && this.body != null) {
            this.layoutText();
        }
        if (keyCode == KEY_UP && this.firstLine > 0) {
            --this.firstLine;
            return true;
        }
        // Stops once the last line is shown: with 20 lines and 15 visible, the top line ends at 5
        // and the next Down returns false.
        if (keyCode == KEY_DOWN && this.lines != null && this.firstLine + this.visibleLines() < this.lines.size()) {
            ++this.firstLine;
            return true;
        }
        return false;
    }
}
