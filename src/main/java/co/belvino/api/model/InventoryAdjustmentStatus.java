/*
 * Lists the three states an inventory adjustment can be in.
 */
package co.belvino.api.model;

public enum InventoryAdjustmentStatus {

	OPEN, COMPLETED, CANCELLED;
}
