/*
 * Loads and saves the auxiliary settings file GSE_Framework.xml, keeping its values in three
 * shared holders taken from Objetos: the note settings, the provider (Prestador) and the
 * provider's address. lerXmlAuxiliar fills the holders from the file. registrarInfoXmlAuxiliar
 * copies them back into the ElementosXmlAuxiliar element set and writes it. GerarXmlAuxiliar
 * writes a default file when neither storage location has a readable one. maquinaStatus checks the
 * stored state code against the states an operation allows.
 */
package br.com.tellevia.framework.mobile.gne.nfse.xml;

import android.content.Context;
import android.os.Environment;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;
import br.com.tellevia.framework.mobile.gne.Utils;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;

import java.io.File;

public class Op_XmlAuxiliar {
	/**
	 * Resolved once when the class loads, so these are the same instances any other caller gets
	 * from Objetos for indices 0, 1, 3 and 4.
	 */
	static ElementosXmlAuxiliar obj_nfse = (ElementosXmlAuxiliar) Objetos.getInstance(0);
	static NfseAuxiliar o_nfse = (NfseAuxiliar) Objetos.getInstance(1);
	static Prestador o_p = (Prestador) Objetos.getInstance(3);
	static EnderPrest o_ep = (EnderPrest) Objetos.getInstance(4);
	/**
	 * Set while registrarInfoXmlAuxiliar runs its single retry, so a second failure is thrown
	 * instead of retried again.
	 */
	private static boolean emNovaTentativa = false;
	
	/**
	 * Maps an element name to the holder that stores its children. Any other name, including one
	 * that differs only in case such as "prestador", gives null, and a null argument throws
	 * NullPointerException.
	 */
	public static Tags escolherObj(String element_nfse){
		Tags obj = null;
		
		if (element_nfse.equals("NFSe")) {
			obj = o_nfse;
		} else if (element_nfse.equals("Prestador")) {
			obj = o_p;
		} else if (element_nfse.equals("enderPrest")) {
			obj = o_ep;
		}
		
		return obj;
	}
	
	
	public static void lerXmlAuxiliar(){
		SAXBuilder sb = new SAXBuilder();
		Document d;
		Element raiz, root;
		
		try{
			d = null;
			
			// The removable card path is tried first. Any failure there, whether a missing file or
			// an unparseable one, falls back to the primary external storage directory, and a
			// failure there reaches the outer catch.
			try{
				d = sb.build(new File("/storage/extSdCard", "GSE_Framework.xml"));
			} catch (Exception e) {
				d = sb.build(new File(Environment.getExternalStorageDirectory(), "GSE_Framework.xml"));
			}
				
			raiz = d.getRootElement();
			root = raiz;
			
			// getChildText yields null for a missing child, so an absent setting leaves null in
			// the holder instead of failing.
			o_nfse.setIncCult(root.getChildText("incCult"));
			o_nfse.setNatOp(root.getChildText("natOp"));
			o_nfse.setOperacao(root.getChildText("Operacao"));
			o_nfse.setOPtSn(root.getChildText("OPtSn"));
			o_nfse.setEmpck(root.getChildText("EmpCK"));
			o_nfse.setEmppk(root.getChildText("EmpPK"));
			o_nfse.setEmpco(root.getChildText("EmpCO"));
			o_nfse.setRpsNumero(root.getChildText("rpsNumero"));
			o_nfse.setRpsSerie(root.getChildText("rpsSerie"));
			o_nfse.setRpsTipo(root.getChildText("rpsTipo"));
			o_nfse.setStatus(root.getChildText("Status"));
			o_nfse.setTpAmb(root.getChildText("tpAmb"));
			o_nfse.setEstadoCfe(root.getChildText("EstadoCFe"));
			o_nfse.setAliqIss(root.getChildText("ValAliqISS"));
			o_nfse.setTributavel(root.getChildText("Tributavel"));
			o_nfse.setRespRet(root.getChildText("RespRetencao"));
			o_nfse.setTributMun(root.getChildText("TributMunicipio"));
			o_nfse.setIteListServ(root.getChildText("IteListServico"));
			o_nfse.setCnae(root.getChildText("Cnae"));
			o_nfse.setXml(root.getChildText("xml"));
			o_nfse.setTimeOut(root.getChildText("TimeoutRet"));
			o_nfse.setImpressaoCompleta(root.getChildText("ImpressaoCompleta"));
			o_nfse.setHistoricoXML(root.getChildText("HistoricoXML"));
			o_nfse.setLocalArquivos(root.getChildText("LocalArquivos"));

			//Prestador
			o_p.setCnpj(root.getChild("Prestador", Namespace.NO_NAMESPACE).getChildText("Cnpj"));
			// A missing Prestador element makes getChild return null, so these calls throw
			// NullPointerException, which the outer catch rethrows with the "Erro: " prefix.
			o_p.setCpf(root.getChild("Prestador", Namespace.NO_NAMESPACE).getChildText("Cpf"));
			o_p.setIe(root.getChild("Prestador", Namespace.NO_NAMESPACE).getChildText("IE"));
			o_p.setIm(root.getChild("Prestador", Namespace.NO_NAMESPACE).getChildText("IM"));
			o_p.setxFant(root.getChild("Prestador", Namespace.NO_NAMESPACE).getChildText("xFant"));
			o_p.setxNome(root.getChild("Prestador", Namespace.NO_NAMESPACE).getChildText("xNome"));
			
			//EnderPrest
			o_ep.setCep(root.getChild("Prestador", Namespace.NO_NAMESPACE).getChild("enderPrest", Namespace.NO_NAMESPACE).getChildText("CEP"));
			// The address lives under Prestador/enderPrest, and a missing element at either level
			// fails the same way.
			o_ep.setcMun(root.getChild("Prestador", Namespace.NO_NAMESPACE).getChild("enderPrest", Namespace.NO_NAMESPACE).getChildText("cMun"));
			o_ep.setEmail(root.getChild("Prestador", Namespace.NO_NAMESPACE).getChild("enderPrest", Namespace.NO_NAMESPACE).getChildText("Email"));
			o_ep.setNro(root.getChild("Prestador", Namespace.NO_NAMESPACE).getChild("enderPrest", Namespace.NO_NAMESPACE).getChildText("nro"));
			o_ep.setTpEnd(root.getChild("Prestador", Namespace.NO_NAMESPACE).getChild("enderPrest", Namespace.NO_NAMESPACE).getChildText("tpEnd"));
			o_ep.setUf(root.getChild("Prestador", Namespace.NO_NAMESPACE).getChild("enderPrest", Namespace.NO_NAMESPACE).getChildText("UF"));
			o_ep.setxBairro(root.getChild("Prestador", Namespace.NO_NAMESPACE).getChild("enderPrest", Namespace.NO_NAMESPACE).getChildText("xBairro"));
			o_ep.setxLgr(root.getChild("Prestador", Namespace.NO_NAMESPACE).getChild("enderPrest", Namespace.NO_NAMESPACE).getChildText("xLgr"));
		
		} catch (Exception e) {
			throw new TelleviaException("Erro: " + e.getMessage());
		}
	}
	
