package br.com.lorsavan.comunicacao.ingenico;

/**
 * 设置ASCII码字体大小
 * 
 */
public interface ASCSize {

    /**
     * 设置字体大小为5*7点
     */
    public static final int DOT5x7 = 1;

    /**
     * 设置字体大小为7*7点
     */
    public static final int DOT7x7 = 2;

    /**
     * 设置字体大小为8*16点
     */
    public static final int DOT16x8 = 3;

    /**
     * 设置字体大小为12*24点
     */
    public static final int DOT24x12 = 4;

    /**
     * 设置字体大小为8*24点
     */
    public static final int DOT24x8 = 5;

    /**
     * 设置字体大小为12*32点
     */
    public static final int DOT32x12 = 6;

}
