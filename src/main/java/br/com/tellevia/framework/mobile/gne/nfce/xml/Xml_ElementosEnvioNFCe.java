/*
 * Builds the XML fragments of an NFC-e electronic invoice as plain strings. There is one public
 * method per block (ide, emit, dest, det with prod and imposto, total, transp, pag, infAdic,
 * infIntermed, infRespTec), private helpers for PIS, COFINS and ISSQN, and public builders for
 * each ICMS situation and for IBS/CBS. Item values come from the dados array through the inherited
 * procurarTagPersistencia, while header, issuer and setup values come from configuration through
 * pesquisarValor and the Android Context. Each builder appends tags and values to a StringBuffer
 * and leaves out optional elements when fnTaVazio reports their value empty. The layout version
 * from versaoNT switches elements on and off, and every version check uses 400 as its threshold.
 * The only shared state is the pair of FCP totals: fnGerarTotal stores them and
 * fnGerarEncerramento reads and then clears them, so for one invoice the total block must be built
 * before the closing infAdic block.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml;

import android.content.Context;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;

import org.kobjects.base64.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The helpers procurarTagPersistencia, pesquisarValor and fnTaVazio used throughout come from
 * Utils. The FCP totals live in instance fields, so building two invoices interleaved on one
 * instance would let one invoice's totals leak into the other's infAdFisco text.
 */
public class Xml_ElementosEnvioNFCe extends Utils{

	/**
	 * Holds the ICMSTotvFCP value that fnGerarTotal stores when it is not exactly the text 0.00.
	 * fnGerarEncerramento reads it to add a vFCP note and then resets it to null. Null means no
	 * note is written.
	 */
	private String strTotalFCP = null;
	/**
	 * Holds the ICMSTotvFCPST value, stored by fnGerarTotal under the same 0.00 rule as
	 * strTotalFCP. fnGerarEncerramento turns it into a vFCPST note and clears it.
	 */
	private String strTotalFCPST = null;

	/**
	 * Writes the rate-based COFINS group. CST, vBC, pCOFINS and vCOFINS are always written in this
	 * fixed order, even when a value is empty. fnTratarCOFINS selects this builder only for the
	 * exact name COFINSAliq, and fnGerarImpostos wraps the result in <COFINS>.
	 */
	private String fnGerarCOFINSAliq(String[] dados) {
		StringBuffer cofins = new StringBuffer("<COFINSAliq>");
		cofins.append("<CST>");
		cofins.append(procurarTagPersistencia("COFINSCST",dados));
		cofins.append("</CST><vBC>");
		cofins.append(procurarTagPersistencia("COFINSvBC", dados));
		cofins.append("</vBC><pCOFINS>");
		cofins.append(procurarTagPersistencia("COFINSpCOFINS", dados));
		cofins.append("</pCOFINS><vCOFINS>");
		cofins.append(procurarTagPersistencia("COFINSvCOFINS", dados));
		cofins.append("</vCOFINS></COFINSAliq>");

		return cofins.toString();
	}

	/**
	 * Writes the quantity-based COFINS form, in which qBCProd and vAliqProd take the place of the
	 * base and percentage. Like the rate form, every element is written whether or not its value
	 * is empty.
	 */
	private String fnGerarCOFINSQtde(String[] dados){
		StringBuffer cofins = new StringBuffer("<COFINSQtde>");
		cofins.append("<CST>");
		cofins.append(procurarTagPersistencia("COFINSCST",dados));
		cofins.append("</CST><qBCProd>");
		cofins.append(procurarTagPersistencia("COFINSqBCProd", dados));
		cofins.append("</qBCProd><vAliqProd>");
		cofins.append(procurarTagPersistencia("COFINSvAliqProd", dados));
		cofins.append("</vAliqProd><vCOFINS>");
		cofins.append(procurarTagPersistencia("COFINSvCOFINS", dados));
		cofins.append("</vCOFINS></COFINSQtde>");

		return cofins.toString();
	}

	/**
	 * Writes only the CST, so any other COFINS keys present in dados are ignored for this
	 * situation.
	 */
	private String fnGerarCOFINSNT(String[] dados){
		StringBuffer cofins = new StringBuffer("<COFINSNT>");
		cofins.append("<CST>");
		cofins.append(procurarTagPersistencia("COFINSCST",dados));
		cofins.append("</CST></COFINSNT>");

		return cofins.toString();
	}

	/**
	 * Chooses between the two COFINS calculation forms according to whether pCOFINS is present.
	 * When it is present, the value form vBC plus pCOFINS is written. When it is empty, the
	 * quantity form qBCProd plus vAliqProd is written instead. vCOFINS closes either form. For
	 * example, pCOFINS 7.60 with vBC 100.00 gives <vBC>100.00</vBC><pCOFINS>7.60</pCOFINS>, while
	 * an empty pCOFINS writes the two quantity elements and never reads COFINSvBC.
	 */
	private String fnGerarCOFINSOutr(String[] dados) {
		StringBuffer cofins = new StringBuffer("<COFINSOutr>");
		String strTemp = "";
		cofins.append("<CST>");
		cofins.append(procurarTagPersistencia("COFINSCST",dados));
		cofins.append("</CST>");
		// Only pCOFINS decides the branch. An empty vBC with a present pCOFINS still takes the
		// value form and writes an empty <vBC>.
		strTemp = procurarTagPersistencia("COFINSpCOFINS", dados);
		if(!fnTaVazio(strTemp)){
			cofins.append("<vBC>");
			cofins.append(procurarTagPersistencia("COFINSvBC", dados));
			cofins.append("</vBC><pCOFINS>");
			cofins.append(procurarTagPersistencia("COFINSpCOFINS", dados));
			cofins.append("</pCOFINS>");
		}else {
			cofins.append("<qBCProd>");
			cofins.append(procurarTagPersistencia("COFINSqBCProd", dados));
			cofins.append("</qBCProd><vAliqProd>");
			cofins.append(procurarTagPersistencia("COFINSvAliqProd", dados));
			cofins.append("</vAliqProd>");
		}
		cofins.append("<vCOFINS>");
		cofins.append(procurarTagPersistencia("COFINSvCOFINS", dados));
		cofins.append("</vCOFINS></COFINSOutr>");

		return cofins.toString();
	}

	/**
	 * Like COFINSNT, only the CST is written for this situation.
	 */
	private String fnGerarCOFINSSN(String[] dados){
		StringBuffer cofins = new StringBuffer("<COFINSSN>");
		cofins.append("<CST>");
		cofins.append(procurarTagPersistencia("COFINSCST",dados));
		cofins.append("</CST></COFINSSN>");

		return cofins.toString();
	}

	/**
	 * fnTratarCOFINS never reaches this builder. fnGerarImpostos appends it directly after the
	 * COFINS group when pszImpostoCOFINSST is non-empty, with no extra wrapper. All five values
	 * are read up front, and only the presence of COFINSSTpCOFINS picks the value form over the
	 * quantity form, as in fnGerarCOFINSOutr.
	 */
	private String fnGerarCOFINSST(String[] dados) {
		StringBuffer cofins = new StringBuffer("<COFINSST>");
		String strTemp = "";

		strTemp = procurarTagPersistencia("COFINSSTvBC",dados);
		String strTemp1 = procurarTagPersistencia("COFINSSTpCOFINS",dados);
		String strTemp2 = procurarTagPersistencia("COFINSSTqBCProd",dados);
		String strTemp3 = procurarTagPersistencia("COFINSSTvAliqProd",dados);
		String strTemp4 = procurarTagPersistencia("COFINSSTvCOFINS", dados);

		if (!fnTaVazio(strTemp1)) {
			cofins.append("<vBC>");
			cofins.append(strTemp);
			cofins.append("</vBC>");
			cofins.append("<pCOFINS>");
			cofins.append(strTemp1);
			cofins.append("</pCOFINS>");
		} else {
			cofins.append("<qBCProd>");
			cofins.append(strTemp2);
			cofins.append("</qBCProd>");
			cofins.append("<vAliqProd>");
			cofins.append(strTemp3);
			cofins.append("</vAliqProd>");
		}
		cofins.append("<vCOFINS>");
		cofins.append(strTemp4);
		cofins.append("</vCOFINS>");
		cofins.append("</COFINSST>");

		return cofins.toString();
	}

	/**
	 * Builds one item's tax block in a fixed order: optional vTotTrib, then ICMS or ISSQN, PIS,
	 * COFINS, PISST, COFINSST and IBSCBS. The imposto element closes after these. Then comes the
	 * optional infAdProd text, which can carry an FCP note for layouts from 400 up, followed by
	 * the three optional tax-law texts.
	 */
	private String fnGerarImpostos(String[] dados, Context context) {
		String strTemp = "";

		StringBuffer impostos = new StringBuffer("<imposto>");
		// vTotTrib is left out rather than written empty when LeiImpostovTotTrib has no value.
		strTemp = procurarTagPersistencia("LeiImpostovTotTrib",dados);
		if (!fnTaVazio(strTemp)) {
				impostos.append("<vTotTrib>");
				impostos.append(strTemp);
				impostos.append("</vTotTrib>");
		}

		// A non-empty pszImpostoICMS selects the ICMS branch, and the <ICMS> wrapper is written
		// here because the situation builders write only their inner element. An unknown situation
		// name makes fnTratarICMS return an empty string, which leaves an empty <ICMS></ICMS>.
		// When pszImpostoICMS is empty, the ISSQN group is written unconditionally, whatever its
		// keys hold.
		strTemp = procurarTagPersistencia("pszImpostoICMS",dados);
		if(!fnTaVazio(strTemp)){
			impostos.append("<ICMS>");
			impostos.append(fnTratarICMS(dados, context));
			impostos.append("</ICMS>");
		} else {
			impostos.append(fnTratarISSQN(dados));
		}

		// The PIS and COFINS wrappers appear only when the dispatcher matched one of its five
		// names. An empty or unknown name drops the whole group instead of writing an empty
		// wrapper.
		strTemp = fnTratarPIS(dados);
		if(!fnTaVazio(strTemp)){
			impostos.append("<PIS>");
			impostos.append(strTemp);
			impostos.append("</PIS>");
		}

		strTemp = fnTratarCOFINS(dados);
		if(!fnTaVazio(strTemp)){
			impostos.append("<COFINS>");
			impostos.append(strTemp);
			impostos.append("</COFINS>");
		}

		// PISST and COFINSST come with their own element names, so they are appended as they are,
		// after COFINS, with no wrapper added here.
		strTemp = procurarTagPersistencia("pszImpostoPISST",dados);
		if(!fnTaVazio(strTemp)){
			impostos.append(fnGerarPISST(dados));
		}

		strTemp = procurarTagPersistencia("pszImpostoCOFINSST",dados);
		if(!fnTaVazio(strTemp)){
			impostos.append(fnGerarCOFINSST(dados));
		}

		// The IBS/CBS group is not gated by layout version, only by pszImpostoIBSCBS being
		// non-empty.
		strTemp = procurarTagPersistencia("pszImpostoIBSCBS",dados);
		if(!fnTaVazio(strTemp)){
			impostos.append(fnGerarIBSCBS(dados, context));
		}


		// imposto closes before the infAdProd and law-text elements are appended. They therefore
		// follow </imposto> as siblings in the returned string rather than sitting inside it.
		impostos.append("</imposto>");
		
		String infoAdicFisco = "";
		// Collects the item's FCP values into one space-separated note. Each label is added only
		// when its value is present, and the trim removes the leading space left when the first
		// value is missing. For example, empty vBCFCP, pFCP 2.00 and vFCP 1.50 first give " pFCP:
		// 2.00 vFCP: 1.50", which becomes "pFCP: 2.00 vFCP: 1.50". The versaoNT result must be
		// numeric, or parseInt throws.
		if (Integer.parseInt(versaoNT(context)) >= 400) {
			String strBCFCP= procurarTagPersistencia("ICMSvBCFCP", dados);
			if (!fnTaVazio(strBCFCP)) {
				infoAdicFisco = "vBCFCP: " + strBCFCP;
			}
			
			String strFCP= procurarTagPersistencia("ICMSpFCP", dados);
			if (!fnTaVazio(strFCP)) {
				infoAdicFisco += " pFCP: " + strFCP;
			}
			
			String strVFCP= procurarTagPersistencia("ICMSvFCP", dados);
			if (!fnTaVazio(strVFCP)) {
				infoAdicFisco += " vFCP: " + strVFCP;
			}
			
			String strBCFCPST = procurarTagPersistencia("ICMSvBCFCPST", dados);
			if (!fnTaVazio(strBCFCPST)) {
				infoAdicFisco += " vBCFCPST: " + strBCFCPST;
			}
			
			// strFCP and strVFCP are reused here for the ST percentage and value. They no longer
			// hold pFCP and vFCP from above.
			strFCP= procurarTagPersistencia("ICMSpFCPST", dados);
			if (!fnTaVazio(strFCP)) {
				infoAdicFisco += " pFCPST: " + strFCP;
			}
			
			strVFCP= procurarTagPersistencia("ICMSvFCPST", dados);
			if (!fnTaVazio(strVFCP)) {
				infoAdicFisco += " vFCPST: " + strVFCP;
			}
			infoAdicFisco = infoAdicFisco.trim();
		}

		// When both texts exist, they are joined with "; ". For example, an infAdProd of "Lote 5"
		// and the note "pFCP: 2.00" give <infAdProd>Lote 5; pFCP: 2.00</infAdProd>. The note alone
		// also produces the element, and nothing is written when both are empty.
		strTemp = procurarTagPersistencia("LeiImpostoinfAdProd",dados);
		if(!fnTaVazio(strTemp)){
			impostos.append("<infAdProd>");
			impostos.append(strTemp);
			if (!fnTaVazio(infoAdicFisco)) {
				impostos.append("; ");
				impostos.append(infoAdicFisco);
			}
			impostos.append("</infAdProd>");
		}else if(!fnTaVazio(infoAdicFisco)){
			impostos.append("<infAdProd>");
			impostos.append(infoAdicFisco);
			impostos.append("</infAdProd>");
		}

		// Each of the three law texts is independent and is written only when its own key has a
		// value.
		strTemp = procurarTagPersistencia("LeiImpostoFederal",dados);
		if(!fnTaVazio(strTemp)){
			impostos.append("<leiImpostoFederal>");
			impostos.append(strTemp);
			impostos.append("</leiImpostoFederal>");
		}

		strTemp = procurarTagPersistencia("LeiImpostoEstadual",dados);
		if(!fnTaVazio(strTemp)){
			impostos.append("<leiImpostoEstadual>");
			impostos.append(strTemp);
			impostos.append("</leiImpostoEstadual>");
		}

		strTemp = procurarTagPersistencia("LeiImpostoMunicipal",dados);
		if(!fnTaVazio(strTemp)){
			impostos.append("<leiImpostoMunicipal>");
			impostos.append(strTemp);
			impostos.append("</leiImpostoMunicipal>");
		}

		return impostos.toString();
	}

	/**
	 * Writes the rate-based PIS group. Unlike COFINSAliq, it normalizes the percentage before
	 * writing it.
	 */
	private String fnGerarPISAliq(String[] dados) {
		StringBuffer pis = new StringBuffer("<PISAliq>");
		pis.append("<CST>");
		pis.append(procurarTagPersistencia("PISCST",dados));
		pis.append("</CST><vBC>");
		pis.append(procurarTagPersistencia("PISvBC", dados));
		pis.append("</vBC><pPIS>");

		String strTemp = procurarTagPersistencia("PISpPIS", dados);
		// PISpPIS must parse as a float. An empty or non-numeric value makes Float.parseFloat
		// throw NumberFormatException and aborts the whole item.
		float fPIS = Float.parseFloat(strTemp);
		// A value below 1 is treated as a fraction and scaled to a percentage with four decimals.
		// For example, 0.0165 becomes 1.6500, while 1.65 stays as given. A negative value is also
		// below 1 and gets scaled.
		if (fPIS < 1) {
			strTemp = String.format("%.04f", fPIS * 100);
		}

		// String.format uses the default locale, so in a comma-decimal locale the scaled value
		// comes out as "1,6500". Replacing commas gives "1.6500". The replace also covers an
		// unscaled input typed with a comma.
		pis.append(strTemp.replace(",", "."));
		pis.append("</pPIS><vPIS>");
		pis.append(procurarTagPersistencia("PISvPIS", dados));
		pis.append("</vPIS></PISAliq>");

		return pis.toString();
	}

	/**
	 * Writes the quantity-based PIS group. All four elements are written in fixed order, with no
	 * checks for empty values.
	 */
	private String fnGerarPISQtde(String[] dados){
		StringBuffer pis = new StringBuffer("<PISQtde>");
		pis.append("<CST>");
		pis.append(procurarTagPersistencia("PISCST",dados));
		pis.append("</CST><qBCProd>");
		pis.append(procurarTagPersistencia("PISqBCProd", dados));
		pis.append("</qBCProd><vAliqProd>");
		pis.append(procurarTagPersistencia("PISvAliqProd", dados));
		pis.append("</vAliqProd><vPIS>");
		pis.append(procurarTagPersistencia("PISvPIS", dados));
		pis.append("</vPIS></PISQtde>");

		return pis.toString();
	}

	/**
	 * Writes only the CST for this PIS situation.
	 */
	private String fnGerarPISNT(String[] dados){
		StringBuffer pis = new StringBuffer("<PISNT>");
		pis.append("<CST>");
		pis.append(procurarTagPersistencia("PISCST",dados));
		pis.append("</CST></PISNT>");

		return pis.toString();
	}

	/**
	 * PISpPIS picks the form. When it is present, vBC and pPIS are written, with commas in the
	 * percentage turned into dots. When it is empty, qBCProd and vAliqProd are written instead.
	 * vPIS always closes the group. Unlike fnGerarPISAliq, no scaling takes place here, so 0.0165
	 * is written as it stands.
	 */
	private String fnGerarPISOutr(String[] dados){
		StringBuffer pis = new StringBuffer("<PISOutr>");
		String strTemp = "";
		pis.append("<CST>");
		pis.append(procurarTagPersistencia("PISCST",dados));
		pis.append("</CST>");
		strTemp = procurarTagPersistencia("PISpPIS", dados);
		String strTemp2 = procurarTagPersistencia("PISvBC", dados);
		if(!fnTaVazio(strTemp)){
			pis.append("<vBC>");
			pis.append(strTemp2);
			pis.append("</vBC><pPIS>");
			pis.append(strTemp.replace(",", "."));
			pis.append("</pPIS>");
		}else{
			pis.append("<qBCProd>");
			pis.append(procurarTagPersistencia("PISqBCProd", dados));
			pis.append("</qBCProd><vAliqProd>");
			pis.append(procurarTagPersistencia("PISvAliqProd", dados));
			pis.append("</vAliqProd>");
		}
		pis.append("<vPIS>");
		pis.append(procurarTagPersistencia("PISvPIS", dados));
		pis.append("</vPIS></PISOutr>");

		return pis.toString();
	}

