package br.com.lorsavan.comunicacao.ingenico;

/**
 * 打印操作错误值，同意通过JNI接口传递。
 * 
 */

public class PrinterError extends BaseError {
	/**
	 * 定义错误码基址
	 */
	static final int ERROR_DEFINE_BASE = 0xa000;
	
	/**
	 * 打印机没有完成初始化
	 */
	public static final int ERROR_NOT_INIT = ERROR_DEFINE_BASE+1;
	
	/**
	 * 参数错误
	 */
	public static final int ERROR_PARAM = ERROR_DEFINE_BASE+2;
	
	
	/**
	 * 打印机未装稳或电机抬起造成打印错误
	 */
	public static final int ERROR_LIFTHEAD = 0xe0;
	
	/**
	 * 由于电池电量低造成打印错误
	 */
	public static final int ERROR_LOWVOL = 0xe1;
	
	/**
	 * 由于刀未复位造成打印错误(仅限于带切刀打印机)
	 */
	public static final int ERROR_CUTPOSITIONERR = 0xe2;	
	
	/**
	 * 打印头低温错误
	 */
	public static final int ERROR_LOWTEMP = 0xe3;	
	
	/**
	 * 串口通信错误
	 */
	public static final int ERROR_COMMERR = 0xe5;	
	
	/**
	 * 由于卡纸造成打印错误
	 */
	public static final int ERROR_PAPERJAM = 0xee;	
	
	/**
	 * 由于打印机忙造成打印错误
	 */
	public static final int ERROR_WORKON = 0xe6;	
	
	/**
	 * 没有安装内置英文字库
	 */
	public static final int ERROR_NOBM = 0xf6;	
	
	/**
	 * 缓存内数据过多
	 */
	public static final int ERROR_BUFOVERFLOW = 0xf5;	
	
	/**
	 * 由于打印机忙造成打印错误
	 */
	public static final int ERROR_BUSY = 0xf7;	
	
	/**
	 * 由于锁头造成打印错误
	 */
	public static final int ERROR_BMBLACK = 0xf8;

	/**
	 * 由于电机故障造成打印错误
	 */
	public static final int ERROR_MOTORERR = 0xfb;	
	
	/**
	 * 由于找不到字库造成打印错误
	 */
	public static final int ERROR_PENOFOUND = 0xfc;	
	
	/**
	 * 由于硬件故障造成打印错误
	 */
	public static final int ERROR_HARDERR = 0xf2;	

	/**
	 * 打印机过热
	 */
	public static final int ERROR_OVERHEAT = 0xf3;

	/**
	 * 无纸
	 */
	public static final int ERROR_PAPERENDED = 0xf0;

	/**
	 * 没有进行错误判断(检测有纸、无纸)抬起或未装稳打印机，不要进行打印，否则可能会造成打印机机芯损坏
	 */

	public static final int ERROR_PAPERENDING = 0xf4;
}
