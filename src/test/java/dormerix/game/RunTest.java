/*
 * Plays short runs through Play and checks the game rules: launching and climbing, losing lives,
 * how each platform type tried reacts to landings, pickups, and the power-ups that input codes
 * start. Each platform test sets the type of the platform the hero starts on, and Play.hopOn lands
 * the hero on it again after 12 frames, 360 ms.
 */
package dormerix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import dormerix.menu.PlayerData;
import java.awt.event.KeyEvent;
import org.junit.Test;

public class RunTest
{
    @Test
    public void aTapLaunchesTheHeroThatClimbsAndAFallCostsALife() {
        Play.run();
        final Hero hero = GameManager.hero;
        // Ten frames with no tap: the hero stays put at y 0.
        Play.frames(10);
        assertFalse(hero.jumping);
        assertEquals(0.0f, hero.heroY, 0.0f);
        Play.key(KeyEvent.VK_SPACE);
        assertTrue(hero.jumping);
        int landings = 0;
        // A takeoff after not jumping marks a landing and a rebound; two of them must come within
        // 400 frames, 12 seconds.
        for (int i = 0; i < 400 && landings < 2; ++i) {
            final boolean wasJumping = hero.jumping;
            Play.frames(1);
            if (!wasJumping && hero.jumping) {
                ++landings;
            }
        }
        assertEquals(2, landings);
        assertTrue(PlayerData.altitude > 100);
        // The camera's y goes more negative as it follows the hero up.
        assertTrue(GameManager.cameraY < -600.0f);
        // No platform left under the hero: it falls off the bottom
        Obstacles.platforms.removeAllElements();
        // Waits up to 200 frames, 6 seconds, for the fall to cost a life, then up to 400 frames
        // for the hero to be launched again.
        for (int i = 0; i < 200 && PlayerData.lives == 3; ++i) {
            Play.frames(1);
        }
        assertEquals(2, PlayerData.lives);
        for (int i = 0; i < 400 && !hero.jumping; ++i) {
            Play.frames(1);
        }
        assertTrue(hero.jumping);
        assertTrue(GameManager.active);
    }

    @Test
    public void bouncyPadsBuildACombo() {
        Play.run();
        final Platform pad = Play.firstPlatform(2);
        Play.hopOn(pad, 0.0f);
        // Type 2 counts a combo: the first landing gives count 1 with the timer off at -1, and the
        // second gives 2 and starts the timer.
        assertEquals(1, PlayerData.comboCount);
        assertEquals(-1, GameManager.comboTimer);
        Play.hopOn(pad, 0.0f);
        assertEquals(2, PlayerData.comboCount);
        assertTrue(GameManager.comboTimer >= 0);
        // As type 0 the pad breaks the chain: the count goes back to 0 and the timer is off.
        pad.init(0);
        Play.hopOn(pad, 0.0f);
        assertEquals(0, PlayerData.comboCount);
        assertEquals(-1, GameManager.comboTimer);
    }

    // The frames that Renderer.drawPlatform picks by bounce count, bouncing then resting
    @Test
    public void aBouncyPadLandedOnOnceAndTwiceIsStillDrawn() {
        Play.run();
        final Platform pad = Play.firstPlatform(2);
        // A landing and then one frame picks from the first bounce's jump frames, and 30 frames
        // later from its resting loop; the second landing uses the second set, and frame % 8 keeps
        // the index within eight frames.
        pad.onLand();
        Play.frames(1);
        assertNotNull(Platform.jumpFrames1[2][pad.frame % 8]);
        Play.frames(30);
        assertNotNull(Platform.loop1Frames[2][pad.frame % 8]);
        pad.onLand();
        Play.frames(1);
        assertNotNull(Platform.jumpFrames2[2][pad.frame % 8]);
        Play.frames(30);
        assertNotNull(Platform.loop2Frames[2][pad.frame % 8]);
    }

