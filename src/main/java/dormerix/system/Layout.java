/*
 * Loads the shared menu images when the class is first used: normal and pressed pairs for the yes,
 * no and back soft keys, an arrow icon, and a title bar item that Screen paints and measures its
 * content area from.
 */
package dormerix.system;

import dormerix.graphics.Image;
import dormerix.graphics.Sprites;
import dormerix.menu.MenuItem;

public final class Layout
{
    public static Image SOFT_YES = Sprites.load("/menu/soft_yes.png");
    public static Image SOFT_YES_PRESSED = Sprites.load("/menu/soft_yes_s.png");
    public static Image SOFT_NO = Sprites.load("/menu/soft_no.png");
    public static Image SOFT_NO_PRESSED = Sprites.load("/menu/soft_no_s.png");
    public static Image SOFT_BACK = Sprites.load("/menu/soft_back.png");
    public static Image SOFT_BACK_PRESSED = Sprites.load("/menu/soft_back_s.png");
    public static Image arrowIcon = Sprites.load("/menu/arrow_r.png");
    public static MenuItem titleBar = new MenuItem(0, 0, Sprites.load("/menu/title_bar.png"), null, null, -1);
}
