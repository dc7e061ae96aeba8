/*
 * Holds shared references to the many helper objects used to assemble the NFC-e XML, plus a
 * second, resettable set of tax-group helper objects. Most static fields are fetched once, when
 * the class is initialized, from Objetos.getInstance with a fixed integer key and cast to the
 * field's type. The ICMS_, PIS_ and COFINS_ fields are instead built directly with new, and
 * fnLimparEstruturaAuxiliar swaps each of them for a fresh empty instance. Instances of the class
 * also carry their own string lists, which start empty and are not touched by the reset.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml;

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
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.CofinsAliqAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.CofinsNtAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.CofinsOutrAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.CofinsQtdeAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.CofinsSnAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.CofinsStAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.CombAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.ConfiguracaoAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.DF;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.ES;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.ElementosXmlAuxiliar;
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
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.IcmsSn202Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.IcmsSn500Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.IcmsSn900Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.IcmsStAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.InfRespTecAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.IssQnAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.LeiImposto;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.MA;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.MG;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.MS;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.MT;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.MedAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.MsgPromocional;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.NT;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PA;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PB;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PE;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PI;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PR;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PisAliqAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PisNtAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PisOutrAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PisQtdeAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PisSnAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PisStAuxiliar;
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
import java.util.ArrayList;
import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;
import android.os.Environment;
import br.com.tellevia.framework.mobile.gne.Utils;
import java.io.File;
import org.jdom2.input.SAXBuilder;
import java.util.List;
import org.jdom2.Content;
import org.jdom2.Document;
import org.jdom2.Element;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * All fields except the lists are public, static and non-final, so every instance and any outside
 * code share and can reassign the same references; an instance is needed only to call
 * fnLimparEstruturaAuxiliar or to own the lists.
 */
public class Op_XmlAuxiliar {

    /**
     * Static initializers run in the order written, so gs is fetched first and each later field in
     * turn. Each integer key is tied to exactly one field. Changing a key makes that field receive
     * a different registry object, and if that object is not of the declared type, the cast throws
     * ClassCastException during class initialization, so the class fails to load.
     */
    /**
     * Initialized once, when the class loads, from Objetos.getInstance(39) and cast to
     * ElementosXmlAuxiliar. Being static, it is shared by all instances, and any values set here
     * stay visible to other code using the same object.
     */
    /**
     * Every copy below writes to one of this object's public fields through setText, and its
     * FRAMEWORKGNE field is the root that gets saved. If the registry returns another type here,
     * the cast throws during static initialisation, the JVM reports ExceptionInInitializerError,
     * and the class cannot be used after that.
     */
    public static ElementosXmlAuxiliar gs = (ElementosXmlAuxiliar) Objetos.getInstance(39);
    /**
     * Configuration, notice, email, promotional message, tax law and NFC-e helpers all come from
     * the same registry; this class only keeps the references and never builds or clears these
     * objects.
     */
    /**
     * These fields are set once, in declaration order, when the class is first used, each by
     * casting Objetos.getInstance(key) to the field's type. If a key yields an object of another
     * type, the cast fails during class initialisation and the whole class becomes unusable. The
     * fields are public, static and not final, so any code may replace one, and escolherObj reads
     * them anew on every call and returns whatever is stored at that moment.
     */
    //Auxiliares
    /**
     * The main configuration holder, which feeds most of the first block of copies. The field is
     * public and static, so code elsewhere can replace it, and the next call then reads from the
     * replacement.
     */
    /**
     * These are fetched once, when the class loads, and every instance shares them, so values
     * reloaded by one instance are seen by all.
     */
    public static ConfiguracaoAuxiliar o_c = (ConfiguracaoAuxiliar) Objetos.getInstance(1);
    public static Aux_XmlAvisoServ o_avisoServ = (Aux_XmlAvisoServ) Objetos.getInstance(81);
    /**
     * Supplies the four mail-server values (server, account, password, port), which are stored in
     * the file the same way as everything else.
     */
    public static Email o_e = (Email) Objetos.getInstance(45);
    public static MsgPromocional o_m = (MsgPromocional) Objetos.getInstance(3);
    public static LeiImposto o_imp = (LeiImposto) Objetos.getInstance(73);
    /**
     * Feeds the access key, protocol, QR code URL and related flags. These are read fresh on every
     * call.
     */
    public static Aux_XmlNfce o_n = (Aux_XmlNfce) Objetos.getInstance(2);
    /**
     * The two-letter types AC through TO are taken as they stand, one field per type, each from
     * its own key from 46 to 72. The keys run in the order the fields are declared, not in the
     * alphabetical order of the type names, so AP comes from 48 and AM from 49.
     */
    /**
     * From here through o_to there is one holder per field, each taken from its own registry
     * index. Each one provides four values that follow the same
     * homo/prod/ChaveConHomo/ChaveConProd pattern, and each value goes into the gs fields that end
     * with the same letters.
     */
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
     * Identification, issuer, intermediary, issuer address, transport, product, medicine, fuel and
     * CIDE helpers; keys 79 and 80 sit between the low-numbered ones, so the key order does not
     * follow the field order here either.
     */
    /**
     * The integer keys do not follow declaration order (this one sits between fields keyed 6 and
     * 79, and the ICMS fields below count down from 38 to 25). A new field must use the key that
     * gives an object of its own type, not the next number in the list.
     */
    /**
     * Holders for the identification, issuer, intermediary, issuer-address and transport blocks.
     * Their getters are read right after the last suffix group.
     */
    public static Aux_XmlIde o_i = (Aux_XmlIde) Objetos.getInstance(4);
    public static EmitAuxiliar o_em = (EmitAuxiliar) Objetos.getInstance(5);
    public static Aux_XmlInfIntermed o_ii = (Aux_XmlInfIntermed) Objetos.getInstance(79);
    public static EnderEmitAuxiliar o_endem = (EnderEmitAuxiliar) Objetos.getInstance(6);
    public static Aux_XmlTransp o_transp = (Aux_XmlTransp) Objetos.getInstance(80);
    /**
     * Read by the ProdAuxiliar, MedAuxiliar, CombAuxiliar and CideAuxiliar blocks of copies.
     */
    public static ProdAuxiliar o_p = (ProdAuxiliar) Objetos.getInstance(7);
    public static MedAuxiliar o_med = (MedAuxiliar) Objetos.getInstance(8);
    public static CombAuxiliar o_comb = (CombAuxiliar) Objetos.getInstance(9);
    public static CideAuxiliar o_cide = (CideAuxiliar) Objetos.getInstance(10);
    /**
     * The ICMS helpers from the registry use keys that fall from 38 down to 22 as the fields go
     * down. These o_ references are separate from the ICMS_ fields declared below and are never
     * replaced by fnLimparEstruturaAuxiliar.
     */
    /**
     * Registry indices run from 38 down to 26 in declaration order. The index passed, not the
     * field order, decides which object comes back, and a mismatch between index and type shows up
     * as a ClassCastException when the class loads.
     */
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
    public static IcmsSn202Auxiliar o_202 = (IcmsSn202Auxiliar) Objetos.getInstance(24);
    public static IcmsSn500Auxiliar o_500 = (IcmsSn500Auxiliar) Objetos.getInstance(23);
    public static IcmsSn900Auxiliar o_900 = (IcmsSn900Auxiliar) Objetos.getInstance(22);
    /**
     * PIS and COFINS helpers from the registry; the Sn variants use keys 76 and 77, outside the 12
     * to 21 range that the other variants use.
     */
    public static PisStAuxiliar o_st = (PisStAuxiliar) Objetos.getInstance(17);
    public static PisAliqAuxiliar o_aliq = (PisAliqAuxiliar) Objetos.getInstance(20);
    public static PisQtdeAuxiliar o_qtde = (PisQtdeAuxiliar) Objetos.getInstance(19);
    public static PisNtAuxiliar o_nt = (PisNtAuxiliar) Objetos.getInstance(18);
    public static PisOutrAuxiliar o_outr = (PisOutrAuxiliar) Objetos.getInstance(21);
    /**
     * Objetos de tags
     */
    public static PisSnAuxiliar o_sn = (PisSnAuxiliar) Objetos.getInstance(76);
    public static CofinsAliqAuxiliar o_caliq = (CofinsAliqAuxiliar) Objetos.getInstance(16);
    public static CofinsQtdeAuxiliar o_cqtde = (CofinsQtdeAuxiliar) Objetos.getInstance(15);
    public static CofinsNtAuxiliar o_cnt = (CofinsNtAuxiliar) Objetos.getInstance(14);
    public static CofinsOutrAuxiliar o_coutr = (CofinsOutrAuxiliar) Objetos.getInstance(13);
    public static CofinsStAuxiliar o_cst = (CofinsStAuxiliar) Objetos.getInstance(12);
    /**
     * The COFINS SN holder, like the PIS SN holder above it, is taken from Objetos.getInstance
     * rather than constructed here, and alteraImpVenda writes only its CST.
     */
    public static CofinsSnAuxiliar o_csn = (CofinsSnAuxiliar) Objetos.getInstance(77);
    /**
     * ISSQN, NT and technical-responsible helpers close the registry-backed block; like the
     * others, they hold whatever state the registry object carries between documents.
     */
    /**
     * The ISS holder also comes from Objetos.getInstance. alteraImpVenda writes the ISSQN block
     * into it, setting the required fields every time and the optional ones only when the lookup
     * is non-blank.
     */
    public static IssQnAuxiliar o_qn = (IssQnAuxiliar) Objetos.getInstance(11);
    public static NT o_ntAuxi = (NT) Objetos.getInstance(75);
    public static InfRespTecAuxiliar o_infRespTec = (InfRespTecAuxiliar) Objetos.getInstance(78);
    /**
     * From here the tax-group holders are created with new rather than fetched, so ICMS_00_aux is
     * always a different object from o_00 even though both share a type. These are the objects
     * that fnLimparEstruturaAuxiliar resets.
     */
    public static Icms00Auxiliar ICMS_00_aux = new Icms00Auxiliar();
    /**
     * The per-CST ICMS holders are created once when the class loads. Because they are static,
     * every Op_XmlAuxiliar instance shares them, and each call overwrites only the fields that the
     * incoming block supplies, so values from an earlier item can remain in fields a later block
     * leaves out.
     */
    public static Icms10Auxiliar ICMS_10_aux = new Icms10Auxiliar();
    public static Icms20Auxiliar ICMS_20_aux = new Icms20Auxiliar();
    public static Icms30Auxiliar ICMS_30_aux = new Icms30Auxiliar();
    public static Icms40Auxiliar ICMS_40_aux = new Icms40Auxiliar();
    public static Icms51Auxiliar ICMS_51_aux = new Icms51Auxiliar();
    public static Icms60Auxiliar ICMS_60_aux = new Icms60Auxiliar();
    public static Icms70Auxiliar ICMS_70_aux = new Icms70Auxiliar();
    public static Icms90Auxiliar ICMS_90_aux = new Icms90Auxiliar();
    /**
     * Holder for the block whose code after the ICMS prefix is "ST". It receives retained and
     * destination ST base and value pairs.
     */
    public static IcmsStAuxiliar ICMS_sst_aux = new IcmsStAuxiliar();
    /**
     * From here on the SN-coded ICMS holders take CSOSN where the CST-coded ones take CST.
     */
    public static IcmsSn101Auxiliar ICMS_101_aux = new IcmsSn101Auxiliar();
    //Objetos Nivel 3
    public static IcmsSn102Auxiliar ICMS_102_aux = new IcmsSn102Auxiliar();
    public static IcmsSn201Auxiliar ICMS_201_aux = new IcmsSn201Auxiliar();
    public static IcmsSn202Auxiliar ICMS_202_aux = new IcmsSn202Auxiliar();
    public static IcmsSn500Auxiliar ICMS_500_aux = new IcmsSn500Auxiliar();
    public static IcmsSn900Auxiliar ICMS_900_aux = new IcmsSn900Auxiliar();
    /**
     * Holder for the "Part" code. Besides the usual base and ST fields it also takes pBCOp and
     * UFST.
     */
    public static IcmsPartAuxiliar ICMS_part_aux = new IcmsPartAuxiliar();
    /**
     * PIS holders, one per variant, matching the registry-backed PIS fields above but kept as
     * independent objects.
     */
    //Objetos PIS Nivel 3
    public static PisNtAuxiliar PIS_nt_aux = new PisNtAuxiliar();
    public static PisStAuxiliar PIS_st_aux = new PisStAuxiliar();
    public static PisSnAuxiliar PIS_sn_aux = new PisSnAuxiliar();
    /**
     * PIS holders, one per code (NT, ALIQ, QTDE, OUTR). The SN code uses o_sn instead of a holder
     * created in this class.
     */
    public static PisAliqAuxiliar PIS_aliq_aux = new PisAliqAuxiliar();
    public static PisQtdeAuxiliar PIS_qtde_aux = new PisQtdeAuxiliar();
    public static PisOutrAuxiliar PIS_outr_aux = new PisOutrAuxiliar();
    /**
     * COFINS holders, one per variant; together with the ICMS and PIS holders above they make up
     * the full set rebuilt on each reset.
     */
    //Objetos COFINS Nivel 3
    public static CofinsNtAuxiliar COFINS_nt_aux = new CofinsNtAuxiliar();
    public static CofinsStAuxiliar COFINS_st_aux = new CofinsStAuxiliar();
    public static CofinsSnAuxiliar COFINS_sn_aux = new CofinsSnAuxiliar();
    /**
     * COFINS holders mirror the PIS set one for one. SN again goes to a registry object, o_csn.
     */
    public static CofinsAliqAuxiliar COFINS_aliq_aux = new CofinsAliqAuxiliar();
    public static CofinsQtdeAuxiliar COFINS_qtde_aux = new CofinsQtdeAuxiliar();
    public static CofinsOutrAuxiliar COFINS_outr_aux = new CofinsOutrAuxiliar();
    /**
     * The raw ArrayList constructor assigned to ArrayList<String> compiles with only an unchecked
     * warning. These lists belong to each instance, not to the class, so two Op_XmlAuxiliar
     * objects never share them, and they start empty.
     */
    ArrayList<String> retEmit = new ArrayList();
    ArrayList<String> retEnderEmit = new ArrayList();
    ArrayList<String> retDest = new ArrayList();
    ArrayList<String> retDet = new ArrayList();
    ArrayList<String> retImp = new ArrayList();
    ArrayList<String> retPag = new ArrayList();
    ArrayList<String> retIde = new ArrayList();
    /**
     * Lists of string lists, one inner list per entry. Like the flat lists above, they are not
     * cleared by fnLimparEstruturaAuxiliar and keep their contents for the life of the instance.
     */
    ArrayList<ArrayList<String>> listaPag = new ArrayList();
    ArrayList<ArrayList<String>> listaVendas = new ArrayList();

    /**
     * Clears the per-document tax-group data by replacing every ICMS_, PIS_ and COFINS_ static
     * field with a newly constructed object, so values set for one document do not carry over into
     * the next. Although it is an instance method, it changes static fields and so affects every
     * user of the class. Code that kept a reference to an old holder still sees the old values,
     * because only the static field is repointed. The registry-backed o_ fields and this
     * instance's lists are left unchanged.
     */
    public void fnLimparEstruturaAuxiliar() {

        // ICMS holders are rebuilt first, in the same order they are declared; order does not
        // matter because each assignment is independent.
        ICMS_00_aux = new Icms00Auxiliar();
        ICMS_10_aux = new Icms10Auxiliar();
        ICMS_20_aux = new Icms20Auxiliar();
        ICMS_30_aux = new Icms30Auxiliar();
        ICMS_40_aux = new Icms40Auxiliar();
        ICMS_51_aux = new Icms51Auxiliar();
        ICMS_60_aux = new Icms60Auxiliar();
        ICMS_70_aux = new Icms70Auxiliar();
        ICMS_90_aux = new Icms90Auxiliar();
        ICMS_sst_aux = new IcmsStAuxiliar();
        ICMS_101_aux = new IcmsSn101Auxiliar();
        ICMS_102_aux = new IcmsSn102Auxiliar();
        ICMS_201_aux = new IcmsSn201Auxiliar();
        ICMS_202_aux = new IcmsSn202Auxiliar();
        ICMS_500_aux = new IcmsSn500Auxiliar();
        ICMS_900_aux = new IcmsSn900Auxiliar();
        ICMS_part_aux = new IcmsPartAuxiliar();
        // The PIS Sn holder is rebuilt second here rather than third as in the declarations; since
        // each assignment stands alone, this changes nothing.
        PIS_nt_aux = new PisNtAuxiliar();
        PIS_sn_aux = new PisSnAuxiliar();
        PIS_st_aux = new PisStAuxiliar();
        PIS_aliq_aux = new PisAliqAuxiliar();
        PIS_qtde_aux = new PisQtdeAuxiliar();
        PIS_outr_aux = new PisOutrAuxiliar();
        // COFINS holders are rebuilt last. A new holder type added to the declarations must also
        // be added to this method, or its values will survive across resets.
        COFINS_nt_aux = new CofinsNtAuxiliar();
        COFINS_sn_aux = new CofinsSnAuxiliar();
        COFINS_st_aux = new CofinsStAuxiliar();
        COFINS_aliq_aux = new CofinsAliqAuxiliar();
        COFINS_qtde_aux = new CofinsQtdeAuxiliar();
        COFINS_outr_aux = new CofinsOutrAuxiliar();
    }

    /*
     * Resolves a tag name to the single shared object that handles that tag, so callers can fill or
     * read it through the common Tags type. Every object is a public static field taken once from
     * Objetos.getInstance when the class loads; escolherObj only compares names and hands back one of
     * these references, never building anything new. For the ICMS, PIS and COFINS tags it picks
     * between two objects for the same tag: a *_aux object when a key field of that object is already
     * filled, otherwise the default o_ object. Unknown names end in a TelleviaException, so a caller
     * always gets a usable object or an exception.
     */
    /**
     * Maps a tag name to its auxiliary XML object.
     */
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

