package apprater;

import android.content.Context;
import android.net.Uri;

/**
 * URI helper for various app markets. These classes help build the URIs that will
 * be used to open the appropriate market activity.  Some markets may recommend
 * using one URI format for devices containing their app and another for devices
 * without the app.  That is, there are markets that advertise themselves in their apps
 * via particular URI formats and markets that do not.
 */
public interface Market
{
	/**
	 * Builds a URI for the market's app page
	 */
	public Uri getMarketURI(Context context);
}
