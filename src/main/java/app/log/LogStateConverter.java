/*
 * Writes a LogState as fastjson JSON text and returns null for a null state; deserialize always
 * returns null.
 */
package app.log;

import com.oplus.olc.dependence.corelog.LogState;

import com.alibaba.fastjson.JSON;

public class LogStateConverter implements LogConverter<LogState,Object> {

    @Override
    public String serialize(LogState object) {
        if(object == null) return null;
        return JSON.toJSONString(object);
    }

    @Override
    public Object deserialize(String data) {
        return null;
    }
}
