/*
 * Public fields group the global and session configuration scopes with the connection, host and
 * query context. getConfig returns the global scope for "GLOBAL" in any case, and the session
 * scope for any other type, including null.
 */
package ElbeDex;

class ConfigHolder {
    public boolean hasGlobalConfig = false;
    public boolean hasSessionConfig = false;
    public ConfigScope globalConfig;
    public ConfigScope sessionConfig;
    public ConnectionProperties connectionProperties;
    public HostInfo hostInfo;
    public QueryContext queryContext;
    public static byte[] EMPTY_BYTES = new byte[0];

    ConfigHolder() {
    }

    public ConfigScope getConfig(String type) {
        if (type != null && type.equalsIgnoreCase("GLOBAL")) {
            return this.globalConfig;
        }
        return this.sessionConfig;
    }
}
