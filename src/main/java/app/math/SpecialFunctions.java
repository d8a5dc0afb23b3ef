package app.math;

/**
 * Static helpers for special functions. Guards return exact 0.0 or NaN where the Math versions
 * would give rounding noise or out-of-range results.
 */
class SpecialFunctions {
	// Coefficients of the Lanczos approximation used by logGamma
	final static double[] lanczosCoefficients = { 57.1562356658629235,
			-59.5979603554754912, 14.1360979747417471, -0.491913816097620199,
			0.339946499848118887e-4, 0.465236289270485756e-4,
			-0.983744753048795646e-4, 0.158088703224912494e-3,
			-0.210264441724104883e-3, 0.217439618115212643e-3,
			-0.164318106536763890e-3, 0.844182239838527433e-4,
			-0.261908384015814087e-4, 0.368991826595316234e-5 };

	//
	// Factorials of the multiples of 8 (0!, 8!, 16!, ..., 168!) in a look-up table
	final static double[] factorials = { 1.0, 40320.0, 2.0922789888E13,
			6.204484017332394E23, 2.631308369336935E35, 8.159152832478977E47,
			1.2413915592536073E61, 7.109985878048635E74, 1.2688693218588417E89,
			6.1234458376886085E103, 7.156945704626381E118, 1.8548264225739844E134,
			9.916779348709496E149, 1.0299016745145628E166, 1.974506857221074E182,
			6.689502913449127E198, 3.856204823625804E215, 3.659042881952549E232,
			5.5502938327393044E249, 1.3113358856834524E267, 4.7147236359920616E284,
			2.5260757449731984E302 };

	/**
	 * Calculates the inverse hyperbolic sine of x
	 * 
	 * <pre>
	 * asinh(x) =  ln(x + sqrt(x*x + 1))
	 * 
	 *                                     1
	 * asinh(x) =  ln( x + x + --------------------- )
	 *                          sqrt(x*x + 1) + x
	 * </pre>
	 * 
	 * @param x
	 *            Any real argument.
	 */
	public final static double asinh(double x) {
		// Odd symmetry reduces every input to x >= 0, where the rewritten form below holds.
		if (x < 0)
			return -asinh(-x);
		// Since 1/(sqrt(x*x+1)+x) = sqrt(x*x+1) - x, the argument equals x + sqrt(x*x+1). If x*x
		// overflows, the fraction becomes 0 and the result is ln(2x), the large-x limit.
		return Math.log(x + x + 1.0 / (Math.sqrt(x * x + 1.0) + x));
	}

	/**
	 * Repeatedly replaces the absolute values of x and y by y and x % y
	 * (Euclid's division algorithm) until the divisor becomes negligible
	 * compared to the dividend, and returns the last dividend.
	 * 
	 * @param x
	 *            A number to be divided
	 * @param y
	 *            A divisor
	 * 
	 * @return The last dividend, or NaN for NaN or infinite arguments
	 */
	public final static double modulo(double x, double y) {
		//
		// We do not deal with NaN or infinite arguments
		//
		if (Double.isNaN(x) || Double.isNaN(y) || Double.isInfinite(x)
				|| Double.isInfinite(y)) {
			return Double.NaN;
		}

		double a = Math.abs(x); // Eliminate signs
		double b = Math.abs(y);
		double c = 0;

		// Stops once b is under 1e-15 of a or reaches 0. Example: (12, 8) gives 12,8 then 8,4 then
		// 4,0, returning 4. With y = 0 the loop is skipped and |x| is returned.
		while (a < 1e15 * b) {
			c = a % b;
			a = b;
			b = c;
		}

		return a;
	}

	/**
	 * Calculates the inverse hyperbolic cosine of x if x >= 1 and NaN for x < 1
	 * 
	 * <pre>
	 * acosh(x) = ln(x + sqrt(x*x - 1))
	 * 
	 *                               1
	 * acosh(x) =   ln( x + x - --------------------- )
	 *                          sqrt(x*x - 1) + x 
	 * </pre>
	 * 
	 * @param x
	 *            Any real argument; values x < 1 give NaN
	 */
	public final static double acosh(double x) {
		// 1/(x + sqrt(x*x-1)) equals x - sqrt(x*x-1), so the argument is x + sqrt(x*x-1).
		return Math.log(x + x - (1.0 / (x + Math.sqrt(x * x - 1.0))));
	}