    /*
     * Makes sure a framework settings XML exists by trying to parse it from two storage locations in
     * turn. Only when both parses throw does it fill a shared ElementosXmlAuxiliar with default text
     * and hand its document to Utils for saving. That object lives in the static field gs, so every
     * instance of this class and any other holder of that shared object see the same elements. Within
     * the fallback, the order is fixed: bind with vinculaxml, set every value, then write.
     */
    // Builds the auxiliary XML configuration: when no readable GNE_Framework.xml is found on storage,
    // a new one is written with default values for each element.
	/**
	 * Has no return value and no flag. Callers learn nothing about which branch ran: an existing
	 * file, or a newly written default. Exceptions thrown inside the inner catch are not caught
	 * here and reach the caller.
	 */
	public void GerarXmlAuxiliar(){

		// One builder serves both attempts. Its parsed result is discarded, so parsing only serves
		// as a test that the file is present and well formed.
		SAXBuilder builder = new SAXBuilder();
		File Arquivo;

		try
		{
			// The fixed removable-card path is tried first. If it parses, the method ends without
			// touching gs or writing anything, even when a file also exists in the second
			// location.
			Arquivo = new File("/storage/extSdCard", "GNE_Framework.xml");
			// Any Exception counts as failure here, not only a missing file. A file that exists
			// but is malformed or unreadable also leads to the second attempt and possibly to
			// defaults.
			builder.build(Arquivo);
		}catch(Exception e){
			try{
				// Reached only when the first parse threw. It uses the platform's external storage
				// directory with the same file name.
				Arquivo = new File(Environment.getExternalStorageDirectory(), "GNE_Framework.xml");
				builder.build(Arquivo);
			}catch(Exception ex){
				// Runs before any element is given a value, so whatever it sets up on gs is in
				// place first. New defaults belong after this call.
				gs.vinculaxml ();

				// From here to the write, each call replaces one element's text. Leaving a line
				// out keeps whatever text that element already held on the shared object rather
				// than clearing it.
				gs.ValidadeServ.setText("");
				gs.impressora.setText("TELLEVIA");
				gs.EmpCO.setText("001");
				gs.Modelo.setText("NFC-e");
				gs.TipoNF.setText("1");
				gs.TipoAmbiente.setText("3");
				gs.EstadoCFe.setText("0");
				gs.idToken.setText("000001");
				gs.Token.setText("0000011111111120140001");
				gs.CancInutilizaAutomatico.setText("1");
				gs.SalvarDanfePDF.setText("0");
				gs.SalvarXMLPDF.setText("0");
				gs.historicoXML.setText("0");
				gs.ImpressaoCompleta.setText("1");
				gs.NumeracaoAutomatica.setText("1");
				gs.QrcodeBMP.setText("0");
				gs.AjustarValorFPgto.setText("0");
				gs.AvisoContingencia.setText("0");
				gs.HabilitarSAT.setText("0");
				gs.EnderecoServidor.setText("");
				gs.NaoReenvioCont.setText("0");
				gs.EmissaoOffLine.setText("0");
				gs.ArredondarTruncar.setText("A");

				// Like ValidadeServ and EnderecoServidor above, this element is written out with
				// an empty value, not left out of the file.
				gs.LocalArquivos.setText("");
				gs.LayoutImpressao.setText("0");
				gs.VersaoQRCode.setText("2");
				gs.versaoNT.setText("400");
				gs.trocoNFCe.setText("0");
				gs.SerieContingencia.setText("N");
				gs.CodImpressaoSEFAZ.setText("200");
				gs.dias.setText("2");
				gs.MsgLeiDoImposto.setText("Informacao dos Tributos Totais Incidentes (Lei Federal 12.741/2012)");
				gs.Habilitar.setText("0");
				// This is a ';'-separated list of six entries, matching the ';' given to
				// SeparadorArquivo two lines below. Changing one without the other may leave the
				// list inconsistent with its declared separator.
				gs.ColunasArquivo.setText("0;4;5;6;7;1");
				gs.LocalArquivoNCM.setText("INTERNO/IBPTAX.csv");
				gs.SeparadorArquivo.setText(";");
				gs.Imprimir.setText("0");
				gs.Titulo.setText("Mensagem Promocional");
				gs.QtdLinhas.setText("4");
				// Two values joined by ';', written as a single text value.
				gs.RangeCtg.setText("890;989");
				// From here through the TO entries, each two-letter suffix gets exactly four
				// elements: homo, prod, ChaveConHomo and ChaveConProd. A new suffix needs all four
				// set, or the unset ones keep their earlier text.
				gs.homoAC.setText("http://www.hml.sefaznet.ac.gov.br/nfce/qrcode");
				gs.prodAC.setText("http://www.sefaznet.ac.gov.br/nfce/qrcode");
				gs.ChaveConHomoAC.setText("www.sefaznet.ac.gov.br/nfce/consulta");
				gs.ChaveConProdAC.setText("www.sefaznet.ac.gov.br/nfce/consulta");
				gs.homoAL.setText("http://nfce.sefaz.al.gov.br/QRCode/consultarNFCe.jsp");
				gs.prodAL.setText("http://nfce.sefaz.al.gov.br/QRCode/consultarNFCe.jsp");
				gs.ChaveConHomoAL.setText("www.sefaz.al.gov.br/nfce/consulta");
				gs.ChaveConProdAL.setText("www.sefaz.al.gov.br/nfce/consulta");
				gs.homoAP.setText("https://www.sefaz.ap.gov.br/nfcehml/nfce.php");
				gs.prodAP.setText("https://www.sefaz.ap.gov.br/nfce/nfcep.php");
				gs.ChaveConHomoAP.setText("www.sefaz.ap.gov.br/nfce/consulta");
				gs.ChaveConProdAP.setText("www.sefaz.ap.gov.br/nfce/consulta");
				gs.homoAM.setText("http://homnfce.sefaz.am.gov.br/nfceweb/consultarNFCe.jsp");
				gs.prodAM.setText("http://sistemas.sefaz.am.gov.br/nfceweb/consultarNFCe.jsp");
				gs.ChaveConHomoAM.setText("www.sefaz.am.gov.br/nfce/consulta");
				gs.ChaveConProdAM.setText("www.sefaz.am.gov.br/nfce/consulta");
				gs.homoBA.setText("http://nfe.sefaz.ba.gov.br/servicos/nfce/qrcode.aspx");
				gs.prodBA.setText("http://nfe.sefaz.ba.gov.br/servicos/nfce/qrcode.aspx");
				gs.ChaveConHomoBA.setText("http://hinternet.sefaz.ba.gov.br/nfce/consulta");
				gs.ChaveConProdBA.setText("www.sefaz.ba.gov.br/nfce/consulta");
				gs.homoCE.setText("http://nfceh.sefaz.ce.gov.br/pages/ShowNFCe.html");
				gs.prodCE.setText("http://nfce.sefaz.ce.gov.br/pages/ShowNFCe.html");
				gs.ChaveConHomoCE.setText("www.sefaz.ce.gov.br/nfce/consulta");
				gs.ChaveConProdCE.setText("www.sefaz.ce.gov.br/nfce/consulta");
				gs.homoDF.setText("http://www.fazenda.df.gov.br/nfce/qrcode");
				gs.prodDF.setText("http://www.fazenda.df.gov.br/nfce/qrcode");
				gs.ChaveConHomoDF.setText("www.fazenda.df.gov.br/nfce/consulta");
				gs.ChaveConProdDF.setText("www.fazenda.df.gov.br/nfce/consulta");
				gs.homoES.setText("http://homologacao.sefaz.es.gov.br/ConsultaNFCe/");
				gs.prodES.setText("http://app.sefaz.es.gov.br/ConsultaNFCe");
				gs.ChaveConHomoES.setText("www.sefaz.es.gov.br/nfce/consulta");
				gs.ChaveConProdES.setText("www.sefaz.es.gov.br/nfce/consulta");
				gs.homoGO.setText("http://homolog.sefaz.go.gov.br/nfeweb/sites/nfce/danfeNFCe");
				gs.prodGO.setText("http://nfe.sefaz.go.gov.br/nfeweb/sites/nfce/danfeNFCe");
				gs.ChaveConHomoGO.setText("www.sefaz.go.gov.br/nfce/consulta");
				gs.ChaveConProdGO.setText("www.sefaz.go.gov.br/nfce/consulta");
				gs.homoMA.setText("http://homologacao.sefaz.ma.gov.br/portal/consultarNFCe.jsp");
				gs.prodMA.setText("http://nfce.sefaz.ma.gov.br/portal/consultarNFCe.jsp");
				gs.ChaveConHomoMA.setText("www.sefaz.ma.gov.br/nfce/consulta");
				gs.ChaveConProdMA.setText("www.sefaz.ma.gov.br/nfce/consulta");
				gs.homoMT.setText("http://homologacao.sefaz.mt.gov.br/nfce/consultanfce");
				gs.prodMT.setText("http://www.sefaz.mt.gov.br/nfce/consultanfce");
				gs.ChaveConHomoMT.setText("http://homologacao.sefaz.mt.gov.br/nfce/consultanfce");
				gs.ChaveConProdMT.setText("http://www.sefaz.mt.gov.br/nfce/consultanfce");
				gs.homoMG.setText("https://nfce.fazenda.mg.gov.br/portalnfce/sistema/qrcode.xhtml");
				gs.prodMG.setText("https://nfce.fazenda.mg.gov.br/portalnfce/sistema/qrcode.xhtml");
				gs.ChaveConHomoMG.setText("http://hnfce.fazenda.mg.gov.br/portalnfce");
				gs.ChaveConProdMG.setText("http://nfce.fazenda.mg.gov.br/portalnfce");
				gs.homoMS.setText("http://www.dfe.ms.gov.br/nfce/qrcode");
				gs.prodMS.setText("http://www.dfe.ms.gov.br/nfce/qrcode");
				gs.ChaveConHomoMS.setText("www.dfe.ms.gov.br/nfce/consulta");
				gs.ChaveConProdMS.setText("www.dfe.ms.gov.br/nfce/consulta");
				gs.homoPR.setText("http://www.fazenda.pr.gov.br/nfce/qrcode");
				gs.prodPR.setText("http://www.fazenda.pr.gov.br/nfce/qrcode");
				gs.ChaveConHomoPR.setText("www.fazenda.pr.gov.br/nfce/consulta");
				gs.ChaveConProdPR.setText("www.fazenda.pr.gov.br/nfce/consulta");
				gs.homoPA.setText("https://appnfc.sefa.pa.gov.br/portal-homologacao/view/consultas/nfce/nfceForm.seam");
				gs.prodPA.setText("https://appnfc.sefa.pa.gov.br/portal/view/consultas/nfce/nfceForm.seam");
				gs.ChaveConHomoPA.setText("www.sefa.pa.gov.br/nfce/consulta");
				gs.ChaveConProdPA.setText("www.sefa.pa.gov.br/nfce/consulta");
				gs.homoPB.setText("http://www.receita.pb.gov.br/nfcehom");
				gs.prodPB.setText("http://www.receita.pb.gov.br/nfce");
				gs.ChaveConHomoPB.setText("www.receita.pb.gov.br/nfcehom");
				gs.ChaveConProdPB.setText("www.receita.pb.gov.br/nfce/consulta");
				gs.homoPE.setText("http://nfcehomolog.sefaz.pe.gov.br/nfce/consulta");
				gs.prodPE.setText("http://nfce.sefaz.pe.gov.br/nfce/consulta");
				gs.ChaveConHomoPE.setText("nfce.sefaz.pe.gov.br/nfce/consulta");
				gs.ChaveConProdPE.setText("nfce.sefaz.pe.gov.br/nfce/consulta");
				gs.homoPI.setText("http://www.sefaz.pi.gov.br/nfce/qrcode");
				gs.prodPI.setText("http://www.sefaz.pi.gov.br/nfce/qrcode");
				gs.ChaveConHomoPI.setText("www.sefaz.pi.gov.br/nfce/consulta");
				gs.ChaveConProdPI.setText("www.sefaz.pi.gov.br/nfce/consulta");
				gs.homoRO.setText("http://www.nfce.sefin.ro.gov.br/consultanfce/consulta.jsp");
				gs.prodRO.setText("http://www.nfce.sefin.ro.gov.br/consultanfce/consulta.jsp");
				gs.ChaveConHomoRO.setText("www.sefin.ro.gov.br/nfce/consulta");
				gs.ChaveConProdRO.setText("www.sefin.ro.gov.br/nfce/consulta");
				gs.homoRR.setText("http://200.174.88.103:8080/nfce/servlet/qrcode");
				gs.prodRR.setText("https://www.sefaz.rr.gov.br/nfce/servlet/qrcode");
				gs.ChaveConHomoRR.setText("www.sefaz.rr.gov.br/nfce/consulta");
				gs.ChaveConProdRR.setText("www.sefaz.rr.gov.br/nfce/consulta");
				gs.homoRN.setText("http://hom.nfce.set.rn.gov.br/consultarNFCe.aspx");
				gs.prodRN.setText("http://nfce.set.rn.gov.br/consultarNFCe.aspx");
				gs.ChaveConHomoRN.setText("www.set.rn.gov.br/nfce/consulta");
				gs.ChaveConProdRN.setText("www.set.rn.gov.br/nfce/consulta");
				gs.homoRS.setText("https://www.sefaz.rs.gov.br/NFCE/NFCE-COM.aspx");
				gs.prodRS.setText("https://www.sefaz.rs.gov.br/NFCE/NFCE-COM.aspx");
				gs.ChaveConHomoRS.setText("www.sefaz.rs.gov.br/nfce/consulta");
				gs.ChaveConProdRS.setText("www.sefaz.rs.gov.br/nfce/consulta");
				gs.homoRJ.setText("http://www4.fazenda.rj.gov.br/consultaNFCe/QRCode");
				gs.prodRJ.setText("http://www4.fazenda.rj.gov.br/consultaNFCe/QRCode");
				gs.ChaveConHomoRJ.setText("www.fazenda.rj.gov.br/nfce/consulta");
				gs.ChaveConProdRJ.setText("www.fazenda.rj.gov.br/nfce/consulta");
				gs.homoSE.setText("http://www.hom.nfe.se.gov.br/nfce/qrcode");
				gs.prodSE.setText("http://www.nfce.se.gov.br/nfce/qrcode");
				gs.ChaveConHomoSE.setText("http://www.hom.nfe.se.gov.br/nfce/consulta");
				gs.ChaveConProdSE.setText("http://www.nfce.se.gov.br/nfce/consulta");
				gs.homoSP.setText("https://www.homologacao.nfce.fazenda.sp.gov.br/qrcode");
				gs.prodSP.setText("https://www.nfce.fazenda.sp.gov.br/qrcode");
				gs.ChaveConHomoSP.setText("https://www.homologacao.nfce.fazenda.sp.gov.br/consulta");
				gs.ChaveConProdSP.setText("https://www.nfce.fazenda.sp.gov.br/consulta");
				gs.homoTO.setText("http://homologacao.sefaz.to.gov.br/nfce/qrcode");
				gs.prodTO.setText("http://www.sefaz.to.gov.br/nfce/qrcode");
				gs.ChaveConHomoTO.setText("www.sefaz.to.gov.br/nfce/consulta");
				gs.ChaveConProdTO.setText("www.sefaz.to.gov.br/nfce/consulta");
				// The following elements are named like NFC-e document fields and get sample
				// values. They fill the defaults only and are not checked against one another
				// here.
				gs.cUF.setText("43");
				gs.cNF.setText("17102544");
				gs.nNF.setText("1");
				gs.natOP.setText("Venda");
				gs.indPag.setText("0");
				gs.Mod.setText("65");
				gs.Serie.setText("1");
				gs.tpNF.setText("1");
				gs.idDest.setText("1");
				gs.cMunFG.setText("4321808");
				gs.tpImp.setText("4");
				gs.tpEmis.setText("1");
				gs.finNfe.setText("1");
				gs.indFinal.setText("1");
				gs.indPres.setText("1");
				gs.verProc.setText("1.0");
				// This is the only default here that is a full sentence of free text, apart from
				// the tax message and title set above.
				gs.xJust.setText("Envio em contingencia por falha de comunicacao com servidor Sefaz");
				// Both values start at "0" in a new file. Any later change to them is made by code
				// outside this method.
				gs.ctgSerie.setText("0");
				gs.ctgNNF.setText("0");
				// This is a placeholder of repeated digits, as are CPF, CEP and IE below. IE
				// reuses the same fourteen-digit string as CNPJ.
				gs.CNPJ.setText("11111111111111");
				gs.CPF.setText("22222222222");
				gs.xNome.setText("Razao Social");
				gs.xLgr.setText("Logradouro");
				gs.Nro.setText("001");
				gs.xBairro.setText("Bairro");
				// This is the same value already given to cMunFG above, so the two start out
				// equal.
				gs.cMun.setText("4321808");
				gs.xMun.setText("Municipio");
				gs.UF.setText("SP");
				gs.CEP.setText("11111111");
				gs.IE.setText("11111111111111");
				gs.CRT.setText("1");
				gs.modFrete.setText("9");
				gs.NCM.setText("01061200");
				gs.CFOP.setText("5102");
				gs.indTot.setText("1");
				gs.orig.setText("0");
				gs.CST.setText("00");
				gs.modBC.setText("3");
				
				// Runs last, so the saved document holds every default set above. It passes the
				// element gs.FRAMEWORKGNE and the same file name both parse attempts looked for.
				// Where it is saved is decided inside Utils.
				Utils.gravarArquivoXml(gs.FRAMEWORKGNE, "GNE_Framework.xml");
			}
		}

	}

