package ElbeDex;

/**
 * The tagged encoding: each field goes out with its type code and id.
 */
public abstract class StandardSchemeBase<T>
  implements Scheme<T>
{
}