	/**
	 * Writes only the CST for this PIS situation.
	 */
	private String fnGerarPISSN(String[] dados){
		StringBuffer pis = new StringBuffer("<PISSN>");
		pis.append("<CST>");
		pis.append(procurarTagPersistencia("PISCST",dados));
		pis.append("</CST></PISSN>");

		return pis.toString();
	}

	/**
	 * fnGerarImpostos appends this builder, not the PIS dispatcher, when pszImpostoPISST is
	 * non-empty. PISSTpPIS selects the value or quantity form, and commas in it become dots.
	 * PISSTvPIS is always written.
	 */
	private String fnGerarPISST(String[] dados){
		StringBuffer pis = new StringBuffer("<PISST>");

		String strTemp = procurarTagPersistencia("PISSTvBC", dados);
		String strTemp2 = procurarTagPersistencia("PISSTpPIS", dados);
		if(!fnTaVazio(strTemp2)){
			pis.append("<vBC>");
			pis.append(strTemp);
			pis.append("</vBC><pPIS>");
			pis.append(strTemp2.replace(",", "."));
			pis.append("</pPIS>");
		}else{
			pis.append("<qBCProd>");
			pis.append(procurarTagPersistencia("PISSTqBCProd", dados));
			pis.append("</qBCProd><vAliqProd>");
			pis.append(procurarTagPersistencia("PISSTvAliqProd", dados));
			pis.append("</vAliqProd>");
		}
		pis.append("<vPIS>");
		pis.append(procurarTagPersistencia("PISSTvPIS", dados));
		pis.append("</vPIS></PISST>");

		return pis.toString();
	}

	/**
	 * Dispatches on an exact, case-sensitive match of pszImpostoCOFINS against five names and
	 * returns an empty string for anything else. equals is called on the looked-up value, so a
	 * null there would throw NullPointerException.
	 */
	private String fnTratarCOFINS(String[] dados){
		String output = "";
		String meio = procurarTagPersistencia("pszImpostoCOFINS",dados);

		if(meio.equals("COFINSAliq"))
			output = fnGerarCOFINSAliq(dados);
		else if(meio.equals("COFINSQtde"))
			output = fnGerarCOFINSQtde(dados);
		else if(meio.equals("COFINSNT"))
			output = fnGerarCOFINSNT(dados);
		else if(meio.equals("COFINSOutr"))
			output = fnGerarCOFINSOutr(dados);
		else if(meio.equals("COFINSSN"))
			output = fnGerarCOFINSSN(dados);

		return output;
	}

	/**
	 * Writes the ISSQN group in its fixed element order. vBC, vAliq, vISSQN, cMunFG, cListServ,
	 * indISS and indIncentivo are always present, even when empty. Each of the other elements
	 * appears only when its value is non-empty. fnGerarImpostos calls this builder whenever the
	 * item has no ICMS situation.
	 */
	private String fnTratarISSQN(String[] dados) {
		StringBuffer issqn = new StringBuffer("<ISSQN><vBC>");
		String strTemp = "";

		issqn.append(procurarTagPersistencia("ISSQNvBC",dados));
		issqn.append("</vBC><vAliq>");
		issqn.append(procurarTagPersistencia("ISSQNvAliq", dados));
		issqn.append("</vAliq><vISSQN>");
		issqn.append(procurarTagPersistencia("ISSQNvISSQN", dados));
		issqn.append("</vISSQN><cMunFG>");
		issqn.append(procurarTagPersistencia("ISSQNcMunFG", dados));
		issqn.append("</cMunFG><cListServ>");
		issqn.append(procurarTagPersistencia("ISSQNcListServ", dados));
		issqn.append("</cListServ>");

		strTemp = procurarTagPersistencia("ISSQNvDeducao", dados);
		if(!fnTaVazio(strTemp)){
			issqn.append("<vDeducao>");
			issqn.append(strTemp);
			issqn.append("</vDeducao>");
		}

		strTemp = procurarTagPersistencia("ISSQNvOutro", dados);
		if(!fnTaVazio(strTemp)){
			issqn.append("<vOutro>");
			issqn.append(strTemp);
			issqn.append("</vOutro>");
		}

		strTemp = procurarTagPersistencia("ISSQNvDescIncond", dados);
		if(!fnTaVazio(strTemp)){
			issqn.append("<vDescIncond>");
			issqn.append(strTemp);
			issqn.append("</vDescIncond>");
		}

		strTemp = procurarTagPersistencia("ISSQNvDescCond", dados);
		if(!fnTaVazio(strTemp)){
			issqn.append("<vDescCond>");
			issqn.append(strTemp);
			issqn.append("</vDescCond>");
		}

		strTemp = procurarTagPersistencia("ISSQNvISSRet", dados);
		if(!fnTaVazio(strTemp)){
			issqn.append("<vISSRet>");
			issqn.append(strTemp);
			issqn.append("</vISSRet>");
		}

		// Unlike its neighbours, indISS is written without an emptiness check, so it is present
		// even when ISSQNindISS has no value.
		strTemp = procurarTagPersistencia("ISSQNindISS", dados);
		issqn.append("<indISS>");
		issqn.append(strTemp);
		issqn.append("</indISS>");

		strTemp = procurarTagPersistencia("ISSQNcServico", dados);
		if(!fnTaVazio(strTemp)){
			issqn.append("<cServico>");
			issqn.append(strTemp);
			issqn.append("</cServico>");
		}

		strTemp = procurarTagPersistencia("ISSQNcMun", dados);
		if(!fnTaVazio(strTemp)){
			issqn.append("<cMun>");
			issqn.append(strTemp);
			issqn.append("</cMun>");
		}

		strTemp = procurarTagPersistencia("ISSQNcPais", dados);
		if(!fnTaVazio(strTemp)){
			issqn.append("<cPais>");
			issqn.append(strTemp);
			issqn.append("</cPais>");
		}

		strTemp = procurarTagPersistencia("ISSQNnProcesso", dados);
		if(!fnTaVazio(strTemp)){
			issqn.append("<nProcesso>");
			issqn.append(strTemp);
			issqn.append("</nProcesso>");
		}

		issqn.append("<indIncentivo>");
		issqn.append(procurarTagPersistencia("ISSQNindIncentivo", dados));
		issqn.append("</indIncentivo>");
		issqn.append("</ISSQN>");

		return issqn.toString();
	}

	/**
	 * Works the same way as fnTratarCOFINS, but for the five PIS names. PISST is reached only
	 * through fnGerarImpostos.
	 */
	private String fnTratarPIS(String[] dados){
		String output = "";
		String meio = procurarTagPersistencia("pszImpostoPIS",dados);

		if(meio.equals("PISAliq"))
			output = fnGerarPISAliq(dados);
		else if(meio.equals("PISQtde"))
			output = fnGerarPISQtde(dados);
		else if(meio.equals("PISNT"))
			output = fnGerarPISNT(dados);
		else if(meio.equals("PISOutr"))
			output = fnGerarPISOutr(dados);
		else if(meio.equals("PISSN"))
			output = fnGerarPISSN(dados);

		return output;
	}

	/**
	 * Maps the exact situation name from pszImpostoICMS to its builder. Context is passed only to
	 * builders whose output depends on versaoNT or that take it in their signature. Any other
	 * name, including an empty one, returns an empty string. The situation name chooses the
	 * element, while the orig, CST or CSOSN values written inside it come from separate keys.
	 */
	public String fnTratarICMS(String[] dados, Context context){
		String output = "";
		String meio = procurarTagPersistencia("pszImpostoICMS", dados);

		if(meio.equals("ICMS00"))
			output = fnGerarICMS00(dados, context);
		else if(meio.equals("ICMS02"))
			output = fnGerarICMS02(dados, context);
		else if(meio.equals("ICMS10"))
			output = fnGerarICMS10(dados, context);
		else if(meio.equals("ICMS15"))
			output = fnGerarICMS15(dados, context);
		else if(meio.equals("ICMS20"))
			output = fnGerarICMS20(dados, context);
		else if(meio.equals("ICMS30"))
			output = fnGerarICMS30(dados, context);
		else if(meio.equals("ICMS40"))
			output = fnGerarICMS40(dados);
		else if(meio.equals("ICMS51"))
			output = fnGerarICMS51(dados, context);
		else if(meio.equals("ICMS53"))
			output = fnGerarICMS53(dados, context);
		else if(meio.equals("ICMS60"))
			output = fnGerarICMS60(dados, context);
		else if(meio.equals("ICMS70"))
			output = fnGerarICMS70(dados, context);
		else if(meio.equals("ICMS61"))
			output = fnGerarICMS61(dados, context);
		else if(meio.equals("ICMS90"))
			output = fnGerarICMS90(dados, context);
		else if(meio.equals("ICMSPart"))
			output = fnGerarICMSPart(dados);
		else if(meio.equals("ICMSST"))
			output = fnGerarICMSST(dados);
		else if(meio.equals("ICMSSN101"))
			output = fnGerarICMSSN101(dados);
		else if(meio.equals("ICMSSN102"))
			output = fnGerarICMSSN102(dados);
		else if(meio.equals("ICMSSN201"))
			output = fnGerarICMSSN201(dados, context);
		else if(meio.equals("ICMSSN202"))
			output = fnGerarICMSSN202(dados, context);
		else if(meio.equals("ICMSSN500"))
			output = fnGerarICMSSN500(dados, context);
		else if(meio.equals("ICMSSN900"))
			output = fnGerarICMSSN900(dados, context);

		return output;
	}

	/** VersaoNT as a layout number: "15002" is layout 3.10, as the document header has it. */
	private static String versaoNT(Context context) {
		// Every caller passes this result to Integer.parseInt, so the configured value must be
		// numeric, for example 400. Any other text makes those callers throw
		// NumberFormatException. Surrounding spaces are trimmed only for the comparison, and a
		// value that does not match is returned untrimmed.
		String strNT = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT",1,context);
		return strNT.trim().equals("15002") ? "310" : strNT;
	}

	/**
	 * Builds the fuel group of an item. fnGerarProd appends it inside <prod> when
	 * pszImpostoCombustivel is non-empty. All COMB values are read first, and then the layout
	 * version decides between pMixGN and the descANP/pGLP/pGNn/pGNi/vPart block. The CIDE,
	 * encerrante and origComb subgroups are written only when all their required values are
	 * present.
	 */
	public String fnGerarCombustivel(String[] dados, Context context) {
		String strTemp = "";

		String strNT = versaoNT(context);

		StringBuffer combustivel = new StringBuffer("<comb><cProdANP>");

		String strcProdANP = procurarTagPersistencia("COMBcProdANP", dados);
		String strMixGN = procurarTagPersistencia("COMBpMixGN", dados);
		String strCodif = procurarTagPersistencia("COMBCODIF",dados);
		String strqTemp = procurarTagPersistencia("COMBqTemp",dados);
		String strUfCons = procurarTagPersistencia("COMBUFCons",dados);
		String strqBCProd = procurarTagPersistencia("COMBqBCProd",dados);
		String strvAliqProd = procurarTagPersistencia("COMBvAliqProd", dados);
		String strVCIDE = procurarTagPersistencia("COMBvCIDE",dados);
		String strNBico = procurarTagPersistencia("COMBnBico",dados);
		String strNBomba = procurarTagPersistencia("COMBnBomba",dados);
		String strNTanque = procurarTagPersistencia("COMBnTanque",dados);
		String strVEncInicial = procurarTagPersistencia("COMBvEncInicial",dados);
		String strVEncFinal = procurarTagPersistencia("COMBvEncFinal", dados);

		combustivel.append(strcProdANP);
		combustivel.append("</cProdANP>");
		
		// Below 400 only pMixGN follows cProdANP. From 400 up, descANP is always written, even
		// when empty, and the four proportion and value elements after it are each optional.
		if (Integer.parseInt(strNT) < 400) {
			if (!fnTaVazio(strMixGN)) {
				combustivel.append("<pMixGN>");
				combustivel.append(strMixGN);
				combustivel.append("</pMixGN>");
			}
		}
		else {
			strTemp = procurarTagPersistencia("COMBdescANP", dados);
			combustivel.append("<descANP>");
			combustivel.append(strTemp);
			combustivel.append("</descANP>");
			
			strTemp = procurarTagPersistencia("COMBpGLP", dados);
			if (!fnTaVazio(strTemp)) {
				combustivel.append("<pGLP>");
				combustivel.append(strTemp);
				combustivel.append("</pGLP>");
			}
			
			strTemp = procurarTagPersistencia("COMBpGNn", dados);
			if (!fnTaVazio(strTemp)) {
				combustivel.append("<pGNn>");
				combustivel.append(strTemp);
				combustivel.append("</pGNn>");
			}
			
			strTemp = procurarTagPersistencia("COMBpGNi", dados);
			if (!fnTaVazio(strTemp)) {
				combustivel.append("<pGNi>");
				combustivel.append(strTemp);
				combustivel.append("</pGNi>");
			}
			
			strTemp = procurarTagPersistencia("COMBvPart", dados);
			if (!fnTaVazio(strTemp)) {
				combustivel.append("<vPart>");
				combustivel.append(strTemp);
				combustivel.append("</vPart>");
			}
		}

		// CODIF and qTemp are independent and optional, while UFCons is always written after them.
		if(!fnTaVazio(strCodif)){
			combustivel.append("<CODIF>");
			combustivel.append(strCodif);
			combustivel.append("</CODIF>");
		}

		if(!fnTaVazio(strqTemp)){
			combustivel.append("<qTemp>");
			combustivel.append(strqTemp);
			combustivel.append("</qTemp>");
		}

		combustivel.append("<UFCons>");
		combustivel.append(strUfCons);
		combustivel.append("</UFCons>");

		// CIDE needs all three values. For example, a vCIDE and qBCProd without vAliqProd leaves
		// the whole CIDE group out.
		if(!fnTaVazio(strVCIDE) && !fnTaVazio(strqBCProd) && !fnTaVazio(strvAliqProd)){
			combustivel.append("<CIDE><qBCProd>");
			combustivel.append(strqBCProd);
			combustivel.append("</qBCProd><vAliqProd>");
			combustivel.append(strvAliqProd);
			combustivel.append("</vAliqProd><vCIDE>");
			combustivel.append(strVCIDE);
			combustivel.append("</vCIDE></CIDE>");
		}

		// The encerrante group requires nBico, nTanque and both meter readings. nBomba is optional
		// inside it.
		if(!fnTaVazio(strNBico)&& !fnTaVazio(strNTanque)&& !fnTaVazio(strVEncInicial)&& !fnTaVazio(strVEncFinal)){
			combustivel.append("<encerrante><nBico>");
			combustivel.append(strNBico);
			combustivel.append("</nBico>");

			if(!fnTaVazio(strNBomba)){
				combustivel.append("<nBomba>");
				combustivel.append(strNBomba);
				combustivel.append("</nBomba>");
			}

			combustivel.append("<nTanque>");
			combustivel.append(strNTanque);
			combustivel.append("</nTanque><vEncIni>");
			combustivel.append(strVEncInicial);
			combustivel.append("</vEncIni><vEncFin>");
			combustivel.append(strVEncFinal);
			combustivel.append("</vEncFin></encerrante>");
			
			// pBio is read and written only inside this branch, right after </encerrante>. A pBio
			// value with no complete encerrante data is therefore dropped.
			strTemp = procurarTagPersistencia("COMBpBio", dados);
			if (!fnTaVazio(strTemp)) {
				combustivel.append("<pBio>");
				combustivel.append(strTemp);
				combustivel.append("</pBio>");
			}
		}

		// origComb is written only when the import indicator, origin UF and percentage are all
		// present. Otherwise none of the three appears.
		String strIndImport = procurarTagPersistencia("COMBindImport", dados);
		String strUFOrig = procurarTagPersistencia("COMBcUFOrig", dados);
		String strPOrig = procurarTagPersistencia("COMBpOrig", dados);
		if (!fnTaVazio(strIndImport) && !fnTaVazio(strUFOrig) && !fnTaVazio(strPOrig)) {
			combustivel.append("<origComb><indImport>");
			combustivel.append(strIndImport);
			combustivel.append("</indImport>");
			combustivel.append("<cUFOrig>");
			combustivel.append(strUFOrig);
			combustivel.append("</cUFOrig>");
			combustivel.append("<pOrig>");
			combustivel.append(strPOrig);
			combustivel.append("</pOrig></origComb>");
		}
		
		combustivel.append("</comb>");

		return combustivel.toString();
	}

	/**
	 * Builds the recipient block. When pszCPF is empty it returns an empty string, and no dest
	 * element is written at all. The length of that identifier picks CNPJ (14), CPF (11) or
	 * foreign ID (more than 14). Any other length throws TelleviaException with code -99, and so
	 * does a long identifier with characters outside the allowed set.
	 */
	public String fnGerarDest(String[] dados) {
		StringBuffer dest = new StringBuffer();

		String strTemp1 = procurarTagPersistencia("pszCPF",dados);
		
		if (!fnTaVazio(strTemp1)) {
			dest.append("<dest>");
			// Lists the characters accepted in a foreign ID after upper-casing. No entry repeats,
			// so each character of the ID can match at most one entry.
			char[] letras = new char[] { 'A', 'B', 'C', 'D', 'E', 'F', 'G',
					'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S',
					'T', 'U', 'V', 'X', 'W', 'Y', 'Z', '0', '1', '2', '3', '4',
					'5', '6', '7', '8', '9', '[', ':', '.', '+', '/', '(', ')',
					']' };
			// Only the foreign-ID path checks the characters of the value. Exactly 14 or 11
			// characters are written as they are, whatever they contain.
			if (strTemp1.length() == 14) {
				dest.append("<CNPJ>");
				dest.append(strTemp1);
				dest.append("</CNPJ>");
			} else if (strTemp1.length() == 11) {
				dest.append("<CPF>");
				dest.append(strTemp1);
				dest.append("</CPF>");
			} else if (strTemp1.length() > 14) {
				// contaTamanho starts at the ID length and drops by one for each character found
				// in letras, so it ends above zero only when some character is outside the set.
				// For example, "ab12345678901234" (16 characters) is upper-cased, every character
				// matches, and the count reaches 0, so it becomes idEstrangeiro.
				// "AB-12345678901234" ends at 1 because of the hyphen, and the method throws.
				strTemp1 = strTemp1.toUpperCase();
				int contaTamanho = strTemp1.length();
				for (int i = 0; i < letras.length; i++) {
					for (int x = 0; x < strTemp1.length(); x++) {
						if (strTemp1.charAt(x) == letras[i]) {
							contaTamanho--;
						}
					}
				}
				if (contaTamanho > 0) {
					throw new TelleviaException(-99, 
							"Conteudo da tag CPF/CNPJ/ID ESTRANGEIRO fora da especificacao");
				} else {
					dest.append("<idEstrangeiro>");
					dest.append(strTemp1);
					dest.append("</idEstrangeiro>");
				}
			} else {
				// Lengths from 1 to 10, 12 and 13 end up here.
				throw new TelleviaException(-99, 
						"Tamanho da tag CPF/CNPJ/ID ESTRANGEIRO fora da especificacao");
			}
			
			// strTemp1 is reused for the name, and the identifier is no longer needed after this
			// point.
			strTemp1 = procurarTagPersistencia("pszNome",dados);
			String strTemp2 =procurarTagPersistencia("pszLgr",dados);
			String strTemp3 =procurarTagPersistencia("pszNro",dados);
			String strTemp4 =procurarTagPersistencia("pszBairro",dados);
			String strTemp5 =procurarTagPersistencia("pszcMun",dados);
			String strTemp6 =procurarTagPersistencia("pszMunicipio",dados);
			String strTemp7 =procurarTagPersistencia("pszUF",dados);
			String strTemp8 =procurarTagPersistencia("pszCEP",dados);
			String strTemp9 = procurarTagPersistencia("pszEmail", dados);
			
			if (!fnTaVazio(strTemp1)) {
				dest.append("<xNome>");
				dest.append(strTemp1);
				dest.append("</xNome>");
			}

			// The address group exists only when the street is present. Inside it, nro, xBairro,
			// cMun, xMun and UF are written even when empty, and only CEP is optional.
			if (!fnTaVazio(strTemp2)) {
				dest.append("<enderDest>");
				dest.append("<xLgr>");
				dest.append(strTemp2);
				dest.append("</xLgr>");

				dest.append("<nro>");
				dest.append(strTemp3);
				dest.append("</nro>");

				dest.append("<xBairro>");
				dest.append(strTemp4);
				dest.append("</xBairro>");

				dest.append("<cMun>");
				dest.append(strTemp5);
				dest.append("</cMun>");

				dest.append("<xMun>");
				dest.append(strTemp6);
				dest.append("</xMun>");

				dest.append("<UF>");
				dest.append(strTemp7);
				dest.append("</UF>");

				if (!fnTaVazio(strTemp8)) {
					dest.append("<CEP>");
					dest.append(strTemp8);
					dest.append("</CEP>");
				}

				dest.append("</enderDest>");
			}
			
			// indIEDest is always the fixed value 9, with no lookup in dados or configuration.
			dest.append("<indIEDest>");
			dest.append("9");
			dest.append("</indIEDest>");
			if(!fnTaVazio(strTemp9)){
				dest.append("<email>");
				dest.append(strTemp9);
				dest.append("</email>");
			}
			
			dest.append("</dest>");
			}else{
				return "";
			}
		return dest.toString();
	}

