package co.belvino.api.model;

/**
 * Key-encryption key data of a store device. Nested in the models' JSON (written and read by Gson
 * with them).
 */
public class DeviceKekData {
}
