/*
 * Builds the single "expand" row that stands in for collapsed preferences. The constructor sets
 * the fixed layout, icon, title and order, then builds a summary from the hidden preferences'
 * titles. It also derives an id from the parent's id. Titles of children inside titled groups are
 * left out, so each group shows only its own title.
 */
package app.preference.expand;

import android.content.Context;
import android.text.TextUtils;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.R;

import java.util.ArrayList;
import java.util.List;

public final class ExpandButtonPreference extends Preference {
    public long stableId;

    public ExpandButtonPreference(Context context, List<Preference> collapsedPreferences, long parentId) {
        super(context);
        initLayout();
        buildSummary(collapsedPreferences);
        // The fixed offset keeps this row's id apart from its parent's: parentId 5 gives 1000005.
        stableId = parentId + 1000000;
    }

    @Override
    public void onBindViewHolder(androidx.preference.PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // No divider above the button (the local PreferenceViewHolder names this flag "clickable").
        holder.setDividerAllowedAbove(false);
    }

    public long getId() {
        return stableId;
    }

    public final void initLayout() {
        setLayoutResource(R.layout.expand_button);
        setIcon(R.drawable.ic_arrow_down_24dp);
        setTitle(R.string.expand_button_title);
        // Order 999 places the button after siblings with lower order values.
        setOrder(999);
    }

    /**
     * Expects parents to be listed before their children, because a child is skipped only when its
     * parent was already recorded. Example: [A, titled group G holding C, D] records G, includes
     * G's title, skips C and joins A, G and D through the format string. An empty list leaves the
     * summary null.
     */
    public final void buildSummary(List<Preference> collapsedPreferences) {
        List<PreferenceGroup> groups = new ArrayList<>();
        CharSequence summary = null;
        for (Preference preference : collapsedPreferences) {
            final CharSequence title = preference.getTitle();

            final boolean isGroup = preference instanceof PreferenceGroup;
            if (isGroup && !TextUtils.isEmpty(title)) {
                groups.add((PreferenceGroup) preference);
            }

            final boolean firstLayerOfGroup = groups.contains(preference.getParent());
            boolean inGroup = false;
            if (firstLayerOfGroup) {
                if (isGroup) {
                    // Nested groups inside a recorded group are recorded too, so titles deeper in
                    // the tree are also kept out of the summary.
                    groups.add((PreferenceGroup) preference);
                }
                inGroup = true;
            }

            if (!inGroup) {
                if (!TextUtils.isEmpty(title)) {
                    if (summary == null) {
                        summary = title;
                    } else {
                        summary = getContext().getString(
                                R.string.summary_collapsed_preference_list, summary, title);
                    }
                }
            }
        }

        setSummary(summary);
    }
}
