package com.garnotix.gameobjects;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.IOException;
import java.io.InputStream;

/**
 * Represents an image that the user can unlock through challenges.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UnlockableCharacter {

    public String name;

    public String filePath;

    /**
     * Fields marked JsonIgnore are runtime-only. Only name, filePath, level and isUnlocked are
     * serialized.
     */
    @JsonIgnore
    public int imageRes;

    public int level;

    public boolean isUnlocked;

    @JsonIgnore
    public Drawable image;

    @JsonIgnore
    public Sprite sprite;
    
    /**
     * Used for deserialization. It leaves sprite null, so the sprite-based getters and setters
     * throw NullPointerException until a sprite is assigned.
     */
    public UnlockableCharacter() {
        
    }

    /**
     * Creates a new UnlockableCharacter with the passed in data.
     * @param context   the context of the calling Activity or Service
     * @param name the name of the character
     * @param filePath  the filepath of the image
     * @param level the level of unlockability of the character
     */
    public UnlockableCharacter(Context context, String name, String filePath, int level) {
        this.name = name;
        this.filePath = filePath;
        this.level = level;
        // If the asset cannot be opened, this returns early with image and sprite null, though
        // name, filePath and level are already set.
        try {
            InputStream ims = context.getAssets().open(filePath);
            image = Drawable.createFromStream(ims, null);
            ims.close();
        } catch (IOException e) {
            return;
        }
        // The Texture is made once here; getTextureRegion hands out new regions of it, flipped
        // vertically.
        TextureRegion tr = new TextureRegion(new Texture(Gdx.files.internal(filePath)));
        tr.flip(false, true);
        sprite = new Sprite(tr);
        sprite.setSize(20, 28);
    }
    
    public UnlockableCharacter(Context context, UnlockableCharacterData ucd)
    {
    	this(context, ucd.name, ucd.filePath, ucd.level);
    	this.isUnlocked = ucd.isUnlocked;
   
    }
    
    public float getHeight() {
		return sprite.getHeight();
	}

    public float getX(){
    	return sprite.getX();
    }
    
    public float getY(){
    	return sprite.getY();
    }
    
    public TextureRegion getTextureRegion() {
		TextureRegion tr = new TextureRegion(sprite.getTexture());
        tr.flip(false, true);
        return tr;
	}
    
    public void setBounds(float x, float y, float width, float height)  {
    	sprite.setBounds(x, y, width, height);
    }

	public void setWidth(float f) {
		sprite.setSize(f, sprite.getHeight());
	}
	
	public void setHeight(float h) {
		sprite.setSize(sprite.getWidth(), h);
	}
	
	public void setX(float x) {
		sprite.setX(x);
	}

	public void setY(float y) {
		sprite.setY(y);
	}  

    /**
     * Get a challenge score for unlocking this character.
     */
    public int getChallengeScore() {
        // level*(level-1)*2 plus a random 5 to 2*level+4. For example, level 3 gives 12 + 5..10,
        // so 17..22. Level 0 gives exactly 5.
        return getLevel() * (getLevel() - 1) * 2 + (int)(Math.random() * 2 * getLevel() + 5);
    }

    /**
     * @return returns the name of the character
     */
    public String getName() {
    	return name;
    }

    /**
     * @return returns the filePath of the character's image.
     */
    public String getFilePath() {
        return filePath;
    }

    /**
     * @return returns the challenge level of the character
     */
    public int getLevel() {
        return level;
    }

    /**
     * Returns an android.graphics.Drawable of the Bitmap representation of the character.
     * @return returns the character image.
     */
    public Drawable getDrawable() {
        return image;
    }
    
    public void setUnlocked(boolean isUnlocked) {
		this.isUnlocked = isUnlocked;
	}
    
    public boolean isUnlocked() {
    	return this.isUnlocked;
    }

    /**
     * @return returns a correlating UnlockableCharacterData
     */
    public UnlockableCharacterData toData() {
        return new UnlockableCharacterData(name, filePath, isUnlocked, level);
    }

    /**
     * Equality and hash use filePath only. Characters with the same path count as equal whatever
     * their name or unlock state.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((filePath == null) ? 0 : filePath.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        UnlockableCharacter other = (UnlockableCharacter) obj;
        if (filePath == null) {
            if (other.filePath != null)
                return false;
        } else if (!filePath.equals(other.filePath))
            return false;
        return true;
    }

    @Override
    public String toString() {
        return "UnlockableCharacter [name=" + name + ", filePath=" + filePath + ", imageRes="
                + imageRes + ", level=" + level + ", isUnlocked=" + isUnlocked + "]";
    }

}
