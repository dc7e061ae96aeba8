/*
 * Holds one table name, which starts as an empty string, so a default-built instance returns ""
 * until setTable_nome is called.
 */
package br.com.lorsavan.tabvarejo.webservicesJson;

public class ChangesJ {

    private String table_nome = "";

    public ChangesJ() {
    }

    public ChangesJ(String table_nome) {
        this.table_nome = table_nome;
    }

    public String getTable_nome() {
        return table_nome;
    }

    public void setTable_nome(String table_nome) {
        this.table_nome = table_nome;
    }
}
