package com.bellevan.library.smartpos.errcode;

import java.util.HashMap;

/**
 * Holds the integer status codes returned across this SDK and turns them into readable text. Plain
 * decimal codes sit below 0x100, APDU and device codes start at 0x100, and the 0xE001xxxx,
 * 0xE002xxxx and 0xE003xxxx blocks group the JNI, license and firmware, and SDK service codes.
 * Every value must stay unique, because the lookup table below is keyed by the value alone.
 */
public class ErrCode {

	/**
	 * Success.
	 */
	public static final int ERR_SUCCESS = 0;
	/**
	 * Invalid parameter.
	 */
	public static final int ERR_INVALID_PARAMETER = 1;
	/**
	 * The object doesn't exist.
	 */
	public static final int ERR_OBJ_NOT_EXIST = 2;
	/**
	 * The object already exists.
	 */
	public static final int ERR_OBJ_ALREADY_EXIST = 3;
	/**
	 * Unknown error.
	 */
	public static final int ERR_UNKNOWN_ERROR = 4;
	/**
	 *  System internal error.
	 */
	public static final int ERR_INTERNAL_ERROR = 5;
	/**
	 * Function not implemented.
	 */
	public static final int ERR_FUNC_NOT_IMPLEMENT = 6;
	/**
	 * Out of space.
	 */
	public static final int ERR_OUT_SPACE = 7;
	/**
	 * The application has expired.
	 */
	public static final int ERR_APP_EXPIRED = 8;
	/**
	 * There is also data available.
	 */
	public static final int ERR_HAVE_MORE_DATA = 9;
	/**
	 * The current transaction cannot be performed, try to use IC interface.
	 */
	public static final int ERR_USE_IC_INTERFACE = 10;
	/**
	 * This step is not included in the current kernel and can be treated as ERR_SUCCESS.
	 */
	public static final int ERR_STEP_SKIPPED = 11;	
	/**
	 * The current transaction cannot be performed, try to use MAG interface.
	 */
	public static final int ERR_USE_MAG_INTERFACE = 12;			
	/**
	 * No cardholder verification was performed.
	 */
	public static final int ERR_NO_CVM_EXCECUTED = 13;	
	/**
	 * The transaction cannot take place for this Combination.
	 */
	public static final int ERR_APP_NOT_ALLOWED = 14;
	/**
	 * Cannot go online.
	 */
	public static final int ERR_UNABLE_GO_ONLINE = 15;
	/**
	 * CDA failed.
	 */
	public static final int ERR_CDA_FAILED = 16;				
	/**
	 * No more data items.
	 */
	public static final int ERR_NO_MORE_ITEMS = 17;	
	/**
	 * Bad data item.
	 */
	public static final int ERR_BAD_DATA = 18;
	/**
	 * The data exceeds the limit.
	 */
	public static final int ERR_EXCEED_LIMIT = 19;	
	/**
	 * Operation cancelled by user.
	 */
	public static final int ERR_CANCELED_BY_USER = 20;
	/**
	 * Function not supported.
	 */
	public static final int ERR_NOT_SUPPORTED = 21;
	
	/**
	 * No supported applications found in the CARD.
	 */
	public static final int ERR_NOT_FOUND_SUPPORTED_APP	= 22;
	
	/**
	 * The current transaction cannot be performed, try to use another interface.
	 */
	public static final int ERR_USE_ANOTHER_INTERFACE = 23;
	
	/**
	 * The applications in the terminal does not match the applications in the CARD.
	 */
	public static final int ERR_NOT_FOUND_MATCHED_APP = 24;
	
	/**
	 * Invalid FCI data format.
	 */
	public static final int ERR_CARD_RESPONSE_PARSE_FAILED = 25;

	/**
	 * For contactless transaction, the candidate list is empty.
	 */
	public static final int ERR_EMPTY_APP_CANDIDATE_LIST = 26;
	
	/**
	 * TLV repeated.
	 */
	public static final int ERR_TLV_REPEATED = 27;
	
	/**
	 * Need to use contact card, magnetic stripe card, or another contactless card.
	 */
	public static final int ERR_IC_MAG_ANOTHER_CARD = 28;
	
	/**
	 * The length of a CARD data element is invalid.
	 */
	public static final int ERR_CARD_TLV_LENGTH_ERROR = 29;
	
	/**
	 * Script syntax error.
	 */
	public static final int ERR_SCRIPT_SYNTAX = 30;
	
	/**
	 * The script executed is more than 128 bytes.
	 */
	public static final int ERR_SCRIPT_LENGTH = 31;
	
	/**
	 * A mandatory CARD data element is missing.
	 */
	public static final int ERR_CARD_TLV_MISSED = 32;
	
	/**
	 * Invalid CARD data.
	 */
	public static final int ERR_CARD_DATA_INVALID = 33;
	
	/**
	 * A mandatory terminal data element is missing.
	 */
	public static final int ERR_TERM_TLV_MISSED = 34;
	
	/**
	 * Invalid terminal data element (exist but incorrect).
	 */
	public static final int ERR_TERM_DATA_INVALID = 35;

