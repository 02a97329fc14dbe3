/*
 * Static helpers that convert dp to pixels, fit a wanted size to a measure spec, and reverse an
 * array in place.
 */
package app.util;

import android.content.Context;
import android.view.View;

public class ViewUtils {

	public static int dpToPx(Context c, float dp){
		float d = c.getResources().getDisplayMetrics().density;
		// Rounds half away from zero: 10.3 dp at density 1.5 gives 15.45 + 0.5 = 15.95, truncated
		// to 15.
		return (int) (dp * d + (dp >= 0 ? 0.5f : -0.5f));
	}
    
    public static int resolveSize(int spec, int size) {
    	int mode = View.MeasureSpec.getMode(spec);
    	int maxSize = View.MeasureSpec.getSize(spec);
    	
    	if(mode == View.MeasureSpec.EXACTLY) {
			size = maxSize;
		}
		else if (mode == View.MeasureSpec.AT_MOST){
			// AT_MOST 300 with 400 wanted yields 300; UNSPECIFIED keeps the wanted size.
			size = Math.min(size, maxSize);
		}
	
		return size;
	}

	public static <T> T [] reverse(T [] array) {
		if(array == null) {
			return null;
		}

		int i = 0;
		int j = array.length - 1;
		T tmp;

		// Swaps pairs from both ends toward the middle and returns the same array.
		while(j > i) {
			tmp = array[j];
			array[j] = array[i];
			array[i] = tmp;

			j--;
			i++;
		}

		return array;
	}
}
