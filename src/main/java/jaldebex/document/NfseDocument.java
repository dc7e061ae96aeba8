/*
 * Handles a service invoice (NFSe) held as XML. parse2 loads the text and the environment. build,
 * which needs that xml, stamps the current time, assigns the next RPS number from a value kept in
 * the application registry under a key built from the document, and runs license checks.
 * getCurrent turns the document into a ConsultaDocumento query for that RPS, and createEvent turns
 * a nonzero status into a ReceiptDocument describing the failure.
 */
package jaldebex.document;

import com.zalrelin.gerentedocumento.Sistema.ContextoAplicativo;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class NfseDocument extends Document2 {
	public ConsultaDocumento nfseData = null;

	public NfseDocument() {
		this.reset();
		this.docType = DocType.DocNFSe;
	}

	@Override
	public final Document2 nextDocument() {
		return null;
	}

	@Override
	public final int parse2(String xmlString) {
		this.xml = new XmlDocument(xmlString);

		String str = this.xml.getValue("//*[local-name()='tpAmb']");
		if (str != null) this.environment = ContextoAplicativo.atoi(str);

		return 0;
	}

	@Override
	public final void build() {
		Calendar agora = Calendar.getInstance();
		String dataEmissaoNFSe = xml.getValue("//RPS/dEmis");
		SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		String sAgora = fmt.format(agora.getTime());
		// With no dEmis, a dhCont element holding the timestamp is appended under ide; otherwise
		// the timestamp is written through setText instead.
		if (dataEmissaoNFSe == null)
			xml.appendElement("//*[local-name()='ide']", "dhCont", sAgora);
		else
			xml.setText(sAgora);

		//obtem a chave de configuração
		String chaveCfg = "";
		long proximoNumero = 1;
		// Numbering is skipped once the document is finished; chaveCfg then stays empty and the
		// registry write is skipped too, but the license checks still run.
		if (!this.finished) {
			// ajusta data de competencia
			String sDCompet = xml.getValue("//RPS/dCompetencia");
			if (sDCompet != null)
				if (sDCompet.length() < 10) {
					sAgora = fmt.format(agora.getTime());
					xml.setText(sAgora);
				}

			// Each missing key part, or an empty incidence code, returns early, before the
			// registry write and the license checks. Example: incidence 123, CNPJ 456, series A,
			// type 1, environment 2 give the key 123_456_A_1_2.
			String sEmis = xml.getValue("//Servico/cMunIncidencia");
			if (sEmis == null) return;
			else {
				if (sEmis.length() == 0) return;
				String sCNPJ = xml.getValue("//RPS/Prestador/CNPJ_prest");
				if (sCNPJ == null) return;
				else sEmis += "_" + sCNPJ;
			}

			String sSerie = xml.getValue("//RPS/RPSSerie");
			if (sSerie == null) return;
			else sEmis += "_" + sSerie;

			String sTipo = xml.getValue("//RPS/RPSTipo");
			if (sTipo == null) return;
			else sEmis += "_" + sTipo;

			String sAmb = xml.getValue("//RPS/tpAmb");
			if (sAmb == null) return;
			else sEmis += "_" + sAmb;

			chaveCfg = sEmis;

			// The document's number wins unless the registry holds one at least as big: document 5
			// with registry 7 gives 8, and with registry 3 it stays 5. A missing or non-numeric
			// number throws and ends build here without writing anything.
			String sNumero = xml.getValue("//RPS/RPSNumero");
			try {
				if (sNumero.length() > 0)
					proximoNumero = Long.parseLong(sNumero);
				else
					proximoNumero = 1;

				//lê o ultimo numero do registro
				String sNumDisco = ContextoAplicativo.leParamRegistro(chaveCfg);
				if (sNumDisco != null) {
					long ultimoNumero = Long.parseLong(sNumDisco);

					//usa o ultimo numero + 1 se o registrado for maior ou igual
					if (ultimoNumero >= proximoNumero)
						proximoNumero = ultimoNumero + 1;
				}
				xml.setText("" + proximoNumero);
			} catch (Exception ex) {
				return;
			}
		}

		// escreve o numero processado no registro
		xml.refreshText();
		if (!this.finished)
			ContextoAplicativo.escreveParamRegistro(chaveCfg, "" + proximoNumero);

		// verificar validade e tipos de documentos nao habilitados para esta licença
		if (xml != null) {
			// Each failed license check sets status 999 with its own description and stops, so
			// later checks don't run and createEvent then reports the failure.
			if (!ContextoAplicativo.verificaModelo("NFSe")) {
				statusCode = 999;
				statusDescription = "Erro licenca - modelo";
				return;
			}

			if (issueDate != null) {
				if (!ContextoAplicativo.verificaData(issueDate)) {
					statusCode = 999;
					statusDescription = "Erro licenca - data";
					return;
				}
			}

			String cnpj = xml.getValue("//Prestador/CNPJ_prest");
			if (cnpj != null) {
				if (!ContextoAplicativo.verificaCNPJ(cnpj)) {
					statusCode = 999;
					statusDescription = "Erro licenca - emissor";
					return;
				}
			}

			String serie = xml.getValue("//RPS/RPSSerie");
			if (serie != null) {
				if (!ContextoAplicativo.verificaSerie(serie)) {
					statusCode = 999;
					statusDescription = "Erro licenca - serie";
					return;
				}
			}
		}
	}

	@Override
	public final Document2 getCurrent() {
		// A contingency document answers for itself; otherwise the query carries the first
		// character of tpAmb as its environment, or char 0 when tpAmb is missing.
		if (docType == DocType.DocNFSeContingencia) {
			return this;
		}

		this.nfseData = new ConsultaDocumento();

		char env = 0;
		String sEnv = this.xml.getValue("//RPS/tpAmb");
		if (sEnv != null) env = sEnv.charAt(0);

		String tmp = this.xml.getValue("//Versao");
		nfseData.documentModel = "NFSe";
		this.nfseData.version = tmp;
		this.nfseData.environmentCode = env;

		tmp = this.xml.getValue("//Prestador/CNPJ_prest");
		this.nfseData.issuerCnpj = tmp;

		String sNumero = this.xml.getValue("//RPS/RPSNumero");
		if (sNumero != null) {
			String sSerie = this.xml.getValue("//RPS/RPSSerie");

			// One RPS is queried, so the range starts and ends at its number; a non-numeric number
			// throws here.
			int numeroDoc = Integer.parseInt(sNumero);
			this.nfseData.series = sSerie;
			this.nfseData.startNumber = this.nfseData.endNumber = numeroDoc;
		}

		this.nfseData.build();

		return this.nfseData;
	}

	@Override
	public final Document2 createEvent() {
		ReceiptDocument recibo = null;
		// Returns null while statusCode is 0.
		if (this.statusCode != 0) {
			String s = "<Documento><DocModelo>NFSE</DocModelo>";

			if (xml != null) {
				String sNumero = xml.getValue("//RPS/RPSNumero");
				// Values are escaped for XML, and a missing tag is written as the text
				// "null".
				s += "<DocNumero>" + escapeXml(sNumero) + "</DocNumero>";

				String sSerie = xml.getValue("//RPS/RPSSerie");
				s += "<DocSerie>" + escapeXml(sSerie) + "</DocSerie>";

				s += "<DocProtocolo></DocProtocolo>";

				s += "<DocImpPrefeitura />";
			}

			s += "<DocArquivo /><DocExtensaoArquivo />";

			s += "<Situacao>";

			s += "<SitCodigo>" + this.statusCode + "</SitCodigo>";
			s += "<SitDescricao>" + escapeXml(this.statusDescription) + "</SitDescricao>";

			s += "</Situacao>";

			s += "</Documento>";

			recibo = new ReceiptDocument();
			recibo.parse2(s);
		}

		return recibo;
	}

	private static String escapeXml(String v) {
		if (v == null) return "null";
		// Ampersands are replaced first so the entities added afterwards aren't escaped a second
		// time.
		return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
