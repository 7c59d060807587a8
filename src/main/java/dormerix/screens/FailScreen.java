/*
 * Builds an end-of-run dialog that shows the fail message, the score and a retry question, with
 * the yes image on the left soft key and the no image on the right. Screen routes the left key to
 * onCancel and the right key to onAccept. Both answers save settings and finish the dialog.
 */
package dormerix.screens;

import dormerix.core.GameConfig;
import dormerix.game.GameManager;
import dormerix.menu.PlayerData;
import dormerix.system.Layout;
import dormerix.system.Resources;
import dormerix.system.ScreenMetrics;

public final class FailScreen extends MenuScreen {

    public FailScreen() {
        // Spans the screen less both side margins, which gives 216 pixels from x 12 on a 240-wide
        // screen; the box is unframed and its text is centred.
        super(ScreenMetrics.MARGIN_X, ScreenMetrics.MARGIN_Y, GameConfig.screenWidth - 2 * ScreenMetrics.MARGIN_X, ScreenMetrics.BOX_HEIGHT, false, 0, true, null);
        buildLayout();
        setBody(GameConfig.textManager.getText(Resources.stringTable, "TID_RESULTS_FAIL") + "\n"
                + GameConfig.font.format("" + PlayerData.score) + "\n\n"
                + GameConfig.textManager.getText(Resources.stringTable, "TID_RETRY") + "?");
        setSoftKeys(Layout.SOFT_YES, Layout.SOFT_YES_PRESSED, Layout.SOFT_NO, Layout.SOFT_NO_PRESSED);
    }

    public final boolean onAccept() {
        // The right key, shown with the no image, unpauses and goes back to the menu.
        GameConfig.saveSettings();
        GameManager.paused = false;
        GameConfig.returnToMenu();
        return finished = true;
    }

    public final boolean onCancel() {
        // The left key, shown with the yes image, resets the game, which starts the retry.
        GameConfig.saveSettings();
        GameManager.reset();
        finished = true;
        return true;
    }
}
