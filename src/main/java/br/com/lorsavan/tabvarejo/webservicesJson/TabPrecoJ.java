/*
 * Holds one flat record of identifiers, descriptions, group data, flags, the price in valor, tax
 * codes and rates, two printer slots, self-service device data and a block of RF-prefixed rates.
 * Values arrive in one of two ways: all at once through the long positional constructor, or later
 * through setters, which exist only for a subset of the fields. The no-arg constructor leaves each
 * field at its declared default. Every accessor returns the stored value with no computation or
 * check, so any validation falls to whoever builds the instance.
 */
package br.com.lorsavan.tabvarejo.webservicesJson;

/**
 * Declared final, so it cannot be subclassed, but it is not immutable. ROWNUMBER and every field
 * declared from consumacao onward have setters. The fields before consumacao can only be given
 * values through the full constructor.
 */
public final class TabPrecoJ{
	/**
	 * codigo, codvenda and idgrupo start at -1 rather than 0, so an instance built with the no-arg
	 * constructor reports -1 for them. None of the three has a setter in this class.
	 */
	private  long codigo = -1;
	private long codvenda = -1;
	/**
	 * String fields start as empty strings rather than null. The full constructor still stores
	 * whatever it receives, so a null argument replaces the default and the matching getter then
	 * returns null.
	 */
	private String descrcupom = "";
	private String descricaodetalhada = "";
	private int idgrupo = -1;
	private String grupo = "";
	private String classificacao = "";
	private boolean balanca = false;
	private boolean fracionado = false;
	private boolean desconto  = false;
	private boolean status  = false;
	private String unidade  = "";
	private String localestoque  = "";
	private String codncm  = "";
	/**
	 * Stored as a double, so a value such as 0.1 is held only approximately; any rounding of
	 * amounts is left to callers.
	 */
	private double valor = 0;
	private String aliquota  = "";
	private double pis = 0;
	private double cofins = 0;
	private double codservico = 0;
	private double fnacional = 0;
	private double estadual = 0;
	private double fimportado = 0;
	private String cfop  = "";
	private String csosn  = "";
	private String cst  = "";
	private boolean incideacrescimo = false;
	/**
	 * cor, CST_PisCofins, RFCSTIBSCBS and RFCSTClassificacao have non-empty defaults ("008ACE",
	 * "49", "0", "0"). The no-arg constructor keeps these defaults, while the full constructor
	 * overwrites them with its arguments.
	 */
	private String cor = "008ACE";
	private int ordergrupo  = 0;
	private boolean vendarapida = false;
	private boolean pedeprecovenda = false;
	private String CST_PisCofins  = "49";
	private String cest  = "";
	private String codEAN  = "";
	private  long codImpressora = 0;
	private String nomeImpressora  = "";
	/**
	 * Held as a long like codImpressora, but the full constructor takes this value as an int.
	 */
	private long codImpressora2 = 0;
	private String nomeImpressora2  = "";
	private boolean chamaqtd = false;
	private String cProdANP  = "";
	private String descANP  = "";
	private double pGLP = 0;
	private double pGNn = 0;
	private double pGNi = 0;
	private double vPart = 0;
	private boolean IsCombustivel = false;
	private double pRedBCEfet = 0;
	private double pICMSEfet = 0;
	private boolean chamaModificadores = false;
	private boolean tudook = false;
	private boolean pausado = false;
	/**
	 * Has no initializer, so it starts at 0. It is the only field declared before consumacao that
	 * has a setter.
	 */
	private int ROWNUMBER;
	/**
	 * The only boolean here that defaults to true, so an instance made with the no-arg constructor
	 * reports true for it.
	 */
	private boolean autoatendimento = true;
	private String imagemgrupo  = "";
	private String descrProducao  = "";
	private String  imagemProduto  = "";
	private boolean permiteEdicaoVenda = false;
	private boolean vendaParaMaiores = false;
	private long codDispositivoAutoAtendimento = 0;
	private String nomeDispositivoAutoAtendimento  = "";
	private String pareamentoDispositivoAutoAtendimento  = "";
	private boolean consumacao = false;
	private boolean grupofracionado = false;
	private int qtdfracoes = 0;
	private boolean cobrancaPelaMaior = false;
	private boolean  AlteraQuantidade = false;
	private boolean baixaestoque = false;
	private String CodBeneficiario  = "";
	private String etiqueta_producao  = "";
	private boolean combotributadomodificadores = false;
	private double fcp = 0;

