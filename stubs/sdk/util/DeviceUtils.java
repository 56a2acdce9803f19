// Stand-in for the analytics device utilities: the device id and the app's channel.
package sdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

public class DeviceUtils {
	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** The manifest's "channel" meta-data, or "". */
	public static String getChannelId(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			return info.metaData == null ? "" : info.metaData.getString("channel", "");
		} catch (PackageManager.NameNotFoundException ex) {
			return "";
		}
	}
}
