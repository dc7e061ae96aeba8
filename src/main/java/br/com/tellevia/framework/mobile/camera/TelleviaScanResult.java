package br.com.tellevia.framework.mobile.camera;

/**
 * Resultado de uma leitura: o texto do codigo e o nome do formato (ex.: "EAN_13").
 */
public class TelleviaScanResult {
   private final String contents;
   private final String formatName;

   public TelleviaScanResult(String contents, String formatName) {
      this.contents = contents;
      this.formatName = formatName;
   }

   public String getContents() {
      return this.contents;
   }

   public String getFormatName() {
      return this.formatName;
   }

   public String toString() {
      return this.formatName + ": " + this.contents;
   }
}
