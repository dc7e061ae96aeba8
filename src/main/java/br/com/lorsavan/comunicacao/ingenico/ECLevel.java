package br.com.lorsavan.comunicacao.ingenico;

/**
 * 设置纠错等级
 * 
 */
public interface ECLevel {
	/**
	 * 纠错等级低，最多可以对2.5%的字节进行纠错
	 */
	public static final int ECLEVEL_L = 0;
	
	/**
	 * 纠错等级中，最多可以对5%的字节进行纠错
	 */	
	public static final int ECLEVEL_M = 1;
	
	/**
	 * 纠错等级为Q，最多可以对7%的字节进行纠错
	 */		
	public static final int ECLEVEL_Q = 2;
	
	/**
	 * 纠错等级高，最多可以对10%的字节进行纠错
	 */	
	public static final int ECLEVEL_H = 3;
}
