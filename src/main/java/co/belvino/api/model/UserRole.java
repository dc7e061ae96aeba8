package co.belvino.api.model;

/**
 * Role of a user in an organization. Travels in the models' JSON by constant name; the constants
 * are those the SDK's code names.
 */
public enum UserRole {
}