	/**
	 * Returns the possible number of combinations of k elements chosen from a
	 * set with n elements, unordered: n!/(k!*(n-k)!) Basic rules:
	 * 
	 * <pre>
	 *     --- BASIC RULES ---
	 *   1) The binomial symmetry rule:
	 *          comb(n, k) = comb(n, n-k)
	 *   2) The usual recursion rule
	 *          comb(n, k) = comb(n-1, k) + comb(n-1, k-1)
	 *   3) The recursion formula for n:  if n > k> 0
	 *          comb(n, k) = n/k*comb(n-1, k-1) 
	 *      In this formula, we have defined that comb(n,0) = comb(0,0) = 1
	 * </pre>
	 * 
	 * @param n
	 *            Number of element in the set
	 * 
	 * @param k
	 *            Number of elements to chose
	 * @return Number of possible combinations
	 */
	public final static double combinations(double n, double k) {
		//
		// Special cases
		//
		if ((n < 0) || (k < 0))
			return Double.NaN;

		// k > n has no combinations. This check also keeps n - k non-negative for the calls below.
		if (n < k)
			return 0.0;

		if ((Math.floor(n) != n) || (Math.floor(k) != k)) {
			// Use the Gamma function to calculate Crn (n and k need not be
			// integers)
			return (Math.exp((logGamma(n) - logGamma(k) - logGamma(n - k))));
		}
		//
		// Optimize by the binomial symmetry rule
		//
		k = Math.min(k, n - k);
		//
		// For n <= 170 and 12 < k <= 170 we divide the factorials directly, else
		// we multiply the partial quotients one by one.
		//
		if ((n <= 170.0) && (12 < k) && (k <= 170)) {
			// n! fits in a double for n <= 170, so the quotient of table-based factorials is exact
			// enough.
			return (factorial(n) / factorial(k) / factorial(n - k));
		} else {
			double c = 1.0;
			double diff = n - k;

			// Multiplies n/k, (n-1)/(k-1), ... down to k = 1. Example: n=5, k=2, diff=3 gives 5/2
			// = 2.5, then 2.5 * 4/1 = 10. Once the product reaches infinity, later factors cannot
			// lower it, so the loop stops.
			while (k > .5) {
				c *= (diff + k) / k;
				if (c == Double.POSITIVE_INFINITY)
					break;
				k--;
			}
			return c;
		}
	}

	/**
	 * Calculates the inverse hyperbolic tangent of x; NaN for |x| > 1
	 * 
	 * <pre>
	 *                1        (       x + x   )
	 * atanh(x) =  --- ln  ( 1 + ----------- )
	 *                2        (      1 - x    )
	 * </pre>
	 */
	public final static double atanh(double x) {
		if (x < 0)
			return -atanh(-x);
		// (x+x)/(1-x) + 1 equals (1+x)/(1-x). At x = 1 the division gives infinity, so the result
		// is infinity.
		return 0.5 * Math.log((x + x) / (1 - x) + 1);
	}

	/**
	 * Returns the number of permutations of k elements chosen from a set with n
	 * elements.
	 * 
	 * <pre>
	 *                               n!
	 *  The Permutations P(n,k) =  -------- 
	 *                             (n-k)!   
	 *  We have:
	 *  
	 *        P(n,k) =  n * P(n - 1, k - 1)  if k, n > 0
	 *        P(n,k) = 1 if k = 0
	 * 
	 * @param n   The variable n
	 * @param k   The variable k
	 * </pre>
	 */
	public final static double permutations(double n, double k) {

		if ((n < 0) || (k < 0))
			return Double.NaN;

		if (n < k)
			return 0.0;

		if ((Math.floor(n) != n) || (Math.floor(k) != k))
			return Math.exp(logGamma(n) - logGamma(n - k));

		//
		// For n <= 170 and 10 < k <= 170 we divide the factorials directly, else
		// we multiply the factors one by one.
		//
		if ((n <= 170.0) && (10 < k) && (k <= 170)) {
			return factorial(n) / factorial(n - k);
		} else {
			double c = 1.0;
			// The loop multiplies n down to n-k+1. The 0.5 keeps the comparison clear of the
			// integer boundary. Example: n=5, k=2, diff=3.5 gives 5 * 4 = 20.
			double diff = 0.5 + (n - k);

			while (n > diff) {
				c *= n;
				if (c == Double.POSITIVE_INFINITY)
					break;
				n--;
			}
			return c;
		}
	}

