/*
 * Builds a JDOM element tree for an NFSe submission rooted at the public envio element, in three
 * steps that must run in order. vinculaAbertura runs first: it attaches RPS under envio and fills
 * the header and provider tags from objects fetched through Objetos. vinculaVenda is then called
 * once per service item; it adds the item's amounts to the instance's running totals and appends
 * its description. vinculaTot runs last and attaches Servico and Tomador under RPS, writing the
 * totals as two-decimal strings. Totals and most elements are instance fields that nothing resets,
 * so one instance serves one document.
 */
package br.com.tellevia.framework.mobile.gne.nfse.xml;

import br.com.tellevia.framework.mobile.gne.Utils;

import org.jdom2.Element;
import org.jdom2.Namespace;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Amounts are kept as double throughout, and rounding happens only when formatarValor renders them
 * as text.
 */
public class Xml_ElementosEnvioNFSe {

    /**
     * Running totals that only vinculaVenda adds to and only vinculaTot reads; they start at zero
     * and nothing resets them.
     */
    double totalvalServ = 0;
    double totaliss = 0;
    double totalvalBaseCalc = 0;
    double totaldescCond = 0;
    double totaldescInc = 0;
    double totalvalDed = 0;
    double totalvalPis = 0;
    double totalvalCofins = 0;
    double totalvalINSS = 0;
    double totalvalIR = 0;
    double totalvalCSLL = 0;
    double totalvalLiq = 0;
    double totalIssRetido = 0;
    /**
     * Holds the value from the most recent vinculaVenda call rather than a combination, so when
     * items report different flags the last one is what vinculaTot writes.
     */
    String issRetido = "";
    /**
     * Grows by one description-amount!CHR13! segment per item, and vinculaTot cuts the trailing
     * separator before writing it.
     */
    String discriminacao = "";
    
    /**
     * Formats with the default locale, then turns every comma into a dot so the text always uses a
     * dot decimal separator. Under a comma-decimal locale, %.2f on 1234.5 yields 1234,50 and this
     * returns 1234.50. %.2f also rounds, so an accumulated 0.30000000000000004 prints as 0.30.
     */
    public String formatarValor(String formato, Double valor)
    {
        return String.format(formato, valor).replace(",", ".");
    }
    
    /**
     * Applies the same comma-to-dot replacement to integer formats, which would also alter any
     * comma a grouping flag inserts.
     */
    public String formatarValor(String formato, Integer valor)
    {
        return String.format(formato, valor).replace(",", ".");
    }

    // Escopo: Cabeçalho
    public Element envio = new Element("Envio");

    /**
     * Each element field is created once per instance, and a JDOM element can have only one
     * parent. The attach steps in vinculaAbertura and vinculaTot can therefore run once; a repeat
     * call re-adds an already attached element and JDOM throws IllegalAddException.
     */
    Element modeloDocumento = new Element("ModeloDocumento");
    Element versao = new Element("Versao");
    Element rps = new Element("RPS");
    Element rpsNum = new Element("RPSNumero");
    Element rpsSerie = new Element("RPSSerie");
    Element rpsTipo = new Element("RPSTipo");
    Element dEmis = new Element("dEmis");
    Element natOP = new Element("natOp");
    Element operacao = new Element("Operacao");
    Element regEspTrib = new Element("RegEspTrib");
    Element optSn = new Element("OptSN");
    Element incCult = new Element("IncCult");
    Element status = new Element("Status");
    Element tpAmb = new Element("tpAmb");

    Element prestador = new Element("Prestador");
    Element cnpjPrest = new Element("CNPJ_prest");
    Element cpfPrest = new Element("CPF_prest");
    Element xNome = new Element("xNome");
    Element xFant = new Element("xFant");
    Element im = new Element("IM");
    Element cmc = new Element("CMC");

    Element enderPrest = new Element("enderPrest");
    Element tpEnd = new Element("TPEnd");
    Element xLgr = new Element("xLgr");
    Element nro = new Element("nro");
    Element xCpl = new Element("xCpl");
    Element xBairro = new Element("xBairro");
    Element cMun = new Element("cMun");
    Element uf = new Element("UF");
    Element cep = new Element("CEP");
    Element fone = new Element("fone");
    Element email = new Element("Email");

