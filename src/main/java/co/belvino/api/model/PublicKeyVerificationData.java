package co.belvino.api.model;

/**
 * Public-key verification data of a store device. Nested in the models' JSON (written and read by
 * Gson with them).
 */
public class PublicKeyVerificationData {
}