	/**
	 * Returns the prod block followed by the imposto block and its trailing infAdProd and law
	 * texts. No enclosing det element is added here.
	 */
	public String fnGerarDet(String[] dados, Context context) {
		String det = ""+fnGerarProd(dados, context);
		det += fnGerarImpostos(dados, context);

		return new StringBuffer(det).toString();
	}

	/**
	 * Builds the issuer block entirely from configuration paths, so it does not depend on dados.
	 * Every element except IM is written, even when its configured value is empty.
	 */
	public String fnGerarEmit(Context context) {
		StringBuffer emit = new StringBuffer("<emit><CNPJ>");
		String strTemp = "";

		strTemp = pesquisarValor("EMIT\\CNPJ",1,context);
		emit.append(strTemp);
		emit.append("</CNPJ><xNome>");

		strTemp = pesquisarValor("EMIT\\xNome",1,context);
		emit.append(strTemp);
		emit.append("</xNome><enderEmit><xLgr>");

		strTemp = pesquisarValor("EMIT\\ENDEREMIT\\xLgr",1,context);
		emit.append(strTemp);
		emit.append("</xLgr><nro>");

		strTemp = pesquisarValor("EMIT\\ENDEREMIT\\Nro",1,context);
		emit.append(strTemp);
		emit.append("</nro><xBairro>");

		strTemp = pesquisarValor("EMIT\\ENDEREMIT\\xBairro",1,context);
		emit.append(strTemp);
		emit.append("</xBairro><cMun>");

		strTemp = pesquisarValor("EMIT\\ENDEREMIT\\cMun",1,context);
		emit.append(strTemp);
		emit.append("</cMun><xMun>");

		strTemp = pesquisarValor("EMIT\\ENDEREMIT\\xMun",1,context);
		emit.append(strTemp);
		emit.append("</xMun><UF>");

		strTemp = pesquisarValor("EMIT\\ENDEREMIT\\UF",1,context);
		emit.append(strTemp);
		emit.append("</UF><CEP>");

		strTemp = pesquisarValor("EMIT\\ENDEREMIT\\CEP",1,context);
		emit.append(strTemp);
		emit.append("</CEP></enderEmit><IE>");

		strTemp = pesquisarValor("EMIT\\IE",1,context);
		emit.append(strTemp);
		emit.append("</IE>");

		// The municipal registration IM is the only optional element, and it sits between IE and
		// CRT.
		strTemp = pesquisarValor("EMIT\\IM",1,context);

		if(!fnTaVazio(strTemp)){
			emit.append("<IM>");
			emit.append(strTemp);
			emit.append("</IM>");
		}

		strTemp = pesquisarValor("EMIT\\CRT",1,context);
		emit.append("<CRT>");
		emit.append(strTemp);
		emit.append("</CRT></emit>");

		return emit.toString();
	}

	/**
	 * Builds the closing infAdic block and then clears the FCP totals that fnGerarTotal stored.
	 * The procRef values come from configuration and are written only when NProc is not blank. The
	 * FCP notes are added only when the layout is 400 or higher and the totals were set. A
	 * single-entry dados uses only pszInfoAdic as free text, while longer arrays also read
	 * pszInfoFisco.
	 */
	public String fnGerarEncerramento(String[] dados, Context context) {
		StringBuffer infAdic = new StringBuffer();
		String strCaixa = pesquisarValor("NFCE\\PROCREF\\NProc",1,context);
		String strCaixa2 = pesquisarValor("NFCE\\PROCREF\\IndProc",1,context);
		String strCaixa3 = pesquisarValor("NFCE\\PROCREF\\tpAto",1,context);
		String strNT = versaoNT(context);
		
		// With one entry, the FCP totals alone make up the infAdFisco text. The block is written
		// only when there is complementary text or a procRef, so FCP totals with neither produce
		// no infAdic at all.
		if(dados.length == 1){
			String strInfInfCompl = procurarTagPersistencia("pszInfoAdic", dados);	
			String infoAdicFisco = "";
		
			// The notes are separated by a space, and the trim inside the block removes a leading
			// space. For example, vFCP 1.50 with vFCPST 0.30 gives "vFCP: 1.50 vFCPST: 0.30", and
			// vFCPST alone gives "vFCPST: 0.30".
			if (Integer.parseInt(strNT) >= 400) {
				String strBCFCP= getTotalFCP();
				if (!fnTaVazio(strBCFCP)) {
					infoAdicFisco = "vFCP: " + strBCFCP;
				}
				
				String strBCFCPST = getTotalFCPST();
				if (!fnTaVazio(strBCFCPST)) {
					infoAdicFisco += " vFCPST: " + strBCFCPST;
				}
			}
				
			if(!(fnTaVazio(strInfInfCompl)) || (strCaixa.trim().length() > 0)){
				infAdic.append("<infAdic>");
				
				infoAdicFisco = infoAdicFisco.trim();
			
				if(!fnTaVazio(infoAdicFisco)) {
					infAdic.append("<infAdFisco>");
					infAdic.append(infoAdicFisco);
					infAdic.append("</infAdFisco>");
				}
				
				// In this branch infCpl is written even when pszInfoAdic is empty, as happens when
				// only a procRef caused the block to be opened.
				infAdic.append("<infCpl>");
				infAdic.append(strInfInfCompl);
				infAdic.append("</infCpl>");
				
				// strCaixa must not be null, because trim is called on it. Blank means no procRef,
				// in which case indProc and tpAto are not written either.
				if (strCaixa.trim().length() > 0) {
					infAdic.append("<procRef><nProc>");
					infAdic.append(strCaixa);
					infAdic.append("</nProc>");
					
					infAdic.append("<indProc>");
					infAdic.append(strCaixa2);
					infAdic.append("</indProc>");
					
					infAdic.append("<tpAto>");
					infAdic.append(strCaixa3);
					infAdic.append("</tpAto></procRef>");
				}
				infAdic.append("</infAdic>");
			}
		}
		else {
			// Any length other than 1 reads both free texts. Here the FCP notes attach only to an
			// existing pszInfoFisco text, so totals without fisco text are not reported.
			String strInfInfCompl = procurarTagPersistencia("pszInfoAdic", dados);
			String strInfInfFisco = procurarTagPersistencia("pszInfoFisco", dados);
			
			if (!(fnTaVazio(strInfInfCompl)) || 
				!(fnTaVazio(strInfInfFisco)) || 
				(strCaixa.trim().length() > 0)) {
	
				infAdic.append("<infAdic>");
				
				if (!fnTaVazio(strInfInfFisco)) {
					infAdic.append("<infAdFisco>");
					infAdic.append(strInfInfFisco);
					String infoAdicFisco = "";
										
					// The first note starts with "; " so that it reads as a continuation of the
					// fisco text. For example, fisco "ABC" with vFCP 1.50 and vFCPST 0.30 gives
					// <infAdFisco>ABC; vFCP: 1.50 vFCPST: 0.30</infAdFisco>.
					if (Integer.parseInt(strNT) >= 400) {
						String strBCFCP= getTotalFCP();
						if (!fnTaVazio(strBCFCP)) {
							infoAdicFisco = "; vFCP: " + strBCFCP;
						}
						
						String strBCFCPST = getTotalFCPST();
						if (!fnTaVazio(strBCFCPST)) {
							// When there is no vFCP note, the vFCPST note takes the "; " separator
							// itself. For example, "ABC" becomes "ABC; vFCPST: 0.30".
							infoAdicFisco += (fnTaVazio(infoAdicFisco) ? "; vFCPST: " : " vFCPST: ") + strBCFCPST;
						}						
					}
					
					// The trim affects only the note. It is appended straight after the fisco text
					// without a space, and the note's own "; " supplies the separation.
					infoAdicFisco = infoAdicFisco.trim();
					if (!fnTaVazio(infoAdicFisco)) {
						infAdic.append(infoAdicFisco);
					}
				
					infAdic.append("</infAdFisco>");
				}
				
				// Unlike the single-entry branch, infCpl here is optional and is left out when
				// pszInfoAdic is empty.
				if (!fnTaVazio(strInfInfCompl)) {
					infAdic.append("<infCpl>");
					infAdic.append(strInfInfCompl);
					infAdic.append("</infCpl>");
				}
	
				if (strCaixa.trim().length() > 0) {
					infAdic.append("<procRef><nProc>");
					infAdic.append(strCaixa);
					infAdic.append("</nProc>");
									
					infAdic.append("<indProc>");
					infAdic.append(strCaixa2);
					infAdic.append("</indProc>");
					
					infAdic.append("<tpAto>");
					infAdic.append(strCaixa3);
					infAdic.append("</tpAto></procRef>");
				}
				infAdic.append("</infAdic>");
			}
		}

		// Clearing the totals runs on every path, whether or not infAdic was written. A later
		// invoice built on the same instance therefore starts without stale FCP values, provided
		// its fnGerarTotal runs first.
		setTotalFCP(null);
		setTotalFCPST(null);
		
		return infAdic.toString();
	}

	/**
	 * Builds the IBS/CBS group of one item. CST and cClassTrib come first, then gIBSCBS with the
	 * base, the state and municipal IBS subgroups, the IBS total, the CBS subgroup and an optional
	 * gTribRegular. Within each of the three subgroups the rate and value are always written, and
	 * gDif, gDevTrib and gRed appear only when their trigger value (pDif, vDevTrib, pRedAliq) is
	 * non-empty.
	 */
	public String fnGerarIBSCBS(String[] dados, Context context)
	{
		StringBuffer ibscbs = new StringBuffer("<IBSCBS>");

		ibscbs.append("<CST>");
		ibscbs.append(procurarTagPersistencia("IBSCBS_CST", dados));
		ibscbs.append("</CST><cClassTrib>");
		ibscbs.append(procurarTagPersistencia("IBSCBS_cClassTrib", dados));
		ibscbs.append("</cClassTrib><gIBSCBS>");
		ibscbs.append("<vBC>");
		ibscbs.append(procurarTagPersistencia("gIBSCBS_vBC", dados));
		ibscbs.append("</vBC>");
		ibscbs.append("<gIBSUF>");
		ibscbs.append("<pIBSUF>");
		ibscbs.append(procurarTagPersistencia("gIBSUF_pIBSUF", dados));
		ibscbs.append("</pIBSUF>");
		// pDif alone decides whether gDif is written. When it is present, vDif is written
		// alongside it even if empty.
		if(!fnTaVazio(procurarTagPersistencia("gIBSUF_pDif", dados)))
		{
			ibscbs.append("<gDif>");
			ibscbs.append("<pDif>");
			ibscbs.append(procurarTagPersistencia("gIBSUF_pDif", dados));
			ibscbs.append("</pDif>");
			ibscbs.append("<vDif>");
			ibscbs.append(procurarTagPersistencia("gIBSUF_vDif", dados));
			ibscbs.append("</vDif>");
			ibscbs.append("</gDif>");
		}
		// gDevTrib holds only vDevTrib, and that value is also its trigger.
		if(!fnTaVazio(procurarTagPersistencia("gIBSUF_vDevTrib", dados)))
		{
			ibscbs.append("<gDevTrib>");
			ibscbs.append("<vDevTrib>");
			ibscbs.append(procurarTagPersistencia("gIBSUF_vDevTrib", dados));
			ibscbs.append("</vDevTrib>");
			ibscbs.append("</gDevTrib>");
		}
		// pRedAliq triggers gRed, and pAliqEfet is then written unconditionally inside it.
		if(!fnTaVazio(procurarTagPersistencia("gIBSUF_pRedAliq", dados)))
		{
			ibscbs.append("<gRed>");
			ibscbs.append("<pRedAliq>");
			ibscbs.append(procurarTagPersistencia("gIBSUF_pRedAliq", dados));
			ibscbs.append("</pRedAliq>");
			ibscbs.append("<pAliqEfet>");
			ibscbs.append(procurarTagPersistencia("gIBSUF_pAliqEfet", dados));
			ibscbs.append("</pAliqEfet>");
			ibscbs.append("</gRed>");
		}
		ibscbs.append("<vIBSUF>");
		ibscbs.append(procurarTagPersistencia("gIBSUF_vIBSUF", dados));
		ibscbs.append("</vIBSUF>");
		ibscbs.append("</gIBSUF>");
		// The municipal subgroup repeats the state subgroup's structure under gIBSMun_ keys.
		ibscbs.append("<gIBSMun>");
		ibscbs.append("<pIBSMun>");
		ibscbs.append(procurarTagPersistencia("gIBSMun_pIBSMun", dados));
		ibscbs.append("</pIBSMun>");
		if(!fnTaVazio(procurarTagPersistencia("gIBSMun_pDif", dados)))
		{
			ibscbs.append("<gDif>");
			ibscbs.append("<pDif>");
			ibscbs.append(procurarTagPersistencia("gIBSMun_pDif", dados));
			ibscbs.append("</pDif>");
			ibscbs.append("<vDif>");
			ibscbs.append(procurarTagPersistencia("gIBSMun_vDif", dados));
			ibscbs.append("</vDif>");
			ibscbs.append("</gDif>");
		}
		if(!fnTaVazio(procurarTagPersistencia("gIBSMun_vDevTrib", dados)))
		{
			ibscbs.append("<gDevTrib>");
			ibscbs.append("<vDevTrib>");
			ibscbs.append(procurarTagPersistencia("gIBSMun_vDevTrib", dados));
			ibscbs.append("</vDevTrib>");
			ibscbs.append("</gDevTrib>");
		}
		if(!fnTaVazio(procurarTagPersistencia("gIBSMun_pRedAliq", dados)))
		{
			ibscbs.append("<gRed>");
			ibscbs.append("<pRedAliq>");
			ibscbs.append(procurarTagPersistencia("gIBSMun_pRedAliq", dados));
			ibscbs.append("</pRedAliq>");
			ibscbs.append("<pAliqEfet>");
			ibscbs.append(procurarTagPersistencia("gIBSMun_pAliqEfet", dados));
			ibscbs.append("</pAliqEfet>");
			ibscbs.append("</gRed>");
		}
		ibscbs.append("<vIBSMun>");
		ibscbs.append(procurarTagPersistencia("gIBSMun_vIBSMun", dados));
		ibscbs.append("</vIBSMun>");
		ibscbs.append("</gIBSMun>");
		// vIBS sits between the municipal and CBS subgroups and is always written.
		ibscbs.append("<vIBS>");
		ibscbs.append(procurarTagPersistencia("gIBSCBS_vIBS", dados));
		ibscbs.append("</vIBS>");
		// The CBS subgroup repeats the same optional gDif, gDevTrib and gRed pattern under gCBS_
		// keys.
		ibscbs.append("<gCBS>");
		ibscbs.append("<pCBS>");
		ibscbs.append(procurarTagPersistencia("gCBS_pCBS", dados));
		ibscbs.append("</pCBS>");
		if(!fnTaVazio(procurarTagPersistencia("gCBS_pDif", dados)))
		{
			ibscbs.append("<gDif>");
			ibscbs.append("<pDif>");
			ibscbs.append(procurarTagPersistencia("gCBS_pDif", dados));
			ibscbs.append("</pDif>");
			ibscbs.append("<vDif>");
			ibscbs.append(procurarTagPersistencia("gCBS_vDif", dados));
			ibscbs.append("</vDif>");
			ibscbs.append("</gDif>");
		}
		if(!fnTaVazio(procurarTagPersistencia("gCBS_vDevTrib", dados)))
		{
			ibscbs.append("<gDevTrib>");
			ibscbs.append("<vDevTrib>");
			ibscbs.append(procurarTagPersistencia("gCBS_vDevTrib", dados));
			ibscbs.append("</vDevTrib>");
			ibscbs.append("</gDevTrib>");
		}
		if(!fnTaVazio(procurarTagPersistencia("gCBS_pRedAliq", dados)))
		{
			ibscbs.append("<gRed>");
			ibscbs.append("<pRedAliq>");
			ibscbs.append(procurarTagPersistencia("gCBS_pRedAliq", dados));
			ibscbs.append("</pRedAliq>");
			ibscbs.append("<pAliqEfet>");
			ibscbs.append(procurarTagPersistencia("gCBS_pAliqEfet", dados));
			ibscbs.append("</pAliqEfet>");
			ibscbs.append("</gRed>");
		}
		ibscbs.append("<vCBS>");
		ibscbs.append(procurarTagPersistencia("gCBS_vCBS", dados));
		ibscbs.append("</vCBS>");
		ibscbs.append("</gCBS>");
		// CSTReg alone triggers gTribRegular. All seven remaining regular-taxation elements are
		// then written in fixed order, even when empty, before gIBSCBS closes.
		if(!fnTaVazio(procurarTagPersistencia("gTribRegular_CSTReg", dados)))
		{
			ibscbs.append("<gTribRegular>");
			ibscbs.append("<CSTReg>");
			ibscbs.append(procurarTagPersistencia("gTribRegular_CSTReg", dados));
			ibscbs.append("</CSTReg>");
			ibscbs.append("<cClassTribReg>");
			ibscbs.append(procurarTagPersistencia("gTribRegular_cClassTribReg", dados));
			ibscbs.append("</cClassTribReg>");
			ibscbs.append("<pAliqEfetRegIBSUF>");
			ibscbs.append(procurarTagPersistencia("gTribRegular_pAliqEfetRegIBSUF", dados));
			ibscbs.append("</pAliqEfetRegIBSUF>");
			ibscbs.append("<vTribRegIBSUF>");
			ibscbs.append(procurarTagPersistencia("gTribRegular_vTribRegIBSUF", dados));
			ibscbs.append("</vTribRegIBSUF>");
			ibscbs.append("<pAliqEfetRegIBSMun>");
			ibscbs.append(procurarTagPersistencia("gTribRegular_pAliqEfetRegIBSMun", dados));
			ibscbs.append("</pAliqEfetRegIBSMun>");
			ibscbs.append("<vTribRegIBSMun>");
			ibscbs.append(procurarTagPersistencia("gTribRegular_vTribRegIBSMun", dados));
			ibscbs.append("</vTribRegIBSMun>");
			ibscbs.append("<pAliqEfetRegCBS>");
			ibscbs.append(procurarTagPersistencia("gTribRegular_pAliqEfetRegCBS", dados));
			ibscbs.append("</pAliqEfetRegCBS>");
			ibscbs.append("<vTribRegCBS>");
			ibscbs.append(procurarTagPersistencia("gTribRegular_vTribRegCBS", dados));
			ibscbs.append("</vTribRegCBS>");
			ibscbs.append("</gTribRegular>");
		}
		ibscbs.append("</gIBSCBS>");
		ibscbs.append("</IBSCBS>");

		return ibscbs.toString();
	}
	