    /*
     * Reads the auxiliary XML configuration file and fills the shared auxiliary objects
     * with its values, using defaults when an entry is absent.
     * It also records which tax group (ICMS, PIS, COFINS, ISS) was found in the file.
     */
	public static void lerXmlAuxiliar()
	{
		File xmlAux = null;
		Document doc = null;
		Element eListPhase = null;
		
		boolean bOpcao = (o_c.getImpressora().trim().isEmpty() &&
						  o_n.getMsgLeiImposto().trim().isEmpty() &&
						  o_i.getcNF().trim().isEmpty() &&
						  o_em.getCNPJ().trim().isEmpty());
		
		try
		{
			if(bOpcao || Utils.bLerGNE)
			{
				SAXBuilder construtor = new SAXBuilder();
				Xml_ElementosEnvioNFCe o_XmlNFe = (Xml_ElementosEnvioNFCe)Objetos.getInstance(42);
				
				try
				{
					xmlAux = new File("/storage/extSdCard", "GNE_Framework.xml");
					
					doc = construtor.build(xmlAux);
				}
				catch(Exception e)
				{
					// falls back to the primary external storage
					xmlAux = new File(Environment.getExternalStorageDirectory(), "GNE_Framework.xml");
					doc = construtor.build(xmlAux);
				}
				
				Element gne = doc.getRootElement();
				
				Utils.escolha_cofins = "";
				Utils.escolha_icms = "";
				Utils.escolha_iss = "";
				Utils.escolha_pis = "";
	
	//CONFIGURACAO=================================================================================================================
				Element eListConfiguracao = gne.getChild("CONFIGURACAO");
				
				o_c.setValidadeServ(eListConfiguracao.getChildText("ValidadeServ") == null? "" : eListConfiguracao.getChildText("ValidadeServ"));
				o_c.setEmpPK(eListConfiguracao.getChildText("EmpPK") == null? "" : eListConfiguracao.getChildText("EmpPK"));
				o_c.setEmpCK(eListConfiguracao.getChildText("EmpCK") == null? "" : eListConfiguracao.getChildText("EmpCK"));
				o_c.setEmpCO(eListConfiguracao.getChildText("EmpCO") == null? "001" : eListConfiguracao.getChildText("EmpCO"));
				o_c.setModelo(eListConfiguracao.getChildText("Modelo") == null? "NFC-e" : eListConfiguracao.getChildText("Modelo"));
				o_c.setTipoNF(eListConfiguracao.getChildText("TipoNF") == null? "1" : eListConfiguracao.getChildText("TipoNF"));
				o_c.setTipoAmbiente(eListConfiguracao.getChildText("TipoAmbiente") == null? "3" : eListConfiguracao.getChildText("TipoAmbiente"));
				o_c.setEstadoCFe(eListConfiguracao.getChildText("EstadoCFe") == null? "0" : eListConfiguracao.getChildText("EstadoCFe"));
				o_c.setImpressora(eListConfiguracao.getChildText("Impressora") == null? "TELLEVIA" : eListConfiguracao.getChildText("Impressora"));
				o_c.setIdToken(eListConfiguracao.getChildText("IdToken") == null? "000001" : eListConfiguracao.getChildText("IdToken"));
				o_c.setToken(eListConfiguracao.getChildText("Token") == null? "0000011111111120140001" : eListConfiguracao.getChildText("Token"));
				o_c.setCancInutiliza(eListConfiguracao.getChildText("CancInutilizaAutomatico") == null? "1" : eListConfiguracao.getChildText("CancInutilizaAutomatico"));
				o_c.setSalvarPDF(eListConfiguracao.getChildText("SalvarDanfePDF") == null? "0" : eListConfiguracao.getChildText("SalvarDanfePDF"));
				o_c.setSalvarXML(eListConfiguracao.getChildText("SalvarXMLPDF") == null? "0" : eListConfiguracao.getChildText("SalvarXMLPDF"));
				o_c.setHistoricoXML(eListConfiguracao.getChildText("HistoricoXML") == null? "0" : eListConfiguracao.getChildText("HistoricoXML"));
				o_c.setLayoutImpressao(eListConfiguracao.getChildText("LayoutImpressao") == null? "0" : eListConfiguracao.getChildText("LayoutImpressao"));
				o_c.setImpCompleta(eListConfiguracao.getChildText("ImpressaoCompleta") == null? "1" : eListConfiguracao.getChildText("ImpressaoCompleta"));
				o_c.setAjustarValor(eListConfiguracao.getChildText("AjustarValorFPgto") == null? "0" : eListConfiguracao.getChildText("AjustarValorFPgto"));
				o_c.setNumAuto(eListConfiguracao.getChildText("NumeracaoAutomatica") == null? "1" : eListConfiguracao.getChildText("NumeracaoAutomatica"));
				o_c.setQrcodeBMP(eListConfiguracao.getChildText("QrcodeBMP") == null? "0" : eListConfiguracao.getChildText("QrcodeBMP"));
				o_c.setAvisoCont(eListConfiguracao.getChildText("AvisoContingencia") == null? "0" : eListConfiguracao.getChildText("AvisoContingencia"));
				o_c.setHabSat(eListConfiguracao.getChildText("HabilitarSAT") == null ? "0" : eListConfiguracao.getChildText("HabilitarSAT"));
				o_c.setEndServ(eListConfiguracao.getChildText("EnderecoServidor") == null? "" : eListConfiguracao.getChildText("EnderecoServidor"));
				o_c.setTroco(eListConfiguracao.getChildText("TrocoUltimaNFCe") == null? "0" : eListConfiguracao.getChildText("TrocoUltimaNFCe"));
				o_c.setCodImpressaoSEFAZ(eListConfiguracao.getChildText("CodImpressaoSEFAZ") == null? "200" : eListConfiguracao.getChildText("CodImpressaoSEFAZ"));
				
				o_e.setServidor(eListConfiguracao.getChild("EMAIL").getChildText("ServidorSMTP") == null ? "" : eListConfiguracao.getChild("EMAIL").getChildText("ServidorSMTP"));
				o_e.setConta(eListConfiguracao.getChild("EMAIL").getChildText("Conta") == null ? "" : eListConfiguracao.getChild("EMAIL").getChildText("Conta"));
				o_e.setSenha(eListConfiguracao.getChild("EMAIL").getChildText("Senha") == null ? "" : eListConfiguracao.getChild("EMAIL").getChildText("Senha"));
				o_e.setPorta(eListConfiguracao.getChild("EMAIL").getChildText("Porta") == null ? "" : eListConfiguracao.getChild("EMAIL").getChildText("Porta"));
				
				o_c.setArredondarTruncar(eListConfiguracao.getChildText("ArredondarTruncar") == null? "A" : eListConfiguracao.getChildText("ArredondarTruncar"));
				o_c.setLocalArquivos(eListConfiguracao.getChildText("LocalArquivos") == null? "" : eListConfiguracao.getChildText("LocalArquivos"));
				o_c.setLocalLogo(eListConfiguracao.getChildText("LocalLogo") == null? "" : eListConfiguracao.getChildText("LocalLogo"));
				o_c.setVersaoQRCode(eListConfiguracao.getChildText("VersaoQRCode") == null? "2.00" : eListConfiguracao.getChildText("VersaoQRCode"));
				
				o_ntAuxi.setVersaoNT(eListConfiguracao.getChild("NT") == null? "0" : eListConfiguracao.getChild("NT").getChildText("VersaoNT"));
				
				o_c.setSerieContingencia(eListConfiguracao.getChildText("SerieContingencia") == null? "N" : eListConfiguracao.getChildText("SerieContingencia"));
				
//AVISOSERV=================================================================================================================
				eListPhase = gne.getChild("AVISOSERV");
				
				if(eListPhase == null) eListPhase = new Element("AVISOSERV");
				
				o_avisoServ.setEmail(eListPhase.getChildText("email") == null? "" : eListPhase.getChildText("email"));
				o_avisoServ.setDias(eListPhase.getChildText("dias") == null? "2" : eListPhase.getChildText("dias"));
	
//NFCE=================================================================================================================
				Element eListNfce = gne.getChild("NFCE");
				
				o_n.setChaveAcesso(eListNfce.getChildText("ChaveAcesso") == null? "" : eListNfce.getChildText("ChaveAcesso"));
				o_n.setProtocolo(eListNfce.getChildText("ProtocoloAutorizacao") == null? "" : eListNfce.getChildText("ProtocoloAutorizacao"));
				o_n.setUrlQRCode(eListNfce.getChildText("urlQRCode") == null? "" : eListNfce.getChildText("urlQRCode"));
				o_n.setMsgLeiImposto(eListNfce.getChildText("MsgLeiDoImposto") == null? "Informacao dos Tributos Totais Incidentes (Lei Federal 12.741/2012)" : eListNfce.getChildText("MsgLeiDoImposto"));
				o_n.setNaoReenvioCont(eListNfce.getChildText("NaoReenvioCont") == null? "0" : eListNfce.getChildText("NaoReenvioCont"));
				o_n.setEmissaoOff(eListNfce.getChildText("EmissaoOffLine") == null? "0" : eListNfce.getChildText("EmissaoOffLine"));
				o_n.setRangeCtg(eListNfce.getChildText("RangeCtg") == null? "890;989" : eListNfce.getChildText("RangeCtg"));
	
	//MSGPROMOCIONAL=================================================================================================================
				o_m.setImprimir(eListNfce.getChild("MSGPROMOCIONAL").getChildText("Imprimir") == null? "0" : eListNfce.getChild("MSGPROMOCIONAL").getChildText("Imprimir"));
				o_m.setTitulo(eListNfce.getChild("MSGPROMOCIONAL").getChildText("Titulo") == null? "Mensagem Promocional" : eListNfce.getChild("MSGPROMOCIONAL").getChildText("Titulo"));
				o_m.setQtdLinhas(eListNfce.getChild("MSGPROMOCIONAL").getChildText("QtdLinhas") == null? "4" : eListNfce.getChild("MSGPROMOCIONAL").getChildText("QtdLinhas"));
				
	//LEIDOIMPOSTO=================================================================================================================
				LeiImposto o_imp = (LeiImposto) Objetos.getInstance(73);
				
				o_imp.setHabilitar(eListNfce.getChild("LEIDOIMPOSTO").getChildText("Habilitar") == null? "0" : eListNfce.getChild("LEIDOIMPOSTO").getChildText("Habilitar"));
				o_imp.setColunasArq(eListNfce.getChild("LEIDOIMPOSTO").getChildText("ColunasArquivo") == null? "0;4;5;6;7;1" : eListNfce.getChild("LEIDOIMPOSTO").getChildText("ColunasArquivo"));
				o_imp.setLocalArq(eListNfce.getChild("LEIDOIMPOSTO").getChildText("LocalArquivoNCM") == null? "INTERNO/IBPTAX.csv" : eListNfce.getChild("LEIDOIMPOSTO").getChildText("LocalArquivoNCM"));
				o_imp.setSepadorArq(eListNfce.getChild("LEIDOIMPOSTO").getChildText("SeparadorArquivo") == null? ";" : eListNfce.getChild("LEIDOIMPOSTO").getChildText("SeparadorArquivo"));
	
//URLS=================================================================================================================
				Element eListUrls = gne.getChild("URLS");
				
//AC=================================================================================================================
				o_ac.setHomoAC(eListUrls.getChild("AC").getChildText("Homologacao") == null? "http://www.hml.sefaznet.ac.gov.br/nfce/qrcode" : eListUrls.getChild("AC").getChildText("Homologacao"));
				o_ac.setProdAC(eListUrls.getChild("AC").getChildText("Producao") == null? "http://www.sefaznet.ac.gov.br/nfce/qrcode" : eListUrls.getChild("AC").getChildText("Producao"));
				o_ac.setChaveConHomoAC(eListUrls.getChild("AC").getChildText("ChaveConsultaHomologacao") == null? "www.sefaznet.ac.gov.br/nfce/consulta" : eListUrls.getChild("AC").getChildText("ChaveConsultaHomologacao"));
				o_ac.setChaveConProdAC(eListUrls.getChild("AC").getChildText("ChaveConsultaProducao") == null? "www.sefaznet.ac.gov.br/nfce/consulta" : eListUrls.getChild("AC").getChildText("ChaveConsultaProducao"));
	
//AL=================================================================================================================
				o_al.setHomoAL(eListUrls.getChild("AL").getChildText("Homologacao") == null? "http://nfce.sefaz.al.gov.br/QRCode/consultarNFCe.jsp" : eListUrls.getChild("AL").getChildText("Homologacao"));
				o_al.setProdAL(eListUrls.getChild("AL").getChildText("Producao") == null? "http://nfce.sefaz.al.gov.br/QRCode/consultarNFCe.jsp" : eListUrls.getChild("AL").getChildText("Producao"));
				o_al.setChaveConHomoAL(eListUrls.getChild("AL").getChildText("ChaveConsultaHomologacao") == null? "www.sefaz.al.gov.br/nfce/consulta" : eListUrls.getChild("AL").getChildText("ChaveConsultaHomologacao"));
				o_al.setChaveConProdAL(eListUrls.getChild("AL").getChildText("ChaveConsultaProducao") == null? "www.sefaz.al.gov.br/nfce/consulta" : eListUrls.getChild("AL").getChildText("ChaveConsultaProducao"));
			
//AP=================================================================================================================
				o_ap.setHomoAP(eListUrls.getChild("AP").getChildText("Homologacao") == null? "https://www.sefaz.ap.gov.br/nfcehml/nfce.php" : eListUrls.getChild("AP").getChildText("Homologacao"));
				o_ap.setProdAP(eListUrls.getChild("AP").getChildText("Producao") == null? "https://www.sefaz.ap.gov.br/nfce/nfcep.php" : eListUrls.getChild("AP").getChildText("Producao"));
				o_ap.setChaveConHomoAP(eListUrls.getChild("AP").getChildText("ChaveConsultaHomologacao") == null? "www.sefaz.ap.gov.br/nfce/consulta" : eListUrls.getChild("AP").getChildText("ChaveConsultaHomologacao"));
				o_ap.setChaveConProdAP(eListUrls.getChild("AP").getChildText("ChaveConsultaProducao") == null? "www.sefaz.ap.gov.br/nfce/consulta" : eListUrls.getChild("AP").getChildText("ChaveConsultaProducao"));
	
//AM=================================================================================================================
				o_am.setHomoAM(eListUrls.getChild("AM").getChildText("Homologacao") == null? "http://homnfce.sefaz.am.gov.br/nfceweb/consultarNFCe.jsp" : eListUrls.getChild("AM").getChildText("Homologacao"));
				o_am.setProdAM(eListUrls.getChild("AM").getChildText("Producao") == null? "http://sistemas.sefaz.am.gov.br/nfceweb/consultarNFCe.jsp" : eListUrls.getChild("AM").getChildText("Producao"));
				o_am.setChaveConHomoAM(eListUrls.getChild("AM").getChildText("ChaveConsultaHomologacao") == null? "www.sefaz.am.gov.br/nfce/consulta" : eListUrls.getChild("AM").getChildText("ChaveConsultaHomologacao"));
				o_am.setChaveConProdAM(eListUrls.getChild("AM").getChildText("ChaveConsultaProducao") == null? "www.sefaz.am.gov.br/nfce/consulta" : eListUrls.getChild("AM").getChildText("ChaveConsultaProducao"));
	
//BA=================================================================================================================
				o_ba.setHomoBA(eListUrls.getChild("BA").getChildText("Homologacao") == null? "http://nfe.sefaz.ba.gov.br/servicos/nfce/qrcode.aspx" : eListUrls.getChild("BA").getChildText("Homologacao"));
				o_ba.setProdBA(eListUrls.getChild("BA").getChildText("Producao") == null? "http://nfe.sefaz.ba.gov.br/servicos/nfce/qrcode.aspx" : eListUrls.getChild("BA").getChildText("Producao"));
				o_ba.setChaveConHomoBA(eListUrls.getChild("BA").getChildText("ChaveConsultaHomologacao") == null? "http://hinternet.sefaz.ba.gov.br/nfce/consulta" : eListUrls.getChild("BA").getChildText("ChaveConsultaHomologacao"));
				o_ba.setChaveConProdBA(eListUrls.getChild("BA").getChildText("ChaveConsultaProducao") == null? "www.sefaz.ba.gov.br/nfce/consulta" : eListUrls.getChild("BA").getChildText("ChaveConsultaProducao"));
	
//CE=================================================================================================================
				o_ce.setHomoCE(eListUrls.getChild("CE").getChildText("Homologacao") == null? "http://nfceh.sefaz.ce.gov.br/pages/ShowNFCe.html" : eListUrls.getChild("CE").getChildText("Homologacao"));
				o_ce.setProdCE(eListUrls.getChild("CE").getChildText("Producao") == null? "http://nfce.sefaz.ce.gov.br/pages/ShowNFCe.html" : eListUrls.getChild("CE").getChildText("Producao"));
				o_ce.setChaveConHomoCE(eListUrls.getChild("CE").getChildText("ChaveConsultaHomologacao") == null? "www.sefaz.ce.gov.br/nfce/consulta" : eListUrls.getChild("CE").getChildText("ChaveConsultaHomologacao"));
				o_ce.setChaveConProdCE(eListUrls.getChild("CE").getChildText("ChaveConsultaProducao") == null? "www.sefaz.ce.gov.br/nfce/consulta" : eListUrls.getChild("CE").getChildText("ChaveConsultaProducao"));
	
	//DF=================================================================================================================
				o_df.setHomoDF(eListUrls.getChild("DF").getChildText("Homologacao") == null? "http://www.fazenda.df.gov.br/nfce/qrcode" : eListUrls.getChild("DF").getChildText("Homologacao"));
				o_df.setProdDF(eListUrls.getChild("DF").getChildText("Producao") == null? "http://www.fazenda.df.gov.br/nfce/qrcode" : eListUrls.getChild("DF").getChildText("Producao"));
				o_df.setChaveConHomoDF(eListUrls.getChild("DF").getChildText("ChaveConsultaHomologacao") == null? "www.fazenda.df.gov.br/nfce/consulta" : eListUrls.getChild("DF").getChildText("ChaveConsultaHomologacao"));
				o_df.setChaveConProdDF(eListUrls.getChild("DF").getChildText("ChaveConsultaProducao") == null? "www.fazenda.df.gov.br/nfce/consulta" : eListUrls.getChild("DF").getChildText("ChaveConsultaProducao"));
	
	//ES=================================================================================================================
				o_es.setHomoES(eListUrls.getChild("ES").getChildText("Homologacao") == null? "http://homologacao.sefaz.es.gov.br/ConsultaNFCe/" : eListUrls.getChild("ES").getChildText("Homologacao"));
				o_es.setProdES(eListUrls.getChild("ES").getChildText("Producao") == null? "http://app.sefaz.es.gov.br/ConsultaNFCe" : eListUrls.getChild("ES").getChildText("Producao"));
				o_es.setChaveConHomoES(eListUrls.getChild("ES").getChildText("ChaveConsultaHomologacao") == null? "www.sefaz.es.gov.br/nfce/consulta" : eListUrls.getChild("ES").getChildText("ChaveConsultaHomologacao"));
				o_es.setChaveConProdES(eListUrls.getChild("ES").getChildText("ChaveConsultaProducao") == null? "www.sefaz.es.gov.br/nfce/consulta" : eListUrls.getChild("ES").getChildText("ChaveConsultaProducao"));
	
	//GO=================================================================================================================
				o_go.setHomoGO(eListUrls.getChild("GO").getChildText("Homologacao") == null? "http://homolog.sefaz.go.gov.br/nfeweb/sites/nfce/danfeNFCe" : eListUrls.getChild("GO").getChildText("Homologacao"));
				o_go.setProdGO(eListUrls.getChild("GO").getChildText("Producao") == null? "http://nfe.sefaz.go.gov.br/nfeweb/sites/nfce/danfeNFCe" : eListUrls.getChild("GO").getChildText("Producao"));
				o_go.setChaveConHomoGO(eListUrls.getChild("GO").getChildText("ChaveConsultaHomologacao") == null? "www.sefaz.go.gov.br/nfce/consulta" : eListUrls.getChild("GO").getChildText("ChaveConsultaHomologacao"));
				o_go.setChaveConProdGO(eListUrls.getChild("GO").getChildText("ChaveConsultaProducao") == null? "www.sefaz.go.gov.br/nfce/consulta" : eListUrls.getChild("GO").getChildText("ChaveConsultaProducao"));
	
	//MA=================================================================================================================
				o_ma.setHomoMA(eListUrls.getChild("MA").getChildText("Homologacao") == null? "http://homologacao.sefaz.ma.gov.br/portal/consultarNFCe.jsp" : eListUrls.getChild("MA").getChildText("Homologacao"));
				o_ma.setProdMA(eListUrls.getChild("MA").getChildText("Producao") == null? "http://nfce.sefaz.ma.gov.br/portal/consultarNFCe.jsp" : eListUrls.getChild("MA").getChildText("Producao"));
				o_ma.setChaveConHomoMA(eListUrls.getChild("MA").getChildText("ChaveConsultaHomologacao") == null? "www.sefaz.ma.gov.br/nfce/consulta" : eListUrls.getChild("MA").getChildText("ChaveConsultaHomologacao"));
				o_ma.setChaveConProdMA(eListUrls.getChild("MA").getChildText("ChaveConsultaProducao") == null? "www.sefaz.ma.gov.br/nfce/consulta" : eListUrls.getChild("MA").getChildText("ChaveConsultaProducao"));
	
	//MT=================================================================================================================
				o_mt.setHomoMT(eListUrls.getChild("MT").getChildText("Homologacao") == null? "http://homologacao.sefaz.mt.gov.br/nfce/consultanfce" : eListUrls.getChild("MT").getChildText("Homologacao"));
				o_mt.setProdMT(eListUrls.getChild("MT").getChildText("Producao") == null? "http://www.sefaz.mt.gov.br/nfce/consultanfce" : eListUrls.getChild("MT").getChildText("Producao"));
				o_mt.setChaveConHomoMT(eListUrls.getChild("MT").getChildText("ChaveConsultaHomologacao") == null? "http://homologacao.sefaz.mt.gov.br/nfce/consultanfce" : eListUrls.getChild("MT").getChildText("ChaveConsultaHomologacao"));
				o_mt.setChaveConProdMT(eListUrls.getChild("MT").getChildText("ChaveConsultaProducao") == null? "http://www.sefaz.mt.gov.br/nfce/consultanfce" : eListUrls.getChild("MT").getChildText("ChaveConsultaProducao"));
	
	//MS=================================================================================================================
				o_ms.setHomoMS(eListUrls.getChild("MS").getChildText("Homologacao") == null? "http://www.dfe.ms.gov.br/nfce/qrcode" : eListUrls.getChild("MS").getChildText("Homologacao"));
				o_ms.setProdMS(eListUrls.getChild("MS").getChildText("Producao") == null? "http://www.dfe.ms.gov.br/nfce/qrcode" : eListUrls.getChild("MS").getChildText("Producao"));
				o_ms.setChaveConHomoMS(eListUrls.getChild("MS").getChildText("ChaveConsultaHomologacao") == null? "www.dfe.ms.gov.br/nfce/consulta" : eListUrls.getChild("MS").getChildText("ChaveConsultaHomologacao"));
				o_ms.setChaveConProdMS(eListUrls.getChild("MS").getChildText("ChaveConsultaProducao") == null? "www.dfe.ms.gov.br/nfce/consulta" : eListUrls.getChild("MS").getChildText("ChaveConsultaProducao"));
	
	//MG=================================================================================================================
				o_mg.setHomoMG(eListUrls.getChild("MG").getChildText("Homologacao") == null? "https://nfce.fazenda.mg.gov.br/portalnfce/sistema/qrcode.xhtml" : eListUrls.getChild("MG").getChildText("Homologacao"));
				o_mg.setProdMG(eListUrls.getChild("MG").getChildText("Producao") == null? "https://nfce.fazenda.mg.gov.br/portalnfce/sistema/qrcode.xhtml" : eListUrls.getChild("MG").getChildText("Producao"));
				o_mg.setChaveConHomoMG(eListUrls.getChild("MG").getChildText("ChaveConsultaHomologacao") == null? "http://hnfce.fazenda.mg.gov.br/portalnfce" : eListUrls.getChild("MG").getChildText("ChaveConsultaHomologacao"));
				o_mg.setChaveConProdMG(eListUrls.getChild("MG").getChildText("ChaveConsultaProducao") == null? "http://nfce.fazenda.mg.gov.br/portalnfce" : eListUrls.getChild("MG").getChildText("ChaveConsultaProducao"));
	
	//PR=================================================================================================================
				o_pr.setHomoPR(eListUrls.getChild("PR").getChildText("Homologacao") == null? "http://www.fazenda.pr.gov.br/nfce/qrcode" : eListUrls.getChild("PR").getChildText("Homologacao"));
				o_pr.setProdPR(eListUrls.getChild("PR").getChildText("Producao") == null? "http://www.fazenda.pr.gov.br/nfce/qrcode" : eListUrls.getChild("PR").getChildText("Producao"));
				o_pr.setChaveConHomoPR(eListUrls.getChild("PR").getChildText("ChaveConsultaHomologacao") == null? "www.fazenda.pr.gov.br/nfce/consulta" : eListUrls.getChild("PR").getChildText("ChaveConsultaHomologacao"));
				o_pr.setChaveConProdPR(eListUrls.getChild("PR").getChildText("ChaveConsultaProducao") == null? "www.fazenda.pr.gov.br/nfce/consulta" : eListUrls.getChild("PR").getChildText("ChaveConsultaProducao"));
	
	//PB=================================================================================================================
				o_pb.setHomoPB(eListUrls.getChild("PB").getChildText("Homologacao") == null? "http://www.receita.pb.gov.br/nfcehom" : eListUrls.getChild("PB").getChildText("Homologacao"));
				o_pb.setProdPB(eListUrls.getChild("PB").getChildText("Producao") == null? "http://www.receita.pb.gov.br/nfce" : eListUrls.getChild("PB").getChildText("Producao"));
				o_pb.setChaveConHomoPB(eListUrls.getChild("PB").getChildText("ChaveConsultaHomologacao") == null? "www.receita.pb.gov.br/nfcehom" : eListUrls.getChild("PB").getChildText("ChaveConsultaHomologacao"));
				o_pb.setChaveConProdPB(eListUrls.getChild("PB").getChildText("ChaveConsultaProducao") == null? "www.receita.pb.gov.br/nfce/consulta" : eListUrls.getChild("PB").getChildText("ChaveConsultaProducao"));
	
	//PA=================================================================================================================
				o_pa.setHomoPA(eListUrls.getChild("PA").getChildText("Homologacao") == null? "https://appnfc.sefa.pa.gov.br/portal-homologacao/view/consultas/nfce/nfceForm.seam" : eListUrls.getChild("PA").getChildText("Homologacao"));
				o_pa.setProdPA(eListUrls.getChild("PA").getChildText("Producao") == null? "https://appnfc.sefa.pa.gov.br/portal/view/consultas/nfce/nfceForm.seam" : eListUrls.getChild("PA").getChildText("Producao"));
				o_pa.setChaveConHomoPA(eListUrls.getChild("PA").getChildText("ChaveConsultaHomologacao") == null? "www.sefa.pa.gov.br/nfce/consulta" : eListUrls.getChild("PA").getChildText("ChaveConsultaHomologacao"));
				o_pa.setChaveConProdPA(eListUrls.getChild("PA").getChildText("ChaveConsultaProducao") == null? "www.sefa.pa.gov.br/nfce/consulta" : eListUrls.getChild("PA").getChildText("ChaveConsultaProducao"));
	
	//PE=================================================================================================================
				o_pe.setHomoPE(eListUrls.getChild("PE").getChildText("Homologacao") == null? "http://nfcehomolog.sefaz.pe.gov.br/nfce/consulta" : eListUrls.getChild("PE").getChildText("Homologacao"));
				o_pe.setProdPE(eListUrls.getChild("PE").getChildText("Producao") == null? "http://nfce.sefaz.pe.gov.br/nfce/consulta" : eListUrls.getChild("PE").getChildText("Producao"));
				o_pe.setChaveConHomoPE(eListUrls.getChild("PE").getChildText("ChaveConsultaHomologacao") == null? "nfce.sefaz.pe.gov.br/nfce/consulta" : eListUrls.getChild("PE").getChildText("ChaveConsultaHomologacao"));
				o_pe.setChaveConProdPE(eListUrls.getChild("PE").getChildText("ChaveConsultaProducao") == null? "nfce.sefaz.pe.gov.br/nfce/consulta" : eListUrls.getChild("PE").getChildText("ChaveConsultaProducao"));

	//PI=================================================================================================================
				o_pi.setHomoPI(eListUrls.getChild("PI").getChildText("Homologacao") == null? "http://www.sefaz.pi.gov.br/nfce/qrcode" : eListUrls.getChild("PI").getChildText("Homologacao"));
				o_pi.setProdPI(eListUrls.getChild("PI").getChildText("Producao") == null? "http://www.sefaz.pi.gov.br/nfce/qrcode" : eListUrls.getChild("PI").getChildText("Producao"));
				o_pi.setChaveConHomoPI(eListUrls.getChild("PI").getChildText("ChaveConsultaHomologacao") == null? "www.sefaz.pi.gov.br/nfce/consulta" : eListUrls.getChild("PI").getChildText("ChaveConsultaHomologacao"));
				o_pi.setChaveConProdPI(eListUrls.getChild("PI").getChildText("ChaveConsultaProducao") == null? "www.sefaz.pi.gov.br/nfce/consulta" : eListUrls.getChild("PI").getChildText("ChaveConsultaProducao"));
	
	//RJ=================================================================================================================
				o_rj.setHomoRJ(eListUrls.getChild("RJ").getChildText("Homologacao") == null? "http://www4.fazenda.rj.gov.br/consultaNFCe/QRCode" : eListUrls.getChild("RJ").getChildText("Homologacao"));
				o_rj.setProdRJ(eListUrls.getChild("RJ").getChildText("Producao") == null? "http://www4.fazenda.rj.gov.br/consultaNFCe/QRCode" : eListUrls.getChild("RJ").getChildText("Producao"));
				o_rj.setChaveConHomoRJ(eListUrls.getChild("RJ").getChildText("ChaveConsultaHomologacao") == null? "www.fazenda.rj.gov.br/nfce/consulta" : eListUrls.getChild("RJ").getChildText("ChaveConsultaHomologacao"));
				o_rj.setChaveConProdRJ(eListUrls.getChild("RJ").getChildText("ChaveConsultaProducao") == null? "www.fazenda.rj.gov.br/nfce/consulta" : eListUrls.getChild("RJ").getChildText("ChaveConsultaProducao"));
	
	//RN=================================================================================================================
				o_rn.setHomoRN(eListUrls.getChild("RN").getChildText("Homologacao") == null? "http://hom.nfce.set.rn.gov.br/consultarNFCe.aspx" : eListUrls.getChild("RN").getChildText("Homologacao"));
				o_rn.setProdRN(eListUrls.getChild("RN").getChildText("Producao") == null? "http://nfce.set.rn.gov.br/consultarNFCe.aspx" : eListUrls.getChild("RN").getChildText("Producao"));
				o_rn.setChaveConHomoRN(eListUrls.getChild("RN").getChildText("ChaveConsultaHomologacao") == null? "www.set.rn.gov.br/nfce/consulta" : eListUrls.getChild("RN").getChildText("ChaveConsultaHomologacao"));
				o_rn.setChaveConProdRN(eListUrls.getChild("RN").getChildText("ChaveConsultaProducao") == null? "www.set.rn.gov.br/nfce/consulta" : eListUrls.getChild("RN").getChildText("ChaveConsultaProducao"));
	
	//RS=================================================================================================================
				o_rs.setHomoRS(eListUrls.getChild("RS").getChildText("Homologacao") == null? "https://www.sefaz.rs.gov.br/NFCE/NFCE-COM.aspx" : eListUrls.getChild("RS").getChildText("Homologacao"));
				o_rs.setProdRS(eListUrls.getChild("RS").getChildText("Producao") == null? "https://www.sefaz.rs.gov.br/NFCE/NFCE-COM.aspx" : eListUrls.getChild("RS").getChildText("Producao"));
				o_rs.setChaveConHomoRS(eListUrls.getChild("RS").getChildText("ChaveConsultaHomologacao") == null? "www.sefaz.rs.gov.br/nfce/consulta" : eListUrls.getChild("RS").getChildText("ChaveConsultaHomologacao"));
				o_rs.setChaveConProdRS(eListUrls.getChild("RS").getChildText("ChaveConsultaProducao") == null? "www.sefaz.rs.gov.br/nfce/consulta" : eListUrls.getChild("RS").getChildText("ChaveConsultaProducao"));
	
	//RO=================================================================================================================
				o_ro.setHomoRO(eListUrls.getChild("RO").getChildText("Homologacao") == null? "http://www.nfce.sefin.ro.gov.br/consultanfce/consulta.jsp" : eListUrls.getChild("RO").getChildText("Homologacao"));
				o_ro.setProdRO(eListUrls.getChild("RO").getChildText("Producao") == null? "http://www.nfce.sefin.ro.gov.br/consultanfce/consulta.jsp" : eListUrls.getChild("RO").getChildText("Producao"));
				o_ro.setChaveConHomoRO(eListUrls.getChild("RO").getChildText("ChaveConsultaHomologacao") == null? "www.sefin.ro.gov.br/nfce/consulta" : eListUrls.getChild("RO").getChildText("ChaveConsultaHomologacao"));
				o_ro.setChaveConProdRO(eListUrls.getChild("RO").getChildText("ChaveConsultaProducao") == null? "www.sefin.ro.gov.br/nfce/consulta" : eListUrls.getChild("RO").getChildText("ChaveConsultaProducao"));
	
	//RR=================================================================================================================
				o_rr.setHomoRR(eListUrls.getChild("RR").getChildText("Homologacao") == null? "http://200.174.88.103:8080/nfce/servlet/qrcode" : eListUrls.getChild("RR").getChildText("Homologacao"));
				o_rr.setProdRR(eListUrls.getChild("RR").getChildText("Producao") == null? "https://www.sefaz.rr.gov.br/nfce/servlet/qrcode" : eListUrls.getChild("RR").getChildText("Producao"));
				o_rr.setChaveConHomoRR(eListUrls.getChild("RR").getChildText("ChaveConsultaHomologacao") == null? "www.sefaz.rr.gov.br/nfce/consulta" : eListUrls.getChild("RR").getChildText("ChaveConsultaHomologacao"));
				o_rr.setChaveConProdRR(eListUrls.getChild("RR").getChildText("ChaveConsultaProducao") == null? "www.sefaz.rr.gov.br/nfce/consulta" : eListUrls.getChild("RR").getChildText("ChaveConsultaProducao"));
	
	//SC=================================================================================================================
				o_sc.setHomoSC(eListUrls.getChild("SC").getChildText("Homologacao") == null? "" : eListUrls.getChild("SC").getChildText("Homologacao"));
				o_sc.setProdSC(eListUrls.getChild("SC").getChildText("Producao") == null? "" : eListUrls.getChild("SC").getChildText("Producao"));
				o_sc.setChaveConHomoSC(eListUrls.getChild("SC").getChildText("ChaveConsultaHomologacao") == null? "" : eListUrls.getChild("SC").getChildText("ChaveConsultaHomologacao"));
				o_sc.setChaveConProdSC(eListUrls.getChild("SC").getChildText("ChaveConsultaProducao") == null? "" : eListUrls.getChild("SC").getChildText("ChaveConsultaProducao"));
	
	//SE=================================================================================================================
				o_se.setHomoSE(eListUrls.getChild("SE").getChildText("Homologacao") == null? "http://www.hom.nfe.se.gov.br/nfce/qrcode" : eListUrls.getChild("SE").getChildText("Homologacao"));
				o_se.setProdSE(eListUrls.getChild("SE").getChildText("Producao") == null? "http://www.nfce.se.gov.br/nfce/qrcode" : eListUrls.getChild("SE").getChildText("Producao"));
				o_se.setChaveConHomoSE(eListUrls.getChild("SE").getChildText("ChaveConsultaHomologacao") == null? "http://www.hom.nfe.se.gov.br/nfce/consulta" : eListUrls.getChild("SE").getChildText("ChaveConsultaHomologacao"));
				o_se.setChaveConProdSE(eListUrls.getChild("SE").getChildText("ChaveConsultaProducao") == null? "http://www.nfce.se.gov.br/nfce/consulta" : eListUrls.getChild("SE").getChildText("ChaveConsultaProducao"));
	
	//SP=================================================================================================================
				o_sp.setHomoSP(eListUrls.getChild("SP").getChildText("Homologacao") == null? "https://www.homologacao.nfce.fazenda.sp.gov.br/qrcode" : eListUrls.getChild("SP").getChildText("Homologacao"));
				o_sp.setProdSP(eListUrls.getChild("SP").getChildText("Producao") == null? "https://www.nfce.fazenda.sp.gov.br/qrcode" : eListUrls.getChild("SP").getChildText("Producao"));
				o_sp.setChaveConHomoSP(eListUrls.getChild("SP").getChildText("ChaveConsultaHomologacao") == null? "https://www.homologacao.nfce.fazenda.sp.gov.br/consulta" : eListUrls.getChild("SP").getChildText("ChaveConsultaHomologacao"));
				o_sp.setChaveConProdSP(eListUrls.getChild("SP").getChildText("ChaveConsultaProducao") == null? "https://www.nfce.fazenda.sp.gov.br/consulta" : eListUrls.getChild("SP").getChildText("ChaveConsultaProducao"));
	
	//TO=================================================================================================================
				o_to.setHomoTO(eListUrls.getChild("TO").getChildText("Homologacao") == null? "http://homologacao.sefaz.to.gov.br/nfce/qrcode" : eListUrls.getChild("TO").getChildText("Homologacao"));
				o_to.setProdTO(eListUrls.getChild("TO").getChildText("Producao") == null? "http://www.sefaz.to.gov.br/nfce/qrcode" : eListUrls.getChild("TO").getChildText("Producao"));
				o_to.setChaveConHomoTO(eListUrls.getChild("TO").getChildText("ChaveConsultaHomologacao") == null? "www.sefaz.to.gov.br/nfce/consulta" : eListUrls.getChild("TO").getChildText("ChaveConsultaHomologacao"));
				o_to.setChaveConProdTO(eListUrls.getChild("TO").getChildText("ChaveConsultaProducao") == null? "www.sefaz.to.gov.br/nfce/consulta" : eListUrls.getChild("TO").getChildText("ChaveConsultaProducao"));
	
//IDE=================================================================================================================
				Element eListIde = gne.getChild("IDE");
				
				o_i.setcUF(eListIde.getChildText("cUF") == null ? "43" : eListIde.getChildText("cUF"));
				o_i.setcNF(eListIde.getChildText("cNF") == null ? "17102544" : eListIde.getChildText("cNF"));
				o_i.setnNF(eListIde.getChildText("nNF") == null ? "1" : eListIde.getChildText("nNF"));
				o_i.setNatOP(eListIde.getChildText("natOP") == null ? "Venda" : eListIde.getChildText("natOP"));
				o_i.setIndPag(eListIde.getChildText("indPag") == null ? "0" : eListIde.getChildText("indPag"));
				o_i.setMod(eListIde.getChildText("Mod") == null ? "65" : eListIde.getChildText("Mod"));
				o_i.setSerie(eListIde.getChildText("Serie") == null ? "1" : eListIde.getChildText("Serie"));
				o_i.setTpNF(eListIde.getChildText("tpNF") == null ? "1" : eListIde.getChildText("tpNF"));
				o_i.setIdDest(eListIde.getChildText("idDest") == null ? "1" : eListIde.getChildText("idDest"));
				o_i.setcMunFG(eListIde.getChildText("cMunFG") == null ? "4321808" : eListIde.getChildText("cMunFG"));
				o_i.setTpImp(eListIde.getChildText("tpImp") == null ? "4" : eListIde.getChildText("tpImp"));
				o_i.setTpEmis(eListIde.getChildText("tpEmis") == null ? "1" : eListIde.getChildText("tpEmis"));
				o_i.setFinNfe(eListIde.getChildText("finNfe") == null ? "1" : eListIde.getChildText("finNfe"));
				o_i.setIndFinal(eListIde.getChildText("indFinal") == null ? "1" : eListIde.getChildText("indFinal"));
				o_i.setIndPres(eListIde.getChildText("indPres") == null ? "1" : eListIde.getChildText("indPres"));
				o_i.setVerProc(eListIde.getChildText("verProc") == null ? "1.0" : eListIde.getChildText("verProc"));
				o_i.setIndIntermed(eListIde.getChildText("indIntermed") == null ? "" : eListIde.getChildText("indIntermed"));
				o_i.setxJust(eListIde.getChildText("xJust") == null ? "Envio em contingencia por falha de comunicacao com servidor Sefaz" : eListIde.getChildText("xJust"));
				o_i.setCtgSerie(eListIde.getChildText("ctgSerie") == null ? "0" : eListIde.getChildText("ctgSerie"));
				o_i.setCtgNNF(eListIde.getChildText("ctgNNF") == null ? "0" : eListIde.getChildText("ctgNNF"));
				
//EMIT=================================================================================================================
				Element eListEmit = gne.getChild("EMIT");
				
				o_em.setCNPJ(eListEmit.getChildText("CNPJ") == null ? "11111111111111" : eListEmit.getChildText("CNPJ"));
				o_em.setCPF(eListEmit.getChildText("CPF") == null ? "22222222222" : eListEmit.getChildText("CPF"));
				o_em.setxNome(eListEmit.getChildText("xNome") == null ? "Razao Social" : eListEmit.getChildText("xNome"));
				o_em.setIE(eListEmit.getChildText("IE") == null ? "11111111111111" : eListEmit.getChildText("IE"));
				o_em.setIM(eListEmit.getChildText("IM") == null ? "" : eListEmit.getChildText("IM"));
				o_em.setCRT(eListEmit.getChildText("CRT") == null ? "1" : eListEmit.getChildText("CRT"));
	
//ENDEREMIT=================================================================================================================
				o_endem.setxLgr(eListEmit.getChild("ENDEREMIT").getChildText("xLgr") == null ? "Logradouro" : eListEmit.getChild("ENDEREMIT").getChildText("xLgr"));
				o_endem.setNro(eListEmit.getChild("ENDEREMIT").getChildText("Nro") == null ? "001" : eListEmit.getChild("ENDEREMIT").getChildText("Nro"));
				o_endem.setxBairro(eListEmit.getChild("ENDEREMIT").getChildText("xBairro") == null ? "Bairro" : eListEmit.getChild("ENDEREMIT").getChildText("xBairro"));
				o_endem.setcMun(eListEmit.getChild("ENDEREMIT").getChildText("cMun") == null ? "4321808" : eListEmit.getChild("ENDEREMIT").getChildText("cMun"));
				o_endem.setxMun(eListEmit.getChild("ENDEREMIT").getChildText("xMun") == null ? "Municipio" : eListEmit.getChild("ENDEREMIT").getChildText("xMun"));
				o_endem.setUF(eListEmit.getChild("ENDEREMIT").getChildText("UF") == null ? "SP" : eListEmit.getChild("ENDEREMIT").getChildText("UF"));
				o_endem.setCEP(eListEmit.getChild("ENDEREMIT").getChildText("CEP") == null ? "11111111" : eListEmit.getChild("ENDEREMIT").getChildText("CEP"));
	
//infIntermed=================================================================================================================
				eListPhase = gne.getChild("infIntermed");
				
				if(eListPhase == null) eListPhase = new Element("infIntermed");
				
				o_ii.setCNPJ(eListPhase.getChildText("CNPJ") == null? "" : eListPhase.getChildText("CNPJ"));
				o_ii.setIdCadIntTran(eListPhase.getChildText("idCadIntTran") == null? "" : eListPhase.getChildText("idCadIntTran"));
	
//TRANSP=================================================================================================================
				eListPhase = gne.getChild("TRANSP");
				
				if(eListPhase == null) eListPhase = new Element("TRANSP");
				
				o_transp.setModFrete(eListPhase.getChildText("modFrete") == null? "9" : eListPhase.getChildText("modFrete"));
	
//PROD=================================================================================================================
				Element eListProd = gne.getChild("PROD");
				
				o_p.setNCM(eListProd.getChildText("NCM") == null ? "01061200" : eListProd.getChildText("NCM"));
				o_p.setCEST(eListProd.getChildText("CEST") == null? "" : eListProd.getChildText("CEST"));
				o_p.setIndEscala(eListProd.getChildText("indEscala") == null? "" : eListProd.getChildText("indEscala"));
				o_p.setCNPJFab(eListProd.getChildText("CNPJFab") == null? "" : eListProd.getChildText("CNPJFab"));
				o_p.setcBenef(eListProd.getChildText("cBenef") == null? "" : eListProd.getChildText("cBenef"));
				o_p.setCFOP(eListProd.getChildText("CFOP") == null ? "5102" : eListProd.getChildText("CFOP"));
				o_p.setIndTot(eListProd.getChildText("indTot") != null ? eListProd.getChildText("indTot") : "1");
				o_p.setcEAN(eListProd.getChildText("cEAN") == null? "" : eListProd.getChildText("cEAN"));
				o_p.setcEANTrib(eListProd.getChildText("cEANTrib") == null? "" : eListProd.getChildText("cEANTrib"));
				o_p.setcBarra(eListProd.getChildText("cBarra") == null ? "" : eListProd.getChildText("cBarra"));
				o_p.setcBarraTrib(eListProd.getChildText("cBarraTrib") == null ? "" : eListProd.getChildText("cBarraTrib"));
	
//MED=================================================================================================================
				o_med.setcProdANVISA(eListProd.getChild("MED").getChildText("cProdANVISA") == null ? "" : eListProd.getChild("MED").getChildText("cProdANVISA"));
				o_med.setnLote(eListProd.getChild("MED").getChildText("nLote") == null ? "" : eListProd.getChild("MED").getChildText("nLote"));
				o_med.setqLote(eListProd.getChild("MED").getChildText("qLote") == null ? "" : eListProd.getChild("MED").getChildText("qLote"));
				o_med.setdFab(eListProd.getChild("MED").getChildText("dFab") == null ? "" : eListProd.getChild("MED").getChildText("dFab"));
				o_med.setdVal(eListProd.getChild("MED").getChildText("dVal") == null ? "" : eListProd.getChild("MED").getChildText("dVal"));
				o_med.setvPMC(eListProd.getChild("MED").getChildText("vPMC") == null ? "" : eListProd.getChild("MED").getChildText("vPMC"));
	
//COMB=================================================================================================================
				o_comb.setcProdANP(eListProd.getChild("COMB").getChildText("cProdANP") == null ? "" : eListProd.getChild("COMB").getChildText("cProdANP"));
				o_comb.setDescANP(eListProd.getChild("COMB").getChildText("descANP") == null ? "" : eListProd.getChild("COMB").getChildText("descANP"));
				o_comb.setpGLP(eListProd.getChild("COMB").getChildText("pGLP") == null ? "" : eListProd.getChild("COMB").getChildText("pGLP"));
				o_comb.setpGNn(eListProd.getChild("COMB").getChildText("pGNn") == null ? "" : eListProd.getChild("COMB").getChildText("pGNn"));
				o_comb.setpGNi(eListProd.getChild("COMB").getChildText("pGNi") == null ? "" : eListProd.getChild("COMB").getChildText("pGNi"));
				o_comb.setvPart(eListProd.getChild("COMB").getChildText("vPart") == null ? "" : eListProd.getChild("COMB").getChildText("vPart"));
				o_comb.setCODIF(eListProd.getChild("COMB").getChildText("CODIF") == null ? "" : eListProd.getChild("COMB").getChildText("CODIF"));
				o_comb.setqTemp(eListProd.getChild("COMB").getChildText("qTemp") == null ? "" : eListProd.getChild("COMB").getChildText("qTemp"));
				o_comb.setUFCons(eListProd.getChild("COMB").getChildText("UFCons") == null ? "" : eListProd.getChild("COMB").getChildText("UFCons"));
	
//CIDE=================================================================================================================
				o_cide.setqBCProd(eListProd.getChild("CIDE").getChildText("qBCProd") == null ? "" : eListProd.getChild("CIDE").getChildText("qBCProd"));
				o_cide.setvAliqProd(eListProd.getChild("CIDE").getChildText("vAliqProd") == null ? "" : eListProd.getChild("CIDE").getChildText("vAliqProd"));
				o_cide.setvCIDE(eListProd.getChild("CIDE").getChildText("vCIDE") == null ? "" : eListProd.getChild("CIDE").getChildText("vCIDE"));

//infRespTec=================================================================================================================
				Element eListInfRespTec = gne.getChild("infRespTec");
				o_infRespTec.setCNPJ(eListInfRespTec.getChildText("CNPJ") == null ? "" : eListInfRespTec.getChildText("CNPJ"));
				o_infRespTec.setContato(eListInfRespTec.getChildText("xContato") == null ? "" : eListInfRespTec.getChildText("xContato"));
				o_infRespTec.setEmail(eListInfRespTec.getChildText("email") == null ? "" : eListInfRespTec.getChildText("email"));
				o_infRespTec.setFone(eListInfRespTec.getChildText("Fone") == null ? "" : eListInfRespTec.getChildText("Fone"));
				o_infRespTec.setIdCSRT(eListInfRespTec.getChildText("idCSRT") == null ? "" : eListInfRespTec.getChildText("idCSRT"));
				o_infRespTec.setCSRT(eListInfRespTec.getChildText("CSRT") == null ? "" : eListInfRespTec.getChildText("CSRT"));
				
	//ICMS00=================================================================================================================
				Element eListIcms00 = gne.getChild("IMPOSTO").getChild("ICMS").getChild("ICMS00");
				
				o_00.setorig(eListIcms00.getChildText("orig") != null ? eListIcms00.getChildText("orig") : "0");
				o_00.setCST(eListIcms00.getChildText("CST") == null ? "00" : eListIcms00.getChildText("CST") );
				o_00.setModBC(eListIcms00.getChildText("modBC") == null ? "3" : eListIcms00.getChildText("modBC") );
				o_00.setvBC(eListIcms00.getChildText("vBC") == null ? "" : eListIcms00.getChildText("vBC") );
				o_00.setpICMS(eListIcms00.getChildText("pICMS") == null ? "" : eListIcms00.getChildText("pICMS") );
				o_00.setvICMS(eListIcms00.getChildText("vICMS") == null ? "" : eListIcms00.getChildText("vICMS") );
				o_00.setpFCP(eListIcms00.getChildText("pFCP") == null ? "" : eListIcms00.getChildText("pFCP") );
				o_00.setvFCP(eListIcms00.getChildText("vFCP") == null ? "" : eListIcms00.getChildText("vFCP") );
				
				if(Utils.escolha_icms.equals("")) verificarTipoImposto("ICMS","ICMS00",eListIcms00);
	
	//ICMS10=================================================================================================================
				Element eListIcms10 = gne.getChild("IMPOSTO").getChild("ICMS").getChild("ICMS10");
				
				o_10.setorig(eListIcms10.getChildText("orig") == null ? "" : eListIcms10.getChildText("orig") );
				o_10.setCST(eListIcms10.getChildText("CST") == null ? "" : eListIcms10.getChildText("CST") );
				o_10.setModBC(eListIcms10.getChildText("modBC") == null ? "" : eListIcms10.getChildText("modBC") );
				o_10.setvBC(eListIcms10.getChildText("vBC") == null ? "" : eListIcms10.getChildText("vBC") );
				o_10.setpICMS(eListIcms10.getChildText("pICMS") == null ? "" : eListIcms10.getChildText("pICMS") );
				o_10.setvICMS(eListIcms10.getChildText("vICMS") == null ? "" : eListIcms10.getChildText("vICMS") );
				o_10.setvBCFCP(eListIcms10.getChildText("vBCFCP") == null ? "" : eListIcms10.getChildText("vBCFCP") );
				o_10.setpFCP(eListIcms10.getChildText("pFCP") == null ? "" : eListIcms10.getChildText("pFCP") );
				o_10.setvFCP(eListIcms10.getChildText("vFCP") == null ? "" : eListIcms10.getChildText("vFCP") );
				o_10.setModBCST(eListIcms10.getChildText("modBCST") == null ? "" : eListIcms10.getChildText("modBCST") );
				o_10.setpMVAST(eListIcms10.getChildText("pMVAST") == null ? "" : eListIcms10.getChildText("pMVAST") );
				o_10.setpRedBCST(eListIcms10.getChildText("pRedBCST") == null ? "" : eListIcms10.getChildText("pRedBCST") );
				o_10.setvBCST(eListIcms10.getChildText("vBCST") == null ? "" : eListIcms10.getChildText("vBCST") );
				o_10.setpICMSST(eListIcms10.getChildText("pICMSST") == null ? "" : eListIcms10.getChildText("pICMSST") );
				o_10.setvICMSST(eListIcms10.getChildText("vICMSST") == null ? "" : eListIcms10.getChildText("vICMSST") );
				o_10.setvBCFCPST(eListIcms10.getChildText("vBCFCPST") == null ? "" : eListIcms10.getChildText("vBCFCPST") );
				o_10.setpFCPST(eListIcms10.getChildText("pFCPST") == null ? "" : eListIcms10.getChildText("pFCPST") );
				o_10.setvFCPST(eListIcms10.getChildText("vFCPST") == null ? "" : eListIcms10.getChildText("vFCPST") );
				
				if(Utils.escolha_icms.equals("")) verificarTipoImposto("ICMS","ICMS10",eListIcms10);

	//ICMS20=================================================================================================================
				Element eListIcms20 = gne.getChild("IMPOSTO").getChild("ICMS").getChild("ICMS20");
				
				o_20.setorig(eListIcms20.getChildText("orig") == null ? "" : eListIcms20.getChildText("orig") );
				o_20.setCST(eListIcms20.getChildText("CST") == null ? "" : eListIcms20.getChildText("CST") );
				o_20.setModBC(eListIcms20.getChildText("modBC") == null ? "" : eListIcms20.getChildText("modBC") );
				o_20.setpRedBC20(eListIcms20.getChildText("pRedBC") == null ? "" : eListIcms20.getChildText("pRedBC") );
				o_20.setvBC(eListIcms20.getChildText("vBC") == null ? "" : eListIcms20.getChildText("vBC") );
				o_20.setpICMS(eListIcms20.getChildText("pICMS") == null ? "" : eListIcms20.getChildText("pICMS") );
				o_20.setvICMS(eListIcms20.getChildText("vICMS") == null ? "" : eListIcms20.getChildText("vICMS") );
				o_20.setvBCFCP(eListIcms20.getChildText("vBCFCP") == null ? "" : eListIcms20.getChildText("vBCFCP") );
				o_20.setpFCP(eListIcms20.getChildText("pFCP") == null ? "" : eListIcms20.getChildText("pFCP") );
				o_20.setvFCP(eListIcms20.getChildText("vFCP") == null ? "" : eListIcms20.getChildText("vFCP") );
				o_20.setvICMSDeson(eListIcms20.getChildText("vICMSDeson") == null ? "" : eListIcms20.getChildText("vICMSDeson") );
				o_20.setmotDesICMS(eListIcms20.getChildText("motDesICMS") == null ? "" : eListIcms20.getChildText("motDesICMS") );
				
				if(Utils.escolha_icms.equals("")) verificarTipoImposto("ICMS","ICMS20",eListIcms20);

	//ICMS30=================================================================================================================
				Element eListIcms30 = gne.getChild("IMPOSTO").getChild("ICMS").getChild("ICMS30");
				
				o_30.setorig(eListIcms30.getChildText("orig") == null ? "" : eListIcms30.getChildText("orig") );
				o_30.setCST(eListIcms30.getChildText("CST") == null ? "" : eListIcms30.getChildText("CST") );
				o_30.setModBCST(eListIcms30.getChildText("modBCST") == null ? "" : eListIcms30.getChildText("modBCST") );
				o_30.setpMVAST(eListIcms30.getChildText("pMVAST") == null ? "" : eListIcms30.getChildText("pMVAST") );
				o_30.setpRedBCST(eListIcms30.getChildText("pRedBCST") == null ? "" : eListIcms30.getChildText("pRedBCST") );
				o_30.setvBCST(eListIcms30.getChildText("vBCST") == null ? "" : eListIcms30.getChildText("vBCST") );
				o_30.setpICMSST(eListIcms30.getChildText("pICMSST") == null ? "" : eListIcms30.getChildText("pICMSST") );
				o_30.setvICMSST(eListIcms30.getChildText("vICMSST") == null ? "" : eListIcms30.getChildText("vICMSST") );
				o_30.setvBCFCPST(eListIcms30.getChildText("vBCFCPST") == null ? "" : eListIcms30.getChildText("vBCFCPST") );
				o_30.setpFCPST(eListIcms30.getChildText("pFCPST") == null ? "" : eListIcms30.getChildText("pFCPST") );
				o_30.setvFCPST(eListIcms30.getChildText("vFCPST") == null ? "" : eListIcms30.getChildText("vFCPST") );
				o_30.setvICMSDeson(eListIcms30.getChildText("vICMSDeson") == null ? "" : eListIcms30.getChildText("vICMSDeson") );
				o_30.setmotDesICMS(eListIcms30.getChildText("motDesICMS") == null ? "" : eListIcms30.getChildText("motDesICMS") );
				
				if(Utils.escolha_icms.equals("")) verificarTipoImposto("ICMS","ICMS30",eListIcms30);

	//ICMS40=================================================================================================================
				Element eListIcms40 = gne.getChild("IMPOSTO").getChild("ICMS").getChild("ICMS40");
				
				o_40.setorig(eListIcms40.getChildText("orig") == null ? "" : eListIcms40.getChildText("orig") );
				o_40.setCST(eListIcms40.getChildText("CST") == null ? "" : eListIcms40.getChildText("CST") );
				o_40.setvICMSDeson(eListIcms40.getChildText("vICMSDeson") == null ? "" : eListIcms40.getChildText("vICMSDeson") );
				o_40.setMotDesICMS(eListIcms40.getChildText("motDesICMS") == null ? "" : eListIcms40.getChildText("motDesICMS") );
				
				if(Utils.escolha_icms.equals("")) verificarTipoImposto("ICMS","ICMS40",eListIcms40);

	//ICMS51=================================================================================================================
				Element eListIcms51 = gne.getChild("IMPOSTO").getChild("ICMS").getChild("ICMS51");
				
				o_51.setorig(eListIcms51.getChildText("orig") == null ? "" : eListIcms51.getChildText("orig") );
				o_51.setCST(eListIcms51.getChildText("CST") == null ? "" : eListIcms51.getChildText("CST") );
				o_51.setModBC(eListIcms51.getChildText("modBC") == null ? "" : eListIcms51.getChildText("modBC") );
				o_51.setpRedBC(eListIcms51.getChildText("pRedBC") == null ? "" : eListIcms51.getChildText("pRedBC") );
				o_51.setvBC(eListIcms51.getChildText("vBC") == null ? "" : eListIcms51.getChildText("vBC") );
				o_51.setpICMS(eListIcms51.getChildText("pICMS") == null ? "" : eListIcms51.getChildText("pICMS") );
				o_51.setvICMSOp(eListIcms51.getChildText("vICMSOp") == null ? "" : eListIcms51.getChildText("vICMSOp") );
				o_51.setpDif(eListIcms51.getChildText("pDif") == null ? "" : eListIcms51.getChildText("pDif") );
				o_51.setvICMSDif(eListIcms51.getChildText("vICMSDif") == null ? "" : eListIcms51.getChildText("vICMSDif") );
				o_51.setvICMS(eListIcms51.getChildText("vICMS") == null ? "" : eListIcms51.getChildText("vICMS") );
				o_51.setvBCFCP(eListIcms51.getChildText("vBCFCP") == null ? "" : eListIcms51.getChildText("vBCFCP") );
				o_51.setpFCP(eListIcms51.getChildText("pFCP") == null ? "" : eListIcms51.getChildText("pFCP") );
				o_51.setvFCP(eListIcms51.getChildText("vFCP") == null ? "" : eListIcms51.getChildText("vFCP") );
				
				if(Utils.escolha_icms.equals("")) verificarTipoImposto("ICMS","ICMS51",eListIcms51);

	//ICMS60=================================================================================================================
				Element eListIcms60 = gne.getChild("IMPOSTO").getChild("ICMS").getChild("ICMS60");
				
				o_60.setorig(eListIcms60.getChildText("orig") == null ? "" : eListIcms60.getChildText("orig") );
				o_60.setCST(eListIcms60.getChildText("CST") == null ? "" : eListIcms60.getChildText("CST") );
				o_60.setvBCSTRet(eListIcms60.getChildText("vBCSTRet") == null ? "" : eListIcms60.getChildText("vBCSTRet") );
				o_60.setpST(eListIcms60.getChildText("pST") == null ? "" : eListIcms60.getChildText("pST") );
				o_60.setvICMSSubstituto(eListIcms60.getChildText("vICMSSubstituto") == null ? "" : eListIcms60.getChildText("vICMSSubstituto") );
				o_60.setvICMSSTRet(eListIcms60.getChildText("vICMSSTRet") == null ? "" : eListIcms60.getChildText("vICMSSTRet") );
				o_60.setvBCFCPSTRet(eListIcms60.getChildText("vBCFCPSTRet") == null ? "" : eListIcms60.getChildText("vBCFCPSTRet") );
				o_60.setpFCPSTRet(eListIcms60.getChildText("pFCPSTRet") == null ? "" : eListIcms60.getChildText("pFCPSTRet") );
				o_60.setvFCPSTRet(eListIcms60.getChildText("vFCPSTRet") == null ? "" : eListIcms60.getChildText("vFCPSTRet") );
				o_60.setpRedBCEfet(eListIcms60.getChildText("pRedBCEfet") == null ? "" : eListIcms60.getChildText("pRedBCEfet") );
				o_60.setvBCEfet(eListIcms60.getChildText("vBCEfet") == null ? "" : eListIcms60.getChildText("vBCEfet") );
				o_60.setpICMSEfet(eListIcms60.getChildText("pICMSEfet") == null ? "" : eListIcms60.getChildText("pICMSEfet") );
				o_60.setvICMSEfet(eListIcms60.getChildText("vICMSEfet") == null ? "" : eListIcms60.getChildText("vICMSEfet") );
				
				if(Utils.escolha_icms.equals("")) verificarTipoImposto("ICMS","ICMS60",eListIcms60);

	//ICMS70=================================================================================================================
				Element eListIcms70 = gne.getChild("IMPOSTO").getChild("ICMS").getChild("ICMS70");
				
				o_70.setorig(eListIcms70.getChildText("orig") == null ? "" : eListIcms70.getChildText("orig") );
				o_70.setCST(eListIcms70.getChildText("CST") == null ? "" : eListIcms70.getChildText("CST") );
				o_70.setModBC(eListIcms70.getChildText("modBC") == null ? "" : eListIcms70.getChildText("modBC") );
				o_70.setpRedBC(eListIcms70.getChildText("pRedBC") == null ? "" : eListIcms70.getChildText("pRedBC") );
				o_70.setvBC(eListIcms70.getChildText("vBC") == null ? "" : eListIcms70.getChildText("vBC") );
				o_70.setpICMS(eListIcms70.getChildText("pICMS") == null ? "" : eListIcms70.getChildText("pICMS") );
				o_70.setvICMS(eListIcms70.getChildText("vICMS") == null ? "" : eListIcms70.getChildText("vICMS") );
				o_70.setvBCFCP(eListIcms70.getChildText("vBCFCP") == null ? "" : eListIcms70.getChildText("vBCFCP") );
				o_70.setpFCP(eListIcms70.getChildText("pFCP") == null ? "" : eListIcms70.getChildText("pFCP") );
				o_70.setvFCP(eListIcms70.getChildText("vFCP") == null ? "" : eListIcms70.getChildText("vFCP") );
				o_70.setModBCST(eListIcms70.getChildText("modBCST") == null ? "" : eListIcms70.getChildText("modBCST") );
				o_70.setpMVAST(eListIcms70.getChildText("pMVAST") == null ? "" : eListIcms70.getChildText("pMVAST") );
				o_70.setpRedBCST(eListIcms70.getChildText("pRedBCST") == null ? "" : eListIcms70.getChildText("pRedBCST") );
				o_70.setvBCST(eListIcms70.getChildText("vBCST") == null ? "" : eListIcms70.getChildText("vBCST") );
				o_70.setpICMSST(eListIcms70.getChildText("pICMSST") == null ? "" : eListIcms70.getChildText("pICMSST") );
				o_70.setvICMSST(eListIcms70.getChildText("vICMSST") == null ? "" : eListIcms70.getChildText("vICMSST") );
				o_70.setvBCFCPST(eListIcms70.getChildText("vBCFCPST") == null ? "" : eListIcms70.getChildText("vBCFCPST") );
				o_70.setpFCPST(eListIcms70.getChildText("pFCPST") == null ? "" : eListIcms70.getChildText("pFCPST") );
				o_70.setvFCPST(eListIcms70.getChildText("vFCPST") == null ? "" : eListIcms70.getChildText("vFCPST") );
				o_70.setvICMSDeson(eListIcms70.getChildText("vICMSDeson") == null ? "" : eListIcms70.getChildText("vICMSDeson") );
				o_70.setmotDesICMS(eListIcms70.getChildText("motDesICMS") == null ? "" : eListIcms70.getChildText("motDesICMS") );
				
				if(Utils.escolha_icms.equals("")) verificarTipoImposto("ICMS","ICMS70",eListIcms70);

	//ICMS90=================================================================================================================
				Element eListIcms90 = gne.getChild("IMPOSTO").getChild("ICMS").getChild("ICMS90");
				
				o_90.setorig(eListIcms90.getChildText("orig") == null ? "" : eListIcms90.getChildText("orig") );
				o_90.setCST(eListIcms90.getChildText("CST") == null ? "" : eListIcms90.getChildText("CST") );
				o_90.setModBC(eListIcms90.getChildText("modBC") == null ? "" : eListIcms90.getChildText("modBC") );
				o_90.setvBC(eListIcms90.getChildText("vBC") == null ? "" : eListIcms90.getChildText("vBC") );
				o_90.setpRedBC(eListIcms90.getChildText("pRedBC") == null ? "" : eListIcms90.getChildText("pRedBC") );
				o_90.setpICMS(eListIcms90.getChildText("pICMS") == null ? "" : eListIcms90.getChildText("pICMS") );
				o_90.setvICMS(eListIcms90.getChildText("vICMS") == null ? "" : eListIcms90.getChildText("vICMS") );
				o_90.setvBCFCP(eListIcms90.getChildText("vBCFCP") == null ? "" : eListIcms90.getChildText("vBCFCP") );
				o_90.setpFCP(eListIcms90.getChildText("pFCP") == null ? "" : eListIcms90.getChildText("pFCP") );
				o_90.setvFCP(eListIcms90.getChildText("vFCP") == null ? "" : eListIcms90.getChildText("vFCP") );
				o_90.setModBCST(eListIcms90.getChildText("modBCST") == null ? "" : eListIcms90.getChildText("modBCST") );
				o_90.setpMVAST(eListIcms90.getChildText("pMVAST") == null ? "" : eListIcms90.getChildText("pMVAST") );
				o_90.setpRedBCST(eListIcms90.getChildText("pRedBCST") == null ? "" : eListIcms90.getChildText("pRedBCST") );
				o_90.setvBCST(eListIcms90.getChildText("vBCST") == null ? "" : eListIcms90.getChildText("vBCST") );
				o_90.setpICMSST(eListIcms90.getChildText("pICMSST") == null ? "" : eListIcms90.getChildText("pICMSST") );
				o_90.setvICMSST(eListIcms90.getChildText("vICMSST") == null ? "" : eListIcms90.getChildText("vICMSST") );
				o_90.setvBCFCPST(eListIcms90.getChildText("vBCFCPST") == null ? "" : eListIcms90.getChildText("vBCFCPST") );
				o_90.setpFCPST(eListIcms90.getChildText("pFCPST") == null ? "" : eListIcms90.getChildText("pFCPST") );
				o_90.setvFCPST(eListIcms90.getChildText("vFCPST") == null ? "" : eListIcms90.getChildText("vFCPST") );
				o_90.setvICMSDeson(eListIcms90.getChildText("vICMSDeson") == null ? "" : eListIcms90.getChildText("vICMSDeson") );
				o_90.setmotDesICMS(eListIcms90.getChildText("motDesICMS") == null ? "" : eListIcms90.getChildText("motDesICMS") );
				
				if(Utils.escolha_icms.equals("")) verificarTipoImposto("ICMS","ICMS90",eListIcms90);

	//ICMSPART=================================================================================================================
				Element eListIcmsPart = gne.getChild("IMPOSTO").getChild("ICMS").getChild("ICMSPart");
				
				o_part.setorig(eListIcmsPart.getChildText("orig") == null ? "" : eListIcmsPart.getChildText("orig") );
				o_part.setCST(eListIcmsPart.getChildText("CST") == null ? "" : eListIcmsPart.getChildText("CST") );
				o_part.setModBC(eListIcmsPart.getChildText("modBC") == null ? "" : eListIcmsPart.getChildText("modBC") );
				o_part.setvBC(eListIcmsPart.getChildText("vBC") == null ? "" : eListIcmsPart.getChildText("vBC") );
				o_part.setpRedBC(eListIcmsPart.getChildText("pRedBC") == null ? "" : eListIcmsPart.getChildText("pRedBC") );
				o_part.setpICMS(eListIcmsPart.getChildText("pICMS") == null ? "" : eListIcmsPart.getChildText("pICMS") );
				o_part.setvICMS(eListIcmsPart.getChildText("vICMS") == null ? "" : eListIcmsPart.getChildText("vICMS") );
				o_part.setModBCST(eListIcmsPart.getChildText("modBCST") == null ? "" : eListIcmsPart.getChildText("modBCST") );
				o_part.setpMVAST(eListIcmsPart.getChildText("pMVAST") == null ? "" : eListIcmsPart.getChildText("pMVAST") );
				o_part.setpRedBCST(eListIcmsPart.getChildText("pRedBCST") == null ? "" : eListIcmsPart.getChildText("pRedBCST") );
				o_part.setvBCST(eListIcmsPart.getChildText("vBCST") == null ? "" : eListIcmsPart.getChildText("vBCST") );
				o_part.setpICMSST(eListIcmsPart.getChildText("pICMSST") == null ? "" : eListIcmsPart.getChildText("pICMSST") );
				o_part.setvICMSST(eListIcmsPart.getChildText("vICMSST") == null ? "" : eListIcmsPart.getChildText("vICMSST") );
				o_part.setpBCOp(eListIcmsPart.getChildText("pBCOp") == null ? "" : eListIcmsPart.getChildText("pBCOp") );
				o_part.setUFST(eListIcmsPart.getChildText("UFST") == null ? "" : eListIcmsPart.getChildText("UFST") );
				
				if(Utils.escolha_icms.equals("")) verificarTipoImposto("ICMS","ICMSPart",eListIcmsPart);

	//ICMSST=================================================================================================================
				Element eListIcmsSt = gne.getChild("IMPOSTO").getChild("ICMS").getChild("ICMSST");
				
				o_sst.setorig(eListIcmsSt.getChildText("orig") == null ? "" : eListIcmsSt.getChildText("orig") );
				o_sst.setCST(eListIcmsSt.getChildText("CST") == null ? "" : eListIcmsSt.getChildText("CST") );
				o_sst.setvBCSTRet(eListIcmsSt.getChildText("vBCSTRet") == null ? "" : eListIcmsSt.getChildText("vBCSTRet") );
				o_sst.setvICMSSTRet(eListIcmsSt.getChildText("vICMSSTRet") == null ? "" : eListIcmsSt.getChildText("vICMSSTRet") );
				o_sst.setvBCSTDest(eListIcmsSt.getChildText("vBCSTDest") == null ? "" : eListIcmsSt.getChildText("vBCSTDest") );
				o_sst.setvICMSSTDest(eListIcmsSt.getChildText("vICMSSTDest") == null ? "" : eListIcmsSt.getChildText("vICMSSTDest") );
				
				if(Utils.escolha_icms.equals("")) verificarTipoImposto("ICMS","ICMSST",eListIcmsSt);

	//ICMSSN101=================================================================================================================
				Element eListIcmsSn101 = gne.getChild("IMPOSTO").getChild("ICMS").getChild("ICMSSN101");
				
				o_101.setorig(eListIcmsSn101.getChildText("orig") == null ? "" : eListIcmsSn101.getChildText("orig") );
				o_101.setCSOSN(eListIcmsSn101.getChildText("CSOSN") == null ? "" : eListIcmsSn101.getChildText("CSOSN") );
				o_101.setpCredSN(eListIcmsSn101.getChildText("pCredSN") == null ? "" : eListIcmsSn101.getChildText("pCredSN") );
				o_101.setvCredICMSSN(eListIcmsSn101.getChildText("vCredICMSSN") == null ? "" : eListIcmsSn101.getChildText("vCredICMSSN") );
				
				if(Utils.escolha_icms.equals("")) verificarTipoImposto("ICMS","ICMSSN101",eListIcmsSn101);

	//ICMSSN102=================================================================================================================
				Element eListIcmsSn102 = gne.getChild("IMPOSTO").getChild("ICMS").getChild("ICMSSN102");
				
				o_102.setorig(eListIcmsSn102.getChildText("orig") == null ? "" : eListIcmsSn102.getChildText("orig") );
				o_102.setCSOSN(eListIcmsSn102.getChildText("CSOSN") == null ? "" : eListIcmsSn102.getChildText("CSOSN") );
				
				if(Utils.escolha_icms.equals("")) verificarTipoImposto("ICMS","ICMSSN102",eListIcmsSn102);

	//ICMSSN201=================================================================================================================
				Element eListIcmsSn201 = gne.getChild("IMPOSTO").getChild("ICMS").getChild("ICMSSN201");
				
				o_201.setorig(eListIcmsSn201.getChildText("orig") == null ? "" : eListIcmsSn201.getChildText("orig") );
				o_201.setCSOSN(eListIcmsSn201.getChildText("CSOSN") == null ? "" : eListIcmsSn201.getChildText("CSOSN") );
				o_201.setModBCST(eListIcmsSn201.getChildText("modBCST") == null ? "" : eListIcmsSn201.getChildText("modBCST") );
				o_201.setpMVAST(eListIcmsSn201.getChildText("pMVAST") == null ? "" : eListIcmsSn201.getChildText("pMVAST") );
				o_201.setpRedBCST(eListIcmsSn201.getChildText("pRedBCST") == null ? "" : eListIcmsSn201.getChildText("pRedBCST") );
				o_201.setvBCST(eListIcmsSn201.getChildText("vBCST") == null ? "" : eListIcmsSn201.getChildText("vBCST") );
				o_201.setpICMSST(eListIcmsSn201.getChildText("pICMSST") == null ? "" : eListIcmsSn201.getChildText("pICMSST") );
				o_201.setvICMSST(eListIcmsSn201.getChildText("vICMSST") == null ? "" : eListIcmsSn201.getChildText("vICMSST") );
				o_201.setvBCFCPST(eListIcmsSn201.getChildText("vBCFCPST") == null ? "" : eListIcmsSn201.getChildText("vBCFCPST") );
				o_201.setpFCPST(eListIcmsSn201.getChildText("pFCPST") == null ? "" : eListIcmsSn201.getChildText("pFCPST") );
				o_201.setvFCPST(eListIcmsSn201.getChildText("vFCPST") == null ? "" : eListIcmsSn201.getChildText("vFCPST") );
				o_201.setpCredSN(eListIcmsSn201.getChildText("pCredSN") == null ? "" : eListIcmsSn201.getChildText("pCredSN") );
				o_201.setvCredICMSSN(eListIcmsSn201.getChildText("vCredICMSSN") == null ? "" : eListIcmsSn201.getChildText("vCredICMSSN") );
				
				if(Utils.escolha_icms.equals("")) verificarTipoImposto("ICMS","ICMSSN201",eListIcmsSn201);

	//ICMSSN202=================================================================================================================
				Element eListIcmsSn202 = gne.getChild("IMPOSTO").getChild("ICMS").getChild("ICMSSN202");
				
				o_202.setorig(eListIcmsSn202.getChildText("orig") == null ? "" : eListIcmsSn202.getChildText("orig") );
				o_202.setCSOSN(eListIcmsSn202.getChildText("CSOSN") == null ? "" : eListIcmsSn202.getChildText("CSOSN") );
				o_202.setModBCST(eListIcmsSn202.getChildText("modBCST") == null ? "" : eListIcmsSn202.getChildText("modBCST") );
				o_202.setpMVAST(eListIcmsSn202.getChildText("pMVAST") == null ? "" : eListIcmsSn202.getChildText("pMVAST") );
				o_202.setpRedBCST(eListIcmsSn202.getChildText("pRedBCST") == null ? "" : eListIcmsSn202.getChildText("pRedBCST") );
				o_202.setvBCST(eListIcmsSn202.getChildText("vBCST") == null ? "" : eListIcmsSn202.getChildText("vBCST") );
				o_202.setpICMSST(eListIcmsSn202.getChildText("pICMSST") == null ? "" : eListIcmsSn202.getChildText("pICMSST") );
				o_202.setvICMSST(eListIcmsSn202.getChildText("vICMSST") == null ? "" : eListIcmsSn202.getChildText("vICMSST") );
				o_202.setvBCFCPST(eListIcmsSn202.getChildText("vBCFCPST") == null ? "" : eListIcmsSn202.getChildText("vBCFCPST") );
				o_202.setpFCPST(eListIcmsSn202.getChildText("pFCPST") == null ? "" : eListIcmsSn202.getChildText("pFCPST") );
				o_202.setvFCPST(eListIcmsSn202.getChildText("vFCPST") == null ? "" : eListIcmsSn202.getChildText("vFCPST") );
				
				if(Utils.escolha_icms.equals("")) verificarTipoImposto("ICMS","ICMSSN202",eListIcmsSn202);

	//ICMSSN500=================================================================================================================
				Element eListIcmsSn500 = gne.getChild("IMPOSTO").getChild("ICMS").getChild("ICMSSN500");
				
				o_500.setOrig(eListIcmsSn500.getChildText("orig") == null ? "" : eListIcmsSn500.getChildText("orig") );
				o_500.setCSOSN(eListIcmsSn500.getChildText("CSOSN") == null ? "" : eListIcmsSn500.getChildText("CSOSN") );
				o_500.setvBCSTRet(eListIcmsSn500.getChildText("vBCSTRet") == null ? "" : eListIcmsSn500.getChildText("vBCSTRet") );
				o_500.setpST(eListIcmsSn500.getChildText("pST") == null ? "" : eListIcmsSn500.getChildText("pST") );
				o_500.setvICMSSubstituto(eListIcmsSn500.getChildText("vICMSSubstituto") == null ? "" : eListIcmsSn500.getChildText("vICMSSubstituto") );
				o_500.setvICMSSTRet(eListIcmsSn500.getChildText("vICMSSTRet") == null ? "" : eListIcmsSn500.getChildText("vICMSSTRet") );
				o_500.setvBCFCPSTRet(eListIcmsSn500.getChildText("vBCFCPSTRet") == null ? "" : eListIcmsSn500.getChildText("vBCFCPSTRet") );
				o_500.setpFCPSTRet(eListIcmsSn500.getChildText("pFCPSTRet") == null ? "" : eListIcmsSn500.getChildText("pFCPSTRet") );
				o_500.setvFCPSTRet(eListIcmsSn500.getChildText("vFCPSTRet") == null ? "" : eListIcmsSn500.getChildText("vFCPSTRet") );
				o_500.setpRedBCEfet(eListIcmsSn500.getChildText("pRedBCEfet") == null ? "" : eListIcmsSn500.getChildText("pRedBCEfet") );
				o_500.setvBCEfet(eListIcmsSn500.getChildText("vBCEfet") == null ? "" : eListIcmsSn500.getChildText("vBCEfet") );
				o_500.setpICMSEfet(eListIcmsSn500.getChildText("pICMSEfet") == null ? "" : eListIcmsSn500.getChildText("pICMSEfet") );
				o_500.setvICMSEfet(eListIcmsSn500.getChildText("vICMSEfet") == null ? "" : eListIcmsSn500.getChildText("vICMSEfet") );
				
				if(Utils.escolha_icms.equals("")) verificarTipoImposto("ICMS","ICMSSN500",eListIcmsSn500);

	//ICMSSN900=================================================================================================================
				Element eListIcmsSn900 = gne.getChild("IMPOSTO").getChild("ICMS").getChild("ICMSSN900");
				
				o_900.setorig(eListIcmsSn900.getChildText("orig") == null ? "" : eListIcmsSn900.getChildText("orig") );
				o_900.setCSOSN(eListIcmsSn900.getChildText("CSOSN") == null ? "" : eListIcmsSn900.getChildText("CSOSN") );
				o_900.setModBC(eListIcmsSn900.getChildText("modBC") == null ? "" : eListIcmsSn900.getChildText("modBC") );
				o_900.setvBC(eListIcmsSn900.getChildText("vBC") == null ? "" : eListIcmsSn900.getChildText("vBC") );
				o_900.setpRedBC(eListIcmsSn900.getChildText("pRedBC") == null ? "" : eListIcmsSn900.getChildText("pRedBC") );
				o_900.setpICMS(eListIcmsSn900.getChildText("pICMS") == null ? "" : eListIcmsSn900.getChildText("pICMS") );
				o_900.setvICMS(eListIcmsSn900.getChildText("vICMS") == null ? "" : eListIcmsSn900.getChildText("vICMS") );
				o_900.setModBCST(eListIcmsSn900.getChildText("modBCST") == null ? "" : eListIcmsSn900.getChildText("modBCST") );
				o_900.setpMVAST(eListIcmsSn900.getChildText("pMVAST") == null ? "" : eListIcmsSn900.getChildText("pMVAST") );
				o_900.setpRedBCST(eListIcmsSn900.getChildText("pRedBCST") == null ? "" : eListIcmsSn900.getChildText("pRedBCST") );
				o_900.setvBCST(eListIcmsSn900.getChildText("vBCST") == null ? "" : eListIcmsSn900.getChildText("vBCST") );
				o_900.setpICMSST(eListIcmsSn900.getChildText("pICMSST") == null ? "" : eListIcmsSn900.getChildText("pICMSST") );
				o_900.setvICMSST(eListIcmsSn900.getChildText("vICMSST") == null ? "" : eListIcmsSn900.getChildText("vICMSST") );
				o_900.setvBCFCPST(eListIcmsSn900.getChildText("vBCFCPST") == null ? "" : eListIcmsSn900.getChildText("vBCFCPST") );
				o_900.setpFCPST(eListIcmsSn900.getChildText("pFCPST") == null ? "" : eListIcmsSn900.getChildText("pFCPST") );
				o_900.setvFCPST(eListIcmsSn900.getChildText("vFCPST") == null ? "" : eListIcmsSn900.getChildText("vFCPST") );
				o_900.setpCredSN(eListIcmsSn900.getChildText("pCredSN") == null ? "" : eListIcmsSn900.getChildText("pCredSN") );
				o_900.setvCredICMSSN(eListIcmsSn900.getChildText("vCredICMSSN") == null ? "" : eListIcmsSn900.getChildText("vCredICMSSN") );
				
				if(Utils.escolha_icms.equals("")) verificarTipoImposto("ICMS","ICMSSN900",eListIcmsSn900);

	//PISALIQ=================================================================================================================
				Element eListPisAliq = gne.getChild("IMPOSTO").getChild("PIS").getChild("PISALIQ");
				
				o_aliq.setCST(eListPisAliq.getChildText("CST") == null ? "" : eListPisAliq.getChildText("CST") );
				o_aliq.setvBC(eListPisAliq.getChildText("vBC") == null ? "" : eListPisAliq.getChildText("vBC") );
				o_aliq.setpPIS(eListPisAliq.getChildText("pPIS") == null ? "" : eListPisAliq.getChildText("pPIS") );
				o_aliq.setvPIS(eListPisAliq.getChildText("vPIS") == null ? "" : eListPisAliq.getChildText("vPIS") );
				
				if(Utils.escolha_pis.equals("")) verificarTipoImposto("PIS","PISALIQ",eListPisAliq);

	//PISQTDE=================================================================================================================
				Element eListPisQtde = gne.getChild("IMPOSTO").getChild("PIS").getChild("PISQTDE");
				
				o_qtde.setCST(eListPisQtde.getChildText("CST") == null ? "" : eListPisQtde.getChildText("CST") );
				o_qtde.setqBCProd(eListPisQtde.getChildText("qBCProd") == null ? "" : eListPisQtde.getChildText("qBCProd") );
				o_qtde.setvAliqProd(eListPisQtde.getChildText("vAliqProd") == null ? "" : eListPisQtde.getChildText("vAliqProd") );
				o_qtde.setvPIS(eListPisQtde.getChildText("vPIS") == null ? "" : eListPisQtde.getChildText("vPIS") );
				
				if(Utils.escolha_pis.equals("")) verificarTipoImposto("PIS","PISQTDE",eListPisQtde);

	//PISNT=================================================================================================================
				Element eListPisNt = gne.getChild("IMPOSTO").getChild("PIS").getChild("PISNT");
				
				o_nt.setCST(eListPisNt.getChildText("CST") == null ? "" : eListPisNt.getChildText("CST") );
				
				if(Utils.escolha_pis.equals("")) verificarTipoImposto("PIS","PISNT",eListPisNt);

	//PISOUTR=================================================================================================================
				Element eListPisOutr = gne.getChild("IMPOSTO").getChild("PIS").getChild("PISOUTR");
				
				o_outr.setCST(eListPisOutr.getChildText("CST") == null ? "" : eListPisOutr.getChildText("CST") );
				o_outr.setvBC(eListPisOutr.getChildText("vBC") == null ? "" : eListPisOutr.getChildText("vBC") );
				o_outr.setpPIS(eListPisOutr.getChildText("pPIS") == null ? "" : eListPisOutr.getChildText("pPIS") );
				o_outr.setqBCProd(eListPisOutr.getChildText("qBCProd") == null ? "" : eListPisOutr.getChildText("qBCProd") );
				o_outr.setvAliqProd(eListPisOutr.getChildText("vAliqProd") == null ? "" : eListPisOutr.getChildText("vAliqProd") );
				o_outr.setvPIS(eListPisOutr.getChildText("vPIS") == null ? "" : eListPisOutr.getChildText("vPIS") );
				
				if(Utils.escolha_pis.equals("")) verificarTipoImposto("PIS","PISOUTR",eListPisOutr);

	//PISST=================================================================================================================
				Element eListPisSt = gne.getChild("IMPOSTO").getChild("PIS").getChild("PISST");
				
				o_st.setvBC(eListPisSt.getChildText("vBC") == null ? "" : eListPisSt.getChildText("vBC") );
				o_st.setpPIS(eListPisSt.getChildText("pPIS") == null ? "" : eListPisSt.getChildText("pPIS") );
				o_st.setqBCProd(eListPisSt.getChildText("qBCProd") == null ? "" : eListPisSt.getChildText("qBCProd") );
				o_st.setvAliqProd(eListPisSt.getChildText("vAliqProd") == null ? "" : eListPisSt.getChildText("vAliqProd") );
				o_st.setvPIS(eListPisSt.getChildText("vPIS") == null ? "" : eListPisSt.getChildText("vPIS") );
				
				if(Utils.escolha_pis.equals("")) verificarTipoImposto("PIS","PISST",eListPisSt);

	//COFINSALIQ=================================================================================================================
				Element eListCofinsAliq = gne.getChild("IMPOSTO").getChild("COFINS").getChild("COFINSALIQ");
				
				o_caliq.setCST(eListCofinsAliq.getChildText("CST") == null ? "" : eListCofinsAliq.getChildText("CST") );
				o_caliq.setvBC(eListCofinsAliq.getChildText("vBC") == null ? "" : eListCofinsAliq.getChildText("vBC") );
				o_caliq.setpCOFINS(eListCofinsAliq.getChildText("pCOFINS") == null ? "" : eListCofinsAliq.getChildText("pCOFINS") );
				o_caliq.setvCOFINS(eListCofinsAliq.getChildText("vCOFINS") == null ? "" : eListCofinsAliq.getChildText("vCOFINS") );
				
				if(Utils.escolha_cofins.equals("")) verificarTipoImposto("COFINS","COFINSALIQ",eListCofinsAliq);

	//COFINSQTDE=================================================================================================================
				Element eListCofinsQtde = gne.getChild("IMPOSTO").getChild("COFINS").getChild("COFINSQTDE");
				
				o_cqtde.setCST(eListCofinsQtde.getChildText("CST") == null ? "" : eListCofinsQtde.getChildText("CST") );
				o_cqtde.setqBCProd(eListCofinsQtde.getChildText("qBCProd") == null ? "" : eListCofinsQtde.getChildText("qBCProd") );
				o_cqtde.setvAliqProd(eListCofinsQtde.getChildText("vAliqProd") == null ? "" : eListCofinsQtde.getChildText("vAliqProd") );
				o_cqtde.setvCOFINS(eListCofinsQtde.getChildText("vCOFINS") == null ? "" : eListCofinsQtde.getChildText("vCOFINS") );
				
				if(Utils.escolha_cofins.equals("")) verificarTipoImposto("COFINS","COFINSQTDE",eListCofinsQtde);

	//COFINSNT=================================================================================================================
				Element eListCofinsNt = gne.getChild("IMPOSTO").getChild("COFINS").getChild("COFINSNT");
				
				o_cnt.setCST(eListCofinsNt.getChildText("CST") == null ? "" : eListCofinsNt.getChildText("CST") );
				
				if(Utils.escolha_cofins.equals("")) verificarTipoImposto("COFINS","COFINSNT",eListCofinsNt);

	//COFINSOUTR=================================================================================================================
				Element eListCofinsOutr = gne.getChild("IMPOSTO").getChild("COFINS").getChild("COFINSOUTR");
				
				o_coutr.setCST(eListCofinsOutr .getChildText("CST") == null ? "" : eListCofinsOutr.getChildText("CST") );
				o_coutr.setvBC(eListCofinsOutr.getChildText("vBC") == null ? "" : eListCofinsOutr.getChildText("vBC") );
				o_coutr.setpCOFINS(eListCofinsOutr.getChildText("pCOFINS") == null ? "" : eListCofinsOutr.getChildText("pCOFINS") );
				o_coutr.setqBCProd(eListCofinsOutr.getChildText("qBCProd") == null ? "" : eListCofinsOutr.getChildText("qBCProd") );
				o_coutr.setvAliqProd(eListCofinsOutr.getChildText("vAliqProd") == null ? "" : eListCofinsOutr.getChildText("vAliqProd") );
				o_coutr.setvCOFINS(eListCofinsOutr.getChildText("vCOFINS") == null ? "" : eListCofinsOutr.getChildText("vCOFINS") );
				
				if(Utils.escolha_cofins.equals("")) verificarTipoImposto("COFINS","COFINSOUTR",eListCofinsOutr);

	//COFINSST=================================================================================================================
				Element eListCofinsSt = gne.getChild("IMPOSTO").getChild("COFINS").getChild("COFINSST");
				
				o_cst.setvBC(eListCofinsSt.getChildText("vBC") == null ? "" : eListCofinsSt.getChildText("vBC") );
				o_cst.setpCOFINS(eListCofinsSt.getChildText("pCOFINS") == null ? "" : eListCofinsSt.getChildText("pCOFINS") );
				o_cst.setqBCProd(eListCofinsSt.getChildText("qBCProd") == null ? "" : eListCofinsSt.getChildText("qBCProd") );
				o_cst.setvAliqProd(eListCofinsSt.getChildText("vAliqProd") == null ? "" : eListCofinsSt.getChildText("vAliqProd") );
				o_cst.setvCOFINS(eListCofinsSt.getChildText("vCOFINS") == null ? "" : eListCofinsSt.getChildText("vCOFINS") );
				
				if(Utils.escolha_cofins.equals("")) verificarTipoImposto("COFINS","COFINSST",eListCofinsSt);

	//ISSQN=================================================================================================================
				Element eListIssQn = gne.getChild("IMPOSTO").getChild("ISSQN");
				
				o_qn.setvBC(eListIssQn.getChildText("vBC") == null ? "" : eListIssQn.getChildText("vBC") );
				o_qn.setvAliq(eListIssQn.getChildText("vAliq") == null ? "" : eListIssQn.getChildText("vAliq") );
				o_qn.setvISSQN(eListIssQn.getChildText("vISSQN") == null ? "" : eListIssQn.getChildText("vISSQN") );
				o_qn.setcMunFG(eListIssQn.getChildText("cMunFG") == null ? "" : eListIssQn.getChildText("cMunFG") );
				o_qn.setcListServ(eListIssQn.getChildText("cListServ") == null ? "" : eListIssQn.getChildText("cListServ") );
				o_qn.setvDeducao(eListIssQn.getChildText("vDeducao") == null ? "" : eListIssQn.getChildText("vDeducao") );
				o_qn.setvOutro(eListIssQn.getChildText("vOutro") == null ? "" : eListIssQn.getChildText("vOutro") );
				o_qn.setvDescIncond(eListIssQn.getChildText("vDescIncond") == null ? "" : eListIssQn.getChildText("vDescIncond") );
				o_qn.setvDescCond(eListIssQn.getChildText("vDescCond") == null ? "" : eListIssQn.getChildText("vDescCond") );
				o_qn.setvISSRet(eListIssQn.getChildText("vISSRet") == null ? "" : eListIssQn.getChildText("vISSRet") );
				o_qn.setIndISS(eListIssQn.getChildText("indISS") == null ? "" : eListIssQn.getChildText("indISS") );
				o_qn.setcServico(eListIssQn.getChildText("cServico") == null ? "" : eListIssQn.getChildText("cServico") );
				o_qn.setcMun(eListIssQn.getChildText("cMun") == null ? "" : eListIssQn.getChildText("cMun") );
				o_qn.setcPais(eListIssQn.getChildText("cPais") == null ? "" : eListIssQn.getChildText("cPais") );
				o_qn.setnProcesso(eListIssQn.getChildText("nProcesso") == null ? "" : eListIssQn.getChildText("nProcesso") );
				o_qn.setIndIncentivo(eListIssQn.getChildText("indIncentivo") == null ? "" : eListIssQn.getChildText("indIncentivo") );
				
				if(Utils.escolha_iss.equals("")) verificarTipoImposto("ISS","ISSQN",eListIssQn);

			}
		}
		catch(Exception e)
		{
			Utils.verificaArqErro("GNE_Framework.xml");
				
			registrarInfoXmlAuxiliar();
				
			lerXmlAuxiliar();
		}
	}
	
