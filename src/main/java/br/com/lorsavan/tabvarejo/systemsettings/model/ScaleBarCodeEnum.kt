/*
 * Pairs codes 1 to 3 with digit strings; fromValue returns the string, such as "5" for 2, else
 * "N/A".
 */
package br.com.lorsavan.tabvarejo.systemsettings.model

enum class ScaleBarCodeEnum(val value: Int, val text: String) {
  MODEL_1(1, "4"),
  MODEL_2(2, "5"),
  MODEL_3(3, "6");

  companion object {
    fun fromValue(value: Int): String {
      return values().firstOrNull { it.value == value }?.text ?: "N/A"
    }
  }
}
