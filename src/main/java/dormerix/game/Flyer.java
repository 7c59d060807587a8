/*
 * Runs one recycled flyer that crosses sideways (kinds 0 and 2) or rises from below (kind 1), then
 * goes idle with a negative kind and respawns later. update advances timer, which serves as
 * animation clock, lifetime and respawn countdown, and tests kind 1 against GameManager.hero.
 * drawOnGround and drawInAir split drawing into two passes by kind, both through
 * Renderer.drawFlyer. loadFrames must run before any drawing, because the renderer indexes
 * frameImages by kind.
 */
package dormerix.game;

import dormerix.core.Random;
import dormerix.menu.PlayerData;
import dormerix.graphics.Image;
import dormerix.graphics.Sprites;

public final class Flyer
{
	/**
	 * Rows are indexed by kind (0, 1, 2) and columns hold six animation frames; Renderer.drawFlyer
	 * picks column timer / 80 % 6.
	 */
	public  static Image[][] frameImages = null;

	public  float x;
	public  float y;
	public  float width;
	public  float height;
	public  int   kind         = 0;
	public  int   timer        = 0;
	/**
	 * Limits a kind 1 flyer to one hit per spawn; it is cleared only on respawn.
	 */
	private boolean hitPlayer    = false;

	public static void loadFrames()
	{
		frameImages = new Image[3][6];
		frameImages[0][0] = Sprites.loadSprite("/gameplay/bird/bird_1_1.png");
		frameImages[0][1] = Sprites.loadSprite("/gameplay/bird/bird_1_2.png");
		frameImages[0][2] = Sprites.loadSprite("/gameplay/bird/bird_1_3.png");
		frameImages[0][3] = Sprites.loadSprite("/gameplay/bird/bird_1_4.png");
		frameImages[0][4] = Sprites.loadSprite("/gameplay/bird/bird_1_5.png");
		frameImages[0][5] = Sprites.loadSprite("/gameplay/bird/bird_1_6.png");

		frameImages[1][0] = Sprites.loadSprite("/gameplay/redfrog/redfrog_1_1.png");
		frameImages[1][1] = Sprites.loadSprite("/gameplay/redfrog/redfrog_1_2.png");
		frameImages[1][2] = Sprites.loadSprite("/gameplay/redfrog/redfrog_1_3.png");
		frameImages[1][3] = Sprites.loadSprite("/gameplay/redfrog/redfrog_1_4.png");
		frameImages[1][4] = Sprites.loadSprite("/gameplay/redfrog/redfrog_1_5.png");
		frameImages[1][5] = Sprites.loadSprite("/gameplay/redfrog/redfrog_1_6.png");

		frameImages[2][0] = Sprites.loadSprite("/gameplay/ufo/ufo_1_1.png");
		frameImages[2][1] = Sprites.loadSprite("/gameplay/ufo/ufo_1_2.png");
		frameImages[2][2] = Sprites.loadSprite("/gameplay/ufo/ufo_1_3.png");
		frameImages[2][3] = Sprites.loadSprite("/gameplay/ufo/ufo_1_4.png");
		frameImages[2][4] = Sprites.loadSprite("/gameplay/ufo/ufo_1_5.png");
		frameImages[2][5] = Sprites.loadSprite("/gameplay/ufo/ufo_1_6.png");
	}

	/**
	 * Resets timer and sets the collision box per kind; a kind other than 0, 1 or 2 keeps the
	 * previous width and height.
	 */
	public final void init(int kind, float x, float y)
	{
		this.x = x;
		this.y = y;
		this.timer = 0;
		this.kind = kind;
		if (this.kind == 0)
		{
			this.width = 110.0f;
			this.height = 61.0f;
		}
		else if (this.kind == 1)
		{
			this.width = 90.0f;
			this.height = 90.0f;
		}
		else if (this.kind == 2)
		{
			this.width = 110.0f;
			this.height = 70.0f;
		}
	}

	public final void update(int deltaTime)
	{
		// inactive: wait, then respawn as a random kind
		if (kind < 0)
		{
			timer += deltaTime;
			if (timer > 20000)
			{
				int flyerType = Random.nextInt(2);
				if (flyerType == 0)
				{
					hitPlayer = false;

					// Beyond Renderer.stage2Limit distance the sideways flyer uses kind 2 instead
					// of kind 0; both start left of the screen at x -100, 300 units above cameraY.
					if (PlayerData.distance < Renderer.stage2Limit)
					{
						init(0, -100.0f, GameManager.cameraY - 300.0f);
					}
					else
					{
						init(2, -100.0f, GameManager.cameraY - 300.0f);
					}
				}
				else if (flyerType == 1)
				{
					hitPlayer = false;
					// Rising flyers spawn 1600 units below cameraY, at 90 plus a random offset in
					// x.
					init(1, 90.0f + (Random.nextInt(300)), GameManager.cameraY + 1600.0f);
				}
			}
			return;
		}

		timer += deltaTime;

		if (kind == 0)
		{
			// Moves 200 units per second, so going from x -100 to past 550 covers 650 units and
			// takes about 3250 ms.
			x += deltaTime * 200.0f / 1000.0f;
			if (x > 550.0f)
			{
				kind = -1;
				timer = 0;
			}
		}
		if (kind == 2)
		{
			x += deltaTime * 200.0f / 1000.0f;
			if (x > 550.0f)
			{
				kind = -1;
				timer = 0;
			}
		}
		else if (kind == 1)
		{
			y -= deltaTime * 400.0f / 1000.0f;
			// Retired after 15000 ms or once y is 200 units above cameraY, whichever comes first.
			if (timer > 15000 || y < GameManager.cameraY - 200.0f)
			{
				kind = -1;
				timer = 0;
			}
		}

		float heroX = GameManager.hero.heroX;
		float heroY = GameManager.hero.heroY - GameManager.hero.frameHeight + GameManager.hero.heroScale / 2.0f;

		if (kind == 1 && !hitPlayer)
		{
			// Uses a box test with shrunken extents. With width 90 and a hero width of 110, the
			// centers must be within 0.3 × 200 = 60 units horizontally. The vertical test uses a
			// quarter of the summed heights.
			if (Math.abs(x - heroX) < 0.3f * (width + GameManager.hero.width))
			{
				if (Math.abs(y - heroY) < 0.25f * (height + GameManager.hero.heroScale))
				{
					if (PlayerData.lives > 0)
					{
						hitPlayer = true;
						PlayerData.combo = 0;
						GameManager.comboTimer = -1;
						GameManager.hero.launch(-0.2f);
						GameManager.hero.active = false;
					}
				}
			}
		}
	}

	public final void drawOnGround()
	{
		if (kind != 0 && kind != 2)
		{
			return;
		}

		Renderer.drawFlyer(this);
	}

	public final void drawInAir()
	{
		if (kind != 1)
		{
			return;
		}

		Renderer.drawFlyer(this);
	}
}
