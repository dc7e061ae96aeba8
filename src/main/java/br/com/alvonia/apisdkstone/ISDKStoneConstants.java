package br.com.alvonia.apisdkstone;

public interface ISDKStoneConstants
{
	public static final int SDKSTONE_RET_OK = 0; //Execução Ok

	public static final int SDKSTONE_RET_APP_NAO_INSTALADO = 700; //Aplicativo deve estar instalado
	public static final int SDKSTONE_RET_INTERNO = 701; //Erro iterno
	public static final int SDKSTONE_RET_PARAMETRO_INVALIDO = 702; //Parâmetros inválidos
	public static final int SDKSTONE_RET_VERSAO_INV_PROT = 703; //Versão inválida do protocolo

	public static final short SDKSTONE_RESP_APROVADA = 0; 			//Transação foi aprovada
	public static final short SDKSTONE_RESP_NEGADA = 1; 			//Transação foi negada pela operadora ou por um dispositivo de segurança
	public static final short SDKSTONE_RESP_CANCELADA = 2; 			//Operação foi cancelada pelo operador
	public static final short SDKSTONE_RESP_FALHA = 3; 			//Não conseguiu transacionar
	public static final short SDKSTONE_RESP_INVALIDA = 4; 			//Transação inválida

	public static final int SDKSTONE_FUN_CONFIGURACAO = 4; 			//Executa tela de configuração da Stone.
	public static final int SDKSTONE_FUN_PARAMETRIZACAO = 5; 		//Força um processo de parametrização.
	public static final int SDKSTONE_FUN_LICENCA = 6; 				//Exibe tela do Menu Principal.
	public static final int SDKSTONE_FUN_APAGA_MEMORIA = 7; 		//Apaga todos os dados do APP (parametrização, arquivos, etc.)

	public static final short SDKSTONE_LICENCA_OK = 1; 				//Licença ativa e boa
	public static final short SDKSTONE_LICENCA_INACTIVA = 2; 		//Licença está inativa
	public static final short SDKSTONE_LICENCA_EXPIRADA = 3; 		//Licença esta expirada
	public static final short SDKSTONE_LICENCA_DESATIVADA = 4; 		//Licença está desativada
	public static final short SDKSTONE_LICENCA_BLOQUEADA = 5; 		//Licença está bloqueada
	public static final short SDKSTONE_LICENCA_NEGADA = 6; 			//Licença está negada

	public static final short SDKSTONE_STS_NAO_CONFIGURADO = 1; 	//Não configurado
	public static final short SDKSTONE_STS_NAO_PARAM = 2; 			//Configurado mas não parametrizado
	public static final short SDKSTONE_STS_PARAM = 3; 				//Configurado e parametrizado

	public static final int SDKSTONE_TRS_VENDA = 0; 				//Venda
	public static final int SDKSTONE_TRS_ESTORNO = 1; 				//Estorno

	public static final short SDKSTONE_PROD_CREDITO = 1; 			//Crédito
	public static final short SDKSTONE_PROD_DEBITO = 2; 			//Débito
	public static final short SDKSTONE_PROD_VOUCHER = 4; 			//Voucher

	public static final short SDKSTONE_PARCELADO_LOJA = 1; 			//Parcelado pela Loja (Todos os cartões)
	public static final short SDKSTONE_PARCELADO_ADM = 2; 			//Parcelado pela Administração(Somente cartões de Crédito)

	public static final int SDKSTONE_ULT_NENHUM = 0; 				//Nenhuma operação
	public static final int SDKSTONE_ULT_VENDA = 1; 				//Ultima operação foi uma Venda
	public static final int SDKSTONE_ULT_ESTORNO = 2; 				//Ultima operação foi um Estorno
	public static final int SDKSTONE_ULT_DESFAZIMENTO = 3; 			//Ultima operação foi um Desfazimento
}
