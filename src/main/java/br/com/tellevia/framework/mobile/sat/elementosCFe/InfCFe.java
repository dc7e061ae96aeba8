/*
 * Holds the coupon being assembled for the SAT flow, and maps it to XML through Simple XML
 * annotations in the element order given below. Callers build it in steps: destination, delivery,
 * items with staged taxes, per-item adjustments, totalization, payments and closing data. After
 * changing memory, most steps call PersistenciaJSON.persiste(this). If that fails they undo their
 * own change and rethrow, so the step can be sent again. Tax objects are first staged in the
 * COFINS/ICMS/ISSQN/PIS fields, then handed to the next item built by setDet. getEstadoVenda
 * reports how far the sale has progressed from which parts are filled.
 */
package br.com.tellevia.framework.mobile.sat.elementosCFe;

import br.com.tellevia.framework.mobile.exception.TelleviaCheckedException;
import br.com.tellevia.framework.mobile.sat.PersistenciaJSON;
import br.com.tellevia.framework.mobile.sat.impostos.Cofins;
import br.com.tellevia.framework.mobile.sat.impostos.Icms;
import br.com.tellevia.framework.mobile.sat.impostos.Issqn;
import br.com.tellevia.framework.mobile.sat.impostos.Pis;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;

@Default
@Order(elements = {"ide", "emit", "dest", "entrega", "det", "total", "pgto", "infAdic"})
public class InfCFe {

    @Attribute
    String versaoDadosEnt = "0.07";
    @Element
    private Ide ide;
    @Element
    private Emit emit;
    @Element
    private Dest dest;
    @Element(required = false)
    private Entrega entrega;
    // Inline list, so each item appears directly as an element with no wrapper; setDet and
    // cancelaItem keep each item's nItem equal to its 1-based list position.
    @ElementList(inline = true)
    private List<Det> det = new ArrayList<>();
    @Element(required = false)
    private InfAdic infAdic;
    // The four tax fields are staging slots: callers set them before setDet, which copies them
    // into the new item and then clears them.
    @Element(required = false)
    private Cofins COFINS;
    @Element(required = false)
    private Icms ICMS;
    @Element(required = false)
    private Issqn ISSQN;
    @Element(required = false)
    private Pis PIS;
    @Element
    private Total total;
    // Created up front so getEstadoVenda and setPagamentoSat can read the payment count and paid
    // total before any payment exists.
    @Element
    private Pgto pgto = new Pgto();

    // Clears the staged taxes so they cannot be carried into the next item added by setDet.
    private void limpaImpostos() {
        ICMS = null;
        ISSQN = null;
        COFINS = null;
        PIS = null;
    }

    // numItem is a 1-based position as text, and empty or "0" selects the last item; e.g. with
    // three items "2" removes index 1 and the other two become items 1 and 2. Non-numeric text
    // gives -99, a position outside the list gives -11.
    public void cancelaItem(String numItem) throws TelleviaCheckedException {
        Det det = null;
        int indice;

        // Checked first so an empty list gets its own code -30 instead of the -11 that removing
        // index -1 would give.
        if (getDet().isEmpty()) {
            throw new TelleviaCheckedException(-30, "Erro encontrado: lista de itens zerada");
        }

        try {
            if (numItem.isEmpty() || numItem.equals("0")) {
                indice = getDet().size() - 1;
                det = getDet().remove(indice);
            } else {
                indice = Integer.parseInt(numItem) - 1;
                det = getDet().remove(indice);
            }
        } catch (NumberFormatException ex) {
            throw new TelleviaCheckedException(-99, "Erro encontrado: Parâmetros inválidos ou ponteiro nulo de parâmetro (NumItem).");
        } catch (IndexOutOfBoundsException ex) {
            throw new TelleviaCheckedException(-11, "Erro encontrado: Número do item informado é inválido (NumItem).");
        }

        // Renumera os itens restantes
        for (int i = 0; i < this.det.size(); i++) {
            this.det.get(i).setnItem(i + 1);
        }

        // If persisting fails, the removed item goes back to its old index and numbering is
        // restored, so memory again matches the last saved state.
        try {
            PersistenciaJSON.persiste(this);
        } catch (TelleviaCheckedException ex) {
            this.det.add(indice, det); // Limpa o que deu certo para reenviar
            for (int i = 0; i < this.det.size(); i++) {
                this.det.get(i).setnItem(i + 1);
            }
            throw ex;
        }
    }

    public Cofins getCOFINS() {
        return COFINS;
    }

    public Dest getDest() {
        return dest;
    }

    public List<Det> getDet() {
        return det;
    }

