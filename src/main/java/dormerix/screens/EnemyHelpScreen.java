/*
 * Shows one enemy help page: a wrapped title, the body text and an icon from /menu/red_frog.png,
 * drawn above the inherited menu box that starts a third of the way down the screen. The
 * constructor wraps the title and sets the body once, and paint draws from those stored values.
 * Key codes 200 and 201 are routed to previousEnemy and nextEnemy, which return false without
 * changing anything.
 */
package dormerix.screens;

import dormerix.core.GameConfig;
import dormerix.core.TextRenderer;
import dormerix.graphics.Image;
import dormerix.graphics.Painter;
import dormerix.graphics.Sprites;
import dormerix.system.Layout;
import dormerix.system.Resources;
import dormerix.system.ScreenMetrics;
import java.util.Vector;

public final class EnemyHelpScreen extends MenuScreen {

    public EnemyHelpScreen() {
        // Default layout
        super(ScreenMetrics.MARGIN_X, GameConfig.screenHeight / 3, GameConfig.screenWidth - 2 * ScreenMetrics.MARGIN_X, (GameConfig.screenHeight / 3 + GameConfig.font.getHeight()), true, 0, false, null);

        buildLayout();
        GameConfig.textManager.getText(Resources.stringTable, "TID_HEADER_CREDITS");
        
        // Field initializers run right after the super call returns, so enemyCount is already 12
        // here; only slot 0 is filled, and paint reads only that slot.
        enemyImages = new Image[enemyCount];
        enemyImages[0] = Sprites.load("/menu/red_frog.png");
        setSoftKeys(null, null, Layout.SOFT_BACK, Layout.SOFT_BACK_PRESSED);

        enemyTitle = TextRenderer.wrapText(GameConfig.textManager.getText(Resources.stringTable, "TID_HELP_ENEMY_2_NAME"), "", 9 * GameConfig.screenWidth / 10);
        setBody(GameConfig.textManager.getText(Resources.stringTable, "TID_HELP_ENEMY_2_TEXT"));

        // Layout initial text
        layoutText();
    }
    private Image[] enemyImages = null;
    private int enemyCount = 12;
    private int enemyIndex = 0;
    private Vector enemyTitle = null;
    
    public final void paint() {
        super.paint();
        // The title sits at y 0 on screens 128 pixels wide or less and one font height down
        // otherwise; the icon goes at 5/2 font heights, e.g. 30 for a 12-pixel font.
        TextRenderer.drawLines(enemyTitle, GameConfig.screenWidth / 2, (GameConfig.screenWidth <= 128 ? 0 : GameConfig.font.getHeight()), 17, 0);
        // Draw icon
        Painter.draw(enemyImages[0], GameConfig.screenWidth / 2, 5 * GameConfig.font.getHeight() / 2, 17);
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
    final boolean previousEnemy() {
        return false;
    }

    public
    final boolean nextEnemy() {
        return false;
    }

    public
    final boolean onCancel() {
        return false;
    }

    public
    final boolean handleKey(final int keyCode, final boolean pointer) {
        // The parent handler gets each key first, and only keys it does not consume can reach the
        // stepping codes below.
        if (super.handleKey(keyCode, pointer)) {
            return true;
        }

        if (!pointer) {
            resetRepeat();
            if (keyCode == 200) {
                previousEnemy();
                return true;
            }
            if (keyCode == 201) {
                nextEnemy();
                return true;
            }
        }
        return false;

    }
}
