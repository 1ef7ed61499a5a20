/*
 * Holds one preference row's views with a cache from id to View, plus clickable and highlighted
 * flags that are stored and returned with no further logic. The constructor pre-fills the cache
 * for the title, summary, icon and both icon-frame ids. findViewCached then serves later lookups
 * from the cache before searching the row.
 */
package app.preference.expand;

import android.util.SparseArray;
import android.view.View;

import androidx.preference.R;
import androidx.recyclerview.widget.RecyclerView;

public class PreferenceViewHolder extends RecyclerView.ViewHolder {
    public final SparseArray<View> viewCache = new SparseArray<>(4);
    public boolean clickable;
    public boolean highlighted;

    public PreferenceViewHolder(View itemView) {
        super(itemView);
        // A view missing from the layout is stored as null; SparseArray.get returns null for it as
        // for an absent key, so findViewCached searches again.
        viewCache.put(android.R.id.title, itemView.findViewById(android.R.id.title));
        viewCache.put(android.R.id.summary, itemView.findViewById(android.R.id.summary));
        viewCache.put(android.R.id.icon, itemView.findViewById(android.R.id.icon));
        viewCache.put(R.id.icon_frame, itemView.findViewById(R.id.icon_frame));
        viewCache.put(android.R.id.icon_frame, itemView.findViewById(android.R.id.icon_frame));
    }

    public View findViewCached(int id) {
        View view = this.viewCache.get(id);

        if (view != null) {
            return view;
        } else {
            View foundView = this.itemView.findViewById(id);

            // Only views that were found are cached, so a missing id is searched on every call.
            if (foundView != null) {
                this.viewCache.put(id, foundView);
            }

            return foundView;
        }
    }

    public boolean getClickable() {
        return this.clickable;
    }

    public boolean getHighlighted() {
        return this.highlighted;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }
}
