package com.cytebex.db;

import com.cytebex.config.ConfigParamSetGetBean;

import java.sql.Connection;

import oracle.jdbc.pool.OracleConnectionCacheImpl;

public class OracleConnectionUtil {

	private static OracleConnectionCacheImpl m_connectionPool;

	/**
	 * Synchronized so that only one thread builds the pool. URL, user, password and size are read
	 * only on the first call, so later bean changes do not reach the pool. Returns null on any
	 * failure.
	 */
	public synchronized static Connection getConnection() {

		Connection con = null;
		System.out.println("OracleConnectionUtil :: getConnection : Entered");
		String oraConnString = "";
		String oraUsername = "";
		String oraPassword = "";
		String tempoConnString = null;
		String tempoUsername = null;
		String tempoPassword = null;
		int poolSize = 0;
		boolean ulAutoCommit = false;

		ConfigParamSetGetBean cpsgb = null;

		try {

			if (m_connectionPool == null) {

				cpsgb = new ConfigParamSetGetBean();

				oraConnString = cpsgb.getOraConnStr();
				oraUsername = cpsgb.getOraUserName();
				oraPassword = cpsgb.getOraPassword();
				poolSize = cpsgb.getPoolLimit();

				m_connectionPool = new OracleConnectionCacheImpl();

				m_connectionPool.setMaxLimit(poolSize);

				tempoConnString = oraConnString;
				tempoUsername = oraUsername;
				tempoPassword = oraPassword;

				m_connectionPool.setURL(tempoConnString);
				m_connectionPool.setUser(tempoUsername);
				m_connectionPool.setPassword(tempoPassword);
				m_connectionPool.setCacheScheme(1);

				System.out
						.println("OracleConnectionUtil :: getConnection : Oracle Native Connection pool Created...");
			}

			// Read on every call, so each connection gets the current auto-commit setting.
			ulAutoCommit = ConfigParamSetGetBean.getAutoCommit();

			System.out
					.println("OracleConnectionUtil :: getConnection : Number Of Active Connection are ="
							+ m_connectionPool.getActiveSize());
			con = m_connectionPool.getConnection();
			con.setAutoCommit(ulAutoCommit);

		} catch (Exception ex) {
			System.out.println("OracleConnectionUtil :: Exception in Connection:"
					+ ex.getMessage());
			ex.printStackTrace();
		}

		return con;

	}
}
