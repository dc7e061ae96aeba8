package br.com.tellevia.framework.mobile;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import br.com.tellevia.framework.mobile.comunicacao.AComunicacao;
import br.com.tellevia.framework.mobile.exception.TelleviaComunicacaoException;
import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.BMP;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.sat.Sat;

import com.google.zxing.WriterException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.BitSet;
import java.util.Iterator;
import java.util.Map;

public class TelleviaMobile implements PrinterManager.PrinterManagerListener
{
	private Map<String,String> mpConstFramework;
	private static boolean isSatNativo = false;

	private int dispatchEnvio = 20000;
	private int dispatchResposta = 20000;
    private int dispatchParametro = 30000;

    private AComunicacao comm;
    private boolean blFlagAplicaComunicacao = false;
	private BMP	bmp;
	private StringBuilder nomeImpressora_Nfce;

    private boolean iniciadoSAT = false;
	private Sat sat;

	public int ImprimeCodBarras(String strTipoCodigo, String strDados, String strTextoLivre, String strConfigCodigo) throws TelleviaException {
		log(1, "ImprimeCodBarras(" + strTipoCodigo + ", " + strDados + ", " + strTextoLivre + ", " + strConfigCodigo + ")");
		int retorno_comando = 1;
		try {
			String comando_CB = Utils.ImprimeCodBarras(strTipoCodigo, strDados, strTextoLivre, strConfigCodigo);
			retorno_comando = enviarComando(comando_CB);

			if(retorno_comando == -1)
				throw new TelleviaException(-1, "Erro encontrado: Erro ao enviar comando");

			if(!(strTipoCodigo.equals("QRCODE")) && !(strConfigCodigo.contains("H"))){
				char[] szResposta_CB = new char[6];
				retorno_comando = respostaComando(szResposta_CB);

				if(!(String.valueOf(szResposta_CB).contains(":E00")))
					throw new TelleviaException(-1, "Erro encontrado: Resposta do comando incompleta");
			}
			log(16, "ImprimeCodBarras(" + retorno_comando + ")");
		}
		catch(TelleviaException e) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "ImprimeCodBarras(" + e.getMessage() + ")");
				throw e;
			} else {
				log(16, "ImprimeCodBarras(" + e.getCode() + ")");
				return e.getCode();
			}
		}

		return retorno_comando;
	}

	/**
	 * Aplica preparacoes antes de executar um comando
	 * @throws TelleviaException 
	 */
	private void preDispatch(int typeDispathcer) throws TelleviaException {
		String strValorChave;
		if (typeDispathcer == dispatchEnvio) {
			strValorChave = mpConstFramework.get("FECHARCOMUNICACAO").trim();
			if (strValorChave != null) {
				if (! comm.getPszTipoComunicacao().equalsIgnoreCase("SOCKET")) {
					if (strValorChave.equalsIgnoreCase("TRUE")) {
						try {
							comm.iniciar();
						} catch (TelleviaException e) {
							throw e;
						} 
					} 
                } else {
                	 try {
                          comm.iniciar();
                      } catch (TelleviaException e) {
                          throw e;
                      }
				} 
			}
		}
	}

	/**
	 * Aplica preparacoes apos de executar um comando
	 * @throws TelleviaException 
	 */
	private void posDispatch(int typeDispathcer) throws TelleviaException {		
			String strChave;
			Iterator<String> itComand = mpConstFramework.keySet().iterator();

		if (typeDispathcer == this.dispatchResposta) {
			while (itComand.hasNext()) {		
				strChave = itComand.next();	

				if (strChave.equals("FECHARCOMUNICACAO") && mpConstFramework.get(strChave.trim()).equalsIgnoreCase("TRUE")) {
					if(comm.produto == 0) {
						if(String.valueOf(nomeImpressora_Nfce).equals("TELLEVIA")) {
							char retBin[] = new char[]{'1','1','1','1','1','1','1','1'}; 
							
							char ret[] = new char[1];
							while(retBin[7] == '1') { // Envia ENQ ate o bit menos significativo da resposta ser 0

								enviarReceberComandoInterno("\u0005", ret);
								String retBinStr = String.format("%08d", Integer.valueOf(Integer.toBinaryString(ret[0])));
								retBin = retBinStr.toCharArray();
							}
							comm.fechar();
						}
						else
							comm.fechar();
					}
				}
			}
		} else if (typeDispathcer == this.dispatchParametro) {
			while (itComand.hasNext()) {
				strChave = itComand.next();
				if (strChave.equals("APLICACONFIGURACAO") && blFlagAplicaComunicacao == true && mpConstFramework.get(strChave.trim()).equalsIgnoreCase("TRUE")) {
					try {
						comm.fechar();
						comm.iniciar();
						this.blFlagAplicaComunicacao = false;
					} catch (TelleviaComunicacaoException dce) {
						throw new TelleviaComunicacaoException("Nao pode executar a Aplicacao das configuracoes de Comunicacao. [CAUSE :" + dce.getMessage() + "]");
					} 
                } 
			}
		}
	}

	// Imprime QRCode com BMPs
	private int fnImprimirQrcodeBMP(String pszLinkQrcode) throws WriterException{
		byte[] SELECT_BIT_IMAGE_MODE = {0x1B, 0x2A};
		byte[] SET_LINE_SPACING = {0x1B, 0x33};
		byte[] PRINT_AND_FEED_PAPER = {0x0A};
		byte[] imageDataLine, selectBitImageModeCommand, setLineSpacing24Dots, setLineSpacing30Dots;
		byte widthLSB, widthMSB, slice, k, b;
		boolean v;
		int imageDataLineIndex, offset, x, y, i;

		try{

			if(bmp == null) {
				bmp = new BMP();
			}
			Bitmap bitMap = this.bmp.fnGerarQrcodeBMP(pszLinkQrcode);
			BitSet imageBits = this.bmp.getBitsImageData(bitMap);
			widthLSB = (byte) (bitMap.getWidth() & 0xFF);
			widthMSB = (byte) ((bitMap.getWidth() >> 8) & 0xFF);
			selectBitImageModeCommand = this.bmp.buildPOSCommand(SELECT_BIT_IMAGE_MODE, (byte) 33, widthLSB, widthMSB);
			setLineSpacing24Dots = this.bmp.buildPOSCommand(SET_LINE_SPACING, (byte) 24);
			setLineSpacing30Dots = this.bmp.buildPOSCommand(SET_LINE_SPACING, (byte) 30);
			offset = 0;

			enviarComando(setLineSpacing24Dots);

			while (offset < (int)bitMap.getHeight()) {
				enviarComando(selectBitImageModeCommand);
				imageDataLineIndex = 0;
				imageDataLine = new byte[(int)bitMap.getWidth() * 3];

				for (x = 0; x < (int)bitMap.getWidth(); x++) {
					for (k = 0; k < 3; k++) {
						slice = 0;

						for (b = 0; b < 8; b++) {
							y = (((offset / 8) + k) * 8) + b;
							i = y * (int)bitMap.getWidth() + x;
							v = false;

							if (i < imageBits.length())
								v = imageBits.get(i);

							slice |= (byte) ((v ? 1 : 0) << (7 - b));
						}

						imageDataLine[imageDataLineIndex + k] = slice;
					}

					imageDataLineIndex += 3;
				}

				enviarComando(imageDataLine);
				offset += 24;
				enviarComando(PRINT_AND_FEED_PAPER);

				Thread.sleep(50);
			}

			enviarComando(setLineSpacing30Dots);
			Thread.sleep(100);
			return 1;
		}
		catch(Exception e){
			return 0;
		}
	}

	// Imprime logo com BMPs
	private int fnImprimirLogoBMP(){
		byte[] SELECT_BIT_IMAGE_MODE = {0x1B, 0x2A};
		byte[] SET_LINE_SPACING = {0x1B, 0x33};
		byte[] PRINT_AND_FEED_PAPER = {0x0A};
		byte[] imageDataLine, selectBitImageModeCommand, setLineSpacing24Dots, setLineSpacing30Dots;
		byte widthLSB, widthMSB, slice, k, b;
		boolean v;
		int imageDataLineIndex, offset, x, y, i;
		String strLocalLogo;

		try{

			if(bmp == null)
				bmp = new BMP();

			if(isSatNativo())
				strLocalLogo = Utils.pesquisarValor("CONFIGURACAO\\LocalLogo", 2);
			else
				strLocalLogo = Utils.pesquisarValor("CONFIGURACAO\\LocalLogo", 1);

			if(!(strLocalLogo.isEmpty()) && strLocalLogo != null){

				try {
					FileInputStream fis = new FileInputStream(new File(strLocalLogo));
					Bitmap bitMap = BitmapFactory.decodeStream(fis);
					BitSet imageBits = this.bmp.getBitsImageData(bitMap);
					widthLSB = (byte) (bitMap.getWidth() & 0xFF);
					widthMSB = (byte) ((bitMap.getWidth() >> 8) & 0xFF);
					selectBitImageModeCommand = this.bmp.buildPOSCommand(SELECT_BIT_IMAGE_MODE, (byte) 33, widthLSB, widthMSB);
					setLineSpacing24Dots = this.bmp.buildPOSCommand(SET_LINE_SPACING, (byte) 24);
					setLineSpacing30Dots = this.bmp.buildPOSCommand(SET_LINE_SPACING, (byte) 30);
					offset = 0;


					enviarComando(setLineSpacing24Dots);

					while (offset < (int)bitMap.getHeight()) {
						enviarComando(selectBitImageModeCommand);
						imageDataLineIndex = 0;
						imageDataLine = new byte[(int)bitMap.getWidth() * 3];

						for (x = 0; x < (int)bitMap.getWidth(); x++) {
							for (k = 0; k < 3; k++) {
								slice = 0;

								for (b = 0; b < 8; b++) {
									y = (((offset / 8) + k) * 8) + b;
									i = y * (int)bitMap.getWidth() + x;
									v = false;

									if (i < imageBits.length())
										v = imageBits.get(i);

									slice |= (byte) ((v ? 1 : 0) << (7 - b));
								}

								imageDataLine[imageDataLineIndex + k] = slice;
							}

							imageDataLineIndex += 3;
						}

						enviarComando(imageDataLine);
						offset += 24;
						enviarComando(PRINT_AND_FEED_PAPER);

						Thread.sleep(50);
					}

					enviarComando(setLineSpacing30Dots);
					Thread.sleep(100);
					return 1;
				} catch (FileNotFoundException e) {
					return 1;
				}

			}
			else {

				String pszModeloImp = Utils.pesquisarValor("CONFIGURACAO\\Impressora", 1);

				if(!(pszModeloImp.equals("EPSON"))) {
					String strComando = "\u001Cp\u0001" + "0" + "\r\n";
					enviarComando(strComando);
				}
				return 1;
			}
		}
		catch(Exception e){
			return 0;
		}
	}

	/**
	 * Construtor da classe SAT
     */
	private void construtorSAT() {
		this.sat = new Sat();
		this.iniciadoSAT = true;
	}

	/**
	 * Obtem a informacao estendida do SAT referente ao indice informado.
	 * @param pszIndice - Campo do qual se deseja obter a informacao.
	 * @param pszRetorno - Recebe a informacao obtida.
	 * @return 1 quando ha informacao, -1 caso contrario.
	 */
	private int rInfoEstendida_SAT(String pszIndice, char [] pszRetorno) {
		log(1, "rInfoEstendida_SAT(" + pszIndice + ", " + ")");
		int iRetorno = -1;
		try{
			if(!iniciadoSAT)
				construtorSAT();

			sat.GerarXmlAuxiliar();
			String retorno= sat.retornarInfoEstendida(pszIndice);
			if(!retorno.isEmpty()) {
                iRetorno = 1;
            }
			Utils.fnStringToChar(retorno, pszRetorno);
			log(16, "rInfoEstendida_SAT(" + iRetorno + ", Indice: " + pszIndice + " | Retorno: " + Utils.fnCharToString(pszRetorno) + ")");
		}
		catch(TelleviaException e) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
					log(16, "rInfoEstendida_SAT(" + e.getMessage() + ")");
					throw e;
			} else {
					log(16, "rInfoEstendida_SAT(" + e.getCode() + ")");
					return e.getCode();
			}
	
		}
		return iRetorno;
	}

	// Envia os dados ao SAT, imprime o cupom e envia ou salva o XML conforme a configuracao
	private int envioSATDadosXMLAuxiliar(String pszXML, int iTipoEnvio, boolean satNativo) throws TelleviaException{
		int iRetorno = 0, iRetornoImpressao, iRetornoImpressao1;
		int iRetornoEnvioXMLWS;
		String pszNomeImpressora, pszLinkQrcode;
		String pszQrcodeBMP;

		try{

			if(!iniciadoSAT)
				construtorSAT();

			if(!isSatNativo())
				sat.GerarXmlAuxiliar();

			sat.abrirComunicacao(getContext());

			String pszRetorno;

			if(!isSatNativo())
				sat.fnVersaoDadosEnt_SAT_Tellevia();

			pszRetorno = sat.enviarDados(pszXML, iTipoEnvio);

			StringBuffer strBufferImpressao = new StringBuffer();
			String pszNomeArq, pszNomeArq1;
			pszNomeArq = Utils.pesquisarValor("CONFIGURACAO\\chaveConsulta", 2);

			String pszCopiaSeguranca = Utils.pesquisarValor("CONFIGURACAO\\CopiaSeguranca", 2);

			if(pszCopiaSeguranca.equals("2")){
				pszNomeArq1 = "AD"+pszNomeArq.replace("CFe", "")+".xml";
			}else{
				pszNomeArq1 = pszNomeArq + ".xml";
			}

			sat.gerarArquivoFormatado_Sat(pszNomeArq1, strBufferImpressao);

			String pszImpressaoCompleta;

			if(isSatNativo())
				pszImpressaoCompleta = Utils.pesquisarValor("CONFIGURACAO\\ImpressaoCompleta", 2);
			else
				pszImpressaoCompleta = Utils.pesquisarValor("CONFIGURACAO\\ImpressaoCompleta", 1);

			if(!(pszImpressaoCompleta.equals("2"))){

				pszNomeImpressora = Utils.pesquisarValor("CONFIGURACAO\\Impressora", 2);

				String pszBufferFormatado;

				// Verifica caracteres acentuados
				if((pszNomeImpressora.equals("DARUMADR2100") || pszNomeImpressora.equals("DRM380") || pszNomeImpressora.equals("EPSON"))){
					pszBufferFormatado = Utils.retirarAcentuacao(strBufferImpressao.toString());
				}
				else
					pszBufferFormatado = strBufferImpressao.toString();

				if(iRetorno != 0)
					throw new TelleviaException(0, "Erro encontrado: Erro na impressao do CFe. Falha na comunicacao com a impressora");

				if((pszNomeImpressora.equals("DARUMADR2100") || pszNomeImpressora.equals("DRM380"))){

					// Imprimir BMP
					if(pszBufferFormatado.contains("<BMP></BMP>")){
						this.fnImprimirLogoBMP();

						pszBufferFormatado = pszBufferFormatado.replace("<BMP></BMP>", "");
					}


					if(isSatNativo())
						pszQrcodeBMP = Utils.pesquisarValor("CONFIGURACAO\\QrcodeBMP", 2);
					else
						pszQrcodeBMP = Utils.pesquisarValor("CONFIGURACAO\\QrcodeBMP", 1);

					if(pszQrcodeBMP.equals("1")){

						int iIndexInicio = pszBufferFormatado.indexOf("QRCODEBMP");
						String pszBufferAntesQrcode = pszBufferFormatado.substring(0, iIndexInicio);
						String pszBufferDepoisQrcode = pszBufferFormatado.substring((iIndexInicio + 9));

						pszLinkQrcode = Utils.pesquisarValor("PROD\\urlQRCode", 2);
						enviarComando(pszBufferAntesQrcode);

						try{
							this.fnImprimirQrcodeBMP(pszLinkQrcode);
						}
						catch(WriterException e){

						}

						iRetornoImpressao1 = enviarComando(pszBufferDepoisQrcode);
					}
					// Sem QRCode
					else {
						iRetornoImpressao1 = enviarComando(pszBufferFormatado);

					}
				}
				else {

					// Epson e demais impressoras
					enviarComando(pszBufferFormatado);
					iRetornoImpressao1 = enviarComando("\u001Bm");
				}

				if(comm.getPszTipoComunicacao().equals("BLUETOOTH")) {
					if(iRetornoImpressao1 == 0)
						iRetornoImpressao = 1;
					else
						iRetornoImpressao = 0;
				}
				else {
					iRetornoImpressao = 0;
				}

			}
			else{
				iRetornoImpressao = 1;
			}


			String pszEnviarXML = Utils.pesquisarValor("CONFIGURACAO\\EnviarXML", 2);

			// Envia o XML e armazena o resultado, caso o envio seja configurado para envio online
			if(pszEnviarXML.equals("1")) {
				iRetornoEnvioXMLWS = tEnviarXML_SAT_Tellevia(pszNomeArq1);

				// Nao conseguiu enviar, salva o arquivo *.ctgSAT
				if (iRetornoEnvioXMLWS == -14 || iRetornoEnvioXMLWS == -16) {
					pszNomeArq1 = pszNomeArq1.replace(".xml", ".ctgSAT");
					Utils.gerarArquivoSAT(pszRetorno, pszNomeArq1);
					if(iRetornoImpressao == 1)
						iRetornoImpressao = 2;
				} else if (iRetornoImpressao == 1) {
					iRetornoImpressao = iRetornoEnvioXMLWS;
				}
			}

			// Salva o arquivo *.ctgSAT, referente o resultado do SAT
			else if(pszEnviarXML.equals("2")){
				pszNomeArq1 = pszNomeArq1.replace(".xml", ".ctgSAT");
				Utils.gerarArquivoSAT(pszRetorno, pszNomeArq1);
				iRetornoImpressao = 2;
			}

		}
		catch(TelleviaException e) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				throw e;
			} else {
				return e.getCode();
			}
		}
		return iRetornoImpressao;
	}



	/**
	 * Envia um arquivo XML do SAT.
	 * @param pszPathXML - Nome do arquivo XML
	 * @return retorno do envio do XML.
	 * @exception TelleviaException - lancada em caso de erro, conforme a configuracao TRATAEXCECAO.
	 */
	public int tEnviarXML_SAT_Tellevia(String pszPathXML) throws TelleviaException {
		log(1, "tEnviarXML_SAT_Tellevia(" + pszPathXML +  ")");
		int iRetorno = -1;
		try{
			if(!iniciadoSAT)
				construtorSAT();

			sat.GerarXmlAuxiliar();

			iRetorno = sat.fnEnviarXML_SAT(pszPathXML, getContext(), this.getTimeout());
			log(16, "tEnviarXML_SAT_Tellevia(" + iRetorno + ")");
		}
		catch(TelleviaException e) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "tEnviarXML_SAT_Tellevia(" + e.getMessage() + ")");
				throw e;
			} else {
				log(16, "tEnviarXML_SAT_Tellevia(" + e.getCode() + ")");
				return e.getCode();
			}
	
		}
		return iRetorno;
	}
}
