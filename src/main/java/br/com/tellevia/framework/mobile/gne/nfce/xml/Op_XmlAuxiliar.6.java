/*
 * Parses one item's tax list string and copies its values into static holder objects, one holder
 * per ICMS, PIS, COFINS and ISS group, so the NFC-e XML can be built from them. alteraImpVenda
 * splits the string into blocks on "I@M@P" and routes each block by the tax name it contains. It
 * splits the block's fields on Utils.D_PIPE and reads each value with
 * Utils.procurarTagPersistencia. For each block it calls escolherObj with the group name and
 * records that name in the matching Utils.escolha_* field, and these choices and the holders
 * outlive the call. Per item the order is lerXmlAuxiliar, then group selection and filling, then
 * lerXmlAuxiliar again, then fnLimparEstruturaAuxiliar, and last the PIS, COFINS and ISS choices
 * are cleared.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.CofinsAliqAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.CofinsNtAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.CofinsOutrAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.CofinsQtdeAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.CofinsSnAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.Icms00Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.Icms10Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.Icms20Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.Icms30Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.Icms40Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.Icms51Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.Icms60Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.Icms70Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.Icms90Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.IcmsPartAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.IcmsSn101Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.IcmsSn102Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.IcmsSn201Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.IcmsSn202Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.IcmsSn500Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.IcmsSn900Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.IcmsStAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.IssQnAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PisAliqAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PisNtAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PisOutrAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PisQtdeAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PisSnAuxiliar;

/**
 * Applies the tax entries from an imposto list to the matching ICMS, PIS,
 * COFINS and ISS auxiliary objects for NFC-e.
 */
public class Op_XmlAuxiliar {

    /**
     * Objetos de tags
     */
    public static PisSnAuxiliar o_sn                        = (PisSnAuxiliar)                   Objetos.getInstance(76);
    /**
     * The COFINS SN holder, like the PIS SN holder above it, is taken from Objetos.getInstance
     * rather than constructed here, and alteraImpVenda writes only its CST.
     */
    public static CofinsSnAuxiliar o_csn                    = (CofinsSnAuxiliar)                Objetos.getInstance(77);
    /**
     * The ISS holder also comes from Objetos.getInstance. alteraImpVenda writes the ISSQN block
     * into it, setting the required fields every time and the optional ones only when the lookup
     * is non-blank.
     */
    public static IssQnAuxiliar o_qn                        = (IssQnAuxiliar)                   Objetos.getInstance(11);

    /**
     * Objetos de tags
     */
    public static Icms00Auxiliar ICMS_00_aux                = new Icms00Auxiliar();
    /**
     * The per-CST ICMS holders are created once when the class loads. Because they are static,
     * every Op_XmlAuxiliar instance shares them, and each call overwrites only the fields that the
     * incoming block supplies, so values from an earlier item can remain in fields a later block
     * leaves out.
     */
    public static Icms10Auxiliar ICMS_10_aux                = new Icms10Auxiliar();
    public static Icms20Auxiliar ICMS_20_aux                = new  Icms20Auxiliar();
    public static Icms30Auxiliar ICMS_30_aux                = new  Icms30Auxiliar();
    public static Icms40Auxiliar ICMS_40_aux                = new  Icms40Auxiliar();
    public static Icms51Auxiliar ICMS_51_aux                = new Icms51Auxiliar();
    public static Icms60Auxiliar ICMS_60_aux                = new Icms60Auxiliar();
    public static Icms70Auxiliar ICMS_70_aux                = new Icms70Auxiliar();
    public static Icms90Auxiliar ICMS_90_aux                = new Icms90Auxiliar();
    /**
     * Holder for the block whose code after the ICMS prefix is "ST". It receives retained and
     * destination ST base and value pairs.
     */
    public static IcmsStAuxiliar ICMS_sst_aux               = new IcmsStAuxiliar();
    /**
     * From here on the SN-coded ICMS holders take CSOSN where the CST-coded ones take CST.
     */
    public static IcmsSn101Auxiliar ICMS_101_aux            = new IcmsSn101Auxiliar();


    //Objetos Nivel 3


    public static IcmsSn102Auxiliar ICMS_102_aux            = new IcmsSn102Auxiliar();
    public static IcmsSn201Auxiliar ICMS_201_aux            = new IcmsSn201Auxiliar();
    public static IcmsSn202Auxiliar ICMS_202_aux                = new IcmsSn202Auxiliar();
    public static IcmsSn500Auxiliar ICMS_500_aux                = new IcmsSn500Auxiliar();
    public static IcmsSn900Auxiliar ICMS_900_aux                = new IcmsSn900Auxiliar();
    /**
     * Holder for the "Part" code. Besides the usual base and ST fields it also takes pBCOp and
     * UFST.
     */
    public static IcmsPartAuxiliar ICMS_part_aux                = new IcmsPartAuxiliar();
    //Objetos PIS Nivel 3
    public static PisNtAuxiliar PIS_nt_aux                  = new PisNtAuxiliar();
    /**
     * PIS holders, one per code (NT, ALIQ, QTDE, OUTR). The SN code uses o_sn instead of a holder
     * created in this class.
     */
    public static PisAliqAuxiliar PIS_aliq_aux              = new PisAliqAuxiliar();
    public static PisQtdeAuxiliar PIS_qtde_aux              = new PisQtdeAuxiliar();
    public static PisOutrAuxiliar PIS_outr_aux              = new PisOutrAuxiliar();
    //Objetos COFINS Nivel 3
    public static CofinsNtAuxiliar COFINS_nt_aux            = new CofinsNtAuxiliar();
    /**
     * COFINS holders mirror the PIS set one for one. SN again goes to a registry object, o_csn.
     */
    public static CofinsAliqAuxiliar COFINS_aliq_aux        = new CofinsAliqAuxiliar();
    public static CofinsQtdeAuxiliar COFINS_qtde_aux        = new CofinsQtdeAuxiliar();
    public static CofinsOutrAuxiliar COFINS_outr_aux        = new CofinsOutrAuxiliar();



