/*
 * Returns the device's API level from Build.VERSION.SDK_INT, or 0 if reading it throws.
 */
package cn.zenribex.mkm.common.util;

import android.os.Build;

public class SystemVersion {
	  public static int getSDKVersionNumber() {
	        int sdkVersion;
	        try {
	            sdkVersion = Build.VERSION.SDK_INT;
	        } catch (Exception e) {
	            sdkVersion = 0;
	        }
	        return sdkVersion;
	    }
}
