/*
 * Shows a static help text box with only a Back soft key, choosing the body string by build type.
 */
package dormerix.screens;

import dormerix.core.GameConfig;
import dormerix.system.Layout;
import dormerix.system.Resources;
import dormerix.system.ScreenMetrics;

public final class HelpTextScreen extends MenuScreen {
    
    public HelpTextScreen() {
        // Default layout
	super(ScreenMetrics.MARGIN_X, ScreenMetrics.MARGIN_Y, GameConfig.screenWidth - 2 * ScreenMetrics.MARGIN_X, ScreenMetrics.BOX_HEIGHT, true, 0, false, null);
        
        // Initialize layout
        buildLayout();

        // Initialize content
        GameConfig.textManager.getText(Resources.stringTable, "TID_HEADER_CREDITS");
        // Both branches set the same soft keys; only the string ID of the body differs between the
        // Java build and the other build.
        if (GameConfig.isJavaBuild) {
            setBody(GameConfig.textManager.getText(Resources.stringTable, "TID_HELP_TEXT_JAVA"));
            setSoftKeys(null, null, Layout.SOFT_BACK, Layout.SOFT_BACK_PRESSED);
        } else {
            setBody(GameConfig.textManager.getText(Resources.stringTable, "TID_HELP_TEXT_N"));
            setSoftKeys(null, null, Layout.SOFT_BACK, Layout.SOFT_BACK_PRESSED);
        }
    }
    
    public
    final boolean onAccept() {
        // Finishes only once a body is set; the constructor sets one in either branch, so a fully
        // built screen closes here.
        if (body != null) {
            finished = true;
            return true;
        }
        return false;
    }
    
    public
    final boolean onCancel() {
        return false;
    }
}