	static void verificarTipoImposto(String tipoImposto,String formaImposto,Element e)
	{
		Xml_ElementosEnvioNFCe o_XmlNFe = (Xml_ElementosEnvioNFCe)Objetos.getInstance(42);
		
		List<?> lista = e.getContent();
		
		String resp = ((Content)lista.get(0)).getParentElement().getValue().replace("\n", "").replace(" ", "");
		
		if(!resp.equals(""))
		{
			if(tipoImposto.equals("PIS"))
				Utils.escolha_pis = formaImposto;
			else if(tipoImposto.equals("ICMS"))
				Utils.escolha_icms = formaImposto;
			else if(tipoImposto.equals("COFINS"))
				Utils.escolha_cofins = formaImposto;
			else if(tipoImposto.equals("ISS"))
				Utils.escolha_iss = formaImposto;
		}
	}

    /*
     * Copies the current values of a large set of shared holder objects into the elements of one JDOM
     * tree and writes that tree to the file GNE_Framework.xml. Each holder, and the
     * ElementosXmlAuxiliar object that owns the target elements, is fetched once from
     * Objetos.getInstance when the class loads and kept in a public static field, so every caller
     * shares the same instances. registrarInfoXmlAuxiliar reads each holder through its getters, puts
     * each string into its matching gs field with setText, and then has the tree assembled by
     * vinculaxml and saved. The file gets whatever the holders contain at the moment of the call, so
     * they must be filled first. Any failure leads to a check through Utils.verificaArqErro, and then
     * the whole method runs again from the top.
     */
    /**
     * Has only static members and is used without creating instances. The static fields below are
     * initialised in declaration order the first time the class is touched.
     */
    /**
     * Takes a snapshot of every holder into its element, then builds the tree and saves it.
     * Nothing is validated: empty or unset values are copied as the getters return them. Each
     * setText targets a differently named gs field, so the order of the copies does not change the
     * result. The only required order is that all copies finish before vinculaxml and the save.
     * The method returns nothing and handles failure by checking and rerunning once.
     */
    private static boolean bRepetindoRegistro = false;

