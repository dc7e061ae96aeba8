package br.com.lorsavan.comunicacao.ingenico;

/**
 * 打印ASCII码放大倍数，目前支持3种放大功能,实际效果需要参照打印处的例程。
 * 
 */
public interface ASCScale {
	/**
	 * ASCII码10x12点,放大1倍
	 */
	public static final int SC1x1 = 1;

	/**
	 * ASCII码20x12点,放大1倍
	 */
	public static final int SC2x1 = 2;

	/**
	 * ASCII码7x7点,放大2倍
	 */
	public static final int SC2x1SP = 3;

	/**
	 * ASCII码14x12点,放大2倍
	 */
	public static final int SC1x2 = 4;

	/**
	 * ASCII码20x24点,放大2倍
	 */
	public static final int SC2x2 = 5;

	/**
	 * ASCII码21x36点,放大3倍
	 */
	public static final int SC1x3 = 6;

	/**
	 * ASCII码11x7点,放大3倍
	 */
	public static final int SC2x3 = 7;

	/**
	 * ASCII码10x12点,放大4倍
	 */
	public static final int SC3x1 = 8;

	/**
	 * ASCII码11x14点,放大4倍
	 */
	public static final int SC3x2 = 9;

	/**
	 * ASCII码11x21点,放大5倍
	 */
	public static final int SC3x3 = 10;

}