	/**
	 * Returns the logarithm of the Gamma function computed at argument x + 1,
	 * i.e. ln(x!)
	 * 
	 * @param x
	 *            Number to evaluate gamma(x + 1) at.
	 */
	public final static double logGamma(double x) {
		//
		// Pseudo-Lanczos method
		double base = x + 5.24218750000000000; // Lanczos gamma + 0.5
		// base must be taken before the loop, because the loop advances x.
		double series = 0.99999999999999709182;

		for (int i = 0; i < lanczosCoefficients.length; i++) {
			// x is advanced before each division, so coefficient i is divided by the original x +
			// i + 1.
			x += 1.0;
			series += lanczosCoefficients[i] / x;
		}

		double tmp = Math.log(series) + 0.9189385332046728
				+ (base - 4.7421875) * Math.log(base) - base;
		return tmp;
	}

	/**
	 * Returns gamma(x+1) for an argument x >= 0. Returns NaN for x < 0
	 * 
	 * @param x
	 *            Any real number
	 */
	public final static double factorial(double x) {

		if (x < 0) // No complex numbers
			return Double.NaN;

		// Above 170 the factorial exceeds the double range, and non-integers need the gamma
		// function, so the table is bypassed.
		if (x > 170 || Math.floor(x) != x)
			return Math.exp(logGamma(x)); // If x not integer or too large

		// For x<= 170 and x integer the result fits inside a double
		// (and obviously x too)
		int j = (int) x;

		// j >> 3 selects the table entry (8*(j>>3))! and j & 7 counts the leftover factors.
		// Example: j=11 gives 8! * 11*10*9 = 11!. The table has 22 entries, enough for j <= 170.
		switch (j & 0x7) { // Table entry times the remaining factors, unrolled
		case 0:
			return factorials[j >> 3];
		case 1:
			return factorials[j >> 3] * x;
		case 2:
			return factorials[j >> 3] * (x *= (x - 1));
		case 3:
			return factorials[j >> 3] * (x *= (x - 1) * (x - 2));
		case 4:
			return factorials[j >> 3] * (x *= (x - 1) * (x - 2) * (x - 3));
		case 5:
			return factorials[j >> 3] * (x *= (x - 1) * (x - 2) * (x - 3) * (x - 4));
		case 6:
			return factorials[j >> 3]
					* (x *= (x - 1) * (x - 2) * (x - 3) * (x - 4) * (x - 5));
		case 7:
			return factorials[j >> 3]
					* (x *= (x - 1) * (x - 2) * (x - 3) * (x - 4) * (x - 5) * (x - 6));
		default:
			return Double.NaN;
		}
	}

	/**
	 * Tells whether the argument x is an integer multiple of PI.
	 * 
	 * @param x
	 *            Any argument in radians
	 */
	private final static boolean isMultipleOfPi(double x) {
		// Exact comparison. Math.PI / Math.PI gives 1.0, so sin(Math.PI) returns 0.0 instead of
		// about 1.2e-16.
		double y = x / Math.PI;
		double z = Math.floor(y);
		return (y == z);
	}

	/**
	 * Calculates the mathematical sine of x in radians. Returns exactly 0.0
	 * when x is an integer multiple of PI.
	 * 
	 * @param x
	 *            Any real argument in radians
	 */
	public final static double sin(double x) {
		return isMultipleOfPi(x) ? 0.0 : Math.sin(x);
	}

	/**
	 * Calculates the mathematical cosine of x in radians. Returns exactly 0.0
	 * when x - PI/2 is an integer multiple of PI.
	 * 
	 * @param x
	 *            Any real argument in radians
	 */
	public final static double cos(double x) {
		// Cosine is zero at PI/2 plus whole multiples of PI, so the argument is shifted by PI/2
		// before the test.
		return isMultipleOfPi(x - Math.PI / 2.0) ? 0.0 : Math.cos(x);
	}

	/**
	 * Calculates the mathematical tangent of x in radians. Returns exactly 0.0
	 * when x is an integer multiple of PI.
	 * 
	 * @param x
	 *            Any real argument in radians
	 */
	public final static double tan(double x) {
		return isMultipleOfPi(x) ? 0.0 : Math.tan(x);
	}
}
