/*
 * Holds the list of payment entries, serialized inline as MP elements, and a paid total kept as a
 * two-decimal string with a dot separator. add and remove update that total on every change, so it
 * stays the sum of the listed amounts until setTotalPago overwrites it.
 */
package br.com.tellevia.framework.mobile.sat.elementosCFe;

import br.com.tellevia.framework.mobile.exception.TelleviaCheckedException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.simpleframework.xml.ElementList;

public class Pgto {

    @ElementList(inline = true, entry = "MP")
    private List<MeioDePagamento> MP = new ArrayList<>();

    /**
     * Starts at "0" so the first add can parse it; e.g. "0" plus vMP "12.50" gives "12.50".
     */
    private String totalPago = "0";

    public void add(MeioDePagamento mp) {
        MP.add(mp);
        totalPago = String.format(Locale.US, "%.2f", (Double.parseDouble(totalPago) + Double.parseDouble(mp.getvMP())));
    }

    public int getPagamentosEfetuados() {
        return MP.size();
    }

    public String getTotalPago() {
        return totalPago;
    }

    /**
     * indice is 1-based, so 1 removes the first entry. A bad position becomes -99, and the total
     * is reduced only after removal succeeds.
     */
    public void remove(int indice) throws TelleviaCheckedException {
        String temp;
        try {
            temp = MP.get(indice - 1).getvMP();
            MP.remove(indice - 1);
        } catch (NullPointerException | IndexOutOfBoundsException | IllegalArgumentException e) {
            throw new TelleviaCheckedException(-99, "Erro encontrado: Parâmetros inválidos ou ponteiro nulo de parâmetro");
        }
        totalPago = String.format(Locale.US, "%.2f", (Double.parseDouble(totalPago) - Double.parseDouble(temp)));
    }

    /**
     * Passes the size as a 1-based position, which is the last entry; on an empty list this asks
     * for position 0 and so throws -99.
     */
    public void removeUltimo() throws TelleviaCheckedException {
        remove(MP.size());
    }

    public void setTotalPago(String totalPago) {
        this.totalPago = totalPago;
    }
}
