/*
 * Alignment codes are single bits 1, 2 and 4, so each one is distinct.
 */
package br.com.lorsavan.comunicacao.feitian;

public interface AlignmentMode {

    /**
     *左对齐
     */
    public static final int LEFT = 0x01;

    /**
     *居中对齐
     */
    public static final int CENTER = 0x02;

    /**
     *右对齐
     */
    public static final int RIGHT = 0x04;
}
