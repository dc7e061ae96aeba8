/*
 * Builds the printable NFS-e extract for one printer model. inicializaProcesso must run first: it
 * picks the Formatacao implementation for the model name and loads the sale XMLs through the
 * inherited reader. xmlVenda then reads the inherited maps retPrestador, retServicos, retNFse and
 * retTomador. It writes the provider header, service lines, totals, note number and date, the
 * optional taker block and a QR code into the caller's buffer. Calling xmlVenda without
 * inicializaProcesso leaves format null and fails on its first line.
 */
package br.com.tellevia.framework.mobile.gne.nfse;

import android.content.Context;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.imp.Tellevia;
import br.com.tellevia.framework.mobile.gne.imp.Tellevia_250;
import br.com.tellevia.framework.mobile.gne.imp.Tellevia_350;
import br.com.tellevia.framework.mobile.gne.imp.Dascom;
import br.com.tellevia.framework.mobile.gne.imp.Datec_350;
import br.com.tellevia.framework.mobile.gne.imp.Formatacao;
import br.com.tellevia.framework.mobile.gne.imp.Nonus;
import br.com.tellevia.framework.mobile.gne.nfse.xml.Op_XmlRetorno;

/**
 * Classe reponsavel por preencher layout de impressao da NFS-e
 *
 */
public class Layout extends Op_XmlRetorno {

    /**
     * Printer-specific formatter chosen by inicializaProcesso; every write in xmlVenda goes
     * through it.
     */
    public Formatacao format = null;
    /**
     * Numeric code of the chosen model, from 0 to 6, set together with format.
     */
    int impressora;
    String qrCodeGeral = "";

    /**
     * Model names are matched exactly and case-sensitively, so "tellevia" is rejected like any
     * unknown name. A null modelo throws NullPointerException.
     */
    public void inicializaProcesso(String modelo, String xmlVendaEnvio, String xmlVendaRetorno, Context context) {

        if (modelo.equals("TELLEVIA")) {
            format = new Tellevia(context);
            impressora = 0;
        } else if (modelo.equals("DATEC350")) {
            format = new Datec_350(context);
            impressora = 1;
        } else if (modelo.equals("DATEC250")) {
            // DATEC250 gets the same Datec_350 formatter as DATEC350; only the code in impressora
            // differs (2 instead of 1).
            format = new Datec_350(context);
            impressora = 2;
        } else if (modelo.equals("NONUS")) {
            format = new Nonus(context);
            impressora = 3;
        } else if (modelo.equals("TELLEVIA250")) {
            format = new Tellevia_250(context);
            impressora = 4;
        } else if (modelo.equals("DASCOM")) {
            format = new Dascom(context);
            impressora = 5;
        } else if (modelo.equals("TELLEVIA350")) {
            format = new Tellevia_350(context);
            impressora = 6;
        } else {
            // Thrown before the XML is read, so an unknown model never loads sale data.
            throw new TelleviaException(0, "Impressora nao reconhecida, impossivel gerar layout de impressao");
        }

        lerXMlVendaTellevia(xmlVendaEnvio, xmlVendaRetorno, context); // Ler xmlVenda
    }

