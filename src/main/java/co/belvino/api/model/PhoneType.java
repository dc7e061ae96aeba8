package co.belvino.api.model;

/**
 * Kind of a phone number. Travels in the models' JSON by constant name; the constants are those the
 * SDK's code names.
 */
public enum PhoneType {
}
