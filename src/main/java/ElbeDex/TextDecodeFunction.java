/*
 * Decodes a byte array into text using the charset named by the second argument. The function is
 * declared as TEXT_DECODE with a VARCHAR result. A null in either argument returns null, and wrong
 * argument types raise error 327684.
 */
package ElbeDex;

import java.nio.charset.Charset;
import java.sql.Types;

public class TextDecodeFunction
extends BuiltinFunction {
    public TextDecodeFunction() {
        super("TEXT_DECODE", Types.VARCHAR, 2, 2);
    }

    @Override
    public Object evaluate(EvaluationContext context, Object[] params) throws Exception {
        this.checkArguments(params);
        if (isNull(params[0]) || isNull(params[1])) {
            return null;
        }
        if (!(params[0] instanceof byte[])) {
            throw ExceptionFactory.create(new DriverError.Builder().setCode(327684).setMessage("TEXT_DECODE requires a binary array as the first input.").build());
        }
        if (!(params[1] instanceof String)) {
            throw ExceptionFactory.create(new DriverError.Builder().setCode(327684).setMessage("TEXT_DECODE requires a Charset name as the second input.").build());
        }
        // An invalid or unsupported charset name makes Charset.forName throw, and that exception
        // propagates unchanged.
        Charset charset = Charset.forName((String)params[1]);
        // Byte sequences the charset cannot decode are replaced with the charset's replacement
        // character, not rejected.
        return new String((byte[])params[0], charset);
    }
}
