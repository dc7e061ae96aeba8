package br.com.lorsavan.comunicacao.ingenico;

/**
 * 打印int、long、float、double类型打印格式的设置， 该接口是非常早期版本打印的API接口项，现在建议统一调用
 * {@link com.ingenico.aplapi.Data2Printer#setMoreDataProc(int)} 接口。
 * 
 */
public interface PrintFormat {
	/**
	 * 该参数表征了取整的方式。<br>
	 * 调用{@link com.ingenico.aplapi.Data2Printer#setMoreDataProc(int)}
	 * 接口,并设置参数为{@link #FORMAT_ZEROSPECSET} 时，
	 * {@link com.ingenico.aplapi.Data2Printer#setMoreDataProc(int)} 的{@link #VALUE_ZEROSPECSET_DEFAULTZERO}
	 * 可选参数有效，否则一律认为设置了特殊对待0的取整方式。<br>
	 * 目前该接口可对int、long、float、double等类型的数据进行打印格式控制。
	 */
	public static final int FORMAT_ZEROSPECSET = 0x4000;

    /**
     * 设置是否一行表示。
     * 调用{@link com.ingenico.aplapi.Data2Printer#setMoreDataProc(int)}
     * 接口,并设置参数为{@link #FORMAT_MOREDATAPROC}时，
     * {@link com.ingenico.aplapi.Data2Printer#setMoreDataProc(int)}的{@link #VALUE_MOREDATAPROC_PRNONELINE}可选参数有效，
     * 否则一律认为一行显示。<br>
     * 目前该接口可对int、long、float、double等类型的数据进行打印格式控制。
     */
	public static final int FORMAT_MOREDATAPROC = 0x0800;

	/**
	 * 在数据为0时的打印格式。
	 * 数据类型为int、long、float、double时，若数值为0，不打印
	 */
	public static final int VALUE_ZEROSPECSET_DEFAULTZERO = 0x0000;

	/**
	 * 在数据为0时的打印格式。
	 * 数据类型为int、long、float、double时，若数值为0，打印“0.00”
	 */
	public static final int VALUE_ZEROSPECSET_SPECIALZERO = 0x0001;

    /**
     * 不换行。
     * 数据按内容打印，如需打印多行内容，调用{@link com.ingenico.aplapi.Data2Printer#print()}接口，
     * 数据超出打印纸一行长度则截断不打印，需再次调用{@link com.ingenico.aplapi.Data2Printer#print()}
     */
	public static final int VALUE_MOREDATAPROC_PRNONELINE = 0x4800;

	/**
	 * 自动换行。
	 * {@link com.ingenico.aplapi.Data2Printer#print()}接口对数据自动换行打印，但所有数据看作整体，
	 * 如只有1行数据则1行打印，2行则2行，以此类推
	 */
	public static final int VALUE_MOREDATAPROC_PRNTOEND = 0x4801;


}
