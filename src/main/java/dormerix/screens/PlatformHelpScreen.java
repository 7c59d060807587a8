/*
 * Lets the player page through seven platform help entries, each with a wrapped title, body text
 * and an icon. platformIndex is the state shared by paint and the two stepping methods: stepping
 * changes it, fetches the name and text strings whose IDs carry the 1-based number, and re-runs
 * layoutText, while paint picks the title and icon from it. Two arrow buttons are created with key
 * codes 200 and 201, the same codes handleKey maps to previousPlatform and nextPlatform.
 */
package dormerix.screens;

import dormerix.core.GameConfig;
import dormerix.core.TextRenderer;
import dormerix.graphics.Image;
import dormerix.graphics.Painter;
import dormerix.graphics.Sprites;
import dormerix.menu.ArrowButton;
import dormerix.system.Layout;
import dormerix.system.Resources;
import dormerix.system.ScreenMetrics;
import java.util.Vector;

public final class PlatformHelpScreen extends MenuScreen {

    public
    PlatformHelpScreen() {
        // Default layout
        super(ScreenMetrics.MARGIN_X, GameConfig.screenHeight / 3, GameConfig.screenWidth - 2 * ScreenMetrics.MARGIN_X, (GameConfig.screenHeight / 2 + GameConfig.font.getHeight()), true, 0, false, null);

        buildLayout();
        GameConfig.textManager.getText(Resources.stringTable, "TID_HEADER_CREDITS");

        // All seven icons are loaded up front as platform_1.png to platform_7.png, so stepping
        // never loads images; platformCount is already 7 here because field initializers run right
        // after the super call.
        platformIcons = new Image[platformCount];
        for (int i = 0; i < platformCount; i++) {
            platformIcons[i] = Sprites.load("/menu/platform_" + (i + 1) + ".png");
        }
        setSoftKeys(null, null, Layout.SOFT_BACK, Layout.SOFT_BACK_PRESSED);

        // Create buttons
        Image leftCharIcon = Sprites.load("/menu/arrow_l.png");
        Image focusLeftCharIcon = Sprites.load("/menu/arrow_l_s.png");
        ArrowButton charLeft = new ArrowButton(0, 5 * GameConfig.font.getHeight() / 2, leftCharIcon, focusLeftCharIcon, leftCharIcon, 200);
        charLeft.attach(this);
        this.addButton(charLeft);

        Image rightCharIcon = Sprites.load("/menu/arrow_r.png");
        Image focusRightCharIcon = Sprites.load("/menu/arrow_r_s.png");
        // The right arrow's x subtracts Layout.arrowIcon's width from the screen width, so an icon
        // of that width ends at the right edge; both arrows share the icon's y of 5/2 font
        // heights.
        ArrowButton charRight = new ArrowButton(GameConfig.screenWidth - Layout.arrowIcon.getWidth(), 5 * GameConfig.font.getHeight() / 2, rightCharIcon, focusRightCharIcon, rightCharIcon, 201);
        charRight.attach(this);
        this.addButton(charRight);

        // Wrap width is nine tenths of the screen, e.g. 216 pixels on a 240-wide screen; IDs are
        // 1-based, so index 0 reads TID_HELP_PLATFORM_1_NAME.
        platformTitle = TextRenderer.wrapText(GameConfig.textManager.getText(Resources.stringTable, "TID_HELP_PLATFORM_" + (platformIndex + 1) + "_NAME"), "", 9 * (GameConfig.screenWidth) / 10);
        setBody(GameConfig.textManager.getText(Resources.stringTable, "TID_HELP_PLATFORM_" + (platformIndex + 1) + "_TEXT"));

        // Layout initial text
        layoutText();
    }

    public
    final void paint() {
        super.paint();

        TextRenderer.drawLines(platformTitle, GameConfig.screenWidth / 2, (GameConfig.screenWidth <= 128 ? 0 : GameConfig.font.getHeight()), 17, 0);
        // Draw icon
        Painter.draw(platformIcons[platformIndex], GameConfig.screenWidth / 2, 5 * GameConfig.font.getHeight() / 2, 17);
    }

    public
    final boolean onAccept() {
        if (body != null) {
            finished = true;
            return true;
        }
        return false;
    }

    public
    final boolean previousPlatform() {
        // Decrement platform index and wrap it if required
        platformIndex -= 1;
        // Stepping back from the first entry wraps to the last: index 0 becomes -1, then 6, shown
        // as platform 7.
        if (platformIndex < 0) {
            platformIndex = platformCount - 1;
        }

        // Title text
        platformTitle = TextRenderer.wrapText(GameConfig.textManager.getText(Resources.stringTable, "TID_HELP_PLATFORM_" + (platformIndex + 1) + "_NAME"), "", 9 * (GameConfig.screenWidth) / 10);
        setBody(GameConfig.textManager.getText(Resources.stringTable, "TID_HELP_PLATFORM_" + (platformIndex + 1) + "_TEXT"));

        layoutText();
        return true;
    }

    public
    final boolean nextPlatform() {
        // Increment platform index and wrap it if needed
        platformIndex += 1;
        // Stepping past the last entry wraps to the first: index 6 becomes 7, which is reset to 0.
        if (platformIndex >= platformCount) {
            platformIndex = 0;
        }

        // Title text
        platformTitle = TextRenderer.wrapText(GameConfig.textManager.getText(Resources.stringTable, "TID_HELP_PLATFORM_" + (platformIndex + 1) + "_NAME"), "", 9 * (GameConfig.screenWidth) / 10);
        setBody(GameConfig.textManager.getText(Resources.stringTable, "TID_HELP_PLATFORM_" + (platformIndex + 1) + "_TEXT"));

        layoutText();
        return true;
    }

    public
    final boolean onCancel() {
        return false;
    }

    public
    final boolean handleKey(final int keyCode, final boolean pointer) {
        if (super.handleKey(keyCode, pointer)) {
            return true;
        }

        // Pointer events skip this block; any key the parent did not consume clears key repeat,
        // even if it is neither code.
        if (!pointer) {
            // Clear key repeat
            resetRepeat();
            
            if (keyCode == 200) {
                previousPlatform();
                return true;
            }
            
            if (keyCode == 201) {
                nextPlatform();
                return true;
                
            }
        }
        return false;
    }
    private Image[] platformIcons = null;
    private int platformCount = 7;
    private int platformIndex = 0;
    private Vector platformTitle = null;
}
