/*
 * Groups int, boolean and long settings with an array of FormaPagtoIfoodPdvJ mappings. All are
 * package-private fields, set by the second constructor and read through getters.
 */
package br.com.lorsavan.tabvarejo.webservicesJson;

public class FormaPagtoParceiroPDVJ
{
    int                     codempresaparceira;
    boolean              enabled;
    int                     UsuarioPDV;
    int                     FormaPagamento;
    long                    MerchantId;
    FormaPagtoIfoodPdvJ[]    formaPagto;

    /**
     * Leaves the numbers at 0, enabled false and formaPagto null.
     */
    public FormaPagtoParceiroPDVJ(){

    }
    public FormaPagtoParceiroPDVJ(int _codempresaparceira,
                                        boolean     _enabled,
                                        int         _UsuarioPDV,
                                        int         _FormaPagamento,
                                        long        _MerchantId,
                                        FormaPagtoIfoodPdvJ[]    _FormaPagto

                                        )
    {
        codempresaparceira = _codempresaparceira;
        enabled = _enabled;
        UsuarioPDV = _UsuarioPDV;
        FormaPagamento = _FormaPagamento;
        MerchantId = _MerchantId;
        formaPagto = _FormaPagto;
    }
    public int getCodempresaparceira() {
        return codempresaparceira;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getUsuarioPDV() {
        return UsuarioPDV;
    }

    public int getFormaPagamento() {
        return FormaPagamento;
    }

    public long getMerchantId() {
        return MerchantId;
    }

    /**
     * Returns the stored array itself, not a copy, so writing into it changes this object. The
     * result is null after the no-arg constructor unless code in the package assigned the field.
     */
    public FormaPagtoIfoodPdvJ[] getFormaPagto() {
        return formaPagto;
    }
}