    public static void registrarInfoXmlAuxiliar() throws TelleviaException {
        // This outer try covers every copy and the save. If any getter or setText throws, the
        // remaining copies are skipped and control jumps straight to the recovery path at the
        // bottom.
        try {
            // Configuration block. Nearly all values come from o_c; the mail settings come from
            // o_e and the NT version comes from o_ntAuxi.
            gs.ValidadeServ.setText(o_c.getValidadeServ());
            gs.EmpPK.setText(o_c.getEmpPK());
            gs.EmpCK.setText(o_c.getEmpCK());
            gs.EmpCO.setText(o_c.getEmpCO());
            gs.Modelo.setText(o_c.getModelo());
            gs.TipoNF.setText(o_c.getTipoNF());
            gs.TipoAmbiente.setText(o_c.getTipoAmbiente());
            gs.EstadoCFe.setText(o_c.getEstadoCFe());
            gs.impressora.setText(o_c.getImpressora());
            gs.idToken.setText(o_c.getIdToken());
            gs.Token.setText(o_c.getToken());
            gs.CancInutilizaAutomatico.setText(o_c.getCancInutiliza());
            gs.SalvarDanfePDF.setText(o_c.getSalvarPDF());
            gs.LayoutImpressao.setText(o_c.getLayoutImpressao());
            gs.SalvarXMLPDF.setText(o_c.getSalvarXML());
            gs.historicoXML.setText(o_c.getHistoricoXML());
            gs.ImpressaoCompleta.setText(o_c.getImpCompleta());
            gs.AjustarValorFPgto.setText(o_c.getAjustarValor());
            gs.NumeracaoAutomatica.setText(o_c.getNumAuto());
            gs.QrcodeBMP.setText(o_c.getQrcodeBMP());
            gs.AvisoContingencia.setText(o_c.getAvisoCont());
            gs.HabilitarSAT.setText(o_c.getHabSat());
            gs.EnderecoServidor.setText(o_c.getEndServ());
            gs.trocoNFCe.setText(o_c.getTroco());
            gs.CodImpressaoSEFAZ.setText(o_c.getCodImpressaoSEFAZ());
            // These four mail values are read from o_e, the Email holder, while the entries around
            // them come from o_c.
            gs.ServidorSMTP.setText(o_e.getServidor());
            gs.Conta.setText(o_e.getConta());
            gs.Senha.setText(o_e.getSenha());
            gs.Porta.setText(o_e.getPorta());
            // Reading returns to o_c after the mail block.
            gs.ArredondarTruncar.setText(o_c.getArredondarTruncar());
            gs.LocalArquivos.setText(o_c.getLocalArquivos());
            gs.LocalLogo.setText(o_c.getLocalLogo());
            gs.VersaoQRCode.setText(o_c.getVersaoQRCode());
            // versaoNT is the only value in this block read from o_ntAuxi instead of o_c.
            gs.versaoNT.setText(o_ntAuxi.getVersaoNT());
            gs.SerieContingencia.setText(o_c.getSerieContingencia());
            // Aux_XmlAvisoServ
            gs.email.setText(o_avisoServ.getEmail());
            gs.dias.setText(o_avisoServ.getDias());
            // Aux_XmlNfce
            gs.chaveAcesso.setText(o_n.getChaveAcesso());
            gs.protocolo.setText(o_n.getProtocolo());
            gs.urlQRCode.setText(o_n.getUrlQRCode());
            gs.NaoReenvioCont.setText(o_n.getNaoReenvioCont());
            gs.EmissaoOffLine.setText(o_n.getEmissaoOff());
            gs.MsgLeiDoImposto.setText(o_n.getMsgLeiImposto());
            gs.RangeCtg.setText(o_n.getRangeCtg());
            // MsgPromocional
            gs.Imprimir.setText(o_m.getImprimir());
            gs.Titulo.setText(o_m.getTitulo());
            gs.QtdLinhas.setText(o_m.getQtdLinhas());
            // LeiImposto
            gs.Habilitar.setText(o_imp.getHabilitar());
            gs.ColunasArquivo.setText(o_imp.getColunasArq());
            gs.LocalArquivoNCM.setText(o_imp.getLocalArq());
            gs.SeparadorArquivo.setText(o_imp.getSepadorArq());
            // AC
            gs.homoAC.setText(o_ac.getHomoAC());
            gs.prodAC.setText(o_ac.getProdAC());
            gs.ChaveConHomoAC.setText(o_ac.getChaveConHomoAC());
            gs.ChaveConProdAC.setText(o_ac.getChaveConProdAC());
            // AL
            gs.homoAL.setText(o_al.getHomoAL());
            gs.prodAL.setText(o_al.getProdAL());
            gs.ChaveConHomoAL.setText(o_al.getChaveConHomoAL());
            gs.ChaveConProdAL.setText(o_al.getChaveConProdAL());
            // AP
            gs.homoAP.setText(o_ap.getHomoAP());
            gs.prodAP.setText(o_ap.getProdAP());
            gs.ChaveConHomoAP.setText(o_ap.getChaveConHomoAP());
            gs.ChaveConProdAP.setText(o_ap.getChaveConProdAP());
            // AM
            gs.homoAM.setText(o_am.getHomoAM());
            gs.prodAM.setText(o_am.getProdAM());
            gs.ChaveConHomoAM.setText(o_am.getChaveConHomoAM());
            gs.ChaveConProdAM.setText(o_am.getChaveConProdAM());
            // BA
            gs.homoBA.setText(o_ba.getHomoBA());
            gs.prodBA.setText(o_ba.getProdBA());
            gs.ChaveConHomoBA.setText(o_ba.getChaveConHomoBA());
            gs.ChaveConProdBA.setText(o_ba.getChaveConProdBA());
            // CE
            gs.homoCE.setText(o_ce.getHomoCE());
            gs.prodCE.setText(o_ce.getProdCE());
            gs.ChaveConHomoCE.setText(o_ce.getChaveConHomoCE());
            gs.ChaveConProdCE.setText(o_ce.getChaveConProdCE());
            // DF
            gs.homoDF.setText(o_df.getHomoDF());
            gs.prodDF.setText(o_df.getProdDF());
            gs.ChaveConHomoDF.setText(o_df.getChaveConHomoDF());
            gs.ChaveConProdDF.setText(o_df.getChaveConProdDF());
            // ES
            gs.homoES.setText(o_es.getHomoES());
            gs.prodES.setText(o_es.getProdES());
            gs.ChaveConHomoES.setText(o_es.getChaveConHomoES());
            gs.ChaveConProdES.setText(o_es.getChaveConProdES());
            // GO
            gs.homoGO.setText(o_go.getHomoGO());
            gs.prodGO.setText(o_go.getProdGO());
            gs.ChaveConHomoGO.setText(o_go.getChaveConHomoGO());
            gs.ChaveConProdGO.setText(o_go.getChaveConProdGO());
            // MA
            gs.homoMA.setText(o_ma.getHomoMA());
            gs.prodMA.setText(o_ma.getProdMA());
            gs.ChaveConHomoMA.setText(o_ma.getChaveConHomoMA());
            gs.ChaveConProdMA.setText(o_ma.getChaveConProdMA());
            // MT
            gs.homoMT.setText(o_mt.getHomoMT());
            gs.prodMT.setText(o_mt.getProdMT());
            gs.ChaveConHomoMT.setText(o_mt.getChaveConHomoMT());
            gs.ChaveConProdMT.setText(o_mt.getChaveConProdMT());
            // MS
            gs.homoMS.setText(o_ms.getHomoMS());
            gs.prodMS.setText(o_ms.getProdMS());
            gs.ChaveConHomoMS.setText(o_ms.getChaveConHomoMS());
            gs.ChaveConProdMS.setText(o_ms.getChaveConProdMS());
            // MG
            gs.homoMG.setText(o_mg.getHomoMG());
            gs.prodMG.setText(o_mg.getProdMG());
            gs.ChaveConHomoMG.setText(o_mg.getChaveConHomoMG());
            gs.ChaveConProdMG.setText(o_mg.getChaveConProdMG());
            // PR
            gs.homoPR.setText(o_pr.getHomoPR());
            gs.prodPR.setText(o_pr.getProdPR());
            gs.ChaveConHomoPR.setText(o_pr.getChaveConHomoPR());
            gs.ChaveConProdPR.setText(o_pr.getChaveConProdPR());
            // PB
            gs.homoPB.setText(o_pb.getHomoPB());
            gs.prodPB.setText(o_pb.getProdPB());
            gs.ChaveConHomoPB.setText(o_pb.getChaveConHomoPB());
            gs.ChaveConProdPB.setText(o_pb.getChaveConProdPB());
            // PA
            gs.homoPA.setText(o_pa.getHomoPA());
            gs.prodPA.setText(o_pa.getProdPA());
            gs.ChaveConHomoPA.setText(o_pa.getChaveConHomoPA());
            gs.ChaveConProdPA.setText(o_pa.getChaveConProdPA());
            // PE
            gs.homoPE.setText(o_pe.getHomoPE());
            gs.prodPE.setText(o_pe.getProdPE());
            gs.ChaveConHomoPE.setText(o_pe.getChaveConHomoPE());
            gs.ChaveConProdPE.setText(o_pe.getChaveConProdPE());
            // PI
            gs.homoPI.setText(o_pi.getHomoPI());
            gs.prodPI.setText(o_pi.getProdPI());
            gs.ChaveConHomoPI.setText(o_pi.getChaveConHomoPI());
            gs.ChaveConProdPI.setText(o_pi.getChaveConProdPI());
            // RJ
            gs.homoRJ.setText(o_rj.getHomoRJ());
            gs.prodRJ.setText(o_rj.getProdRJ());
            gs.ChaveConHomoRJ.setText(o_rj.getChaveConHomoRJ());
            gs.ChaveConProdRJ.setText(o_rj.getChaveConProdRJ());
            // RN
            gs.homoRN.setText(o_rn.getHomoRN());
            gs.prodRN.setText(o_rn.getProdRN());
            gs.ChaveConHomoRN.setText(o_rn.getChaveConHomoRN());
            gs.ChaveConProdRN.setText(o_rn.getChaveConProdRN());
            // RS
            gs.homoRS.setText(o_rs.getHomoRS());
            gs.prodRS.setText(o_rs.getProdRS());
            gs.ChaveConHomoRS.setText(o_rs.getChaveConHomoRS());
            gs.ChaveConProdRS.setText(o_rs.getChaveConProdRS());
            // RO
            gs.homoRO.setText(o_ro.getHomoRO());
            gs.prodRO.setText(o_ro.getProdRO());
            gs.ChaveConHomoRO.setText(o_ro.getChaveConHomoRO());
            gs.ChaveConProdRO.setText(o_ro.getChaveConProdRO());
            // RR
            gs.homoRR.setText(o_rr.getHomoRR());
            gs.prodRR.setText(o_rr.getProdRR());
            gs.ChaveConHomoRR.setText(o_rr.getChaveConHomoRR());
            gs.ChaveConProdRR.setText(o_rr.getChaveConProdRR());
            // SC
            gs.homoSC.setText(o_sc.getHomoSC());
            gs.prodSC.setText(o_sc.getProdSC());
            gs.ChaveConHomoSC.setText(o_sc.getChaveConHomoSC());
            gs.ChaveConProdSC.setText(o_sc.getChaveConProdSC());
            // SE
            gs.homoSE.setText(o_se.getHomoSE());
            gs.prodSE.setText(o_se.getProdSE());
            gs.ChaveConHomoSE.setText(o_se.getChaveConHomoSE());
            gs.ChaveConProdSE.setText(o_se.getChaveConProdSE());
            // SP
            gs.homoSP.setText(o_sp.getHomoSP());
            gs.prodSP.setText(o_sp.getProdSP());
            gs.ChaveConHomoSP.setText(o_sp.getChaveConHomoSP());
            gs.ChaveConProdSP.setText(o_sp.getChaveConProdSP());
            // TO
            gs.homoTO.setText(o_to.getHomoTO());
            gs.prodTO.setText(o_to.getProdTO());
            gs.ChaveConHomoTO.setText(o_to.getChaveConHomoTO());
            gs.ChaveConProdTO.setText(o_to.getChaveConProdTO());
            // Ide
            gs.cUF.setText(o_i.getcUF());
            gs.cNF.setText(o_i.getcNF());
            gs.nNF.setText(o_i.getnNF());
            gs.natOP.setText(o_i.getNatOP());
            gs.indPag.setText(o_i.getIndPag());
            gs.Mod.setText(o_i.getMod());
            gs.Serie.setText(o_i.getSerie());
            gs.tpNF.setText(o_i.getTpNF());
            gs.idDest.setText(o_i.getIdDest());
            gs.cMunFG.setText(o_i.getcMunFG());
            gs.tpImp.setText(o_i.getTpImp());
            gs.tpEmis.setText(o_i.getTpEmis());
            gs.finNfe.setText(o_i.getFinNfe());
            gs.indFinal.setText(o_i.getIndFinal());
            gs.indPres.setText(o_i.getIndPres());
            gs.verProc.setText(o_i.getVerProc());
            gs.indIntermed.setText(o_i.getIndIntermed());
            gs.xJust.setText(o_i.getxJust());
            gs.ctgSerie.setText(o_i.getCtgSerie());
            gs.ctgNNF.setText(o_i.getCtgNNF());
            // EmitAuxiliar
            gs.CNPJ.setText(o_em.getCNPJ());
            gs.CPF.setText(o_em.getCPF());
            gs.xNome.setText(o_em.getxNome());
            gs.IE.setText(o_em.getIE());
            gs.IM.setText(o_em.getIM());
            gs.CRT.setText(o_em.getCRT());
            // EnderEmitAuxiliar
            gs.xLgr.setText(o_endem.getxLgr());
            gs.Nro.setText(o_endem.getNro());
            gs.xBairro.setText(o_endem.getxBairro());
            gs.cMun.setText(o_endem.getcMun());
            gs.xMun.setText(o_endem.getxMun());
            gs.UF.setText(o_endem.getUF());
            gs.CEP.setText(o_endem.getCEP());
            // Aux_XmlInfIntermed
            gs.CNPJ_Intermed.setText(o_ii.getCNPJ());
            gs.idCadIntTran.setText(o_ii.getIdCadIntTran());
            // Aux_XmlTransp
            gs.modFrete.setText(o_transp.getModFrete());
            // ProdAuxiliar
            gs.NCM.setText(o_p.getNCM());
            gs.CEST.setText(o_p.getCEST());
            gs.indEscala.setText(o_p.getIndEscala());
            gs.CNPJFab.setText(o_p.getCNPJFab());
            gs.cBenef.setText(o_p.getcBenef());
            gs.CFOP.setText(o_p.getCFOP());
            gs.indTot.setText(o_p.getIndTot());
            gs.cEAN.setText(o_p.getcEAN());
            gs.cEANTrib.setText(o_p.getcEANTrib());
            gs.cBarra.setText(o_p.getcBarra());
            gs.cBarraTrib.setText(o_p.getcBarraTrib());
            // MedAuxiliar
            gs.cProdANVISA.setText(o_med.getcProdANVISA());
            gs.nLote.setText(o_med.getnLote());
            gs.qLote.setText(o_med.getqLote());
            gs.dFab.setText(o_med.getdFab());
            gs.dVal.setText(o_med.getdVal());
            gs.vPMC.setText(o_med.getvPMC());
            // CombAuxiliar
            gs.cProdANP.setText(o_comb.getcProdANP());
            gs.descANP.setText(o_comb.getDescANP());
            gs.pGLP.setText(o_comb.getpGLP());
            gs.pGNn.setText(o_comb.getpGNn());
            gs.pGNi.setText(o_comb.getpGNi());
            gs.vPart.setText(o_comb.getvPart());
            gs.CODIF.setText(o_comb.getCODIF());
            gs.qTemp.setText(o_comb.getqTemp());
            gs.UFCons.setText(o_comb.getUFCons());
            // CideAuxiliar
            gs.qBCProd.setText(o_cide.getqBCProd());
            gs.vAliqProd.setText(o_cide.getvAliqProd());
            gs.vCIDE.setText(o_cide.getvCIDE());
            // InfRespTecAuxiliar
            gs.irtCNPJ.setText(o_infRespTec.getCNPJ());
            gs.irtxContato.setText(o_infRespTec.getContato());
            gs.irtemail.setText(o_infRespTec.getEmail());
            gs.irtFone.setText(o_infRespTec.getFone());
            gs.irtidCSRT.setText(o_infRespTec.getIdCSRT());
            gs.irtCSRT.setText(o_infRespTec.getCSRT());
            // Icms00Auxiliar
            gs.orig.setText(o_00.getorig());
            gs.CST.setText(o_00.getCST());
            gs.modBC.setText(o_00.getModBC());
            gs.vBC.setText(o_00.getvBC());
            gs.pICMS.setText(o_00.getpICMS());
            gs.vICMS.setText(o_00.getvICMS());
            gs.pFCP.setText(o_00.getpFCP());
            gs.vFCP.setText(o_00.getvFCP());
            // Icms10Auxiliar
            gs.orig10.setText(o_10.getorig());
            gs.CST10.setText(o_10.getCST());
            gs.modBC10.setText(o_10.getModBC());
            gs.vBC10.setText(o_10.getvBC());
            gs.pICMS10.setText(o_10.getpICMS());
            gs.vICMS10.setText(o_10.getvICMS());
            gs.vBCFCP10.setText(o_10.getvBCFCP());
            gs.pFCP10.setText(o_10.getpFCP());
            gs.vFCP10.setText(o_10.getvFCP());
            // The ST part of group 10, from modBCST through vFCPST. Groups 70, 90 and SN900 repeat
            // the same run with their own suffixes.
            gs.modBCST10.setText(o_10.getModBCST());
            gs.pMVAST10.setText(o_10.getpMVAST());
            gs.pRedBCST10.setText(o_10.getpRedBCST());
            gs.vBCST10.setText(o_10.getvBCST());
            gs.pICMSST10.setText(o_10.getpICMSST());
            gs.vICMSST10.setText(o_10.getvICMSST());
            gs.vBCFCPST10.setText(o_10.getvBCFCPST());
            gs.pFCPST10.setText(o_10.getpFCPST());
            gs.vFCPST10.setText(o_10.getvFCPST());
            // Icms20Auxiliar
            gs.orig20.setText(o_20.getorig());
            gs.CST20.setText(o_20.getCST());
            gs.modBC20.setText(o_20.getModBC());
            gs.vBC20.setText(o_20.getvBC());
            gs.pICMS20.setText(o_20.getpICMS());
            gs.vICMS20.setText(o_20.getvICMS());
            gs.vBCFCP20.setText(o_20.getvBCFCP());
            gs.pFCP20.setText(o_20.getpFCP());
            gs.vFCP20.setText(o_20.getvFCP());
            // This value is read through getpRedBC20, while the other groups call getpRedBC. The
            // getter name has to match Icms20Auxiliar as it is.
            gs.pRedBC20.setText(o_20.getpRedBC20());
            // The vICMSDeson and motDesICMS pair is written for groups 20, 30, 40, 70 and 90, each
            // under its own suffix.
            gs.vICMSDeson20.setText(o_20.getvICMSDeson());
            gs.motDesICMS20.setText(o_20.getmotDesICMS());
            // Icms30Auxiliar
            gs.orig30.setText(o_30.getorig());
            gs.CST30.setText(o_30.getCST());
            gs.modBCST30.setText(o_30.getModBCST());
            gs.pMVAST30.setText(o_30.getpMVAST());
            gs.pRedBCST30.setText(o_30.getpRedBCST());
            gs.vBCST30.setText(o_30.getvBCST());
            gs.pICMSST30.setText(o_30.getpICMSST());
            gs.vICMSST30.setText(o_30.getvICMSST());
            gs.vBCFCPST30.setText(o_30.getvBCFCPST());
            gs.pFCPST30.setText(o_30.getpFCPST());
            gs.vFCPST30.setText(o_30.getvFCPST());
            gs.vICMSDeson30.setText(o_30.getvICMSDeson());
            gs.motDesICMS30.setText(o_30.getmotDesICMS());
            // Icms40Auxiliar
            gs.orig40.setText(o_40.getorig());
            gs.CST40.setText(o_40.getCST());
            gs.vICMSDeson40.setText(o_40.getvICMSDeson());
            // This getter is getMotDesICMS with a capital M, unlike getmotDesICMS in groups 20,
            // 30, 70 and 90.
            gs.motDesICMS40.setText(o_40.getMotDesICMS());
            // Icms51Auxiliar
            gs.orig51.setText(o_51.getorig());
            gs.CST51.setText(o_51.getCST());
            gs.modBC51.setText(o_51.getModBC());
            gs.pRedBC51.setText(o_51.getpRedBC());
            gs.vBC51.setText(o_51.getvBC());
            gs.pICMS51.setText(o_51.getpICMS());
            gs.vICMSOp51.setText(o_51.getvICMSOp());
            gs.pDif51.setText(o_51.getpDif());
            gs.vICMSDif.setText(o_51.getvICMSDif());
            gs.vICMS51.setText(o_51.getvICMS());
            gs.vBCFCP51.setText(o_51.getvBCFCP());
            gs.pFCP51.setText(o_51.getpFCP());
            gs.vFCP51.setText(o_51.getvFCP());
            // Icms60Auxiliar
            gs.orig60.setText(o_60.getorig());
            gs.CST60.setText(o_60.getCST());
            gs.vBCSTRet60.setText(o_60.getvBCSTRet());
            gs.pST60.setText(o_60.getpST());
            gs.vICMSSubstituto60.setText(o_60.getvICMSSubstituto());
            gs.vICMSSTRet60.setText(o_60.getvICMSSTRet());
            gs.vBCFCPSTRet60.setText(o_60.getvBCFCPSTRet());
            gs.pFCPSTRet60.setText(o_60.getpFCPSTRet());
            gs.vFCPSTRet60.setText(o_60.getvFCPSTRet());
            gs.pRedBCEfet60.setText(o_60.getpRedBCEfet());
            gs.vBCEfet60.setText(o_60.getvBCEfet());
            gs.pICMSEfet60.setText(o_60.getpICMSEfet());
            gs.vICMSEfet60.setText(o_60.getvICMSEfet());
            // Icms70Auxiliar
            gs.orig70.setText(o_70.getorig());
            gs.CST70.setText(o_70.getCST());
            gs.modBC70.setText(o_70.getModBC());
            gs.vBC70.setText(o_70.getvBC());
            gs.pICMS70.setText(o_70.getpICMS());
            gs.vICMS70.setText(o_70.getvICMS());
            gs.vBCFCP70.setText(o_70.getvBCFCP());
            gs.pFCP70.setText(o_70.getpFCP());
            gs.vFCP70.setText(o_70.getvFCP());
            gs.modBCST70.setText(o_70.getModBCST());
            gs.pMVAST70.setText(o_70.getpMVAST());
            gs.pRedBCST70.setText(o_70.getpRedBCST());
            gs.vBCST70.setText(o_70.getvBCST());
            gs.pICMSST70.setText(o_70.getpICMSST());
            gs.vICMSST70.setText(o_70.getvICMSST());
            gs.vBCFCPST70.setText(o_70.getvBCFCPST());
            gs.pFCPST70.setText(o_70.getpFCPST());
            gs.vFCPST70.setText(o_70.getvFCPST());
            gs.pRedBC70.setText(o_70.getpRedBC());
            gs.vICMSDeson70.setText(o_70.getvICMSDeson());
            gs.motDesICMS70.setText(o_70.getmotDesICMS());
            // Icms90Auxiliar
            gs.orig90.setText(o_90.getorig());
            gs.CST90.setText(o_90.getCST());
            gs.modBC90.setText(o_90.getModBC());
            gs.vBC90.setText(o_90.getvBC());
            gs.pRedBC90.setText(o_90.getpRedBC());
            gs.pICMS90.setText(o_90.getpICMS());
            gs.vICMS90.setText(o_90.getvICMS());
            gs.vBCFCP90.setText(o_90.getvBCFCP());
            gs.pFCP90.setText(o_90.getpFCP());
            gs.vFCP90.setText(o_90.getvFCP());
            gs.modBCST90.setText(o_90.getModBCST());
            gs.pMVAST90.setText(o_90.getpMVAST());
            gs.pRedBCST90.setText(o_90.getpRedBCST());
            gs.vBCST90.setText(o_90.getvBCST());
            gs.pICMSST90.setText(o_90.getpICMSST());
            gs.vICMSST90.setText(o_90.getvICMSST());
            gs.vBCFCPST90.setText(o_90.getvBCFCPST());
            gs.pFCPST90.setText(o_90.getpFCPST());
            gs.vFCPST90.setText(o_90.getvFCPST());
            gs.vICMSDeson90.setText(o_90.getvICMSDeson());
            gs.motDesICMS90.setText(o_90.getmotDesICMS());
            // IcmsPartAuxiliar
            gs.origPART.setText(o_part.getorig());
            gs.CSTPART.setText(o_part.getCST());
            gs.modBCPART.setText(o_part.getModBC());
            gs.vBCPART.setText(o_part.getvBC());
            gs.pICMSPART.setText(o_part.getpICMS());
            gs.vICMSPART.setText(o_part.getvICMS());
            gs.modBCSTPART.setText(o_part.getModBCST());
            gs.pMVASTPART.setText(o_part.getpMVAST());
            gs.pRedBCSTPART.setText(o_part.getpRedBCST());
            gs.vBCSTPART.setText(o_part.getvBCST());
            gs.pICMSSTPART.setText(o_part.getpICMSST());
            gs.vICMSSTPART.setText(o_part.getvICMSST());
            gs.pRedBCPART.setText(o_part.getpRedBC());
            gs.pBCOpPART.setText(o_part.getpBCOp());
            gs.UFSTPART.setText(o_part.getUFST());
            // IcmsStAuxiliar
            gs.origST.setText(o_sst.getorig());
            gs.CSTST.setText(o_sst.getCST());
            gs.vBCSTRetST.setText(o_sst.getvBCSTRet());
            gs.vICMSSTRetST.setText(o_sst.getvICMSSTRet());
            gs.vBCSTDestST.setText(o_sst.getvBCSTDest());
            gs.vICMSSTDestST.setText(o_sst.getvICMSSTDest());
            // IcmsSn101Auxiliar
            gs.origSN101.setText(o_101.getorig());
            gs.CSOSNSN101.setText(o_101.getCSOSN());
            gs.pCredSNSN101.setText(o_101.getpCredSN());
            gs.vCredICMSSNSN101.setText(o_101.getvCredICMSSN());
            // IcmsSn102Auxiliar
            gs.origSN102.setText(o_102.getorig());
            gs.CSOSN102.setText(o_102.getCSOSN());
            // IcmsSn201Auxiliar
            gs.origSN201.setText(o_201.getorig());
            gs.CSOSNSN201.setText(o_201.getCSOSN());
            gs.modBCSTSN201.setText(o_201.getModBCST());
            gs.pMVASTSN201.setText(o_201.getpMVAST());
            gs.pRedBCSTSN201.setText(o_201.getpRedBCST());
            gs.vBCSTSN201.setText(o_201.getvBCST());
            gs.pICMSSTSN201.setText(o_201.getpICMSST());
            gs.vICMSSTSN201.setText(o_201.getvICMSST());
            gs.vBCFCPSTSN201.setText(o_201.getvBCFCPST());
            gs.pFCPSTSN201.setText(o_201.getpFCPST());
            gs.vFCPSTSN201.setText(o_201.getvFCPST());
            gs.pCredSNSN201.setText(o_201.getpCredSN());
            gs.vCredICMSSNSN201.setText(o_201.getvCredICMSSN());
            // IcmsSn202Auxiliar
            gs.CSOSNSN202.setText(o_202.getCSOSN());
            gs.modBCSTSN202.setText(o_202.getModBCST());
            gs.pMVASTSN202.setText(o_202.getpMVAST());
            gs.pRedBCSTSN202.setText(o_202.getpRedBCST());
            gs.pICMSSTSN202.setText(o_202.getpICMSST());
            gs.vICMSSTSN202.setText(o_202.getvICMSST());
            gs.orig202.setText(o_202.getorig());
            gs.vBCSTSN202.setText(o_202.getvBCST());
            gs.vBCFCPSTSN202.setText(o_202.getvBCFCPST());
            gs.pFCPSTSN202.setText(o_202.getpFCPST());
            gs.vFCPSTSN202.setText(o_202.getvFCPST());
            // IcmsSn500Auxiliar
            gs.origSN500.setText(o_500.getOrig());
            gs.CSOSNSN500.setText(o_500.getCSOSN());
            gs.vBCSTRetSN500.setText(o_500.getvBCSTRet());
            gs.pSTSN500.setText(o_500.getpST());
            gs.vICMSSubstitutoSN500.setText(o_500.getvICMSSubstituto());
            gs.vICMSSTRetSN500.setText(o_500.getvICMSSTRet());
            gs.vBCFCPSTRetSN500.setText(o_500.getvBCFCPSTRet());
            gs.pFCPSTRetSN500.setText(o_500.getpFCPSTRet());
            gs.vFCPSTRetSN500.setText(o_500.getvFCPSTRet());
            gs.pRedBCEfetSN500.setText(o_500.getpRedBCEfet());
            gs.vBCEfetSN500.setText(o_500.getvBCEfet());
            gs.pICMSEfetSN500.setText(o_500.getpICMSEfet());
            gs.vICMSEfetSN500.setText(o_500.getvICMSEfet());
            // IcmsSn900Auxiliar
            gs.origSN900.setText(o_900.getorig());
            gs.CSOSNSN900.setText(o_900.getCSOSN());
            gs.modBCSN900.setText(o_900.getModBC());
            gs.vBCSN900.setText(o_900.getvBC());
            gs.pRedBCSN900.setText(o_900.getpRedBC());
            gs.pICMSSN900.setText(o_900.getpICMS());
            gs.vICMSSN900.setText(o_900.getvICMS());
            gs.modBCSTSN900.setText(o_900.getModBCST());
            gs.pMVASTSN900.setText(o_900.getpMVAST());
            gs.pRedBCSTSN900.setText(o_900.getpRedBCST());
            gs.vBCSTSN900.setText(o_900.getvBCST());
            gs.pICMSSTSN900.setText(o_900.getpICMSST());
            gs.vICMSSTSN900.setText(o_900.getvICMSST());
            gs.vBCFCPSTSN900.setText(o_900.getvBCFCPST());
            gs.pFCPSTSN900.setText(o_900.getpFCPST());
            gs.vFCPSTSN900.setText(o_900.getvFCPST());
            gs.pCredSNSN900.setText(o_900.getpCredSN());
            gs.vCredICMSSNSN900.setText(o_900.getvCredICMSSN());
            // PisAliqAuxiliar
            PisAliqAuxiliar o_aliq = (PisAliqAuxiliar) Objetos.getInstance(20);
            gs.CSTALIQ.setText(o_aliq.getCST());
            gs.vBCALIQ.setText(o_aliq.getvBC());
            gs.pPISALIQ.setText(o_aliq.getpPIS());
            gs.vPISALIQ.setText(o_aliq.getvPIS());
            // PisQtdeAuxiliar
            PisQtdeAuxiliar o_qtde = (PisQtdeAuxiliar) Objetos.getInstance(19);
            gs.CSTQTDE.setText(o_qtde.getCST());
            gs.vPISQTDE.setText(o_qtde.getvPIS());
            gs.qBCProdQTDE.setText(o_qtde.getqBCProd());
            gs.vAliqProdQTDE.setText(o_qtde.getvAliqProd());
            // PisNtAuxiliar
            gs.CSTSNT.setText(o_nt.getCST());
            // PisOutrAuxiliar
            gs.CSTPISOUTR.setText(o_outr.getCST());
            // Besides CST, the PIS other group stores both rate-based values (vBC, pPIS) and
            // quantity-based values (qBCProd, vAliqProd).
            gs.vBCPISOUTR.setText(o_outr.getvBC());
            gs.pPISPISOUTR.setText(o_outr.getpPIS());
            gs.vPISPISOUTR.setText(o_outr.getvPIS());
            gs.qBCProdPISOUTR.setText(o_outr.getqBCProd());
            gs.vAliqProdPISOUTR.setText(o_outr.getvAliqProd());
            // PisStAuxiliar
            gs.vBCPISST.setText(o_st.getvBC());
            gs.pPISPISST.setText(o_st.getpPIS());
            gs.vPISPISST.setText(o_st.getvPIS());
            gs.qBCProdPISST.setText(o_st.getqBCProd());
            gs.vAliqProdPISST.setText(o_st.getvAliqProd());
            // CofinsAliqAuxiliar
            gs.CSTCOFINSALIQ.setText(o_caliq.getCST());
            gs.vBCCOFINSALIQ.setText(o_caliq.getvBC());
            gs.pCOFINSCOFINSALIQ.setText(o_caliq.getpCOFINS());
            gs.vCOFINSCOFINSALIQ.setText(o_caliq.getvCOFINS());
            // CofinsQtdeAuxiliar
            gs.CSTCOFINSQTDE.setText(o_cqtde.getCST());
            gs.vCOFINSCOFINSQTDE.setText(o_cqtde.getvCOFINS());
            gs.qBCProdCOFINSQTDE.setText(o_cqtde.getqBCProd());
            gs.vAliqProdCONFISQTDE.setText(o_cqtde.getvAliqProd());
            // CofinsNtAuxiliar
            gs.CSTCOFINSNT.setText(o_cnt.getCST());
            // CofinsOutrAuxiliar
            gs.CSTCOFINOUTR.setText(o_coutr.getCST());
            // The six COFINS other values come from o_coutr, in a different order than the PIS
            // other group; each still goes to its own field.
            gs.vBCCOFINOUTR.setText(o_coutr.getvBC());
            gs.pCOFINSCOFINSOUTR.setText(o_coutr.getpCOFINS());
            gs.vAliqProdCOFINSOUTR.setText(o_coutr.getvAliqProd());
            gs.vCONFISCONFISOUTR.setText(o_coutr.getvCOFINS());
            gs.qBCProdCOFINSOUTR.setText(o_coutr.getqBCProd());
            // CofinsStAuxiliar
            gs.vBCCOFINSST.setText(o_cst.getvBC());
            gs.pCOFINSCOFINSST.setText(o_cst.getpCOFINS());
            gs.vAliqProdCOFINSST.setText(o_cst.getvAliqProd());
            gs.vCOFINSCOFINSST.setText(o_cst.getvCOFINS());
            gs.qBCProdCOFINSST.setText(o_cst.getqBCProd());
            // IssQnAuxiliar
            gs.vBCSQN.setText(o_qn.getvBC());
            gs.vAliqSQN.setText(o_qn.getvAliq());
            gs.vISSQNSQN.setText(o_qn.getvISSQN());
            gs.cMunFgSQN.setText(o_qn.getcMunFG());
            gs.cListServSQN.setText(o_qn.getcListServ());
            gs.vDeducaoSQN.setText(o_qn.getvDeducao());
            gs.vOutroSQN.setText(o_qn.getvOutro());
            gs.vDescIncondSQN.setText(o_qn.getvDescIncond());
            gs.vDescCondSQN.setText(o_qn.getvDescCond());
            gs.vISSRetSQN.setText(o_qn.getvISSRet());
            gs.indISSSQN.setText(o_qn.getIndISS());
            gs.cServicoSQN.setText(o_qn.getcServico());
            gs.cMunSQN.setText(o_qn.getcMun());
            gs.cPaisSQN.setText(o_qn.getcPais());
            gs.nProcessoSQN.setText(o_qn.getnProcesso());
            gs.indIncentivoSQN.setText(o_qn.getIndIncentivo());
            // Builds the tree and saves it. If either step throws, the detached-copy path below
            // saves again under the same file name.
            try {
                // Runs only after every copy above has finished, so whatever it assembles from gs
                // contains the values just set.
                gs.vinculaxml();
                // The normal path and both recovery paths all target the same file name.
                Utils.gravarArquivoXml(gs.FRAMEWORKGNE, "GNE_Framework.xml");
            } catch (Exception e) {
                // the root element may still be attached: write a detached copy instead
                Element x = gs.FRAMEWORKGNE.clone();
                // Detaching the clone leaves the original FRAMEWORKGNE and its place in any tree
                // unchanged for the next call.
                x.detach();
                // A failure in this second save is not caught here. It falls through to the outer
                // catch and the rerun.
                Utils.gravarArquivoXml(x, "GNE_Framework.xml");
            }
        } catch (Exception e) {
            // check the configuration file and try again
            Utils.verificaArqErro("GNE_Framework.xml");
            // The rerun starts again at the first setText and rereads every holder. Only one rerun
            // is made; if it also fails, a TelleviaException reaches the caller. An exception from
            // verificaArqErro itself propagates to the caller instead.
            if (bRepetindoRegistro) {
                throw new TelleviaException("Nao foi possivel gravar a GNE_Framework.xml");
            }
            bRepetindoRegistro = true;
            try {
                registrarInfoXmlAuxiliar();
            } finally {
                bRepetindoRegistro = false;
            }
        }
    }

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
    /**
     * Applies the tax entries from an imposto list to the matching ICMS, PIS,
     * COFINS and ISS auxiliary objects for NFC-e.
     */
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
                                ICMS_10_aux.setpICMSST(Utils.procurarTagPersistencia("pszpICMSST", impICMS));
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
                                ICMS_30_aux.setModBCST(Utils.procurarTagPersistencia("pszModBCST", impICMS));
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

    /*
     * Builds the access key for an NFC-e, checks the recorded CF-e state against the states a caller
     * expects, and refreshes the GNE data. All methods share the static o_c, o_i and o_em objects,
     * which hold configuration, identification and issuer values. gerarChaveAcesso reloads them
     * through lerXmlAuxiliar before reading any field. It also writes the generated cNF back with
     * Utils.RegAlterarValor.
     */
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
            Utils.bLerGNE = false;
            throw new TelleviaException("Nao foi possivel atualizar a GNE_Framework.xml");
        }
    }

}
