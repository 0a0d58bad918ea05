/*
 * Loads every texture region, sound, bitmap font, Android drawable and typeface the game uses into
 * public static fields, then builds the roster of unlockable characters for the app flavour that
 * the resource flags select. load(activity) has to run first. It creates the Preferences handle
 * that getHighScore and setHighScore read, and it fills characters, unlockedCharacters and
 * characterListMap, which unlockCharacter and getCharactersByLevelAndUnlock later change and
 * query. Each roster loader clears those three collections, adds an unlocked level-0 default
 * character, registers the rest through addUnlockableCharacter, sorts by level and then calls the
 * activity's loadCharactersFromDisk. dispose releases the atlas texture, three sounds and two
 * fonts.
 */
package com.garnotix.zbhelpers;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.garnotix.gameobjects.UnlockableCharacter;
import com.garnotix.zombiebird.MainActivity;
import com.garnotix.zombiebird.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A static holder that is never instantiated. Every asset and collection is a static field shared
 * with any code that reads it, so none of them holds a usable value until load has run.
 */
public class AssetLoader {

    /**
     * The shared sprite atlas loaded from data/texture.png. Many regions below are pixel
     * rectangles cut from it, so disposing it invalidates all of those regions at once.
     */
    public static Texture texture;
    /**
     * Both are rectangles of the atlas, flipped vertically like every other atlas cell. The
     * background is 126 by 72 pixels and the grass strip is 143 by 11.
     */
    public static TextureRegion bg, grass;

    public static Texture logoTexture;
    /**
     * A mix of two kinds of region: some are rectangles cut from the atlas by pixel coordinates,
     * others wrap a whole texture loaded from its own file. The assignment in load shows which
     * kind each one is.
     */
    public static TextureRegion bird, birdDown, birdUp, skullUp,
            skullDown, bar, scoreboard, retry, star, noStar,
            highScore, coin1, treasureChest, snailPotion, shades,
            leadBoots, feather, fireball, fireFlower, bullet, birdNew,
            energyPotion, playButtonUp, playButtonDown,
            pauseButton, playButton, ready, gameOver,
            charactersButtonUp, charactersButtonDown,
            highScoresButtonUp, highScoresButtonDown;

    /**
     * Cracked variants placed one pixel below their intact counterparts in the atlas, with the
     * same width and height. That lets a broken sprite replace an intact one without any change in
     * drawn size.
     */
    public static TextureRegion skullUpBroken, skullDownBroken, barBroken;

    /**
     * Sound effects created with Gdx.audio.newSound. Each one is an independent handle, even where
     * two of them load the same file.
     */
    public static Sound dead, flap, coinSound, fall, success,
        fireballSound, powerupSound, bricksmashSound,
        openDoorSound, closeDoorSound, explosionSound,
        cashRegisterSound, buttonFailSound, cannonSound;

    /**
     * font, shadow and whiteFontBigger are scaled to a quarter of their authored size and
     * whiteFont to a tenth. All four have a negative y scale.
     */
    public static BitmapFont font, shadow, whiteFont, whiteFontBigger;

    /**
     * Handle to the preferences store that holds the high score. It is null until load runs, so
     * calling getHighScore or setHighScore earlier throws a NullPointerException.
     */
    private static Preferences prefs;

    /**
     * An Android Typeface built from a font file in the assets folder, for Android text views
     * rather than for libGDX drawing.
     */
    public static Typeface emulogicTypeface;

    /**
     * An Android Drawable decoded from the same coin image as coin1, for use in Android views
     * outside the libGDX renderer.
     */
    public static Drawable coin;

    /**
     * Green and red check-box images, decoded through the activity's AssetManager into plain
     * Android drawables in the same block as coin.
     */
    public static Drawable greenCheckBox;
    public static Drawable redCheckBox;

    /**
     * The full roster for the current flavour, sorted by level in ascending order. The level-0
     * default character comes first, followed by every character that addUnlockableCharacter
     * accepted. Each roster loader empties and rebuilds it.
     */
    public static List<UnlockableCharacter> characters = new ArrayList<UnlockableCharacter>();
    /**
     * The characters the player owns. After each roster loader it holds only the default
     * character. unlockCharacter appends to it, skipping anything already present by equals, and
     * getCharactersByLevelAndUnlock checks membership in it.
     */
    public static List<UnlockableCharacter> unlockedCharacters = new ArrayList<UnlockableCharacter>();

    /**
     * Groups roster entries by level: each key maps to the characters of that level in the order
     * they were added. Only addUnlockableCharacter fills it, so the level-0 default character
     * never appears here and level 0 never has a key.
     */
    public static Map<Integer, List<UnlockableCharacter>> characterListMap = new HashMap<Integer, List<UnlockableCharacter>>();

