/*
 * A scrolling list of text items shown one page at a time, with up and down arrow buttons. Each
 * item gets id 1000 plus its index. selectPrevious and selectNext move the selection and the
 * visible window [topIndex, bottomIndex). Each update hides every item, then places the window's
 * items 30 pixels apart, centered vertically, and shows an arrow only when more items lie in that
 * direction. Subclasses supply onItemSelected, which activateSelected calls.
 */
package dormerix.menu;

import dormerix.core.GameConfig;
import dormerix.graphics.Image;
import dormerix.system.MenuImages;
import java.util.Vector;

public abstract class PagedList extends Scene
{
    /**
     * TextItems in index order; the item at position i has id 1000 + i.
     */
    private Vector items;
    /**
     * First visible index (inclusive); bottomIndex is exclusive, and the gap normally equals
     * pageSize.
     */
    private int topIndex;
    private int bottomIndex;
    private boolean enabled;
    protected int selectedIndex;
    private int pageSize;
    
    public PagedList() {
        this.items = new Vector();
        this.topIndex = 0;
        this.bottomIndex = 0;
        this.enabled = true;
        this.selectedIndex = 0;
        this.pageSize = 0;
        this.dirty = false;
        this.viewHeight = this.contentHeight;
        this.topIndex = 0;
        this.selectedIndex = 0;
        // A page holds as many 30-pixel rows as fit; for example, a view height of 250 gives 8.
        this.bottomIndex = this.viewHeight / 30;
        this.pageSize = this.bottomIndex;
        // The up arrow sits 30 pixels above the content and the down arrow 12 pixels below its
        // bottom edge.
        final int upY = this.contentTop - 30;
        final int downY = this.contentTop + this.contentHeight - 15 + 3;
        // Ids 100 and 101 belong to the arrow buttons and stay below the 1000+ range used by
        // items.
        this.reserveId(100);
        this.reserveId(101);
        final int buttonX = GameConfig.screenWidth / 2 - MenuImages.scrollUp.getWidth() / 2;
        final MenuButton menuButton = new MenuButton(buttonX, upY, MenuImages.scrollUp, MenuImages.scrollUpPressed, 100);
        menuButton.attachTo(this);
        menuButton.setDirection(1.0f);
        this.addChild(menuButton);
        menuButton.setVisible(true);
        final MenuButton menuButton2 = new MenuButton(buttonX, downY, MenuImages.scrollDown, MenuImages.scrollDownPressed, 101);
        menuButton2.attachTo(this);
        menuButton2.setDirection(-1.0f);
        this.addChild(menuButton2);
        menuButton2.setVisible(true);
    }
    
    public final void onShow() {
    }
    
    public final void update(final float delta) {
        super.update(delta);
        this.layout();
        final MenuItem item;
        // The selected item is re-marked every frame.
        if ((item = this.findItem(1000 + this.selectedIndex)) != null) {
            item.setSelected(true);
        }
        final PagedList list = this;
        for (int count = list.items.size(), i = 0; i < count; ++i) {
            ((TextItem)list.items.elementAt(i)).setVisible(false);
        }
        // If all items fit, the margin centers the whole list; otherwise it centers the current
        // page. For example, a height of 250 with a page of 8 gives 250 - 240 = 10, so the margin
        // is 5, and 4 items give 250 - 120 = 130, so the margin is 65.
        final int freeSpace = list.viewHeight - list.items.size() * 30;
        int space;
        if (freeSpace < 0) {
            space = list.viewHeight - (list.bottomIndex - list.topIndex) * 30;
        }
        else {
            space = freeSpace;
        }
        // Center the visible page vertically in the view
        final int margin = space / 2;
        // The size check is needed because bottomIndex can pass the item count when the list is
        // shorter than a page.
        for (int j = list.topIndex; j < list.bottomIndex && j < list.items.size(); ++j) {
            final int itemY = margin + list.contentTop + (j - list.topIndex) * 30;
            final MenuItem item2 = (TextItem)list.items.elementAt(j);
            item2.setVisible(true);
            item2.setY(itemY);
        }
        if (list.topIndex == 0) {
            list.findItem(100).setVisible(false);
        }
        else {
            list.findItem(100).setVisible(true);
        }
        if (list.bottomIndex >= list.items.size()) {
            list.findItem(101).setVisible(false);
            return;
        }
        list.findItem(101).setVisible(true);
    }
    