	/**
	 * Writes the ICMS00 fields in fixed order without emptiness checks. From layout 400 up, pFCP
	 * and vFCP are added as a pair.
	 */
	public String fnGerarICMS00(String[] dados, Context context) {
		String strNT = versaoNT(context);
		
		StringBuffer icms = new StringBuffer("<ICMS00>");
		icms.append("<orig>");
		icms.append(procurarTagPersistencia("ICMSorig",dados));
		icms.append("</orig><CST>");
		icms.append(procurarTagPersistencia("ICMSCST",dados));
		icms.append("</CST><modBC>");
		icms.append(procurarTagPersistencia("ICMSModBC",dados));
		icms.append("</modBC><vBC>");
		icms.append(procurarTagPersistencia("ICMSvBC",dados));
		icms.append("</vBC><pICMS>");
		icms.append(procurarTagPersistencia("ICMSpICMS",dados));
		icms.append("</pICMS><vICMS>");
		icms.append(procurarTagPersistencia("ICMSvICMS",dados));
		icms.append("</vICMS>");
		
		if (Integer.parseInt(strNT) >= 400) {
			String strFCP = procurarTagPersistencia("ICMSpFCP",dados);
			String strvFCP = procurarTagPersistencia("ICMSvFCP",dados);
			// Both FCP values are required, so a pFCP without its vFCP leaves both out.
			if (!fnTaVazio(strFCP) && !fnTaVazio(strvFCP)) {
				icms.append("<pFCP>");
				icms.append(strFCP);
				icms.append("</pFCP><vFCP>");
				icms.append(strvFCP);
				icms.append("</vFCP>");
			}
		}
		
		icms.append("</ICMS00>");
		
		return icms.toString();
	}
	
	/**
	 * Writes four fixed elements with no layout check and no optional fields.
	 */
	public String fnGerarICMS02(String[] dados, Context context) {
		StringBuffer icms = new StringBuffer("<ICMS02>");
		icms.append("<orig>");
		icms.append(procurarTagPersistencia("ICMSorig",dados));
		icms.append("</orig><CST>");
		icms.append(procurarTagPersistencia("ICMSCST",dados));
		icms.append("</CST><adRemICMS>");
		icms.append(procurarTagPersistencia("ICMSadRemICMS",dados));
		icms.append("</adRemICMS><vICMSMono>");
		icms.append(procurarTagPersistencia("ICMSvICMSMono",dados));
		icms.append("</vICMSMono></ICMS02>");
		
		return icms.toString();
	}
	
	/**
	 * Writes the own-operation ICMS values, then the substitution part. From layout 400 up, FCP
	 * elements follow each part: vBCFCP/pFCP/vFCP after vICMS and vBCFCPST/pFCPST/vFCPST after
	 * vICMSST. Each of these six FCP elements is checked on its own, unlike the paired or tripled
	 * checks in other situations.
	 */
	public String fnGerarICMS10(String[] dados, Context context) {
		String strNT = versaoNT(context);
		StringBuffer icms = new StringBuffer("<ICMS10>");
		icms.append("<orig>");
		icms.append(procurarTagPersistencia("ICMSorig",dados));
		icms.append("</orig><CST>");
		icms.append(procurarTagPersistencia("ICMSCST",dados));
		icms.append("</CST><modBC>");
		icms.append(procurarTagPersistencia("ICMSModBC",dados));
		icms.append("</modBC><vBC>");
		icms.append(procurarTagPersistencia("ICMSvBC",dados));
		icms.append("</vBC><pICMS>");
		icms.append(procurarTagPersistencia("ICMSpICMS",dados));
		icms.append("</pICMS><vICMS>");
		icms.append(procurarTagPersistencia("ICMSvICMS",dados));
		icms.append("</vICMS>");
		
		if (Integer.parseInt(strNT) >= 400) {
			String strTemp = procurarTagPersistencia("ICMSvBCFCP",dados);
			if (!fnTaVazio(strTemp)) {
				icms.append("<vBCFCP>");
				icms.append(strTemp);
				icms.append("</vBCFCP>");
			}
			strTemp = procurarTagPersistencia("ICMSpFCP",dados);
			if (!fnTaVazio(strTemp)) {
				icms.append("<pFCP>");
				icms.append(strTemp);
				icms.append("</pFCP>");
			}
			strTemp = procurarTagPersistencia("ICMSvFCP",dados);
			if (!fnTaVazio(strTemp)) {
				icms.append("<vFCP>");
				icms.append(strTemp);
				icms.append("</vFCP>");
			}
		}
		
		// modBCST, vBCST, pICMSST and vICMSST are always written, while pMVAST and pRedBCST
		// between them are optional and independent.
		icms.append("<modBCST>");
		icms.append(procurarTagPersistencia("ICMSModBCST",dados));
		icms.append("</modBCST>");
		String strpMVAST = procurarTagPersistencia("ICMSpMVAST",dados);
		if(!fnTaVazio(strpMVAST)){
			icms.append("<pMVAST>");
			icms.append(strpMVAST);
			icms.append("</pMVAST>");
		}
		
		String strPRedBCST = procurarTagPersistencia("ICMSpRedBCST",dados);
		if(!fnTaVazio(strPRedBCST)){
			icms.append("<pRedBCST>");
			icms.append(strPRedBCST);
			icms.append("</pRedBCST>");
		}
		icms.append("<vBCST>");
		icms.append(procurarTagPersistencia("ICMSvBCST",dados));
		icms.append("</vBCST><pICMSST>");
		icms.append(procurarTagPersistencia("ICMSpICMSST",dados));
		icms.append("</pICMSST>");
		icms.append("<vICMSST>");
		icms.append(procurarTagPersistencia("ICMSvICMSST",dados));
		icms.append("</vICMSST>");
		
		if (Integer.parseInt(strNT) >= 400) {
			String strTemp = procurarTagPersistencia("ICMSvBCFCPST",dados);
			if (!fnTaVazio(strTemp)) {
				icms.append("<vBCFCPST>");
				icms.append(strTemp);
				icms.append("</vBCFCPST>");
			}
			strTemp = procurarTagPersistencia("ICMSpFCPST",dados);
			if (!fnTaVazio(strTemp)) {
				icms.append("<pFCPST>");
				icms.append(strTemp);
				icms.append("</pFCPST>");
			}
			strTemp = procurarTagPersistencia("ICMSvFCPST",dados);
			if (!fnTaVazio(strTemp)) {
				icms.append("<vFCPST>");
				icms.append(strTemp);
				icms.append("</vFCPST>");
			}
		}
		icms.append("</ICMS10>");
		
		return icms.toString();
	}

	/**
	 * Writes six fixed elements with no layout check and no optional fields.
	 */
	public String fnGerarICMS15(String[] dados, Context context) {
		StringBuffer icms = new StringBuffer("<ICMS15>");
		icms.append("<orig>");
		icms.append(procurarTagPersistencia("ICMSorig",dados));
		icms.append("</orig><CST>");
		icms.append(procurarTagPersistencia("ICMSCST",dados));
		icms.append("</CST><adRemICMS>");
		icms.append(procurarTagPersistencia("ICMSadRemICMS",dados));
		icms.append("</adRemICMS><vICMSMono>");
		icms.append(procurarTagPersistencia("ICMSvICMSMono",dados));
		icms.append("</vICMSMono><adRemICMSReten>");
		icms.append(procurarTagPersistencia("ICMSadRemICMSReten",dados));
		icms.append("</adRemICMSReten><vICMSMonoReten>");
		icms.append(procurarTagPersistencia("ICMSvICMSMonoReten",dados));
		icms.append("</vICMSMonoReten></ICMS15>");
		
		return icms.toString();
	}
	
	/**
	 * Writes the reduced-base ICMS values in fixed order. From layout 400 up, the three base FCP
	 * values follow as all or nothing. Then comes the exemption pair, and finally the independent
	 * indDeduzDeson.
	 */
	public String fnGerarICMS20(String[] dados, Context context) {
		String strNT = versaoNT(context);
		
		StringBuffer icms = new StringBuffer("<ICMS20>");
		icms.append("<orig>");
		icms.append(procurarTagPersistencia("ICMSorig",dados));
		icms.append("</orig><CST>");
		icms.append(procurarTagPersistencia("ICMSCST",dados));
		icms.append("</CST><modBC>");
		icms.append(procurarTagPersistencia("ICMSModBC",dados));
		icms.append("</modBC><pRedBC>");
		icms.append(procurarTagPersistencia("ICMSpRedBC",dados));
		icms.append("</pRedBC><vBC>");
		icms.append(procurarTagPersistencia("ICMSvBC",dados));
		icms.append("</vBC><pICMS>");
		icms.append(procurarTagPersistencia("ICMSpICMS",dados));
		icms.append("</pICMS><vICMS>");
		icms.append(procurarTagPersistencia("ICMSvICMS",dados));
		icms.append("</vICMS>");
		
		if (Integer.parseInt(strNT) >= 400) {
			String strFcpVBC = procurarTagPersistencia("ICMSvBCFCP",dados);
			String strFcpP = procurarTagPersistencia("ICMSpFCP",dados);
			String strFcpV = procurarTagPersistencia("ICMSvFCP",dados);
			// The base FCP elements need all three values, so any missing one drops the whole
			// trio.
			if (!fnTaVazio(strFcpVBC) && !fnTaVazio(strFcpP) && !fnTaVazio(strFcpV)) {
				icms.append("<vBCFCP>");
				icms.append(strFcpVBC);
				icms.append("</vBCFCP>");
				icms.append("<pFCP>");
				icms.append(strFcpP);
				icms.append("</pFCP>");
				icms.append("<vFCP>");
				icms.append(strFcpV);
				icms.append("</vFCP>");
			}
		}
		
		String strVICMSDeson = procurarTagPersistencia("ICMSvICMSDeson",dados);
		String strMDesICMS = procurarTagPersistencia("ICMSmotDesICMS",dados);
		String strIndDeduzDeson = procurarTagPersistencia("ICMSindDeduzDeson",dados);
		
		// vICMSDeson and motDesICMS are written only together.
		if(!fnTaVazio(strVICMSDeson) && !fnTaVazio(strMDesICMS)){
			icms.append("<vICMSDeson>");
			icms.append(strVICMSDeson);
			icms.append("</vICMSDeson>");
			icms.append("<motDesICMS>");
			icms.append(strMDesICMS);
			icms.append("</motDesICMS>");
		}
		
		if (!fnTaVazio(strIndDeduzDeson)) {
			icms.append("<indDeduzDeson>");
			icms.append(strIndDeduzDeson);
			icms.append("</indDeduzDeson>");
		}
		icms.append("</ICMS20>");
		
		return icms.toString();
	}
	
	/**
	 * Writes only the substitution part, with no own-operation base. The ST FCP elements are each
	 * optional from layout 400 up, the exemption pair comes last, and this situation has no
	 * indDeduzDeson.
	 */
	public String fnGerarICMS30(String[] dados, Context context) {
		String strNT = versaoNT(context);

		StringBuffer icms = new StringBuffer("<ICMS30>");
		icms.append("<orig>");
		icms.append(procurarTagPersistencia("ICMSorig",dados));
		icms.append("</orig><CST>");
		icms.append(procurarTagPersistencia("ICMSCST",dados));
		icms.append("</CST><modBCST>");
		icms.append(procurarTagPersistencia("ICMSModBCST",dados));
		icms.append("</modBCST>");

		String strPMVAST = procurarTagPersistencia("ICMSpMVAST",dados);
		if(!fnTaVazio(strPMVAST)){
			icms.append("<pMVAST>");
			icms.append(strPMVAST);
			icms.append("</pMVAST>");
		}

		String strPRedBCST = procurarTagPersistencia("ICMSpRedBCST",dados);
		if(!fnTaVazio(strPRedBCST)){
			icms.append("<pRedBCST>");
			icms.append(strPRedBCST);
			icms.append("</pRedBCST>");
		}

		icms.append("<vBCST>");
		icms.append(procurarTagPersistencia("ICMSvBCST",dados));
		icms.append("</vBCST><pICMSST>");
		icms.append(procurarTagPersistencia("ICMSpICMSST",dados));
		icms.append("</pICMSST><vICMSST>");
		icms.append(procurarTagPersistencia("ICMSvICMSST",dados));
		icms.append("</vICMSST>");

		if (Integer.parseInt(strNT) >= 400) {
			String strTemp = procurarTagPersistencia("ICMSvBCFCPST",dados);
			if (!fnTaVazio(strTemp)) {
				icms.append("<vBCFCPST>");
				icms.append(strTemp);
				icms.append("</vBCFCPST>");
			}
			strTemp = procurarTagPersistencia("ICMSpFCPST",dados);
			if (!fnTaVazio(strTemp)) {
				icms.append("<pFCPST>");
				icms.append(strTemp);
				icms.append("</pFCPST>");
			}
			strTemp = procurarTagPersistencia("ICMSvFCPST",dados);
			if (!fnTaVazio(strTemp)) {
				icms.append("<vFCPST>");
				icms.append(strTemp);
				icms.append("</vFCPST>");
			}
		}
		
		String strVICMSDeson = procurarTagPersistencia("ICMSvICMSDeson",dados);
		String strMDesICMS = procurarTagPersistencia("ICMSmotDesICMS",dados);
		if(!fnTaVazio(strVICMSDeson) && !fnTaVazio(strMDesICMS)){
			icms.append("<vICMSDeson>");
			icms.append(strVICMSDeson);
			icms.append("</vICMSDeson>");
			icms.append("<motDesICMS>");
			icms.append(strMDesICMS);
			icms.append("</motDesICMS>");
		}
		icms.append("</ICMS30>");

		return icms.toString();
	}

	/**
	 * Needs no layout version. It writes orig and CST, the exemption pair when both values exist,
	 * and indDeduzDeson when present.
	 */
	public String fnGerarICMS40(String[] dados) {

		StringBuffer icms = new StringBuffer("<ICMS40>");
		icms.append("<orig>");
		icms.append(procurarTagPersistencia("ICMSorig",dados));
		icms.append("</orig><CST>");
		icms.append(procurarTagPersistencia("ICMSCST",dados));
		icms.append("</CST>");

		String strVICMSDeson = procurarTagPersistencia("ICMSvICMSDeson",dados);
		String strMDesICMS = procurarTagPersistencia("ICMSmotDesICMS",dados);

		if(!fnTaVazio(strVICMSDeson) && !fnTaVazio(strMDesICMS)){
			icms.append("<vICMSDeson>");
			icms.append(strVICMSDeson);
			icms.append("</vICMSDeson>");
			icms.append("<motDesICMS>");
			icms.append(strMDesICMS);
			icms.append("</motDesICMS>");
		}

		String strIndDeduzDeson = procurarTagPersistencia("ICMSindDeduzDeson",dados);
		if(!fnTaVazio(strIndDeduzDeson)){
			icms.append("<indDeduzDeson>");
			icms.append(strIndDeduzDeson);
			icms.append("</indDeduzDeson>");
		}

		icms.append("</ICMS40>");

		return icms.toString();
	}
	
	/**
	 * Every element after CST is optional and checked on its own, so any subset of the deferral
	 * fields can be written. For example, only vICMSOp and pDif give <modBC> nothing else but
	 * those two. The FCP elements follow from layout 400 up.
	 */
	public String fnGerarICMS51(String[] dados, Context context) {
		String strNT = versaoNT(context);

		StringBuffer icms = new StringBuffer("<ICMS51>");
		icms.append("<orig>");
		icms.append(procurarTagPersistencia("ICMSorig",dados));
		icms.append("</orig><CST>");
		icms.append(procurarTagPersistencia("ICMSCST",dados));

		icms.append("</CST>");

		String strCampo = procurarTagPersistencia("ICMSModBC",dados);
		if(!fnTaVazio(strCampo)){
			icms.append("<modBC>");
			icms.append(strCampo);
			icms.append("</modBC>");
		}

		strCampo = procurarTagPersistencia("ICMSpRedBC",dados);
		if(!fnTaVazio(strCampo)){
			icms.append("<pRedBC>");
			icms.append(strCampo);
			icms.append("</pRedBC>");
		}

		strCampo = procurarTagPersistencia("ICMSvBC",dados);
		if(!fnTaVazio(strCampo)){
			icms.append("<vBC>");
			icms.append(strCampo);
			icms.append("</vBC>");
		}

		strCampo = procurarTagPersistencia("ICMSpICMS",dados);
		if(!fnTaVazio(strCampo)){
			icms.append("<pICMS>");
			icms.append(strCampo);
			icms.append("</pICMS>");
		}

		strCampo = procurarTagPersistencia("ICMSvICMSOp",dados);
		if(!fnTaVazio(strCampo)){
			icms.append("<vICMSOp>");
			icms.append(strCampo);
			icms.append("</vICMSOp>");
		}

		strCampo = procurarTagPersistencia("ICMSpDif",dados);
		if(!fnTaVazio(strCampo)){
			icms.append("<pDif>");
			icms.append(strCampo);
			icms.append("</pDif>");
		}

		strCampo = procurarTagPersistencia("ICMSvICMSDif",dados);
		if(!fnTaVazio(strCampo)){
			icms.append("<vICMSDif>");
			icms.append(strCampo);
			icms.append("</vICMSDif>");
		}

		strCampo = procurarTagPersistencia("ICMSvICMS",dados);
		if(!fnTaVazio(strCampo)){
			icms.append("<vICMS>");
			icms.append(strCampo);
			icms.append("</vICMS>");
		}

		if (Integer.parseInt(strNT) >= 400) {
			String strTemp = procurarTagPersistencia("ICMSvBCFCP",dados);
			if (!fnTaVazio(strTemp)) {
				icms.append("<vBCFCP>");
				icms.append(strTemp);
				icms.append("</vBCFCP>");
			}
			strTemp = procurarTagPersistencia("ICMSpFCP",dados);
			if (!fnTaVazio(strTemp)) {
				icms.append("<pFCP>");
				icms.append(strTemp);
				icms.append("</pFCP>");
			}
			strTemp = procurarTagPersistencia("ICMSvFCP",dados);
			if (!fnTaVazio(strTemp)) {
				icms.append("<vFCP>");
				icms.append(strTemp);
				icms.append("</vFCP>");
			}
		}
		icms.append("</ICMS51>");

		return icms.toString();
	}
	
