/*
 * Spawns, updates, collects and draws pickups. advance creates pickups ahead of the camera while
 * the game is active, updates each one, drops those that have finished or fallen far behind the
 * camera, and collects one when the hero's box overlaps it. Collecting adds to the pickup count
 * and then gives gems or a life, or starts a timed effect through GameManager.onInput. reset
 * empties the list and zeroes the gems.
 */
package dormerix.game;

import dormerix.core.Random;
import dormerix.menu.PlayerData;
import java.util.Vector;

public final class Items
{
    static Vector pickups = new Vector();
    private static float nextY;

    public static void load() {
        Pickup.loadFrames();
    }

    public static void reset() {
        Items.pickups.removeAllElements();
        // The first pickup is placed 300 units up from the start, and each later one is placed
        // further in the negative y direction.
        Items.nextY = -300.0f;
        PlayerData.gems = 0;
    }

    // A power-up started: the power-ups still lying about are taken away
    public static void activate() {
        for (int i = Items.pickups.size() - 1; i >= 0; --i) {
            final Pickup pickup = (Pickup)Items.pickups.elementAt(i);
            if (pickup.type > Pickup.TYPE_LARGE && !pickup.collected) {
                Items.pickups.removeElementAt(i);
            }
        }
    }

    public static void advance(final int ms) {
        // Spawning continues until nextY reaches cameraY - 800 or beyond. For example, with
        // cameraY 0 it spawns at -300, then perhaps at -650, then at -900, and stops.
        while (GameManager.active && Items.nextY > GameManager.cameraY - 800.0f) {
            // The roll sets the odds: 0-59 small (60%), 60-81 large (22%), 82-87 fly (6%), 88-93
            // life (6%), and 94-99 x2 (6%).
            final int roll = Random.nextInt(100);
            int type = Pickup.TYPE_SMALL;
            if (roll >= 94) {
                type = Pickup.TYPE_X2;
            }
            else if (roll >= 88) {
                type = Pickup.TYPE_LIFE;
            }
            else if (roll >= 82) {
                type = Pickup.TYPE_FLY;
            }
            else if (roll >= 60) {
                type = Pickup.TYPE_LARGE;
            }
            final Pickup pickup = new Pickup();
            // x ranges from 40 to 439, and the gap to the next pickup from 200 to 499.
            pickup.init(type, 40 + Random.nextInt(400), Items.nextY);
            Items.pickups.addElement(pickup);
            Items.nextY -= 200 + Random.nextInt(300);
        }
        final Hero hero = GameManager.hero;
        // The loop runs backwards so that removals do not skip elements.
        for (int i = Items.pickups.size() - 1; i >= 0; --i) {
            final Pickup pickup = (Pickup)Items.pickups.elementAt(i);
            pickup.advance(ms);
            if (pickup.isReady() || pickup.y - GameManager.cameraY > 1000.0f) {
                Items.pickups.removeElementAt(i);
            }
            else if (!pickup.collected && GameManager.active && PlayerData.lives > 0
                    && (pickup.type <= Pickup.TYPE_LARGE || GameManager.inputValue < 0)
                    && Math.abs(pickup.x - hero.heroX) < (pickup.width + hero.width) / 2.0f
                    && Math.abs(pickup.y - (hero.heroY - hero.frameHeight / 2.0f)) < (pickup.height + hero.frameHeight) / 2.0f) {
                // Types above TYPE_LARGE can be taken only while GameManager.inputValue is
                // negative. The boxes are compared centre to centre, with the hero's centre half a
                // frame height up from heroY.
                collect(pickup);
                // A power-up taken clears the others: go on below the one taken
                i = Items.pickups.indexOf(pickup);
            }
        }
    }

    private static void collect(final Pickup pickup) {
        pickup.activate();
        ++HiScores.comboCount;
        // Gems count double while input code 4 holds a positive value; 4 is the code that the
        // final branch below starts for the remaining pickup type. A large gem then gives 2.
        final int times = (GameManager.inputCode == 4 && GameManager.inputValue > 0) ? 2 : 1;
        if (pickup.type == Pickup.TYPE_SMALL || pickup.type == Pickup.TYPE_LARGE) {
            PlayerData.gems += times;
        }
        else if (pickup.type == Pickup.TYPE_FLY) {
            // The codes and durations are passed to GameManager.onInput as they stand: 3 for 3000
            // here, and 4 for 10000 below.
            GameManager.onInput(3, 3000);
        }
        else if (pickup.type == Pickup.TYPE_LIFE) {
            ++PlayerData.lives;
        }
        else {
            GameManager.onInput(4, 10000);
        }
    }

    public static void render() {
        // Pickups are drawn in list order, so later pickups appear on top.
        for (int i = 0; i < Items.pickups.size(); ++i) {
            ((Pickup)Items.pickups.elementAt(i)).draw();
        }
    }
}
