/*
 * Draws one frame from the world's state in a fixed order, so later draws sit on top. A y-down
 * camera 136 units wide maps game coordinates onto the screen. A SpriteBatch paints the
 * background, ground, pipes, coins, chest coins, projectiles, the bird and any challenger, then
 * the buttons and texts of the current game state. A ShapeRenderer then lays a coloured fade over
 * everything. prepareTransition arms that fade, and each later render thins it until it reaches 0.
 */
package com.garnotix.gameworld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.garnotix.gameobjects.Bird;
import com.garnotix.gameobjects.Projectile;
import com.garnotix.gameobjects.ScrollHandler;
import com.garnotix.gameobjects.TreasureChest;
import com.garnotix.tweenaccessors.Value;
import com.garnotix.ui.SimpleButton;
import com.garnotix.zbhelpers.AssetLoader;
import com.garnotix.zbhelpers.InputHandler;

/**
 * Draws the world in game coordinates, y growing downward, then the buttons and texts of the
 * current state, then the fade of the last transition.
 */
public class GameRenderer {

	private GameWorld myWorld;
	private OrthographicCamera cam;
	private ShapeRenderer shapeRenderer;
	private SpriteBatch batcher;

	/**
	 * Vertical centre of the game area; the ready image, scoreboard, retry and high score texts
	 * are placed relative to it.
	 */
	private int midPointY;

	/** The bird's image; a change of character replaces it. */
	public TextureRegion birdMid;

	// transition fade
	private Value alpha = new Value();
	private float transitionTime = 0;
	private float transitionDuration = 0;
	private float transitionRed, transitionGreen, transitionBlue;

	public GameRenderer(GameWorld world, int gameHeight, int midPointY) {
		myWorld = world;
		this.midPointY = midPointY;

		cam = new OrthographicCamera();
		// y-down, so sprites use the same coordinates as the world's objects; the width is fixed
		// at 136 and the height follows the screen's shape.
		cam.setToOrtho(true, 136, gameHeight);

		batcher = new SpriteBatch();
		batcher.setProjectionMatrix(cam.combined);
		shapeRenderer = new ShapeRenderer();
		shapeRenderer.setProjectionMatrix(cam.combined);

		birdMid = AssetLoader.bird;
	}

	/**
	 * Covers the screen with the colour (0 to 255 each), fading it out over duration seconds.
	 */
	public void prepareTransition(int r, int g, int b, float duration) {
		// GL colours run from 0 to 1, so 255 becomes 1.0 and 128 about 0.5.
		transitionRed = r / 255f;
		transitionGreen = g / 255f;
		transitionBlue = b / 255f;
		transitionDuration = duration;
		transitionTime = 0;
		// Restarting at full opacity is what makes drawTransition draw again.
		alpha.setValue(1);
	}

	public void render(float delta, float runTime) {
		// GameScreen installs an InputHandler as input processor before this renderer exists, so
		// the cast holds.
		InputHandler input = (InputHandler) Gdx.input.getInputProcessor();
		ScrollHandler scroller = myWorld.getScroller();
		Bird bird = myWorld.getBird();

		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		batcher.begin();
		// The background is opaque and drawn without blending; blending goes back on for sprites
		// with transparent parts.
		batcher.disableBlending();
		batcher.draw(AssetLoader.bg, 0, 0, 136, midPointY + 66);
		batcher.enableBlending();
		batcher.draw(AssetLoader.grass, scroller.getFrontGrass().getX(), scroller.getFrontGrass().getY(), 143, 11);
		batcher.draw(AssetLoader.grass, scroller.getBackGrass().getX(), scroller.getBackGrass().getY(), 143, 11);

		scroller.getPipe1().draw(batcher);
		scroller.getPipe2().draw(batcher);
		scroller.getPipe3().draw(batcher);
		scroller.coin1.draw(batcher);
		scroller.coin2.draw(batcher);
		scroller.coin3.draw(batcher);
		if (myWorld.isTreasureChest && scroller.treasureChestCoins != null) {
			for (TreasureChest c : scroller.treasureChestCoins) {
				c.draw(batcher);
			}
		}
		for (Projectile p : scroller.projectiles) {
			p.draw(batcher);
		}

		// An origin at half width and height turns the bird about its centre by the rotation
		// Bird.update computes.
		batcher.draw(birdMid, bird.getX(), bird.getY(), bird.getWidth() / 2, bird.getHeight() / 2,
				bird.getWidth(), bird.getHeight(), 1, 1, bird.getRotation());

		if (myWorld.isChallenge && myWorld.challenger != null && myWorld.challenger.sprite != null) {
			myWorld.challenger.sprite.draw(batcher);
		}

		switch (myWorld.currentState) {
		case MENU:
			for (SimpleButton button : input.getMenuButtons()) {
				button.draw(batcher);
			}
			break;
		case READY:
			batcher.draw(AssetLoader.ready, 136 / 2 - 17, midPointY - 50, 34, 7);
			input.charactersButton.draw(batcher);
			input.shopButton.draw(batcher);
			input.itemsButton.draw(batcher);
			break;
		case RUNNING:
			drawScore();
			input.pauseButton.draw(batcher);
			break;
		case PAUSED:
			drawScore();
			input.unpauseButton.draw(batcher);
			break;
		// Both end states share one layout; isHighScore only picks the title image.
		case GAMEOVER:
		case HIGHSCORE:
			batcher.draw(AssetLoader.scoreboard, 136 / 2 - 48, midPointY - 30, 97, 37);
			batcher.draw(myWorld.isHighScore() ? AssetLoader.highScore : AssetLoader.gameOver, 136 / 2 - 24, midPointY - 50, 48, 7);
			batcher.draw(AssetLoader.retry, 136 / 2 - 16, midPointY + 10, 33, 7);
			drawScore();
			AssetLoader.whiteFont.draw(batcher, "" + AssetLoader.getHighScore(), 136 / 2 + 20, midPointY - 20);
			input.highScoresButton.draw(batcher);
			break;
		}
		// The batch must end before the ShapeRenderer begins, which also puts the fade above
		// everything.
		batcher.end();

		drawTransition(delta);
	}

	private void drawScore() {
		String score = "" + myWorld.getScore();
		// Shadow first, then the font one unit left and up over it. An offset of 3 per character
		// centres text about 6 units per character wide, so "12" starts at 62 and 61.
		AssetLoader.shadow.draw(batcher, score, 136 / 2 - 3 * score.length(), 12);
		AssetLoader.font.draw(batcher, score, 136 / 2 - 3 * score.length() - 1, 11);
	}

	private void drawTransition(float delta) {
		if (alpha.getValue() > 0) {
			transitionTime += delta;
			// Alpha falls linearly and is clamped at 0: with a 0.5 s fade, 0.2 s in gives 1 - 0.4
			// = 0.6.
			alpha.setValue(Math.max(0, 1 - transitionTime / transitionDuration));
			// ShapeRenderer ignores the colour's alpha unless GL blending is on, so blending is on
			// only for this draw.
			Gdx.gl.glEnable(GL10.GL_BLEND);
			Gdx.gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			shapeRenderer.begin(ShapeType.Filled);
			shapeRenderer.setColor(transitionRed, transitionGreen, transitionBlue, alpha.getValue());
			// A fixed 136 by 300 rectangle, covering the game area for heights up to 300.
			shapeRenderer.rect(0, 0, 136, 300);
			shapeRenderer.end();
			Gdx.gl.glDisable(GL10.GL_BLEND);
		}
	}
}
