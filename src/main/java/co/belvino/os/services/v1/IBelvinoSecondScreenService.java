/*
 * Defines a Binder IPC contract for a second, customer-facing screen: showing items, orders,
 * messages and check-in views, and collecting tips, cashback, ratings, codes, phone numbers, email
 * addresses and free text. Callers get an implementation through Stub.asInterface, which returns
 * the local object when the service is in the same process and otherwise wraps the remote binder
 * in Proxy. Each Proxy method writes its arguments into a Parcel in a fixed order, tags it with
 * the interface token and a transaction code, and sends it one-way. Stub.onTransact reads the same
 * fields in the same order and calls the matching abstract method. Every method returns void and
 * no reply parcel is read, so any outcome can reach the caller only through the listener binder
 * passed with a request.
 */
package co.belvino.os.services.v1;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import co.belvino.api.model.Order;
import co.belvino.api.model.OrderItem;
import co.belvino.api.model.Transaction;
import co.belvino.os.model.SecondScreenLabels;

import java.util.List;

/**
 * Every method is declared to throw RemoteException because proxied calls cross a process
 * boundary. A local Stub is called directly, with no parceling.
 */
public interface IBelvinoSecondScreenService extends IInterface
{
	/**
	 * Local-side IPC implementation stub class.
	 */
	public static abstract class Stub extends Binder implements IBelvinoSecondScreenService
	{
		/**
		 * Interface token that the proxy writes first into every request and that enforceInterface
		 * checks on the receiving side. Both processes must use the identical string or every call
		 * fails that check. It is also the key under which a Stub registers itself for
		 * queryLocalInterface.
		 */
		private static final String DESCRIPTOR = "co.belvino.os.services.v1.IBelvinoSecondScreenService";

		/**
		 * Transaction codes tell the receiver which method a parcel carries. The eighteen values
		 * here are the numbers 1 through 18, each used once, all at or above Binder's first call
		 * code. Proxy and Stub in both processes must agree on every number, so renumbering one
		 * breaks peers that still use the old table.
		 */
		static final int TRANSACTION_captureCashback = 18;

		static final int TRANSACTION_captureCode = 11;

		static final int TRANSACTION_captureEmailAddress = 9;

		static final int TRANSACTION_capturePhone = 14;

		static final int TRANSACTION_capturePhoneNumber = 10;

		static final int TRANSACTION_capturePhoneWithOptions = 17;

		static final int TRANSACTION_captureTip = 12;

		static final int TRANSACTION_collectEmailAddress = 4;

		static final int TRANSACTION_collectPhoneNumber = 3;

		static final int TRANSACTION_collectRating = 13;

		static final int TRANSACTION_collectTextEntry = 5;

		static final int TRANSACTION_collectTip = 2;

		static final int TRANSACTION_displayMessage = 15;

		static final int TRANSACTION_displayWelcome = 7;

		static final int TRANSACTION_scanCode = 6;

		static final int TRANSACTION_showCheckIn = 16;

		static final int TRANSACTION_showItem = 1;

		static final int TRANSACTION_showOrder = 8;

		/**
		 * Cast an IBinder object into an IBelvinoSecondScreenService interface,
		 * generating a proxy if needed.
		 */
		public static IBelvinoSecondScreenService asInterface(final IBinder obj)
		{
			// A null binder yields null rather than a proxy, so callers must check the result
			// before use.
			if (obj == null)
			{
				return null;
			}
			// A Stub in this process was registered under DESCRIPTOR by attachInterface. It is
			// found here and returned as is, so calls run directly on it without any marshalling.
			final IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (iin != null && iin instanceof IBelvinoSecondScreenService)
			{
				return (IBelvinoSecondScreenService) iin;
			}
			// Otherwise calls must cross processes and are marshalled by a Proxy. A new wrapper is
			// created on each call of asInterface.
			return new Proxy(obj);
		}

		public Stub()
		{
			// Registering the descriptor is what lets asInterface in the same process find this
			// object through queryLocalInterface and skip the Proxy.
			this.attachInterface(this, DESCRIPTOR);
		}

		@Override
		public IBinder asBinder()
		{
			return this;
		}

