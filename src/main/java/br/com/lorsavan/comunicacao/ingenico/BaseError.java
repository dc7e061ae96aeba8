/*
 * Shared numeric result codes: zero for success, plus request-error and service-exit codes.
 * PrinterError inherits them.
 */
package br.com.lorsavan.comunicacao.ingenico;

public class BaseError {
	
	/**
	 * 操作成功
	 */
	public static final int SUCCESS = 0x0000;
	
	/**
	 * 请求出现异常，比如传入的参数为空等
	 */
	public static final int REQUEST_EXCEPTION = 0x0064;
	
	/**
	 * 服务中断退出
	 */	
	public static final int SERVICE_CRASH = 0x0063;

}
