/*
 * String keys that name dialog layouts (no content, edit box, one to three buttons), how a dialog
 * was dismissed (back key or outside tap), and dialog fields such as title, content and button
 * labels; each value is the same text as its constant name.
 */
package com.privenix.frog.constant;

/**
 * dialog元素类型常量
 */
public class DialogConstant {
	public static final String NONE_CONTENT = "NONE_CONTENT"; // 没有内容
	public static final String EDIT_BUTTON = "EDIT_BUTTON"; // 按钮和输入框
	public static final String ONE_BUTTON = "ONE_BUTTON"; // 一个按钮
	public static final String TWO_BUTTON = "TWO_BUTTON"; // 两个按钮
	public static final String THREE_BUTTON = "THREE_BUTTON"; // 三个按钮

	public static final String RETURN_KEY = "RETURN_KEY"; // 点击手机返回键
	public static final String OUTSIDE = "OUTSIDE"; // 点击外侧

	public static final String TITLE = "TITLE"; // 标题
	public static final String CONTENT = "CONTENT"; // 内容

	public static final String IS_CONTENT = "IS_CONTENT"; // 是否必须有内容
	public static final String STATE_CONTENT = "STATE_CONTENT"; // 提示信息
	public static final String STATE_BUTTON = "STATE_BUTTON"; // 状态开关时按钮文字
	public static final String BUTTON_CONFIRM_NAME = "BUTTON_CONFIRM_NAME";
	public static final String BUTTON_CANCEL_NAME = "BUTTON_CANCEL_NAME";
}
