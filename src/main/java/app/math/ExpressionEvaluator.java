package app.math;

/**
 * Evaluates the calculator's expressions: numbers with '.' as the decimal point, joined by the
 * binary operators +, -, × and ÷. × and ÷ bind tighter than + and -, and operators of the same
 * rank are applied from left to right, so "8-2-1" gives 5 and "2+3×4" gives 14. Only the first
 * number may carry a minus sign, as in "-5+3". A number may end in its decimal point, as in "5.".
 */
public class ExpressionEvaluator {
	private String expression;
	private int position;

	/**
	 * Every failure, an empty or malformed expression, a division by zero or a result that is not
	 * finite, is thrown as an EvaluationException.
	 */
	public double evaluate(String expression) throws EvaluationException {
		this.expression = expression;
		position = 0;
		if (expression == null || expression.isEmpty()) {
			throw new EvaluationException("Empty expression");
		}
		double result = parseSum();
		if (position < expression.length()) {
			throw new EvaluationException("Unexpected '" + expression.charAt(position) + "' at " + position);
		}
		if (Double.isNaN(result) || Double.isInfinite(result)) {
			throw new EvaluationException("Result is not a finite number");
		}
		return result;
	}

	// sum = product { ('+' | '-') product }
	private double parseSum() throws EvaluationException {
		double value = parseProduct();
		while (position < expression.length()) {
			char operator = expression.charAt(position);
			if (operator == '+') {
				position++;
				value += parseProduct();
			} else if (operator == '-') {
				position++;
				value -= parseProduct();
			} else {
				break;
			}
		}
		return value;
	}

	// product = number { ('×' | '÷') number }
	private double parseProduct() throws EvaluationException {
		double value = parseNumber();
		while (position < expression.length()) {
			char operator = expression.charAt(position);
			if (operator == '×') {
				position++;
				value *= parseNumber();
			} else if (operator == '÷') {
				position++;
				double divisor = parseNumber();
				if (divisor == 0) {
					throw new EvaluationException("Division by zero");
				}
				value /= divisor;
			} else {
				break;
			}
		}
		return value;
	}

	// number = ['-'] digits ['.' digits], the minus only at the start of the expression
	private double parseNumber() throws EvaluationException {
		int start = position;
		if (position == 0 && position < expression.length() && expression.charAt(position) == '-') {
			position++;
		}
		boolean digits = false;
		boolean point = false;
		while (position < expression.length()) {
			char c = expression.charAt(position);
			if (c >= '0' && c <= '9') {
				digits = true;
			} else if (c == '.' && !point) {
				point = true;
			} else {
				break;
			}
			position++;
		}
		if (!digits) {
			throw new EvaluationException("Number expected at " + start);
		}
		return Double.parseDouble(expression.substring(start, position));
	}
}
