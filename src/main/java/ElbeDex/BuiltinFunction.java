package ElbeDex;

import java.sql.SQLException;

/**
 * A scalar SQL function that the driver evaluates itself.
 */
public abstract class BuiltinFunction {
    protected final String name;
    /** The java.sql.Types number of the result. */
    protected final int returnType;
    private final int minArgs;
    private final int maxArgs;

    protected BuiltinFunction(String name, int returnJdbcType, int minArgs, int maxArgs) {
        this.name = name;
        this.returnType = returnJdbcType;
        this.minArgs = minArgs;
        this.maxArgs = maxArgs;
    }

    public abstract Object evaluate(EvaluationContext context, Object[] params) throws Exception;

    /** Fails when the number of arguments lies outside minArgs..maxArgs. */
    protected void checkArguments(Object[] params) throws SQLException {
        int count = params == null ? 0 : params.length;
        if (count < this.minArgs || count > this.maxArgs) {
            throw ExceptionFactory.create(new DriverError.Builder().setCode(327684)
                .setMessage(this.name + " takes " + this.minArgs + " to " + this.maxArgs + " arguments, not " + count + ".").build());
        }
    }

    public static boolean isNull(Object value) {
        return value == null;
    }
}
