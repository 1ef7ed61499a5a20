/*
 * Writes a Moneta Money as an object with an amount field and a currency field, and reads such an
 * object back into a Money. The shared INSTANCE has no fields of its own.
 */
package app.money;

import a1.a_2;

import b1.t_2;

import c1.d1_2;
import c1.i0_2;
import c1.t0_2;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;

import javax.money.Monetary;

import org.javamoney.moneta.Money;

import x0.e_2;

public class MoneyTypeAdapter implements t0_2, t_2 {
    public static final MoneyTypeAdapter INSTANCE = new MoneyTypeAdapter();

    @Override
    public void b(i0_2 serializer, Object paramObject, Object fieldName, Type fieldType, int featuresdio) {
        // A null value is handed to serializer.I() and nothing else is written here.
        Money money = (Money)paramObject;
        if (money == null) {
            serializer.I();
            return;
        }
        d1_2 out = serializer.j;
        // numberStripped is the amount as a BigDecimal without trailing zeros, so 10.50 is written
        // as 10.5; currency is the currency code text, not a nested object.
        out.U('{', "numberStripped", money.getNumberStripped());
        out.T(',', "currency", money.getCurrency().getCurrencyCode());
        out.write('}');
    }

    @Override
    public <T> T d(a_2 defaultJSONParser, Type type, Object features) {
        e_2 jsonObject = defaultJSONParser.r0();
        Object currencyValue = jsonObject.get("currency");
        String currencyCode = null;
        // Two shapes are read: currency as a nested object with a currencyCode field, or as a
        // plain code string; any other shape leaves the code null.
        if (currencyValue instanceof e_2) {
            currencyCode = ((e_2)currencyValue).I("currencyCode");
        } else if (currencyValue instanceof String) {
            currencyCode = (String) currencyValue;
        }
        Object numberStrippedValue = jsonObject.get("numberStripped");
        // Only BigDecimal, Integer, Long and BigInteger amounts are accepted. A Double or a
        // missing amount falls through to the exception.
        if ((numberStrippedValue instanceof BigDecimal) || (numberStrippedValue instanceof Integer) || (numberStrippedValue instanceof Long) || (numberStrippedValue instanceof BigInteger)) {
            return (T) Money.of((Number) numberStrippedValue, Monetary.getCurrency(currencyCode, new String[0]));
        }
        throw new UnsupportedOperationException();
    }

    @Override
    public int e() {
        return 0;
    }
}
