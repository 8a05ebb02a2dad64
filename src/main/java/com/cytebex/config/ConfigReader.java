/*
 * Reads the "config" resource bundle and two database tables into the shared static state of
 * ConfigParamSetGetBean. loadProperty must run before configReader, because configReader calls
 * setters on the bean that loadProperty creates, and cpsgb would otherwise be null. Log path and
 * Oracle credentials are required, and the JVM exits if they fail. Optional values fall back to
 * defaults, then the LogWriter is built. The database reads come last because OracleConnectionUtil
 * builds its pool from the credentials and pool limit set earlier in this method.
 */
package com.cytebex.config;

import com.cytebex.db.OracleConnectionUtil;
import com.cytebex.logcreation.LogWriter;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.ResourceBundle;

public class ConfigReader {

	private ConfigParamSetGetBean cpsgb = null;
	private ResourceBundle rb = null;

	public ConfigReader() {

	}

	public void loadProperty() {
		cpsgb = new ConfigParamSetGetBean();
	}

	public void configReader() {

		rb = ResourceBundle.getBundle("config");
		if (rb == null) {
			System.out
					.println("ConfigReader.java :: ERR :: Error in reading file from current path...");
			System.out.println("Going to exit from program...");
			System.exit(1);
		}

		String strLogWriterPath = "", strOracleUrl = "", strOracleUserName = "", strOraclePasswrod = "";
		String strLogFileSizeIn;

		Connection con = null;
		Connection pnrCon = null;

		Statement st = null;
		Statement pnrStmt = null;

		ResultSet rs = null;
		ResultSet pnrRs = null;
		
	     HashMap hmCodeUrl = null;
		
		// A missing key makes getString throw, so any of these four absent ends the process with
		// status 1 before anything else is read.
		try {

			strLogWriterPath = rb.getString("LOG_WRITER_PATH").trim();
			cpsgb.setLogPath(strLogWriterPath);

			strOracleUrl = rb.getString("ORA_URL").trim();
			cpsgb.setOraConnStr(strOracleUrl);

			strOracleUserName = rb.getString("ORA_USER_NAME").trim();
			cpsgb.setOraUserName(strOracleUserName);

			strOraclePasswrod = rb.getString("ORA_PASSWORD").trim();
			cpsgb.setOraPassword(strOraclePasswrod);

		} catch (Exception e) {
			System.out
					.println("ConfigReader.java :: ERR :: Error in reading LOG_WRITER_PATH/ORA_URL/ORA_USER_NAME/ORA_PASSWORD from config..."
							+ e.getMessage());
			System.out.println("Going to exit from program...");
			System.exit(1);
		}

		// Kept when POOL_LIMIT is missing or not an integer, e.g. "abc" throws
		// NumberFormatException and the pool limit stays 5.
		int poolLimit = 5;
		try {
			poolLimit = Integer
					.parseInt(rb.getString("POOL_LIMIT").trim());
		} catch (Exception e) {
			System.out
					.println("ConfigReader.java :: ERR :: Error in getting POOL_LIMIT from config file..."
							+ e.getMessage());
			System.out.println("Going to set POOL_LIMIT default value as 5");
		}
		cpsgb.setPoolLimit(poolLimit);

		boolean autoCommit = false;
		try {
			// parseBoolean does not throw on bad text: any value other than "true", in any case,
			// gives false. Only a missing key reaches the catch.
			autoCommit = Boolean.parseBoolean(rb.getString(
					"AUTO_COMMIT").trim());
		} catch (Exception e) {
			System.out
					.println("ConfigReader.java :: ERR :: Error in getting AUTO_COMMIT from config file..."
							+ e.getMessage());
			System.out.println("Going to set AUTO_COMMIT default value as false");
		}
		cpsgb.setAutoCommit(autoCommit);

		// These sizes are passed only to the LogWriter and are not stored in the bean.
		int logSize = 0, logLevel = 0;
		try {
			logSize = Integer.parseInt(rb.getString("LOG_SIZE").trim());
		} catch (Exception e) {
			System.out
					.println("ConfigReader.java :: ERR :: Error in getting LOG_SIZE from config file..."
							+ e.getMessage());
			System.out.println("Going to set LOG_SIZE as default value 200");
			logSize = 200;
		}

		try {
			logLevel = Integer.parseInt(rb.getString("LOG_LEVEL").trim());
		} catch (Exception e) {
			System.out
					.println("ConfigReader.java :: ERR :: Error in getting LOG_LEVEL from config file..."
							+ e.getMessage());
			System.out.println("Going to set LOG_LEVEL as default value 4");
			logLevel = 4;
		}

		strLogFileSizeIn = "MB";
		try {
			strLogFileSizeIn = rb.getString("LOG_SIZE_IN").trim();
		} catch (Exception e) {
			System.out
					.println("ConfigReader.java :: ERR :: Error in getting LOG_SIZE_IN from config file..."
							+ e.getMessage());
			System.out.println("Going to set LOG_SIZE_IN as default value MB");
		}
	
		LogWriter lw = new LogWriter(ConfigParamSetGetBean.getLogPath() , logSize , strLogFileSizeIn ,  logLevel);
		cpsgb.setLw(lw);

		// Reads PARAM_COUNT code/URL pairs into a local map
		try
		   {
	       
			// With PARAM_COUNT=2 the loop reads Code_0/URL_0 and Code_1/URL_1. A missing key stops
			// the loop, keeping the pairs already put.
			int paramCount = 0;
			
			paramCount =  Integer.parseInt(rb.getString("PARAM_COUNT"));
			if(paramCount > 0)
			{
				hmCodeUrl  =  new HashMap(paramCount);
				
				for(int paramIndex=0 ; paramIndex <  paramCount ; paramIndex++)
				{
					hmCodeUrl.put(rb.getString("Code"+"_"+paramIndex), rb.getString("URL"+"_"+paramIndex));
				}
			}
			
		}
		catch(Exception exp)
		{
			System.out
					.println("ConfigReader.java :: ERR :: Error in reading PARAM_COUNT Code/URL pairs from config file..."
							+ exp.getMessage());
		}

		// Load configuration values from CHA_CONFIG_DETAILS
		try {
			int dbRowCount = 0;
			HashMap hmTemp = null;

			// getConnection returns null when pooling fails. createStatement then throws a
			// NullPointerException, which the catch below prints.
			con = OracleConnectionUtil.getConnection();
			// A scrollable result set is needed so last() and beforeFirst() can count rows before
			// reading them.
			st = con.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE,
					ResultSet.CONCUR_READ_ONLY);

			String parameterStmt = "SELECT CONF_PARAM, CONF_VALUE, CONF_CRITERIA FROM CHA_CONFIG_DETAILS";

			rs = st.executeQuery(parameterStmt);

			if (rs != null) {
				// Counts rows to size the map, e.g. 3 rows leaves getRow() at 3, and beforeFirst()
				// rewinds so the loop below sees all 3.
				rs.last();
				dbRowCount = rs.getRow();
				rs.beforeFirst();
			}
			hmTemp = new HashMap(dbRowCount);

			while (rs.next()) {
				// Rows whose joined keys match overwrite each other, e.g. "TIME"+"OUTSMS" and
				// "TIMEOUT"+"SMS" both give "TIMEOUTSMS", and the later row wins.
				hmTemp.put(
						rs.getString("CONF_PARAM")
								+ rs.getString("CONF_CRITERIA"),
								rs.getString("CONF_VALUE"));
			}

			// An empty table leaves any earlier map, or null, in place.
			if (hmTemp.size() != 0) {
				cpsgb.setConfParamValue(hmTemp);
			}

		} catch (Exception e) {
			System.out
					.println("ConfigReader.java :: ERR :: Error in loading CHA_CONFIG_DETAILS from database..."
							+ e.getMessage());
		} finally {
			// Closes resources only when a connection was obtained. Errors while reading are
			// printed and the map stays unset.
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

		// Load PNR codes from PNR_TEST
		try {
			int dbRowCount = 0;
			HashMap hmTemp = null;

			pnrCon = OracleConnectionUtil.getConnection();
			pnrStmt = pnrCon.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE,
					ResultSet.CONCUR_READ_ONLY);

			String parameterStmt = "SELECT CODE, NAME FROM PNR_TEST";

			pnrRs = pnrStmt.executeQuery(parameterStmt);

			if (pnrRs != null) {
				pnrRs.last();
				dbRowCount = pnrRs.getRow();
				pnrRs.beforeFirst();
			}
			hmTemp = new HashMap(dbRowCount);

			// Duplicate CODE values keep the NAME from the last row read.
			while (pnrRs.next()) {
				hmTemp.put(
						
								pnrRs.getString("CODE"),
								pnrRs.getString("NAME"));
			}

			if (hmTemp.size() != 0) {
				cpsgb.setConfParamPnr(hmTemp);
			}

		} catch (Exception e) {
			System.out
					.println("ConfigReader.java :: ERR :: Error in loading PNR_TEST from database..."
							+ e.getMessage());
		} finally {
			// Close errors are swallowed, and nothing is closed if the connection was never
			// obtained.
			if (pnrCon != null) {
				try {
					if (pnrRs != null)
						pnrRs.close();
					
					if (pnrStmt != null)
						pnrStmt.close();
					pnrCon.close();
				} catch (Exception ex) {
				}
			}
		}
		
	}

}