    /**
     * Creates every asset and then one character roster. It needs a running libGDX application,
     * because it uses Gdx.files, Gdx.audio and Gdx.app, and it uses the activity for resource
     * strings, integers and Android assets. Calling it a second time creates new asset objects
     * without disposing the earlier ones, and rebuilds the roster from scratch.
     */
    public static void load(MainActivity activity) {

        // Lets libGDX accept images whose sides are not powers of two. It is set before any
        // Texture below is constructed, because the size check applies when each texture is
        // created.
        Texture.setEnforcePotImages(false);

        texture = new Texture(Gdx.files.internal("data/texture.png"));
        // Nearest-neighbour filtering, for both shrinking and enlarging, keeps the small atlas
        // sprites sharp when scaled up instead of blurring neighbouring pixels together.
        texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
        // TextureRegion takes x, y, width and height in atlas pixels. The two play-button states
        // are 29 by 16 cells side by side at y=83; the pressed state starts at x=29, exactly where
        // the up state ends.
        playButtonUp = new TextureRegion(texture, 0, 83, 29, 16);
        playButtonDown = new TextureRegion(texture, 29, 83, 29, 16);

        // Every region here is flipped on the y axis. Together with the negative y scale on the
        // fonts, this suits drawing with y growing downward. A new region drawn alongside these
        // without the flip would come out upside down compared with them.
        playButtonUp.flip(false, true);
        playButtonDown.flip(false, true);

        // Buttons kept in separate files get one Texture each. Each texture is wrapped in a region
        // covering the whole image and then flipped like the atlas cells.
        Texture charactersButtonUpTexture = new Texture(Gdx.files.internal("data/characters_button_up.png"));
        charactersButtonUp = new TextureRegion(charactersButtonUpTexture);
        charactersButtonUp.flip(false, true);

        Texture charactersButtonDownTexture = new Texture(Gdx.files.internal("data/characters_button_down.png"));
        charactersButtonDown = new TextureRegion(charactersButtonDownTexture);
        charactersButtonDown.flip(false, true);

        Texture highScoresButtonUpTexture = new Texture(Gdx.files.internal("data/high_scores_button_up.png"));
        highScoresButtonUp = new TextureRegion(highScoresButtonUpTexture);
        highScoresButtonUp.flip(false, true);

        Texture highScoresButtonDownTexture = new Texture(Gdx.files.internal("data/high_scores_button_down.png"));
        highScoresButtonDown = new TextureRegion(highScoresButtonDownTexture);
        highScoresButtonDown.flip(false, true);

        Texture pauseButtonTexture = new Texture(Gdx.files.internal("data/pause_button_pixel_art.png"));
        pauseButton = new TextureRegion(pauseButtonTexture);
        pauseButton.flip(false, true);

        Texture playButtonTexture = new Texture(Gdx.files.internal("data/play_button_pixel_art.png"));
        playButton = new TextureRegion(playButtonTexture);
        playButton.flip(false, true);

        // The text banners ready, gameOver, highScore and retry are each 7 pixels tall and share
        // one column starting at x=59, at y=83, 92, 101 and 110, so each sits 9 pixels below the
        // last.
        ready = new TextureRegion(texture, 59, 83, 34, 7);
        ready.flip(false, true);
        retry = new TextureRegion(texture, 59, 110, 33, 7);
        retry.flip(false, true);
        gameOver =  new TextureRegion(texture, 59, 92, 46, 7);
        gameOver.flip(false, true);
        // The score panel is the largest atlas cell here, 97 by 37 pixels at (111, 83). It lies
        // right of the banner column, whose widest banner (highScore, 48 pixels) ends at x=107.
        scoreboard = new TextureRegion(texture, 111, 83, 97, 37);
        scoreboard.flip(false, true);
        // The filled and empty star icons are 10 by 10 cells at y=70, starting at x=152 and x=165.
        // Both are created before either is flipped, which makes no difference because each region
        // keeps its own flip state.
        star = new TextureRegion(texture, 152, 70, 10, 10);
        noStar = new TextureRegion(texture, 165, 70, 10, 10);
        star.flip(false, true);
        noStar.flip(false, true);
        highScore = new TextureRegion(texture, 59, 101, 48, 7);
        highScore.flip(false, true);

        // The background is taken from x=256, the right-hand part of the atlas, well clear of the
        // sprites packed on the left.
        bg = new TextureRegion(texture, 256, 0, 126, 72);
        bg.flip(false, true);

        // The grass strip starts at the left edge at y=43, above the button row at y=83.
        grass = new TextureRegion(texture, 0, 43, 143, 11);
        grass.flip(false, true);

        // birdDown and birdUp are 17 by 12 cells on the top row at x=136 and x=170. The middle
        // bird frame is loaded from a separate file instead.
        birdDown = new TextureRegion(texture, 136, 0, 17, 12);
        birdDown.flip(false, true);

        // The bird image path comes from the character_file_path string resource. The roster
        // loaders use the same value for the level-0 default character, and addUnlockableCharacter
        // compares against it, so changing that resource changes the sprite and the roster
        // together.
        bird = new TextureRegion(new Texture(Gdx.files.internal(activity.getResources()
                .getString(R.string.character_file_path))));
        bird.flip(false, true);

        // The upward wing frame is the same size as birdDown and is also flipped vertically.
        birdUp = new TextureRegion(texture, 170, 0, 17, 12);
        birdUp.flip(false, true);

        // coin1 wraps the coin image file. The same asset path is read again below through the
        // AssetManager to build the Android coin Drawable.
        Texture coinTexture = new Texture(Gdx.files.internal("data/coin.png"));
        coin1 = new TextureRegion(coinTexture);

        // Item and power-up graphics each get their own file and Texture and follow the same
        // wrap-then-flip pattern as the single-file buttons above.
        Texture treasureChestTexture = new Texture(Gdx.files.internal("data/treasure_chest.png"));
        treasureChest = new TextureRegion(treasureChestTexture);
        treasureChest.flip(false, true);

        Texture shadesTexture = new Texture(Gdx.files.internal("data/shades_2.png"));
        shades = new TextureRegion(shadesTexture);
        shades.flip(false, true);

        Texture energyPotionTexture = new Texture(Gdx.files.internal("data/energy_potion.png"));
        energyPotion = new TextureRegion(energyPotionTexture);
        energyPotion.flip(false, true);

        Texture fireFlowerTexture = new Texture(Gdx.files.internal("data/fire_flower.png"));
        fireFlower = new TextureRegion(fireFlowerTexture);
        fireFlower.flip(false, true);

        Texture fireballTexture = new Texture(Gdx.files.internal("data/fireball.png"));
        fireball = new TextureRegion(fireballTexture);
        fireball.flip(false, true);

        Texture featherTexture = new Texture(Gdx.files.internal("data/feather.png"));
        feather = new TextureRegion(featherTexture);
        feather.flip(false, true);

        Texture leadBootsTexture = new Texture(Gdx.files.internal("data/lead_boots.png"));
        leadBoots = new TextureRegion(leadBootsTexture);
        leadBoots.flip(false, true);

        Texture snailPotionTexture = new Texture(Gdx.files.internal("data/snail_potion.png"));
        snailPotion = new TextureRegion(snailPotionTexture);
        snailPotion.flip(false, true);

        Texture bulletTexture = new Texture(Gdx.files.internal("data/bullet_bill.png"));
        bullet = new TextureRegion(bulletTexture);
        bullet.flip(false, true);

        // The intact skull cell at (192, 0), 24 by 14 pixels, is used unflipped as skullUp.
        skullUp = new TextureRegion(texture, 192, 0, 24, 14);
        // skullDown starts as a copy of skullUp's region and is then flipped vertically, so the
        // two show the same pixels in opposite orientations. Flipping the copy leaves skullUp
        // unchanged.
        skullDown = new TextureRegion(skullUp);
        skullDown.flip(false, true);
        // The broken pair is built the same way from the cell one row lower, at y=15.
        skullUpBroken = new TextureRegion(texture, 192, 15, 24, 14);
        skullDownBroken = new TextureRegion(skullUpBroken);
        skullDownBroken.flip(false, true);
        // The bar cells are 22 by 3 pixels. The intact bar covers y=16 to 18 and the broken one
        // starts at y=20.
        bar = new TextureRegion(texture, 136, 16, 22, 3);
        bar.flip(false, true);
        barBroken = new TextureRegion(texture, 136, 20, 22, 3);
        barBroken.flip(false, true);

        // Initialize our Drawables (image resources)
        try {
            // These are Android Drawables for Android views, so they are read through the
            // activity's AssetManager rather than Gdx.files. One stream variable is reused for all
            // three files, each closed once read. If any open fails, that Drawable and every one
            // after it stay null.
            InputStream ims = activity.getAssets().open("data/coin.png");
            // The second argument is the source name recorded for the Drawable; null is passed
            // because no name is used.
            coin = Drawable.createFromStream(ims, null);
            // The stream is closed right after decoding, before the variable is pointed at the
            // next file, so no asset stays open.
            ims.close();
            ims = activity.getAssets().open("data/green_check_box.png");
            greenCheckBox = Drawable.createFromStream(ims, null);
            ims.close();
            ims = activity.getAssets().open("data/red_check_box.png");
            redCheckBox = Drawable.createFromStream(ims, null);
            ims.close();
        }
        catch(IOException ex) {}

        // Each call opens one sound file through an internal file handle. If a file is missing or
        // unreadable, newSound throws, and load stops before the fonts, preferences and roster are
        // set up.
        dead = Gdx.audio.newSound(Gdx.files.internal("data/mario_die.mp3"));
        flap = Gdx.audio.newSound(Gdx.files.internal("data/mario_jump.mp3"));
        coinSound = Gdx.audio.newSound(Gdx.files.internal("data/coin.wav"));
        // fall uses the same file as dead but is a second Sound object, so each can be played and
        // disposed on its own.
        fall = Gdx.audio.newSound(Gdx.files.internal("data/mario_die.mp3"));
        success = Gdx.audio.newSound(Gdx.files.internal("data/success.mp3"));
        // The remaining effects follow the same one-file-per-handle pattern. The two door sounds,
        // the cannon and the others are all created here, although dispose releases only some of
        // the sounds.
        fireballSound = Gdx.audio.newSound(Gdx.files.internal("data/fireball.mp3"));
        powerupSound = Gdx.audio.newSound(Gdx.files.internal("data/mario_powerup.mp3"));
        bricksmashSound = Gdx.audio.newSound(Gdx.files.internal("data/mario_bricksmash.mp3"));
        openDoorSound = Gdx.audio.newSound(Gdx.files.internal("data/open_door.mp3"));
        closeDoorSound = Gdx.audio.newSound(Gdx.files.internal("data/close_door.mp3"));
        explosionSound = Gdx.audio.newSound(Gdx.files.internal("data/blast_sound.mp3"));
        cashRegisterSound = Gdx.audio.newSound(Gdx.files.internal("data/cash_register_sound.mp3"));
        buttonFailSound = Gdx.audio.newSound(Gdx.files.internal("data/button_fail_sound.mp3"));
        cannonSound = Gdx.audio.newSound(Gdx.files.internal("data/cannon_sound_effect.mp3"));

        // A BitmapFont scale of 0.25 draws glyphs at a quarter of the size given in the .fnt file.
        // The negative y factor flips them to match the flipped texture regions.
        font = new BitmapFont(Gdx.files.internal("data/text.fnt"));
        font.setScale(.25f, -.25f);
        // whiteFont and whiteFontBigger load the same .fnt file twice because scale is stored on
        // each BitmapFont instance; one shared object could have only one size. At 0.1 against
        // 0.25, text in whiteFontBigger is two and a half times as large as in whiteFont.
        whiteFont = new BitmapFont(Gdx.files.internal("data/whitetext.fnt"));
        whiteFont.setScale(.1f, -.1f);
        whiteFontBigger = new BitmapFont(Gdx.files.internal("data/whitetext.fnt"));
        whiteFontBigger.setScale(.25f, -.25f);
        // shadow has its own .fnt file and the same 0.25 scale as font.
        shadow = new BitmapFont(Gdx.files.internal("data/shadow.fnt"));
        shadow.setScale(.25f, -.25f);

        // Opens the named preferences store that holds the high score, or creates it if it does
        // not yet exist.
        prefs = Gdx.app.getPreferences("ZombieBird");
        // Seeds highScore with 0 only on the first run and leaves an existing value alone. No
        // flush follows, so this seed reaches storage only when a later setHighScore call flushes.
        if (!prefs.contains("highScore")) {
            prefs.putInteger("highScore", 0);
        }

        // Loaded through the Android asset API rather than Gdx.files, because the result is an
        // Android Typeface and not a libGDX font.
        emulogicTypeface = Typeface.createFromAsset(activity.getAssets(), "data/emulogic.ttf");

        // Pick the character set for this app flavour
        if (activity.getResources().getInteger(R.integer.isNba) == 1) {
            // Flags are tested in this order and the first one equal to 1 wins, so if two flags
            // are set the earlier branch runs. Only one roster loader runs per call to load.
            loadUnlockableCharacters(activity);
        }
        else if (activity.getResources().getInteger(R.integer.isFootball) == 1) {
            loadUnlockableFootballCharacters(activity);
        }
        else if (activity.getResources().getInteger(R.integer.isMlb) == 1) {
            loadUnlockableBaseballCharacters(activity);
        }
        else if (activity.getResources().getInteger(R.integer.isWwe) == 1) {
            loadUnlockableRealWweCharacters(activity);
        }
        else if (activity.getResources().getInteger(R.integer.isMma) == 1) {
            loadUnlockableMmaCharacters(activity);
        }
        else if (activity.getResources().getInteger(R.integer.isNhl) == 1) {
            loadUnlockableNhlCharacters(activity);
        }
        else if (activity.getResources().getInteger(R.integer.isMusic) == 1) {
            loadUnlockableMusicCharacters(activity);
        }
        else if (activity.getResources().getInteger(R.integer.isHollywood) == 1) {
            loadUnlockableHollywoodCharacters(activity);
        }
        else {
            // Runs when none of the flags above equals 1, so loadUnlockableNflCharacters also
            // serves as the default roster.
            loadUnlockableNflCharacters(activity);
        }
    }

