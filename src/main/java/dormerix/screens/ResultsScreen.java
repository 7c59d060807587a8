/*
 * Shows the end-of-run results over a paused game and asks whether to retry. The constructor
 * formats the distance and gem counts from PlayerData once, so later changes to them do not show;
 * paint then stacks the stored strings down the screen centre. onAccept unpauses, deactivates the
 * game and returns to the menu, while onCancel and onBack stop the audio and reset the game
 * manager; both paths save settings first.
 */
package dormerix.screens;

import dormerix.core.GameConfig;
import dormerix.core.TextRenderer;
import dormerix.game.GameManager;
import dormerix.menu.PlayerData;
import dormerix.system.Layout;
import dormerix.system.Resources;

public
final class ResultsScreen extends Screen {

    public
    ResultsScreen() {
        GameConfig.textManager.getText(Resources.stringTable,
                "TID_HEADER_CREDITS");

        // Default layout
        buildLayout();
        hiscoreLabel =
                GameConfig.textManager.getText(Resources.stringTable,
                "TID_SCORE_HISCORE");
        distanceLabel =
                GameConfig.textManager.getText(Resources.stringTable,
                "TID_RESULTS_DIST");
        distanceValue =
                GameConfig.font.format("" + PlayerData.distance);
        gemsLabel =
                GameConfig.textManager.getText(Resources.stringTable,
                "TID_RESULTS_GEMS");
        gemsValue =
                GameConfig.font.format("" + PlayerData.gems);
        retryLabel =
                GameConfig.textManager.getText(Resources.stringTable,
                "TID_RETRY") +
                GameConfig.font.format(
                "?");

        // Pause game
        GameManager.paused = true;

        setSoftKeys(Layout.SOFT_YES, Layout.SOFT_YES_PRESSED, Layout.SOFT_NO, Layout.SOFT_NO_PRESSED);
    }

    public
    final void update(final float deltaTime) {
        super.update(deltaTime);
    }

    public
    final void paint() {
        super.paint();

        int
                y = Layout.titleBar.getBottom();

        TextRenderer.drawText(hiscoreLabel, GameConfig.screenWidth / 2, y, 17, 0);
        // Each label sits 3/2 font heights below the previous group and each value one font height
        // below its label; with a 12-pixel font the six lines start 0, 18, 30, 48, 60 and 78
        // pixels below the title bar.
        y += 3 * GameConfig.font.getHeight() / 2;
        TextRenderer.drawText(distanceLabel, GameConfig.screenWidth / 2, y, 17, 0);
        y += 1 * GameConfig.font.getHeight();
        TextRenderer.drawText(distanceValue, GameConfig.screenWidth / 2, y, 17, 0);
        y += 3 * GameConfig.font.getHeight() / 2;
        TextRenderer.drawText(gemsLabel, GameConfig.screenWidth / 2, y, 17, 0);
        y += 1 * GameConfig.font.getHeight();
        TextRenderer.drawText(gemsValue, GameConfig.screenWidth / 2, y, 17, 0);
        y += 3 * GameConfig.font.getHeight() / 2;
        TextRenderer.drawText(retryLabel, GameConfig.screenWidth / 2, y, 17, 0);
    }

    public
    final boolean onAccept() {
        GameConfig.saveSettings();
        GameManager.paused = false;
        GameManager.active = false;
        GameConfig.returnToMenu();
        // The assignment yields true, so this both finishes the screen and reports the key as
        // handled.
        return finished = true;
    }

    public
    final boolean onCancel() {
        GameConfig.saveSettings();
        GameConfig.getAudio().stop();
        GameManager.reset();
        finished = true;
        return true;
    }

    public
    final boolean onBack() {
        // Back takes the same path as cancel, so it resets the game instead of returning to the
        // menu.
        return onCancel();
    }
    private
    String hiscoreLabel = null;
    private
    String distanceLabel = null;
    private
    String distanceValue = null;
    private
    String gemsLabel = null;
    private
    String gemsValue = null;
    private
    String retryLabel = null;
}
