/*
 * Packs modem and companion logs after a trigger and reports them through
 * OlcManager.raiseException, with per-day limits kept in the postbackconfig SharedPreferences.
 * canTrigger checks today's trap list against per-type limits. packLogs then fills
 * /data/persist_log/temp through the platform's copy routine and moves the result into the
 * exception log dir. After that it raises an ExceptionInfo naming the zip and records the trigger
 * in the day counters. Most copy helpers collect files by extension, sort them by name in
 * descending order and copy the first N while adding up their sizes. logDir is static state that
 * packLogs sets before the copies read it.
 */
package milatra;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.os.olc.ExceptionInfo;
import android.os.olc.OlcManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.log3.LogKit;
import app.logkit.util.FileUtils2;
import app.logkit.util.PropertyUtil;
import stats.PlatformDetector;

public class PostBackUtil {
    /**
     * qdbKeepCount and qmdl2KeepCount cap the qdb and qmdl2 copies in copyQcomLogs; mdlogKeepCount
     * is how many muxz files copyModemLogs measures before copying.
     */
    public static int qdbKeepCount = 2;
    public static int qmdl2KeepCount = 1;
    public static int mdlogKeepCount = 3;
    /**
     * Bounds for the buffer size packLogs reads: 10 is cut to 6, and 1 is raised to 3.
     */
    public static int maxKeepCount = 6;
    public static int minKeepCount = 3;

    /**
     * Limit for a trigger type that is missing from the trigger config or listed there without a
     * count.
     */
    public static int defaultTriggerCount = 5;

    /**
     * Cap in bytes (1000 MiB) on the running total in copyModemLogs; a step copies only while the
     * total stays below it.
     */
    public static long maxLogSize = 1000L * 1024 * 1024;
    /**
     * Set by packLogs to the platform's flush dir; copyQcomLogs and findLatestFile read it, and it
     * is null before the first packLogs.
     */
    public static String logDir;
    /**
     * 200 MiB and 50 MiB tcpdump thresholds that copyModemLogs uses to pick zero, one or two
     * captures.
     */
    public static long tcpdumpMaxSize = 200L * 1024 * 1024;
    public static long tcpdumpSingleSize = 50L * 1024 * 1024;

    /**
     * Writes a '#'-wrapped, ':'-separated string to persist.sys.milatra.config, with the post-back
     * switch first and milaTraType fourth.
     */
    public static void setMilaTraConfig(int milaTraType) {
        LogKit.d("PostBackUtil", "setPostBackDeviceConfig");
        // e.g. type 2 with post-back on gives "#true:100:5:2:1#".
        String configStr = "#" + PostBackUtil.isPostBackEnabled() + ":100:5:" + milaTraType + ":1:#";

        String xmlContent = "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n" +
                "<map>\n" +
                "<string name=\"MSG\">" + configStr + "</string>\n" +
                "</map>\n";
        PropertyUtil.setProperty("persist.sys.milatra.config", configStr);
    }

    /**
     * Read-modify-write of today's pack count, stored as date:count. getDayLogNum gives 0 for a
     * count from another day, so the first add of a new day starts again at the added value.
     */
    public static void addDayLogNum(Context context, int add) {
        SharedPreferences sp = context.getSharedPreferences("postbackconfig", Context.MODE_PRIVATE);
        int num = getDayLogNum(context);
        num += add;
        String value = getToday() + ":" + num;
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("daylognum", value);
        // commit writes synchronously, so the count is stored before this method returns.
        editor.commit();
    }

    /**
     * Appends "value," to today's trap list and stores it as date:list. A list from an earlier day
     * reads as empty, so it is replaced and not extended.
     */
    public static void addDayTrap(Context context, String value) {
        SharedPreferences sp = context.getSharedPreferences("postbackconfig", Context.MODE_PRIVATE);
        String daytrap = getDayTrap(context);
        daytrap += (value + ",");
        String sValue = getToday() + ":" + daytrap;
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("daytrap", sValue);
        editor.commit();
    }

