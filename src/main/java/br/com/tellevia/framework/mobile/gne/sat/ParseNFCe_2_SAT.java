/*
 * Converts an NFC-e style XML string into the SAT CF-e input layout by searching the text for tags
 * and building new tag text, rather than by parsing the source. parseNFCe2Sat runs the steps in a
 * fixed order: recipient and delivery, each det item, total, payment and additional info. Each
 * step appends to one shared StringBuffer, so the output order follows the call order.
 * getValorFromXML finds values by walking a slash-separated path of tag names with substring
 * searches, and retornaTagProdSat and retornaTagImpostoSat rebuild each item's product and tax
 * blocks. adicionaTags then parses the fragments with JDOM, wraps them in infCFe with ide and emit
 * filled from Utils.pesquisarValor settings, and the flattened string is written to EnvioSAT.xml
 * and returned.
 */
package br.com.tellevia.framework.mobile.gne.sat;

import android.content.Context;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.exception.TelleviaSatException;
import br.com.tellevia.framework.mobile.gne.Utils;

import org.jdom2.Attribute;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * All members are static and the class declares no fields; the state of one conversion lives only
 * in the StringBuffer passed from step to step.
 */
public class ParseNFCe_2_SAT {
	
	/**
	 * <b>Parse de XML gerado por sistemas de ECF para o formato XML SAT.</b>
	 * <p></p>
	 * 
	 * @param xml String com o código do XML no formato original do ECF.
	 * @return String com o código do XML no formato SAT.
	 */
	public static String parseNFCe2Sat(String xml, Context context) throws TelleviaSatException {
		
		// Each faz step appends its elements to this buffer in turn, so reordering the calls below
		// reorders the SAT elements. fazItens, fazTotal and fazPagamento throw -120 when their
		// mandatory source tag is missing, which ends the conversion before any file is touched.
		StringBuffer _xmlSATNovo = new StringBuffer();
		
		//DESTINATÁRIO E ENTREGA
		fazCabecalho(xml, _xmlSATNovo, context);
		
		// ITENS >>> TODAS AS TAGS DO TAG DET
		fazItens(xml, _xmlSATNovo, context);
						
		// TOTAL >>> TAGS DO ECF (<total> ... </total>) 
		fazTotal(xml, _xmlSATNovo);
		
		// PAGAMENTO >>> TAGS DO ECF (<pag> ... </pag>)
		fazPagamento(xml, _xmlSATNovo);
		
		// INF. ADICIONAIS || <infAdic>
		fazEncerramento(xml, _xmlSATNovo);
		
		// The buffer holds several sibling top-level elements and is not yet one document;
		// adicionaTags supplies the CFe root and the infCFe, ide and emit wrappers.
		String xmlcompleto = adicionaTags(_xmlSATNovo.toString(), context);
								
		// Drops the XML declaration written by the JDOM serialiser; the match is exact text, so a
		// declaration with different spacing or encoding would stay in place.
		xmlcompleto = xmlcompleto.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", "");
		// Newlines and carriage returns are removed everywhere, including inside text values, so
		// the result is a single line.
		xmlcompleto = xmlcompleto.replace("\n", "");
		xmlcompleto = xmlcompleto.replace("\r", "");
		// Every double quote becomes a single quote, which changes the quoting of the
		// versaoDadosEnt and xCampoDet attributes and also any double quote inside element text.
		xmlcompleto = xmlcompleto.replace("\"", "'");
		
		// The file is deleted through Utils before the new content is written, so gerarArquivo
		// starts without an existing EnvioSAT.xml.
		Utils.apagarArquivo("EnvioSAT.xml", context);
		Utils.gerarArquivo(xmlcompleto, "EnvioSAT.xml", context);
		return xmlcompleto;
	}
	
	/**
	 * Appends dest with CPF or CNPJ and an optional xNome, then an entrega block when the source
	 * dest holds enderDest; without a dest pair an empty dest is still appended. Only the exact
	 * opening text <dest> matches, so a dest tag carrying attributes counts as absent. Every path
	 * also stores the buyer document, or NAO INFORMADO, under the CONFIGURACAO\CPF setting through
	 * Utils.RegAlterarValor.
	 */
	private static void fazCabecalho(String _xmlECF, StringBuffer _xmlSATNovo, Context context) throws TelleviaSatException{
		
		int indexInicioDestinatario 	= _xmlECF.indexOf("<dest>");
		int indexFimDestinatario		= _xmlECF.indexOf("</dest>");
		String nodeXML 					= null;
		String textoTag					= null;
		
		if (indexInicioDestinatario != -1 && indexFimDestinatario != -1) {
			
			// Advancing the start index past <dest> leaves only the inner markup, so the CPF,
			// CNPJ, xNome and enderDest lookups below search without the wrapper.
			String xmlAux = _xmlECF.substring((indexInicioDestinatario += "<dest>".length()), indexFimDestinatario);
			_xmlSATNovo.append("<dest>");
			
			/** 
			 * CPF e CNPJ
			 */
			if ((textoTag = getValorFromXML(xmlAux, "CPF")) != null)
			{
				// CPF wins when both are present; CNPJ is only tried when CPF is absent, and
				// whichever is found is saved under the same CONFIGURACAO\CPF key.
				_xmlSATNovo.append("<CPF>").append(textoTag).append("</CPF>");
				Utils.RegAlterarValor("CONFIGURACAO\\CPF", textoTag, 2, context);

			} else if ((textoTag = getValorFromXML(xmlAux, "CNPJ")) != null) {
				_xmlSATNovo.append("<CNPJ>").append(textoTag).append("</CNPJ>");
				Utils.RegAlterarValor("CONFIGURACAO\\CPF", textoTag, 2, context);
			} else {
				Utils.RegAlterarValor("CONFIGURACAO\\CPF", "NAO INFORMADO", 2, context);
			}
			
			/**
			 * > Elemento XNOME é opcional. 
			 */
			if ((textoTag = getValorFromXML(xmlAux, "xNome")) != null)
			{
				_xmlSATNovo.append("<xNome>").append(textoTag).append("</xNome>");
			}
					
			_xmlSATNovo.append("</dest>");
						
			/**
			 * ENDERECO DE ENTREGA
			 */
			if ((nodeXML = getValorFromXML(xmlAux, "enderDest")) != null)
			{
				// entrega is built from enderDest, which sits inside the source dest, but is
				// written after the closing dest as a sibling. xLgr, nro, xBairro, xMun and UF are
				// required lookups that throw -120 when absent; only xCpl is optional.
				_xmlSATNovo.append("<entrega>");
				_xmlSATNovo.append("<xLgr>")	.append(getValorFromXML(nodeXML, "xLgr", true)).	append("</xLgr>");
				_xmlSATNovo.append("<nro>")		.append(getValorFromXML(nodeXML, "nro", true)).	 	append("</nro>");
				
				if ((textoTag = getValorFromXML(nodeXML, "xCpl", false)) != null)	
				{ _xmlSATNovo.append("<xCpl>")			.append(textoTag)												.append("</xCpl>" ); }
				
				_xmlSATNovo.append("<xBairro>").append(getValorFromXML(nodeXML, "xBairro", true))	.append("</xBairro>");
				_xmlSATNovo.append("<xMun>")	.append(getValorFromXML(nodeXML, "xMun", true))		.append("</xMun>");
				
				textoTag = getValorFromXML(nodeXML, "UF", true);
				_xmlSATNovo.append("<UF>").append(textoTag).append("</UF>");
				
				_xmlSATNovo.append("</entrega>");
			}
		} else {
			
			// With no dest pair in the source, an empty dest element is still emitted and the
			// buyer document setting is reset to NAO INFORMADO.
			_xmlSATNovo.append("<dest>");
			_xmlSATNovo.append("</dest>");
			
			Utils.RegAlterarValor("CONFIGURACAO\\CPF", "NAO INFORMADO", 2, context);
		}
			
	}
	