	/**
	 * Card data element is ignored (not defined by the standard).
	 */
	public static final int ERR_CARD_DATA_IGNORE = 36;

	/**
	 * CID is not consistent in the CARD response data.
	 */
	public static final int ERR_CID_INCONSISTENT = 37;

	/**
	 * Invalid CARD response data.
	 */	
	public static final int ERR_CARD_RESP_INVALID = 38;
	
	/**
	 * The CARD is locked.
	 */
	
	public static final int ERR_CARD_BLOCK = 39;

	/**
	 * The application usage condition is not satisfied.
	 */
	public static final int ERR_APP_CONDITION_NOT_SATISFIED = 40;
	
	/**
	 * The CA public key does not exist.
	 */	
	public static final int ERR_CA_PUBKEY_NOT_EXIST = 41;
	
	/**
	 * The certificate has been revoked.
	 */	
	public static final int ERR_CERT_REVOKED = 42;
	
	/**
	 * The application parameters are not downloaded.
	 */
	public static final int ERR_APP_PARAMS_NOT_INIT = 43;
	
	/**
	 *  DDA failed, transaction will be terminated. 
	 */
	public static final int ERR_DDA_FAILED = 44;
	
	/**
	 * For contactless CARD, transaction type not supported. 
	 */
	public static final int ERR_TRANS_TYPE_NOT_SUPPORTED = 45;
	
	/**
	 * Application not yet in effect. 
	 */
	public static final int ERR_APP_NOT_EFFECTIVE = 47;	
	
	/**
	 * Uncompleted transaction. 
	 */
	public static final int ERR_TORN_TRANS = 48;

	/**
	 * The transaction was rejected due to AUC restrictions.
	 */
	public static final int ERR_AUC_RESTRICTION = 49;

	/**
	 * The cardholder need to enter an online PIN. 
	 */
	public static final int ERR_INPUT_ONLINE_PIN = 50;
	
	/**
	 * Request for Online Processing 
	 */
	public static final int ERR_GO_ONLINE = 53;
	
	/**
	 * A IC CARD was detected during the processing of an contactless transaction. 
	 */
	public static final int ERR_INSERT_CARD = 55;

	/**
	 * Transaction approved. 
	 */
	public static final int ERR_ACCEPT_TRANS = 56;
	
	/**
	 * The transaction has been declined. 
	 */
	public static final int ERR_TRANS_DECLINED = 57;
	
	/**
	 * Processing error. 
	 */
	public static final int ERR_PROCESS_ERROR = 58;
	
	
	/** Service is not allowed, need to terminate the transaction. **/  
	public static final int ERR_SERVICE_NOT_ACCEPTED = 59;
	
	/**
	 * Cannot perform the advice. 
	 */
	public static final int ERR_CANT_ADVICE = 60;
	
	/**
	 * The CARD request for ARQC, but CDA failed. 	
	 */
	public static final int ERR_CDA_FAILED_RETURN_ARQC = 61;
	/**
	 * The kernel has determined that the transaction must be sent online and that the CARD can be re-presented.. 	
	 */
	public static final int ERR_GO_ONLINE_B = 62; 

	/**
	 * The kernel has determined that the transaction must be sent online while the CARD remains in the field. 	
	 */
	public static final int ERR_GO_ONLINE_D = 63;	


	/** The last transaction record needs to be displayed, only for qUICS. **/ 
	public static final int ERR_PREVIOUS_RECORD = 64;	

	/** The next transaction record needs to be displayed, only for qUICS. **/
	public static final int ERR_NEXT_RECORD = 65;
	
	/**
	 * Online transaction approval.
	 */ 
	public static final int ERR_ONLINE_APPROVED = 66;
	
	/**
	 * Online transaction declined.
	 */ 
	public static final int ERR_ONLINE_DECLINED = 67;
	
	/**
	 * GPO returned '6985' and need to reselect the next application in the candidate list.
	 */ 
	public static final int ERR_GPO_RESELECTAPP = 68;		
	
	/**
	 * Offline transaction approval.
	 */     
	public static final int ERR_OFFLINE_APPROVED = 69;
	
	/**
	 * Offline transaction declined.
	 */ 
	public static final int ERR_OFFLINE_DECLINED = 70;
	
	/**
	 * The online card issuing bank approved the transaction, but the card declined. 
	 */ 
	public static final int ERR_ONLINE_END_CARD_DECLINED = 71;
	
	/**
	 * Error occurred when generating random number.
	 */ 
	public static final int ERR_PIN_CHALLENGE = 72;
	
	/** When CID in Generate AC response Data is AAC, And Transaction Type is not 
	 * any one of cash withdrawal,cash disbursement, purchase or purchase with cashback(PayPass). **/
	public static final int ERR_AAC_NOT_CASH_NOT_CASHBACK	= 73;
	
	/**
	 * toString returns "For J/Speedy, the Refund transaction was declined." for this code, taken
	 * from the table below.
	 */
	public static final int ERR_REFUND_DECLINED		= 74;
	
