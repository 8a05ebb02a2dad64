/*
 * Looks up one integer configuration value in CHA_CONFIG_DETAILS by parameter and criteria, taking
 * a fresh pooled connection each call.
 */
package com.cytebex.config;

import com.cytebex.db.OracleConnectionUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class SetGetConfParamFromDB {
	
	/**
	 * Returns 0 when no row matches, when any exception occurs, or when CONF_VALUE is SQL NULL,
	 * since getInt gives 0 for NULL. With several matching rows, the last one read wins.
	 */
	public int getConfValueFromParamName(String strConfParam, String strConfCriteria) {

		Connection con = null;
		PreparedStatement st = null;
		ResultSet rs = null;
		
		int intConfParamVal = 0;
		
		try {
			con = OracleConnectionUtil.getConnection();
			st = con.prepareStatement("SELECT CONF_VALUE FROM CHA_CONFIG_DETAILS WHERE CONF_PARAM = ? AND CONF_CRITERIA = ?");
			st.setString(1, strConfParam);
			st.setString(2, strConfCriteria);
			rs = st.executeQuery();
			while (rs.next()) {
				intConfParamVal = rs.getInt("CONF_VALUE");
			}

		} catch (Exception e) {
		} finally {
			if (con != null) {
				try {
					if (rs != null)
						rs.close();
					if (st != null)
						st.close();
					con.close();
				} catch (Exception ex) {
				}
			}

		}
		return intConfParamVal;
	}

}