	/**
	 * The RF block: its two strings default to "0", its int and doubles default to 0. Each field
	 * has a getter and a setter, so the block can be filled after construction.
	 */
	private String RFCSTIBSCBS = "0";
	private String RFCSTClassificacao = "0";
	private int RFCreditoPresumido = 0;
	private double RFpIBSUF = 0;
	private double RFpRedAliqUF = 0;
	private double RFpAliqEfetUF = 0;
	private double RFpIBSMUN = 0;
	private double RFpRedAliqMUN = 0;
	private double RFpAliqEfetMun = 0;
	private double RFpCBS = 0;
	private double RFpRedAliqCBS = 0;
	private double RFpAliqEfetCBS = 0;

	/**
	 * Builds an instance that keeps every declared default. Afterwards, only ROWNUMBER and the
	 * fields with setters can be changed through this class.
	 */
	public TabPrecoJ() {
		
	}

	/**
	 * Takes every field by position. Long runs of same-typed parameters, such as the six doubles
	 * from pis to fImportado and the nine from RFpIBSUF to RFpAliqEfetCBS, mean that swapped
	 * arguments still compile and silently land in the wrong fields. The order follows field
	 * declaration order, except that codImpressora2 and nomeImpressora2 come after imagemProduto
	 * rather than after nomeImpressora.
	 */
	public TabPrecoJ(long codigo, long codvenda, String descrcupom, String descricaodetalhada, int idgrupo,
			String grupo, String classificacao, boolean balanca, boolean fracionado, boolean desconto,
			boolean status, String unidade, String localestoque, String codncm, double valor, String aliquota,
			double pis, double cofins, double codservico, double fNacional, double estadual,
			double fImportado, String cfop, String csosn, String cst, boolean incideacrescimo, String cor,
			int ordergrupo, boolean vendarapida, boolean pedeprecovenda, String cST_PisCofins, String cest,
			String codEAN, long codImpressora, String nomeImpressora, boolean chamaQtd, String cProdANP,
			String descANP, double pGLP, double pGNn, double pGNi, double vPart, boolean isCombustivel,
			double predbcefet, double picmsefet, boolean chamaModificadores, boolean tudook, boolean pausado,
			int ROWNUMBER, boolean autoatendimento, String imagemgrupo, String descrProducao,
			String imagemProduto, int codImpressora2, String nomeImpressora2, boolean permiteEdicaoVenda,
			boolean vendaParaMaiores, long codDispositivoAutoAtendimento, String nomeDispositivoAutoAtendimento,
			String pareamentoDispositivoAutoAtendimento, boolean consumacao, boolean grupofracionado, int qtdfracoes,
			boolean cobrancaPelaMaior, boolean alteraQuantidade, boolean baixaestoque, String codBeneficiario,
			String etiqueta_producao, 
			boolean combotributadomodificadores, double fcp, String RFCSTIBSCBS,
			String RFCSTClassificacao, int RFCreditoPresumido, double RFpIBSUF, double RFpRedAliqUF,
			double RFpAliqEfetUF, double RFpIBSMUN, double RFpRedAliqMUN, double RFpAliqEfetMun, double RFpCBS,
			double RFpRedAliqCBS,  double RFpAliqEfetCBS) {
		// Most parameters share their field's name, so the this. prefix is what sends each value
		// to the field. Without it, the line would assign the parameter to itself and the field
		// would keep its default.
		this.codigo = codigo;
		this.codvenda = codvenda;
		this.descrcupom = descrcupom;
		this.descricaodetalhada = descricaodetalhada;
		this.idgrupo = idgrupo;
		this.grupo = grupo;
		this.classificacao = classificacao;
		this.balanca = balanca;
		this.fracionado = fracionado;
		this.desconto = desconto;
		this.status = status;
		this.unidade = unidade;
		this.localestoque = localestoque;
		this.codncm = codncm;
		this.valor = valor;
		this.aliquota = aliquota;
		this.pis = pis;
		this.cofins = cofins;
		this.codservico = codservico;
		// Several parameters are spelled differently from their fields (fNacional, fImportado,
		// cST_PisCofins, chamaQtd, isCombustivel, predbcefet, picmsefet, alteraQuantidade,
		// codBeneficiario). A search by field name will therefore not find the matching parameter.
		this.fnacional = fNacional;
		this.estadual = estadual;
		this.fimportado = fImportado;
		this.cfop = cfop;
		this.csosn = csosn;
		this.cst = cst;
		this.incideacrescimo = incideacrescimo;
		this.cor = cor;
		this.ordergrupo = ordergrupo;
		this.vendarapida = vendarapida;
		this.pedeprecovenda = pedeprecovenda;
		this.CST_PisCofins = cST_PisCofins;
		this.cest = cest;
		this.codEAN = codEAN;
		this.codImpressora = codImpressora;
		this.nomeImpressora = nomeImpressora;
		// The int parameter is widened into the long field here. A value outside int range cannot
		// reach codImpressora2 through this constructor.
		this.codImpressora2 = codImpressora2;
		this.nomeImpressora2 = nomeImpressora2;
		this.chamaqtd = chamaQtd;
		this.cProdANP = cProdANP;
		this.descANP = descANP;
		this.pGLP = pGLP;
		this.pGNn = pGNn;
		this.pGNi = pGNi;
		this.vPart = vPart;
		this.IsCombustivel = isCombustivel;
		this.pRedBCEfet = predbcefet;
		this.pICMSEfet = picmsefet;
		this.chamaModificadores = chamaModificadores;
		this.tudook = tudook;
		this.pausado = pausado;
		this.ROWNUMBER = ROWNUMBER ;
		this.autoatendimento = autoatendimento;
		this.imagemgrupo = imagemgrupo;
		this.descrProducao = descrProducao;
		this.imagemProduto = imagemProduto;
		this.permiteEdicaoVenda = permiteEdicaoVenda;
		this.vendaParaMaiores = vendaParaMaiores;
		this.codDispositivoAutoAtendimento = codDispositivoAutoAtendimento;
		this.nomeDispositivoAutoAtendimento = nomeDispositivoAutoAtendimento;
		this.pareamentoDispositivoAutoAtendimento = pareamentoDispositivoAutoAtendimento;
		this.consumacao = consumacao;
		this.grupofracionado = grupofracionado;
		this.qtdfracoes = qtdfracoes;
		this.cobrancaPelaMaior = cobrancaPelaMaior;
		this.AlteraQuantidade = alteraQuantidade;
		this.baixaestoque = baixaestoque;
		this.CodBeneficiario = codBeneficiario;
		this.etiqueta_producao = etiqueta_producao;
		this.combotributadomodificadores = combotributadomodificadores;
		this.fcp = fcp;
		this.RFCSTIBSCBS = RFCSTIBSCBS;
		this.RFCSTClassificacao = RFCSTClassificacao;
		this.RFCreditoPresumido = RFCreditoPresumido;
		this.RFpIBSUF = RFpIBSUF;
		this.RFpRedAliqUF = RFpRedAliqUF;
		this.RFpAliqEfetUF = RFpAliqEfetUF;
		this.RFpIBSMUN = RFpIBSMUN;
		this.RFpRedAliqMUN = RFpRedAliqMUN;
		this.RFpAliqEfetMun = RFpAliqEfetMun;
		this.RFpCBS = RFpCBS;
		this.RFpRedAliqCBS = RFpRedAliqCBS;
		this.RFpAliqEfetCBS = RFpAliqEfetCBS;
	}
	
	
	/**
	 * Accessors from here through get_fimportado, plus is_incideacrescimo, use an underscore style
	 * (get_x, is_x). The rest use getX or isX, so a name built in one style will not match a field
	 * read through the other.
	 */
	public long get_codigo() {
		return codigo;
	}

