/*
 * OneTrace hook that never supplies an archive path, always returning null, and renames nothing.
 */
package com.oplus.olc.modulebusiness;

import android.os.olc.ExceptionInfo;

public class OneTraceModuleContent extends ModuleContent {
    @Override
    public String buildZipName(ExceptionInfo info) {
        return null;
    }

    @Override
    public void renameLogFiles(String path) {

    }
}