    @Test
    public void planksBreakAfterThreeBouncesAndRocksCrumble() {
        Play.run();
        final Platform plank = Play.firstPlatform(0);
        // Type 0 holds for two hops and is still at y 0 about a second after each; the third hop
        // breaks it.
        for (int i = 0; i < 2; ++i) {
            Play.hopOn(plank, 0.0f);
            Play.frames(30);
            assertEquals(0.0f, plank.y, 0.0f);
        }
        Play.hopOn(plank, 0.0f);
        Play.frames(30);
        assertTrue(Obstacles.find(0.0f) != plank);

        Play.run();
        final Platform rock = Play.firstPlatform(3);
        // Type 3 does not bounce: the hero stays down with its y beyond the rock's, and 40 frames
        // later the rock is gone.
        Play.hopOn(rock, 0.0f);
        assertFalse(GameManager.hero.jumping);
        assertTrue(GameManager.hero.heroY > rock.y);
        Play.frames(40);
        assertTrue(Obstacles.find(0.0f) != rock);
    }

    @Test
    public void aCloudCarriesOneBounce() {
        Play.run();
        final Platform cloud = Play.firstPlatform(4);
        // Type 4 launches the hero once and has vanished 30 frames later.
        Play.hopOn(cloud, 0.0f);
        assertTrue(GameManager.hero.jumping);
        Play.frames(30);
        assertTrue(Obstacles.find(0.0f) != cloud);
    }

    @Test
    public void aStickyPadHoldsTheHeroUntilATap() {
        Play.run();
        final Hero hero = GameManager.hero;
        Play.hopOn(Play.firstPlatform(6), 0.0f);
        // Type 6 holds the hero for 100 frames, 3 seconds, with blockTimer running; a tap frees it
        // within five frames.
        Play.frames(100);
        assertFalse(hero.jumping);
        assertTrue(hero.blockTimer > 0);
        Play.key(KeyEvent.VK_SPACE);
        Play.frames(5);
        assertTrue(hero.jumping);
    }

    @Test
    public void aBombCostsALifeAndTheLastLifeEndsTheRun() {
        Play.run();
        final Platform bomb = Play.firstPlatform(7);
        // A type 7 hop takes one of the three lives.
        Play.hopOn(bomb, 0.0f);
        assertEquals(2, PlayerData.lives);
        // The lost life slows the run for a second
        int distance = PlayerData.distance;
        Play.frames(1);
        // The first frame after the loss advances distance by less than the full 30 ms; 31 frames
        // later, a frame adds the full 30.
        assertTrue(PlayerData.distance - distance < 30);
        Play.frames(30);
        distance = PlayerData.distance;
        Play.frames(1);
        assertEquals(30, PlayerData.distance - distance);
        PlayerData.lives = 1;
        bomb.init(7);
        Play.hopOn(bomb, 0.0f);
        // The last life goes at once but the run stays active; 80 frames later, 2.4 seconds, it
        // has ended.
        assertEquals(0, PlayerData.lives);
        assertTrue(GameManager.active);
        Play.frames(80);
        assertFalse(GameManager.active);
    }

    // A pickup put where the hero stands
    private static Pickup pickup(final int type) {
        final Pickup pickup = new Pickup();
        // Twenty units above the hero's position, where the hero touches it at once.
        pickup.init(type, GameManager.hero.heroX, GameManager.hero.heroY - 20.0f);
        Items.pickups.addElement(pickup);
        return pickup;
    }

    // A pickup put far above the hero
    private static Pickup pickupAbove(final int type) {
        final Pickup pickup = new Pickup();
        // Placed at x 100 and y -2000, out of the hero's reach.
        pickup.init(type, 100.0f, -2000.0f);
        Items.pickups.addElement(pickup);
        return pickup;
    }

