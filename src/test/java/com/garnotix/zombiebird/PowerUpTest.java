/*
 * Tests coin1's power-ups, the treasure chest and shots by calling the world's ScrollHandler
 * directly. launch caches the scroller and the bird. Each test sets one coin1 flag by hand, then
 * pickUpCoin1 puts coin1 on the bird and runs a collision check, so the effects are seen without a
 * frame. pipeInTheWay and projectiles added by hand test how bars take hits.
 */
package com.garnotix.zombiebird;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.garnotix.gameobjects.Bird;
import com.garnotix.gameobjects.Bullet;
import com.garnotix.gameobjects.Fireball;
import com.garnotix.gameobjects.Pipe;
import com.garnotix.gameobjects.ScorableGameObject;
import com.garnotix.gameobjects.ScrollHandler;
import com.garnotix.gameobjects.TreasureChest;
import com.garnotix.zbhelpers.AssetLoader;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

/**
 * Power-ups on coin1 and shots, through the world's ScrollHandler. No frame runs between the steps.
 */
public class PowerUpTest extends GameTest {

	/**
	 * Set by launch; null until then.
	 */
	private ScrollHandler scroller;
	private Bird bird;

	@Override
	protected void launch() throws Exception {
		super.launch();
		scroller = world.scroller;
		bird = world.getBird();
	}

	private Texture coin1Texture() throws Exception {
		// The sprite field is not public, so coin1's texture is read by reflection.
		java.lang.reflect.Field sprite = ScorableGameObject.class.getDeclaredField("sprite");
		sprite.setAccessible(true);
		return ((Sprite) sprite.get(scroller.coin1)).getTexture();
	}

	@Test
	public void recyclingPipe1MakesCoin1EachPowerUpWithItsSprite() throws Exception {
		launch();
		Set<String> seen = new HashSet<String>();
		// Stops once all eight kinds have been seen, or after 3000 half-second steps.
		for (int i = 0; i < 3000 && seen.size() < 8; i++) {
			float x = scroller.getPipe1().getX();
			scroller.update(0.5f);
			// pipe1's x grows only when it is recycled to the right, and only then is coin1 chosen
			// again.
			if (scroller.getPipe1().getX() <= x) continue;
			String power = scroller.coin1isTreasureChest ? "treasureChest" : scroller.coin1isSlowGame ? "snailPotion"
					: scroller.coin1isAccelerateGame ? "energyPotion" : scroller.coin1isFireFlower ? "fireFlower"
					: scroller.coin1isHighGravity ? "leadBoots" : scroller.coin1isLowGravity ? "feather"
					: scroller.coin1isBullet ? "bullet" : "coin1";
			// Each name is also the AssetLoader field that holds its region, and assertSame checks
			// the very same texture.
			assertSame(power, ((com.badlogic.gdx.graphics.g2d.TextureRegion) AssetLoader.class.getField(power).get(null))
					.getTexture(), coin1Texture());
			seen.add(power);
		}
		// Eight kinds: the seven power-ups and the plain coin.
		assertEquals(8, seen.size());
	}

	private void pickUpCoin1() {
		scroller.coin1.reset(bird.getX(), bird.getY());
		scroller.coin1.update(0);
		scroller.collides(bird);
	}

