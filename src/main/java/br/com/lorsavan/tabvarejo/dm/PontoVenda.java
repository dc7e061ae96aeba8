/*
 * Mutable record of two numeric codes plus a third int code, a description, two boolean flags and
 * two strings. The single constructor supplies all of them, and setters can change each one
 * afterwards.
 */
package br.com.lorsavan.tabvarejo.dm;

public class PontoVenda {
    int codigo;
    String descr;
    int codempresa;
    int codloja;
    boolean ativo;
    boolean isDefault;
    String tipo;
    String codRefExterna;

    /**
     * This is the only constructor, so every instance starts with all eight values given; there is
     * no empty one.
     */
    public PontoVenda(int codigo, String descr, int codempresa, int codloja, boolean ativo, boolean isDefault, String tipo, String codRefExterna) {
        this.codigo = codigo;
        this.descr = descr;
        this.codempresa = codempresa;
        this.codloja = codloja;
        this.ativo = ativo;
        this.isDefault = isDefault;
        this.tipo = tipo;
        this.codRefExterna = codRefExterna;
    }

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public int getCodempresa() {
        return codempresa;
    }

    public void setCodempresa(int codempresa) {
        this.codempresa = codempresa;
    }

    public int getCodloja() {
        return codloja;
    }

    public void setCodloja(int codloja) {
        this.codloja = codloja;
    }

    public boolean isAtivo() {
        return ativo;
    }

    public void setAtivo(boolean ativo) {
        this.ativo = ativo;
    }

    /**
     * The field and this getter share the name isDefault, and setDefault is the matching setter.
     */
    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getCodRefExterna() {
        return codRefExterna;
    }

    public void setCodRefExterna(String codRefExterna) {
        this.codRefExterna = codRefExterna;
    }

    @Override
    public String toString() {
        return descr;
    }
}
