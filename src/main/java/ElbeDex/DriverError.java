/*
 * Holds a code and message that cannot change once made. The public constructor fixes the code at
 * 0, while Builder collects both values and passes them to the private constructor.
 */
package ElbeDex;

/**
 * An error the driver reports, with its vendor code (0 when none is given).
 */
public class DriverError {
    private final int code;
    private final String message;

    public DriverError(String message) {
        this(0, message);
    }

    private DriverError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    public static class Builder {
        private int code;
        private String message;

        public Builder setCode(int code) {
            this.code = code;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * A Builder whose setters were never called yields code 0 and a null message, and each
         * build() makes a new error from the current values.
         */
        public DriverError build() {
            return new DriverError(this.code, this.message);
        }
    }
}