    // Escopo: Servico
    Element listaItens = new Element("ListaItens");
    /**
     * Servico group elements, which vinculaTot attaches under RPS after the items have been
     * accumulated.
     */
    Element servico = new Element("Servico");
    Element valores = new Element("Valores");
    Element valServ = new Element("ValServicos");
    Element valDeducoes = new Element("ValDeducoes");
    Element issRet = new Element("ISSRetido");
    Element respRet = new Element("RespRetencao");
    Element trib = new Element("Tributavel");
    Element valPis = new Element("ValPIS");
    Element valCofins = new Element("ValCOFINS");
    Element valInss = new Element("ValINSS");
    Element valIr = new Element("ValIR");
    Element valCsll = new Element("ValCSLL");
    Element valIss = new Element("ValISS");
    Element valISSRetido = new Element("ValISSRetido");
    Element valBaseCalc = new Element("ValBaseCalculo");
    Element valAliqIss = new Element("ValAliqISS");
    Element valLiq = new Element("ValLiquido");
    Element valDescCond = new Element("ValDescCond");
    Element valDescInCond = new Element("ValDescIncond");
    Element localPrest = new Element("LocalPrestacao");
    Element serEndTpLgr = new Element("SerEndTpLgr");
    Element serEndNum = new Element("SerEndNumero");
    Element serEndComp = new Element("SerEndComplemento");
    Element serEndBairro = new Element("SerEndBairro");
    Element serEndxMun = new Element("SerEndxMun");
    Element serEndcMun = new Element("SerEndcMun");
    Element serEndCep = new Element("SerEndCep");
    Element serEndSiglaUf = new Element("SerEndSiglaUF");
    Element iteListServ = new Element("IteListServico");
    Element cnae = new Element("Cnae");
    Element tributMun = new Element("TributMunicipio");
    Element discrim = new Element("Discriminacao");
    Element cMunLP = new Element("cMun");
    Element cMunInc = new Element("cMunIncidencia");
    Element intermServ = new Element("IntermServico");
    Element intermRazaoSocial = new Element("IntermRazaoSocial");
    Element intermCnpj = new Element("IntermCNPJ");
    Element intermCpf = new Element("IntermCPF");

    // Escopo: Lista de material
    Element listaMat = new Element("ListaMaterial");
    Element mat = new Element("Material");
    Element matCod = new Element("MatCodigo");
    Element matDesc = new Element("MatDescricao");
    Element maUndMedCod = new Element("MatUndMedCod");
    Element matUndMedSig = new Element("MatUndMedSigla");
    Element matQtd = new Element("MatQuantidade");
    Element matVlrTot = new Element("MatVlrTotal");

    // Escopo: Lista de dedução
    Element listaDed = new Element("ListaDed");
    Element ded = new Element("Ded");
    Element dedSeq = new Element("DedSeq");
    Element dedValPer = new Element("DedValPer");
    Element dedTipo = new Element("DedTipo");
    Element dedValor = new Element("DedValor");

    // Escopo: Transportadora
    Element Transp = new Element("Transportadora");
    Element traNome = new Element("TraNome");
    
