package jalrarix.sdk4.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

import br.com.quaneren.posmp_api.printer.CallbackListener;

/**
 * The base service of the terminal's binder pool (crypto, keys, PIN entry, tamper, buzzer and LEDs,
 * barcode decoder, speech), as Core calls it. Arrays are sent and read back after the call, so the
 * service fills the caller's buffers; most calls return the service's status code, 0 for success.
 * PrinterChannel is the printer side of the same service.
 */
public interface IBaseService extends IInterface {

    void setPackageName(String pkgName) throws RemoteException;

    int getDateTime(byte[] datetime) throws RemoteException;

    int setDateTime(byte[] datetime) throws RemoteException;

    int readSN(byte[] SN, int[] length) throws RemoteException;

    int SerailDebugPort(int onoff, int keep) throws RemoteException;

    int EmvLib_GetPrintStatus(byte[] data, int[] length) throws RemoteException;

    int getBatteryLevel(byte[] BatteryLevel) throws RemoteException;

    int getTamper(byte[] result, int[] length) throws RemoteException;

    int enableTamper(byte[] result, int[] length) throws RemoteException;

    int getDevicesVersion(byte[] DevicesVersion, int[] length) throws RemoteException;

    int getGMStatus(byte[] GM, int[] length) throws RemoteException;

    int writeCallBackData(byte[] CallBackData, int length) throws RemoteException;

    int writeCallBackDataWithCommandID(int CommandID, byte[] CallBackData, int length) throws RemoteException;

    int buzzer() throws RemoteException;

    int buzzerEx(int beeptime) throws RemoteException;

    int buzzerEx2(int frequencyLevel, int isBLock, int beeptime) throws RemoteException;

    int buzzerFrequencyEx(int beeptime, int isBlocking, int soundfrequency) throws RemoteException;

    int led(int Led1, int Led2, int Led3, int Led4, int open) throws RemoteException;

    int startPinInput(int timeouttime, String packageName, int supportbypass, int pinlenmin, int pinlenmax, int pinblockformat, byte[] formatdata, int panlen, byte[] pandata, CallbackListener emvcallback) throws RemoteException;

    int pinPadRotation() throws RemoteException;

    int writeSN(byte[] sn, int len) throws RemoteException;

    int dataEnDecrypt(byte[] pbindata, int pwInLen, byte[] pbOut, int[] pwOutLen) throws RemoteException;

    int getMac(byte[] pbindata, int indatalen, byte[] pbOutdata, int[] pbOutdataLen) throws RemoteException;

    int dataEnDecryptEx(int algorithmFlag, int operationmode, String pkgname, int encryptmode, int vectorlen, byte[] vectordata, int datalen, byte[] datain, int pddmode, byte[] pbOut, int[] pwOutLen) throws RemoteException;

    int dataEnDecryptExIndex(int makIndex, int algorithmFlag, int operationmode, int encryptmode, int vectorlen, byte[] vectordata, int datalen, byte[] datain, int pddmode, byte[] pbOut, int[] pwOutLen) throws RemoteException;

    int getMacEx(String pkgname, int vectorlen, byte[] vectordata, int datalen, byte[] data, int macmode, byte[] pbOutdata, int[] pbOutdataLen) throws RemoteException;

    int getMacExIndex(int makIndex, int algorithmFlag, int vectorlen, byte[] vectordata, int datalen, byte[] data, int macmode, byte[] pbOutdata, int[] pbOutdataLen) throws RemoteException;

    int getMacWithAlgorithm(String pkgname, int algorithm, int vectorlen, byte[] vectordata, int datalen, byte[] data, int macmode, byte[] pbOutdata, int[] pbOutdataLen) throws RemoteException;

    int genereateRandomNum(int length, byte[] randombytes) throws RemoteException;

    int dataEnDecryptDeviceEx(int algorithmFlag, int operationmode, int keyIndex, int encryptmode, int vectorlen, byte[] vectordata, int datalen, byte[] datain, int pddmode, byte[] pbOut, int[] pwOutLen) throws RemoteException;

