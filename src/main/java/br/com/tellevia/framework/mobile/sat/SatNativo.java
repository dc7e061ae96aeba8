/*
 * Keeps one coupon (InfCFe) in progress and moves it through a sale, checking at every step the
 * state number returned by getEstadoVenda. The state gates the calls: state 0 allows opening,
 * states 1 to 2 allow selling and tax setup, state 2 allows item discounts, surcharges and
 * totalling, states 3 to 4 allow payments, and state 4 allows closing. Tax groups a sale needs but
 * was not given are read from the SAT_Framework_XML configuration, where an empty value means that
 * group is not configured. Closing serializes the coupon with Simple XML and wraps it in a CFe
 * element. rInfoEstendida_SAT_Backend answers queries whose meaning depends on the current state.
 */
package br.com.tellevia.framework.mobile.sat;

import android.content.Context;

import br.com.tellevia.framework.mobile.exception.TelleviaCheckedException;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.sat.elementosCFe.InfCFe;
import br.com.tellevia.framework.mobile.sat.elementosCFe.Prod;
import br.com.tellevia.framework.mobile.sat.impostos.Cofins;
import br.com.tellevia.framework.mobile.sat.impostos.Cofinsaliq;
import br.com.tellevia.framework.mobile.sat.impostos.Cofinsnt;
import br.com.tellevia.framework.mobile.sat.impostos.Cofinsoutr;
import br.com.tellevia.framework.mobile.sat.impostos.Cofinsqtde;
import br.com.tellevia.framework.mobile.sat.impostos.Cofinssn;
import br.com.tellevia.framework.mobile.sat.impostos.Cofinsst;
import br.com.tellevia.framework.mobile.sat.impostos.Icms;
import br.com.tellevia.framework.mobile.sat.impostos.Icms00;
import br.com.tellevia.framework.mobile.sat.impostos.Icms40;
import br.com.tellevia.framework.mobile.sat.impostos.Icmssn102;
import br.com.tellevia.framework.mobile.sat.impostos.Icmssn900;
import br.com.tellevia.framework.mobile.sat.impostos.Issqn;
import br.com.tellevia.framework.mobile.sat.impostos.Pis;
import br.com.tellevia.framework.mobile.sat.impostos.Pisaliq;
import br.com.tellevia.framework.mobile.sat.impostos.Pisnt;
import br.com.tellevia.framework.mobile.sat.impostos.Pisoutr;
import br.com.tellevia.framework.mobile.sat.impostos.Pisqtde;
import br.com.tellevia.framework.mobile.sat.impostos.Pissn;
import br.com.tellevia.framework.mobile.sat.impostos.Pisst;
import br.com.tellevia.framework.mobile.sat.xmlConfiguracao.SAT_Framework_XML;
import br.com.tellevia.frameworksat.mobile.TelleviaMobileSAT;

import java.io.StringWriter;
import java.util.regex.Pattern;

import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.Format;

/**
 * Each instance holds one coupon. Every public operation checks the coupon state before changing
 * it, so calls must follow the open, sell, total, pay, close order.
 */
public class SatNativo{
	
	/**
	 * The coupon being built. It is replaced when LimpaInfCFe or tCFeCancelar_SAT_Backend runs,
	 * and every state check reads it.
	 */
	private InfCFe infCFe = null;
	/**
	 * Configuration tree that supplies tax groups, NCM, CFOP, indRegra, separators and issuer
	 * data, all looked up by backslash-separated keys.
	 */
	private SAT_Framework_XML satFrameworkXml;
	private TelleviaMobileSAT SAT = null;
	/**
	 * Kept so that tCFeCancelar_SAT_Backend can delete the persisted coupon.
	 * rInfoEstendida_SAT_Backend and tCFEncerrar_SAT_Backend use the Context passed to them
	 * instead.
	 */
	private Context context;

	/**
	 * Restores any coupon and configuration saved earlier. If either load fails, an empty object
	 * takes its place, so a fresh device starts in state 0 with an empty configuration.
	 */
	public SatNativo(Context context) throws TelleviaCheckedException {
		this.context = context;
		try{
			infCFe = PersistenciaJSON.carrega(context);
		} catch (TelleviaCheckedException Exception){
			infCFe = new InfCFe();
		}
		try{
			satFrameworkXml = PersistenciaXML.carrega(context);
		}catch (TelleviaCheckedException Exception){
			satFrameworkXml = new SAT_Framework_XML();
		}

	}
	
