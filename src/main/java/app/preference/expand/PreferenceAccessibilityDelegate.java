/*
 * Replaces RecyclerView's per-item accessibility delegate so each row's node info also carries
 * what its Preference adds. The base delegate's item delegate is captured first and does the
 * default setup. The preference at the row's adapter position then adds to the node info. Actions
 * pass straight to the base delegate.
 */
package app.preference.expand;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroupAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate;

@Deprecated
public class PreferenceAccessibilityDelegate extends RecyclerViewAccessibilityDelegate {
    public final RecyclerView recyclerView;
    /**
     * super.getItemDelegate() reads the base class's delegate rather than the override below. This
     * field is declared before itemDelegate, so it is already set whenever itemDelegate runs.
     */
    public final AccessibilityDelegateCompat superDelegate = super.getItemDelegate();
    public final AccessibilityDelegateCompat itemDelegate = new AccessibilityDelegateCompat() {
        @Override
        public void onInitializeAccessibilityNodeInfo(@NonNull View host,
                                                      @NonNull AccessibilityNodeInfoCompat info) {
            superDelegate.onInitializeAccessibilityNodeInfo(host, info);

            final int position = recyclerView.getChildAdapterPosition(host);
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            // Preference data is added only when the adapter is a PreferenceGroupAdapter and
            // yields an item at this position; otherwise only the default info remains.
            if (!(adapter instanceof PreferenceGroupAdapter)) return;

            PreferenceGroupAdapter preferenceGroupAdapter = (PreferenceGroupAdapter) adapter;
            Preference preference = preferenceGroupAdapter.getItem(position);
            if (preference == null) return;

            preference.onInitializeAccessibilityNodeInfo(info);
        }

        @Override
        public boolean performAccessibilityAction(@NonNull View host, int action,
                                                  @Nullable Bundle args) {
            return superDelegate.performAccessibilityAction(host, action, args);
        }
    };

    public PreferenceAccessibilityDelegate(@NonNull RecyclerView recyclerView) {
        super(recyclerView);
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public AccessibilityDelegateCompat getItemDelegate() {
        // RecyclerView asks for this delegate for each child row, so returning the custom one
        // applies the preference info to every item.
        return itemDelegate;
    }
}
