/*
 * Background thread that waits one second and then, once a minute, asks a DocumentManager to
 * verify its documents, printing alerts after the first check only; it ends when the repeat count
 * runs out or the manager's active flag is false.
 */
package jaldebex.channel;

import jaldebex.util.Logger2;

// Auxiliary periodic routine
public final class PeriodicRoutine extends Thread{
	public final DocumentManager target;
	public final int repeats;
	
	public PeriodicRoutine(DocumentManager manager, int repeats) {
		super();
		this.target = manager;
		this.repeats = repeats;
	}

	@Override
	public final void run() {
		boolean first = true;
		int qtde = this.repeats;
		
		// initial pause before the first check
		try {
			Thread.sleep(1000);
		}
		catch (Exception e) { e.printStackTrace(); }
		
		// A negative repeat count is never decremented, so the loop runs until active turns false;
		// zero skips the loop. The active flag is read only between one-minute sleeps.
		while(qtde != 0 && target.active) {
			try {
				target.verifyDocuments();
				if(first) {
					target.printAlerts();
					first = false;
				}
				
				// 1min pausing
				Thread.sleep(60000);
			}
			catch (Exception e) { e.printStackTrace(); }
			
			// check quantity
			if(qtde > 0) qtde--;
		} // while
		Logger2.log(Logger2.Level2.INFO, "rotinaParalela - finalizando");
	}
}
