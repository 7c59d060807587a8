/*
 * Shows a trial-expired notice with a single Yes soft key, pausing the game while it is open and
 * restoring the earlier pause state when cancelled.
 */
package dormerix.screens;

import dormerix.core.GameConfig;
import dormerix.game.GameManager;
import dormerix.menu.Scene;
import dormerix.system.Layout;
import dormerix.system.Resources;
import dormerix.system.ScreenMetrics;

public final class TrialExpiredScreen extends MenuScreen {

    public TrialExpiredScreen() {
	super(ScreenMetrics.MARGIN_X, ScreenMetrics.MARGIN_Y, GameConfig.screenWidth - 2 * ScreenMetrics.MARGIN_X, ScreenMetrics.BOX_HEIGHT, true);
        
        // Initialize layout
        buildLayout();

        // Initialize content
        GameConfig.textManager.getText(Resources.stringTable, "ID_TRIAL_EXPIRED_HEADER");
        setBody(GameConfig.textManager.getText(Resources.stringTable, "ID_TRIAL_EXPIRED_TEXT"));
        setSoftKeys(Layout.SOFT_YES, Layout.SOFT_YES_PRESSED, null, null);

        previousTrialFlag = GameManager.paused;
        GameManager.paused = true;
    }
    
    public
    final boolean onCancel() {
        Scene.showPopup(null);
        finished = true;
        // If game was not previously paused un-pause game
        if (!previousTrialFlag) {
            // Restores only a running game: if the game was already paused when the screen opened,
            // it stays paused.
            GameManager.paused = false;
        }
        return true;
    }
    /**
     * Pause state captured in the constructor before the game is paused.
     */
    private boolean previousTrialFlag;
}
