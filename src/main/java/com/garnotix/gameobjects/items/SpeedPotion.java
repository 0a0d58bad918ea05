/*
 * Speed potion item costing 30, like the snail potion, with its name taken from Type.SPEED_POTION
 * and its picture at data/energy_potion.png.
 */
package com.garnotix.gameobjects.items;

public class SpeedPotion extends Item {

    protected SpeedPotion() {
        super(Type.SPEED_POTION);
    }

    @Override
    public int getCost() {
        return 30;
    }

    @Override
    public String getName() {
        return Type.SPEED_POTION.getName();
    }

    @Override
    public String getDescription() {
        return "Speeds up the game by 25%";
    }

    @Override
    public String getImageFilePath() {
        return "data/energy_potion.png";
    }
}
