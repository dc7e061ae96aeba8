/*
 * Shared settings for the SAT protocol code: pipe-wrapped command codes, error texts shown to
 * users, log levels, timeouts in milliseconds, and the framing bytes and sizes used by the USB
 * transfer code.
 */
package tanca.libsat;

public class CONSTANTS 
{
	/**
	 * Command codes are two digits wrapped in pipes, running from |01| to |15|.
	 */
	public static String kAtivarSat =                   "|01|";
	public static String kComunicarCertificadoICPBRASIL = "|02|";
	public static String kEnviarDadosVenda =            "|03|";
	public static String kCancelarUltimaVenda =         "|04|";
	public static String kConsultarSAT =                "|05|";
	public static String kTesteFimAFim =                "|06|";
	public static String kConsultarStatusOperacional =  "|07|";
	public static String kConsultarNumeroSessao =       "|08|";
	public static String kConfigurarInterfaceDeRede =   "|09|";
	public static String kAssociarAssinatura =          "|10|";
	public static String kAtualizarSoftwareSAT =        "|11|";
	public static String kExtrairLogs =                 "|12|";
	public static String kBloquearSAT =                 "|13|";
	public static String kDesbloquearSAT =              "|14|";
	public static String kTrocarCodigoDeAtivacao =      "|15|";

	/**
	 * JavaUSB.run stores the ERROR_* texts in friendlyError, one for each step that can fail.
	 */
	public static String TENTE_NOVAMENTE = "SAT em processamento. Tente novamente.";
	public static String ERROR_INPUT = "Nao ha dados para enviar ao SAT"; 
	public static String ERROR_USBCONNECTION = "SAT nao encontrado";
	public static String ERROR_USBSEND = "Nao enviou comando ao SAT";
	public static String ERROR_USBRECV = "Não recebeu resposta do SAT"; 

	/**
	 * Log levels are also indexes into Debug.levelLog, so they must stay between 0 and 2; a higher
	 * number means more verbose output.
	 */
	public static int INFO = 2;
	public static int WARN = 1;
	public static int ERRO = 0;
	public static int SEGUNDO = 1000;
	public static int MINUTO = 60 * SEGUNDO;
	
	/**
	 * Timer values are in milliseconds: 5*MINUTO is 5*60*1000 = 300000, and 5*SEGUNDO is 5000.
	 */
	public static int TIMER_ATIVARSAT =               5*MINUTO;
	public static int TIMER_ICPBRASIL =               5*MINUTO;
	public static int TIMER_VENDA =                   5*SEGUNDO;
	public static int TIMER_CANCELAMENTO =            1*SEGUNDO;
	public static int TIMER_CONSULTARSAT =            2*SEGUNDO;
	public static int TIMER_TESTEFIMAFIM =            20*SEGUNDO;
	public static int TIMER_CONSULTARSTATUS =         2*SEGUNDO;
	public static int TIMER_CONSULTARNUMEROSESSAO =   20*SEGUNDO;
	public static int TIMER_CONFIGURARREDE =          20*SEGUNDO;
	public static int TIMER_ASSOCIARASSINATURA =      20*SEGUNDO;
	public static int TIMER_ATUALIZARSOFTWARE =       30*SEGUNDO;
	public static int TIMER_EXTRAIRLOGS =             20*SEGUNDO;
	public static int TIMER_BLOQUEARSAT =             5*MINUTO;
	public static int TIMER_DESBLOQUEARSAT =          20*SEGUNDO;  
	public static int TIMER_TROCARCODIGOATIVACAO =    20*SEGUNDO;
	
	/**
	 * PIPE is the ASCII '|' byte; JavaUSB sends it and then EOF after each payload, and a received
	 * transfer holding only an EOF byte ends a read.
	 */
	public static byte PIPE = 0x7C;
	public static byte EOF = 0x03;
	
	public static int MAX_RETRY = 3;
	/**
	 * Largest chunk for each outgoing bulk write, and also the size of the receive buffer.
	 */
	public static int MAX_DATA_PACKAGE = 16384;
}
