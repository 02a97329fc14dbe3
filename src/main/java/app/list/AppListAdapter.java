/*
 * Shows a list of item icons in a RecyclerView and forwards the raw touches on each row to one
 * registered callback. Each item's level doubles as its view type, so rows of different levels are
 * pooled apart, and level 2 rows are inflated but left unbound. Call setListener before rows bind,
 * since a row gets its touch listener only when it is bound while a listener is set.
 */
package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.ItemInfo;

import com.evvitec.launcherforandroidwatch.R;

import java.util.List;

/**
 * 展示内容的adapter
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {

    public final LayoutInflater inflater;
    public List<ItemInfo> items;
    public ItemTouchCallback listener;

    public AppListAdapter(Context context, List<ItemInfo> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(inflater.inflate(R.layout.item, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getLevel();
    }

    @Override
    public void onBindViewHolder(final AppViewHolder holder, final int position) {
        if (items.isEmpty()) {
            return;
        }
        ItemInfo info = items.get(position);
        // Level 2 items keep the freshly inflated layout, with no icon and no touch listener.
        if (info.getLevel() == 2) {
            return;
        }
        holder.bindItem(info);
        // A row gets a touch listener only if one is set when it binds, and rows bound earlier
        // gain none until they are rebound.
        if (null != this.listener) {
            holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The position is read at touch time, so items that moved without a rebind
                    // still report where they are now.
                    int current = holder.getAdapterPosition();
                    // The listener is read on each touch, so setting it to null later silences
                    // rows that are already bound.
                    ItemTouchCallback callback = AppListAdapter.this.listener;
                    if (callback != null && current != RecyclerView.NO_POSITION) {
                        callback.onItemTouch(holder.itemView, current, event);
                    }
                    // Returns true even when no callback runs, so the row consumes every touch it
                    // receives.
                    return true;
                }
            });
        }
    }

    public void setListener(ItemTouchCallback listener) {
        this.listener = listener;
    }

    public interface ItemTouchCallback {
        void onItemTouch(View view, int position, MotionEvent event);
    }

    public static class AppViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;

        public AppViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.app_icon);
        }

        public void bindItem(ItemInfo info) {
            iconView.setImageDrawable(info.getIcon());
        }
    }
}
