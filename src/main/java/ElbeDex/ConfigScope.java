package ElbeDex;

import java.util.Map;
import java.util.TreeMap;

/** Named settings; names are matched ignoring case. */
public class ConfigScope {
  private final Map<String, String> properties = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

  public ConfigScope() {
  }

  /** The setting's value, or null when it is not set. */
  public String getProperty(String name) {
    return this.properties.get(name);
  }

  public void setProperty(String name, String value) {
    this.properties.put(name, value);
  }
}
