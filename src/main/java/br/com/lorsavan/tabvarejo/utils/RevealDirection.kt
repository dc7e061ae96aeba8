/*
 * Lists the four axis-aligned directions a reveal can run in.
 */
package br.com.lorsavan.tabvarejo.utils

enum class RevealDirection
{
    LEFT_TO_RIGHT,
    RIGHT_TO_LEFT,
    TOP_TO_BOTTOM,
    BOTTOM_TO_TOP
}
