package c1;

import com.alibaba.fastjson.serializer.JSONSerializer;

/**
 * A fastjson JSONSerializer: j is its output, I writes null.
 */
public class i0_2 {
    public final JSONSerializer serializer;
    public final d1_2 j;

    public i0_2(JSONSerializer serializer) {
        this.serializer = serializer;
        this.j = new d1_2(serializer.out);
    }

    public void I() {
        serializer.writeNull();
    }
}
