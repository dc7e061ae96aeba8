/*
 * Pairs an int code and a description with a second code and description, held in four
 * package-private fields that any class in this package can also write directly.
 */
package br.com.lorsavan.tabvarejo.webservicesJson;

public class FormaPagtoIfoodPdvJ
{
    int CodPDV;
    String CodIfood;
    String descrPDV;
    String descricaoIfood;


    /**
     * Leaves CodPDV at 0 and the three strings null.
     */
    public FormaPagtoIfoodPdvJ(){

    }
    /**
     * The _codigo argument is stored in CodPDV.
     */
    public FormaPagtoIfoodPdvJ(int _codigo,
                               String _codIFood,
                               String _descrPDV,
                               String _descricaoIfood

    )
    {
        CodPDV = _codigo;
        CodIfood = _codIFood;
        descrPDV = _descrPDV;
        descricaoIfood = _descricaoIfood;

    }


    public int getCodPDV() {
        return CodPDV;
    }

    public String getCodIfood() {
        return CodIfood;
    }

    public String getDescrPDV() {
        return descrPDV;
    }

    public String getDescricaoIfood() {
        return descricaoIfood;
    }
}
