package dormerix.system;

import dormerix.graphics.Image;
import dormerix.graphics.Sprites;
import dormerix.menu.MenuItem;

public final class Layout
{
    // Soft-key images: yes, yes pressed, no, no pressed, back, back pressed
    public static Image FRAME_X = Sprites.load("/menu/soft_yes.png");
    public static Image FRAME_Y = Sprites.load("/menu/soft_yes_s.png");
    public static Image FRAME_WIDTH = Sprites.load("/menu/soft_no.png");
    public static Image FRAME_HEIGHT = Sprites.load("/menu/soft_no_s.png");
    public static Image BUTTON_Y = Sprites.load("/menu/soft_back.png");
    public static Image BUTTON_HEIGHT = Sprites.load("/menu/soft_back_s.png");
    public static Image arrowIcon = Sprites.load("/menu/arrow_r.png");
    public static MenuItem titleBar = new MenuItem(0, 0, Sprites.load("/menu/title_bar.png"), null, null, -1);
}
