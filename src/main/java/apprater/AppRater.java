package apprater;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.garnotix.phoenixunknownapprater.R;

/**
 * Asks the user to rate the app once it has been launched often enough.  The
 * launch count and whether the user asked not to be asked again are kept in the
 * app's shared preferences.
 */
public class AppRater
{
	private final static String PREFS_NAME = "apprater";
	private final static String LAUNCH_COUNT = "launch_count";
	private final static String DONT_SHOW_AGAIN = "dontshowagain";

	/**
	 * Launches counted before the rate dialog is shown
	 */
	private final static int LAUNCHES_UNTIL_PROMPT = 5;

	private static Market market = new GoogleMarket();

	/**
	 * Counts a launch and shows the rate dialog once enough launches have been
	 * counted.  Call it from the launcher activity's onCreate.
	 */
	public static void app_launched(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
		if (prefs.getBoolean(DONT_SHOW_AGAIN, false)) {
			return;
		}

		int launchCount = prefs.getInt(LAUNCH_COUNT, 0) + 1;
		prefs.edit().putInt(LAUNCH_COUNT, launchCount).commit();

		if (launchCount >= LAUNCHES_UNTIL_PROMPT) {
			showRateDialog(context, prefs);
		}
	}

	/**
	 * Rate opens the app's market page and never asks again, later starts the
	 * count over, no thanks never asks again.
	 */
	private static void showRateDialog(final Context context, final SharedPreferences prefs)
	{
		new AlertDialog.Builder(context)
			.setTitle(R.string.dialog_title)
			.setMessage(R.string.rate_message)
			.setPositiveButton(R.string.rate, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).commit();
					context.startActivity(new Intent(Intent.ACTION_VIEW, market.getMarketURI(context)));
				}
			})
			.setNeutralButton(R.string.later, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					prefs.edit().putInt(LAUNCH_COUNT, 0).commit();
				}
			})
			.setNegativeButton(R.string.no_thanks, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).commit();
				}
			})
			.show();
	}
}
