/*
 * Splits one pipe-separated line into six optional text fields in a fixed order, storing an empty
 * field as null. Each call overwrites the fields left by the previous line one by one.
 */
package jaldebex.cache;

public final class ParsedLine {
    public String cnpj = null;
    public String contact = null;
    public String email = null;
    public String phone = null;
    public String idCsrt = null;
    public String csrt = null;

    /**
     * split drops trailing empty parts, so a line with fewer than six parts, counting a blank
     * tail, throws on the first missing index. The catch then ends parsing silently, and that
     * field and every later one keep their earlier values.
     */
    public final void parse(String line) {
        try {
            // The pipe is escaped because split takes a regular expression.
            String[] fields = line.split("\\|");
            if (fields == null) return;
            String field = fields[0];
            this.cnpj = null;
            if (field != null && field.length() > 0) {
                this.cnpj = field;
            }
            field = fields[1];
            this.contact = null;
            if (field != null && field.length() > 0) {
                this.contact = field;
            }
            field = fields[2];
            this.email = null;
            if (field != null && field.length() > 0) {
                this.email = field;
            }
            field = fields[3];
            this.phone = null;
            if (field != null && field.length() > 0) {
                this.phone = field;
            }
            field = fields[4];
            this.idCsrt = null;
            if (field != null && field.length() > 0) {
                this.idCsrt = field;
            }
            field = fields[5];
            this.csrt = null;
            // A missing last field leaves csrt null rather than an empty string.
            if (field == null) return;
            if (field.length() <= 0) return;
            this.csrt = field;
            return;
        }
        catch (Exception exception) {
            return;
        }
    }
}
