/*
 * Pairs integer codes 1 to 6 with text labels; fromValue returns the label for a code, or "N/A"
 * when none matches.
 */
package br.com.lorsavan.tabvarejo.systemsettings.model

enum class CompanyPaymentMethodEnum(val value: Int, val text: String) {
  MODEL_1(1, "NENHUMA"),
  MODEL_2(2, "BIN"),
  MODEL_3(3, "STONE"),
  MODEL_4(4, "SITEF"),
  MODEL_5(5, "GETNET"),
  MODEL_6(6, "SALES APP");

  companion object {
    fun fromValue(value: Int): String {
      return values().firstOrNull { it.value == value }?.text ?: "N/A"
    }
  }
}