	/**
	 * Nothing at all is appended when the source has no infAdic pair or when infCpl is missing
	 * inside it.
	 */
	private static void fazEncerramento(String _xmlECF, StringBuffer _xmlSATNovo) throws TelleviaSatException{
		/**
		 *  	TAG DO CAMPO objetivo 
		 * 	<InfAdic>																		<infAdic>
		 * 		<InfAdFisco></InfAdFisco>													-
		 * 		<infCpl></infCpl>															<infCpl>
		 * 		<obsCont></obsCont>															-
		 * 		<obsFisco></obsFisco>														-
		 *  </InfAdic>																		</infAdic>
		 */
		
		int indexInicioTag	= _xmlECF.indexOf("<infAdic>");
		int indexFimTag		= _xmlECF.indexOf("</infAdic>");
		String nodeXML		= null;
		
		String textoTag		= null;
		
		if (indexInicioTag != -1 && indexFimTag != -1) {
			
			// Unlike fazCabecalho, this slice keeps the infAdic tags themselves, which is why the
			// lookup path below starts with infAdic.
			nodeXML = _xmlECF.substring(indexInicioTag, (indexFimTag += "</infAdic>".length()));
			
			// The infCpl text is copied raw, so any markup or entities inside it reach the JDOM
			// parse in adicionaTags unchanged.
			if ((textoTag = getValorFromXML(nodeXML, "infAdic/infCpl")) != null)
				_xmlSATNovo.append("<infAdic><infCpl>") .append(textoTag).append("</infCpl>").append("</infAdic>");
			
		}
		
	}
	
	/**
	 * Cuts out each det block, from the first <det nItem onward, and passes it to
	 * retornaDetItemSat, appending the results in source order. The search matches the literal
	 * text <det nItem with a single space, so an item written any other way is not seen.
	 */
	private static void fazItens(String _xmlECF, StringBuffer _xmlSATNovo, Context context) throws TelleviaSatException{
		
		int indexInicioTag = -1, 
			indexFimTag = -1, 
			valorInicial = 0;
		
		String nodeXML = null;
		
		indexInicioTag	= _xmlECF.indexOf("<det nItem");
		
		if (indexInicioTag != -1)
			_xmlECF = _xmlECF.substring(indexInicioTag);
		else
			throw new TelleviaSatException(-120, "Tag 'det Item' obrigatoria nao informada !");
		
		// o trecho agora começa no primeiro item
		indexInicioTag = 0;
		
		// Trace for <det nItem='1'>A</det><det nItem='2'>B</det>: the first pass finds </det> at
		// 16, so valorInicial is 22 and the slice runs from 0 to 22. The next search in the tail
		// finds <det nItem at 0, which the next pass lifts to 22, and the second slice ends at 22
		// + 16 + 6 = 44. The loop stops when no further item is found, or when an item has no
		// closing tag; in that case the unclosed item is skipped without an error.
		while (indexInicioTag != -1 && valorInicial != -1){
			
			// a posição encontrada é relativa ao fim do item anterior
			indexInicioTag	+= valorInicial;
			indexFimTag		= _xmlECF.substring(indexInicioTag).indexOf("</det>");
			
			if (indexFimTag != -1) {
				
				// valorInicial is the absolute end of this item including </det>; it serves both
				// as the slice end and as the base for the next search.
				valorInicial = indexInicioTag + indexFimTag + "</det>".length();
				nodeXML	= _xmlECF.substring(indexInicioTag, valorInicial);
				
													
				_xmlSATNovo.append(retornaDetItemSat(nodeXML, context));
				
				// The search runs in the tail after the current item, so the index is relative to
				// valorInicial, and -1 when no more items remain.
				indexInicioTag	 = _xmlECF.substring(valorInicial).indexOf("<det nItem");
			}else{
				// deu erro por nao ter tag final, forçando a saida do while. 
				valorInicial	= -1;
			}
		}
	}
	
	/**
	 * Turns each detPag into an MP whose cMP comes from tPag and vMP from vPag, both required, all
	 * inside one pgto element. The start search is the prefix <pag, so the first chunk begins at
	 * the pag tag and includes it; later chunks begin at <detPag>.
	 */
	private static void fazPagamento(String  _xmlECF, StringBuffer _xmlSATNovo ) throws TelleviaSatException{
		int indexInicioTag = -1,
			indexFimTag = -1, 
			valorIncial = 0;
		
		String xmlAux = null;
		
		indexInicioTag	= _xmlECF.indexOf("<pag");
		
		if (indexInicioTag != -1)
			_xmlECF = _xmlECF.substring(indexInicioTag);
		else
			throw new TelleviaSatException(-120, "Tag 'pag' obrigatoria nao informada!");

		// o trecho agora começa na tag de pagamento
		indexInicioTag = 0;

		_xmlSATNovo.append("<pgto>");
							
		while (indexInicioTag != -1 ) {
				
			// Because the string is trimmed after each payment, the first </detPag> found is the
			// current one's. The loop does not stop at </pag>: it goes on while another <detPag>
			// follows anywhere later in the text.
			indexFimTag	= _xmlECF.indexOf("</detPag>");			
			valorIncial = indexFimTag + "</detPag>".length();
			
			xmlAux 	= _xmlECF.substring( indexInicioTag, valorIncial );
			
			_xmlSATNovo.append("<MP>");
			_xmlSATNovo.append("<cMP>")
						.append(getValorFromXML(xmlAux, "detPag/tPag", true))
					.append("</cMP>");
			_xmlSATNovo.append("<vMP>")
						.append(getValorFromXML(xmlAux, "detPag/vPag", true))
					.append("</vMP>")
				.append("</MP>");
							
			// Drops everything up to and including the consumed </detPag>, so the searches in the
			// next pass restart at index zero.
			_xmlECF = _xmlECF.substring(valorIncial);
			indexInicioTag	= _xmlECF.indexOf("<detPag>");
		}
		
		_xmlSATNovo.append("</pgto>");
		
	}
	
