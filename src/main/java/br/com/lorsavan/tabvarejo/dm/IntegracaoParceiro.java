/*
 * Holds one partner integration's settings: payment form, merchant id, PDV user, whether to
 * validate modifiers, the partner company code and an enabled flag. The only constructor needs all
 * six values. Each value has a getter and a setter that store and return it unchanged.
 */
package br.com.lorsavan.tabvarejo.dm;

public class IntegracaoParceiro {


    /**
     * The fields are package-private, so other classes in this package can read or write them
     * directly without going through the setters.
     */
    int FormaPagamento;
    int MerchantId;
    int UsuarioPDV;
    boolean ValidaModificador;
    int codempresaparceira;
    boolean enabled;

    /**
     * There is no no-argument constructor, so every instance starts with all six values chosen by
     * the caller.
     */
    public IntegracaoParceiro(int FormaPagamento, int MerchantId, int UsuarioPDV, boolean ValidaModificador, int codempresaparceira,boolean enabled) {
        this.FormaPagamento = FormaPagamento;
        this.MerchantId= MerchantId;
        this.UsuarioPDV= UsuarioPDV;
        this.ValidaModificador= ValidaModificador;
        this.codempresaparceira = codempresaparceira;
        this.enabled = enabled;
    }

    public int getFormaPagamento() {
        return FormaPagamento;
    }

    public void setFormaPagamento(int formaPagamento) {
        FormaPagamento = formaPagamento;
    }

    public int getMerchantId() {
        return MerchantId;
    }

    public void setMerchantId(int merchantId) {
        MerchantId = merchantId;
    }

    public int getUsuarioPDV() {
        return UsuarioPDV;
    }

    public void setUsuarioPDV(int usuarioPDV) {
        UsuarioPDV = usuarioPDV;
    }

    public boolean isValidaModificador() {
        return ValidaModificador;
    }

    public void setValidaModificador(boolean validaModificador) {
        ValidaModificador = validaModificador;
    }

    public int getCodempresaparceira() {
        return codempresaparceira;
    }

    public void setCodempresaparceira(int codempresaparceira) {
        this.codempresaparceira = codempresaparceira;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