	/**
	 * Builds the COFINS group from configuration. The groups are tried in order ALIQ, QTDE, NT,
	 * SN, OUTR, ST, and the first with a non-empty CST wins, so two configured groups never mix.
	 * It throws -99 only when all six are empty.
	 */
	private Cofins getConCofinsDoXML() throws TelleviaCheckedException {
		Cofins cofins = new Cofins();
		String valorProcurado = null;
		
		valorProcurado = satFrameworkXml.RegRetornarValor_SAT("IMPOSTO\\COFINS\\COFINSALIQ\\CST");
		if(!valorProcurado.isEmpty()){
			String cst = valorProcurado;
			String pCOFINS = satFrameworkXml.RegRetornarValor_SAT("IMPOSTO\\COFINS\\COFINSALIQ\\pCOFINS");
			Cofinsaliq cofinsAliq = new Cofinsaliq(cst,pCOFINS);
			cofins.setCOFINSALIQ(cofinsAliq);
			return cofins;
		}
		valorProcurado = satFrameworkXml.RegRetornarValor_SAT("IMPOSTO\\COFINS\\COFINSQTDE\\CST");
		if(!valorProcurado.isEmpty()){
			String cst = valorProcurado;
			valorProcurado = satFrameworkXml.RegRetornarValor_SAT("IMPOSTO\\COFINS\\COFINSQTDE\\vAliqProd");
			String vAliqProd = valorProcurado;
			Cofinsqtde cofinsQtde = new Cofinsqtde(cst, vAliqProd);
			cofins.setCOFINSQTDE(cofinsQtde);
			return cofins;
		}
		valorProcurado = satFrameworkXml.RegRetornarValor_SAT("IMPOSTO\\COFINS\\COFINSNT\\CST");
		if(!valorProcurado.isEmpty()){
			String cst = valorProcurado;
			Cofinsnt cofinsNt = new Cofinsnt(cst);
			cofins.setCOFINSNT(cofinsNt);
			return cofins;
		}

		valorProcurado = satFrameworkXml.RegRetornarValor_SAT("IMPOSTO\\COFINS\\COFINSSN\\CST");
		if(!valorProcurado.isEmpty()){
			String cst = valorProcurado;
			Cofinssn cofinsSn = new Cofinssn(cst);
			cofins.setCOFINSSN(cofinsSn);
			return cofins;
		}
					
		// For OUTR, pCOFINS is read first. vAliqProd is read only when pCOFINS is empty, so a
		// configured percentage hides any per-unit value.
		valorProcurado = satFrameworkXml.RegRetornarValor_SAT("IMPOSTO\\COFINS\\COFINSOUTR\\CST");
		if(!valorProcurado.isEmpty()){
			String cstOutr = valorProcurado;
			String pCOFINSOutr = null; 
			String vOutrAliqOutr = "";
			
			valorProcurado  = satFrameworkXml.RegRetornarValor_SAT("IMPOSTO\\COFINS\\COFINSOUTR\\pCOFINS");
			pCOFINSOutr = valorProcurado;
			if (valorProcurado.isEmpty()){
				vOutrAliqOutr = satFrameworkXml.RegRetornarValor_SAT("IMPOSTO\\COFINS\\COFINSOUTR\\vAliqProd");
			}
			Cofinsoutr cofinsOutr = new Cofinsoutr(cstOutr, pCOFINSOutr, vOutrAliqOutr);
			cofins.setCOFINSOUTR(cofinsOutr);
			return cofins;
		}
		// The ST group is built without its CST, only from pCOFINS or, when that is empty, from
		// vAliqProd.
		valorProcurado = satFrameworkXml.RegRetornarValor_SAT("IMPOSTO\\COFINS\\COFINSST\\CST");
		if(!valorProcurado.isEmpty()){
			String pCOFINSst = satFrameworkXml.RegRetornarValor_SAT("IMPOSTO\\COFINS\\COFINSST\\pCOFINS");
			String vAliqProd = "";
			if (pCOFINSst.isEmpty()){
				vAliqProd = satFrameworkXml.RegRetornarValor_SAT("IMPOSTO\\COFINS\\COFINSST\\vAliqProd");
			}
			Cofinsst cofinsst = new Cofinsst(pCOFINSst, vAliqProd);
			cofins.setCOFINSST(cofinsst);
			return cofins;
		}else{
			throw new TelleviaCheckedException(-99 , "Erro encontrado: Falta configuracao do imposto COFINS.");
		}
	}
	
	/**
	 * Picks the first ICMS group whose Orig key is non-empty, in order ICMS00, ICMS40, ICMSSN102,
	 * ICMSSN900. Only ICMS00 and ICMSSN900 receive the base rate, for example "18.00" from
	 * aCFVender_SAT_Backend.
	 */
	private Icms getIcmsDoXML( String valorBase) throws TelleviaCheckedException {
		String valorProcurado = null;
		Icms retorno = new Icms();
		
		valorProcurado = satFrameworkXml.RegRetornarValor_SAT("IMPOSTO\\ICMS\\ICMS00\\Orig");
		if(!valorProcurado.isEmpty()){
			String origem = valorProcurado;
			String tributacao  = satFrameworkXml.RegRetornarValor_SAT("IMPOSTO\\ICMS\\ICMS00\\CST");
			retorno.setICMS00(new Icms00(origem,tributacao,valorBase));
		}else{
			valorProcurado = satFrameworkXml.RegRetornarValor_SAT("IMPOSTO\\ICMS\\ICMS40\\Orig");
			if(!valorProcurado.isEmpty()){
				String origem = valorProcurado;
				String tributacao  = satFrameworkXml.RegRetornarValor_SAT("IMPOSTO\\ICMS\\ICMS40\\CST");
				retorno.setICMS40(new Icms40(origem,tributacao));
			}else{
				valorProcurado = satFrameworkXml.RegRetornarValor_SAT("IMPOSTO\\ICMS\\ICMSSN102\\Orig");
				if(!valorProcurado.isEmpty()){
					String origem = valorProcurado;
					String tributacao  = satFrameworkXml.RegRetornarValor_SAT("IMPOSTO\\ICMS\\ICMSSN102\\CSOSN");
					retorno.setICMSSN102(new Icmssn102(origem,tributacao));
				}else{
					valorProcurado = satFrameworkXml.RegRetornarValor_SAT("IMPOSTO\\ICMS\\ICMSSN900\\Orig");
					if(!valorProcurado.isEmpty()){
						String origem = valorProcurado;
						String tributacao  = satFrameworkXml.RegRetornarValor_SAT("IMPOSTO\\ICMS\\ICMSSN900\\CSOSN");
						retorno.setICMSSN900(new Icmssn900(origem,tributacao,valorBase));
					}else{
						throw new TelleviaCheckedException(-99 , "Erro encontrado: Falta configuracao do imposto ICMS.");
					}
				}
			}
		}
		
     	return retorno;
	}
	
