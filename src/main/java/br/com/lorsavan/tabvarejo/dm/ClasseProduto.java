package br.com.lorsavan.tabvarejo.dm;

/**
 * Product class as the back office's REST API sends it (classes download, read with Gson into an
 * array). DBAdapter.InsertOrReplaceClasseProdutoBulkZ stores each one as a row of the classe table:
 * codigo is the row id, the other fields fill class_descricao, class_cor, class_imagem_path,
 * class_ordem and class_ativo.
 */
public class ClasseProduto {

    int codigo;
    String descricao;
    String cor;
    String imagem;
    int ordem;
    boolean ativo;

    public ClasseProduto(int codigo, String descricao, String cor, String imagem, int ordem, boolean ativo) {
        this.codigo = codigo;
        this.descricao = descricao;
        this.cor = cor;
        this.imagem = imagem;
        this.ordem = ordem;
        this.ativo = ativo;
    }

    public int getCodigo() {
        return codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public String getCor() {
        return cor;
    }

    public String getImagem() {
        return imagem;
    }

    public int getOrdem() {
        return ordem;
    }

    public boolean isAtivo() {
        return ativo;
    }
}
