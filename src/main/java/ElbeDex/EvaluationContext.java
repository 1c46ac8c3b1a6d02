package ElbeDex;

/**
 * What a builtin function is evaluated in, handed to BuiltinFunction.evaluate; the functions
 * here read nothing from it.
 */
public interface EvaluationContext {
}
