/*
 * Turns the string attribute maps of a Business and its first Store into one object of typed
 * payment, tipping, receipt, offline, lodging and device settings. The static create method
 * resolves each key from the store map first, falling back to the business map only when the store
 * map lacks that key. It then parses the string into a boolean, number, enum or text and stores it
 * through the matching setter. Unparsable numbers are logged and leave the field's prior value,
 * and any field whose setter create skips keeps its initializer. Processor capability flags live
 * in a separate map that only setFeatureMap fills, because create leaves it null.
 */
package co.belvino.os.model;

import android.text.TextUtils;
import android.util.Log;

import co.belvino.api.model.Business;
import co.belvino.api.model.Processor;
import co.belvino.api.model.ProcessorFeature;
import co.belvino.api.model.Store;
import co.belvino.os.util.StringUtil;

import java.util.Map;

/**
 * Every field has a public setter, so values built by create can be changed later by any code
 * holding the instance. No method synchronizes access to the fields.
 */
public class PaymentSettings {
    /**
     * Log tag used by create, featureEnabled and isShowInternationalOptions; it evaluates to the
     * simple class name.
     */
    private static final String TAG = PaymentSettings.class.getSimpleName();

    /**
     * Attribute keys for the flags read through featureEnabled near the end of create. These keys
     * follow the same store-then-business precedence as the inline reads, but an empty or missing
     * value always yields false without reaching StringUtil.isStringValueTrue.
     */
    private static final String DCC_FEATURE_TAG = "enableDCC";
    private static final String SECOND_SCREEN_LANGUAGE_FEATURE_TAG = "enableSecondScreenLanguagePref";
    /**
     * Key for the language list text. It is read inline near the end of create and stored as
     * InternationalLanguages. It is a separate key from the feature flag above it, and
     * isShowInternationalOptions needs both to be satisfied before it returns true.
     */
    private static final String SECOND_SCREEN_LANGUAGES_TAG = "secondScreenLanguages";
    private static final String ALPHANUMERIC_ZIPCODE_TAG = "enableAlphanumericZip";
    private static final String ENABLE_BELVINO_STORE_APP_TAG = "enableBelvinoStoreApp";

    private boolean autoCapture = false;

    private boolean gratuityEnabled = false;

    /**
     * The true initializer only holds for objects not built by create. create always calls
     * setCashbackEnabled with the resolved "enableCashback" attribute, even when neither map has
     * that key.
     */
    private boolean cashbackEnabled = true;
    /**
     * Stays -1 when "cashbackAmountLimit" is absent, empty or not a valid long. Unlike
     * skipSignatureAmount, create has no else branch for this key, so -1 survives a missing value.
     */
    private long cashbackAmountLimit = -1;

    /**
     * Threshold read by isSignatureRequired. create writes 0 when the attribute is missing or
     * empty, and a parse failure leaves the Java default of 0, so on a fresh object both paths end
     * at 0.
     */
    private long skipSignatureAmount;

    private boolean tipBeforeCardRead = false;

    private boolean offlineEnabled = false;

    /**
     * The three offline limits are ints. create sets them to 0 when their keys are missing, and
     * leaves them unchanged when a value does not parse. For example, "2147483648" exceeds the int
     * range, so Integer.parseInt throws and the field stays 0.
     */
    private int maxOfflineTransactions;

    private int maxOfflineTotal;

    private int maxOfflineTransactionValue;

    private boolean voiceAuthEnabled = false;

    private boolean autoForwardTipScreen = false;
    /**
     * 10000 ms is kept unless "tipScreenTimeoutInMilliSecs" parses as a long. Values such as "10s"
     * or "" leave it at 10000. receiptScreenTimeoutInMilliSecs below follows the same rule.
     */
    private long tipScreenTimeoutInMilliSecs = 10000;

    private boolean autoForwardReceiptScreen = false;
    private long receiptScreenTimeoutInMilliSecs = 10000;

    private boolean disableEMVCT = false;

    private boolean disableEMVCL = false;

    private boolean enableLoyalty = false;

    private boolean enableManualEntryNRR = false;

    private boolean enableADAMode = false;

    /**
     * The initializer is false, but create sets true when the "disableDebit" attribute is missing
     * or empty. An object built by create therefore has this flag on unless a non-empty value says
     * otherwise.
     */
    private boolean disableDebit = false;

    private boolean disableEMVCTDebit = false;

    private boolean disableEMVCLDebit = false;

    private boolean enableBelvinoLodgingApp = false;
    /**
     * Both app flags start true here, and create also sets true when their attributes are missing
     * or empty. Only a non-empty value can turn either one off.
     */
    private boolean enableBelvinoRegisterApp = true;

    private boolean enableBelvinoTerminalApp = true;

    /**
     * create feeds this field from two keys. "customFooterText" is read first, and
     * "merchantFootnote" is read later and overwrites it when non-empty. When both are set, the
     * footnote text is the one kept.
     */
    private String customFooterText;

    private String paymentProcessor = "co.belvino.services";

    private String receiptService = "co.belvino.services";

    private String supportContactPhone = null;

    private String supportContactEmail = null;

    private boolean stopAfterCardReadRecords = false;

    /**
     * 2000 is kept when "transactionListLimitSize" is missing, empty or not a valid int.
     */
    private int transactionListLimitSize = 2000;

    private boolean autoSelectCommonDebitAID = false;

    private boolean useVTForManualEntry = true;

    private boolean verifySignature = false;

    private boolean validatePANForManualEntry = false;

    /**
     * "US" is kept when "localeCountry" is missing or empty. Any other non-empty string is stored
     * as given, without checks on its length or case.
     */
    private String localeCountry = "US";

    /**
     * Parsed with Double.parseDouble. create writes 0.00 when the key is missing and keeps the
     * prior value when parsing fails.
     */
    private double lodgingTaxRate = 0.00;

    private boolean lodgingEnableFolio = false;

    private boolean signoutAfterTransaction = false;

    private boolean signoutAfterSuspend = false;

    private boolean enableDCC = false;

    private boolean enableBalanceInquiry = false;

    private boolean enableInternationalLanguageSupport = false;

    private boolean enableAlphanumericZipcode = false;

    private boolean enableBelvinoStoreApp = false;

    /**
     * Raw text from the "secondScreenLanguages" key, stored without splitting or validation. It
     * remains null until a non-empty value arrives.
     */
    private String InternationalLanguages;

    private boolean disableSMSReceipt = false;
    private boolean disableEmailReceipt = false;
    private boolean disablePaperReceipt = false;

    /**
     * No initializer, so it starts false. create always overwrites it from "enableEBT".
     */
    private boolean enableEBT;

    /**
     * Null on an instance made without create. create always sets SALE or AUTHORIZE, never null.
     */
    private PurchaseActionType purchaseAction;

    /**
     * Null on an instance made without create. create always sets HOST or TERMINAL.
     */
    private SettlementMode settlementMode;

    /**
     * Taken from the first Store object itself, not from its attribute map. It stays null when the
     * business has no stores or the first store is null; acquirer below follows the same rule.
     */
    private Processor processor;

    private Processor acquirer;

    private boolean lodgingPromptTotalStayAmount;

    /**
     * These defaults of 15.0, 18.0 and 20.0 survive when the "tipPercentN" keys are missing, empty
     * or unparsable.
     */
    private double tipPercent1 = 15.0;
    private double tipPercent2 = 18.0;
    private double tipPercent3 = 20.0;

    private boolean showCustomTipByDefault = false;
    /**
     * Null until create runs. create always stores a non-empty value in each of the three.
     */
    private String tipType1;
    private String tipType2;
    private String tipType3;

    /**
     * create always writes all three, using 0 when a key is absent or its value does not parse as
     * a long.
     */
    private long tipAmount1;
    private long tipAmount2;
    private long tipAmount3;

    /**
     * -1 for both the brightness and the off timeout. create writes -1 explicitly when a key is
     * missing or empty, and keeps the prior value when parsing fails.
     */
    private int defaultScreenBrightness = -1;
    private int defaultScreenOffTimeoutInSecs = -1;

    private boolean disableOrderInbox = false;

    private boolean disableWaitForCardRemoval = false;

    /**
     * Written only by setFeatureMap, because create never touches it. While it is null, the
     * referenced-refund and every isVoidable query return false.
     */
    private Map<ProcessorFeature, Boolean> featureMap;

    /**
     * No initializer, so false. create writes it only when "enableAliPay" has a non-empty value.
     */
    private boolean enableAliPay;

    /**
     * distributorId and distributorName stay null unless their keys carry non-empty text.
     */
    private String distributorId;

    private String distributorName;

