/*
 * Reads an issued-note XML from a string when one is given, or otherwise from a file located
 * through the inherited Utils helper. Selected fields under its RPS element are spread into four
 * maps: note data, provider, services and recipient (Tomador). The maps are protected fields, left
 * filled for subclasses and same-package code to read after the method returns.
 */
package br.com.tellevia.framework.mobile.gne.nfse.xml;

import android.content.Context;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;

import java.io.File;
import java.io.StringReader;
import java.util.HashMap;

public class Op_XmlRetorno extends Utils{
	
	/**
	 * Each read puts the same fixed keys, so a new read replaces every earlier value, and a
	 * missing XML child is stored as a null value.
	 */
	protected HashMap<String, String> retTomador = new HashMap<String, String>();
	protected HashMap<String, String> retPrestador = new HashMap<String, String>();
	protected HashMap<String, String> retServicos = new HashMap<String, String>();
	protected HashMap<String, String> retNFse = new HashMap<String, String>();
	
	public void lerXMlVendaTellevia(String nomeArquivo, String strXMl, Context con_framework) 
	{
		Document doc;
		Element raiz;
		
		try {
			SAXBuilder sb = new SAXBuilder(false);
			
			// An empty string means read from file; a null strXMl throws NullPointerException,
			// which the catch below rethrows.
			if(strXMl.isEmpty())
			{
				File arqXML = fnLerLocalArquivoRetornaFile(nomeArquivo, "", 0, con_framework);
				
				// The file lookup gives null when nothing is found, and that case becomes an
				// explicit load error naming the file.
				if(arqXML == null)
					throw new TelleviaException("Erro ao carregar arquivo "+nomeArquivo);
				
				doc = sb.build(arqXML);
			}else
				doc = sb.build(new StringReader(strXMl));
			
			raiz = doc.getRootElement();
			
			raiz = doc.getRootElement();
			Element nfse = raiz;
			
			// Every level is read without null checks. A document lacking RPS, Prestador,
			// enderPrest, Servico, Valores or Tomador fails with NullPointerException, and that
			// exception's message, often null, becomes the message of the rethrown exception.
			Element rps = nfse.getChild("RPS", Namespace.NO_NAMESPACE);
			
			retNFse.put("RPSNumero", rps.getChildText("RPSNumero"));
			retNFse.put("RPSSerie", rps.getChildText("RPSSerie"));
			retNFse.put("dEmis", rps.getChildText("dEmis"));
			retNFse.put("tpAmb", rps.getChildText("tpAmb"));
			
			Element prestador = rps.getChild("Prestador", Namespace.NO_NAMESPACE);
			
			retPrestador.put("CNPJ_prest", prestador.getChildText("CNPJ_prest"));
			retPrestador.put("xNome", prestador.getChildText("xNome"));
			retPrestador.put("IM", prestador.getChildText("IM"));
			
			Element endereco = prestador.getChild("enderPrest", Namespace.NO_NAMESPACE);
			
			retPrestador.put("xLgr", endereco.getChildText("xLgr"));
			retPrestador.put("nro", endereco.getChildText("nro"));
			retPrestador.put("xBairro", endereco.getChildText("xBairro"));
			retPrestador.put("UF", endereco.getChildText("UF"));
			
			Element servico = rps.getChild("Servico", Namespace.NO_NAMESPACE);
			
			Element values = servico.getChild("Valores", Namespace.NO_NAMESPACE);
			
			retServicos.put("ValServicos", values.getChildText("ValServicos"));
			retServicos.put("ValDeducoes", values.getChildText("ValDeducoes"));
			retServicos.put("ValISS", values.getChildText("ValISS"));
			retServicos.put("ValLiquido", values.getChildText("ValLiquido"));
			retServicos.put("ValDescIncond", values.getChildText("ValDescIncond"));
			retServicos.put("ValDescCond", values.getChildText("ValDescCond"));
			// Several keys differ from the XML names, such as ValINSS stored as ValorInss and
			// TomaEndereco as Endereco, so readers must use the map keys written here.
			retServicos.put("ValorInss", values.getChildText("ValINSS"));
			retServicos.put("ValorIssRetido", values.getChildText("ValISSRetido"));
			retServicos.put("ValorPis", values.getChildText("ValPIS"));
			retServicos.put("ValorCofins", values.getChildText("ValCOFINS"));
			
			
			retServicos.put("Discriminacao", servico.getChildText("Discriminacao"));
			
			Element tomador = rps.getChild("Tomador", Namespace.NO_NAMESPACE);
					
			retTomador.put("TomaCPF", tomador.getChildText("TomaCPF"));
			retTomador.put("TomaCNPJ", tomador.getChildText("TomaCNPJ"));
			retTomador.put("TomaRazaoSocial", tomador.getChildText("TomaRazaoSocial"));
			retTomador.put("Endereco", tomador.getChildText("TomaEndereco"));
			retTomador.put("Numero", tomador.getChildText("TomaNumero"));
			retTomador.put("Bairro", tomador.getChildText("TomaBairro"));
			retTomador.put("Uf", tomador.getChildText("TomaUF"));
			
		}
		catch (Exception e)
		{
			throw new TelleviaException(e.getMessage());
		}
	}
}
