package logging;

import com.oplus.log.core.LogConfig;
import com.oplus.log.core.LogEngine;

/**
 * LogController - 日志写入接口
 */
public interface LogController {
    /**
     * 写入一条日志
     */
    void write(String tag, String message, byte level, int statusCode);
    
    /**
     * 刷新日志
     */
    void flush();
    
    /**
     * 设置回调
     */
    void setCallback(LogEngine.Callback callback);
    
    /**
     * 设置配置信息
     */
    void setConfig(LogConfig config);
}
