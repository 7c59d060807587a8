/*
 * Runs a stack of menu scenes with one current scene and one popup: updateAll advances both, and
 * paintAll draws the current scene first so the popup lies on top. Keys and pointer events go to
 * the popup only while it is modal, otherwise to the current scene, and a held up or down key
 * repeats from updateAll. When the current scene sets finished, it is replaced by its parent,
 * which setCurrent recorded when it opened it, so screens return to whatever was showing before.
 * Each scene also keeps a list of MenuItem children that it updates, paints and finds by id, and
 * its default key handling maps up, down and the left soft key onto hooks that subclasses
 * override.
 */
package dormerix.menu;

import dormerix.core.GameConfig;
import java.util.Vector;

public class Scene
{
    public static final int KEY_UP = -1;
    public static final int KEY_DOWN = -2;
    public static final int KEY_SOFT_LEFT = -6;
    public static final int KEY_SOFT_RIGHT = -7;
    /**
     * The screen shown under any popup; null means no scene is shown, and then keys and clicks
     * reach only a modal popup.
     */
    private static Scene current;
    /**
     * Updated before the current scene and painted after it; it takes input only while its modal
     * flag is set.
     */
    private static Scene popup;
    /**
     * One shared scene whose overlay showPopup(null) clears; this class never makes it current.
     */
    private static final Scene base = new Scene();
    /**
     * The up or down key code being held, zero when none; any key release clears it, whichever key
     * it was.
     */
    private static int repeatKey;
    /**
     * Milliseconds left until the held key is delivered again.
     */
    private static int repeatTimer;
    // The scene this one was opened over; it comes back when this one is finished
    public Scene parent;
    public Scene overlay;
    /**
     * Read only on the popup: a modal popup takes all keys and clicks away from the current scene.
     */
    public boolean modal;
    /**
     * While set, layout copies contentHeight into viewHeight once and then clears it.
     */
    public boolean dirty = true;
    public boolean finished;
    /**
     * Defaults are read from GameConfig when the scene is built: on a 320-pixel-high screen the
     * content starts at 80 and is 160 high; Screen.buildLayout replaces them.
     */
    public int contentTop = GameConfig.screenHeight / 4;
    public int contentHeight = GameConfig.screenHeight / 2;
    public int viewHeight = this.contentHeight;
    public int frameCounter;
    private Vector children = new Vector();

    /**
     * Records the outgoing scene as the new one's parent, so that when the new one finishes,
     * updateAll falls back to it; with the menu current, setCurrent(help) gives help.parent =
     * menu. Setting the same scene again keeps its parent, and null clears the current scene
     * without touching any parent.
     */
    public static void setCurrent(final Scene scene) {
        if (scene != null && scene != Scene.current) {
            scene.parent = Scene.current;
        }
        Scene.current = scene;
    }

    public static Scene getCurrent() {
        return Scene.current;
    }

    public static Scene getBase() {
        return Scene.base;
    }

    /**
     * Replaces the popup without recording a parent; only clearing it also clears the shared
     * base's overlay.
     */
    public static void showPopup(final Scene scene) {
        Scene.popup = scene;
        if (scene == null) {
            Scene.base.overlay = null;
        }
    }

    public static Scene getPopup() {
        return Scene.popup;
    }

    // The scene that takes keys and clicks: a modal popup, else the current screen
    private static Scene target() {
        if (Scene.popup != null && Scene.popup.modal) {
            return Scene.popup;
        }
        return Scene.current;
    }

    /**
     * Works in a fixed order each frame: the key repeat first, then the popup, then the current
     * scene. A held key first repeats 400 ms after its press and then every 120 ms; with 30 ms
     * frames the timer runs 400, 370 and so on down to -20 on the fourteenth frame, and after that
     * it fires every fourth frame, going from 120 to 0.
     */
    public static void updateAll(final int ms) {
        if (Scene.repeatKey != 0) {
            Scene.repeatTimer -= ms;
            if (Scene.repeatTimer <= 0) {
                Scene.repeatTimer = 120;
                if (target() != null) {
                    target().handleKey(Scene.repeatKey, false);
                }
            }
        }
        if (Scene.popup != null) {
            Scene.popup.update(ms);
            // Checked again because the popup's own update may already have cleared it.
            if (Scene.popup != null && Scene.popup.finished) {
                showPopup(null);
            }
        }
        if (Scene.current != null) {
            Scene.current.update(ms);
            if (Scene.current.finished) {
                // The finished scene gives way to its parent, which is null for a scene opened
                // with nothing before it; its finished flag stays set.
                Scene.current = Scene.current.parent;
            }
        }
    }

