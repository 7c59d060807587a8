/*
 * Bouncing platforms. Static per-type tables, indexed 0..7, hold width, half height, jump and
 * bounce factors and [type][frame] animation frames. loadFrames fills these tables once, and they
 * must exist before any instance is updated or landed on. init sets up each instance; update then
 * picks the effective type from GameManager.inputCode, advances the idle or landing animation,
 * drops used platforms and drifts them sideways. Hero calls onLand on contact and reads widths,
 * bounceFactors and jumpFrame to choose its relaunch.
 */
package dormerix.game;

import dormerix.core.Random;
import dormerix.graphics.Image;
import dormerix.graphics.Sprites;

public final class Platform {

    /**
     * Multiplies widths in Hero's landing test.
     */
    public static float scale = 1f;

    public static Image[][] defFrames = null;
    public static Image[][] jumpFrames1 = null;
    public static Image[][] loop1Frames = null;
    public static Image[][] jumpFrames2 = null;
    public static Image[][] loop2Frames = null;
    public static Image[][] jumpFrames3 = null;

    public static float[] halfHeights;
    public static float[] widths;
    private static float[] jumpFactors;
    /**
     * Multiplies the hero's launch speed on landing; it is 0 for type 3.
     */
    public static float[] bounceFactors;

    public int type = 0;
    /**
     * The type given to init, which update restores whenever no input mode overrides type.
     */
    private int initType = 0;

    public float x;
    public float y;

    public int frame = 0;
    /**
     * -1 when idle; otherwise milliseconds into the landing animation, which onLand starts at 1.
     */
    public int jumpFrame = -1;
    /**
     * Idle animation clock, which init starts at a random offset.
     */
    private int seed = 0;

    /**
     * Horizontal speed in units per second; its sign gives the direction.
     */
    private float drift = 0f;

    /**
     * Landings since the last reset; after three, the platform drops once its landing animation
     * ends.
     */
    public int bounceCount = 0;