    @Test
    public void gemsAndPowerUpsAreTakenOnTouch() {
        Play.run();
        Play.frames(1);
        // The score is taken after one frame, to show that gems do not add to it.
        final int score = PlayerData.score;
        final Pickup gem = pickup(Pickup.TYPE_LARGE);
        Play.frames(1);
        assertTrue(gem.collected);
        assertEquals(1, PlayerData.gems);
        assertEquals(score, PlayerData.score);
        // The large gem counts as one gem and adds one to HiScores.comboCount.
        assertEquals(1, HiScores.comboCount);

        final Pickup x2 = pickup(Pickup.TYPE_X2);
        final Pickup life = pickupAbove(Pickup.TYPE_LIFE);
        Play.frames(1);
        assertTrue(x2.collected);
        // x2 sets input code 4 and removes the untouched life pickup in the same frame.
        assertEquals(4, GameManager.inputCode);
        assertFalse(Items.pickups.contains(life));
        pickup(Pickup.TYPE_SMALL);
        Play.frames(1);
        // Under code 4, one small gem takes gems from 1 to 3, and the score still does not move.
        assertEquals(3, PlayerData.gems);
        assertEquals(score, PlayerData.score);

        // onInput(-1, -1) ends the power-up before the life and fly pickups are placed.
        GameManager.onInput(-1, -1);
        pickup(Pickup.TYPE_LIFE);
        Play.frames(1);
        // A life pickup takes the run from three lives to four; fly then sets code 3.
        assertEquals(4, PlayerData.lives);
        pickup(Pickup.TYPE_FLY);
        Play.frames(1);
        assertEquals(3, GameManager.inputCode);
    }

    @Test
    public void aPowerUpTakenAmongOthersClearsThemInTheSameFrame() {
        Play.run();
        Play.frames(1);
        Items.pickups.removeAllElements();
        final Pickup gem = pickup(Pickup.TYPE_SMALL);
        pickupAbove(Pickup.TYPE_LIFE);
        pickupAbove(Pickup.TYPE_X2);
        final Pickup fly = pickup(Pickup.TYPE_FLY);
        pickupAbove(Pickup.TYPE_X2);
        // Five pickups, two of them touching the hero: in one frame both are taken, fly's code 3
        // is set, and two entries remain.
        Play.frames(1);
        assertTrue(fly.collected);
        assertEquals(3, GameManager.inputCode);
        assertTrue(gem.collected);
        assertEquals(2, Items.pickups.size());
    }

    @Test
    public void eachInputCodeStartsItsPowerUp() {
        Play.run();
        final Platform plank = Play.firstPlatform(0);
        plank.bounceCount = 2;
        // Code 1 for 1000 ms clears the plank's bounce count at once and turns it to type 2 on the
        // next frame; 40 frames, 1200 ms, later the code is back at -1 and the plank at type 0.
        GameManager.onInput(1, 1000);
        assertEquals(0, plank.bounceCount);
        Play.frames(1);
        assertEquals(2, plank.type);
        Play.frames(40);
        assertEquals(-1, GameManager.inputCode);
        assertEquals(0, plank.type);

        // Wider planks that stay put: the hero lands 70 beside the centre, past a plank's reach
        Play.hopOn(plank, 70.0f);
        assertFalse(GameManager.hero.jumping);
        Play.run();
        // Code 2 for 2000 ms turns the type 1 platform into type 0 without moving it, and the hop
        // 70 beside its centre lands.
        GameManager.onInput(2, 2000);
        final Platform wide = Play.firstPlatform(1);
        final float x = wide.x;
        Play.hopOn(wide, 70.0f);
        assertEquals(x, wide.x, 0.0f);
        assertEquals(0, wide.type);
        assertTrue(GameManager.hero.jumping);

        // Code 3 with a tap puts the hero in pose 1 within two frames.
        GameManager.onInput(3, 1000);
        Play.key(KeyEvent.VK_SPACE);
        Play.frames(2);
        assertEquals(1, GameManager.hero.pose);

        // With no lives left, code 4 does not replace the running code 3.
        PlayerData.lives = 0;
        GameManager.onInput(4, 1000);
        assertEquals(3, GameManager.inputCode);
    }
}
