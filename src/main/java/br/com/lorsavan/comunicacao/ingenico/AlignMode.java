package br.com.lorsavan.comunicacao.ingenico;

/**
 * 设置对齐方式
 * 
 */
public interface AlignMode{

    /**
     * 左对齐
     */
	public static final int LEFT = 0;
	
    /**
     * 居中对齐
     */	
	public static final int CENTER = 1;
	
    /**
     * 右对齐
     */		
	public static final int RIGHT = 2;
	
}
