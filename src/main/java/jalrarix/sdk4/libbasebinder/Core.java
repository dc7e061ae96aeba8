/*
 * Wraps a remote IBaseService obtained in the constructor and forwards most calls to it unchanged,
 * returning its int status or string and letting RemoteException reach the caller. The constructor
 * must run first: it calls getInstance, then queryBinder(-1), turns that binder into mService and
 * registers a package name with the service. Local logic sits in three places. One builds a
 * PIN-pad layout buffer from on-screen Button bounds, mapped for display rotation. Another derives
 * a short device code by XOR-folding text and running two SM4 passes through the service, and the
 * last packs EMV PIN options into a flag word before starting PIN input.
 */
package jalrarix.sdk4.libbasebinder;

import android.app.Activity;
import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Map;

import br.com.quaneren.posmp_api.printer.CallbackListener;
import jalrarix.sdk4.base.IBaseService;
import jalrarix.sdk4.base.ICommonCallback;
import jalrarix.sdk4.base.IDecodeCallback;
import jalrarix.sdk4.libbasebinder.entity.GeneratePinPrepareDataParameters;

/**
 * Each instance sets the inherited mService field once in the constructor; every forwarding method
 * below reads it with no null check of its own.
 */
public class Core extends BaseBinder{
	static final String TAG = "Core";
	/**
	 * Resolved in the constructor from the calling uid and passed to setPackageName.
	 */
	private String pkgName = "";
	private Context context;
	
	
	/**
	 * Order matters: getInstance(context) runs before queryBinder(-1), and mService must be
	 * assigned before setPackageName is called on it. Outside an incoming binder transaction,
	 * Binder.getCallingUid returns this process's own uid, so the name sent is normally the
	 * hosting app's package. A RemoteException from registration is only printed, and construction
	 * still completes.
	 */
	public Core(Context context){
		super();
		this.context = context;
		getInstance(context);
		IBinder binder = this.queryBinder(-1);
		mService = IBaseService.Stub.asInterface(binder);
		pkgName = context.getPackageManager().getNameForUid(Binder.getCallingUid());
		try {
			mService.setPackageName(pkgName);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * <p>abstract:算法类型 
	 */	
	public static final int ALGORITHM_DES	= 1;
	/**
	 * ALGORITHM_ values 1, 2 and 4 are single bits and match the EnDecrypt_ and GETMAC_ numbers
	 * for DES, 3DES and AES.
	 */
	public static final int ALGORITHM_3DES	= 2;
	public static final int ALGORITHM_AES	= 4;
	
	/**
	 * <p>abstract:回调类型 
	 */	
	public static final int CALLBACK_NOTIFY				= 2817;
	/**
	 * Callback codes run from 2817 to 2825 in steps of one, with CALLBACK_PINN set apart at 2830.
	 */
	public static final int CALLBACK_PIN				= 2818;
	public static final int CALLBACK_AMOUNT				= 2819;
	public static final int CALLBACK_APPREF				= 2820;
	public static final int CALLBACK_ONLINE				= 2821;
	public static final int CALLBACK_ADVICE				= 2822;
	public static final int CALLBACK_PINRESULT			= 2823;
	public static final int CALLBACK_UNKNOWNTLV			= 2824;
	public static final int CALLBACK_VERIFYUSERIDCARD	= 2825;
	public static final int CALLBACK_PINN				= 2830;
	
	/**
	 * <p>abstract:输入法类型 
	 */	
	public static final byte IM_KEY_3DES = 0;//3DES
	/**
	 * These IM_KEY_ codes are small sequential indices from 0 to 3, so the same algorithm has a
	 * different number here than in EnDecrypt_ (3DES is 0 here and 2 there); values must not be
	 * passed across the two sets.
	 */
	public static final byte IM_KEY_AES = 1;//AES
	public static final byte IM_KEY_SM4 = 2;//SM4
	public static final byte IM_KEY_DES = 3;//DES 
	
	/**
	 * <p>abstract:密钥类型 
	 */	
	public static final byte KEY_REQUEST_TLK				= 0x01;		//传输密钥
	public static final byte KEY_REQUEST_TMK				= 0x03;		
	public static final byte KEY_REQUEST_IPEK 			= 0x04;		
	public static final byte KEY_REQUEST_KBPK 			= 0x05;
	
	public static final byte KEY_REQUEST_DEK 			= 0x09;
	public static final byte KEY_REQUEST_PEK	 			= 0x08;		
	public static final byte KEY_REQUEST_MAK 			= 0x0A;		
	public static final byte KEY_REQUEST_DDEK 			= 0x19;		
	public static final byte KEY_REQUEST_DMAK			= 0x1A;	
	
	/**
	 * <p>abstract:密钥保护类型 
	 */	
	public static final byte KEY_PROTECT_ZERO			= 0x00;		
	public static final byte KEY_PROTECT_TLK			= 0x01;		
	public static final byte KEY_PROTECT_TMK			= 0x03;	
	

	/**
	 * <p>abstract:对称密钥算法类型 
	 */	
	public static final byte EnDecrypt_DES		= 1;	//DES
	public static final byte EnDecrypt_3DES		= 2;	//3DES
	public static final byte EnDecrypt_AES		= 4;
	/**
	 * SM4 is 16 both here and in GETMAC_; SM4KeyEncrypt passes EnDecrypt_SM4 as its algorithm
	 * flag.
	 */
	public static final byte EnDecrypt_SM4		= 16;
	
	/**
	 * <p>abstract:mac算法类型 
	 */	
	public static final byte GETMAC_DES		= 1;	//DES
	public static final byte GETMAC_3DES	= 2;	//3DES
	public static final byte GETMAC_AES	= 4;
	public static final byte GETMAC_SM4	= 16;
	
	/**
	 * <p>abstract:PIN命令 PIN请求参数
	 */	
	public static final byte PIN_CMD_PREPARE	= 0x01;		//准备PIN,传入请求参数
	public static final byte PIN_CMD_UPDATE 	= 0x02;		//PIN界面点击事件
	public static final byte PIN_CMD_QUIT		= 0x03;		//退出PIN事件

	public static final byte PIN_PREPARE_ONLINE			= 0x01;		//联机PIN
	public static final byte PIN_PREPARE_OFFLINE		= 0x02;		//脱机PIN
	public static final byte PIN_PREPARE_APassword		= 0x11;		//有密码修改A
	public static final byte PIN_PREPARE_BPAssword		= 0x12;		//有密码修改B
	public static final byte PIN_PREPARE_APAsswordNew	= 0x21;		//输入新密码A
	public static final byte PIN_PREPARE_BPAsswordNew	= 0x22;		//输入新密码B

	public static final byte PIN_QUIT_NOUPLOAD		= 0x00;		//不上送任何数据			
	public static final byte PIN_QUIT_PAINUPLOAD	= 0x01;		//上送卡号PAIN			
	public static final byte PIN_QUIT_PINBLOCKUPLOAD = 0x02;	//上送PinBlock
	
	/**
	 * Failure results are negative, and PIN_QUIT_SUCCESS shares the value 0 with
	 * PIN_QUIT_NOUPLOAD, so what a 0 means depends on which argument or result it came from.
	 */
	public static final byte PIN_QUIT_ERRORPAN			= -14;
	public static final byte PIN_QUIT_BYPASS			= -11;
	public static final byte PIN_QUIT_ERROR				= -10;
	public static final byte PIN_QUIT_CANCEL			= -4;
	public static final byte PIN_QUIT_TIMEOUT			= -5;
	public static final byte PIN_QUIT_SUCCESS			= 0x00;
	/**
	 * <p>abstract:PIN命令 PMK更新Key的参数
	 */	
	public static final byte	PMK_UPDATE_KEYINDEX = 0X01;				//主密钥更新后密钥索引固定为1.
	public static final byte	PMK_UPADATE_KEYTYPE = 0x01;				//主密钥更新使用的密钥类型固定为1.
	public static final byte	PMK_UPDATE_KEYLEN = 0X10;				//主密钥更新的密钥长度固定为16.
	
	/**
	 * PDD_MODE_ values go in the pddmode argument of the dataEnDecrypt calls; SM4KeyEncrypt passes
	 * PDD_MODE_NONE.
	 */
	public static final int PDD_MODE_NONE=0;  //不添加填充数据
	public static final int PDD_MODE_9797=1;  //按9797
	public static final int PDD_MODE_2=2;  //按2
	public static final int ENCRYPT_MODE=0;  //加密模式
	public static final int DECRYPT_MODE=1;  //解密模式
	/**
	 * ENCRYPT_MODE_ECB and DECRYPT_MODE are both 1 but fill different arguments: SM4KeyEncrypt
	 * passes ENCRYPT_MODE as the direction and ENCRYPT_MODE_ECB as the chaining mode, so swapping
	 * them compiles but changes meaning.
	 */
	public static final int ENCRYPT_MODE_ECB=1;  //ECB模式
	public static final int ENCRYPT_MODE_CBC=2;  //CBC模式
	
	/**
	 * Like most methods below, returns the service's status code unchanged and adds no local
	 * checks; the caller supplies the buffer that is passed through.
	 */
	public int getDateTime(byte[] datetime) throws RemoteException{
		 return mService.getDateTime(datetime);
	}
	
	public int setDateTime(byte[] datetime) throws RemoteException{
		return mService.setDateTime(datetime);
	}
	
	public int readSN(byte[] SN, int[] length) throws RemoteException {
		return mService.readSN(SN, length);
	}
	
	public int SerailDebugPort(int onoff,int keep) throws RemoteException {
		return mService.SerailDebugPort(onoff,keep);
	}
				
	public int EmvLib_GetPrintStatus(byte[] data, int[] length) throws RemoteException {
		return mService.EmvLib_GetPrintStatus(data, length);
	}
	
	/**
	 * Built locally without calling the service: the fixed prefix "00001004" followed by
	 * android.os.Build.SERIAL, so a serial of ABC123 gives 00001004ABC123.
	 */
	public String readDeviceSN() throws RemoteException {
		return "0000" + "10" + "04"+android.os.Build.SERIAL;		
	}
	public int getBatteryLevel(byte[] BatteryLevel) throws RemoteException {
		return mService.getBatteryLevel(BatteryLevel);
	}
	
	public int getTamper(byte[] result, int[] length) throws RemoteException {
		return mService.getTamper(result, length);
	}
	
	public int enableTamper(byte[] result, int[] length) throws RemoteException {
		return mService.enableTamper(result, length);
	}
	
	public int getDevicesVersion(byte[] DevicesVersion, int[] length) throws RemoteException {
		return mService.getDevicesVersion(DevicesVersion, length);
	}

	public int getGMStatus(byte[] GM, int[] length) throws RemoteException {
		return mService.getGMStatus(GM, length);
	}
	
	public int writeCallBackData(byte[] CallBackData, int length) throws RemoteException {
		return mService.writeCallBackData(CallBackData, length);
	}

	public int writeCallBackDataWithCommandID(int CommandID, byte[] CallBackData, int length) throws RemoteException {
		return mService.writeCallBackDataWithCommandID(CommandID, CallBackData, length);
	}
	
	public int buzzer() throws RemoteException {
		return mService.buzzer();
	}
	
	public int buzzerEx(int beeptime) throws RemoteException {
		return mService.buzzerEx(beeptime);
	}
    /**
     * This three-argument overload maps to buzzerEx2 on the service, not to buzzerEx.
     */
    public int buzzerEx(int frequencyLevel,int isBLock,int beeptime) throws RemoteException{
    	return mService.buzzerEx2(frequencyLevel, isBLock, beeptime);
    }
    
    /**
     * 软件设置蜂鸣器声音频率。
     * @param beeptime 蜂鸣时间
     * @param isBlocking  0：异步 		1：同步
     * @param soundfrequency  声音频率
     * @return
     * @throws RemoteException
     */
    public int buzzerFrequencyEx(int beeptime, int isBlocking, int soundfrequency) throws RemoteException{
    	return mService.buzzerFrequencyEx(beeptime, isBlocking, soundfrequency);
    }
	
	public int led(int Led1, int Led2, int Led3, int Led4, int open) throws RemoteException {
		return mService.led(Led1, Led2, Led3, Led4, open);
	}
	
	/**
	 * Forwards every argument unchanged; configEMVPINSetting calls this with its packed option
	 * flag in the supportbypass slot.
	 */
	public int startPinInput(int timeouttime, String packageName, int supportbypass, 
			int pinlenmin, int pinlenmax, int pinblockformat, byte[] formatdata,
			int panlen, byte[] pandata, CallbackListener emvcallback) throws RemoteException {
		return mService.startPinInput(timeouttime, packageName, supportbypass, pinlenmin, pinlenmax, 
				pinblockformat, formatdata, panlen, pandata, emvcallback);
	}
	
	public int pinPadRotation() throws RemoteException {
		return mService.pinPadRotation();
	}
	
	/**
	 * Splits s into two bytes, low byte first: each pass takes the low 8 bits, then shifts s right
	 * by 8. For 300 (0x012C) the result is {0x2C, 0x01}. Negative values keep their
	 * two's-complement bits, so -1 gives {0xFF, 0xFF}.
	 */
	public static byte[] shortToByte(short s) {
        byte[] b = new byte[2];    
        for (int i = 0; i < b.length; i++) {    
                int offset = 0;    
                b[i] = (byte) ((s >> offset) & 0xff);    
                s = (short) (s  >> 8);
        }    
        return b;    
	}
	
	
	/**
	 * Abstract:    PINPRepareData, GetButtonPosition
	 * <p>INPUT:    @rotation pin display mode
	 */
	public static int getButtonPosition(Button btnnum, byte[] outdata, int rotation) {

		// Writes 8 bytes into outdata: two corners as x1, y1, x2, y2, each a little-endian short
		// from shortToByte, in a frame turned to match rotation. Only rotation values 0 to 3 write
		// anything; any other value leaves outdata unchanged. Always returns 0.
		DisplayMetrics mDisplayMetrics = new DisplayMetrics();
		int width;
		int height;
		// The DisplayMetrics above is created here but not filled from any display, so its pixel
		// fields are 0 and the fallbacks take effect: 768 wide by 1366 high, or 1366 by 768 for
		// rotation 1 or 3.
		if (rotation==1 || rotation==3) {
			//height and width exchanged
			height = mDisplayMetrics.widthPixels;
			width = mDisplayMetrics.heightPixels;
			if (width==0) {
				width = 1366;
			}
			if (height==0) {
				height = 768;
			}
		}else{
			width = mDisplayMetrics.widthPixels;
			height = mDisplayMetrics.heightPixels;
			if (width==0) {
				width = 768;
			}
			if (height==0) {
				height = 1366;
			}
		}
		
		// getLocationOnScreen gives the button's top-left in screen pixels; the button must
		// already be laid out, or its position and size can still read as zero.
		int[] posint = new int[2];
		//get view coordinate based on window
		btnnum.getLocationOnScreen(posint);//方法用于获取控件在窗体的坐标。
		// Rotation 0 copies screen coordinates as they are: top-left first, then bottom-right
		// found by adding the button's width and height. A 50 by 40 button at (100, 200) gives
		// (100, 200) and (150, 240).
		if (rotation==0) {
			byte[] posbyte;
			posbyte =  shortToByte((short)posint[0]);
			System.arraycopy(posbyte, 0, outdata, 0, 2);
			System.arraycopy(shortToByte((short)posint[1]), 0 , outdata, 2, 2);
			
			//屏幕右下角 横坐标 纵坐标。 包含 右下角 坐标值
			posint[0] += btnnum.getWidth();
			posint[1] += btnnum.getHeight();
			System.arraycopy(shortToByte((short)posint[0]), 0 , outdata, 4, 2);
			posbyte =  shortToByte((short)posint[1]);
			System.arraycopy(posbyte, 0 , outdata, 6, 2);
		}
		else if (rotation==2) {
			// Rotation 2 mirrors both axes, so the far corner becomes the first pair. With the 768
			// by 1366 fallback, the same button gives (618, 1126), then (668, 1166).
			int[] posintcorrect = new int[2];
			//修正值。屏幕右下角 横坐标 纵坐标。 包含 右下角 坐标值
			posintcorrect[0] = posint[0]+btnnum.getWidth();
			posintcorrect[1] = posint[1]+btnnum.getHeight();
			posintcorrect[0] = width - posintcorrect[0];
			posintcorrect[1] = height - posintcorrect[1];
			
			byte[] posbyte;
			posbyte =  shortToByte((short)posintcorrect[0]);
			System.arraycopy(posbyte, 0, outdata, 0, 2);
			System.arraycopy(shortToByte((short)posintcorrect[1]), 0 , outdata, 2, 2);
			posint[0] = width - posint[0];
			posint[1] = height - posint[1];
			System.arraycopy(shortToByte((short)posint[0]), 0 , outdata, 4, 2);
			posbyte =  shortToByte((short)posint[1]);
			System.arraycopy(posbyte, 0 , outdata, 6, 2);
		}
		else if (rotation==3) {
			// Rotation 3 swaps the axes: the new x is the screen y, and the new y counts back from
			// height. With height 768 and the same button, the pairs are (200, 618) and (240,
			// 668).
			int[] posintcorrect1= new int[2];
			int[] posintcorrect2= new int[2];
			posintcorrect1[0] = posint[1];
			posintcorrect1[1] = height-(posint[0]+btnnum.getWidth());
			posintcorrect2[0] = posint[1]+btnnum.getHeight();
			posintcorrect2[1] = height-posint[0];
			byte[] posbyte;
			posbyte =  shortToByte((short)posintcorrect1[0]);
			System.arraycopy(posbyte, 0, outdata, 0, 2);
			posbyte =  shortToByte((short)posintcorrect1[1]);
			System.arraycopy(posbyte, 0, outdata, 2, 2);
			
			System.arraycopy(shortToByte((short)posintcorrect2[0]), 0 , outdata, 4, 2);
			System.arraycopy(shortToByte((short)posintcorrect2[1]), 0 , outdata, 6, 2);
		}
		else if (rotation==1) {
			// Rotation 1 turns the other way: the new x counts back from width, and the new y is
			// the screen x. With width 1366 and the same button, the pairs are (1126, 100) and
			// (1166, 150).
			int[] posintcorrect1= new int[2];
			int[] posintcorrect2= new int[2];
			posintcorrect1[0] = width-(posint[1]+btnnum.getHeight());
			posintcorrect1[1] = posint[0];
			posintcorrect2[0] = width - posint[1];
			posintcorrect2[1] = posint[0] + btnnum.getWidth();
			System.arraycopy(shortToByte((short)posintcorrect1[0]), 0 , outdata, 0, 2);
			System.arraycopy(shortToByte((short)posintcorrect1[1]), 0 , outdata, 2, 2);
			
			System.arraycopy(shortToByte((short)posintcorrect2[0]), 0 , outdata, 4, 2);
			System.arraycopy(shortToByte((short)posintcorrect2[1]), 0 , outdata, 6, 2);
		}
		
		return 0;
	}
	
	public int writeSN(byte[] sn, int len) throws RemoteException {
		return mService.writeSN(sn, len);
	}
	
	public int dataEnDecrypt(byte[] pbindata, int pwInLen, byte[] pbOut, 
			int[] pwOutLen) throws RemoteException {
		return mService.dataEnDecrypt(pbindata, pwInLen, pbOut, pwOutLen);
	}
	
	public int getMac(byte[] pbindata, int indatalen, byte[] pbOutdata,
			int[] pbOutdataLen) throws RemoteException{
		return mService.getMac(pbindata, indatalen, pbOutdata, pbOutdataLen);
	}

	/**
	 * The Ex variants add algorithm, mode, vector and padding arguments; the Index variants take a
	 * key index in place of the package name.
	 */
	public int dataEnDecryptEx(int algorithmFlag, int operationmode, String pkgname,
			int encryptmode, int vectorlen, byte[] vectordata, 
			int datalen, byte[] datain, int pddmode,
			byte[] pbOut, int[] pwOutLen) throws RemoteException {
		return mService.dataEnDecryptEx(algorithmFlag, operationmode, pkgname, encryptmode, vectorlen, vectordata, datalen, datain, pddmode, pbOut,pwOutLen);
	}
	
	public int dataEnDecryptExIndex(int makIndex, int algorithmFlag, int operationmode, int encryptmode,
			int vectorlen, byte[] vectordata, int datalen, byte[] datain, 
			int pddmode, byte[] pbOut, int[] pwOutLen) throws RemoteException {
		return mService.dataEnDecryptExIndex(makIndex, algorithmFlag, operationmode, encryptmode, vectorlen, vectordata, datalen, datain, pddmode, pbOut, pwOutLen);
	}

	public int getMacEx(String pkgname, int vectorlen, byte[] vectordata, 
			int datalen, byte[] data, int macmode,
			byte[] pbOutdata, int[] pbOutdataLen) throws RemoteException {
		return mService.getMacEx(pkgname, vectorlen, vectordata, datalen, data, macmode, pbOutdata, pbOutdataLen);
	}
	public int getMacExIndex(int makIndex, int algorithmFlag,int vectorlen, byte[] vectordata, 
			int datalen, byte[] data, int macmode,
			byte[] pbOutdata, int[] pbOutdataLen) throws RemoteException {
		return mService.getMacExIndex(makIndex, algorithmFlag, vectorlen, vectordata, datalen, data, macmode, pbOutdata, pbOutdataLen);
	}
	public int getMacWithAlgorithm(String pkgname,int algorithm, int vectorlen, byte[] vectordata, 
			int datalen, byte[] data, int macmode,
			byte[] pbOutdata, int[] pbOutdataLen) throws RemoteException {
		return mService.getMacWithAlgorithm(pkgname, algorithm, vectorlen, vectordata, datalen, data, macmode, pbOutdata, pbOutdataLen);
	}
	
	/**
	 * Abstract:    PINPRepareData, GetButtonPosition
	 * <p>INPUT:    @rotation pin display mode
	 */
	public int generatePINPrepareData(byte[] backdata, 
			Button btnb1,  Button btnb2,  Button btnb3, 
			Button btnb4,  Button btnb5,  Button btnb6, 
			Button btnb7,  Button btnb8,  Button btnb9, 
			Button btnb0,  Button btncancel, Button btnconfirm, 
			Button btnclean, Button btnback, int rotation ) {
		// Buffer layout is one type byte followed by 8-byte records for keys 1 to 9, then 0,
		// cancel, confirm, clean and, if given, back. That makes 1 + 13 × 8 = 105 bytes, or 113
		// with back; a null or shorter buffer returns -1.
		if (backdata==null || backdata.length<(btnback!=null ? 113 : 105)) {
			return -1;
		}
		// Every key except back is required, and a null one returns -1. Both checks run before any
		// write, so a rejected call leaves backdata untouched.
		if (btnb0==null || btnb1==null || btnb2==null || btnb3==null || 
			btnb4==null || btnb5==null || btnb6==null || btnb7==null ||
			btnb8==null || btnb9==null || btncancel==null || btnconfirm==null ||
			btnclean==null) {
			return -1;
		}

		int typetmp = 0;
		int bufferIndex = 0;
		// A single scratch record is reused for every button; each call overwrites all 8 bytes
		// only when rotation is 0 to 3.
		byte[] btnpos = new byte[8];
								
		// Byte 0 is always 0 in this path.
		backdata[bufferIndex] = (byte) typetmp;
		bufferIndex ++;
		// Record order is fixed, starting at offset 1: digit n from 1 to 9 sits at 1 + (n - 1) ×
		// 8, and key 0 sits at 73.
		getButtonPosition(btnb1, btnpos, rotation);
		System.arraycopy(btnpos, 0, backdata, bufferIndex, 8);
		bufferIndex+=8;
		getButtonPosition(btnb2, btnpos, rotation);
		System.arraycopy(btnpos, 0, backdata, bufferIndex, 8);
		bufferIndex+=8;
		getButtonPosition(btnb3, btnpos, rotation);
		System.arraycopy(btnpos, 0, backdata, bufferIndex, 8);
		bufferIndex+=8;
		getButtonPosition(btnb4, btnpos, rotation);
		System.arraycopy(btnpos, 0, backdata, bufferIndex, 8);
		bufferIndex+=8;
		getButtonPosition(btnb5, btnpos, rotation);
		System.arraycopy(btnpos, 0, backdata, bufferIndex, 8);
		bufferIndex+=8;
		getButtonPosition(btnb6, btnpos, rotation);
		System.arraycopy(btnpos, 0, backdata, bufferIndex, 8);
		bufferIndex+=8;
		getButtonPosition(btnb7, btnpos, rotation);
		System.arraycopy(btnpos, 0, backdata, bufferIndex, 8);
		bufferIndex+=8;
		getButtonPosition(btnb8, btnpos, rotation);
		System.arraycopy(btnpos, 0, backdata, bufferIndex, 8);
		bufferIndex+=8;
		getButtonPosition(btnb9, btnpos, rotation);
		System.arraycopy(btnpos, 0, backdata, bufferIndex, 8);
		bufferIndex+=8;
		getButtonPosition(btnb0, btnpos, rotation);
		System.arraycopy(btnpos, 0, backdata, bufferIndex, 8);
		bufferIndex+=8;
		
		// Function keys follow at offsets 81 (cancel), 89 (confirm) and 97 (clean).
		getButtonPosition(btncancel, btnpos, rotation);
		System.arraycopy(btnpos, 0, backdata, bufferIndex, 8);
		bufferIndex+=8;
		getButtonPosition(btnconfirm, btnpos, rotation);
		System.arraycopy(btnpos, 0, backdata, bufferIndex, 8);
		bufferIndex+=8;
		getButtonPosition(btnclean, btnpos, rotation);
		System.arraycopy(btnpos, 0, backdata, bufferIndex, 8);
		bufferIndex+=8;
		// The back record goes at offset 105. Without it, nothing is written past byte 104, which
		// is why the shorter buffer passes the check. The error-level logs only trace which branch
		// ran; the result is 0 either way.
		if (btnback!=null) {
			Log.e(TAG,"btnback not null");
			getButtonPosition(btnback, btnpos, rotation);
			Log.e(TAG,"btnpos lenth is " + btnpos.length);
			System.arraycopy(btnpos, 0, backdata, bufferIndex, 8);
		bufferIndex+=8;
		}else {	Log.e(TAG,"btnback is null");}
		
		return 0;
	}
	
	
	/**
	 * Abstract:    PINPRepareData, GetButtonPosition_HS, activity.getWindowManager().getDefaultDisplay().getRotation()
	 * <p>INPUT:    @rotation pin display mode: 0:normal; 1:rotated anticlockwise 90
	 */
	public static int getButtonPosition_HS(Button btnnum, byte[] outdata, Context mActivity, int rotation) {

		// Same output format and rotation cases as getButtonPosition, but width and height come
		// from the given context's default display through WindowManager. The 768 and 1366
		// fallbacks apply only if that display reports zero.
		WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics mDisplayMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(mDisplayMetrics);
		
		int width;
		int height;
		// For rotation 1 or 3 the two reported sizes are swapped before use, so metrics of 1366
		// wide by 768 high become width 768 and height 1366.
		if (rotation==1 || rotation==3) {
			width = mDisplayMetrics.heightPixels;
			height = mDisplayMetrics.widthPixels;
			if (width==0) {
				width = 1366;
			}
			if (height==0) {
				height = 768;
			}
		}else{
			height = mDisplayMetrics.heightPixels;
			width = mDisplayMetrics.widthPixels;
			if (width==0) {
				width = 768;
			}
			if (height==0) {
				height = 1366;
			}
		}
		
		// Logged at error level for every button, so thirteen or fourteen times per buffer.
		Log.e("widthPixels -- heightPixels", width+" -- "+ height);
		
		int[] posint = new int[2];
		//方法用于获取控件在窗体的坐标。
		btnnum.getLocationOnScreen(posint);
		/*u8byteRotation = 0	竖屏
		1	横屏 逆时针旋转 90 度；
		2	180 度反转；
		3	顺时针旋转 90 度*/
		if (rotation==0) {
			//屏幕坐标系 横坐标 纵坐标。 包含 左上角 坐标值
			byte[] posbyte =  shortToByte((short)posint[0]);
			// The corner math in the cases below matches getButtonPosition case for case. A change
			// to one mapping has to be made in both methods to keep the two buffers alike.
			System.arraycopy(posbyte, 0, outdata, 0, 2);
			System.arraycopy(shortToByte((short)posint[1]), 0 , outdata, 2, 2);
			
			//屏幕右下角 横坐标 纵坐标。 包含 右下角 坐标值
			posint[0] += btnnum.getWidth();
			posint[1] += btnnum.getHeight();
			System.arraycopy(shortToByte((short)posint[0]), 0 , outdata, 4, 2);
			System.arraycopy(shortToByte((short)posint[1]), 0 , outdata, 6, 2);
		}
		else if (rotation==2) {
			int[] posintcorrect = new int[2];
			posintcorrect[0] = posint[0]+btnnum.getWidth();
			posintcorrect[1] = posint[1]+btnnum.getHeight();
			posintcorrect[0] = width - posintcorrect[0];
			posintcorrect[1] = height - posintcorrect[1];
			
			byte[] posbyte =  shortToByte((short)posintcorrect[0]);
			System.arraycopy(posbyte, 0, outdata, 0, 2);
			System.arraycopy(shortToByte((short)posintcorrect[1]), 0 , outdata, 2, 2);
			posint[0] = width - posint[0];
			posint[1] = height - posint[1];
			System.arraycopy(shortToByte((short)posint[0]), 0 , outdata, 4, 2);
			System.arraycopy(shortToByte((short)posint[1]), 0 , outdata, 6, 2);
		}
		else if (rotation==3) {
			int[] posintcorrect1= new int[2];
			int[] posintcorrect2= new int[2];
			posintcorrect1[0] = posint[1];
			posintcorrect1[1] = height-(posint[0]+btnnum.getWidth());
			posintcorrect2[0] = posint[1]+btnnum.getHeight();
			posintcorrect2[1] = height-posint[0];
			byte[] posbyte;
			posbyte =  shortToByte((short)posintcorrect1[0]);
			System.arraycopy(posbyte, 0, outdata, 0, 2);
			posbyte =  shortToByte((short)posintcorrect1[1]);
			System.arraycopy(posbyte, 0, outdata, 2, 2);
			
			System.arraycopy(shortToByte((short)posintcorrect2[0]), 0 , outdata, 4, 2);
			System.arraycopy(shortToByte((short)posintcorrect2[1]), 0 , outdata, 6, 2);
		}
		else if (rotation==1) {
			int[] posintcorrect1= new int[2];
			int[] posintcorrect2= new int[2];
			posintcorrect1[0] = width-(posint[1]+btnnum.getHeight());
			posintcorrect1[1] = posint[0];
			posintcorrect2[0] = width - posint[1];
			posintcorrect2[1] = posint[0] + btnnum.getWidth();
			System.arraycopy(shortToByte((short)posintcorrect1[0]), 0 , outdata, 0, 2);
			System.arraycopy(shortToByte((short)posintcorrect1[1]), 0 , outdata, 2, 2);
			
			System.arraycopy(shortToByte((short)posintcorrect2[0]), 0 , outdata, 4, 2);
			System.arraycopy(shortToByte((short)posintcorrect2[1]), 0 , outdata, 6, 2);
		}
		
		return 0;
	}
	
	
	/**
	 * Abstract:    PINPRepareData, GetButtonPosition_HS, activity.getWindowManager().getDefaultDisplay().getRotation()
	 * <p>INPUT:    @rotation pin display mode: 0:normal; 1:rotated anticlockwise 90
	 */
	public int generatePINPrepareData_HS(byte[] backdata, 
			Button btnb1,  Button btnb2,  Button btnb3, 
			Button btnb4,  Button btnb5,  Button btnb6, 
			Button btnb7,  Button btnb8,  Button btnb9, 
			Button btnb0,  Button btncancel, Button btnconfirm, 
			Button btnclean, Button btnback, Context mActivity, int rotation ) {
		// Same layout and checks as generatePINPrepareData (105 or 113 bytes, -1 on a short buffer
		// or a missing key), except that each record comes from getButtonPosition_HS. mActivity is
		// used for each button's display lookup and is not checked here; the Activity overloads
		// below check it.
		if (backdata==null || backdata.length<(btnback!=null ? 113 : 105)) {
			return -1;
		}
		if (btnb0==null || btnb1==null || btnb2==null || btnb3==null || 
			btnb4==null || btnb5==null || btnb6==null || btnb7==null ||
			btnb8==null || btnb9==null || btncancel==null || btnconfirm==null ||
			btnclean==null) {
			return -1;
		}

		int typetmp = 0;
		int bufferIndex = 0;
		byte[] btnpos = new byte[8];
								
		backdata[bufferIndex] = (byte) typetmp;
		bufferIndex ++;
		getButtonPosition_HS(btnb1, btnpos, mActivity,rotation);
		System.arraycopy(btnpos, 0, backdata, bufferIndex, 8);
		bufferIndex+=8;
		getButtonPosition_HS(btnb2, btnpos,mActivity, rotation);
		System.arraycopy(btnpos, 0, backdata, bufferIndex, 8);
		bufferIndex+=8;
		getButtonPosition_HS(btnb3, btnpos,mActivity, rotation);
		System.arraycopy(btnpos, 0, backdata, bufferIndex, 8);
		bufferIndex+=8;
		getButtonPosition_HS(btnb4, btnpos, mActivity,rotation);
		System.arraycopy(btnpos, 0, backdata, bufferIndex, 8);
		bufferIndex+=8;
		getButtonPosition_HS(btnb5, btnpos, mActivity,rotation);
		System.arraycopy(btnpos, 0, backdata, bufferIndex, 8);
		bufferIndex+=8;
		getButtonPosition_HS(btnb6, btnpos,mActivity, rotation);
		System.arraycopy(btnpos, 0, backdata, bufferIndex, 8);
		bufferIndex+=8;
		getButtonPosition_HS(btnb7, btnpos,mActivity, rotation);
		System.arraycopy(btnpos, 0, backdata, bufferIndex, 8);
		bufferIndex+=8;
		getButtonPosition_HS(btnb8, btnpos,mActivity, rotation);
		System.arraycopy(btnpos, 0, backdata, bufferIndex, 8);
		bufferIndex+=8;
		getButtonPosition_HS(btnb9, btnpos,mActivity, rotation);
		System.arraycopy(btnpos, 0, backdata, bufferIndex, 8);
		bufferIndex+=8;
		getButtonPosition_HS(btnb0, btnpos,mActivity, rotation);
		System.arraycopy(btnpos, 0, backdata, bufferIndex, 8);
		bufferIndex+=8;
		
		getButtonPosition_HS(btncancel, btnpos,mActivity, rotation);
		System.arraycopy(btnpos, 0, backdata, bufferIndex, 8);
		bufferIndex+=8;
		getButtonPosition_HS(btnconfirm, btnpos,mActivity, rotation);
		System.arraycopy(btnpos, 0, backdata, bufferIndex, 8);
		bufferIndex+=8;
		getButtonPosition_HS(btnclean, btnpos,mActivity, rotation);
		System.arraycopy(btnpos, 0, backdata, bufferIndex, 8);
		bufferIndex+=8;
		if (btnback!=null) {
			Log.e(TAG,"btnback not null");
			getButtonPosition_HS(btnback, btnpos,mActivity, rotation);
			Log.e(TAG,"btnpos lenth is " + btnpos.length);
			System.arraycopy(btnpos, 0, backdata, bufferIndex, 8);
		bufferIndex+=8;
		}else {	Log.e(TAG,"btnback is null");}
		
		return 0;
	}
	
	
	/**
	 * Abstract:    PINPRepareData, GetButtonPosition_HS, activity.getWindowManager().getDefaultDisplay().getRotation()
	 * <p>INPUT:    @rotation pin display mode: 0:normal; 1:rotated anticlockwise 90
	 */
	public int generatePINPrepareData(byte[] backdata, 
			Button btnb1,  Button btnb2,  Button btnb3, 
			Button btnb4,  Button btnb5,  Button btnb6, 
			Button btnb7,  Button btnb8,  Button btnb9, 
			Button btnb0,  Button btncancel, Button btnconfirm, 
			Button btnclean, Button btnback,
			Activity mActivity ) {
		// A null activity returns -1 before the buffer is checked. Display.getRotation returns 0
		// to 3 for 0, 90, 180 and 270 degrees, matching the four cases in getButtonPosition_HS.
		if (mActivity==null) {
			return -1;
		}
		int rotation = mActivity.getWindowManager().getDefaultDisplay().getRotation();
		Log.e("sdk4base","current rotation is "+ rotation);
		return generatePINPrepareData_HS(backdata, btnb1, btnb2, btnb3, btnb4, btnb5, btnb6, btnb7, btnb8, btnb9, btnb0, btncancel, btnconfirm, btnclean, btnback, mActivity, rotation);
	}
	
	
	/**
	 * Abstract:    PINPRepareData, GetButtonPosition_HS, activity.getWindowManager().getDefaultDisplay().getRotation()
	 * <p>INPUT:    @rotation pin display mode: 0:normal; 1:rotated anticlockwise 90
	 */
	public int generatePINPrepareData(byte[] backdata, 
			Button btnb1,  Button btnb2,  Button btnb3, 
			Button btnb4,  Button btnb5,  Button btnb6, 
			Button btnb7,  Button btnb8,  Button btnb9, 
			Button btnb0,  Button btncancel, Button btnconfirm, 
			Button btnclean,
			Activity mActivity ) {
		if (mActivity==null) {
			return -1;
		}
		int rotation = mActivity.getWindowManager().getDefaultDisplay().getRotation();
		Log.e("sdk4base","current rotation is "+ rotation);
		// Passing null for back means a 105-byte buffer is enough and bytes from 105 onward are
		// left unwritten.
		return generatePINPrepareData_HS(backdata, btnb1, btnb2, btnb3, btnb4, btnb5, btnb6, btnb7, btnb8, btnb9, btnb0, btncancel, btnconfirm, btnclean, null, mActivity, rotation);
	}
	
	
	/**
	 * Abstract:    PINPRepareData, GetButtonPosition, activity.getWindowManager().getDefaultDisplay().getRotation()
	 * <p>INPUT:    @parameters buttons, output buffer and activity
	 */
	public int GeneratePINPrepareData(GeneratePinPrepareDataParameters parameters) {
		// A null parameters object or a null activity returns -1. The rotation is read from the
		// activity, but it is passed to the rotation-taking overload, so positions come from
		// getButtonPosition and its fallback sizes rather than from the display metrics.
		if (parameters==null) {
			return -1;
		}
		if (parameters.mActivity==null) {
			return -1;
		}
		int rotation = parameters.mActivity.getWindowManager().getDefaultDisplay().getRotation();
		Log.e("sdk4base","current rotation is "+ rotation);
		return generatePINPrepareData(parameters.BackData, 
									parameters.btnb1, parameters.btnb2, parameters.btnb3,
									parameters.btnb4, parameters.btnb5, parameters.btnb6,
									parameters.btnb7, parameters.btnb8, parameters.btnb9,
									parameters.btnb0, parameters.btncancel, parameters.btnconfirm,
									parameters.btnclean, parameters.btnback,rotation);
	}
	/**
	 *<p>Description: 生成随机数<br>
	 * @param length 随机数长度
	 * @param randombytes 返回的随机数
	 * @return 错误码
	 */
	public int genereateRandomNum(int length, byte[] randombytes) throws RemoteException {
			return mService.genereateRandomNum(length, randombytes);
	}
	
	public String getDeviceEncryptData(String deviceSerialNumber,String randomSeed) throws UnsupportedEncodingException, RemoteException{
		// Concatenates serial and seed, then XOR-folds their ASCII bytes into one 16-byte block. A
		// null argument becomes the text "null" through string concatenation.
		String mab = deviceSerialNumber+ randomSeed;
		Log.d("send--","getDeviceEncryptData.deviceSerialNumber=="+deviceSerialNumber+":randomSeed=="+randomSeed);
		byte[] mabBytes = mab.getBytes("US-ASCII");
		// Zero padding always brings the length to the next multiple of 16: 20 bytes get 12 zeros
		// and become 32, while exactly 32 bytes get 16 zeros and become 48.
		int count = 16-mabBytes.length%16;
		if (count!=0){
			byte[] new_data = new byte[mabBytes.length+count];
			Arrays.fill(new_data, (byte) 0x00);
			System.arraycopy(mabBytes, 0, new_data, 0, mabBytes.length);
			mabBytes = new_data;
		}
		int groupCount = mabBytes.length/16;
		Log.d("send--","getDeviceEncryptData.groupCount=="+groupCount);
		// group holds one 16-byte row per block. Rows after the first are XORed into group[0] in
		// place, so with 48 bytes group[0] ends as b0 ^ b1 ^ b2.
		byte []group[] = new byte[groupCount][16];
		for (int i =0;i< groupCount;i++){	
			System.arraycopy(mabBytes, 16*i, group[i], 0, 16);
		}
		for (int i=1;i<groupCount;i++){	
			XOR(group[0],group[i]);
		}
		// The hex text of the folded block is split into its first 16 and next 16 characters; the
		// ASCII bytes of each half feed one of the two SM4 steps.
		String result = HEX.bytesToHex(group[0]);
		String substring_16 = result.substring(0, 16);
		Log.d("send--","getDeviceEncryptData.result=="+result+":substring_16=="+substring_16);
		// First pass: SM4 over the first half. A null result, meaning the service status was not
		// 0, ends the method with an empty string.
		byte[] encryptResult = SM4KeyEncrypt(substring_16.getBytes("US-ASCII"));
		if (encryptResult==null){
			return "";
		}
		Log.d("send--","getDeviceEncryptData.encryptResult.length=="+encryptResult.length);
		String substring_32 = result.substring(16, 32);
		// XOR works in place, so encryptResult now holds the first cipher block mixed with the
		// second half, and that mixed block is what gets encrypted again.
		XOR(encryptResult, substring_32.getBytes("US-ASCII"));//encryptResult 被改动
		byte[] encryptResult_2 = SM4KeyEncrypt(encryptResult);
		if (encryptResult_2==null){
			return "";
		}
		Log.d("send--","getDeviceEncryptData.substring_32=="+substring_32+":encryptResult_2=="+HEX.bytesToHex(encryptResult_2).substring(0,8));
		// Only the first 8 hex characters of the second cipher block are returned.
		return HEX.bytesToHex(encryptResult_2).substring(0,8);   
	}
	
	/**
	 * Encrypts data with SM4 in ECB mode through the service, with no padding, an 8-byte vector of
	 * zeros and a fixed 16-byte output buffer. Returns outData when the status is 0 and null
	 * otherwise, so callers test for null rather than for a code.
	 */
	private byte[] SM4KeyEncrypt(byte[] data) throws RemoteException{
		byte[] outData = new byte[16];  // SM4 加密解密前后的数据一般长度为16
		int[] outLen = new int[1];
		// A null input is passed on with length 0.
		int dataLen = 0;
		if (data!=null){
			dataLen = data.length;
		}
		
		byte vectorLen = 8;  // 初始向量长度 8个字节
		byte []vectordata = new byte[8];
		for (int i = 0;i < vectordata.length;i++)
		{
			vectordata[i] = (byte) 0x00;
		}
		int result = mService.dataEnDecryptDeviceEx(Core.EnDecrypt_SM4, Core.ENCRYPT_MODE, 40, Core.ENCRYPT_MODE_ECB ,vectorLen, vectordata, dataLen, data, Core.PDD_MODE_NONE, outData, outLen);			
		Log.e("send--", "dataEnDecryptDeviceEx.result=="+result);
		if (result==0){
			Log.e("send--", "dataEnDecryptDeviceEx.outData=="+HEX.bytesToHex(outData));
		}else{
			return null;
		}
		return outData;
	}
	
	//两个数组异或 改变第一个数组
	private static void XOR(byte[] bytes_firtst_part, byte[] bytes_second_part)
	{
		// Loops over the first array's length, so the second array must be at least as long or an
		// ArrayIndexOutOfBoundsException is thrown. Both uses here pass 16-byte arrays.
		int length = bytes_firtst_part.length;
		for (int i = 0; i < length; i++)
		{
			bytes_firtst_part[i] ^= bytes_second_part[i];
		}
	}
	/**
	 * The ForIPEK methods take the same arguments as getMacWithAlgorithm, dataEnDecryptEx and
	 * startPinInput but call separate service methods. configEMVPINSetting picks
	 * startPinInputForIPEK when isDukpt is true.
	 */
	public int getMacForIPEK(String pkgname,int algorithm, int vectorlen, byte[] vectordata, 
			int datalen, byte[] data, int macmode,
			byte[] pbOutdata, int[] pbOutdataLen) throws RemoteException {
		return mService.getMacForIPEK(pkgname, algorithm, vectorlen, vectordata, datalen, data, macmode, pbOutdata, pbOutdataLen);
	}
	
	public int dataEnDecryptForIPEK(int algorithmFlag, int operationmode, String pkgname,
			int encryptmode, int vectorlen, byte[] vectordata, 
			int datalen, byte[] datain, int pddmode,
			byte[] pbOut, int[] pwOutLen) throws RemoteException {
		return mService.dataEnDecryptForIPEK(algorithmFlag, operationmode, pkgname, encryptmode, vectorlen, vectordata, datalen, datain, pddmode, pbOut,pwOutLen);
	}
	
	public int startPinInputForIPEK(int timeouttime, String packageName, int supportbypass, 
			int pinlenmin, int pinlenmax, int pinblockformat, byte[] formatdata,
			int panlen, byte[] pandata, CallbackListener emvcallback) throws RemoteException {
		return mService.startPinInputForIPEK(timeouttime, packageName, supportbypass, pinlenmin, pinlenmax, 
				pinblockformat, formatdata, panlen, pandata, emvcallback);
	}
	
		public int ledFlash(int led1,int led2,int led3,int led4, int ledCtl1On,int ledCtl1Off, int Flashled1TimeOnOff) throws RemoteException{
			return mService.ledFlash(led1,led2,led3,led4,ledCtl1On,ledCtl1Off, Flashled1TimeOnOff);
		}

		public int GetSPLog(int logType, int offset, int []pwOutLen, byte []logData) throws RemoteException {
			return mService.GetSPLog( logType, offset, pwOutLen, logData);
			}
		
		public int SetKernel(int aReserveParam, int setKernel, int bReserveParam) throws RemoteException {
			return mService.SetKernel(aReserveParam,setKernel, bReserveParam);
			}

		
		/**
		*<p>Description: 取消拆机状态<br>
		 * @return 
		*/
		public int clearTamperStatus() throws RemoteException {
			return mService.clearTamperStatus();
			}
		
		/**  
 * @param sendData 要传输数据的数据
 * @param len 数据的长度
 * @return
 * @throws RemoteException
	 */
	public int SDK_SendData(byte[]sendData, int len)throws RemoteException{
		return mService.SDK_SendData( sendData,  len);
	}
	/**  
	 * @param readData 接收数据
	 * @param len 接收的数据长度
	 * @return
	 * @throws RemoteException
	 */
	public int SDK_ReadData(byte[] readData , int[] len)throws RemoteException{
		return mService.SDK_ReadData(readData , len);
	}
	
	/**
	 * <p>Description: 取设备系统SN
	 * @return  
	 * @throws RemoteException
	 */
	public String getSystemSn()throws RemoteException{
		return mService.getSystemSn();
	}
	
	public int Get_KeySign(int keyType, int keyIndex, int snLen, byte[] sn,
			int timeLen, byte[] time, byte[] outData) throws RemoteException{
		return mService.Get_KeySign(keyType, keyIndex, snLen, sn, timeLen, time, outData);
	}
	public int getSpID(byte[] outData, int[] outDataLen)throws RemoteException{
		return mService.getSpID(outData, outDataLen);
	}
	
	public String getSDKVersion() throws RemoteException{
		return mService.getSDKVersion();
	}
	public int transmitPSAM(int operate, byte[] sendData, int sendDataLen,
			byte[] recvData, int[] recvDataLen) throws RemoteException{
		return mService.transmitPSAM(operate, sendData, sendDataLen, recvData, recvDataLen);
	}
	

	/**
	 * The decode_ methods map one to one onto the service's mini_decode calls, with the same
	 * arguments and result.
	 */
	public int decode_Init(IDecodeCallback callback) throws RemoteException {
		return mService.mini_decodeInit(callback);
	}

	public int decode_Close() throws RemoteException {
		return mService.mini_decodeClose();
	}

	public int decode_StartSingleScan(int timeout) throws RemoteException {
		return mService.mini_decodeStartSingleScan(timeout);
	}

	public int decode_StartMultiScan(int timeout) throws RemoteException {
		return mService.mini_decodeStartMultiScan(timeout);
	}

	public int decode_StartContinuousScan(int timeout) throws RemoteException {
		return mService.mini_decodeStartContinuousScan(timeout);
	}

	public int decode_StopScan() throws RemoteException {
		return mService.mini_decodeStopScan();
	}

	public int decode_SetMaxMultiReadCount(int max) throws RemoteException {
		return mService.mini_decodeSetMaxMultiReadCount(max);
	}

	public int decode_SetLightsMode(int mode) throws RemoteException {
		return mService.mini_decodeSetLightsMode(mode);
	}
	
	
	public String getFirmWareNumber() throws RemoteException{
		return mService.getFirmWareNumber();
	}
	
	
	public int checkSpeechServiceInstall()throws RemoteException{
		return mService.checkSpeechServiceInstall();
	}
	
	//  文字 speech
	public int speech(String speechStr,ICommonCallback callback)throws RemoteException{
		return mService.speech(speechStr,callback);
	}
	public int speechStop() throws RemoteException{
		return mService.speechStop();
	}
	
	/**
	 * The raw Map is handed to the service as is; no keys or values are checked here.
	 */
	public int speechInit(Map parammap) throws RemoteException{
		return mService.speechInit(parammap);
	}
	
	
	/**
	 * 获取设备版本号。
	 *
	 * @param DevicesVersion  返回设备版本号。
	 * @param length          传入设备版本号的缓冲区长度，数据有效长度
	 * @return 获取到version, 则返回成功。
	 */
	public int getDevicesVersionSTM(byte[] DevicesVersion, int[] length)throws RemoteException{
		return mService.getDevicesVersionSTM( DevicesVersion,  length);
	}
	
	/**
	 * 获取安全芯片的SDK版本号。
	 *
	 * @return 安全芯片的SDK版本号
	 */
	public String getSCVersion() throws RemoteException{
		return mService.getSCVersion();
	}
	
	/**
	 * @param outdata 返回的设备状态数据
	 * @param len 有效长度
	 * @return 
	 */
	public int getDeviceStatus(byte[] outdata, int[] len) throws RemoteException{
		return mService.getDeviceStatus(outdata, len);
	}
	
	/**
	 * EMV使用机箱键盘需要的配置初始化
	 * @param azPackageName 关联包名
	 * @param timeOut 超时时间
	 * @param minPINLength 最小长度
	 * @param maxPINLength 最大长度
	 * @param pinBlockFormat Pin格式
	 * @param isDukpt 是否是DUKPT 密钥算法
	 * @param isBypass 是否允许Bypass按键
	 * @param isAutoComfirm 满足最大长度时是否自动确认
	 * @param isReLayout 是否支持随机排列
	 * @param isBuzzer 按键发出后是否需要蜂鸣器的提示音
	 * @param isClearButtonNotCannel Clear按键的语义（true：退格，false：取消）
	 * @return 状态
	 */
	public int configEMVPINSetting(String azPackageName,
									int timeOut,
									int minPINLength,
									int maxPINLength,
									int pinBlockFormat,
									boolean isDukpt,
									boolean isBypass,
									boolean isAutoComfirm,
									boolean isReLayout,
									boolean isBuzzer,
									boolean isClearButtonNotCannel){
		// A timeout of 0 becomes 60; every other value, negatives included, passes through
		// unchanged.
		if (timeOut == 0) {
			timeOut = 60;
		}
		// status stays -1 only if the service call throws RemoteException, which is logged and not
		// rethrown.
		int status = -1;
		// flag always has bit 2 (value 4) set. The options add bit 0 for bypass and bits 4 to 7
		// for auto confirm, re-layout, buzzer and clear-as-backspace. Bypass plus buzzer gives 4 |
		// 1 | 64 = 69 (0x45), and all options together give 0xF5.
		int flag = 4;//固定使用机身按键
		if (isBypass) {
			flag |= 1;
		}
		if (isAutoComfirm) {
			flag |= 1 << 4;
		}
		if (isReLayout) {
			flag |= 1 << 5;
		}
		if (isBuzzer) {
			flag |= 1 << 6;
		}
		if (isClearButtonNotCannel) {
			flag |= 1 << 7;
		}

		try {
			// Both branches pass the same arguments: flag in the supportbypass slot, an 8-byte
			// zero format block, PAN length 0 with a 16-byte zero PAN buffer, and a callback whose
			// execute ignores its input and returns 0. Only the service method called differs.
			if (isDukpt) {
				status = startPinInputForIPEK(
						timeOut,
						azPackageName,
						flag,
						minPINLength,
						maxPINLength,
						pinBlockFormat,
						new byte[8],
						0,
						new byte[16],
						new CallbackListener.Stub() {
							@Override
							public int execute(int i, byte[] bytes, byte[] bytes1, int[] ints) throws RemoteException {
								return 0;
							}
						});
			} else {
				status = startPinInput(
						timeOut,
						azPackageName,
						flag,
						minPINLength,
						maxPINLength,
						pinBlockFormat,
						new byte[8],
						0,
						new byte[16],
						new CallbackListener.Stub() {
							@Override
							public int execute(int i, byte[] bytes, byte[] bytes1, int[] ints) throws RemoteException {
								return 0;
							}
						});
			}
		} catch (RemoteException e) {
			Log.d(TAG, "configEMVPINSetting: " + e.toString());
		}
		return status;
	}

}