    // Checks stages from latest to earliest and returns the first that holds: 4 if any payment, 3
    // if totalized, 2 if items exist, 1 if only a destination is set, otherwise 0; e.g. items plus
    // destination but no total gives 2.
    public byte getEstadoVenda() {
        if (pgto.getPagamentosEfetuados() != 0) {
            return 4;
        }
        if (total != null) {
            return 3;
        }
        if (det.size() != 0) {
            return 2;
        }
        if (dest != null) {
            return 1;
        }
        return 0;
    }

    public Icms getICMS() {
        return ICMS;
    }

    public Issqn getISSQN() {
        return ISSQN;
    }

    public Pis getPIS() {
        return PIS;
    }

    public Pgto getPgto() {
        return pgto;
    }

    public Total getTotal() {
        return total;
    }

    // Picks the item with the same numItem rules and error codes as cancelaItem, then sets its
    // adjustment type, value and description to null before persisting.
    public void limpaDescontoAcrescimo(String numItem) throws TelleviaCheckedException {
        Det det = null;

        try {
            if (numItem.isEmpty() || numItem.equals("0")) {
                det = getDet().get((getDet().size() - 1));
            } else {
                det = getDet().get((Integer.parseInt(numItem) - 1));
            }
        } catch (NumberFormatException ex) {
            throw new TelleviaCheckedException(-99, "Erro encontrado: Parâmetros inválidos ou ponteiro nulo de parâmetro (NumItem).");
        } catch (IndexOutOfBoundsException ex) {
            throw new TelleviaCheckedException(-11, "Erro encontrado: Número do item informado é inválido (NumItem).");
        }

        det.setDescAcresc(null, null, null);

        PersistenciaJSON.persiste(this);
    }

    // indice is a 1-based payment position handed to Pgto.remove; it is parsed here, outside
    // Pgto's exception handling.
    public void removePagamentoSat(String indice) throws TelleviaCheckedException {
        pgto.remove(Integer.parseInt(indice));
        PersistenciaJSON.persiste(this);
    }

    // tipoAcresc must be "A$" (amount) or "A%" (percent). The item is chosen as in cancelaItem,
    // and after that the value is normalized and stored on the item.
    public void setAcrescimoItem(String numItem, String tipoAcresc, String valor, String descricao) throws TelleviaCheckedException {
        Det det = null;

        if (!tipoAcresc.matches("A[$%]")) {
            throw new TelleviaCheckedException(-99, "Erro encontrado: Parâmetros inválidos ou ponteiro nulo de parâmetro (TipoAcresc).");
        }

        try {
            if (numItem.isEmpty() || numItem.equals("0")) {
                det = getDet().get((getDet().size() - 1));
            } else {
                det = getDet().get((Integer.parseInt(numItem) - 1));
            }
        } catch (NumberFormatException ex) {
            throw new TelleviaCheckedException(-99, "Erro encontrado: Parâmetros inválidos ou ponteiro nulo de parâmetro (NumItem).");
        } catch (IndexOutOfBoundsException ex) {
            throw new TelleviaCheckedException(-11, "Erro encontrado: Número do item informado é inválido (NumItem).");
        }

        // Normalizes the decimal separator and forces a fraction: "5" becomes "5.00", "2,5"
        // becomes "2.5".
        valor = valor.replace(",", ".");
        if (!valor.contains(".")) {
            valor = valor.concat(".00");
        }

        if (tipoAcresc.equals("A$")) {
            double desconto = Double.parseDouble(valor);
            double valorUnitarioProduto = Double.parseDouble(det.getvUnCom());

            // The amount must stay below unit price times quantity; e.g. vUnCom "10.00" and qCom
            // "2" give 20, so "20" is rejected with -35 while "19.99" passes. Percent values are
            // stored without this check.
            if ((desconto) >= (valorUnitarioProduto * Double.parseDouble(det.getqCom()))) {
                throw new TelleviaCheckedException(-35, "Erro encontrado: Desconto não pode ser maior ou igual ao valor do item.");
            }
            det.setDescAcresc(tipoAcresc, valor, descricao);
        } else {
            det.setDescAcresc(tipoAcresc, valor, descricao);
        }

        // On persist failure the whole adjustment on the item is cleared.
        try {
            PersistenciaJSON.persiste(this);
        } catch (TelleviaCheckedException ex) {
            det.setDescAcresc(null, null, null);
            throw ex;
        }
    }

    public void setCOFINS(Cofins cofins) {
        COFINS = cofins;
    }