	/**
	 * Builds the SAT total from the source ICMSTot group. Item-level discount and surcharge totals
	 * go into DescAcrEntr, and vTotTrib becomes vCFeLei12741. Only the presence of <total> is
	 * checked before slicing.
	 */
	private static void fazTotal(String _xmlECF, StringBuffer _xmlSATNovo) throws TelleviaSatException{

		// Médoto local responsavel pelas informaçoes do elemento TOTAL  
		int indexInicio	= 0, 
			indexFim	= 0;

		indexInicio	= _xmlECF.indexOf("<total>");
		indexFim	= _xmlECF.indexOf("</total>");
		
		if (indexInicio != -1) {
			
			indexInicio += "<total>".length();
			
			String iCMSTot = _xmlECF.substring(indexInicio, indexFim);
			
			_xmlSATNovo.append("<total>" );
					
			/***
			 * TOTAL:
			 *   { DESCONTO e ACRESCIMOS }
			 */
			String elementoDescAcresSubTotal = "",
				   subTagtexto			 = null;
			
			// ICMSTot is a required lookup, so a total without it fails with -120.
			String xmlAux = getValorFromXML(iCMSTot, "ICMSTot", true);

			double valorTexto 	= 0.00;			
			
			subTagtexto = getValorFromXML(xmlAux, "vDesc", false);			
			// A non-numeric vDesc makes Double.parseDouble throw NumberFormatException, which is
			// not caught in this method.
			valorTexto 	= (subTagtexto != null ? Double.parseDouble(subTagtexto) : 0.00);
			
			// Values below one cent are left out; for example, vDesc 0.00 with vOutro 1.50 gives
			// <DescAcrEntr><vAcresSubtot>1.50</vAcresSubtot></DescAcrEntr>. The source text, not
			// the parsed double, is what gets written.
			if(valorTexto >= 0.01)
				elementoDescAcresSubTotal = "<vDescSubtot>" + subTagtexto + "</vDescSubtot>";
			
			
			subTagtexto = getValorFromXML(xmlAux, "vOutro", false);			
			valorTexto 	= (subTagtexto != null ? Double.parseDouble(subTagtexto) : 0.00);
			
			if(valorTexto >= 0.01)
				elementoDescAcresSubTotal += "<vAcresSubtot>" + subTagtexto + "</vAcresSubtot>";
			
			// DescAcrEntr is emitted only when at least one of the two values passed the
			// threshold.
			if(!elementoDescAcresSubTotal.equals(""))
				_xmlSATNovo.append("<DescAcrEntr>").append(elementoDescAcresSubTotal).append("</DescAcrEntr>");
			
			subTagtexto = getValorFromXML(xmlAux, "vTotTrib", false);						

			// vTotTrib is optional and copied as text; when it is missing the literal 0.00 is
			// written instead.
			_xmlSATNovo.append("<vCFeLei12741>").
							append((subTagtexto != null ? subTagtexto : "0.00")).
			 			 append("</vCFeLei12741>");
			
			_xmlSATNovo.append("</total>");
			
		}else{
			throw new TelleviaSatException(-120, "Tag 'total' obrigatoria nao informada!");
		}

	}
	
	//Métodos auxiliares.
	private static String getValorFromXML(String _xmlECF, String _tagSAT) throws TelleviaSatException{
		
		// Shortcut for an optional lookup: a missing tag yields null instead of an exception.
		return getValorFromXML(_xmlECF, _tagSAT, false);
	}
	
	/**
	 * Required lookups throw TelleviaException -120 naming the missing tag. Optional lookups return
	 * null. An empty or null source always returns null, even when the value is required.
	 */
	private static String getValorFromXML(String _xmlECF, String _tagSAT, boolean _isObrigatorio) throws TelleviaSatException{
		
		if (_xmlECF == null || _xmlECF.length() == 0)
			return null;
		
		int indexInicio	= 0, indexFim = 0;
		String[] campos = null;
		String mensagem = null;
		String toReturn = null;
		
		if (_tagSAT == null || _tagSAT.length() == 0) {
			if (_isObrigatorio){
				mensagem = "Tag obrigatoria nao informada!";
				throw new TelleviaException(-120, mensagem);
			}
			return null;
		}
		
		// A path longer than the whole source cannot fit, so it is treated like a missing tag;
		// this message does not name the tag.
		if(_tagSAT.length() > _xmlECF.length()) {
			
			if (_isObrigatorio){
				mensagem = "Tag obrigatoria nao informada!";
				throw new TelleviaException(-120, mensagem);
			}
			
			return null;
		}
			
		// Each segment narrows the fragment to the text between its first opening and first
		// closing tag, so for <ICMS><ICMS00><pICMS>18.00</pICMS></ICMS00></ICMS> the path
		// ICMS00/pICMS yields 18.00. A blank segment stops the descent early. String.split drops
		// trailing empty strings, so a trailing slash is ignored, while a leading slash returns
		// the whole source unchanged.
		campos = _tagSAT.split("/");

		for (int i = 0; i < campos.length; i++) {
			
			if (campos[i].trim().equals(""))
				break;
			
			// Only the exact form <name> matches, so an opening tag with attributes or inner
			// whitespace is not found. The first occurrence is used, so <a><a>x</a></a> with path
			// a yields <a>x.
			indexInicio = _xmlECF.indexOf("<" + campos[i] + ">");
			
			if (indexInicio != -1) {
				
				indexInicio += ("<"  + campos[i] + ">").length();
				indexFim = _xmlECF.indexOf( "</" + campos[i] + ">");
				
				// The closing tag is searched from the start of the current fragment, not from
				// after the opening tag.
				if (indexFim != -1)
					_xmlECF = _xmlECF.substring(indexInicio, indexFim);
				else {

					if (_isObrigatorio){
						mensagem = "Tag '" + campos[i] + "' obrigatoria nao informada!";
						throw new TelleviaException(-120, mensagem);
					}else
						return null;

				}
			} else {

				if (_isObrigatorio){
					mensagem = "Tag '" + campos[i] + "' obrigatoria nao informada!";
					throw new TelleviaException(-120, mensagem);
				}else
					return null;

			}
		}
		
		// The returned text is raw, keeping child markup, whitespace and entities. Callers rely on
		// this when they take a group such as imposto/ICMS and read its first child tag name.
		toReturn = _xmlECF;
		
		return toReturn;
	}
	
