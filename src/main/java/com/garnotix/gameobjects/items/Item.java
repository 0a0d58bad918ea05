/*
 * Base class for every purchasable item. Each subclass fixes one Type in its constructor and
 * supplies a name, cost, description and image path. Item.buildItem maps a Type to a new instance
 * of the matching subclass. The only state that changes after construction is an
 * overlay-visibility flag.
 */
package com.garnotix.gameobjects.items;

public abstract class Item {

    /**
     * Starts false for each new item and changes only through setOverlayVisible.
     */
    private boolean isOverlayEnabled = false;
    public enum Type {
        SNAIL_POTION("Snail Potion"),
        FEATHER("Feather"),
        LEAD_BOOTS("Lead Boots"),
        SPEED_POTION("Speed Potion"),
        FIREFLOWER("Fire Flower"),
        CANNON("Cannon"),
        TREASURE_CHEST("Treasure Chest");

        private String name;
        Type(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    };

    /**
     * Set once by the subclass constructor, so each class built by buildItem reports its own
     * constant.
     */
    private final Type type;

    protected Item(Type type) {
        this.type = type;
    }

    public void setOverlayVisible(boolean isVisible) {
        isOverlayEnabled = isVisible;
    }

    public boolean getOverlayVisible() {
        return isOverlayEnabled;
    }

    public Type getType() {
        return type;
    }

    /**
     * Returns a new item on every call, so overlay flags are never shared between items. A null
     * type throws NullPointerException at the switch. A Type constant with no case falls to
     * default and yields null.
     */
    public static final Item buildItem(Type type) {
        Item item;
        switch (type) {
            case SNAIL_POTION:
                item = new SnailPotion();
                break;
            case FEATHER:
                item = new Feather();
                break;
            case LEAD_BOOTS:
                item = new LeadBoots();
                break;
            case SPEED_POTION:
                item = new SpeedPotion();
                break;
            case FIREFLOWER:
                item = new Fireflower();
                break;
            case CANNON:
                item = new Cannon();
                break;
            case TREASURE_CHEST:
                item = new TreasureChest();
                break;
            default:
                item = null;
        }
        return item;
    }

    public abstract String getName();

    public abstract int getCost();

    public abstract String getDescription();

    public abstract String getImageFilePath();
}