    // Mirrors setAcrescimoItem for discounts: tipoDesc must be "D$" or "D%", with the same item
    // selection, value normalization and amount limit.
    public void setDescontoItem(String numItem, String tipoDesc, String valor, String descricao) throws TelleviaCheckedException {
        Det det = null;

        if (!tipoDesc.matches("D[$%]")) {
            throw new TelleviaCheckedException(-99, "Erro encontrado: Parâmetros inválidos ou ponteiro nulo de parâmetro (TipoAcresc).");
        }

        try {
            if (numItem.isEmpty() || numItem.equals("0")) {
                det = getDet().get((getDet().size() - 1));
            } else {
                det = getDet().get((Integer.parseInt(numItem) - 1));
            }
        } catch (NumberFormatException ex) {
            throw new TelleviaCheckedException(-99, "Erro encontrado: Parâmetros inválidos ou ponteiro nulo de parâmetro (NumItem).");
        } catch (IndexOutOfBoundsException ex) {
            throw new TelleviaCheckedException(-11, "Erro encontrado: Número do item informado é inválido (NumItem).");
        }

        valor = valor.replace(",", ".");
        if (!valor.contains(".")) {
            valor = valor.concat(".00");
        }

        if (tipoDesc.equals("D$")) {
            double desconto = Double.parseDouble(valor);
            double valorUnitarioProduto = Double.parseDouble(det.getvUnCom());

            if ((desconto) >= (valorUnitarioProduto * Double.parseDouble(det.getqCom()))) {
                throw new TelleviaCheckedException(-35, "Erro encontrado: Desconto não pode ser maior ou igual ao valor do item.");
            }
            det.setDescAcresc(tipoDesc, valor, descricao);
        } else {
            det.setDescAcresc(tipoDesc, valor, descricao);
        }

        try {
            PersistenciaJSON.persiste(this);
        } catch (TelleviaCheckedException ex) {
            // As in setAcrescimoItem, the rollback clears the whole adjustment.
            det.setDescAcresc(null, null, null);
            throw ex;
        }
    }

    // Replaces any previous destination, and sets it back to null if persisting fails.
    public void setDest(String documento, String nome) throws TelleviaCheckedException {
        dest = new Dest(documento, nome);
        try {
            PersistenciaJSON.persiste(this);
        } catch (TelleviaCheckedException ex) {
            dest = null; // Limpa o que deu certo para reenviar
            throw ex;
        }
    }

    // The new item is numbered size + 1 and takes the staged taxes. If the Det constructor throws,
    // the staged taxes are still cleared, so they must be staged again before retrying.
    public void setDet(String codigo, String descricao, String quantidade, String valorUnitario, String unidade, String ncm, String cfop, String origem, String situacaoTributaria, String aliquota, String valorDesconto) throws TelleviaCheckedException {
        Det det;

        try {
            det = new Det(codigo, descricao, quantidade, valorUnitario, unidade, ncm, cfop, origem,
                    situacaoTributaria, aliquota, valorDesconto, this.det.size() + 1);
        } catch (TelleviaCheckedException ex) {
            limpaImpostos();
            throw ex;
        }
        det.setCOFINS(COFINS);
        det.setPIS(PIS);

        // ICMS wins when staged; ISSQN is attached only when ICMS is absent, and may itself be
        // null.
        if (ICMS != null) {
            det.setICMS(ICMS);
        } else {
            det.setISSQN(ISSQN);
        }

        this.det.add(det);
        // Staged taxes are cleared before persisting, so the rollback below removes the item but
        // does not restore them.
        limpaImpostos();

        try {
            PersistenciaJSON.persiste(this);
        } catch (TelleviaCheckedException ex) {
            this.det.remove(this.det.size() - 1); // Limpa o que deu certo para reenviar
            throw ex;
        }
    }

    // Sets identification, issuer and optional additional info, and sets the paid total in pgto to
    // null. Unlike the other steps, this one does not call PersistenciaJSON.persiste.
    public void setEncerramento(String identificacao, String dataEmissao, String horaEmissao, String cnpj, String ie, String im, String razaoSocial, String nomeFantasia, String infAdicTexto) throws TelleviaCheckedException {
        ide = new Ide(identificacao, dataEmissao, horaEmissao);

        emit = new Emit(cnpj, ie, im, razaoSocial, nomeFantasia);
        pgto.setTotalPago(null);

        if (!infAdicTexto.isEmpty()) {
            infAdic = new InfAdic(infAdicTexto);
        }
    }

    // Same pattern as setDest: the delivery address is reset to null when persisting fails.
    public void setEntrega(String logradouro, String numero, String complemento, String bairro, String municipio, String uf) throws TelleviaCheckedException {
        entrega = new Entrega(logradouro, numero, complemento, bairro, municipio, uf);
        try {
            PersistenciaJSON.persiste(this);
        } catch (TelleviaCheckedException ex) {
            entrega = null; // Limpa o que deu certo para reenviar
            throw ex;
        }
    }

    // ICMS and ISSQN are mutually exclusive in staging: setting one clears the other.
    public void setICMS(Icms icms) {
        this.ICMS = icms;
        this.ISSQN = null;
    }