	/**
	 * Writes four fixed elements with no layout check.
	 */
	public String fnGerarICMS53(String[] dados, Context context) {
		StringBuffer icms = new StringBuffer("<ICMS53>");
		icms.append("<orig>");
		icms.append(procurarTagPersistencia("ICMSorig",dados));
		icms.append("</orig><CST>");
		icms.append(procurarTagPersistencia("ICMSCST",dados));
		icms.append("</CST><adRemICMSDif>");
		icms.append(procurarTagPersistencia("ICMSadRemICMSDif",dados));
		icms.append("</adRemICMSDif><vICMSMonoDif>");
		icms.append(procurarTagPersistencia("ICMSvICMSMonoDif",dados));
		icms.append("</vICMSMonoDif></ICMS53>");
		
		return icms.toString();
	}
	
	/**
	 * Writes the retained-ST data. vBCSTRet and vICMSSTRet are written only as a pair, with pST
	 * (layout 400 and up) and the optional vICMSSubstituto between them. From layout 400 up, the
	 * retained FCP trio and then the effective-ICMS quartet are added, each as all or nothing.
	 */
	public String fnGerarICMS60(String[] dados, Context context) {
		String strNT = versaoNT(context);

		StringBuffer icms = new StringBuffer("<ICMS60>");
		icms.append("<orig>");
		icms.append(procurarTagPersistencia("ICMSorig",dados));
		icms.append("</orig><CST>");
		icms.append(procurarTagPersistencia("ICMSCST",dados));
		icms.append("</CST>");

		String strVBCSTRet = procurarTagPersistencia("ICMSvBCSTRet",dados);
		String strVICMSSTRet = procurarTagPersistencia("ICMSvICMSSTRet",dados);
		
		if (!fnTaVazio(strVBCSTRet) && !fnTaVazio(strVICMSSTRet)) {
			icms.append("<vBCSTRet>");
			icms.append(strVBCSTRet);
			icms.append("</vBCSTRet>");

			// Inside the retained block, pST is written from layout 400 up even when ICMSpST is
			// empty.
			if (Integer.parseInt(strNT) >= 400) {
				icms.append("<pST>");
				icms.append(procurarTagPersistencia("ICMSpST",dados));
				icms.append("</pST>");
			}

			String strTemp = procurarTagPersistencia("ICMSvICMSSubstituto",dados);
			if (!fnTaVazio(strTemp)) {
				icms.append("<vICMSSubstituto>");
				icms.append(strTemp);
				icms.append("</vICMSSubstituto>");
			}
			
			icms.append("<vICMSSTRet>");
			icms.append(strVICMSSTRet);
			icms.append("</vICMSSTRet>");
		}
		
		if (Integer.parseInt(strNT) >= 400) {
			String strVBCEFET = procurarTagPersistencia("ICMSvBCFCPSTRet",dados);
			String strPEFET = procurarTagPersistencia("ICMSpFCPSTRet",dados);
			String strVEFET = procurarTagPersistencia("ICMSvFCPSTRet",dados);
			if (!fnTaVazio(strVBCEFET) && !fnTaVazio(strPEFET) && !fnTaVazio(strVEFET)) {
				icms.append("<vBCFCPSTRet>");
				icms.append(strVBCEFET);
				icms.append("</vBCFCPSTRet>");
				icms.append("<pFCPSTRet>");
				icms.append(strPEFET);
				icms.append("</pFCPSTRet>");
				icms.append("<vFCPSTRet>");
				icms.append(strVEFET);
				icms.append("</vFCPSTRet>");
			}
			
			// The variables are reused here: strVBCEFET now holds pRedBCEfet, strPEFET vBCEfet,
			// strVEFET pICMSEfet and strTemp vICMSEfet. All four must be non-empty for the group
			// to be written.
			strVBCEFET = procurarTagPersistencia("ICMSpRedBCEfet",dados);
			strPEFET = procurarTagPersistencia("ICMSvBCEfet",dados);
			strVEFET = procurarTagPersistencia("ICMSpICMSEfet",dados);
			String strTemp = procurarTagPersistencia("ICMSvICMSEfet",dados);
			
			if (!fnTaVazio(strVBCEFET) && !fnTaVazio(strPEFET) && 
					!fnTaVazio(strVEFET) && !fnTaVazio(strTemp)) {
				icms.append("<pRedBCEfet>");
				icms.append(strVBCEFET);
				icms.append("</pRedBCEfet><vBCEfet>");
				icms.append(strPEFET);
				icms.append("</vBCEfet><pICMSEfet>");
				icms.append(strVEFET);
				icms.append("</pICMSEfet><vICMSEfet>");
				icms.append(strTemp);
				icms.append("</vICMSEfet>");
			}
		}
		icms.append("</ICMS60>");

		return icms.toString();
	}
	
	/**
	 * Builds ICMS61 from values read up front. The two branches differ only in whether qBCMonoRet
	 * is written before adRemICMSRet. strcfOP holds the ICMSadRemICMSRet value.
	 */
	public String fnGerarICMS61(String[] dados, Context context) {
		StringBuffer icms = new StringBuffer();
		String strorig = procurarTagPersistencia("ICMSorig",dados);
		String strCST = procurarTagPersistencia("ICMSCST",dados);
		String strcfOP = procurarTagPersistencia("ICMSadRemICMSRet",dados);
		String strvIcmsMono = procurarTagPersistencia("ICMSvICMSMonoRet",dados);
		String strQBCMono = procurarTagPersistencia("ICMSqBCMonoRet",dados);

		// The test uses the raw length, so a value consisting only of spaces still counts as
		// present and is written.
		if(strQBCMono.length() > 0){
			icms.append("<ICMS61><orig>");
			icms.append(strorig);
			icms.append("</orig><CST>");
			icms.append(strCST);
			icms.append("</CST><qBCMonoRet>");
			icms.append(strQBCMono);
			icms.append("</qBCMonoRet><adRemICMSRet>");
			icms.append(strcfOP);
			icms.append("</adRemICMSRet><vICMSMonoRet>");
			icms.append(strvIcmsMono);
			icms.append("</vICMSMonoRet>");
		}else{
			icms.append("<ICMS61><orig>");
			icms.append(strorig);
			icms.append("</orig><CST>");
			icms.append(strCST);

			icms.append("</CST><adRemICMSRet>");
			icms.append(strcfOP);
			icms.append("</adRemICMSRet><vICMSMonoRet>");
			icms.append(strvIcmsMono);
			icms.append("</vICMSMonoRet>");
		}


		icms.append("</ICMS61>");

		return icms.toString();
	}

	/**
	 * Follows ICMS10's layout, with a reduction percentage added to the own-operation part. The
	 * own-operation FCP and the ST FCP elements are each optional from layout 400 up. The
	 * exemption pair and indDeduzDeson close the group.
	 */
	public String fnGerarICMS70(String[] dados, Context context) {
		String strNT = versaoNT(context);
		StringBuffer icms = new StringBuffer("<ICMS70>");
		icms.append("<orig>");
		icms.append(procurarTagPersistencia("ICMSorig",dados));
		icms.append("</orig><CST>");
		icms.append(procurarTagPersistencia("ICMSCST",dados));
		icms.append("</CST><modBC>");
		icms.append(procurarTagPersistencia("ICMSModBC",dados));
		icms.append("</modBC><pRedBC>");
		icms.append(procurarTagPersistencia("ICMSpRedBC",dados));
		icms.append("</pRedBC><vBC>");
		icms.append(procurarTagPersistencia("ICMSvBC",dados));
		icms.append("</vBC><pICMS>");
		icms.append(procurarTagPersistencia("ICMSpICMS",dados));
		icms.append("</pICMS><vICMS>");
		icms.append(procurarTagPersistencia("ICMSvICMS",dados));
		icms.append("</vICMS>");
		
		if (Integer.parseInt(strNT) >= 400) {
			String strTemp = procurarTagPersistencia("ICMSvBCFCP",dados);
			if (!fnTaVazio(strTemp)) {
				icms.append("<vBCFCP>");
				icms.append(strTemp);
				icms.append("</vBCFCP>");
			}
			strTemp = procurarTagPersistencia("ICMSpFCP",dados);
			if (!fnTaVazio(strTemp)) {
				icms.append("<pFCP>");
				icms.append(strTemp);
				icms.append("</pFCP>");
			}
			strTemp = procurarTagPersistencia("ICMSvFCP",dados);
			if (!fnTaVazio(strTemp)) {
				icms.append("<vFCP>");
				icms.append(strTemp);
				icms.append("</vFCP>");
			}
		}

		icms.append("<modBCST>");
		icms.append(procurarTagPersistencia("ICMSModBCST",dados));
		icms.append("</modBCST>");

		String strPMVAST = procurarTagPersistencia("ICMSpMVAST",dados);
		if(!fnTaVazio(strPMVAST)){
			icms.append("<pMVAST>");
			icms.append(strPMVAST);
			icms.append("</pMVAST>");
		}

		String strPRedBCST = procurarTagPersistencia("ICMSpRedBCST",dados);
		if(!fnTaVazio(strPRedBCST)){
			icms.append("<pRedBCST>");
			icms.append(strPRedBCST);
			icms.append("</pRedBCST>");
		}

		icms.append("<vBCST>");
		icms.append(procurarTagPersistencia("ICMSvBCST",dados));
		icms.append("</vBCST><pICMSST>");
		icms.append(procurarTagPersistencia("ICMSpICMSST",dados));
		icms.append("</pICMSST><vICMSST>");
		icms.append(procurarTagPersistencia("ICMSvICMSST",dados));
		icms.append("</vICMSST>");

		if (Integer.parseInt(strNT) >= 400) {
			String strTemp = procurarTagPersistencia("ICMSvBCFCPST",dados);
			if (!fnTaVazio(strTemp)) {
				icms.append("<vBCFCPST>");
				icms.append(strTemp);
				icms.append("</vBCFCPST>");
			}
			strTemp = procurarTagPersistencia("ICMSpFCPST",dados);
			if (!fnTaVazio(strTemp)) {
				icms.append("<pFCPST>");
				icms.append(strTemp);
				icms.append("</pFCPST>");
			}
			strTemp = procurarTagPersistencia("ICMSvFCPST",dados);
			if (!fnTaVazio(strTemp)) {
				icms.append("<vFCPST>");
				icms.append(strTemp);
				icms.append("</vFCPST>");
			}
		}
		
		String strVICMSDeson = procurarTagPersistencia("ICMSvICMSDeson",dados);
		String strMDesICMS = procurarTagPersistencia("ICMSmotDesICMS",dados);
		if(!fnTaVazio(strVICMSDeson) && !fnTaVazio(strMDesICMS)){
			icms.append("<vICMSDeson>");
			icms.append(strVICMSDeson);
			icms.append("</vICMSDeson>");
			icms.append("<motDesICMS>");
			icms.append(strMDesICMS);
			icms.append("</motDesICMS>");
		}
		String strIndDeduzDeson = procurarTagPersistencia("ICMSindDeduzDeson",dados);
		if (!fnTaVazio(strIndDeduzDeson)) {
			icms.append("<indDeduzDeson>");
			icms.append(strIndDeduzDeson);
			icms.append("</indDeduzDeson>");
		}
		icms.append("</ICMS70>");

		return icms.toString();
	}
	
	
	/**
	 * Every value group in ICMS90 is optional. The own-operation group is written only when modBC,
	 * vBC, pICMS and vICMS are all present, and the ST group only when modBCST, vBCST, pICMSST and
	 * vICMSST are all present. FCP trios are added from layout 400 up. The exemption pair and
	 * indDeduzDeson are handled as in the other situations.
	 */
	public String fnGerarICMS90(String[] dados, Context context) {
		String strNT = versaoNT(context);
		StringBuffer icms = new StringBuffer("<ICMS90>");
		icms.append("<orig>");
		icms.append(procurarTagPersistencia("ICMSorig",dados));
		icms.append("</orig><CST>");
		icms.append(procurarTagPersistencia("ICMSCST",dados));
		icms.append("</CST>");
		
		String strTemp = procurarTagPersistencia("ICMSModBC",dados);
		String strTemp2 = procurarTagPersistencia("ICMSvBC",dados);
		String strTemp3 = procurarTagPersistencia("ICMSpICMS",dados);
		String strTemp5 = procurarTagPersistencia("ICMSvICMS",dados);
		// When all four base values are present, pRedBC is read and placed between vBC and pICMS,
		// reusing strTemp. pRedBC is never written without the rest of the group.
		if (!fnTaVazio(strTemp) && !fnTaVazio(strTemp2) && 
				!fnTaVazio(strTemp3) && !fnTaVazio(strTemp5)) {
			icms.append("<modBC>");
			icms.append(strTemp);
			icms.append("</modBC><vBC>");
			icms.append(strTemp2);
			icms.append("</vBC>");
			
			strTemp = procurarTagPersistencia("ICMSpRedBC",dados);
			if (!fnTaVazio(strTemp)) {
				icms.append("<pRedBC>");
				icms.append(strTemp);
				icms.append("</pRedBC>");
			}
			
			icms.append("<pICMS>");
			icms.append(strTemp3);
			icms.append("</pICMS><vICMS>");
			icms.append(strTemp5);
			icms.append("</vICMS>");
		}

		if (Integer.parseInt(strNT) >= 400) {
			String strVBCEFET = procurarTagPersistencia("ICMSvBCFCP",dados);
			String strPEFET = procurarTagPersistencia("ICMSpFCP",dados);
			String strVEFET = procurarTagPersistencia("ICMSvFCP",dados);
			if (!fnTaVazio(strVBCEFET) && !fnTaVazio(strPEFET) && !fnTaVazio(strVEFET)) {
				icms.append("<vBCFCP>");
				icms.append(strVBCEFET);
				icms.append("</vBCFCP>");
				icms.append("<pFCP>");
				icms.append(strPEFET);
				icms.append("</pFCP>");
				icms.append("<vFCP>");
				icms.append(strVEFET);
				icms.append("</vFCP>");
			}
		}

		// The strTemp variables are reused for the ST values. pMVAST and pRedBCST are read and
		// written only when the four required ST values exist.
		strTemp = procurarTagPersistencia("ICMSModBCST",dados);
		strTemp2 = procurarTagPersistencia("ICMSvBCST",dados);
		strTemp3 = procurarTagPersistencia("ICMSpICMSST",dados);
		String strTemp4 =procurarTagPersistencia("ICMSvICMSST",dados);
		
		if (!fnTaVazio(strTemp) && !fnTaVazio(strTemp2) && 
				!fnTaVazio(strTemp3) && !fnTaVazio(strTemp4)) {
			icms.append("<modBCST>");
			icms.append(strTemp);
			icms.append("</modBCST>");
	
			String strpMVAST = procurarTagPersistencia("ICMSpMVAST",dados);
			String strPRedBCST = procurarTagPersistencia("ICMSpRedBCST",dados);
			if(!fnTaVazio(strpMVAST)){
				icms.append("<pMVAST>");
				icms.append(strpMVAST);
				icms.append("</pMVAST>");
			}
			if(!fnTaVazio(strPRedBCST)){
				icms.append("<pRedBCST>");
				icms.append(strPRedBCST);
				icms.append("</pRedBCST>");
			}
			
			icms.append("<vBCST>");
			icms.append(strTemp2);
			icms.append("</vBCST><pICMSST>");
			icms.append(strTemp3);
			icms.append("</pICMSST><vICMSST>");
			icms.append(strTemp4);
			icms.append("</vICMSST>");
		}

		if (Integer.parseInt(strNT) >= 400) {
			String strVBCEFET = procurarTagPersistencia("ICMSvBCFCPST",dados);
			String strPEFET = procurarTagPersistencia("ICMSpFCPST",dados);
			String strVEFET = procurarTagPersistencia("ICMSvFCPST",dados);
			if (!fnTaVazio(strVBCEFET) && !fnTaVazio(strPEFET) && !fnTaVazio(strVEFET)) {
				icms.append("<vBCFCPST>");
				icms.append(strVBCEFET);
				icms.append("</vBCFCPST>");
				icms.append("<pFCPST>");
				icms.append(strPEFET);
				icms.append("</pFCPST>");
				icms.append("<vFCPST>");
				icms.append(strVEFET);
				icms.append("</vFCPST>");
			}
		}
		
		String strVICMSDeson = procurarTagPersistencia("ICMSvICMSDeson",dados);
		String strMDesICMS = procurarTagPersistencia("ICMSmotDesICMS",dados);
		
		if(!fnTaVazio(strVICMSDeson) && !fnTaVazio(strMDesICMS)){
			icms.append("<vICMSDeson>");
			icms.append(strVICMSDeson);
			icms.append("</vICMSDeson>");
			icms.append("<motDesICMS>");
			icms.append(strMDesICMS);
			icms.append("</motDesICMS>");
		}
		
		String strIndDeduzDeson = procurarTagPersistencia("ICMSindDeduzDeson",dados);
		if (!fnTaVazio(strIndDeduzDeson)) {
			icms.append("<indDeduzDeson>");
			icms.append(strIndDeduzDeson);
			icms.append("</indDeduzDeson>");
		}
		icms.append("</ICMS90>");
		
		return icms.toString();
	}
	
