/*
 * Fire flower item costing 60; its description tells the player that taps shoot fireballs, aimed
 * up or down by where the screen is tapped.
 */
package com.garnotix.gameobjects.items;

public class Fireflower extends Item {

    /**
     * Protected access still lets Item.buildItem, which is in this package, create the item.
     */
    protected Fireflower() {
        super(Type.FIREFLOWER);
    }

    @Override
    public int getCost() {
        return 60;
    }

    @Override
    public String getName() {
        return Type.FIREFLOWER.getName();
    }

    @Override
    public String getDescription() {
        return "Tap the screen to shoot fireballs that blow up pipes! Tap the top of the screen to aim the fireballs "
                + "up, and the bottom of the screen to aim them down!";
    }

    @Override
    public String getImageFilePath() {
        return "data/fire_flower.png";
    }
}
