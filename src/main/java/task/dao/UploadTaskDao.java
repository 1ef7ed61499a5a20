package task.dao;

import androidx.lifecycle.LiveData;

import com.oplus.olc.uploader.database.TaskInfo;

import java.util.List;

/**
 * Data access for the task_info table; TaskInfoDaoImpl implements it on Room.
 */
public abstract class UploadTaskDao {

    /** Inserts the row; returns -1 when a row with this task_uuid already exists. */
    public abstract long insert(TaskInfo uploadTask);

    public abstract void delete(TaskInfo uploadTask);

    public abstract void update(TaskInfo uploadTask);

    public abstract List<TaskInfo> getAll();

    public abstract LiveData<List<TaskInfo>> getAllLiveData();

    public abstract List<TaskInfo> getByStatus(int taskStatus);

    public abstract TaskInfo getByUuid(String uuid);

    /**
     * Inserts the task, or updates the stored row when its task_uuid is already there.
     */
    public void insertInTransaction(TaskInfo uploadTask) {
        if (insert(uploadTask) == -1L) {
            update(uploadTask);
        }
    }
}
