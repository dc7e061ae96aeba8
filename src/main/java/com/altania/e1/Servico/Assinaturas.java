/*
 * Builds three static lookup tables that map a function name to the ordered list of its parameter
 * type codes, one table each for the SAT, label (Etiqueta) and thermal (Termica) function sets.
 * Each signature is an ArrayList of the integer codes declared at the top of the class. The static
 * initializer registers each list under a name string, and three package-private getters return
 * the filled maps. Key strings need not match field names: "GetVersaoDLL" is a key in all three
 * maps, bound to a different field in each, so the map must be chosen by function set before a
 * name is looked up.
 */
package com.altania.e1.Servico;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Holds only static state; the JVM runs the static block once during class initialization, before
 * any getter can return, so callers always receive fully populated maps.
 */
class Assinaturas {
	// Codes for the parameter types of each function signature
	static final int NULL = 0, BYTE = 1, SHORT = 2, INT = 3, LONG = 4, FLOAT = 5, DOUBLE = 6, CHAR = 7, BOOLEAN = 8, STRING = 9;
	
	/**
	 * Keyed by function name; the value lists the argument type codes in call order, e.g.
	 * "ConsultarStatusEspecifico" maps to [3, 3, 9], read as INT, INT, STRING.
	 */
	private static HashMap<String, ArrayList<Integer>> assinaturasSAT = new HashMap<String, ArrayList<Integer>>();
	/**
	 * Same layout as assinaturasSAT, holding the label-printer signatures registered in the second
	 * part of the static block.
	 */
	private static HashMap<String, ArrayList<Integer>> assinaturasEtiqueta = new HashMap<String, ArrayList<Integer>>();
	/**
	 * Same layout again for the thermal-printer signatures; its "GetVersaoDLL" entry is
	 * independent of the same key in the other two maps.
	 */
	private static HashMap<String, ArrayList<Integer>> assinaturasTermica = new HashMap<String, ArrayList<Integer>>();
	
	
	// SAT
	
	private static ArrayList<Integer> VendaImpressaSAT = new ArrayList<Integer>(Arrays.asList(INT, STRING, STRING, INT, INT, STRING, STRING));
	/**
	 * Has one code fewer than VendaImpressaSAT: both start INT, STRING, STRING, INT, but this list
	 * drops the second INT before the final two STRINGs.
	 */
	private static ArrayList<Integer> CancelaVendaImpressaSAT = new ArrayList<Integer>(Arrays.asList(INT, STRING, STRING, INT, STRING, STRING));
	private static ArrayList<Integer> ConsultarStatusEspecifico = new ArrayList<Integer>(Arrays.asList(INT, INT, STRING));
	/**
	 * Together with DecodificaBase64 on the next line, one of only two SAT signatures that begin
	 * with STRING; every other non-empty SAT list begins with INT.
	 */
	private static ArrayList<Integer> CriaXMLCancelamentoSAT = new ArrayList<Integer>(Arrays.asList(STRING, STRING, STRING));
	private static ArrayList<Integer> DecodificaBase64 = new ArrayList<Integer>(Arrays.asList(STRING));
	private static ArrayList<Integer> AtivarSAT = new ArrayList<Integer>(Arrays.asList(INT, INT, STRING, STRING, INT));
	private static ArrayList<Integer> EnviarDadosVenda = new ArrayList<Integer>(Arrays.asList(INT, STRING, STRING));
	private static ArrayList<Integer> CancelarUltimaVenda = new ArrayList<Integer>(Arrays.asList(INT, STRING, STRING, STRING));
	/**
	 * The shortest non-empty SAT signature, a single INT.
	 */
	private static ArrayList<Integer> ConsultarSat = new ArrayList<Integer>(Arrays.asList(INT));
	private static ArrayList<Integer> TesteFimAFim = new ArrayList<Integer>(Arrays.asList(INT, STRING, STRING));
	private static ArrayList<Integer> ConsultarStatusOperacional = new ArrayList<Integer>(Arrays.asList(INT, STRING));
	private static ArrayList<Integer> ConsultarNumeroSessao = new ArrayList<Integer>(Arrays.asList(INT, STRING, INT));
	private static ArrayList<Integer> ConsultarUltimaSessaoFiscal = new ArrayList<Integer>(Arrays.asList(INT, STRING));
	private static ArrayList<Integer> ConfigurarInterfaceDeRede = new ArrayList<Integer>(Arrays.asList(INT, STRING, STRING));
	private static ArrayList<Integer> AssociarAssinatura = new ArrayList<Integer>(Arrays.asList(INT, STRING, STRING, STRING));
	private static ArrayList<Integer> AtualizarSoftwareSAT = new ArrayList<Integer>(Arrays.asList(INT, STRING));
	private static ArrayList<Integer> ExtrairLogs = new ArrayList<Integer>(Arrays.asList(INT, STRING));
	private static ArrayList<Integer> BloquearSAT = new ArrayList<Integer>(Arrays.asList(INT, STRING));
	private static ArrayList<Integer> DesbloquearSAT = new ArrayList<Integer>(Arrays.asList(INT, STRING));
	private static ArrayList<Integer> TrocarCodigoDeAtivacao = new ArrayList<Integer>(Arrays.asList(INT, STRING, INT, STRING, STRING));
	/**
	 * An empty list means the function takes no arguments; it is stored under the key
	 * "GetVersaoDLL", not under this field name.
	 */
	private static ArrayList<Integer> SATGetVersaoDLL = new ArrayList<Integer>();
	