	/**
	 * Writes the ICMS partition group. The own-operation and ST values are always written, pRedBC,
	 * pMVAST and pRedBCST are optional, and pBCOp and UFST come last. There are no layout checks.
	 */
	public String fnGerarICMSPart(String[] dados) {
		StringBuffer icms = new StringBuffer("<ICMSPart>");
		icms.append("<orig>");
		icms.append(procurarTagPersistencia("ICMSorig",dados));
		icms.append("</orig><CST>");
		icms.append(procurarTagPersistencia("ICMSCST",dados));
		icms.append("</CST><modBC>");
		icms.append(procurarTagPersistencia("ICMSModBC",dados));
		icms.append("</modBC><vBC>");
		icms.append(procurarTagPersistencia("ICMSvBC",dados));
		icms.append("</vBC>");

		String strTemp = procurarTagPersistencia("ICMSpRedBC",dados);
		if(!fnTaVazio(strTemp)){
			icms.append("<pRedBC>");
			icms.append(strTemp);
			icms.append("</pRedBC>");
		}

		icms.append("<pICMS>");
		icms.append(procurarTagPersistencia("ICMSpICMS",dados));
		icms.append("</pICMS><vICMS>");
		icms.append(procurarTagPersistencia("ICMSvICMS",dados));
		icms.append("</vICMS>");

		icms.append("<modBCST>");
		icms.append(procurarTagPersistencia("ICMSModBCST",dados));
		icms.append("</modBCST>");

		String strpMVAST = procurarTagPersistencia("ICMSpMVAST",dados);
		if(!fnTaVazio(strpMVAST)){
			icms.append("<pMVAST>");
			icms.append(strpMVAST);
			icms.append("</pMVAST>");
		}

		String strPRedBCST = procurarTagPersistencia("ICMSpRedBCST",dados);
		if(!fnTaVazio(strPRedBCST)){
			icms.append("<pRedBCST>");
			icms.append(strPRedBCST);
			icms.append("</pRedBCST>");
		}

		icms.append("<vBCST>");
		icms.append(procurarTagPersistencia("ICMSvBCST",dados));
		icms.append("</vBCST><pICMSST>");
		icms.append(procurarTagPersistencia("ICMSpICMSST",dados));
		icms.append("</pICMSST><vICMSST>");
		icms.append(procurarTagPersistencia("ICMSvICMSST",dados));
		icms.append("</vICMSST><pBCOp>");
		icms.append(procurarTagPersistencia("ICMSpBCOp",dados));
		icms.append("</pBCOp><UFST>");
		icms.append(procurarTagPersistencia("ICMSUFST",dados));
		icms.append("</UFST></ICMSPart>");

		return icms.toString();
	}

	/**
	 * Writes the Simples Nacional credit group with four fixed elements.
	 */
	public String fnGerarICMSSN101(String[] dados) {
		StringBuffer icms = new StringBuffer("<ICMSSN101>");
		icms.append("<orig>");
		icms.append(procurarTagPersistencia("ICMSorig",dados));
		icms.append("</orig><CSOSN>");
		icms.append(procurarTagPersistencia("ICMSCSOSN",dados));
		icms.append("</CSOSN><pCredSN>");
		icms.append(procurarTagPersistencia("ICMSpCredSN",dados));
		icms.append("</pCredSN><vCredICMSSN>");
		icms.append(procurarTagPersistencia("ICMSvCredICMSSN",dados));
		icms.append("</vCredICMSSN></ICMSSN101>");

		return icms.toString();
	}

	/**
	 * Writes only the origin and the CSOSN.
	 */
	public String fnGerarICMSSN102(String[] dados) {
		StringBuffer icms = new StringBuffer("<ICMSSN102>");
		icms.append("<orig>");
		icms.append(procurarTagPersistencia("ICMSorig",dados));
		icms.append("</orig><CSOSN>");
		icms.append(procurarTagPersistencia("ICMSCSOSN",dados));
		icms.append("</CSOSN></ICMSSN102>");

		return icms.toString();
	}
	
	/**
	 * Writes the Simples Nacional ST situation with credit. The ST values are always present,
	 * pMVAST and pRedBCST are optional, and the ST FCP elements are each optional from layout 400
	 * up. pCredSN and vCredICMSSN close the group unconditionally.
	 */
	public String fnGerarICMSSN201(String[] dados, Context context) {
		String strNT = versaoNT(context);

		StringBuffer icms = new StringBuffer("<ICMSSN201>");
		icms.append("<orig>");
		icms.append(procurarTagPersistencia("ICMSorig",dados));
		icms.append("</orig><CSOSN>");
		icms.append(procurarTagPersistencia("ICMSCSOSN",dados));
		icms.append("</CSOSN><modBCST>");
		icms.append(procurarTagPersistencia("ICMSModBCST",dados));
		icms.append("</modBCST>");

		String strpMVAST = procurarTagPersistencia("ICMSpMVAST",dados);
		if(!fnTaVazio(strpMVAST)){
			icms.append("<pMVAST>");
			icms.append(strpMVAST);
			icms.append("</pMVAST>");
		}

		String strPRedBCST = procurarTagPersistencia("ICMSpRedBCST",dados);
		if(!fnTaVazio(strPRedBCST)){
			icms.append("<pRedBCST>");
			icms.append(strPRedBCST);
			icms.append("</pRedBCST>");
		}

		icms.append("<vBCST>");
		icms.append(procurarTagPersistencia("ICMSvBCST",dados));
		icms.append("</vBCST><pICMSST>");
		icms.append(procurarTagPersistencia("ICMSpICMSST",dados));
		icms.append("</pICMSST><vICMSST>");
		icms.append(procurarTagPersistencia("ICMSvICMSST",dados));
		icms.append("</vICMSST>");

		// In SN201 the credit fields pCredSN and vCredICMSSN are written after this branch, for
		// every NT version.
		if (Integer.parseInt(strNT) >= 400) {
			String strTemp = procurarTagPersistencia("ICMSvBCFCPST",dados);
			if (!fnTaVazio(strTemp)) {
				icms.append("<vBCFCPST>");
				icms.append(strTemp);
				icms.append("</vBCFCPST>");
			}
	
			strTemp = procurarTagPersistencia("ICMSpFCPST",dados);
			if (!fnTaVazio(strTemp)) {
				icms.append("<pFCPST>");
				icms.append(strTemp);
				icms.append("</pFCPST>");
			}
	
			strTemp = procurarTagPersistencia("ICMSvFCPST",dados);
			if (!fnTaVazio(strTemp)) {
				icms.append("<vFCPST>");
				icms.append(strTemp);
				icms.append("</vFCPST>");
			}
		}
		icms.append("<pCredSN>");
		icms.append(procurarTagPersistencia("ICMSpCredSN",dados));
		icms.append("</pCredSN><vCredICMSSN>");
		icms.append(procurarTagPersistencia("ICMSvCredICMSSN",dados));
		icms.append("</vCredICMSSN>");
		icms.append("</ICMSSN201>");

		return icms.toString();
	}

	/**
	 * Same structure as SN201 without the credit fields, so the group ends right after the ST
	 * values and the optional ST FCP elements.
	 */
	public String fnGerarICMSSN202(String[] dados, Context context) {
		String strNT = versaoNT(context);

		StringBuffer icms = new StringBuffer("<ICMSSN202>");
		icms.append("<orig>");
		icms.append(procurarTagPersistencia("ICMSorig",dados));
		icms.append("</orig><CSOSN>");
		icms.append(procurarTagPersistencia("ICMSCSOSN",dados));
		icms.append("</CSOSN><modBCST>");
		icms.append(procurarTagPersistencia("ICMSModBCST",dados));
		icms.append("</modBCST>");

		String strpMVAST = procurarTagPersistencia("ICMSpMVAST",dados);
		if(!fnTaVazio(strpMVAST)){
			icms.append("<pMVAST>");
			icms.append(strpMVAST);
			icms.append("</pMVAST>");
		}

		String strPRedBCST = procurarTagPersistencia("ICMSpRedBCST",dados);
		if(!fnTaVazio(strPRedBCST)){
			icms.append("<pRedBCST>");
			icms.append(strPRedBCST);
			icms.append("</pRedBCST>");
		}

		icms.append("<vBCST>");
		icms.append(procurarTagPersistencia("ICMSvBCST",dados));
		icms.append("</vBCST><pICMSST>");
		icms.append(procurarTagPersistencia("ICMSpICMSST",dados));
		icms.append("</pICMSST><vICMSST>");
		icms.append(procurarTagPersistencia("ICMSvICMSST",dados));
		icms.append("</vICMSST>");

		if (Integer.parseInt(strNT) >= 400) {
			String strTemp = procurarTagPersistencia("ICMSvBCFCPST",dados);
			if (!fnTaVazio(strTemp)) {
				icms.append("<vBCFCPST>");
				icms.append(strTemp);
				icms.append("</vBCFCPST>");
			}
			
			strTemp = procurarTagPersistencia("ICMSpFCPST",dados);
			if (!fnTaVazio(strTemp)) {
				icms.append("<pFCPST>");
				icms.append(strTemp);
				icms.append("</pFCPST>");
			}
			
			strTemp = procurarTagPersistencia("ICMSvFCPST",dados);
			if (!fnTaVazio(strTemp)) {
				icms.append("<vFCPST>");
				icms.append(strTemp);
				icms.append("</vFCPST>");
			}
		}
		
		icms.append("</ICMSSN202>");

		return icms.toString();
	}
	
	/**
	 * Mirrors ICMS60 with CSOSN in place of CST. There is the paired retained-ST block with pST
	 * from layout 400 up, then from 400 up the retained FCP trio and the effective-ICMS quartet,
	 * each all or nothing.
	 */
	public String fnGerarICMSSN500(String[] dados, Context context) {
		String strNT = versaoNT(context);
		StringBuffer icms = new StringBuffer("<ICMSSN500>");
		icms.append("<orig>");
		icms.append(procurarTagPersistencia("ICMSorig",dados));
		icms.append("</orig><CSOSN>");
		icms.append(procurarTagPersistencia("ICMSCSOSN",dados));
		icms.append("</CSOSN>");

		String strVBCSTRet = procurarTagPersistencia("ICMSvBCSTRet",dados);
		String strVICMSSTRet = procurarTagPersistencia("ICMSvICMSSTRet",dados);
		if (!fnTaVazio(strVBCSTRet) && !fnTaVazio(strVICMSSTRet)) {
			icms.append("<vBCSTRet>");
			icms.append(strVBCSTRet);
			icms.append("</vBCSTRet>");

			if (Integer.parseInt(strNT) >= 400) {
				icms.append("<pST>");
				icms.append(procurarTagPersistencia("ICMSpST",dados));
				icms.append("</pST>");
			}
			
			String strTemp = procurarTagPersistencia("ICMSvICMSSubstituto",dados);
			if (!fnTaVazio(strTemp)) {
				icms.append("<vICMSSubstituto>");
				icms.append(strTemp);
				icms.append("</vICMSSubstituto>");
			}
			
			icms.append("<vICMSSTRet>");
			icms.append(strVICMSSTRet);
			icms.append("</vICMSSTRet>");
		}
		
		if (Integer.parseInt(strNT) >= 400) {
			String strVBCEFET = procurarTagPersistencia("ICMSvBCFCPSTRet",dados);
			String strPEFET = procurarTagPersistencia("ICMSpFCPSTRet",dados);
			String strVEFET = procurarTagPersistencia("ICMSvFCPSTRet",dados);
			if(!fnTaVazio(strVBCEFET) && !fnTaVazio(strPEFET) && !fnTaVazio(strVEFET)) {
				icms.append("<vBCFCPSTRet>");
				icms.append(strVBCEFET);
				icms.append("</vBCFCPSTRet>");
				icms.append("<pFCPSTRet>");
				icms.append(strPEFET);
				icms.append("</pFCPSTRet>");
				icms.append("<vFCPSTRet>");
				icms.append(strVEFET);
				icms.append("</vFCPSTRet>");
			}
			
			// As in ICMS60, strVBCEFET, strPEFET, strVEFET and strTemp now hold pRedBCEfet,
			// vBCEfet, pICMSEfet and vICMSEfet.
			strVBCEFET = procurarTagPersistencia("ICMSpRedBCEfet",dados);
			strPEFET = procurarTagPersistencia("ICMSvBCEfet",dados);
			strVEFET = procurarTagPersistencia("ICMSpICMSEfet",dados);
			String strTemp = procurarTagPersistencia("ICMSvICMSEfet",dados);
			if (!fnTaVazio(strVBCEFET) && !fnTaVazio(strPEFET) && 
					!fnTaVazio(strVEFET) && !fnTaVazio(strTemp)) {
				icms.append("<pRedBCEfet>");
				icms.append(strVBCEFET);
				icms.append("</pRedBCEfet><vBCEfet>");
				icms.append(strPEFET);
				icms.append("</vBCEfet><pICMSEfet>");
				icms.append(strVEFET);
				icms.append("</pICMSEfet><vICMSEfet>");
				icms.append(strTemp);
				icms.append("</vICMSEfet>");
			}
		}
		icms.append("</ICMSSN500>");

		return icms.toString();
	}

	/**
	 * Combines optional groups in the same way as ICMS90, but with CSOSN and no base FCP trio. The
	 * base group needs four values, the ST group needs four values, and the ST FCP trio applies
	 * from layout 400 up. The credit pair is written only when both pCredSN and vCredICMSSN are
	 * present.
	 */
	public String fnGerarICMSSN900(String[] dados, Context context) {
		String strNT = versaoNT(context);
		StringBuffer icms = new StringBuffer("<ICMSSN900>");
		icms.append("<orig>");
		icms.append(procurarTagPersistencia("ICMSorig",dados));
		icms.append("</orig><CSOSN>");
		icms.append(procurarTagPersistencia("ICMSCSOSN",dados));
		icms.append("</CSOSN>");

		String strTemp = procurarTagPersistencia("ICMSModBC",dados);
		String strTemp2 = procurarTagPersistencia("ICMSvBC",dados);
		String strTemp3 = procurarTagPersistencia("ICMSpICMS",dados);
		String strTemp5 = procurarTagPersistencia("ICMSvICMS",dados);
		
		if (!fnTaVazio(strTemp) && !fnTaVazio(strTemp2) && 
				!fnTaVazio(strTemp3) && !fnTaVazio(strTemp5)) {
			icms.append("<modBC>");
			icms.append(strTemp);
			icms.append("</modBC><vBC>");
			icms.append(strTemp2);
			icms.append("</vBC>");
	
			strTemp = procurarTagPersistencia("ICMSpRedBC",dados);
			if (!fnTaVazio(strTemp)) {
				icms.append("<pRedBC>");
				icms.append(strTemp);
				icms.append("</pRedBC>");
			}
			
			icms.append("<pICMS>");
			icms.append(strTemp3);
			icms.append("</pICMS><vICMS>");
			icms.append(strTemp5);
			icms.append("</vICMS>");
		}

		strTemp = procurarTagPersistencia("ICMSModBCST",dados);
		strTemp2 = procurarTagPersistencia("ICMSvBCST",dados);
		strTemp3 = procurarTagPersistencia("ICMSpICMSST",dados);
		String strTemp4 =procurarTagPersistencia("ICMSvICMSST",dados); 
		
		if (!fnTaVazio(strTemp) && !fnTaVazio(strTemp2) && 
				!fnTaVazio(strTemp3) && !fnTaVazio(strTemp4)) {
			icms.append("<modBCST>");
			icms.append(strTemp);
			icms.append("</modBCST>");
	
			String strpMVAST = procurarTagPersistencia("ICMSpMVAST",dados);
			String strPRedBCST = procurarTagPersistencia("ICMSpRedBCST",dados);
			if(!fnTaVazio(strpMVAST)){
				icms.append("<pMVAST>");
				icms.append(strpMVAST);
				icms.append("</pMVAST>");
			}
			if(!fnTaVazio(strPRedBCST)){
				icms.append("<pRedBCST>");
				icms.append(strPRedBCST);
				icms.append("</pRedBCST>");
			}
			
			icms.append("<vBCST>");
			icms.append(strTemp2);
			icms.append("</vBCST><pICMSST>");
			icms.append(strTemp3);
			icms.append("</pICMSST><vICMSST>");
			icms.append(strTemp4);
			icms.append("</vICMSST>");
		}

		if (Integer.parseInt(strNT) >= 400) {
			String strVBCEFET = procurarTagPersistencia("ICMSvBCFCPST",dados);
			String strPEFET = procurarTagPersistencia("ICMSpFCPST",dados);
			String strVEFET = procurarTagPersistencia("ICMSvFCPST",dados);
			if (!fnTaVazio(strVBCEFET) && !fnTaVazio(strPEFET) && !fnTaVazio(strVEFET)) {
				icms.append("<vBCFCPST>");
				icms.append(strVBCEFET);
				icms.append("</vBCFCPST>");
				icms.append("<pFCPST>");
				icms.append(strPEFET);
				icms.append("</pFCPST>");
				icms.append("<vFCPST>");
				icms.append(strVEFET);
				icms.append("</vFCPST>");
			}
		}
		
		// Unlike SN201, the credit fields are optional here and are written only as a pair.
		String strPCredSN = procurarTagPersistencia("ICMSpCredSN",dados);
		String strVCredSN = procurarTagPersistencia("ICMSvCredICMSSN",dados);
		if (!fnTaVazio(strPCredSN) && !fnTaVazio(strVCredSN)) {
			icms.append("<pCredSN>");
			icms.append(strPCredSN);
			icms.append("</pCredSN><vCredICMSSN>");
			icms.append(strVCredSN);
			icms.append("</vCredICMSSN>");
		}
		icms.append("</ICMSSN900>");

		return icms.toString();
	}
	
	/**
	 * Writes seven fixed elements with no optional parts and no layout check.
	 */
	public String fnGerarICMSST(String[] dados) {
		StringBuffer icms = new StringBuffer("<ICMSST>");
		icms.append("<orig>");
		icms.append(procurarTagPersistencia("ICMSorig",dados));
		icms.append("</orig><CST>");
		icms.append(procurarTagPersistencia("ICMSCST",dados));
		icms.append("</CST><vBCSTRet>");
		icms.append(procurarTagPersistencia("ICMSvBCSTRet",dados));
		icms.append("</vBCSTRet><vICMSSTRet>");
		icms.append(procurarTagPersistencia("ICMSvICMSSTRet",dados));
		icms.append("</vICMSSTRet><vBCSTDest>");
		icms.append(procurarTagPersistencia("ICMSvBCSTDest",dados));
		icms.append("</vBCSTDest><vICMSSTDest>");
		icms.append(procurarTagPersistencia("ICMSvICMSSTDest",dados));
		icms.append("</vICMSSTDest></ICMSST>");

		return icms.toString();
	}

