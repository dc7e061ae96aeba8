package com.calvotro.android.sdk;

/**
 * <p>
 *   This class references many of the resources used by the SDK.
 * </p>
 */
public final class R {

    public static final class id {
        public static final int title = 2131298305;
        public static final int mainLayout = 2131297490;
        public static final int rotateInstructions = 2131297713;
        public static final int instruction = 2131297268;

        private id() {}
    }

    public static final class layout {
        public static final int return_to_merchant_dialog_fragment = 2131493190;
        public static final int rotate_to_customer_dialog_fragment = 2131493191;
        public static final int rotate_to_merchant_dialog_fragment = 2131493192;

        private layout() {}
    }

    public static final class style {
        public static final int RotateToCustomer = 2131951890;
        public static final int ReturnToMerchantTitle = 2131951889;
        public static final int Instructions = 2131951859;
        public static final int ReturnToMerchantInstructions = 2131951888;
        public static final int DialogThemeNoWindow = 2131951857;
        public static final int RotateToMerchant = 2131951891;

        private style() {}
    }

    public static final class attr {
        public static final int rotateToMerchantDialogTheme = 2130969289;

        private attr() {}
    }

    public static final class drawable {
        public static final int return_to_merchant = 2131231212;
        public static final int rotate_customer_to_merchant = 2131231216;
        public static final int rotate_merchant_to_customer = 2131231217;

        private drawable() {}
    }

    public static final class string {
        public static final int print_label = 2131886754;
        public static final int register_uri = 2131886755;
        public static final int returnToMerchant = 2131886769;
        public static final int returnToMerchantFontFamily = 2131886770;
        public static final int returnToMerchantPaymentSuccessful = 2131886771;
        public static final int returnToMerchantTitle = 2131886772;
        public static final int rotateInstructions = 2131886773;
        public static final int title_activity_account_chooser = 2131886814;
        public static final int backToRegisterDescription = 2131886132;

        private string() {}
    }

    public static final class bool {
        public static final int return_to_merchant_all_caps = 2131034116;
        public static final int return_to_merchant_single_line = 2131034117;

        private bool() {}
    }

    public static final class color {
        public static final int background_return_to_merchant = 2131099681;
        public static final int return_to_merchant_text = 2131099920;

        private color() {}
    }

    public static final class dimen {
        public static final int return_to_merchant_icon_margin_left = 2131165629;
        public static final int return_to_merchant_instr_text_size = 2131165630;
        public static final int return_to_merchant_title_margin_bottom = 2131165631;
        public static final int return_to_merchant_title_margin_top = 2131165632;
        public static final int return_to_merchant_title_text_size = 2131165633;

        private dimen() {}
    }

    private R() {}
}
