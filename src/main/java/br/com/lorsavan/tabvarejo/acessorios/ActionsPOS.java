package br.com.lorsavan.tabvarejo.acessorios;

/**
 * Actions to be performed at the POS.
 */
public enum ActionsPOS {
	/** Voids the last item of the sale. */
	VendCancLastItem, 
	/**
	 * Starts the cancellation of the last item, to be completed by swiping the card. */
	VendCancSwipeItem, 
	/**
	 * Performs the cancellation of an item chosen by the user. */
	VendCancItem, 
	/** Voids the sale. */
	VendCancVenda, 
	/**
	 * Starts the cancellation of the last item of the sale with no further action. */
	VendCancItemNoFurherAction;
}