	// Fim SAT

	// Etiqueta
	
	private static ArrayList<Integer> SetAlturaGap = new ArrayList<Integer>(Arrays.asList(INT, STRING, STRING, INT, INT));
	/**
	 * Like SetAlturaGap and SetSymbolASD, five codes: INT, STRING, STRING, INT, INT.
	 */
	private static ArrayList<Integer> SetTipoTransferencia = new ArrayList<Integer>(Arrays.asList(INT, STRING, STRING, INT, INT));
	/**
	 * Starts with the same INT, STRING, STRING, INT prefix as the lists around it, then adds four
	 * INTs, giving eight codes.
	 */
	private static ArrayList<Integer> SetBaudrate = new ArrayList<Integer>(Arrays.asList(INT, STRING, STRING, INT, INT, INT, INT, INT));
	private static ArrayList<Integer> SetSymbolASD = new ArrayList<Integer>(Arrays.asList(INT, STRING, STRING, INT, INT));
	/**
	 * From here through SetMirror each Set signature is a single INT, except SetTamPixel, which
	 * takes two.
	 */
	private static ArrayList<Integer> SetMedidas = new ArrayList<Integer>(Arrays.asList(INT));
	private static ArrayList<Integer> SetBackfeed = new ArrayList<Integer>(Arrays.asList(INT));
	private static ArrayList<Integer> SetPrintStPos = new ArrayList<Integer>(Arrays.asList(INT));
	private static ArrayList<Integer> SetSensor = new ArrayList<Integer>(Arrays.asList(INT));
	private static ArrayList<Integer> SetModoContinuo = new ArrayList<Integer>(Arrays.asList(INT));
	private static ArrayList<Integer> SetLength = new ArrayList<Integer>(Arrays.asList(INT));
	private static ArrayList<Integer> SetOffsetLinha = new ArrayList<Integer>(Arrays.asList(INT));
	private static ArrayList<Integer> SetOffsetColuna = new ArrayList<Integer>(Arrays.asList(INT));
	private static ArrayList<Integer> SetVelImpressao = new ArrayList<Integer>(Arrays.asList(INT));
	/**
	 * Two INTs, the only two-argument entry in this run of single-INT setters.
	 */
	private static ArrayList<Integer> SetTamPixel = new ArrayList<Integer>(Arrays.asList(INT, INT));
	private static ArrayList<Integer> SetCalor = new ArrayList<Integer>(Arrays.asList(INT));
	private static ArrayList<Integer> SetQtde = new ArrayList<Integer>(Arrays.asList(INT));
	private static ArrayList<Integer> SetCortarZero = new ArrayList<Integer>(Arrays.asList(INT));
	private static ArrayList<Integer> SetLogicImgMode = new ArrayList<Integer>(Arrays.asList(INT));
	private static ArrayList<Integer> SetMirror = new ArrayList<Integer>(Arrays.asList(INT));
	/**
	 * GerarTexto, GerarTextoASD and GerarTextoCourier have identical signatures: six INTs followed
	 * by one STRING.
	 */
	private static ArrayList<Integer> GerarTexto = new ArrayList<Integer>(Arrays.asList(INT, INT, INT, INT, INT, INT, STRING));
	private static ArrayList<Integer> GerarTextoASD = new ArrayList<Integer>(Arrays.asList(INT, INT, INT, INT, INT, INT, STRING));
	private static ArrayList<Integer> GerarTextoCourier = new ArrayList<Integer>(Arrays.asList(INT, INT, INT, INT, INT, INT, STRING));
	/**
	 * Neither GerarLinha nor GerarBox has a STRING argument; both consist only of INTs.
	 */
	private static ArrayList<Integer> GerarLinha = new ArrayList<Integer>(Arrays.asList(INT, INT, INT, INT));
	private static ArrayList<Integer> GerarBox = new ArrayList<Integer>(Arrays.asList(INT, INT, INT, INT, INT, INT));
	/**
	 * Seven INTs, a STRING, then a trailing INT, making this the only Gerar signature where an INT
	 * follows its STRING.
	 */
	private static ArrayList<Integer> GerarBarCode1D = new ArrayList<Integer>(Arrays.asList(INT, INT, INT, INT, INT, INT, INT, STRING, INT));
	private static ArrayList<Integer> GerarQRCodeAuto = new ArrayList<Integer>(Arrays.asList(INT, INT, INT, INT, STRING));
	/**
	 * Eleven codes, ten INTs and a STRING; with GerarPDF417 it is the longest signature in any of
	 * the three tables.
	 */
	private static ArrayList<Integer> GerarQRCodeManual = new ArrayList<Integer>(Arrays.asList(INT, INT, INT, INT, INT, INT, INT, INT, INT, INT, STRING));
	private static ArrayList<Integer> GerarMaxiCode = new ArrayList<Integer>(Arrays.asList(INT, INT, INT, INT, INT, INT, INT, STRING));
	private static ArrayList<Integer> GerarDataMatrix = new ArrayList<Integer>(Arrays.asList(INT, INT, INT, INT, INT, INT, STRING));
	/**
	 * Ends with two STRINGs, as does GerarDataBarExpanded on the next line.
	 */
	private static ArrayList<Integer> GerarDataBar = new ArrayList<Integer>(Arrays.asList(INT, INT, INT, INT, INT, INT, INT, STRING, STRING));
	private static ArrayList<Integer> GerarDataBarExpanded = new ArrayList<Integer>(Arrays.asList(INT, INT, INT, INT, INT, INT, INT, STRING, STRING));
	private static ArrayList<Integer> GerarPDF417 = new ArrayList<Integer>(Arrays.asList(INT, INT, INT, INT, INT, INT, INT, INT, INT, INT, STRING));
	private static ArrayList<Integer> GerarImagem = new ArrayList<Integer>(Arrays.asList(INT, INT, STRING));
	/**
	 * Limpa takes only one INT, while the entries that follow take at least four codes.
	 */
	private static ArrayList<Integer> Limpa = new ArrayList<Integer>(Arrays.asList(INT));
	/**
	 * Imprime, Reset, Status, StatusEPL, Feed, Teste and LimpaMemoria all share exactly INT,
	 * STRING, STRING, INT; only the key string tells them apart.
	 */
	private static ArrayList<Integer> Imprime = new ArrayList<Integer>(Arrays.asList(INT, STRING, STRING, INT));
	private static ArrayList<Integer> Reset = new ArrayList<Integer>(Arrays.asList(INT, STRING, STRING, INT));
	private static ArrayList<Integer> Status = new ArrayList<Integer>(Arrays.asList(INT, STRING, STRING, INT));
	private static ArrayList<Integer> StatusEPL = new ArrayList<Integer>(Arrays.asList(INT, STRING, STRING, INT));
	private static ArrayList<Integer> Feed = new ArrayList<Integer>(Arrays.asList(INT, STRING, STRING, INT));
	private static ArrayList<Integer> Teste = new ArrayList<Integer>(Arrays.asList(INT, STRING, STRING, INT));
	/**
	 * The shared four-code prefix plus one more INT, as in LimpaModulo.
	 */
	private static ArrayList<Integer> MemoryStatus = new ArrayList<Integer>(Arrays.asList(INT, STRING, STRING, INT, INT));
	private static ArrayList<Integer> LimpaMemoria = new ArrayList<Integer>(Arrays.asList(INT, STRING, STRING, INT));
	private static ArrayList<Integer> LimpaModulo = new ArrayList<Integer>(Arrays.asList(INT, STRING, STRING, INT, INT));
	/**
	 * Eight codes: the shared prefix, three more INTs, then two STRINGs.
	 */
	private static ArrayList<Integer> EnviaImagem = new ArrayList<Integer>(Arrays.asList(INT, STRING, STRING, INT, INT, INT, STRING, STRING));
	private static ArrayList<Integer> ExcluiImagem = new ArrayList<Integer>(Arrays.asList(INT, STRING, STRING, INT, INT, STRING));
	/**
	 * Empty list, registered in the label map under "GetVersaoDLL" like its SAT and thermal
	 * counterparts.
	 */
	private static ArrayList<Integer> EtGetVersaoDLL = new ArrayList<Integer>();
	/**
	 * The shared INT, STRING, STRING, INT prefix followed by a single STRING.
	 */
	private static ArrayList<Integer> DespejarArquivo = new ArrayList<Integer>(Arrays.asList(INT, STRING, STRING, INT, STRING));

