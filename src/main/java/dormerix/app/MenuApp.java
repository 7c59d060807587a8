/*
 * Starts the game and a Swing window, then drives everything from a 30 ms timer: each tick passes
 * the elapsed milliseconds to the game and then to all scenes, and repaints. Painting hands the
 * panel's Graphics2D to Painter before the game and then the scenes draw. Keyboard and mouse input
 * goes to the game while no scene or overlay covers it; otherwise it goes to the scene system as
 * scene key codes or pointer events. Left and right key state is kept in static flags that other
 * code can poll, and settings are saved when the window closes.
 */
package dormerix.app;

import dormerix.core.GameConfig;
import dormerix.core.TouchEvent;
import dormerix.game.GameScreen;
import dormerix.graphics.Painter;
import dormerix.menu.Scene;
import dormerix.screens.Screen;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.Timer;

public final class MenuApp extends JPanel
{
    /**
     * Assigned in main before the panel and timer exist; frame and paintComponent both use it, so
     * neither may run before main has set it.
     */
    public static GameScreen game;
    private static boolean leftPressed;
    private static boolean rightPressed;

    public static void main(final String[] args) {
        MenuApp.game = new GameScreen();
        MenuApp.game.init();
        MenuApp.game.start();
        final MenuApp panel = new MenuApp();
        panel.setPreferredSize(new Dimension(GameConfig.screenWidth, GameConfig.screenHeight));
        panel.setFocusable(true);
        panel.addKeyListener(new KeyAdapter() {
            public void keyPressed(final KeyEvent e) {
                MenuApp.keyPressed(e.getKeyCode());
            }

            public void keyReleased(final KeyEvent e) {
                MenuApp.keyReleased(e.getKeyCode());
            }
        });
        panel.addMouseListener(new MouseAdapter() {
            public void mousePressed(final MouseEvent e) {
                MenuApp.mouse(e.getX(), e.getY(), true);
            }

            public void mouseReleased(final MouseEvent e) {
                MenuApp.mouse(e.getX(), e.getY(), false);
            }
        });
        final JFrame frame = new JFrame("dormerix");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(final WindowEvent e) {
                GameConfig.saveSettings();
            }
        });
        frame.setResizable(false);
        frame.add(panel);
        frame.pack();
        frame.setVisible(true);
        // Focus is requested only after the frame is shown, so that key events reach the panel's
        // key listener.
        panel.requestFocusInWindow();
        // The measured gap is passed on instead of a fixed 30, so a late tick still advances by
        // real time. For example, a tick at 1045 ms after one at 1000 ms passes 45. The first gap
        // is counted from when the timer was built.
        new Timer(30, new ActionListener() {
            private long last = System.currentTimeMillis();

            public void actionPerformed(final ActionEvent e) {
                final long now = System.currentTimeMillis();
                MenuApp.frame((int)(now - this.last));
                this.last = now;
                panel.repaint();
            }
        }).start();
    }

    public static void frame(final int ms) {
        MenuApp.game.tick(ms);
        Scene.updateAll(ms);
    }

    /**
     * Painter.graphics must be set before anything draws, because the game and the scenes draw
     * only through it. The game is drawn first, so scenes paint over it.
     */
    protected void paintComponent(final Graphics g) {
        Painter.graphics = (Graphics2D)g;
        MenuApp.game.render();
        Scene.paintAll();
    }

    // In a run no screen or popup covers the game
    private static boolean inRun() {
        return Scene.getCurrent() == null && Scene.getBase().overlay == null;
    }

    /**
     * The arrow flags are updated before any routing, so they track the keys during menus as well
     * as runs. In a run, Enter or Space becomes a full tap at the screen centre: a down event and
     * then an up event at x = screenWidth / 2, which is 120 at the default width.
     */
    public static void keyPressed(final int keyCode) {
        if (keyCode == KeyEvent.VK_LEFT) {
            MenuApp.leftPressed = true;
        }
        else if (keyCode == KeyEvent.VK_RIGHT) {
            MenuApp.rightPressed = true;
        }
        if (inRun()) {
            if (keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_SPACE) {
                MenuApp.game.onInput(new TouchEvent(GameConfig.screenWidth / 2, 1));
                MenuApp.game.onInput(new TouchEvent(GameConfig.screenWidth / 2, 0));
            }
            return;
        }
        // Outside a run, Backspace goes only to the current scene's onBack, and only when that
        // scene is a Screen; it is never mapped to a scene key.
        if (keyCode == KeyEvent.VK_BACK_SPACE) {
            if (Scene.getCurrent() instanceof Screen) {
                ((Screen)Scene.getCurrent()).onBack();
            }
            return;
        }
        // The array holds pairs of an AWT key code and a scene key code. The loop steps by two,
        // and each match forwards the paired code: Enter becomes soft left and Escape becomes soft
        // right.
        final int[] keys = {KeyEvent.VK_LEFT, 200, KeyEvent.VK_RIGHT, 201, KeyEvent.VK_UP, Scene.KEY_UP, KeyEvent.VK_DOWN, Scene.KEY_DOWN,
                KeyEvent.VK_ENTER, Scene.KEY_SOFT_LEFT, KeyEvent.VK_ESCAPE, Scene.KEY_SOFT_RIGHT};
        for (int i = 0; i < keys.length; i += 2) {
            if (keys[i] == keyCode) {
                Scene.keyPressed(keys[i + 1]);
            }
        }
    }

    public static void keyReleased(final int keyCode) {
        if (keyCode == KeyEvent.VK_LEFT) {
            MenuApp.leftPressed = false;
        }
        else if (keyCode == KeyEvent.VK_RIGHT) {
            MenuApp.rightPressed = false;
        }
        // Scene.keyReleased takes no key, so every release is reported to the scenes, even during
        // a run.
        Scene.keyReleased();
    }

    /**
     * In a run, only x and the press state (1 pressed, 0 released) reach the game, and y is
     * dropped. Otherwise the scenes get the full point.
     */
    public static void mouse(final int x, final int y, final boolean pressed) {
        if (inRun()) {
            MenuApp.game.onInput(new TouchEvent(x, pressed ? 1 : 0));
        }
        else {
            Scene.pointer(x, y, pressed);
        }
    }

    public static boolean isLeftPressed() {
        return MenuApp.leftPressed;
    }

    public static boolean isRightPressed() {
        return MenuApp.rightPressed;
    }
}