      /**
       * See Phone.
       */
      public static final int ERR_SEE_PHONE = 76;
		
	/**
	 * Something wrong but the card can be re-presented.
	 */ 
	public static final int ERR_RESTART_B = 77; 

	/**
	 * The kernel has determined that the selected combination is unsuitable and the next combination (if any) should be tried.
	 */ 
	public static final int ERR_RESTART_C = 78;	

	/**
	 * The current transaction has ended and wait the user to start a new transaction again.
	 */
	public static final int ERR_END_APP_B = 79; 	
	
	/**
	 * The CARD has been removed.
	 */
	public static final int ERR_NO_CARD_PRESENT = 80;
	
	/**
	 * The IC card not respond to reset.
	 */
	public static final int ERR_IC_NO_ATR = 81;
	
	/**
	 * The ATR cannot be recognized.
	 */
	public static final int ERR_IC_NOT_RECOGNIZED = 82;

	/**
	 * Keyboard error.
	 */	
	public static final int ERR_KEYBOARD = 83;	

	/**
	 * A hardware error associated with the display.
	 */
	public static final int ERR_SCREEN = 84;	

	/**
	 * A hardware error associated with the IC reader.
	 */
	public static final int ERR_IC_READER = 85;	

	/**
	 * A hardware error associated with the RF reader.
	 */
	public static final int ERR_RF_READER = 86;	

	/**
	 * Error occurred during writing flash.
	 */
	public static final int ERR_WRITE_FLASH = 87;
	
	
	/**
	 * A hardware error associated with the Mag reader.
	 */
	public static final int ERR_MAG_READER = 88;
	
	/**
	 * Operation time out.
	 */
	public static final int ERR_OP_TIMEOUT = 89;
	
	/**
	 * Hardware error.
	 */
	public static final int ERR_HARD_ERR = 90;
	
	/**
	 * RF collision (multiple CARDS with different protocols in the field).
	 */
	public static final int ERR_RFCARD_COLLISION = 91;
	
	/**
	 * PIN verification bypassed.
	 */
	public static final int ERR_PIN_BYPASS = 92;
	
	
	/**
	 * PIN length Error.
	 */
	public static final int ERR_PIN_LENGTH_ERR = 93;
	
	/**
	 * PIN verification is too frequent, hardware has refused to service.
	 */
	public static final int ERR_PIN_EXHAUSTION = 94; 
	
	/**
	 * Communication time out.
	 */
	public static final int ERR_COMM_TIMEOUT = 96;
	
	/**
	 * Communication check error.
	 */	
	public static final int ERR_COMM_CHECKSUM = 97;
	
	/**
	 * Communication protocol error.
	 */	
	public static final int ERR_COMM_PROTOCOL = 98;
	
	/**
	 * Padding error.
	 */	
	public static final int ERR_PADDING_ERROR = 99;
	
	/**
	 * Transactions are too frequent and operations are rejected.
	 */	
	public static final int ERR_PAN_EXHAUSTION = 101;	
	
	/**
	 * Dual-control password verification failed.
	 */	
	public static final int ERR_DUAL_PASSWORD = 102;	

	/**
	 * Bluetooth pin error.
	 */	
	public static final int ERR_BT_PIN_ERR = 103;	
	/**
	 * The Bluetooth is disconnected.
	 */
	public static final int ERR_BT_DISCONNECT_ERR = 104;
	/**
	 * The cert does not exist.
	 */
	public static final int ERR_CERT_NOT_EXIST = 105;
	/**
	 * The cert is invalid.
	 */
	public static final int ERR_BAD_CERT = 106;	
	
	/**
	 * Authentication failed.
	 */
	public static final int ERR_AUTHENTICATION = 107;
	
	/**
	 * Incorrect order of instruction.
	 */
	public static final int ERR_BAD_ORDER = 108;
	
	/**
	 * Sensitive services execute too frequently and request is denied.
	 */
	public static final int ERR_SERV_EXHAUSTION = 109;
	
	/**
	 * The key value is all 0. 
	 */
	public static final int ERR_KEY_VALUE_ALL_ZERO = 110;
	
	/**
	 * Duplicate key values. 
	 */
	public static final int ERR_KEY_VALUE_REPEATED = 111;
	
	/**
	 * Protective keys do not exist. 
	 */
	public static final int ERR_KEY_PROTECT = 112;
	
	/**
	 * The specified key doesn't exist. 
	 */
	public static final int ERR_KEY_NOT_EXIST = 113;
	
	/**
	 * Verification failed.
	 */
	public static final int ERR_VERIFY_FAILED = 114;

	/**
	 * The printer is out of paper.
	 */
	public static final int ERR_PRINTER_NO_PAPER = 115;	
	
	/**
	 * The printer temperature is too high.
	 */
	public static final int ERR_PRINTER_TEMPERATURE = 116;	
	
	/**
	 * The root key doesn't exist.
	 */
	public static final int ERR_ROOT_KEY = 117;

	/**
	 * Module needs to be reopened.
	 */
	public static final int ERR_MODULUS_NEED_REOPEN = 118;

