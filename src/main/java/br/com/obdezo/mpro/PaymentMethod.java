/*
 * One-letter codes for credit, debit and voucher; with SOURCE retention the annotation is dropped
 * at compile time, and only its constants are used.
 */
package br.com.obdezo.mpro;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value = RetentionPolicy.SOURCE)
public @interface PaymentMethod {
    String CREDIT_CARD = "C";
    String DEBIT_CARD = "D";
    String VOUCHER_CARD = "V";
}