	/**
	 * Reads all six ISSQN keys with no emptiness check. It fails only if a lookup throws, so it
	 * can build an Issqn from empty strings.
	 */
	private Issqn getIssqnDoXML( String valorBase) throws TelleviaCheckedException {
		String valorProcurado = null;
		

		valorProcurado = satFrameworkXml.RegRetornarValor_SAT("IMPOSTO\\ISSQN\\vDeducISSQN");
		String vDeducISSQN = valorProcurado;

		valorProcurado = satFrameworkXml.RegRetornarValor_SAT("IMPOSTO\\ISSQN\\cMunFG");
		String cMunFG = valorProcurado;

		valorProcurado = satFrameworkXml.RegRetornarValor_SAT("IMPOSTO\\ISSQN\\cListServ");
		String cListServ = valorProcurado;

		valorProcurado = satFrameworkXml.RegRetornarValor_SAT("IMPOSTO\\ISSQN\\cServTribMun");
		String cServTribMun = valorProcurado;

		valorProcurado = satFrameworkXml.RegRetornarValor_SAT("IMPOSTO\\ISSQN\\cNatOp");
		String cNatOp = valorProcurado;

		valorProcurado = satFrameworkXml.RegRetornarValor_SAT("IMPOSTO\\ISSQN\\indIncFisc");
		String indIncFisc = valorProcurado;

		// valorBase becomes the second constructor argument, between the deduction and the
		// municipality code.
		Issqn retorno = new Issqn(vDeducISSQN, valorBase, cMunFG, cListServ, cServTribMun, cNatOp, indIncFisc);
		
		return retorno;
	}
	/**
	 * Mirrors the COFINS lookup for PIS, in the same group order: ALIQ, QTDE, NT, SN, OUTR, ST.
	 * The first group with a non-empty CST is returned, and -99 is thrown when none is set.
	 */
	private Pis getPisDoXML() throws TelleviaCheckedException {
		Pis pis = new Pis();
		String valorProcurado = null;
		
		valorProcurado = satFrameworkXml.RegRetornarValor_SAT("IMPOSTO\\PIS\\PISALIQ\\CST");
		if(!valorProcurado.isEmpty()){
			String cst = valorProcurado;
			String pPIS = satFrameworkXml.RegRetornarValor_SAT("IMPOSTO\\PIS\\PISALIQ\\pPIS");
			Pisaliq pisAliq = new Pisaliq(cst, pPIS);
			pis.setPISALIQ(pisAliq);
			return pis;
		}
		valorProcurado = satFrameworkXml.RegRetornarValor_SAT("IMPOSTO\\PIS\\PISQTDE\\CST");
		if(!valorProcurado.isEmpty()){
			String cst = valorProcurado;
			valorProcurado = satFrameworkXml.RegRetornarValor_SAT("IMPOSTO\\PIS\\PISQTDE\\vAliqProd");
			String vAliqProd = valorProcurado;
			Pisqtde pisQtde = new Pisqtde(cst, vAliqProd);
			pis.setPISQTDE(pisQtde);
			return pis;
		}
		valorProcurado = satFrameworkXml.RegRetornarValor_SAT("IMPOSTO\\PIS\\PISNT\\CST");
		if(!valorProcurado.isEmpty()){
			String cst = valorProcurado;
			Pisnt pisNt = new Pisnt(cst);
			pis.setPISNT(pisNt);
			return pis;
		}
		valorProcurado = satFrameworkXml.RegRetornarValor_SAT("IMPOSTO\\PIS\\PISSN\\CST");
		if(!valorProcurado.isEmpty()){
			String cst = valorProcurado;
			Pissn pisSn = new Pissn(cst);
			pis.setPISSN(pisSn);
			return pis;
		}
		// For PISOUTR, a non-empty pPIS means vAliqProd is never read, and it stays "".
		valorProcurado = satFrameworkXml.RegRetornarValor_SAT("IMPOSTO\\PIS\\PISOUTR\\CST");
		if(!valorProcurado.isEmpty()){
			String cstOutr = valorProcurado;
			String pPIsOutr = null; 
			String vAliqOutr = "";
			
			valorProcurado  = satFrameworkXml.RegRetornarValor_SAT("IMPOSTO\\PIS\\PISOUTR\\pPIS");
			pPIsOutr = valorProcurado;
			if (valorProcurado.isEmpty()){
				vAliqOutr = satFrameworkXml.RegRetornarValor_SAT("IMPOSTO\\PIS\\PISOUTR\\vAliqProd");
			}
			Pisoutr pisOutr = new Pisoutr(cstOutr, pPIsOutr, vAliqOutr);
			pis.setPISOUTR(pisOutr);
			return pis;
		}
		// PISST is built from pPIS or vAliqProd only; its CST is used just to detect that the
		// group exists.
		valorProcurado = satFrameworkXml.RegRetornarValor_SAT("IMPOSTO\\PIS\\PISST\\CST");
		if(!valorProcurado.isEmpty()){
			String pPISst = satFrameworkXml.RegRetornarValor_SAT("IMPOSTO\\PIS\\PISST\\pPIS");
			String vAliqProd = "";
			if (pPISst.isEmpty()){
				vAliqProd = satFrameworkXml.RegRetornarValor_SAT("IMPOSTO\\PIS\\PISST\\vAliqProd");
			}
			Pisst pisst = new Pisst(pPISst, vAliqProd);
			pis.setPISST(pisst);
			return pis;
		}else{
			throw new TelleviaCheckedException(-99 , "Erro encontrado: Falta configuracao do imposto PIS.");
		}		
	}
	

	/**
	 * Drops the in-memory coupon without touching persisted data, which brings getEstadoVenda back
	 * to whatever a new InfCFe reports.
	 */
	public void LimpaInfCFe() {
		infCFe = new InfCFe();
	}


