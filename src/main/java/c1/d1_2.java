package c1;

import com.alibaba.fastjson.serializer.SerializeWriter;

import java.math.BigDecimal;

/**
 * The output of a fastjson serializer (SerializeWriter): U and T write a field with its value.
 */
public class d1_2 {
    public final SerializeWriter writer;

    public d1_2(SerializeWriter writer) {
        this.writer = writer;
    }

    public void U(char separator, String name, BigDecimal value) {
        writer.writeFieldValue(separator, name, value);
    }

    public void T(char separator, String name, String value) {
        writer.writeFieldValue(separator, name, value);
    }

    public void write(int c) {
        writer.write(c);
    }
}
