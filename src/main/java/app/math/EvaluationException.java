package app.math;

/**
 * Thrown by ExpressionEvaluator for any expression it cannot turn into a finite number.
 */
public class EvaluationException extends Exception {
	private static final long serialVersionUID = 1L;

	public EvaluationException(String message) {
		super(message);
	}
}