	/**
	 * Rebuilds one det item: it renumbers the item, converts its prod and imposto blocks and
	 * closes the element. Each slice runs from the first opening tag to the end of the first
	 * closing tag, so each helper still sees its own wrapper.
	 */
	private static String retornaDetItemSat(String _xmlECF, Context context) throws TelleviaSatException{
		
		StringBuffer satRetorno = new StringBuffer();
		int 		 indexTagFinal = 0, nItem = 0;
		String prodItemSat = null, impostoItemSat = null, nodeXML = null;
		String tmp = "";
		
		// This is the text between the first < and the first >, for example det nItem='12'.
		tmp = _xmlECF.substring( _xmlECF.indexOf("<") + 1 , _xmlECF.indexOf(">") );
		
		// The pattern removes det nItem, the equals sign with any quotes, any loose quotes and any
		// spaces, leaving only the digits; det nItem='12' becomes 12. Anything else left over,
		// such as another attribute, makes Integer.parseInt throw NumberFormatException.
		nItem = Integer.parseInt( tmp.replaceAll("(det[ ]*nItem)|=[']*|'|=[\"]*|\\\"|[ ]*", "") );
		
		if (nItem > 500) {
			// xml com mais de 500 itens.
			throw new TelleviaSatException(-250, "O Xml nao pode ter mais de 500 itens!");
		}
		
		// The number is zero-padded to three digits, so item 7 becomes <det nItem='007'>; the 500
		// cap above keeps it within three digits.
		tmp = String.format( "<det nItem=\'%03d\'>", nItem );
		
		indexTagFinal	= _xmlECF.indexOf("</prod>");		// fim da Tag Produto que será parseado.
		indexTagFinal	+= "</prod>".length();				// inclui a tag de fechamento no trecho.
		
		// An item without prod gives a start index of -1 and substring throws
		// StringIndexOutOfBoundsException, so prod, and imposto below, must be present.
		nodeXML	= _xmlECF.substring( _xmlECF.indexOf("<prod>"), indexTagFinal);	
		
		tmp	+= retornaTagProdSat( nodeXML, context );
		
		prodItemSat = new String(tmp);
		
		// TAG DETALHES DOS IMPOSTOS DO ITEM
		indexTagFinal	= _xmlECF.indexOf("</imposto>");			// fim da Tag imposto que será parseado.
		indexTagFinal	= indexTagFinal + "</imposto>".length();	// inclui a tag de fechamento no trecho.
		
		nodeXML	= _xmlECF.substring( _xmlECF.indexOf("<imposto>"), indexTagFinal);
		
		impostoItemSat = retornaTagImpostoSat(nodeXML, context);				
		
		// The order matters: prod, then imposto, then the closing det for the opening tag held in
		// tmp.
		satRetorno
				.append( prodItemSat )
				.append( impostoItemSat )
				.append( "</det>");
		
		return satRetorno.toString();
}
	