	/**
	 * Passes straight through to the configuration, so changes take effect on the next lookup made
	 * by any sale method.
	 */
	public void RegAlterarValor_SAT(String chaveRegistro, String valorRegistro) throws TelleviaCheckedException{
		satFrameworkXml.RegAlterarValor_SAT(chaveRegistro,valorRegistro);
		return;
	}

	public String RegRetornarValor_SAT(String raiz) throws TelleviaCheckedException {
		return satFrameworkXml.RegRetornarValor_SAT(raiz);
	}

	/**
	 * Only allowed while no coupon is open (state 0). It records the consumer, and the delivery
	 * address is stored only when there is both a document number and a street.
	 */
	public void aCFAbrir_SAT_Backend(String cpfCnpj, String razaoSocialConsumidor, String xLgr, String nro, String xCpl, String xBairro, String xMun, String cUF) throws TelleviaCheckedException {
		
		if(infCFe.getEstadoVenda() != 0){
			throw new TelleviaCheckedException(-130 , "Erro encontrado: CFe SAT j\u00e1 aberto.");
		}

		infCFe.setDest(cpfCnpj, razaoSocialConsumidor);
			
		// An address with no consumer document, or with an empty street, is dropped silently
		// rather than rejected.
		if(!cpfCnpj.isEmpty() && !xLgr.isEmpty())
			infCFe.setEntrega(xLgr, nro, xCpl, xBairro, xMun, cUF);

		
		return;
		
	}
	
	/**
	 * Only valid in state 2. It calls the same limpaDescontoAcrescimo as the discount cancel, so
	 * either call clears both the surcharge and the discount of the item.
	 */
	public void aCFCancelarAcrescimoItem_SAT_Backend(String numItem) throws TelleviaCheckedException{
		if (infCFe.getEstadoVenda() == 2){
			infCFe.limpaDescontoAcrescimo(numItem);
		}else{
            throw new TelleviaCheckedException(-100 , "Erro encontrado: Estado inv\u00e1lido do CFe. Opera\u00e7\u00e3o s\u00f3 pode ser executada em estado de venda de item.");
		}
		
	}
	
	public void aCFCancelarDescontoItem_SAT_Backend(String numItem) throws TelleviaCheckedException{
		if (infCFe.getEstadoVenda() == 2){
			infCFe.limpaDescontoAcrescimo(numItem);
		}else{
            throw new TelleviaCheckedException(-100 , "Erro encontrado: Estado inv\u00e1lido do CFe. Opera\u00e7\u00e3o s\u00f3 pode ser executada em estado de venda de item.");
		}
		
	}

	/**
	 * Item cancel is limited to state 2, with the item chosen by its numItem string.
	 */
	public void aCFCancelarItem_SAT_Backend(String numItem) throws TelleviaCheckedException{
		
		if (infCFe.getEstadoVenda() == 2){
			infCFe.cancelaItem(numItem);
		}else{
            throw new TelleviaCheckedException(-100 , "Erro encontrado: Estado inv\u00e1lido do CFe. Opera\u00e7\u00e3o s\u00f3 pode ser executada em estado de venda de item.");
		}
		
	}
	
