/*
 * Declares an empty subclass of MainActivity that adds no members.
 */
package com.evvitec.launcherforandroidwatch.utils;

import com.evvitec.launcherforandroidwatch.activity.MainActivity;

public class ScreenBrightnessUtils extends MainActivity {
}
