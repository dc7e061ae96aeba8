/*
 * Parses a SAT fiscal receipt (CFe) XML and turns its fields into display-ready strings and lists
 * for printing. ConstruirObj calls PreencheOBJ with tags 0, 1, 2 and so on; each tag reads one
 * part of the document through the inherited getValue, getProp and getList path lookups and stores
 * it in a field that the getters later return. Issuer data, identification, recipient, items,
 * totals, payments and additional info are read in that fixed tag order. PreencheLinhaProduto lays
 * out one item as a padded text line, and TradutorXMLSAT turns a path, Base64 or raw payload into
 * XML text before parsing.
 */
package com.altania.e1.Impressora.XML;

import com.altania.e1.Impressora.Utilidades.Utilidades;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ImplementacaoOBJXMLSAT extends ImplementacaoOBJXML implements InterfaceOBJXMLSAT {

    /**
     * Scratch holder for the payment being built in tag 22; it is set to a new object per MP node
     * and reset to null once added to pagamentos.
     */
    private infoPag p;
    /**
     * Scratch holder for the item being built in tag 15; each det node gets a new instance, which
     * is added to produtos and then cleared.
     */
    private ImplementacaoOBJPRODUTOXMLSAT produto;
    private String vProd = "";
    private String valorOutras = "";
    private String valorDesc = "";
    private String nomeFantasia = "";
    private String razaoSocial = "";
    private String endereco = "";
    private String CNPJ = "";
    private String IE = "";
    private String IM = "";
    private String numSerieSAT = "";
    private String dtHrEmissao = "";
    private String numDoc = "";
    private String codigoBarras = "";
    private String codQRCode = "";
    private String docDest = "";
    private String docDestRaw = "";
    private String nomeDest = "";
    private String endDest = "";
    private String signAC = "";
    private String CNPJSH = "";
    /**
     * Filled only by tag 15 of PreencheOBJ, one entry per det node and in document order; entries
     * are appended, never replaced.
     */
    private ArrayList<ImplementacaoOBJPRODUTOXMLSAT> produtos = new ArrayList<>();
    /**
     * Filled only by tag 22 of PreencheOBJ, one entry per MP node and in document order.
     */
    private ArrayList<infoPag> pagamentos = new ArrayList<>();
    private String valorCfe = "";
    private String vDescSubtot = "";
    private String vAcresSubtot = "";
    private String vTroco = "";
    private String xCampo = "";
    private String xTexto = "";
    private String infCpl = "";
    private String vCFeLei12741 = "";
    private ArrayList<String> listaTAGCabecalho = new ArrayList<>();

    private ArrayList<String> listaTAGRodape = new ArrayList<>();

    private ArrayList<String> listaTAGCorpo = new ArrayList<>();

    private ArrayList<String> listaTAGOutros = new ArrayList<>();

    /**
     * The raw XML bytes go to the superclass, whose lookups PreencheOBJ uses; the fields stay
     * empty until ConstruirObj runs.
     */
    public ImplementacaoOBJXMLSAT(byte[] xml) {
        super(xml);
    }

    @Override
    public String GetNomeFantasia() {
        return nomeFantasia;
    }

    @Override
    public String GetRazaoSocial() {
        return razaoSocial;
    }

    @Override
    public String GetEndereco() {
        return endereco;
    }

    @Override
    public String GetCNPJ() {
        return CNPJ;
    }

    @Override
    public String GetIE() {
        return IE;
    }

    @Override
    public String GetIM() {
        return IM;
    }

    @Override
    public String GetNumSerieSAT() {
        return numSerieSAT;
    }

    @Override
    public String GetDtHrEmissao() {
        return dtHrEmissao;
    }

    @Override
    public String GetNumDoc() {
        return numDoc;
    }

    @Override
    public String GetCodigoBarras() {
        return codigoBarras;
    }

    @Override
    public String GetCodQRCode() {
        return codQRCode;
    }

    @Override
    public String GetDocDest() {
        return docDest;
    }

    @Override
    public String GetDocDestRaw() {
        return docDestRaw;
    }

    @Override
    public String GetNomeDest() {
        return nomeDest;
    }

    /**
     * Returns the live list, so changes made by the caller are seen here and by later printing.
     */
    @Override
    public ArrayList<ImplementacaoOBJPRODUTOXMLSAT> GetProdutos() {
        return produtos;
    }

    @Override
    public ArrayList<infoPag> GetPagamentos() {
        return pagamentos;
    }

    @Override
    public String GetValorCfe() {
        return valorCfe;
    }

    @Override
    public String GetVDescSubtot() {
        return vDescSubtot;
    }

    @Override
    public String GetVAcresSubtot() {
        return vAcresSubtot;
    }

    @Override
    public String GetVTroco() {
        return vTroco;
    }

    @Override
    public String GetXCampo() {
        return xCampo;
    }

    @Override
    public String GetXTexto() {
        return xTexto;
    }

    @Override
    public String GetInfCpl() {
        return infCpl;
    }

    @Override
    public String GetVCFeLei12741() {
        return vCFeLei12741;
    }

    @Override
    public String GetEndDest() {
        return endDest;
    }

    @Override
    public String GetSignAC() {
        return signAC;
    }

    @Override
    public String GetCNPJSH() {
        return CNPJSH;
    }

    @Override
    public String GetVDesc() {
        return valorDesc;
    }

    @Override
    public String GetVOutras() {
        return valorOutras;
    }

    @Override
    public String GetVProd() {
        return vProd;
    }

    @Override
    public void SetNomeFantasia(String param) {
        nomeFantasia = param;
    }

    @Override
    public void SetRazaoSocial(String param) {
        razaoSocial = param;
    }

    @Override
    public void SetEndereco(String param) {
        endereco = param;
    }

    @Override
    public void SetCNPJ(String param) {
        CNPJ = param;
    }

    @Override
    public void SetIE(String param) {
        IE = param;
    }

    @Override
    public void SetIM(String param) {
        IM = param;
    }

    @Override
    public void SetNumSerieSAT(String param) {
        numSerieSAT = param;
    }

    @Override
    public void SetDtHrEmissao(String param) {
        dtHrEmissao = param;
    }

    @Override
    public void SetNumDoc(String param) {
        numDoc = param;
    }

    @Override
    public void SetCodigoBarras(String param) {
        codigoBarras = param;
    }

    @Override
    public void SetCodQRCode(String param) {
        codQRCode = param;
    }

    @Override
    public void SetDocDest(String param) {
        docDest = param;
    }

    @Override
    public void SetDocDestRaw(String param) {
        docDestRaw = param;
    }

    @Override
    public void SetNomeDest(String param) {
        nomeDest = param;
    }

    @Override
    public void SetProdutos(ImplementacaoOBJPRODUTOXMLSAT obj) {

    }

    @Override
    public void SetValorCfe(String param) {
        valorCfe = param;
    }

    @Override
    public void SetVDescSubtot(String param) {
        vDescSubtot = param;
    }

    @Override
    public void SetVAcresSubtot(String param) {
        vAcresSubtot = param;
    }

    @Override
    public void SetVTroco(String param) {
        vTroco = param;
    }

    @Override
    public void SetXCampo(String param) {
        xCampo = param;
    }

    @Override
    public void SetXTexto(String param) {
        xTexto = param;
    }

    @Override
    public void SetInfCpl(String param) {
        infCpl = param;
    }

    @Override
    public void SetVCFeLei12741(String param) {
        vCFeLei12741 = param;
    }

    @Override
    public void SetEndDest(String param) {
        endDest = param;
    }

    @Override
    public void SetSignAC(String param) {
        signAC = param;
    }

    @Override
    public void SetCNPJSH(String param) {
        CNPJSH = param;
    }

    @Override
    public void SetVDesc(String param) {
        valorDesc = param;
    }

    @Override
    public void SetVOutras(String param) {
        valorOutras = param;
    }

    @Override
    public void SetVProd(String param) {
        vProd = param;
    }

    /**
     * Walks tags from 0 upward until PreencheOBJ reports an unknown tag, which the default case
     * does at 31, so tags 0 to 30 each run once in ascending order. The order matters: tag 10
     * appends to the date set by tag 9, and tag 21 overwrites the valorCfe written by tag 11. The
     * method returns true whatever the tags read. Tags 15 and 22 append to lists, so a second call
     * adds every item and payment again.
     */
    @Override
    public boolean ConstruirObj() {
        int x = 0;
        boolean result = true;
        while (result == true) {
            result = PreencheOBJ(x);
            x++;
        }
        return true;
    }

    @Override
    public boolean PreencheOBJ(int TAG) {
        Node n;
        String valor;
        boolean result = true;
        switch (TAG) {
            case 0:
                SetNomeFantasia(getValue("CFe|infCFe|emit|xFant"));
                break;

            case 1:
                SetRazaoSocial(getValue("CFe|infCFe|emit|xNome"));
                break;

            case 2:
                // Joins street, number, complement, district and city with single spaces; an empty
                // part still leaves its space, so inner double spaces can appear, and only the
                // ends are trimmed below.
                valor = getValue("CFe|infCFe|emit|enderEmit|xLgr") + " " + getValue("CFe|infCFe|emit|enderEmit|nro") + " " + getValue("CFe|infCFe|emit|enderEmit|xCpl") + " " + getValue("CFe|infCFe|emit|enderEmit|xBairro") + " " + getValue("CFe|infCFe|emit|enderEmit|xMun");
                try {
                    // The state code cUF is parsed as an integer and passed to ObtemUF. When it is
                    // not numeric, the stack trace is printed and the address goes on without a
                    // state.
                    valor += " " + ObtemUF(Integer.parseInt(this.getValue("CFe|infCFe|ide|cUF")));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Trimming removes the leading or trailing spaces left when the first or last
                // parts are empty.
                valor = valor.trim();
                SetEndereco(valor);
                break;

            case 3:
                SetCNPJ(getValue("CFe|infCFe|emit|CNPJ"));
                break;

            case 4:
                SetIE(getValue("CFe|infCFe|emit|IE"));
                break;

            case 5:
                SetIM(getValue("CFe|infCFe|emit|IM"));
                break;

            case 6:
                SetCNPJSH(getValue("CFe|infCFe|ide|CNPJ"));
                break;

            case 7:
                SetSignAC(getValue("CFe|infCFe|ide|signAC"));
                break;

            case 8:
                SetNumSerieSAT(getValue("CFe|infCFe|ide|nserieSAT"));
                break;

            case 9:
                SetDtHrEmissao(getValue("CFe|infCFe|ide|dEmi"));
                break;

            case 10:
                // Relies on tag 9 having just set the date. For example, dEmi 20230115 and hEmi
                // 143000 give the single string 202301151430 followed by 00, with no separator.
                SetDtHrEmissao(GetDtHrEmissao() + getValue("CFe|infCFe|ide|hEmi"));
                valor = GetDtHrEmissao();
                break;

            case 11:
                // The access key comes from the Id attribute of infCFe; removing the literal CFe
                // leaves only the key text, which is used as the barcode content.
                String cfe = getProp("CFe|infCFe|Id");
                cfe = cfe.replace("CFe", "");
                SetValorCfe(cfe);
                SetCodigoBarras(cfe);
                break;

            case 12:
                SetNumDoc(getValue("CFe|infCFe|ide|nCFe"));
                break;

            case 13:
                // A CPF takes priority; the CNPJ is tried only when the CPF is empty. When both
                // are empty, the empty string is stored.
                valor = getValue("CFe|infCFe|dest|CPF");
                if (valor.isEmpty()) {
                    valor = getValue("CFe|infCFe|dest|CNPJ");
                    if (valor.isEmpty()) {
                        SetDocDest(valor);
                    } else {
                        // Each offset counts the separators already inserted, so 14 digits
                        // 11222333000181 become 11.222.333000181 after the two dots, then
                        // 11.222.333/000181, then 11.222.333/0001-81.
                        valor = Utilidades.insert(valor, 2, ".");
                        valor = Utilidades.insert(valor, 6, ".");
                        valor = Utilidades.insert(valor, 10, "/");
                        valor = Utilidades.insert(valor, 15, "-");

                        SetDocDest(valor);
                    }
                } else {
                    // With the same running offsets, 11 digits 12345678909 become 123.456.78909
                    // and then 123.456.789-09.
                    valor = Utilidades.insert(valor, 3, ".");
                    valor = Utilidades.insert(valor, 7, ".");
                    valor = Utilidades.insert(valor, 11, "-");

                    SetDocDest(valor);
                }
                break;

            case 14:
                SetNomeDest(getValue("CFe|infCFe|dest|xNome"));
                break;
            case 15:
                // When no det list is returned, the product list stays as it was and the tag still
                // returns true.
                NodeList listaProd = getList("CFe|infCFe|det");
                if (listaProd != null) {
                    int r = listaProd.getLength();
                    for (int v = 0; v < r; v++) {
                        Node d = listaProd.item(v);

                        // Each item starts from a fresh object, so a field absent from this det
                        // node keeps the product's default instead of the previous item's value.
                        produto = new ImplementacaoOBJPRODUTOXMLSAT();

                        // The prod and imposto children are looked up once per item; an item
                        // missing either just skips that group of fields.
                        Node noProd = Utilidades.namedItem(d, "prod", false);
                        Node noImposto = Utilidades.namedItem(d, "imposto", false);
                        Node noISSQN = null;
                        if (noImposto != null) {
                            noISSQN = Utilidades.namedItem(noImposto, "ISSQN", false);
                        }

                        // Every product field below follows one rule: it is set only when the
                        // child element exists and its first child is a text node, and an empty
                        // element leaves the default in place.
                        if (noProd != null) {
                            n = Utilidades.namedItem(noProd, "cProd", false);
                            if (n != null) {
                                if (n.hasChildNodes()) {
                                    if (n.getFirstChild().getNodeType() == Node.TEXT_NODE) {
                                        produto.SetCodProduto(n.getFirstChild().getNodeValue());
                                    }
                                }
                            }

                            n = Utilidades.namedItem(noProd, "xProd", false);
                            if (n != null) {
                                if (n.hasChildNodes()) {
                                    if (n.getFirstChild().getNodeType() == Node.TEXT_NODE) {
                                        produto.SetDescricao(n.getFirstChild().getNodeValue());
                                    }
                                }
                            }

                            n = Utilidades.namedItem(noProd, "qCom", false);
                            if (n != null) {
                                if (n.hasChildNodes()) {
                                    if (n.getFirstChild().getNodeType() == Node.TEXT_NODE) {

                                        produto.SetQTD(n.getFirstChild().getNodeValue());
                                    }
                                }
                            }

                            n = Utilidades.namedItem(noProd, "uCom", false);
                            if (n != null) {
                                if (n.hasChildNodes()) {
                                    if (n.getFirstChild().getNodeType() == Node.TEXT_NODE) {
                                        produto.SetUnidadeMed(n.getFirstChild().getNodeValue());
                                    }
                                }
                            }

                            n = Utilidades.namedItem(noProd, "vUnCom", false);
                            if (n != null) {
                                if (n.hasChildNodes()) {
                                    if (n.getFirstChild().getNodeType() == Node.TEXT_NODE) {
                                        produto.SetValorUnit(n.getFirstChild().getNodeValue());
                                    }
                                }
                            }
                            n = Utilidades.namedItem(noProd, "vProd", false);
                            if (n != null) {
                                if (n.hasChildNodes()) {
                                    if (n.getFirstChild().getNodeType() == Node.TEXT_NODE) {
                                        produto.SetValorBrutoProduto(n.getFirstChild().getNodeValue());
                                    }
                                }
                            }

                            n = Utilidades.namedItem(noProd, "vDesc", false);
                            if (n != null) {
                                if (n.hasChildNodes()) {
                                    if (n.getFirstChild().getNodeType() == Node.TEXT_NODE) {

                                        produto.SetVDescProd(n.getFirstChild().getNodeValue());

                                    }
                                }
                            }

                            n = Utilidades.namedItem(noProd, "vOutro", false);
                            if (n != null) {
                                if (n.hasChildNodes()) {
                                    if (n.getFirstChild().getNodeType() == Node.TEXT_NODE) {

                                        produto.SetVOutrosProd(n.getFirstChild().getNodeValue());

                                    }
                                }
                            }

                            n = Utilidades.namedItem(noProd, "vRatDesc", false);
                            if (n != null) {
                                if (n.hasChildNodes()) {
                                    if (n.getFirstChild().getNodeType() == Node.TEXT_NODE) {

                                        produto.SetVRatDesc(n.getFirstChild().getNodeValue());

                                    }
                                }
                            }

                            n = Utilidades.namedItem(noProd, "vRatAcr", false);
                            if (n != null) {
                                if (n.hasChildNodes()) {
                                    if (n.getFirstChild().getNodeType() == Node.TEXT_NODE) {

                                        produto.SetVRatAcr(n.getFirstChild().getNodeValue());

                                    }
                                }
                            }

                        }

                        // ISSQN deduction and base are read only when both the imposto node and
                        // its ISSQN child exist; vItem12741 needs only imposto.
                        if (noImposto != null) {
                            // os dados dos impostos pertencem as folhas de imposto
                            n = Utilidades.namedItem(noImposto, "vItem12741", false);
                            if (n != null) {
                                if (n.hasChildNodes()) {
                                    if (n.getFirstChild().getNodeType() == Node.TEXT_NODE) {

                                        produto.SetValorAproxTributos(n.getFirstChild().getNodeValue());
                                    }
                                }
                            }

                            if (noISSQN != null) {
                                n = Utilidades.namedItem(noISSQN, "vDeducISSQN", false);
                                if (n != null) {
                                    if (n.hasChildNodes()) {
                                        if (n.getFirstChild().getNodeType() == Node.TEXT_NODE) {

                                            produto.SetVDeducISSQN(n.getFirstChild().getNodeValue());
                                        }
                                    }
                                }

                                n = Utilidades.namedItem(noISSQN, "vBC", false);
                                if (n != null) {
                                    if (n.hasChildNodes()) {
                                        if (n.getFirstChild().getNodeType() == Node.TEXT_NODE) {

                                            produto.SetVBC(n.getFirstChild().getNodeValue());
                                        }
                                    }
                                }
                            }

                        }

                        // nItem is read as an attribute of det itself, not as a child element, so
                        // it is set even when prod is missing.
                        produto.SetNItem(Utilidades.attribute(d, "nItem"));

                        // adiciona o produto
                        produtos.add(produto);
                        // Clearing the shared field after the add keeps a later item from changing
                        // an object already in the list.
                        produto = null;
                    }
                }
                break;

            case 16:
                SetVDesc(getValue("CFe|infCFe|total|ICMSTot|vDesc"));
                break;
            case 17:
                SetVOutras(getValue("CFe|infCFe|total|ICMSTot|vOutro"));
                break;
            case 18:
                SetVProd(getValue("CFe|infCFe|total|ICMSTot|vProd"));
                break;
            case 19:
                SetVDescSubtot(getValue("CFe|infCFe|total|DescAcrEntr|vDescSubtot"));
                break;
            case 20:
                SetVAcresSubtot(getValue("CFe|infCFe|total|DescAcrEntr|vAcresSubtot"));
                break;
            case 21:
                // This tag runs after tag 11, so valorCfe ends up holding the receipt total, while
                // the barcode keeps the access key set there.
                SetValorCfe(getValue("CFe|infCFe|total|vCFe"));
                break;
            case 22:
                String formaPag = "";
                int t = 0;
                // Each MP node becomes one payment entry; without the list, no payments are added.
                NodeList listaPag = getList("CFe|infCFe|pgto|MP");
                if (listaPag != null) {

                    for (int v = 0; v < listaPag.getLength(); v++) {
                        Node d = listaPag.item(v);
                        // Code and description are reset for each node, so a payment with a
                        // missing or bad cMP never takes the previous payment's label.
                        t = 0;
                        formaPag = "";

                        Node noCMP = Utilidades.namedItem(d, "cMP", false);
                        Node noVMP = Utilidades.namedItem(d, "vMP", false);

                        if (noCMP != null) {
                            if (noCMP.hasChildNodes()) {
                                if (noCMP.getFirstChild().getNodeType() == Node.TEXT_NODE) {
                                    try {
                                        // The code is parsed as an integer. When the text is not a
                                        // number, the stack trace is printed and t keeps its
                                        // reset value of 0.
                                        t = Integer.parseInt(noCMP.getFirstChild().getNodeValue());
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                        // Unlisted codes, including the 0 left by a missing or non-numeric cMP,
                        // fall to default and keep an empty description. For example, cMP 03
                        // parses to 3 and maps to credit card.
                        switch (t) {
                            case 1:
                                formaPag = "Dinheiro";
                                break;
                            case 2:
                                formaPag = "Cheque";
                                break;
                            case 3:
                                formaPag = "Cartão de Crédito";
                                break;
                            case 4:
                                formaPag = "Cartão de Débito";
                                break;
                            case 5:
                                formaPag = "Crédito Loja";
                                break;
                            case 10:
                                formaPag = "Vale Alimentação";
                                break;
                            case 11:
                                formaPag = "Vale Refeição";
                                break;
                            case 12:
                                formaPag = "Vale Presente";
                                break;
                            case 13:
                                formaPag = "Vale Combustível";
                                break;
                            case 99:
                                formaPag = "Outros";
                                break;
                            default:
                                break;
                        }

                        // A payment is added even when cMP or vMP is missing or bad; in that case
                        // the entry keeps the empty description or the value infoPag starts with.
                        p = new infoPag();
                        p.meioPgto = formaPag;

                        // The amount is parsed with Double.parseDouble, which needs a dot as the
                        // decimal separator. A value like 10,50 throws, is printed, and leaves
                        // valorPago unset.
                        if (noVMP != null) {
                            if (noVMP.hasChildNodes()) {
                                if (noVMP.getFirstChild().getNodeType() == Node.TEXT_NODE) {
                                    try {
                                        p.valorPago = Double.parseDouble(noVMP.getFirstChild().getNodeValue());
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        pagamentos.add(p);
                        p = null;
                    }
                }
                break;
            case 23:
                SetVTroco(getValue("CFe|infCFe|pgto|vTroco"));
                break;
            case 24:
                SetXCampo(getValue("CFe|infCFe|infAdic|obsFisco|xCampo"));
                break;
            case 25:
                SetXTexto(getValue("CFe|infCFe|infAdic|obsFisco|xTexto"));
                break;
            case 26:
                SetInfCpl(getValue("CFe|infCFe|infAdic|infCpl"));
                break;
            case 27:
                SetVCFeLei12741(getValue("CFe|infCFe|total|vCFeLei12741"));
                break;
            case 28:
                SetCodQRCode(getValue("CFe|infCFe|ide|assinaturaQRCODE"));
                valor = GetCodQRCode();
                break;
            case 29:
                // Same CPF-then-CNPJ choice as tag 13, but stored without punctuation.
                valor = getValue("CFe|infCFe|dest|CPF");
                if (valor.isEmpty()) {
                    valor = getValue("CFe|infCFe|dest|CNPJ");
                }
                SetDocDestRaw(valor);
                break;
            case 30:
                // The delivery address is built like the issuer's in tag 2, but its state comes
                // straight from the UF element instead of being converted from a code.
                valor = getValue("CFe|infCFe|entrega|xLgr") + " " + getValue("CFe|infCFe|entrega|nro") + " " + getValue("CFe|infCFe|entrega|xCpl") + " " + getValue("CFe|infCFe|entrega|xBairro") + " " + getValue("CFe|infCFe|entrega|xMun") + " " + getValue("CFe|infCFe|entrega|UF");
                valor = valor.trim();
                SetEndDest(valor);
                break;
            // Reached first at tag 31, which ends the ConstruirObj loop.
            default:
                result = false;
        }
        return result;
    }

    @Override
    public char[] PreencheLinhaProduto(ImplementacaoOBJPRODUTOXMLSAT prod, int colunaA, int colunaB) {
        String result = prod.GetNItem() + " " + prod.GetCodProduto() + " " + prod.GetDescricao() + " " + prod.GetQTD() + " " + prod.GetUnidadeMed() + " X " + prod.GetValorUnit();

        // Length of the text plus the gross value, kept as a double so the division below gives a
        // fraction that ceil can round up.
        double part1 = result.length() + prod.GetValorBrutoProduto().length();
        int linhas;
        int i;

        // Fits on one row. For example, with colunaB 48, text 30 characters long and gross value
        // 10.00, part1 is 35, the text is padded to 43, and the value ends exactly at column 48.
        if (part1 < colunaB) {
            result = Utilidades.leftJustified(result, colunaB - prod.GetValorBrutoProduto().length(), ' ', false);
            result = result + prod.GetValorBrutoProduto();
        } else {
            // Spans several rows. For example, with part1 60 and colunaB 48, linhas is ceil(1.25)
            // = 2. When part1 equals colunaB exactly, linhas is 1 and the result matches the
            // one-row branch.
            linhas = (int) Math.ceil(part1 / colunaB);
            i = (int) part1 % colunaB;

            // The text is padded to the total width of all rows minus the value's length. In the
            // example above it is padded to 96 - 5 = 91, and the value fills the last 5 of the 96
            // characters.
            result = Utilidades.leftJustified(result, ((linhas * colunaB) - prod.GetValorBrutoProduto().length()), ' ', false);
            result = result + prod.GetValorBrutoProduto();

        }

        return result.toCharArray();
    }

    /**
     * Accepts a file path after path=, Base64 after base64=, a pipe-delimited record containing
     * |06000|, raw XML, or raw Base64. It returns XML text that contains <CFe>, or throws.
     */
    public static String TradutorXMLSAT(String dados) throws Exception {
        // replaceFirst takes a regex, but path= and base64= contain no special characters, so only
        // the prefix is removed.
        if (dados.startsWith("path=")) {
            dados = dados.replaceFirst("path=", "");
            dados = Utilidades.readFromFile(dados);

        } else if (dados.startsWith("base64=")) {
            dados = dados.replaceFirst("base64=", "");
            // new String on the decoded bytes uses the platform default charset, so non-ASCII text
            // depends on the JVM's encoding setting.
            dados = new String(Utilidades.decodeBase64(dados));
        }

        // Checked after loading, so an empty file or an empty Base64 payload fails here too.
        if (dados.isEmpty()) {
            throw new Exception("Nenhum dado recebido");
        }

        // For a record containing this marker, the seventh pipe-separated field, index 6, is taken
        // as the payload. Records with fewer fields keep the whole string, which then goes on to
        // the checks below.
        if (dados.contains("|06000|")) {
            String[] list = dados.split("\\|");
            if (list.length > 6) {
                dados = list[6];
            }
        }

        // Any payload still without <CFe> is taken as Base64 and decoded once more. This covers
        // unprefixed Base64 and Base64 taken from the pipe record.
        if (!dados.contains("<CFe>")) {
            dados = new String(Utilidades.decodeBase64(dados));
        }
        // Reached when decoding did not yield receipt XML. Text that is not valid Base64 may
        // instead fail inside decodeBase64, depending on that helper.
        if (!dados.contains("<CFe>")) {
            throw new Exception("Nenhum dado obtido");
        }
        return dados;
    }

}
