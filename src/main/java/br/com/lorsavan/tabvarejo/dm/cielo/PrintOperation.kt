/*
 * Numeric codes for the three kinds of print operation a request carries.
 */
package br.com.lorsavan.tabvarejo.dm.cielo

enum class PrintOperation(val operation: Int) {
    PRINT_TEXT(0),
    PRINT_MULTI_COLUMN_TEXT(1),
    PRINT_IMAGE(2)
}