    /**
     * Monta o layout de impressao a partir dos valores ja lidos do xml da venda
     * (prestador, servicos, nota e tomador).
     *
     * @param bufferFiscal buffer de impressao
     * @param context Contexto
     */
    public void xmlVenda(StringBuffer bufferFiscal, Context context) {

        // First call on the buffer; it needs the formatter set by inicializaProcesso.
        format.reiniciarParam(bufferFiscal);

        String Cidade = retPrestador.get("xNome");
        Cidade += "\nCNPJ-" + retPrestador.get("CNPJ_prest");
        Cidade += ", IM-" + retPrestador.get("IM");

        Cidade += "\n" + retPrestador.get("xLgr");
        Cidade += "," + retPrestador.get("nro");
        Cidade += "," + retPrestador.get("xBairro");
        Cidade += "," + retPrestador.get("UF") + "\n";

        format.escreverPadrao(Cidade, bufferFiscal);

        format.linhaDivisoria(bufferFiscal);
        String parag2 = Utils.D_ASTERISCO + "Extrato da NFS-e" + Utils.D_ASTERISCO;
        format.negrito(bufferFiscal, parag2, true);
        format.negrito(bufferFiscal, "", false);
        format.linhaDivisoria(bufferFiscal);


        String parag2_title1 = "Discriminacao do Servico" + Utils.D_ASTERISCO + "Valor";
        format.escreverPadrao(parag2_title1, bufferFiscal);

        format.linhaDivisoria(bufferFiscal);

        // Discriminacao holds every service line joined by "!CHR13!". Each line must end in
        // "-value" for the parsing below.
        String[] discriminacoes = retServicos.get("Discriminacao").split("!CHR13!");

        for(int aux = 0; aux < discriminacoes.length; aux++)
        {

            // Despite its name, this is the position of the last hyphen, which separates
            // description from value. For "Consultoria-150.00" it is 11, so substring(11) is
            // "-150.00", parsed as 150.0, and the description is "Consultoria". A line with no
            // hyphen gives -1 and substring throws.
            int posicaoVirgula = discriminacoes[aux].lastIndexOf("-");

            double valRotVar = Double.valueOf((discriminacoes[aux].substring(posicaoVirgula).replace("-", "")));

            // Any other hyphens inside the description are removed from the printed text.
            String temp = discriminacoes[aux].substring(0, posicaoVirgula).replace("-", "") + Utils.D_ASTERISCO + formatarValor(valRotVar) + "\n";

            format.escreverPadrao(temp, bufferFiscal);
        }

        format.linhaDivisoria(bufferFiscal);

        // The label is plural only when Discriminacao split into more than one line.
        String parag2_texto1 = "Valor " + (discriminacoes.length > 1 ? "Servicos" :  "Servico") + Utils.D_ASTERISCO + "" + retServicos.get("ValServicos") + "\n";
        format.escreverPadrao(parag2_texto1, bufferFiscal);

        // Conditional and unconditional discounts are summed; for "1.50" and "2.00" the total is
        // 3.5. Any comma produced by formatarValor is turned into a dot, so the total prints with
        // the same decimal point as the other values.
        double descontoTotal  = Double.valueOf(retServicos.get("ValDescCond")) + Double.valueOf(retServicos.get("ValDescIncond"));
        String descontoFormatado = formatarValor(descontoTotal);
        descontoFormatado = descontoFormatado.replace(",", ".");
        parag2_texto1 = "Desconto" + Utils.D_ASTERISCO + "" + descontoFormatado + "\n";
        format.escreverPadrao(parag2_texto1, bufferFiscal);

        parag2_texto1 = "Valor liquido" + Utils.D_ASTERISCO + "" + retServicos.get("ValLiquido") + "\n";
        format.escreverPadrao(parag2_texto1, bufferFiscal);
        // Optional tax lines print only when the value is neither "0.00" nor empty. Each key must
        // be present in retServicos, since equals is called on the looked-up value.
        if(!retServicos.get("ValISS").equals("0.00") && !retServicos.get("ValISS").equals(""))
        {
            parag2_texto1 = "Valor ISS" + Utils.D_ASTERISCO + "" + retServicos.get("ValISS") + "\n";
            format.escreverPadrao(parag2_texto1, bufferFiscal);
        }
        if(!retServicos.get("ValDeducoes").equals("0.00") && !retServicos.get("ValDeducoes").equals(""))
        {
            parag2_texto1 = "Valor deducoes" + Utils.D_ASTERISCO + "" + retServicos.get("ValDeducoes") + "\n";
            format.escreverPadrao(parag2_texto1, bufferFiscal);
        }
        if(!retServicos.get("ValorIssRetido").equals("0.00") && !retServicos.get("ValorIssRetido").equals(""))
        {
            parag2_texto1 = "Valor Iss Retido" + Utils.D_ASTERISCO + "" + retServicos.get("ValorIssRetido") + "\n";
            format.escreverPadrao(parag2_texto1, bufferFiscal);
        }
        if(!retServicos.get("ValorPis").equals("0.00") && !retServicos.get("ValorPis").equals(""))
        {
            parag2_texto1 = "Valor Pis" + Utils.D_ASTERISCO + "" + retServicos.get("ValorPis") + "\n";
            format.escreverPadrao(parag2_texto1, bufferFiscal);
        }
        if(!retServicos.get("ValorCofins").equals("0.00") && !retServicos.get("ValorCofins").equals(""))
        {
            parag2_texto1 = "Valor Cofins" + Utils.D_ASTERISCO + "" + retServicos.get("ValorCofins") + "\n";
            format.escreverPadrao(parag2_texto1, bufferFiscal);
        }
        if(!retServicos.get("ValorInss").equals("0.00") && !retServicos.get("ValorInss").equals(""))
        {
            parag2_texto1 = "Valor Inss" + Utils.D_ASTERISCO + "" + retServicos.get("ValorInss") + "\n";
            format.escreverPadrao(parag2_texto1, bufferFiscal);
        }


        format.linhaDivisoria(bufferFiscal);

        String dEmis  = retNFse.get("dEmis");

        // For input shaped like yyyy-MM-ddTHH:mm:ss-03:00, the offset becomes a space and the
        // hyphens and the T are dropped, leaving "yyyyMMddHH:mm:ss ". A -02:00 offset is removed
        // entirely; any other offset only loses its hyphen and stays at the end of the time.
        dEmis = dEmis.replace("-03:00", " ");
        dEmis = dEmis.replace("-02:00", "");

        dEmis = dEmis.replace("-", "");
        dEmis = dEmis.replace("T", "");


        String datas = dEmis;

        dEmis = "";

        // The digits are rearranged into "dd/MM/yyyy HH:mm:ss". The value must have at least eight
        // characters, or substring throws.
        dEmis = dEmis.concat(datas.substring(6,8));
        dEmis = dEmis.concat("/");
        dEmis = dEmis.concat(datas.substring(4,6));
        dEmis = dEmis.concat("/");
        dEmis = dEmis.concat(datas.substring(0,4));
        dEmis = dEmis.concat(" ");
        dEmis = dEmis.concat(datas.substring(8,datas.length()));
        String parag2_texto = "Numero: " + retNFse.get("RPSNumero") + Utils.D_ASTERISCO + " Serie: " + retNFse.get("RPSSerie") +
                "\nData emissao: " + dEmis + "\n";
        format.escreverPadrao(parag2_texto, bufferFiscal);

        format.linhaDivisoria(bufferFiscal);

        // The taker block appears only when a company name was read. The CPF is shown if present,
        // otherwise the CNPJ.
        if(retTomador.get("TomaRazaoSocial") != null)
        {
            parag2 = Utils.D_ASTERISCO + "Tomador" + Utils.D_ASTERISCO;
            format.negrito(bufferFiscal, parag2, true);
            format.negrito(bufferFiscal, "", false);

            String cpfCnpj = retTomador.get("TomaCPF") == null ? retTomador.get("TomaCNPJ") : retTomador.get("TomaCPF");
            String parag1_texto_tomador = "CPF/CPNJ: " + cpfCnpj + "\nRazao Social: " + retTomador.get("TomaRazaoSocial") + "\n";
            format.escreverPadrao(parag1_texto_tomador, bufferFiscal);

            // The address line is skipped when Endereco is missing or empty. Numero, Bairro and Uf
            // are concatenated as they are, so a missing one prints as "null".
            if(retTomador.get("Endereco") != null && !retTomador.get("Endereco").isEmpty())
            {
                String tomadorEnd = retTomador.get("Endereco") + ","
                        + retTomador.get("Numero") + ","
                        + retTomador.get("Bairro") + "-"
                        + retTomador.get("Uf") + "\n";
                format.escreverPadrao(tomadorEnd, bufferFiscal);
            }
            format.linhaDivisoria(bufferFiscal);
        }


        // Centering is switched on only for the caption and QR code, then turned off again.
        format.centralizar(bufferFiscal, true);
        String parag1_texto = "Consulte xml pelo QR-Code:\n";
        bufferFiscal.append(parag1_texto);

        // The QR code encodes the value stored under "NFSe\xml", not data from the sale XML.
        String linkDown = Utils.pesquisarValor("NFSe\\xml", 0, context);

        format.gerarQrCode(linkDown, bufferFiscal);

        format.centralizar(bufferFiscal, false);
        // Condensed mode is set, then blank lines are appended to close the extract.
        format.condensado(bufferFiscal, true, true);

        bufferFiscal.append("\n");
        bufferFiscal.append("\n");
        bufferFiscal.append("\n");
        bufferFiscal.append("\n");
        bufferFiscal.append("\n");
        bufferFiscal.append("\n");


    }
}
