/*
 * Looks up string settings in two maps from a new ConfigParamSetGetBean, a general one and the one
 * given by getConfParamPnr. Each method returns null when its map is null or lacks the key, and
 * prints the key and value to the console when found.
 */
package com.cytebex.util;

import com.cytebex.config.ConfigParamSetGetBean;

import java.util.HashMap;

public class GetParamValueFromHash {
	public String getValueFromHash(String passedKey) {
		String value = null;
		ConfigParamSetGetBean confParamSetGetBean = new ConfigParamSetGetBean();
		HashMap<String, String> hashMap = confParamSetGetBean.getConfParamValue();
		if (hashMap != null && hashMap.containsKey(passedKey)) {
			value = hashMap.get(passedKey);
			System.out.println("Key is " + passedKey + " and value is " + value);
		}
		return value;
	}

	public String getValueFromPnr(String passedKey) {
		String pnrValue = null;
		ConfigParamSetGetBean confParamSetGetBean = new ConfigParamSetGetBean();
		HashMap<String, String> hashPNR;
		hashPNR = confParamSetGetBean.getConfParamPnr();
		if (hashPNR != null && hashPNR.containsKey(passedKey)) {
			pnrValue = hashPNR.get(passedKey);
			System.out.println("PNR Key is " + passedKey + " and PNR value is " + pnrValue);
		}
		return pnrValue;
	}
}