    /**
     * Altera imposto da venda
     * @param abertura - Parâmetros do nó de abertura
     * @param venda - Parâmetros do nó da venda
     * @param listaImposto - Lista de parâmetros de imposto
     * @param nItem - Item da lista a ser vendido
     */
    public void alteraImpVenda(String[] abertura, String[] venda, String listaImposto, int nItem, Xml_ElementosEnvioNFCe gs_danfe, String habilitar)
    {
        // Everything from the first file read to clearing the choices runs inside this try. A
        // failure partway through therefore leaves the static holders and the Utils.escolha_*
        // fields filled only as far as execution got.
        try
        {
            // Each per-tax array holds one block split on D_PIPE. Each tipo* string holds the code
            // left after removing the prefix, for example "00" for ICMS or "ALIQ" for PIS.
            String[] auxiliar,impICMS,impPIS,impCofins,impISS;
            String tipoIcms="",tipoPis="",tipoCofins="";
            // This is the first of two reads. The second one, near the end, runs after this item's
            // groups have been chosen and filled.
            lerXmlAuxiliar();//le o arquivo para atualizar as estruturas
            // A blank list takes the fnAtualizaGNE path, but the method does not return here.
            // Splitting a blank string yields one entry that contains no tax name, so no holder is
            // filled afterwards.
            if(listaImposto.trim().isEmpty()){//Se lista_imp estiver vazia
                fnAtualizaGNE();
            }

            // This re-selects whatever groups Utils.escolha_* still names from before. The PIS,
            // COFINS and ISS choices are blanked at the end of every successful call, so normally
            // only the ICMS choice carries over into this step.
            if(!Utils.escolha_icms.equals("")){
                escolherObj(Utils.escolha_icms);
            }
            if(!Utils.escolha_pis.equals("")){
                escolherObj(Utils.escolha_pis);
            }
            if(!Utils.escolha_cofins.equals("")){
                escolherObj(Utils.escolha_cofins);

            }
            if(!Utils.escolha_iss.equals("")){
                escolherObj(Utils.escolha_iss);
            }

            if (listaImposto != null){
                // The separator "I@M@P" contains no regex metacharacters, so it matches literally.
                // A list with an ICMS block followed by a PIS block splits into two entries, and a
                // leading separator produces an empty first entry.
                auxiliar = listaImposto.split("I@M@P");
                for (int i =0;i<auxiliar.length;i++)
                {
                    // Empty entries, which come from a leading or doubled separator, are skipped.
                    // An entry containing no recognised tax name falls through every test below
                    // and is ignored.
                    if(!auxiliar[i].equals(""))
                    {
                        // The tests run in this order and the first name found wins. The COFINS
                        // test looks for the D_CERQUILHA prefix plus the name, while the ICMS, PIS
                        // and ISS tests look for the bare name anywhere in the entry.
                        if (auxiliar[i].contains("ICMS"))
                        {
                            // The backslash stops the first character of D_PIPE from being read as
                            // a regex operator. Element 0 is the header with the tax name and
                            // code. The whole array, header included, is passed to
                            // procurarTagPersistencia for each tag lookup.
                            impICMS = auxiliar[i].split("\\"+Utils.D_PIPE);//Separa atraves do char "|"

                            // Removing the prefix leaves the code that picks the branch. For
                            // example, a header made of D_CERQUILHA, "ICMS" and "20" yields "20".
                            // A code that matches no branch fills nothing and leaves escolha_icms
                            // unchanged.
                            tipoIcms = impICMS[0].replace(Utils.D_CERQUILHA+"ICMS", "");//Retira o #ICMS e guardas o codigo de tributacao

                            // Every branch follows the same order: call escolherObj with the group
                            // name, store that name in Utils.escolha_icms, then set fields. A
                            // required field is set from its lookup as returned, even when that
                            // result is blank.
                            if(tipoIcms.equals("00"))
                            {
                                escolherObj("ICMS00");
                                Utils.escolha_icms = "ICMS00";
                                ICMS_00_aux.setorig(Utils.procurarTagPersistencia("pszOrig", impICMS));
                                ICMS_00_aux.setCST(Utils.procurarTagPersistencia("pszCST", impICMS));
                                ICMS_00_aux.setModBC(Utils.procurarTagPersistencia("pszModBC", impICMS));
                                ICMS_00_aux.setpICMS(Utils.procurarTagPersistencia("pszpICMS", impICMS));
                                Icms00Auxiliar o_icms_aux = ICMS_00_aux;

                            }
                            else if(tipoIcms.equals("10"))
                            {
                                // ICMS10 combines the own-operation fields of ICMS00 with the ST
                                // group. Only pMVAST and pRedBCST are optional.
                                escolherObj("ICMS10");
                                Utils.escolha_icms = "ICMS10";
                                ICMS_10_aux.setorig(Utils.procurarTagPersistencia("pszOrig", impICMS));
                                ICMS_10_aux.setCST(Utils.procurarTagPersistencia("pszCST", impICMS));
                                ICMS_10_aux.setModBC(Utils.procurarTagPersistencia("pszModBC", impICMS));
                                ICMS_10_aux.setpICMS(Utils.procurarTagPersistencia("pszpICMS", impICMS));
                                ICMS_10_aux.setModBCST(Utils.procurarTagPersistencia("pszmodBCST", impICMS));
                                // Each optional field is looked up once to test for blank and
                                // again to set it. When the value is blank the setter is skipped,
                                // so the shared static holder keeps whatever that field held from
                                // an earlier item.
                                String verificamVAST= Utils.procurarTagPersistencia("pszpMVAST", impICMS);
                                if(!verificamVAST.trim().isEmpty())
                                {
                                    ICMS_10_aux.setpMVAST(Utils.procurarTagPersistencia("pszpMVAST", impICMS));
                                }
                                verificamVAST= Utils.procurarTagPersistencia("pszpRedBCST", impICMS);
                                if(!verificamVAST.trim().isEmpty())
                                {
                                    ICMS_10_aux.setpRedBCST(Utils.procurarTagPersistencia("pszpRedBCST", impICMS));
                                }
                                ICMS_10_aux.setvBCST(Utils.procurarTagPersistencia("pszvBCST", impICMS));
                                ICMS_10_aux.setpICMSST(Utils.procurarTagPersistencia("pszpICMSS", impICMS));
                                Icms10Auxiliar o_icms_aux = ICMS_10_aux;
                            }
                            else if(tipoIcms.equals("20"))
                            {
                                // ICMS20 adds the base reduction through setpRedBC20. The relief
                                // value and its motive below are tested separately, so either one
                                // can be set without the other.
                                escolherObj("ICMS20");
                                Utils.escolha_icms = "ICMS20";

                                ICMS_20_aux.setorig(Utils.procurarTagPersistencia("pszOrig", impICMS));
                                ICMS_20_aux.setCST(Utils.procurarTagPersistencia("pszCST", impICMS));
                                ICMS_20_aux.setModBC(Utils.procurarTagPersistencia("pszModBC", impICMS));
                                ICMS_20_aux.setpRedBC20(Utils.procurarTagPersistencia("pszpRedBC", impICMS));
                                ICMS_20_aux.setpICMS(Utils.procurarTagPersistencia("pszpICMS", impICMS));
                                String verificamVAST= Utils.procurarTagPersistencia("pszvICMSDeson", impICMS);
                                if(!verificamVAST.trim().isEmpty())ICMS_20_aux.setvICMSDeson(Utils.procurarTagPersistencia("pszvICMSDeson", impICMS));

                                verificamVAST= Utils.procurarTagPersistencia("pszmotDesICMS", impICMS);
                                if(!verificamVAST.trim().isEmpty())ICMS_20_aux.setmotDesICMS(Utils.procurarTagPersistencia("pszmotDesICMS", impICMS));

                                Icms20Auxiliar o_icms_aux = ICMS_20_aux;
                            }
                            else if(tipoIcms.equals("30"))
                            {
                                // ICMS30 carries the ST group plus the relief pair. pMVAST,
                                // pRedBCST, vICMSDeson and motDesICMS are each applied only on
                                // their own non-blank test.
                                escolherObj("ICMS30");
                                Utils.escolha_icms = "ICMS30";

                                ICMS_30_aux.setorig(Utils.procurarTagPersistencia("pszOrig", impICMS));
                                ICMS_30_aux.setCST(Utils.procurarTagPersistencia("pszCST", impICMS));
                                ICMS_30_aux.setModBCST(Utils.procurarTagPersistencia("pszModBC", impICMS));
                                String verificamVAST= Utils.procurarTagPersistencia("pszpMVAST", impICMS);
                                if(!verificamVAST.trim().isEmpty())
                                    ICMS_30_aux.setpMVAST(Utils.procurarTagPersistencia("pszpMVAST", impICMS));
                                verificamVAST= Utils.procurarTagPersistencia("pszpRedBCST", impICMS);
                                if(!verificamVAST.trim().isEmpty()) ICMS_30_aux.setpRedBCST(Utils.procurarTagPersistencia("pszpRedBCST", impICMS));

                                ICMS_30_aux.setvBCST(Utils.procurarTagPersistencia("pszvBCST", impICMS));
                                ICMS_30_aux.setpICMSST(Utils.procurarTagPersistencia("pszpICMSST", impICMS));

                                verificamVAST= Utils.procurarTagPersistencia("pszvICMSDeson", impICMS);
                                if(!verificamVAST.trim().isEmpty()) ICMS_30_aux.setvICMSDeson(Utils.procurarTagPersistencia("pszvICMSDeson", impICMS));

                                verificamVAST= Utils.procurarTagPersistencia("pszmotDesICMS", impICMS);
                                if(!verificamVAST.trim().isEmpty()) ICMS_30_aux.setmotDesICMS(Utils.procurarTagPersistencia("pszmotDesICMS", impICMS));

                                Icms30Auxiliar o_icms_aux = ICMS_30_aux;

                            }
                            else if(tipoIcms.equals("40"))
                            {
                                escolherObj("ICMS40");
                                Utils.escolha_icms = "ICMS40";
                                // Both relief values are looked up before orig and CST are set.
                                // The motive and the relieved value are then applied
                                // independently, each only when non-blank.
                                String desICMS,motICMS,verificar_vdesICMS="";
                                desICMS=Utils.procurarTagPersistencia("pszvICMSDeson", impICMS);
                                motICMS=Utils.procurarTagPersistencia("pszMotDesICMS", impICMS);
                                ICMS_40_aux.setorig(Utils.procurarTagPersistencia("pszOrig", impICMS));
                                ICMS_40_aux.setCST(Utils.procurarTagPersistencia("pszCST", impICMS));

                                if(!motICMS.trim().equals("")){
                                    ICMS_40_aux.setMotDesICMS(motICMS);
                                }

                                verificar_vdesICMS = desICMS.trim();//Remove todos espaços em branco
                                if(!verificar_vdesICMS.isEmpty()) {
                                    ICMS_40_aux.setvICMSDeson(desICMS);
                                }



                                Icms40Auxiliar o_icms_aux = ICMS_40_aux;
                            }
                            else if(tipoIcms.equals("51"))
                            {
                                escolherObj("ICMS51");
                                Utils.escolha_icms = "ICMS51";
                                // In ICMS51 every field after orig and CST is optional, and each
                                // one is kept or skipped on its own blank test.
                                String verificamVAST;
                                ICMS_51_aux.setorig(Utils.procurarTagPersistencia("pszOrig", impICMS));
                                ICMS_51_aux.setCST(Utils.procurarTagPersistencia("pszCST", impICMS));

                                verificamVAST=Utils.procurarTagPersistencia("pszModBC", impICMS);
                                if(!verificamVAST.trim().isEmpty()) ICMS_51_aux.setModBC(Utils.procurarTagPersistencia("pszModBC", impICMS));

                                verificamVAST=Utils.procurarTagPersistencia("pszpRedBC", impICMS);
                                if(!verificamVAST.trim().isEmpty())  ICMS_51_aux.setpRedBC(Utils.procurarTagPersistencia("pszpRedBC", impICMS));

                                verificamVAST=Utils.procurarTagPersistencia("pszpICMS", impICMS);
                                if(!verificamVAST.trim().isEmpty()) ICMS_51_aux.setpICMS(Utils.procurarTagPersistencia("pszpICMS", impICMS));

                                verificamVAST=Utils.procurarTagPersistencia("pszvICMSOp", impICMS);
                                if(!verificamVAST.trim().isEmpty()) ICMS_51_aux.setvICMSOp(Utils.procurarTagPersistencia("pszvICMSOp", impICMS));

                                verificamVAST=Utils.procurarTagPersistencia("pszpDif", impICMS);
                                if(!verificamVAST.trim().isEmpty()) ICMS_51_aux.setpDif(Utils.procurarTagPersistencia("pszpDif", impICMS));

                                verificamVAST=Utils.procurarTagPersistencia("pszvICMSDif", impICMS);
                                if(!verificamVAST.trim().isEmpty()) ICMS_51_aux.setvICMSDif(Utils.procurarTagPersistencia("pszvICMSDif", impICMS));

                                Icms51Auxiliar o_icms_aux = ICMS_51_aux;
                            }

                            else if(tipoIcms.equals("60"))
                            {
                                escolherObj("ICMS60");
                                Utils.escolha_icms = "ICMS60";
                                // The retained ST base and value are optional and applied
                                // independently, so a block may carry either one, both or neither.
                                String vBC_ICMS_Ret,vICMS_ICMS_Ret;
                                vBC_ICMS_Ret = Utils.procurarTagPersistencia("pszvBCSTRet", impICMS);
                                vICMS_ICMS_Ret = Utils.procurarTagPersistencia("pszvICMSSTRet", impICMS);

                                ICMS_60_aux.setorig(Utils.procurarTagPersistencia("pszOrig", impICMS));
                                ICMS_60_aux.setCST(Utils.procurarTagPersistencia("pszCST", impICMS));
                                if(!vBC_ICMS_Ret.trim().equals("")){
                                    ICMS_60_aux.setvBCSTRet(vBC_ICMS_Ret);
                                }
                                if(!vICMS_ICMS_Ret.trim().equals("")){
                                    ICMS_60_aux.setvICMSSTRet(vICMS_ICMS_Ret);
                                }

                                Icms60Auxiliar o_icms_aux = ICMS_60_aux;
                            }
                            else if(tipoIcms.equals("70"))
                            {
                                // ICMS70 sets the base mode, reduction, rate, ST mode, vBCST and
                                // pICMSST without a test. It tests pMVAST, pRedBCST, vICMSDeson
                                // and motDesICMS one by one.
                                escolherObj("ICMS70");
                                Utils.escolha_icms = "ICMS70";
                                String verificamVAST;
                                ICMS_70_aux.setorig(Utils.procurarTagPersistencia("pszOrig", impICMS));
                                ICMS_70_aux.setCST(Utils.procurarTagPersistencia("pszCST", impICMS));
                                ICMS_70_aux.setModBC(Utils.procurarTagPersistencia("pszModBC", impICMS));
                                ICMS_70_aux.setpRedBC(Utils.procurarTagPersistencia("pszpRedBC", impICMS));
                                ICMS_70_aux.setpICMS(Utils.procurarTagPersistencia("pszpICMS", impICMS));
                                ICMS_70_aux.setModBCST(Utils.procurarTagPersistencia("pszModBCST", impICMS));

                                verificamVAST=Utils.procurarTagPersistencia("pszpMVAST", impICMS);
                                if(!verificamVAST.trim().isEmpty()) ICMS_70_aux.setpMVAST(Utils.procurarTagPersistencia("pszpMVAST", impICMS));

                                verificamVAST=Utils.procurarTagPersistencia("pszpRedBCST", impICMS);
                                if(!verificamVAST.trim().isEmpty()) ICMS_70_aux.setpRedBCST(Utils.procurarTagPersistencia("pszpRedBCST", impICMS));

                                ICMS_70_aux.setvBCST(Utils.procurarTagPersistencia("pszvBCST", impICMS));
                                ICMS_70_aux.setpICMSST(Utils.procurarTagPersistencia("pszpICMSST", impICMS));

                                verificamVAST=Utils.procurarTagPersistencia("pszvICMSDeson", impICMS);
                                if(!verificamVAST.trim().isEmpty()) ICMS_70_aux.setvICMSDeson(Utils.procurarTagPersistencia("pszvICMSDeson", impICMS));

                                verificamVAST=Utils.procurarTagPersistencia("pszmotDesICMS", impICMS);
                                if(!verificamVAST.trim().isEmpty()) ICMS_70_aux.setmotDesICMS(Utils.procurarTagPersistencia("pszmotDesICMS", impICMS));

                                Icms70Auxiliar o_icms_aux = ICMS_70_aux;
                            }
                            else if(tipoIcms.equals("90"))
                            {
                                escolherObj("ICMS90");
                                Utils.escolha_icms = "ICMS90";
                                ICMS_90_aux.setorig(Utils.procurarTagPersistencia("pszOrig", impICMS));
                                ICMS_90_aux.setCST(Utils.procurarTagPersistencia("pszCST", impICMS));
                                // ICMS90 gates its base-calculation fields on pszModBC, so pRedBC
                                // and pICMS are ignored when no mode is given. For example, a
                                // blank pszModBC with pszpICMS "18.00" leaves pICMS untouched.
                                String auxiliarICMS = "";
                                auxiliarICMS=Utils.procurarTagPersistencia("pszModBC", impICMS);
                                if(!auxiliarICMS.trim().isEmpty()) {
                                    ICMS_90_aux.setModBC(Utils.procurarTagPersistencia("pszModBC", impICMS));

                                    auxiliarICMS=Utils.procurarTagPersistencia("pszpRedBC", impICMS);
                                    if (!auxiliarICMS.trim().isEmpty()) ICMS_90_aux.setpRedBC(Utils.procurarTagPersistencia("pszpRedBC", impICMS));

                                    ICMS_90_aux.setpICMS(Utils.procurarTagPersistencia("pszpICMS", impICMS));
                                }
                                // The same gating applies to the ST group on pszModBCST. Inside
                                // that group every field is optional, vBCST and pICMSST included.
                                auxiliarICMS=Utils.procurarTagPersistencia("pszModBCST", impICMS);
                                if(!auxiliarICMS.trim().isEmpty()) {
                                    ICMS_90_aux.setModBCST(Utils.procurarTagPersistencia("pszModBCST", impICMS));

                                    auxiliarICMS=Utils.procurarTagPersistencia("pszpMVAST", impICMS);
                                    if(!auxiliarICMS.trim().isEmpty()) ICMS_90_aux.setpMVAST(Utils.procurarTagPersistencia("pszpMVAST", impICMS));

                                    auxiliarICMS = Utils.procurarTagPersistencia("pszpRedBCST", impICMS);
                                    if (!auxiliarICMS.trim().isEmpty()) ICMS_90_aux.setpRedBCST(Utils.procurarTagPersistencia("pszpRedBCST", impICMS));

                                    auxiliarICMS=Utils.procurarTagPersistencia("pszvBCST", impICMS);
                                    if(!auxiliarICMS.trim().isEmpty()) ICMS_90_aux.setvBCST(Utils.procurarTagPersistencia("pszvBCST", impICMS));

                                    auxiliarICMS=Utils.procurarTagPersistencia("pszpICMSST", impICMS);
                                    if(!auxiliarICMS.trim().isEmpty()) ICMS_90_aux.setpICMSST(Utils.procurarTagPersistencia("pszpICMSST", impICMS));
                                }

                                // A non-blank vICMSDeson also sets motDesICMS from its lookup,
                                // whether that lookup is blank or not. When vICMSDeson is blank,
                                // the motive is never read.
                                auxiliarICMS=Utils.procurarTagPersistencia("pszvICMSDeson", impICMS);
                                if(!auxiliarICMS.trim().isEmpty()) {
                                    ICMS_90_aux.setvICMSDeson(Utils.procurarTagPersistencia("pszvICMSDeson", impICMS));
                                    ICMS_90_aux.setmotDesICMS(Utils.procurarTagPersistencia("pszmotDesICMS", impICMS));
                                }

                                Icms90Auxiliar o_icms_aux = ICMS_90_aux;
                            }

                            else if(tipoIcms.equals("Part"))
                            {
                                // ICMSPart takes the full base and ST set plus pBCOp and UFST.
                                // Only pRedBC, pMVAST and pRedBCST are optional.
                                escolherObj("ICMSPart");
                                Utils.escolha_icms = "ICMSPart";
                                ICMS_part_aux.setorig(Utils.procurarTagPersistencia("pszOrig", impICMS));
                                ICMS_part_aux.setCST(Utils.procurarTagPersistencia("pszCST", impICMS));
                                ICMS_part_aux.setModBC(Utils.procurarTagPersistencia("pszModBC", impICMS));
                                String aux_ICMS="";
                                aux_ICMS=Utils.procurarTagPersistencia("pszpRedBC", impICMS);
                                if(!aux_ICMS.trim().isEmpty()) ICMS_part_aux.setpRedBC(Utils.procurarTagPersistencia("pszpRedBC", impICMS));
                                ICMS_part_aux.setpICMS(Utils.procurarTagPersistencia("pszpICMS", impICMS));
                                ICMS_part_aux.setModBCST(Utils.procurarTagPersistencia("pszModBCST", impICMS));
                                aux_ICMS=Utils.procurarTagPersistencia("pszpMVAST", impICMS);
                                if(!aux_ICMS.trim().isEmpty()) ICMS_part_aux.setpMVAST(Utils.procurarTagPersistencia("pszpMVAST", impICMS));
                                aux_ICMS=Utils.procurarTagPersistencia("pszpRedBCST", impICMS);
                                if(!aux_ICMS.trim().isEmpty()) ICMS_part_aux.setpRedBCST(Utils.procurarTagPersistencia("pszpRedBCST", impICMS));
                                ICMS_part_aux.setvBCST(Utils.procurarTagPersistencia("pszvBCST", impICMS));
                                ICMS_part_aux.setpICMSST(Utils.procurarTagPersistencia("pszpICMSST", impICMS));
                                ICMS_part_aux.setpBCOp(Utils.procurarTagPersistencia("pszpBCOp", impICMS));
                                ICMS_part_aux.setUFST(Utils.procurarTagPersistencia("pszUFST", impICMS));

                                IcmsPartAuxiliar o_icms_aux = ICMS_part_aux;
                            }
                            else if(tipoIcms.equals("ST"))
                            {
                                // All six ST fields are required and are set directly, including
                                // both the retained pair and the destination pair.
                                escolherObj("ICMSST");
                                Utils.escolha_icms = "ICMSST";
                                ICMS_sst_aux.setorig(Utils.procurarTagPersistencia("pszOrig", impICMS));
                                ICMS_sst_aux.setCST(Utils.procurarTagPersistencia("pszCST", impICMS));
                                ICMS_sst_aux.setvBCSTRet(Utils.procurarTagPersistencia("pszvBCSTRet", impICMS));
                                ICMS_sst_aux.setvICMSSTRet(Utils.procurarTagPersistencia("pszvICMSSTRet", impICMS));
                                ICMS_sst_aux.setvBCSTDest(Utils.procurarTagPersistencia("pszvBCSTDest", impICMS));
                                ICMS_sst_aux.setvICMSSTDest(Utils.procurarTagPersistencia("pszvICMSSTDest", impICMS));

                                IcmsStAuxiliar o_icms_aux = ICMS_sst_aux;
                            }
                            else if(tipoIcms.equals("SN101"))
                            {
                                // SN codes use CSOSN instead of CST. SN101 sets the credit rate
                                // and credit value with no blank test.
                                escolherObj("ICMSSN101");
                                Utils.escolha_icms = "ICMSSN101";
                                ICMS_101_aux.setorig(Utils.procurarTagPersistencia("pszOrig", impICMS));
                                ICMS_101_aux.setCSOSN(Utils.procurarTagPersistencia("pszCSOSN", impICMS));
                                ICMS_101_aux.setpCredSN(Utils.procurarTagPersistencia("pszpCredSN", impICMS));
                                ICMS_101_aux.setvCredICMSSN(Utils.procurarTagPersistencia("pszvCredICMSSN", impICMS));

                                IcmsSn101Auxiliar o_icms_aux = ICMS_101_aux;
                            }
                            else if(tipoIcms.equals("SN102"))
                            {
                                // SN102 carries only origin and CSOSN. Any other fields in the
                                // block are not read.
                                escolherObj("ICMSSN102");
                                Utils.escolha_icms = "ICMSSN102";
                                ICMS_102_aux.setorig(Utils.procurarTagPersistencia("pszOrig", impICMS));
                                ICMS_102_aux.setCSOSN(Utils.procurarTagPersistencia("pszCSOSN", impICMS));

                                IcmsSn102Auxiliar o_icms_aux = ICMS_102_aux;
                            }
                            else if(tipoIcms.equals("SN201"))
                            {
                                // SN201 takes the ST group plus the SN credit rate and credit
                                // value. Only pMVAST and pRedBCST are optional.
                                escolherObj("ICMSSN201");
                                Utils.escolha_icms= "ICMSSN201";
                                ICMS_201_aux.setorig(Utils.procurarTagPersistencia("pszOrig", impICMS));
                                ICMS_201_aux.setCSOSN(Utils.procurarTagPersistencia("pszCSOSN", impICMS));
                                ICMS_201_aux.setModBCST(Utils.procurarTagPersistencia("pszModBCST", impICMS));
                                String vICMS_101="";
                                vICMS_101=Utils.procurarTagPersistencia("pszpMVAST", impICMS);
                                if(!vICMS_101.trim().isEmpty()) ICMS_201_aux.setpMVAST(Utils.procurarTagPersistencia("pszpMVAST", impICMS));
                                vICMS_101=Utils.procurarTagPersistencia("pszpRedBCST", impICMS);
                                if(!vICMS_101.trim().isEmpty()) ICMS_201_aux.setpRedBCST(Utils.procurarTagPersistencia("pszpRedBCST", impICMS));
                                ICMS_201_aux.setvBCST(Utils.procurarTagPersistencia("pszvBCST", impICMS));
                                ICMS_201_aux.setpICMSST(Utils.procurarTagPersistencia("pszpICMSST", impICMS));
                                ICMS_201_aux.setpCredSN(Utils.procurarTagPersistencia("pszpCredSN", impICMS));
                                ICMS_201_aux.setvCredICMSSN(Utils.procurarTagPersistencia("pszvCredICMSSN", impICMS));

                                IcmsSn201Auxiliar o_icms_aux = ICMS_201_aux;
                            }
                            else if(tipoIcms.equals("SN202"))
                            {
                                // SN202 has the same ST group as SN201 but no credit fields.
                                escolherObj("ICMSSN202");
                                Utils.escolha_icms = "ICMSSN202";
                                ICMS_202_aux.setorig(Utils.procurarTagPersistencia("pszOrig", impICMS));
                                ICMS_202_aux.setCSOSN(Utils.procurarTagPersistencia("pszCSOSN", impICMS));
                                ICMS_202_aux.setModBCST(Utils.procurarTagPersistencia("pszModBCST", impICMS));

                                String vICMS_102="";
                                vICMS_102=Utils.procurarTagPersistencia("pszpMVAST", impICMS);
                                if(!vICMS_102.trim().isEmpty()) ICMS_202_aux.setpMVAST(Utils.procurarTagPersistencia("pszpMVAST", impICMS));
                                vICMS_102=Utils.procurarTagPersistencia("pszpRedBCST", impICMS);
                                if(!vICMS_102.trim().isEmpty()) ICMS_202_aux.setpRedBCST(Utils.procurarTagPersistencia("pszpRedBCST", impICMS));

                                ICMS_202_aux.setvBCST(Utils.procurarTagPersistencia("pszvBCST", impICMS));
                                ICMS_202_aux.setpICMSST(Utils.procurarTagPersistencia("pszpICMSST", impICMS));

                                IcmsSn202Auxiliar o_icms_aux = ICMS_202_aux;
                            }
                            else if(tipoIcms.equals("SN500"))
                            {
                                // This holder is set through setOrig, unlike the setorig of the
                                // other ICMS holders. The retained ST values are set even when
                                // blank.
                                escolherObj("ICMSSN500");
                                Utils.escolha_icms = "ICMSSN500";
                                ICMS_500_aux.setOrig(Utils.procurarTagPersistencia("pszOrig", impICMS));
                                ICMS_500_aux.setCSOSN(Utils.procurarTagPersistencia("pszCSOSN", impICMS));
                                ICMS_500_aux.setvBCSTRet(Utils.procurarTagPersistencia("pszvBCSTRet", impICMS));
                                ICMS_500_aux.setvICMSSTRet(Utils.procurarTagPersistencia("pszvICMSSTRet", impICMS));

                                IcmsSn500Auxiliar o_icms_aux = ICMS_500_aux;
                            }
                            else if(tipoIcms.equals("SN900"))
                            {
                                // SN900 gates its groups as ICMS90 does: base fields on pszModBC
                                // and ST fields on pszModBCST. The credit pair is gated on
                                // pszpCredSN, and vCredICMSSN is then set without a blank test of
                                // its own.
                                escolherObj("ICMSSN900");
                                Utils.escolha_icms = "ICMSSN900";
                                ICMS_900_aux.setorig(Utils.procurarTagPersistencia("pszOrig", impICMS));
                                ICMS_900_aux.setCSOSN(Utils.procurarTagPersistencia("pszCSOSN", impICMS));
                                String aux="";
                                aux=Utils.procurarTagPersistencia("pszModBC", impICMS);
                                if(!aux.trim().isEmpty()){
                                    ICMS_900_aux.setModBC(Utils.procurarTagPersistencia("pszModBC", impICMS));
                                    aux=Utils.procurarTagPersistencia("pszpRedBC", impICMS);
                                    if(!aux.trim().isEmpty()) ICMS_900_aux.setpRedBC(Utils.procurarTagPersistencia("pszpRedBC", impICMS));
                                    ICMS_900_aux.setpICMS(Utils.procurarTagPersistencia("pszpICMS", impICMS));
                                }
                                aux=Utils.procurarTagPersistencia("pszModBCST", impICMS);
                                if(!aux.trim().isEmpty()){
                                    ICMS_900_aux.setModBCST(Utils.procurarTagPersistencia("pszModBCST", impICMS));
                                    aux=Utils.procurarTagPersistencia("pszpMVAST", impICMS);
                                    if(!aux.trim().isEmpty()) ICMS_900_aux.setpMVAST(Utils.procurarTagPersistencia("pszpMVAST", impICMS));
                                    aux=Utils.procurarTagPersistencia("pszpRedBCST", impICMS);
                                    if(!aux.trim().isEmpty()) ICMS_900_aux.setpRedBCST(Utils.procurarTagPersistencia("pszpRedBCST", impICMS));
                                    ICMS_900_aux.setvBCST(Utils.procurarTagPersistencia("pszvBCST", impICMS));
                                    ICMS_900_aux.setpICMSST(Utils.procurarTagPersistencia("pszpICMSST", impICMS));
                                }
                                aux=Utils.procurarTagPersistencia("pszpCredSN", impICMS);
                                if(!aux.trim().isEmpty()) {
                                    ICMS_900_aux.setpCredSN(Utils.procurarTagPersistencia("pszpCredSN", impICMS));
                                    ICMS_900_aux.setvCredICMSSN(Utils.procurarTagPersistencia("pszvCredICMSSN", impICMS));
                                }
                                IcmsSn900Auxiliar o_icms_aux = ICMS_900_aux;
                            }
                        }
                        else if (auxiliar[i].contains("PIS"))
                        {
                            // PIS blocks split the same way. The code after the prefix picks ALIQ,
                            // QTDE, NT, OUTR or SN, and any other code fills nothing and leaves
                            // escolha_pis as it was.
                            impPIS = auxiliar[i].split("\\"+Utils.D_PIPE);//Separa atraves do char "|"
                            tipoPis = impPIS[0].replace(Utils.D_CERQUILHA+"PIS", "");//Retira o #PIS e guardas o codigo de tributacao

                            // ALIQ carries the rate pPIS. QTDE below carries the per-unit amount
                            // vAliqProd instead.
                            if(tipoPis.equals("ALIQ")){
                                escolherObj("PISALIQ");
                                Utils.escolha_pis = "PISALIQ";
                                PIS_aliq_aux.setCST(Utils.procurarTagPersistencia("pszCST", impPIS));
                                PIS_aliq_aux.setpPIS(Utils.procurarTagPersistencia("pszpPIS", impPIS));
                                PisAliqAuxiliar o_pis_aux = PIS_aliq_aux;

                            }
                            else if(tipoPis.equals("QTDE")){
                                escolherObj("PISQTDE");
                                Utils.escolha_pis = "PISQTDE";
                                PIS_qtde_aux.setCST(Utils.procurarTagPersistencia("pszCST", impPIS));
                                PIS_qtde_aux.setvAliqProd(Utils.procurarTagPersistencia("pszvAliqProd", impPIS));

                                PisQtdeAuxiliar o_pis_aux = PIS_qtde_aux;

                            }

                            else if(tipoPis.equals("NT")){
                                // NT carries only a CST.
                                escolherObj("PISNT");
                                Utils.escolha_pis = "PISNT";
                                PIS_nt_aux.setCST(Utils.procurarTagPersistencia("pszCST", impPIS));

                                PisNtAuxiliar o_pis_aux = PIS_nt_aux;

                            }

                            else if(tipoPis.equals("OUTR")){
                                escolherObj("PISOUTR");
                                Utils.escolha_pis = "PISOUTR";
                                // OUTR may carry a rate, a per-unit amount, both or neither. Each
                                // value is applied only when non-blank, otherwise the holder keeps
                                // its previous value.
                                String PIS,PIS_va;

                                PIS=Utils.procurarTagPersistencia("pszpPIS", impPIS);
                                PIS_va=Utils.procurarTagPersistencia("pszvAliqProd", impPIS);
                                PIS_outr_aux.setCST(Utils.procurarTagPersistencia("pszCST", impPIS));

                                if(!PIS.trim().equals(""))
                                {
                                    PIS_outr_aux.setpPIS(PIS);
                                }
                                if(!PIS_va.trim().equals(""))
                                {
                                    PIS_outr_aux.setvAliqProd(PIS_va);
                                }
                                PisOutrAuxiliar o_pis_aux = PIS_outr_aux;
                            }
                            else if(tipoPis.equals("SN"))
                            {
                                // The SN group writes into o_sn, the object taken from the Objetos
                                // registry, and sets only its CST.
                                escolherObj("PISSN");
                                Utils.escolha_pis = "PISSN";
                                o_sn.setCST(Utils.procurarTagPersistencia("pszCST", impPIS));
                            }
                        }
                        else if (auxiliar[i].contains(Utils.D_CERQUILHA+"COFINS"))
                        {
                            // COFINS mirrors the PIS branches one for one, with pCOFINS in place
                            // of pPIS, and records its choice in Utils.escolha_cofins.
                            impCofins = auxiliar[i].split("\\"+Utils.D_PIPE);//Separa atraves do char "|"
                            tipoCofins = impCofins[0].replace(Utils.D_CERQUILHA+"COFINS", "");//Retira o #COFINS e guardas o codigo de tributacao
                            if(tipoCofins.equals("ALIQ"))
                            {
                                // ALIQ sets the CST and the pCOFINS rate. QTDE below sets the CST
                                // and vAliqProd.
                                escolherObj("COFINSALIQ");
                                Utils.escolha_cofins = "COFINSALIQ";
                                COFINS_aliq_aux.setCST(Utils.procurarTagPersistencia("pszCST", impCofins));
                                COFINS_aliq_aux.setpCOFINS(Utils.procurarTagPersistencia("pszpCOFINS", impCofins));

                                CofinsAliqAuxiliar o_cofins_aux = COFINS_aliq_aux;
                            }
                            else if(tipoCofins.equals("QTDE"))
                            {
                                escolherObj("COFINSQTDE");
                                Utils.escolha_cofins = "COFINSQTDE";
                                COFINS_qtde_aux.setCST(Utils.procurarTagPersistencia("pszCST", impCofins));
                                COFINS_qtde_aux.setvAliqProd(Utils.procurarTagPersistencia("pszvAliqProd", impCofins));

                                CofinsQtdeAuxiliar o_cofins_aux = COFINS_qtde_aux;
                            }
                            else if(tipoCofins.equals("NT"))
                            {
                                escolherObj("COFINSNT");
                                Utils.escolha_cofins = "COFINSNT";
                                COFINS_nt_aux.setCST(Utils.procurarTagPersistencia("pszCST", impCofins));

                                CofinsNtAuxiliar o_cofins_aux = COFINS_nt_aux;

                            }
                            else if(tipoCofins.equals("OUTR"))
                            {
                                // As with PISOUTR, pCOFINS and vAliqProd are each optional and are
                                // applied independently.
                                escolherObj("COFINSOUTR");
                                Utils.escolha_cofins = "COFINSOUTR";
                                COFINS_outr_aux.setCST(Utils.procurarTagPersistencia("pszCST", impCofins));

                                String val_pCofins,val_vCofins;
                                val_pCofins = Utils.procurarTagPersistencia("pszpCOFINS", impCofins);
                                val_vCofins = Utils.procurarTagPersistencia("pszvAliqProd", impCofins);
                                if(!val_pCofins.trim().equals("")){
                                    COFINS_outr_aux.setpCOFINS(val_pCofins);
                                }
                                if(!val_vCofins.trim().equals("")){
                                    COFINS_outr_aux.setvAliqProd(val_vCofins);
                                }

                                CofinsOutrAuxiliar o_cofins_aux = COFINS_outr_aux;
                            }
                            else if(tipoCofins.equals("SN"))
                            {
                                // Like PISSN, the SN group fills only the CST of o_csn.
                                escolherObj("COFINSSN");
                                Utils.escolha_cofins = "COFINSSN";

                                o_csn.setCST(Utils.procurarTagPersistencia("pszCST", impCofins));

                            }
                        }
                        else if (auxiliar[i].contains("ISS"))
                        {
                            // ISS blocks recognise only the QN code. Its fields go into o_qn, and
                            // any other ISS code fills nothing.
                            impISS = auxiliar[i].split("\\"+Utils.D_PIPE);//Separa atraves do char "|"
                            String tipoISS = impISS[0].replace(Utils.D_CERQUILHA+"ISS", "");//Retira o #ISS e guardas o codigo de tributacao
                            if(tipoISS.equals("QN")){
                                escolherObj("ISSQN");
                                Utils.escolha_iss = "ISSQN";

                                // vBC, vAliq, vISSQN, cMunFG and cListServ are set with no test,
                                // and so are indISS and indIncentivo further down. Every other ISS
                                // field is set only when its lookup is non-blank.
                                o_qn.setvBC(Utils.procurarTagPersistencia("pszvBC", impISS));
                                o_qn.setvAliq(Utils.procurarTagPersistencia("pszvAliq", impISS));
                                o_qn.setvISSQN(Utils.procurarTagPersistencia("pszvISSQN", impISS));
                                o_qn.setcMunFG(Utils.procurarTagPersistencia("pszcMunFG", impISS));
                                o_qn.setcListServ(Utils.procurarTagPersistencia("pszcListServ", impISS));
                                String aux_IssQN="";
                                aux_IssQN=Utils.procurarTagPersistencia("pszvDeducao", impISS);
                                if(!aux_IssQN.trim().isEmpty()) o_qn.setvDeducao(Utils.procurarTagPersistencia("pszvDeducao", impISS));
                                aux_IssQN=Utils.procurarTagPersistencia("pszvOutro", impISS);
                                if(!aux_IssQN.trim().isEmpty()) o_qn.setvOutro(Utils.procurarTagPersistencia("pszvOutro", impISS));
                                aux_IssQN=Utils.procurarTagPersistencia("pszvDescIncond", impISS);
                                if(!aux_IssQN.trim().isEmpty()) o_qn.setvDescIncond(Utils.procurarTagPersistencia("pszvDescIncond", impISS));
                                aux_IssQN=Utils.procurarTagPersistencia("pszvDescCond", impISS);
                                if(!aux_IssQN.trim().isEmpty()) o_qn.setvDescCond(Utils.procurarTagPersistencia("pszvDescCond", impISS));
                                aux_IssQN=Utils.procurarTagPersistencia("pszvISSRet", impISS);
                                if(!aux_IssQN.trim().isEmpty()) o_qn.setvISSRet(Utils.procurarTagPersistencia("pszvISSRet", impISS));
                                o_qn.setIndISS(Utils.procurarTagPersistencia("pszindISS", impISS));
                                aux_IssQN=Utils.procurarTagPersistencia("pszcServico", impISS);
                                if(!aux_IssQN.trim().isEmpty()) o_qn.setcServico(Utils.procurarTagPersistencia("pszcServico", impISS));
                                aux_IssQN=Utils.procurarTagPersistencia("pszcMun", impISS);
                                if(!aux_IssQN.trim().isEmpty()) o_qn.setcMun(Utils.procurarTagPersistencia("pszcMun", impISS));
                                aux_IssQN=Utils.procurarTagPersistencia("pszcPais", impISS);
                                if(!aux_IssQN.trim().isEmpty()) o_qn.setcPais(Utils.procurarTagPersistencia("pszcPais", impISS));
                                aux_IssQN=Utils.procurarTagPersistencia("psznProcesso", impISS);
                                if(!aux_IssQN.trim().isEmpty()) o_qn.setnProcesso(Utils.procurarTagPersistencia("psznProcesso", impISS));
                                o_qn.setIndIncentivo(Utils.procurarTagPersistencia("pszindIncentivo", impISS));

                            }

                        }
                    }
                }
            }
            nItem++;//Proximo item da lista de itens do XML


            // This second read runs after escolherObj and the setters, while the groups chosen for
            // this item are still selected.
            lerXmlAuxiliar();//Chama o método lerXMLAuxiliar para atualizar os objetos


            // fnLimparEstruturaAuxiliar runs only after the second read. Moving it earlier would
            // make that read see whatever state it leaves behind.
            fnLimparEstruturaAuxiliar();




            // The PIS, COFINS and ISS choices are blanked so the next call does not re-select them
            // at its start. escolha_icms is not reset here and carries over to the next call.
            Utils.escolha_cofins ="";
            Utils.escolha_iss = "";
            Utils.escolha_pis = "";
        }
        catch (Exception e) {

            // TelleviaException is thrown with no throws clause, so it is unchecked. Only
            // getMessage() of the caught exception is passed on, not its type or stack trace, and
            // that message may be null.
            throw new TelleviaException(e.getMessage());
        }

    }

}
