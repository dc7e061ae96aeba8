/*
 * Keeps a SQLite database in a fixed file under the external storage root and writes order and
 * product rows into it. Callers build the adapter with a Context, call open() to get a writable
 * handle, then use sendJsonToDatabase or cancelPedido, and finish with close(). The helper's
 * onCreate creates no tables, so every write here depends on tbProduto and tbPedido already
 * existing in that file. A sale id is kept apart from this in a static field, and all instances in
 * the process share it.
 */
package br.com.lorsavan.tabvarejo.dm;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DBAdapterExternal {

	public static final String DATABASE_PATH	= "BemTeViSistemas";
	public static final String DATABASE_NAME 	= "bemtevisistemas.sqlite";
	public static final int DATABASE_VERSION 	= 1;


	public static final String TABLE_TBPRODUTO = "tbProduto";
	public static final String COLUMN_TBPROD_LojaID = "LojaID";
	public static final String COLUMN_TBPROD_ProdutoID = "ProdutoID";
	public static final String COLUMN_TBPROD_Descricao = "Descricao";
	public static final String COLUMN_TBPROD_TipoProduto = "TipoProduto";
	public static final String COLUMN_TBPROD_Sincronizado = "Sincronizado";

	public static final String TABLE_TBPEDIDO = "tbPedido";
	public static final String COLUMN_TBPED_LOJAID = "LojaID";
	public static final String COLUMN_TBPED_NumPedido = "NumPedido";
	public static final String COLUMN_TBPED_NumItemPedido = "NumItemPedido";
	public static final String COLUMN_TBPED_NumSenha = "NumSenha";
	public static final String COLUMN_TBPED_ProdutoID = "ProdutoID";
	public static final String COLUMN_TBPED_ProdutoIDPai = "ProdutoIDPai";
	public static final String COLUMN_TBPED_Quantidade = "Quantidade";
	public static final String COLUMN_TBPED_ValorUnitario = "ValorUnitario";
	public static final String COLUMN_TBPED_ValorTotal = "ValorTotal";
	public static final String COLUMN_TBPED_DataHoraVenda = "DataHoraVenda";
	public static final String COLUMN_TBPED_Sincronizado = "Sincronizado";
	public static final String COLUMN_TBPED_Status = "Status";



	/**
	 * Static, so every adapter instance and every caller in the process reads and writes the same
	 * value. It starts at 0 until setVendaID is called.
	 */
	public static int	mVendaID	= 0;
	public static void setVendaID(int idVenda)
	{
		mVendaID = idVenda;
	}
	public static int geVendaID()
	{
		return mVendaID;
	}

	private static class DatabaseHelper extends SQLiteOpenHelper
	{
		DatabaseHelper(Context context)
		{
			// Passing an absolute path as the name makes SQLiteOpenHelper open the file at
			// external-root/BemTeViSistemas/bemtevisistemas.sqlite instead of one in the app's
			// private database folder.
			super(context, Environment.getExternalStorageDirectory() + File.separator + DATABASE_PATH + File.separator + DATABASE_NAME, null, DATABASE_VERSION);
			// mContext is static, so each new helper replaces the value stored by the previous
			// one.
			mContext = context;
		}

		/**
		 * Left empty, so opening a file that does not exist yet gives a database with no tables,
		 * and later inserts into tbProduto or tbPedido fail.
		 */
		@Override
		public void onCreate(SQLiteDatabase db)
		{
		}

		/**
		 * With the version fixed at 1, no migration is done here.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
		}

		/**
		 * Delegates to SQLiteOpenHelper, whose default throws when the file's stored version is
		 * higher than 1.
		 */
		@Override
		public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
			super.onDowngrade(db, oldVersion, newVersion);
		}
	}


	public DBAdapterExternal(Context ctx)
	{
		this.mCtx = ctx;
	}

	/**
	 * Builds a new helper on every call and opens the file for writing, which can throw if the
	 * file or its folder cannot be opened. Returns this, so construction and opening can be
	 * chained.
	 */
	public DBAdapterExternal open() throws SQLException
	{
		mDbHelper = new DatabaseHelper(this.mCtx);
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	/**
	 * Valid only after open(); before that mDb is null.
	 */
	public boolean isOpen()
	{
		return mDb.isOpen();
	}

	/**
	 * Does nothing if open() was never called, because mDbHelper is still null then.
	 */
	public void close()
	{
		if (mDbHelper != null)
		{
			mDbHelper.close();
		}
	}



	/**
	 * Parses a JSON array where each element holds one order line plus its product. The product is
	 * upserted and the line is appended to tbPedido. A null string does nothing. On a
	 * JSONException the error is printed and the method returns, and no element of the array
	 * stays written.
	 */
	public void sendJsonToDatabase(String json)
	{
		try
		{
			if (json == null)
			{
				return;
			}
			// Malformed text throws here, before any transaction starts, so nothing is written.
			JSONArray jsonarray = new JSONArray(json);

			// All product upserts and order inserts for the array are committed together or not at
			// all.
			mDb.beginTransaction();
			try
			{
			for (int i = 0; i < jsonarray.length(); i++)
			{
				JSONObject jsonobject = jsonarray.getJSONObject(i);

				String mLojaID_TBPROD = jsonobject.getString(COLUMN_TBPROD_LojaID);
				int mProdutoID_TBPROD = jsonobject.getInt(COLUMN_TBPROD_ProdutoID);
				// ProdutoIDPai is read from each element even though only the order row stores it.
				// An element without it fails the whole batch.
				int mProdutoIDPai_TBPED = jsonobject.getInt(COLUMN_TBPED_ProdutoIDPai);
				String mDescricao_TBPROD = jsonobject.getString(COLUMN_TBPROD_Descricao);
				// Every product row written here gets the type "Produto", whatever the JSON holds.
				String mTipoProduto_TBPROD = "Produto";

				int mNumPedido_TBPED = jsonobject.getInt(COLUMN_TBPED_NumPedido);
				int mNumItemPedido_TBPED = jsonobject.getInt(COLUMN_TBPED_NumItemPedido);
				int mNumSenha_TBPED = jsonobject.getInt(COLUMN_TBPED_NumSenha);
				int mQuantidade_TBPED = jsonobject.getInt(COLUMN_TBPED_Quantidade);
				double mValorUnitario_TBPED = jsonobject.getDouble(COLUMN_TBPED_ValorUnitario);
				double mValorTotal_TBPED = jsonobject.getDouble(COLUMN_TBPED_ValorTotal);
				String mDataHoraVenda_TBPED = jsonobject.getString(COLUMN_TBPED_DataHoraVenda);

				// Both the product row and the order row are written with Sincronizado 0.
				int mSincronizado_TBPED = 0;

				ContentValues initialValuesProduto = new ContentValues();
				initialValuesProduto.put(COLUMN_TBPROD_LojaID, mLojaID_TBPROD);
				initialValuesProduto.put(COLUMN_TBPROD_ProdutoID, mProdutoID_TBPROD);
				initialValuesProduto.put(COLUMN_TBPROD_Descricao, mDescricao_TBPROD);
				initialValuesProduto.put(COLUMN_TBPROD_TipoProduto, mTipoProduto_TBPROD);
				initialValuesProduto.put(COLUMN_TBPROD_Sincronizado, mSincronizado_TBPED);


				// Matches on ProdutoID alone, not LojaID. For ProdutoID 42 the clause is
				// "ProdutoID=42", and the product is inserted only when no row matched. If the
				// same product appears twice in the array, the second element overwrites the row
				// written for the first.
				int linhas = mDb.update(TABLE_TBPRODUTO, initialValuesProduto, COLUMN_TBPROD_ProdutoID + "=" + mProdutoID_TBPROD, null);
				if (linhas == 0)
				{
					mDb.insert(TABLE_TBPRODUTO, null, initialValuesProduto);
				}

				ContentValues initialValuesPedido = new ContentValues();
				initialValuesPedido.put(COLUMN_TBPED_LOJAID, mLojaID_TBPROD);
				initialValuesPedido.put(COLUMN_TBPED_NumPedido, mNumPedido_TBPED);
				initialValuesPedido.put(COLUMN_TBPED_NumItemPedido, mNumItemPedido_TBPED);
				initialValuesPedido.put(COLUMN_TBPED_NumSenha, mNumSenha_TBPED);
				initialValuesPedido.put(COLUMN_TBPED_ProdutoID, mProdutoID_TBPROD);
				initialValuesPedido.put(COLUMN_TBPED_ProdutoIDPai, mProdutoIDPai_TBPED);
				initialValuesPedido.put(COLUMN_TBPED_Quantidade, mQuantidade_TBPED);
				initialValuesPedido.put(COLUMN_TBPED_ValorUnitario, mValorUnitario_TBPED);
				initialValuesPedido.put(COLUMN_TBPED_ValorTotal, mValorTotal_TBPED);
				initialValuesPedido.put(COLUMN_TBPED_DataHoraVenda, mDataHoraVenda_TBPED);
				initialValuesPedido.put(COLUMN_TBPED_Sincronizado, mSincronizado_TBPED);

					// Each element appends a new order row. Sending the same array again adds its
					// lines a second time.
					mDb.insert(TABLE_TBPEDIDO, null, initialValuesPedido);

			}
			// Reached only after every element has been processed. A JSONException thrown mid-loop
			// skips this line, and endTransaction then rolls back.
			mDb.setTransactionSuccessful();
			}
			finally
			{
				mDb.endTransaction();
			}

		}
		catch (JSONException e)
		{
			// The exception is printed but not rethrown, so the caller cannot tell success from
			// failure.
			e.printStackTrace();
		}
	}

	/**
	 * Sets Status to 1 on every tbPedido row whose NumPedido equals the argument, which covers all
	 * item lines of that order, and returns how many rows changed. For example, cancelPedido(15)
	 * uses the clause "NumPedido=15" and returns 0 if no row has that number.
	 */
	public int cancelPedido(int iVendaIdLongo)
	{
		ContentValues initialValues_CANCEL_ORDER = new ContentValues();
		initialValues_CANCEL_ORDER.put(COLUMN_TBPED_Status, 1);

		return mDb.update(TABLE_TBPEDIDO, initialValues_CANCEL_ORDER, COLUMN_TBPED_NumPedido + "=" + iVendaIdLongo, null);
	}



	/**
	 * Kept from the constructor and handed to a new helper on each open().
	 */
	private final Context	mCtx;
	private static Context	mContext;

	/**
	 * Both fields stay null until open() runs.
	 */
	private DatabaseHelper	mDbHelper;
	private SQLiteDatabase	mDb;
}
