/*
 * Stand-in for Oracle's old connection cache class, which no registry serves. Only the members that
 * OracleConnectionUtil calls are here; the pooling itself is Commons DBCP 2's, so ORA_URL may name
 * any JDBC URL whose driver is on the class path.
 */
package oracle.jdbc.pool;

import org.apache.commons.dbcp2.BasicDataSource;

public class OracleConnectionCacheImpl extends BasicDataSource {

	/** Past maxLimit a connection is still opened, and it is closed when returned. */
	public static final int DYNAMIC_SCHEME = 1;

	/** At most this many connections are kept in the cache. */
	public void setMaxLimit(int maxLimit) {
		setMaxIdle(maxLimit);
	}

	public void setURL(String url) {
		setUrl(url);
	}

	public void setUser(String user) {
		setUsername(user);
	}

	public void setCacheScheme(int scheme) {
		setMaxTotal(scheme == DYNAMIC_SCHEME ? -1 : getMaxIdle());
	}

	/** Connections handed out and not yet returned. */
	public int getActiveSize() {
		return getNumActive();
	}
}
