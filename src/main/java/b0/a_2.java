package b0;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/**
 * Saved state that keeps its parent's state: androidx.customview AbsSavedState.
 */
public abstract class a_2 extends AbsSavedState {
    protected a_2(Parcelable superState) {
        super(superState);
    }

    protected a_2(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
