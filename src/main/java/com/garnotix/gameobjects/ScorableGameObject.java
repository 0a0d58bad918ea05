/*
 * Collectible 22-by-22 scrolling item whose sprite follows the position on each update. Once
 * setScored(true) is called it stops drawing and stops reporting overlaps until reset(x, y) clears
 * the flag.
 */
package com.garnotix.gameobjects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;

public class ScorableGameObject extends Scrollable {
    
    private Sprite sprite;
    private boolean isScored = false;
    
    public ScorableGameObject(float x, float y, float scrollSpeed, TextureRegion texture) {
        super(x, y, 22, 22, scrollSpeed);
        sprite = new Sprite(texture);
        sprite.setBounds(x, y, width, height);
    }
    
    public void draw(SpriteBatch batcher) {
        if (!isScored) {
            sprite.draw(batcher);
        }
    }
    
    public void setSprite(TextureRegion region) {
        sprite.setRegion(region);
    }
    
    @Override
    public void update(float delta) {
        super.update(delta);
        sprite.setPosition(position.x, position.y);
    }
    
    public boolean intersects(Circle circle) {
        // Circle is tested against the sprite's bounding rectangle, which matches the position
        // only after update has run; scored items never overlap.
        return (!isScored) ? Intersector.overlaps(circle, sprite.getBoundingRectangle()) : false;
    }
    
    /**
     * Moves the position without calling the superclass reset; the sprite catches up on the next
     * update.
     */
    public void reset(float x, float y) {
        this.position.x = x;
        this.position.y = y;
        this.isScored = false;
    }
    
    public Rectangle getRectangle() {
        return sprite.getBoundingRectangle();
    }
    
    public void setScored(boolean isScored) {
        this.isScored = isScored;
    }
}
