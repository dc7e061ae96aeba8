/*
 * Protocol constants shared by Intercom, the only class here that implements this package-private
 * interface. The ENTRADA_* strings are Intent extra keys: the one present in the launching Intent
 * decides which operation Intercom runs, and the matching Serializable is read from it. Tags
 * starting with "1" mark request entries that Intercom writes. Tags starting with "2" mark
 * response entries that trataTlvSaida parses from the string stored under REPOSTA_TLV. Every entry
 * is the two-character tag, a five-digit zero-padded decimal length, then the value.
 */
package br.com.alvonia.apisdkstone;

interface IProtocol
{
	/**
	 * Sent first in every request under TAG_VERSION_PROT as "110000201"; a response whose
	 * TAG_S_VERSAO_PROT value differs gets error 703 and is not parsed further.
	 */
	public static final String VERSION_PROT = "01";
	public static final String ENTRADA_TRANSACAO = "EntradaTransacao";
	public static final String ENTRADA_PENDENCIAS = "EntradaPendencias";
	public static final String ENTRADA_CONFIG = "EntradaConfig";

	/**
	 * Compared verbatim by hasExtra, so callers must use this constant as the key rather than
	 * retype the text.
	 */
	public static final String ENTRADA_APAGAR = "EbtradaApagar";
	public static final String ENTRADA_PARAM = "EntradaParam";
	public static final String ENTRADA_CONSULTA = "EntradaConsulta";
	public static final String ENTRADA_LICENCA = "EntradaLicenca";

	/**
	 * Key of the String extra that Intercom reads from the result Intent with getStringExtra.
	 */
	public static final String REPOSTA_TLV = "RepostaTlv";

	/**
	 * Request tags, one entry each when Intercom builds the query string; each entry reuses the
	 * same tag/length/value layout.
	 */
	public static final String TAG_VERSION_PROT = "11";
	public static final String TAG_TRANSACTION_ID = "12";

	public static final String TAG_AMOUNT = "1A";
	public static final String TAG_INSTALMENTS = "1B";
	public static final String TAG_INSTALMODE = "1C";
	public static final String TAG_PRODUCTS = "1D";
	public static final String TAG_PRINT = "1E";
	public static final String TAG_VOIDNUMBER = "1F";

	public static final String TAG_STONECODE = "1J";
	public static final String TAG_PRMSTONE = "1K";
	public static final String TAG_SOFTDESCRIPTOR = "1L";
	public static final String TAG_SUBMERCH_CITY = "1M";
	public static final String TAG_SUBMERCH_POSTAL = "1N";
	public static final String TAG_SUBMERCH_TAXTP = "1O";
	public static final String TAG_SUBMERCH_TAXNB = "1P";
	public static final String TAG_SUBMERCH_REGID = "1Q";

	public static final String TAG_SYSNAME = "1R";
	public static final String TAG_SYSID = "1S";

	/**
	 * Response tags; every tag listed here has a case in trataTlvSaida, and any tag not listed
	 * stops parsing at that point.
	 */
	public static final String TAG_S_VERSAO_PROT = "21";
	public static final String TAG_S_ID_TRANSACAO = "22";
	public static final String TAG_S_VERSAO_APP = "23";
	public static final String TAG_S_STATUS = "24";

	public static final String TAG_S_VALOR = "2A";
	public static final String TAG_S_PARCELAS = "2B";
	public static final String TAG_S_TPO_PARCELAS = "2C";
	public static final String TAG_S_PROD_SELECIONADO = "2D";
	public static final String TAG_S_ULTIMA_TRS = "2E";
	public static final String TAG_S_STS_TRANSACAO = "2F";
	public static final String TAG_S_CODIGO_AUT = "2G";
	public static final String TAG_S_STAN = "2H";
	public static final String TAG_S_RRN = "2I";
	public static final String TAG_S_TEXTO_DISPLAY = "2J";
	public static final String TAG_S_TEXTO_IMP_VIA_EC = "2K";
	public static final String TAG_S_TEXTO_IMP_VIA_CL = "2L";

	public static final String TAG_S_STS_LICENCA = "2M";

	public static final String TAG_S_TRILHA2 = "2N";
	public static final String TAG_S_NOME_PORTADOR = "2O";
	public static final String TAG_S_AID = "2P";
	public static final String TAG_S_LABEL = "2Q";
	public static final String TAG_S_SAK = "2R";
	public static final String TAG_S_TRILHA1 = "2S";
	public static final String TAG_S_TRILHA3 = "2T";

	/**
	 * The error code must parse as an int or the whole response is turned into
	 * SDKSTONE_RET_INTERNO.
	 */
	public static final String TAG_S_CODIGO_ERRO = "2U";
	public static final String TAG_S_MENSAGEM_ERRO = "2V";
	public static final String TAG_S_ITK = "2X";

}
