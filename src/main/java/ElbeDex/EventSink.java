package ElbeDex;

/**
 * Base of the sinks that receive notifications; the library's callers implement them.
 */
public interface EventSink
   {
   }
