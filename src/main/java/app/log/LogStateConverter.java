package app.log;

import com.oplus.olc.dependence.corelog.LogState;

import x0.a_2;

/**
 * Serializes only. Deserialize always returns null.
 */
public class LogStateConverter implements LogConverter<LogState,Object> {

    @Override
    public String serialize(LogState object) {
        if(object == null) return null;
        return a_2.v(object);
    }

    @Override
    public Object deserialize(String data) {
        return null;
    }
}
