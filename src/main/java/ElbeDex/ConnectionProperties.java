package ElbeDex;

/**
 * The properties a connection was opened with, as ConfigHolder keeps them.
 */
class ConnectionProperties {
}
