/*
 * Stand-in for the OEM framework's com.oplus.touchnode.OplusTouchNodeManager, which writes the
 * touch panel driver's debug nodes: here each node is a file named by its id under the folder
 * the system property "touchnode.dir" names (default: <java.io.tmpdir>/touchnode).
 */
package com.oplus.touchnode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class OplusTouchNodeManager {
    private static final OplusTouchNodeManager INSTANCE = new OplusTouchNodeManager();

    public static OplusTouchNodeManager getInstance() {
        return INSTANCE;
    }

    public static File nodeFile(int nodeId) {
        String dir = System.getProperty("touchnode.dir", System.getProperty("java.io.tmpdir") + "/touchnode");
        return new File(dir, String.valueOf(nodeId));
    }

    public boolean writeNodeFile(int nodeId, String value) {
        File file = nodeFile(nodeId);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