    /**
     * Returns null when business is null, after logging an error, so callers must check the
     * result. Each key is resolved by presence: a key in the first store's map is used even if its
     * value is empty, and the business map is consulted only when the store map is null or lacks
     * the key. For example, store "disableDebit" = "" with business "disableDebit" = "false"
     * resolves to "", which takes the empty branch and sets disableDebit to true.
     */
    public static PaymentSettings create(Business business) {
        PaymentSettings paymentSettings = null;

        if (business != null) {
            paymentSettings = new PaymentSettings();

            // May be null; every lookup below checks for null before calling containsKey.
            Map<String, String> businessAttrs = business.getAttributes();
            Map<String, String> storeAttrs = null;
            Store store;
            // Only stores.get(0) is read, and any further stores are ignored. When the list is
            // null or empty, or its first entry is null, storeAttrs stays null and the business
            // map alone supplies every value.
            if (business.getStores() != null && business.getStores().size() > 0) {
                store = business.getStores().get(0);
                if (store != null) {
                    // Processor and acquirer come from store getters rather than attributes. The
                    // acquirer matters again near the end of create, where it can force
                    // disableWaitForCardRemoval.
                    paymentSettings.setProcessor(store.getProcessor());
                    paymentSettings.setAcquirer(store.getAcquirer());
                    storeAttrs = store.getAttributes();
                }
            }

            // stringValue is reused for every key and reset to null before each lookup. Without
            // the reset, a key absent from both maps would inherit the previous key's value.
            String stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("autoCapture")) {
                stringValue = storeAttrs.get("autoCapture");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("autoCapture")) {
                stringValue = businessAttrs.get("autoCapture");
            }
            // The outcome rests on StringUtil.isStringValueTrue, which also receives null when
            // neither map has "autoCapture".
            paymentSettings.setAutoCapture(StringUtil.isStringValueTrue(stringValue));

            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("enableBalanceInquiry")) {
                stringValue = storeAttrs.get("enableBalanceInquiry");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("enableBalanceInquiry")) {
                stringValue = businessAttrs.get("enableBalanceInquiry");
            }
            paymentSettings.setEnableBalanceInquiry(StringUtil.isStringValueTrue(stringValue));

            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("purchaseAction")) {
                stringValue = storeAttrs.get("purchaseAction");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("purchaseAction")) {
                stringValue = businessAttrs.get("purchaseAction");
            }
            // The match on "SALE" is exact and case-sensitive. "sale", "Sale" or any other
            // non-empty text gives AUTHORIZE, and so does a missing or empty value.
            if (!TextUtils.isEmpty(stringValue)) {
                if ("SALE".equals(stringValue)) {
                    paymentSettings.setPurchaseAction(PurchaseActionType.SALE);
                } else {
                    paymentSettings.setPurchaseAction(PurchaseActionType.AUTHORIZE);
                }
            } else {
                paymentSettings.setPurchaseAction(PurchaseActionType.AUTHORIZE);
            }

            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("disableDebit")) {
                stringValue = storeAttrs.get("disableDebit");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("disableDebit")) {
                stringValue = businessAttrs.get("disableDebit");
            }
            // Only a non-empty value reaches StringUtil.isStringValueTrue here, so only a
            // non-empty value can leave disableDebit false. A missing or empty value falls to the
            // else branch.
            if (!TextUtils.isEmpty(stringValue)) {
                paymentSettings.setDisableDebit(StringUtil.isStringValueTrue(stringValue));
            } else {
                // by default, disable debit transactions
                paymentSettings.setDisableDebit(true);
            }

            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("disableEMVCT")) {
                stringValue = storeAttrs.get("disableEMVCT");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("disableEMVCT")) {
                stringValue = businessAttrs.get("disableEMVCT");
            }
            // Unlike disableDebit, the four card-interface flags pass missing values straight to
            // StringUtil.isStringValueTrue, so they have no separate default branch.
            paymentSettings.setDisableEMVCT(StringUtil.isStringValueTrue(stringValue));

            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("disableEMVCL")) {
                stringValue = storeAttrs.get("disableEMVCL");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("disableEMVCL")) {
                stringValue = businessAttrs.get("disableEMVCL");
            }
            paymentSettings.setDisableEMVCL(StringUtil.isStringValueTrue(stringValue));

            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("disableEMVCTDebit")) {
                stringValue = storeAttrs.get("disableEMVCTDebit");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("disableEMVCTDebit")) {
                stringValue = businessAttrs.get("disableEMVCTDebit");
            }
            paymentSettings.setDisableEMVCTDebit(StringUtil.isStringValueTrue(stringValue));

            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("disableEMVCLDebit")) {
                stringValue = storeAttrs.get("disableEMVCLDebit");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("disableEMVCLDebit")) {
                stringValue = businessAttrs.get("disableEMVCLDebit");
            }
            paymentSettings.setDisableEMVCLDebit(StringUtil.isStringValueTrue(stringValue));

            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("skipSignatureAmount")) {
                stringValue = storeAttrs.get("skipSignatureAmount");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("skipSignatureAmount")) {
                stringValue = businessAttrs.get("skipSignatureAmount");
            }
            // Long.parseLong does not trim whitespace, so " 500" throws, is logged, and leaves the
            // prior value. "2500" becomes 2500, which isSignatureRequired then compares against.
            if (!TextUtils.isEmpty(stringValue)) {
                try {
                    long skipAmount = Long.parseLong(stringValue);
                    paymentSettings.setSkipSignatureAmount(skipAmount);
                } catch (NumberFormatException ex) {
                    Log.e(TAG, "Ignoring invalid value for skipSignatureAmount");
                }
            } else {
                paymentSettings.setSkipSignatureAmount(0);
            }

            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("verifySignature")) {
                stringValue = storeAttrs.get("verifySignature");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("verifySignature")) {
                stringValue = businessAttrs.get("verifySignature");
            }
            paymentSettings.setVerifySignature(StringUtil.isStringValueTrue(stringValue));

            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("validatePANForManualEntry")) {
                stringValue = storeAttrs.get("validatePANForManualEntry");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("validatePANForManualEntry")) {
                stringValue = businessAttrs.get("validatePANForManualEntry");
            }
            paymentSettings.setValidatePANForManualEntry(StringUtil.isStringValueTrue(stringValue));

            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("enableCashback")) {
                stringValue = storeAttrs.get("enableCashback");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("enableCashback")) {
                stringValue = businessAttrs.get("enableCashback");
            }
            // The attribute key is "enableCashback", while the field is cashbackEnabled.
            paymentSettings.setCashbackEnabled(StringUtil.isStringValueTrue(stringValue));

            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("cashbackAmountLimit")) {
                stringValue = storeAttrs.get("cashbackAmountLimit");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("cashbackAmountLimit")) {
                stringValue = businessAttrs.get("cashbackAmountLimit");
            }
            // Only a non-empty value is parsed. On a missing value or a parse failure the setter
            // is skipped and the -1 initializer remains.
            if (!TextUtils.isEmpty(stringValue)) {
                try {
                    long amount = Long.parseLong(stringValue);
                    paymentSettings.setCashbackAmountLimit(amount);
                } catch (NumberFormatException ex) {
                    Log.e(TAG, "Ignoring invalid value for cashbackAmountLimit");
                }
            }

            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("customFooterText")) {
                stringValue = storeAttrs.get("customFooterText");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("customFooterText")) {
                stringValue = businessAttrs.get("customFooterText");
            }
            // This value can be overwritten later by "merchantFootnote", which is read after the
            // support phone.
            if (!TextUtils.isEmpty(stringValue)) {
                paymentSettings.setCustomFooterText(stringValue);
            }

            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("enableLoyalty")) {
                stringValue = storeAttrs.get("enableLoyalty");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("enableLoyalty")) {
                stringValue = businessAttrs.get("enableLoyalty");
            }
            paymentSettings.setEnableLoyalty(StringUtil.isStringValueTrue(stringValue));

            stringValue = null;
            // The key "enableADA" feeds enableADAMode, which is read back through isADAEnabled.
            if (storeAttrs != null && storeAttrs.containsKey("enableADA")) {
                stringValue = storeAttrs.get("enableADA");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("enableADA")) {
                stringValue = businessAttrs.get("enableADA");
            }
            // Reads "enableBelvinoLodgingApp". The lodging tax rate, folio and total-stay prompt
            // keys that follow are read whether or not this flag comes out true.
            paymentSettings.setEnableADAMode(StringUtil.isStringValueTrue(stringValue));

            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("enableBelvinoLodgingApp")) {
                stringValue = storeAttrs.get("enableBelvinoLodgingApp");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("enableBelvinoLodgingApp")) {
                stringValue = businessAttrs.get("enableBelvinoLodgingApp");
            }
            paymentSettings.setEnableBelvinoLodgingApp(StringUtil.isStringValueTrue(stringValue));

            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("lodgingTaxRate")) {
                stringValue = storeAttrs.get("lodgingTaxRate");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("lodgingTaxRate")) {
                stringValue = businessAttrs.get("lodgingTaxRate");
            }
            // Double.parseDouble accepts values such as "8.25". A failure is logged at debug level
            // and keeps the prior value, while a missing value explicitly sets 0.00. No range
            // check is applied.
            if (!TextUtils.isEmpty(stringValue)) {
                try {
                    double val = Double.parseDouble(stringValue);
                    paymentSettings.setLodgingTaxRate(val);
                } catch (NumberFormatException ex) {
                    Log.d(TAG, "Invalid lodgingTaxRate received (" + stringValue + ")");
                }
            } else {
                paymentSettings.setLodgingTaxRate(0.00);
            }

            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("lodgingEnableFolio")) {
                stringValue = storeAttrs.get("lodgingEnableFolio");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("lodgingEnableFolio")) {
                stringValue = businessAttrs.get("lodgingEnableFolio");
            }
            paymentSettings.setLodgingEnableFolio(StringUtil.isStringValueTrue(stringValue));

            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("lodgingPromptTotalStayAmount")) {
                stringValue = storeAttrs.get("lodgingPromptTotalStayAmount");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("lodgingPromptTotalStayAmount")) {
                stringValue = businessAttrs.get("lodgingPromptTotalStayAmount");
            }
            paymentSettings.setLodgingPromptTotalStayAmount(StringUtil.isStringValueTrue(stringValue));

            stringValue = null;
            // The key "enableGratuity" feeds gratuityEnabled.
            if (storeAttrs != null && storeAttrs.containsKey("enableGratuity")) {
                stringValue = storeAttrs.get("enableGratuity");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("enableGratuity")) {
                stringValue = businessAttrs.get("enableGratuity");
            }
            paymentSettings.setGratuityEnabled(StringUtil.isStringValueTrue(stringValue));


            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("showCustomTipByDefault")) {
                stringValue = storeAttrs.get("showCustomTipByDefault");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("showCustomTipByDefault")) {
                stringValue = businessAttrs.get("showCustomTipByDefault");
            }
            paymentSettings.setShowCustomTipByDefault(StringUtil.isStringValueTrue(stringValue));


            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("tipPercent1")) {
                stringValue = storeAttrs.get("tipPercent1");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("tipPercent1")) {
                stringValue = businessAttrs.get("tipPercent1");
            }
            // The parsed percent is not range-checked, so "-5" or "250" is stored as given. A
            // parse failure keeps 15.0, and the same holds for the second and third percents with
            // 18.0 and 20.0.
            if (!TextUtils.isEmpty(stringValue)) {
                try {
                    double val = Double.parseDouble(stringValue);
                    paymentSettings.setTipPercent1(val);
                } catch (NumberFormatException ex) {
                    Log.d(TAG, "Invalid tipPercent1 received (" + stringValue + ")");
                }
            }

            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("tipPercent2")) {
                stringValue = storeAttrs.get("tipPercent2");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("tipPercent2")) {
                stringValue = businessAttrs.get("tipPercent2");
            }
            if (!TextUtils.isEmpty(stringValue)) {
                try {
                    double val = Double.parseDouble(stringValue);
                    paymentSettings.setTipPercent2(val);
                } catch (NumberFormatException ex) {
                    Log.d(TAG, "Invalid tipPercent2 received (" + stringValue + ")");
                }
            }

            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("tipPercent3")) {
                stringValue = storeAttrs.get("tipPercent3");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("tipPercent3")) {
                stringValue = businessAttrs.get("tipPercent3");
            }
            if (!TextUtils.isEmpty(stringValue)) {
                try {
                    double val = Double.parseDouble(stringValue);
                    paymentSettings.setTipPercent3(val);
                } catch (NumberFormatException ex) {
                    Log.d(TAG, "Invalid tipPercent3 received (" + stringValue + ")");
                }
            }

            // tip types fall back to "P" when not configured
            String tipType1 = null;
            String tipType2 = null;
            String tipType3 = null;

            // All three tip types are resolved before any defaulting. Any non-empty string is
            // stored as given, with no check against a fixed set of values.
            if (storeAttrs != null && storeAttrs.containsKey("tipType1")) {
                tipType1 = storeAttrs.get("tipType1");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("tipType1")) {
                tipType1 = businessAttrs.get("tipType1");
            }

            if (storeAttrs != null && storeAttrs.containsKey("tipType2")) {
                tipType2 = storeAttrs.get("tipType2");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("tipType2")) {
                tipType2 = businessAttrs.get("tipType2");
            }

            if (storeAttrs != null && storeAttrs.containsKey("tipType3")) {
                tipType3 = storeAttrs.get("tipType3");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("tipType3")) {
                tipType3 = businessAttrs.get("tipType3");
            }

            // TextUtils.isEmpty treats a present key with a null or "" value the same as a missing
            // key, so each of these cases ends at the fallback.
            if (TextUtils.isEmpty(tipType1)) {
                tipType1 = "P";
            }
            paymentSettings.setTipType1(tipType1);

            if (TextUtils.isEmpty(tipType2)) {
                tipType2 = "P";
            }
            paymentSettings.setTipType2(tipType2);

            if (TextUtils.isEmpty(tipType3)) {
                tipType3 = "P";
            }
            paymentSettings.setTipType3(tipType3);


            // Tip amounts use a different pattern: parsing happens inside the lookup, so a present
            // key holding "" or null makes Long.parseLong throw. Each amount has its own try
            // block. A bad "tipAmount2" such as "abc" gives amount2 = 0, while "tipAmount1" =
            // "100" still yields 100.
            long amount1 = 0;
            long amount2 = 0;
            long amount3 = 0;
            try {
                if (storeAttrs != null && storeAttrs.containsKey("tipAmount1")) {
                    amount1 = Long.parseLong(storeAttrs.get("tipAmount1"));
                } else if (businessAttrs != null &&
                        businessAttrs.containsKey("tipAmount1")) {
                    amount1 = Long.parseLong(businessAttrs.get("tipAmount1"));
                }
            } catch (Exception e) {
                Log.d(TAG, e.getMessage());
                amount1 = 0;
            }

            try {
                if (storeAttrs != null && storeAttrs.containsKey("tipAmount2")) {
                    amount2 = Long.parseLong(storeAttrs.get("tipAmount2"));
                } else if (businessAttrs != null &&
                        businessAttrs.containsKey("tipAmount2")) {
                    amount2 = Long.parseLong(businessAttrs.get("tipAmount2"));
                }
            } catch (Exception e) {
                Log.d(TAG, e.getMessage());
                amount2 = 0;
            }

            try {
                if (storeAttrs != null && storeAttrs.containsKey("tipAmount3")) {
                    amount3 = Long.parseLong(storeAttrs.get("tipAmount3"));
                } else if (businessAttrs != null &&
                        businessAttrs.containsKey("tipAmount3")) {
                    amount3 = Long.parseLong(businessAttrs.get("tipAmount3"));
                }
            } catch (Exception e) {
                Log.d(TAG, e.getMessage());
                amount3 = 0;
            }

            // All three setters run unconditionally after parsing, so the fields always end at a
            // parsed value or 0.
            paymentSettings.setTipAmount1(amount1);
            paymentSettings.setTipAmount2(amount2);
            paymentSettings.setTipAmount3(amount3);

            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("tipBeforeCardRead")) {
                stringValue = storeAttrs.get("tipBeforeCardRead");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("tipBeforeCardRead")) {
                stringValue = businessAttrs.get("tipBeforeCardRead");
            }
            paymentSettings.setTipBeforeCardRead(StringUtil.isStringValueTrue(stringValue));

            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("enableVoiceAuth")) {
                stringValue = storeAttrs.get("enableVoiceAuth");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("enableVoiceAuth")) {
                stringValue = businessAttrs.get("enableVoiceAuth");
            }
            // The key "enableVoiceAuth" feeds voiceAuthEnabled.
            paymentSettings.setVoiceAuthEnabled(StringUtil.isStringValueTrue(stringValue));

            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("stopAfterCardReadRecords")) {
                stringValue = storeAttrs.get("stopAfterCardReadRecords");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("stopAfterCardReadRecords")) {
                stringValue = businessAttrs.get("stopAfterCardReadRecords");
            }
            paymentSettings.setStopAfterCardReadRecords(StringUtil.isStringValueTrue(stringValue));

            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("autoSelectCommonDebitAID")) {
                stringValue = storeAttrs.get("autoSelectCommonDebitAID");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("autoSelectCommonDebitAID")) {
                stringValue = businessAttrs.get("autoSelectCommonDebitAID");
            }
            paymentSettings.setAutoSelectCommonDebitAID(StringUtil.isStringValueTrue(stringValue));

            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("useVTForManualEntry")) {
                stringValue = storeAttrs.get("useVTForManualEntry");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("useVTForManualEntry")) {
                stringValue = businessAttrs.get("useVTForManualEntry");
            }
            // Whatever StringUtil.isStringValueTrue returns for a missing "useVTForManualEntry"
            // replaces the true initializer, because this setter runs on every path.
            paymentSettings.setUseVTForManualEntry(StringUtil.isStringValueTrue(stringValue));

            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("autoForwardTipScreen")) {
                stringValue = storeAttrs.get("autoForwardTipScreen");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("autoForwardTipScreen")) {
                stringValue = businessAttrs.get("autoForwardTipScreen");
            }
            paymentSettings.setAutoForwardTipScreen(StringUtil.isStringValueTrue(stringValue));

            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("tipScreenTimeoutInMilliSecs")) {
                stringValue = storeAttrs.get("tipScreenTimeoutInMilliSecs");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("tipScreenTimeoutInMilliSecs")) {
                stringValue = businessAttrs.get("tipScreenTimeoutInMilliSecs");
            }
            // Parsed only when non-empty. There is no lower bound, so "0" or "-1" is stored as
            // given.
            if (!TextUtils.isEmpty(stringValue)) {
                try {
                    paymentSettings.setTipScreenTimeoutInMilliSecs(Long.parseLong(stringValue));
                } catch (NumberFormatException ex) {
                    Log.e(TAG, "Ignoring invalid value for tipScreenTimeoutInMilliSecs");
                }
            }

            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("autoForwardReceiptScreen")) {
                stringValue = storeAttrs.get("autoForwardReceiptScreen");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("autoForwardReceiptScreen")) {
                stringValue = businessAttrs.get("autoForwardReceiptScreen");
            }
            paymentSettings.setAutoForwardReceiptScreen(StringUtil.isStringValueTrue(stringValue));

            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("receiptScreenTimeoutInMilliSecs")) {
                stringValue = storeAttrs.get("receiptScreenTimeoutInMilliSecs");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("receiptScreenTimeoutInMilliSecs")) {
                stringValue = businessAttrs.get("receiptScreenTimeoutInMilliSecs");
            }
            // Same handling as the tip screen timeout: an invalid or missing value keeps 10000.
            if (!TextUtils.isEmpty(stringValue)) {
                try {
                    paymentSettings.setReceiptScreenTimeoutInMilliSecs(Long.parseLong(stringValue));
                } catch (NumberFormatException ex) {
                    Log.e(TAG, "Ignoring invalid value for receiptScreenTimeoutInMilliSecs");
                }
            }

            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("enableOffline")) {
                stringValue = storeAttrs.get("enableOffline");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("enableOffline")) {
                stringValue = businessAttrs.get("enableOffline");
            }
            // The key "enableOffline" feeds offlineEnabled. The three offline limits below are
            // parsed whether or not this flag comes out true.
            paymentSettings.setOfflineEnabled(StringUtil.isStringValueTrue(stringValue));

            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("maxOfflineTransactions")) {
                stringValue = storeAttrs.get("maxOfflineTransactions");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("maxOfflineTransactions")) {
                stringValue = businessAttrs.get("maxOfflineTransactions");
            }

            // A missing or empty value explicitly sets 0. A value such as "12" becomes 12, while
            // "12.5" or "abc" throws, is logged, and leaves the field unchanged.
            if (!TextUtils.isEmpty(stringValue)) {
                try {
                    int maxOfflineTransactions = Integer.parseInt(stringValue);
                    paymentSettings.setMaxOfflineTransactions(maxOfflineTransactions);
                } catch (NumberFormatException ex) {
                    Log.d(TAG, "Invalid maxOfflineTransactions received (" + stringValue + ")");
                }
            } else {
                paymentSettings.setMaxOfflineTransactions(0);
            }

            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("maxOfflineTotal")) {
                stringValue = storeAttrs.get("maxOfflineTotal");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("maxOfflineTotal")) {
                stringValue = businessAttrs.get("maxOfflineTotal");
            }
            if (!TextUtils.isEmpty(stringValue)) {
                try {
                    int maxOfflineTotal = Integer.parseInt(stringValue);
                    paymentSettings.setMaxOfflineTotal(maxOfflineTotal);
                } catch (NumberFormatException ex) {
                    Log.d(TAG, "Invalid maxOfflineTotal received (" + stringValue + ")");
                }
            } else {
                paymentSettings.setMaxOfflineTotal(0);
            }

            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("maxOfflineTransactionValue")) {
                stringValue = storeAttrs.get("maxOfflineTransactionValue");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("maxOfflineTransactionValue")) {
                stringValue = businessAttrs.get("maxOfflineTransactionValue");
            }
            if (!TextUtils.isEmpty(stringValue)) {
                try {
                    int maxOfflineTransactionValue = Integer.parseInt(stringValue);
                    paymentSettings.setMaxOfflineTransactionValue(maxOfflineTransactionValue);
                } catch (NumberFormatException ex) {
                    Log.d(TAG, "Invalid maxOfflineTransactionValue received (" + stringValue + ")");
                }
            } else {
                paymentSettings.setMaxOfflineTransactionValue(0);
            }

            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("localeCountry")) {
                stringValue = storeAttrs.get("localeCountry");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("localeCountry")) {
                stringValue = businessAttrs.get("localeCountry");
            }
            // Only non-empty text replaces the "US" initializer.
            if (!TextUtils.isEmpty(stringValue)) {
                paymentSettings.setLocaleCountry(stringValue);
            }

            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("paymentProcessor")) {
                stringValue = storeAttrs.get("paymentProcessor");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("paymentProcessor")) {
                stringValue = businessAttrs.get("paymentProcessor");
            }
            // A missing or empty value keeps "co.belvino.services" from the field initializer;
            // receiptService below works the same way.
            if (!TextUtils.isEmpty(stringValue)) {
                paymentSettings.setPaymentProcessor(stringValue);
            }

            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("receiptService")) {
                stringValue = storeAttrs.get("receiptService");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("receiptService")) {
                stringValue = businessAttrs.get("receiptService");
            }
            if (!TextUtils.isEmpty(stringValue)) {
                paymentSettings.setReceiptService(stringValue);
            }

            // Support phone and email keep null unless their keys carry non-empty text.
            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("supportContactPhone")) {
                stringValue = storeAttrs.get("supportContactPhone");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("supportContactPhone")) {
                stringValue = businessAttrs.get("supportContactPhone");
            }
            if (!TextUtils.isEmpty(stringValue)) {
                paymentSettings.setSupportContactPhone(stringValue);
            }

            // Read after "customFooterText", so a non-empty footnote replaces that earlier value.
            // Swapping these two blocks would reverse which key wins.
            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("merchantFootnote")) {
                stringValue = storeAttrs.get("merchantFootnote");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("merchantFootnote")) {
                stringValue = businessAttrs.get("merchantFootnote");
            }
            if (!TextUtils.isEmpty(stringValue)) {
                paymentSettings.setCustomFooterText(stringValue);
            }

            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("supportContactEmail")) {
                stringValue = storeAttrs.get("supportContactEmail");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("supportContactEmail")) {
                stringValue = businessAttrs.get("supportContactEmail");
            }
            if (!TextUtils.isEmpty(stringValue)) {
                paymentSettings.setSupportContactEmail(stringValue);
            }

            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("transactionListLimitSize")) {
                stringValue = storeAttrs.get("transactionListLimitSize");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("transactionListLimitSize")) {
                stringValue = businessAttrs.get("transactionListLimitSize");
            }

            // A missing value or a parse failure leaves the 2000 initializer in place.
            if (!TextUtils.isEmpty(stringValue)) {
                try {
                    int value = Integer.parseInt(stringValue);
                    paymentSettings.setTransactionListLimitSize(value);
                } catch (NumberFormatException ex) {
                    Log.d(TAG, "Invalid transactionListLimitSize received (" + stringValue + ")");
                }
            }

            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("settlementMode")) {
                stringValue = storeAttrs.get("settlementMode");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("settlementMode")) {
                stringValue = businessAttrs.get("settlementMode");
            }

            // The comparison is case-insensitive against HOST's name, so "host" or "Host" gives
            // HOST. Any other non-empty text, such as "terminal" or "batch", gives TERMINAL, and a
            // missing value gives HOST. This differs from purchaseAction, whose "SALE" match is
            // case-sensitive.
            if (!TextUtils.isEmpty(stringValue)) {
                if (SettlementMode.HOST.toString().equalsIgnoreCase(stringValue)) {
                    paymentSettings.setSettlementMode(SettlementMode.HOST);
                } else {
                    paymentSettings.setSettlementMode(SettlementMode.TERMINAL);
                }
            } else {
                paymentSettings.setSettlementMode(SettlementMode.HOST);
            }

            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("enableEBT")) {
                stringValue = storeAttrs.get("enableEBT");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("enableEBT")) {
                stringValue = businessAttrs.get("enableEBT");
            }
            paymentSettings.setEnableEBT(StringUtil.isStringValueTrue(stringValue));


            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("enableManualEntryNRR")) {
                stringValue = storeAttrs.get("enableManualEntryNRR");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("enableManualEntryNRR")) {
                stringValue = businessAttrs.get("enableManualEntryNRR");
            }
            paymentSettings.setEnableManualEntryNRR(StringUtil.isStringValueTrue(stringValue));

            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("enableBelvinoRegisterApp")) {
                stringValue = storeAttrs.get("enableBelvinoRegisterApp");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("enableBelvinoRegisterApp")) {
                stringValue = businessAttrs.get("enableBelvinoRegisterApp");
            }
            // A missing or empty value sets true. Only a non-empty value goes through
            // StringUtil.isStringValueTrue and can turn the flag off.
            if (!TextUtils.isEmpty(stringValue)) {
                paymentSettings.setEnableBelvinoRegisterApp(StringUtil.isStringValueTrue(stringValue));
            } else {
                paymentSettings.setEnableBelvinoRegisterApp(true);
            }

            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("enableBelvinoTerminalApp")) {
                stringValue = storeAttrs.get("enableBelvinoTerminalApp");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("enableBelvinoTerminalApp")) {
                stringValue = businessAttrs.get("enableBelvinoTerminalApp");
            }
            // Same rule as the register app flag: a missing value keeps the terminal app flag
            // true.
            if (!TextUtils.isEmpty(stringValue)) {
                paymentSettings.setEnableBelvinoTerminalApp(StringUtil.isStringValueTrue(stringValue));
            } else {
                paymentSettings.setEnableBelvinoTerminalApp(true);
            }


            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("disableSMSReceipt")) {
                stringValue = storeAttrs.get("disableSMSReceipt");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("disableSMSReceipt")) {
                stringValue = businessAttrs.get("disableSMSReceipt");
            }
            // The three receipt-channel flags each resolve on their own. Nothing here stops all
            // three from being true at once.
            paymentSettings.setDisableSMSReceipt(StringUtil.isStringValueTrue(stringValue));

            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("disableEmailReceipt")) {
                stringValue = storeAttrs.get("disableEmailReceipt");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("disableEmailReceipt")) {
                stringValue = businessAttrs.get("disableEmailReceipt");
            }
            paymentSettings.setDisableEmailReceipt(StringUtil.isStringValueTrue(stringValue));

            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("disablePaperReceipt")) {
                stringValue = storeAttrs.get("disablePaperReceipt");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("disablePaperReceipt")) {
                stringValue = businessAttrs.get("disablePaperReceipt");
            }
            paymentSettings.setDisablePaperReceipt(StringUtil.isStringValueTrue(stringValue));


            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("defaultScreenBrightness")) {
                stringValue = storeAttrs.get("defaultScreenBrightness");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("defaultScreenBrightness")) {
                stringValue = businessAttrs.get("defaultScreenBrightness");
            }

            // No range check is applied, so "300" is stored as 300. A parse failure logs and keeps
            // the prior value, and a missing value writes -1.
            if (!TextUtils.isEmpty(stringValue)) {
                try {
                    int value = Integer.parseInt(stringValue);
                    paymentSettings.setDefaultScreenBrightness(value);
                } catch (NumberFormatException ex) {
                    Log.d(TAG, "Invalid defaultScreenBrightnessStr received (" + stringValue + ")");
                }
            } else {
                paymentSettings.setDefaultScreenBrightness(-1);
            }

            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("defaultScreenOffTimeoutInSecs")) {
                stringValue = storeAttrs.get("defaultScreenOffTimeoutInSecs");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("defaultScreenOffTimeoutInSecs")) {
                stringValue = businessAttrs.get("defaultScreenOffTimeoutInSecs");
            }

            // Same handling as brightness. The value is kept in seconds as parsed, with -1 when
            // missing.
            if (!TextUtils.isEmpty(stringValue)) {
                try {
                    int value = Integer.parseInt(stringValue);
                    paymentSettings.setDefaultScreenOffTimeoutInSecs(value);
                } catch (NumberFormatException ex) {
                    Log.d(TAG, "Invalid defaultScreenOffTimeoutInSecsStr received (" + stringValue + ")");
                }
            } else {
                paymentSettings.setDefaultScreenOffTimeoutInSecs(-1);
            }


            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("disableOrderInbox")) {
                stringValue = storeAttrs.get("disableOrderInbox");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("disableOrderInbox")) {
                stringValue = businessAttrs.get("disableOrderInbox");
            }
            paymentSettings.setDisableOrderInbox(StringUtil.isStringValueTrue(stringValue));

            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("signoutAfterSuspend")) {
                stringValue = storeAttrs.get("signoutAfterSuspend");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("signoutAfterSuspend")) {
                stringValue = businessAttrs.get("signoutAfterSuspend");
            }
            paymentSettings.setSignoutAfterSuspend(StringUtil.isStringValueTrue(stringValue));

            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("signoutAfterTransaction")) {
                stringValue = storeAttrs.get("signoutAfterTransaction");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("signoutAfterTransaction")) {
                stringValue = businessAttrs.get("signoutAfterTransaction");
            }
            paymentSettings.setSignoutAfterTransaction(StringUtil.isStringValueTrue(stringValue));

            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("enableAliPay")) {
                stringValue = storeAttrs.get("enableAliPay");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("enableAliPay")) {
                stringValue = businessAttrs.get("enableAliPay");
            }
            // An empty value skips the setter, so the field keeps false. A non-empty value is
            // handed to StringUtil.isStringValueTrue.
            if (!TextUtils.isEmpty(stringValue)) {
                paymentSettings.setEnableAliPay(StringUtil.isStringValueTrue(stringValue));
            }

            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("distributorId")) {
                stringValue = storeAttrs.get("distributorId");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("distributorId")) {
                stringValue = businessAttrs.get("distributorId");
            }
            if (!TextUtils.isEmpty(stringValue)) {
                paymentSettings.setDistributorId(stringValue);
            }

            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("distributorName")) {
                stringValue = storeAttrs.get("distributorName");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("distributorName")) {
                stringValue = businessAttrs.get("distributorName");
            }
            if (!TextUtils.isEmpty(stringValue)) {
                paymentSettings.setDistributorName(stringValue);
            }

            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey("disableWaitForCardRemoval")) {
                stringValue = storeAttrs.get("disableWaitForCardRemoval");
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey("disableWaitForCardRemoval")) {
                stringValue = businessAttrs.get("disableWaitForCardRemoval");
            }

            // A missing or empty value sets false explicitly. This result can still be overridden
            // by the acquirer check below.
            if (!TextUtils.isEmpty(stringValue)) {
                paymentSettings.setDisableWaitForCardRemoval(StringUtil.isStringValueTrue(stringValue));
            } else {
                paymentSettings.setDisableWaitForCardRemoval(false);
            }

            stringValue = null;
            if (storeAttrs != null && storeAttrs.containsKey(SECOND_SCREEN_LANGUAGES_TAG)) {
                stringValue = storeAttrs.get(SECOND_SCREEN_LANGUAGES_TAG);
            } else if (businessAttrs != null &&
                    businessAttrs.containsKey(SECOND_SCREEN_LANGUAGES_TAG)) {
                stringValue = businessAttrs.get(SECOND_SCREEN_LANGUAGES_TAG);
            }
            // The language text is stored only when non-empty. Whether it is ever used also
            // depends on the separate feature flag resolved below.
            if (!TextUtils.isEmpty(stringValue)) {
                paymentSettings.setInternationalLanguages(stringValue);
            }

            // This override must come after the "disableWaitForCardRemoval" read above; placed
            // earlier, that read would overwrite it. When no first store exists, the acquirer is
            // null and the comparison is false.
            if (paymentSettings.getAcquirer() == Processor.REDE) {
                paymentSettings.setDisableWaitForCardRemoval(true);
            }

            // Four flags resolved through featureEnabled. Each is independent of the others, so
            // their order here does not matter.
            paymentSettings.setEnableDCC(featureEnabled(DCC_FEATURE_TAG, storeAttrs, businessAttrs));
            paymentSettings.setEnableInternationalLanguageSupport(
                    featureEnabled(SECOND_SCREEN_LANGUAGE_FEATURE_TAG, storeAttrs, businessAttrs));
            paymentSettings.setEnableAlphanumericZipcode(
                    featureEnabled(ALPHANUMERIC_ZIPCODE_TAG, storeAttrs, businessAttrs));
            paymentSettings.setEnableBelvinoStoreApp(
                    featureEnabled(ENABLE_BELVINO_STORE_APP_TAG, storeAttrs, businessAttrs));

            // Logs the whole toString output at debug level, including support contact,
            // distributor and footer text.
            Log.d(TAG, "Payment Settings: " + paymentSettings.toString());
        } else {
            // With no business, nothing is built, and the method returns the null assigned at its
            // start.
            Log.e(TAG, "No business provided");
        }

        return paymentSettings;
    }

    /**
     * Uses the same precedence as create's inline lookups, where a store key's presence blocks the
     * business value. An empty or missing result short-circuits to false, so
     * StringUtil.isStringValueTrue only ever sees non-empty text. For example, store "enableDCC" =
     * "" with business "enableDCC" = "true" returns false.
     */
    private static boolean featureEnabled(String featureTag, Map<String, String> storeAttrs, Map<String, String> businessAttrs) {
        String stringValue = null;
        if (storeAttrs != null && storeAttrs.containsKey(featureTag)) {
            stringValue = storeAttrs.get(featureTag);
        } else if (businessAttrs != null &&
                businessAttrs.containsKey(featureTag)) {
            stringValue = businessAttrs.get(featureTag);
        }
        return !TextUtils.isEmpty(stringValue) && StringUtil.isStringValueTrue(stringValue);
    }

    public boolean isAutoCapture() {
        return autoCapture;
    }

    /**
     * Setters store their argument without validation. Values changed after create are reflected
     * in toString and in every getter.
     */
    public void setAutoCapture(boolean autoCapture) {
        this.autoCapture = autoCapture;
    }

    public long getSkipSignatureAmount() {
        return skipSignatureAmount;
    }

    public void setSkipSignatureAmount(long skipSignatureAmount) {
        this.skipSignatureAmount = skipSignatureAmount;
    }

    public boolean isGratuityEnabled() {
        return gratuityEnabled;
    }

    public void setGratuityEnabled(boolean gratuityEnabled) {
        this.gratuityEnabled = gratuityEnabled;
    }

    public boolean isOfflineEnabled() {
        return offlineEnabled;
    }

    public void setOfflineEnabled(boolean offlineEnabled) {
        this.offlineEnabled = offlineEnabled;
    }

    public boolean isVoiceAuthEnabled() {
        return voiceAuthEnabled;
    }

    public void setVoiceAuthEnabled(boolean voiceAuthEnabled) {
        this.voiceAuthEnabled = voiceAuthEnabled;
    }

    public int getMaxOfflineTransactions() {
        return maxOfflineTransactions;
    }

    public void setMaxOfflineTransactions(int maxOfflineTransactions) {
        this.maxOfflineTransactions = maxOfflineTransactions;
    }

    public int getMaxOfflineTotal() {
        return maxOfflineTotal;
    }

    public void setMaxOfflineTotal(int maxOfflineTotal) {
        this.maxOfflineTotal = maxOfflineTotal;
    }

    public int getMaxOfflineTransactionValue() {
        return maxOfflineTransactionValue;
    }

    public void setMaxOfflineTransactionValue(int maxOfflineTransactionValue) {
        this.maxOfflineTransactionValue = maxOfflineTransactionValue;
    }

    public boolean isAutoForwardReceiptScreen() {
        return autoForwardReceiptScreen;
    }

    public void setAutoForwardReceiptScreen(boolean autoForwardReceiptScreen) {
        this.autoForwardReceiptScreen = autoForwardReceiptScreen;
    }

    public boolean isAutoForwardTipScreen() {
        return autoForwardTipScreen;
    }

    public void setAutoForwardTipScreen(boolean autoForwardTipScreen) {
        this.autoForwardTipScreen = autoForwardTipScreen;
    }

    public long getReceiptScreenTimeoutInMilliSecs() {
        return receiptScreenTimeoutInMilliSecs;
    }

    public void setReceiptScreenTimeoutInMilliSecs(long receiptScreenTimeoutInMilliSecs) {
        this.receiptScreenTimeoutInMilliSecs = receiptScreenTimeoutInMilliSecs;
    }

    public long getTipScreenTimeoutInMilliSecs() {
        return tipScreenTimeoutInMilliSecs;
    }

    public void setTipScreenTimeoutInMilliSecs(long tipScreenTimeoutInMilliSecs) {
        this.tipScreenTimeoutInMilliSecs = tipScreenTimeoutInMilliSecs;
    }

    public boolean isDisableEMVCL() {
        return disableEMVCL;
    }

    public void setDisableEMVCL(boolean disableEMVCL) {
        this.disableEMVCL = disableEMVCL;
    }

    public boolean isDisableEMVCT() {
        return disableEMVCT;
    }

    public void setDisableEMVCT(boolean disableEMVCT) {
        this.disableEMVCT = disableEMVCT;
    }

    public boolean isEnableLoyalty() {
        return enableLoyalty;
    }

    /**
     * The setter is named ADAMode and the getter isADAEnabled, but both use the same field, which
     * create fills from the "enableADA" key.
     */
    public void setEnableADAMode(boolean ada) {
        this.enableADAMode = ada;
    }

    public boolean isADAEnabled() {
        return enableADAMode;
    }

    public void setEnableLoyalty(boolean loyalty) {
        this.enableLoyalty = loyalty;
    }

    /**
     * The comparison is strict. With skipSignatureAmount = 2500, an amount of 2500 returns false
     * and 2501 returns true. With the default 0, any positive amount returns true, while 0 and
     * negative amounts return false.
     */
    public boolean isSignatureRequired(long amount) {
        return amount > skipSignatureAmount;
    }

    public PurchaseActionType getPurchaseAction() {
        return purchaseAction;
    }

    public void setPurchaseAction(PurchaseActionType purchaseAction) {
        this.purchaseAction = purchaseAction;
    }

    public boolean isTipBeforeCardRead() {
        return tipBeforeCardRead;
    }

    public void setTipBeforeCardRead(boolean tipBeforeCardRead) {
        this.tipBeforeCardRead = tipBeforeCardRead;
    }

    public String getPaymentProcessor() {
        return paymentProcessor;
    }

    public void setPaymentProcessor(String paymentProcessor) {
        this.paymentProcessor = paymentProcessor;
    }

    public String getReceiptService() {
        return receiptService;
    }

    public void setReceiptService(String receipt) {
        this.receiptService = receipt;
    }

    public String getSupportContactPhone() {
        return supportContactPhone;
    }

    public void setSupportContactPhone(String supportContactPhone) {
        this.supportContactPhone = supportContactPhone;
    }

    public String getSupportContactEmail() {
        return supportContactEmail;
    }

    public void setSupportContactEmail(String supportContactEmail) {
        this.supportContactEmail = supportContactEmail;
    }

    public boolean isStopAfterCardReadRecords() {
        return stopAfterCardReadRecords;
    }

    public void setStopAfterCardReadRecords(boolean stopAfterCardReadRecords) {
        this.stopAfterCardReadRecords = stopAfterCardReadRecords;
    }

    public boolean isCashbackEnabled() {
        return cashbackEnabled;
    }

    public void setCashbackEnabled(boolean cashbackEnabled) {
        this.cashbackEnabled = cashbackEnabled;
    }

    public long getCashbackAmountLimit() {
        return cashbackAmountLimit;
    }

    /**
     * No validation is applied, and -1 is the value create leaves when the attribute is missing.
     */
    public void setCashbackAmountLimit(long cashbackAmountLimit) {
        this.cashbackAmountLimit = cashbackAmountLimit;
    }

    /**
     * Called twice in create, once for "customFooterText" and once for "merchantFootnote", so the
     * last non-empty call wins.
     */
    public void setCustomFooterText(String customFooterText) {
        this.customFooterText = customFooterText;
    }

    public String getCustomFooterText() {
        return this.customFooterText;
    }

    public boolean isDisableDebit() {
        return disableDebit;
    }

    public void setDisableDebit(boolean disableDebit) {
        this.disableDebit = disableDebit;
    }

    public int getTransactionListLimitSize() {
        return transactionListLimitSize;
    }

    public void setTransactionListLimitSize(int transactionListLimitSize) {
        this.transactionListLimitSize = transactionListLimitSize;
    }

    public boolean isAutoSelectCommonDebitAID() {
        return autoSelectCommonDebitAID;
    }

    public void setAutoSelectCommonDebitAID(boolean autoSelectCommonDebitAID) {
        this.autoSelectCommonDebitAID = autoSelectCommonDebitAID;
    }

    public boolean isUseVTForManualEntry() {
        return useVTForManualEntry;
    }

    public void setUseVTForManualEntry(boolean useVTForManualEntry) {
        this.useVTForManualEntry = useVTForManualEntry;
    }

    public boolean isDisableEMVCLDebit() {
        return disableEMVCLDebit;
    }

    public void setDisableEMVCLDebit(boolean disableEMVCLDebit) {
        this.disableEMVCLDebit = disableEMVCLDebit;
    }

    public boolean isDisableEMVCTDebit() {
        return disableEMVCTDebit;
    }

    public void setDisableEMVCTDebit(boolean disableEMVCTDebit) {
        this.disableEMVCTDebit = disableEMVCTDebit;
    }

    public boolean isVerifySignature() {
        return verifySignature;
    }

    public void setVerifySignature(boolean verifySignature) {
        this.verifySignature = verifySignature;
    }

    public SettlementMode getSettlementMode() {
        return settlementMode;
    }

    public void setSettlementMode(SettlementMode settlementMode) {
        this.settlementMode = settlementMode;
    }

    public Processor getAcquirer() {
        return acquirer;
    }

    public void setAcquirer(Processor acquirer) {
        this.acquirer = acquirer;
    }

    public Processor getProcessor() {
        return processor;
    }

    public void setProcessor(Processor processor) {
        this.processor = processor;
    }

    public boolean isEnableBelvinoRegisterApp() {
        return enableBelvinoRegisterApp;
    }

    public void setEnableBelvinoRegisterApp(boolean enableBelvinoRegisterApp) {
        this.enableBelvinoRegisterApp = enableBelvinoRegisterApp;
    }

    public boolean isEnableBelvinoTerminalApp() {
        return enableBelvinoTerminalApp;
    }

    public void setEnableBelvinoTerminalApp(boolean enableBelvinoTerminalApp) {
        this.enableBelvinoTerminalApp = enableBelvinoTerminalApp;
    }

    public boolean isDisableSMSReceipt() {
        return disableSMSReceipt;
    }

    public void setDisableSMSReceipt(boolean disableSMSReceipt) {
        this.disableSMSReceipt = disableSMSReceipt;
    }

    public boolean isDisableEmailReceipt() {
        return disableEmailReceipt;
    }

    public void setDisableEmailReceipt(boolean disableEmailReceipt) {
        this.disableEmailReceipt = disableEmailReceipt;
    }

    public boolean isValidatePANForManualEntry() {
        return validatePANForManualEntry;
    }

    public void setValidatePANForManualEntry(boolean validatePANForManualEntry) {
        this.validatePANForManualEntry = validatePANForManualEntry;
    }

    public String getLocaleCountry() {
        return localeCountry;
    }

    public void setLocaleCountry(String localeCountry) {
        this.localeCountry = localeCountry;
    }

    public boolean isEnableEBT() {
        return enableEBT;
    }

    public void setEnableEBT(boolean enableEBT) {
        this.enableEBT = enableEBT;
    }

    public boolean isEnableManualEntryNRR() {
        return enableManualEntryNRR;
    }

    public void setEnableManualEntryNRR(boolean enableManualEntryNRR) {
        this.enableManualEntryNRR = enableManualEntryNRR;
    }


    public boolean isEnableBelvinoLodgingApp() {
        return enableBelvinoLodgingApp;
    }

    public void setEnableBelvinoLodgingApp(boolean enableBelvinoLodgingApp) {
        this.enableBelvinoLodgingApp = enableBelvinoLodgingApp;
    }

    public boolean isLodgingEnableFolio() {
        return lodgingEnableFolio;
    }

    public void setLodgingEnableFolio(boolean lodgingEnableFolio) {
        this.lodgingEnableFolio = lodgingEnableFolio;
    }

    /**
     * This boolean getter uses a get prefix rather than is.
     */
    public boolean getLodgingPromptTotalStayAmount() {
        return lodgingPromptTotalStayAmount;
    }

    public void setLodgingPromptTotalStayAmount(boolean lodgingPromptTotalStayAmount) {
        this.lodgingPromptTotalStayAmount = lodgingPromptTotalStayAmount;
    }

    public double getLodgingTaxRate() {
        return lodgingTaxRate;
    }

    public void setLodgingTaxRate(double lodgingTaxRate) {
        this.lodgingTaxRate = lodgingTaxRate;
    }

    public double getTipPercent1() {
        return tipPercent1;
    }

    public void setTipPercent1(double tipPercent1) {
        this.tipPercent1 = tipPercent1;
    }

    public double getTipPercent2() {
        return tipPercent2;
    }

    public void setTipPercent2(double tipPercent2) {
        this.tipPercent2 = tipPercent2;
    }

    public double getTipPercent3() {
        return tipPercent3;
    }

    public void setTipPercent3(double tipPercent3) {
        this.tipPercent3 = tipPercent3;
    }

    public String getTipType1() {
        return tipType1;
    }

    public void setTipType1(String tipType1) {
        this.tipType1 = tipType1;
    }

    public String getTipType2() {
        return tipType2;
    }

    public void setTipType2(String tipType2) {
        this.tipType2 = tipType2;
    }

    public String getTipType3() {
        return tipType3;
    }

    public void setTipType3(String tipType3) {
        this.tipType3 = tipType3;
    }

    public long getTipAmount1() {
        return tipAmount1;
    }

    public void setTipAmount1(long tipAmount1) {
        this.tipAmount1 = tipAmount1;
    }

    public long getTipAmount2() {
        return tipAmount2;
    }

    public void setTipAmount2(long tipAmount2) {
        this.tipAmount2 = tipAmount2;
    }

    public long getTipAmount3() {
        return tipAmount3;
    }

    public void setTipAmount3(long tipAmount3) {
        this.tipAmount3 = tipAmount3;
    }

    public boolean isShowCustomTipByDefault() {
        return showCustomTipByDefault;
    }

    public void setShowCustomTipByDefault(boolean showCustomTipByDefault) {
        this.showCustomTipByDefault = showCustomTipByDefault;
    }


    public int getDefaultScreenBrightness() {
        return defaultScreenBrightness;
    }

    public void setDefaultScreenBrightness(int defaultScreenBrightness) {
        this.defaultScreenBrightness = defaultScreenBrightness;
    }

    public int getDefaultScreenOffTimeoutInSecs() {
        return defaultScreenOffTimeoutInSecs;
    }

    public void setDefaultScreenOffTimeoutInSecs(int defaultScreenOffTimeoutInSecs) {
        this.defaultScreenOffTimeoutInSecs = defaultScreenOffTimeoutInSecs;
    }

    public boolean isDisableOrderInbox() {
        return disableOrderInbox;
    }

    public void setDisableOrderInbox(boolean disableOrderInbox) {
        this.disableOrderInbox = disableOrderInbox;
    }


    public boolean isSignoutAfterTransaction() {
        return signoutAfterTransaction;
    }

    public void setSignoutAfterTransaction(boolean signoutAfterTransaction) {
        this.signoutAfterTransaction = signoutAfterTransaction;
    }

    public boolean isSignoutAfterSuspend() {
        return signoutAfterSuspend;
    }

    public void setSignoutAfterSuspend(boolean signoutAfterSuspend) {
        this.signoutAfterSuspend = signoutAfterSuspend;
    }

    public boolean isDisableWaitForCardRemoval() {
        return disableWaitForCardRemoval;
    }

    public void setDisableWaitForCardRemoval(boolean disableWaitForCardRemoval) {
        this.disableWaitForCardRemoval = disableWaitForCardRemoval;
    }


    /**
     * Stores the caller's map reference itself, so later changes the caller makes to that map are
     * seen by the feature queries below. Passing null makes every one of them return false.
     */
    public void setFeatureMap(Map<ProcessorFeature, Boolean> processorFeatureMap) {
        this.featureMap = processorFeatureMap;
    }

    /**
     * Unlike the isVoidable checks, this one relies only on the null check from get. A missing key
     * and a key mapped to null both return false.
     */
    public boolean isReferencedRefundForPinDebit() {
        boolean rv = false;
        if (featureMap != null && featureMap.get(ProcessorFeature.REFERENCED_REFUND_FOR_PINDEBIT) != null) {
            rv = featureMap.get(ProcessorFeature.REFERENCED_REFUND_FOR_PINDEBIT).booleanValue();
        }
        return rv;
    }

    /**
     * A missing key, a null value and Boolean.FALSE each return false. Only a mapped TRUE returns
     * true.
     */
    public boolean isVoidableForSale() {
        boolean rv = false;
        if (featureMap != null && featureMap.containsKey(ProcessorFeature.VOID_SALE) &&
                featureMap.get(ProcessorFeature.VOID_SALE) != null) {
            rv = featureMap.get(ProcessorFeature.VOID_SALE).booleanValue();
        }
        return rv;
    }

    /**
     * Same three-way check as sale voids, keyed on VOID_REFUND.
     */
    public boolean isVoidableForRefund() {
        boolean rv = false;
        if (featureMap != null && featureMap.containsKey(ProcessorFeature.VOID_REFUND) &&
                featureMap.get(ProcessorFeature.VOID_REFUND) != null) {
            rv = featureMap.get(ProcessorFeature.VOID_REFUND).booleanValue();
        }
        return rv;
    }

    /**
     * Same check keyed on VOID_CAPTURE. It returns false before setFeatureMap has been called.
     */
    public boolean isVoidableForCapture() {
        boolean rv = false;
        if (featureMap != null && featureMap.containsKey(ProcessorFeature.VOID_CAPTURE) &&
                featureMap.get(ProcessorFeature.VOID_CAPTURE) != null) {
            rv = featureMap.get(ProcessorFeature.VOID_CAPTURE).booleanValue();
        }
        return rv;
    }

    /**
     * Same check keyed on VOID_AUTH. Its result does not depend on purchaseAction or autoCapture.
     */
    public boolean isVoidableForAuth() {
        boolean rv = false;
        if (featureMap != null && featureMap.containsKey(ProcessorFeature.VOID_AUTH) &&
                featureMap.get(ProcessorFeature.VOID_AUTH) != null) {
            rv = featureMap.get(ProcessorFeature.VOID_AUTH).booleanValue();
        }
        return rv;
    }

    public boolean isEnableDCC() {
        return enableDCC;
    }

    public void setEnableDCC(boolean enableDCC) {
        this.enableDCC = enableDCC;
    }

    public boolean isEnableInternationalLanguageSupport() {
        return enableInternationalLanguageSupport;
    }

    public void setEnableInternationalLanguageSupport(boolean input) {
        this.enableInternationalLanguageSupport = input;
    }

    public String getInternationalLanguages() {
        return InternationalLanguages;
    }

    /**
     * Stores the text as given, with no parsing; isShowInternationalOptions only tests whether it
     * passes StringUtil.notEmpty.
     */
    public void setInternationalLanguages(String input) {
        this.InternationalLanguages = input;
    }

    public boolean isEnableBalanceInquiry() {
        return enableBalanceInquiry;
    }

    public void setEnableBalanceInquiry(boolean enableBalanceInquiry) {
        this.enableBalanceInquiry = enableBalanceInquiry;
    }

    public boolean isEnableBelvinoStoreApp() {
        return enableBelvinoStoreApp;
    }

    public void setEnableBelvinoStoreApp(boolean enableBelvinoStoreApp) {
        this.enableBelvinoStoreApp = enableBelvinoStoreApp;
    }

    public boolean isEnableAliPay() {
        return enableAliPay;
    }

    public void setEnableAliPay(boolean enableAliPay) {
        this.enableAliPay = enableAliPay;
    }

    public String getDistributorId() {
        return distributorId;
    }

    public void setDistributorId(String distributorId) {
        this.distributorId = distributorId;
    }

    public String getDistributorName() {
        return distributorName;
    }

    public void setDistributorName(String distributorName) {
        this.distributorName = distributorName;
    }

    public boolean isEnableAlphanumericZipcode() {
        return enableAlphanumericZipcode;
    }

    public void setEnableAlphanumericZipcode(boolean enableAlphanumericZipcode) {
        this.enableAlphanumericZipcode = enableAlphanumericZipcode;
    }

    public boolean isDisablePaperReceipt() {
        return disablePaperReceipt;
    }

    public void setDisablePaperReceipt(boolean disablePaperReceipt) {
        this.disablePaperReceipt = disablePaperReceipt;
    }

    /**
     * Needs both the language text to pass StringUtil.notEmpty and the
     * "enableSecondScreenLanguagePref" feature flag to be true. For example, languages set but the
     * flag missing gives false, and so does the flag true with no languages. Each call also logs
     * its result at debug level.
     */
    public boolean isShowInternationalOptions() {
        boolean rv = StringUtil.notEmpty(getInternationalLanguages()) && isEnableInternationalLanguageSupport();
        Log.d(TAG, "showInternationalOptions: " + rv);
        return rv;
    }

    /**
     * create maps a missing or empty value to HOST, "HOST" in any case to HOST, and every other
     * non-empty value to TERMINAL.
     */
    public enum SettlementMode {
        HOST,
        TERMINAL
    }

    /**
     * create yields SALE only for the exact text "SALE", and AUTHORIZE for everything else,
     * including a missing value.
     */
    public enum PurchaseActionType {
        SALE,
        AUTHORIZE
    }

    /**
     * Used by create's debug log. The output covers the scalar settings but not featureMap, so
     * capability flags never appear in it.
     */
    @Override
    public String toString() {
        return "PaymentSettings{" +
                "autoCapture=" + autoCapture +
                ", skipSignatureAmount=" + skipSignatureAmount +
                ", gratuityEnabled=" + gratuityEnabled +
                ", cashbackEnabled=" + cashbackEnabled +
                ", cashbackAmountLimit=" + cashbackAmountLimit +
                ", tipBeforeCardRead=" + tipBeforeCardRead +
                ", offlineEnabled=" + offlineEnabled +
                ", maxOfflineTransactions=" + maxOfflineTransactions +
                ", maxOfflineTotal=" + maxOfflineTotal +
                ", maxOfflineTransactionValue=" + maxOfflineTransactionValue +
                ", voiceAuthEnabled=" + voiceAuthEnabled +
                ", autoForwardTipScreen=" + autoForwardTipScreen +
                ", tipScreenTimeoutInMilliSecs=" + tipScreenTimeoutInMilliSecs +
                ", autoForwardReceiptScreen=" + autoForwardReceiptScreen +
                ", receiptScreenTimeoutInMilliSecs=" + receiptScreenTimeoutInMilliSecs +
                ", disableEMVCT=" + disableEMVCT +
                ", disableEMVCL=" + disableEMVCL +
                ", enableLoyalty=" + enableLoyalty +
                ", enableManualEntryNRR=" + enableManualEntryNRR +
                ", enableADAMode=" + enableADAMode +
                ", disableDebit=" + disableDebit +
                ", disableEMVCTDebit=" + disableEMVCTDebit +
                ", disableEMVCLDebit=" + disableEMVCLDebit +
                ", enableBelvinoLodgingApp=" + enableBelvinoLodgingApp +
                ", customFooterText='" + customFooterText + '\'' +
                ", paymentProcessor='" + paymentProcessor + '\'' +
                ", receiptService='" + receiptService + '\'' +
                ", supportContactPhone='" + supportContactPhone + '\'' +
                ", supportContactEmail='" + supportContactEmail + '\'' +
                ", stopAfterCardReadRecords=" + stopAfterCardReadRecords +
                ", transactionListLimitSize=" + transactionListLimitSize +
                ", autoSelectCommonDebitAID=" + autoSelectCommonDebitAID +
                ", useVTForManualEntry=" + useVTForManualEntry +
                ", verifySignature=" + verifySignature +
                ", validatePANForManualEntry=" + validatePANForManualEntry +
                ", localeCountry='" + localeCountry + '\'' +
                ", lodgingTaxRate=" + lodgingTaxRate +
                ", lodgingEnableFolio=" + lodgingEnableFolio +
                ", lodgingPromptTotalStayAmount=" + lodgingPromptTotalStayAmount +
                ", signoutAfterTransaction=" + signoutAfterTransaction +
                ", signoutAfterSuspend=" + signoutAfterSuspend +
                ", purchaseAction=" + purchaseAction +
                ", settlementMode=" + settlementMode +
                ", processor=" + processor +
                ", acquirer=" + acquirer +
                ", enableBelvinoRegisterApp=" + enableBelvinoRegisterApp +
                ", enableBelvinoTerminalApp=" + enableBelvinoTerminalApp +
                ", disableSMSReceipt=" + disableSMSReceipt +
                ", disableEmailReceipt=" + disableEmailReceipt +
                ", disablePaperReceipt=" + disablePaperReceipt +
                ", enableEBT=" + enableEBT +
                ", showCustomTipByDefault=" + showCustomTipByDefault +
                ", tipPercent1=" + tipPercent1 +
                ", tipPercent2=" + tipPercent2 +
                ", tipPercent3=" + tipPercent3 +
                ", tipType1='" + tipType1 + '\'' +
                ", tipType2='" + tipType2 + '\'' +
                ", tipType3='" + tipType3 + '\'' +
                ", tipAmount1=" + tipAmount1 +
                ", tipAmount2=" + tipAmount2 +
                ", tipAmount3=" + tipAmount3 +
                ", defaultScreenBrightness=" + defaultScreenBrightness +
                ", defaultScreenOffTimeoutInSecs=" + defaultScreenOffTimeoutInSecs +
                ", disableOrderInbox=" + disableOrderInbox +
                ", disableWaitForCardRemoval=" + disableWaitForCardRemoval +
                ", enableLoyalty=" + enableLoyalty +
                ", enableDCC=" + enableDCC +
                ", enableAliPay=" + enableAliPay +
                ", distributorId=" + distributorId +
                ", distributorName=" + distributorName +
                ", enableBalanceInquiry=" + enableBalanceInquiry +
                ", enableInternationalLanguageSupport=" + enableInternationalLanguageSupport +
                ", enableAlphanumericZipcode=" + enableAlphanumericZipcode +
                ", InternationalLanguages=" + InternationalLanguages +
                '}';
    }
}
