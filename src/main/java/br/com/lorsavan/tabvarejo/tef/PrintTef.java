/*
 * Buffers receipt lines passed in as ISO-8859-1 bytes. On a form feed it shows them in a dialog
 * that cannot be cancelled, writes them to Temp/comprovante.html on external storage, and offers
 * that file through a share chooser. All state is static and shared: inicializaModuloImpressao
 * sets the activity, layout, column width and Handler, POS_iPrintLine appends to the line buffer,
 * and POS_iPrintFormFeed consumes and clears it. Toasts and the dialog go through the Handler, so
 * they run on the thread that initialised the module.
 */
package br.com.lorsavan.tabvarejo.tef;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;

abstract public class PrintTef {
	private static Activity mActivity;
	private static Context mContext;
	private static AlertDialog mJanelaComprovante;
	private static AlertDialog.Builder mCaixaMensagem;
	private static int layoutResource;
	private static final boolean	geraImagem = false;

	private static ArrayList<String>	mLinhasImpressao;

	private final static int TOAST	= 0, SHOW_RECEIPT = 1;

	/**
	 * Runs on the Handler's thread. SHOW_RECEIPT builds the dialog from whatever mCaixaMensagem
	 * holds when the message is handled, so POS_iPrintFormFeed must set it before queuing. TOAST
	 * reads msg.obj as a String, and other codes are ignored.
	 */
	private static void mostraMensagens(Message msg) {
		switch (msg.what) {
		case TOAST:
			Toast.makeText(mContext, (String)msg.obj, Toast.LENGTH_LONG).show();
			break;
		case SHOW_RECEIPT:
			mJanelaComprovante = mCaixaMensagem.create();
			mJanelaComprovante.setCancelable(false);
			mJanelaComprovante.setCanceledOnTouchOutside(false);
			mJanelaComprovante.show();
			break;
		}	
	}

	private static void sendMessage(int what, String s) {
		Message m = new Message();
		m.what = what;
		if (s != null)
			m.obj = s;
		
		mHandler.sendMessage(m);	
	}
	private static Handler mHandler;
	private static boolean	moduloIniciado = false;
	private static int		HWDEF_PRNNUMCOL; // Numero de colunas no papel usado