    /**
     * Null or empty input leaves the stored config as it was, so getTriggerConfig goes on
     * returning it or its built-in default.
     */
    public static void saveTrigger(Context context, String trig) {
        if (trig == null || trig.length() <= 0) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("postbackconfig", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("pbtrigger", trig);
        editor.commit();
    }

    /**
     * Refuses with cause 805 when trigType_category is already in today's trap list. Refuses with
     * cause 803 when the number of entries containing trigType_ has reached that type's limit.
     * Otherwise returns true.
     */
    public static boolean canTrigger(Context context, String trigType, String category, String icollid) {
        String daytrap;
        if (isTrapped(context, trigType + "_" + category)) {
            LogBroadcast.sendCause(icollid, 805);
            return false;
        }
        daytrap = getDayTrap(context);
        // An empty trap list, as on the first trigger of a day, skips the limit check.
        if (daytrap != null && !("".equals(daytrap))) {
            String trigConfig = getTriggerConfig(context);
            Map<String, Integer> trigMap = new HashMap<String, Integer>();
            if (trigConfig.length() > 0) {
                // Entries are type_count separated by commas, so "A_3,B" maps A to 3 and B to
                // defaultTriggerCount. A count that is not a number throws NumberFormatException
                // out of canTrigger.
                String[] items = trigConfig.split(",");
                for (String item : items) {
                    String[] sub = item.split("_");
                    if (sub.length == 1) {
                        trigMap.put(sub[0], defaultTriggerCount);
                    } else if (sub.length > 1) {
                        trigMap.put(sub[0], Integer.parseInt(sub[1]));
                    }
                }
            }

            String[] strs = daytrap.split(",");
            int num = 0;
            for (String item : strs) {
                // Counts entries for every category of this type; with a limit of 2 and the list
                // "A_x,A_y," the count is 2 and the trigger is refused.
                if (item.contains(trigType + "_")) {
                    num++;
                }
            }
            // A type missing from the map uses defaultTriggerCount.
            if (num >= (trigMap.get(trigType) == null ? defaultTriggerCount : trigMap.get(trigType))) {
                LogBroadcast.sendCause(icollid, 803);
                return false;
            }
        }
        return true;
    }

    /**
     * Copies the first num files after the sort into the temp dir and returns the bytes of those
     * copied. 0 means nothing matched, nothing copied or the path is missing.
     */
    public static long copyLatestFiles(String dirName, String ext, int num) {
        long rtn = 0;
        List<File> files = new ArrayList<File>();
        if (!collectFiles(dirName, ext, files)) {
            LogKit.d("PostBackUtil", "get files failed ");
            return 0L;
        }
        // Directories first, then names in descending string order, so log_9 comes before log_10.
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                if (f1.isDirectory() && f2.isFile()) {
                    return -1;
                } else if (f1.isFile() && f2.isDirectory()) {
                    return 1;
                } else {
                    return f2.getName().compareTo(f1.getName());
                }
            }
        });
        // Walks every file but copies only indexes below num; num 0 or less copies nothing.
        for (int i = 0; i < files.size(); i++) {
            if (i < num) {
                LogKit.d("PostBackUtil", "copy:" + files.get(i).getName());
                if (copyFileTo(files.get(i), "/data/persist_log/temp")) {
                    rtn += files.get(i).length();
                }
            }
        }
        return rtn;
    }

    /**
     * Copies every collected file into decPath, not just the first few, and returns the bytes
     * copied. ext matches anywhere in a file name, as in collectFiles.
     */
    public static long copyDirFiles(String dirName, String ext, String decPath) {
        LogKit.d("PostBackUtil", "dirName:" + dirName + "ext:" + ext + "decName" + decPath);
        long rtn = 0;
        List<File> files = new ArrayList<File>();
        if (!collectFiles(dirName, ext, files)) {
            LogKit.d("PostBackUtil", "get files failed ");
            return 0L;
        }
        LogKit.d("PostBackUtil", "fileList size:" + files.size());
        for (int i = 0; i < files.size(); i++) {
            LogKit.d("PostBackUtil", "copy file:" + files.get(i).getName() + "copy decpatch" + decPath);
            if (copyFileTo(files.get(i), decPath)) {
                rtn += files.get(i).length();
            }

        }
        return rtn;
    }

    /**
     * Copies src under its own name into decDir, first deleting a plain file at that path and
     * making the dir with world rwx if it is missing. mkdir makes one level, so decDir's parent
     * must exist. Returns false when src is missing or the dir can't be made, else the channel
     * copy's result.
     */
    public static boolean copyFileTo(File src, String decDir) {
        File decFile = new File(joinPath(decDir, src.getName()));
        File decDirFile = new File(decDir);
        if (!src.exists()) {
            return false;
        }
        if (decDirFile.exists() && decDirFile.isDirectory()) {
            // do nothing
        } else {
            if (decDirFile.exists() && !decDirFile.isDirectory()) {
                decDirFile.delete();
            }
            decDirFile.mkdir();
            decDirFile.setReadable(true, false);
            decDirFile.setWritable(true, false);
            decDirFile.setExecutable(true, false);

            if (!decDirFile.exists()) {
                return false;
            }


        }
        return FileUtils2.copyFileByChannel(src.getAbsolutePath(), decFile.getAbsolutePath(), false);
    }

    /**
     * Works like copyLatestFiles, but it does not recurse and it matches the exact text after the
     * last dot, so "a.bin" matches "bin" and "a.bin.gz" does not. Up to maxCount files go to the
     * temp dir.
     */
    public static long copyMatchingFiles(String itemDir, String postFix, int maxCount) {
        long rtn = 0L;
        File file = new File(itemDir);
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            List<File> list = new ArrayList<File>();
            for (File subFile : files) {
                // A name without a dot yields an empty extension and never matches a non-empty
                // postFix.
                if (getFileExtension(subFile.getName()).equals(postFix)) {
                    list.add(subFile);
                }
            }
            Collections.sort(list, new Comparator<File>() {
                @Override
                public int compare(File f1, File f2) {
                    if (f1.isDirectory() && f2.isFile()) {
                        return -1;
                    } else if (f1.isFile() && f2.isDirectory()) {
                        return 1;
                    } else {
                        return f2.getName().compareTo(f1.getName());
                    }
                }
            });
            for (int i = 0; i < list.size(); i++) {
                if (i < maxCount) {
                    LogKit.d("PostBackUtil", "copy:" + list.get(i).getName());
                    if (copyFileTo(list.get(i), "/data/persist_log/temp")) {
                        rtn += list.get(i).length();
                    }
                }
            }
        }
        return rtn;
    }

    /**
     * Copies modem logs and then main, radio, events, kernel and tcpdump logs into the temp dir
     * under maxLogSize. It returns whether the modem part succeeded. The muxz size is measured
     * over mdlogKeepCount files, while the copy takes keepNumRecommand files. When no muxz is
     * copied it returns false at once. A missing MDDB file only logs. When the muxz total already
     * reaches the cap, the modem copy is skipped, and false is returned after the other logs are
     * tried.
     */
    public static boolean copyModemLogs(int keepNumRecommand) {
        boolean rtn = false;
        long fileSize = 0L;
        // get mdlogX files

        fileSize += PostBackUtil.sumFileSize("/data/debuglogger/mdlog1", "muxz", mdlogKeepCount);

        if (fileSize < maxLogSize) {
            rtn = true;
            LogKit.d("PostBackUtil", "copy mtk mdlog num: " + keepNumRecommand);
            if (0 == copyLatestFiles("/data/debuglogger/mdlog1", "muxz", keepNumRecommand)) {
                rtn = false;
                LogKit.e("PostBackUtil", "ERROR: no mtk muxz file ,end");
                return false;
            }
            long mddbSize = PostBackUtil.copyDirFiles("/data/debuglogger/mdlog1", "MDDB", "/data/persist_log/temp");

            if (0 == mddbSize) {
                LogKit.e("PostBackUtil", "ERROR: no mdb_size file is found");
                rtn = true;//warning ,but return true
            }
            fileSize += mddbSize;
        }
        // Each later step adds its size to fileSize before the check even when it then skips, so
        // one large group blocks every group after it.
        fileSize += PostBackUtil.sumFileSize("/data/debuglogger/mobilelog", "main", 2);

        if (fileSize < maxLogSize) {
            if (0 == copyLatestFiles("/data/debuglogger/mobilelog", "main", 2)) {
                LogKit.e("PostBackUtil", "ERROR: no main file is found");
            }
        }
        fileSize += PostBackUtil.sumFileSize("/data/debuglogger/mobilelog", "radio", 1);

        if (fileSize < maxLogSize) {
            if (0 == copyLatestFiles("/data/debuglogger/mobilelog", "radio", 1)) {
                LogKit.e("PostBackUtil", "ERROR: no radio file is found");
            }
        }


        fileSize += PostBackUtil.sumFileSize("/data/debuglogger/mobilelog", "events", 1);

        if (fileSize < maxLogSize) {
            if (0 == copyLatestFiles("/data/debuglogger/mobilelog", "events", 1)) {
                LogKit.e("PostBackUtil", "ERROR: no events file is found");
            }
        }
        fileSize += PostBackUtil.sumFileSize("/data/debuglogger/mobilelog", "kernel", 1);

        if (fileSize < maxLogSize) {
            if (0 == copyLatestFiles("/data/debuglogger/mobilelog", "kernel", 1)) {
                LogKit.e("PostBackUtil", "ERROR: no kernel file is found");
            }
        }
        // If the newest capture is 200 MiB or more, none is copied; from 50 MiB up to 200 MiB,
        // only that capture is copied. A smaller one brings in the newest two unless together they
        // reach 200 MiB, and then only one is copied. e.g. 30 MiB and 40 MiB copy both, while 30
        // MiB and 180 MiB copy one.
        long tcpdumpSize = PostBackUtil.sumFileSize("/data/debuglogger/netlog", "tcpdump", 1);
        if (tcpdumpSize > 0L) {
            if (tcpdumpSize >= tcpdumpMaxSize) {
                LogKit.e("PostBackUtil", "tcpdump file is too big");
            } else if (tcpdumpSize >= tcpdumpSingleSize && (tcpdumpSize < tcpdumpMaxSize)) {
                LogKit.e("PostBackUtil", "copy one file");
                fileSize += PostBackUtil.sumFileSize("/data/debuglogger/netlog", "tcpdump", 1);
                if (fileSize < maxLogSize) {
                    if (0 == copyLatestFiles("/data/debuglogger/netlog", "tcpdump", 1)) {
                        LogKit.e("PostBackUtil", "ERROR: no tcp file is found");
                    }
                }
            } else {
                long twoTcpdumpSize = PostBackUtil.sumFileSize("/data/debuglogger/netlog", "tcpdump", 2);
                if (twoTcpdumpSize >= tcpdumpMaxSize) {
                    LogKit.e("PostBackUtil", "two tcpdump files are too big,copy one file");
                    fileSize += PostBackUtil.sumFileSize("/data/debuglogger/netlog", "tcpdump", 1);
                    if (fileSize < maxLogSize) {
                        if (0 == copyLatestFiles("/data/debuglogger/netlog", "tcpdump", 1)) {
                            LogKit.e("PostBackUtil", "ERROR: no tcp file is found");
                        }
                    }
                } else {
                    fileSize += twoTcpdumpSize;
                    if (fileSize < maxLogSize) {
                        if (0 == copyLatestFiles("/data/debuglogger/netlog", "tcpdump", 2)) {
                            LogKit.e("PostBackUtil", "ERROR: no tcp file is found");
                        }
                    }
                }
            }
        }
        return rtn;
    }

    /**
     * Copies qdb, qmdl2, bin and qdss files from logDir into the temp dir. Returns true only when
     * some bin or qdss bytes were copied, and only then are the apps, kernel and tcpdump debugging
     * dirs copied too. Those dirs are deleted either way.
     */
    public static boolean copyQcomLogs(boolean bLocalDir, int keepNumRecommand) {
        long fileSize = 0L;
        long modemLogSize = 0L;
        boolean rtn = false;
        LogKit.d("PostBackUtil", "copy qcom mdlog num: " + keepNumRecommand);
        // qdb and qmdl2 use the fixed keep counts and bin and qdss use the caller's count; only
        // the bin and qdss sizes decide the result.
        fileSize += copyMatchingFiles(logDir, "qdb", qdbKeepCount);
        fileSize += copyMatchingFiles(logDir, "qmdl2", qmdl2KeepCount);
        modemLogSize += copyMatchingFiles(logDir, "bin", keepNumRecommand);
        modemLogSize += copyMatchingFiles(logDir, "qdss", keepNumRecommand);
        LogKit.d("PostBackUtil", "copy mdlog size:" + (fileSize + modemLogSize));

        if (modemLogSize > 0) {
            copyDirToTemp("/data/debugging/customer/apps");
            copyDirToTemp("/data/debugging/customer/kernel");
            copyDirToTemp("/data/debugging/tcpdump");
            rtn = true;
        }
        deleteDir("/data/debugging/customer/apps");
        deleteDir("/data/debugging/customer/kernel");
        deleteDir("/data/debugging/tcpdump");
        deleteDir("/data/debugging/customer");
        // logDir survives only when bLocalDir is true and MilaTraHelper.hasVendorDiagFeature() is
        // false.
        if (bLocalDir) {
            if(MilaTraHelper.hasVendorDiagFeature()) {
                deleteDir(logDir);
            }
        } else {
            deleteDir(logDir);
        }

        return rtn;
    }

    public static void copyDirToTemp(String dirName) {
        copyDirTo(dirName, "/data/persist_log/temp");
    }

    /**
     * One level only: each direct child goes to copyFileTo, and each result is ignored.
     */
    public static void copyDirTo(String dirName, String decDir) {
        File file = new File(dirName);
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            for (File subFile : files) {
                copyFileTo(subFile, decDir);
            }
        }
    }

    /**
     * Children are deleted before their parent because File.delete fails on a non-empty directory;
     * only the top-level delete's result is returned.
     */
    public static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    deleteRecursively(f);
                }
            }
        }
        return file.delete();
    }

    public static void deleteDir(String name) {
        deleteRecursively(new File(name));
    }

    /**
     * Deletes the direct children and keeps the directory itself; a subdirectory child is removed
     * only if it is already empty. A path that is a file is deleted.
     */
    public static void clearDir(String name) {
        File file = new File(name);
        if (file.isDirectory()) // dir
        {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }
        } else    // file
        {
            LogKit.d("PostBackUtil", "dir is file,not path ");
            file.delete();
        }

    }

    /**
     * Stores "1" or "0" in sys.modemlog.postback, which isPostBackEnabled reads back.
     */
    public static void setModemLogPostBack(boolean enable) {
        String enable_str = "0";
        if (enable) {
            enable_str = "1";
        }
        PropertyUtil.setProperty("sys.modemlog.postback", enable_str);
    }


    /**
     * The day key uses the default locale and time zone; the day counters compare it as text with
     * their stored prefix.
     */
    public static String getToday() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        Date date = new Date(System.currentTimeMillis());
        String today = format.format(date);
        return today;
    }

    /**
     * Parses date:count. A missing or malformed value, or one from another day, gives 0, and a
     * count that is not a number throws NumberFormatException.
     */
    public static int getDayLogNum(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("postbackconfig", Context.MODE_PRIVATE);
        String value = prefs.getString("daylognum", "");
        String[] items = value.split(":");
        if (items.length != 2) {
            return 0;
        }
        String today = getToday();
        if (today.equals(items[0])) {
            return Integer.parseInt(items[1]);
        }
        return 0;
    }

    /**
     * Today's comma-terminated trap list, or empty; the stored value must split on ':' into
     * exactly two parts.
     */
    public static String getDayTrap(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("postbackconfig", Context.MODE_PRIVATE);
        String value = prefs.getString("daytrap", "");
        String[] items = value.split(":");
        if (items.length != 2) {
            return "";
        }
        String today = getToday();
        if (today.equals(items[0])) {
            return items[1];
        }
        return "";
    }

    /**
     * Becomes the last part of the pack name in packLogs.
     */
    public static String getTimestamp() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(System.currentTimeMillis());
        String timestamp = format.format(date);
        return timestamp;
    }

    /**
     * Text after the last dot: "a.tar.gz" gives "gz", and "log." or a name with no dot gives an
     * empty string.
     */
    public static String getFileExtension(String name) {
        int index = name.lastIndexOf(".");
        if (index == -1 || index == (name.length() - 1)) {
            return "";
        }
        return name.substring(index + 1);
    }

    /**
     * The direct child with exactly ext that has the highest lastModified; on a tie the first one
     * listed is kept. null when there is none or the dir is missing.
     */
    public static File findLatestFile(String dirName, String ext) {
        long timeStamp = 0;
        File rtn = null;
        File file = new File(dirName);
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            for (File subFile : files) {
                if (getFileExtension(subFile.getName()).equals(ext)) {
                    if (rtn == null || subFile.lastModified() > timeStamp) {
                        rtn = subFile;
                        timeStamp = subFile.lastModified();
                    }
                }
            }
        }
        return rtn;
    }


    /**
     * With nothing saved, falls back to a built-in list of eleven trigger types, each with a limit
     * of 5.
     */
    public static String getTriggerConfig(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("postbackconfig", Context.MODE_PRIVATE);
        String config = prefs.getString("pbtrigger", "");
        if (config.length() == 0) {
            return "053001_5,053002_5,053003_5,053005_5,053101_5,053103_5,053105_5,053201_5,053202_5,053203_5,053204_5";
        }

        return config;
    }

    /**
     * Recursively adds files whose name contains ext anywhere, so "main" also matches
     * "domain.txt"; a path to a single file is tested itself. It returns false only when the path
     * does not exist, so true can come with no files added.
     */
    public static boolean collectFiles(String fileName, String ext, List<File> list) {
        File file = new File(fileName);
        if (!file.exists()) {
            return false;
        }
        if (!file.isDirectory()) //common file
        {
            if (file.getName().indexOf(ext) >= 0)
            {
                list.add(file);
            }
        } else if (file.isDirectory()) {
            for (File cur : file.listFiles()) {
                if (!cur.isDirectory())  //file
                {
                    if (cur.getName().indexOf(ext) >= 0)
                    {
                        list.add(cur);
                    }
                } else if (cur.isDirectory()) {
                    // The child path is built with '/' from the given string, so collected files
                    // keep the caller's path form.
                    collectFiles(fileName + "/" + cur.getName(), ext, list);
                }

            }
        }
        return true;
    }

    /**
     * Same selection as copyLatestFiles without the copy: the total length of the first
     * keepNumRecommand files after the name sort, which is what that copy would take.
     */
    public static long sumFileSize(String dirName, String ext, int keepNumRecommand) {
        long rtn = 0L;
        List<File> files = new ArrayList<File>();
        if (!collectFiles(dirName, ext, files)) {
            LogKit.d("PostBackUtil", "get files failed ");
            return 0L;
        }
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                if (f1.isDirectory() && f2.isFile()) {
                    return -1;
                } else if (f1.isFile() && f2.isDirectory()) {
                    return 1;
                } else {
                    return f2.getName().compareTo(f1.getName());
                }

            }
        });
        for (int i = 0; i < files.size(); i++) {
            if (i < keepNumRecommand) {
                LogKit.d("PostBackUtil", "filename:" + files.get(i).getName());
                rtn += files.get(i).length();
            }
        }
        return rtn;

    }

    /**
     * The trailing comma keeps key "A_1" from matching the entry "A_10,".
     */
    public static boolean isTrapped(Context context, String key) {
        String list = getDayTrap(context);
        if (list.indexOf(key + ",") >= 0) {
            return true;
        }
        return false;
    }

    /**
     * A missing property reads as "0", so post-back counts as off.
     */
    public static boolean isPostBackEnabled() {
        return "1".equals(PropertyUtil.getPropertyOrDefault("sys.modemlog.postback", "0"));
    }


    /**
     * Adds a separator only when parent lacks one, so "/a/" and "/a" with "b" both give /a/b.
     */
    public static String joinPath(String parent, String child) {
        String sep = File.separator;
        if (parent.endsWith(sep)) {
            return parent + child;
        }
        return parent + sep + child;
    }

    /**
     * strs is read by index: 0 is the log type, 1 the description for triggleDesc.txt, and 2 and 3
     * go into the name. 4 is the id passed to LogBroadcast.sendCause. Fewer than five entries
     * throws ArrayIndexOutOfBoundsException while the name is built. Every false return comes
     * before the exception is raised.
     */
    public static boolean packLogs(Context context, String[] strs, boolean bLocalDir) throws IOException {
        // Clamped to 3..6: a buffer size of 10 gives 6, and 1 gives 3.
        int num = MilaTraSettings.getInstance().getBufferSize();
        if (num > maxKeepCount) {
            num = maxKeepCount;
        }
        if (num < minKeepCount) {
            num = minKeepCount;
        }

        // Must be set before copyQcomLogs or findLatestFile reads logDir.
        if (PlatformDetector.getInstance().isMediaTek()) {
            logDir = "/data/debuglogger/flush_mdlog";
        } else {
            logDir = "/data/debugging/diag_logs";
        }
        int platform = PlatformDetector.getInstance().isMediaTek()
                ? MilaTraSettings.getInstance().getLogLevel() : MilaTraSettings.getInstance().getLogMode();

        String otaver = PropertyUtil.getPropertyOrDefault("ro.build.version.ota", "ota_version");
        // Takes the form strs[0]_strs[2]_<mode name>_strs[3]@strs[4]@<ota version>@<timestamp>;
        // the .zip suffix is added only in the ExceptionInfo.
        String logName = strs[0] + "_" + strs[2] + "_" + MilaTraConfig.modeToName(platform) + "_" + strs[3] + "@" + strs[4] + "@" + otaver + "@" + getTimestamp();
        LogKit.d("PostBackUtil", "pack LogBuffer Dir to DCS. logtype: " + strs[0]
            + " keep = " + bLocalDir);
        // Each DCS milatra dir is made one level deep with world rwx, and only if absent.
        File fe = new File("/data/persist_log/DCS/de/milatra");
        if (!fe.exists()) {
            fe.mkdir();
            fe.setReadable(true, false);
            fe.setWritable(true, false);
            fe.setExecutable(true, false);
        }
        File feus = new File("/data/persist_log/DCS/en/milatra");

        if (!feus.exists()) {
            feus.mkdir();
            feus.setReadable(true, false);
            feus.setWritable(true, false);
            feus.setExecutable(true, false);
        }
        // The temp dir is created or emptied of files, so files from an earlier pack are not
        // packed again.
        File file = new File("/data/persist_log/temp");
        if (!file.exists()) {
            file.mkdir();
            file.setReadable(true, false);
            file.setWritable(true, false);
            file.setExecutable(true, false);
        } else {
            clearDir("/data/persist_log/temp");
        }

        // Runs after the temp dir exists because the file goes there; a write failure is only
        // logged.
        saveTriggerDesc(strs[1]);

        if (!PlatformDetector.getInstance().isMediaTek()) {
            // copyQcomLogs runs first even when strs[3] is NoMdLog, so its cleanup of logDir and
            // the debugging dirs happens before cause 804 either way.
            if (!copyQcomLogs(bLocalDir, num) || strs[3].equals("NoMdLog")) {
                LogBroadcast.sendCause(strs[4], 804);
                deleteDir("/data/persist_log/temp");
                return false;
            }
        } else {
            // On this branch a disabled switch ends the pack with no cause broadcast and leaves
            // the temp dir in place.
            if (!PostBackUtil.isPostBackEnabled()) {
                LogKit.e("PostBackUtil", "post back not enable");
                return false;
            }

            // Type 3 copies at once, type 1 first waits for a muxz file in logDir, and any other
            // value fails.
            if (3 == MilaTraHelper.getModemLogType()) {
                if (!PostBackUtil.copyModemLogs(num)) {
                    LogBroadcast.sendCause(strs[4], 804);
                    LogKit.e("PostBackUtil", "no modem log,do not zip");
                    deleteDir("/data/persist_log/temp");
                    return false;
                }
            } else if (1 == MilaTraHelper.getModemLogType()) {
                File file_log = null;
                int timeCount = 0;
                // wait up to 10 seconds for the modem log to be produced
                while (file_log == null && timeCount < 10) {
                    // Each try sleeps a full second even after the file is found, blocking the
                    // calling thread.
                    file_log = PostBackUtil.findLatestFile(logDir, "muxz");
                    SystemClock.sleep(1000);
                    timeCount++;
                }
                if (timeCount == 10) {
                    LogKit.e("PostBackUtil", "mtk mdlog producing failed!");
                }
                if (file_log == null) {
                    LogKit.e("PostBackUtil", "ERROR: no log file like *.muxz is found!");
                    return false;
                }

                if (!PostBackUtil.copyModemLogs(num)) {
                    LogKit.e("PostBackUtil", "no modem log,do not zip");
                    deleteDir("/data/persist_log/temp");
                    return false;
                }

            } else {
                LogKit.e("PostBackUtil", "modemlogtype is error");
                return false;
            }
        }

        // A flat copy whose failures are not checked, after which temp is deleted.
        PostBackUtil.copyDirTo("/data/persist_log/temp", "/data/persist_log/olc/exception_log");  //copy log

        PostBackUtil.deleteDir("/data/persist_log/temp");
        // Carries the zip name and the OR of five LogCategory masks; the id, level and type are
        // fixed values.
        ExceptionInfo exceptionInfo = new ExceptionInfo();
        exceptionInfo.setId(0x1001C001);
        exceptionInfo.setExceptionLevel(0);
        exceptionInfo.setExceptionType(0);
        exceptionInfo.setLogParmas(logName + ".zip");
        long logCateGories = LogCategory.MODEM.getMask() | LogCategory.ANDROID.getMask()
            | LogCategory.RADIO.getMask()
            | LogCategory.EVENTS.getMask() | LogCategory.KERNEL.getMask();
        LogKit.i("PostBackUtil", "OLC setAtomicLogs: " + logCateGories);
        exceptionInfo.setAtomicLogs(logCateGories);

        OlcManager.raiseException(exceptionInfo);

        // Counters change only on this success path, so a failed pack does not use up the day's
        // limit.
        LogBroadcast.sendCause(strs[4], 810);
        addDayLogNum(context, 1);
        // The entry strs[0]_strs[2] is what canTrigger later counts for this type and what
        // isTrapped matches.
        if (strs.length >= 3) {
            addDayTrap(context, strs[0] + "_" + strs[2]);

        }

        return true;
    }

    /**
     * Writes the text as UTF-8 into the temp dir and replaces any earlier file; the doubled slash
     * resolves to the same path. An I/O error is logged, and the writer is closed in finally.
     */
    public static void saveTriggerDesc(String triggerDesc) {
        LogKit.d("PostBackUtil", "saveTriggleRecordDescFile triggerDesc:" + triggerDesc);
        File file = new File("/data/persist_log/temp/" + "/" + "triggleDesc.txt");
        OutputStreamWriter writer = null;
        try {
            writer = new OutputStreamWriter(
                new FileOutputStream(file.getPath()), "UTF-8");
            writer.write(triggerDesc);
            writer.flush();
        } catch (IOException e) {
            LogKit.e("PostBackUtil", "triggleDescFile failed:" + e.toString());
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    LogKit.e("PostBackUtil", "triggleDescFile close failed:" + e.toString());

                }
            }
        }
    }
}
