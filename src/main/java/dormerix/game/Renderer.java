/*
 * Draws the gameplay scene: the tiled stage background, hero, platforms, items, sparks, flyers,
 * pickups, parallax markers and the high-score line. Object positions become screen pixels by
 * subtracting GameManager.cameraY (or adding a caller offset for markers), multiplying by
 * GameManager.scale and adding offsetX/offsetY. PlayerData.distance, compared against stage1Limit
 * and stage2Limit, picks the stage art, and a 500-unit band after each limit still shows the
 * earlier stage. loadTextures must run before drawBackground and drawHighScoreBar.
 */
package dormerix.game;

import dormerix.core.GameConfig;
import dormerix.core.TextRenderer;
import dormerix.menu.PlayerData;
import dormerix.graphics.Image;
import dormerix.graphics.Painter;
import dormerix.graphics.Sprites;
import dormerix.system.Resources;

public final class Renderer
{
	private static Image[]  backgroundImages = null;
	public  static Image    enemyMarkerImage = null;
	private static Image lineImage  = null;
	private static Image hiScoreImage = null;
	public  static Image[] comboImages = null;
	public  static Image[] comboNumberImages = null;
	/**
	 * Screen-space shift added after scaling to nearly every draw position.
	 */
	public  static float offsetX = 0.0f;
	public  static float offsetY = 0.0f;
	/**
	 * Distance thresholds for stage changes, shared with Flyer and drawParallaxItem.
	 */
	public  static float stage1Limit = 40000.0f;
	public  static float stage2Limit = 100000.0f;

	public static void loadTextures()
	{
		backgroundImages = new Image[3];
		backgroundImages[0] = Sprites.loadImage("/gameplay/bg_1/bg.png");
		backgroundImages[1] = Sprites.loadImage("/gameplay/bg_2/bg.png");
		backgroundImages[2] = Sprites.loadImage("/gameplay/bg_3/bg.png");

		comboImages = new Image[6];
		comboImages[0] = Sprites.loadImage("/menu/combo/combo/a_combo_1.png");
		comboImages[1] = Sprites.loadImage("/menu/combo/combo/a_combo_2.png");
		comboImages[2] = Sprites.loadImage("/menu/combo/combo/a_combo_3.png");
		comboImages[3] = Sprites.loadImage("/menu/combo/combo/a_combo_4.png");
		comboImages[4] = Sprites.loadImage("/menu/combo/combo/a_combo_5.png");
		comboImages[5] = Sprites.loadImage("/menu/combo/combo/a_combo_6.png");

		comboNumberImages = new Image[9];
		comboNumberImages[0] = Sprites.loadImage("/menu/combo/1.png");
		comboNumberImages[1] = Sprites.loadImage("/menu/combo/2.png");
		comboNumberImages[2] = Sprites.loadImage("/menu/combo/3.png");
		comboNumberImages[3] = Sprites.loadImage("/menu/combo/4.png");
		comboNumberImages[4] = Sprites.loadImage("/menu/combo/5.png");
		comboNumberImages[5] = Sprites.loadImage("/menu/combo/6.png");
		comboNumberImages[6] = Sprites.loadImage("/menu/combo/7.png");
		comboNumberImages[7] = Sprites.loadImage("/menu/combo/8.png");
		comboNumberImages[8] = Sprites.loadImage("/menu/combo/9.png");

		lineImage = Sprites.loadImage("/gameplay/line.png");
		hiScoreImage = Sprites.loadImage("/gameplay/hi_score_ico.png");

		enemyMarkerImage = Sprites.loadImage("/gameplay/enemy_marker.png");
	}

	/**
	 * Tiles the stage image across the screen width starting at x 0. A distance below 40500 shows
	 * stage 1, below 100500 shows stage 2, and anything higher shows stage 3.
	 */
	public static void drawBackground()
	{
		// 20 = top-left anchor
		if (PlayerData.distance < stage1Limit)
		{
			for (int i = 0; i < GameConfig.screenWidth; i += backgroundImages[0].getWidth())
			{
				Painter.draw(backgroundImages[0], i, 0, 20);
			}
		}
		else if (PlayerData.distance >= stage1Limit && PlayerData.distance < stage1Limit   + 500)
		{
			for (int i = 0; i < GameConfig.screenWidth; i += backgroundImages[0].getWidth())
			{
				Painter.draw(backgroundImages[0], i, 0, 20);
			}
		}
		else if (PlayerData.distance >= stage1Limit + 500 && PlayerData.distance < stage2Limit)
		{
			for (int i = 0; i < GameConfig.screenWidth; i += backgroundImages[1].getWidth())
			{
				Painter.draw(backgroundImages[1], i, 0, 20);
			}
		}
		else if (PlayerData.distance >= stage2Limit &&
				 PlayerData.distance < stage2Limit + 500)
		{
			for (int i = 0; i < GameConfig.screenWidth; i += backgroundImages[1].getWidth())
			{
				Painter.draw(backgroundImages[1], i, 0, 20);
			}
		}
		else if (PlayerData.distance >= stage2Limit + 500)
		{
			for (int i = 0; i < GameConfig.screenWidth; i += backgroundImages[2].getWidth())
			{
				Painter.draw(backgroundImages[2], i, 0, 20);
			}
		}
	}

