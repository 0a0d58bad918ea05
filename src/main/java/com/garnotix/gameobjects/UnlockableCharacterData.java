/*
 * Plain record of a character's name, image path, unlock state and level;
 * UnlockableCharacter.toData fills it and an UnlockableCharacter constructor rebuilds a character
 * from it.
 */
package com.garnotix.gameobjects;

public class UnlockableCharacterData {

    public String name;

    public String filePath;

    public boolean isUnlocked;

    public int level;

    /**
     * Leaves every field at its default.
     */
    public UnlockableCharacterData() {
    }

    public UnlockableCharacterData(String name, String filePath, boolean isUnlocked, int level) {
        this.name = name;
        this.filePath = filePath;
        this.isUnlocked = isUnlocked;
        this.level = level;
    }

    @Override
    public String toString() {
        return "UnlockableCharacterData [name=" + name + ", filePath=" + filePath + ", isUnlocked="
                + isUnlocked + ", level=" + level + "]";
    }

}
