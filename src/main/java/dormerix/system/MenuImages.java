/*
 * Loads, when the class is first used, normal and highlighted or pressed image pairs for list
 * entries and for the up and down scroll buttons.
 */
package dormerix.system;

import dormerix.graphics.Image;
import dormerix.graphics.Sprites;

public final class MenuImages
{
    public static Image listItem = Sprites.load("/menu/list_item.png");
    public static Image listItemHighlight = Sprites.load("/menu/list_item_s.png");
    public static Image scrollUp = Sprites.load("/menu/scroll_up.png");
    public static Image scrollUpPressed = Sprites.load("/menu/scroll_up_s.png");
    public static Image scrollDown = Sprites.load("/menu/scroll_down.png");
    public static Image scrollDownPressed = Sprites.load("/menu/scroll_down_s.png");
}
