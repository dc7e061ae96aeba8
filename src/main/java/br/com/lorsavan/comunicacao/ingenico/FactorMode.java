package br.com.lorsavan.comunicacao.ingenico;

/**
 * 设置二维码放大的倍数
 * 
 */
public interface FactorMode {

    /**
     * 二维码不放大
     */
    public static final int BMP1X1 = 1;

    /**
     * 二维码放大两倍
     */
    public static final int BMP2X2 = 2;

    /**
     * 二维码放大3倍
     */
    public static final int BMP3X3 = 3;

    /**
     * 二维码放大4倍
     */
    public static final int BMP4X4 = 4;

    /**
     * 二维码放大5倍
     */
    public static final int BMP5X5 = 5;
}