    /**
     * Current first and popup second, so the popup is drawn over the screen.
     */
    public static void paintAll() {
        if (Scene.current != null) {
            Scene.current.paint();
        }
        if (Scene.popup != null) {
            Scene.popup.paint();
        }
    }

    /**
     * The key is delivered at once; only up and down also arm the repeat, and any other key leaves
     * an armed repeat running until the next release.
     */
    public static void keyPressed(final int keyCode) {
        final Scene scene = target();
        if (scene == null) {
            return;
        }
        scene.handleKey(keyCode, false);
        if (keyCode == KEY_UP || keyCode == KEY_DOWN) {
            Scene.repeatKey = keyCode;
            Scene.repeatTimer = 400;
        }
    }

    public static void keyReleased() {
        Scene.repeatKey = 0;
    }

    public static void pointer(final int x, final int y, final boolean pressed) {
        final Scene scene = target();
        if (scene != null) {
            scene.handlePointer(x, y, pressed);
        }
    }

    public final void setOverlay(final Scene overlay) {
        this.overlay = overlay;
    }

    // Frees the id for the next item added with it
    public final void reserveId(final int id) {
        // Only the first child with that id goes, since removeItem removes whatever findItem
        // returns.
        this.removeItem(id);
    }

    public final void addChild(final MenuItem item) {
        this.children.addElement(item);
    }

    public final MenuItem findItem(final int id) {
        // Searches in insertion order, so with duplicate ids the earliest added wins; returns null
        // when nothing matches.
        for (int i = 0; i < this.children.size(); ++i) {
            final MenuItem item = (MenuItem)this.children.elementAt(i);
            if (item.id == id) {
                return item;
            }
        }
        return null;
    }

    public final void removeItem(final int id) {
        final MenuItem item = this.findItem(id);
        if (item != null) {
            this.children.removeElement(item);
        }
    }

    public final void layout() {
        if (this.dirty) {
            this.viewHeight = this.contentHeight;
            this.dirty = false;
        }
    }

    public final void resetRepeat() {
        // Same effect as keyReleased, for a scene that wants to stop a running repeat.
        Scene.repeatKey = 0;
    }

    public void update(final float delta) {
        // Counts update calls in frameCounter and updates the children in the order they were
        // added.
        ++this.frameCounter;
        for (int i = 0; i < this.children.size(); ++i) {
            ((MenuItem)this.children.elementAt(i)).update();
        }
    }

    public void paint() {
        // Children paint in insertion order, so later ones cover earlier ones; items whose visible
        // flag is false are skipped.
        for (int i = 0; i < this.children.size(); ++i) {
            final MenuItem item = (MenuItem)this.children.elementAt(i);
            if (item.visible) {
                item.paint();
            }
        }
    }

    public boolean handleKey(final int keyCode, final boolean pointer) {
        // Up and down run the button hook first and then return whatever the selection hook
        // returns; the button hook's result is ignored. Any key other than up, down and the left
        // soft key is reported unhandled.
        if (keyCode == KEY_UP) {
            this.activatePrevButton();
            return this.selectPrevious();
        }
        if (keyCode == KEY_DOWN) {
            this.activateNextButton();
            return this.selectNext();
        }
        if (keyCode == KEY_SOFT_LEFT) {
            return this.activateSelected();
        }
        return false;
    }

    // A click: the press marks the item, the release acts on it
    public boolean handlePointer(final int x, final int y, final boolean pressed) {
        // Walks from the last child back, so where items overlap, the one painted on top is hit;
        // only that item is tried, and a point over no item returns false.
        for (int i = this.children.size() - 1; i >= 0; --i) {
            final MenuItem item = (MenuItem)this.children.elementAt(i);
            if (item.contains(x, y)) {
                // handleCommand gets the first chance, on press and on release alike.
                if (this.handleCommand(item.id, pressed)) {
                    return true;
                }
                if (pressed) {
                    item.setActivated(true);
                    return true;
                }
                // On release, ids of 1000 and up act on the selection, and any lower id is handled
                // as if it were that key code, so a button with id KEY_SOFT_LEFT (-6) works like
                // the left soft key.
                if (item.id >= 1000) {
                    return this.activateSelected();
                }
                return this.handleKey(item.id, false);
            }
        }
        return false;
    }

    /**
     * These hooks report nothing handled; subclasses override the ones they use.
     */
    public boolean handleCommand(final int id, final boolean pressed) {
        return false;
    }

    public boolean activatePrevButton() {
        return false;
    }

    public boolean activateNextButton() {
        return false;
    }

    public boolean selectPrevious() {
        return false;
    }

    public boolean selectNext() {
        return false;
    }

    public boolean activateSelected() {
        return false;
    }
}