	/**
	 * Draws the current pose frame with heroY as the bottom edge and heroX as the horizontal
	 * center.
	 */
	public static void drawHero(Hero m)
	{
	   float scale = 1.0f;

		if (m.fallTimer > 0)
		{
			// While fallTimer is positive, the hero shows only once it exceeds 1000. At 900 the
			// scale is 0.5 and nothing is drawn; at 1200 it is 2.0, and the frame is positioned
			// using twice the width and height.
			scale = (m.fallTimer - 800) / 200.0f;
			if (scale <= 0.0f)
			{
				scale = 0.0001f;
			}
		}

		if (scale < 1.0f)
		{
			return;
		}

		float x = m.heroX - scale * m.width / 2.0f;
		float y = m.heroY - scale * m.frameHeight - GameManager.cameraY;

		if (m.stunTimer >= 0 && m.stunTimer <= 3000)
		{
			// blink while stunned
			if (m.stunTimer % 500 < 250)
			{
				Painter.draw(m.frames[m.pose][m.frame], offsetX + x * GameManager.scale, offsetY + y * GameManager.scale, 0.0f, 0.0f, 1.0f, 1.0f);
			}
		}
		else
		{
			Painter.draw(m.frames[m.pose][m.frame],  offsetX + x * GameManager.scale,offsetY + y * GameManager.scale, 0.0f, 0.0f, 1.0f, 1.0f);
		}
	}

	public static void drawSpark(Spark s)
	{
		float x = s.x;
		float y = s.y;
		// Wraps the spark's own index in place, so images needs at least five entries.
		s.index %= 5;
		Painter.draw(s.images[s.index], offsetX + (x - s.offset) * GameManager.scale,offsetY + (y - s.offset) * GameManager.scale, 0.0f, 0.0f, 1.0f,1.0f, s.alpha);
	}

	public static void drawPlatform(Platform p)
	{
		// Idle platforms (negative jumpFrame) disappear after one bounce for types 3 and 4, and
		// after three bounces for other types.
		if (p.jumpFrame < 0)
		{
			if (p.type == 3 || p.type == 4)
			{
				if (p.bounceCount > 0)
				{
					return;
				}
			}
			else if (p.bounceCount >= 3)
			{
				return;
			}
		}

		// Frame sets are the default set, loop1 or loop2 by bounce count while idle, and jump sets
		// 1 to 3 while jumping. Each frame number is wrapped by its own array's length.
		Image img = Platform.defFrames[p.type][p.frame % Platform.defFrames[p.type].length];
		if (p.jumpFrame < 0)
		{
			if (p.bounceCount == 1)
			{
				img = Platform.loop1Frames[p.type][p.frame % Platform.loop1Frames[p.type].length];
			}
			else if (p.bounceCount == 2)
			{
				img = Platform.loop2Frames[p.type][p.frame % Platform.loop2Frames[p.type].length];
			}
		}
		else if (p.bounceCount == 1)
		{
			img = Platform.jumpFrames1[p.type][p.frame % Platform.jumpFrames1[p.type].length];
		}
		else if (p.bounceCount == 2)
		{
			img = Platform.jumpFrames2[p.type][p.frame % Platform.jumpFrames2[p.type].length];
		}
		else if (p.bounceCount >= 3)
		{
			img = Platform.jumpFrames3[p.type][p.frame % Platform.jumpFrames3[p.type].length];
		}

		// Resets the shared Platform.scale before it is used for centering.
		Platform.scale = 1.0f;

		float x = p.x;
		// The bounce height lifts the platform; y is its top edge and x its center.
		float y = p.y - p.getBounceHeight() - GameManager.cameraY;
		Painter.draw(img, offsetX + (x - Platform.scale * Platform.widths[p.type] / 2.0f) * GameManager.scale, offsetY + y * GameManager.scale, 0.0f, 0.0f, 1.0f, 1.0f);
	}

	public static void drawItem(Item item)
	{
		float x = item.x;
		float y = item.y - GameManager.cameraY;
		Image img = Item.images[item.index];
		Painter.draw(img, offsetX + (x - Item.width / 2.0f) * GameManager.scale, offsetY + (y - Item.height / 2.0f) * GameManager.scale, 0.0f, 0.0f, 1.0f, 1.0f);
	}

	public static void drawFlyer(Flyer flyer)
	{
		// Advances one frame every 80 ms of the flyer's timer; for example, timer 300 gives frame
		// 3 and timer 500 wraps to 0.
		int index = flyer.timer / 80 % 6;
		Image img = Flyer.frameImages[flyer.kind][index];
		float x = flyer.x;
		float y = flyer.y - GameManager.cameraY;
		Painter.draw(img, offsetX + (x - flyer.width / 2.0f) * GameManager.scale, offsetY + (y - flyer.height / 2.0f) * GameManager.scale, 0.0f, 0.0f, 1.0f, 1.0f);
	}

