package com.altania.e1.Servico;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Parameter names of the exported functions, in the order of their arguments, kept in the same
 * three tables as Assinaturas (SAT, Etiqueta, Termica) and under the same function names. getJSON
 * pairs each name with the type code at the same position in Assinaturas.
 */
class Parametros {

	private static final HashMap<String, ArrayList<String>> parametrosSAT = new HashMap<>();
	private static final HashMap<String, ArrayList<String>> parametrosEtiqueta = new HashMap<>();
	private static final HashMap<String, ArrayList<String>> parametrosTermica = new HashMap<>();

	private static ArrayList<String> nomes(String... nomes) {
		return new ArrayList<>(Arrays.asList(nomes));
	}

	static {
		// SAT
		parametrosSAT.put("VendaImpressaSAT", nomes("tipoCP", "modelo", "conexao", "param", "nSessao", "codATV", "dadosVenda"));
		parametrosSAT.put("CancelaVendaImpressaSAT", nomes("tipo", "modelo", "conexao", "param", "codAtivacao", "xmlRetornoVenda"));
		parametrosSAT.put("ConsultarStatusEspecifico", nomes("indStatus", "numSessao", "codAtivacao"));
		parametrosSAT.put("CriaXMLCancelamentoSAT", nomes("cnpjSH", "signAC", "numeroCFe"));
		parametrosSAT.put("DecodificaBase64", nomes("dados"));
		parametrosSAT.put("AtivarSAT", nomes("numSessao", "subComando", "codAtivacao", "cnpj", "cUF"));
		parametrosSAT.put("EnviarDadosVenda", nomes("numSessao", "codAtivacao", "dadosVenda"));
		parametrosSAT.put("CancelarUltimaVenda", nomes("numSessao", "codAtivacao", "numeroCFe", "dadosCancelamento"));
		parametrosSAT.put("ConsultarSat", nomes("numSessao"));
		parametrosSAT.put("TesteFimAFim", nomes("numSessao", "codAtivacao", "dadosVenda"));
		parametrosSAT.put("ConsultarStatusOperacional", nomes("numSessao", "codAtivacao"));
		parametrosSAT.put("ConsultarNumeroSessao", nomes("numSessao", "codAtivacao", "cNumeroDeSessao"));
		parametrosSAT.put("ConsultarUltimaSessaoFiscal", nomes("numSessao", "codAtivacao"));
		parametrosSAT.put("ConfigurarInterfaceDeRede", nomes("numSessao", "codAtivacao", "dadosConfiguracao"));
		parametrosSAT.put("AssociarAssinatura", nomes("numSessao", "codAtivacao", "cnpjSH", "assinaturaAC"));
		parametrosSAT.put("AtualizarSoftwareSAT", nomes("numSessao", "codAtivacao"));
		parametrosSAT.put("ExtrairLogs", nomes("numSessao", "codAtivacao"));
		parametrosSAT.put("BloquearSAT", nomes("numSessao", "codAtivacao"));
		parametrosSAT.put("DesbloquearSAT", nomes("numSessao", "codAtivacao"));
		parametrosSAT.put("TrocarCodigoDeAtivacao", nomes("numSessao", "codAtivacao", "opcao", "novoCodigo", "confNovoCodigo"));
		parametrosSAT.put("GetVersaoDLL", nomes());
		// Etiqueta
		parametrosEtiqueta.put("SetAlturaGap", nomes("tipo", "modelo", "conexao", "param", "altura"));
		parametrosEtiqueta.put("SetTipoTransferencia", nomes("tipo", "modelo", "conexao", "param", "transferencia"));
		parametrosEtiqueta.put("SetBaudrate", nomes("tipo", "modelo", "conexao", "param", "baudrate", "dataLength", "parity", "stopBit"));
		parametrosEtiqueta.put("SetSymbolASD", nomes("tipo", "modelo", "conexao", "param", "symbol"));
		parametrosEtiqueta.put("SetMedidas", nomes("medida"));
		parametrosEtiqueta.put("SetBackfeed", nomes("backfeed"));
		parametrosEtiqueta.put("SetPrintStPos", nomes("printStPos"));
		parametrosEtiqueta.put("SetSensor", nomes("sensor"));
		parametrosEtiqueta.put("SetModoContinuo", nomes("modoContinuo"));
		parametrosEtiqueta.put("SetLength", nomes("length"));
		parametrosEtiqueta.put("SetOffsetLinha", nomes("offsetLinha"));
		parametrosEtiqueta.put("SetOffsetColuna", nomes("offsetColuna"));
		parametrosEtiqueta.put("SetVelImpressao", nomes("velImpressao"));
		parametrosEtiqueta.put("SetTamPixel", nomes("largura", "altura"));
		parametrosEtiqueta.put("SetCalor", nomes("calor"));
		parametrosEtiqueta.put("SetQtde", nomes("qtde"));
		parametrosEtiqueta.put("SetCortarZero", nomes("cortarZero"));
		parametrosEtiqueta.put("SetLogicImgMode", nomes("logicImgMode"));
		parametrosEtiqueta.put("SetMirror", nomes("mirror"));
		parametrosEtiqueta.put("GerarTexto", nomes("rotacao", "fonte", "multH", "multV", "coordY", "coordX", "texto"));
		parametrosEtiqueta.put("GerarTextoASD", nomes("rotacao", "tamanho", "multH", "multV", "coordY", "coordX", "texto"));
		parametrosEtiqueta.put("GerarTextoCourier", nomes("rotacao", "symbol", "multH", "multV", "coordY", "coordX", "texto"));
		parametrosEtiqueta.put("GerarLinha", nomes("coordY", "coordX", "comprimento", "altura"));
		parametrosEtiqueta.put("GerarBox", nomes("coordY", "coordX", "comprimento", "altura", "grosBordasH", "grosBordasV"));
		parametrosEtiqueta.put("GerarBarCode1D", nomes("rotacao", "tipo", "largBarrasL", "largBarrasE", "altura", "coordY", "coordX", "codigo", "exibirStr"));
		parametrosEtiqueta.put("GerarQRCodeAuto", nomes("rotacao", "mult", "coordY", "coordX", "codigo"));
		parametrosEtiqueta.put("GerarQRCodeManual", nomes("rotacao", "mult", "coordY", "coordX", "numModelo", "nvlCorErro", "numMascara", "input", "inputConfig", "numChars8bit", "codigo"));
		parametrosEtiqueta.put("GerarMaxiCode", nomes("rotacao", "coordY", "coordX", "priZip", "secZip", "country", "serClass", "codigo"));
		parametrosEtiqueta.put("GerarDataMatrix", nomes("rotacao", "mult", "coordY", "coordX", "rows", "columns", "codigo"));
		parametrosEtiqueta.put("GerarDataBar", nomes("rotacao", "barRatio", "altura", "coordY", "coordX", "tipo", "pxMult", "numLinData", "codigo"));
		parametrosEtiqueta.put("GerarDataBarExpanded", nomes("rotacao", "barRatio", "altura", "coordY", "coordX", "pxMult", "segsRow", "alphanumeric", "codigo"));
		parametrosEtiqueta.put("GerarPDF417", nomes("rotacao", "multH", "multV", "coordY", "coordX", "tipo", "secLevel", "aspRatio", "rowNum", "colNum", "codigo"));
		parametrosEtiqueta.put("GerarImagem", nomes("coordY", "coordX", "nome"));
		parametrosEtiqueta.put("Limpa", nomes("keepProps"));
		parametrosEtiqueta.put("Imprime", nomes("tipo", "modelo", "conexao", "param"));
		parametrosEtiqueta.put("Reset", nomes("tipo", "modelo", "conexao", "param"));
		parametrosEtiqueta.put("Status", nomes("tipo", "modelo", "conexao", "param"));
		parametrosEtiqueta.put("StatusEPL", nomes("tipo", "modelo", "conexao", "param"));
		parametrosEtiqueta.put("Feed", nomes("tipo", "modelo", "conexao", "param"));
		parametrosEtiqueta.put("Teste", nomes("tipo", "modelo", "conexao", "param"));
		parametrosEtiqueta.put("MemoryStatus", nomes("tipo", "modelo", "conexao", "param", "tipoDados"));
		parametrosEtiqueta.put("LimpaMemoria", nomes("tipo", "modelo", "conexao", "param"));
		parametrosEtiqueta.put("LimpaModulo", nomes("tipo", "modelo", "conexao", "param", "modulo"));
		parametrosEtiqueta.put("EnviaImagem", nomes("tipo", "modelo", "conexao", "param", "modulo", "formato", "nome", "arquivo"));
		parametrosEtiqueta.put("ExcluiImagem", nomes("tipo", "modelo", "conexao", "param", "modulo", "nome"));
		parametrosEtiqueta.put("GetVersaoDLL", nomes());
		parametrosEtiqueta.put("DespejarArquivo", nomes("tipo", "modelo", "conexao", "param", "caminho"));
		// Termica
		parametrosTermica.put("AbreConexaoImpressora", nomes("tipo", "modelo", "conexao", "parametro"));
		parametrosTermica.put("FechaConexaoImpressora", nomes());
		parametrosTermica.put("ImpressaoTexto", nomes("dados", "posicao", "stilo", "tamanho"));
		parametrosTermica.put("Corte", nomes("avanco"));
		parametrosTermica.put("ImpressaoQRCode", nomes("dados", "tamanho", "nivelCorrecao"));
		parametrosTermica.put("ImpressaoCodigoBarras", nomes("tipo", "dados", "altura", "largura", "HRI"));
		parametrosTermica.put("AvancaPapel", nomes("linhas"));
		parametrosTermica.put("StatusImpressora", nomes("param"));
		parametrosTermica.put("AbreGavetaAltania", nomes());
		parametrosTermica.put("AbreGaveta", nomes("pino", "ti", "tf"));
		parametrosTermica.put("InicializaImpressora", nomes());
		parametrosTermica.put("DefinePosicao", nomes("posicao"));
		parametrosTermica.put("SinalSonoro", nomes("qtd", "tempoInicio", "tempoFim"));
		parametrosTermica.put("ImprimeImagemMemoria", nomes("key", "scala"));
		parametrosTermica.put("ImprimeXMLSAT", nomes("dados", "param"));
		parametrosTermica.put("ImprimeXMLCancelamentoSAT", nomes("dados", "assQRCode", "param"));
		parametrosTermica.put("ImprimeXMLNFCe", nomes("dados", "indexcsc", "csc", "param"));
		parametrosTermica.put("ModoPagina", nomes());
		parametrosTermica.put("DirecaoImpressao", nomes("direcao"));
		parametrosTermica.put("DefineAreaImpressao", nomes("oHorizontal", "oVertical", "dHorizontal", "dVertical"));
		parametrosTermica.put("PosicaoImpressaoHorizontal", nomes("nLnH"));
		parametrosTermica.put("PosicaoImpressaoVertical", nomes("nLnH"));
		parametrosTermica.put("ImprimeModoPagina", nomes());
		parametrosTermica.put("LimpaBufferModoPagina", nomes());
		parametrosTermica.put("ImprimeMPeRetornaPadrao", nomes());
		parametrosTermica.put("ModoPadrao", nomes());
		parametrosTermica.put("GetVersaoDLL", nomes());
		parametrosTermica.put("ImprimeImagem", nomes("path"));
		parametrosTermica.put("ImpressaoPDF417", nomes("numCols", "numRows", "width", "height", "errCorLvl", "options", "dados"));
	}

	static HashMap<String, ArrayList<String>> getParametrosSAT() {
		return parametrosSAT;
	}

	static HashMap<String, ArrayList<String>> getParametrosEtiqueta() {
		return parametrosEtiqueta;
	}

	static HashMap<String, ArrayList<String>> getParametrosTermica() {
		return parametrosTermica;
	}
}
