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

/**
 * Um objeto de cada tipo usado para montar o XML da NFC-e, escolhido pelo codigo; quem pede o
 * mesmo codigo recebe o mesmo objeto (e os valores que ele guarda). Codigo sem tipo da null.
 */
public class Objetos {
	private static final Object[] instancias = new Object[82];

	public static synchronized Object getInstance(int iTipo) {
		if (iTipo < 0 || iTipo >= instancias.length) {
			return null;
		}
		if (instancias[iTipo] == null) {
			instancias[iTipo] = criar(iTipo);
		}
		return instancias[iTipo];
	}

	private static Object criar(int iTipo) {
		switch (iTipo) {
		case 1:
			return new ConfiguracaoAuxiliar();
		case 2:
			return new Aux_XmlNfce();
		case 3:
			return new MsgPromocional();
		case 4:
			return new Aux_XmlIde();
		case 5:
			return new EmitAuxiliar();
		case 6:
			return new EnderEmitAuxiliar();
		case 7:
			return new ProdAuxiliar();
		case 8:
			return new MedAuxiliar();
		case 9:
			return new CombAuxiliar();
		case 10:
			return new CideAuxiliar();
		case 11:
			return new IssQnAuxiliar();
		case 12:
			return new CofinsStAuxiliar();
		case 13:
			return new CofinsOutrAuxiliar();
		case 14:
			return new CofinsNtAuxiliar();
		case 15:
			return new CofinsQtdeAuxiliar();
		case 16:
			return new CofinsAliqAuxiliar();
		case 17:
			return new PisStAuxiliar();
		case 18:
			return new PisNtAuxiliar();
		case 19:
			return new PisQtdeAuxiliar();
		case 20:
			return new PisAliqAuxiliar();
		case 21:
			return new PisOutrAuxiliar();
		case 22:
			return new IcmsSn900Auxiliar();
		case 23:
			return new IcmsSn500Auxiliar();
		case 24:
			return new IcmsSn202Auxiliar();
		case 25:
			return new IcmsSn201Auxiliar();
		case 26:
			return new IcmsSn102Auxiliar();
		case 27:
			return new IcmsSn101Auxiliar();
		case 28:
			return new IcmsStAuxiliar();
		case 29:
			return new IcmsPartAuxiliar();
		case 30:
			return new Icms90Auxiliar();
		case 31:
			return new Icms70Auxiliar();
		case 32:
			return new Icms60Auxiliar();
		case 33:
			return new Icms51Auxiliar();
		case 34:
			return new Icms40Auxiliar();
		case 35:
			return new Icms30Auxiliar();
		case 36:
			return new Icms20Auxiliar();
		case 37:
			return new Icms10Auxiliar();
		case 38:
			return new Icms00Auxiliar();
		case 39:
			return new ElementosXmlAuxiliar();
		case 42:
			return new Xml_ElementosEnvioNFCe();
		case 45:
			return new Email();
		case 46:
			return new AC();
		case 47:
			return new AL();
		case 48:
			return new AP();
		case 49:
			return new AM();
		case 50:
			return new BA();
		case 51:
			return new CE();
		case 52:
			return new DF();
		case 53:
			return new ES();
		case 54:
			return new GO();
		case 55:
			return new MA();
		case 56:
			return new MT();
		case 57:
			return new MS();
		case 58:
			return new MG();
		case 59:
			return new PR();
		case 60:
			return new PB();
		case 61:
			return new PA();
		case 62:
			return new PE();
		case 63:
			return new PI();
		case 64:
			return new RJ();
		case 65:
			return new RN();
		case 66:
			return new RS();
		case 67:
			return new RO();
		case 68:
			return new RR();
		case 69:
			return new SC();
		case 70:
			return new SE();
		case 71:
			return new SP();
		case 72:
			return new TO();
		case 73:
			return new LeiImposto();
		case 75:
			return new NT();
		case 76:
			return new PisSnAuxiliar();
		case 77:
			return new CofinsSnAuxiliar();
		case 78:
			return new InfRespTecAuxiliar();
		case 79:
			return new Aux_XmlInfIntermed();
		case 80:
			return new Aux_XmlTransp();
		case 81:
			return new Aux_XmlAvisoServ();
		default:
			return null;
		}
	}
}