	// Fim Etiqueta

	// Térmica
	
	private static ArrayList<Integer> AbreConexaoImpressora = new ArrayList<Integer>(Arrays.asList(INT, STRING, STRING, INT));
	/**
	 * Takes no arguments, unlike AbreConexaoImpressora, whose INT, STRING, STRING, INT shape
	 * matches the prefix of many label signatures.
	 */
	private static ArrayList<Integer> FechaConexaoImpressora = new ArrayList<Integer>();
	
	/**
	 * Begins with STRING, as do ImpressaoQRCode, ImprimeImagemMemoria, the three ImprimeXML
	 * signatures and ImprimeImagem.
	 */
	private static ArrayList<Integer> ImpressaoTexto = new ArrayList<Integer>(Arrays.asList(STRING, INT, INT, INT));
	private static ArrayList<Integer> Corte = new ArrayList<Integer>(Arrays.asList(INT));
	private static ArrayList<Integer> ImpressaoQRCode = new ArrayList<Integer>(Arrays.asList(STRING, INT, INT));
	/**
	 * The STRING sits in second position here, between a leading INT and three trailing INTs.
	 */
	private static ArrayList<Integer> ImpressaoCodigoBarras = new ArrayList<Integer>(Arrays.asList(INT, STRING, INT, INT, INT));
	private static ArrayList<Integer> AvancaPapel = new ArrayList<Integer>(Arrays.asList(INT));
	private static ArrayList<Integer> StatusImpressora = new ArrayList<Integer>(Arrays.asList(INT));
	/**
	 * AbreGavetaAltania has no arguments, while AbreGaveta below takes three INTs; the two names are
	 * separate entries.
	 */
	private static ArrayList<Integer> AbreGavetaAltania = new ArrayList<Integer>();
	private static ArrayList<Integer> AbreGaveta = new ArrayList<Integer>(Arrays.asList(INT, INT, INT));
	private static ArrayList<Integer> InicializaImpressora = new ArrayList<Integer>();
	private static ArrayList<Integer> DefinePosicao = new ArrayList<Integer>(Arrays.asList(INT));
	/**
	 * Three INTs, the same shape as AbreGaveta.
	 */
	private static ArrayList<Integer> SinalSonoro = new ArrayList<Integer>(Arrays.asList(INT,INT,INT));
	private static ArrayList<Integer> ImprimeImagemMemoria = new ArrayList<Integer>(Arrays.asList(STRING, INT));
	/**
	 * A STRING and an INT; ImprimeXMLCancelamentoSAT below adds a second STRING before the INT.
	 */
	private static ArrayList<Integer> ImprimeXMLSAT = new ArrayList<Integer>(Arrays.asList(STRING, INT));
	private static ArrayList<Integer> ImprimeXMLCancelamentoSAT = new ArrayList<Integer>(Arrays.asList(STRING, STRING, INT));
	/**
	 * Alternates STRING, INT, STRING, INT.
	 */
	private static ArrayList<Integer> ImprimeXMLNFCe = new ArrayList<Integer>(Arrays.asList(STRING, INT, STRING, INT));
	/**
	 * ModoPagina, ImprimeModoPagina, LimpaBufferModoPagina, ImprimeMPeRetornaPadrao and ModoPadrao
	 * all take no arguments.
	 */
	private static ArrayList<Integer> ModoPagina = new ArrayList<Integer>();
	private static ArrayList<Integer> DirecaoImpressao = new ArrayList<Integer>(Arrays.asList(INT));
	/**
	 * Four INTs; the two PosicaoImpressao entries that follow take one INT each.
	 */
	private static ArrayList<Integer> DefineAreaImpressao = new ArrayList<Integer>(Arrays.asList(INT, INT, INT, INT));
	private static ArrayList<Integer> PosicaoImpressaoHorizontal = new ArrayList<Integer>(Arrays.asList(INT));
	private static ArrayList<Integer> PosicaoImpressaoVertical = new ArrayList<Integer>(Arrays.asList(INT));
	private static ArrayList<Integer> ImprimeModoPagina = new ArrayList<Integer>();
	private static ArrayList<Integer> LimpaBufferModoPagina = new ArrayList<Integer>();
	private static ArrayList<Integer> ImprimeMPeRetornaPadrao = new ArrayList<Integer>();
	private static ArrayList<Integer> ModoPadrao = new ArrayList<Integer>();
	/**
	 * Empty list for the thermal map's "GetVersaoDLL" key.
	 */
	private static ArrayList<Integer> ImpGetVersaoDLL = new ArrayList<Integer>();
	private static ArrayList<Integer> ImprimeImagem = new ArrayList<Integer>(Arrays.asList(STRING));
	/**
	 * Seven codes (six INTs and a STRING), distinct from the eleven-code GerarPDF417 in the label
	 * map, since each table is looked up separately.
	 */
	private static ArrayList<Integer> ImpressaoPDF417 = new ArrayList<Integer>(Arrays.asList(INT, INT, INT, INT, INT, INT, STRING));
	
