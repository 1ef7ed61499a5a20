/*
 * Helpers for upload tasks: an age check against a seven-day window, and filling a TaskForm's
 * empty version fields from AppInfoUtil.
 */
package app.upload2;

import android.text.TextUtils;

import app.utils.AppInfoUtil;

import com.oplus.olc.uploader.model.TaskForm;

public class UploadTaskUtils {
    private static final long TASK_EXPIRATION_MILLIS = 7 * 24 * 60 * 60 * 1000L;

    static {
        new UploadTaskUtils();
    }

    /**
     * 判断任务是否过期：如果创建时间为null，默认不过期
     */
    public static boolean isExpired(Long createTime) {
        if (null == createTime) {
            return false;
        }
        long currentTime = System.currentTimeMillis();
        // Example: a task created eight days ago is older than 604,800,000 ms and is expired, but
        // one exactly seven days old is not, because the comparison is strict. A future createTime
        // gives a negative age and is never expired.
        long expiredTime = currentTime - createTime;
        return expiredTime > TASK_EXPIRATION_MILLIS;
    }

    /**
     * 补充默认信息
     */
    public static void fillDefaults(TaskForm task) {
        if (null == task) {
            return;
        }
        if (TextUtils.isEmpty(task.getMAndroidVersion())) {
            task.setMAndroidVersion(AppInfoUtil.getAndroidVersion());
        }
        if (TextUtils.isEmpty(task.getMOsVersion())) {
            task.setMOsVersion(AppInfoUtil.getOplusOsVersion());
        }
        if (TextUtils.isEmpty(task.getMAppVersion())) {
            task.setMAppVersion(AppInfoUtil.getAppVersion());
        }
    }
}