	public long get_codvenda() {
		return codvenda;
	}


	public String get_descrcupom() {
		return descrcupom;
	}

	public String get_descricaodetalhada() {
		return descricaodetalhada;
	}

	public int get_idgrupo() {
		return idgrupo;
	}

	public String get_grupo() {
		return grupo;
	}


	public String get_classificacao() {
		return classificacao;
	}

	public boolean is_balanca() {
		return balanca;
	}

	public boolean is_fracionado() {
		return fracionado;
	}

	public boolean is_desconto() {
		return desconto;
	}
	public boolean is_status() {
		return status;
	}

	public String get_unidade() {
		return unidade;
	}

	public String get_localestoque() {
		return localestoque;
	}

	
	public String get_codncm() {
		return codncm;
	}

	

	public double get_valor() {
		return valor;
	}

	public String get_aliquota() {
		return aliquota;
	}
	public double get_pis() {
		return pis;
	}

	/**
	 * get_cofins and getCofins both read the same cofins field, so they always return the same
	 * value.
	 */
	public double get_cofins() {
		return cofins;
	}

	public double get_codservico() {
		return codservico;
	}

	public double get_fnacional() {
		return fnacional;
	}

	public double get_estadual() {
		return estadual;
	}

	public double get_fimportado() {
		return fimportado;
	}