	@Test
	public void pickingUpCoin1AppliesItsPowerUp() throws Exception {
		launch();
		scroller.coin1isSlowGame = true;
		pickUpCoin1();
		assertEquals(1, world.getScore());
		// The snail potion's pickup adds 10 to scrollSpeed, and pipe2 takes the same speed.
		assertEquals(ScrollHandler.SCROLL_SPEED + 10, scroller.scrollSpeed);
		assertEquals(ScrollHandler.SCROLL_SPEED + 10, scroller.getPipe2().getScrollSpeed(), 0);
		scroller.coin1isSlowGame = false;
		scroller.coin1isAccelerateGame = true;
		pickUpCoin1();
		pickUpCoin1();
		// After the snail potion, two speed potions give +10 - 10 - 10 = -10, and the grass
		// scrolls at that speed too.
		assertEquals(ScrollHandler.SCROLL_SPEED - 10, scroller.getFrontGrass().getScrollSpeed(), 0);

		scroller.coin1isAccelerateGame = false;
		scroller.coin1isLowGravity = true;
		pickUpCoin1();
		// The feather takes 100 off the default gravity.
		assertEquals(Bird.DEFAULT_GRAVITY - 100, bird.getGravity(), 0);
		scroller.coin1isLowGravity = false;
		scroller.coin1isHighGravity = true;
		pickUpCoin1();
		pickUpCoin1();
		// From default - 100, two lead boots add 100 each, ending at default + 100.
		assertEquals(Bird.DEFAULT_GRAVITY + 100, bird.getGravity(), 0);

		// With the cannon on, a fire flower does nothing.
		scroller.coin1isHighGravity = false;
		scroller.coin1isBullet = true;
		pickUpCoin1();
		scroller.coin1isBullet = false;
		scroller.coin1isFireFlower = true;
		pickUpCoin1();
		assertTrue(world.isCannon);
		assertFalse(world.isFireFlower);
	}

	@Test
	public void theTreasureChestFillsTheScreenWithChestsThatEachScoreOncePerPass() throws Exception {
		launch();
		scroller.coin1isTreasureChest = true;
		pickUpCoin1();
		assertTrue(world.isTreasureChest);
		// Integer division: 136 / 23 = 5, plus 2 gives 7 columns. If GAME_HEIGHT were 204 there
		// would be 8 rows, so 56 chests.
		assertEquals((136 / 23 + 2) * (world.GAME_HEIGHT / 23), scroller.treasureChestCoins.size());

		int chests = 0;
		// Counts the chests that already overlap the bird before any collision check.
		for (TreasureChest c : scroller.treasureChestCoins) {
			if (com.badlogic.gdx.math.Intersector.overlaps(bird.getBoundingCircle(), c.getRect())) chests++;
		}
		int score = world.getScore();
		scroller.collides(bird);
		assertTrue(chests > 0);
		assertEquals(score + chests, world.getScore());
		// A second check on the same spot adds nothing, so each overlapping chest scored once.
		scroller.collides(bird);
		assertEquals(score + chests, world.getScore());
	}

	/** Moves pipe1 onto the bird until one of its bars is in the bird's way. */
	private void pipeInTheWay() {
		Pipe pipe = scroller.getPipe1();
		// A single reset need not put a bar in the bird's way, so the loop repeats until collides
		// is true.
		do {
			pipe.reset(bird.getX());
			pipe.update(0);
		} while (!pipe.collides(bird));
	}

	@Test
	public void aFireballBreaksABarInTwoHitsABulletInOneAndTheBirdPassesABrokenBar() throws Exception {
		launch();
		scroller.doFireFlowerChallenge();
		pipeInTheWay();
		scroller.projectiles.add(new Fireball(bird.getX(), bird.getY() + 2, 0));
		// The first fireball only damages the bar, so the bird still collides; the fireball is
		// used up.
		assertTrue(scroller.collides(bird));
		assertEquals(0, scroller.projectiles.size());
		scroller.projectiles.add(new Fireball(bird.getX(), bird.getY() + 2, 0));
		// The second fireball breaks the bar, and the bird passes.
		assertFalse(scroller.collides(bird));

		world.isFireFlower = false;
		scroller.doCannonChallenge();
		pipeInTheWay();
		// One bullet breaks the bar.
		scroller.projectiles.add(new Bullet(bird.getX(), bird.getY() - 5, 0));
		assertFalse(scroller.collides(bird));
	}

	@Test
	public void tapsShootAtMostOnceASecond() throws Exception {
		launch();
		// This tap comes before the cannon is on, so it cannot shoot.
		tap(68, 150);
		scroller.doCannonChallenge();
		idle(600);
		tap(68, 150);
		idle(500);
		tap(68, 20);
		tap(68, 20);
		// The shot at the 600 ms mark is the only one; both taps 500 ms later fall inside the
		// second that follows it.
		assertEquals(1, scroller.projectiles.size());
		assertTrue(scroller.projectiles.get(0) instanceof Bullet);
	}
}
