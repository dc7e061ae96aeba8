/*
 * Holds a percentage as a fraction of one, so 15 is stored as 0.15. It supports addition,
 * one-complement and increment steps, and formatting back as a percent with a comma decimal
 * separator.
 */
package br.com.obnelia.pslibs;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class Percentage {

	public static final BigDecimal DIVISOR = new BigDecimal("100");

	private final BigDecimal mAmount;

	public Percentage(String amount) {
		this(new BigDecimal(amount));
	}

	public Percentage(int amount) {
		this(new BigDecimal(amount));
	}

	public Percentage(BigDecimal amount) {
		this(amount, true);
	}

	/**
	 * With divide true the amount is divided by 100 and rounded up. A fractional input gains two
	 * scale digits, so 12.5 (scale 1) becomes 0.125 at scale 3. A zero integer part uses scale 0.
	 * Other integers use 2 minus the rCharCount result.
	 */
	public Percentage(BigDecimal amount, boolean divide) {
		if (divide) {
			final int fake = StringUtils.rCharCount(String.valueOf(amount.intValue()), '0');

			int scale;
			if (amount.scale() > 0) {
				scale = amount.scale() + 2;
			} else if (amount.intValue() == 0) {
				scale = 0;
			} else {
				scale = 2 - fake;
			}

			mAmount = amount.divide(DIVISOR, scale, RoundingMode.UP);
		} else {
			mAmount = amount;
		}
	}

	public BigDecimal value() {
		return mAmount;
	}

	public Percentage plus(Percentage value) {
		return new Percentage(mAmount.add(value.value()), false);
	}

	@Override
	public String toString() {
		final DecimalFormat f = new DecimalFormat();
		final DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();

		symbols.setDecimalSeparator(',');
		symbols.setGroupingSeparator('.');

		f.setDecimalFormatSymbols(symbols);

		// Multiplies back by 100. For example, 0.125 formats as "12,5%".
		return f.format(mAmount.multiply(DIVISOR)) + "%";
	}

	/**
	 * Adds 1 to the stored fraction, which is 100 points: 0.15 becomes 1.15.
	 */
	public Percentage increaseByOne() {
		return new Percentage(mAmount.add(BigDecimal.ONE), false);
	}

	/**
	 * Returns zero when the fraction is at least 1; otherwise it returns 1 minus the fraction, so
	 * 0.15 gives 0.85.
	 */
	public Percentage decreaseByOne() {
		if (mAmount.compareTo(BigDecimal.ONE) >= 0) {
			return new Percentage(0);
		}
		return new Percentage(BigDecimal.ONE.subtract(mAmount), false);
	}
}