	/**
	 * Maps the item tax block to the SAT imposto, writing in order: optional vTotTrib, optional
	 * ICMS, optional ISSQN, required PIS, optional PISST, required COFINS and optional COFINSST.
	 * Each group's variant is chosen from the name of the first tag inside it, and a name with no
	 * branch raises -130.
	 */
	private static String retornaTagImpostoSat(String _xmlECF, Context context) throws TelleviaSatException{
	
		StringBuffer satRetorno = new StringBuffer();
		
		//	Variáveis auxiliares.
		String tagAuxECF		= null, 
			   tagAuxSAT		= null,
			   xmlAuxSATNovo 	= "";
		
		
		satRetorno.append("<imposto>");
		
		// vTotTrib is copied unchanged into vItem12741 when present.
		tagAuxECF = getValorFromXML(_xmlECF, "imposto/vTotTrib");
		
		if (tagAuxECF != null)
		{
			tagAuxSAT  = "<vItem12741>" + tagAuxECF +  "</vItem12741>";
			satRetorno.append(tagAuxSAT);
		}
		
		// elemento <ICMS>
		tagAuxECF = getValorFromXML(_xmlECF, "imposto/ICMS");
		
		if (tagAuxECF != null) {
			
			satRetorno.append("<ICMS>");		
			// The variant is the first tag inside ICMS, for example ICMS00; since getValorFromXML
			// keeps inner markup, the text before the first > is that tag name.
			String 	tagCSTSAT 	=  null,
					tagCodigoImposto	=  tagAuxECF.substring( tagAuxECF.indexOf("<") + 1 , tagAuxECF.indexOf(">") );
			
			double aliquota 	= 0.00;
			
			if (tagCodigoImposto.equals("ICMS00")) {
				
				aliquota 	= Double.parseDouble( getValorFromXML(tagAuxECF, "ICMS00/pICMS", true) );
				// The rate is printed with two decimals, and replacing commas keeps a dot under
				// locales that format with a decimal comma; 18 becomes 18.00.
				xmlAuxSATNovo = String.format("%.2f", aliquota).replace(",", ".");
				
				satRetorno.append("<ICMS00>")
								.append("<Orig>")
									.append(getValorFromXML(tagAuxECF, "ICMS00/orig", true))
								.append("</Orig>")
								.append("<CST>")
									.append(getValorFromXML(tagAuxECF, "ICMS00/CST", true))
								.append("</CST>")
								.append("<pICMS>")
									.append(xmlAuxSATNovo)
								.append("</pICMS>")
							.append("</ICMS00>");
				
			} else if (tagCodigoImposto.equals("ICMS40")) {
				
				satRetorno.append("<ICMS40>")
								.append("<Orig>")	.append(getValorFromXML(tagAuxECF, "ICMS40/orig", true))	.append("</Orig>")
								.append("<CST>")	.append(getValorFromXML(tagAuxECF, "ICMS40/CST", true))	.append("</CST>")
							.append("</ICMS40>");
				
			} else if (tagCodigoImposto.equals("ICMS60")) {
				
				// ICMS60 is written as an ICMS40 group, with orig and CST taken from the ICMS60
				// source.
				satRetorno.append("<ICMS40>")
								.append("<Orig>")	.append(getValorFromXML(tagAuxECF, "ICMS60/orig", true))	.append("</Orig>")
								.append("<CST>")	.append(getValorFromXML(tagAuxECF, "ICMS60/CST", true))	.append("</CST>")
							.append("</ICMS40>");
			
			// ICMS20 e ICMS90 são enviados no formato ICMS00
			} else if ( tagCodigoImposto.equals("ICMS20") || 
						tagCodigoImposto.equals("ICMS90") ){


				// ICMS20 and ICMS90 share the ICMS00 layout, so only their orig, CST and pICMS
				// carry over; the source group name builds each lookup path.
				aliquota 	= Double.parseDouble( getValorFromXML(tagAuxECF, tagCodigoImposto.concat("/pICMS"), true) );
				xmlAuxSATNovo = String.format("%.2f", aliquota).replace(",", ".");
				
				satRetorno.append("<ICMS00>")
								.append("<Orig>")
									.append(getValorFromXML(tagAuxECF, tagCodigoImposto.concat("/orig"), true))
								.append("</Orig>")
								.append("<CST>")
									.append(getValorFromXML(tagAuxECF, tagCodigoImposto.concat("/CST"), true))
								.append("</CST>")
								.append("<pICMS>")
									.append(xmlAuxSATNovo)
								.append("</pICMS>")
							.append("</ICMS00>");
				
			} else if (tagCodigoImposto.equals("ICMSSN102")) {
				
				// Only orig and CSOSN are copied for ICMSSN102.
				satRetorno.append("<ICMSSN102>")
								.append("<Orig>")	.append(getValorFromXML(tagAuxECF, "ICMSSN102/orig", true))		.append("</Orig>")
								.append("<CSOSN>")	.append(getValorFromXML(tagAuxECF, "ICMSSN102/CSOSN", true))	.append("</CSOSN>")
							.append("</ICMSSN102>");

			
			} else if (tagCodigoImposto.equals("ICMSSN900")) {

				aliquota 	= Double.parseDouble( getValorFromXML(tagAuxECF, "ICMSSN900/pICMS", true) );
				xmlAuxSATNovo = String.format("%.2f", aliquota).replace(",", ".");
			
				satRetorno.append("<ICMSSN900>")
								.append("<Orig>")
									.append(getValorFromXML(tagAuxECF,"ICMSSN900/orig", true))
								.append("</Orig>")
								.append("<CSOSN>")
									.append(getValorFromXML(tagAuxECF, "ICMSSN900/CSOSN", true))
								.append("</CSOSN>")
								.append("<pICMS>")
									.append(xmlAuxSATNovo)
								.append("</pICMS>")
							.append("</ICMSSN900>");
				
			} else {
				throw new TelleviaException(-130, "Imposto ICMS da NFCe '" + tagCodigoImposto + "' nao conhecido pelo SAT!");
			}
			
			satRetorno.append("</ICMS>");
		}
		
		// ISSQN
		tagAuxECF = getValorFromXML(_xmlECF, "imposto/ISSQN");
		// When ISSQN is present, vDeducao, vAliq, cMunFG and indIncentivo are required lookups,
		// renamed where the layouts differ, such as vDeducao to vDeducISSQN and indIncentivo to
		// indIncFisc.
		if (tagAuxECF != null) {
			
			satRetorno.append("<ISSQN>");
				satRetorno.append("<vDeducISSQN>")
								.append(getValorFromXML(tagAuxECF, "vDeducao", true))
							.append("</vDeducISSQN>");

				tagAuxSAT = getValorFromXML(tagAuxECF, "vAliq", true);
				
				if( tagAuxSAT != null ){
					
					// The rate is rounded to two places by Utils.arredondarTruncar and printed
					// after a literal 00, so a result of 5.0 prints as 005.00 and 12.5 as 0012.50.
					tagAuxSAT = String.format("00%.2f", Utils.arredondarTruncar(Double.parseDouble(tagAuxSAT), 2, context)).replace(",", ".");

					satRetorno.append("<vAliq>")
									.append(tagAuxSAT)
								.append("</vAliq>");
				}
				
				satRetorno.append("<cMunFG>")
								.append(getValorFromXML(tagAuxECF, "cMunFG", true))
							.append("</cMunFG>");
				
				// cNatOp comes from the IMPOSTO\ISSQN\cNatOp setting, not from the source, and is
				// left out when that lookup returns null.
				tagAuxSAT = Utils.pesquisarValor("IMPOSTO\\ISSQN\\" + "cNatOp", 2, context);
				
				if( tagAuxSAT != null ){
					tagAuxSAT = "<cNatOp>" + tagAuxSAT + "</cNatOp>";
					satRetorno.append(tagAuxSAT);
				}
				
				satRetorno.append("<indIncFisc>")
								.append(getValorFromXML(tagAuxECF, "indIncentivo", true))
							.append("</indIncFisc>");
				
			satRetorno.append("</ISSQN>");
		}
		
		//----------------------------------------------------------------------------------------------------------------------
		// Tag PIS - Imposto PIS
		tagAuxECF = getValorFromXML(_xmlECF, "imposto/PIS");
		
		// Every item must carry PIS; without it the item fails with TelleviaSatException -251.
		if (tagAuxECF == null)
			throw new TelleviaSatException(-251, "Tag 'PIS' Obrigatoria nao informada!");
				
		String tagPisValor 		= "", 
			   tagCodigoImposto = tagAuxECF.substring(tagAuxECF.indexOf("<") + 1, tagAuxECF.indexOf(">"));
		double aliquota			= 0.00;
		double valor			= 0.00;
		String aliquotaString					= "", tagVlPISSaidaString = "";
		
		satRetorno.append("<PIS>");
		
		if (tagCodigoImposto.equals("PISAliq")) {
			
			// The source percentage is divided by 100 and printed with four decimals, so pPIS 1.65
			// becomes 0.0165. The path is searched in the whole imposto block and finds its first
			// PISAliq.
			aliquota 		= (Double.parseDouble( getValorFromXML(_xmlECF, "PISAliq/pPIS", true ) )/ 100 );
			tagPisValor 	= "pPIS";
			aliquotaString	= String.format("%.4f", aliquota).replace(",", ".");
			
			satRetorno.append("<PISAliq>")
							.append("<CST>")
								.append(getValorFromXML(tagAuxECF, "PISAliq/CST", true))
							.append("</CST>")
							.append("<vBC>")
								.append(getValorFromXML(tagAuxECF, "PISAliq/vBC", true))
							.append("</vBC>")
							.append("<" + tagPisValor + ">")
								.append(aliquotaString)
							.append("</" + tagPisValor + ">")
						.append("</PISAliq>");
			
		} else if (tagCodigoImposto.equals("PISQtde")) {

			// Both qBCProd and vAliqProd are reprinted with four decimals, so 3 becomes 3.0000.
			valor 		= Double.parseDouble(getValorFromXML(_xmlECF, "PISQtde/qBCProd", true));
			tagPisValor		= "qBCProd";
			tagVlPISSaidaString = String.format("%.4f", valor).replace(",", ".");

			valor		= Double.parseDouble( getValorFromXML(_xmlECF, "PISQtde/vAliqProd", true) );
			tagPisValor		= "vAliqProd";
			aliquotaString	= String.format("%.4f", valor).replace(",", ".");

			satRetorno.append("<PISQtde>")
							.append("<CST>")
								.append(getValorFromXML(tagAuxECF, "PISQtde/CST", true))
							.append("</CST>")
							.append("<qBCProd>")
								.append(tagVlPISSaidaString)
							.append("</qBCProd>")
							.append("<vAliqProd>")
								.append(aliquotaString)
							.append("</vAliqProd>")
						.append("</PISQtde>");
			
		} else if (tagCodigoImposto.equals("PISNT")) {

			satRetorno.append("<PISNT>")
							.append("<CST>")
								.append(getValorFromXML(tagAuxECF, "PISNT/CST", true))
							.append("</CST>")
						.append("</PISNT>");
			
		} else if (tagCodigoImposto.equals("PISOutr")) {
			
			satRetorno.append("<PISOutr>")
							.append("<CST>")
								.append(getValorFromXML(tagAuxECF, "PISOutr/CST", true))
							.append("</CST>");
			
			// After CST, each PISOutr value is optional and written only when present: vBC with
			// two decimals, pPIS divided by 100 with four, and qBCProd and vAliqProd with four.
			tagAuxSAT	= getValorFromXML(tagAuxECF, "PISOutr/vBC", false);
			
			if( tagAuxSAT != null ){
				
				valor		= Double.parseDouble(tagAuxSAT);
				tagAuxSAT		= String.format("%.2f", valor).replace(",", ".");
				tagAuxSAT		= ("<vBC>" + tagAuxSAT + "</vBC>");
				
				satRetorno.append(tagAuxSAT);	
			}
			
			tagAuxSAT	= getValorFromXML(tagAuxECF, "PISOutr/pPIS", false);
			
			if( tagAuxSAT != null ){
				
				valor		= Double.parseDouble(tagAuxSAT);
				valor		= (valor / 100 );
				tagAuxSAT		= String.format("%.4f", valor).replace(",", ".");
				tagAuxSAT		= ("<pPIS>" + tagAuxSAT + "</pPIS>");
				
				satRetorno.append(tagAuxSAT);	
			}
			
			tagAuxSAT	= getValorFromXML(tagAuxECF, "PISOutr/qBCProd", false);
			
			if( tagAuxSAT != null ){
				
				valor		= Double.parseDouble(tagAuxSAT);
				tagAuxSAT		= String.format("%.4f", valor).replace(",", ".");
				tagAuxSAT		= ("<qBCProd>" + tagAuxSAT + "</qBCProd>");
				
				satRetorno.append(tagAuxSAT);	
			}
			
			tagAuxSAT	= getValorFromXML(tagAuxECF, "PISOutr/vAliqProd", false);
			
			if( tagAuxSAT != null ){
				
				valor		= Double.parseDouble(tagAuxSAT);
				tagAuxSAT		= String.format("%.4f", valor).replace(",", ".");
				tagAuxSAT		= ("<vAliqProd>" + tagAuxSAT + "</vAliqProd>");
				
				satRetorno.append(tagAuxSAT);	
			}
			
			satRetorno.append("</PISOutr>");
			
		} else if (tagCodigoImposto.equals("PISSN")) {

			satRetorno.append("<PISSN>")
							.append("<CST>")
								.append(getValorFromXML(tagAuxECF, "PISSN/CST", true))
							.append("</CST>")
						.append("</PISSN>");
			
		} else {
			throw new TelleviaException(-130, "Imposto PIS da NFCe '" + tagCodigoImposto + "' nao conhecido pelo SAT!");
		}
		
		satRetorno.append("</PIS>");
		//----------------------------------------------------------------------------------------------------------------------
		
		// Tag PISST - Imposto PIS ST
		tagAuxECF = getValorFromXML(_xmlECF, "imposto/PISST");
		
		if (tagAuxECF != null) {
		
			satRetorno.append("<PISST>");
			
			// PISST takes the rate form when pPIS is present and the quantity form otherwise; in
			// the quantity form both values are optional lookups copied as text.
			tagCodigoImposto = getValorFromXML(tagAuxECF, "pPIS", false);
			
			if( tagCodigoImposto != null ){
				
				// The rate is read again from the whole imposto block through PISST/pPIS and
				// converted like PISAliq, so 1.65 becomes 0.0165.
				aliquota 		= (Double.parseDouble( getValorFromXML(_xmlECF, "PISST/pPIS", false ) )/ 100 );
				tagPisValor 	= "pPIS";
				aliquotaString	= String.format("%.4f", aliquota).replace(",", ".");
				
				satRetorno.append("<vBC>")
								.append(getValorFromXML(tagAuxECF, "vBC", false))
							.append("</vBC>")
							.append("<" + tagPisValor + ">")
								.append(aliquotaString)
							.append("</" + tagPisValor + ">");
			
			} else {
				
				satRetorno.append("<qBCProd>")
								.append(getValorFromXML(tagAuxECF, "qBCProd", false))
							.append("</qBCProd>")
							.append("<vAliqProd>")
								.append(getValorFromXML(tagAuxECF, "vAliqProd", false))
							.append("</vAliqProd>");
			}
			
			satRetorno.append("</PISST>");
		}
		//----------------------------------------------------------------------------------------------------------------------
		// Tag Cofins - Imposto Cofins
		tagAuxECF = getValorFromXML(_xmlECF, "imposto/COFINS");
		
		// COFINS is mandatory like PIS and fails with -251, but here the exception type is
		// TelleviaException rather than TelleviaSatException.
		if (tagAuxECF == null)
			throw new TelleviaException(-251, "Tag 'COFINS' Obrigatoria nao informada!");

		String tagCofinsValor = "";
		// The variant name is taken from the first tag inside COFINS, the same way as for ICMS and
		// PIS.
		tagCodigoImposto = tagAuxECF.substring(tagAuxECF.indexOf("<") + 1, tagAuxECF.indexOf(">"));
		satRetorno.append("<COFINS>");
		
		if (tagCodigoImposto.equals("COFINSAliq")) {

			// Same conversion as pPIS: 7.60 becomes 0.0760.
			aliquota = (Double.parseDouble(getValorFromXML(_xmlECF, "COFINSAliq/pCOFINS", true)) / 100);
			tagCofinsValor = "pCOFINS";
			aliquotaString = String.format("%.4f", aliquota).replace(",", ".");

			satRetorno.append("<COFINSAliq>")
							.append("<CST>")
								.append(getValorFromXML(tagAuxECF, "COFINSAliq/CST", true))
							.append("</CST>")
							.append("<vBC>")
								.append(getValorFromXML(tagAuxECF, "COFINSAliq/vBC", true))
							.append("</vBC>")
							.append("<" + tagCofinsValor + ">")
								.append(aliquotaString)
							.append("</" + tagCofinsValor + ">")
						.append("</COFINSAliq>");

		} else if (tagCodigoImposto.equals("COFINSQtde")) {

			// tagVlPISSaidaString is reused here to hold the COFINS base quantity.
			valor = Double.parseDouble(getValorFromXML(_xmlECF, "COFINSQtde/qBCProd", true));
			tagCofinsValor = "qBCProd";
			tagVlPISSaidaString = String.format("%.4f", valor).replace(",", ".");

			valor = Double.parseDouble(getValorFromXML(_xmlECF, "COFINSQtde/vAliqProd", true));
			tagCofinsValor = "vAliqProd";
			aliquotaString = String.format("%.4f", valor).replace(",", ".");
			
			satRetorno.append("<COFINSQtde>")
							.append("<CST>").append(getValorFromXML(tagAuxECF, "COFINSQtde/CST", true)).append("</CST>")
							.append("<qBCProd>").append(tagVlPISSaidaString).append("</qBCProd>")
							.append("<vAliqProd>").append(aliquotaString).append("</vAliqProd>")
						.append("</COFINSQtde>");

		} else if (tagCodigoImposto.equals("COFINSNT")) {
		
			satRetorno.append("<COFINSNT>")
							.append("<CST>").append(getValorFromXML(tagAuxECF, "COFINSNT/CST", true)).append("</CST>")
						.append("</COFINSNT>");

		} else if (tagCodigoImposto.equals("COFINSSN")) {
			
			satRetorno.append("<COFINSSN>")
							.append("<CST>").append(getValorFromXML(tagAuxECF, "COFINSSN/CST", true)).append("</CST>")
						.append("</COFINSSN>");
			
		} else if (tagCodigoImposto.equals("COFINSOutr")) {
			
			satRetorno.append("<COFINSOutr>");
			
			satRetorno.append("<CST>").append(getValorFromXML(tagAuxECF, "COFINSOutr/CST", true)).append("</CST>");
			
			// The optional COFINSOutr values mirror PISOutr: vBC with two decimals, pCOFINS
			// divided by 100 with four, and qBCProd and vAliqProd with four.
			tagAuxSAT	= getValorFromXML(tagAuxECF, "COFINSOutr/vBC", false);
			
			if( tagAuxSAT != null ){
				
				valor		= Double.parseDouble(tagAuxSAT);
				tagAuxSAT		= String.format("%.2f", valor).replace(",", ".");
				tagAuxSAT		= ("<vBC>" + tagAuxSAT + "</vBC>");
				
				satRetorno.append(tagAuxSAT);	
			}
			
			tagAuxSAT	= getValorFromXML(tagAuxECF, "COFINSOutr/pCOFINS", false);
			
			if( tagAuxSAT != null ){
				
				valor		= Double.parseDouble(tagAuxSAT);
				valor		= (valor / 100 );
				tagAuxSAT		= String.format("%.4f", valor).replace(",", ".");
				tagAuxSAT		= ("<pCOFINS>" + tagAuxSAT + "</pCOFINS>");
				
				satRetorno.append(tagAuxSAT);	
			}
			
			tagAuxSAT	= getValorFromXML(tagAuxECF, "COFINSOutr/qBCProd", false);
			
			if( tagAuxSAT != null ){
				
				valor		= Double.parseDouble(tagAuxSAT);
				tagAuxSAT		= String.format("%.4f", valor).replace(",", ".");
				tagAuxSAT		= ("<qBCProd>" + tagAuxSAT + "</qBCProd>");
				
				satRetorno.append(tagAuxSAT);	
			}
			
			tagAuxSAT	= getValorFromXML(tagAuxECF, "COFINSOutr/vAliqProd", false);
			
			if( tagAuxSAT != null ){
				
				valor		= Double.parseDouble(tagAuxSAT);
				tagAuxSAT		= String.format("%.4f", valor).replace(",", ".");
				tagAuxSAT		= ("<vAliqProd>" + tagAuxSAT + "</vAliqProd>");
				
				satRetorno.append(tagAuxSAT);	
			}
			
			satRetorno.append("</COFINSOutr>");
			
		} else if (tagCodigoImposto.equals("COFINSSN")) {
			
			satRetorno.append("<COFINSSN>")
							.append("<CST>").append(getValorFromXML(tagAuxECF, "COFINSSN/CST", true)).append("</CST>")
						.append("</COFINSSN>");
			
		} else {
			throw new TelleviaException(-130, "Imposto COFINS da NFCe '" + tagCodigoImposto + "' nao conhecido pelo SAT!");
		}

		satRetorno.append("</COFINS>");
		//----------------------------------------------------------------------------------------------------------------------
		
		// Tag COFINSST - Imposto Cofins ST
		tagAuxECF = getValorFromXML(_xmlECF, "imposto/COFINSST");
		
		if (tagAuxECF != null) {
		
			satRetorno.append("<COFINSST>");
			
			// The rate form is used when pCOFINS is present. Otherwise the quantity form is used,
			// and unlike PISST both of its values are required lookups.
			tagCodigoImposto = getValorFromXML(tagAuxECF, "pCOFINS", false);
			
			if( tagCodigoImposto != null ){
				
				aliquota 		= (Double.parseDouble( getValorFromXML(_xmlECF, "COFINSST/pCOFINS", false ) )/ 100 );
				tagCofinsValor 	= "pCOFINS";
				aliquotaString	= String.format("%.4f", aliquota).replace(",", ".");
				
				satRetorno.append("<vBC>")
								.append(getValorFromXML(tagAuxECF, "vBC", false))
							.append("</vBC>")
							.append("<" + tagCofinsValor + ">")
								.append(aliquotaString)
							.append("</" + tagCofinsValor + ">");
			
			} else {
				
				satRetorno.append("<qBCProd>")
								.append(getValorFromXML(tagAuxECF, "qBCProd", true))
							.append("</qBCProd>")
							.append("<vAliqProd>")
								.append(getValorFromXML(tagAuxECF, "vAliqProd", true))
							.append("</vAliqProd>");
			}
			
			satRetorno.append("</COFINSST>");
		}
		//----------------------------------------------------------------------------------------------------------------------
		
		satRetorno.append("</imposto>");
		
		return satRetorno.toString();
	}
	
