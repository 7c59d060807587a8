/*
 * Wraps a bold 11-point sans-serif font. Its metrics are taken from a 1x1 off-screen image, so
 * text can be measured before any window paints. It also groups all-digit strings with commas.
 */
package dormerix.core;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

public final class GameFont
{
    public final Font font = new Font(Font.SANS_SERIF, Font.BOLD, 11);
    private final FontMetrics metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(this.font);

    public final int getHeight() {
        return this.metrics.getHeight();
    }

    public final int stringWidth(final String s) {
        return this.metrics.stringWidth(s);
    }

    // Groups the digits of a number in threes; other text is left as it is
    public final String format(final String s) {
        for (int i = 0; i < s.length(); ++i) {
            if (!Character.isDigit(s.charAt(i))) {
                return s;
            }
        }
        final StringBuffer out = new StringBuffer();
        for (int i = 0; i < s.length(); ++i) {
            // A comma goes before index i when the digits from i to the end are a multiple of
            // three. For example, "1234567" gets commas before indexes 1 and 4, giving
            // "1,234,567". A minus sign or any other non-digit returns the string unchanged from
            // the first loop.
            if (i > 0 && (s.length() - i) % 3 == 0) {
                out.append(',');
            }
            out.append(s.charAt(i));
        }
        return out.toString();
    }
}
