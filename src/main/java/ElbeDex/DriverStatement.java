package ElbeDex;

/** The statement that owns a result set. */
public class DriverStatement {
}
