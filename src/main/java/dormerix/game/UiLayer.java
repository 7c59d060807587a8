/*
 * Scores the run and draws the in-run overlay. advance adds the altitude gained since the last
 * call to the score and refreshes the score text. render draws the score at top left, the altitude
 * at top right, the lives at top centre, an animated combo badge while the combo timer runs, and a
 * blinking hint until onLand clears it.
 */
package dormerix.game;

import dormerix.core.GameConfig;
import dormerix.core.TextRenderer;
import dormerix.graphics.Painter;
import dormerix.graphics.Sprites;
import dormerix.menu.PlayerData;

public final class UiLayer
{
    private boolean hintShown;
    private int time;
    private int altitude;

    public final void reset() {
        // Every reset shows the hint again.
        this.hintShown = true;
        this.time = 0;
        this.altitude = 0;
        PlayerData.altitude = 0;
        PlayerData.altitudeText = "0";
    }

    public final void advance(final int ms) {
        this.time += ms;
        // A point for each metre of new height
        PlayerData.score += PlayerData.altitude - this.altitude;
        this.altitude = PlayerData.altitude;
        PlayerData.scoreText = "" + PlayerData.score;
    }

    // The first tap: the hint goes
    public final void onLand() {
        this.hintShown = false;
    }

    public final void render() {
        final int width = GameConfig.screenWidth;
        // Anchor 20 is left plus top; anchor 24 on the next line is right plus top.
        TextRenderer.drawText(GameConfig.font.format(PlayerData.scoreText), 4, 2, 20, 0);
        TextRenderer.drawText(GameConfig.font.format(PlayerData.altitudeText), width - 4, 2, 24, 0);
        // The life icon is drawn at half scale, centred on its x and top-aligned.
        Painter.draw(Pickup.frameImages[Pickup.TYPE_LIFE][0], width / 2 - 12, 2.0f, 0.5f, 0.0f, 0.5f, 0.5f);
        TextRenderer.drawText("x" + PlayerData.lives, width / 2 - 2, 2, 20, 0);
        if (GameManager.comboTimer >= 0) {
            // The badge frame changes every 100 ms of run time.
            Painter.draw(Renderer.comboImages[this.time / 100 % Renderer.comboImages.length], width / 2, 24, 17);
            // The count is capped at the number of digit images and made zero-based. For example,
            // a count of 3 shows image 2, and a count of 12 with 9 images shows image 8.
            final int digit = Math.min(PlayerData.comboCount, Renderer.comboNumberImages.length) - 1;
            Painter.draw(Renderer.comboNumberImages[digit], width / 2, 48, 17);
        }
        if (this.hintShown) {
            // The two hint images alternate every 400 ms.
            Painter.draw(Sprites.load(this.time / 400 % 2 == 0 ? "/menu/term_1.png" : "/menu/term_2.png"), width / 2, GameConfig.screenHeight / 2, 3);
        }
    }
}
