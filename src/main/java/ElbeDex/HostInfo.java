package ElbeDex;

/**
 * The host a connection reaches, as ConfigHolder keeps it.
 */
class HostInfo {
}
