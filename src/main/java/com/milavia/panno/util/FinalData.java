package com.milavia.panno.util;

/**
 * 此类中的数据在项目中为常量, 不会改变
 */
public class FinalData {
	/**
	 * The run modes are distinct ints 0, 1 and 2; compare them by value.
	 */
	public static final int MODE_DEBUG = 0;// 调试模式
	public static final int MODE_TEST = 1;// 测试模式
	public static final int MODE_RELEASE = 2;// 正式模式
}
