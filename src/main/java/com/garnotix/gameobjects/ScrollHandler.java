/*
 * Moves the scrolling world: two grass strips tiled end to end, three recycled pipes with a coin
 * beside each, the player's projectiles and, once triggered, a grid of treasure coins. Each frame
 * the game calls update to advance everything and recycle what has left the screen, then collides
 * to score coins, drop projectiles that hit pipes and report a pipe hit. Collecting coin1 can
 * start a power-up, which changes GameWorld flags, the shared scroll speed or the bird's gravity.
 * onRestart puts positions, speed and coin1's state back to the starting layout.
 */
package com.garnotix.gameobjects;

import android.util.Log;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.TimeUtils;
import com.garnotix.gameworld.GameWorld;
import com.garnotix.zbhelpers.AssetLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ScrollHandler {

	/**
	 * The objects that update, stop and setGameSpeed drive together: the grass pair, the three
	 * pipes and their three coins, in that order.
	 */
	private List<Scrollable> gameObjects = new ArrayList<Scrollable>();
	private GameWorld gameWorld;

	private Grass frontGrass, backGrass;
	private Pipe pipe1, pipe2, pipe3;
	
	/**
	 * Negative, so objects move left; a larger magnitude scrolls faster.
	 */
	public static final int SCROLL_SPEED = -59;
    // altering game speed
    public static final int SPEED_INTERVAL = -10;
	public static final int PIPE_WIDTH = 22;
	public static final int PIPE_GAP = 49;
	/**
	 * Current speed shared by every object in gameObjects; power-ups shift it by SPEED_INTERVAL
	 * and onRestart restores it.
	 */
	public int scrollSpeed = SCROLL_SPEED;

	/**
	 * Null until the first treasure chest challenge loads it, then replaced on each later load.
	 */
	public List<TreasureChest> treasureChestCoins;
	/**
	 * Set each time pipe1 is recycled; at most one of these flags is true, and it decides what
	 * collecting coin1 does.
	 */
	public boolean coin1isTreasureChest = false;
	// other powerups
    public boolean coin1isSlowGame = false,
            coin1isAccelerateGame = false,
            coin1isFireFlower = false,
            coin1isLowGravity = false,
            coin1isHighGravity = false,
            coin1isBullet = false;
	/**
	 * onClick adds to this list, update moves projectiles and drops those offscreen, collides
	 * drops those that hit a pipe, and onRestart empties it.
	 */
	public List<Projectile> projectiles = new ArrayList<Projectile>();
	/**
	 * Time of the last accepted tap in milliseconds; taps within one second of it are ignored.
	 */
	private long lastFireTimeMs = 0;

    /**
     * The power-up objects share coin1's start position but are not in gameObjects, so update,
     * stop and setGameSpeed leave them alone.
     */
    public ScorableGameObject coin1, coin2, coin3, leadBoots, feather, fireflower, snailPotion, speedPotion, treasureChest;

	public ScrollHandler(GameWorld gameWorld, float yPos) {
		
		// Initialize the two grass objects (tiled in pairs)
	    // Initialize 3 pipes

		this.gameWorld = gameWorld;
		// backGrass starts at frontGrass's tail so the two strips form one continuous band.
		frontGrass = new Grass(0, yPos, 143, 11, SCROLL_SPEED);
		backGrass = new Grass(frontGrass.getTailX(), yPos, 143, 11, SCROLL_SPEED);
		// Each pipe starts PIPE_GAP past the tail of the one before, the same spacing that
		// recycling keeps.
		pipe1 = new Pipe(210, 0, PIPE_WIDTH, 60, SCROLL_SPEED, yPos);
		pipe2 = new Pipe(pipe1.getTailX() + PIPE_GAP, 0, PIPE_WIDTH, 70, SCROLL_SPEED, yPos);
		pipe3 = new Pipe(pipe2.getTailX() + PIPE_GAP, 0, PIPE_WIDTH, 60, SCROLL_SPEED, yPos);

        // Each coin sits at its pipe's x, 13 past the pipe's y plus height; every coin reset below
        // repeats this offset.
        coin1 = new ScorableGameObject(pipe1.getX(), pipe1.getY() + pipe1.getHeight() + 13, SCROLL_SPEED, AssetLoader.coin1);
        coin2 = new ScorableGameObject(pipe2.getX(), pipe2.getY() + pipe2.getHeight() + 13, SCROLL_SPEED, AssetLoader.coin1);
        coin3 = new ScorableGameObject(pipe3.getX(), pipe3.getY() + pipe3.getHeight() + 13, SCROLL_SPEED, AssetLoader.coin1);
        leadBoots = new ScorableGameObject(pipe1.getX(), pipe1.getY() + pipe1.getHeight() + 13, SCROLL_SPEED, AssetLoader.leadBoots);
        feather = new ScorableGameObject(pipe1.getX(), pipe1.getY() + pipe1.getHeight() + 13, SCROLL_SPEED, AssetLoader.feather);
        fireflower = new ScorableGameObject(pipe1.getX(), pipe1.getY() + pipe1.getHeight() + 13, SCROLL_SPEED, AssetLoader.fireFlower);
        snailPotion = new ScorableGameObject(pipe1.getX(), pipe1.getY() + pipe1.getHeight() + 13, SCROLL_SPEED, AssetLoader.snailPotion);
        speedPotion = new ScorableGameObject(pipe1.getX(), pipe1.getY() + pipe1.getHeight() + 13, SCROLL_SPEED, AssetLoader.energyPotion);
        treasureChest = new ScorableGameObject(pipe1.getX(), pipe1.getY() + pipe1.getHeight() + 13, SCROLL_SPEED, AssetLoader.treasureChest);

		gameObjects.add(frontGrass);
		gameObjects.add(backGrass);
		gameObjects.add(pipe1);
		gameObjects.add(pipe2);
		gameObjects.add(pipe3);
		gameObjects.add(coin1);
		gameObjects.add(coin2);
		gameObjects.add(coin3);

	}

    public void onClick(int x, int y) {
		long time = TimeUtils.millis();
		if ((time - lastFireTimeMs) > 1000)
		{
			// Stored before the weapon check, so a tap with neither weapon active still starts a
			// new one second wait.
			lastFireTimeMs = time;
			// Cannon is checked first, so when both weapons are active only bullets are fired.
			if (gameWorld.isCannon)
			{
				//Bullet
				float deltaX = gameWorld.GAME_WIDTH - gameWorld.getBird().getX();
				float deltaY = gameWorld.getBird().getY() - y;
				// Slope from the bird to the tap over the horizontal distance to the game's right
				// edge: if that distance is 100 and the tap is 20 from the bird's y, angle is 0.2
				// and yVel is a fifth of the bullet's horizontal speed.
				float angle = deltaY / deltaX;
				float yVel = Bullet.VELOCITY_X * angle;
				Bullet b = new Bullet(gameWorld.getBird().getX(), gameWorld.getBird().getY(), yVel);
				projectiles.add(b);
				AssetLoader.cannonSound.play();

			}
			else if (gameWorld.isFireFlower)
			{
				//Fireball
				float deltaX = gameWorld.GAME_WIDTH - gameWorld.getBird().getX();
				float deltaY = gameWorld.getBird().getY() - y;
				float angle = deltaY / deltaX;
				float yVel = Fireball.VELOCITY_X * angle;
				Fireball f = new Fireball(gameWorld.getBird().getX(),gameWorld.getBird().getY(), yVel);
				projectiles.add(f);
				AssetLoader.fireballSound.play();
			}
		}
    }
    
    /**
     * Scrolls only the grass, with the same leapfrog wrap as update, leaving pipes and coins in
     * place.
     */
    public void updateReady(float delta) {
        frontGrass.update(delta);
        backGrass.update(delta);

        // Same with grass
        if (frontGrass.isScrolledLeft()) {
            frontGrass.reset(backGrass.getTailX());

        } else if (backGrass.isScrolledLeft()) {
            backGrass.reset(frontGrass.getTailX());

        }
    }    
    
    public void update(float delta) {
    	// Loop through each object
    	// and if it scrolled, reset it back
    	// to create the endless scrolling effect.
    	for (Scrollable s : gameObjects)
    		s.update(delta);
        
    	// At most one pipe is recycled per frame. It goes behind the pipe ahead of it, which keeps
    	// the cycle pipe1, pipe2, pipe3. Recycling pipe1 also draws coin1 anew: one time in three it
    	// becomes one of the seven powerups, with that powerup's flag and sprite, else a plain coin.
    	if (pipe1.isScrolledLeft()) {
    		pipe1.reset(pipe3.getTailX() + PIPE_GAP);
            // A value from 0 to 20: for example 4 sets coin1isHighGravity and picks index 4 of the
            // sprite array below, leadBoots, while 12 leaves every flag false and the plain coin
            // sprite.
            int powerup = (int) (Math.random() * 21);
            coin1isTreasureChest = powerup == 0;
            coin1isSlowGame = powerup == 1;
            coin1isAccelerateGame = powerup == 2;
            coin1isFireFlower = powerup == 3;
            coin1isHighGravity = powerup == 4;
            coin1isLowGravity = powerup == 5;
            coin1isBullet = powerup == 6;
            // The array's order must match the flag values above: index 1 is the slow game snail
            // potion, 2 the speed potion, 5 the low gravity feather.
            coin1.setSprite(powerup < 7 ? new TextureRegion[] { AssetLoader.treasureChest, AssetLoader.snailPotion,
                    AssetLoader.energyPotion, AssetLoader.fireFlower, AssetLoader.leadBoots, AssetLoader.feather,
                    AssetLoader.bullet }[powerup] : AssetLoader.coin1);
            coin1.reset(pipe1.getX(), pipe1.getY() + pipe1.getHeight() + 13);

        } else if (pipe2.isScrolledLeft()) {
    		pipe2.reset(pipe1.getTailX() + PIPE_GAP);
            coin2.reset(pipe2.getX(), pipe2.getY() + pipe2.getHeight() + 13);
    		
    	} else if (pipe3.isScrolledLeft()) {
    		pipe3.reset(pipe2.getTailX() + PIPE_GAP);
            coin3.reset(pipe3.getX(), pipe3.getY() + pipe3.getHeight() + 13);
    	}
    	
    	// Whichever strip has left the screen jumps to the other's tail, so the two keep
    	// leapfrogging.
    	if (frontGrass.isScrolledLeft()) {
    		frontGrass.reset(backGrass.getTailX());
    		
    	} else if (backGrass.isScrolledLeft()) {
    		backGrass.reset(frontGrass.getTailX());
    		
    	}

        // Relies on treasureChestCoins being loaded whenever this flag is true, as
        // doTreasureChestChallenge does right after setting it.
        if (gameWorld.isTreasureChest) {
            for (TreasureChest c : treasureChestCoins)
                c.update(delta);
        }
        if (gameWorld.isFireFlower || gameWorld.isCannon) {
            for (Projectile f : projectiles)
                f.update(delta);
            //remove if offscreen
            Iterator<Projectile> iter = projectiles.listIterator();

            // Removing through the iterator avoids the ConcurrentModificationException that
            // removing inside the for-each above would raise.
            while(iter.hasNext()){
                Projectile fb = iter.next();
                if(fb.isOffscreen())
                    iter.remove();
            }
        }
    }
    
    public void stop() {
    	for (Scrollable s : gameObjects)
    		s.stop();

        if (gameWorld.isTreasureChest) {
            if (treasureChestCoins != null) {
                for (TreasureChest c : treasureChestCoins)
                    c.stop();
            }
        }
    }

    /*
     * Allow different game speeds.
     */
    private void setGameSpeed(int gameSpeed) {

    	// Treasure coins get the new speed only if the grid exists; when it is built later, its
    	// loader copies pipe1's speed instead.
    	for (Scrollable s : gameObjects)
    		s.setScrollSpeed(gameSpeed);

        if (gameWorld.isTreasureChest) {
            if (treasureChestCoins != null) {
                for (TreasureChest c : treasureChestCoins)
                    c.setScrollSpeed(gameSpeed);
            }
        }
    }

    
    private void loadTreasureChestChallenge() {
    	
    	List<TreasureChest> coins = new ArrayList<TreasureChest>();
    	
    	// Tiles are PIPE_WIDTH square on a 23 step, leaving a one unit gap between neighbours.
    	int tileSize = 23;
    	// Two extra columns reach past the right edge: a width of 136 would give 136 / 23 = 5,
    	// plus 2, so 7.
    	int numberOfRows = (GameWorld.GAME_WIDTH / tileSize) + 2;
    	int tilesToCoverHeight = GameWorld.GAME_HEIGHT / tileSize;
    	
    	for (int row = 0; row < numberOfRows; row++)
    		for (int col = 0; col < tilesToCoverHeight; col++) {

                // row steps along x and col along y; coins take pipe1's current speed so the grid
                // moves with the pipes.
                TreasureChest coin = new TreasureChest(row * tileSize, (col * tileSize), PIPE_WIDTH, PIPE_WIDTH, pipe1.getScrollSpeed());
                coins.add(coin);

            }
    	
    	// Replaces any earlier grid, so a second treasure chest restarts the challenge with fresh,
    	// unscored coins.
    	treasureChestCoins = coins;

    }
    

    public boolean collides(Bird bird) {
        if (gameWorld.isTreasureChest) {

            for (TreasureChest c : treasureChestCoins) {
                if (c.collides(bird)) {

                    addScore(1);
                    AssetLoader.coinSound.play();

                }
            }
        }
        if (gameWorld.isFireFlower || gameWorld.isCannon) {
            //remove projectiles that hit a pipe
            List<Projectile> toDelete = new ArrayList<Projectile>();
            // Hits are gathered first and removed after the loop, since removing from projectiles
            // while iterating it would throw.
            for (Projectile b : projectiles)
            {
                if (pipe1.intersectsProjectile(b.getRect(), gameWorld.isFireFlower))
                    toDelete.add(b);
                if (pipe2.intersectsProjectile(b.getRect(), gameWorld.isFireFlower))
                    toDelete.add(b);
                if (pipe3.intersectsProjectile(b.getRect(), gameWorld.isFireFlower))
                    toDelete.add(b);
            }
            // A projectile touching two pipes is added twice; removeAll drops it either way.
            projectiles.removeAll(toDelete);
        }

        // The else-if chain scores at most one pipe coin per call.
        if (coin1.intersects(bird.getBoundingCircle())) {
            addScore(1);
            coin1.setScored(true);
            AssetLoader.coinSound.play();

            if (coin1isTreasureChest) {
                doTreasureChestChallenge();

            } else if (coin1isSlowGame) {
                doSlowGameChallenge();

            } else if (coin1isAccelerateGame) {
                doAccelerateGameChallenge();

            } else if (coin1isFireFlower) {
                // The fire flower pickup does nothing while the cannon is active.
                if (!gameWorld.isCannon)
                    doFireFlowerChallenge();

            } else if (coin1isLowGravity) {
                doLowGravityChallenge();

            } else if (coin1isHighGravity) {
                doHighGravityChallenge();

            } else if (coin1isBullet) {
                doCannonChallenge();
            }

        } else if (coin2.intersects(bird.getBoundingCircle())) {
    		addScore(1);
            coin2.setScored(true);
            AssetLoader.coinSound.play();

        } else if (coin3.intersects(bird.getBoundingCircle())) {
    		addScore(1);
            coin3.setScored(true);
            AssetLoader.coinSound.play();

        }

        // Coins are scored before this check, so a coin touched in the same frame as a pipe still
        // counts.
        return pipe1.collides(bird) || pipe2.collides(bird) || pipe3.collides(bird);
    }
    
    public void doTreasureChestChallenge(){
    	gameWorld.isTreasureChest = true;
        // The flag is set before loading; update and collides iterate the grid whenever it is
        // true, so both steps must happen together.
        loadTreasureChestChallenge();
        AssetLoader.powerupSound.play();

    }

    // other power up challenges
    public void doSlowGameChallenge(){
        gameWorld.isGameSlowed = true;
        // Subtracting the negative interval slows the scroll: -59 becomes -49, and each further
        // pickup adds another 10.
        scrollSpeed -= SPEED_INTERVAL;
        setGameSpeed(scrollSpeed);
        AssetLoader.powerupSound.play();
    }

    public void doAccelerateGameChallenge(){
        gameWorld.isGameAccelerated = true;
        // Adding the negative interval speeds the scroll: -59 becomes -69, and each further pickup
        // subtracts another 10.
        scrollSpeed += SPEED_INTERVAL;
        setGameSpeed(scrollSpeed);
        AssetLoader.powerupSound.play();
    }

    public void doFireFlowerChallenge(){
        gameWorld.isFireFlower = true;
        AssetLoader.powerupSound.play();

    }

    public void doLowGravityChallenge(){
        final float LOW_GRAVITY_DELTA = 100;
        // Each pickup lowers gravity by another 100; onRestart in this class leaves gravity
        // unchanged.
        float newGravity = gameWorld.getBird().getGravity() - LOW_GRAVITY_DELTA;
        gameWorld.getBird().setGravity(newGravity);

    }

    public void doHighGravityChallenge(){
        final float HIGH_GRAVITY_DELTA = 100;
        // Mirror of the low gravity case: each pickup adds another 100.
        float newGravity = gameWorld.getBird().getGravity() + HIGH_GRAVITY_DELTA;
        gameWorld.getBird().setGravity(newGravity);

    }

    public void doCannonChallenge(){
		Log.v("MNF", "doCannonChallenge()");
        gameWorld.isCannon = true;
        AssetLoader.powerupSound.play();
    }
    
    private void addScore(int increment) {
        gameWorld.addScore(increment);
    }

	public Grass getFrontGrass() {
		return frontGrass;
	}

	public Grass getBackGrass() {
		return backGrass;
	}

	public Pipe getPipe1() {
		return pipe1;
	}

	public Pipe getPipe2() {
		return pipe2;
	}

	public Pipe getPipe3() {
		return pipe3;
	}

    // Simply reset all the scrolling back to its original state
	public void onRestart() {
        // Speed is restored and pushed to every object before repositioning, so all restart at
        // SCROLL_SPEED.
        scrollSpeed = SCROLL_SPEED;
        setGameSpeed(scrollSpeed);

        frontGrass.onRestart(0, scrollSpeed);
		backGrass.onRestart(frontGrass.getTailX(), scrollSpeed);
		pipe1.onRestart(210, scrollSpeed);
		pipe2.onRestart(pipe1.getTailX() + PIPE_GAP, scrollSpeed);
		pipe3.onRestart(pipe2.getTailX() + PIPE_GAP, scrollSpeed);

        // coin1 may still show a power-up sprite from its last recycle, so it is set back to the
        // plain coin.
        coin1.setSprite(AssetLoader.coin1);
        coin1.reset(pipe1.getX(), pipe1.getY() + pipe1.getHeight() + 13);
        coin2.reset(pipe2.getX(), pipe2.getY() + pipe2.getHeight() + 13);
        coin3.reset(pipe3.getX(), pipe3.getY() + pipe3.getHeight() + 13);

        coin1isTreasureChest = false;
        coin1isSlowGame = false;
        coin1isBullet = false;
        coin1isAccelerateGame = false;
        coin1isFireFlower = false;
        // Projectiles from the previous run are discarded.
        projectiles.clear();
        coin1isHighGravity = false;
        coin1isLowGravity = false;
	}
}
