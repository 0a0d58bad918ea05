package apprater;

import android.content.Context;
import android.net.Uri;

/**
 * Market for the Google Play store. The market:// URI opens the app's page in
 * the store app.
 */
public class GoogleMarket implements Market
{
	@Override
	public Uri getMarketURI(Context context)
	{
		return Uri.parse("market://details?id=" + context.getPackageName());
	}
}