    public final void reset() {
        this.frameCounter = 0;
        this.viewHeight = this.contentHeight;
    }
    
    public boolean canScrollUp() {
        return false;
    }
    
    public boolean canScrollDown() {
        return false;
    }
    
    public abstract void onItemSelected(final int p0);
    
    /**
     * Emptying the vector makes the next added item take id 1000 again. Selection and window
     * indices are left as they were.
     */
    public final void clearItems() {
        this.items.removeAllElements();
        this.removeItem(1000);
    }
    
    public final void addItem(final String s) {
        this.createItem(s, MenuImages.listItem, MenuImages.listItemHighlight, MenuImages.listItem, false);
    }
    
    public final void addItemWithFlag(final String s, final boolean b) {
        this.createItem(s, MenuImages.listItem, MenuImages.listItemHighlight, MenuImages.listItem, true);
    }
    
    /**
     * The id comes from the current count, so appended items keep contiguous ids. x centers the
     * item on the first image, or is 0 when that image is null.
     */
    private void createItem(final String text, final Image image, final Image image2, final Image image3, final boolean flag) {
        final int id = this.items.size() + 1000;
        int x = 0;
        if (image != null) {
            x = (GameConfig.screenWidth - image.getWidth()) / 2;
        }
        final TextItem item;
        (item = new TextItem(x, 0, image, image2, image3, id)).setText(text);
        item.setYOffset(0);
        item.setFlag(flag);
        this.addChild(item);
        this.items.addElement(item);
    }
    
    /**
     * On press, the item is activated, and an id of 1000 or above becomes the selection. On
     * release, arrow ids move the selection; other ids return false.
     */
    public boolean handleCommand(final int id, final boolean pressed) {
        if (pressed) {
            final MenuItem item = this.findItem(id);
            this.resetRepeat();
            item.setActivated(true);
            if (id >= 1000) {
                this.selectedIndex = id - 1000;
            }
            return true;
        }
        if (id == 100) {
            this.selectPrevious();
            return true;
        }
        if (id == 101) {
            this.selectNext();
            return true;
        }
        return false;
    }
    
    public final boolean activatePrevButton() {
        final MenuItem item;
        if ((item = this.findItem(100)) != null) {
            item.setActivated(true);
        }
        return true;
    }
    
    public final boolean activateNextButton() {
        final MenuItem item;
        if ((item = this.findItem(101)) != null) {
            item.setActivated(true);
        }
        return true;
    }
    
    /**
     * Wraps from the first item to the last and rebuilds the window to end there. For example, 20
     * items with a page of 8 give top 12 and bottom 20; with 5 items the window clamps to 0 to 8.
     * It returns true even when disabled.
     */
    public final boolean selectPrevious() {
        if (this.enabled) {
            final PagedList list = this;
            if (list.selectedIndex > 0) {
                --list.selectedIndex;
                if (list.selectedIndex < list.topIndex) {
                    --list.topIndex;
                    --list.bottomIndex;
                    if (list.topIndex < 0) {
                        list.bottomIndex += -1 * list.topIndex;
                        list.topIndex = 0;
                    }
                }
            }
            else {
                list.selectedIndex = list.items.size() - 1;
                list.bottomIndex = list.selectedIndex + 1;
                list.topIndex = list.bottomIndex - list.pageSize;
                if (list.topIndex < 0) {
                    list.topIndex = 0;
                    list.bottomIndex = list.pageSize;
                }
            }
        }
        return true;
    }
    
    /**
     * The window slides down by one when the selection reaches bottomIndex. Wrapping past the last
     * item resets both the selection and the window to the top.
     */
    public final boolean selectNext() {
        if (this.enabled) {
            final PagedList list = this;
            if (list.selectedIndex < list.items.size() - 1) {
                ++list.selectedIndex;
                if (list.selectedIndex >= list.bottomIndex) {
                    ++list.topIndex;
                    ++list.bottomIndex;
                }
            }
            else {
                list.topIndex = 0;
                list.selectedIndex = 0;
                list.bottomIndex = list.pageSize;
            }
        }
        return true;
    }
    
    public final boolean activateSelected() {
        // A selectedIndex of -1 means nothing is chosen, so the callback is skipped.
        if (this.enabled && this.selectedIndex != -1) {
            this.onItemSelected(this.selectedIndex);
        }
        return true;
    }
}