	/**
	 * Security mechanism is locked.
	 */
	public static final int ERR_SECURITY_LOCKED = 119;
	
	/**
	 * Printer error.
	 */	
	public static final int ERR_PRINTER = 120;	
	
	/**
	 * Security tamper detected.
	 */
	public static final int ERR_SECURITY_TAMPER = 121;	
	
	/**
	 * The printer does not support black mark.
	 */
	public static final int ERR_PRINTER_NOT_SUPPORT_BLACK = 132;
	/**
	 * No black label found.
	 */
	public static final int ERR_PRINTER_NO_BLACK_MARK = 133;
	/**
	 * Mifare authentication failed.
	 */
	public static final int ERR_MIFARE_AUTH	= 128;
	
	/**
	 * Mifare CARD error.
	 */
	public static final int ERR_MIFARE_CARD	= 129;
	
	/**
	 * DESFire authentication failed.
	 */
	public static final int ERR_DESFIRE_AUTH	= 130;
	
	/**
	 * DESFire CARD error.
	 */
	public static final int ERR_DESFIRE_CARD	= 131;
	
	/**
	 * Application is temporarily locked.
	 */
	public static final int ERR_APPLICATION_LOCKED	= 136;
	
	/**
	 * Invalid class of APDU.
	 */
	public static final int ERR_BAD_CLASS			= 0x100;
	
	/**
	 * Invalid instruction of APDU.
	 */
	public static final int ERR_BAD_INS			= 0x101;
	/**
	 * Invalid LC of APDU.
	 */
	public static final int ERR_BAD_LENGTH		= 0x102;
	/**
	 * Invalid P1P2 of APDU.
	 */
	public static final int ERR_BAD_P1P2		= 0x103;
	/**
	 * Low battery.
	 */
	public static final int ERR_LOW_BATTERY		= 0x104;
	
	/**
	 * EMV APP Temporary Error.
	 */
	public static final int ERR_EMV_APP_EXIT    = 0x105;
	/**
	 * Device is busy.
	 */
	public static final int ERR_EMV_BUSY        = 0x107;
	
	/* The error codes for JNI */
	/**
	 * Invalid parameter in JNI library.
	 */
	public static final int ERR_JNI_INVALID_PARAMETER = 0xE0010001;
	/**
	 * Out of memory in JNI library.
	 */
	public static final int ERR_JNI_OUT_SPACE   =  0xE0010007;
	/**
	 * Data exceed limit in JNI library.
	 */
	public static final int ERR_JNI_EXCEED_LIMIT = 0xE0010013;
	/**
	 * Bad data in JNI library.
	 */
	public static final int ERR_JNI_BAD_DATA= 0xE0010012;
	/**
	 * Server busy.
	 */
	public static final int ERR_SERVER_BUSY= 0x106;
	
	/**
	 * screen is Off
	 */
	public static final int	ERR_JNI_SCERRN_OFF = 0xE0010014;
	
	
	
	
	/**
	 * Failed to activate license.
	 */
	public static final int ERR_ACTIVATE_LICENSE	= 0xE0020001;
	/**
	 * License file not found.
	 */
	public static final int ERR_LICENSE_NOT_FOUND_EXCEPTION	= 0xE0020002;
	/**
	 * License file is expired.
	 */
	public static final int ERR_LICENSE_OUT_DATE	= 0xE0020003;
	/**
	 *  No permission.
	 */
	public static final int ERR_NO_PERMISSION	= 0xE0020004;
	/**
	 * Execution sequence error.
	 */
	public static final int ERR_CONDITIONS_NOT_ALLOWED   	=  0xE0020005;
	/**
	 * The key group name does not exist. Set the key group name.
	 */
	public static final int ERR_KEY_GROUP_NAME_NOT_EXIST   	=  0xE0020006;
	/**
	 * Device type does not match.
	 */
	public static final int ERR_DEVICE_TYPE_DISMATCH   	=  0xE0020008;
	/**
	 *  The customer type does not match．．
	 */
	public static final int ERR_CUSTOMER_TYPE_DISMATCH   	=  0xE0020009;
	/**
	 *  The version is lower.
	 */
	public static final int ERR_VERSION_LOWER   	=  0xE002000A;
	/**
	 *  The callback is called abnormally.
	 */
	public static final int ERR_UPDATE_FIRMWARE_CALLBACK_EXCEPTION   	=  0xE002000B;
	/**
	 *  Waiting for the response of the security chip to time out.
	 */
	public static final int ERR_SECURITY_CHIP_TIMEOUT   	=  0xE002000C;
	/**
	 *  The handshake fails again.
	 */
	public static final int ERR_HANDSHAKE_FAILS_AGAIN    	=  0xE002000D;
	/**
	 *  The version number before and after the upgrade is inconsistent.
	 */
	public static final int ERR_VERSION_NUMBER_INCONSISTENT     	=  0xE002000E;
	/**
	 *  The analysis execution is abnormal.
	 */
	public static final int ERR_PARSE_EXCEPTION    	=  0xE002000F;
	/**
	 *  The gpio status is abnormal.
	 */
	public static final int ERR_GPIO_SATAUS_EXCEPTION    	=  0xE0020010;
	/**
	 *  Not Obtained Secure Firmware
	 */
	public static final int ERR_NO_SAFE_FIRMWARE    	=  0xE0020012;
	/**
	 *  The same version number is not allowed to upgrade.
	 */
	public static final int ERR_SAME_VERSION    	=  0xE0020013;
	/**
	 *  Upgrade data or length error.
	 */
	public static final int ERR_UPDATE_DATA_OR_LEN    	=  0xE0020011;
	/**
	 *  The waiting time set by the interface exceeds the timeout period of the EMV thread.
	 */
	public static final int ERR_WAIT_TIME_OUT_EMV_THREAD_TIMEOUT    	=  0xE0020007;
	
	
	/**
	 * 与AIDL服务断开
	 */
	public static final int ERR_SERVICE_NOT_CONNECTED    	=  0xE0030001;
	/**
	 * AIDL远程异常
	 */
	public static final int ERR_SDK_REMOTE_EXCEPTION    	=  0xE0030002;
	/**
	 * SDK参数错误
	 */
	public static final int ERR_SDK_INVALID_PARAMETER    	=  0xE0030003;
	

