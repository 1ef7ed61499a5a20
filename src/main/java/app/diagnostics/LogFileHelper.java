/*
 * Copies, writes and creates log files and directories, and sets directory permissions.
 * copyFileRouted, copyFiles and writeFile first ask isVendorPath whether either path has a
 * "vendor" segment. Such paths are handed to UsageServiceWrapper, and the rest are handled here
 * with java.io and NIO channels. Directory copies walk the tree through copyDirectoryRecursive,
 * which passes each plain file to copyFileByChannel. That method deletes a source only after all
 * of its bytes were written.
 */
package app.diagnostics;

import android.os.FileUtils;

import app.log3.LogKit;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class LogFileHelper {

    /**
     * Sets mode 0770 on path: read, write and search for owner and group, nothing for others.
     * Passing -1 for uid and gid leaves ownership unchanged, a zero result means success, and a
     * null path is ignored.
     */
    public static void chmodPath(String path){
        if(path == null) return;
        //chmod path，用于修改文件夹的权限
        int mode = 0770;
        int result = FileUtils.setPermissions(path, mode, -1, -1);
        if (result != 0) {
            LogKit.warnWithTag("LogFileHelper", "failed to chmod path " + path + ", error code: " + result);
        } else {
            LogKit.warnWithTag("LogFileHelper", "success to chmod path " + path + ", success code: " + result);
        }
    }

    /**
     * Splits on "/" and matches whole segments only, so "/vendor/log/a.txt" gives true and
     * "/data/vendorlog/a.txt" gives false. path must not be null, since split is called on it
     * directly.
     */
    public static boolean isVendorPath(String path) {
        LogKit.debugWithTag("LogFileHelper", "isVendorPath: test eff");
        for (String p : path.split("/")) {
            if (p.equals("vendor")) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns true when anything already exists at path, whether file or directory, without
     * checking which. Otherwise it creates every missing parent with mkdirs and reports whether
     * that worked, turning a thrown exception into false.
     */
    public static boolean ensureDirectory(String path) {
        //创建目标排查函数，如果已经存在则返回true
        File target = new File(path);
        if(target.exists())
            return true;

        try{
            if(!target.mkdirs()){
                LogKit.warnWithTag("LogFileHelper", "mkdirs() failed to mkdir " + target.getAbsolutePath());
                return false;
            }else{
                return true;
            }

        }catch(Exception e){
            LogKit.errorWithTag("LogFileHelper","mkdirs() error! "+e.toString());
            return false;
        }
    }

    /**
     * 路由文件拷贝，判断vendor通路和data通路之间的路由转换
     *
     * @param srcPath    原始文件
     * @param desPath    目标文件
     * @param delSrcFlag 是否删除源文件
     */
    public static boolean copyFileRouted(String srcPath, String desPath, boolean delSrcFlag) {
        // Null paths and any path containing "../" are refused before routing, so neither the
        // vendor route nor the channel copy ever receives them.
        if (srcPath == null || desPath == null) {
            return false;
        }
        if (srcPath.contains("../") || desPath.contains("../")) {
            LogKit.errorWithTag("LogFileHelper", "not allow to modify file which path contain illegal param!");
            return false;
        }

        if (isVendorPath(srcPath) || isVendorPath(desPath)) {
            LogKit.debugWithTag("LogFileHelper", "copyFile vendor path: srcPath:" + srcPath + "  despath: " + desPath + " deleteSource: " + delSrcFlag);
            return UsageServiceWrapper.getInstance().readEntireOplusFile(srcPath, desPath, delSrcFlag);
        } else {
            LogKit.debugWithTag("LogFileHelper", "copyFile data path: srcPath:" + srcPath + "  despath: " + desPath + " deleteSource: " + delSrcFlag);
            return copyFileByChannel(srcPath, desPath, delSrcFlag);
        }
    }

    /***
     * 拷贝文件或目录，vendor路径通过UsageServiceWrapper处理
     *
     * @param srcPath    原始文件
     * @param desPath    目标文件
     * @param delSrcFlag 是否删除源文件
     */
    public static void copyFiles(String srcPath, String desPath, boolean delSrcFlag) {
        // Uses the same routing as copyFileRouted but for directory trees. It has no null or "../"
        // checks and returns no result, and a null path throws from isVendorPath.
        if (isVendorPath(srcPath) || isVendorPath(desPath)) {
            LogKit.debugWithTag("LogFileHelper", "copyFiles vendor path: srcPath:" + srcPath + "  despath: " + desPath + " deleteSource: " + delSrcFlag);
            UsageServiceWrapper.getInstance().readEntireOplusDir(srcPath, desPath, delSrcFlag);
        } else {
            LogKit.debugWithTag("LogFileHelper", "copyFiles data path: srcPath:" + srcPath + "  despath: " + desPath + " deleteSource: " + delSrcFlag);
            copyDirectoryRecursive(srcPath, desPath, delSrcFlag);
        }
    }

    /**
     * Copies one file through NIO channels and returns true only when every byte arrived.
     * FileOutputStream creates or truncates desPath, and its parent directory must already exist;
     * otherwise the constructor throws and the method returns false. Any exception is logged and
     * yields false, and both channels are closed in finally.
     */
    public static boolean copyFileByChannel(String srcPath, String desPath, boolean deleteSource) {
        FileOutputStream fos = null;
        FileChannel srcChannel = null, desChannel = null;

        boolean copyRst = false;
        try {

            srcChannel = new FileInputStream(srcPath).getChannel();
            fos = new FileOutputStream(desPath);
            desChannel = fos.getChannel();
            if (srcChannel != null) {
                // The transfer is repeated until the whole source is written. A transfer that
                // stops short is logged, counts as failure and keeps the source.
                long size = srcChannel.size();
                long count = 0;
                // For a 10 MB file, a first call that moves 8 MB leaves count at 8 MB, and the
                // next call asks for the remaining 2 MB from that offset. An empty source skips
                // the loop and counts as a success.
                while (count < size) {
                    long n = srcChannel.transferTo(count, size - count, desChannel);
                    // A zero or negative return ends the loop, so a transfer that makes no
                    // progress cannot repeat forever.
                    if (n <= 0) {
                        break;
                    }
                    count += n;
                }
                if (count < size) {
                    LogKit.warnWithTag("LogFileHelper", "srcChannel.transferTo only finish count " + count + " of " + size);
                } else {
                    if (deleteSource) {
                        File del = new File(srcPath);
                        del.delete();
                    }
                    //拷贝成功
                    copyRst = true;
                }
            } else {
                LogKit.errorWithTag("LogFileHelper", "copyFile srcChannel create failed");
            }
        } catch (Exception e) {
            LogKit.errorWithTag("LogFileHelper", "copyData error: " + e.getMessage());
        } finally {
            try {
                if (srcChannel != null) {
                    srcChannel.close();
                }

                if (desChannel != null) {
                    desChannel.close();
                }
            } catch (IOException ex) {
                LogKit.errorWithTag("LogFileHelper", "copyData error: " + ex.getMessage());
            }
        }

        return copyRst;
    }

    //递归拷贝目录
    public static void copyDirectoryRecursive(String srcPath, String desPath, boolean delSrcFlag) {

        final File srcFile = new File(srcPath);
        final File desFile = new File(desPath);

        if (srcFile.isDirectory()) {
            File[] files = srcFile.listFiles();
            if (files != null) {
                for (File file : files) {
                    String absolutePath = file.getAbsolutePath();
                    File tempFile = new File(desFile.getAbsolutePath() + File.separator + file.getName());
                    if (file.isDirectory()) {
                        //目标目录已存在则先删除再重建
                        if (tempFile.exists()) {
                            tempFile.delete();
                        }
                        tempFile.mkdirs();
                    }

                    copyDirectoryRecursive(absolutePath, tempFile.getAbsolutePath(), delSrcFlag);
                }
            } else {
                // listFiles returns null for an unreadable directory or an I/O error, and that
                // subtree is then skipped.
                LogKit.errorWithTag("LogFileHelper", srcPath + " listFiles return null");
            }
        } else {
            LogKit.debugWithTag("LogFileHelper", "traverseByListFiles: exec copy: srcPath = " + srcPath + "desPath = " + desPath);

            copyFileByChannel(srcPath, desPath, delSrcFlag);
        }

    }

    public static void writeFile(byte[] content, String filePath) {

        // The limit is 2 * 1024 * 1024 = 2,097,152 bytes. Content of exactly that size is still
        // written, while one byte more is dropped with only a debug log.
        if (content == null || content.length > 2 * 1024 * 1024) {
            LogKit.debugWithTag("LogFileHelper", "writeFile: content = null or size > 2M");
            return;
        }

        int fileLen = content.length;
        LogKit.debugWithTag("LogFileHelper", "writeFile: file len = " + fileLen);
        if (!isVendorPath(filePath)) {
            writeBytes(content, filePath, fileLen);
        } else {
            //vendor路径通过UsageServiceWrapper写入
            UsageServiceWrapper.getInstance().saveOplusFile(1, filePath, 0, true, fileLen, content);
        }
    }

    /**
     * Creates missing parent directories, then overwrites fileName with the first size bytes of
     * content. A null array or a size beyond its length makes write throw; this is caught and
     * logged, and the file is left empty.
     */
    public static void writeBytes(byte[] content, String fileName, int size) {
        FileOutputStream writer = null;
        //新建文件夹
        final File fileDir = new File(fileName);
        final File parentFile = fileDir.getParentFile();
        if (parentFile != null && !parentFile.exists()) {
            parentFile.mkdirs();
        }

        try {
            writer = new FileOutputStream(fileDir);
            writer.write(content, 0, size);
            writer.flush();
        } catch (Exception e) {
            LogKit.errorWithTag("LogFileHelper", "writeBytes error: " + e.getMessage());
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException iException) {
                LogKit.errorWithTag("LogFileHelper", "writeBytes error: " + iException.getMessage());
            }
        }
    }
}