	/**
	 * Rebuilds prod. cProd, xProd, NCM, CFOP, uCom, qCom and vUnCom are required; cEAN, vDesc and
	 * vOutro are copied when present. indRegra comes from the PROD\indRegra setting, and CEST and
	 * comb/cProdANP each become an obsFiscoDet entry with its own xCampoDet label.
	 */
	private static String retornaTagProdSat(String _xmlECF, Context context) throws TelleviaSatException{
		
		StringBuffer satRetorno = new StringBuffer();
		
		String	xProd		= "",
				cProd		=	""; 
		
		//	Variáveis auxiliares.
		String tagAuxECF = null;
		double tagAuxVal = 0.00;
		
		satRetorno.append("<prod>");
		
		try{
		
			cProd = ( getValorFromXML(_xmlECF, "prod/cProd", true) );
			satRetorno.append( "<cProd>" + cProd + "</cProd>");
			
			tagAuxECF = getValorFromXML(_xmlECF, "prod/cEAN", false);
			// A cEAN that is blank after trimming is left out, the same as a missing one.
			if (tagAuxECF != null && !tagAuxECF.trim().equals(""))
				satRetorno.append("<" + "cEAN" + ">" + tagAuxECF + "</" + "cEAN" + ">");
			
			xProd = ( getValorFromXML(_xmlECF, "prod/xProd", true) );
			satRetorno.append( "<xProd>" + xProd + "</xProd>");
			
			// qCom is reprinted with four decimals and a dot, so 2.5 becomes 2.5000.
			satRetorno.append("<NCM>")	.append(getValorFromXML(_xmlECF, "prod/NCM", true)) 	.append("</NCM>")
					  .append("<CFOP>").append(getValorFromXML(_xmlECF, "prod/CFOP", true)) 	.append("</CFOP>")
			          .append("<uCom>")	.append(getValorFromXML(_xmlECF, "prod/uCom", true)) 	.append("</uCom>")
			          .append("<qCom>")	.append((	String.format("%.4f", Double.parseDouble(getValorFromXML(_xmlECF, "prod/qCom", true))).replace(",", ".")	))		.append("</qCom>");
					  
			
			tagAuxVal = Double.parseDouble(getValorFromXML(_xmlECF, "prod/vUnCom", true));
			// vUnCom goes through Utils.arredondarTruncar to three places before being printed
			// with three decimals, so 10.5 prints as 10.500.
			satRetorno.append("<vUnCom>")	.append((String.format("%.3f", Utils.arredondarTruncar(tagAuxVal, 3, context)).replace(",", ".")))	.append("</vUnCom>");
		
			satRetorno.append("<indRegra>" + Utils.pesquisarValor("PROD\\indRegra", 2, context) + "</indRegra>");
			
			tagAuxECF = getValorFromXML(_xmlECF, "prod/vDesc", false);
			
			if (tagAuxECF != null)
				satRetorno.append("<" + "vDesc" + ">" + tagAuxECF + "</" + "vDesc" + ">");
			
			tagAuxECF = getValorFromXML(_xmlECF, "prod/vOutro", false);
			
			if (tagAuxECF != null)
				satRetorno.append("<" + "vOutro" + ">" + tagAuxECF + "</" + "vOutro" + ">");
			
			tagAuxECF = getValorFromXML(_xmlECF, "prod/CEST", false);
			
			// JDOM rewrites this attribute with double quotes, which parseNFCe2Sat later swaps for
			// single quotes.
			if (tagAuxECF != null)
				satRetorno.append("<" + "obsFiscoDet xCampoDet=\"Cod. CEST\"><xTextoDet>" + tagAuxECF + "</xTextoDet></obsFiscoDet>");
			
			tagAuxECF = getValorFromXML(_xmlECF, "prod/comb/cProdANP", false);
			if (tagAuxECF != null)
				satRetorno.append("<" + "obsFiscoDet xCampoDet=\"Cod. Produto ANP\"><xTextoDet>" + tagAuxECF + "</xTextoDet></obsFiscoDet>");
			
		}catch (NumberFormatException e) {
			// Only number-parsing failures become -121 here; a missing required tag still leaves
			// as -120 from getValorFromXML.
			throw new TelleviaException(-121, "Formatacao de tag NFCe invalida. Verifique os valores contido na tag <prod>. [CAUSA: '" + e.getCause() + "']");
		}
		
		satRetorno.append("</prod>");
		
		return satRetorno.toString();
	}
	
