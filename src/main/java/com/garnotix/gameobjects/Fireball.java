/*
 * Slow, small shot that spins: it moves with a fixed velocity and keeps its sprite on its
 * position. It turns the sprite a quarter clockwise after each window longer than 0.15 s, and
 * flags itself off-screen past the right edge or outside the vertical bounds.
 */
package com.garnotix.gameobjects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.garnotix.gameworld.GameWorld;
import com.garnotix.zbhelpers.AssetLoader;

public class Fireball extends Scrollable implements Projectile {

    private Sprite sprite;

    private static final int DIMENSION = 8;
    public static final int VELOCITY_X = 60;  //constant x velocity

    /**
     * Seconds since the last quarter turn; it is reset to zero after each turn, so any time beyond
     * 0.15 is dropped rather than carried over.
     */
    private float rotateWindow = 0;

    public Fireball(float x, float y, float yVelocity) {
        super(x, y, DIMENSION, DIMENSION, new Vector2(VELOCITY_X, -yVelocity));
        sprite = new Sprite(AssetLoader.fireball);
        sprite.setBounds(x, y, width, height);
    }

    @Override
    public void update(float delta) {
        super.update(delta);

        sprite.setPosition(position.x, position.y);

        //rotate the fireball
        rotateWindow += delta;
        if (rotateWindow > 0.15f) {
            rotateWindow = 0;
            sprite.rotate90(true);
        }

        if (this.getTailX() > GameWorld.GAME_WIDTH || position.y < 0 || position.y > GameWorld.GAME_HEIGHT) {
            isOffscreen = true;
        }
    }

    @Override
    public void draw(SpriteBatch batcher) {
        sprite.draw(batcher);
    }
}
