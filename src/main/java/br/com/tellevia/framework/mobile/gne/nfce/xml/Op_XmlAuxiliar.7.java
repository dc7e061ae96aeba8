/*
 * Builds the access key for an NFC-e, checks the recorded CF-e state against the states a caller
 * expects, and refreshes the GNE data. All methods share the static o_c, o_i and o_em objects,
 * which hold configuration, identification and issuer values. gerarChaveAcesso reloads them
 * through lerXmlAuxiliar before reading any field. It also writes the generated cNF back with
 * Utils.RegAlterarValor.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.nfce.xml.auxiliar.Aux_XmlIde;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.ConfiguracaoAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.EmitAuxiliar;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Op_XmlAuxiliar {

    /**
     * These are fetched once, when the class loads, and every instance shares them, so values
     * reloaded by one instance are seen by all.
     */
    public static ConfiguracaoAuxiliar o_c = (ConfiguracaoAuxiliar) Objetos.getInstance(1);
    public static Aux_XmlIde o_i = (Aux_XmlIde) Objetos.getInstance(4);
    public static EmitAuxiliar o_em = (EmitAuxiliar) Objetos.getInstance(5);

    public String gerarChaveAcesso(){
        lerXmlAuxiliar();
        String data_formatada,data_semformato;
        int iNNf, iSerie;

        data_semformato = new SimpleDateFormat("yy-MM").format(new Date(System.currentTimeMillis()));
        data_formatada = data_semformato.replace("-", "");

        // Only contingency emission (tpEmis "9") with SerieContingencia "S" takes the contingency
        // number and series. Every other case uses the regular nNF and series.
        if (o_i.getTpEmis().equals("9") && o_c.getSerieContingencia().equals("S")){
            iNNf = Integer.valueOf(o_i.getCtgNNF());
            iSerie = Integer.valueOf(o_i.getCtgSerie());
        }else{
            iNNf = Integer.valueOf(o_i.getnNF());
            iSerie = Integer.valueOf(o_i.getSerie());
        }

        // Gera um codigo novo
        double dbMes = Double.valueOf(data_semformato.split("\\-")[1]);
        // Derives cNF from the number and the current month. For example, nNF 123 in month 05
        // gives (123+5)*123 = 15744, which formats as "00015744". Longer results keep only their
        // first 8 digits.
        double dbcNF = (iNNf + dbMes) * iNNf;
        String pszCNF = String.format("%08.0f", dbcNF).substring(0, 8);

        // Joins cUF, YYMM, CNPJ, model, the 3-digit series, the 9-digit number, tpEmis and cNF, in
        // that order. The check digit computed below is appended to the end.
        String strChaves =  o_i.getcUF() +
                data_formatada +
                o_em.getCNPJ() +
                o_i.getMod() +
                String.format("%03d", iSerie) + //Serie
                String.format("%09d", iNNf) + //NNF
                o_i.getTpEmis() +
                pszCNF;

        // Stores the same cNF under IDE\cNF so the XML field matches the code inside the key.
        Utils.RegAlterarValor("IDE\\cNF", pszCNF, 1);


        /*---------------------------------------------------------------
        //calculo do digito verificador. Retorno um valor[nVerificador]
        ----------------------------------------------------------------*/
        char[] arrayChave = strChaves.toCharArray();
        int respMulti;
        int peso = 2;
        int j = 0;
        int[] arrayValoresChave = new int[100];

        // Modulo 11 weighting runs from the rightmost digit, with weights 2 to 9 that then restart
        // at 2. A non-digit character makes Integer.valueOf throw NumberFormatException.
        for (int i = arrayChave.length - 1; i >= 0; i--) {
            respMulti = Integer.valueOf("" + arrayChave[i]) * peso;
            arrayValoresChave[j] = respMulti;
            peso = peso == 9 ? 2 : ++peso;
            j++;
        }

        int sum = 0;
        for (int j2 = 0; j2 < arrayChave.length; j2++) {
            sum = sum + arrayValoresChave[j2];
        }

        int div = sum % 11;
        int resto = 11 - div;
        int valorfinal = 0;

        // A remainder of 0 or 1 gives digit 0, and any other remainder r gives 11-r. For example,
        // a sum of 105 leaves remainder 6, so the digit is 5.
        valorfinal = div == 0 ? 0 : (div == 1 ? 0 : resto);

        String chaveAcesso = strChaves + valorfinal;
        return chaveAcesso;
    }

    /**
     * status is a comma-separated list of accepted state codes. A state outside 0 to 6 still fails
     * the check, but the message then carries an empty description.
     */
    public void maquinaStatus(String status){
        String estadoXmlAuxiliar = o_c.getEstadoCFe();
        int idEstadoXmlAuxiliar = Integer.valueOf(estadoXmlAuxiliar);
        String situacao = "";
        switch (idEstadoXmlAuxiliar){
            case 0:
                situacao = "CF-e em estado inativo";
                break;
            case 1:
                situacao = "CF-e aberto";
                break;
            case 2:
                situacao = "CF-e em estado de venda";
                break;
            case 3:
                situacao = "CF-e em estado de totalizacao";
                break;
            case 4:
                situacao = "CF-e em estado de pagamento";
                break;
            case 5:
                situacao = "CF-e encerrado";
                break;
            case 6:
                situacao = "CF-e em estado de cancelamento";
                break;
        }

        String []statusEsperados = status.split(",");
        boolean estadoEsperado = false;
        // Both branches accept the state exactly when it equals one of the listed codes.
        if(statusEsperados.length > 1){
            for (int i=0; i<statusEsperados.length; i++){
                if(statusEsperados[i].equals(estadoXmlAuxiliar)) estadoEsperado = true;
            }
            if (estadoEsperado == false){ throw new TelleviaException("Status atual - " + situacao); }
        }
        else {
            if(!statusEsperados[0].equals(estadoXmlAuxiliar)){ throw new TelleviaException("Status atual - " + situacao); }
        }
    }

    /**
     * Utils.bLerGNE is true only while the data is registered and reread. Any exception from
     * either step is rethrown as a TelleviaException.
     */
    public void fnAtualizaGNE(){
        try {
            Utils.bLerGNE = true;
            registrarInfoXmlAuxiliar();
            lerXmlAuxiliar();
            Utils.bLerGNE = false;
        } catch (Exception e){
            throw new TelleviaException("Nao foi possivel atualizar a GNE_Framework.xml");
        }
    }
}