    /*
    Gerar os Elementos das Tags do cabeçalho e do prestador
    dEmis no formato yyyy-MM-ddTHH:mm:ss
     */
    public void vinculaAbertura() {
        // Classe de Acesso a Objetos
        NfseAuxiliar nfseAux = (NfseAuxiliar) Objetos.getInstance(1);
        Prestador prestadorInfo = (Prestador) Objetos.getInstance(3);
        EnderPrest enderPrestInfo = (EnderPrest) Objetos.getInstance(4);

        // Criando a estrutura do XML
        envio.addContent(modeloDocumento);
        // The order of the addContent calls fixes the order of child tags in the output, so moving
        // a line changes the document layout. RPS is attached here, and vinculaTot later appends
        // Servico and Tomador to it.
        envio.addContent(versao);
        envio.addContent(rps);
        rps.addContent(rpsNum);
        rps.addContent(rpsSerie);
        rps.addContent(rpsTipo);
        rps.addContent(dEmis);
        rps.addContent(natOP);
        rps.addContent(optSn);
        rps.addContent(incCult);
        rps.addContent(status);
        rps.addContent(tpAmb);
        rps.addContent(regEspTrib);
        rps.addContent(operacao);
        rps.addContent(prestador);
        prestador.addContent(cnpjPrest);
        prestador.addContent(cpfPrest);
        prestador.addContent(xNome);
        prestador.addContent(xFant);
        prestador.addContent(im);
        // enderPrest and its children are attached unconditionally, so their tags appear in the
        // output even when the street check below leaves them without text.
        prestador.addContent(enderPrest);
        enderPrest.addContent(tpEnd);
        enderPrest.addContent(xLgr);
        enderPrest.addContent(nro);
        enderPrest.addContent(xCpl);
        enderPrest.addContent(xBairro);
        enderPrest.addContent(cMun);
        enderPrest.addContent(uf);
        enderPrest.addContent(cep);
        enderPrest.addContent(email);
        
        int timeZone  = new GregorianCalendar().getTimeZone().getOffset(System.currentTimeMillis())/3600000;
        
        // Takes local wall-clock time at call time in the default time zone and replaces the space
        // with T, so no offset suffix is written.
        String dEmisSetado = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())).replace(" ", "T");
        
        // Setando os valores
        modeloDocumento.setText("NFSe");
        // ModeloDocumento and Versao are fixed literals; the rest of the RPS header is copied from
        // the NfseAuxiliar instance.
        versao.setText("1.00");
        rpsNum.setText(nfseAux.getRpsNumero());
        rpsSerie.setText(nfseAux.getRpsSerie());
        rpsTipo.setText(nfseAux.getRpsTipo());
        natOP.setText(nfseAux.getNatOp());
        dEmis.setText(dEmisSetado);
        operacao.setText(nfseAux.getOperacao());
        optSn.setText(nfseAux.getOPtSn());
        incCult.setText(nfseAux.getIncCult());
        status.setText(nfseAux.getStatus());
        tpAmb.setText(nfseAux.getTpAmb());
        cnpjPrest.setText(prestadorInfo.getCnpj());
        cpfPrest.setText(prestadorInfo.getCpf());
        xNome.setText(prestadorInfo.getxNome());
        xFant.setText(prestadorInfo.getxFant());
        im.setText(prestadorInfo.getIm());
        
        // The provider street decides whether the whole address block is filled. With an empty
        // street, every address child stays without text, yet its tag is still emitted because it
        // was attached above.
        if (!enderPrestInfo.getxLgr().equals("")) {
            tpEnd.setText(enderPrestInfo.getTpEnd());
            xLgr.setText(enderPrestInfo.getxLgr());
            nro.setText(enderPrestInfo.getNro());
            xBairro.setText(enderPrestInfo.getxBairro());
            cMun.setText(enderPrestInfo.getcMun());
            uf.setText(enderPrestInfo.getUf());
            cep.setText(enderPrestInfo.getCep());
            email.setText(enderPrestInfo.getEmail());            
        }
    }

    /**
     * Call this after every vinculaVenda call: it reads the accumulated totals once and writes
     * them as text, so items added later would not reach the XML. Customer fields are looked up in
     * campos by tag name through Utils.procurarTagPersistencia.
     */
    public void vinculaTot(String[] campos, String[] CamposOCorrencia) {
        NfseAuxiliar nfseAux = (NfseAuxiliar) Objetos.getInstance(1);
        EnderPrest enderPrestInfo = (EnderPrest) Objetos.getInstance(4);
        // addContent appends at the end, so Servico lands after Prestador in RPS and Tomador is
        // placed after Servico further down.
        rps.addContent(servico);
        servico.addContent(valores);
        valores.addContent(valServ);
        valores.addContent(valDeducoes);
        valores.addContent(valPis);
        valores.addContent(valCofins);
        valores.addContent(valInss);
        valores.addContent(valIr);
        valores.addContent(valCsll);

        // ISSRetido is written between ValCSLL and ValISS, following this addContent sequence
        // rather than the order the fields are declared in.
        valores.addContent(issRet);
        valores.addContent(valIss);
        valores.addContent(valISSRetido);

        valores.addContent(valBaseCalc);
        valores.addContent(valAliqIss);
        valores.addContent(valLiq);
        valores.addContent(valDescInCond);
        valores.addContent(valDescCond);
        servico.addContent(iteListServ);
        servico.addContent(cnae);
        servico.addContent(tributMun);
        servico.addContent(discrim);
        servico.addContent(cMunLP);
        servico.addContent(cMunInc);

        // Setando os valores
        valServ.setText(formatarValor("%.2f", totalvalServ));
        valDeducoes.setText(formatarValor("%.2f", totalvalDed));
        valPis.setText(formatarValor("%.2f", totalvalPis));
        valCofins.setText(formatarValor("%.2f", totalvalCofins));
        valInss.setText(formatarValor("%.2f", totalvalINSS));
        valIr.setText(formatarValor("%.2f", totalvalIR));
        valCsll.setText(formatarValor("%.2f", totalvalCSLL));
        valIss.setText(formatarValor("%.2f", totaliss));
        valISSRetido.setText(formatarValor("%.2f", totalIssRetido));
        trib.setText(nfseAux.getTributavel());
        // issRetido is copied as received from the last item, without formatting.
        issRet.setText(issRetido);
        
        valBaseCalc.setText(formatarValor("%.2f", totalvalBaseCalc));
        
        // The ISS rate is copied as the string NfseAuxiliar supplies, unlike the amounts, which
        // are summed and formatted here.
        valAliqIss.setText(nfseAux.getAliqIss());
        valLiq.setText(formatarValor("%.2f", totalvalLiq));
        valDescInCond.setText(formatarValor("%.2f", totaldescInc));
        valDescCond.setText(formatarValor("%.2f", totaldescCond));
        iteListServ.setText(nfseAux.getIteListServ());
        cnae.setText(nfseAux.getCnae());
        tributMun.setText(nfseAux.getTributMun());

        // Remove o separador "!CHR13!" final da discriminação acumulada
        int indexFinal = 0;
        // For items A at 10.0 and B at 5.5 the text is A-10.0!CHR13!B-5.5!CHR13!, and cutting at
        // the last separator gives A-10.0!CHR13!B-5.5, keeping the inner separators. With no items
        // the string is empty, no separator is found, and the length 0 yields an empty
        // Discriminacao.
        if (discriminacao.lastIndexOf("!CHR13!") == -1) {
            indexFinal = discriminacao.length();
        } else {
            indexFinal = discriminacao.lastIndexOf("!CHR13!");
        }

        discrim.setText(discriminacao.substring(0, indexFinal).trim());
        // Both the service-location municipality and the incidence municipality take the
        // provider's municipality code.
        cMunLP.setText(enderPrestInfo.getcMun());
        cMunInc.setText(enderPrestInfo.getcMun());

        /*##################################### TOMADOR #####################################*/
        
        Element tomador = new Element("Tomador", (Namespace) null);
        Element tomaCnpj = new Element("TomaCNPJ", (Namespace) null);
        Element tomaCpf = new Element("TomaCPF", (Namespace) null);
        Element tomaIm = new Element("TomaIM", (Namespace) null);
        Element tomaRazaoSocial = new Element("TomaRazaoSocial", (Namespace) null);
        Element tomatpLgr = new Element("TomatpLgr", (Namespace) null);
        Element tomaEndereco = new Element("TomaEndereco", (Namespace) null);
        Element tomaNumero = new Element("TomaNumero", (Namespace) null);
        Element tomaComplemento = new Element("TomaComplemento", (Namespace) null);
        Element tomaBairro = new Element("TomaBairro", (Namespace) null);
        Element tomaCMun = new Element("TomacMun", (Namespace) null);
        Element tomaXMun = new Element("TomaxMun", (Namespace) null);
        Element tomaUf = new Element("TomaUF", (Namespace) null);
        Element tomaPais = new Element("TomaPais", (Namespace) null);
        Element tomaCep = new Element("TomaCEP", (Namespace) null);
        Element tomaTelefone = new Element("TomaTelefone", (Namespace) null);
        Element tomaTipoTelefone = new Element("TomaTipoTelefone", (Namespace) null);
        Element tomaEmail = new Element("TomaEmail", (Namespace) null);
        Element tomaSite = new Element("TomaSite", (Namespace) null);
        Element tomaIE = new Element("TomaIE", (Namespace) null);
        Element tomaIME = new Element("TomaIME", (Namespace) null);
        Element docTomadorEstrangeiro = new Element("DocTomadorEstrangeiro", (Namespace) null);

        // The length of this value decides which document tag the customer gets: 12 to 14
        // characters use TomaCNPJ, and any other length uses TomaCPF.
        String cpfCnpjEst = Utils.procurarTagPersistencia("cpfCnpjEst", campos);

        rps.addContent(tomador);
        // ### INICIO DA ESTRUTURA XML
        // Define se o CNPJ ou CPF
        if (cpfCnpjEst.length() > 11 && cpfCnpjEst.length() <= 14) {
            tomador.addContent(tomaCnpj);
        } else {
            tomador.addContent(tomaCpf);
        }

        tomador.addContent(tomaRazaoSocial);
        tomador.addContent(tomatpLgr);
        tomador.addContent(tomaEndereco);
        tomador.addContent(tomaNumero);
        tomador.addContent(tomaComplemento);
        tomador.addContent(tomaBairro);
        tomador.addContent(tomaXMun);
        tomador.addContent(tomaUf);
        tomador.addContent(tomaPais);
        tomador.addContent(tomaCep);
        tomador.addContent(tomaEmail);

        // Documento com mais de 14 caracteres: tomador estrangeiro
        if (cpfCnpjEst.length() > 14) {
            tomador.addContent(docTomadorEstrangeiro);
        }

        // ### INFORMACOES
        if (cpfCnpjEst.length() > 14) {
            docTomadorEstrangeiro.setText(cpfCnpjEst);
        } else {
            if (cpfCnpjEst.length() > 11 && cpfCnpjEst.length() <= 14) {
                tomaCnpj.setText(cpfCnpjEst);
            } else {
                tomaCpf.setText(cpfCnpjEst);
            }
        }

        tomaRazaoSocial.setText(Utils.procurarTagPersistencia("razao", campos));
        tomatpLgr.setText(Utils.procurarTagPersistencia("tipoLgr", campos));
        tomaEndereco.setText(Utils.procurarTagPersistencia("lgr", campos));
        tomaNumero.setText(Utils.procurarTagPersistencia("nro", campos));
        tomaComplemento.setText(Utils.procurarTagPersistencia("cpl", campos));
        tomaBairro.setText(Utils.procurarTagPersistencia("bairro", campos));
        tomaCMun.setText(Utils.procurarTagPersistencia("cMun", campos));
        tomaXMun.setText(Utils.procurarTagPersistencia("xMun", campos));
        tomaUf.setText(Utils.procurarTagPersistencia("uf", campos));
        // The country is always written as BR, whatever uf or document length was read above.
        tomaPais.setText("BR");
        tomaCep.setText(Utils.procurarTagPersistencia("cep", campos));
        tomaEmail.setText(Utils.procurarTagPersistencia("email", campos));
        
    }

    /**
     * Call once per service item before vinculaTot. It only updates instance state and builds no
     * elements. Each amount here is parsed with Double.valueOf, which throws NumberFormatException
     * on an empty or non-numeric string, so these tags must hold numbers with a dot decimal.
     */
    public void vinculaVenda(String[] campos) {

        double valServ = Double.valueOf(Utils.procurarTagPersistencia("valServ", campos));
        double descCond = Double.valueOf(Utils.procurarTagPersistencia("descCond", campos));
        double descInc = Double.valueOf(Utils.procurarTagPersistencia("descInc", campos));
        double valDed = Double.valueOf(Utils.procurarTagPersistencia("valDed", campos));
        double valPis = Double.valueOf(Utils.procurarTagPersistencia("valPis", campos));
        double valCofins = Double.valueOf(Utils.procurarTagPersistencia("valCofins", campos));
        double valINSS = Double.valueOf(Utils.procurarTagPersistencia("valINSS", campos));
        double valIR = Double.valueOf(Utils.procurarTagPersistencia("valIR", campos));
        double valCSLL = Double.valueOf(Utils.procurarTagPersistencia("valCSLL", campos));
        double valIss = Double.valueOf(Utils.procurarTagPersistencia("valIss", campos));

        // ValISSRetido is the one amount that may be empty; it then counts as 0 instead of failing
        // the parse.
        String tmp_ValISSRetido = Utils.procurarTagPersistencia("ValISSRetido", campos);
        double ValISSRetido = 0;
        if (!tmp_ValISSRetido.equals("")) {
            ValISSRetido = Double.valueOf(tmp_ValISSRetido);
        }

        issRetido = Utils.procurarTagPersistencia("issRetido", campos);
        // The amount is appended in Double's default string form, so 10 becomes 10.0 and values
        // from 10 million up appear as 1.0E7, unlike the two-decimal totals.
        discriminacao = discriminacao + Utils.procurarTagPersistencia("disc", campos)+ "-" +valServ+ "!CHR13!";
        
        
        // Acumulando valores dos itens
        totalvalServ += valServ;
        // The base is service value minus deductions minus the unconditional discount; the
        // conditional discount is not subtracted. For 100.00 with 10.00 deductions and a 5.00
        // unconditional discount, 85.00 is added.
        totalvalBaseCalc += (valServ - valDed - descInc);

        totaldescCond += descCond;
        totaldescInc += descInc;
        totalvalDed += valDed;
        totalvalPis += valPis;
        totalvalCofins += valCofins;
        totalvalINSS += valINSS;
        totalvalIR += valIR;
        totalvalCSLL += valCSLL;

        // Net value subtracts the other taxes, the withheld ISS and both discounts, but neither
        // ISS that is not withheld nor the deductions; for 100.00 with 3.00 withheld ISS, 2.00
        // conditional and 5.00 unconditional discount it adds 90.00.
        totalvalLiq += valServ - valPis - valCofins - valINSS - valIR - valCSLL - ValISSRetido - descCond - descInc;
        // ISS is summed whether or not it is withheld, and the withheld share is also kept
        // separately in totalIssRetido.
        totaliss += valIss;

        totalIssRetido += ValISSRetido;

    }
}
