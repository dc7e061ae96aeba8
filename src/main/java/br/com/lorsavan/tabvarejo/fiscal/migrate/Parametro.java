package br.com.lorsavan.tabvarejo.fiscal.migrate;

/**
 * Settings of the fiscal document client, filled tag by tag by JaldebexMobile.RegAlterarValor_NFCe:
 * the issuer's data and keys, the environment (1 production, 2 homologation) and the active
 * printer.
 */
public class Parametro {

    public Emitente emitente = new Emitente();
    public int ambiente = 0;
    public String impressoraActiva = "";

    public static class Emitente {
        public String CNPJ = "";
        public String IE = "";
        public String CRT = "";
        public String chaveAcesso = "";
        public String chaveParceiro = "";
    }
}
