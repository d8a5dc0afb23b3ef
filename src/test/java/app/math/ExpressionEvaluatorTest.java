package app.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ExpressionEvaluatorTest {

    /** × and ÷ bind tighter than + and −, equal ranks go left to right, the first number may be negative. */
    @Test
    public void precedenceAssociativityAndLeadingMinus() throws EvaluationException {
        ExpressionEvaluator evaluator = new ExpressionEvaluator();
        assertEquals(14, evaluator.evaluate("2+3×4"), 0);
        assertEquals(5, evaluator.evaluate("8-2-1"), 0);
        assertEquals(1, evaluator.evaluate("8÷4÷2"), 0);
        assertEquals(-2.5, evaluator.evaluate("-5+3÷1.2"), 1e-12);
        assertEquals(5, evaluator.evaluate("5."), 0);
    }

    /** Anything that is not a finite number is an EvaluationException, never another exception. */
    @Test
    public void failuresAreEvaluationExceptions() {
        ExpressionEvaluator evaluator = new ExpressionEvaluator();
        for (String bad : new String[] {"", "7÷0", "5+", "×5", "1.2.3", "2×-3", "1,5"}) {
            try {
                evaluator.evaluate(bad);
                fail("accepted " + bad);
            } catch (EvaluationException expected) {
            }
        }
    }
}