    int getMacForIPEK(String pkgname, int algorithm, int vectorlen, byte[] vectordata, int datalen, byte[] data, int macmode, byte[] pbOutdata, int[] pbOutdataLen) throws RemoteException;

    int dataEnDecryptForIPEK(int algorithmFlag, int operationmode, String pkgname, int encryptmode, int vectorlen, byte[] vectordata, int datalen, byte[] datain, int pddmode, byte[] pbOut, int[] pwOutLen) throws RemoteException;

    int startPinInputForIPEK(int timeouttime, String packageName, int supportbypass, int pinlenmin, int pinlenmax, int pinblockformat, byte[] formatdata, int panlen, byte[] pandata, CallbackListener emvcallback) throws RemoteException;

    int ledFlash(int led1, int led2, int led3, int led4, int ledCtl1On, int ledCtl1Off, int Flashled1TimeOnOff) throws RemoteException;

    int GetSPLog(int logType, int offset, int[] pwOutLen, byte[] logData) throws RemoteException;

    int SetKernel(int aReserveParam, int setKernel, int bReserveParam) throws RemoteException;

    int clearTamperStatus() throws RemoteException;

    int SDK_SendData(byte[] sendData, int len) throws RemoteException;

    int SDK_ReadData(byte[] readData, int[] len) throws RemoteException;

    String getSystemSn() throws RemoteException;

    int Get_KeySign(int keyType, int keyIndex, int snLen, byte[] sn, int timeLen, byte[] time, byte[] outData) throws RemoteException;

    int getSpID(byte[] outData, int[] outDataLen) throws RemoteException;

    String getSDKVersion() throws RemoteException;

    int transmitPSAM(int operate, byte[] sendData, int sendDataLen, byte[] recvData, int[] recvDataLen) throws RemoteException;

    int mini_decodeInit(IDecodeCallback callback) throws RemoteException;

    int mini_decodeClose() throws RemoteException;

    int mini_decodeStartSingleScan(int timeout) throws RemoteException;

    int mini_decodeStartMultiScan(int timeout) throws RemoteException;

    int mini_decodeStartContinuousScan(int timeout) throws RemoteException;

    int mini_decodeStopScan() throws RemoteException;

    int mini_decodeSetMaxMultiReadCount(int max) throws RemoteException;

    int mini_decodeSetLightsMode(int mode) throws RemoteException;

    String getFirmWareNumber() throws RemoteException;

    int checkSpeechServiceInstall() throws RemoteException;

    int speech(String speechStr, ICommonCallback callback) throws RemoteException;

    int speechStop() throws RemoteException;

    int speechInit(Map parammap) throws RemoteException;

    int getDevicesVersionSTM(byte[] DevicesVersion, int[] length) throws RemoteException;

    String getSCVersion() throws RemoteException;

    int getDeviceStatus(byte[] outdata, int[] len) throws RemoteException;