		@Override
		public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags)
				throws RemoteException
		{
			// Each case first verifies the interface token, then reads arguments in exactly the
			// order the matching Proxy method wrote them. A Parcel is read sequentially, so one
			// misplaced read shifts every later field. No call case writes to reply, in line with
			// the one-way sends.
			switch (code)
			{
				case INTERFACE_TRANSACTION:
				{
					// Answers the standard descriptor query so a peer can learn which interface
					// this binder implements. It is the only case that writes into reply.
					reply.writeString(DESCRIPTOR);
					return true;
				}
				case TRANSACTION_showItem:
				{
					data.enforceInterface(DESCRIPTOR);
					// writeTypedList on the proxy side writes a count and then each element, so
					// the list arrives as a newly built list. A null list is sent as count -1 and
					// comes back as null.
					final List<OrderItem> _arg0 = data.createTypedArrayList(OrderItem.CREATOR);
					final long _arg1 = data.readLong();
					final String _arg2 = data.readString();
					this.showItem(_arg0, _arg1, _arg2);
					return true;
				}
				case TRANSACTION_collectTip:
				{
					data.enforceInterface(DESCRIPTOR);
					Transaction _arg0;
					// Nullable parcelable pattern: an int flag of 1 precedes the object's fields
					// and 0 stands for null. The flag is always read, even when no value follows
					// it.
					if (0 != data.readInt())
					{
						_arg0 = Transaction.CREATOR.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					// The listener arrives as a binder and is wrapped back into its interface, so
					// the implementation can call back into the caller's process.
					final IBelvinoSecondScreenTipEntryListener _arg1 = IBelvinoSecondScreenTipEntryListener.Stub
							.asInterface(data.readStrongBinder());
					this.collectTip(_arg0, _arg1);
					return true;
				}
				case TRANSACTION_collectPhoneNumber:
				{
					data.enforceInterface(DESCRIPTOR);
					final IBelvinoSecondScreenPhoneEntryListener _arg0 = IBelvinoSecondScreenPhoneEntryListener.Stub
							.asInterface(data.readStrongBinder());
					this.collectPhoneNumber(_arg0);
					return true;
				}
				case TRANSACTION_collectEmailAddress:
				{
					data.enforceInterface(DESCRIPTOR);
					// An absent existing address, sent as a null string by writeString, reads back
					// here as null.
					final String _arg0 = data.readString();
					final IBelvinoSecondScreenEmailEntryListener _arg1 = IBelvinoSecondScreenEmailEntryListener.Stub
							.asInterface(data.readStrongBinder());
					this.collectEmailAddress(_arg0, _arg1);
					return true;
				}
				case TRANSACTION_collectTextEntry:
				{
					data.enforceInterface(DESCRIPTOR);
					final String _arg0 = data.readString();
					final IBelvinoSecondScreenTextEntryListener _arg1 = IBelvinoSecondScreenTextEntryListener.Stub
							.asInterface(data.readStrongBinder());
					this.collectTextEntry(_arg0, _arg1);
					return true;
				}
				case TRANSACTION_scanCode:
				{
					data.enforceInterface(DESCRIPTOR);
					// The scan request carries nothing but the token and the listener binder.
					final IBelvinoSecondScreenCodeScanListener _arg0 = IBelvinoSecondScreenCodeScanListener.Stub
							.asInterface(data.readStrongBinder());
					this.scanCode(_arg0);
					return true;
				}
				case TRANSACTION_displayWelcome:
				{
					data.enforceInterface(DESCRIPTOR);
					final String _arg0 = data.readString();
					Bitmap _arg1;
					// A Bitmap uses the same 1/0 presence flag as the other parcelables, followed
					// by its pixel data when the flag is 1.
					if (0 != data.readInt())
					{
						_arg1 = Bitmap.CREATOR.createFromParcel(data);
					}
					else
					{
						_arg1 = null;
					}
					final IBelvinoSecondScreenCheckInListener _arg2 = IBelvinoSecondScreenCheckInListener.Stub
							.asInterface(data.readStrongBinder());
					this.displayWelcome(_arg0, _arg1, _arg2);
					return true;
				}
				case TRANSACTION_showOrder:
				{
					data.enforceInterface(DESCRIPTOR);
					Order _arg0;
					if (0 != data.readInt())
					{
						_arg0 = Order.CREATOR.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					final long _arg1 = data.readLong();
					final String _arg2 = data.readString();
					this.showOrder(_arg0, _arg1, _arg2);
					return true;
				}
				case TRANSACTION_captureEmailAddress:
				{
					data.enforceInterface(DESCRIPTOR);
					final String _arg0 = data.readString();
					// Negative labels are read before positive labels, each behind its own flag.
					// If one side swapped them, the buttons would swap with no error raised.
					SecondScreenLabels _arg1;
					if (0 != data.readInt())
					{
						_arg1 = SecondScreenLabels.CREATOR.createFromParcel(data);
					}
					else
					{
						_arg1 = null;
					}
					SecondScreenLabels _arg2;
					if (0 != data.readInt())
					{
						_arg2 = SecondScreenLabels.CREATOR.createFromParcel(data);
					}
					else
					{
						_arg2 = null;
					}
					final IBelvinoSecondScreenEmailEntryListener _arg3 = IBelvinoSecondScreenEmailEntryListener.Stub
							.asInterface(data.readStrongBinder());
					this.captureEmailAddress(_arg0, _arg1, _arg2, _arg3);
					return true;
				}
				case TRANSACTION_capturePhoneNumber:
				{
					data.enforceInterface(DESCRIPTOR);
					SecondScreenLabels _arg0;
					if (0 != data.readInt())
					{
						_arg0 = SecondScreenLabels.CREATOR.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					SecondScreenLabels _arg1;
					if (0 != data.readInt())
					{
						_arg1 = SecondScreenLabels.CREATOR.createFromParcel(data);
					}
					else
					{
						_arg1 = null;
					}
					final IBelvinoSecondScreenPhoneEntryListener _arg2 = IBelvinoSecondScreenPhoneEntryListener.Stub
							.asInterface(data.readStrongBinder());
					this.capturePhoneNumber(_arg0, _arg1, _arg2);
					return true;
				}
				case TRANSACTION_captureCode:
				{
					// captureCode differs from scanCode by the optional labels read before the
					// listener. It uses the same listener type.
					data.enforceInterface(DESCRIPTOR);
					SecondScreenLabels _arg0;
					if (0 != data.readInt())
					{
						_arg0 = SecondScreenLabels.CREATOR.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					final IBelvinoSecondScreenCodeScanListener _arg1 = IBelvinoSecondScreenCodeScanListener.Stub
							.asInterface(data.readStrongBinder());
					this.captureCode(_arg0, _arg1);
					return true;
				}
				case TRANSACTION_captureTip:
				{
					// Same layout as collectTip. The two differ only in code and in the listener
					// interface handed to the implementation.
					data.enforceInterface(DESCRIPTOR);
					Transaction _arg0;
					if (0 != data.readInt())
					{
						_arg0 = Transaction.CREATOR.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					final IBelvinoSecondScreenTipCaptureListener _arg1 = IBelvinoSecondScreenTipCaptureListener.Stub
							.asInterface(data.readStrongBinder());
					this.captureTip(_arg0, _arg1);
					return true;
				}
				case TRANSACTION_collectRating:
				{
					data.enforceInterface(DESCRIPTOR);
					// Minimum, maximum and label interval are read as raw ints in the proxy's
					// order. No range check is made, so a minimum above the maximum reaches the
					// implementation unchanged.
					final int _arg0 = data.readInt();
					final int _arg1 = data.readInt();
					final int _arg2 = data.readInt();
					final String _arg3 = data.readString();
					Bitmap _arg4;
					if (0 != data.readInt())
					{
						_arg4 = Bitmap.CREATOR.createFromParcel(data);
					}
					else
					{
						_arg4 = null;
					}
					// Example: a call with no logo but a scale image sends flag 0, then flag 1
					// followed by the bitmap. This code reads 0 and leaves _arg4 null, then reads
					// 1 and builds _arg5.
					Bitmap _arg5;
					if (0 != data.readInt())
					{
						_arg5 = Bitmap.CREATOR.createFromParcel(data);
					}
					else
					{
						_arg5 = null;
					}
					final IBelvinoSecondScreenRatingEntryListener _arg6 = IBelvinoSecondScreenRatingEntryListener.Stub
							.asInterface(data.readStrongBinder());
					this.collectRating(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6);
					return true;
				}
				case TRANSACTION_capturePhone:
				{
					data.enforceInterface(DESCRIPTOR);
					final String _arg0 = data.readString();
					SecondScreenLabels _arg1;
					if (0 != data.readInt())
					{
						_arg1 = SecondScreenLabels.CREATOR.createFromParcel(data);
					}
					else
					{
						_arg1 = null;
					}
					SecondScreenLabels _arg2;
					if (0 != data.readInt())
					{
						_arg2 = SecondScreenLabels.CREATOR.createFromParcel(data);
					}
					else
					{
						_arg2 = null;
					}
					final IBelvinoSecondScreenPhoneEntryListener _arg3 = IBelvinoSecondScreenPhoneEntryListener.Stub
							.asInterface(data.readStrongBinder());
					this.capturePhone(_arg0, _arg1, _arg2, _arg3);
					return true;
				}
				case TRANSACTION_displayMessage:
				{
					data.enforceInterface(DESCRIPTOR);
					final String _arg0 = data.readString();
					Bitmap _arg1;
					if (0 != data.readInt())
					{
						_arg1 = Bitmap.CREATOR.createFromParcel(data);
					}
					else
					{
						_arg1 = null;
					}
					this.displayMessage(_arg0, _arg1);
					return true;
				}
				case TRANSACTION_showCheckIn:
				{
					data.enforceInterface(DESCRIPTOR);
					final String _arg0 = data.readString();
					Bitmap _arg1;
					if (0 != data.readInt())
					{
						_arg1 = Bitmap.CREATOR.createFromParcel(data);
					}
					else
					{
						_arg1 = null;
					}
					// Background image first, then logo, each optional. Either can be null
					// independently of the other.
					Bitmap _arg2;
					if (0 != data.readInt())
					{
						_arg2 = Bitmap.CREATOR.createFromParcel(data);
					}
					else
					{
						_arg2 = null;
					}
					final IBelvinoSecondScreenCheckInListener _arg3 = IBelvinoSecondScreenCheckInListener.Stub
							.asInterface(data.readStrongBinder());
					this.showCheckIn(_arg0, _arg1, _arg2, _arg3);
					return true;
				}
				case TRANSACTION_capturePhoneWithOptions:
				{
					data.enforceInterface(DESCRIPTOR);
					final String _arg0 = data.readString();
					SecondScreenLabels _arg1;
					if (0 != data.readInt())
					{
						_arg1 = SecondScreenLabels.CREATOR.createFromParcel(data);
					}
					else
					{
						_arg1 = null;
					}
					SecondScreenLabels _arg2;
					if (0 != data.readInt())
					{
						_arg2 = SecondScreenLabels.CREATOR.createFromParcel(data);
					}
					else
					{
						_arg2 = null;
					}
					// The layout matches capturePhone plus an optional Bundle, behind its own
					// flag, placed just before the listener. Because it has its own code, the
					// longer layout is never read by the capturePhone case.
					Bundle _arg3;
					if (0 != data.readInt())
					{
						_arg3 = Bundle.CREATOR.createFromParcel(data);
					}
					else
					{
						_arg3 = null;
					}
					final IBelvinoSecondScreenPhoneEntryListener _arg4 = IBelvinoSecondScreenPhoneEntryListener.Stub
							.asInterface(data.readStrongBinder());
					this.capturePhoneWithOptions(_arg0, _arg1, _arg2, _arg3, _arg4);
					return true;
				}
				case TRANSACTION_captureCashback:
				{
					data.enforceInterface(DESCRIPTOR);
					final long _arg0 = data.readLong();
					final long _arg1 = data.readLong();
					final long _arg2 = data.readLong();
					final String _arg3 = data.readString();
					// Booleans travel as ints. The proxy writes 1 for true and 0 for false, and
					// any non-zero value reads back as true: autoSubmit true is sent as 1 and
					// restored as true here.
					final boolean _arg4 = 0 != data.readInt();
					final long _arg5 = data.readLong();
					final IBelvinoSecondScreenCashbackEntryListener _arg6 = IBelvinoSecondScreenCashbackEntryListener.Stub
							.asInterface(data.readStrongBinder());
					this.captureCashback(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6);
					return true;
				}
			}
			// Codes not handled above fall to Binder's default handling, which covers the
			// platform's own control codes and returns false for anything else.
			return super.onTransact(code, data, reply, flags);
		}

		/**
		 * Client-side implementation that turns each call into one Binder transaction on the
		 * wrapped binder. It holds no state besides that binder.
		 */
		private static class Proxy implements IBelvinoSecondScreenService
		{
			/**
			 * Binder of the remote Stub. Every method sends through it, and asBinder returns it so
			 * the proxy can itself be passed on as a binder.
			 */
			private IBinder mRemote;

			Proxy(final IBinder remote)
			{
				this.mRemote = remote;
			}

			@Override
			public IBinder asBinder()
			{
				return this.mRemote;
			}

			@Override
			public void captureCashback(final long amountToWaive, final long amountChargedForWaiver,
					final long maxCashbackAmount, final String currency, final boolean autoSubmit,
					final long autoSubmitTimeout, final IBelvinoSecondScreenCashbackEntryListener listener)
					throws RemoteException
			{
				// The parcel comes from the platform pool and is returned in the finally block.
				// This pattern repeats in every method, so a RemoteException from transact still
				// releases the buffer.
				final Parcel _data = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					// This field order is the wire format the cashback case in onTransact reads
					// back: three longs, the currency string, autoSubmit as an int, the timeout
					// long, then the listener binder.
					_data.writeLong(amountToWaive);
					_data.writeLong(amountChargedForWaiver);
					_data.writeLong(maxCashbackAmount);
					_data.writeString(currency);
					_data.writeInt(autoSubmit ? 1 : 0);
					_data.writeLong(autoSubmitTimeout);
					// A null listener is sent as a null binder instead of calling asBinder on it,
					// which would throw a NullPointerException.
					_data.writeStrongBinder(listener != null ? listener.asBinder() : null);
					// With FLAG_ONEWAY, transact returns once the request is handed to Binder,
					// without waiting for the remote method. The reply parcel is therefore null,
					// and exceptions thrown inside the remote implementation never reach this
					// caller.
					this.mRemote.transact(Stub.TRANSACTION_captureCashback, _data, null, IBinder.FLAG_ONEWAY);
				}
				finally
				{
					_data.recycle();
				}
			}

			@Override
			public void captureCode(final SecondScreenLabels labels, final IBelvinoSecondScreenCodeScanListener listener)
					throws RemoteException
			{
				final Parcel _data = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					// Writes the presence flag that the captureCode case reads before deciding
					// whether to rebuild the labels.
					if (labels != null)
					{
						_data.writeInt(1);
						labels.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder(listener != null ? listener.asBinder() : null);
					this.mRemote.transact(Stub.TRANSACTION_captureCode, _data, null, IBinder.FLAG_ONEWAY);
				}
				finally
				{
					_data.recycle();
				}
			}

			@Override
			public void captureEmailAddress(final String message, final SecondScreenLabels negativeButtonLabels,
					final SecondScreenLabels positiveButtonLabels,
					final IBelvinoSecondScreenEmailEntryListener listener) throws RemoteException
			{
				final Parcel _data = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(message);
					// Negative labels are written before positive labels, mirroring the read order
					// in onTransact.
					if (negativeButtonLabels != null)
					{
						_data.writeInt(1);
						negativeButtonLabels.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					if (positiveButtonLabels != null)
					{
						_data.writeInt(1);
						positiveButtonLabels.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder(listener != null ? listener.asBinder() : null);
					this.mRemote.transact(Stub.TRANSACTION_captureEmailAddress, _data, null, IBinder.FLAG_ONEWAY);
				}
				finally
				{
					_data.recycle();
				}
			}

			@Override
			public void capturePhone(final String number, final SecondScreenLabels negativeButtonLabels,
					final SecondScreenLabels positiveButtonLabels, final IBelvinoSecondScreenPhoneEntryListener listener)
					throws RemoteException
			{
				final Parcel _data = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(number);
					if (negativeButtonLabels != null)
					{
						_data.writeInt(1);
						negativeButtonLabels.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					if (positiveButtonLabels != null)
					{
						_data.writeInt(1);
						positiveButtonLabels.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder(listener != null ? listener.asBinder() : null);
					this.mRemote.transact(Stub.TRANSACTION_capturePhone, _data, null, IBinder.FLAG_ONEWAY);
				}
				finally
				{
					_data.recycle();
				}
			}

			@Override
			public void capturePhoneNumber(final SecondScreenLabels negativeButtonLabels,
					final SecondScreenLabels positiveButtonLabels, final IBelvinoSecondScreenPhoneEntryListener listener)
					throws RemoteException
			{
				final Parcel _data = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					// Unlike capturePhone, no number string precedes the labels, so the two
					// layouts already differ at their first field and must stay on separate codes.
					if (negativeButtonLabels != null)
					{
						_data.writeInt(1);
						negativeButtonLabels.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					if (positiveButtonLabels != null)
					{
						_data.writeInt(1);
						positiveButtonLabels.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder(listener != null ? listener.asBinder() : null);
					this.mRemote.transact(Stub.TRANSACTION_capturePhoneNumber, _data, null, IBinder.FLAG_ONEWAY);
				}
				finally
				{
					_data.recycle();
				}
			}

			@Override
			public void capturePhoneWithOptions(final String number,
					final SecondScreenLabels negativeButtonLabels, final SecondScreenLabels positiveButtonLabels,
					final Bundle options, final IBelvinoSecondScreenPhoneEntryListener listener) throws RemoteException
			{
				final Parcel _data = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(number);
					if (negativeButtonLabels != null)
					{
						_data.writeInt(1);
						negativeButtonLabels.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					if (positiveButtonLabels != null)
					{
						_data.writeInt(1);
						positiveButtonLabels.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					// The options Bundle follows both labels. Null options are sent as flag 0 with
					// no Bundle data.
					if (options != null)
					{
						_data.writeInt(1);
						options.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder(listener != null ? listener.asBinder() : null);
					this.mRemote.transact(Stub.TRANSACTION_capturePhoneWithOptions, _data, null,
							IBinder.FLAG_ONEWAY);
				}
				finally
				{
					_data.recycle();
				}
			}

			@Override
			public void captureTip(final Transaction transaction, final IBelvinoSecondScreenTipCaptureListener listener)
					throws RemoteException
			{
				final Parcel _data = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if (transaction != null)
					{
						_data.writeInt(1);
						// Flags value 0 marks the object as an argument rather than a return
						// value. The same value is used for every nested object in this proxy.
						transaction.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder(listener != null ? listener.asBinder() : null);
					this.mRemote.transact(Stub.TRANSACTION_captureTip, _data, null, IBinder.FLAG_ONEWAY);
				}
				finally
				{
					_data.recycle();
				}
			}

			@Override
			public void collectEmailAddress(final String existingEmailAddress,
					final IBelvinoSecondScreenEmailEntryListener listener) throws RemoteException
			{
				final Parcel _data = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					// writeString can carry null, which readString on the other side returns as
					// null.
					_data.writeString(existingEmailAddress);
					_data.writeStrongBinder(listener != null ? listener.asBinder() : null);
					this.mRemote.transact(Stub.TRANSACTION_collectEmailAddress, _data, null, IBinder.FLAG_ONEWAY);
				}
				finally
				{
					_data.recycle();
				}
			}

			@Override
			public void collectPhoneNumber(final IBelvinoSecondScreenPhoneEntryListener listener) throws RemoteException
			{
				final Parcel _data = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeStrongBinder(listener != null ? listener.asBinder() : null);
					this.mRemote.transact(Stub.TRANSACTION_collectPhoneNumber, _data, null, IBinder.FLAG_ONEWAY);
				}
				finally
				{
					_data.recycle();
				}
			}

			@Override
			public void collectRating(final int minRating, final int maxRating, final int labelInterval,
					final String id, final Bitmap logo, final Bitmap scaleImage,
					final IBelvinoSecondScreenRatingEntryListener listener) throws RemoteException
			{
				final Parcel _data = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					// The three rating bounds are sent exactly as given. The proxy does no
					// validation and applies no defaults.
					_data.writeInt(minRating);
					_data.writeInt(maxRating);
					_data.writeInt(labelInterval);
					_data.writeString(id);
					if (logo != null)
					{
						_data.writeInt(1);
						logo.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					if (scaleImage != null)
					{
						_data.writeInt(1);
						scaleImage.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder(listener != null ? listener.asBinder() : null);
					this.mRemote.transact(Stub.TRANSACTION_collectRating, _data, null, IBinder.FLAG_ONEWAY);
				}
				finally
				{
					_data.recycle();
				}
			}

			@Override
			public void collectTextEntry(final String message, final IBelvinoSecondScreenTextEntryListener listener)
					throws RemoteException
			{
				final Parcel _data = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(message);
					_data.writeStrongBinder(listener != null ? listener.asBinder() : null);
					this.mRemote.transact(Stub.TRANSACTION_collectTextEntry, _data, null, IBinder.FLAG_ONEWAY);
				}
				finally
				{
					_data.recycle();
				}
			}

			@Override
			public void collectTip(final Transaction txn, final IBelvinoSecondScreenTipEntryListener listener)
					throws RemoteException
			{
				final Parcel _data = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if (txn != null)
					{
						_data.writeInt(1);
						txn.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder(listener != null ? listener.asBinder() : null);
					this.mRemote.transact(Stub.TRANSACTION_collectTip, _data, null, IBinder.FLAG_ONEWAY);
				}
				finally
				{
					_data.recycle();
				}
			}

			@Override
			public void displayMessage(final String message, final Bitmap backgroundImage) throws RemoteException
			{
				final Parcel _data = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					// displayMessage has no listener, so after this one-way send the caller gets
					// no signal that the message was shown.
					_data.writeString(message);
					if (backgroundImage != null)
					{
						_data.writeInt(1);
						backgroundImage.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					this.mRemote.transact(Stub.TRANSACTION_displayMessage, _data, null, IBinder.FLAG_ONEWAY);
				}
				finally
				{
					_data.recycle();
				}
			}

			@Override
			public void displayWelcome(final String welcomeText, final Bitmap welcomeImage,
					final IBelvinoSecondScreenCheckInListener listener) throws RemoteException
			{
				final Parcel _data = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(welcomeText);
					if (welcomeImage != null)
					{
						_data.writeInt(1);
						welcomeImage.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder(listener != null ? listener.asBinder() : null);
					this.mRemote.transact(Stub.TRANSACTION_displayWelcome, _data, null, IBinder.FLAG_ONEWAY);
				}
				finally
				{
					_data.recycle();
				}
			}

			/**
			 * Returns the same token that is written into every request. This method is not
			 * declared by the service interface.
			 */
			public String getInterfaceDescriptor()
			{
				return DESCRIPTOR;
			}

			@Override
			public void scanCode(final IBelvinoSecondScreenCodeScanListener listener) throws RemoteException
			{
				final Parcel _data = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeStrongBinder(listener != null ? listener.asBinder() : null);
					this.mRemote.transact(Stub.TRANSACTION_scanCode, _data, null, IBinder.FLAG_ONEWAY);
				}
				finally
				{
					_data.recycle();
				}
			}

			@Override
			public void showCheckIn(final String headerText, final Bitmap mainBackgroundImage,
					final Bitmap mainLogoImage, final IBelvinoSecondScreenCheckInListener listener) throws RemoteException
			{
				final Parcel _data = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					// Both bitmaps are written inline into the same parcel. Large images count
					// directly against Binder's per-transaction buffer limit.
					_data.writeString(headerText);
					if (mainBackgroundImage != null)
					{
						_data.writeInt(1);
						mainBackgroundImage.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					if (mainLogoImage != null)
					{
						_data.writeInt(1);
						mainLogoImage.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder(listener != null ? listener.asBinder() : null);
					this.mRemote.transact(Stub.TRANSACTION_showCheckIn, _data, null, IBinder.FLAG_ONEWAY);
				}
				finally
				{
					_data.recycle();
				}
			}

			@Override
			public void showItem(final List<OrderItem> orderItems, final long subTotal, final String currency)
					throws RemoteException
			{
				final Parcel _data = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					// writeTypedList writes each OrderItem inline without a class name, which is
					// why the stub must rebuild them with OrderItem.CREATOR.
					_data.writeTypedList(orderItems);
					_data.writeLong(subTotal);
					_data.writeString(currency);
					this.mRemote.transact(Stub.TRANSACTION_showItem, _data, null, IBinder.FLAG_ONEWAY);
				}
				finally
				{
					_data.recycle();
				}
			}

			@Override
			public void showOrder(final Order order, final long taxTotal, final String currency)
					throws RemoteException
			{
				final Parcel _data = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if (order != null)
					{
						_data.writeInt(1);
						order.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					// taxTotal and currency follow the optional order, so they are written even
					// when order is null.
					_data.writeLong(taxTotal);
					_data.writeString(currency);
					this.mRemote.transact(Stub.TRANSACTION_showOrder, _data, null, IBinder.FLAG_ONEWAY);
				}
				finally
				{
					_data.recycle();
				}
			}
		}
	}

	/**
	 * The amounts, limit and timeout are longs and currency is a string. A remote caller learns
	 * the outcome only through the listener.
	 */
	void captureCashback(final long amountToWaive, final long amountChargedForWaiver, final long maxCashbackAmount,
			final String currency, final boolean autoSubmit, final long autoSubmitTimeout,
			final IBelvinoSecondScreenCashbackEntryListener listener) throws RemoteException;

	/**
	 * The labels may be null. They are carried behind a presence flag.
	 */
	void captureCode(final SecondScreenLabels labels, final IBelvinoSecondScreenCodeScanListener listener)
			throws RemoteException;

	void captureEmailAddress(final String message, final SecondScreenLabels negativeButtonLabels,
			final SecondScreenLabels positiveButtonLabels, final IBelvinoSecondScreenEmailEntryListener listener)
			throws RemoteException;

	/**
	 * The number may be null and is sent as a nullable string ahead of both labels.
	 */
	void capturePhone(final String number, final SecondScreenLabels negativeButtonLabels,
			final SecondScreenLabels positiveButtonLabels, final IBelvinoSecondScreenPhoneEntryListener listener)
			throws RemoteException;

	void capturePhoneNumber(final SecondScreenLabels negativeButtonLabels,
			final SecondScreenLabels positiveButtonLabels, final IBelvinoSecondScreenPhoneEntryListener listener)
			throws RemoteException;

	void capturePhoneWithOptions(final String number, final SecondScreenLabels negativeButtonLabels,
			final SecondScreenLabels positiveButtonLabels, final Bundle options,
			final IBelvinoSecondScreenPhoneEntryListener listener) throws RemoteException;

	/**
	 * Same arguments as collectTip apart from the listener type. Which callback interface the
	 * service receives depends on which of the two is called.
	 */
	void captureTip(final Transaction transaction, final IBelvinoSecondScreenTipCaptureListener listener)
			throws RemoteException;

	void collectEmailAddress(final String existingEmailAddress, final IBelvinoSecondScreenEmailEntryListener listener)
			throws RemoteException;

	void collectPhoneNumber(final IBelvinoSecondScreenPhoneEntryListener listener) throws RemoteException;

	void collectRating(final int minRating, final int maxRating, final int labelInterval,
			final String id, final Bitmap logo, final Bitmap scaleImage,
			final IBelvinoSecondScreenRatingEntryListener listener) throws RemoteException;

	void collectTextEntry(final String message, final IBelvinoSecondScreenTextEntryListener listener)
			throws RemoteException;

	void collectTip(final Transaction txn, final IBelvinoSecondScreenTipEntryListener listener)
			throws RemoteException;

	/**
	 * One of three methods, with showItem and showOrder, that take no listener. For remote callers
	 * it is fire-and-forget.
	 */
	void displayMessage(final String message, final Bitmap backgroundImage) throws RemoteException;

	void displayWelcome(final String welcomeText, final Bitmap welcomeImage,
			final IBelvinoSecondScreenCheckInListener listener) throws RemoteException;

	void scanCode(final IBelvinoSecondScreenCodeScanListener listener) throws RemoteException;

	void showCheckIn(final String headerText, final Bitmap mainBackgroundImage, final Bitmap mainLogoImage,
			final IBelvinoSecondScreenCheckInListener listener) throws RemoteException;

	/**
	 * Through a local Stub the implementation receives the caller's own list object. Through the
	 * Proxy it receives a freshly built copy, so later changes to the list are shared only in the
	 * local case.
	 */
	void showItem(final List<OrderItem> orderItems, final long subTotal, final String currency)
			throws RemoteException;

	/**
	 * order may be null. The proxy and stub carry it behind a presence flag, followed by taxTotal
	 * and currency.
	 */
	void showOrder(final Order order, final long taxTotal, final String currency) throws RemoteException;
}
