package br.com.lorsavan.tabvarejo.dm;

/**
 * Integration partner (delivery apps and the like) as listed in cfg_partner_list, read with Gson:
 * its code, the name shown on orders, an icon image and a colour.
 */
public class PartnerIntegration {

    long codigo;
    String nome;
    String imagemIcone;
    String cor;

    public PartnerIntegration(long codigo, String nome, String imagemIcone, String cor) {
        this.codigo = codigo;
        this.nome = nome;
        this.imagemIcone = imagemIcone;
        this.cor = cor;
    }

    public long getCodigo() {
        return codigo;
    }

    public String getNome() {
        return nome;
    }

    public String getImagemIcone() {
        return imagemIcone;
    }

    public String getCor() {
        return cor;
    }

    @Override
    public String toString() {
        return codigo + " " + nome;
    }
}