    abstract class Stub extends Binder implements IBaseService {
        private static final String DESCRIPTOR = "jalrarix.sdk4.base.IBaseService";
        static final int TRANSACTION_setPackageName = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getDateTime = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_setDateTime = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_readSN = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_SerailDebugPort = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_EmvLib_GetPrintStatus = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_getBatteryLevel = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_getTamper = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_enableTamper = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_getDevicesVersion = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_getGMStatus = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_writeCallBackData = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_writeCallBackDataWithCommandID = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_buzzer = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_buzzerEx = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_buzzerEx2 = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_buzzerFrequencyEx = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_led = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_startPinInput = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_pinPadRotation = IBinder.FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_writeSN = IBinder.FIRST_CALL_TRANSACTION + 20;
        static final int TRANSACTION_dataEnDecrypt = IBinder.FIRST_CALL_TRANSACTION + 21;
        static final int TRANSACTION_getMac = IBinder.FIRST_CALL_TRANSACTION + 22;
        static final int TRANSACTION_dataEnDecryptEx = IBinder.FIRST_CALL_TRANSACTION + 23;
        static final int TRANSACTION_dataEnDecryptExIndex = IBinder.FIRST_CALL_TRANSACTION + 24;
        static final int TRANSACTION_getMacEx = IBinder.FIRST_CALL_TRANSACTION + 25;
        static final int TRANSACTION_getMacExIndex = IBinder.FIRST_CALL_TRANSACTION + 26;
        static final int TRANSACTION_getMacWithAlgorithm = IBinder.FIRST_CALL_TRANSACTION + 27;
        static final int TRANSACTION_genereateRandomNum = IBinder.FIRST_CALL_TRANSACTION + 28;
        static final int TRANSACTION_dataEnDecryptDeviceEx = IBinder.FIRST_CALL_TRANSACTION + 29;
        static final int TRANSACTION_getMacForIPEK = IBinder.FIRST_CALL_TRANSACTION + 30;
        static final int TRANSACTION_dataEnDecryptForIPEK = IBinder.FIRST_CALL_TRANSACTION + 31;
        static final int TRANSACTION_startPinInputForIPEK = IBinder.FIRST_CALL_TRANSACTION + 32;
        static final int TRANSACTION_ledFlash = IBinder.FIRST_CALL_TRANSACTION + 33;
        static final int TRANSACTION_GetSPLog = IBinder.FIRST_CALL_TRANSACTION + 34;
        static final int TRANSACTION_SetKernel = IBinder.FIRST_CALL_TRANSACTION + 35;
        static final int TRANSACTION_clearTamperStatus = IBinder.FIRST_CALL_TRANSACTION + 36;
        static final int TRANSACTION_SDK_SendData = IBinder.FIRST_CALL_TRANSACTION + 37;
        static final int TRANSACTION_SDK_ReadData = IBinder.FIRST_CALL_TRANSACTION + 38;
        static final int TRANSACTION_getSystemSn = IBinder.FIRST_CALL_TRANSACTION + 39;
        static final int TRANSACTION_Get_KeySign = IBinder.FIRST_CALL_TRANSACTION + 40;
        static final int TRANSACTION_getSpID = IBinder.FIRST_CALL_TRANSACTION + 41;
        static final int TRANSACTION_getSDKVersion = IBinder.FIRST_CALL_TRANSACTION + 42;
        static final int TRANSACTION_transmitPSAM = IBinder.FIRST_CALL_TRANSACTION + 43;
        static final int TRANSACTION_mini_decodeInit = IBinder.FIRST_CALL_TRANSACTION + 44;
        static final int TRANSACTION_mini_decodeClose = IBinder.FIRST_CALL_TRANSACTION + 45;
        static final int TRANSACTION_mini_decodeStartSingleScan = IBinder.FIRST_CALL_TRANSACTION + 46;
        static final int TRANSACTION_mini_decodeStartMultiScan = IBinder.FIRST_CALL_TRANSACTION + 47;
        static final int TRANSACTION_mini_decodeStartContinuousScan = IBinder.FIRST_CALL_TRANSACTION + 48;
        static final int TRANSACTION_mini_decodeStopScan = IBinder.FIRST_CALL_TRANSACTION + 49;
        static final int TRANSACTION_mini_decodeSetMaxMultiReadCount = IBinder.FIRST_CALL_TRANSACTION + 50;
        static final int TRANSACTION_mini_decodeSetLightsMode = IBinder.FIRST_CALL_TRANSACTION + 51;
        static final int TRANSACTION_getFirmWareNumber = IBinder.FIRST_CALL_TRANSACTION + 52;
        static final int TRANSACTION_checkSpeechServiceInstall = IBinder.FIRST_CALL_TRANSACTION + 53;
        static final int TRANSACTION_speech = IBinder.FIRST_CALL_TRANSACTION + 54;
        static final int TRANSACTION_speechStop = IBinder.FIRST_CALL_TRANSACTION + 55;
        static final int TRANSACTION_speechInit = IBinder.FIRST_CALL_TRANSACTION + 56;
        static final int TRANSACTION_getDevicesVersionSTM = IBinder.FIRST_CALL_TRANSACTION + 57;
        static final int TRANSACTION_getSCVersion = IBinder.FIRST_CALL_TRANSACTION + 58;
        static final int TRANSACTION_getDeviceStatus = IBinder.FIRST_CALL_TRANSACTION + 59;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A service object in this process is used as is; any other binder gets a Proxy.
         */
        public static IBaseService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IBaseService) {
                return (IBaseService) iin;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Writes the token and the arguments in order, transacts, then reads the result and the
         * arrays back in the same order.
         */
        private static class Proxy implements IBaseService {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void setPackageName(String pkgName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkgName);
                    remote.transact(TRANSACTION_setPackageName, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getDateTime(byte[] datetime) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(datetime);
                    remote.transact(TRANSACTION_getDateTime, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    readBack(_reply, datetime);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setDateTime(byte[] datetime) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(datetime);
                    remote.transact(TRANSACTION_setDateTime, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    readBack(_reply, datetime);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int readSN(byte[] SN, int[] length) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(SN);
                    _data.writeIntArray(length);
                    remote.transact(TRANSACTION_readSN, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    readBack(_reply, SN);
                    readBack(_reply, length);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int SerailDebugPort(int onoff, int keep) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(onoff);
                    _data.writeInt(keep);
                    remote.transact(TRANSACTION_SerailDebugPort, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int EmvLib_GetPrintStatus(byte[] data, int[] length) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(data);
                    _data.writeIntArray(length);
                    remote.transact(TRANSACTION_EmvLib_GetPrintStatus, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    readBack(_reply, data);
                    readBack(_reply, length);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getBatteryLevel(byte[] BatteryLevel) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(BatteryLevel);
                    remote.transact(TRANSACTION_getBatteryLevel, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    readBack(_reply, BatteryLevel);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getTamper(byte[] result, int[] length) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(result);
                    _data.writeIntArray(length);
                    remote.transact(TRANSACTION_getTamper, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    readBack(_reply, result);
                    readBack(_reply, length);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int enableTamper(byte[] result, int[] length) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(result);
                    _data.writeIntArray(length);
                    remote.transact(TRANSACTION_enableTamper, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    readBack(_reply, result);
                    readBack(_reply, length);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getDevicesVersion(byte[] DevicesVersion, int[] length) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(DevicesVersion);
                    _data.writeIntArray(length);
                    remote.transact(TRANSACTION_getDevicesVersion, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    readBack(_reply, DevicesVersion);
                    readBack(_reply, length);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getGMStatus(byte[] GM, int[] length) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(GM);
                    _data.writeIntArray(length);
                    remote.transact(TRANSACTION_getGMStatus, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    readBack(_reply, GM);
                    readBack(_reply, length);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int writeCallBackData(byte[] CallBackData, int length) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(CallBackData);
                    _data.writeInt(length);
                    remote.transact(TRANSACTION_writeCallBackData, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    readBack(_reply, CallBackData);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int writeCallBackDataWithCommandID(int CommandID, byte[] CallBackData, int length) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(CommandID);
                    _data.writeByteArray(CallBackData);
                    _data.writeInt(length);
                    remote.transact(TRANSACTION_writeCallBackDataWithCommandID, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    readBack(_reply, CallBackData);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int buzzer() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_buzzer, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int buzzerEx(int beeptime) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(beeptime);
                    remote.transact(TRANSACTION_buzzerEx, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int buzzerEx2(int frequencyLevel, int isBLock, int beeptime) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(frequencyLevel);
                    _data.writeInt(isBLock);
                    _data.writeInt(beeptime);
                    remote.transact(TRANSACTION_buzzerEx2, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int buzzerFrequencyEx(int beeptime, int isBlocking, int soundfrequency) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(beeptime);
                    _data.writeInt(isBlocking);
                    _data.writeInt(soundfrequency);
                    remote.transact(TRANSACTION_buzzerFrequencyEx, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int led(int Led1, int Led2, int Led3, int Led4, int open) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(Led1);
                    _data.writeInt(Led2);
                    _data.writeInt(Led3);
                    _data.writeInt(Led4);
                    _data.writeInt(open);
                    remote.transact(TRANSACTION_led, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int startPinInput(int timeouttime, String packageName, int supportbypass, int pinlenmin, int pinlenmax, int pinblockformat, byte[] formatdata, int panlen, byte[] pandata, CallbackListener emvcallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(timeouttime);
                    _data.writeString(packageName);
                    _data.writeInt(supportbypass);
                    _data.writeInt(pinlenmin);
                    _data.writeInt(pinlenmax);
                    _data.writeInt(pinblockformat);
                    _data.writeByteArray(formatdata);
                    _data.writeInt(panlen);
                    _data.writeByteArray(pandata);
                    _data.writeStrongBinder(emvcallback != null ? emvcallback.asBinder() : null);
                    remote.transact(TRANSACTION_startPinInput, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    readBack(_reply, formatdata);
                    readBack(_reply, pandata);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int pinPadRotation() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_pinPadRotation, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int writeSN(byte[] sn, int len) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(sn);
                    _data.writeInt(len);
                    remote.transact(TRANSACTION_writeSN, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    readBack(_reply, sn);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int dataEnDecrypt(byte[] pbindata, int pwInLen, byte[] pbOut, int[] pwOutLen) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(pbindata);
                    _data.writeInt(pwInLen);
                    _data.writeByteArray(pbOut);
                    _data.writeIntArray(pwOutLen);
                    remote.transact(TRANSACTION_dataEnDecrypt, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    readBack(_reply, pbindata);
                    readBack(_reply, pbOut);
                    readBack(_reply, pwOutLen);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getMac(byte[] pbindata, int indatalen, byte[] pbOutdata, int[] pbOutdataLen) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(pbindata);
                    _data.writeInt(indatalen);
                    _data.writeByteArray(pbOutdata);
                    _data.writeIntArray(pbOutdataLen);
                    remote.transact(TRANSACTION_getMac, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    readBack(_reply, pbindata);
                    readBack(_reply, pbOutdata);
                    readBack(_reply, pbOutdataLen);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int dataEnDecryptEx(int algorithmFlag, int operationmode, String pkgname, int encryptmode, int vectorlen, byte[] vectordata, int datalen, byte[] datain, int pddmode, byte[] pbOut, int[] pwOutLen) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(algorithmFlag);
                    _data.writeInt(operationmode);
                    _data.writeString(pkgname);
                    _data.writeInt(encryptmode);
                    _data.writeInt(vectorlen);
                    _data.writeByteArray(vectordata);
                    _data.writeInt(datalen);
                    _data.writeByteArray(datain);
                    _data.writeInt(pddmode);
                    _data.writeByteArray(pbOut);
                    _data.writeIntArray(pwOutLen);
                    remote.transact(TRANSACTION_dataEnDecryptEx, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    readBack(_reply, vectordata);
                    readBack(_reply, datain);
                    readBack(_reply, pbOut);
                    readBack(_reply, pwOutLen);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int dataEnDecryptExIndex(int makIndex, int algorithmFlag, int operationmode, int encryptmode, int vectorlen, byte[] vectordata, int datalen, byte[] datain, int pddmode, byte[] pbOut, int[] pwOutLen) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(makIndex);
                    _data.writeInt(algorithmFlag);
                    _data.writeInt(operationmode);
                    _data.writeInt(encryptmode);
                    _data.writeInt(vectorlen);
                    _data.writeByteArray(vectordata);
                    _data.writeInt(datalen);
                    _data.writeByteArray(datain);
                    _data.writeInt(pddmode);
                    _data.writeByteArray(pbOut);
                    _data.writeIntArray(pwOutLen);
                    remote.transact(TRANSACTION_dataEnDecryptExIndex, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    readBack(_reply, vectordata);
                    readBack(_reply, datain);
                    readBack(_reply, pbOut);
                    readBack(_reply, pwOutLen);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getMacEx(String pkgname, int vectorlen, byte[] vectordata, int datalen, byte[] data, int macmode, byte[] pbOutdata, int[] pbOutdataLen) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkgname);
                    _data.writeInt(vectorlen);
                    _data.writeByteArray(vectordata);
                    _data.writeInt(datalen);
                    _data.writeByteArray(data);
                    _data.writeInt(macmode);
                    _data.writeByteArray(pbOutdata);
                    _data.writeIntArray(pbOutdataLen);
                    remote.transact(TRANSACTION_getMacEx, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    readBack(_reply, vectordata);
                    readBack(_reply, data);
                    readBack(_reply, pbOutdata);
                    readBack(_reply, pbOutdataLen);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getMacExIndex(int makIndex, int algorithmFlag, int vectorlen, byte[] vectordata, int datalen, byte[] data, int macmode, byte[] pbOutdata, int[] pbOutdataLen) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(makIndex);
                    _data.writeInt(algorithmFlag);
                    _data.writeInt(vectorlen);
                    _data.writeByteArray(vectordata);
                    _data.writeInt(datalen);
                    _data.writeByteArray(data);
                    _data.writeInt(macmode);
                    _data.writeByteArray(pbOutdata);
                    _data.writeIntArray(pbOutdataLen);
                    remote.transact(TRANSACTION_getMacExIndex, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    readBack(_reply, vectordata);
                    readBack(_reply, data);
                    readBack(_reply, pbOutdata);
                    readBack(_reply, pbOutdataLen);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getMacWithAlgorithm(String pkgname, int algorithm, int vectorlen, byte[] vectordata, int datalen, byte[] data, int macmode, byte[] pbOutdata, int[] pbOutdataLen) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkgname);
                    _data.writeInt(algorithm);
                    _data.writeInt(vectorlen);
                    _data.writeByteArray(vectordata);
                    _data.writeInt(datalen);
                    _data.writeByteArray(data);
                    _data.writeInt(macmode);
                    _data.writeByteArray(pbOutdata);
                    _data.writeIntArray(pbOutdataLen);
                    remote.transact(TRANSACTION_getMacWithAlgorithm, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    readBack(_reply, vectordata);
                    readBack(_reply, data);
                    readBack(_reply, pbOutdata);
                    readBack(_reply, pbOutdataLen);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int genereateRandomNum(int length, byte[] randombytes) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(length);
                    _data.writeByteArray(randombytes);
                    remote.transact(TRANSACTION_genereateRandomNum, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    readBack(_reply, randombytes);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int dataEnDecryptDeviceEx(int algorithmFlag, int operationmode, int keyIndex, int encryptmode, int vectorlen, byte[] vectordata, int datalen, byte[] datain, int pddmode, byte[] pbOut, int[] pwOutLen) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(algorithmFlag);
                    _data.writeInt(operationmode);
                    _data.writeInt(keyIndex);
                    _data.writeInt(encryptmode);
                    _data.writeInt(vectorlen);
                    _data.writeByteArray(vectordata);
                    _data.writeInt(datalen);
                    _data.writeByteArray(datain);
                    _data.writeInt(pddmode);
                    _data.writeByteArray(pbOut);
                    _data.writeIntArray(pwOutLen);
                    remote.transact(TRANSACTION_dataEnDecryptDeviceEx, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    readBack(_reply, vectordata);
                    readBack(_reply, datain);
                    readBack(_reply, pbOut);
                    readBack(_reply, pwOutLen);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getMacForIPEK(String pkgname, int algorithm, int vectorlen, byte[] vectordata, int datalen, byte[] data, int macmode, byte[] pbOutdata, int[] pbOutdataLen) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkgname);
                    _data.writeInt(algorithm);
                    _data.writeInt(vectorlen);
                    _data.writeByteArray(vectordata);
                    _data.writeInt(datalen);
                    _data.writeByteArray(data);
                    _data.writeInt(macmode);
                    _data.writeByteArray(pbOutdata);
                    _data.writeIntArray(pbOutdataLen);
                    remote.transact(TRANSACTION_getMacForIPEK, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    readBack(_reply, vectordata);
                    readBack(_reply, data);
                    readBack(_reply, pbOutdata);
                    readBack(_reply, pbOutdataLen);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int dataEnDecryptForIPEK(int algorithmFlag, int operationmode, String pkgname, int encryptmode, int vectorlen, byte[] vectordata, int datalen, byte[] datain, int pddmode, byte[] pbOut, int[] pwOutLen) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(algorithmFlag);
                    _data.writeInt(operationmode);
                    _data.writeString(pkgname);
                    _data.writeInt(encryptmode);
                    _data.writeInt(vectorlen);
                    _data.writeByteArray(vectordata);
                    _data.writeInt(datalen);
                    _data.writeByteArray(datain);
                    _data.writeInt(pddmode);
                    _data.writeByteArray(pbOut);
                    _data.writeIntArray(pwOutLen);
                    remote.transact(TRANSACTION_dataEnDecryptForIPEK, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    readBack(_reply, vectordata);
                    readBack(_reply, datain);
                    readBack(_reply, pbOut);
                    readBack(_reply, pwOutLen);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int startPinInputForIPEK(int timeouttime, String packageName, int supportbypass, int pinlenmin, int pinlenmax, int pinblockformat, byte[] formatdata, int panlen, byte[] pandata, CallbackListener emvcallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(timeouttime);
                    _data.writeString(packageName);
                    _data.writeInt(supportbypass);
                    _data.writeInt(pinlenmin);
                    _data.writeInt(pinlenmax);
                    _data.writeInt(pinblockformat);
                    _data.writeByteArray(formatdata);
                    _data.writeInt(panlen);
                    _data.writeByteArray(pandata);
                    _data.writeStrongBinder(emvcallback != null ? emvcallback.asBinder() : null);
                    remote.transact(TRANSACTION_startPinInputForIPEK, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    readBack(_reply, formatdata);
                    readBack(_reply, pandata);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int ledFlash(int led1, int led2, int led3, int led4, int ledCtl1On, int ledCtl1Off, int Flashled1TimeOnOff) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(led1);
                    _data.writeInt(led2);
                    _data.writeInt(led3);
                    _data.writeInt(led4);
                    _data.writeInt(ledCtl1On);
                    _data.writeInt(ledCtl1Off);
                    _data.writeInt(Flashled1TimeOnOff);
                    remote.transact(TRANSACTION_ledFlash, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int GetSPLog(int logType, int offset, int[] pwOutLen, byte[] logData) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(logType);
                    _data.writeInt(offset);
                    _data.writeIntArray(pwOutLen);
                    _data.writeByteArray(logData);
                    remote.transact(TRANSACTION_GetSPLog, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    readBack(_reply, pwOutLen);
                    readBack(_reply, logData);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int SetKernel(int aReserveParam, int setKernel, int bReserveParam) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(aReserveParam);
                    _data.writeInt(setKernel);
                    _data.writeInt(bReserveParam);
                    remote.transact(TRANSACTION_SetKernel, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int clearTamperStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_clearTamperStatus, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int SDK_SendData(byte[] sendData, int len) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(sendData);
                    _data.writeInt(len);
                    remote.transact(TRANSACTION_SDK_SendData, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    readBack(_reply, sendData);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int SDK_ReadData(byte[] readData, int[] len) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(readData);
                    _data.writeIntArray(len);
                    remote.transact(TRANSACTION_SDK_ReadData, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    readBack(_reply, readData);
                    readBack(_reply, len);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getSystemSn() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getSystemSn, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int Get_KeySign(int keyType, int keyIndex, int snLen, byte[] sn, int timeLen, byte[] time, byte[] outData) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(keyType);
                    _data.writeInt(keyIndex);
                    _data.writeInt(snLen);
                    _data.writeByteArray(sn);
                    _data.writeInt(timeLen);
                    _data.writeByteArray(time);
                    _data.writeByteArray(outData);
                    remote.transact(TRANSACTION_Get_KeySign, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    readBack(_reply, sn);
                    readBack(_reply, time);
                    readBack(_reply, outData);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getSpID(byte[] outData, int[] outDataLen) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(outData);
                    _data.writeIntArray(outDataLen);
                    remote.transact(TRANSACTION_getSpID, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    readBack(_reply, outData);
                    readBack(_reply, outDataLen);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getSDKVersion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getSDKVersion, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int transmitPSAM(int operate, byte[] sendData, int sendDataLen, byte[] recvData, int[] recvDataLen) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(operate);
                    _data.writeByteArray(sendData);
                    _data.writeInt(sendDataLen);
                    _data.writeByteArray(recvData);
                    _data.writeIntArray(recvDataLen);
                    remote.transact(TRANSACTION_transmitPSAM, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    readBack(_reply, sendData);
                    readBack(_reply, recvData);
                    readBack(_reply, recvDataLen);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int mini_decodeInit(IDecodeCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(TRANSACTION_mini_decodeInit, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int mini_decodeClose() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_mini_decodeClose, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int mini_decodeStartSingleScan(int timeout) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(timeout);
                    remote.transact(TRANSACTION_mini_decodeStartSingleScan, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int mini_decodeStartMultiScan(int timeout) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(timeout);
                    remote.transact(TRANSACTION_mini_decodeStartMultiScan, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int mini_decodeStartContinuousScan(int timeout) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(timeout);
                    remote.transact(TRANSACTION_mini_decodeStartContinuousScan, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int mini_decodeStopScan() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_mini_decodeStopScan, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int mini_decodeSetMaxMultiReadCount(int max) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(max);
                    remote.transact(TRANSACTION_mini_decodeSetMaxMultiReadCount, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int mini_decodeSetLightsMode(int mode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(mode);
                    remote.transact(TRANSACTION_mini_decodeSetLightsMode, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getFirmWareNumber() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getFirmWareNumber, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int checkSpeechServiceInstall() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_checkSpeechServiceInstall, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int speech(String speechStr, ICommonCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(speechStr);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(TRANSACTION_speech, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int speechStop() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_speechStop, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int speechInit(Map parammap) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeMap(parammap);
                    remote.transact(TRANSACTION_speechInit, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getDevicesVersionSTM(byte[] DevicesVersion, int[] length) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(DevicesVersion);
                    _data.writeIntArray(length);
                    remote.transact(TRANSACTION_getDevicesVersionSTM, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    readBack(_reply, DevicesVersion);
                    readBack(_reply, length);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getSCVersion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getSCVersion, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getDeviceStatus(byte[] outdata, int[] len) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(outdata);
                    _data.writeIntArray(len);
                    remote.transact(TRANSACTION_getDeviceStatus, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    readBack(_reply, outdata);
                    readBack(_reply, len);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /** Copies an array the service sent back into the caller's; a null one is skipped over. */
            private static void readBack(Parcel reply, byte[] array) {
                if (array != null) {
                    reply.readByteArray(array);
                } else {
                    reply.createByteArray();
                }
            }

            private static void readBack(Parcel reply, int[] array) {
                if (array != null) {
                    reply.readIntArray(array);
                } else {
                    reply.createIntArray();
                }
            }
        }
    }
}
