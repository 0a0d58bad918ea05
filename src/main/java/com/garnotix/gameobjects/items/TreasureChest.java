/*
 * Treasure chest, the most expensive item at 2000. Its literal name string must match the
 * TREASURE_CHEST label.
 */
package com.garnotix.gameobjects.items;

public class TreasureChest extends Item {

    /**
     * Package-private access still lets Item.buildItem, which is in this package, create the
     * chest.
     */
    TreasureChest() {
        super(Type.TREASURE_CHEST);
    }

    @Override
    public String getName() {
        return "Treasure Chest";
    }

    @Override
    public int getCost() {
        return 2000;
    }

    @Override
    public String getDescription() {
        return "The Treasure Chest makes it rain coins! The entire screen will be covered with coins for one game";
    }

    @Override
    public String getImageFilePath() {
        return "data/treasure_chest.png";
    }
}
