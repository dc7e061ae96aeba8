/*
 * Resolves a tag name to the single shared object that handles that tag, so callers can fill or
 * read it through the common Tags type. Every object is a public static field taken once from
 * Objetos.getInstance when the class loads; escolherObj only compares names and hands back one of
 * these references, never building anything new. For the ICMS, PIS and COFINS tags it picks
 * between two objects for the same tag: a *_aux object when a key field of that object is already
 * filled, otherwise the default o_ object. Unknown names end in a TelleviaException, so a caller
 * always gets a usable object or an exception.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;
import br.com.tellevia.framework.mobile.gne.nfce.xml.auxiliar.Aux_XmlAvisoServ;
import br.com.tellevia.framework.mobile.gne.nfce.xml.auxiliar.Aux_XmlIde;
import br.com.tellevia.framework.mobile.gne.nfce.xml.auxiliar.Aux_XmlInfIntermed;
import br.com.tellevia.framework.mobile.gne.nfce.xml.auxiliar.Aux_XmlNfce;
import br.com.tellevia.framework.mobile.gne.nfce.xml.auxiliar.Aux_XmlTransp;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.AC;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.AL;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.AM;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.AP;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.BA;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.CE;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.CideAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.CombAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.ConfiguracaoAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.DF;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.ES;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.Email;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.EmitAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.EnderEmitAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.GO;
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
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.IcmsStAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.LeiImposto;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.MA;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.MG;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.MS;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.MT;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.MedAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.MsgPromocional;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PA;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PB;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PE;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PI;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PR;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.ProdAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.RJ;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.RN;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.RO;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.RR;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.RS;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.SC;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.SE;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.SP;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.TO;

/**
 * Maps a tag name to its auxiliary XML object.
 */
public class Op_XmlAuxiliar {

    /**
     * These fields are set once, in declaration order, when the class is first used, each by
     * casting Objetos.getInstance(key) to the field's type. If a key yields an object of another
     * type, the cast fails during class initialisation and the whole class becomes unusable. The
     * fields are public, static and not final, so any code may replace one, and escolherObj reads
     * them anew on every call and returns whatever is stored at that moment.
     */
    public static ConfiguracaoAuxiliar o_c = (ConfiguracaoAuxiliar) Objetos.getInstance(1);
    public static Aux_XmlAvisoServ o_avisoServ = (Aux_XmlAvisoServ) Objetos.getInstance(81);
    public static Email o_e = (Email) Objetos.getInstance(45);
    public static MsgPromocional o_m = (MsgPromocional) Objetos.getInstance(3);
    public static LeiImposto o_imp = (LeiImposto) Objetos.getInstance(73);
    public static Aux_XmlNfce o_n = (Aux_XmlNfce) Objetos.getInstance(2);
    public static AC o_ac = (AC) Objetos.getInstance(46);
    public static AL o_al = (AL) Objetos.getInstance(47);
    public static AP o_ap = (AP) Objetos.getInstance(48);
    public static AM o_am = (AM) Objetos.getInstance(49);
    public static BA o_ba = (BA) Objetos.getInstance(50);
    public static CE o_ce = (CE) Objetos.getInstance(51);
    public static DF o_df = (DF) Objetos.getInstance(52);
    public static ES o_es = (ES) Objetos.getInstance(53);
    public static GO o_go = (GO) Objetos.getInstance(54);
    public static MA o_ma = (MA) Objetos.getInstance(55);
    public static MT o_mt = (MT) Objetos.getInstance(56);
    public static MS o_ms = (MS) Objetos.getInstance(57);
    public static MG o_mg = (MG) Objetos.getInstance(58);
    public static PR o_pr = (PR) Objetos.getInstance(59);
    public static PB o_pb = (PB) Objetos.getInstance(60);
    public static PA o_pa = (PA) Objetos.getInstance(61);
    public static PE o_pe = (PE) Objetos.getInstance(62);
    public static PI o_pi = (PI) Objetos.getInstance(63);
    public static RJ o_rj = (RJ) Objetos.getInstance(64);
    public static RN o_rn = (RN) Objetos.getInstance(65);
    public static RS o_rs = (RS) Objetos.getInstance(66);
    public static RO o_ro = (RO) Objetos.getInstance(67);
    public static RR o_rr = (RR) Objetos.getInstance(68);
    public static SC o_sc = (SC) Objetos.getInstance(69);
    public static SE o_se = (SE) Objetos.getInstance(70);
    public static SP o_sp = (SP) Objetos.getInstance(71);
    public static TO o_to = (TO) Objetos.getInstance(72);
    /**
     * The integer keys do not follow declaration order (this one sits between fields keyed 6 and
     * 79, and the ICMS fields below count down from 38 to 25). A new field must use the key that
     * gives an object of its own type, not the next number in the list.
     */
    public static Aux_XmlIde o_i = (Aux_XmlIde) Objetos.getInstance(4);
    public static EmitAuxiliar o_em = (EmitAuxiliar) Objetos.getInstance(5);
    public static Aux_XmlInfIntermed o_ii = (Aux_XmlInfIntermed) Objetos.getInstance(79);
    public static EnderEmitAuxiliar o_endem = (EnderEmitAuxiliar) Objetos.getInstance(6);
    public static Aux_XmlTransp o_transp = (Aux_XmlTransp) Objetos.getInstance(80);
    public static ProdAuxiliar o_p = (ProdAuxiliar) Objetos.getInstance(7);
    public static MedAuxiliar o_med = (MedAuxiliar) Objetos.getInstance(8);
    public static CombAuxiliar o_comb = (CombAuxiliar) Objetos.getInstance(9);
    public static CideAuxiliar o_cide = (CideAuxiliar) Objetos.getInstance(10);
    public static Icms00Auxiliar o_00 = (Icms00Auxiliar) Objetos.getInstance(38);
    public static Icms10Auxiliar o_10 = (Icms10Auxiliar) Objetos.getInstance(37);
    public static Icms20Auxiliar o_20 = (Icms20Auxiliar) Objetos.getInstance(36);
    public static Icms30Auxiliar o_30 = (Icms30Auxiliar) Objetos.getInstance(35);
    public static Icms40Auxiliar o_40 = (Icms40Auxiliar) Objetos.getInstance(34);
    public static Icms51Auxiliar o_51 = (Icms51Auxiliar) Objetos.getInstance(33);
    public static Icms60Auxiliar o_60 = (Icms60Auxiliar) Objetos.getInstance(32);
    public static Icms70Auxiliar o_70 = (Icms70Auxiliar) Objetos.getInstance(31);
    public static Icms90Auxiliar o_90 = (Icms90Auxiliar) Objetos.getInstance(30);
    public static IcmsPartAuxiliar o_part = (IcmsPartAuxiliar) Objetos.getInstance(29);
    public static IcmsStAuxiliar o_sst = (IcmsStAuxiliar) Objetos.getInstance(28);
    public static IcmsSn101Auxiliar o_101 = (IcmsSn101Auxiliar) Objetos.getInstance(27);
    public static IcmsSn102Auxiliar o_102 = (IcmsSn102Auxiliar) Objetos.getInstance(26);
    public static IcmsSn201Auxiliar o_201 = (IcmsSn201Auxiliar) Objetos.getInstance(25);

