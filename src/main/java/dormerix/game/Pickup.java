/*
 * Holds one collectible, either a coin (small or large) or a power-up, with a size per type and
 * two clocks. advance grows age until activate marks it collected, and from then on grows
 * collectTime instead. isReady reports when the collect animation has run long enough. draw hands
 * the object to Renderer.drawPickup, which picks frames from these clocks.
 */
package dormerix.game;

import dormerix.graphics.Image;
import dormerix.graphics.Sprites;

public final class Pickup
{
	/**
	 * Type codes double as the row index into frameImages.
	 */
	public  static            int    TYPE_SMALL  = 0;
	public  static            int      TYPE_LARGE  = 1;
	public  static            int      TYPE_FLY    = 2;
	public  static            int      TYPE_LIFE   = 3;
	public  static            int      TYPE_X2     = 4;
	/**
	 * Five types by three frames each. Power-up rows repeat one image, so only coins visibly
	 * animate (frame age / 200 % 3).
	 */
	public  static Image[][] frameImages = null;
	/**
	 * Four frames of the burst drawn after collection, shown as frame collectTime / 80 % 4.
	 */
	public  static Image[]   starImages  = null;

	public float x;
	public float y;
	public float width;
	public float height;
	public int   type          = 0;
	public int   age           = 0;
	public boolean collected   = false;
	/**
	 * Milliseconds since activate. It stays -1 until the first activation, and init does not reset
	 * it.
	 */
	public int   collectTime   = -1;

	public static void loadFrames()
	{
		frameImages = new Image[5][3];
		frameImages[0][0] = Sprites.loadSprite("/gameplay/ac_1.png");
		frameImages[0][1] = Sprites.loadSprite("/gameplay/ac_2.png");
		frameImages[0][2] = Sprites.loadSprite("/gameplay/ac_3.png");

		frameImages[1][0] = Sprites.loadSprite("/gameplay/ac_2_1.png");
		frameImages[1][1] = Sprites.loadSprite("/gameplay/ac_2_2.png");
		frameImages[1][2] = Sprites.loadSprite("/gameplay/ac_2_3.png");

		frameImages[2][0] = Sprites.loadSprite("/gameplay/pow_fly.png");
		frameImages[2][1] = Sprites.loadSprite("/gameplay/pow_fly.png");
		frameImages[2][2] = Sprites.loadSprite("/gameplay/pow_fly.png");

		frameImages[3][0] = Sprites.loadSprite("/gameplay/pow_life.png");
		frameImages[3][1] = Sprites.loadSprite("/gameplay/pow_life.png");
		frameImages[3][2] = Sprites.loadSprite("/gameplay/pow_life.png");

		frameImages[4][0] = Sprites.loadSprite("/gameplay/pow_x2.png");
		frameImages[4][1] = Sprites.loadSprite("/gameplay/pow_x2.png");
		frameImages[4][2] = Sprites.loadSprite("/gameplay/pow_x2.png");

		starImages = new Image[4];
		starImages[0] = Sprites.loadSprite("/gameplay/stars/stars1.png");
		starImages[1] = Sprites.loadSprite("/gameplay/stars/stars2.png");
		starImages[2] = Sprites.loadSprite("/gameplay/stars/stars3.png");
		starImages[3] = Sprites.loadSprite("/gameplay/stars/stars4.png");
	}

	/**
	 * Every type other than small and large gets an 80 by 80 box.
	 */
	public final void init(int type, float x, float y)
	{
		this.x = x;
		this.y = y;
		this.collected = false;
		this.age = 0;
		this.type = type;

		if (this.type == TYPE_SMALL)
		{
			width = 60.0f;
			height = 60.0f;
		}
		else if (this.type == TYPE_LARGE)
		{
			width = 100.0f;
			height = 100.0f;
		}
		else
		{
			width = 80.0f;
			height = 80.0f;
		}
	}

	public final void advance(int deltaTime)
	{
		if (collected)
		{
			collectTime += deltaTime;
			return;
		}

		age += deltaTime;
	}

	public final void activate()
	{
		collected = true;
		collectTime = 0;
	}

	public final boolean isReady()
	{
		// True after more than 250 ms of collecting, by which time the burst has shown frames 0 to
		// 3 (at 0, 80, 160 and 240 ms).
		if (collected && collectTime > 250)
		{
			return true;
		}

		return false;
	}

	public final void draw()
	{
		Renderer.drawPickup(this);
	}
}