	/**
	 * Sets one tax group explicitly from a separator-delimited string, overriding what
	 * aCFVender_SAT_Backend would read from configuration. It is allowed in states 1 to 2.
	 */
	public void aCFConfImposto_SAT_Backend(String nomeImposto, String configImposto) throws TelleviaCheckedException{
		
		if (infCFe.getEstadoVenda() == 0){
			throw new TelleviaCheckedException(-131 , "Erro encontrado: Não existe CFe SAT aberto.");
		}else if (infCFe.getEstadoVenda() >= 3){
			throw new TelleviaCheckedException(-132 , "Erro encontrado: CFe SAT não esta em estado de venda.");
		}

		// o separador configurado é usado literalmente no split
		String caracterSeparador = satFrameworkXml.RegRetornarValor_SAT("CONFIGURACAO\\CaracterSeparador");
		// A single backslash must be doubled to form a valid regex. That doubled form is then
		// passed to split as is, while any other separator is quoted literally.
		if(caracterSeparador.equals("\\"))
			caracterSeparador = "\\\\";
		// No configured separator falls back to ";".
		if(caracterSeparador.equals(""))
			caracterSeparador = ";";			
				
		// Limit 10 yields at most ten fields, with the tenth keeping any further separators. For
		// example, "0;00;12.00" for ICMS00 gives Icms00("0","00","12.00").
		String[] campo = configImposto.split(caracterSeparador.equals("\\\\") ? caracterSeparador : Pattern.quote(caracterSeparador), 10);
		
		// Matching ignores case, so "pisaliq" selects PISALIQ.
		nomeImposto = nomeImposto.toUpperCase();
		
		try{
			if(nomeImposto.equals("ICMS00")){
				infCFe.setICMS(new Icms(new Icms00(campo[0], campo[1], campo[2])));
			}else if (nomeImposto.equals("ICMS40")){
				infCFe.setICMS(new Icms(new Icms40(campo[0], campo[1])));
			}else if (nomeImposto.equals("ICMSSN102")){
				infCFe.setICMS(new Icms(new Icmssn102(campo[0], campo[1])) );
			}else if (nomeImposto.equals("ICMSSN900")){
				infCFe.setICMS(new Icms(new Icmssn900(campo[0], campo[1], campo[2])) );
			}else if (nomeImposto.equals("PISALIQ")){
				// PIS and COFINS groups skip fields by position. ALIQ and QTDE use fields 0 and 2,
				// OUTR uses 0, 2 and 4, and ST uses 1 and 3, so empty placeholders must occupy the
				// skipped positions.
				infCFe.setPIS(new Pis(new Pisaliq(campo[0], campo[2])) );
			}else if (nomeImposto.equals("PISQTDE")){
				infCFe.setPIS(new Pis(new Pisqtde(campo[0], campo[2])) );
			}else if (nomeImposto.equals("PISNT")){
				infCFe.setPIS(new Pis(new Pisnt(campo[0])) );
			}else if (nomeImposto.equals("PISSN")){
				infCFe.setPIS(new Pis(new Pissn(campo[0])) );
			}else if (nomeImposto.equals("PISOUTR")){
				infCFe.setPIS(new Pis(new Pisoutr(campo[0], campo[2], campo[4])) );
			}else if (nomeImposto.equals("PISST")){
				infCFe.setPIS(new Pis(new Pisst(campo[1], campo[3])) );
			}else if (nomeImposto.equals("COFINSALIQ")){
				infCFe.setCOFINS(new Cofins(new Cofinsaliq(campo[0], campo[2])) );
			}else if (nomeImposto.equals("COFINSQTDE")){
				infCFe.setCOFINS(new Cofins(new Cofinsqtde(campo[0], campo[2])) );
			}else if (nomeImposto.equals("COFINSNT")){
				infCFe.setCOFINS(new Cofins(new Cofinsnt(campo[0])) );
			}else if (nomeImposto.equals("COFINSSN")){
				infCFe.setCOFINS(new Cofins(new Cofinssn(campo[0])) );
			}else if (nomeImposto.equals("COFINSOUTR")){
				infCFe.setCOFINS(new Cofins(new Cofinsoutr(campo[0], campo[2], campo[4])) );
			}else if (nomeImposto.equals("COFINSST")){
				infCFe.setCOFINS(new Cofins(new Cofinsst(campo[1], campo[3])) );
			}else if (nomeImposto.equals("ISSQN")){
				// ISSQN takes field 0, skips 1 and 3, and uses 2 and 4 through 8, so the string
				// needs at least nine fields.
				infCFe.setISSQN(new Issqn(campo[0], campo[2], campo[4], campo[5], campo[6], campo[7], campo[8]) );
			}else{
	            throw new TelleviaCheckedException(-99 , "Erro encontrado: Parâmetros inválidos ou ponteiro nulo de parâmetro");
			}
		}catch(ArrayIndexOutOfBoundsException e){
            // Too few fields for the chosen group end up here and are reported with the same -99
            // as an unknown group name.
            throw new TelleviaCheckedException(-99 , "Erro encontrado: Parâmetros inválidos ou ponteiro nulo de parâmetro");
		}
		
	}
	
	/**
	 * Payments are accepted in state 3 or 4. State 0 is reported separately as -131, and any other
	 * state as -134.
	 */
	public void aCFEfetuarPagamento_SAT_Backend(String codFormaPagamento, String valorFormaPagamento, String descricaoFormaPagamento) throws TelleviaCheckedException{
		
		if (infCFe.getEstadoVenda() == 0){
			throw new TelleviaCheckedException(-131 , "Erro encontrado: Não existe CFe para pagar.");
		}else if (infCFe.getEstadoVenda() != 3 && infCFe.getEstadoVenda() != 4 ){
			throw new TelleviaCheckedException(-134 , "Erro encontrado: O CFe não esta em estado de pagamento.");
		}
		
		infCFe.setPagamentoSat(codFormaPagamento, valorFormaPagamento, descricaoFormaPagamento);


	}
	
	/**
	 * Reversing a payment is accepted only in state 4.
	 */
	public void aCFEstornarPagamento_SAT_Backend(String codFormaPagamento, String valorFormaPagamento, String descricaoFormaPagamento) throws TelleviaCheckedException{
		
		if (infCFe.getEstadoVenda() == 0){
			throw new TelleviaCheckedException(-131 , "Erro encontrado: Não existe CFe para pagar.");
		}else if (infCFe.getEstadoVenda() != 4 ){
			throw new TelleviaCheckedException(-134 , "Erro encontrado: O CFe não esta em estado de estorno de pagamento.");
		}
		
		infCFe.estornaPagamento(codFormaPagamento, valorFormaPagamento, descricaoFormaPagamento);

	}
	
	/**
	 * Only in state 2. The PROD\indRegra setting is passed along so that InfCFe can apply it when
	 * it computes the surcharge.
	 */
	public void aCFLancarAcrescimoItem_SAT_Backend(String valorAcrescimo, String tipoAcrescimo, String descricaoAcrescimo) throws TelleviaCheckedException{
		String indRegra;
		
		if (infCFe.getEstadoVenda() == 2){
			indRegra = satFrameworkXml.RegRetornarValor_SAT("PROD\\indRegra");

			infCFe.setAcrescimoItem(valorAcrescimo, tipoAcrescimo, descricaoAcrescimo, indRegra);

		}else{
            throw new TelleviaCheckedException(-100 , "Erro encontrado: Estado inv\u00e1lido do CFe. Opera\u00e7\u00e3o s\u00f3 pode ser executada em estado de venda de item.");
		}
		

	}

	/**
	 * Same gate and indRegra lookup as the surcharge, but it calls setDescontoItem.
	 */
	public void aCFLancarDescontoItem_SAT_Backend(String valorDesconto, String descontoTipo, String tipoDescricao) throws TelleviaCheckedException{
		String indRegra;
		
		if (infCFe.getEstadoVenda() == 2){
			indRegra = satFrameworkXml.RegRetornarValor_SAT("PROD\\indRegra");

			infCFe.setDescontoItem(valorDesconto, descontoTipo, tipoDescricao, indRegra);

		}else{
            throw new TelleviaCheckedException(-100 , "Erro encontrado: Estado inv\u00e1lido do CFe. Opera\u00e7\u00e3o s\u00f3 pode ser executada em estado de venda de item.");
		}
		

	}
	
