/*
 * Asks the player to confirm a game reset with Yes and No soft keys. onAccept closes the screen
 * without touching saved data, while onCancel clears the resource cache, stored progress and high
 * scores before closing.
 */
package dormerix.screens;

import dormerix.core.GameConfig;
import dormerix.game.ProgressStore;
import dormerix.game.HiScores;
import dormerix.system.Layout;
import dormerix.system.Resources;
import dormerix.system.ScreenMetrics;

public final class ResetGameScreen extends MenuScreen {

    public

    ResetGameScreen() {
        super(ScreenMetrics.MARGIN_X, ScreenMetrics.MARGIN_Y,
                GameConfig.screenWidth - 2 * ScreenMetrics.MARGIN_X,
                ScreenMetrics.BOX_HEIGHT,
                false);
        ready = false;

        buildLayout();
        ready = true;
        GameConfig.textManager.getText(Resources.stringTable, "TID_SURE_RESETGAME");

        setBody(GameConfig.textManager.getText(Resources.stringTable, "TID_SURE_RESETGAME"));

        setSoftKeys(Layout.SOFT_YES, Layout.SOFT_YES_PRESSED, Layout.SOFT_NO, Layout.SOFT_NO_PRESSED);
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
    final boolean onCancel() {
        Resources.clearCache();
        ProgressStore.clear();
        HiScores.reset();
        // The wipe above runs before this check, so data is cleared even when no body is set and
        // the screen stays open.
        if (body != null) {
            finished = true;
            return true;
        }
        return false;
    }
}