    /**
     * Each type row gets 8 frames per animation. Types 0 and 1 load the same images and values.
     * Rows 3, 4, 6 and 7 of loop1, loop2, jump2 and jump3 are never filled here, so they stay
     * null.
     */
    public final static void loadFrames() {

        widths = new float[8];
        halfHeights = new float[8];
        jumpFactors = new float[8];
        bounceFactors = new float[8];

        defFrames = new Image[8][8];
        loop1Frames = new Image[8][8];
        loop2Frames = new Image[8][8];

        jumpFrames1 = new Image[8][8];
        jumpFrames2 = new Image[8][8];
        jumpFrames3 = new Image[8][8];

        // Plank
        widths[0] = 75f;
        halfHeights[0] = widths[0] / 2f;
        // getBounceHeight for type 0 is 0.05333334 * 37.5 = 2.0.
        jumpFactors[0] = 0.08f * 0.6666667f;
        bounceFactors[0] = 1f;

        // PLANK DEF
        for(int i = 0; i < 8; ++i) {
            defFrames[0][i] = Sprites.load("/gameplay/platform_1/loop_0/a_platform_2_def_" + (i + 1) + ".png");
        }
        // PLANK LOOP 1
        for(int i = 0; i < 8; ++i) {
            loop1Frames[0][i] = Sprites.load("/gameplay/platform_1/loop_1/a_platform_2_loop_1_" + (i + 1) + ".png");
        }
        // PLANK LOOP 2
        for(int i = 0; i < 8; ++i) {
            loop2Frames[0][i] = Sprites.load("/gameplay/platform_1/loop_2/a_platform_2_loop_2_" + (i + 1) + ".png");
        }
        // PLANK JUMP 1
        for(int i = 0; i < 8; ++i) {
            jumpFrames1[0][i] = Sprites.load("/gameplay/platform_1/jump_1/a_platform_2_jump_1_" + (i + 1) + ".png");
        }
        // PLANK JUMP 2
        for(int i = 0; i < 8; ++i) {
            jumpFrames2[0][i] = Sprites.load("/gameplay/platform_1/jump_2/a_platform_2_jump_2_" + (i + 1) + ".png");
        }
        // PLANK JUMP 3
        for(int i = 0; i < 8; ++i) {
            jumpFrames3[0][i] = Sprites.load("/gameplay/platform_1/jump_3/a_platform_2_jump_3_" + (i + 1) + ".png");
        }

        // Grass
        widths[1] = 75f;
        halfHeights[1] = widths[1] / 2f;
        jumpFactors[1] = 0.08f * 0.6666667f;
        bounceFactors[1] = 1f;

        // GRASS DEF
        for(int i = 0; i < 8; ++i) {
            defFrames[1][i] = Sprites.load("/gameplay/platform_1/loop_0/a_platform_2_def_" + (i + 1) + ".png");
        }
        // GRASS LOOP 1
        for(int i = 0; i < 8; ++i) {
            loop1Frames[1][i] = Sprites.load("/gameplay/platform_1/loop_1/a_platform_2_loop_1_" + (i + 1) + ".png");
        }
        // GRASS LOOP 2
        for(int i = 0; i < 8; ++i) {
            loop2Frames[1][i] = Sprites.load("/gameplay/platform_1/loop_2/a_platform_2_loop_2_" + (i + 1) + ".png");
        }
        // GRASS JUMP 1
        for(int i = 0; i < 8; ++i) {
            jumpFrames1[1][i] = Sprites.load("/gameplay/platform_1/jump_1/a_platform_2_jump_1_" + (i + 1) + ".png");
        }
        // GRASS JUMP 2
        for(int i = 0; i < 8; ++i) {
            jumpFrames2[1][i] = Sprites.load("/gameplay/platform_1/jump_2/a_platform_2_jump_2_" + (i + 1) + ".png");
        }
        // GRASS JUMP 3
        for(int i = 0; i < 8; ++i) {
            jumpFrames3[1][i] = Sprites.load("/gameplay/platform_1/jump_3/a_platform_2_jump_3_" + (i + 1) + ".png");
        }

        // Bouncy platform
        widths[2] = 87.5f;
        halfHeights[2] = 87.5f;
        jumpFactors[2] = 0.5285714f;
        bounceFactors[2] = 2f;
        // RB DEF
        for(int i = 0; i < 8; ++i) {
            defFrames[2][i] = Sprites.load("/gameplay/platform_3/loop_0/a_platform_1_def_" + (i + 1) + ".png");
        }
        // RB JUMP 1
        for(int i = 0; i < 8; ++i) {
            // All eight jump frames load the same single image.
            jumpFrames1[2][i] = Sprites.load("/gameplay/platform_3/jump_1/a_platform_1_jump_1_1.png");
        }
        // These are shared array references, so a change to one row shows in the others.
        loop1Frames[2] = loop2Frames[2] = defFrames[2];
        jumpFrames2[2] = jumpFrames3[2] = jumpFrames1[2];

        // Spring
        widths[3] = 75f;
        halfHeights[3] = widths[3] / 2f;
        jumpFactors[3] = 0.09333333f * 1.4285715f;
        bounceFactors[3] = 0f;
        // ROCK DEF
        for(int i = 0; i < 8; ++i) {
            defFrames[3][i] = Sprites.load("/gameplay/platform_4/loop_0/a_platform_4_def_" + (i + 1) + ".png");
        }
        // ROCK JUMP 1
        for(int i = 0; i < 8; ++i) {
            jumpFrames1[3][i] = Sprites.load("/gameplay/platform_4/jump_1/a_platform_4_jump_" + (i + 1) + ".png");
        }

        // Cloud
        widths[4] = 75f;
        halfHeights[4] = widths[4] / 2f;
        jumpFactors[4] = 0.06666667f;
        bounceFactors[4] = 1f;

        // Cloud DEF
        for(int i = 0; i < 8; ++i) {
            defFrames[4][i] = Sprites.load("/gameplay/platform_8/loop_0/a_platform_8_def_" + (i + 1) + ".png");
        }
        // Cloud JUMP 1
        for(int i = 0; i < 8; ++i) {
            jumpFrames1[4][i] = Sprites.load("/gameplay/platform_8/jump_1/a_platform_8_jump_" + (i + 1) + ".png");
        }

        // Wooden springboard
        widths[5] = 82.5f;
        halfHeights[5] = widths[5] / 2f;
        jumpFactors[5] = 0.08f * 0.6666667f;
        bounceFactors[5] = 0.75f;

        // WOOD DEF
        for(int i = 0; i < 8; ++i) {
            defFrames[5][i] = Sprites.load("/gameplay/platform_6/loop_0/a_platform_6_def_" + (i + 1) + ".png");
        }
        // WOOD LOOP 1
        for(int i = 0; i < 8; ++i) {
            loop1Frames[5][i] = Sprites.load("/gameplay/platform_6/loop_1/a_platform_6_loop_1_" + (i + 1) + ".png");
        }
        // WOOD LOOP 2
        for(int i = 0; i < 8; ++i) {
            loop2Frames[5][i] = Sprites.load("/gameplay/platform_6/loop_2/a_platform_6_loop_2_" + (i + 1) + ".png");
        }
        // WOOD JUMP 1
        for(int i = 0; i < 8; ++i) {
            jumpFrames1[5][i] = Sprites.load("/gameplay/platform_6/jump_1/a_platform_6_jump_1_" + (i + 1) + ".png");
        }
        // WOOD JUMP 2
        for(int i = 0; i < 8; ++i) {
            jumpFrames2[5][i] = Sprites.load("/gameplay/platform_6/jump_2/a_platform_6_jump_2_" + (i + 1) + ".png");
        }
        // WOOD JUMP 3
        for(int i = 0; i < 8; ++i) {
            jumpFrames3[5][i] = Sprites.load("/gameplay/platform_6/jump_3/a_platform_6_jump_3_" + (i + 1) + ".png");
        }

        // Invisible platform
        widths[6] = 75f;
        halfHeights[6] = widths[6] / 2f;
        jumpFactors[6] = 0.09333333f * 1.4285715f;
        bounceFactors[6] = 1f;

        // Invisible platform DEF
        for(int i = 0; i < 8; ++i) {
            defFrames[6][i] = Sprites.load("/gameplay/platform_7/loop_0/a_platform_7_def_" + (i + 1) + ".png");
        }
        // Invisible platform JUMP 1
        for(int i = 0; i < 8; ++i) {
            jumpFrames1[6][i] = Sprites.load("/gameplay/platform_7/jump_1/a_platform_7_jump_" + (i + 1) + ".png");
        }

        // Bomb
        widths[7] = 114.399994f;
        halfHeights[7] = 97.5f;
        jumpFactors[7] = 0.34533334f * 1.4285715f;
        bounceFactors[7] = 1f;


        // BOMB DEF
        for(int i = 0; i < 8; ++i) {
            defFrames[7][i] = Sprites.load("/gameplay/platform_5/loop_0/a_platform_5_def_" + (i + 1) + ".png");
        }

        // BOMB JUMP 1
        jumpFrames1[7][0] = Sprites.load("/gameplay/platform_5/jump_1/a_platform_5_jump_1_1.png");
        jumpFrames1[7][1] = Sprites.load("/gameplay/platform_5/jump_1/a_platform_5_jump_1_2.png");
        jumpFrames1[7][2] = Sprites.load("/gameplay/platform_5/jump_1/a_platform_5_jump_1_3.png");
        jumpFrames1[7][3] = Sprites.load("/gameplay/platform_5/jump_1/a_platform_5_jump_1_4.png");
        jumpFrames1[7][4] = Sprites.load("/gameplay/platform_5/jump_1/a_platform_5_jump_1_4.png");
        jumpFrames1[7][5] = Sprites.load("/gameplay/platform_5/jump_1/a_platform_5_jump_1_4.png");
        jumpFrames1[7][6] = Sprites.load("/gameplay/platform_5/jump_1/a_platform_5_jump_1_4.png");
        jumpFrames1[7][7] = Sprites.load("/gameplay/platform_5/jump_1/a_platform_5_jump_1_4.png");
    }

