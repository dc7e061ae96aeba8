package com.bellevan.library.smartpos.nfcreader;

import android.content.Context;
import android.os.RemoteException;

import com.bellevan.apiservice.aidl.IServiceManager;
import com.bellevan.apiservice.aidl.nfcreader.INfcReader;
import com.bellevan.apiservice.aidl.nfcreader.OnNfcReaderListener;
import com.bellevan.library.smartpos.datautils.BytesTypeValue;
import com.bellevan.library.smartpos.datautils.IntTypeValue;
import com.bellevan.library.smartpos.errcode.ErrCode;
import com.bellevan.library.smartpos.servicemanager.ServiceManager;

/**
 *<p>Non-contact card reader classes
 */
public class NfcReader {
    Context context;
    private static NfcReader instance = null;
    private static final int MDES_CMD_STATUS_SUCCESS          = (0x00);

    private static final int MDES_CMD_GET_VERSION             = (0x60);
    private static final int MDES_CMD_GET_AIDS                = (0x6A);
    private static final int MDES_CMD_GET_KEY_VERSION         = (0x64);
    private static final int MDES_CMD_GET_KEY_SET             = (0x45);
    private static final int MDES_CMD_GET_FIDS                = (0x6F);
    private static final int MDES_CMD_GET_VALUE               = (0x6C);

    private static final int MDES_CMD_SEL_APP                 = (0x5A);
    private static final int MDES_CMD_GET_FILE_SET            = (0x00F5);
    private static final int MDES_CMD_CHANG_KEY_SET           = (0x54);

    private static final int MDES_CMD_DELETE_FILE             = (0xDF);
    private static final int MDES_CMD_DELETE_APP              = (0xDA);
    private static final int MDES_CMD_CLEAR_RECORD            = (0xEB);

    private static final int MDES_CMD_READ_DATA               = (0xBD);
    private static final int MDES_CMD_WRITE_DATA              = (0x3D);

    private static final int MDES_CMD_READ_RECORD             = (0xBB);
    private static final int MDES_CMD_WRITE_RECORD            = (0x3B);

    private static final int MDES_CMD_DF_FILE_OP_FLAG_CREDIT  = (0x0C);
    private static final int MDES_CMD_DF_FILE_OP_FLAG_DEBIT   = (0xDC);
    private static final int MDES_CMD_Limited_DF_FILE_OP_FLAG_CREDIT = (0x1C);
    private static final int MDES_CMD_CommitTransaction       = (0xC7);
    private static final int MDES_CMD_AbortTransaction        = (0xA7);

    private static final int MDES_CMD_AUTH_LEGACY             = (0x0A);
    private static final int MDES_CMD_AUTH_ISO                = (0x1A);
    private static final int MDES_CMD_AUTH_AES                = (0xAA);

    //*************************MDES CMD SENT TO CARD*********************************
    private static final int MDES_COMMIT_TRANS                = (MDES_CMD_CommitTransaction);
    private static final int MDES_ABORT_TRANS                 = (MDES_CMD_AbortTransaction);
    private static final int MDES_TRANS_TIMEOUT               = (0x1000);
    private static final int MDES_CMD_PROCESS                 = (0xAF);

    private NfcReader(Context mCtx) {
        context = mCtx;
    }

    /**
     * The singleton is built once and keeps the application Context of the first caller. Later
     * calls return that instance even when they pass a different context. When
     * checkServiceManager fails, null is returned and no instance is created.
     */
    public static NfcReader getInstance(Context context) {
        // The check and the lazy creation share one lock, so two threads cannot each build an
        // instance.
        synchronized (NfcReader.class) {
            boolean bIsServiceManager = ServiceManager.checkServiceManager(context);
            if (!bIsServiceManager) {
                return null;
            }

            if (instance == null) {
                instance = new NfcReader(context.getApplicationContext());
            }

            return instance;
        }
    }

    /**
     * <div class="en">
     * Start polling CPUcard
     * </div>
     * <div class="zh-CN">
     * 开始寻找CPU卡
     * </div>
     * @param waitSeconds <div class="en">Search timeout, unit: seconds</div>
     * <div class="zh-CN">寻卡超时时间，单位：秒</div>
     * @param onNfcReaderCallback <div class="en">Operator listening instances</div>
     * <div class="zh-CN">操作监听实例</div>
     */
    public void openCard(int waitSeconds, final OnNfcReaderCallback onNfcReaderCallback) {
        // On device model 1, openCard reports 21, as the other polling methods do.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            if (onNfcReaderCallback != null) onNfcReaderCallback.onError(ErrCode.ERR_NOT_SUPPORTED);
            return;
        }

        // With no callback there is nowhere to report results, so nothing is started.
        if (onNfcReaderCallback == null) {
            return;
        }

        try {
            if (waitSeconds < 0) {
                onNfcReaderCallback.onError(ErrCode.ERR_INVALID_PARAMETER);
                return;
            }

            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                onNfcReaderCallback.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;
            }

            INfcReader iNfcReader = INfcReader.Stub.asInterface(iServiceManager.getNfcReader());
            if (iNfcReader == null) {
                onNfcReaderCallback.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;
            }

            // The AIDL stub just forwards each event to the caller's callback. The events arrive
            // on a binder thread, not on the caller's thread.
            iNfcReader.openCard(waitSeconds, new OnNfcReaderListener.Stub() {
                @Override
                public void onCardATR(byte[] bytes) throws RemoteException {
                    onNfcReaderCallback.onCardATR(bytes);
                }

                @Override
                public void onError(int error) throws RemoteException {
                    onNfcReaderCallback.onError(error);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            onNfcReaderCallback.onError(ErrCode.ERR_SDK_REMOTE_EXCEPTION);
        }
    }

    /**
     * <div class="en">
     * Start polling Felica card
     * </div>
     * <div class="zh-CN">
     * 开始寻找felica卡
     * </div>
     * @param waitSeconds <div class="en">Search timeout, unit: seconds</div>
     * <div class="zh-CN">寻卡超时时间，单位：秒</div>
     * @param slots <div class="en"> Number of slots</div>
     * <div class="zh-CN">slot个数</div>
     * @param systemCode <div class="en">System code</div>
     * <div class="zh-CN">系统编码</div>
     * @param onNfcReaderCallback <div class="en">Operator listening instances</div>
     * <div class="zh-CN">操作监听实例</div>
     */
    public void openFelica(int waitSeconds, int slots, int systemCode, final OnNfcReaderCallback onNfcReaderCallback) {
        // The callback null check comes first here so that the device-model error has somewhere to
        // be delivered.
        if (onNfcReaderCallback == null) return;

        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            onNfcReaderCallback.onError(ErrCode.ERR_NOT_SUPPORTED);
            return;
        }

        // A negative timeout is rejected with 1 before any service call is made.
        if (waitSeconds < 0) {
            onNfcReaderCallback.onError(ErrCode.ERR_INVALID_PARAMETER);
            return;
        }

        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                onNfcReaderCallback.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;
            }

            INfcReader iNfcReader = INfcReader.Stub.asInterface(iServiceManager.getNfcReader());
            if (iNfcReader == null) {
                onNfcReaderCallback.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;
            }

            // slots and systemCode are passed to the service without any range check.
            iNfcReader.openFelica(waitSeconds, slots, systemCode, new OnNfcReaderListener.Stub() {
                @Override
                public void onCardATR(byte[] bytes) throws RemoteException {
                    onNfcReaderCallback.onCardATR(bytes);
                }

                @Override
                public void onError(int error) throws RemoteException {
                    onNfcReaderCallback.onError(error);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            onNfcReaderCallback.onError(ErrCode.ERR_SDK_REMOTE_EXCEPTION);
        }
    }

    /**
     * <div class="en">
     * Start polling the CPU card, can get the card on the detailed information
     * </div>
     * <div class="zh-CN">
     * 开始寻找CPU卡，可拿到寻卡的详细信息
     * </div>
     * @param waitSeconds <div class="en">Search timeout, unit: seconds</div>
     * <div class="zh-CN">寻卡超时时间，单位：秒</div>
     * @param onNfcPollingCallback <div class="en">Operator listening instances</div>
     * <div class="zh-CN">操作监听实例</div>
     */
    public void openCardEx(int waitSeconds, final OnNfcPollingCallback onNfcPollingCallback) {
        if (onNfcPollingCallback == null) {
            return;
        }

        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            onNfcPollingCallback.onError(ErrCode.ERR_NOT_SUPPORTED);
            return;
        }

        // The polling call blocks for up to the timeout, so it runs on a new thread. Both
        // callbacks are then invoked on that worker thread, not on the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (waitSeconds < 0) {
                        onNfcPollingCallback.onError(ErrCode.ERR_INVALID_PARAMETER);
                        return;
                    }

                    IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
                    if (iServiceManager == null) {
                        onNfcPollingCallback.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                        return;
                    }

                    INfcReader iNfcReader = INfcReader.Stub.asInterface(iServiceManager.getNfcReader());
                    if (iNfcReader == null) {
                        onNfcPollingCallback.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                        return;
                    }

                    byte[] isoData = new byte[1024];
                    // The one-element array is an in/out length. It goes in as the buffer capacity
                    // (1024) and comes back as the number of bytes the service wrote.
                    int[] isoDataLen = new int[]{isoData.length};

