package jaldebex.cache;

/**
 * Holds the fields of one pipe-separated line; an empty field is stored as null.
 */
public final class ParsedLine {
    public String code = null;
    public String type = null;
    public String description = null;
    public String federalRate = null;
    public String stateRate = null;
    public String municipalRate = null;

    public final void parse(String string) {
        try {
            // split drops trailing empty fields, so a line with fewer than six fields throws when
            // indexed. The catch ends the parse and keeps the fields already set, while the rest
            // keep their earlier values.
            String[] stringArray = string.split("\\|");
            if (stringArray == null) return;
            String string2 = stringArray[0];
            this.code = null;
            if (string2 != null && string2.length() > 0) {
                this.code = string2;
            }
            string2 = stringArray[1];
            this.type = null;
            if (string2 != null && string2.length() > 0) {
                this.type = string2;
            }
            string2 = stringArray[2];
            this.description = null;
            if (string2 != null && string2.length() > 0) {
                this.description = string2;
            }
            string2 = stringArray[3];
            this.federalRate = null;
            if (string2 != null && string2.length() > 0) {
                this.federalRate = string2;
            }
            string2 = stringArray[4];
            this.stateRate = null;
            if (string2 != null && string2.length() > 0) {
                this.stateRate = string2;
            }
            string2 = stringArray[5];
            this.municipalRate = null;
            // A missing last field leaves municipalRate null rather than an empty string.
            if (string2 == null) return;
            if (string2.length() <= 0) return;
            this.municipalRate = string2;
            return;
        }
        catch (Exception exception) {
            return;
        }
    }
}
