/*
 * Builds the main menu as a paged list of six localised entries, whose order gives the indexes
 * that onItemSelected acts on. Index 0 resets the game and clears the current scene. Indexes 1 to
 * 5 open the help and reset screens through Scene.setCurrent, which makes this menu their parent,
 * so finishing one of them comes back here.
 */
package dormerix.screens;

import dormerix.core.GameConfig;
import dormerix.game.GameManager;
import dormerix.menu.PagedList;
import dormerix.menu.Scene;
import dormerix.system.Resources;

public final class MenuScene extends PagedList
{
    public MenuScene() {
        this.addItem(GameConfig.textManager.getText(Resources.stringTable, "TID_MENU_PLAY"));
        this.addItem(GameConfig.textManager.getText(Resources.stringTable, "TID_MENU_HELP"));
        this.addItem(GameConfig.textManager.getText(Resources.stringTable, "TID_MENU_PLATFORMS"));
        this.addItem(GameConfig.textManager.getText(Resources.stringTable, "TID_MENU_POWERUPS"));
        this.addItem(GameConfig.textManager.getText(Resources.stringTable, "TID_MENU_ENEMIES"));
        this.addItem(GameConfig.textManager.getText(Resources.stringTable, "TID_MENU_RESET"));
    }

    public final void onItemSelected(final int index) {
        if (index == 0) {
            GameManager.reset();
            // With no current scene, updateAll and paintAll run no menu at all; an index outside 0
            // to 5 does nothing.
            Scene.setCurrent(null);
        }
        else if (index == 1) {
            Scene.setCurrent(new HelpTextScreen());
        }
        else if (index == 2) {
            Scene.setCurrent(new PlatformHelpScreen());
        }
        else if (index == 3) {
            Scene.setCurrent(new PowerupHelpScreen());
        }
        else if (index == 4) {
            Scene.setCurrent(new EnemyHelpScreen());
        }
        else if (index == 5) {
            Scene.setCurrent(new ResetGameScreen());
        }
    }
}
