/*
 * Simulates the player character. launch starts a vertical parabola from the current height, and
 * update advances that parabola each frame. update also drives the animation, wrap-around steering
 * from GameManager.direction, landings on the platform returned by Obstacles, and lost lives.
 * Three freeze timers (stun, block, fall) take priority in update, and each one ends in a launch.
 * Score, combo, lives and altitude live in PlayerData and GameManager, which this class changes
 * directly. Drawing is left to Renderer.
 */
package dormerix.game;

import dormerix.core.GameConfig;
import dormerix.graphics.Image;
import dormerix.graphics.Sprites;
import dormerix.menu.PlayerData;

public final class Hero {
    /**
     * Vertical motion is a fixed parabola: JUMP_SPEED is 1200 per second and FALL_ACCEL is 1600
     * per second squared. So launch(2f) rises at 2400, peaks after 1.5 s and climbs 1800 units
     * above startY.
     */
    private static float GRAVITY_SCALE = (float)800 / 1000;
    private static float JUMP_SPEED = 1500f * GRAVITY_SCALE;
    private static float FALL_ACCEL = 2000f * GRAVITY_SCALE;

    /**
     * Indexed by comboCount minus one, clamped to 0..9, to scale each landing's launch; a tenth
     * straight bouncy landing reaches 1.9.
     */
    private static float[] JUMP_MULTIPLIERS =
            {
            1f, 1.1f, 1.2f, 1.3f, 1.4f, 1.5f, 1.6f, 1.7f, 1.8f, 1.9f
    };

    // 0 normal, 1 flying
    public int pose = 0;
    /**
     * Indexed [pose][frame]: row 0 holds the nine ground frames and row 1 the nine flying frames.
     * loadFrames must run before update or render.
     */
    public Image[][] frames = null;
    private float[][] frameScales;
    /**
     * Jump animation: one entry per 50 ms of jumpTimer, so the 27 entries play for 1350 ms before
     * the idle frame returns.
     */
    private int[] frameSequence = {0,1,2,3,4,5,6,7,8,8,8,8,7,7,6,6,5,5,4,4,3,3,2,2,1,1,0,};
    private int frameIndex = 0;
    public int frame = 0;

    private int jumpTimer = -1;
    /**
     * Each freeze timer is -1 when off. While one is 0 or more, update holds the hero still and
     * counts it down by delta milliseconds.
     */
    public int stunTimer = -1;
    /**
     * Set when the hero drops below the screen, so that one fall costs only one life; launch
     * clears it.
     */
    private boolean fallen = false;

    public boolean active = true;

    public int blockTimer = -1;
    private Platform blockPlatform = null;

    public int fallTimer = -1;
    private Platform fallPlatform = null;

    // Time since the last launch
    private int phaseTime = -1;

    // Height at the last launch
    private float startY;

    /**
     * True while rising after a launch. update clears it once y starts growing, and landings and
     * falls are checked only after that.
     */
    public boolean jumping = false;
    private float velocityY = 0f;

    public float heroX;
    public float heroY;
    public float heroScale;
    public float width;
    public float frameHeight;

    /**
     * A frame that fails to load is replaced by the first frame of its row.
     */
    public final void loadFrames() {
        frames = new Image[2][9];

        for(int i = 0; i < 9; ++i) {
            frames[0][i] = Sprites.load("/gameplay/hero/hero_" + (i + 1) + ".png");
            if(frames[0][i] == null){
                frames[0][i] = frames[0][0];
            }
        }

        // Height of each frame relative to the hero's scale
        frameScales = new float[2][9];
        frameScales[0][0] = 0.6976744f;
        frameScales[0][1] = 0.7255814f;
        frameScales[0][2] = 0.7627907f;
        frameScales[0][3] = 0.7906977f;
        frameScales[0][4] = 0.8f;
        frameScales[0][5] = 0.83255816f;
        frameScales[0][6] = 0.8604651f;
        frameScales[0][7] = 0.9023256f;
        frameScales[0][8] = 0.9255814f;

        for(int i = 0; i < 9; ++i) {
            frames[1][i] = Sprites.load("/gameplay/hero_fly/a_jump2_" + (i + 1) + ".png");
            if(frames[1][i] == null){
                frames[1][i] = frames[1][0];
            }
        }

        frameScales[1][0] = 0.76744187f;
        frameScales[1][1] = 0.76744187f;
        frameScales[1][2] = 0.76744187f;
        frameScales[1][3] = 0.76744187f;
        frameScales[1][4] = 0.76744187f;
        frameScales[1][5] = 0.76744187f;
        frameScales[1][6] = (float)70 / 86;
        frameScales[1][7] = 0.76744187f;
        frameScales[1][8] = 0.76744187f;

        // A quarter of this width, 26.875 units, is the horizontal landing tolerance in update.
        width = 43 * 2.5f;
        heroScale = 43 * 2.5f;

        fallen = false;
    }