    /**
     * Sets the base type, the per-type drift and a random idle clock, and clears the landing
     * state; x and y are left to the caller.
     */
    public final void init(final int config) {

        initType = config;
        type = initType;
        if(type == 0) {
            drift = 0f;

        }else if(type == 1) {
            // Type 1 drifts at 100 plus Random.nextInt(100) units per second, and leftwards when
            // nextInt(10) is above 5.
            drift = 100f + Random.nextInt(100);
            if(Random.nextInt(10) > 5) {
                drift = -drift;
            }

        }else if(type == 2) {
            drift = 0f;
            if(Random.nextInt(10) > 5) {
                drift = -drift;
            }

        }else if(type == 3) {
            drift = 0f;
            if(Random.nextInt(10) > 5) {
                drift = -drift;
            }

        }else if(type == 4){

            drift = 0f;

        }else if(type == 5) {
            drift = 0f;

        }else if(type == 6) {
            drift = 0f;

        }else if(type == 7) {
            drift = 0f;

        }

        seed = Random.nextInt(5000);
        jumpFrame = -1;

        bounceCount = 0;
    }

    /**
     * Type 2 gives 0.5285714 * 87.5, about 46.25. It uses the current type, which an input mode
     * may have overridden.
     */
    public final float getBounceHeight() {
        return jumpFactors[type] * halfHeights[type];
    }

