/*
 * Turns libGDX touch and key events into game actions. Raw screen coordinates are divided by the
 * scale factors to get game coordinates, which are then hit-tested against SimpleButtons built in
 * the constructor. touchDown drives the world's state: it starts, pauses, resumes and restarts
 * play, and makes the bird flap. touchUp opens the characters screen, the store or items popups
 * through the activity, or the Swarm leaderboard. The world's state decides which buttons are
 * checked, so the same spot can mean a flap in one state and a button press in another, while
 * Space does the start, flap and restart work without any button checks.
 */
package com.garnotix.zbhelpers;

import android.content.Intent;
import android.util.Log;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.garnotix.gameobjects.Bird;
import com.garnotix.gameworld.GameWorld;
import com.garnotix.ui.SimpleButton;
import com.garnotix.zombiebird.MainActivity;
import com.swarmconnect.Swarm;

import java.util.ArrayList;
import java.util.List;

/*
 * InputProcessor is an interface provided by LibGDX, which allows us to 
 * handle various input events. This includes touch events, such as
 * processing when a finger touches the screen (touchDown), when it 
 * is dragged along the screen (touchDragged), or when a finger
 * is removed from the screen (touchUp).
 */

public class InputHandler implements InputProcessor {
	
    private GameWorld myWorld; // Reference to the GameWorld object
    private Bird myBird;

    /**
     * Screen pixels per game unit on each axis; scaleX and scaleY divide by these to map touches
     * back to game coordinates.
     */
    private float scaleFactorX;
    private float scaleFactorY;
    
    /**
     * Only the play button is ever added to this list.
     */
    private List<SimpleButton> menuButtons;
    private SimpleButton playButton;
    
    public SimpleButton charactersButton;
    public SimpleButton highScoresButton;
    public SimpleButton shopButton;
    public SimpleButton itemsButton;
    
    public SimpleButton pauseButton;
    public SimpleButton unpauseButton;
	
    public InputHandler(GameWorld myWorld, float scaleFactorX,
            float scaleFactorY) {
        this.myWorld = myWorld;
        myBird = myWorld.getBird();
        int midPointY = myWorld.getMidPointY();

        this.scaleFactorX = scaleFactorX;
        this.scaleFactorY = scaleFactorY;

        menuButtons = new ArrayList<SimpleButton>();
        // 136 is used as the game width here, so 136 / 2 minus half the texture region's width
        // centres a button horizontally.
        playButton = new SimpleButton(136 / 2 
                - (AssetLoader.playButtonUp.getRegionWidth() / 2), 
                midPointY + 50, 29, 16, AssetLoader.playButtonUp,
                AssetLoader.playButtonDown);

        charactersButton = new SimpleButton(136 / 2 
                - (AssetLoader.charactersButtonUp.getRegionWidth() / 2), 
                midPointY + 83, 67, 18, AssetLoader.charactersButtonUp, 
                AssetLoader.charactersButtonDown);
        highScoresButton = new SimpleButton(136/2 - 
                (AssetLoader.highScoresButtonUp.getRegionWidth() / 2), 
                midPointY + 83, 74, 18, AssetLoader.highScoresButtonUp, 
                AssetLoader.highScoresButtonDown);
        // The shop and items buttons stand either side of the characters button.
        shopButton = new SimpleButton(136 / 2 - 33 - 20, midPointY + 83, 18, 18,
                AssetLoader.coin1, AssetLoader.coin1);
        // With the centre at 68, the shop button sits at x 15 and this one at x 103, 35 units
        // right of centre.
        itemsButton = new SimpleButton(136 / 2 + 33 + 2, midPointY + 83, 18, 18,
                AssetLoader.treasureChest, AssetLoader.treasureChest);

        pauseButton = new SimpleButton(GameWorld.GAME_WIDTH - 25, 5, 20, 20,
                AssetLoader.pauseButton, AssetLoader.pauseButton);

        // Shares the pause button's rectangle, and touchDown tests pauseButton in both RUNNING and
        // PAUSED, so the same corner toggles pause in either direction.
        unpauseButton = new SimpleButton(GameWorld.GAME_WIDTH - 25, 5, 20, 20,
                AssetLoader.playButton, AssetLoader.playButton);
        
        menuButtons.add(playButton);
    }	

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        int scaleX = scaleX(screenX);
        int scaleY = scaleY(screenY);