    /**
     * Runs once per frame with delta in milliseconds. The freeze timers are checked in the order
     * stun, block, fall. Each returns early, so while one runs there is no animation, physics,
     * steering or collision.
     */
    public final void update(final int delta) {

        float prevX = heroX;
        float prevY = heroY;

        pose = 0;
        // The flying pose lasts only while inputCode is 3 with a positive inputValue.
        if(GameManager.inputCode == 3 && GameManager.inputValue > 0){
            pose = 1;
        }

        // Keep the hero frozen until the stun timer runs out,
        // and once it does, give the hero an upwards launch.
        if(stunTimer >= 0){
            active = true;
            // Frozen pose
            pose = 0;
            frame = 0;
            frameHeight = frameScales[pose][frame] * heroScale;

            stunTimer -= delta;
            if(stunTimer <= 0){
                stunTimer = -1;
                launch(2f);
            }

            return;
        }

        if(blockTimer >= 0){
            // Frozen pose
            pose = 0;
            frame = 0;
            frameHeight = frameScales[pose][frame] * heroScale;

            blockTimer -= delta;
            if(blockTimer <= 0){
                blockTimer = -1;
                blockPlatform = null;
                launch(2f);
            }

            return;
        }

        if(fallTimer >= 0){
            // Frozen pose
            pose = 0;
            frame = 0;
            frameHeight = frameScales[pose][frame] * heroScale;

            fallTimer -= delta;
            if(fallTimer <= 0){
                // With no lives left, the timer is re-armed to 10 ms and the hero stays frozen,
                // checked again each frame. Otherwise the hero respawns 1000 units below the
                // camera with a 2.5 launch.
                if(PlayerData.lives > 0) {
                    this.heroY = GameManager.cameraY + 1000f;
                    fallTimer = -1;
                    fallPlatform = null;
                    launch(2.5f);
                    return;
                }
                fallTimer = 10;
            }

            return;
        }

        // Set frame
        if(pose == 0){
            if(jumpTimer < 0){
                frameIndex = 0;
            }else{
                jumpTimer += delta;
                // Example: 120 ms after a launch frameIndex is 2. Past 1350 ms the sequence ends
                // and jumpTimer returns to -1.
                frameIndex = jumpTimer / 50;
                if(frameIndex >= frameSequence.length){
                    frameIndex = 0;
                    jumpTimer = -1;
                }else if(frameIndex < 0){
                    frameIndex = 0;
                }
            }
            frame = frameSequence[frameIndex % frameSequence.length];
            frameHeight = frameScales[pose][frame] * heroScale;

        }else{
            // Flying frames change every 100 ms and, because of the modulo 8, cycle through the
            // first eight images only.
            frame = phaseTime / 100;
            frame %= 8;
            frameHeight = frameScales[pose][frame] * heroScale;
        }

        // Jump/launch.
        float gravity = 0f;
        float seconds = 0f;
        float y = 0f;

        gravity = FALL_ACCEL;
        phaseTime += delta;
        seconds = phaseTime / 1000f;
        // y grows downward, so the rise is subtracted from startY. Example: velocityY 2400 at 0.5
        // s gives 1200 - 200 = 1000, so y is startY - 1000.
        y = (((velocityY * seconds) - ((gravity * seconds) * seconds) / 2));
        y = startY - y;

        float prevHeroY = heroY;
        // A larger y than the last frame means the hero has passed the peak and is now falling.
        if(y > heroY){
            jumping = false;
        }else{
            // Update altitude
            int altitude = -(int) (y / 10f);
            if (altitude > PlayerData.altitude) {

                // Because altitude only ever rises, each stage limit refills lives to 3 just once,
                // when it is first crossed.
                if(PlayerData.altitude < Renderer.stage1Limit &&  altitude > Renderer.stage1Limit){
                    PlayerData.lives = 3;
                }else if(PlayerData.altitude < Renderer.stage2Limit &&  altitude > Renderer.stage2Limit){
                    PlayerData.lives = 3;
                }

                PlayerData.altitude = altitude;
                PlayerData.altitudeText = "" + PlayerData.altitude;
            }
        }
        heroY = y;

        // While flying, relaunch once half a second has passed
        if(pose == 1 && phaseTime > 500){
            // While flying, the hero relaunches every half second at 1.2 times the jump speed and
            // keeps climbing for as long as the pose lasts.
            launch(1.2f);
        }

        // Horizontal movement
        float cell = this.width / 4f;
        if(GameManager.direction < 0) {
            // Movement is 300 units per second, and leaving the 0..480 field on one side wraps to
            // the other.
            heroX = heroX - (((float) delta * 300) / 1000);

            if (heroX < 0) {
                heroX = 479;
            }
        }else if(GameManager.direction > 0) {
            heroX = heroX + (((float) delta * 300) / 1000);
            if (heroX > 480) {
                heroX = 1;
            }
        }

        // Platform collision detection
        // Since the platform searches based on the point of contact
        // we pass the previous Y, rather than the current hero position
        if (!jumping && !fallen && active) {
            Platform platform = Obstacles.find(prevHeroY);
            if(platform != null){
                // Only a hero at or below the platform top counts as landing.
                if(heroY >= (platform.y))
                {
                    // Primitive collision. Just check whether
                    // the player's center point is within the bounds
                    // of the platform geometry.
                    float tolerance = cell;
                    // Bombs get no tolerance, so the hero's centre must be over the bomb itself.
                    if(platform.type == 7){
                        tolerance = 0f;
                    }

                    // Platform x is the centre; each side reaches half the scaled width, plus the
                    // tolerance.
                    if (heroX + tolerance >= platform.x - ((Platform.scale * Platform.widths[platform.type]) / 2) && heroX - tolerance <= platform.x + ((Platform.scale * Platform.widths[platform.type]) / 2)) {
                       
                        // Types 0, 1, 2 and 5 snap the hero to their top, start their own bounce
                        // and relaunch the hero; types 3, 4, 6 and 7 take the branch below.
                        if(platform.type != 3 && platform.type != 4 && platform.type != 6 && platform.type != 7) {
                            heroY = platform.y;

                            platform.onLand();

                            // Type 2 landings build a combo, and any other ordinary landing resets
                            // it. Reaching 10 starts slow motion and adds 10 points, or 20 when
                            // inputCode is 4. Counts above 10 are held at 10, so the bonus fires
                            // once per streak.
                            if(platform.type == 2){
                                PlayerData.comboCount++;
                                if(PlayerData.comboCount >= 2){
                                    GameManager.comboTimer = 1;
                                }else{
                                    GameManager.comboTimer = -1;
                                }

                                if(PlayerData.comboCount == 10){
                                    GameManager.startSlowMotion();
                                    int multiplier = 1;
                                    if(GameManager.inputCode == 4){
                                        multiplier = 2;
                                    }
                                    PlayerData.score += (multiplier * 10);
                                    HiScores.score += (multiplier * 10);

                                }else if(PlayerData.comboCount > 10){
                                    PlayerData.comboCount = 10;
                                }
                            }else{
                                PlayerData.comboCount = 0;
                                GameManager.comboTimer = -1;
                            }

                            // Launch Hero
                            int jumpAction = PlayerData.comboCount - 1;
                            if(jumpAction < 0){
                                jumpAction = 0;
                            }
                            if(jumpAction >= JUMP_MULTIPLIERS.length){
                                jumpAction = JUMP_MULTIPLIERS.length - 1;
                            }
                            launch(Platform.bounceFactors[platform.type] * JUMP_MULTIPLIERS[jumpAction]);
                        }else{
                            // Type 4 relaunches without snapping y. Type 3 gives no launch, so the
                            // parabola continues and the hero keeps falling.
                            if(platform.type == 4){
                                int jumpAction = PlayerData.comboCount - 1;
                                if(jumpAction < 0){
                                    jumpAction = 0;
                                }
                                if(jumpAction >= JUMP_MULTIPLIERS.length){
                                    jumpAction = JUMP_MULTIPLIERS.length - 1;
                                }
                                launch(Platform.bounceFactors[platform.type] * JUMP_MULTIPLIERS[jumpAction]);

                            }else if(platform.type == 6){

                                PlayerData.comboCount = 0;
                                GameManager.comboTimer = -1;

                                // Holds the hero 5 units below the platform top with a very long
                                // block timer, which the next touch cuts to 100 ms.
                                blockTimer = 20000000;
                                blockPlatform = platform;
                                heroY = blockPlatform.y + 5f;

                            }else if(platform.type == 7){
                                PlayerData.comboCount = 0;
                                GameManager.comboTimer = -1;
                                // Reduce lives
            				    fallTimer = 1000;
            				    fallPlatform = platform;
                                heroY = fallPlatform.y + 5f;
            				    PlayerData.lives--;
            				    GameManager.startShortSlowMotion();
                                PlayerData.comboCount = 0;
                                GameManager.comboTimer = -1;

                                if(PlayerData.lives<=0){
                                    GameManager.endRun(false);
                                }
                            }

                            // For types 3, 4, 6 and 7, the platform animation starts only if it is
                            // not already running, and starting it also ends the combo.
                            if(platform.jumpFrame < 0){
                                platform.onLand();

                                PlayerData.comboCount = 0;
                                GameManager.comboTimer = -1;
                            }
                        }
                    }
                }
            }
        }


        // The check uses the sprite's top edge in screen space. Below 1.1 screen heights costs one
        // life. Below 6 screen heights the hero respawns at x 240, 1600 units below the camera,
        // with a 2.5 launch.
        if(!jumping) {
            float cy = (heroY - frameHeight) - GameManager.cameraY;
            float ssy = Renderer.offsetY + cy * GameManager.scale;

            if(!fallen && ssy > 11 * GameConfig.screenHeight / 10){
                fallen = true;
                PlayerData.lives--;
                GameManager.startShortSlowMotion();
                PlayerData.comboCount = 0;
                GameManager.comboTimer = -1;
                if(PlayerData.lives<=0){
                    GameManager.endRun(false);
                }
            }

            if(fallen && PlayerData.lives > 0){
                if(ssy > 60 * GameConfig.screenHeight / 10) {
                    heroX = 240;
                    heroY = GameManager.cameraY + 1600f;
                    launch(2.5f);
                }
            }
        }

        // Report the hero's movement
        Effects.track(prevX, prevY - (frameHeight / 2), heroX, heroY - (frameHeight / 2));
    }

