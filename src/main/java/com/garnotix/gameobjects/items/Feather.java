/*
 * Feather item priced at 5, with its display name taken from the Type.FEATHER label and its
 * picture stored in the data folder.
 */
package com.garnotix.gameobjects.items;

public class Feather extends Item {

    protected Feather() {
        super(Type.FEATHER);
    }

    @Override
    public int getCost() {
        return 5;
    }

    @Override
    public String getName() {
        return Type.FEATHER.getName();
    }

    @Override
    public String getDescription() {
        return "Float lighter with the feather!";
    }

    @Override
    public String getImageFilePath() {
        return "data/feather.png";
    }
}
