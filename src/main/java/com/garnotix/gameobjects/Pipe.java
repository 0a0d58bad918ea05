/*
 * Obstacle made of an upper and a lower bar separated by a fixed 45-unit gap, each capped by a
 * skull. Each update rebuilds the collision rectangles from position and height, and reset picks a
 * new upper height and heals both halves. Projectile hits move each half from intact to damaged to
 * destroyed. Drawing and bird collisions both skip destroyed halves.
 */
package com.garnotix.gameobjects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.garnotix.gameworld.GameWorld;
import com.garnotix.zbhelpers.AssetLoader;

import java.util.Random;

public class Pipe extends Scrollable {
	
	public static final int VERTICAL_GAP = 45;
	public static final int SKULL_WIDTH = 24;
	public static final int SKULL_HEIGHT = 11;
	
	/**
	 * Y where the lower bar's collision rectangle ends; its height is groundY minus the bar's top.
	 */
	private float groundY;
	
	//status of the block
	private boolean isUpperDestroyed = false;
	private boolean isLowerDestroyed = false;
	private boolean isLowerDamaged = false;
	private boolean isUpperDamaged = false;
	
	//random size pipe generator
	private Random random;

	public Pipe(float x, float y, int width, int height, float scrollSpeed, float groundY) {
		super(x, y, width, height, scrollSpeed);
		random = new Random();
		this.groundY = groundY;
	}
	
	//after the object's position and var update the skull's and down bar's rectangles
	@Override
	public void update(float delta) {
		super.update(delta);
		barUp.set(position.x, position.y, width, height);
		// Lower bar starts below the upper bar plus the gap: y 0 and height 40 give a top of 85,
		// and with groundY 200 a height of 115.
		barDown.set(position.x, position.y + height + VERTICAL_GAP, 
				width, groundY - (position.y + height + VERTICAL_GAP));		
		// Skulls are 24 wide and centred on the bar, so a 22-wide bar gives an offset of (24-22)/2
		// = 1, the same -1 used in draw; the upper skull covers the upper bar's last 11 units.
		skullUp.set(position.x - (SKULL_WIDTH - width) / 2, position.y + height - SKULL_HEIGHT, SKULL_WIDTH, SKULL_HEIGHT);
		skullDown.set(position.x - (SKULL_WIDTH - width) / 2, barDown.y, SKULL_WIDTH, SKULL_HEIGHT);
	}
	
	//draw the components based on their status
	 public void draw(SpriteBatch batcher){
		 
		 //draw upper bar
		 if (isUpperDamaged && !isUpperDestroyed) {
			 // Damaged but not destroyed draws broken textures and destroyed draws nothing; drawn
			 // skulls are 14 high, taller than the 11-unit collision skull.
			 batcher.draw(AssetLoader.barBroken, getX(), getY(), getWidth(), getHeight());
			 batcher.draw(AssetLoader.skullUpBroken, getX() - 1, getY() + getHeight() - 14, SKULL_WIDTH, 14);
		 } else if (!isUpperDestroyed) {
			 batcher.draw(AssetLoader.bar, getX(), getY(), getWidth(), getHeight());
			 batcher.draw(AssetLoader.skullUp, getX() - 1, getY() + getHeight() - 14, SKULL_WIDTH, 14);         
         }
		 
		 //draw down bar
		 if (isLowerDamaged && !isLowerDestroyed) {
			 // Drawn lower bar length is GAME_HEIGHT/2 + 66 minus the upper height and gap,
			 // independent of groundY.
			 batcher.draw(AssetLoader.barBroken, getX(), getY() + getHeight() + VERTICAL_GAP, 
		                 getWidth(), GameWorld.GAME_HEIGHT / 2 +66 - (getHeight() + VERTICAL_GAP));         
	         batcher.draw(AssetLoader.skullDownBroken, getX() - 1, getY() + getHeight() + VERTICAL_GAP, SKULL_WIDTH, 14);
		 } else if (!isLowerDestroyed) {
			 batcher.draw(AssetLoader.bar, getX(), getY() + getHeight() + VERTICAL_GAP, 
		                 getWidth(), GameWorld.GAME_HEIGHT / 2 +66 - (getHeight() + VERTICAL_GAP));         
	         batcher.draw(AssetLoader.skullDown, getX() - 1, getY() + getHeight() + VERTICAL_GAP, SKULL_WIDTH, 14);	         
         }
		 
	 }