    /**
     * Centres the hero at y 0 under a camera at -600. It then freezes the hero with a stun timer
     * of 200000000 ms, which a touch cuts to 100 ms.
     */
    public final void reset() {
        heroX = 240f;
        heroY = 0f;
        GameManager.parallaxOffset = 0f;
        GameManager.cameraY = -600f;
        fallen = false;
        stunTimer = 2000000 * 100;
        blockTimer = -1;
        blockPlatform = null;

        fallTimer = -1;
        fallPlatform = null;

        active = true;
    }

    /**
     * Touch-driven relaunch: turns off touch relaunching and clears all three freeze timers before
     * launching with the given scale.
     */
    public final void resetJump(float scale) {
        GameManager.inputEnabled = false;
        stunTimer = -1;

        blockTimer = -1;
        blockPlatform = null;

        fallTimer = -1;
        fallPlatform = null;

        active = true;

        launch(scale);

    }

    /**
     * Starts a new parabola from the current y. It restarts phaseTime and the jump animation and
     * clears the block freeze, but leaves the stun and fall timers as they are.
     */
    public final void launch(float scale) {
        jumpTimer = 0;
        blockTimer = -1;
        blockPlatform = null;

        phaseTime = 0;
        startY = heroY;
        velocityY = JUMP_SPEED * scale;

        jumping = true;
        fallen = false;

        active = true;
    }

    public final void render() {
        Renderer.drawHero(this);
    }
}