    public final void update(final int delta) {

        // inputCode 1 makes every platform act as type 2, and inputCode 2 makes it act as type 0
        // that also stops drifting. The effective type chooses the widths, frames and drop rules
        // below.
        if(GameManager.inputCode == 1){
            type = 2;
        }else if(GameManager.inputCode == 2){
            type = 0;
        }else{
            type = initType;
        }


        if(jumpFrame < 0) {
            seed += delta;
            // The idle frame advances every 100 ms and wraps over the 8 default frames.
            frame = seed / 100;
            frame %= defFrames[type].length;
        }else {
            jumpFrame += delta;
            // The landing animation also steps every 100 ms, so with 8 jump frames it ends after
            // about 800 ms.
            frame = jumpFrame / 100;
            if(frame >= jumpFrames1[type].length) {
                jumpFrame = -1;
                seed = 0;
                frame = 0;

                if(type == 6 || type == 7){
                    // Invisible platform may be jumped on multiple times.
                    // Bombs reset their bounce count.
                    if(type == 7){
                        bounceCount = 0;
                    }

                }else if(type == 3 || type == 4 || bounceCount >= 3) {
                    // Fall through
                    y += 2000f;
                }
            }
        }

        // Horizontal movement
        if(GameManager.inputCode != 2){
            // x moves by drift * delta / 1000; for example, drift 150 over 16 ms moves 2.4 units.
            // The right edge check includes the width while the left uses x alone.
            if(drift != 0) {
                x += ((drift * delta) / 1000);
                if(drift > 0){
                    if(x + widths[type] >= 480){
                        // Flip direction
                        drift = -drift;
                        return;
                    }
                }else if(drift < 0){
                    if(x < 0){
                        // Flip direction
                        drift = -drift;
                    }
                }
            }
        }
    }

    public final void render() {
        Renderer.drawPlatform(this);
    }

    /**
     * Starts the landing animation and counts the bounce. In inputCode 1 the count is cleared
     * first, so it stays at 1 and the platform does not drop.
     */
    public final void onLand() {

        if(GameManager.inputCode == 1){
            bounceCount = 0;
        }

        jumpFrame = 1;
        ++bounceCount;

        // Invisible platform
        if(type == 6){

            // Invisible platform may be jumped on multiple times
            jumpFrame = -1;
            bounceCount = 0;
        }
    }
}