	/**
	 * Totalling is allowed only in state 2. It hands the coupon-level surcharge settings and
	 * indRegra to setTotalizacao.
	 */
	public void aCFTotalizar_SAT_Backend(String tipoAcrescimo, String configAcrescimo) throws TelleviaCheckedException{
		String indRegra;

		if (infCFe.getEstadoVenda() == 2){
			indRegra = satFrameworkXml.RegRetornarValor_SAT("PROD\\indRegra");

			infCFe.setTotalizacao(tipoAcrescimo, configAcrescimo, indRegra);

		}else{
            throw new TelleviaCheckedException(-100 , "Erro encontrado: Estado inv\u00e1lido do CFe. Opera\u00e7\u00e3o s\u00f3 pode ser executada em estado de venda de item.");
		}
	}
	
	
	/**
	 * Adds one item. It first makes sure ICMS or ISSQN, PIS and COFINS are all set, then fills the
	 * empty NCM and CFOP from configuration and appends the item.
	 */
	public void aCFVender_SAT_Backend(String codImposto, String codigoProduto, String codigoEAN, String descricaoProduto, String qtdd, String unidade, String valorUnitario, String valorDesconto, String ncm, String cfop, String outrosValores) throws TelleviaCheckedException{
		
		if (infCFe.getEstadoVenda() == 0){
			throw new TelleviaCheckedException(-131 , "Erro encontrado: Não existe CFe SAT aberto.");
		}else if (infCFe.getEstadoVenda() >= 3 ){
			throw new TelleviaCheckedException(-132 , "Erro encontrado: CFe SAT não esta em estado de venda.");
		}
		
		String captaRetorno;
		String capturaTipoImposto; 
		String capturaBase = "00.00"; 
		// An empty code is accepted only if ICMS or ISSQN was already set, for example by
		// aCFConfImposto_SAT_Backend.
		if(codImposto.isEmpty()){
			// sem código de imposto, usa o ICMS/ISSQN já configurado
			if(infCFe.getICMS() == null && infCFe.getISSQN() == null)
	            throw new TelleviaCheckedException(-99 , "Erro encontrado: Falta configuracao do imposto ICMS ou ISSQN.");
		}else{
			capturaTipoImposto = codImposto;
			// A comma is accepted as the decimal mark, so "T18,00" is handled like "T18.00".
			capturaTipoImposto = capturaTipoImposto.replace(",",".");

			// The codes F1, F2, F3, II, I1 and I2 try ICMS from configuration with base "00.00".
			// When no ICMS group is configured they fall back to ISSQN.
			if(capturaTipoImposto.matches("F[123]") || capturaTipoImposto.matches("I[I12]")){
				try{
					infCFe.setICMS(getIcmsDoXML(capturaBase));
				}catch(TelleviaCheckedException e){
					try{
						infCFe.setISSQN(getIssqnDoXML(capturaBase));
					}catch(TelleviaCheckedException excecao){
			            throw new TelleviaCheckedException(-99 , "Erro encontrado: Falta configuracao do imposto ICMS ou ISSQN.");
					}
				}
			}else if(capturaTipoImposto.matches("S\\d\\d\\.?\\d\\d")){
				// The S prefix selects ISSQN. "S0500" becomes "0500", and since it has four
				// characters a dot is inserted two from the end, giving "05.00". "S05.00" already
				// has five characters and stays "05.00".
				captaRetorno = capturaTipoImposto.replace("S", "");
				
				if(captaRetorno.length() == 4 ){
					StringBuffer auxTonumber = new StringBuffer( captaRetorno );
					captaRetorno = auxTonumber.insert(captaRetorno.length() - 2, ".").toString();
				}
				infCFe.setISSQN(getIssqnDoXML(captaRetorno));
			}else if(capturaTipoImposto.matches("T?\\d\\d\\.?\\d\\d")){
				captaRetorno = capturaTipoImposto.replace("T", "");
				if(captaRetorno.length() == 4 ){
					StringBuffer auxTonumber = new StringBuffer( captaRetorno );
					captaRetorno = auxTonumber.insert(captaRetorno.length() - 2, ".").toString();
				}
				infCFe.setICMS(getIcmsDoXML(captaRetorno));
			}else{
	            throw new TelleviaCheckedException(-99 , "Erro encontrado: Parâmetros inválidos ou ponteiro nulo de parâmetro.");
			}
		}

		// PIS and COFINS set earlier for this coupon are kept. Only a missing group is loaded from
		// configuration, and a missing configuration throws -99 before the item is added.
		if(infCFe.getCOFINS() == null){
			infCFe.setCOFINS(getConCofinsDoXML()); 
		}
		
		if(infCFe.getPIS() == null){
			infCFe.setPIS(getPisDoXML());
		}
		
		// Empty NCM or CFOP arguments are replaced by the defaults in PROD; values passed in are
		// used as given.
		if(ncm.isEmpty())	ncm = satFrameworkXml.RegRetornarValor_SAT("PROD\\NCM");
		if(cfop.isEmpty())	cfop = satFrameworkXml.RegRetornarValor_SAT("PROD\\CFOP");
		
		String indRegra = satFrameworkXml.RegRetornarValor_SAT("PROD\\indRegra"); 
		
		infCFe.setDet(codigoProduto, codigoEAN, descricaoProduto, qtdd, unidade, valorUnitario, valorDesconto, ncm, cfop, indRegra, outrosValores);
		
		
	}
	
