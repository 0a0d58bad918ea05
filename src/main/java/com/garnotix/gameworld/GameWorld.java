/*
 * Runs the game's world as a state machine. Each frame it advances the bird and the scrolling
 * world and checks for a crash into obstacles or the ground. On game over it adds the score to
 * coins and play totals in shared preferences, submits it to the Swarm leaderboard and settles any
 * pending character challenge. ready() and restart() return the game to READY and may start a new
 * challenge. Three broadcast receivers, registered by the constructor, let other screens buy items
 * with coins, spend items to trigger scroller effects, and swap the bird's texture. setRenderer
 * must be called before the first ready() or running frame, since both start renderer transitions.
 */
package com.garnotix.gameworld;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.garnotix.gameobjects.Bird;
import com.garnotix.gameobjects.ScrollHandler;
import com.garnotix.gameobjects.UnlockableCharacter;
import com.garnotix.gameobjects.items.Item;
import com.garnotix.screens.GameScreen;
import com.garnotix.uii.CharacterChallengePopupWindow;
import com.garnotix.uii.CharacterUnlockedPopup;
import com.garnotix.uii.FirstTimePopup;
import com.garnotix.zbhelpers.AssetLoader;
import com.garnotix.zombiebird.MainActivity;
import com.garnotix.zombiebird.R;
import com.garnotix.zombiebird.activities.ShowCharactersActivity;
import com.swarmconnect.Swarm;
import com.swarmconnect.SwarmLeaderboard;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GameWorld {

	/**
	 * Static, so the height set by the most recently built world is the one every reader sees.
	 */
	public static int GAME_HEIGHT;
	/**
	 * Coins available in the shop, and the currency the buy receiver deducts from. It is persisted
	 * by saveCoins and read back by loadCoins.
	 */
	public int totalCoins;

	public IntentFilter buyItemIntentFilter;
	public IntentFilter useItemIntentFilter;
	public IntentFilter changeCharactersIntentFilter;

	public BuyItemReceiver buyItemReceiver;
	public ChangeCharacterReceiver changeCharactersReceiver;
	public UseItemReceiver useItemReceiver;

	//ad tracking
	public static final double AD_FREQUENCY = 0.1; //frequecy of ads displayed
	
	//difficulty tracking
	public static final int DIFFICULTY_TRACKING_HISTORY = 20; //number of scores to average difficulty over
	public static final int DIFFICULTY_UPDATE_INTERVAL = 5; //number of scores to adjust difficulty at
	/**
	 * Rolling difficulty history, persisted in preferences. ready() clears it every
	 * DIFFICULTY_TRACKING_HISTORY plays.
	 */
	public int numPlays = 0;
	public float totalPoints = 0;

	public enum GameState {
		MENU, READY, RUNNING, GAMEOVER, HIGHSCORE, PAUSED
	}

	/**
	 * Starts out null, so ready() or start() must run before the first update(), because a switch
	 * on a null enum throws.
	 */
	public GameState currentState;

	public final MainActivity activity;

	private int midPointY;

	public ScrollHandler scroller;
	private Bird bird;

	private Rectangle ground;

	private int score = 0;

	/**
	 * Owned item counts keyed by type. loadItems only adds types with a positive stored count.
	 */
	public Map<Item.Type, Integer> itemsMap = new HashMap<Item.Type, Integer>();

	//character challenge
	public boolean isChallenge;
	/**
	 * Score the current challenger must reach in one run. It is reset to 0 once the run ends.
	 */
	public int challengeScore;
	public UnlockableCharacter challenger;

	//timings
	private float runTime = 0;

	public boolean isTreasureChest = false;
	public boolean isGameSlowed = false;
	public boolean isGameAccelerated = false;
	public boolean isFireFlower = false;
	public boolean isCannon = false;

	/**
	 * Builds the world for a given screen size and puts the ground top at midPointY + 66, which is
	 * the same line the scroller uses. The receivers are registered here, so the activity starts
	 * delivering broadcasts as soon as construction finishes. Play history, coins, items and the
	 * stored bird radius (default 3) are restored before the bird is made, so the bird starts with
	 * the saved radius.
	 */
	public GameWorld(MainActivity activity, int midPointY, int gameWidth,
			int gameHeight) {
		this.activity = activity;
		GAME_HEIGHT = gameHeight;
		GAME_WIDTH = gameWidth;
		this.midPointY = midPointY;
		scroller = new ScrollHandler(this, midPointY + 66);
		ground = new Rectangle(0, midPointY + 66, 137, 11);

		changeCharactersIntentFilter = new IntentFilter("com.garnotix.changecharacterskey");
		changeCharactersReceiver = new ChangeCharacterReceiver();
		activity.registerReceiver(changeCharactersReceiver, changeCharactersIntentFilter);
		
		buyItemIntentFilter = new IntentFilter("com.wrestlingrumble.buyitemkey");
		buyItemReceiver = new BuyItemReceiver();
		activity.registerReceiver(buyItemReceiver, buyItemIntentFilter);
		
		useItemIntentFilter = new IntentFilter("com.wrestlingrumble.useitemkey");
		useItemReceiver = new UseItemReceiver();
		activity.registerReceiver(useItemReceiver, useItemIntentFilter);

		SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName() + "prefs", Context.MODE_PRIVATE);
		
		numPlays = prefs.getInt(activity.getPackageName()+".numPlays", 0);
		totalPoints = prefs.getFloat(activity.getPackageName()+".totalPoints", 0f);
		float birdRadius = prefs.getFloat(activity.getPackageName()+".birdRadius", 3f);

		loadCoins();
		loadItems();

		bird = new Bird(33, midPointY - 5, birdRadius);
	}

	/**
	 * runTime grows in every state and drives the idle bobbing in updateReady. Any state other
	 * than MENU, READY or RUNNING leaves the world frozen.
	 */
	public void update(float delta) {
		runTime += delta;

		switch (currentState) {
		case MENU:
		case READY:
			updateReady(delta);
			break;

		case RUNNING:
			updateRunning(delta);
			break;
		}
	}

	private void updateReady(float delta) {
		bird.updateReady(runTime);
		scroller.updateReady(delta);
	}

	/**
	 * Caps the frame step so a long stall does not make the world jump. For example, a 0.4 s hitch
	 * advances the bird and scroller by only 0.15 s.
	 */
	public void updateRunning(float delta) {
		//clamp large time steps
		if (delta > .15f) {
			delta = .15f;
		}

		bird.update(delta); //flying effects 
		scroller.update(delta); //move world
		// Scrolling stops on the first hit, but the bird keeps falling. The game does not end
		// until the ground check below.
		if (scroller.collides(bird) && bird.isAlive()) {
			scroller.stop();
			bird.die();
			AssetLoader.dead.play();
			renderer.prepareTransition(255, 255, 255, .3f);
			AssetLoader.fall.play();
		}
		// The bird may reach the ground alive, dying and fading here, or already dead after an
		// obstacle hit. Either way this block runs only once per run, because the state leaves
		// RUNNING and update() no longer calls this method.
		if (Intersector.overlaps(bird.getBoundingCircle(), ground)) { //bird hit ground
			if (bird.isAlive()) {
				AssetLoader.dead.play();
				renderer.prepareTransition(255, 255, 255, .3f);
				bird.die();
			}
			scroller.stop();
			bird.decelerate();
			currentState = GameState.GAMEOVER;

			//accumlate totals
			totalPoints = totalPoints + score;
			// Each point scored becomes one coin. For example, a run of 12 with 40 saved coins
			// leaves 52.
			totalCoins = totalCoins + score;
			saveCoins();

			numPlays++;
			SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName() + "prefs", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putFloat(activity.getPackageName()+".totalPoints", totalPoints);
			editor.putInt(activity.getPackageName()+".numPlays", numPlays);
			editor.putInt(activity.getPackageName()+".totalCoins", totalCoins);
			editor.commit();

			if (score > AssetLoader.getHighScore()) {
				AssetLoader.setHighScore(score);
				// A new best replaces GAMEOVER with HIGHSCORE, so isGameOver() is false for that
				// run.
				currentState = GameState.HIGHSCORE;
			}

			Log.v("MNF", "Swarm.isInitialized(): " + Swarm.isInitialized() + " Swarm.isLoggedIn(): " + Swarm.isLoggedIn()
					+ " MainActivity.isSwarmEnabled: " + MainActivity.isSwarmEnabled);

			if (!Swarm.isInitialized()) {
				Swarm.init(activity, MainActivity.SWARM_APP_ID, "YOUR_SWARM_APP_KEY");
				Swarm.setActive(activity);
			}

			if (MainActivity.isSwarmEnabled) {
				Log.v("MNF", "SwarmLeaderboard.submitScore " + score);
				SwarmLeaderboard.submitScore(MainActivity.SWARM_LEADERBOARD_ID, score, null,
						new SwarmLeaderboard.SubmitScoreCB() {
					@Override
					public void scoreSubmitted(int arg0) {
						Log.v("MNf", "scoreSubmitted callback arg0: " + arg0);
					}
				});
			}

			//potentially unlock new character
			if(isChallenge && score >= challengeScore) {
				// Unlocking and showing the popup are posted to the main looper because they touch
				// views. The challenge fields are cleared only when that post runs.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						AssetLoader.unlockCharacter(activity, challenger);
						AssetLoader.success.play();

						//show the characters screen once the popup is closed
						activity.characterPopup = new CharacterUnlockedPopup(activity, challenger.getFilePath(), challenger.getName());
						// Dismissing the unlock popup opens the character screen and passes the
						// new character's file path.
						activity.characterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
							@Override
							public void onDismiss() {
								Intent i = new Intent(activity, ShowCharactersActivity.class);
								i.putExtra("filePath", challenger.getFilePath());
								activity.startActivity(i);
							}
						});
						activity.characterPopup.showAtLocation((View) activity.findViewById(android.R.id.content),Gravity.CENTER, 0,0);
						
						isChallenge = false;
						challengeScore = 0;
					}
				});
			}
			else if(isChallenge) {
				isChallenge = false;
				challengeScore = 0;
			}
			
			loadAd();
		}
	}
	
	/**
	 * Math.random() falls in [0, 1), so a draw at or below AD_FREQUENCY broadcasts the ad action
	 * on about one game over in ten.
	 */
	private void loadAd() {
		double chance = Math.random();
		if(chance <= AD_FREQUENCY) {
			Intent adIntent = new Intent();
			adIntent.setAction("com.garnotix.adreceiverkey");
			activity.sendBroadcast(adIntent);
		}
	}

	public Bird getBird() {
		return bird;
	}

	public int getMidPointY() {
		return midPointY;
	}

	public ScrollHandler getScroller() {
		return scroller;
	}

	public int getScore() {
		return score;
	}

	public void addScore(int increment) {
		score += increment;
	}

	public void start() {
		currentState = GameState.RUNNING;
	}

	/**
	 * Prepares a new run. It updates the play history, decides between the first-time popup and a
	 * possible character challenge, then sets READY and starts a fade from black.
	 */
	public void ready() {
		Log.v("MNF", "GameWorld#ready()");
		
		SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName() + "prefs", Context.MODE_PRIVATE);
		
		//every 5 plays compute the average score
		if(numPlays != 0 && numPlays % DIFFICULTY_UPDATE_INTERVAL == 0) {
			float avgScore = totalPoints / numPlays;
		}

		//reset tracking history
		if(numPlays != 0 && numPlays % DIFFICULTY_TRACKING_HISTORY == 0 ) {
			numPlays = 0;
			totalPoints = 0;
			SharedPreferences.Editor editor = prefs.edit();
			editor.putFloat(activity.getPackageName()+".totalPoints", totalPoints);
			editor.putInt(activity.getPackageName()+".numPlays", numPlays);
			editor.commit();
		}
		
		boolean hasSeenFte = prefs.getBoolean(activity.getPackageName()+".hasSeenFte", false);

		// On first launch the challenge waits until the intro popup is dismissed, plus 300 ms. The
		// seen flag is saved only then, so closing the app first shows the popup again next time.
		if(!hasSeenFte) {
			activity.firstTimePopup = new FirstTimePopup(activity);
			activity.firstTimePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
						@Override
						public void run() {
							SharedPreferences.Editor editor = prefs.edit();
							editor.putBoolean(activity.getPackageName()+".hasSeenFte", true);
							editor.commit();
							
							showCharacterChallenge();
						}
					}, 300);
				}
			});

			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.firstTimePopup.showAtLocation((View) activity.findViewById(android.R.id.content),Gravity.CENTER, 0,0);
				}
			});
		} else if(Math.random() >= .6) {
			showCharacterChallenge();
		}

		currentState = GameState.READY;
		renderer.prepareTransition(0, 0, 0, 1f);
	}

	public boolean isReady() {
		return currentState == GameState.READY;
	}

	public boolean isGameOver() {
		return currentState == GameState.GAMEOVER;
	}

	public boolean isHighScore() {
		return currentState == GameState.HIGHSCORE;
	}

	/**
	 * PAUSED counts as running, so a paused game is still treated as in progress.
	 */
	public boolean isRunning() {
		return (currentState == GameState.RUNNING || currentState == GameState.PAUSED);
	}

	public static int GAME_WIDTH;
	public GameRenderer renderer;

	public void setRenderer(GameRenderer renderer) {
		this.renderer = renderer;
	}

	/**
	 * Returns a fresh map with the same entries. Callers can add or remove keys without touching
	 * the live counts.
	 */
	public Map<Item.Type, Integer> getItemsMap() {
		Map<Item.Type, Integer> items = new HashMap<Item.Type, Integer>();
		Set<Item.Type> keys = itemsMap.keySet();
		for(Item.Type t : keys) {
			items.put(t, itemsMap.get(t));
		}

		return items;
	}

	/**
	 * Does nothing once every character is unlocked. Otherwise it places the challenger under the
	 * ground line at the bird's size and shows the challenge popup on the UI thread.
	 */
	private void showCharacterChallenge() {
		if(AssetLoader.characters.size() != AssetLoader.unlockedCharacters.size()) {
			Log.v("MNf", "GameWorld#showCharacterChallenge()");

			isChallenge = true;
			challenger = getRandomCharacter();

			if(challenger != null) {
				float xOffset = 45;
				float yOffset = midPointY + 80;
				challenger.setX(xOffset - 5);
				challenger.setY(yOffset);
				challenger.setWidth(bird.getWidth());
				challenger.setHeight(bird.getHeight());

				challengeScore = challenger.getChallengeScore();

				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						activity.characterPopup = new CharacterChallengePopupWindow(activity, challenger.getFilePath(), challenger.getName(), challengeScore, challenger.getLevel());
						activity.characterPopup.showAtLocation((View) activity.findViewById(android.R.id.content),Gravity.CENTER, 0,0);
					}
				});
			}

		}
	}


	//returns a random non-unlocked, non Jordan character
	private UnlockableCharacter getRandomCharacter() {
		// The random pool is used unless exactly one character is still locked and the isNba
		// resource equals 1. In that case a fresh character with the excluded name is built, with
		// challenge level 7.
		if(AssetLoader.unlockedCharacters.size() != AssetLoader.characters.size() - 1
				|| activity.getResources().getInteger(R.integer.isNba) != 1) {
			List<UnlockableCharacter> pool = new ArrayList<UnlockableCharacter>();
			for(UnlockableCharacter character: AssetLoader.characters) {
				if (!character.isUnlocked() && !character.name.equals("Michael\nJordan")) {
					pool.add(character);
				}
			}

			if(pool.size() > 0) {
				// Scales the draw to a valid index. For example, with 3 candidates, Math.random()
				// * 3 truncates to 0, 1 or 2.
				int index = (int)(Math.random() * pool.size());
				return pool.get(index);
			}
			return null;
		}

		//deal with Jordan special case
		return new UnlockableCharacter(activity, "Michael\nJordan", "data/michaelJordan.png", 7);
	}

	//restart the game
	public void restart() {
		score = 0;
		bird.onRestart(midPointY - 5);
		scroller.onRestart();
		ready();

		// Logs the mean frame render time in milliseconds, treating a zero count as 1. For
		// example, 500,000,000 ns over 100 renders gives 5 ms.
		Log.v("MNF", "average render time ms "+(GameScreen.totalRunTimeNs / ((GameScreen.renderCount == 0 ? 1 : GameScreen.renderCount) * 1000000)));
		GameScreen.renderCount = 0;
		GameScreen.totalRunTimeNs = 0;

		isTreasureChest = false;
		isFireFlower = false;
		isCannon = false;
		isGameSlowed = false;
		isGameAccelerated = false;
	}

	//load coins from preferences
	public void loadCoins() {
		SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName() + "prefs", Context.MODE_PRIVATE);
		// Coins use the key package + "prefs" + "coins". This is the key saveCoins writes.
		totalCoins = prefs.getInt(activity.getPackageName()+"prefs"+"coins", 0);
		Log.v("MNF", "loadCoins() "+totalCoins);
	}

	//save coins to preferences
	public void saveCoins() {
		SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName() + "prefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(activity.getPackageName()+"prefs"+"coins", totalCoins);
		editor.commit();
		Log.v("MNF", "saveCoins() "+totalCoins);
	}

	//loads items from preferences
	public void loadItems() {
		Log.v("MNF", "loadItems()");
		
		SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName() + "prefs", Context.MODE_PRIVATE);
		// The items are stored as a JSON int array indexed by Item.Type ordinal. For example,
		// [0,2] means none of the first type and two of the second. Parse failures are logged and
		// leave the map as it was.
		String itemsStr = prefs.getString(activity.getPackageName()+"prefs"+"items", null);
		if(itemsStr != null) {
			try {
				int[] itemsArray = activity.mapper.readValue(itemsStr, int[].class);

				for(int i = 0; i < itemsArray.length; i++) {
					if(itemsArray[i] > 0) {
						itemsMap.put(Item.Type.values()[i], itemsArray[i]);
					}
				}
			} catch (JsonParseException e) {
				e.printStackTrace();
			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	//saves items to preferences
	public void saveItems() {
		Log.v("MNF", "saveItems()");
		
		SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName() + "prefs", Context.MODE_PRIVATE);
		// Types missing from the map stay 0 in the array, so the saved array always has one slot
		// per Item.Type.
		int[] items = new int[Item.Type.values().length];

		Set<Item.Type> keys = itemsMap.keySet();
		for(Item.Type t : keys) {
			items[t.ordinal()] = itemsMap.get(t);
			String itemsJson = "";
			try {
				itemsJson = activity.mapper.writeValueAsString(items);
			} catch (JsonProcessingException e) {
				e.printStackTrace();
			}
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(activity.getPackageName()+"prefs"+"items", itemsJson);
			editor.commit();
		}
	}

	//broadcast receiver for buying items
	public class BuyItemReceiver extends BroadcastReceiver {
		BuyItemReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent != null) {
				//deduct cost from total amount
				int ordinal = intent.getIntExtra("itemType", 0);
				Item.Type[] types = Item.Type.values();
				if(ordinal < 0 || ordinal >= types.length) {
					return;
				}
				Item.Type type = types[ordinal];
				Item item = Item.buildItem(type);
				int cost = item.getCost();

				// A purchase needs enough coins. For example, 50 coins and a cost of 30 leave 20,
				// which is saved and broadcast to the shop window. A shortfall only plays the fail
				// sound.
				if(cost <= totalCoins) {
					totalCoins -= cost;
					saveCoins();

					//add to items map
					Integer count = itemsMap.get(type);
					if(count == null) {
						itemsMap.put(type, 1);
					} 
					else {
						itemsMap.put(type, count + 1);
					}
					saveItems();

					AssetLoader.cashRegisterSound.play();

					//broadcast intent to update total coins
					Intent i = new Intent();
					i.setAction("shoppopupwindow.itemboughtreceiver");
					i.putExtra("totalCoins", totalCoins);
					activity.sendBroadcast(i);
				}
				else {
					AssetLoader.buttonFailSound.play();
				}
				
				Log.v("MNF", "Buy item "+item.toString());
			}
		}
	}

	//broadcast receiver for use items
	public class UseItemReceiver extends BroadcastReceiver {
		UseItemReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent != null) {
				// Uses the same ordinal rules as the buy receiver.
				int ordinal = intent.getIntExtra("itemType", 0);
				Item.Type[] types = Item.Type.values();
				if(ordinal < 0 || ordinal >= types.length) {
					return;
				}
				Item.Type type = types[ordinal];
				Item item = Item.buildItem(type);
				Integer count = itemsMap.get(type);
				
				// An item is used only when at least one is owned. Its scroller effect runs, the
				// count drops by one and is saved, and the items window is told which type was
				// used.
				if(count != null && count.intValue() > 0) {
					//use item
					switch(item.getType()) {
					case SNAIL_POTION: 
						scroller.doSlowGameChallenge();
						break;
					case FEATHER:
						scroller.doLowGravityChallenge();
						break;
					case LEAD_BOOTS:
						scroller.doHighGravityChallenge();
						break;
					case SPEED_POTION:
						scroller.doAccelerateGameChallenge();
						break;
					case FIREFLOWER:
						scroller.doFireFlowerChallenge();
						break;
					case CANNON:
						scroller.doCannonChallenge();
						break;
					case TREASURE_CHEST:
						scroller.doTreasureChestChallenge();
						break;
					}
					
					AssetLoader.powerupSound.play();
					
					if(count == 0) {
						itemsMap.remove(type);
					}
					else {
						itemsMap.put(type, count - 1);
					}
					saveItems();
					
					//broadcast intent to update popup window
					Intent i = new Intent();
					i.setAction("com.wrestlerumble.itemspopupwindow.itemusedkey");
					i.putExtra("itemType", type.ordinal());
					activity.sendBroadcast(i);
				}
			}
		}
	}

	public class ChangeCharacterReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, final Intent intent) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					if(intent != null) {
						String path = intent.getStringExtra("filePath");
						
						if(path != null && !path.equals("")) {
							Log.v("MNF", "received change character request filePath "+path);
							
							for(UnlockableCharacter c: AssetLoader.characters) {
								if(c.filePath.equals(path)) {
									// Updates both the shared asset and the renderer's own
									// reference, so the next frame draws the chosen character.
									AssetLoader.bird = c.getTextureRegion();
									renderer.birdMid = AssetLoader.bird;
								}
							}
						}
					}
				}
			});
		}
	}
}
