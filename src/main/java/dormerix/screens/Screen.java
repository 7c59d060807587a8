/*
 * Gives menu screens their frame: paint darkens the whole screen, then draws the shared title bar
 * and the children. buildLayout fits the content between the title bar and the back soft key.
 * setSoftKeys places buttons whose ids are the soft key codes, so a click on one reaches handleKey
 * like a key press and calls onCancel or onAccept.
 */
package dormerix.screens;

import dormerix.core.GameConfig;
import dormerix.graphics.Image;
import dormerix.graphics.Painter;
import dormerix.menu.MenuButton;
import dormerix.menu.Scene;
import dormerix.system.Layout;
import java.awt.Color;

public abstract class Screen extends Scene
{
    private static final Color SHADE = new Color(0, 0, 0, 150);

    public void buildLayout() {
        // A title bar ending at 40, a 320-pixel screen and a 30-pixel back image give a content
        // height of 250; viewHeight is set here directly, without dirty.
        this.contentTop = Layout.titleBar.getBottom();
        this.contentHeight = GameConfig.screenHeight - this.contentTop - Layout.SOFT_BACK.getHeight();
        this.viewHeight = this.contentHeight;
    }

    // (left, left pressed) calls onCancel, (right, right pressed) calls onAccept; a null image leaves the key out
    public final void setSoftKeys(final Image left, final Image leftPressed, final Image right, final Image rightPressed) {
        // The old soft key buttons go first, so calling this again replaces them instead of
        // stacking a second pair.
        this.reserveId(KEY_SOFT_LEFT);
        this.reserveId(KEY_SOFT_RIGHT);
        if (left != null) {
            this.addChild(new MenuButton(0, GameConfig.screenHeight - left.getHeight(), left, leftPressed, KEY_SOFT_LEFT));
        }
        if (right != null) {
            // Right-aligned by its own width in the bottom-right corner; the left button sits at x
            // 0.
            this.addChild(new MenuButton(GameConfig.screenWidth - right.getWidth(), GameConfig.screenHeight - right.getHeight(), right, rightPressed, KEY_SOFT_RIGHT));
        }
    }

    public void paint() {
        Painter.graphics.setColor(SHADE);
        Painter.graphics.fillRect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
        Layout.titleBar.paint();
        super.paint();
    }

    public boolean handleKey(final int keyCode, final boolean pointer) {
        // Replaces Scene's mapping entirely, so up and down never reach the selection hooks from
        // here.
        if (keyCode == KEY_SOFT_LEFT) {
            return this.onCancel();
        }
        if (keyCode == KEY_SOFT_RIGHT) {
            return this.onAccept();
        }
        return false;
    }

    public boolean onAccept() {
        return false;
    }

    public boolean onCancel() {
        return false;
    }

    public boolean onBack() {
        // Behaves as accept unless a subclass overrides it.
        return this.onAccept();
    }
}