	/**
	 * Removing a payment method needs state 4. Unlike the other payment calls there is no separate
	 * state-0 message, so state 0 also raises -134.
	 */
	public void aCFeCancelarFormaPagamento_SAT_Backend(String codFormaPagamento) throws TelleviaCheckedException{
		if (infCFe.getEstadoVenda() != 4){
			throw new TelleviaCheckedException(-134 , "Erro encontrado: O CFe não esta em estado de cancelamento de pagamento.");
		}
		infCFe.removePagamentoSat(codFormaPagamento);

	}
	
	public int getEstadoVenda(){ 
		return infCFe.getEstadoVenda(); 
	}
    
	public SAT_Framework_XML getSatFrameworkXml() {
		return satFrameworkXml;
	}

	/**
	 * Returns extended information chosen by a 1 to 13 index, and which indexes are valid depends
	 * on the state. State 0 reads the last response file, state 2 reports on the last item, and
	 * states 3 and up report totals or the payment balance.
	 */
	public String rInfoEstendida_SAT_Backend(String indiceInfoEstendida, Context context) throws TelleviaCheckedException {
		String valor = null;
		
		// The index must be 1 to 13. A non-numeric index raises NumberFormatException rather than
		// TelleviaCheckedException.
		if(Integer.parseInt(indiceInfoEstendida) < 1 || Integer.parseInt(indiceInfoEstendida) > 13){
			throw new TelleviaCheckedException(-99, "Parâmetro inválido.");
		}
		// With no coupon open, it reads the file named after CONFIGURACAO\chaveConsulta plus
		// ".xml" through the Context passed in.
		if (infCFe.getEstadoVenda() == 0) {
			String chaveConsultaCapturada = satFrameworkXml.RegRetornarValor_SAT("CONFIGURACAO\\chaveConsulta");
			String arquivoRespostas = Utils.fnLerArquivoTexto(chaveConsultaCapturada + ".xml", context);
			// A file containing a CFeCanc element is treated as a cancellation, which accepts only
			// indexes 1, 2, 3, 4, 7 and 8.
			if(arquivoRespostas.contains("<CFeCanc>")){
				switch (Integer.parseInt(indiceInfoEstendida)) {
				// Labels like 01 and 07 are octal literals with the same values as 1 and 7. Eight
				// is written as 8 because 08 is not a valid Java literal.
				case 01:
					valor = Utils.fnRetornarValorTagXML(arquivoRespostas, "nCFe");
					break;
				case 02:
					valor = Utils.fnRetornarValorTagXML(arquivoRespostas, "nserieSAT");
					break;
				case 03:
					valor = Utils.fnRetornarValorTagXML(arquivoRespostas, "dEmi");
					valor += Utils.fnRetornarValorTagXML(arquivoRespostas, "hEmi");
					break;
				case 04:
					String auxRminfoEst = "chCanc=\"";
					// Returns the 47 characters that follow the first chCanc=" in the file.
					valor  = arquivoRespostas.substring(arquivoRespostas.indexOf(auxRminfoEst) + auxRminfoEst.length(),arquivoRespostas.indexOf(auxRminfoEst) + auxRminfoEst.length() + 47);
					break;
				case 07:
                    valor = arquivoRespostas;
					break;
				case 8:
					valor = chaveConsultaCapturada;
					break;

				default:
	        		throw new TelleviaCheckedException(-136 , "CFe em estado inválido para execução do método.");
    			}
			}else{
				// Sale responses accept 1 to 7 and 11 to 13. Index 3 and index 11 both give dEmi
				// followed by hEmi, and 8 to 10 throw -136.
				switch (Integer.parseInt(indiceInfoEstendida)) {
				case 01:
					valor = Utils.fnRetornarValorTagXML(arquivoRespostas, "nCFe");
					break;
				case 02:
					valor = Utils.fnRetornarValorTagXML(arquivoRespostas, "nserieSAT");
					break;
				case 03:
				case 11:
					valor = Utils.fnRetornarValorTagXML(arquivoRespostas, "dEmi");
					valor += Utils.fnRetornarValorTagXML(arquivoRespostas, "hEmi");
					break;
				case 04:
					valor = chaveConsultaCapturada;
					break;
				case 05:
					valor = satFrameworkXml.RegRetornarValor_SAT("prod\\urlqrcode");
					break;
				case 06:
					valor = Utils.fnRetornarValorTagXML(arquivoRespostas, "vCFe");
					break;
				case 07:
					valor = arquivoRespostas;
					break;
				case 12:
					valor = Utils.fnRetornarValorTagXML(arquivoRespostas, "DigestValue");
					break;
				case 13:
					valor = Utils.fnRetornarValorTagXML(arquivoRespostas, "xTexto");
					break;
				default:
	        		throw new TelleviaCheckedException(-136 , "CFe em estado inválido para execução do método.");
    			}
			}
		}else if(infCFe.getEstadoVenda() == 1){
    		throw new TelleviaCheckedException(-136 , "CFe em estado inválido para execução do método.");
        } else if (infCFe.getEstadoVenda() == 2) {
			// In state 2 only 8 to 10 are valid, and each reads the last element of getDet, so the
			// item list must hold at least one entry.
			if(Integer.parseInt(indiceInfoEstendida) >= 8 && Integer.parseInt(indiceInfoEstendida) <= 10){
				if (Integer.parseInt(indiceInfoEstendida) == 8) {
					valor = infCFe.getDet().get(infCFe.getDet().size() - 1).getnItem();
				}
				else if (Integer.parseInt(indiceInfoEstendida) == 9) {
					Prod auxProd = infCFe.getDet().get(infCFe.getDet().size() - 1).getProd();
					valor = auxProd.getTipoDescAcr();
				}
				else {
					// Gross item value is qCom times vUnCom plus vOutro minus vDesc, with null
					// treated as 0. For example, 2 × 3.50 + 0 − 1.00 gives "6.0" from
					// Double.toString.
					Prod auxProd = infCFe.getDet().get(infCFe.getDet().size() - 1).getProd();
					double qCom = Double.parseDouble(auxProd.getqCom());
					double vUnCom = Double.parseDouble(auxProd.getvUnCom());
					double value = qCom * vUnCom;
					double valueOutro = Double.parseDouble(auxProd.getvOutro() == null ? "0" : auxProd.getvOutro());
					double valueDesc = Double.parseDouble(auxProd.getvDesc() != null ? auxProd.getvDesc() : "0");
					value = value + valueOutro - valueDesc;
					valor = Double.valueOf(value).toString();
				}
			}else{
        		throw new TelleviaCheckedException(-136 , "CFe em estado inválido para execução do método.");
			}
		}  else if (infCFe.getEstadoVenda() == 3) {
			if(Integer.parseInt(indiceInfoEstendida) == 1){
				valor = infCFe.getTotal().getvCFe();
			}else{
        		throw new TelleviaCheckedException(-136 , "CFe em estado inválido para execução do método.");
			}
		} else {			
			// The else branch covers state 4 and any state above it. Index 1 reports "+" while
			// money is still owed, "-" when overpaid and "0" when exact.
			if(Integer.parseInt(indiceInfoEstendida) == 1) {
				double valorDev = Double.parseDouble(infCFe.getTotal().getvCFe());
				double valorPag = Double.parseDouble(infCFe.getPgto().getTotalPago());
				if(valorPag < valorDev)
					return "+";
				else if(valorPag > valorDev)
					return "-";
				else
					return "0";
			}else if(Integer.parseInt(indiceInfoEstendida) == 2){
				// Returns due minus paid. For example, due 10.00 and paid 12.00 gives "-2.0".
				double valorDev = Double.parseDouble(infCFe.getTotal().getvCFe());
				double valorPag = Double.parseDouble(infCFe.getPgto().getTotalPago());
				double diferenca = valorDev - valorPag;
				return diferenca + "";
			}else{
        		throw new TelleviaCheckedException(-136 , "CFe em estado inválido para execução do método.");
			}
		}
		return valor;
	}
	
	
	/**
	 * Closes the coupon. It requires state 4 and a paid total at least equal to vCFe, then loads
	 * identification and issuer data from configuration and returns the coupon as a CFe XML
	 * string.
	 */
	public String tCFEncerrar_SAT_Backend(String dadosOQR, String msgPromocional, int argsExistentes, Context context) throws TelleviaCheckedException {
		String pEfetuarPgmResp = "";

		if (infCFe.getEstadoVenda() == 0) {
			throw new TelleviaCheckedException(-131 , "Erro encontrado: Não existe CFe para pagar.");
		} else if (infCFe.getEstadoVenda() != 4) {
			throw new TelleviaCheckedException(-135 , "Erro encontrado: O CFe não esta em estado de encerramento.");
		}

		// Both values must parse as doubles. A null or non-numeric total raises an unchecked
		// exception rather than -135.
		double valorDev = Double.parseDouble(infCFe.getTotal().getvCFe());
		double valorPag = Double.parseDouble(infCFe.getPgto().getTotalPago());
		if (valorPag < valorDev) {
			throw new TelleviaCheckedException(-135, "Erro encontrado: O CFe não esta em estado de encerramento.");
		}
		// vCFe is cleared only after the comparison above, which needs the value.
		infCFe.getTotal().setvCFe(null);

		String caract = "";
		String cnpjdev = satFrameworkXml.RegRetornarValor_SAT("IDENTIFICACAO_CFE\\CNPJ");
		caract = satFrameworkXml.RegRetornarValor_SAT("IDENTIFICACAO_CFE\\signAC");
		String signAC = caract;
		caract = satFrameworkXml.RegRetornarValor_SAT("IDENTIFICACAO_CFE\\numeroCaixa");
		String numeroCaixa = caract;
		caract = satFrameworkXml.RegRetornarValor_SAT("EMIT\\CNPJ");
		String eCNPJ = caract;
		caract = satFrameworkXml.RegRetornarValor_SAT("EMIT\\IE");
		String eIE = caract;
		caract = satFrameworkXml.RegRetornarValor_SAT("EMIT\\IM");
		String eIM = caract;
		caract = satFrameworkXml.RegRetornarValor_SAT("EMIT\\cRegTribISSQN");
		String eCRT = caract;
		caract = satFrameworkXml.RegRetornarValor_SAT("EMIT\\indRatISSQN");
		String eindRat = caract;
		infCFe.setEncerramento(cnpjdev, signAC, numeroCaixa, eCNPJ, eIE, eIM, eCRT, eindRat, msgPromocional);

		StringWriter xmlFinal = new StringWriter();
		// Format with an indent of 0, so the XML is written without indentation.
		Format format = new Format(0);
		Persister serializer = new Persister(format);

		try {
			serializer.write(infCFe, xmlFinal);
		} catch (Exception e) {
			e.printStackTrace();
			throw new TelleviaCheckedException(-99 , "Erro encontrado: Falha ao gerar o XML do CFe.");
		}

		// The serialized InfCFe is wrapped in a CFe root element. If write throws, the call
		// raises -99 and no document is returned.
		xmlFinal = xmlFinal.append("</CFe>");
		pEfetuarPgmResp = "<CFe>" + xmlFinal;

		return pEfetuarPgmResp;
	}

	/**
	 * Deletes the persisted coupon and then resets memory, so a later constructor call also starts
	 * empty. Neither step checks the state.
	 */
	public void tCFeCancelar_SAT_Backend() {
		PersistenciaJSON.excluiPersistencia(context);
		LimpaInfCFe();
	}
}