    /**
     * Compares nome with String.equals against each supported name in turn and returns the
     * matching field's reference itself, so every caller that asks for the same name shares one
     * object and sees the others' changes. Matching is exact and case-sensitive: "ICMSPart"
     * matches but "ICMSPART" throws. A null nome throws NullPointerException at the first equals
     * call, before any branch is chosen.
     */
    public static Tags escolherObj(String nome) {
        // Left without an initial value on purpose: the compiler then checks that every branch
        // either assigns it or throws, so a new branch that forgets the assignment will not
        // compile.
        Tags tg;
        // The names are all distinct, so the order of the tests only sets how many comparisons a
        // lookup costs, never which object comes back. In the worst case an unknown name is
        // compared against all of them before the exception.
        if (nome.equals("CONFIGURACAO")) {
            tg = o_c;
        } else if (nome.equals("EMAIL")) {
            tg = o_e;
        } else if (nome.equals("AVISOSERV")) {
            tg = o_avisoServ;
        } else if (nome.equals("NFCE")) {
            tg = o_n;
        } else if (nome.equals("AC")) {
            tg = o_ac;
        } else if (nome.equals("AL")) {
            tg = o_al;
        } else if (nome.equals("AP")) {
            tg = o_ap;
        } else if (nome.equals("AM")) {
            tg = o_am;
        } else if (nome.equals("BA")) {
            tg = o_ba;
        } else if (nome.equals("CE")) {
            tg = o_ce;
        } else if (nome.equals("DF")) {
            tg = o_df;
        } else if (nome.equals("ES")) {
            tg = o_es;
        } else if (nome.equals("GO")) {
            tg = o_go;
        } else if (nome.equals("MA")) {
            tg = o_ma;
        } else if (nome.equals("MT")) {
            tg = o_mt;
        } else if (nome.equals("MS")) {
            tg = o_ms;
        } else if (nome.equals("MG")) {
            tg = o_mg;
        } else if (nome.equals("PR")) {
            tg = o_pr;
        } else if (nome.equals("PB")) {
            tg = o_pb;
        } else if (nome.equals("PA")) {
            tg = o_pa;
        } else if (nome.equals("PE")) {
            tg = o_pe;
        } else if (nome.equals("PI")) {
            tg = o_pi;
        } else if (nome.equals("RJ")) {
            tg = o_rj;
        } else if (nome.equals("RN")) {
            tg = o_rn;
        } else if (nome.equals("RS")) {
            tg = o_rs;
        } else if (nome.equals("RO")) {
            tg = o_ro;
        } else if (nome.equals("RR")) {
            tg = o_rr;
        } else if (nome.equals("SC")) {
            tg = o_sc;
        } else if (nome.equals("SE")) {
            tg = o_se;
        } else if (nome.equals("SP")) {
            tg = o_sp;
        } else if (nome.equals("TO")) {
            tg = o_to;
        } else if (nome.equals("MSGPROMOCIONAL")) {
            tg = o_m;
        } else if (nome.equals("LEIDOIMPOSTO")) {
            tg = o_imp;
        } else if (nome.equals("IDE")) {
            tg = o_i;
        } else if (nome.equals("EMIT")) {
            tg = o_em;
        } else if (nome.equals("ENDEREMIT")) {
            tg = o_endem;
        } else if (nome.equals("PROD")) {
            tg = o_p;
        } else if (nome.equals("MED")) {
            tg = o_med;
        } else if (nome.equals("COMB")) {
            tg = o_comb;
        } else if (nome.equals("CIDE")) {
            tg = o_cide;
        } else if (nome.equals("ICMS00")) {
            if (!ICMS_00_aux.getorig().trim().isEmpty()) {
                tg = ICMS_00_aux;
            } else {
                tg = o_00;
            }
        } else if (nome.equals("ICMS10")) {
            if (!ICMS_10_aux.getorig().trim().isEmpty()) {
                tg = ICMS_10_aux;
            } else {
                tg = o_10;
            }
        } else if (nome.equals("ICMS20")) {
            if (!ICMS_20_aux.getorig().trim().isEmpty()) {
                tg = ICMS_20_aux;
            } else {
                tg = o_20;
            }
        } else if (nome.equals("ICMS30")) {
            if (!ICMS_30_aux.getorig().trim().isEmpty()) {
                tg = ICMS_30_aux;
            } else {
                tg = o_30;
            }
        } else if (nome.equals("ICMS40")) {
            if (!ICMS_40_aux.getorig().trim().isEmpty()) {
                tg = ICMS_40_aux;
            } else {
                tg = o_40;
            }
        } else if (nome.equals("ICMS51")) {
            if (!ICMS_51_aux.getorig().trim().isEmpty()) {
                tg = ICMS_51_aux;
            } else {
                tg = o_51;
            }
        } else if (nome.equals("ICMS60")) {
            if (!ICMS_60_aux.getorig().trim().isEmpty()) {
                tg = ICMS_60_aux;
            } else {
                tg = o_60;
            }
        } else if (nome.equals("ICMS70")) {
            if (!ICMS_70_aux.getorig().trim().isEmpty()) {
                tg = ICMS_70_aux;
            } else {
                tg = o_70;
            }
        } else if (nome.equals("ICMS90")) {
            if (!ICMS_90_aux.getorig().trim().isEmpty()) {
                tg = ICMS_90_aux;
            } else {
                tg = o_90;
            }
        } else if (nome.equals("ICMSPart")) {
            if (!ICMS_part_aux.getorig().trim().isEmpty()) {
                tg = ICMS_part_aux;
            } else {
                tg = o_part;
            }
        } else if (nome.equals("ICMSST")) {
            if (!ICMS_sst_aux.getorig().trim().isEmpty()) {
                tg = ICMS_sst_aux;
            } else {
                tg = o_sst;
            }
        } else if (nome.equals("ICMSSN101")) {
            if (!ICMS_101_aux.getorig().trim().isEmpty()) {
                tg = ICMS_101_aux;
            } else {
                tg = o_101;
            }
        } else if (nome.equals("ICMSSN102")) {
            if (!ICMS_102_aux.getorig().trim().isEmpty()) {
                tg = ICMS_102_aux;
            } else {
                tg = o_102;
            }
        } else if (nome.equals("ICMSSN201")) {
            if (!ICMS_201_aux.getorig().trim().isEmpty()) {
                tg = ICMS_201_aux;
            } else {
                tg = o_201;
            }
        } else if (nome.equals("ICMSSN202")) {
            if (!ICMS_202_aux.getorig().trim().isEmpty()) {
                tg = ICMS_202_aux;
            } else {
                tg = o_202;
            }
        } else if (nome.equals("ICMSSN500")) {
            // This branch reads getOrig with a capital O, unlike the getorig calls around it. The
            // rule is the same, but a change to accessor names has to follow each type's own
            // spelling.
            if (!ICMS_500_aux.getOrig().trim().isEmpty()) {
                tg = ICMS_500_aux;
            } else {
                tg = o_500;
            }
        } else if (nome.equals("ICMSSN900")) {
            if (!ICMS_900_aux.getorig().trim().isEmpty()) {
                tg = ICMS_900_aux;
            } else {
                tg = o_900;
            }
        } else if (nome.equals("PISALIQ")) {
            if (!PIS_aliq_aux.getCST().trim().isEmpty()) {
                tg = PIS_aliq_aux;
            } else {
                tg = o_aliq;
            }
        } else if (nome.equals("PISQTDE")) {
            if (!PIS_qtde_aux.getCST().trim().isEmpty()) {
                tg = PIS_qtde_aux;
            } else {
                tg = o_qtde;
            }
        } else if (nome.equals("PISNT")) {
            if (!PIS_nt_aux.getCST().trim().isEmpty()) {
                tg = PIS_nt_aux;
            } else {
                tg = o_nt;
            }
        } else if (nome.equals("PISOUTR")) {
            if (!PIS_outr_aux.getCST().trim().isEmpty()) {
                tg = PIS_outr_aux;
            } else {
                tg = o_outr;
            }
        } else if (nome.equals("PISST")) {
            // PISST turns the test around and checks two fields: the default o_st is used only
            // when pPIS and vAliqProd are both blank. If either one has text, PIS_st_aux is
            // returned. Example: pPIS "" with vAliqProd "0.50" returns PIS_st_aux.
            if ((PIS_st_aux.getpPIS().trim().isEmpty())
                    && (PIS_st_aux.getvAliqProd().trim().isEmpty())) {
                tg = o_st;
            } else {
                tg = PIS_st_aux;
            }
        } else if (nome.equals("PISSN")) {
            if (!PIS_sn_aux.getCST().trim().isEmpty()) {
                tg = PIS_sn_aux;
            } else {
                tg = o_sn;
            }
        } else if (nome.equals("COFINSALIQ")) {
            if (!COFINS_aliq_aux.getCST().trim().isEmpty()) {
                tg = COFINS_aliq_aux;
            } else {
                tg = o_caliq;
            }
        } else if (nome.equals("COFINSQTDE")) {
            if (!COFINS_qtde_aux.getCST().trim().isEmpty()) {
                tg = COFINS_qtde_aux;
            } else {
                tg = o_cqtde;
            }
        } else if (nome.equals("COFINSNT")) {
            if (!COFINS_nt_aux.getCST().trim().isEmpty()) {
                tg = COFINS_nt_aux;
            } else {
                tg = o_cnt;
            }
        } else if (nome.equals("COFINSOUTR")) {
            if (!COFINS_outr_aux.getCST().trim().isEmpty()) {
                tg = COFINS_outr_aux;
            } else {
                tg = o_coutr;
            }
        } else if (nome.equals("COFINSST")) {
            // Same two-field rule as PISST, using pCOFINS and vAliqProd: the default o_cst only
            // when both are blank after trim, COFINS_st_aux otherwise.
            if ((COFINS_st_aux.getpCOFINS().trim().isEmpty())
                    && (COFINS_st_aux.getvAliqProd().trim().isEmpty())) {
                tg = o_cst;
            } else {
                tg = COFINS_st_aux;
            }
        } else if (nome.equals("COFINSSN")) {
            if (!COFINS_sn_aux.getCST().trim().isEmpty()) {
                tg = COFINS_sn_aux;
            } else {
                tg = o_csn;
            }
        } else if (nome.equals("ISSQN")) {
            tg = o_qn;
        } else if (nome.equals("NT")) {
            tg = o_ntAuxi;
        } else if (nome.equals("infRespTec")) {
            tg = o_infRespTec;
        } else if (nome.equals("infIntermed")) {
            tg = o_ii;
        } else if (nome.equals("TRANSP")) {
            tg = o_transp;
        } else {
            throw new TelleviaException("Tag nao encontrada: " + nome);
        }
        // Reached only after a branch has assigned tg, so the value returned is one of the fields
        // chosen above, as stored at the time of the call.
        return tg;
    }
}