    /**
     * Stores the given value and flushes at once so that it is written to storage. It does not
     * compare against the stored value, so a lower score passed here replaces a higher one.
     */
    public static void setHighScore(int val) {
        prefs.putInteger("highScore", val);
        prefs.flush();
    }

    /**
     * After load the key always exists, so this returns the seeded 0 until setHighScore stores
     * something else.
     */
    public static int getHighScore() {
        return prefs.getInteger("highScore");
    }

    /**
     * Builds the baseball roster with 18 entries: one at level 1, seven at level 2, two at level
     * 3, six at level 4 and two at level 5. After sorting, characters holds the default character
     * and then those groups in level order, 19 entries if none shares the default path, and
     * characterListMap has keys 1 to 5.
     */
    private static void loadUnlockableBaseballCharacters(MainActivity activity) {

        // All three collections are cleared first so that running again replaces the roster
        // instead of adding a second copy. The map has to be cleared as well, or old level buckets
        // would keep references to discarded characters.
        characters.clear();
        unlockedCharacters.clear();
        characterListMap.clear();

        // Add the default character
        UnlockableCharacter mainCharacter = new UnlockableCharacter(activity,
                activity.getResources().getString(R.string.character_name),
                activity.getResources().getString(R.string.character_file_path),
                0);
        // The default character is unlocked and added to characters and unlockedCharacters
        // directly, bypassing addUnlockableCharacter. It therefore never enters characterListMap
        // and is never subject to the path check there.
        mainCharacter.setUnlocked(true);
        characters.add(mainCharacter);
        unlockedCharacters.add(mainCharacter);

        // Display names contain a newline that breaks them onto two lines. The last argument is
        // the level, which decides both the position after sorting and the characterListMap
        // bucket.
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Andrew\nMcCutchen", "data/andrewMccutchen.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Anthony\nRizzo", "data/anthonyRizzo.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Bryce\nHarper", "data/bryceHarper.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Clayton\nKershaw", "data/claytonKershaw.png", 5));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Buster\nPosey", "data/busterPosey.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "David\nOrtiz", "data/davidOrtiz.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "David\nWright", "data/davidWright.png", 1));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Derek\nJeter", "data/derekJeter.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Dustin\nPedroia", "data/dustinPedroia.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Freddie\nFreeman", "data/freddieFreeman.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Manny\nMachado", "data/mannyMachado.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Masahiro\nTanaka", "data/masahiroTanaka.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Miguel\nCabrera", "data/miguelCabrera.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Mike\nTrout", "data/mikeTrout.png", 5));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Robinson\nCano", "data/robinsonCano.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Yadier\nMolina", "data/yadierMolina.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Yasiel\nPuig", "data/yasielPuig.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Yu\nDarvish", "data/yuDarvish.png", 3));

        // Sort based on level
        Collections.sort(characters, new Comparator<UnlockableCharacter>() {

            // Returns -1, 0 or 1 by comparing levels directly rather than subtracting them, so it
            // cannot overflow. Comparing levels 2 and 5 gives -1, 5 and 5 gives 0, and 5 and 2
            // gives 1. Collections.sort is stable, so equal levels keep the order in which they
            // were added.
            @Override
            public int compare(UnlockableCharacter lhs, UnlockableCharacter rhs) {
                // Since every roster entry in this method has a level of at least 1, the level-0
                // default character sorts first and stays at index 0.
                return lhs.getLevel() < rhs.getLevel()
                        ? -1
                        : lhs.getLevel() == rhs.getLevel()
                        ? 0
                        : 1;
            }
        });
        // Called only after the roster is complete and sorted, so anything the activity does with
        // the shared character collections sees their final contents and order.
        activity.loadCharactersFromDisk();
    }

    /**
     * Builds the football roster with 14 entries: one at level 1, eight at level 2, one each at
     * levels 3 and 4, two at level 5 and one at level 6. After sorting, the single level-6 entry
     * is the last element of characters.
     */
    private static void loadUnlockableFootballCharacters(MainActivity activity) {

        characters.clear();
        unlockedCharacters.clear();
        characterListMap.clear();

        // Add the default character
        UnlockableCharacter mainCharacter = new UnlockableCharacter(activity,
                activity.getResources().getString(R.string.character_name),
                activity.getResources().getString(R.string.character_file_path),
                0);
        mainCharacter.setUnlocked(true);
        characters.add(mainCharacter);
        unlockedCharacters.add(mainCharacter);

        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Andrea\nPirlo", "data/andreaPirlo.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Clint\nDempsey", "data/clintDempsey.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Cristiano\nRonaldo", "data/cristianoRonaldo.png", 5));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Eden\nHazard", "data/edenHazard.png", 2));
        // A single-word name has no newline and is shown on one line.
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Koke", "data/koke.png", 1));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Leo\nMessi", "data/leoMessi.png", 5));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Mesut\nOzil", "data/mesutOzil.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Neymar", "data/neymar.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Pele", "data/pele.png", 6));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Sergio\nAguero", "data/sergioAguero.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Steven\nGerrard", "data/stevenGerrard.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Thomas\nMuller", "data/thomasMuller.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Wayne\nRooney", "data/wayneRooney.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Zlatan\nIbrahimovic", "data/zlatanIbrahimovic.png", 4));

        // Sort based on level
        Collections.sort(characters, new Comparator<UnlockableCharacter>() {

            @Override
            public int compare(UnlockableCharacter lhs, UnlockableCharacter rhs) {
                return lhs.getLevel() < rhs.getLevel()
                        ? -1
                        : lhs.getLevel() == rhs.getLevel()
                        ? 0
                        : 1;
            }
        });
        activity.loadCharactersFromDisk();
    }

    /**
     * Builds the default roster used by load's final else branch. Its 15 entries are one at level
     * 1, three at level 2, three at level 3, six at level 4 and two at level 5, so
     * characterListMap ends with keys 1 to 5.
     */
    private static void loadUnlockableNflCharacters(MainActivity activity) {

        characters.clear();
        unlockedCharacters.clear();
        characterListMap.clear();

        // Add the default character
        UnlockableCharacter mainCharacter = new UnlockableCharacter(activity,
                activity.getResources().getString(R.string.character_name),
                activity.getResources().getString(R.string.character_file_path),
                0);
        mainCharacter.setUnlocked(true);
        characters.add(mainCharacter);
        unlockedCharacters.add(mainCharacter);


        // The order of these lines matters only among characters of the same level, because the
        // sort groups them by level and keeps their relative order.
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Aaron\nRogers", "data/aaronRogers.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Adrian\nPeterson", "data/adrianPeterson.png", 5));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Andrew\nLuck", "data/andrewLuck.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Cam\nNewton", "data/camNewton.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Colin\nKaepernick", "data/colinKaepernick.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Drew\nBrees", "data/drewBrees.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "JJ\nWatt", "data/jjWatt.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Johnny\nManziel", "data/johnnyManziel.png", 1));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Leshawn\nMccoy", "data/leshawnMccoy.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Marshawn\nLynch", "data/marshawnLynch.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Peyton\nManning", "data/peytonManning.png", 5));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Reggie\nBush", "data/reggieBush.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Robert\nGriffin III", "data/rg3.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Russell\nWilson", "data/russellWilson.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Tom\nBrady", "data/tomBrady.png", 4));

        // Sort based on level
        Collections.sort(characters, new Comparator<UnlockableCharacter>() {

            @Override
            public int compare(UnlockableCharacter lhs, UnlockableCharacter rhs) {
                return lhs.getLevel() < rhs.getLevel()
                        ? -1
                        : lhs.getLevel() == rhs.getLevel()
                        ? 0
                        : 1;
            }
        });
        activity.loadCharactersFromDisk();
    }

    /**
     * Builds a 45-entry roster with levels from 1 to 5, using the same clear, default, add, sort
     * and load-from-disk sequence as the other loaders.
     */
    private static void loadUnlockableWweCharacters(MainActivity activity) {

        characters.clear();
        unlockedCharacters.clear();
        characterListMap.clear();

        // Add the default character
        UnlockableCharacter mainCharacter = new UnlockableCharacter(activity,
                activity.getResources().getString(R.string.character_name),
                activity.getResources().getString(R.string.character_file_path),
                0);
        mainCharacter.setUnlocked(true);
        characters.add(mainCharacter);
        unlockedCharacters.add(mainCharacter);


        // The image files here are numbered rather than named after the character, so the link
        // between each display name and its image exists only in these lines.
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Daemon", "data/character1.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Raze", "data/character2.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Smash", "data/character3.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Leprechaun", "data/character4.png", 5));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Bane", "data/character5.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Onyx", "data/character6.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Bulk\nHogan", "data/character7.png", 5));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "2 Cool", "data/character8.png", 5));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Grimace", "data/character9.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "The\nStrangler", "data/character10.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "The\nAmbassador", "data/character11.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "The\nChief", "data/character12.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Ghost\nKicker", "data/character13.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Wicked", "data/character14.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Quicksilver", "data/character15.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Gravedigger", "data/character16.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Mutiny", "data/character17.png", 5));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "The\nOgre", "data/character18.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Hick\nFoley", "data/character19.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Stinger", "data/character20.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Bone\nCold", "data/character21.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Steel\nShiek", "data/character22.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Hey\nMysterio", "data/character23.png", 5));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Cowboy", "data/character24.png", 1));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Samoan\nJim", "data/character25.png", 5));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Double\nH", "data/character26.png", 5));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Hazard", "data/character27.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Ghost", "data/character28.png", 1));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Sarge", "data/character29.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "The\nVolcano", "data/character30.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Rhett\nHart", "data/character31.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Sino\nCara", "data/character32.png", 1));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "The\nDuke", "data/character33.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Rhaine", "data/character34.png", 1));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Grand\nMaster", "data/character35.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Siam\nSam", "data/character36.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Barrage", "data/character37.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Outback\nJack", "data/character38.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Sick\nFlair", "data/character39.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Mr\nP", "data/character40.png", 5));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "The\nJaws", "data/character41.png", 1));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Beret", "data/character42.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Ron\nMichaels", "data/character43.png", 5));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Buster", "data/character44.png", 1));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "The\nViper", "data/character45.png", 1));

        // Sort based on level
        Collections.sort(characters, new Comparator<UnlockableCharacter>() {

            @Override
            public int compare(UnlockableCharacter lhs, UnlockableCharacter rhs) {
                return lhs.getLevel() < rhs.getLevel()
                        ? -1
                        : lhs.getLevel() == rhs.getLevel()
                        ? 0
                        : 1;
            }
        });
        activity.loadCharactersFromDisk();
    }

    /**
     * Builds the roster selected by the isWwe flag. It has 43 entries with levels from 1 to 6,
     * three of them at level 6, so the last three elements of characters after sorting are those
     * level-6 entries in the order added.
     */
    private static void loadUnlockableRealWweCharacters(MainActivity activity) {

        characters.clear();
        unlockedCharacters.clear();
        characterListMap.clear();

        // Add the default character
        UnlockableCharacter mainCharacter = new UnlockableCharacter(activity,
                activity.getResources().getString(R.string.character_name),
                activity.getResources().getString(R.string.character_file_path),
                0);
            mainCharacter.setUnlocked(true);
            characters.add(mainCharacter);
            unlockedCharacters.add(mainCharacter);

        // The order added is not the display order: this level-5 entry ends up after every
        // lower-level entry once sorted.
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "John\nCena", "data/JohnCena.png", 5));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Andre\nThe Giant", "data/andreTheGiant.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Barrett", "data/barrett.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Batista", "data/batista.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Big\nShow", "data/bigShow.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Bo\nDallas", "data/boDallas.png", 1));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Brock\nLesnar", "data/brockLesnar.png", 6));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Cesario", "data/cesaro.png", 1));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Chris\nJericho", "data/chrisJericho.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "CM\nPunk", "data/cmPunk.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Dean\nAmbrose", "data/deanAmbrose.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Dolph\nZiggler", "data/dolphZiggler.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Fandango", "data/fandango.png", 1));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Goldberg", "data/goldberg.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Goldust", "data/goldust.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Hulk\nHogan", "data/hulkHogan.png", 6));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Jack\nSwagger", "data/jackSwagger.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Jeff\nHardy", "data/jeffHardy.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Jey\nUso", "data/jeyUso.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Kane", "data/kane.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Kurt\nAngle", "data/kurtAngle.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Mark\nHenry", "data/markHenry.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Mick\nFoley", "data/mickFoley.png", 5));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Nikki\nBella", "data/nikkiBella.png", 1));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Randy\nOrton", "data/randyOrton.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Randy\nSavage", "data/randySavage.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Razor\nRamon", "data/razorRamon.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Rey\nMysterio", "data/reyMysterio.png", 5));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Roman\nReigns", "data/romanReigns.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Rusev", "data/rusev.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Ryback", "data/ryback.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Shawn\nMichaels", "data/shawnMichaels.png", 5));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Sheamus", "data/sheamus.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Sin\nCara", "data/sinCara.png", 1));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Stardust", "data/stardust.png", 1));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Sting", "data/sting.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Stone\nCold", "data/stoneCold.png", 5));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "The\nBunny", "data/theBunny.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "The\nRock", "data/theRock.png", 6));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Triple\nH", "data/tripleH.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Tyson\nKidd", "data/tysonKidd.png", 1));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Ultimate\nWarrior", "data/ultimateWarrior.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "The\nUndertaker", "data/undertaker.png", 5));

        // Sort based on level
        Collections.sort(characters, new Comparator<UnlockableCharacter>() {

            @Override
            public int compare(UnlockableCharacter lhs, UnlockableCharacter rhs) {
                return lhs.getLevel() < rhs.getLevel()
                        ? -1
                        : lhs.getLevel() == rhs.getLevel()
                        ? 0
                        : 1;
            }
        });
        activity.loadCharactersFromDisk();
    }

    /**
     * Builds the mixed-martial-arts roster with 32 entries across levels 1 to 6, two of them at
     * level 6.
     */
    private static void loadUnlockableMmaCharacters(MainActivity activity) {

        characters.clear();
        unlockedCharacters.clear();
        characterListMap.clear();

        // Add the default character
        UnlockableCharacter mainCharacter = new UnlockableCharacter(activity,
                activity.getResources().getString(R.string.character_name),
                activity.getResources().getString(R.string.character_file_path),
                0);
        mainCharacter.setUnlocked(true);
        characters.add(mainCharacter);
        unlockedCharacters.add(mainCharacter);

        // The first entry is level 6, so after sorting it moves to the end of characters together
        // with the other level-6 entry, in the order they were added.
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Anderson\nSilva", "data/andersonSilva.png", 6));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Anthony\nPettis", "data/anthonyPettis.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Benson\nHenderson", "data/bensonHenderson.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "BJ\nPenn", "data/bjPenn.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Cain\nVelasquez", "data/cainVelasquez.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Cat\nZingano", "data/catZingano.png", 1));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Chris\nWeidman", "data/chrisWeidman.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Chuck\nLiddell", "data/chuckLiddell.png", 5));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Dan\nHenderson", "data/danHenderson.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Dan\nSevern", "data/danSevern.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Demetrius\nJohnson", "data/demetriusJohnson.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Frankie\nEdgar", "data/frankieEdgar.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Georges\nSt Pierre", "data/georgeStPierre.png", 6));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Johny\nHendricks", "data/johnyHendricks.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Jon\nJones", "data/jonJones.png", 5));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Jose\nAldo", "data/joseAldo.png", 5));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Ken\nShamrock", "data/kenShamrock.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Lyoto\nMachida", "data/lyotoMachida.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Mark\nColeman", "data/markColeman.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Miesha\nTate", "data/mieshaTate.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Rampage\nJackson", "data/rampageJackson.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Randy\nCouture", "data/randyCouture.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Rashad\nEvans", "data/rashadEvans.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Renan\nBarao", "data/renanBarao.png", 1));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Ronda\nRousey", "data/rondaRousey.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Royce\nGracie", "data/royceGracie.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Sara\nMcMann", "data/saraMcMann.png", 1));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Shogun\nRua", "data/shogunRua.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Tito\nOrtiz", "data/titoOrtiz.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "TJ\nDillashaw", "data/tjDillashaw.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Urijah\nFaber", "data/urijahFaber.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Vitor\nBelfort", "data/vitorBelfort.png", 2));

        // Sort based on level
        Collections.sort(characters, new Comparator<UnlockableCharacter>() {

            @Override
            public int compare(UnlockableCharacter lhs, UnlockableCharacter rhs) {
                return lhs.getLevel() < rhs.getLevel()
                        ? -1
                        : lhs.getLevel() == rhs.getLevel()
                        ? 0
                        : 1;
            }
        });
        activity.loadCharactersFromDisk();
    }

    /**
     * Builds the hockey roster with 25 entries: five at level 1 and two at level 5, with the rest
     * spread over levels 2 to 4.
     */
    private static void loadUnlockableNhlCharacters(MainActivity activity) {

        characters.clear();
        unlockedCharacters.clear();
        characterListMap.clear();

        // Add the default character
        UnlockableCharacter mainCharacter = new UnlockableCharacter(activity,
                activity.getResources().getString(R.string.character_name),
                activity.getResources().getString(R.string.character_file_path),
                0);
        mainCharacter.setUnlocked(true);
        characters.add(mainCharacter);
        unlockedCharacters.add(mainCharacter);

        // Entries at the same level keep this order after sorting. For example, the five level-1
        // entries appear in the order their lines are written.
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Alex\nOvechkin", "data/alexOvechkin.png", 5));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Anze\nKopitar", "data/anzeKopitar.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Brad\nRichards", "data/bradRichards.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Claude\nGiroux", "data/claudeGiroux.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Evgeni\nMalkin", "data/evgeniMalkin.png", 5));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Henrik\nLundqvist", "data/henrikLundqvist.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Henrik\nZetterberg", "data/henrikZetterberg.png", 1));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Jimmy\nHoward", "data/jimmyHoward.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Joe\nPavelski", "data/joePavelski.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Joe\nThornton", "data/joeThornton.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Jonathan\nToews", "data/jonathanToews.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Marc-Andre\nFleury", "data/marcAndreFleury.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Milan\nLucic", "data/milanLucic.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Patrick\nKane", "data/patrickKane.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Pavel\nDatsyuk", "data/pavelDatsyuk.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Phil\nKessel", "data/philKessel.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Rick\nNash", "data/rickNash.png", 1));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Ryan\nCallahan", "data/ryanCallahan.png", 1));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Ryan\nMiller", "data/ryanMiller.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Sidney\nCrosby", "data/sidneyCrosby.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Steve\nStamkos", "data/steveStamkos.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "TJ\nOshie", "data/tjOshie.png", 1));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Tyler\nSeguin", "data/tylerSeguin.png", 1));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Zach\nParise", "data/zachParise.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Zdeno\nChara", "data/zdenoChara.png", 2));

        // Sort based on level
        Collections.sort(characters, new Comparator<UnlockableCharacter>() {

            @Override
            public int compare(UnlockableCharacter lhs, UnlockableCharacter rhs) {
                return lhs.getLevel() < rhs.getLevel()
                        ? -1
                        : lhs.getLevel() == rhs.getLevel()
                        ? 0
                        : 1;
            }
        });
        activity.loadCharactersFromDisk();
    }

    /**
     * Builds the music roster with 30 entries across levels 1 to 6, a single one of them at level
     * 6.
     */
    private static void loadUnlockableMusicCharacters(MainActivity activity) {

        characters.clear();
        unlockedCharacters.clear();
        characterListMap.clear();

        // Add the default character
        UnlockableCharacter mainCharacter = new UnlockableCharacter(activity,
                activity.getResources().getString(R.string.character_name),
                activity.getResources().getString(R.string.character_file_path),
                0);
        mainCharacter.setUnlocked(true);
        characters.add(mainCharacter);
        unlockedCharacters.add(mainCharacter);

        // Same add-then-sort pattern as the other loaders. Only the level argument, not the
        // position in this list, decides where each entry lands.
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Beyonce", "data/beyonce.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Chris\nMartin", "data/coldplayChrisMartin.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Daft\nPunk", "data/daftPunk.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Drake", "data/drake.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Eminem", "data/eminem.png", 5));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Iggy\nAzalea", "data/iggyAzalea.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Justin\nBieber", "data/justinBieber.png", 5));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Katy\nPerry", "data/katyPerry.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Lorde", "data/lorde.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Macklemore", "data/macklemore.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Michael\nJackson", "data/michaelJackson.png", 6));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Nicki\nMinaj", "data/nickiMinaj.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Pharrell", "data/pharrell.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Pink", "data/pink.png", 1));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Rihanna", "data/rihanna.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Skrillex", "data/skrillex.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Taylor\nSwift", "data/taylorSwift.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Tiesto", "data/tiesto.png", 1));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Usher", "data/usher.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Zooey\nDeschanel", "data/zooeyDeschanel.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Adele", "data/adele.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Cheryl\nCole", "data/cherylCole.png", 1));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Jay-Z", "data/jayZ.png", 5));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Justin\nTimberlake", "data/justinTimberlake.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Kanye\nWest", "data/kanyeWest.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Nicole\nSherzinger", "data/nicoleSherzinger.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Harry\nStyles", "data/oneDirectionHarryStyles.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Louis\nTomlinson", "data/oneDirectionLouisTomlinson.png", 1));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Zayn\nMalik", "data/oneDirectionZaynMalik.png", 1));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Toby\nKeith", "data/tobyKeith.png", 3));

        // Sort based on level
        Collections.sort(characters, new Comparator<UnlockableCharacter>() {

            @Override
            public int compare(UnlockableCharacter lhs, UnlockableCharacter rhs) {
                return lhs.getLevel() < rhs.getLevel()
                        ? -1
                        : lhs.getLevel() == rhs.getLevel()
                        ? 0
                        : 1;
            }
        });
        activity.loadCharactersFromDisk();
    }

    /**
     * Builds a 22-entry roster with levels from 1 to 5, using the same sequence of steps as the
     * other loaders.
     */
    private static void loadUnlockableHollywoodCharacters(MainActivity activity) {

        characters.clear();
        unlockedCharacters.clear();
        characterListMap.clear();

        // Add the default character
        UnlockableCharacter mainCharacter = new UnlockableCharacter(activity,
                activity.getResources().getString(R.string.character_name),
                activity.getResources().getString(R.string.character_file_path),
                0);
        mainCharacter.setUnlocked(true);
        characters.add(mainCharacter);
        unlockedCharacters.add(mainCharacter);

        // Each call creates a new UnlockableCharacter with the activity, display name, image path
        // and level before addUnlockableCharacter decides whether to keep it.
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Angelina\nJolie", "data/angelinaJolie.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Anne\nHathaway", "data/anneHathaway.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Ariana\nGrande", "data/arianaGrande.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Blake\nLively", "data/blakeLively.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Brad\nPitt", "data/bradPitt.png", 5));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Channing\nTatum", "data/channingTatum.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Demi\nLovato", "data/demiLovato.png", 1));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Emma\nStone", "data/emmaStone.png", 1));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Emma\nWatson", "data/emmaWatson.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Jennifer\nAniston", "data/jenniferAniston.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Jennifer\nLawrence", "data/jenniferLawrence.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Johnny\nDepp", "data/johnnyDepp.png", 5));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Kendall\nJenner", "data/kendallJenner.png", 1));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Leonardo\nDiCaprio", "data/leonardoDicaprio.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Megan\nFox", "data/meganFox.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Miley\nCyrus", "data/mileyCyrus.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Naomi\nWatts", "data/naomiWatts.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Ryan\nGosling", "data/ryanGosling.png", 5));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Scarlett\nJohansson", "data/scarlettJohansson.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Selena\nGomez", "data/selenaGomez.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Tom\nHardy", "data/tomHardy.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Zac\nEfron", "data/zacEfron.png", 3));

        // Sort based on level
        Collections.sort(characters, new Comparator<UnlockableCharacter>() {

            @Override
            public int compare(UnlockableCharacter lhs, UnlockableCharacter rhs) {
                return lhs.getLevel() < rhs.getLevel()
                        ? -1
                        : lhs.getLevel() == rhs.getLevel()
                        ? 0
                        : 1;
            }
        });
        activity.loadCharactersFromDisk();
    }

    /**
     * Builds the roster selected by the isNba flag, the first flag that load checks. Its 41
     * entries span levels 1 to 7, with three at level 6 and one at level 7.
     */
    private static void loadUnlockableCharacters(MainActivity activity) {

        characters.clear();
        unlockedCharacters.clear();
        characterListMap.clear();

        // Add the default character
        UnlockableCharacter mainCharacter = new UnlockableCharacter(activity,
                                                                activity.getResources().getString(R.string.character_name),
                                                                activity.getResources().getString(R.string.character_file_path),
                                                                0);
        mainCharacter.setUnlocked(true);
        characters.add(mainCharacter);
        unlockedCharacters.add(mainCharacter);

        // After sorting, characters runs from the default at index 0 through the level-1 entries
        // up to the single level-7 entry at the end.
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Blake\nGriffin", "data/blakeGriffin.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Chandler\nParsons", "data/chandlerParsons.png", 1));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Chris\nBosh", "data/chrisBosh.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Deron\nWilliams", "data/deronWilliams.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Derrick\nRose", "data/derrickRose.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Dwight\nHoward", "data/dwightHoward.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Dwyane\nWade", "data/dwyaneWade.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "James\nHarden", "data/jamesHarden.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Jeremy\nLin", "data/jeremyLin.png", 1));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Joakim\nNoah", "data/joakimNoah.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Kawhi\nLeonard", "data/kawhiLeonard.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Kevin\nDurant", "data/kevinDurant.png", 5));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Kevin\nGarnett", "data/kevinGarnett.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Klay\nThompson", "data/klayThompson.png", 1));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Kobe\nBryant", "data/kobeBryant.png", 6));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Kyrie\nIrving", "data/kyrieIrving.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Lebron\nJames", "data/lebronJames.png", 6));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Manu\nGinobili", "data/manuGinobili.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Monta\nEllis", "data/montaEllis.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Paul\nGeorge", "data/paulGeorge.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Paul\nPierce", "data/paulPierce.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Rajon\nRondo", "data/rajonRondo.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Russell\nWestbrook", "data/russellWestbrook.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Steph\nCurry", "data/stephCurry.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Tim\nDuncan", "data/timDuncan.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Tony\nParker", "data/tonyParker.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Vince\nCarter", "data/vinceCarter.png", 1));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Jabari\nParker", "data/jabariParker.png", 1));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Kevin\nLove", "data/kevinLove.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Ricky\nRubio", "data/rickyRubio.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Anthony\nDavis", "data/anthonyDavis.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Carmelo\nAnthony", "data/carmeloAnthony.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Victor\nOladipo", "data/victorOladipo.png", 1));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Michael\nCarter-Williams", "data/michaelCarterWilliams.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Damian\nLillard", "data/damianLillard.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "LaMarcus\nAldridge", "data/lamarcusAldridge.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "John\nWall", "data/johnWall.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "DeMarcus\nCousins", "data/demarcusCousins.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Andrew\nWiggins", "data/andrewWiggins.png", 1));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Shaquille\nO'Neal", "data/shaquilleOneal.png", 6));
        // The only level-7 entry in this roster, so after the sort it is the last element of
        // characters and the only member of the level-7 bucket in characterListMap.
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Michael\nJordan", "data/michaelJordan.png", 7));


        // Sort based on level
        Collections.sort(characters, new Comparator<UnlockableCharacter>() {

            @Override
            public int compare(UnlockableCharacter lhs, UnlockableCharacter rhs) {
                return lhs.getLevel() < rhs.getLevel()
                        ? -1
                        : lhs.getLevel() == rhs.getLevel()
                        ? 0
                        : 1;
            }
        });
        // Called only after the 41 additions and the sort, like in the other loaders.
        activity.loadCharactersFromDisk();
    }


    /**
     * Builds a 41-entry roster that uses the same image paths and the same levels as
     * loadUnlockableCharacters, one for one, with different display names. Its structure matches
     * the other loaders.
     */
    private static void loadUnlockableFakeNBACharacters(MainActivity activity) {

        characters.clear();
        unlockedCharacters.clear();
        characterListMap.clear();

        // Add the default character
        UnlockableCharacter mainCharacter = new UnlockableCharacter(activity,
                activity.getResources().getString(R.string.character_name),
                activity.getResources().getString(R.string.character_file_path),
                0);
        mainCharacter.setUnlocked(true);
        characters.add(mainCharacter);
        unlockedCharacters.add(mainCharacter);

        // Paired with loadUnlockableCharacters, each entry here uses the same file and level as
        // its counterpart there. Only the name differs, which is the field unlockCharacter uses to
        // match equivalent characters.
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Blake\nEagle", "data/blakeGriffin.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Woody\nParsons", "data/chandlerParsons.png", 1));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Velo\nRaptor", "data/chrisBosh.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Urbana\nWilliams", "data/deronWilliams.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Rick\nRose", "data/derrickRose.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Superman\nHoward", "data/dwightHoward.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Flash\nWade", "data/dwyaneWade.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "James\nBeard", "data/jamesHarden.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Jackie\nLin", "data/jeremyLin.png", 1));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Jacob\nMoses", "data/joakimNoah.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Kid\nLeonard", "data/kawhiLeonard.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Kevin\nTarantula", "data/kevinDurant.png", 5));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Kevin\nFranchise", "data/kevinGarnett.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Splash\nThompson", "data/klayThompson.png", 1));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Mamba\nBlack", "data/kobeBryant.png", 6));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Fuego\nIrving", "data/kyrieIrving.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "King\nJames", "data/lebronJames.png", 6));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Che\nGinobili", "data/manuGinobili.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Monta\nMarquis", "data/montaEllis.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Boy\nGeorge", "data/paulGeorge.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Tim\nTruth", "data/paulPierce.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Tim\nSmith", "data/rajonRondo.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Russ\nZero", "data/russellWestbrook.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Chef\nCurry", "data/stephCurry.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Papa\nSmooth", "data/timDuncan.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "French\nIdaho", "data/tonyParker.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Showtime", "data/vinceCarter.png", 1));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Yung\nPark", "data/jabariParker.png", 1));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Mark\nHart", "data/kevinLove.png", 4));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Spanish\nFly", "data/rickyRubio.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Uni\nCejas", "data/anthonyDavis.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Mel\nTony", "data/carmeloAnthony.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Rick\nQuick", "data/victorOladipo.png", 1));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Mike\nWilkins", "data/michaelCarterWilliams.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Rory\nRichards", "data/damianLillard.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Big\nEntall", "data/lamarcusAldridge.png", 3));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Kentucky\nKidd", "data/johnWall.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Mini\nDiesel", "data/demarcusCousins.png", 2));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Baby\nWolf", "data/andrewWiggins.png", 1));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "Diesel", "data/shaquilleOneal.png", 6));
        addUnlockableCharacter(activity, new UnlockableCharacter(activity, "The\nAirness", "data/michaelJordan.png", 7));

        // Sort based on level
        Collections.sort(characters, new Comparator<UnlockableCharacter>() {

            @Override
            public int compare(UnlockableCharacter lhs, UnlockableCharacter rhs) {
                return lhs.getLevel() < rhs.getLevel()
                        ? -1
                        : lhs.getLevel() == rhs.getLevel()
                        ? 0
                        : 1;
            }
        });
        activity.loadCharactersFromDisk();
    }

    /**
     * Adds one roster entry unless it uses the default character's image path. An accepted entry
     * goes both into characters and into the characterListMap bucket for its level, so the same
     * object is reachable from both and any change to its unlock flag shows in both.
     */
    private static void addUnlockableCharacter(MainActivity activity, UnlockableCharacter character) {

        // Compares against the character_file_path resource. A roster line that uses the same
        // image as the default character is dropped here, so that character is not listed twice.
        // The match is an exact string comparison, so a path that differs only in letter case
        // counts as different.
        if (!character.getFilePath().equals(activity.getResources().getString(R.string.character_file_path))) {
            characters.add(character);

            // Buckets are created on demand. The first character of a level creates an empty list
            // and stores it in the map, and later characters of that level append to the same
            // list. In the baseball roster, the first level-2 entry creates key 2 and the next six
            // join it, leaving seven.
            List<UnlockableCharacter> charactersList = characterListMap.get(character.getLevel());
            if (charactersList == null) {
                charactersList = new ArrayList<UnlockableCharacter>();
                characterListMap.put(character.getLevel(), charactersList);
            }
            // Duplicates are not checked, so adding the same character twice puts it twice in both
            // characters and its bucket.
            charactersList.add(character);
        }
    }

    /**
     * Marks a character unlocked, records it in unlockedCharacters, unlocks every same-level entry
     * with an equal name, then asks the activity to save. Saving comes last so that the stored
     * state includes all of these changes.
     */
    public static void unlockCharacter(MainActivity activity, UnlockableCharacter character) {

        character.setUnlocked(true);
        // contains uses equals, so if an equal object is already in the list no second copy is
        // added. Calling this twice for one character leaves a single entry.
        if (!unlockedCharacters.contains(character))
            unlockedCharacters.add(character);

        // Set all "equivalent" characters to unlocked too
        List<UnlockableCharacter> characters = characterListMap.get(character.getLevel());
        // For the rest of the method the local variable characters hides the static roster field
        // and refers only to this level's bucket. The default character has level 0, which has no
        // bucket, so the lookup returns null and the loop is skipped.
        if (characters != null)
            for (UnlockableCharacter c : characters) {
                // Names must match exactly, newline included, and only entries at the same level
                // are checked. If the passed character is itself in the bucket, it matches too and
                // its flag is simply set again.
                if (c.name.equals(character.name))
                    c.setUnlocked(true);
            }

        // Saving happens on every call, even when the character was already unlocked.
        activity.saveCharactersToDisk();
    }

    /**
     * Returns a new list of the roster entries whose level field equals level, in the sorted
     * roster order. As a side effect it marks unlocked any of them that are in unlockedCharacters
     * or whose filePath equals the given path. It never marks anything locked, so earlier unlocks
     * remain. A level with no entries gives an empty list; after the football loader, level 6
     * returns one entry and level 0 returns only the default.
     */
    public static List<UnlockableCharacter> getCharactersByLevelAndUnlock(int level, String filePath) {

        List<UnlockableCharacter> charactersList = new ArrayList<UnlockableCharacter>();
        for (UnlockableCharacter c : characters) {
            if (c.level == level) {
                // The argument is passed to equals rather than called on, so a null filePath
                // simply matches no entry. The contains check scans unlockedCharacters once for
                // every character at this level.
                if (unlockedCharacters.contains(c) || c.filePath.equals(filePath))
                    c.setUnlocked(true);
                charactersList.add(c);
            }
        }


        // The list itself is new, so a caller can reorder or shorten it without changing
        // characters, but its elements are the shared roster objects.
        return charactersList;
    }

    /**
     * Releases the atlas texture, the dead, flap and coinSound sounds, and the font and shadow
     * bitmap fonts. Those fields still point at the released objects afterwards, so load has to
     * run again before they are used.
     */
    public static void dispose() {

        // We must dispose of the texture when we are finished.
        texture.dispose();
        // Each released Sound can no longer be played, so any screen still holding a reference to
        // it has to stop using it first.
        dead.dispose();
        flap.dispose();
        coinSound.dispose();
        font.dispose();
        shadow.dispose();

    }

}
