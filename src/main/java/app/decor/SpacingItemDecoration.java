/*
 * Adds equal spacing on all four sides of every RecyclerView item.
 */
package app.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration  {

	public int spacing;

	public SpacingItemDecoration(int spacing) {
		this.spacing = spacing;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
			RecyclerView.State state) {
		// Offsets are pixels, and neighbouring items each add their own, so spacing 8 leaves 16
		// pixels between them.
		outRect.top = spacing;
		outRect.bottom = spacing;
		outRect.left = spacing;
		outRect.right = spacing;
	}

}
