/*
 * Cannon item with a fixed price of 200, its display name taken from the Type.CANNON label, a
 * description and an image path under data/.
 */
package com.garnotix.gameobjects.items;

public class Cannon extends Item {
    protected Cannon() {
        super(Type.CANNON);
    }

    @Override
    public int getCost() {
        return 200;
    }

    @Override
    public String getName() {
        return Type.CANNON.getName();
    }

    @Override
    public String getDescription() {
        return "The Cannon decimates everything in your way!";
    }

    @Override
    public String getImageFilePath() {
        return "data/bullet_bill.png";
    }

}
