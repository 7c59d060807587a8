/*
 * Holds the current run's counters as static fields that menus, screens and tests read and write
 * directly; the ints start at zero and both text fields at "0".
 */
package dormerix.menu;

public final class PlayerData
{
    // Milliseconds run
    public static int distance;
    public static int score;
    public static String scoreText = "0";
    public static int lives;
    public static int bonus;
    public static int combo;
    public static int comboCount;
    public static int altitude;
    public static String altitudeText = "0";
    public static int gems;
}
