/*
 * Fast, straight shot: the constructor fixes a constant velocity and tilts the sprite once to
 * match its heading. Each update keeps the sprite on the position and flags the bullet off-screen
 * past the right edge or outside 0 to GAME_HEIGHT.
 */
package com.garnotix.gameobjects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.garnotix.gameworld.GameWorld;
import com.garnotix.zbhelpers.AssetLoader;

public class Bullet extends Scrollable implements Projectile {

    private Sprite sprite;

    private static final int DIMENSION = 20;
    public static final int VELOCITY_X = 100;  //constant x velocity

    public Bullet(float x, float y, float yVelocity) {
        super(x, y, DIMENSION, DIMENSION, new Vector2(VELOCITY_X, -yVelocity));

        // Heading in degrees: velocity y is -yVelocity, so the angle is -atan(yVelocity/100);
        // yVelocity 100 gives -atan(1) = -45 degrees, which becomes the sprite's rotation.
        double rotation = Math.atan(yVelocity / VELOCITY_X);
        rotation = (-rotation) / 3.14159265 * 180;

        sprite = new Sprite(AssetLoader.bullet);
        sprite.setBounds(x, y, width, height);
        sprite.rotate((float)rotation);
    }

    @Override
    public void update(float delta) {
        super.update(delta);

        sprite.setPosition(position.x, position.y);

        if (this.getTailX() > GameWorld.GAME_WIDTH || position.y < 0 || position.y > GameWorld.GAME_HEIGHT) {
            isOffscreen = true;
        }
    }

    @Override
    public void draw(SpriteBatch batcher) {
        sprite.draw(batcher);
    }
}