	/**
	 * Duplicate of get_cofins under the other naming style; changing one without the other changes
	 * nothing about the value returned.
	 */
	public double getCofins() {
		return cofins;
	}

	public String getCsosn() {
		return csosn;
	}

	public String getCst() {
		return cst;
	}

	public String getCfop() {
		return cfop;
	}

	public boolean is_incideacrescimo() {
		return incideacrescimo;
	}

	public String getCor() {
		return cor;
	}

	public int getOrdergrupo() {
		return ordergrupo;
	}
	public boolean isVendarapida() {
		return vendarapida;
	}

	public boolean isPedeprecovenda() {
		return pedeprecovenda;
	}

	public String getCST_PisCofins() {
		return CST_PisCofins;
	}

	public String getCest() {
		return cest;
	}

	public String getCodEAN() {
		return codEAN;
	}

	public long getCodImpressora() {
		return codImpressora;
	}

	public String getNomeImpressora() {
		return nomeImpressora;
	}

	public boolean isChamaqtd() {
		return chamaqtd;
	}

	public String getDescANP() {
		return descANP;
	}

	public double getpGLP() {
		return pGLP;
	}

	public double getpGNn() {
		return pGNn;
	}

	public double getpGNi() {
		return pGNi;
	}

	public double getvPart() {
		return vPart;
	}
	
	public boolean isIsCombustivel() {
		return IsCombustivel;
	}

	public String getcProdANP() {
		return cProdANP;
	}

	public double getpRedBCEfet() {
		return pRedBCEfet;
	}

	public double getpICMSEfet() {
		return pICMSEfet;
	}

	public boolean isChamaModificadores() {
		return chamaModificadores;
	}

	public boolean isTudook() {
		return tudook;
	}

	public boolean isPausado() {
		return pausado;
	}

	public int getROWNUMBER() {
		return ROWNUMBER;
	}

	/**
	 * Lets the row number be assigned after construction; any int, including a negative one, is
	 * stored unchanged.
	 */
	public void setROWNUMBER(int rOWNUMBER) {
		ROWNUMBER = rOWNUMBER;
	}

	public boolean isAutoatendimento() {
		return autoatendimento;
	}

	public String getImagemgrupo() {
		return imagemgrupo;
	}

	public String getDescrProducao() {
		return descrProducao;
	}

	public String getImagemProduto() {
		return imagemProduto;
	}

	/**
	 * Returns the long field, but any value passed through the full constructor came in as an int.
	 */
	public long getCodImpressora2() {
		return codImpressora2;
	}

	public String getNomeImpressora2() {
		return nomeImpressora2;
	}

	public boolean isPermiteEdicaoVenda() {
		return permiteEdicaoVenda;
	}

	public boolean isVendaParaMaiores() {
		return vendaParaMaiores;
	}

	public long getCodDispositivoAutoAtendimento() {
		return codDispositivoAutoAtendimento;
	}

	public String getNomeDispositivoAutoAtendimento() {
		return nomeDispositivoAutoAtendimento;
	}

	public String getPareamentoDispositivoAutoAtendimento() {
		return pareamentoDispositivoAutoAtendimento;
	}

	public boolean isConsumacao() {
		return consumacao;
	}

	/**
	 * From here down, setters store their argument as given, with no check of range, null or
	 * relation to other fields.
	 */
	public void setConsumacao(boolean consumacao) {
		this.consumacao = consumacao;
	}

	public boolean isGrupofracionado() {
		return grupofracionado;
	}

	public void setGrupofracionado(boolean grupofracionado) {
		this.grupofracionado = grupofracionado;
	}

	public int getQtdfracoes() {
		return qtdfracoes;
	}

	/**
	 * Accepts zero or a negative count; nothing here ties it to grupofracionado.
	 */
	public void setQtdfracoes(int qtdfracoes) {
		this.qtdfracoes = qtdfracoes;
	}

	public boolean isCobrancaPelaMaior() {
		return cobrancaPelaMaior;
	}

	public void setCobrancaPelaMaior(boolean cobrancaPelaMaior) {
		this.cobrancaPelaMaior = cobrancaPelaMaior;
	}