	// Fim Térmica
	
	
	static {
		// Preenche assinaturasSAT
		assinaturasSAT.put("VendaImpressaSAT", VendaImpressaSAT);
		// HashMap.put replaces any earlier value for the same key, so each name may appear only
		// once per map or the earlier signature would be lost. The map stores a reference to the
		// field's list, not a copy, so a change made through either one shows through the other.
		assinaturasSAT.put("CancelaVendaImpressaSAT", CancelaVendaImpressaSAT);
		assinaturasSAT.put("ConsultarStatusEspecifico", ConsultarStatusEspecifico); 
		assinaturasSAT.put("CriaXMLCancelamentoSAT", CriaXMLCancelamentoSAT);
		assinaturasSAT.put("DecodificaBase64", DecodificaBase64);
		assinaturasSAT.put("AtivarSAT", AtivarSAT);
		assinaturasSAT.put("EnviarDadosVenda", EnviarDadosVenda);
		assinaturasSAT.put("CancelarUltimaVenda", CancelarUltimaVenda);
		assinaturasSAT.put("ConsultarSat", ConsultarSat);
		assinaturasSAT.put("TesteFimAFim", TesteFimAFim);
		assinaturasSAT.put("ConsultarStatusOperacional", ConsultarStatusOperacional);
		assinaturasSAT.put("ConsultarNumeroSessao", ConsultarNumeroSessao);
		assinaturasSAT.put("ConsultarUltimaSessaoFiscal", ConsultarUltimaSessaoFiscal);
		assinaturasSAT.put("ConfigurarInterfaceDeRede", ConfigurarInterfaceDeRede);
		assinaturasSAT.put("AssociarAssinatura", AssociarAssinatura);
		assinaturasSAT.put("AtualizarSoftwareSAT", AtualizarSoftwareSAT);
		assinaturasSAT.put("ExtrairLogs", ExtrairLogs);
		assinaturasSAT.put("BloquearSAT", BloquearSAT);
		assinaturasSAT.put("DesbloquearSAT", DesbloquearSAT);
		assinaturasSAT.put("TrocarCodigoDeAtivacao", TrocarCodigoDeAtivacao);
		// Registers SATGetVersaoDLL under a key shared with the other two maps; the map being
		// queried decides which empty list is returned.
		assinaturasSAT.put("GetVersaoDLL", SATGetVersaoDLL);
		

		// Preenche assinaturasEtiqueta
		assinaturasEtiqueta.put("SetAlturaGap", SetAlturaGap);
		// Label entries are keyed by the same strings as their field names, except for
		// EtGetVersaoDLL.
		assinaturasEtiqueta.put("SetTipoTransferencia", SetTipoTransferencia);
		assinaturasEtiqueta.put("SetBaudrate", SetBaudrate);
		assinaturasEtiqueta.put("SetSymbolASD", SetSymbolASD);
		assinaturasEtiqueta.put("SetMedidas", SetMedidas);
		assinaturasEtiqueta.put("SetBackfeed", SetBackfeed);
		assinaturasEtiqueta.put("SetPrintStPos", SetPrintStPos);
		assinaturasEtiqueta.put("SetSensor", SetSensor);
		assinaturasEtiqueta.put("SetModoContinuo", SetModoContinuo);
		assinaturasEtiqueta.put("SetLength", SetLength);
		assinaturasEtiqueta.put("SetOffsetLinha", SetOffsetLinha);
		assinaturasEtiqueta.put("SetOffsetColuna", SetOffsetColuna);
		assinaturasEtiqueta.put("SetVelImpressao", SetVelImpressao);
		assinaturasEtiqueta.put("SetTamPixel", SetTamPixel);
		assinaturasEtiqueta.put("SetCalor", SetCalor);
		assinaturasEtiqueta.put("SetQtde", SetQtde);
		assinaturasEtiqueta.put("SetCortarZero", SetCortarZero);
		assinaturasEtiqueta.put("SetLogicImgMode", SetLogicImgMode);
		assinaturasEtiqueta.put("SetMirror", SetMirror);
		assinaturasEtiqueta.put("GerarTexto", GerarTexto);
		assinaturasEtiqueta.put("GerarTextoASD", GerarTextoASD);
		assinaturasEtiqueta.put("GerarTextoCourier", GerarTextoCourier);
		assinaturasEtiqueta.put("GerarLinha", GerarLinha);
		assinaturasEtiqueta.put("GerarBox", GerarBox);
		assinaturasEtiqueta.put("GerarBarCode1D", GerarBarCode1D);
		assinaturasEtiqueta.put("GerarQRCodeAuto", GerarQRCodeAuto);
		assinaturasEtiqueta.put("GerarQRCodeManual", GerarQRCodeManual);
		assinaturasEtiqueta.put("GerarMaxiCode", GerarMaxiCode);
		assinaturasEtiqueta.put("GerarDataMatrix", GerarDataMatrix);
		assinaturasEtiqueta.put("GerarDataBar", GerarDataBar);
		assinaturasEtiqueta.put("GerarDataBarExpanded", GerarDataBarExpanded);
		assinaturasEtiqueta.put("GerarPDF417", GerarPDF417);
		assinaturasEtiqueta.put("GerarImagem", GerarImagem);
		assinaturasEtiqueta.put("Limpa", Limpa);
		assinaturasEtiqueta.put("Imprime", Imprime);
		assinaturasEtiqueta.put("Reset", Reset);
		assinaturasEtiqueta.put("Status", Status);
		assinaturasEtiqueta.put("StatusEPL", StatusEPL);
		assinaturasEtiqueta.put("Feed", Feed);
		assinaturasEtiqueta.put("Teste", Teste);
		assinaturasEtiqueta.put("MemoryStatus", MemoryStatus);
		assinaturasEtiqueta.put("LimpaMemoria", LimpaMemoria);
		assinaturasEtiqueta.put("LimpaModulo", LimpaModulo);
		assinaturasEtiqueta.put("EnviaImagem", EnviaImagem);
		assinaturasEtiqueta.put("ExcluiImagem", ExcluiImagem);
		// The label map's own "GetVersaoDLL" entry, kept apart from the SAT one by living in a
		// different HashMap.
		assinaturasEtiqueta.put("GetVersaoDLL", EtGetVersaoDLL);
		assinaturasEtiqueta.put("DespejarArquivo", DespejarArquivo);

		// Preenche assinaturasTermica
		assinaturasTermica.put("AbreConexaoImpressora", AbreConexaoImpressora);
		// Thermal entries follow the same pattern; AbreGaveta and AbreGavetaAltania are distinct
		// keys, so neither overwrites the other.
		assinaturasTermica.put("FechaConexaoImpressora", FechaConexaoImpressora);
		assinaturasTermica.put("ImpressaoTexto", ImpressaoTexto);
		assinaturasTermica.put("Corte", Corte);
		assinaturasTermica.put("ImpressaoQRCode", ImpressaoQRCode);
		assinaturasTermica.put("ImpressaoCodigoBarras", ImpressaoCodigoBarras);
		assinaturasTermica.put("AvancaPapel", AvancaPapel);
		assinaturasTermica.put("StatusImpressora", StatusImpressora);
		assinaturasTermica.put("AbreGavetaAltania", AbreGavetaAltania);
		assinaturasTermica.put("AbreGaveta", AbreGaveta);
		assinaturasTermica.put("InicializaImpressora", InicializaImpressora);
		assinaturasTermica.put("DefinePosicao", DefinePosicao);
		assinaturasTermica.put("SinalSonoro", SinalSonoro);
		assinaturasTermica.put("ImprimeImagemMemoria", ImprimeImagemMemoria);
		assinaturasTermica.put("ImprimeXMLSAT", ImprimeXMLSAT);
		assinaturasTermica.put("ImprimeXMLCancelamentoSAT", ImprimeXMLCancelamentoSAT);
		assinaturasTermica.put("ImprimeXMLNFCe", ImprimeXMLNFCe);
		assinaturasTermica.put("ModoPagina", ModoPagina);
		assinaturasTermica.put("DirecaoImpressao", DirecaoImpressao);
		assinaturasTermica.put("DefineAreaImpressao", DefineAreaImpressao);
		assinaturasTermica.put("PosicaoImpressaoHorizontal", PosicaoImpressaoHorizontal);
		assinaturasTermica.put("PosicaoImpressaoVertical", PosicaoImpressaoVertical);
		assinaturasTermica.put("ImprimeModoPagina", ImprimeModoPagina);
		assinaturasTermica.put("LimpaBufferModoPagina", LimpaBufferModoPagina);
		assinaturasTermica.put("ImprimeMPeRetornaPadrao", ImprimeMPeRetornaPadrao);
		assinaturasTermica.put("ModoPadrao", ModoPadrao);
		// Binds ImpGetVersaoDLL to "GetVersaoDLL", the third map to hold that key.
		assinaturasTermica.put("GetVersaoDLL", ImpGetVersaoDLL);
		assinaturasTermica.put("ImprimeImagem", ImprimeImagem);
		assinaturasTermica.put("ImpressaoPDF417", ImpressaoPDF417);
	}
	
	/**
	 * Returns the live map itself, so any put or remove by a caller changes every later lookup.
	 * HashMap.get on a name not listed here returns null rather than an empty list, which keeps an
	 * unknown function distinct from a zero-argument one such as "GetVersaoDLL".
	 */
	static HashMap<String, ArrayList<Integer>> getAssinaturasSAT(){
		return assinaturasSAT;
	}
	
	/**
	 * Returns the label map with the same sharing and null-on-missing behaviour as
	 * getAssinaturasSAT.
	 */
	static HashMap<String, ArrayList<Integer>> getAssinaturasEtiqueta(){
		return assinaturasEtiqueta;
	}
	
	/**
	 * Returns the thermal map, likewise shared rather than copied.
	 */
	static HashMap<String, ArrayList<Integer>> getAssinaturasTermica(){
		return assinaturasTermica;
	}
}