        // While the world is ready, a touch that none of the characters, shop or items buttons
        // reports as hit starts the game and flaps; touches on those buttons are left to touchUp.
        if (myWorld.isReady()) {
            if (!charactersButton.isTouchDown(scaleX, scaleY)
                    && !shopButton.isTouchDown(scaleX, scaleY)
                    && !itemsButton.isTouchDown(scaleX, scaleY)) {
                myWorld.start();
                myBird.onClick();
            }
        } else if (myWorld.currentState == GameWorld.GameState.RUNNING) {
            if (pauseButton.isTouchDown(scaleX, scaleY)) {
                myWorld.currentState = GameWorld.GameState.PAUSED;
            } else {
                myBird.onClick();
                // Any running-state touch outside the pause area both flaps the bird and passes
                // the game coordinates to the scroller.
                myWorld.scroller.onClick(scaleX, scaleY);
            }
        } else if (myWorld.currentState == GameWorld.GameState.PAUSED 
                && pauseButton.isTouchDown(scaleX, scaleY)) {
            myWorld.currentState = GameWorld.GameState.RUNNING;
        }

        // This check runs after the state branches, so in game over or high-score state any touch
        // away from the high scores button restarts on press, while a touch on that button is
        // handled at release.
        if ((myWorld.isGameOver() || myWorld.isHighScore()) 
                && !highScoresButton.isTouchDown(scaleX, scaleY)) {
            myWorld.restart();
        }

        // Returning true marks every touch press as handled.
        return true;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
    
        int scaleX = scaleX(screenX);
        int scaleY = scaleY(screenY);

        if (myWorld.isReady()) {
            // Checked in this order, so where hit areas overlap the characters button wins, then
            // shop, then items.
            if (charactersButton.isTouchUp(scaleX, scaleY))
                showCharactersActivity();
            else if (shopButton.isTouchUp(scaleX, scaleY))
                showStore();
            else if (itemsButton.isTouchUp(scaleX, scaleY))
                showItems();
        } else if (myWorld.isGameOver() || myWorld.isHighScore()) {
            if (highScoresButton.isTouchUp(scaleX, scaleY))
                showLeaderboard();
        }

    	return false;
    }

    private void showCharactersActivity() {
        // broadcast an intent so the activity can pick it up and show the characters screen.
        Intent i = new Intent();
        i.setAction("com.garnotix.showcharacterskey");
        // The world's activity reference sends the broadcast, so the world must hold a live
        // activity before any menu button is released.
        myWorld.activity.sendBroadcast(i);
    }
    
    private void showStore() {
        myWorld.activity.showStorePopup(myWorld.totalCoins);
    }

    private void showItems() {
        myWorld.activity.showItemsPopup();
    }

    private void showLeaderboard() {
        Log.v("MNF", "showLeaderboard()");
        // Swarm is initialised on the first leaderboard request and made active for the world's
        // activity; later calls skip this.
        if (!Swarm.isInitialized()) {
            // Swarm app id and app key
            Swarm.init(myWorld.activity, MainActivity.SWARM_APP_ID, "YOUR_SWARM_APP_KEY");
            Swarm.setActive(myWorld.activity);
        }
        
        // Leaderboards open only when the user is logged in and the activity's isSwarmEnabled flag
        // is set; otherwise the login screen is shown.
        if (Swarm.isLoggedIn() && MainActivity.isSwarmEnabled) {
            Swarm.showLeaderboards();
        } else {
            Swarm.showLogin();
        }
    }

	@Override
	public boolean keyDown(int keycode) {
        // Space Bar can also be used to play the game
        if (keycode == Keys.SPACE) {

            if (myWorld.isReady()) {
                myWorld.start();
            }

            // The flap happens on every Space press whatever the state, before the restart check,
            // so Space during game over flaps and then restarts.
            myBird.onClick();

            if (myWorld.isGameOver() || myWorld.isHighScore()) {
                myWorld.restart();
            }

        }

        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(int amount) {
        return false;
    }
    
    private int scaleX(int screenX) {
        // The cast truncates toward zero, so with a factor of 1.5 a screen x of 100 becomes game x
        // 66.
        return (int) (screenX / scaleFactorX);
    }

    private int scaleY(int screenY) {
        return (int) (screenY / scaleFactorY);
    }

    public List<SimpleButton> getMenuButtons() {
        return menuButtons;
    }
}
