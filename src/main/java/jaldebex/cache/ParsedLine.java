package jaldebex.cache;

/**
 * Holds the fields of one pipe-separated line; an empty field is stored as null.
 */
public final class ParsedLine {
    public String cnpj = null;
    public String contact = null;
    public String email = null;
    public String phone = null;
    public String idCsrt = null;
    public String csrt = null;

    public final void parse(String string) {
        try {
            // split drops trailing empty fields, so a line with fewer than six fields throws when
            // indexed. The catch ends the parse and keeps the fields already set, while the rest
            // keep their earlier values.
            String[] stringArray = string.split("\\|");
            if (stringArray == null) return;
            String string2 = stringArray[0];
            this.cnpj = null;
            if (string2 != null && string2.length() > 0) {
                this.cnpj = string2;
            }
            string2 = stringArray[1];
            this.contact = null;
            if (string2 != null && string2.length() > 0) {
                this.contact = string2;
            }
            string2 = stringArray[2];
            this.email = null;
            if (string2 != null && string2.length() > 0) {
                this.email = string2;
            }
            string2 = stringArray[3];
            this.phone = null;
            if (string2 != null && string2.length() > 0) {
                this.phone = string2;
            }
            string2 = stringArray[4];
            this.idCsrt = null;
            if (string2 != null && string2.length() > 0) {
                this.idCsrt = string2;
            }
            string2 = stringArray[5];
            this.csrt = null;
            // A missing last field leaves csrt null rather than an empty string.
            if (string2 == null) return;
            if (string2.length() <= 0) return;
            this.csrt = string2;
            return;
        }
        catch (Exception exception) {
            return;
        }
    }
}
