/*
 * Holds the high score table, the current score, the pickup count and three pending-hint flags.
 * load fills them from the saved profile, where a missing key means a score of 0 or a pending
 * hint. reset restores a fresh state in memory only, without writing the profile.
 */
package dormerix.game;

import java.util.Properties;

public final class HiScores
{
    // The best scores, best first; 0 where there is none
    public static int[] thresholds = new int[5];
    public static int score;
    // Pickups taken in the run
    public static int comboCount;
    // Hints still to show: 1 pending, 0 shown
    public static int controlsHintPending;
    public static int pwrup1Pending;
    public static int pwrup2Pending;

    public static void saveHiScore(final int value, final String label) {
        for (int i = 0; i < HiScores.thresholds.length; ++i) {
            if (value > HiScores.thresholds[i]) {
                // The value is inserted at the first slot it beats; lower entries shift down and
                // the last one drops off. For example, {500,300,100,0,0} with 350 becomes
                // {500,350,300,100,0}. A value equal to an entry goes below it, and a value that
                // beats none is not kept.
                System.arraycopy(HiScores.thresholds, i, HiScores.thresholds, i + 1, HiScores.thresholds.length - i - 1);
                HiScores.thresholds[i] = value;
                return;
            }
        }
    }

    public static void reset() {
        HiScores.thresholds = new int[5];
        HiScores.score = 0;
        HiScores.comboCount = 0;
        HiScores.controlsHintPending = 1;
        HiScores.pwrup1Pending = 1;
        HiScores.pwrup2Pending = 1;
    }

    public static void load() {
        final Properties profile = ProgressStore.read();
        // With no saved or readable profile, every field keeps its current value.
        if (profile == null) {
            return;
        }
        for (int i = 0; i < HiScores.thresholds.length; ++i) {
            // Integer.parseInt throws NumberFormatException if a stored value is not a whole
            // number.
            HiScores.thresholds[i] = Integer.parseInt(profile.getProperty("score." + i, "0"));
        }
        HiScores.controlsHintPending = Integer.parseInt(profile.getProperty("hint.controls", "1"));
        HiScores.pwrup1Pending = Integer.parseInt(profile.getProperty("hint.pwrup1", "1"));
        HiScores.pwrup2Pending = Integer.parseInt(profile.getProperty("hint.pwrup2", "1"));
    }
}
