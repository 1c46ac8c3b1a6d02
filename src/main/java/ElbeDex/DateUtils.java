package ElbeDex;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/** Formats Arrow DATE values (days since 1970-01-01). */
public class DateUtils {
  private DateUtils() {
  }

  /** The date as yyyy-MM-dd; null for null. */
  public static String formatDate(Integer daysSinceEpoch) {
    return daysSinceEpoch == null ? null : LocalDate.ofEpochDay(daysSinceEpoch).format(DateTimeFormatter.ISO_LOCAL_DATE);
  }
}