    public void setISSQN(Issqn issqn) {
        this.ISSQN = issqn;
        this.ICMS = null;
    }

    public void setPIS(Pis pis) {
        PIS = pis;
    }

    // Reads the total, so setTotalizacao must have run first. A new payment is rejected with -34
    // once the paid amount reaches vCFe, and with -134 at 10 payments. The new payment's value is
    // not compared with the amount still due.
    public void setPagamentoSat(String meio, String valor, String administradora) throws TelleviaCheckedException {
        double totalVenda = Double.parseDouble(total.getvCFe());
        double totalPagamentos = Double.parseDouble(pgto.getTotalPago());

        if (totalPagamentos >= totalVenda) {
            throw new TelleviaCheckedException(-34, "Erro encontrado: Valor total do CFe já foi pago");
        }

        if (pgto.getPagamentosEfetuados() == 10) {
            throw new TelleviaCheckedException(-134, "Atingido o limite de meios de pagamento informado, favor cancelar um pagamento.");
        }

        // MeioDePagamento validates meio, valor and administradora and throws before anything is
        // added to pgto.
        MeioDePagamento mp = new MeioDePagamento(meio, valor, administradora);
        pgto.add(mp);
        try {
            PersistenciaJSON.persiste(this);
        } catch (TelleviaCheckedException ex) {
            pgto.removeUltimo(); // Limpa o que deu certo para reenviar
            throw ex;
        }
    }

    // tipo is D$, D%, A$ or A% and is spread over every item as a ratio. E.g. items summing 200
    // with "D$" and "20" give rateio 0.1, and "D%" with "10" also gives 0.1. valor is parsed as
    // given, with no comma replacement as in the item adjustments.
    public void setTotalizacao(String tipo, String valor, String descricao) throws TelleviaCheckedException {
        if (!tipo.matches("[DA][$%]")) {
            throw new TelleviaCheckedException(-99, "Erro encontrado: Parâmetros inválidos ou ponteiro nulo de parâmetro (TipoDescAcresc).");
        }

        Double valorVenda = 0D, rateio, subtotal = 0D;
        String valorDesconto = null, valorAcrescimo = null, tipoRateio;

        // Base for the ratio is the sum of each item's value before any spread adjustment.
        for (Det item : det) {
            valorVenda += item.getValorTotalSemRateio();
        }

        // For percent types, "valor" is divided by 100, so the ratio is compared
        // against 1 below.
        if (tipo.matches("[DA]\\$")) {
            rateio = Double.parseDouble(valor) / valorVenda;
        } else {
            rateio = Double.parseDouble(valor) / 100;
        }

        if (tipo.matches("[DA]\\$")) {
            // For amounts the value itself must be below the sale total, e.g. "200" on a 200 sale
            // is rejected with -35.
            if (Double.parseDouble(valor) >= valorVenda) {
                throw new TelleviaCheckedException(-35, "Erro encontrado: Desconto/Acréscimo não pode ser maior ou igual ao valor do item.");
            }
        } else {
            if (rateio >= 1) {
                throw new TelleviaCheckedException(-35, "Erro encontrado: Desconto/Acréscimo não pode ser maior ou igual ao valor do item.");
            }
        }

        if (tipo.matches("D[$%]")) {
            tipoRateio = "D";
        } else {
            tipoRateio = "A";
        }

        // Every item gets the same ratio and a single-letter type, D or A, along with the
        // description.
        for (Det item : det) {
            item.setRateio(rateio, tipoRateio, descricao);
        }

        // The subtotal is read from each item after setRateio has run, then limpaAuxiliares is
        // called on that item.
        for (Det item : det) {
            subtotal += Double.parseDouble(item.getvItem());
            item.limpaAuxiliares();
        }

        if (tipo.equals("D$")) {
            valorDesconto = valor;
        } else if (tipo.equals("D%")) {
            // The percent amount is derived from the sale value before the adjustment times rateio
            // and rounded to two decimals with a dot separator.
            valor = String.format(Locale.US, "%.2f", (valorVenda * rateio));
            valorDesconto = valor;
        } else if (tipo.equals("A$")) {
            valorAcrescimo = valor;
        } else {
            // Same rounding as the D% case: 200 × 0.05 gives "10.00".
            valorAcrescimo = String.format(Locale.US, "%.2f", (valorVenda * rateio));

        }

        // Exactly one of discount or surcharge is non-null, depending on the letter of tipo.
        total = new Total(Double.toString(subtotal), new DescAcrEntr(valorDesconto, valorAcrescimo));

        try {
            PersistenciaJSON.persiste(this);
        } catch (TelleviaCheckedException ex) {
            total = null;
            throw ex;
        }
    }

    public void estornaPagamento(String CNPJ, String CNPJAdministradora, String valorTotal) {
        // Não implementado
    }
}