	/**
	 * Builds the identification block entirely from configuration. The elements are written in
	 * their fixed order, with indPag only below layout 400, indIntermed only when configured, and
	 * procEmi fixed at 0.
	 */
	public String fnGerarIde(Context context) {
		String strNT = versaoNT(context);
		StringBuffer ide = new StringBuffer("<ide><cUF>");
		
		String strCampo1 = pesquisarValor("IDE\\cUF",1,context);
		String strCampo2 = pesquisarValor("IDE\\cNF",1,context);  
		String strCampo3 = pesquisarValor("IDE\\natOP",1,context); 
		String strCampo4 = pesquisarValor("IDE\\indPag",1,context); 
		String strCampo5 = pesquisarValor("IDE\\Mod",1,context);
		String strCampo6 = pesquisarValor("IDE\\Serie",1,context); 
		String strCampo7 = pesquisarValor("IDE\\nNF",1,context);
		String strCampo8 = pesquisarValor("IDE\\tpNF",1,context);
		String strCampo9 = pesquisarValor("IDE\\idDest",1,context);
		String strCampo10 = pesquisarValor("IDE\\cMunFG",1,context);
		String strCampo11 = pesquisarValor("IDE\\tpImp",1,context);
		String strCampo12 = pesquisarValor("IDE\\tpEmis",1,context);
		String strCampo13 = pesquisarValor("IDE\\finNfe",1,context);
		String strCampo14 = pesquisarValor("IDE\\indFinal",1,context);
		String strCampo15 = pesquisarValor("IDE\\indPres",1,context);
		String strCampo16 = pesquisarValor("IDE\\verProc",1,context);
		String strCampo17 = pesquisarValor("IDE\\indIntermed",1,context);
		String strCampo18 = pesquisarValor("CONFIGURACAO\\TipoAmbiente",1,context);

		// TipoAmbiente values 2 and 3 both produce tpAmb 2. Any other value is written as
		// configured.
		if (strCampo18.equals("2") || strCampo18.equals("3")) {
			strCampo18 = "2";
		}

		ide.append(strCampo1);
		ide.append("</cUF><cNF>");
		ide.append(strCampo2);
		ide.append("</cNF><natOp>");
		ide.append(strCampo3);
		ide.append("</natOp>");
		
		//Para versão 4.00 essa tag está depreciada
		if (Integer.parseInt(strNT) < 400) {
			ide.append("<indPag>");
			ide.append(strCampo4);
			ide.append("</indPag>");
		}
		
		ide.append("<mod>");
		ide.append(strCampo5);
		ide.append("</mod><serie>");
		ide.append(strCampo6);
		ide.append("</serie><nNF>");
		ide.append(strCampo7);
		// dhEmi and cDV are written as empty elements, and nothing in this method fills them.
		ide.append("</nNF><dhEmi></dhEmi><tpNF>");
		ide.append(strCampo8);
		ide.append("</tpNF><idDest>");
		ide.append(strCampo9);
		ide.append("</idDest><cMunFG>");
		ide.append(strCampo10);
		ide.append("</cMunFG><tpImp>");
		ide.append(strCampo11);
		ide.append("</tpImp><tpEmis>");
		ide.append(strCampo12);
		ide.append("</tpEmis><cDV></cDV><tpAmb>");
		ide.append(strCampo18);
		ide.append("</tpAmb><finNFe>");
		ide.append(strCampo13);
		ide.append("</finNFe><indFinal>");
		ide.append(strCampo14);
		ide.append("</indFinal><indPres>");
		ide.append(strCampo15);
		ide.append("</indPres>");

		// indIntermed is the only value here checked for null as well as empty. An empty value
		// leaves the element out, while fnGerarInfIntermed treats only "1" as needing its group.
		if (strCampo17 != null && !strCampo17.isEmpty()) {
			ide.append("<indIntermed>");
			ide.append(strCampo17);
			ide.append("</indIntermed>");
		}

		ide.append("<procEmi>0</procEmi>");
		ide.append("<verProc>");
		ide.append(strCampo16);
		ide.append("</verProc></ide>");

		return ide.toString();
	}

	/**
	 * Returns the intermediary block only when IDE\indIntermed is exactly "1", and an empty string
	 * otherwise. CNPJ and idCadIntTran are written without emptiness checks.
	 */
	public String fnGerarInfIntermed(Context context) {
		StringBuffer infIntermed = new StringBuffer();

		String strIndIntermed = pesquisarValor("IDE\\indIntermed",1,context);
		
		if (strIndIntermed.equals("1")) {
			String strCNPJ = pesquisarValor("infIntermed\\CNPJ",1,context);
			String strIdCadIntTran = pesquisarValor("infIntermed\\idCadIntTran",1,context);

			infIntermed.append("<infIntermed><CNPJ>");
			infIntermed.append(strCNPJ);
			infIntermed.append("</CNPJ>");
			infIntermed.append("<idCadIntTran>");
			infIntermed.append(strIdCadIntTran);
			infIntermed.append("</idCadIntTran></infIntermed>");
		}

		return infIntermed.toString();
	}

	/**
	 * Builds the technical-contact block only when CNPJ, contact name, e-mail and phone are all
	 * configured. Otherwise it returns an empty string. When idCSRT and CSRT are also configured,
	 * it adds idCSRT and hashCSRT. The hash is the SHA-1 of the CSRT text followed by the
	 * configured access key, encoded in Base64.
	 */
	public String fnGerarInfRespTec(Context context) {
		StringBuffer infRespTec = new StringBuffer();

		String strCNPJ = pesquisarValor("infRespTec\\CNPJ",1,context);
		String strxContato = pesquisarValor("infRespTec\\xContato",1,context);
		String stremail = pesquisarValor("infRespTec\\email",1,context);
		String strfone = pesquisarValor("infRespTec\\Fone",1,context);
		String strIdCSRT = pesquisarValor("infRespTec\\idCSRT",1,context);
		String strCSRT = pesquisarValor("infRespTec\\CSRT",1,context);
		String strHashCSRT = "";

		if(!(fnTaVazio(strCNPJ))&&!(fnTaVazio(strxContato))&&!(fnTaVazio(stremail))&&!(fnTaVazio(strfone))){
			infRespTec.append("<infRespTec><CNPJ>");
			infRespTec.append(strCNPJ);
			infRespTec.append("</CNPJ>");
			infRespTec.append("<xContato>");
			infRespTec.append(strxContato);
			infRespTec.append("</xContato>");
			infRespTec.append("<email>");
			infRespTec.append(stremail);
			infRespTec.append("</email>");
			infRespTec.append("<fone>");
			infRespTec.append(strfone);
			infRespTec.append("</fone>");

			if(!(fnTaVazio(strIdCSRT)) && !(fnTaVazio(strCSRT))){

				// The access key is appended directly after the CSRT with no separator, so the
				// hash depends on NFCE\ChaveAcesso already holding this invoice's key when the
				// method runs.
				strCSRT = strCSRT + pesquisarValor("NFCE\\ChaveAcesso",1,context);

				MessageDigest Sha1;
				byte[] plainText;

				try {
					Sha1 = MessageDigest.getInstance("SHA-1");
					// getBytes without a charset uses the platform default, which becomes part of
					// the hashed input for any non-ASCII characters.
					plainText = strCSRT.getBytes();
					Sha1.update(plainText);
					byte[] digest = Sha1.digest();
					// SHA-1 produces 20 bytes, which the kobjects Base64 encoder turns into 28
					// characters.
					strHashCSRT = Base64.encode(digest);
				} catch (NoSuchAlgorithmException nsae){
					throw new TelleviaException(-1,"Erro encontrado: Erro ao gerar hash do CSRT");
				}

				infRespTec.append("<idCSRT>");
				infRespTec.append(strIdCSRT);
				infRespTec.append("</idCSRT><hashCSRT>");
				infRespTec.append(strHashCSRT);
				infRespTec.append("</hashCSRT>");
			}
			infRespTec.append("</infRespTec>");
		}


		return infRespTec.toString();
	}

	/**
	 * Builds one payment entry from dados. Arrays of exactly 3 or 4 entries read the short key set
	 * (pszFormaPgto, pszDescricao, pszValor). Any other length reads the card key set. From layout
	 * 400 up, each entry is a detPag with an optional vTroco after it. Below 400, tPag and vPag
	 * are written bare, with no detPag wrapper.
	 */
	public String fnGerarPag(String[] dados, Context context) {
		String strNT = versaoNT(context);
		StringBuffer pag = new StringBuffer();
		String strTipoPgto;
		String strVlrPgto;
		String strTroco;
		String strTipoIntegra;
		String strCNPJCred;
		String strCodBandeira;
		String strAutorizacao;
		String strDescricao;
		String strdPag;
		String strCNPJPag;
		String strUFPag;
		String strCNPJReceb;
		String strIdTermPag;

		if (dados.length != 3 && dados.length != 4) {
			strTipoPgto = procurarTagPersistencia("pszTipoCartao",dados);
			strVlrPgto = procurarTagPersistencia("pszValorPgto",dados);
			strTipoIntegra = procurarTagPersistencia("pszTipoIntegracao",dados);
			strCNPJCred = procurarTagPersistencia("pszCNPJCred",dados);
			strCodBandeira = procurarTagPersistencia("pszCodBandeira",dados);
			strAutorizacao = procurarTagPersistencia("pszAutorizacao",dados);
			strDescricao = procurarTagPersistencia("pszDescricao",dados);
			strdPag = procurarTagPersistencia("pszdPag",dados);
			strCNPJPag = procurarTagPersistencia("pszCNPJPag",dados);
			strUFPag =procurarTagPersistencia("pszUFPag ",dados);
			strCNPJReceb = procurarTagPersistencia("pszCNPJReceb",dados);
			strIdTermPag = procurarTagPersistencia("pszidTermPag",dados);

			// From layout 400 up, the card group is always written, with tpIntegra even when
			// empty. Every other card element is optional.
			if (Integer.parseInt(strNT) >= 400) {
				pag.append("<detPag><tPag>");
				pag.append(strTipoPgto);
				pag.append("</tPag>");
				
				// For tPag 99, the description is split on ";" and its second field becomes xPag.
				// For example, "99;Vale" gives <xPag>Vale</xPag>, while a description with no ";"
				// writes no xPag.
				if (strTipoPgto.equals("99")) {
					String [] dadosSep = strDescricao.split(";");
					if (dadosSep.length > 1) {
						pag.append("<xPag>");
						pag.append(dadosSep[1]);
						pag.append("</xPag>");
					}
				}
				
				pag.append("<vPag>");
				pag.append(strVlrPgto);
				pag.append("</vPag>");
				
				if(!fnTaVazio(strdPag)){
					pag.append("<dPag>");
					pag.append(strdPag);
					pag.append("</dPag>");
				}
				
				// CNPJPag and UFPag are written only as a pair.
				if(!fnTaVazio(strCNPJPag) && !fnTaVazio(strUFPag)){
					pag.append("<CNPJPag>");
					pag.append(strCNPJPag);
					pag.append("</CNPJPag>");
					pag.append("<UFPag>");
					pag.append(strUFPag);
					pag.append("</UFPag>");
				}
				
				pag.append("<card><tpIntegra>");
				pag.append(strTipoIntegra);
				pag.append("</tpIntegra>");
				
				if(!fnTaVazio(strCNPJCred)){
					pag.append("<CNPJ>");
					pag.append(strCNPJCred);
					pag.append("</CNPJ>");
				}
				
				if (!fnTaVazio(strCodBandeira)) {
					pag.append("<tBand>");
					pag.append(strCodBandeira);
					pag.append("</tBand>");
				}

				if (!fnTaVazio(strAutorizacao)) {
					pag.append("<cAut>");
					pag.append(strAutorizacao);
					pag.append("</cAut>");
				}
				
				if (!fnTaVazio(strCNPJReceb)) {
					pag.append("<CNPJReceb>");
					pag.append(strCNPJReceb);
					pag.append("</CNPJReceb>");
				}
				
				if (!fnTaVazio(strIdTermPag)) {
					pag.append("<idTermPag>");
					pag.append(strIdTermPag);
					pag.append("</idTermPag>");
				}
				
				pag.append("</card></detPag>");

				// vTroco is written after </detPag> and outside it, so each call can add its own
				// vTroco element.
				strTroco = procurarTagPersistencia("pszTroco",dados);
				if (!fnTaVazio(strTroco)) {
					pag.append("<vTroco>");
					pag.append(strTroco);
					pag.append("</vTroco>");
				}
			}
			else {
				// Below layout 400 there is no detPag, and the card group is opened only if at
				// least one of its four values is present. Each value is then written on its own.
				pag.append("<tPag>");
				pag.append(strTipoPgto);
				pag.append("</tPag><vPag>");
				pag.append(strVlrPgto);
				pag.append("</vPag>");

				if(!fnTaVazio(strTipoIntegra) || !fnTaVazio(strCNPJCred) 
						|| !fnTaVazio(strCodBandeira) || !fnTaVazio(strAutorizacao)){
					pag.append("<card>");
					if(!fnTaVazio(strTipoIntegra)){
						pag.append("<tpIntegra>");
						pag.append(strTipoIntegra);
						pag.append("</tpIntegra>");
					}

					if(!fnTaVazio(strCNPJCred)){
						pag.append("<CNPJ>");
						pag.append(strCNPJCred);
						pag.append("</CNPJ>");
					}

					if(!fnTaVazio(strCodBandeira)){
						pag.append("<tBand>");
						pag.append(strCodBandeira);
						pag.append("</tBand>");
					}

					if(!fnTaVazio(strAutorizacao)){
						pag.append("<cAut>");
						pag.append(strAutorizacao);
						pag.append("</cAut>");
					}
					pag.append("</card>");
				}
			}
		}
		else {
			// The short key set reads the value from pszValor rather than pszValorPgto and has no
			// card data. Apart from that it follows the same version split and the same tPag 99
			// rule for xPag.
			strTipoPgto = procurarTagPersistencia("pszFormaPgto",dados);
			strDescricao = procurarTagPersistencia("pszDescricao",dados);
			strVlrPgto = procurarTagPersistencia("pszValor",dados);
			
			if (Integer.parseInt(strNT) >= 400) {
				pag.append("<detPag><tPag>");
				pag.append(strTipoPgto);
				pag.append("</tPag>");
				
				if (strTipoPgto.equals("99")) {
					String [] dadosSep = strDescricao.split(";");
					if (dadosSep.length > 1) {
						pag.append("<xPag>");
						pag.append(dadosSep[1]);
						pag.append("</xPag>");
					}
				}
				
				pag.append("<vPag>");
				pag.append(strVlrPgto);
				pag.append("</vPag></detPag>");

				strTroco = procurarTagPersistencia("pszTroco",dados);
				if (!fnTaVazio(strTroco)) {
					pag.append("<vTroco>");
					pag.append(strTroco);
					pag.append("</vTroco>");
				}
			}
			else {
				pag.append("<tPag>");
				pag.append(strTipoPgto);
				pag.append("</tPag><vPag>");
				pag.append(strVlrPgto);
				pag.append("</vPag>");
			}
		}

		return pag.toString();
	}

	/**
	 * Builds the product block of one item. Taxable unit, quantity and unit price fall back to the
	 * commercial ones when their own keys are empty. Optional codes and layout-400 fields are
	 * inserted in the fixed element order. The traceability group and then the fuel group are
	 * appended last, each only when its trigger key is present.
	 */
	public String fnGerarProd(String[] dados, Context context) {
		String strNT = versaoNT(context);
		StringBuffer prod = new StringBuffer("<prod><cProd>");
		
		String strCodItem = procurarTagPersistencia("pszCodigoItem",dados);
		String strDescricaoItem = procurarTagPersistencia("pszDescricaoItem",dados);
		String strNCM = procurarTagPersistencia("pszNCM",dados);
		String strCEST = procurarTagPersistencia("pszCEST",dados);
		String strCFOP = procurarTagPersistencia("pszCFOP",dados);
		String strUnidade = procurarTagPersistencia("pszUnidadeMedida",dados);
		String strQuantidade = procurarTagPersistencia("pszQuantidade",dados);
		String strVlrUni = procurarTagPersistencia("pszPrecoUnitario",dados);
		String strVlrTotal = procurarTagPersistencia("pszvProd",dados);
		String strVDesc = procurarTagPersistencia("pszvDesc",dados);
		String strVOutro = procurarTagPersistencia("pszvOutr",dados);
		// indTot comes from configuration rather than dados, so every item of an invoice gets the
		// same value.
		String strIndTot = pesquisarValor("PROD\\indTot",1,context);
		String strCombustivel = procurarTagPersistencia("pszImpostoCombustivel",dados);
		String strConfRastro = procurarTagPersistencia("ConfRastro",dados);
		String strcTrib = procurarTagPersistencia("pszuTrib",dados);
		// For example, empty pszuTrib and pszqTrib with commercial unit "UN" and quantity "2.000"
		// write uTrib UN and qTrib 2.000.
		strcTrib = fnTaVazio(strcTrib) ? strUnidade : strcTrib;
		String strqTrib = procurarTagPersistencia("pszqTrib",dados);
		strqTrib = fnTaVazio(strqTrib) ? strQuantidade : strqTrib;
		String strVlrUni2 = procurarTagPersistencia("pszvUnTrib",dados);
		if (fnTaVazio(strVlrUni2)) {
			strVlrUni2 = strVlrUni;
		}

		prod.append(strCodItem);
		prod.append("</cProd>");

		String strtemp = procurarTagPersistencia("pszcEAN",dados);
		if(!fnTaVazio(strtemp)){
			prod.append("<cEAN>");
			prod.append(strtemp);
			prod.append("</cEAN>");
		}else{
			// An empty cEAN is written as an element holding a single space rather than being left
			// out. cEANTrib below follows the same rule.
			prod.append("<cEAN> </cEAN>");
		}

		strtemp = procurarTagPersistencia("pszcBarra",dados);
		if(!fnTaVazio(strtemp)){
			prod.append("<cBarra>");
			prod.append(strtemp);
			prod.append("</cBarra>");
		}

		prod.append("<xProd>");
		prod.append(strDescricaoItem);
		prod.append("</xProd><NCM>");
		prod.append(strNCM);
		prod.append("</NCM>");

		if(!fnTaVazio(strCEST)){
			prod.append("<CEST>");
			prod.append(strCEST);
			prod.append("</CEST>");
		}
		// indEscala, CNPJFab and cBenef are considered only from layout 400 up, and each is
		// written on its own.
		if (Integer.parseInt(strNT) >= 400) {
			String strIndEscala = procurarTagPersistencia("pszindEscala",dados);
			if(!fnTaVazio(strIndEscala)){
				prod.append("<indEscala>");
				prod.append(strIndEscala);
				prod.append("</indEscala>");
			}
			
			String strCnpjFabric = procurarTagPersistencia("pszCNPJFab",dados);
			if(!fnTaVazio(strCnpjFabric)){
				prod.append("<CNPJFab>");
				prod.append(strCnpjFabric);
				prod.append("</CNPJFab>");
			}
			
			String strcBenef = procurarTagPersistencia("pszcBenef",dados);
			if(!fnTaVazio(strcBenef)){
				prod.append("<cBenef>");
				prod.append(strcBenef);
				prod.append("</cBenef>");
			}
		}

		prod.append("<CFOP>");
		prod.append(strCFOP);
		prod.append("</CFOP><uCom>");
		prod.append(strUnidade);
		prod.append("</uCom><qCom>");
		prod.append(strQuantidade);
		prod.append("</qCom><vUnCom>");
		prod.append(strVlrUni);
		prod.append("</vUnCom><vProd>");
		prod.append(strVlrTotal);
		prod.append("</vProd>");

		strtemp = procurarTagPersistencia("pszcEANTrib",dados);
		if(!fnTaVazio(strtemp)){
			prod.append("<cEANTrib>");
			prod.append(strtemp);
			prod.append("</cEANTrib>");
		}else{
			prod.append("<cEANTrib> </cEANTrib>");
		}

		strtemp = procurarTagPersistencia("pszcBarraTrib",dados);
		if(!fnTaVazio(strtemp)){
			prod.append("<cBarraTrib>");
			prod.append(strtemp);
			prod.append("</cBarraTrib>");
		}

		prod.append("<uTrib>");
		prod.append(strcTrib);
		prod.append("</uTrib><qTrib>");	
		prod.append(strqTrib);
		prod.append("</qTrib><vUnTrib>");
		prod.append(strVlrUni2);
		prod.append("</vUnTrib>");

		strtemp = procurarTagPersistencia("pszvFrete",dados);
		if(!fnTaVazio(strtemp)){
			prod.append("<vFrete>");
			prod.append(strtemp);
			prod.append("</vFrete>");
		}
		
		// vDesc and vOutro are written even when empty, unlike vFrete just above.
		prod.append("<vDesc>");
		prod.append(strVDesc);
		prod.append("</vDesc><vOutro>");
		prod.append(strVOutro);
		prod.append("</vOutro><indTot>");
		prod.append(strIndTot);
		prod.append("</indTot>");

		
		strtemp = procurarTagPersistencia("pszxPed",dados);
		if(!fnTaVazio(strtemp)){
			prod.append("<xPed>");
			prod.append(strtemp);
			prod.append("</xPed>");
		}
		
		strtemp = procurarTagPersistencia("psznItemPed",dados);
		if(!fnTaVazio(strtemp)){
			prod.append("<nItemPed>");
			prod.append(strtemp);
			prod.append("</nItemPed>");
		}

		// rastro is placed before comb. fnGerarRastro returns an empty string below layout 400, so
		// ConfRastro has no effect there.
		if(!fnTaVazio(strConfRastro)){
			prod.append(fnGerarRastro(dados, context));
		}

		if(!fnTaVazio(strCombustivel)){
			prod.append(fnGerarCombustivel(dados, context));
		}

		prod.append("</prod>");


		return prod.toString();
	}

