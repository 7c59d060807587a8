/*
 * Draws shadowed white text in the game font through Painter's current graphics, placed by
 * J2ME-style anchor bits, and draws lists of lines. wrapText measures with the same font that
 * drawText uses, so the wrapped lines fit at the width they are drawn.
 */
package dormerix.core;

import dormerix.graphics.Painter;
import java.awt.Color;
import java.awt.Graphics2D;
import java.util.Vector;

public final class TextRenderer
{
    public static void drawText(final String s, final int x, final int y, final int anchor, final int style) {
        final Graphics2D g = Painter.graphics;
        g.setFont(GameConfig.font.font);
        // Anchor bit 1 centres the text and bit 8 right-aligns it, both via Painter.shift. For
        // example, a 40-pixel-wide string at x 100 with anchor 17 starts at 80.
        final int left = x - Painter.shift(anchor, GameConfig.font.stringWidth(s), 1, 8);
        // Bit 2 centres vertically and bit 32 aligns the bottom. The ascent is added because
        // drawString positions text by its baseline, not its top.
        final int baseline = y - Painter.shift(anchor, GameConfig.font.getHeight(), 2, 32) + g.getFontMetrics().getAscent();
        g.setColor(Color.BLACK);
        // A black copy one pixel down and to the right is drawn first, so the white text lands on
        // top of its shadow.
        g.drawString(s, left + 1, baseline + 1);
        g.setColor(Color.WHITE);
        g.drawString(s, left, baseline);
    }

    /**
     * Lines are stacked one font height apart starting at y, and each uses the same anchor.
     */
    public static void drawLines(final Vector lines, final int x, final int y, final int anchor, final int style) {
        for (int i = 0; i < lines.size(); ++i) {
            drawText((String)lines.elementAt(i), x, y + i * GameConfig.font.getHeight(), anchor, style);
        }
    }

    // Breaks text into lines no wider than width, at spaces and line breaks; indent starts each following line
    public static Vector wrapText(final String text, final String indent, final int width) {
        final Vector lines = new Vector();
        // String.split drops trailing empty strings, so line breaks at the end of the text add no
        // empty lines.
        final String[] paragraphs = text.split("\n");
        for (int i = 0; i < paragraphs.length; ++i) {
            final String[] words = paragraphs[i].split(" ");
            // Only the very first line starts without the indent; the first line of every later
            // paragraph gets it.
            String line = lines.isEmpty() ? "" : indent;
            boolean empty = true;
            for (int j = 0; j < words.length; ++j) {
                final String next = empty ? line + words[j] : line + " " + words[j];
                // The width check is skipped for a line's first word, so a word too wide on its
                // own still gets a line and is never dropped.
                if (!empty && GameConfig.font.stringWidth(next) > width) {
                    lines.addElement(line);
                    line = indent + words[j];
                }
                else {
                    line = next;
                }
                empty = false;
            }
            lines.addElement(line);
        }
        return lines;
    }
}