	/**
	 * Parses the concatenated fragments under a temporary CFe root, puts infCFe first, fills ide
	 * and emit from Utils.pesquisarValor settings, moves every other top-level element into infCFe
	 * and serialises the document.
	 */
	private static String adicionaTags(String xmlSemTags, Context context) throws TelleviaException{
	
		Attribute 	atributoAux			= null;
		Namespace 	nsAux 				= Namespace.NO_NAMESPACE;
		Element 	docElement 			= null;	
		
		ArrayList<Element> listaTagsdeNivel2 = new ArrayList<Element>(); 
			
		Element eInfNFCeNovo		= null;
		Element eIdentifacaoNovo	= null;
		Element eCnpjIdentificacao	= null;
		Element eSignAC				= null;
		Element eNumeroCaixaNovo	= null;
		Element eEmitNovo			= null;
		Element eCnpjEmit			= null;
		Element eIEEmit				= null;
		Element eIMEmit				= null;
		Element eCRegTribISSQN		= null;
		Element eIndRatISSQN		= null;
		
		String xmlCompletoSAT		= "";
		String tagAuxSAT 			= "";
		
		
		try {
			
			SAXBuilder sax = new SAXBuilder();
		
			// The CFe wrapper gives the sibling fragments the single root element that an XML
			// parser requires.
			Document doc = sax.build( new StringReader( "<CFe>" + xmlSemTags.toString() + "</CFe>" ) );

			docElement = doc.getRootElement();

			/**
			 * INICIALIZANDO E ADICIONANDO TAG INFNFCE
			 */
			eInfNFCeNovo = new Element("infCFe");
			// Index 0 places infCFe before the parsed elements; the collecting loop below skips it
			// by name so it is not moved into itself.
			docElement.addContent(0, eInfNFCeNovo);

			/**
			 * CHECANDO E ADICIONANDO TAG VERSÃO
			 */
			Utils.pesquisarValor("CONFIGURACAO" + "\\" + "VersaoDadosEnt", 2, context);
			// The version attribute written on infCFe is this fixed value.
			String versao = "0.07";
			
			atributoAux = eInfNFCeNovo.getAttribute( "versaoDadosEnt", nsAux );

			if (atributoAux == null) {

				atributoAux = new Attribute("versaoDadosEnt", versao, nsAux);
				eInfNFCeNovo.setAttribute(atributoAux);
			} else
				atributoAux.setValue(versao);

			// INICIO DA CONSTRUÇÃO DO ARQUIVO XML [NOVO SAT]
			eIdentifacaoNovo	= new Element( "ide" 				);
			eCnpjIdentificacao	= new Element( "CNPJ" 				);
			eSignAC				= new Element( "signAC" 			);
			eNumeroCaixaNovo 	= new Element( "numeroCaixa"		);
			eEmitNovo			= new Element( "emit"				);
			eCnpjEmit			= new Element( "CNPJ"				);
			eIEEmit				= new Element( "IE"					);
			eIMEmit				= new Element( "IM"					);
			eCRegTribISSQN 		= new Element( "cRegTribISSQN"		);
			eIndRatISSQN 		= new Element( "indRatISSQN"		);
			
			// The IM setting is read before the tree is built because an empty value decides
			// whether IM is attached to emit at all.
			tagAuxSAT = Utils.pesquisarValor("EMIT" + "\\" + "IM", 2, context);
			
			eInfNFCeNovo.addContent(eIdentifacaoNovo);
			
			eIdentifacaoNovo.addContent(eCnpjIdentificacao);
			eIdentifacaoNovo.addContent(eSignAC);
			eIdentifacaoNovo.addContent(eNumeroCaixaNovo);
						
			eInfNFCeNovo.addContent(eEmitNovo);
			
			eEmitNovo	.addContent(eCnpjEmit);
			eEmitNovo	.addContent(eIEEmit);
			
			// IM joins emit only when the setting is non-empty, keeping the order CNPJ, IE, IM,
			// cRegTribISSQN, indRatISSQN.
			if(!tagAuxSAT.equals(""))
				eEmitNovo.addContent(eIMEmit);
			
			eEmitNovo	.addContent(eCRegTribISSQN);
			eEmitNovo	.addContent(eIndRatISSQN);

			// Os demais elementos filhos da raiz são movidos para dentro de infCFe.
			for (Iterator<Element> iterator = docElement.getChildren().iterator(); iterator.hasNext();) {

				Element childElement = iterator.next();

				if(childElement.getName().equals("infCFe"))
					continue;
				
				// Children are collected first and moved in a second loop because changing JDOM's
				// live child list while iterating over it is not allowed.
				listaTagsdeNivel2.add(childElement);
			}
			
			// Moving keeps buffer order, so infCFe holds ide and emit followed by dest, any
			// entrega, each det, total, pgto and any infAdic.
			for(Element e : listaTagsdeNivel2){
				docElement.removeContent(e);
				eInfNFCeNovo.addContent(e);
			}
			
			// Adicionar os campos da aplicação. 
			eCnpjIdentificacao	.setText(Utils.pesquisarValor("IDENTIFICACAO_CFE"	+ "\\" + "CNPJ"	 		, 2, context));
			// The text is set after the moves; the element objects stay the same, so where they
			// sit and what they hold are independent.
			eSignAC				.setText(Utils.pesquisarValor("IDENTIFICACAO_CFE"	+ "\\" + "signAC"		, 2, context));
			eNumeroCaixaNovo	.setText(Utils.pesquisarValor("IDENTIFICACAO_CFE"	+ "\\" + "numeroCaixa"	, 2, context));
			
			eCnpjEmit		.setText(Utils.pesquisarValor("EMIT" + "\\" + "CNPJ"		, 2, context));
			eIEEmit			.setText(Utils.pesquisarValor("EMIT" + "\\" + "IE"			, 2, context));
			// IM text is set even when the element was not attached, which has no effect on the
			// output.
			eIMEmit			.setText(tagAuxSAT);
			
			eCRegTribISSQN 	.setText(Utils.pesquisarValor("EMIT" + "\\" + "cRegTribISSQN", 2, context));
			eIndRatISSQN	.setText(Utils.pesquisarValor("EMIT" + "\\" + "indRatISSQN"	, 2, context));
			
		
			// The default XMLOutputter writes an XML declaration ahead of the root; parseNFCe2Sat
			// strips it afterwards.
			XMLOutputter output = new XMLOutputter();
			
			xmlCompletoSAT = output.outputString( doc );
			
		} catch (Exception e)  {

			// Any failure while building or serialising the document, including malformed
			// fragments, surfaces as TelleviaException -1 with the original message.
			throw new TelleviaException(-1, e.getMessage());
		
		}
		
		return xmlCompletoSAT;

	}
}