	/**
	 * From layout 400 up, writes the batch fields nLote, qLote, dFab and dVal unconditionally and
	 * cAgreg when present. Below 400 the preset buffer is replaced and an empty string is
	 * returned.
	 */
	public String fnGerarRastro(String[] dados, Context context) {
		StringBuffer rastro =  new StringBuffer("<rastro><nLote>");
		String strNT = versaoNT(context);
		String strNlote = procurarTagPersistencia("nLote",dados);
		String strQLote = procurarTagPersistencia("qLote",dados);
		String strDFab = procurarTagPersistencia("dFab",dados);
		String strDVal = procurarTagPersistencia("dVal",dados);
		String strCAgreg = procurarTagPersistencia("cAgreg",dados);
		
		if (Integer.parseInt(strNT) >= 400) {
			rastro.append(strNlote);
			rastro.append("</nLote><qLote>");
			rastro.append(strQLote);
			rastro.append("</qLote><dFab>");
			rastro.append(strDFab);
			rastro.append("</dFab><dVal>");
			rastro.append(strDVal);
			rastro.append("</dVal>");
			
			if(!fnTaVazio(strCAgreg)){
				rastro.append("<cAgreg>");
				rastro.append(strCAgreg);
				rastro.append("</cAgreg>");
			}
			
			rastro.append("</rastro>");
		}
		else {
			rastro = new StringBuffer("");
		}

		return  rastro.toString();

	}

	/**
	 * Builds the totals block from the ICMSTot, ISSQNTot and IBSCBSTot values in dados. As a side
	 * effect, it stores the FCP and FCPST totals that fnGerarEncerramento later turns into
	 * infAdFisco notes. Several checks here parse strings as doubles, and others compare them with
	 * the exact text 0.00.
	 */
	public String fnGerarTotal(String[] dados, Context context) {
		String strNT = versaoNT(context);
		String strTot1 = procurarTagPersistencia("ICMSTotvBC",dados);
		String strTot2 = procurarTagPersistencia("ICMSTotvICMS",dados);
		String strTot3 = procurarTagPersistencia("ICMSTotvICMSDeson",dados);
		String strTot4 = procurarTagPersistencia("ICMSTotvBCST",dados);
		String strTot5 = procurarTagPersistencia("ICMSTotvST",dados);
		String strTot6 = procurarTagPersistencia("ICMSTotvProd",dados);
		String strTot7 = procurarTagPersistencia("ICMSTotvFrete",dados);
		String strTot8 = procurarTagPersistencia("ICMSTotvSeg",dados);
		String strTot9 = procurarTagPersistencia("ICMSTotvDesc",dados);
		String strTot10 = procurarTagPersistencia("ICMSTotvII",dados);
		String strTot11 = procurarTagPersistencia("ICMSTotvIPI",dados);
		String strTot12 = procurarTagPersistencia("ICMSTotvPIS",dados);
		String strTot13 = procurarTagPersistencia("ICMSTotvCOFINS",dados);
		String strTot14 = procurarTagPersistencia("ICMSTotvOutro",dados);
		String strTot15 = procurarTagPersistencia("ICMSTotvNF",dados);
		String strTot16 = procurarTagPersistencia("ICMSTotvTotTrib",dados);

		String strTotIssqn1 = procurarTagPersistencia("ISSQNTotvServ",dados);
		String strTotIssqn2 = procurarTagPersistencia("ISSQNTotvBC",dados);
		String strTotIssqn3 = procurarTagPersistencia("ISSQNTotvISS",dados);
		String strTotIssqn4 = procurarTagPersistencia("ISSQNTotvPIS",dados);
		String strTotIssqn5 = procurarTagPersistencia("ISSQNTotvCOFINS",dados);
		String strTotIssqn6 = procurarTagPersistencia("ISSQNTotdCompet",dados);
		String strTotIssqn7 = procurarTagPersistencia("ISSQNTotvDeducao",dados);
		String strTotIssqn8 = procurarTagPersistencia("ISSQNTotvOutro",dados);
		String strTotIssqn9 = procurarTagPersistencia("ISSQNTotvDescIncond",dados);
		String strTotIssqn10 = procurarTagPersistencia("ISSQNTotvDescCond",dados);
		String strTotIssqn11 = procurarTagPersistencia("ISSQNTotvISSRet",dados);
		String strTotIssqn12 = procurarTagPersistencia("ISSQNTotcRegTrib",dados);

		StringBuffer total = new StringBuffer("<total><ICMSTot><vBC>");
		total.append(strTot1);
		total.append("</vBC><vICMS>");
		total.append(strTot2);
		total.append("</vICMS><vICMSDeson>");
		total.append(strTot3);
		total.append("</vICMSDeson>");
		
		// From layout 400 up, vFCP is always written, even when 0.00. Only a value other than the
		// exact text "0.00" is kept for the closing notes, so "0" or "0.000" would still be
		// stored.
		if (Integer.parseInt(strNT) >= 400) {
			String strVFCP = procurarTagPersistencia("ICMSTotvFCP",dados);
			total.append("<vFCP>");
			total.append(strVFCP);
			total.append("</vFCP>");
			
			if (!strVFCP.equals("0.00")) {
				setTotalFCP(strVFCP);
			}
		}
		
		total.append("<vBCST>");
		total.append(strTot4);
		total.append("</vBCST><vST>");
		total.append(strTot5);
		total.append("</vST>");
		
		// vFCPST and vFCPSTRet are always written from layout 400 up. The four monophase totals
		// are each left out only when their text is exactly "0.00". Note that qBCMonoRet is placed
		// before vICMSMonoRet.
		if (Integer.parseInt(strNT) >= 400) {
			String strTemp = procurarTagPersistencia("ICMSTotvFCPST",dados);
			String strTemp2 = procurarTagPersistencia("ICMSTotvFCPSTRet",dados);
			String strTemp3 = procurarTagPersistencia("ICMSTotvICMSMono",dados);
			String strTemp4 = procurarTagPersistencia("ICMSTotvICMSMonoRet",dados);
			String strTemp5 = procurarTagPersistencia("ICMSTotvICMSMonoReten",dados);
			String strTemp6 = procurarTagPersistencia("ICMSTotqBCMonoRet",dados);
			
			total.append("<vFCPST>");
			total.append(strTemp);
			total.append("</vFCPST>");
			total.append("<vFCPSTRet>");
			total.append(strTemp2);
			total.append("</vFCPSTRet>");
			
			if (!strTemp3.equals("0.00")) {
				total.append("<vICMSMono>");
				total.append(strTemp3);
				total.append("</vICMSMono>");
			}
			
			if (!strTemp5.equals("0.00")) {
				total.append("<vICMSMonoReten>");
				total.append(strTemp5);
				total.append("</vICMSMonoReten>");
			}
			
			if (!strTemp6.equals("0.00")) {
				total.append("<qBCMonoRet>");
				total.append(strTemp6);
				total.append("</qBCMonoRet>");;
			}
			
			if (!strTemp4.equals("0.00")) {
				total.append("<vICMSMonoRet>");
				total.append(strTemp4);
				total.append("</vICMSMonoRet>");;
			}
			
			// The FCPST total is kept for the closing notes under the same exact-text rule as
			// vFCP.
			if (!strTemp.equals("0.00")) {
				setTotalFCPST(strTemp);
			}
		}
		
		total.append("<vProd>");
		total.append(strTot6);
		total.append("</vProd><vFrete>");
		total.append(strTot7);
		total.append("</vFrete><vSeg>");
		total.append(strTot8);
		total.append("</vSeg><vDesc>");
		total.append(strTot9);
		total.append("</vDesc><vII>");
		total.append(strTot10);
		total.append("</vII><vIPI>");
		total.append(strTot11);
		total.append("</vIPI>");
		
		// vIPIDevol exists only from layout 400 up and is always written there.
		if (Integer.parseInt(strNT) >= 400) {
			String strVIPIDevol = procurarTagPersistencia("ICMSTotvIPIDevol",dados);
			total.append("<vIPIDevol>");
			total.append(strVIPIDevol);
			total.append("</vIPIDevol>");
		}
		
		total.append("<vPIS>");
		total.append(strTot12);
		total.append("</vPIS><vCOFINS>");
		total.append(strTot13);
		total.append("</vCOFINS><vOutro>");
		total.append(strTot14);
		total.append("</vOutro><vNF>");
		total.append(strTot15);
		total.append("</vNF>");
		
		// vTotTrib is written only when it parses to more than zero. An empty or non-numeric value
		// makes Double.valueOf throw NumberFormatException.
		if(Double.valueOf(strTot16) > 0){
			total.append("<vTotTrib>");
			total.append(strTot16);
			total.append("</vTotTrib>");
		}

		total.append("</ICMSTot>");

		// A non-empty dCompet alone opens the ISSQN total. vServ, vBC and vISS are then always
		// written, and each remaining value only when it parses above zero. Inside this block, an
		// empty or non-numeric optional value throws NumberFormatException instead of being
		// skipped.
		if(!fnTaVazio(strTotIssqn6)){
			total.append("<ISSQNtot><vServ>");
			total.append(strTotIssqn1);
			total.append("</vServ><vBC>");
			total.append(strTotIssqn2);
			total.append("</vBC><vISS>");
			total.append(strTotIssqn3);
			total.append("</vISS>");

			if(Double.valueOf(strTotIssqn4) > 0){
				total.append("<vPIS>");
				total.append(strTotIssqn4);
				total.append("</vPIS>");
			}

			if(Double.valueOf(strTotIssqn5) > 0){
				total.append("<vCOFINS>");
				total.append(strTotIssqn5);
				total.append("</vCOFINS>");
			}

			total.append("<dCompet>");
			total.append(strTotIssqn6);
			total.append("</dCompet>");

			if(Double.valueOf(strTotIssqn7) > 0){
				total.append("<vDeducao>");
				total.append(strTotIssqn7);
				total.append("</vDeducao>");
			}					

			if(Double.valueOf(strTotIssqn8) > 0){
				total.append("<vOutro>");
				total.append(strTotIssqn8);
				total.append("</vOutro>");
			}

			if(Double.valueOf(strTotIssqn9) > 0){
				total.append("<vDescIncond>");
				total.append(strTotIssqn9);
				total.append("</vDescIncond>");
			}

			if(Double.valueOf(strTotIssqn10) > 0){
				total.append("<vDescCond>");
				total.append(strTotIssqn10);
				total.append("</vDescCond>");
			}

			if(Double.valueOf(strTotIssqn11) > 0){
				total.append("<vISSRet>");
				total.append(strTotIssqn11);
				total.append("</vISSRet>");
			}

			if(Double.valueOf(strTotIssqn12) > 0){
				total.append("<cRegTrib>");
				total.append(strTotIssqn12);
				total.append("</cRegTrib>");
			}

			total.append("</ISSQNtot>");
		}


		// A non-empty vBCIBSCBS opens the IBS/CBS total. All of its other elements are then
		// written in fixed order without emptiness checks.
		if (!fnTaVazio(procurarTagPersistencia("IBSCBSTot_vBCIBSCBS", dados)))
		{
			total.append("<IBSCBSTot><vBCIBSCBS>");
			total.append(procurarTagPersistencia("IBSCBSTot_vBCIBSCBS", dados));
			total.append("</vBCIBSCBS><gIBS><gIBSUF><vDif>");
			total.append(procurarTagPersistencia("IBSCBSTot_gIBSUF_vDif", dados));
			total.append("</vDif><vDevTrib>");
			total.append(procurarTagPersistencia("IBSCBSTot_gIBSUF_vDevTrib", dados));
			total.append("</vDevTrib><vIBSUF>");
			total.append(procurarTagPersistencia("IBSCBSTot_gIBSUF_vIBSUF", dados));
			total.append("</vIBSUF></gIBSUF><gIBSMun><vDif>");
			total.append(procurarTagPersistencia("IBSCBSTot_gIBSMun_vDif", dados));
			total.append("</vDif><vDevTrib>");
			total.append(procurarTagPersistencia("IBSCBSTot_gIBSMun_vDevTrib", dados));
			total.append("</vDevTrib><vIBSMun>");
			total.append(procurarTagPersistencia("IBSCBSTot_gIBSMun_vIBSMun", dados));
			total.append("</vIBSMun></gIBSMun><vIBS>");
			total.append(procurarTagPersistencia("IBSCBSTot_gIBS_vIBS", dados));
			total.append("</vIBS><vCredPres>");
			total.append(procurarTagPersistencia("IBSCBSTot_gIBS_vCredPres", dados));
			total.append("</vCredPres><vCredPresCondSus>");
			total.append(procurarTagPersistencia("IBSCBSTot_gIBS_vCredPresCondSus", dados));
			total.append("</vCredPresCondSus></gIBS><gCBS><vDif>");
			total.append(procurarTagPersistencia("IBSCBSTot_gCBS_vDif", dados));
			total.append("</vDif><vDevTrib>");
			total.append(procurarTagPersistencia("IBSCBSTot_gCBS_vDevTrib", dados));
			total.append("</vDevTrib><vCBS>");
			total.append(procurarTagPersistencia("IBSCBSTot_gCBS_vCBS", dados));
			total.append("</vCBS><vCredPres>");
			total.append(procurarTagPersistencia("IBSCBSTot_gCBS_vCredPres", dados));
			total.append("</vCredPres><vCredPresCondSus>");
			total.append(procurarTagPersistencia("IBSCBSTot_gCBS_vCredPresCondSus", dados));
			total.append("</vCredPresCondSus></gCBS></IBSCBSTot>");
		}

		total.append("</total>");

		return total.toString();
	}

	/**
	 * Builds the transport block from the carrier values in dados and the configured modFrete.
	 * With no carrier data at all, only modFrete 9 is written. Otherwise a CPF (11 characters) or
	 * CNPJ (14 characters) is required after hyphens are removed, and the name, address, town and
	 * UF are written unconditionally.
	 */
	public String fnGerarTransp(String[] dados, Context context) {
		String strCPFCNPJ = procurarTagPersistencia("pszCPF_CNPJ",dados);
		String strNome = procurarTagPersistencia("pszNome",dados);
		procurarTagPersistencia("pszIE",dados);
		String strLgr = procurarTagPersistencia("pszEndereco",dados);
		String strMunicipio = procurarTagPersistencia("pszMunicipio",dados);
		String strUF = procurarTagPersistencia("pszUF",dados);

		String strModFrete = pesquisarValor("TRANSP\\modFrete",1,context);

		// Only hyphens are removed, so other punctuation stays in the value and counts toward its
		// length. For example, "123456789-01" becomes 11 characters and is written as CPF.
		if(strCPFCNPJ.contains("-"))
			strCPFCNPJ = strCPFCNPJ.replace("-","");

		StringBuffer transp = new StringBuffer();

		// All five values must be empty for the minimal form. For example, a carrier name with no
		// document falls into the full form and then throws because of the length check.
		if ((fnTaVazio(strCPFCNPJ)) && (fnTaVazio(strNome)) && (fnTaVazio(strLgr)) && (fnTaVazio(strMunicipio)) && (fnTaVazio(strUF)))
		{
			transp.append("<transp><modFrete>9</modFrete></transp>");
		}
		else
		{
			transp.append("<transp><modFrete>");
			transp.append(strModFrete);
			transp.append("</modFrete><transporta>");
			// Any length other than 11 or 14, including zero, throws TelleviaException.
			if (strCPFCNPJ.length() == 11) {
				transp.append("<CPF>");
				transp.append(strCPFCNPJ);
				transp.append("</CPF>");
			}else if (strCPFCNPJ.length() == 14) {
				transp.append("<CNPJ>");
				transp.append(strCPFCNPJ);
				transp.append("</CNPJ>");
			}else
				throw new TelleviaException("Valor de CPF/CNPJ do transportador fora da especificacao");			

			transp.append("<xNome>");
			transp.append(strNome);
			transp.append("</xNome><xEnder>");
			transp.append(strLgr);
			transp.append("</xEnder><xMun>");
			transp.append(strMunicipio);
			transp.append("</xMun><UF>");
			transp.append(strUF);
			transp.append("</UF></transporta></transp>");			
		}

		return transp.toString();
	}

	/**
	 * Read only by fnGerarEncerramento.
	 */
	private String getTotalFCP() {
		return strTotalFCP;
	}
	
	/**
	 * Called by fnGerarTotal to store the total and by fnGerarEncerramento to clear it.
	 */
	private void setTotalFCP(String strTotalFCP) {
		this.strTotalFCP = strTotalFCP;
	}
	
	/**
	 * Public, unlike the FCP accessor. fnGerarEncerramento reads it to build the vFCPST note.
	 */
	public String getTotalFCPST() {
		return strTotalFCPST;
	}
	
	/**
	 * Public setter for the same field. It is written by fnGerarTotal, reset to null by
	 * fnGerarEncerramento, and any outside caller can overwrite it between those two steps.
	 */
	public void setTotalFCPST(String strTotalFCPST) {
		this.strTotalFCPST = strTotalFCPST;
	}
}
