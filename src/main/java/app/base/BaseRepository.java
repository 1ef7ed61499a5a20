/*
 * Declares only abstract operations and holds no state, so a subclass owns all storage: reading,
 * saving, updating and deleting TaskInfo records, reading and updating the uploading task from a
 * TaskForm, and exposing the task list and the uploading task as l_2 holders that observers can
 * watch.
 */
package app.base;

import androidx.lifecycle.l_2;

import com.oplus.olc.uploader.database.TaskInfo;
import com.oplus.olc.uploader.model.TaskForm;
import com.oplus.olc.uploader.model.UploadingTaskInfo;

import java.util.List;

/**
 * What the task repository offers: the stored tasks, the task uploading now, and their LiveData.
 */
public abstract class BaseRepository {

    public abstract List<TaskInfo> getAllTasks();

    public abstract UploadingTaskInfo getUploadingTask();

    public abstract void updateUploadingTask(TaskForm taskInfo);

    public abstract l_2<UploadingTaskInfo> getUploadingTaskLiveData();

    public abstract void deleteTask(TaskInfo taskInfo);

    public abstract List<TaskInfo> getTaskList();

    public abstract l_2<List<TaskInfo>> getTaskListLiveData();

    public abstract void notifyTaskListChanged();

    public abstract void saveTask(TaskInfo taskInfo);

    public abstract void updateTask(TaskInfo taskInfo);
}
