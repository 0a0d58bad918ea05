/*
 * Lead boots item priced at 5, the same as the feather, with its name taken from the
 * Type.LEAD_BOOTS label and an image path in data/.
 */
package com.garnotix.gameobjects.items;

public class LeadBoots extends Item {
    protected LeadBoots() {
        super(Type.LEAD_BOOTS);
    }

    @Override
    public int getCost() {
        return 5;
    }

    @Override
    public String getName() {
        return Type.LEAD_BOOTS.getName();
    }

    @Override
    public String getDescription() {
        return "Lead boots weighs you down";
    }

    @Override
    public String getImageFilePath() {
        return "data/lead_boots.png";
    }
}
