package a1;

import com.alibaba.fastjson.parser.DefaultJSONParser;

import x0.e_2;

/**
 * A fastjson DefaultJSONParser: r0 parses the next object.
 */
public class a_2 {
    public final DefaultJSONParser parser;

    public a_2(DefaultJSONParser parser) {
        this.parser = parser;
    }

    public e_2 r0() {
        return new e_2(parser.parseObject());
    }
}
