package com.bellevan.library.smartpos.util;

import java.util.Arrays;

/**
 * The tags the SDK sends to the EMV kernel. The 1Fxx ones are the kernel's own (see EmvTags);
 * FT_MAG_TRAMS_FALLBACK_FLAG, FT_MAG_QUICK_PASS, FT_VERIFY_PIN_SKIP and FT_AMEX_SEE_PHONE_FLAG are
 * named nowhere else in the tree, so they take free numbers of that range (1F50 to 1F53).
 */
public class PaymentTags {

	public static final ITag ACQUIRER_ID = new Tag("9F01");
	public static final ITag ACQUIRER_IDENTIFIER = new Tag("9F01");
	public static final ITag ADDITIONAL_TERMINAL_CAPABILITIES = new Tag("9F40");
	public static final ITag AID_TERMINAL = new Tag("9F06");
	public static final ITag AMOUNT_AUTHORIZED_NUMERIC = new Tag("9F02");
	public static final ITag AMOUNT_OTHER_NUMERIC = new Tag("9F03");
	public static final ITag APP_VERSION_NUMBER_TERMINAL = new Tag("9F09");
	public static final ITag CARD_DATA_INPUT_CAPABILITY = new Tag("DF8117");
	public static final ITag CA_PUBLIC_KEY_INDEX_TERMINAL = new Tag("9F22");
	public static final ITag CMV_CAPABILITY_CMV_REQUIRED = new Tag("DF8118");
	public static final ITag CMV_CAPABILITY_NO_CMV_REQUIRED = new Tag("DF8119");
	public static final ITag DEFAULT_UDOL = new Tag("DF811A");
	public static final ITag ENHANCED_CL_READER_CAPABILITY_AMEX = new Tag("9F6E");
	public static final ITag FT_APPLICATION_SELECTION_INDICATOR = new Tag("1F14");
	public static final ITag FT_CAN_CONNECT_ISSUER = new Tag("1F40");
	public static final ITag FT_CA_CERT_SN = new Tag("1F43");
	public static final ITag FT_COMBINATION_OPTIONS = new Tag("1F39");
	public static final ITag FT_CRL_ADDITION_DATA = new Tag("1F58");
	public static final ITag FT_DEFAULT_DYNAMIC_DATA_DDOL = new Tag("1F02");
	public static final ITag FT_DEFAULT_TRANSACTION_CERTIFICATE_DATA_OBJECT_LIST = new Tag("1F03");
	public static final ITag FT_EMV_KERNEL_SUPPORT_FLOORLIMIT_CHECK = new Tag("1F12");
	public static final ITag FT_EMV_KERNEL_SUPPORT_RANDOM_TRANS_SELECTION = new Tag("1F15");
	public static final ITag FT_EMV_KERNEL_SUPPORT_TRANS_LOG = new Tag("1F13");
	public static final ITag FT_EMV_KERNEL_SUPPORT_VELOCITY_CHECK = new Tag("1F16");
	public static final ITag FT_EXTENDED_SELECTION_SUPPORT_FLAG = new Tag("1F38");
	public static final ITag FT_KERNAL_ID = new Tag("1F60");
	public static final ITag FT_KERNEL_FORCE_ONLINE = new Tag("1F0A");
	public static final ITag FT_MAXIMUM_TARGET_PERCENTAGE_TO_BE_USED_FOR_BIASED_RANDOM_SELECTION = new Tag("1F07");
	public static final ITag FT_ONLINE_OPTION_ON_ZERO_AMOUNT = new Tag("1F34");
	public static final ITag FT_PROGRAM_ID = new Tag("1F61");
	public static final ITag FT_PURE_ATDTOL = new Tag("1F4D");
	public static final ITag FT_PURE_ATOL = new Tag("1F4C");
	public static final ITag FT_PURE_KERNEL_CAPABILITY = new Tag("1F48");
	public static final ITag FT_PURE_MTOL = new Tag("1F49");
	public static final ITag FT_PURE_POS_IMPL_OPTIONS = new Tag("1F4A");
	public static final ITag FT_PURE_TRANS_TYPE_AAT = new Tag("1F4B");
	public static final ITag FT_REMOVAL_TIMEOUT = new Tag("1F27");
	public static final ITag FT_RID = new Tag("1F42");
	public static final ITag FT_STATIC_TERMINAL_INTERCHANGE_PROFILE = new Tag("1F3A");
	public static final ITag FT_STATUS_CHECK_SUPPORT = new Tag("1F32");
	public static final ITag FT_TARGET_PERCENTAGE_TO_BE_USED_FOR_BIASED_RANDOM_SELECTION = new Tag("1F08");
	public static final ITag FT_TERMINAL_ACTION_CODE_DEFAULT = new Tag("1F04");
	public static final ITag FT_TERMINAL_ACTION_CODE_DENIAL = new Tag("1F05");
	public static final ITag FT_TERMINAL_ACTION_CODE_ONLINE = new Tag("1F06");
	public static final ITag FT_THRESHOLD_VALUE_FOR_BIASED_RANDOM_SELECTION = new Tag("1F09");
	public static final ITag FT_TRANS_TYPE_BITMAP = new Tag("1F62");
	public static final ITag FT_ZERO_AMOUNT_ALLOWED = new Tag("1F33");
	public static final ITag FT_ZERO_AMOUNT_ALLOWED_OFFLINE = new Tag("1F3D");
	public static final ITag INTERFACE_DEVICE_SERIAL_NUMBER = new Tag("9F1E");
	public static final ITag KERNEL_CONFIGURATION = new Tag("DF811B");
	public static final ITag KERNEL_ID = new Tag("DF810C");
	public static final ITag MAG_STRIPE_APP_VERSION_NUMBER_READER = new Tag("9F6D");
	public static final ITag MAG_STRIPE_CMV_CAPABILITY_CMV_REQUIRED = new Tag("DF811E");
	public static final ITag MAG_STRIPE_CMV_CAPABILITY_NO_CMV_REQ = new Tag("DF812C");
	public static final ITag MAX_LIFETIME_TORN_TRANSACTION_LOG_REC = new Tag("DF811C");
	public static final ITag MAX_NUMBER_TORN_TRANSACTION_LOG_REC = new Tag("DF811D");
	public static final ITag MERCHANT_CATEGORY_CODE = new Tag("9F15");
	public static final ITag MERCHANT_IDENTIFIER = new Tag("9F16");
	public static final ITag MERCHANT_NAME_AND_LOCATION = new Tag("9F4E");
	public static final ITag PAN = new Tag("5A");
	public static final ITag PAN_SEQUENCE_NUMBER = new Tag("5F34");
	public static final ITag READER_CAPABILITY_AMEX = new Tag("9F6D");
	public static final ITag READER_CL_TRANSACTION_LIMIT_CVM = new Tag("DF8125");
	public static final ITag READER_CL_TRANSACTION_LIMIT_NO_CMV = new Tag("DF8124");
	public static final ITag READER_CMV_REQUIRED_LIMIT = new Tag("DF8126");
	public static final ITag READER_CONTACTLESS_FLOOR_LIMIT = new Tag("DF8123");
	public static final ITag SECURITY_CAPABILITY = new Tag("DF811F");
	public static final ITag TERMINAL_ACTION_CODE_DEFAULT = new Tag("DF8120");
	public static final ITag TERMINAL_ACTION_CODE_DENIAL = new Tag("DF8121");
	public static final ITag TERMINAL_ACTION_CODE_ONLINE = new Tag("DF8122");
	public static final ITag TERMINAL_CAPABILITIES = new Tag("9F33");
	public static final ITag TERMINAL_COUNTRY_CODE = new Tag("9F1A");
	public static final ITag TERMINAL_FLOOR_LIMIT = new Tag("9F1B");
	public static final ITag TERMINAL_IDENTIFICATION = new Tag("9F1C");
	public static final ITag TERMINAL_RISK_MANAGEMENT_DATA = new Tag("9F1D");
	public static final ITag TERMINAL_TRANSACTION_QUALIFIERS = new Tag("9F66");
	public static final ITag TERMINAL_TYPE = new Tag("9F35");
	public static final ITag TRANSACTION_CURRENCY_CODE = new Tag("5F2A");
	public static final ITag TRANSACTION_CURRENCY_EXP = new Tag("5F36");
	public static final ITag TRANSACTION_REFERENCE_CURRENCY_CODE = new Tag("9F3C");
	public static final ITag TRANSACTION_REFERENCE_CURRENCY_EXP = new Tag("9F3D");
	public static final ITag TRANSACTION_TYPE = new Tag("9C");
	public static final ITag FT_MAG_TRAMS_FALLBACK_FLAG = new Tag("1F50");
	public static final ITag FT_MAG_QUICK_PASS = new Tag("1F51");
	public static final ITag FT_VERIFY_PIN_SKIP = new Tag("1F52");
	public static final ITag FT_AMEX_SEE_PHONE_FLAG = new Tag("1F53");

	/**
	 * A tag given as hex text; two tags are equal when their bytes are.
	 */
	private static final class Tag implements ITag {
		private final byte[] bytes;

		Tag(String hex) {
			bytes = BytesUtils.hexStringToBytes(hex);
		}

		@Override
		public byte[] getBytes() {
			return bytes.clone();
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof Tag && Arrays.equals(bytes, ((Tag) o).bytes);
		}

		@Override
		public int hashCode() {
			return Arrays.hashCode(bytes);
		}

		@Override
		public String toString() {
			return BytesUtils.bytesToString(bytes);
		}
	}
}
