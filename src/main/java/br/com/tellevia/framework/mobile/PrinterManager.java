package br.com.tellevia.framework.mobile;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import br.com.tellevia.framework.mobile.exception.TelleviaComunicacaoException;

import com.xcheng.printerservice.IPrinterCallback;
import com.xcheng.printerservice.IPrinterService;

/**
 * Built-in printer of the terminal (model M10), reached through the terminal's printer service.
 * onPrinterStart binds to the service; the listener is told once it is connected, and only then do
 * printerInit, sendRAWData and printQRCode reach the printer.
 */
public class PrinterManager {

	private static final String TAG = "PrinterManager";
	private static final String SERVICO = "com.xcheng.printerservice";

	/**
	 * Told when the printer service is bound and ready for commands.
	 */
	public interface PrinterManagerListener {
		void onServiceConnected();
	}

	private final Context context;
	private final PrinterManagerListener listener;
	private IPrinterService service;
	private boolean ligando = false;

	/** Failures of the printer come back asynchronously and are only logged. */
	private final IPrinterCallback callback = new IPrinterCallback.Stub() {
		@Override
		public void onException(int code, String msg) {
			Log.e(TAG, "Erro da impressora [ " + code + " ] " + msg);
		}

		@Override
		public void onComplete() {
		}

		@Override
		public void onLength(long offset, long length) {
		}
	};

	private final ServiceConnection conexao = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			service = IPrinterService.Stub.asInterface(binder);
			ligando = false;
			listener.onServiceConnected();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			service = null;
		}
	};

	public PrinterManager(Context context, PrinterManagerListener listener) {
		this.context = context;
		this.listener = listener;
	}

	/**
	 * Binds to the printer service unless it is bound or being bound; a terminal without the
	 * service is a communication error.
	 */
	public void onPrinterStart() {
		if (service != null || ligando) {
			return;
		}
		Intent intent = new Intent();
		intent.setPackage(SERVICO);
		intent.setAction(IPrinterService.DESCRIPTOR);
		ligando = context.bindService(intent, conexao, Context.BIND_AUTO_CREATE);
		if (!ligando) {
			throw new TelleviaComunicacaoException("Servico de impressao do terminal nao encontrado.");
		}
	}

	public void printerInit() {
		try {
			servico().printerInit(callback);
		} catch (RemoteException e) {
			throw new TelleviaComunicacaoException("Erro ao iniciar a impressora: " + e.getMessage());
		}
	}

	public void sendRAWData(byte[] dados) {
		try {
			servico().sendRAWData(dados, callback);
		} catch (RemoteException e) {
			throw new TelleviaComunicacaoException("Erro ao enviar dados para a impressora: " + e.getMessage());
		}
	}

	/** Prints the text as a QR code; alinhamento 0 left, 1 centre, 2 right; tamanho in dots. */
	public void printQRCode(String texto, int alinhamento, int tamanho) {
		try {
			servico().printQRCode(texto, alinhamento, tamanho, callback);
		} catch (RemoteException e) {
			throw new TelleviaComunicacaoException("Erro ao imprimir QR code: " + e.getMessage());
		}
	}

	private IPrinterService servico() {
		if (service == null) {
			throw new TelleviaComunicacaoException("Servico de impressao do terminal nao conectado.");
		}
		return service;
	}
}
