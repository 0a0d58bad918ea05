/*
 * Runs the libGDX game inside an Android activity and connects it to Android services: Swarm login
 * and leaderboards, one interstitial ad, shop and item popups, the character picker, and saving
 * unlocked characters. Other components reach it by broadcast: AD_RECEIVER_KEY shows an
 * interstitial and SHOW_CHARACTERS_KEY opens ShowCharactersActivity. Both receivers are registered
 * in onResume and unregistered in onPause, so they act only while the activity is in front. A
 * picked character travels as a CHANGE_CHARACTER_KEY broadcast to receivers held by the game
 * world, which onDestroy unregisters. Unlocked characters are kept as a JSON array in
 * SharedPreferences by loadCharactersFromDisk and saveCharactersToDisk.
 */
package com.garnotix.zombiebird;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import apprater.AppRater;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.garnotix.gameobjects.UnlockableCharacter;
import com.garnotix.gameobjects.UnlockableCharacterData;
import com.garnotix.uii.ItemsPopupWindow;
import com.garnotix.uii.ShopPopupWindow;
import com.garnotix.zbhelpers.AssetLoader;
import com.garnotix.zombiebird.activities.ShowCharactersActivity;
import com.garnotix.zombiebirds.ZBGame;
import com.swarmconnect.Swarm;
import com.swarmconnect.SwarmActiveUser;
import com.swarmconnect.delegates.SwarmLoginListener;

import java.io.IOException;

public class MainActivity extends AndroidApplication {
	
	/**
	 * The one interstitial used by showInterstitial, onBackPressed and AdBroadcastReceiver. Each
	 * of these may replace its listener, and the listener set last decides whether closing the ad
	 * finishes the activity.
	 */
	private InterstitialAd interstitialAd;
	
	private IntentFilter adIntentFilter;
	private AdBroadcastReceiver adReceiver;
	
	private IntentFilter showCharactersIntentFilter;
	private ShowCharactersReceiver showCharactersReceiver;
	
	public static final String AD_RECEIVER_KEY = "com.garnotix.adreceiverkey";
	public static final String BUY_ITEM_KEY = "com.wrestlingrumble.buyitemkey";
	public static final String SHOW_CHARACTERS_KEY = "com.garnotix.showcharacterskey";
	public static final String CHANGE_CHARACTER_KEY = "com.garnotix.changecharacterskey";
	/**
	 * onActivityResult matches this code to pick out results from ShowCharactersActivity.
	 */
	public static final int SHOW_CHARACTER_REQUEST_CODE = 1338;
	public static final String USE_ITEM_KEY = "com.wrestlingrumble.useitemkey";
	
	/**
	 * Shared Jackson mapper for reading and writing the characters JSON.
	 */
	public ObjectMapper mapper = new ObjectMapper();
	
	/**
	 * Static, so it is shared across instances. It becomes true on Swarm login and false on a
	 * cancelled login. Logout leaves it unchanged.
	 */
	public static boolean isSwarmEnabled = false;
	public static final int SWARM_APP_ID = 0;
    public static final String SWARM_API_KEY = "YOUR_SWARM_API_KEY";
    public static final int SWARM_LEADERBOARD_ID = 16984;
	
	private ZBGame zbGame;
	
	public PopupWindow firstTimePopup;
	public PopupWindow characterPopup;
	/**
	 * shopPopup and itemsPopup start as empty PopupWindows so the isShowing checks in
	 * showStorePopup and showItemsPopup work on the first call. firstTimePopup and characterPopup
	 * may be null, which onBackPressed checks for.
	 */
	public PopupWindow shopPopup = new PopupWindow();
	public PopupWindow itemsPopup = new PopupWindow();
	
        @Override
        public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                
                Swarm.setAllowGuests( true );
                Swarm.setActive( this );
                Swarm.enableAlternativeMarketCompatability();
                Swarm.setAllNotificationsEnabled(false);
                
                // A successful login opens the leaderboards straight away.
                Swarm.addLoginListener( new SwarmLoginListener() {

                    @Override
                    public void userLoggedOut() {
                    }

                    @Override
                    public void userLoggedIn( SwarmActiveUser user ) {
                    	MainActivity.isSwarmEnabled = true;
                    	Swarm.showLeaderboards();
                    }

                    @Override
                    public void loginStarted() {
                    }

					@Override
					public void loginCanceled() {
						MainActivity.isSwarmEnabled = false;
					}
                } );
                
                // Filters and receivers are only built here. They are registered in onResume so
                // that they pair with the unregister calls in onPause.
                adIntentFilter = new IntentFilter(AD_RECEIVER_KEY);
    			adReceiver = new AdBroadcastReceiver();
    			showCharactersIntentFilter = new IntentFilter(SHOW_CHARACTERS_KEY);
    			showCharactersReceiver = new ShowCharactersReceiver();
    			interstitialAd = new InterstitialAd(MainActivity.this);
    			interstitialAd.setAdUnitId(getResources().getString(R.string.ad_id));
    			// This first listener ignores all events. Later callers replace it.
    			interstitialAd.setAdListener(new AdListener() {
    				@Override
    				public void onAdLoaded() {
    				}
    				
    				@Override
    				public void onAdFailedToLoad(int errorCode) {
    				}
    			});
    			
                AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
                // Asks the libGDX backend not to use OpenGL ES 2.0.
                cfg.useGL20 = false;
                AppRater.app_launched(this);
                // The game gets this activity so that it can reach the methods below, such as the
                // popups and character storage.
                zbGame = new ZBGame(MainActivity.this);
                initialize(zbGame, cfg);
        }
        
        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        	super.onActivityResult(requestCode, resultCode, data);
        	if (requestCode == SHOW_CHARACTER_REQUEST_CODE) {
        		Log.v("MNF", "Got Show Character Result filePath: " + (data != null ? data.getStringExtra("filePath") : ""));
        		// When the result carries a filePath, it is sent on as the same
        		// CHANGE_CHARACTER_KEY broadcast that ShowCharactersActivity sends on a tap. With
        		// null data or no path, nothing is sent.
        		String filePath = data != null ? data.getStringExtra("filePath") : null;
        		if (filePath != null) {
        			Intent i = new Intent();
        			i.setAction(CHANGE_CHARACTER_KEY);
        			i.putExtra("filePath", filePath);
        			sendBroadcast(i);
        		}
        	}
        }
        
        @Override
        protected void onDestroy() {
        	super.onDestroy();
        	// Each of these world receivers must still be registered here, because
        	// unregisterReceiver throws IllegalArgumentException for a receiver that is not.
        	unregisterReceiver(zbGame.gameScreen.world.changeCharactersReceiver);
        	unregisterReceiver(zbGame.gameScreen.world.buyItemReceiver);
        	unregisterReceiver(zbGame.gameScreen.world.useItemReceiver);
        }
        
        @Override
        protected void onPause() {
        	super.onPause();
        	Swarm.setInactive( this );
        	// Must stay balanced with the registrations in onResume. A second unregister with no
        	// register in between would throw.
        	unregisterReceiver(adReceiver);
        	unregisterReceiver(showCharactersReceiver);
        }
        
        @Override
        protected void onResume() {
        	super.onResume();
        	Swarm.setActive( this );
        	registerReceiver(adReceiver, adIntentFilter);
        	registerReceiver(showCharactersReceiver, showCharactersIntentFilter);
        	// Each resume starts loading a fresh ad, so one may be ready for the game or for Back.
        	loadInterstitial();
        }
        
        @Override
        public void onBackPressed() {
        	// Back closes the first showing popup, checked in the order firstTimePopup,
        	// characterPopup, shopPopup, itemsPopup. Only when none is showing does it go on to the
        	// interstitial and leaving.
        	if (firstTimePopup != null && firstTimePopup.isShowing()) {
        		firstTimePopup.dismiss();
        	} else if (characterPopup != null && characterPopup.isShowing()) {
        		characterPopup.dismiss();
        	} else if (shopPopup != null && shopPopup.isShowing()) {
        		shopPopup.dismiss();
        	} else if (itemsPopup != null && itemsPopup.isShowing()) {
        		itemsPopup.dismiss();
        	} else {
        		// From here on, closing the ad or a failed load finishes the activity, until the
        		// game shows an interstitial, which sets a listener that doesn't.
        		interstitialAd.setAdListener(new AdListener() {
        			@Override
        			public void onAdClosed() {
        				super.onAdClosed();
        				MainActivity.this.finish();
        			}
        			
        			@Override
        			public void onAdFailedToLoad(int errorCode) {
        				super.onAdFailedToLoad(errorCode);
        				MainActivity.this.finish();
        			}

        			@Override
        			public void onAdLeftApplication() {
        				super.onAdLeftApplication();
        			}

        			@Override
        			public void onAdLoaded() {
        				super.onAdLoaded();
        			}

        			@Override
        			public void onAdOpened() {
        				super.onAdOpened();
        			}  
        		});
        		// If no ad is loaded yet, this only starts a load. A failed load then finishes the
        		// activity through the listener above, while a successful load waits for the next
        		// Back press.
        		showInterstitial();
        	}
        }
        
        public void loadInterstitial() {
        	AdRequest adRequest = new AdRequest.Builder().build();
        	interstitialAd.loadAd(adRequest);
        }
        /**
         * A loaded ad is shown and the next one is requested at once. Otherwise a load starts so a
         * later call can succeed, and nothing is shown this time.
         */
        public void showInterstitial() {
        	if (interstitialAd.isLoaded()) {
        		interstitialAd.show();
        		loadInterstitial();
        	} else { 
        		loadInterstitial();
        	}
        }
        
        class AdBroadcastReceiver extends BroadcastReceiver {

        	@Override
        	public void onReceive(Context context, Intent intent) {
        		// An empty listener replaces any finishing listener set by onBackPressed, so an ad
        		// the game asks for does not close the activity.
        		interstitialAd.setAdListener(new AdListener() {});
        		showInterstitial();
        	}
        	
        }
        
        class ShowCharactersReceiver extends BroadcastReceiver {

			@Override
			public void onReceive(Context context, Intent intent) {
				showCharactersActivity();
			}
        	
        }
        
        private void showCharactersActivity() {
    		Intent i = new Intent(this, ShowCharactersActivity.class);
    		// Started for a result, so onActivityResult sees SHOW_CHARACTER_REQUEST_CODE when the
    		// picker closes.
    		startActivityForResult(i, SHOW_CHARACTER_REQUEST_CODE);
        }
        
        public void showStorePopup(final int coins) {
            // Posted to the main looper because PopupWindow must be built and shown on the UI
            // thread. The coins value is captured for the popup.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
            	@Override
            	public void run() {
            		// A new ShopPopupWindow replaces shopPopup only when the current one is not
            		// showing, so repeated calls never stack shop popups.
            		if(!shopPopup.isShowing()) {
            			shopPopup = new ShopPopupWindow(MainActivity.this, coins);
        				shopPopup.showAtLocation((View) findViewById(android.R.id.content),Gravity.CENTER, 0, 0); 
        			}
            	}
            });
        }
        public void showItemsPopup() {
        	new Handler(Looper.getMainLooper()).post(new Runnable() {
            	@Override
            	public void run() {
            		if (!itemsPopup.isShowing()) {
            			// The items map is read when the popup is built, so the popup shows the
            			// items as they are at that moment.
            			itemsPopup = new ItemsPopupWindow(MainActivity.this, zbGame.gameScreen.world.getItemsMap());
            			itemsPopup.showAtLocation((View) findViewById(android.R.id.content),Gravity.CENTER, 0, 0); 
            		}
            	}
            });
        }
        /**
         * Turns an AdRequest error code into readable text. Any code not listed gives an empty
         * string.
         */
        private String getErrorReason(int errorCode) {
    		String errorReason = "";
    		switch (errorCode) {
    		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
    			errorReason = "Internal error";
    			break;
    		case AdRequest.ERROR_CODE_INVALID_REQUEST:
    			errorReason = "Invalid request";
    			break;
    		case AdRequest.ERROR_CODE_NETWORK_ERROR:
    			errorReason = "Network Error";
    			break;
    		case AdRequest.ERROR_CODE_NO_FILL:
    			errorReason = "No fill";
    			break;
    		}
    		return errorReason;
    	}
        /**
         * A missing key does nothing. Jackson parses the whole array before the loop runs, so
         * malformed JSON unlocks no character. JsonParseException and JsonMappingException are
         * subclasses of IOException, so they are caught before the general handler.
         */
        public void loadCharactersFromDisk() {
        	Log.v("MNF", "loadCharactersFromDisk()");
        	SharedPreferences prefs = getSharedPreferences(getPackageName()+"prefs", Context.MODE_PRIVATE);
		    // The preferences file is the package name plus "prefs", and the key adds
		    // "characters". saveCharactersToDisk must use the same names.
		    String unlockedCharactersJson = prefs.getString(getPackageName()+"prefs"+"characters", null);

		    if (unlockedCharactersJson != null) {
		    	try {
					UnlockableCharacterData[] charactersUnlocked = mapper.readValue(unlockedCharactersJson, UnlockableCharacterData[].class);
					for (UnlockableCharacterData c : charactersUnlocked) {
						UnlockableCharacter character = new UnlockableCharacter(MainActivity.this, c);
						AssetLoader.unlockCharacter(MainActivity.this, character);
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
        /**
         * Builds a data array from AssetLoader.unlockedCharacters through toData and overwrites
         * the stored JSON. commit writes synchronously. An empty list stores an empty JSON array.
         */
        public void saveCharactersToDisk() {
        	Log.v("MNf", "saveCharactersToDisk()");
        	SharedPreferences prefs = getSharedPreferences(getPackageName()+"prefs", Context.MODE_PRIVATE);
    		try {
    			UnlockableCharacterData[] charactersUnlockedData = new UnlockableCharacterData[AssetLoader.unlockedCharacters.size()];
        		for (int i = 0; i < AssetLoader.unlockedCharacters.size(); i++) {
        			charactersUnlockedData[i] = AssetLoader.unlockedCharacters.get(i).toData();
        		}
    			String unlockedCharactersJson = mapper.writeValueAsString(charactersUnlockedData);
    			SharedPreferences.Editor editor = prefs.edit();
    			editor.putString(getPackageName()+"prefs"+"characters",  unlockedCharactersJson);
    			editor.commit();
    		} catch (JsonProcessingException e) {
    			e.printStackTrace();
    		} 
        }
}
