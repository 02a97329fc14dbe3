/*
 * Reports the device brand string from android.os.Build.
 */
package app.util;

import android.os.Build;

public class DeviceInfo
{

    public String getBrand()
    {
	return Build.BRAND;
    }
}
