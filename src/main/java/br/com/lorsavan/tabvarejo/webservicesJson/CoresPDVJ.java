/*
 * Holds one entry of the CoresPDV array in ConfigLayoutJ: an icon number, a name, a background
 * text and an order value, kept in public fields that have getters but no setters.
 */
package br.com.lorsavan.tabvarejo.webservicesJson;

public class CoresPDVJ {

    public int NumIcone;
    public String Nome;
    public String Background;
    public int Ordem;

    public CoresPDVJ(int numIcone, String nome, String background, int ordem) {

        NumIcone = numIcone;
        Nome = nome;
        Background = background;
        Ordem = ordem;

    }

    public int getNumIcone() {
        return NumIcone;
    }

    public String getNome() {
        return Nome;
    }

    public String getBackground() {
        return Background;
    }

    public int getOrdem() {
        return Ordem;
    }
}