	/**
	 * The holders must already carry the values to save, as lerXmlAuxiliar or the holders' setters
	 * leave them; each value goes into its matching element before the file is written.
	 */
	public static void registrarInfoXmlAuxiliar(Context con_framework) throws TelleviaException
	{
		try {
			obj_nfse.incCult.setText(o_nfse.getIncCult());
			obj_nfse.natOp.setText(o_nfse.getNatOp());
			obj_nfse.operacao.setText(o_nfse.getOperacao());
			obj_nfse.optSn.setText(o_nfse.getOPtSn());
			obj_nfse.empck.setText(o_nfse.getEmpck());
			obj_nfse.emppk.setText(o_nfse.getEmppk());
			obj_nfse.empco.setText(o_nfse.getEmpco());
			obj_nfse.rpsNumero.setText(o_nfse.getRpsNumero());
			obj_nfse.rpsSerie.setText(o_nfse.getRpsSerie());
			obj_nfse.rpsTipo.setText(o_nfse.getRpsTipo());
			obj_nfse.status.setText(o_nfse.getStatus());
			obj_nfse.tpAmb.setText(o_nfse.getTpAmb());
			obj_nfse.estadoCfe.setText(o_nfse.getEstadoCfe());
			obj_nfse.aliqIss.setText(o_nfse.getAliqIss());
			obj_nfse.tribut.setText(o_nfse.getTributavel());
			obj_nfse.respRet.setText(o_nfse.getRespRet());
			obj_nfse.tributMun.setText(o_nfse.getTributMun());
			obj_nfse.iteListServ.setText(o_nfse.getIteListServ());
			obj_nfse.Cnae.setText(o_nfse.getCnae());
			obj_nfse.xml.setText(o_nfse.getXml());
			obj_nfse.timeoutRet.setText(o_nfse.getTimeOut());
			obj_nfse.impressaoCompleta.setText(o_nfse.getImpressaoCompleta());
			obj_nfse.historicoXML.setText(o_nfse.getHistoricoXML());
			obj_nfse.localArquivos.setText(o_nfse.getLocalArquivos());
			//Prestador
			obj_nfse.cnpj.setText(o_p.getCnpj());
			obj_nfse.cpf.setText(o_p.getCpf());
			obj_nfse.xNome.setText(o_p.getxNome());
			obj_nfse.xFant.setText(o_p.getxFant());
			obj_nfse.im.setText(o_p.getIm());
			obj_nfse.ie.setText(o_p.getIe());
			//Endereco
			obj_nfse.tpEnd.setText(o_ep.getTpEnd());
			obj_nfse.xLgr.setText(o_ep.getxLgr());
			obj_nfse.nro.setText(o_ep.getNro());
			obj_nfse.xBairro.setText(o_ep.getxBairro());
			obj_nfse.cMun.setText(o_ep.getcMun());
			obj_nfse.uf.setText(o_ep.getUf());
			obj_nfse.cep.setText(o_ep.getCep());
			obj_nfse.email.setText(o_ep.getEmail());
			
			try {
				// vinculaXml binds the element set before writing. If binding or writing fails, a
				// clone of the root element is written instead; a JDOM clone has no parent, so it
				// is written apart from whatever holds the original.
				obj_nfse.vinculaXml();
				Utils.gravarArquivoXml(obj_nfse.nfse, "GSE_Framework.xml");
			} 
			catch (Exception e) {
				Element nfse_copy = obj_nfse.nfse.clone();
				nfse_copy.detach();
				Utils.gravarArquivoXml(nfse_copy, "GSE_Framework.xml");
			}
		} 
		catch (Exception e)  { 
			// On any other failure, verificaArqErro is called for the file and the whole
			// copy-and-write runs once more. The flag makes a failure inside that retry throw, and
			// the finally clears it so the next call may retry again.
			Utils.verificaArqErro("GSE_Framework.xml");
			if (emNovaTentativa)
				throw new TelleviaException("Erro: " + e.getMessage());
			emNovaTentativa = true;
			try {
				registrarInfoXmlAuxiliar(con_framework);
			} finally {
				emNovaTentativa = false;
			}
		}
	}

