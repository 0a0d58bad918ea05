/*
 * Snail potion item costing 30. It returns a literal name rather than the enum label, so the two
 * strings must be kept equal by hand.
 */
package com.garnotix.gameobjects.items;

public class SnailPotion extends Item {

    protected SnailPotion() {
        super(Type.SNAIL_POTION);
    }

    @Override
    public String getName() {
        return "Snail Potion";
    }

    @Override
    public int getCost() {
        return 30;
    }

    @Override
    public String getDescription() {
        return "Slows the game speed by 25%";
    }

    @Override
    public String getImageFilePath() {
        return "data/snail_potion.png";
    }
}
