/*
 * Contract for moving shots: per-frame update, drawing, an off-screen flag and a collision
 * rectangle.
 */
package com.garnotix.gameobjects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

public interface Projectile {

    void update(float delta);

    void draw(SpriteBatch batcher);

    boolean isOffscreen();

    public Rectangle getRect();

}
