package ElbeDex;

/**
 * The context of the query being run, as ConfigHolder keeps it.
 */
class QueryContext {
}
