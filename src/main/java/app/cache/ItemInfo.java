/*
 * Holds the icon, title and subtitle shown for one item, plus a level that starts at 1.
 */
package app.cache;

import android.graphics.drawable.Drawable;

public class ItemInfo {

	public Drawable icon;
	public CharSequence title;
	public CharSequence subtitle;
	public int level = 1;

	public Drawable getIcon() {
		return icon;
	}

	public int getLevel(){
		return level;
	}
}
