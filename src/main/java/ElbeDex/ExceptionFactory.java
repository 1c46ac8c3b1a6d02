package ElbeDex;

import java.sql.SQLException;

/**
 * Turns a DriverError into the SQLException handed to JDBC callers.
 */
public final class ExceptionFactory {
    private ExceptionFactory() {
    }

    /** An SQLException with the error's message and its code as the vendor code. */
    public static SQLException create(DriverError error) {
        return new SQLException(error.getMessage(), null, error.getCode());
    }
}
