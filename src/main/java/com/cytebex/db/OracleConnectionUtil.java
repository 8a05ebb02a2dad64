/*
 * Lazily builds one Oracle connection cache from the credentials in ConfigParamSetGetBean on the
 * first call, then hands out connections from it. Being synchronized and static, only one thread
 * can create the cache. It must first be called after ConfigReader has stored the credentials.
 * They are read only once, so later changes to the bean are ignored.
 */
package com.cytebex.db;

import com.cytebex.config.ConfigParamSetGetBean;

import java.sql.Connection;

import oracle.jdbc.pool.OracleConnectionCacheImpl;

public class OracleConnectionUtil {

	private static OracleConnectionCacheImpl m_connectionPool;

	public synchronized static Connection getConnection() {

		Connection con = null;
		System.out.println("OracleConnectionUtil :: getConnection : Entered");
		String oraConnString = "";
		String oraUsername = "";
		String oraPassword = "";
		int poolSize = 0;
		boolean autoCommit = false;

		try {

			if (m_connectionPool == null) {

				oraConnString = ConfigParamSetGetBean.getOraConnStr();
				oraUsername = ConfigParamSetGetBean.getOraUserName();
				oraPassword = ConfigParamSetGetBean.getOraPassword();
				poolSize = ConfigParamSetGetBean.getPoolLimit();

				m_connectionPool = new OracleConnectionCacheImpl();

				// The upper bound comes from POOL_LIMIT, which defaults to 5 in ConfigReader.
				m_connectionPool.setMaxLimit(poolSize);

				m_connectionPool.setURL(oraConnString);
				m_connectionPool.setUser(oraUsername);
				m_connectionPool.setPassword(oraPassword);
				m_connectionPool.setCacheScheme(OracleConnectionCacheImpl.DYNAMIC_SCHEME);

				System.out
						.println("OracleConnectionUtil :: getConnection : Oracle Native Connection pool Created...");
			}

			// Read on every call so that each connection handed out is set to the current
			// auto-commit value.
			autoCommit = ConfigParamSetGetBean.getAutoCommit();

			System.out
					.println("OracleConnectionUtil :: getConnection : Number Of Active Connection are ="
							+ m_connectionPool.getActiveSize());
			// Any exception before or here leaves con null, so callers receive null rather than an
			// exception.
			con = m_connectionPool.getConnection();
			con.setAutoCommit(autoCommit);

		} catch (Exception ex) {
			System.out.println("OracleConnectionUtil :: Exception in Connection:"
					+ ex.getMessage());
			ex.printStackTrace();
		}

		return con;

	}
}