	/**
	 * Only checks that the file parses in one of the two locations. The parsed document is
	 * discarded, and nothing is written when either parse succeeds.
	 */
	public void GerarXmlAuxiliar(Context con_framework)
	{
		SAXBuilder sb = new SAXBuilder(false);
		
		try
		{
			sb.build(new File("/storage/extSdCard", "GSE_Framework.xml"));
			
		}
		catch(Exception param)
		{
			try {
				sb.build(new File(Environment.getExternalStorageDirectory(), "GSE_Framework.xml"));
				
			} catch (Exception e) {
				// nenhum arquivo encontrado: grava um com valores padrao
				obj_nfse.vinculaXml();
				
				// Only when both locations fail are the elements bound, filled with these defaults
				// and written. Fields not set here, such as the provider data and EmpCK, keep what
				// vinculaXml gives them.
				obj_nfse.incCult.setText("0");	obj_nfse.natOp.setText("12");
				obj_nfse.operacao.setText("A");	obj_nfse.optSn.setText("1");
				obj_nfse.rpsNumero.setText("1");obj_nfse.rpsSerie.setText("1");
				obj_nfse.rpsTipo.setText("1");	obj_nfse.status.setText("1");
				obj_nfse.tpAmb.setText("2");	obj_nfse.estadoCfe.setText("0");
				obj_nfse.timeoutRet.setText("10");
				obj_nfse.impressaoCompleta.setText("1");
				obj_nfse.historicoXML.setText("0");
				obj_nfse.localArquivos.setText("");	

				Utils.gravarArquivoXml(obj_nfse.nfse, "GSE_Framework.xml");
			}
		}
	}
	
	/**
	 * Throws with the current state's message unless the stored state code appears in status_op.
	 */
	public void maquinaStatus(String status_op)
	{		
		String estado = o_nfse.getEstadoCfe();
		String msgEstadoCfe = "";
		
		// Integer.valueOf makes a null or non-numeric stored code throw NumberFormatException.
		// Codes 0 to 6 get a readable message, and any other number leaves the message empty.
		switch(Integer.valueOf(estado))
		{
			case 0: msgEstadoCfe = "CF-e em estado inativo"; 		break;
			case 1: msgEstadoCfe = "CF-e aberto";					break;
			case 2: msgEstadoCfe = "CF-e em estado de venda"; 		break;
			case 3:	msgEstadoCfe = "CF-e em estado de totalizacao"; break;
			case 4:	msgEstadoCfe = "CF-e em estado de pagamento"; 	break;
			case 5: msgEstadoCfe = "CF-e encerrado"; 				break;
			case 6:	msgEstadoCfe = "CF-e em estado de cancelamento"; break;
		}
		
		// status_op is a comma-separated list of allowed codes, compared as exact strings. For
		// example, "1,2" with a stored "2" passes, but "1, 2" throws, because its second item is "
		// 2".
		String[] setOp = status_op.split(",");
		boolean ok = false;
		
		if (setOp.length > 1)
		{
			for (int i = 0; i < setOp.length; i++)
			{
				if (setOp[i].equals(estado))
				{
					ok = true;
					break;
				}
			}
				
			if (!ok)
				throw new TelleviaException("Status atual - " + msgEstadoCfe);
		}
		else
		{
			// A single item, including an empty status_op (which split returns as one empty
			// string), must equal the stored code exactly.
			if (!setOp[0].equals(estado))
				throw new TelleviaException("Status atual - " + msgEstadoCfe);
		}
	}
}
