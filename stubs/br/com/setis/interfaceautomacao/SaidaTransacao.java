/*
 * Stand-in for the payment-app automation API's transaction reply
 * (br.com.setis.interfaceautomacao.SaidaTransacao).
 */
package br.com.setis.interfaceautomacao;

public class SaidaTransacao {
    private final int resultado;
    private final String mensagem;
    private final String comprovante;

    public SaidaTransacao(int resultado, String mensagem, String comprovante) {
        this.resultado = resultado;
        this.mensagem = mensagem;
        this.comprovante = comprovante;
    }

    public int obtemResultadoTransacao() { return resultado; }
    public String obtemMensagemResultado() { return mensagem; }
    public String obtemComprovante() { return comprovante; }
}
