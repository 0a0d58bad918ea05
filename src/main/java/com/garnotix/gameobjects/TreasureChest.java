/*
 * A scrolling coin tile for the treasure chest grid: it keeps its sprite on Scrollable's position,
 * wraps to the game's right edge after leaving the screen, and scores once until reset.
 */
package com.garnotix.gameobjects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Intersector;
import com.garnotix.gameworld.GameWorld;
import com.garnotix.zbhelpers.AssetLoader;

public class TreasureChest extends Scrollable {

	private final Sprite sprite;
	private boolean isScored = false;

	public TreasureChest(float x, float y, int width, int height,
			float scrollSpeed) {
		super(x, y, width, height, scrollSpeed);
		sprite = new Sprite(AssetLoader.coin1);
        sprite.setBounds(x, y, width, height);
	}

	@Override
	public void update(float delta) {
		super.update(delta);
        // Bounds are copied every frame because collides tests the sprite's rectangle, not the
        // Scrollable position.
        sprite.setBounds(position.x, position.y, width, height);

        if (isScrolledLeft()) {
            reset(GameWorld.GAME_WIDTH);
        }
    }
    
    public void draw(SpriteBatch batch) {

        if (!isScored())
            sprite.draw(batch);

    }

    public boolean collides(Bird bird) {
    	
        if (Intersector.overlaps(
        		bird.getBoundingCircle(),		//bird collision obj 
        		sprite.getBoundingRectangle())	//coin collision obj
        		&& !isScored()) {
        	// Marking it scored makes later overlaps return false, so each coin counts once per
        	// pass.
        	setScored(true);
            return true;            
        }
        
        return false;
    }
    
    @Override
    public void reset(float newX) {
        super.reset(newX);
        // Clearing the flag lets a wrapped coin be drawn and scored again.
        isScored = false;
    }

    /**
	 * @return the isScored
	 */
	public boolean isScored() {
		return isScored;
	}

	/**
	 * @param b the isScored to set
	 */
	public void setScored(boolean b) {
		this.isScored = b;
	}

}
