package constants;

import android.content.Intent;

public class MtkConstants {
    /** Flags of the commands broadcast to the MTK debug logger, which runs in the background. */
    public static final int INTENT_FLAGS = Intent.FLAG_RECEIVER_INCLUDE_BACKGROUND;
}
