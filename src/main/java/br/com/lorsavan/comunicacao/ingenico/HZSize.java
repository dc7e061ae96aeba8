package br.com.lorsavan.comunicacao.ingenico;

/**
 * 汉字字体大小
 * 
 */
public interface HZSize {

    /**
     * 设置汉字大小为16*16点
     */
    public static final int DOT16x16 = 0x01;

    /**
     * 设置汉字大小为24*24点
     */
    public static final int DOT24x24 = 0x02;

    /**
     * 设置汉字大小为16*24点
     */
    public static final int DOT24x16 = 0x03;

    /**
     * 设置汉字大小为24*32点
     */
    public static final int DOT32x24 = 0x04;

}
