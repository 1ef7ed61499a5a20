/*
 * Scans a plugin directory. Each entry is reduced to a plugin APK, passed through the filter and
 * submitted to a ParallelParser on the given pool, and then exactly as many results are taken back
 * as were submitted. Parse results go to the collector, ParserException failures are logged and
 * skipped, and any other failure aborts the scan.
 */
package com.oplus.navi.internal;

import com.oplus.navi.Navi;
import com.oplus.navi.ipc.PluginInfo;
import com.oplus.navi.parser.IPluginParser;
import com.oplus.navi.parser.ParallelParser;
import com.oplus.navi.utils.ArrayUtils;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;

public class PluginScanDirLI {
    /**
     * For a directory named foo, returns the child named foo or foo.apk. A plain file qualifies
     * only by ending in .apk, and anything else gives null.
     */
    public static File getPluginFile(File scanFile) {
        if (scanFile.isDirectory()) {
            // A plugin dir holds a file named like the dir, with or without ".apk"
            for (File file : scanFile.listFiles()) {
                if (file.getName().replace(".apk", "").equals(scanFile.getName())) {
                    return file;
                }
            }
        } else if (scanFile.getName().endsWith(".apk")) {
            return scanFile;
        }
        return null;
    }

    public static void scanDirLI(File scanDir, IPluginParser pluginParser, ExecutorService threadPool, BiFunction<File, IPluginParser, Boolean> filter, BiConsumer<PluginInfo, File> collector) {
        File[] files = scanDir.listFiles();
        if (ArrayUtils.isEmpty(files)) {
            Navi.getLogger().f("No files in plugin dir %s", scanDir);
            return;
        }
        ParallelParser parallelParser = new ParallelParser(pluginParser, threadPool);
        int numToTake = 0;
        for (File scanFile : files) {
            File pluginFile = getPluginFile(scanFile);
            // The filter sees the directory entry, not the APK found inside it.
            if (pluginFile != null && filter.apply(scanFile, pluginParser).booleanValue()) {
                parallelParser.submit(pluginFile);
                // Counts submissions so the loop below takes one result per submitted file.
                numToTake++;
            }
        }
        while (true) {
            // The count drops by one on each pass, so with three submissions the loop takes three
            // results and then returns.
            int numToTake2 = numToTake - 1;
            if (numToTake > 0) {
                ParallelParser.ParseResult r = parallelParser.take();
                Throwable throwable = r.throwable;
                // The parser's per-file log, keyed by file name, is printed before the result is
                // handled.
                IPluginLog pluginLog = pluginParser.getLogger().get(r.scanFile.getName());
                if (pluginLog != null) {
                    pluginLog.print();
                }
                if (throwable == null) {
                    collector.accept(IPluginParser.find(r.scanFile, r.parsedPackage), r.scanFile);
                } else if (throwable instanceof IPluginParser.ParserException) {
                    IPluginParser.ParserException exception = (IPluginParser.ParserException) throwable;
                    Navi.getLogger().d("Failed to parse " + r.scanFile + " : error=" + exception.error + ", " + exception.getMessage());
                } else {
                    // Anything other than a ParserException stops the scan, and results not yet
                    // taken are left in the parser.
                    throw new IllegalStateException("Unexpected exception occurred while parsing " + r.scanFile, throwable);
                }
                numToTake = numToTake2;
            } else {
                return;
            }
        }
    }
}