                    // Here the timeout is given in seconds and is turned into milliseconds for
                    // ISO14443_Polling. For example, 5 becomes 5000. openCardExSyn passes
                    // milliseconds through unchanged.
                    int ret = iNfcReader.ISO14443_Polling(waitSeconds * 1000, isoData, isoDataLen);
                    // The service fills isoData with a run of tag-length-value entries and writes
                    // the used length back into isoDataLen[0]. The reply is parsed only when the
                    // call returned 0 and more than 16 bytes came back; any other case passes ret
                    // straight to onError, so a zero ret with a short reply reaches the caller as
                    // error 0.
                    if(ret == 0 && isoDataLen[0] > 16) {
                        ISO14443_PollingInfo iso14443_pollingInfo = new ISO14443_PollingInfo();
                        int pos = 0;
                        // Tags must arrive in the fixed order 1 to 8, one entry each. Each entry
                        // is a tag byte, a length byte, then that many value bytes. A tag out of
                        // place is reported as error 4.
                        for(int i = 1;i < 9; i++) {
                            //the tag value correct
                            if(isoData[pos] != i)
                            {
                                onNfcPollingCallback.onError(4);
                                return;
                            }

                            // The length byte is masked to 0 to 255 so that a high-bit length is
                            // not read as a negative byte.
                            int len = isoData[pos+1] & 0xFF;
                            // A zero-length entry sets nothing on the info object and only steps
                            // past its two header bytes. The matching setter is left untouched, so
                            // that field keeps whatever the info object already held.
                            if(len == 0) {
                                pos += 2;
                                // Running out of bytes is an error (18) only while tags remain.
                                // Reaching the end just after tag 8 is the normal way the loop
                                // ends.
                                if((pos > isoDataLen[0]-1) && (i != 8)) {
                                    onNfcPollingCallback.onError(18);
                                    return;
                                }

                                continue;
                            }

                            byte[] temp = new byte[len];
                            System.arraycopy(isoData, pos+2, temp, 0, len);
                            // The tag is checked against the loop counter above, so only 1 to 8
                            // get here. The default branch is reached only if that check changes.
                            switch(isoData[pos])
                            {
                                case 0x01:
                                    iso14443_pollingInfo.setATQA(temp);
                                    break;
                                case 0x02:
                                    iso14443_pollingInfo.setSAK(temp);
                                    break;
                                case 0x03:
                                    iso14443_pollingInfo.setUID(temp);
                                    break;
                                case 0x04:
                                    iso14443_pollingInfo.setATS(temp);
                                    break;
                                case 0x05:
                                    iso14443_pollingInfo.setATQB(temp);
                                    break;
                                case 0x06:
                                    iso14443_pollingInfo.setPUPI(temp);
                                    break;
                                case 0x07:
                                    iso14443_pollingInfo.setATTRIBResp(temp);
                                    break;
                                case 0x08:
                                    // Tag 8 stores only the first value byte, even when its length
                                    // is greater than 1.
                                    iso14443_pollingInfo.setType(temp[0]);
                                    break;
                                default:
                                    onNfcPollingCallback.onError(4);
                                    return;
                            }
                            // Moves to the next entry: value length plus the two header bytes. For
                            // example, a UID entry "03 04 xx xx xx xx" moves pos forward by 6.
                            pos += len;
                            pos += 2;
                            if((pos > isoDataLen[0]-1) && (i != 8)) {
                                onNfcPollingCallback.onError(18);
                                return;
                            }
                        }

                        // onSuccess runs only after all eight tags were read in order.
                        onNfcPollingCallback.onSuccess(iso14443_pollingInfo);
                    } else {
                        onNfcPollingCallback.onError(ret);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                    onNfcPollingCallback.onError(ErrCode.ERR_SDK_REMOTE_EXCEPTION);
                }
            }
        }).start();
    }

    /**
     * <div class="en">
     * Looks for CPU cards and obtains detailed information (synchronous).
     * </div>
     * <div class="zh-CN">
     * 寻找CPU卡，可以获取详细信息（同步方法）
     * </div>
     * @param waitMillisecond <div class="en">Timeout waiting length, unit: milliseconds</div>
     * <div class="zh-CN">超时等待时长，单位毫秒</div>
     * @param iso14443_pollingInfo <div class="en">CPU card details information object</div>
     * <div class="zh-CN">CPU卡详细信息对象</div>
     * @return
     * <div class="en">0：success  Other failure</div>
     * <div class="zh-CN">0：成功 其它 失败</div>
     */
    public int openCardExSyn(int waitMillisecond, ISO14443_PollingInfo iso14443_pollingInfo){
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        if(iso14443_pollingInfo == null || waitMillisecond < 0)
        {
            return ErrCode.ERR_INVALID_PARAMETER;
        }
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader iNfcReader = INfcReader.Stub.asInterface(iServiceManager.getNfcReader());
            if (iNfcReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            byte[] isoData = new byte[1024];
            int[] isoDataLen = new int[]{isoData.length};

            int ret = iNfcReader.ISO14443_Polling(waitMillisecond, isoData, isoDataLen);
            // This uses the same tag 1 to 8 layout and the same checks as the parser in
            // openCardEx. Fields are written into the caller's object as they are parsed, so a
            // later error return can leave it partly filled.
            if (ret == 0 && isoDataLen[0] > 16) {
                int pos = 0;
                for (int i = 1; i < 9; i++) {
                    //the tag value correct
                    if (isoData[pos] != i) {
                        return 4;
                    }
                    int len = isoData[pos + 1] & 0xFF;
                    if (len == 0) {
                        pos += 2;
                        if ((pos > isoDataLen[0] - 1) && (i != 8)) {
                            return ErrCode.ERR_BAD_DATA;
                         }
                        continue;
                    }
                    byte[] temp = new byte[len];
                    System.arraycopy(isoData, pos + 2, temp, 0, len);
                    switch (isoData[pos]) {
                        case 0x01:
                            iso14443_pollingInfo.setATQA(temp);
                            break;
                        case 0x02:
                            iso14443_pollingInfo.setSAK(temp);
                            break;
                        case 0x03:
                            iso14443_pollingInfo.setUID(temp);
                            break;
                        case 0x04:
                            iso14443_pollingInfo.setATS(temp);
                            break;
                        case 0x05:
                            iso14443_pollingInfo.setATQB(temp);
                            break;
                        case 0x06:
                            iso14443_pollingInfo.setPUPI(temp);
                            break;
                        case 0x07:
                            iso14443_pollingInfo.setATTRIBResp(temp);
                            break;
                        case 0x08:
                            iso14443_pollingInfo.setType(temp[0]);
                            break;
                        default:
                            return 4;
                    }
                    pos += len;
                    pos += 2;
                    if(pos > isoDataLen[0]-1 && i != 8)
                    {
                        return ErrCode.ERR_BAD_DATA;
                    }
                }
            } else {
                // A nonzero service result is returned as is. A zero result with 16 or fewer bytes
                // returns 0 with no fields set.
                return ret;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        }

        // This is reached only after all eight tags were consumed.
        return 0;
    }

    /**
     * <div class="en">
     * Stop polling CPU cards
     * </div>
     * <div class="zh-CN">
     * 停止寻找CPU卡
     * </div>
     * @return
     * <div class="en">0：success  Other failure</div>
     * <div class="zh-CN">0：成功 其它 失败</div>
     */
    public int close() {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        // The initial value is what is returned if the remote call throws.
        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader iNfcReader = INfcReader.Stub.asInterface(iServiceManager.getNfcReader());
            if (iNfcReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            // This is the same service call that mifarePowerOff makes.
            result = iNfcReader.close();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * <div class="en">
     * Transmission command to Felica card
     * </div>
     * <div class="zh-CN">
     * 传送命令到felica卡
     * </div>
     * @param timeout <div class="en">timeout value, unit: second</div>
     * <div class="zh-CN">超时时间值，单位：秒</div>
     * @param sendData <div class="en">Command byte array (command length + command data)</div>
     * <div class="zh-CN">命令字节数组(命令长度+命令数据)</div>
     * @param sendDataLen <div class="en">Command data length</div>
     * <div class="zh-CN">命令数据长度</div>
     * @param response <div class="en">Returned data</div>
     * <div class="zh-CN">返回的数据</div>
     * @param responselen <div class="en">Response length</div>
     * <div class="zh-CN">响应长度</div>
     * @return <div class="en">Response message result</div>
     * <div class="zh-CN">响应报文结果</div>
     */
    public int felicaSendApdu(int timeout, byte[] sendData , int sendDataLen, byte[] response, int[] responselen){

        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        // The response buffer and its length holder are required. sendData is passed on without a
        // check.
        if(timeout < 0 || responselen == null || response == null){
            return ErrCode.ERR_INVALID_PARAMETER;
        }

        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader iNfcReader = INfcReader.Stub.asInterface(iServiceManager.getNfcReader());
            if (iNfcReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            // This Felica path goes through felicaSendApduCustomer. responselen[0] is an in/out
            // length filled by the service.
            result = iNfcReader.felicaSendApduCustomer(timeout, sendData, sendDataLen, response, responselen);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * <div class="en">
     * Find if you have polled to the cpu card
     * </div>
     * <div class="zh-CN">
     * 查找是否已寻到CPU卡
     * </div>
     * @return <div class="en">
     *  true：has found that false：has not found
     * </div>
     * <div class="zh-CN">
     * true：已经找到  false：未找到
     * </div>
     */
    public boolean isExist() {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return false;
        }

        boolean result = false;
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return false;
            }

            INfcReader iNfcReader = INfcReader.Stub.asInterface(iServiceManager.getNfcReader());
            if (iNfcReader == null) {
                return false;
            }

            // select() returning 0 is taken to mean a card is present. Any other value, a missing
            // service, or a remote failure all give false.
            int ret = iNfcReader.select();
            if (ret ==0)
                result = true;
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * <div class="en">
     * Stop the search for the CPU card
     * </div>
     * <div class="zh-CN">
     * 停止寻找CPU卡
     * </div>
     */
    public void cancel() {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return;
        }

        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return;
            }

            INfcReader iNfcReader = INfcReader.Stub.asInterface(iServiceManager.getNfcReader());
            if (iNfcReader == null) {
                return;
            }

            // Errors from cancel are ignored, because the method has no way to report them.
            iNfcReader.cancel();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * <div class="en">
     * CPU card transfers custom commands, and USES this method after finding the card
     * </div>
     * <div class="zh-CN">
     * 传送CPU卡自定义命令，找到卡片后使用该方法
     * </div>
     * @param sendData <div class="en">Control the byte array to be executed in APDU format.</div>
     * <div class="zh-CN">需要执行的APDU格式控制byte数组</div>
     * @param sendDataLen <div class="en">Send the length of the control data</div>
     * <div class="zh-CN">发送控制数据长度</div>
     * @param apduResponse <div class="en">The card returns a message</div>
     * <div class="zh-CN">卡片返回报文</div>
     * @param apduResponselen <div class="en">Message of card return</div>
     * <div class="zh-CN">卡片返回报文的长度</div>
     * @return <div class="en">0：success  Other failure</div>
     * <div class="zh-CN">0：成功 其它 失败</div>
     */
    public int sendApduCustomer
    (
            byte[] sendData,
            int sendDataLen,
            byte[] apduResponse,
            int[] apduResponselen
    ){
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        // Only the output holders are checked. sendData and sendDataLen go to the service as
        // given.
        if(apduResponselen == null || apduResponse == null){
            return ErrCode.ERR_INVALID_PARAMETER;
        }

        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader iNfcReader = INfcReader.Stub.asInterface(iServiceManager.getNfcReader());
            if (iNfcReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            result = iNfcReader.sendApduCustomer(sendData, sendDataLen, apduResponse, apduResponselen);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * <div class="en">
     * M1 Card verification. Perform an authentication with the card
     * </div>
     * <div class="zh-CN">
     * M1卡验证，对卡进行认证操作
     * </div>
     * @param iAddr <div class="en">Blocks to authenticate</div>
     * <div class="zh-CN">需要认证的块号</div>
     * @param key <div class="en">authentication key</div>
     * <div class="zh-CN">认证密钥</div>
     * @param abUID <div class="en">Card serial byte array</div>
     * <div class="zh-CN">卡片序列号byte数组</div>
     * @return <div class="en">0：success  Other failure</div>
     * <div class="zh-CN">0：成功 其它 失败</div>
     */
    public int mifareAuthentication(int iAddr, com.bellevan.library.smartpos.nfcreader.MifareKey key, byte[] abUID){
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        // The key must be present and exactly 6 bytes long, or 1 is returned. The second length
        // check below repeats this and can never fail.
        if(key ==null || key.getAbValue().length !=6)  return ErrCode.ERR_INVALID_PARAMETER;

        if(key.getAbValue().length !=6)  return ErrCode.ERR_INVALID_PARAMETER;

        byte[] data = new byte[512];
        int pos = 0;
        // The first byte selects the key kind: 0x60 for key A, and 0x61 for any other type.
        if(key.geteType() == com.bellevan.library.smartpos.nfcreader.MifareKey.MifareKeyType.MifareKey_A)  data[pos++] = 0x60;
        else data[pos++] = 0x61;
        // The command is laid out as: key byte, 6 key bytes, block address, UID length, UID bytes.
        // For a 4-byte UID that is 1 + 6 + 1 + 1 + 4 = 13 bytes, which becomes pos.
        System.arraycopy(key.getAbValue(), 0 , data, pos, key.getAbValue().length);
        pos += key.getAbValue().length;
        // The block address is cut to its low 8 bits, so 256 would be sent as 0.
        data[pos++] = (byte)iAddr;
        // abUID must not be null, because its length is read with no check. Its length is stored
        // in a single byte.
        data[pos++] = (byte)abUID.length;
        System.arraycopy(abUID, 0 , data, pos, abUID.length);
        pos += abUID.length;
        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader iNfcReader = INfcReader.Stub.asInterface(iServiceManager.getNfcReader());
            if (iNfcReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            byte[] recvData = new byte[1024];
            int[] recvDatalen = new int[1];
            // The first argument of mifareCard picks the operation. This method uses 0, read uses
            // 1, write 2, increment 4, decrement 5, restore 6 and transfer 7. What the card sends
            // back is not passed to the caller.
            result = iNfcReader.mifareCard(0, data, pos, recvData, recvDatalen);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * <div class="en">
     * M1 Card read block 1K card read block 0~63 4k card read block 0~255
     * </div>
     * <div class="zh-CN">
     * M1卡读块 1K卡读0~63块 4k卡读0~255块
     * </div>
     * @param iAddr <div class="en">Location of the block to be read</div>
     * <div class="zh-CN">需要读取的块位置</div>
     * @param blockData <div class="en">Read the contents of the block to a byte array</div>
     * <div class="zh-CN">读块内容到byte数组</div>
     * @param blockDataLen <div class="en">Actual length of the resulting data</div>
     * <div class="zh-CN">得到的数据的实际长度</div>
     * @return <div class="en">0：success  Other failure</div>
     * <div class="zh-CN">0：成功 其它 失败</div>
     */
    public int mifareBlockRead(int iAddr, byte[] blockData, int[] blockDataLen){
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        byte[] data = new byte[512];
        int pos = 0;
        // The read payload is just the one address byte. blockData and blockDataLen come back
        // filled by the service.
        data[pos++] = (byte)iAddr;
        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader iNfcReader = INfcReader.Stub.asInterface(iServiceManager.getNfcReader());
            if (iNfcReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            result = iNfcReader.mifareCard(1, data, pos, blockData, blockDataLen);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * <div class="en">
     * M1 card block writing 1 k card block 0 to 63 4 k card block 0 to 255
     * </div>
     * <div class="zh-CN">
     * M1卡写块 1K卡0~63块   4k卡0~255块
     * </div>
     * @param iAddr <div class="en">Need to write blocks of location</div>
     * <div class="zh-CN">需要写块位置</div>
     * @param abBlock <div class="en">Block data</div>
     * <div class="zh-CN">块数据</div>
     * @return
     * <div class="en">0：success  Other failure</div>
     * <div class="zh-CN">0：成功 其它 失败</div>
     */
    public int mifareBlockWrite(int iAddr, byte[] abBlock){
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        byte[] data = new byte[512];
        int pos = 0;
        data[pos++] = (byte)iAddr;
        // abBlock goes after the address byte without any length check. A null block would throw
        // here.
        System.arraycopy(abBlock, 0, data, pos, abBlock.length);
        pos += abBlock.length;
        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader iNfcReader = INfcReader.Stub.asInterface(iServiceManager.getNfcReader());
            if (iNfcReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            byte[] recvData = new byte[1024];
            int[] recvDatalen = new int[1];
            result = iNfcReader.mifareCard(2, data, pos, recvData, recvDatalen);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     *
     * <div class="en">
     * M1 card decrement operation
     * </div>
     * <div class="zh-CN">
     * M1卡减值操作
     * </div>
     * @param iAddr <div class="en">The block to be decremented</div>
     * <div class="zh-CN">需要减值的块</div>
     * @param iValue <div class="en">The value of the decrement</div>
     * <div class="zh-CN">需要减值的值</div>
     * @return <div class="en">0：success  Other failure</div>
     * <div class="zh-CN">0：成功 其它 失败</div>
     */
    public int mifareDecrement(int iAddr, int iValue){
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        byte[] data = new byte[512];
        int pos = 0;
        data[pos++] = (byte)iAddr;
        // The value is sent most significant byte first. For example, 0x00000102 becomes 00 00 01
        // 02 after the address byte.
        data[pos++] = (byte)((iValue >> 24) & 0x000000FF);
        data[pos++] = (byte)((iValue >> 16) & 0x000000FF);
        data[pos++] = (byte)((iValue >> 8) & 0x000000FF );
        data[pos++] = (byte)( iValue & 0x000000FF);
        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader iNfcReader = INfcReader.Stub.asInterface(iServiceManager.getNfcReader());
            if (iNfcReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            byte[] recvData = new byte[1024];
            int[] recvDatalen = new int[1];
            result = iNfcReader.mifareCard(5, data, pos, recvData, recvDatalen);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     *
     * <div class="en">
     * M1 card write transfer value
     * </div>
     *
     * <div class="zh-CN">
     * M1卡写入传送值
     * </div>
     * @param iAddr <div class="en">Block to write transfer value</div>
     * <div class="zh-CN">写传送值得块</div>
     * @return <div class="en">0：success  Other failure</div>
     * <div class="zh-CN">0：成功 其它 失败</div>
     */
    public int mifareTransfer(int iAddr){

        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100)
            return ErrCode.ERR_NOT_SUPPORTED;

        byte[] data = new byte[512];
        int pos = 0;
        // Transfer writes the result of an earlier increment, decrement or restore into this
        // block.
        data[pos++] = (byte)iAddr;
        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader iNfcReader = INfcReader.Stub.asInterface(iServiceManager.getNfcReader());
            if (iNfcReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            byte[] recvData = new byte[1024];
            int[] recvDatalen = new int[1];
            result = iNfcReader.mifareCard(7, data, pos, recvData, recvDatalen);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     *
     * <div class="en">
     * M1 card increment operation
     * </div>
     *
     * <div class="zh-CN">
     * M1卡增值操作
     * </div>
     * @param iAddr <div class="en">The block to be incremented</div>
     * <div class="zh-CN">需要增值的块</div>
     * @param iValue <div class="en">The value of the increase</div>
     * <div class="zh-CN">需要增值的值</div>
     * @return <div class="en">0：success  Other failure</div>
     * <div class="zh-CN">0：成功 其它 失败</div>
     */
    public int mifareIncrement(int iAddr, int iValue){
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        byte[] data = new byte[512];
        int pos = 0;
        data[pos++] = (byte)iAddr;
        // The same big-endian 4-byte layout is used as for decrement, just with operation 4.
        data[pos++] = (byte)((iValue >> 24) & 0x000000FF);
        data[pos++] = (byte)((iValue >> 16) & 0x000000FF);
        data[pos++] = (byte)(( iValue>> 8) & 0x000000FF );
        data[pos++] = (byte)( iValue & 0x000000FF);
        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader iNfcReader = INfcReader.Stub.asInterface(iServiceManager.getNfcReader());
            if (iNfcReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            byte[] recvData = new byte[1024];
            int[] recvDatalen = new int[1];
            result = iNfcReader.mifareCard(4, data, pos, recvData, recvDatalen);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     *
     * <div class="en">
     * M1 Card recovery operation
     * </div>
     * <div class="zh-CN">
     * M1卡恢复操作
     * </div>
     * @param iOriginAddr <div class="en">Blocks are recovered</div>
     * <div class="zh-CN">需要恢复的块</div>
     * @param iDestAddr <div class="en">Resume the block to write</div>
     * <div class="zh-CN">恢复写入的块</div>
     * @return <div class="en">0：success  Other failure</div>
     * <div class="zh-CN">0：成功 其它 失败</div>
     */
    public int mifareRestore(int iOriginAddr, int iDestAddr){
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        byte[] data = new byte[512];
        int pos = 0;
        byte[] recvData = new byte[512];
        int[] recvDatalen = new int[1];
        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader iNfcReader = INfcReader.Stub.asInterface(iServiceManager.getNfcReader());
            if (iNfcReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            // Restore happens in two steps: operation 6 on the source block, then operation 7
            // (transfer) to the destination. The transfer is skipped if the first step fails.
            data[pos++] = (byte)iOriginAddr;
            result = iNfcReader.mifareCard(6, data, pos, recvData, recvDatalen);
            if(result != 0) return result;
            // pos is reset so that the second command again holds only the destination address
            // byte.
            pos = 0x00;
            data[pos++] = (byte)iDestAddr;
            result = iNfcReader.mifareCard(7, data, pos, recvData, recvDatalen);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     *
     * <div class="en">
     * Close the M1 card off the antenna field
     * </div>
     *
     * <div class="zh-CN">
     * M1卡关闭天线场
     * </div>
     *
     * @return <div class="en">0：success  Other failure</div>
     * <div class="zh-CN">0：成功 其它 失败</div>
     */
    public int mifarePowerOff(){
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader iNfcReader = INfcReader.Stub.asInterface(iServiceManager.getNfcReader());
            if (iNfcReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            result = iNfcReader.close();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     *
     * <div class="en">
     * M1 card open antenna field
     * </div>
     * <div class="zh-CN">
     * M1卡开启天线场
     * </div>
     * @return <div class="en">0：success  Other failure</div>
     * <div class="zh-CN">0：成功 其它 失败</div>
     */
    public int mifarePowerOn(){
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader iNfcReader = INfcReader.Stub.asInterface(iServiceManager.getNfcReader());
            if (iNfcReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            result = iNfcReader.powerOn();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     *
     * <div class="en">
     * M1 - UL - EVL card version number of the card chip
     * </div>
     * <div class="zh-CN">
     * M1-ul-EVL卡获取卡芯片的版本号
     * </div>
     * @param versionInfo <div class="en">Version of the byte array of information</div>
     * <div class="zh-CN">byte数组的版本信息</div>
     * @return <div class="en">0：success  Other failure</div>
     * <div class="zh-CN">0：成功 其它 失败</div>
     */
    public int mifare_ul_ev1_GetVersion(BytesTypeValue versionInfo){
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        byte[] data = new byte[512];
        byte[] recvData = new byte[512];
        int[] recvDatalen = new int[1];
        // A null holder is checked only after the buffers have been allocated. It returns
        // -536674301, a different code from the 1 used elsewhere.
        if(versionInfo == null) return ErrCode.ERR_SDK_INVALID_PARAMETER;

        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader iNfcReader = INfcReader.Stub.asInterface(iServiceManager.getNfcReader());
            if (iNfcReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            int pos = 0;
            result = iNfcReader.mifareCard(8, data, pos, recvData, recvDatalen);
            if (result != 0) return result;

            // A version reply must be exactly 8 bytes long. Any other length returns 18, and
            // versionInfo is left unchanged.
            if(recvDatalen[0] != 0x08) return ErrCode.ERR_BAD_DATA;


            byte[] temp = new byte[recvDatalen[0]];
            System.arraycopy(recvData, 0, temp, 0, recvDatalen[0]);
            versionInfo.setData(temp);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     *
     * <div class="en">
     * M1 - UL - EV1 get a set of blocks
     * </div>
     * <div class="zh-CN">
     * M1-ul-ev1获取一组块
     * </div>
     * @param startAddr <div class="en">The start block</div>
     * <div class="zh-CN">起始块</div>
     * @param endAddr <div class="en">The end block</div>
     * <div class="zh-CN">终止块</div>
     * @param outData <div class="en">Returned block data</div>
     * <div class="zh-CN">返回的块数据</div>
     * @return <div class="en">0：success  Other failure</div>
     * <div class="zh-CN">0：成功 其它 失败</div>
     */
    public int mifare_ul_ev1_FastRead(int startAddr, int endAddr, BytesTypeValue outData){

        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        byte[] data = new byte[512];
        byte[] recvData = new byte[512];
        int[] recvDatalen = new int[1];
        if(outData == null) return ErrCode.ERR_SDK_INVALID_PARAMETER;

        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader iNfcReader = INfcReader.Stub.asInterface(iServiceManager.getNfcReader());
            if (iNfcReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            int pos = 0;
            // Both addresses are cut to one byte each. The reply length is whatever the service
            // reports.
            data[pos++] = (byte)startAddr;
            data[pos++] = (byte)endAddr;
            result = iNfcReader.mifareCard(9, data, pos, recvData, recvDatalen);
            if (result !=0) return result;
            byte[] temp = new byte[recvDatalen[0]];
            System.arraycopy(recvData, 0, temp, 0, recvDatalen[0]);
            outData.setData(temp);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     *
     * <div class="en">
     * M1 - UL - EV1 card store data block operations
     * </div>
     *
     * <div class="zh-CN">
     * M1-ul-ev1卡存储数据块操作
     * </div>
     * @param blockNum <div class="en">Block number</div>
     * <div class="zh-CN">块号</div>
     * @param inData <div class="en">A byte block data array</div>
     * <div class="zh-CN">一块字节数组的数据</div>
     * @param inDataLen <div class="en">Block data length</div>
     * <div class="zh-CN">块数据长度</div>
     * @return <div class="en">0：success  Other failure</div>
     * <div class="zh-CN">0：成功 其它 失败</div>
     */
    public int mifare_ul_ev1_c_BlockData(int blockNum, byte[] inData, int inDataLen){

        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        byte[] data = new byte[512];
        byte[] recvData = new byte[512];
        int[] recvDatalen = new int[1];
        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader iNfcReader = INfcReader.Stub.asInterface(iServiceManager.getNfcReader());
            if (iNfcReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            int pos = 0;
            data[pos++] = (byte)blockNum;
            // inDataLen bytes of inData are copied, so inData must hold at least that many bytes.
            System.arraycopy(inData, 0, data, pos, inDataLen);
            pos += inDataLen;
            result = iNfcReader.mifareCard(10, data, pos, recvData, recvDatalen);
            if(result != 0) return result;
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     *
     * <div class="en">
     * Gets the value of the data block in the transaction counter
     * </div>
     *
     * <div class="zh-CN">
     * 获取事务计数器中的数据块的值
     * </div>
     * @param addr <div class="en">Trading counter block location: 0~2</div>
     * <div class="zh-CN">交易计数器块位置：0~2</div>
     * @param val <div class="en">Returns the int value</div>
     * <div class="zh-CN">返回的int的值</div>
     * @return <div class="en">0：success  Other failure</div>
     * <div class="zh-CN">0：成功 其它 失败</div>
     */
    public int mifare_ul_ev1_ReadCnt(int addr, IntTypeValue val){

        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        byte[] data = new byte[512];
        byte[] recvData = new byte[512];
        int[] recvDatalen = new int[1];
        // The counter number must be 0, 1 or 2. Anything else, or a null holder, returns
        // -536674301 before any call is made.
        if( (val == null) || (addr<0) || (addr >2)) return ErrCode.ERR_SDK_INVALID_PARAMETER;

        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader iNfcReader = INfcReader.Stub.asInterface(iServiceManager.getNfcReader());
            if (iNfcReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            int pos = 0;
            data[pos++] = (byte)addr;
            result = iNfcReader.mifareCard(11, data, pos, recvData, recvDatalen);
            if(result !=0)  return result;
            // The counter must come back as exactly 3 bytes, or 18 is returned.
            if(recvDatalen[0] != 0x03) return ErrCode.ERR_BAD_DATA;
            // 3-byte little-endian counter value
            val.setData( (recvData[0] & 0xFF) + (recvData[1] & 0xFF)*256 + (recvData[2] & 0xFF) * 256*256);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     *
     * <div class="en">
     * Increments the value of the transaction counter.
     * </div>
     *
     * <div class="zh-CN">
     * 增加事务计数器的值
     * </div>
     * @param addr <div class="en">Need to increment the transaction block address: 0~2</div>
     * <div class="zh-CN">需要增加的交易块地址 :0~2</div>
     * @param  value <div class="en">Need to increase value  1~ffffff</div>
     * <div class="zh-CN">需要增加的值 1~ffffff</div>
     * @return <div class="en">0：success  Other failure</div>
     * <div class="zh-CN">0：成功 其它 失败</div>
     */
    public int mifare_ul_ev1_IncrementValue(int addr, int value){

        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        byte[] data = new byte[512];
        byte[] recvData = new byte[512];
        int[] recvDatalen = new int[1];
        if( (addr<0) || (addr>2) ) return ErrCode.ERR_SDK_INVALID_PARAMETER;

        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader iNfcReader = INfcReader.Stub.asInterface(iServiceManager.getNfcReader());
            if (iNfcReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            int pos = 0;
            data[pos++] = (byte)addr;
            // The counter step is sent least significant byte first in 3 bytes, followed by a zero
            // pad byte. For example, 0x010203 is sent as 03 02 01 00. Bits above 24 are dropped.
            data[pos++] = (byte)(value&0xFF);
            data[pos++] = (byte)((value>>8)&0xFF);
            data[pos++] = (byte)((value>>16)&0xFF);
            data[pos++] = 0x00;
            result = iNfcReader.mifareCard(12, data, pos, recvData, recvDatalen);
            if(result != 0x00) return result;
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     *
     * <div class="en">
     * M1 - UL - EV1 card password authentication
     * </div>
     *
     * <div class="zh-CN">
     * M1-ul-ev1卡密码认证
     * </div>
     * @param pwd <div class="en">Password byte array</div>
     * <div class="zh-CN">密码字节数组</div>
     * @param PACK <div class="en">Password acknowledge holder</div>
     * <div class="zh-CN">密码确认信息对象</div>
     * @return <div class="en">0：success  Other failure</div>
     * <div class="zh-CN">0：成功 其它 失败</div>
     */
    public int mifare_ul_ev1_PwdAuth(byte[] pwd, BytesTypeValue PACK){

        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        byte[] data = new byte[512];
        byte[] recvData = new byte[512];
        int[] recvDatalen = new int[1];
        // Only PACK is checked for null, and the card's reply is never copied into it. pwd is
        // copied as given.
        if(PACK == null) return ErrCode.ERR_SDK_INVALID_PARAMETER;

        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader iNfcReader = INfcReader.Stub.asInterface(iServiceManager.getNfcReader());
            if (iNfcReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            int pos = 0;
            System.arraycopy(pwd, 0, data, pos, pwd.length);
            pos += pwd.length;
            result = iNfcReader.mifareCard(13, data, pos, recvData, recvDatalen);
            if(result != 0) return result;
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     *
     * <div class="en">
     * M1 - UL - EV1 card reading signature
     * </div>
     *
     * <div class="zh-CN">
     * M1-ul-ev1卡读签名
     * </div>
     * @param sign <div class="en">Returned signature data</div>
     * <div class="zh-CN">返回的签名数据</div>
     * @return <div class="en">0：success  Other failure</div>
     * <div class="zh-CN">0：成功 其它 失败</div>
     */
    public int mifare_ul_ev1_ReadSign(BytesTypeValue sign){

        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        byte[] data = new byte[512];
        byte[] recvData = new byte[512];
        int[] recvDatalen = new int[1];
        // The signature is returned at whatever length the service reports.
        if(sign == null) return ErrCode.ERR_SDK_INVALID_PARAMETER;

        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader iNfcReader = INfcReader.Stub.asInterface(iServiceManager.getNfcReader());
            if (iNfcReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            int pos = 0;
            result = iNfcReader.mifareCard(14, data, pos, recvData, recvDatalen);
            if(result != 0) return result;

            byte[] temp = new byte[recvDatalen[0]];
            System.arraycopy(recvData, 0, temp,0, recvDatalen[0]);
            sign.setData(temp);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     *
     * <div class="en">
     * M1 - UL - EV1 card detection tearing trigger event
     * </div>
     *
     * <div class="zh-CN">
     * M1-ul-ev1卡检测撕裂触发事件
     * </div>
     * @param valid <div class="en">Checks whether the value is valid</div>
     * <div class="zh-CN">检查数值是否有效</div>
     * @return <div class="en">0：success  Other failure</div>
     * <div class="zh-CN">0：成功 其它 失败</div>
     */
    public int mifare_ul_ev1_CheckTearingEvent(BytesTypeValue valid){

        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        byte[] data = new byte[512];
        byte[] recvData = new byte[512];
        int[] recvDatalen = new int[1];
        if(valid == null) return ErrCode.ERR_SDK_INVALID_PARAMETER;

        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader iNfcReader = INfcReader.Stub.asInterface(iServiceManager.getNfcReader());
            if (iNfcReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            int pos = 0;
            result = iNfcReader.mifareCard(15, data, pos, recvData, recvDatalen);
            if(result != 0x00) return result;
            byte[] temp = new byte[recvDatalen[0]];
            System.arraycopy(recvData,0, temp,0, recvDatalen[0]);
            valid.setData(temp);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     *
     * <div class="en">
     * M1 - UL - EV1 card configuration information
     * </div>
     *
     * <div class="zh-CN">
     * M1-ul-ev1卡配置信息
     * </div>
     * @param IID <div class="en">IID array</div>
     * <div class="zh-CN">IID数组</div>
     * @param pcdCaps <div class="en">PCD capabilities byte array</div>
     * <div class="zh-CN">PCD能力字节数组</div>
     * @param vctid <div class="en">Returned data</div>
     * <div class="zh-CN">返回的数据</div>
     * @return <div class="en">0：success  Other failure</div>
     * <div class="zh-CN">0：成功 其它 失败</div>
     */
    public int mifare_ul_ev1_Vcsl(byte[] IID, byte[] pcdCaps, BytesTypeValue vctid){

        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        byte[] data = new byte[512];
        byte[] recvData = new byte[512];
        int[] recvDatalen = new int[1];
        if(vctid == null) return ErrCode.ERR_SDK_INVALID_PARAMETER;

        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader iNfcReader = INfcReader.Stub.asInterface(iServiceManager.getNfcReader());
            if (iNfcReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            int pos = 0;
            // IID and pcdCaps are sent back to back without any length prefix, so the receiver has
            // to know how long each one is.
            System.arraycopy(IID, 0, data, pos, IID.length);
            pos += IID.length;
            System.arraycopy(pcdCaps, 0, data, pos, pcdCaps.length);
            pos += pcdCaps.length;
            result = iNfcReader.mifareCard(16, data, pos, recvData, recvDatalen);
            if(result != 0) return result;
            byte[] temp = new byte[recvDatalen[0]];
            System.arraycopy(recvData,0, temp,0, recvDatalen[0]);
            vctid.setData(temp);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     *
     * <div class="en">
     * M1 - UL - C card authentication
     * </div>
     *
     * <div class="zh-CN">
     * M1-ul-c卡认证
     * </div>
     * @param key <div class="en">Authentication key byte array</div>
     * <div class="zh-CN">认证密钥字节数组</div>
     * @return <div class="en">0：success  Other failure</div>
     * <div class="zh-CN">0：成功 其它 失败</div>
     */
    public int mifare_ul_c_Authenticate(byte[] key){

        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        byte[] data = new byte[512];
        byte[] recvData = new byte[512];
        int[] recvDatalen = new int[1];
        if(key == null) return ErrCode.ERR_SDK_INVALID_PARAMETER;

        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader iNfcReader = INfcReader.Stub.asInterface(iServiceManager.getNfcReader());
            if (iNfcReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            int pos = 0;
            // The key is sent at whatever length it has.
            System.arraycopy(key, 0, data, pos, key.length);
            pos += key.length;
            result = iNfcReader.mifareCard(17, data, pos, recvData, recvDatalen);
            if(result != 0) return result;
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     *
     * <div class="en">
     * Checks that the NFC reader module is available
     * </div>
     * <div class="zh-CN">
     * 检验功能模块
     * </div>
     * @return <div class="en">0：success  Other failure</div>
     * <div class="zh-CN">0：成功 其它 失败</div>
     */
    public int checkNFCCardreader(){
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader iNfcReader = INfcReader.Stub.asInterface(iServiceManager.getNfcReader());
            if (iNfcReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            // This only reports whether the reader binder could be obtained. The card and the
            // antenna are not touched.
            result = 0;
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * <div class="en">
     * DesFire key authentication
     * </div>
     * <div class="zh-CN">
     * DesFire 验证密钥
     * </div>
     * @param keyNo <div class="en">The key number</div>
     * <div class="zh-CN">密钥编号</div>
     * @param key <div class="en">Check the key</div>
     * <div class="zh-CN">验证秘钥</div>
     * @param keyLen <div class="en">The key length</div>
     * <div class="zh-CN">密钥长度</div>
     * @param mode <div class="en">Encrypted mode</div>
     * <div class="zh-CN">加密模式</div>
     * @return <div class="en">0：success  Other failure</div>
     * <div class="zh-CN">0：成功 其它 失败</div>
     */
    public int desFireAuthenticate(int keyNo,
                                   byte[] key,
                                   int keyLen,
                                   int mode){

        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader iNfcReader = INfcReader.Stub.asInterface(iServiceManager.getNfcReader());
            if (iNfcReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            result = iNfcReader.desfireAuthenticate(keyNo, key, keyLen, mode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * <div class="en">
     * Sending commands
     * </div>
     * <div class="zh-CN">
     * 发送指令
     * </div>
     * @param cmd <div class="en">The control of the implementation of the command</div>
     * <div class="zh-CN">执行的控制命令</div>
     * @param cmdLen <div class="en">Command length</div>
     * <div class="zh-CN">命令长度</div>
     * @param recBuff <div class="en">Receive the return data</div>
     * <div class="zh-CN">接收返回的数据</div>
     * @param recLen <div class="en">Receive lengths</div>
     * <div class="zh-CN">接收长度</div>
     * @param commMode <div class="en">Encrypted mode</div>
     * <div class="zh-CN">加密模式</div>
     * @param cmdType <div class="en">The command type (Native Command / ISO Commands)</div>
     * <div class="zh-CN">命令类型 (Native Command/ISO Commands)</div>
     * @return <div class="en">0：success  Other failure</div>
     * <div class="zh-CN">0：成功 其它 失败</div>
     */
    public int desFireTransmit(byte[] cmd,
                               int cmdLen,
                               byte[] recBuff,
                               int[] recLen,
                               int commMode,
                               int cmdType){

        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader iNfcReader = INfcReader.Stub.asInterface(iServiceManager.getNfcReader());
            if (iNfcReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            result = iNfcReader.desfireTransmit(cmd, cmdLen, recBuff,recLen, commMode, cmdType);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * <div class="en">
     * DESFire contactless card transmit data
     * </div>
     * <div class="zh-CN">
     * DESFire（去触模式）传送数据
     * </div>
     * @param cmd <div class="en">The control of the implementation of the command</div>
     * <div class="zh-CN">执行的控制命令</div>
     * @param cmdLen <div class="en">Command length</div>
     * <div class="zh-CN">命令长度</div>
     * @param recvData <div class="en">Receive data</div>
     * <div class="zh-CN">接收数据</div>
     * @param commMode <div class="en">Encrypted mode</div>
     * <div class="zh-CN">加密模式</div>
     * @param cmdType <div class="en">The command type (Native Command / ISO Commands)</div>
     * <div class="zh-CN">命令类型(Native Command/ISO Commands)</div>
     * @return <div class="en">0：success  Other failure</div>
     * <div class="zh-CN">0：成功 其它 失败</div>
     */
    public int desFireTransmit(byte[] cmd,
                               int cmdLen,
                               BytesTypeValue recvData,
                               int commMode,
                               int cmdType){

        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        if(recvData == null) return ErrCode.ERR_INVALID_PARAMETER;

        try {
            // The reply buffer is fixed at 256 bytes. recLen[0] says how much of it is copied into
            // recvData.
            byte[] recBuff = new byte[256];
            int[] recLen = new int[1];

            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader iNfcReader = INfcReader.Stub.asInterface(iServiceManager.getNfcReader());
            if (iNfcReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            result = iNfcReader.desfireTransmit(cmd, cmdLen, recBuff,recLen, commMode, cmdType);
            // recvData is set only when the call succeeds. On failure it keeps its previous
            // contents.
            if(result == 0x00) {
                byte[] temp = new byte[recLen[0]];
                System.arraycopy(recBuff, 0, temp, 0, recLen[0]);
                recvData.setData(temp);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     *
     * <div class="en">
     * DesFire select application. Follow-up operations will be performed for the selected application.
     * </div>
     * <div class="zh-CN">
     * DesFire选择应用，后续操作将针对该选择的应用进行操作
     * </div>
     * @param aid <div class="en">Application AID</div>
     * <div class="zh-CN">应用AID</div>
     * @param aidLen <div class="en">AID length</div>
     * <div class="zh-CN">AID长度</div>
     * @param desFireResponse <div class="en">The information returned by the application is selected</div>
     * <div class="zh-CN">选择应用返回的信息</div>
     * @return <div class="en">0：success  Other failure</div>
     * <div class="zh-CN">0：成功 其它 失败</div>
     */
    public int desFireSelApp(byte[] aid,
                             int aidLen,
                             DesFireResponse desFireResponse){

        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        byte[] sendData = new byte[128];
        byte[] recData = new byte[1024];
        int[] recLen = new int[1];
        int pos = 0;

        // The command byte is followed by the AID. aidLen bytes are copied, so aid must hold at
        // least that many.
        sendData[pos++] = MDES_CMD_SEL_APP;
        System.arraycopy(aid, 0 , sendData, 1, aidLen);
        pos += aidLen;

        // Every DesFire helper goes through the array form of desFireTransmit with cmdType 1. The
        // commMode given here is 0.
        int ret = desFireTransmit(sendData, pos, recData,recLen, 0, 1);
        // recvData is error
        if(ret != 0x00) {
            return ret;
        }

        // The first reply byte is stored as the card state. Nothing else from the reply is kept.
        desFireResponse.setCardState(recData[0]);
        return 0;

    }

    /**
     * <div class="en">
     * DesFire get information
     * </div>
     * <div class="zh-CN">
     * DesFire获取信息
     * </div>
     * @param flag <div class="en">Get the content: 0: Get Version 1: Get IDs 2: Get Key version 3: Get key set 4: Get file IDs, 5: Get file settings</div>
     * <div class="zh-CN">获取内容:0:GetVersion 1:GetIDs 2:GetKeyVersion 3:GetKeySet 4:GetFileIDs 5:GetFileSettings</div>
     * @param id <div class="en">ID sent with flag 2 and 5</div>
     * <div class="zh-CN">flag为2和5时发送的ID</div>
     * @param desFireResponse <div class="en">Contains the returned data</div>
     * <div class="zh-CN">包含返回的数据</div>
     * @return <div class="en">0：success  Other failure</div>
     * <div class="zh-CN">0：成功 其它 失败</div>
     */
    public int desFireGetInfo( int flag,
                               int id,
                               DesFireResponse desFireResponse){

        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        byte[] sendData = new byte[128];
        byte[] recData = new byte[1024];
        int[] recLen = new int[1];
        int pos = 0;
        int commMode = 0;

        // A flag outside 0 to 5 adds no command byte, so an empty command with length 0 is sent.
        if(flag == 0) { // GetVersion
            sendData[pos++] = MDES_CMD_GET_VERSION;
        }else if (flag == 1) { // GetIDs
            sendData[pos++] = MDES_CMD_GET_AIDS;
        }else if (flag == 2) { // GetKeyVersion
            sendData[pos++] = MDES_CMD_GET_KEY_VERSION;
            sendData[pos++] = (byte)id;
        }else if (flag == 3) { // GetKeySet
            sendData[pos++] = MDES_CMD_GET_KEY_SET;
        }else if (flag == 4) { // GetFileIDs
            sendData[pos++] = MDES_CMD_GET_FIDS;
        }else if(flag == 5)
        {
            // MDES_CMD_GET_FILE_SET is wider than a byte. The cast keeps only its low 8 bits.
            sendData[pos++] = (byte) MDES_CMD_GET_FILE_SET;
            sendData[pos++] = (byte)id;
        }

        int ret = desFireTransmit(sendData, pos, recData,recLen, commMode, 1);
        // recvData is error
        if(ret != 0x00) return ret;

        // The card state is the first byte, and the full reply, including that first byte, is
        // copied into respData.
        desFireResponse.setCardState(recData[0]);
        byte[] temp = new byte[recLen[0]];
        System.arraycopy(recData, 0, temp, 0, recLen[0]);
        desFireResponse.setRespData(temp);
        return 0;
    }

    /**
     * <div class="en">
     * DesFire read file
     * </div>
     * <div class="zh-CN">
     * DesFire读文件
     * </div>
     * @param fileType <div class="en">0: file type is binary file 1: file type is record</div>
     * <div class="zh-CN">0:文件类型为二进制文件   1:文件类型为记录</div>
     * @param fileId <div class="en">Read the contents of the file ID</div>
     * <div class="zh-CN">读取内容的文件ID</div>
     * @param offset <div class="en">The file content in an offset</div>
     * <div class="zh-CN">文件内容中偏移量</div>
     * @param length <div class="en">Read the data length</div>
     * <div class="zh-CN">读取数据长度</div>
     * @param desFireResponse <div class="en">File data</div>
     * <div class="zh-CN">文件数据</div>
     * @return <div class="en">0：success  Other failure</div>
     * <div class="zh-CN">0：成功 其它 失败</div>
     */
    public int desFireReadFile(int fileType,
                               int fileId,
                               int  offset,
                               int length,
                               DesFireResponse desFireResponse){

        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        byte[] sendData = new byte[128];
        byte[] recData = new byte[256];
        int[] recLen = new int[1];
        int pos = 0;

        // A fileType other than 0 or 1 leaves out the command byte, so the command starts at the
        // file number.
        if(fileType == 0x00){
            sendData[pos++] = (byte) MDES_CMD_READ_DATA;
        }else if(fileType == 0x01){
            sendData[pos++] = (byte) MDES_CMD_READ_RECORD;
        }
        sendData[pos++] = (byte)fileId;
        // The offset and the length are each sent as 3 bytes, least significant first. For
        // example, offset 0x000120 is sent as 20 01 00. Bits above 24 are dropped.
        sendData[pos++] = (byte)(offset & 0x000000FF);
        sendData[pos++] = (byte)((offset >> 8) & 0x000000FF);
        sendData[pos++] = (byte)((offset >> 16) & 0x000000FF);
        sendData[pos++] = (byte)(length & 0x000000FF);
        sendData[pos++] = (byte)((length >> 8) & 0x000000FF);
        sendData[pos++] = (byte)((length >> 16) & 0x000000FF);

        // Reads use commMode 0x10, while the write and value helpers use 0x00.
        int ret = desFireTransmit(sendData, (pos), recData,recLen, 0x10, 1);
        // recvData is error
        if(ret != 0x00) return ret;

        desFireResponse.setCardState(recData[0]);
        byte[] temp = new byte[recLen[0]];
        System.arraycopy(recData, 0, temp, 0, recLen[0]);
        desFireResponse.setRespData(temp);
        return 0;
    }


    /**
     *
      <div class="en">
     * DesFire write file
     * </div>
     * <div class="zh-CN">
     * DesFire写文件
     * </div>
     * @param fileType <div class="en">0: file type is binary file 1: file type is record</div>
     * <div class="zh-CN">0:文件类型为二进制文件   1:文件类型为记录</div>
     * @param fileId <div class="en">Write the contents of the file ID</div>
     * <div class="zh-CN">写入内容的文件ID</div>
     * @param offset <div class="en">The file content in an offset</div>
     * <div class="zh-CN">文件内容中偏移量</div>
     * @param length <div class="en">Write data length</div>
     * <div class="zh-CN">写入数据长度</div>
     * @param data <div class="en">File data</div>
     * <div class="zh-CN">文件数据</div>
     * @param desFireResponse <div class="en">Returned data</div>
     * <div class="zh-CN">返回信息</div>
     * @return <div class="en">0：success  Other failure</div>
     * <div class="zh-CN">0：成功 其它 失败</div>
     */
    public int desFireWriteFile(int fileType,
                                int fileId,
                                int  offset,
                                int length,
                                byte[] data,
                                DesFireResponse desFireResponse) {

        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        byte[] sendData = new byte[512];
        byte[] recData = new byte[256];
        int[] recLen = new int[1];
        int pos = 0;

        if(fileType == 0x00){
            sendData[pos++] = MDES_CMD_WRITE_DATA;
        }else if(fileType == 0x01){
            sendData[pos++] = MDES_CMD_WRITE_RECORD;
        }
        sendData[pos++] = (byte)fileId;
        sendData[pos++] = (byte)(offset & 0x000000FF);
        sendData[pos++] = (byte)((offset >> 8) & 0x000000FF);
        sendData[pos++] = (byte)((offset >> 16) & 0x000000FF);
        sendData[pos++] = (byte)(length & 0x000000FF);
        sendData[pos++] = (byte)((length>> 8) & 0x000000FF);
        sendData[pos++] = (byte)((length>> 16) & 0x000000FF);
        // All of data is appended after the 8-byte header. length is sent only in the header, so
        // it is up to the caller to make it match data.length.
        System.arraycopy(data, 0 , sendData, pos, data.length);
        pos += data.length;

        int ret = desFireTransmit(sendData, pos, recData,recLen, 0x00, 1);
        // recvData is error
        if(ret != 0x00) return ret;

        desFireResponse.setCardState(recData[0]);
        return 0;
    }
    /**
     * <div class="en">
     * DesFire value file operation
     * </div>
     * <div class="zh-CN">
     * DesFire值文件操作
     * </div>
     * @param op <div class="en">0: Value file credit 1: Value file debit 2: Value file limited credit</div>
     * <div class="zh-CN">0:值文件增值操作 1:值文件减值操作 2:值文件限额增值操作</div>
     * @param fileID <div class="en">File operation file ID</div>
     * <div class="zh-CN">文件操作的文件ID</div>
     * @param data <div class="en">Value data (e.g. increase/decrease value)</div>
     * <div class="zh-CN">值数据(如增加/减少值)</div>
     * @param dataLen <div class="en">Value data length</div>
     * <div class="zh-CN">值数据长度</div>
     * @param desFireResponse <div class="en">Returned data</div>
     * <div class="zh-CN">返回数据</div>
     * @return <div class="en">0：success  Other failure</div>
     * <div class="zh-CN">0：成功 其它 失败</div>
     */
    public int desFireValueFileOp(int op,
                                  int fileID,
                                  byte[] data,
                                  int dataLen,
                                  DesFireResponse desFireResponse) {

        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        byte[] sendData = new byte[512];
        byte[] recData = new byte[256];
        int[] recLen = new int[1];
        int pos = 0;

        // An op other than 0, 1 or 2 sends no command byte.
        if(op == 0) sendData[pos++] = MDES_CMD_DF_FILE_OP_FLAG_CREDIT;
        else if(op == 1) sendData[pos++] = (byte) MDES_CMD_DF_FILE_OP_FLAG_DEBIT;
        else if(op == 2) sendData[pos++] = MDES_CMD_Limited_DF_FILE_OP_FLAG_CREDIT;

        sendData[pos++] = (byte)fileID;
        // The whole data array is copied in, but pos only advances by dataLen. Only dataLen bytes
        // of the copy are counted in the command length.
        System.arraycopy(data, 0 , sendData, pos, data.length);
        pos += dataLen;

        int ret = desFireTransmit(sendData, pos, recData,recLen, 0x00, 1);
        // recvData is error
        if(ret != 0x00) return ret;

        desFireResponse.setCardState(recData[0]);
        return 0;
    }

    /**
     * Commits or aborts the current DesFire transaction
     * @param flag true to commit, false to abort
     * @param desFireResponse returned card state
     * @return 0：success  Other failure
     */
    public int desFireComfirmCancel(boolean flag, DesFireResponse desFireResponse){

        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        byte[] sendData = new byte[512];
        byte[] recData = new byte[256];
        int[] recLen = new int[1];
        int pos = 0;
        // commit or abort
        if(flag)  sendData[pos++] = (byte) MDES_CMD_CommitTransaction;
        else sendData[pos++] = (byte) MDES_CMD_AbortTransaction;

        int ret = desFireTransmit(sendData, pos, recData,recLen, 0x00, 1);
        // recvData is error
        if(ret != 0x00) return ret;

        desFireResponse.setCardState(recData[0]);
        return 0;
    }

    /********************T1跟NFC相关******************************/
    /**
     *
     * <div class="en">
     * Nfctype1 card to read the UID
     * </div>
     * <div class="zh-CN">
     * Nfctype1卡读取UID
     * </div>
     * @param id <div class="en">The returned UID byte array</div>
     * <div class="zh-CN">返回的UID字节数组</div>
     * @return <div class="en">0：success  Other failure</div>
     * <div class="zh-CN">0：成功 其它 失败</div>
     */
    public int nfcType1TagReadId(BytesTypeValue id){

        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            byte[] recBuff = new byte[256];
            int[] recLen = new int[1];
            byte sendBuff[] = new byte[256];

            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader iNfcReader = INfcReader.Stub.asInterface(iServiceManager.getNfcReader());
            if (iNfcReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            // Operation 0 sends no payload, and the reply becomes the UID. id must not be null,
            // because it is not checked.
            result = iNfcReader.nfcType1TagCard(0, sendBuff, 0, recBuff,recLen);
            if(result == 0x00){
                byte[] temp = new byte[recLen[0]];
                System.arraycopy(recBuff, 0, temp, 0, recLen[0]);
                id.setData(temp);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return result;
    }
    /**
     *
     * <div class="en">
     * NFCtype1 read byte
     * </div>
     *
     * <div class="zh-CN">
     * NFCtype1读字节
     * </div>
     *
     * @param address <div class="en">The position to be read</div>
     * <div class="zh-CN">需要读的位置</div>
     * @param readData <div class="en">Returns the acquired byte data</div>
     * <div class="zh-CN">返回获取的byte数据</div>
     * @return <div class="en">0：success  Other failure</div>
     * <div class="zh-CN">0：成功 其它 失败</div>
     */
    public int nfcType1TagReadByte(int address,BytesTypeValue readData){

        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            byte[] recBuff = new byte[256];
            int[] recLen = new int[1];
            byte sendBuff[] = new byte[256];

            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader iNfcReader = INfcReader.Stub.asInterface(iServiceManager.getNfcReader());
            if (iNfcReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            int pos = 0;
            sendBuff[pos++] = (byte)address;
            // Operation 1 takes the one-byte address. readData is filled only on success.
            result = iNfcReader.nfcType1TagCard(1, sendBuff, pos,  recBuff,recLen);
            if(result == 0x00){
                byte[] temp = new byte[recLen[0]];
                System.arraycopy(recBuff, 0, temp, 0, recLen[0]);
                readData.setData(temp);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     *
     * <div class="en">
     * NFCtype1 read all
     * </div>
     * <div class="zh-CN">
     * NFCtype1读取全部
     * </div>
     * @param readData <div class="en">Returns all data</div>
     * <div class="zh-CN">返回的全部数据</div>
     * @return <div class="en">0：success  Other failure</div>
     * <div class="zh-CN">0：成功 其它 失败</div>
     */
    public int nfcType1TagReadAll(BytesTypeValue readData){

        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            byte[] recBuff = new byte[256];
            int[] recLen = new int[1];
            byte sendBuff[] = new byte[256];

            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader iNfcReader = INfcReader.Stub.asInterface(iServiceManager.getNfcReader());
            if (iNfcReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            int pos = 0;
            // Operation 2 takes no payload. The whole reply has to fit in the 256-byte buffer.
            result = iNfcReader.nfcType1TagCard(2, sendBuff, pos,  recBuff,recLen);
            if(result == 0x00){
                byte[] temp = new byte[recLen[0]];
                System.arraycopy(recBuff, 0, temp, 0, recLen[0]);
                readData.setData(temp);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     *
     * <div class="en">
     * NFCtype1 write operation
     * </div>
     * <div class="zh-CN">
     NFCtype1写操作
     * </div>
     * @param address <div class="en">Position to write</div>
     * <div class="zh-CN">需要写的位置</div>
     * @param writeData <div class="en">Data to write</div>
     * <div class="zh-CN">需要写入的数据</div>
     * @return <div class="en">0：success  Other failure</div>
     * <div class="zh-CN">0：成功 其它 失败</div>
     */
    public int nfcType1TagWrite(int address,byte[] writeData){

        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            byte[] recBuff = new byte[256];
            int[] recLen = new int[1];
            byte sendBuff[] = new byte[256];

            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader iNfcReader = INfcReader.Stub.asInterface(iServiceManager.getNfcReader());
            if (iNfcReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            int pos = 0;
            sendBuff[pos++] = (byte) address;
            // The payload is the address byte followed by writeData. Both success and failure
            // return the service result.
            System.arraycopy(writeData,0, sendBuff, pos, writeData.length);
            pos += writeData.length;

            result = iNfcReader.nfcType1TagCard(3, sendBuff,pos, recBuff, recLen);
            if(result == 0x00)  return result;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     *
     * <div class="en">
     * MifarePlus (M +) of the card authentication
     * </div>
     *
     * <div class="zh-CN">
     * MifarePlus(M+)卡的认证
     * </div>
     * @param addr <div class="en">Verify the address</div>
     * <div class="zh-CN">验证地址</div>
     * @param keyType <div class="en">Key type</div>
     * <div class="zh-CN">密钥类型</div>
     * @param mode <div class="en">Authentication mode</div>
     * <div class="zh-CN">认证模式</div>
     * @param key <div class="en">Authentication key array</div>
     * <div class="zh-CN">认证密钥数组</div>
     * @return <div class="en">0：success  Other failure</div>
     * <div class="zh-CN">0：成功 其它 失败</div>
     */
    public int mifarePlusAuthentication(int addr,int keyType,int mode,byte[] key){

        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            byte[] recBuff = new byte[256];
            int[] recLen = new int[1];
            byte sendBuff[] = new byte[256];

            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader iNfcReader = INfcReader.Stub.asInterface(iServiceManager.getNfcReader());
            if (iNfcReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            int pos = 0;
            // The payload is address, key type, mode, then the key bytes, each header field cut to
            // one byte.
            sendBuff[pos++] = (byte)addr;
            sendBuff[pos++] = (byte)keyType;
            sendBuff[pos++] = (byte)mode;
            System.arraycopy(key, 0, sendBuff, pos, key.length);
            pos += key.length;

            result = iNfcReader.mifarePlusOp(0, sendBuff, pos, recBuff, recLen);
            if(result != 0x00) return result;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * M+ write data
     * @param addr block address
     * @param commType communication type
     * @param responseMode response mode
     * @param data data to write
     * @return 0：success  Other failure
     */
    public int mifarePlusWriteData(int addr,int commType,int responseMode,byte[] data){
        int result;
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            byte[] recBuff = new byte[256];
            int[] recLen = new int[1];
            byte sendBuff[] = new byte[256];

            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader iNfcReader = INfcReader.Stub.asInterface(iServiceManager.getNfcReader());
            if (iNfcReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            int pos = 0;
            sendBuff[pos++] = (byte) addr;
            sendBuff[pos++] = (byte) commType;
            sendBuff[pos++] = (byte) responseMode;
            System.arraycopy(data,0,sendBuff,pos,data.length);
            pos += data.length;

            // mifarePlusOp operations: 0 authenticate, 1 read, 2 write, 3 balance, 9 increment, 10
            // decrement, 11 version.
            result = iNfcReader.mifarePlusOp(2, sendBuff, pos, recBuff, recLen);
            if(result != 0x00) return result;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * M+ read data
     * @param addr block address
     * @param commType communication type
     * @param responseMode response mode
     * @param commMode communication mode
     * @param readData returned data
     * @return 0：success  Other failure
     */
    public int mifarePlusReadData(int addr,int commType,int responseMode,int commMode,BytesTypeValue readData){
        int result;
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            byte[] recBuff = new byte[256];
            int[] recLen = new int[1];
            byte sendBuff[] = new byte[256];

            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader iNfcReader = INfcReader.Stub.asInterface(iServiceManager.getNfcReader());
            if (iNfcReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            int pos = 0;
            sendBuff[pos++] = (byte) addr;
            sendBuff[pos++] = (byte) commType;
            sendBuff[pos++] = (byte) responseMode;
            sendBuff[pos++] = (byte) commMode;

            result = iNfcReader.mifarePlusOp(1, sendBuff, pos, recBuff, recLen);
            if(result == 0) {
                byte[] temp = new byte[recLen[0]];
                // The copy length is temp.length, which is equal to recLen[0].
                System.arraycopy(recBuff, 0,temp,0,temp.length);
                readData.setData(temp);
                return 0;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * M+ read value block balance
     * @param addr block address
     * @param commType communication type
     * @param responseMode response mode
     * @param commMode communication mode
     * @param remainingSum returned balance
     * @return 0：success  Other failure
     */
    public int mifarePlusReadBalance(int addr, int commType, int responseMode, int commMode, IntTypeValue remainingSum){
        int result;
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            byte[] recBuff = new byte[256];
            int[] recLen = new int[1];
            byte sendBuff[] = new byte[256];

            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader iNfcReader = INfcReader.Stub.asInterface(iServiceManager.getNfcReader());
            if (iNfcReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            int pos = 0;
            sendBuff[pos++] = (byte) addr;
            sendBuff[pos++] = (byte) commType;
            sendBuff[pos++] = (byte) responseMode;
            sendBuff[pos++] = (byte) commMode;

            result = iNfcReader.mifarePlusOp(3, sendBuff, pos, recBuff, recLen);
            if(result == 0) {
                // 4-byte big-endian balance
                int temp = (recBuff[0] & 0xFF) * 0x01000000 + (recBuff[1] & 0xFF) * 0x00010000 + (recBuff[2] & 0xFF) * 0x00000100 + (recBuff[3] & 0xFF);
                remainingSum.setData(temp);
                return 0;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * M+ increment
     * @param addr block address
     * @param responseMode response mode
     * @param num value to add
     * @return 0：success  Other failure
     */
    public int mifarePlusIncrement(int addr, int responseMode, int num){
        int result;
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            byte[] recBuff = new byte[256];
            int[] recLen = new int[1];
            byte sendBuff[] = new byte[256];

            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader iNfcReader = INfcReader.Stub.asInterface(iServiceManager.getNfcReader());
            if (iNfcReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            int pos = 0;
            sendBuff[pos++] = (byte) addr;
            sendBuff[pos++] = (byte) responseMode;
            // The amount is sent as 4 bytes, most significant first, after the address and the
            // response mode.
            sendBuff[pos++] = (byte) ((num >> 24) & 0xFF);
            sendBuff[pos++] = (byte) ((num >> 16) & 0xFF);
            sendBuff[pos++] = (byte) ((num >> 8) & 0xFF);
            sendBuff[pos++] = (byte) (num&0xFF);

            result = iNfcReader.mifarePlusOp(9, sendBuff, pos, recBuff, recLen);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * M+ decrement
     * @param addr block address
     * @param responseMode response mode
     * @param num value to subtract
     * @return 0：success  Other failure
     */
    public int mifarePlusDecrement(int addr, int responseMode, int num){
        int result;
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            byte[] recBuff = new byte[256];
            int[] recLen = new int[1];
            byte sendBuff[] = new byte[256];

            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader iNfcReader = INfcReader.Stub.asInterface(iServiceManager.getNfcReader());
            if (iNfcReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            int pos = 0;
            sendBuff[pos++] = (byte) addr;
            sendBuff[pos++] = (byte) responseMode;
            sendBuff[pos++] = (byte) ((num >> 24) & 0xFF);
            sendBuff[pos++] = (byte) ((num >> 16) & 0xFF);
            sendBuff[pos++] = (byte) ((num >> 8) & 0xFF);
            sendBuff[pos++] = (byte) (num&0xFF);

            result = iNfcReader.mifarePlusOp(10, sendBuff, pos, recBuff, recLen);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * M+ get version
     * @param version returned version byte
     * @return 0：success  Other failure
     */
    public int mifarePlusGetVersion(BytesTypeValue version){
        int result;
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            byte[] recBuff = new byte[256];
            int[] recLen = new int[1];
            byte[] sendBuff = new byte[256];

            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader iNfcReader = INfcReader.Stub.asInterface(iServiceManager.getNfcReader());
            if (iNfcReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            int pos = 0;
            result = iNfcReader.mifarePlusOp(11, sendBuff, pos, recBuff, recLen);
            if(result == 0){
                // Only the first reply byte is kept as the version, whatever length the service
                // reports.
                byte[] temp = new byte[1];
                temp[0]= recBuff[0];
                version.setData(temp);
                return 0;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }
}
