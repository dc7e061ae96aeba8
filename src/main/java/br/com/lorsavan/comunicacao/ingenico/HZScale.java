package br.com.lorsavan.comunicacao.ingenico;

/**
 * 汉字放大倍数，目前最大可放大至3张4倍，实际效果需要参照打印出来的效果去调整参数
 * 
 */
public interface HZScale {
	/**
	 * 打印当前与数据字体相同大小的汉字
	 */
	public static final int SC1x1 = 0x01;

	/**
	 *  高度放大2倍的汉字
	 */
	public static final int SC2x1 = 0x02;

	/**
	 * 宽度放大2倍的汉字
	 */
	public static final int SC1x2 = 0x04;

	/**
	 * 高度，宽度均放大2倍的汉字
	 */
	public static final int SC2x2 = 0x05;

	/**
	 * 高度放大3倍，宽度放大1倍的汉字
	 */
	public static final int SC3x1 = 0x08;

	/**
	 * 高度放大3倍，宽度放大2倍的汉字
	 */
	public static final int SC3x2 = 0x09;

	/**
	 * 高度放大3倍，宽度放大3倍的汉字
	 */
	public static final int SC3x3 = 0x0a;

	/**
	 * 高度放大2倍，宽度放大3倍的汉字
	 */
	public static final int SC2x3 = 0x07;

	/**
	 * 高度放大1倍，宽度放大3倍的汉字
	 */
	public static final int SC1x3 = 0x06;
}