	public boolean isAlteraQuantidade() {
		return AlteraQuantidade;
	}

	public void setAlteraQuantidade(boolean alteraQuantidade) {
		AlteraQuantidade = alteraQuantidade;
	}

	public boolean isBaixaestoque() {
		return baixaestoque;
	}

	public void setBaixaestoque(boolean baixaestoque) {
		this.baixaestoque = baixaestoque;
	}

	public String getCodBeneficiario() {
		return CodBeneficiario;
	}

	/**
	 * A null argument replaces the empty-string default, and getCodBeneficiario then returns null.
	 */
	public void setCodBeneficiario(String codBeneficiario) {
		CodBeneficiario = codBeneficiario;
	}

	public String getEtiqueta_producao() {
		return etiqueta_producao;
	}

	public void setEtiqueta_producao(String etiqueta_producao) {
		this.etiqueta_producao = etiqueta_producao;
	}

	public boolean isCombotributadomodificadores() {
		return combotributadomodificadores;
	}

	public void setCombotributadomodificadores(boolean combotributadomodificadores) {
		this.combotributadomodificadores = combotributadomodificadores;
	}
	
	public void setFcp(double fcp) {
		this.fcp = fcp;
	}

	public double getFcp() {
		return fcp;
	}


	/**
	 * Unlike the other string fields, this one and RFCSTClassificacao default to "0" rather than
	 * the empty string.
	 */
	public String getRFCSTIBSCBS() {
		return RFCSTIBSCBS;
	}

	public void setRFCSTIBSCBS(String RFCSTIBSCBS) {
		this.RFCSTIBSCBS = RFCSTIBSCBS;
	}

	public String getRFCSTClassificacao() {
		return RFCSTClassificacao;
	}

	public void setRFCSTClassificacao(String RFCSTClassificacao) {
		this.RFCSTClassificacao = RFCSTClassificacao;
	}

	public int getRFCreditoPresumido() {
		return RFCreditoPresumido;
	}

	/**
	 * The only int in the RF block; every other RF numeric field is a double.
	 */
	public void setRFCreditoPresumido(int RFCreditoPresumido) {
		this.RFCreditoPresumido = RFCreditoPresumido;
	}

	public double getRFpIBSUF() {
		return RFpIBSUF;
	}

	public void setRFpIBSUF(double RFpIBSUF) {
		this.RFpIBSUF = RFpIBSUF;
	}

	public double getRFpRedAliqUF() {
		return RFpRedAliqUF;
	}

	public void setRFpRedAliqUF(double RFpRedAliqUF) {
		this.RFpRedAliqUF = RFpRedAliqUF;
	}

	public double getRFpAliqEfetUF() {
		return RFpAliqEfetUF;
	}

	public void setRFpAliqEfetUF(double RFpAliqEfetUF) {
		this.RFpAliqEfetUF = RFpAliqEfetUF;
	}

	public double getRFpIBSMUN() {
		return RFpIBSMUN;
	}

	public void setRFpIBSMUN(double RFpIBSMUN) {
		this.RFpIBSMUN = RFpIBSMUN;
	}

	public double getRFpRedAliqMUN() {
		return RFpRedAliqMUN;
	}

	public void setRFpRedAliqMUN(double RFpRedAliqMUN) {
		this.RFpRedAliqMUN = RFpRedAliqMUN;
	}

	public double getRFpAliqEfetMun() {
		return RFpAliqEfetMun;
	}

	public void setRFpAliqEfetMun(double RFpAliqEfetMun) {
		this.RFpAliqEfetMun = RFpAliqEfetMun;
	}

	public double getRFpCBS() {
		return RFpCBS;
	}

	public void setRFpCBS(double RFpCBS) {
		this.RFpCBS = RFpCBS;
	}

	public double getRFpRedAliqCBS() {
		return RFpRedAliqCBS;
	}

	public void setRFpRedAliqCBS(double RFpRedAliqCBS) {
		this.RFpRedAliqCBS = RFpRedAliqCBS;
	}

	public double getRFpAliqEfetCBS() {
		return RFpAliqEfetCBS;
	}

	/**
	 * Stores the value independently of the other RF fields; any double, including a negative
	 * value or NaN, is kept as given.
	 */
	public void setRFpAliqEfetCBS(double RFpAliqEfetCBS) {
		this.RFpAliqEfetCBS = RFpAliqEfetCBS;
	}
	
}