	public static void drawHighScoreBar()
	{
		if (HiScores.thresholds[0] <= 0)
		{
			return;
		}

		// Maps the threshold score to a world height of ten units per point upward, so a threshold
		// of 500 puts the line at y -5000.
		float hiScorePos = -HiScores.thresholds[0] * 10;
		float wallPos = hiScorePos - GameManager.cameraY;
		float lengthStep = 48.0f * GameManager.scale;

		// One extra tile covers the remainder; a width of 480 at scale 1 gives 48-pixel steps and
		// 11 tiles.
		int count = 1 + GameConfig.screenWidth / (int)lengthStep;
		for (int i = 0; i < count; ++i)
		{
			Painter.draw(lineImage, lengthStep * i, offsetY + wallPos * GameManager.scale, 0.0f, 0.0f, 1.0f, 1.0f);
		}

		// The icon sits 37.5 units above the line, and both text lines are placed at the line's
		// height.
		float barCenter = wallPos - 37.5f;
		Painter.draw(hiScoreImage, 0.0f, offsetY + barCenter * GameManager.scale, 0.0f, 0.0f, 1.0f, 1.0f);

		String label = GameConfig.textManager.getText(Resources.stringTable, "TID_HISCORE");
		TextRenderer.drawText(label, 112, (int)(offsetY + (barCenter + 37.5f) * GameManager.scale), 33, 0);

		String scoreText = "" + HiScores.thresholds[0];
		scoreText = GameConfig.font.format(scoreText);
		TextRenderer.drawText(scoreText, 112, (int)(offsetY + (barCenter + 37.5f) * GameManager.scale), 17, 0);
	}

	public static void drawPickup(Pickup pickup)
	{
		float x = pickup.x;
		float y = pickup.y - GameManager.cameraY;

		if (pickup.collected == false)
		{
			int index = pickup.age / 200 % 3;
			boolean shouldDraw = true;
			float scale = 1.0f;

			// power-ups pulse and are hidden while an input value is active
			if (pickup.type > Pickup.TYPE_LARGE)
			{
				// age / 200 is integer division, so the sine phase advances one radian every 200
				// ms and the size swings between 0.8 and 1.2.
				float normAge = pickup.age / 200;
				float sinVal = (float)Math.sin(normAge);
				scale = 1.0f + 0.2f * sinVal;
				if (GameManager.inputValue >= 0)
				{
					shouldDraw = false;
				}
			}

			if (shouldDraw)
			{
				Image frame = Pickup.frameImages[pickup.type][index];
				Painter.draw(frame, offsetX + (x - scale * pickup.width / 2.0f) * GameManager.scale, offsetY + (y - scale * pickup.height / 2.0f) * GameManager.scale, 0.0f, 0.0f, 1.0f, 1.0f);
			}

			// While input code 4 is active, coins get an x2 label at their right edge.
			if (GameManager.inputCode == 4)
			{
				if (GameManager.inputValue >= 0)
				{
					if (pickup.type == Pickup.TYPE_SMALL || pickup.type == Pickup.TYPE_LARGE)
					{
						String doubleText = GameConfig.font.format("x2");
						x += pickup.width / 2.0f;
						TextRenderer.drawText(doubleText, (int)(offsetX + x * GameManager.scale), (int)(offsetY + y * GameManager.scale), 3, 0);
					}
				}
			}
		}
		else
		{
			int index = pickup.collectTime / 80 % 4;
			// The burst is placed 36 units up and left of the pickup center.
			Painter.draw(Pickup.starImages[index], offsetX + (x - 36.0f) * GameManager.scale, offsetY + (y - 36.0f) * GameManager.scale, 0.0f, 0.0f, 1.0f, 1.0f);
		}
	}

	public static void drawParallaxItem(ParallaxItem marker, float offset)
	{
		if (marker.images == null) return;

		float markerScale = 1.0f * GameManager.scale;
		float x = marker.x;
		float y = marker.y + offset;
		// skip markers that are entirely off screen
		float x0 = offsetX + x * markerScale;
		if (x0 > GameConfig.screenWidth)
		{
			return;
		}
		float x1 = offsetX + (x + marker.width) * markerScale;
		if (x1 < 0)
		{
			return;
		}
		float y0 = offsetY + y * markerScale;
		if (y0 > GameConfig.screenHeight)
		{
			return;
		}
		float y1 = offsetY + (y + marker.height) * markerScale;
		if (y1 < 0)
		{
			return;
		}

		// Marker art follows the stage but switches only strictly past each 500-unit band, at
		// 40500 and 100500.
		int markerIndex = 0;
		if (PlayerData.distance > stage2Limit + 500)
		{
			markerIndex = 2;
		}
		else if (PlayerData.distance > stage1Limit + 500)
		{
			markerIndex = 1;
		}
		Painter.draw(marker.images[markerIndex], offsetX + x * markerScale, offsetY + y * markerScale, 0.0f, 0.0f, 1.0f, 1.0f);
	}
}
