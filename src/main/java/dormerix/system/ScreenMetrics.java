/*
 * Fixed pixel sizes for dialog boxes: the side margin, the top offset and the box height.
 */
package dormerix.system;

public final class ScreenMetrics
{
    public static final int MARGIN_X = 12;
    public static final int MARGIN_Y = 40;
    public static final int BOX_HEIGHT = 240;
}
