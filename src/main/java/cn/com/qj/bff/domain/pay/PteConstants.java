package cn.com.qj.bff.domain.pay;

/**
 * 支付交易状态
 */
public class PteConstants {

	/** 新建 */
	public static final int DATA_STATE_0 = 0;

	/** 支付中 */
	public static final int DATA_STATE_1 = 1;

	/** 待确认 */
	public static final int DATA_STATE_2 = 2;
}
