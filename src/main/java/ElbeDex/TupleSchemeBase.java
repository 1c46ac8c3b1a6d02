package ElbeDex;

/**
 * The compact encoding: fields go out by position, optional ones behind a FlagSet.
 */
public abstract class TupleSchemeBase<T>
  implements Scheme<T>
{
}
