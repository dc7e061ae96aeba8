/*
 * Maps each scale model code to its display label; fromValue returns the label for a code, or
 * "N/A" when no entry matches it.
 */
package br.com.lorsavan.tabvarejo.systemsettings.model

enum class ScaleModel(val value: Int, val text: String) {
    MODEL_1(1, "NENHUMA"),
    MODEL_2(2, "URANO POP-S/POP-Z BT"),
    MODEL_3(3, "URANO POP-S/POP-Z USB"),
    MODEL_4(4, "TOLEDO PRIX 3 FIT/PLUS USB");

    companion object {
        fun fromValue(value: Int): String {
            // For example, fromValue(4) gives the TOLEDO label, while fromValue(0) gives "N/A".
            return entries.find { it.value == value }?.text ?: "N/A"
        }
    }
}