	/**
	 * Joins the buffered lines into one text, dropping embedded newlines and cutting each line to
	 * HWDEF_PRNNUMCOL characters before adding one \n. With 40 columns, a 52-character line keeps
	 * its first 40 characters and a 10-character line is kept whole.
	 */
	private static String	obtemComprovante() {
		String	s, Aux	= "", comprovante	= "";
		Iterator<String>	linhas = mLinhasImpressao.iterator();	

		while (linhas.hasNext()) { 
			s = linhas.next();
			try {
				Aux	= s.replaceAll("\n", "");
			} catch (NullPointerException e) 
				{ Aux = new String(s);}			
			// Imprime somente os caracteres validos
			try {
				// A negative column count makes substring throw, and that line becomes an empty
				// line.
				comprovante	+= Aux.substring(0, ((Aux.length() > HWDEF_PRNNUMCOL) ?
						HWDEF_PRNNUMCOL : Aux.length())) + "\n";
			} catch (IndexOutOfBoundsException e)
				{ comprovante	+= "\n"; }			
		}
		return comprovante;
	}
	/**
	 * Must be called before printing. The no-argument Handler binds to the calling thread's
	 * Looper, so that thread needs one, normally the UI thread. The layout must hold a TextView
	 * whose id name is comprovante.
	 */
	public static void inicializaModuloImpressao(Activity activity, int resLayoutId,  int numeroColunasImpressao) {
		mActivity 		= activity;
		mContext 		= mActivity.getApplicationContext();
		layoutResource	= resLayoutId;
		HWDEF_PRNNUMCOL = numeroColunasImpressao;

		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				mostraMensagens(msg);
			}
		};
		moduloIniciado	= true;
	}

	/**
	 * Decodes one line as ISO-8859-1 and appends it to the buffer, creating the buffer on first
	 * use. Returns -1 if the module is not initialised, otherwise 0.
	 */
	public static int POS_iPrintLine(byte[] buf) {
		String	str;
		int		ret;

		if (!moduloIniciado)
			return -1;

		try {
			str	= new String(buf, "ISO-8859-1");
			
			if (mLinhasImpressao == null)
				mLinhasImpressao = new ArrayList<String>();
			mLinhasImpressao.add(str);
			ret	= 0;
		} catch (UnsupportedEncodingException e) 
			{ ret	= -1;}
		return ret;
	}

	/**
	 * Returns -1 when nothing is buffered or when the layout has no view named comprovante. In the
	 * second case the buffer is not cleared, so its lines carry into the next receipt. Otherwise
	 * returns 0 after clearing the buffer.
	 */
	public static int POS_iPrintFormFeed() {
		if (mLinhasImpressao != null) {
			String receipt =  obtemComprovante();

			mCaixaMensagem = new AlertDialog.Builder(mActivity);
			LayoutInflater inflater = LayoutInflater.from(mActivity);
			View telaComprovante = inflater.inflate(layoutResource, null);
			Resources	res = telaComprovante.getResources();
			String 		pgName	= mContext.getPackageName();
			int id = res.getIdentifier("comprovante", "id", pgName);
			if (id == 0)
				return -1;
			TextView comprovante = (TextView)telaComprovante.findViewById(id);
			mCaixaMensagem.setTitle("Comprovante");
			mCaixaMensagem.setView(telaComprovante);
			mCaixaMensagem.setPositiveButton("Obtem Comprovante", new DialogInterface.OnClickListener(){

				@SuppressWarnings("deprecation")
				@Override
				public void onClick(DialogInterface dialog, int which) {

					String nomeComprovante	= ".html";
			        Intent envia = new Intent(Intent.ACTION_SEND);
			        envia.setType("text/html");
		        	
		        	// This path must match the file written below, Temp/comprovante.html, because
		        	// the button shares that file and not the dialog text.
		        	File pathtemp = new File(Environment.getExternalStorageDirectory() , "Temp");

			        File filetoShare = new File(pathtemp + "/comprovante"+nomeComprovante);
			        Uri uri = Uri.fromFile(filetoShare);
			        envia.putExtra(Intent.EXTRA_STREAM, uri);
			        envia.putExtra(Intent.EXTRA_SUBJECT, "Comprovante");
			        try {
			            Intent chooser = Intent.createChooser(envia, "Enviar e-mail");
			            // The chooser is started from the application context, which Android
			            // allows only with FLAG_ACTIVITY_NEW_TASK.
			            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			            mContext.startActivity(chooser);
			        } catch (ActivityNotFoundException ex) {
			            sendMessage(TOAST, "N\u00e3o existe cliente de e-mail instalado");
			        }			
				}
			});

			mCaixaMensagem.setNegativeButton("Voltar", null);

			comprovante.setText(receipt);
			comprovante.setTextColor(Color.BLACK);
			comprovante.setBackgroundColor(Color.YELLOW);
			
			comprovante.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
	
			@SuppressWarnings("unused")
			int width	= comprovante.getMeasuredWidth();
			@SuppressWarnings("unused")
			int height	= comprovante.getMeasuredHeight();
			
			// This only queues the dialog; the HTML file is written afterwards in this same call.
			sendMessage(SHOW_RECEIPT, null);
			
			StringBuilder htmlBuilder = new StringBuilder();
			
			File path = new File(Environment.getExternalStorageDirectory() , "Temp");
			
			if (!path.exists())
				path.mkdirs();
			String comprovanteName = "comprovante.html";
			File comprovanteFile = new File(path + "/"+ comprovanteName);
			if (comprovanteFile.exists()) {
				comprovanteFile.delete();
			}

			htmlBuilder.append("<html>");
            htmlBuilder.append("<body>");
            htmlBuilder.append("<div style=\"background-color:yellow;text-align:left;display:inline-block;\">");
            htmlBuilder.append("<font face=\"monospace\" size=\"4\" color=\"black\">");
			Iterator<String>	linhas = mLinhasImpressao.iterator();	
					
			while (linhas.hasNext()) { 
				String linhaComprovante = linhas.next();
	            // Spaces become &nbsp; so the receipt's column alignment is kept in HTML. Other
	            // characters are not escaped.
	            htmlBuilder.append(linhaComprovante.replaceAll("[ ]", "&nbsp;"));
	            htmlBuilder.append("</br>");
			}
            htmlBuilder.append("</font>");
            htmlBuilder.append("</div>");
            htmlBuilder.append("</body>");
            htmlBuilder.append("</html>");

            
            OutputStream fOut = null;
			// Write errors are swallowed, so the method still returns 0 when the file could not be
			// written.
			try {
				fOut = new FileOutputStream(comprovanteFile);
	            fOut.write(htmlBuilder.toString().getBytes());
				fOut.flush();
				fOut.close();
			} catch (IOException e) {
			} finally {
				if (fOut != null) {
					try {
						fOut.close();
					} catch (IOException e) {
					}
				}
			}
			
			// Clearing the buffer makes the next POS_iPrintLine start a new receipt.
			mLinhasImpressao = null;
			
			return 0;
		}
		return -1;
	}
}
