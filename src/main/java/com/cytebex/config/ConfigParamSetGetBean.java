/*
 * Keeps configuration values in static fields, so the instance setters write state that every
 * instance and every static getter share, and the last call to a setter wins. ConfigReader fills
 * these once at startup. OracleConnectionUtil and LoadConfig read them later. A read before that
 * returns null, 0 or false.
 */
package com.cytebex.config;

import com.cytebex.logcreation.LogWriter;

import java.util.HashMap;

public class ConfigParamSetGetBean {
	
	private static String strLogPath;
	private static String strOraConnStr;
	private static String strOraUserName;
	private static String strOraPassword;
	private static String strValidOraErrCode;

	private static int poolLimit;
	private static boolean autoCommit;

	private static LogWriter lw;

	private static String url2BeCalled;

	/**
	 * Keyed by CONF_PARAM joined directly to CONF_CRITERIA, as ConfigReader builds it, with
	 * CONF_VALUE as the value.
	 */
	private static HashMap hm = null;

	/**
	 * Maps each CODE read from PNR_TEST to its NAME.
	 */
	private static HashMap hmPnr = null;

	public ConfigParamSetGetBean() {

	}

	public void setLogPath(String strPath) {
		strLogPath = strPath;
	}

	public static String getLogPath() {
		return strLogPath;
	}

	public void setOraConnStr(String strOraConnStringVal) {
		strOraConnStr = strOraConnStringVal;
	}

	public static String getOraConnStr() {
		return strOraConnStr;
	}

	public void setOraUserName(String strOraUserNameVal) {
		strOraUserName = strOraUserNameVal;
	}

	public static String getOraUserName() {
		return strOraUserName;
	}

	public void setOraPassword(String strOraPassowrdVal) {
		strOraPassword = strOraPassowrdVal;
	}

	public static String getOraPassword() {
		return strOraPassword;
	}

	public void setPoolLimit(int poolLimitValue) {
		poolLimit = poolLimitValue;
	}

	public static int getPoolLimit() {
		return poolLimit;
	}

	public void setAutoCommit(boolean autoCommitValue) {
		autoCommit = autoCommitValue;
	}

	public static boolean getAutoCommit() {
		return autoCommit;
	}

	public void setValidOraErrCode(String strValidOraErrorCodeValues) {
		strValidOraErrCode = strValidOraErrorCodeValues;
	}

	public static String getValidOraErrCode() {
		return strValidOraErrCode;
	}

	public void setLw(LogWriter valueOfLw) {
		lw = valueOfLw;
	}

	public static LogWriter getLw() {
		return lw;
	}

	public void setSmsUrlToCall(String fetSmsUrlToCall) {
		url2BeCalled = fetSmsUrlToCall;
	}

	public static String getSmsUrlToCall() {
		return url2BeCalled;
	}

	public void setConfParamValue(HashMap hmParam) {
		hm = hmParam;
	}

	/**
	 * Unlike the other getters, this one and getConfParamPnr are instance methods, so a caller
	 * needs an instance even though the map is static.
	 */
	public HashMap getConfParamValue() {
		return hm;
	}

	public void setConfParamPnr(HashMap hmParam) {
		hmPnr = hmParam;
	}

	public HashMap getConfParamPnr() {
		return hmPnr;
	}

}