	/**
	 * Maps each code to the text toString returns. It is private and is only written in the static
	 * block below, so a code shows its text only if that block puts one for it. Where a table text
	 * differs from a constant's javadoc, callers see the table text.
	 */
	private static HashMap<Integer, String> ErrCodeInfo = new HashMap<Integer, String>();	
	/**
	 * This runs once during class initialization, before any call to toString can read the table.
	 * If two constants share a value, the later put replaces the earlier text without any warning.
	 */
	static
	{
	       // Entries go in by key, so their order here has no effect on lookups, except when two
	       // constants share a value.
	       ErrCodeInfo.put(ERR_SDK_INVALID_PARAMETER, "Invalid parameter in SDK.");
	        ErrCodeInfo.put(ERR_SDK_REMOTE_EXCEPTION, "SDK Remote Exception");
	        ErrCodeInfo.put(ERR_SERVICE_NOT_CONNECTED, "Service not connected");
		ErrCodeInfo.put(ERR_SUCCESS, "Success.");
		ErrCodeInfo.put(ERR_INVALID_PARAMETER, "Invalid parameter.");
		ErrCodeInfo.put(ERR_OBJ_NOT_EXIST, "The object doesn't exist.");
		ErrCodeInfo.put(ERR_OBJ_ALREADY_EXIST, "The object already exists.");
		ErrCodeInfo.put(ERR_UNKNOWN_ERROR, "Unknown error.");
		ErrCodeInfo.put(ERR_INTERNAL_ERROR, "System internal error.");
		ErrCodeInfo.put(ERR_FUNC_NOT_IMPLEMENT, "Function not implemented.");
		ErrCodeInfo.put(ERR_OUT_SPACE, "Out of space.");
		ErrCodeInfo.put(ERR_APP_EXPIRED, "The application has expired.");
		ErrCodeInfo.put(ERR_HAVE_MORE_DATA, "There is also data available.");
		ErrCodeInfo.put(ERR_USE_IC_INTERFACE, "The current transaction cannot be performed, try to use IC interface.");
		ErrCodeInfo.put(ERR_STEP_SKIPPED, "This step is not included in the current kernel and can be treated as ERR_SUCCESS.");
		ErrCodeInfo.put(ERR_USE_MAG_INTERFACE, "The current transaction cannot be performed, try to use MAG interface.");
		ErrCodeInfo.put(ERR_NO_CVM_EXCECUTED, "No cardholder verification was performed.");
		// This text adds "(Amex)", so it is not the same as the javadoc on the constant.
		ErrCodeInfo.put(ERR_APP_NOT_ALLOWED, "The transaction cannot take place for this Combination (Amex).");
		ErrCodeInfo.put(ERR_UNABLE_GO_ONLINE, "Cannot go online.");
		ErrCodeInfo.put(ERR_CDA_FAILED, "CDA failed.");
		ErrCodeInfo.put(ERR_NO_MORE_ITEMS, " No more data items.");
		ErrCodeInfo.put(ERR_BAD_DATA, "An error in the data.");
		ErrCodeInfo.put(ERR_EXCEED_LIMIT, "The data exceeds the limit.");
		ErrCodeInfo.put(ERR_CANCELED_BY_USER, "Operation cancelled by user.");
		ErrCodeInfo.put(ERR_NOT_SUPPORTED, "Function not supported.");		
		ErrCodeInfo.put(ERR_NOT_FOUND_SUPPORTED_APP, "No supported applications found in the card.");
		ErrCodeInfo.put(ERR_USE_ANOTHER_INTERFACE, "The current transaction cannot be performed, try to use another interface.");
		ErrCodeInfo.put(ERR_NOT_FOUND_MATCHED_APP, "The applications in the terminal does not match the applications in the card.");
		ErrCodeInfo.put(ERR_CARD_RESPONSE_PARSE_FAILED, "Invalid FCI data format(Select App).");		
		ErrCodeInfo.put(ERR_EMPTY_APP_CANDIDATE_LIST, "For contactless transaction, the candidate list is empty.");	
		ErrCodeInfo.put(ERR_TLV_REPEATED, " TLV repeated.");
		ErrCodeInfo.put(ERR_IC_MAG_ANOTHER_CARD, "Need to use contact card, magnetic stripe card, or another contactless card.");
		ErrCodeInfo.put(ERR_CARD_TLV_LENGTH_ERROR, "The length of a card data element is invalid.");
		ErrCodeInfo.put(ERR_SCRIPT_SYNTAX, "Script syntax error.");
		ErrCodeInfo.put(ERR_SCRIPT_LENGTH, "The script executed is more than 128 bytes.");
		ErrCodeInfo.put(ERR_CARD_TLV_MISSED, "A mandatory card data element is missing.");
		ErrCodeInfo.put(ERR_CARD_DATA_INVALID, "Invalid card data.");
		ErrCodeInfo.put(ERR_TERM_TLV_MISSED, "A mandatory terminal data element is missing.");
		ErrCodeInfo.put(ERR_TERM_DATA_INVALID, "Invalid terminal data element (exist but incorrect).");
		ErrCodeInfo.put(ERR_CARD_DATA_IGNORE, "Card data element is ignored (not defined by the standard).");
		ErrCodeInfo.put(ERR_CID_INCONSISTENT, "CID is not consistent in the card response data.");
		ErrCodeInfo.put(ERR_CARD_RESP_INVALID, "Invalid card response data.");
		ErrCodeInfo.put(ERR_CARD_BLOCK, "The card is locked.");
		ErrCodeInfo.put(ERR_APP_CONDITION_NOT_SATISFIED, "The application usage condition is not satisfied.");
		ErrCodeInfo.put(ERR_CA_PUBKEY_NOT_EXIST, "The CA public key does not exist.");
		ErrCodeInfo.put(ERR_CERT_REVOKED, "The certificate has been revoked");
		ErrCodeInfo.put(ERR_APP_PARAMS_NOT_INIT, "The application parameters are not downloaded");
		ErrCodeInfo.put(ERR_DDA_FAILED, "DDA failed, transaction will be terminated.");
		ErrCodeInfo.put(ERR_TRANS_TYPE_NOT_SUPPORTED, "For contactless card, transaction type not supported.");
		ErrCodeInfo.put(ERR_APP_NOT_EFFECTIVE, "Application not yet in effect.");
		ErrCodeInfo.put(ERR_TORN_TRANS, "Uncompleted transaction.");
		ErrCodeInfo.put(ERR_AUC_RESTRICTION, "The transaction was rejected due to AUC restrictions.");
		ErrCodeInfo.put(ERR_INPUT_ONLINE_PIN, "The cardholder need to enter an online PIN.");
		ErrCodeInfo.put(ERR_GO_ONLINE, "Request for Online Processing");
		ErrCodeInfo.put(ERR_INSERT_CARD, "A IC card was detected during the processing of an contactless transaction.");
		ErrCodeInfo.put(ERR_ACCEPT_TRANS, "Transaction approved.");
		ErrCodeInfo.put(ERR_TRANS_DECLINED, "The transaction has been declined.");
		ErrCodeInfo.put(ERR_PROCESS_ERROR, "Processing error.");
		ErrCodeInfo.put(ERR_SERVICE_NOT_ACCEPTED, "Service is not allowed, need to terminate the transaction.");
		ErrCodeInfo.put(ERR_CANT_ADVICE, "Cannot perform the advice.");
		ErrCodeInfo.put(ERR_CDA_FAILED_RETURN_ARQC, "The card request for ARQC, but CDA failed.");
		ErrCodeInfo.put(ERR_GO_ONLINE_B, "The kernel has determined that the transaction must be sent online and that the card can be re-presented.");		
		ErrCodeInfo.put(ERR_GO_ONLINE_D, "The kernel has determined that the transaction must be sent online while the card remains in the field.");
		ErrCodeInfo.put(ERR_PREVIOUS_RECORD, "The last transaction record needs to be displayed, only for qUICS.");	
		ErrCodeInfo.put(ERR_NEXT_RECORD, "The next transaction record needs to be displayed, only for qUICS.");		
		ErrCodeInfo.put(ERR_ONLINE_APPROVED, "Online transaction approval.");
		ErrCodeInfo.put(ERR_ONLINE_DECLINED, "Online transaction declined.");			
		ErrCodeInfo.put(ERR_OFFLINE_APPROVED, "Offline transaction approval.");
		ErrCodeInfo.put(ERR_OFFLINE_DECLINED, "Offline transaction declined.");
		ErrCodeInfo.put(ERR_ONLINE_END_CARD_DECLINED, "The online card issuing bank approved the transaction, but the card declined.");		
		ErrCodeInfo.put(ERR_GPO_RESELECTAPP, "GPO returned '6985' and need to reselect the next application in the candidate list.");
		ErrCodeInfo.put(ERR_PIN_CHALLENGE, "Error occurred when generating random number.");
		// The message is split only so the source line stays short. The joined string is stored as
		// a single value.
		ErrCodeInfo.put(ERR_AAC_NOT_CASH_NOT_CASHBACK, "When CID in Generate AC response Data is AAC, and Transaction Type is not any one of " +
										           "cash withdrawal,cash disbursement, purchase or purchase with cashback (PayPass)");		
		ErrCodeInfo.put(ERR_REFUND_DECLINED, "For J/Speedy, the Refund transaction was declined.");		
		ErrCodeInfo.put(ERR_SEE_PHONE, "See Phone.");
		ErrCodeInfo.put(ERR_RESTART_B, "Something wrong but the card can be re-presented.");	
		ErrCodeInfo.put(ERR_RESTART_C, "The kernel has determined that the selected combination is unsuitable and the next combination (if any) should be tried.");		
		ErrCodeInfo.put(ERR_END_APP_B, "The current transaction has ended and wait the user to start a new transaction again.");	
		ErrCodeInfo.put(ERR_NO_CARD_PRESENT, "The card has been removed.");
		ErrCodeInfo.put(ERR_IC_NO_ATR, "The IC card not respond to reset.");
		ErrCodeInfo.put(ERR_IC_NOT_RECOGNIZED, "The ATR cannot be recognized.");	
		ErrCodeInfo.put(ERR_KEYBOARD, "Keyboard error.");
		ErrCodeInfo.put(ERR_SCREEN, "A hardware error associated with the display.");
		ErrCodeInfo.put(ERR_IC_READER, "A hardware error associated with the IC reader.");
		ErrCodeInfo.put(ERR_RF_READER, "A hardware error associated with the RF reader.");
		ErrCodeInfo.put(ERR_WRITE_FLASH, "Error occurred during writing flash.");
		ErrCodeInfo.put(ERR_MAG_READER, "A hardware error associated with the Mag reader.");
		ErrCodeInfo.put(ERR_OP_TIMEOUT, "Operation time out.");
		ErrCodeInfo.put(ERR_HARD_ERR, " Hardware error.");
		ErrCodeInfo.put(ERR_RFCARD_COLLISION, "RF collision (multiple CARDS with different protocols in the field).");
		ErrCodeInfo.put(ERR_PIN_BYPASS, "PIN verification bypassed.");
		ErrCodeInfo.put(ERR_PIN_LENGTH_ERR, "PIN length Error.");
		ErrCodeInfo.put(ERR_PIN_EXHAUSTION, "PIN verification is too frequent, hardware has refused to service.");		
		ErrCodeInfo.put(ERR_COMM_TIMEOUT, "Communication time out.");
		ErrCodeInfo.put(ERR_COMM_CHECKSUM, "Communication check error.");
		ErrCodeInfo.put(ERR_COMM_PROTOCOL, "Communication protocol error.");
		ErrCodeInfo.put(ERR_PADDING_ERROR, "Padding error.");		
		ErrCodeInfo.put(ERR_PAN_EXHAUSTION, "Transactions are too frequent and operations are rejected.");
		ErrCodeInfo.put(ERR_DUAL_PASSWORD, "Dual-control password verification failed.");
		ErrCodeInfo.put(ERR_BT_PIN_ERR, "Bluetooth PIN error.");
		ErrCodeInfo.put(ERR_BT_DISCONNECT_ERR, "The Bluetooth is disconnected.");
		ErrCodeInfo.put(ERR_CERT_NOT_EXIST, "Cert not found.");
		ErrCodeInfo.put(ERR_BAD_CERT, "Cert not valid.");
		ErrCodeInfo.put(ERR_AUTHENTICATION, "Authentication failed.");		
		ErrCodeInfo.put(ERR_BAD_ORDER, "Incorrect order of instruction.");		
		ErrCodeInfo.put(ERR_SERV_EXHAUSTION, "Sensitive services execute too frequently and request is denied.");	
		ErrCodeInfo.put(ERR_KEY_VALUE_ALL_ZERO, "The key value is all 0."); 
		ErrCodeInfo.put(ERR_KEY_VALUE_REPEATED, "Duplicate key values.");
		ErrCodeInfo.put(ERR_KEY_PROTECT, "Can't find the protective key.");
		ErrCodeInfo.put(ERR_KEY_NOT_EXIST, "The specified key doesn't exist."); 
		ErrCodeInfo.put(ERR_VERIFY_FAILED, "Verification failed.");
		ErrCodeInfo.put(ERR_PRINTER_NO_PAPER, "The printer is out of paper.");	
		ErrCodeInfo.put(ERR_PRINTER_TEMPERATURE, "The printer temperature is too high.");	
		ErrCodeInfo.put(ERR_ROOT_KEY, "The root key doesn't exist.");
		ErrCodeInfo.put(ERR_MODULUS_NEED_REOPEN, "Module needs to be reopened");
		ErrCodeInfo.put(ERR_SECURITY_LOCKED, "Security mechanism is locked");
		ErrCodeInfo.put(ERR_SECURITY_TAMPER, "Security tamper detected.");
		ErrCodeInfo.put(ERR_EMV_BUSY, " Device is busy.");
		ErrCodeInfo.put(ERR_EMV_APP_EXIT, "Temporary error application exception exit");
		ErrCodeInfo.put(ERR_BAD_CLASS, "Bad instruction class in communication.");
		ErrCodeInfo.put(ERR_BAD_INS, "Bad instruction code in communication.");
		ErrCodeInfo.put(ERR_BAD_LENGTH, "Bad data length in communication.");
		ErrCodeInfo.put(ERR_BAD_P1P2, "Bad parameter in communication.");		
		// The low 16 bits of the first four JNI codes repeat the plain codes. For example,
		// 0xE0010001 ends in 1 (invalid parameter), 0xE0010007 in 7 (out of space), 0xE0010012 in
		// 18 (bad data) and 0xE0010013 in 19 (exceed limit).
		ErrCodeInfo.put(ERR_JNI_INVALID_PARAMETER, "Invalid parameter in JNI library.");
		ErrCodeInfo.put(ERR_JNI_OUT_SPACE, "Out of memory in JNI library.");
		ErrCodeInfo.put(ERR_JNI_EXCEED_LIMIT, "Data exceed limit in JNI library.");
		ErrCodeInfo.put(ERR_JNI_BAD_DATA, "Bad data in JNI library.");		
		// The 0xE002xxxx values are not added in numeric order. For example, 0xE0020007 is added
		// later, near the firmware entries. Only the key matters for a lookup.
		ErrCodeInfo.put(ERR_ACTIVATE_LICENSE, "Failed to activate license.");
		ErrCodeInfo.put(ERR_LICENSE_NOT_FOUND_EXCEPTION, "License file not found.");
		ErrCodeInfo.put(ERR_LICENSE_OUT_DATE, "License file is expired.");
		ErrCodeInfo.put(ERR_NO_PERMISSION, "No permission.");
		ErrCodeInfo.put(ERR_CONDITIONS_NOT_ALLOWED, "Execution sequence error");
		ErrCodeInfo.put(ERR_KEY_GROUP_NAME_NOT_EXIST, " The key group name does not exist. Set the key group name");		
		
		// These firmware and upgrade entries sit apart from their constants. A new 0xE002xxxx
		// constant needs its own put here, or toString falls back to the hex form.
		ErrCodeInfo.put(ERR_WAIT_TIME_OUT_EMV_THREAD_TIMEOUT, "The waiting time set by the interface exceeds the timeout period of the EMV thread.");
		ErrCodeInfo.put(ERR_NO_SAFE_FIRMWARE, "No secure firmware installed.");
		ErrCodeInfo.put(ERR_SAME_VERSION, "The same version number is not allowed to upgrade.");
		
		ErrCodeInfo.put(ERR_LOW_BATTERY, "Low battery.");
		ErrCodeInfo.put(ERR_JNI_SCERRN_OFF, "Screen is Off.");
		
		ErrCodeInfo.put(ERR_DEVICE_TYPE_DISMATCH, "Device type does not match.");
		ErrCodeInfo.put(ERR_CUSTOMER_TYPE_DISMATCH, "The customer type does not match.");
		ErrCodeInfo.put(ERR_VERSION_LOWER, "The version is lower.");
		ErrCodeInfo.put(ERR_UPDATE_FIRMWARE_CALLBACK_EXCEPTION, "The callback is called abnormally.");
		ErrCodeInfo.put(ERR_SECURITY_CHIP_TIMEOUT, "Waiting for the response of the security chip to time out.");
		ErrCodeInfo.put(ERR_HANDSHAKE_FAILS_AGAIN, "The handshake fails again.");
		ErrCodeInfo.put(ERR_VERSION_NUMBER_INCONSISTENT, " The version number before and after the upgrade is inconsistent.");
		ErrCodeInfo.put(ERR_PARSE_EXCEPTION, "The analysis execution is abnormal.");
		ErrCodeInfo.put(ERR_GPIO_SATAUS_EXCEPTION, "The gpio status is abnormal.");
		ErrCodeInfo.put(ERR_UPDATE_DATA_OR_LEN, "Upgrade data or length error.");
		
		
	}
	
	/**
	 * Returns the table text for errCode, or "Unknown error(0x…)" when the code has no entry. Any
	 * int is accepted, including negative ones and zero. Zero maps to "Success.". The method never
	 * returns null.
	 */
	public static String toString(int errCode)
	{

		// The int is boxed to an Integer for the lookup, so it matches the key put for the
		// constant with the same value.
		String errInfo = ErrCodeInfo.get(errCode);
		// A missing key gives null from HashMap.get. The check below turns that null into a
		// formatted message.
		if(null == errInfo)
			return String.format("Unknown error(0x%x)", errCode);
		// The 0xE… constants are negative ints. %x prints their two's-complement bits, so an
		// unmapped 0xE0010099 gives "Unknown error(0xe0010099)" rather than a minus sign.
		return errInfo;
	}


}