	//generate a new random block
	@Override
	public void reset(float newX) {
		super.reset(newX);
		// New upper height is 15 to 104, since nextInt(90) yields 0 to 89.
		height = random.nextInt(90) + 15;
		isUpperDestroyed = false;
		isLowerDestroyed = false;
		isUpperDamaged = false;
		isLowerDamaged = false;
	}

	public void onRestart(float x, float scrollSpeed) {
        // Sets the scroll speed, then repositions and regenerates the pipe through reset.
        velocity.x = scrollSpeed;
        reset(x);
    }

    public boolean intersectsProjectile(Rectangle rect, boolean isFireball) {
        // Fireballs need two hits per half, bullets one; true means an intact or damaged half took
        // the shot.
        return (isFireball) ? intersectsFireball(rect) : intersectsBullet(rect);
    }

    public boolean intersectsFireball(Rectangle rect) {
        boolean touched = false;

        //if the fireball bumps the upper pipe
	    //accounts for the status of the block
        if (Intersector.overlaps(barUp, rect)) {
            // First hit marks the half damaged with the brick sound; the second destroys it with
            // the explosion sound.
            if (!isUpperDamaged) {
                isUpperDamaged = true;
                touched = true;
                AssetLoader.bricksmashSound.play();
            }else if (isUpperDamaged && !isUpperDestroyed) {
                isUpperDestroyed = true;
                touched = true;
                AssetLoader.explosionSound.play();
            } else if (isUpperDestroyed) {
                return touched;
            }
        }
        //if the fireball bumps the lower pipe
        //accounts for the status of the block
        else if (Intersector.overlaps(barDown, rect)) {
            if (!isLowerDamaged) {
                isLowerDamaged = true;
                touched = true;
                AssetLoader.bricksmashSound.play();
            }else if (isLowerDamaged && !isLowerDestroyed) {
                isLowerDestroyed = true;
                touched = true;
                AssetLoader.explosionSound.play();
            } else if (isLowerDestroyed) {
                return touched;
            }
        }

        return touched;
    }

    public boolean intersectsBullet(Rectangle rect) {
        boolean touched = false;
        //if the bullet bumps the upper pipe
        //accounts for the status of the block

        if (Intersector.overlaps(barUp, rect)) {
            // A bullet destroys an intact or damaged half in one hit; a half already destroyed
            // yields false.
            if (!isUpperDestroyed) {
                isUpperDestroyed = true;
                touched = true;
                AssetLoader.explosionSound.play();
            }
        } else if (Intersector.overlaps(barDown, rect)) {
            if (!isLowerDestroyed) {
                isLowerDestroyed = true;
                touched = true;
                AssetLoader.explosionSound.play();
            }
        }

        return touched;
    }
	
	//rectangle data accessors
	public Rectangle getSkullUp() {
		return skullUp;
	}
	
	public Rectangle getSkullDown() {
		return skullDown;
	}
	
	public Rectangle getBarUp() {
		return barUp;
	}
	
	public Rectangle getBarDown() {
		return barDown;
	}
	
    //check if the bird collides with the pipe
    //accounts for the status of the block
	public boolean collides(Bird bird) {
        boolean collided = false;

        // Checked only once the pipe's left edge is left of the bird's right edge; destroyed
        // halves are skipped, but damaged halves still collide.
        if (position.x < bird.getX() + bird.getWidth()) {

	        boolean hitPipeUp = (Intersector.overlaps(bird.getBoundingCircle(), barUp) && !isUpperDestroyed)
			                    || (Intersector.overlaps(bird.getBoundingCircle(), skullUp) && !isUpperDestroyed);
	        boolean hitPipeDown = (Intersector.overlaps(bird.getBoundingCircle(), barDown) && !isLowerDestroyed)
			                      || (Intersector.overlaps(bird.getBoundingCircle(), skullDown) && !isLowerDestroyed);

            if (hitPipeUp || hitPipeDown) {
                collided = true;
            }

        }

		return collided;
	}

    //bricks rectangles
	private Rectangle skullUp = new Rectangle();
	private Rectangle skullDown = new Rectangle();
	private Rectangle barUp = new Rectangle();
	private Rectangle barDown = new Rectangle();
}
