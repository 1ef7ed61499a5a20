package app.callback;

/**
 * 移除完成回调接口
 */
public interface RemoveCompletionListener {
    /**
     * 移除完成回调
     * @param taskId 任务ID
     * @param success 是否成功
     */
    void onRemoveCompleted(String taskId, boolean success);
}
