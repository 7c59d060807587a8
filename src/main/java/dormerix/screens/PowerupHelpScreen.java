/*
 * Lets the player page through five powerup help entries, each with a wrapped title, body text and
 * an icon. powerupIndex is the state shared by paint and the two stepping methods: stepping
 * changes it, fetches the name and text strings whose IDs carry the 1-based number, and re-runs
 * layoutText, while paint picks the title and icon from it. Two arrow buttons are created with key
 * codes 200 and 201, the same codes handleKey maps to previousPowerup and nextPowerup.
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

public final class PowerupHelpScreen extends MenuScreen {

    public
    PowerupHelpScreen() {
        // Default layout
        super(ScreenMetrics.MARGIN_X, GameConfig.screenHeight / 3, GameConfig.screenWidth - 2 * ScreenMetrics.MARGIN_X, (GameConfig.screenHeight / 3 + GameConfig.font.getHeight()), true, 0, false, null);

        buildLayout();
        GameConfig.textManager.getText(Resources.stringTable, "TID_HEADER_CREDITS");

        // All five icons are loaded up front as powerup_1.png to powerup_5.png, so stepping never
        // loads images; powerupCount is already 5 here because field initializers run right after
        // the super call.
        powerupIcons = new Image[powerupCount];
        for (int i = 0; i < powerupCount; i++) {
            powerupIcons[i] = Sprites.load("/menu/powerup_" + (i + 1) + ".png");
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

        // Wrap width is nine tenths of the screen, e.g. 158 pixels on a 176-wide screen; IDs are
        // 1-based, so index 0 reads TID_HELP_POWERUP_1_NAME.
        powerupTitle = TextRenderer.wrapText(GameConfig.textManager.getText(Resources.stringTable, "TID_HELP_POWERUP_" + (powerupIndex + 1) + "_NAME"), "", 9 * (GameConfig.screenWidth) / 10);
        setBody(GameConfig.textManager.getText(Resources.stringTable, "TID_HELP_POWERUP_" + (powerupIndex + 1) + "_TEXT"));

        // Layout initial text
        layoutText();
    }

    public
    final void paint() {
        super.paint();

        TextRenderer.drawLines(powerupTitle, GameConfig.screenWidth / 2, (GameConfig.screenWidth <= 128 ? 0 : GameConfig.font.getHeight()), 17, 0);
        // Draw icon
        Painter.draw(powerupIcons[powerupIndex], GameConfig.screenWidth / 2, 5 * GameConfig.font.getHeight() / 2, 17);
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
    final boolean previousPowerup() {
        // Decrement powerup index and wrap it if required
        powerupIndex -= 1;
        // Stepping back from the first entry wraps to the last: index 0 becomes -1, then 4, shown
        // as powerup 5.
        if (powerupIndex < 0) {
            powerupIndex = powerupCount - 1;
        }

        // Title text
        powerupTitle = TextRenderer.wrapText(GameConfig.textManager.getText(Resources.stringTable, "TID_HELP_POWERUP_" + (powerupIndex + 1) + "_NAME"), "", 9 * (GameConfig.screenWidth) / 10);
        setBody(GameConfig.textManager.getText(Resources.stringTable, "TID_HELP_POWERUP_" + (powerupIndex + 1) + "_TEXT"));

        layoutText();
        return true;
    }

    public
    final boolean nextPowerup() {
        // Increment powerup index and wrap it if needed
        powerupIndex += 1;
        // Stepping past the last entry wraps to the first: index 4 becomes 5, which is reset to 0.
        if (powerupIndex >= powerupCount) {
            powerupIndex = 0;
        }

        // Title text
        powerupTitle = TextRenderer.wrapText(GameConfig.textManager.getText(Resources.stringTable, "TID_HELP_POWERUP_" + (powerupIndex + 1) + "_NAME"), "", 9 * (GameConfig.screenWidth) / 10);
        setBody(GameConfig.textManager.getText(Resources.stringTable, "TID_HELP_POWERUP_" + (powerupIndex + 1) + "_TEXT"));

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
                previousPowerup();
                return true;
            }
            
            if (keyCode == 201) {
                nextPowerup();
                return true;
            }
        }
        return false;
    }
    private Image[] powerupIcons = null;
    private int powerupCount = 5;
    private int powerupIndex = 0;
    private Vector powerupTitle = null;
}
