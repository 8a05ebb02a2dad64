/*
 * Checks what the webapp's start-up leaves behind. start clears leftover test rows, inserts one
 * config row and one lookup row, then runs LoadConfig.init once for the whole class. The tests
 * then check the bundle values, the log file, the lookup maps, live database reads and the
 * connection pool. removeRows runs again after all tests.
 */
package com.cytebex.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cytebex.db.OracleConnectionUtil;
import com.cytebex.util.GetParamValueFromHash;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.List;
import java.util.ResourceBundle;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs the webapp's start-up, LoadConfig.init, against the shipped config and the database that
 * .ci/run sets up from db/schema.sql, with test rows put in before and taken out after.
 */
public class LoadConfigTest {

	/**
	 * Shared by every test, so init runs only once per class.
	 */
	private static LoadConfig servlet;

	@BeforeClass
	public static void start() throws Exception {
		// Clears rows that an earlier aborted run may have left, before the inserts.
		removeRows();
		changeRows("INSERT INTO CHA_CONFIG_DETAILS (CONF_PARAM, CONF_VALUE, CONF_CRITERIA) VALUES (?, ?, ?)",
				"TEST_PARAM", "42", "TEST_CRIT");
		changeRows("INSERT INTO PNR_TEST (CODE, NAME) VALUES (?, ?)", "TSTCODE", "Test Name");
		servlet = new LoadConfig();
		servlet.init();
	}

	@AfterClass
	public static void removeRows() throws Exception {
		changeRows("DELETE FROM CHA_CONFIG_DETAILS WHERE CONF_PARAM = ?", "TEST_PARAM");
		changeRows("DELETE FROM PNR_TEST WHERE CODE = ?", "TSTCODE");
	}

	/**
	 * Opens its own DriverManager connection on each call rather than using the pool, so setup
	 * does not depend on init. It binds the values as strings to parameters 1 through n in order.
	 */
	private static void changeRows(String sql, String... values) throws Exception {
		ResourceBundle rb = ResourceBundle.getBundle("config");
		try (Connection con = DriverManager.getConnection(rb.getString("ORA_URL"), rb.getString("ORA_USER_NAME"),
				rb.getString("ORA_PASSWORD")); PreparedStatement st = con.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				st.setString(i + 1, values[i]);
			}
			st.executeUpdate();
		}
	}

	/**
	 * Reads the most recently modified cytebex.log_ file in target, and needs at least one to
	 * exist.
	 */
	private static List<String> logLines() throws Exception {
		File newest = null;
		for (File f : new File("target").listFiles()) {
			if (f.getName().startsWith("cytebex.log_") && (newest == null || f.lastModified() >= newest.lastModified())) {
				newest = f;
			}
		}
		return Files.readAllLines(newest.toPath());
	}

	@Test
	public void startLoadsTheConfigBundle() {
		assertEquals("target/cytebex.log", ConfigParamSetGetBean.getLogPath());
		assertEquals(5, ConfigParamSetGetBean.getPoolLimit());
	}

	@Test
	public void getAndPostWriteTheTestLogLine() throws Exception {
		int before = logLines().size();
		// With null request and response, doGet and doPost should each append exactly one line,
		// which is why the count grows by 2.
		servlet.doGet(null, null);
		servlet.doPost(null, null);
		List<String> lines = logLines();
		assertEquals(before + 2, lines.size());
		for (String line : lines.subList(before, lines.size())) {
			assertTrue(line, line.contains("\tcom.cytebex.config.LoadConfig\t[  CRITICAL ]\t"));
			assertTrue(line, line.endsWith("\tLog writer works"));
		}
	}

	@Test
	public void hashLookupsGiveLoadedValuesOrNull() {
		GetParamValueFromHash lookup = new GetParamValueFromHash();
		// The key is the parameter name followed by its criteria, so the parameter name alone
		// gives null.
		assertEquals("42", lookup.getValueFromHash("TEST_PARAMTEST_CRIT"));
		assertNull(lookup.getValueFromHash("TEST_PARAM"));
		assertEquals("Test Name", lookup.getValueFromPnr("TSTCODE"));
		assertNull(lookup.getValueFromPnr("NOSUCHCODE"));
	}

	@Test
	public void liveSettingReadsTheDatabaseOrGivesZero() {
		SetGetConfParamFromDB fromDb = new SetGetConfParamFromDB();
		assertEquals(42, fromDb.getConfValueFromParamName("TEST_PARAM", "TEST_CRIT"));
		// A criteria with no matching row gives 0.
		assertEquals(0, fromDb.getConfValueFromParamName("TEST_PARAM", "NO_CRIT"));
	}

	@Test(timeout = 20000)
	public void connectionsPastPoolLimitAreOpenedWithAutoCommitApplied() throws Exception {
		// One connection past the limit, so with a limit of 5 the sixth must still open rather
		// than block, which the timeout guards.
		Connection[] cons = new Connection[ConfigParamSetGetBean.getPoolLimit() + 1];
		for (int i = 0; i < cons.length; i++) {
			cons[i] = OracleConnectionUtil.getConnection();
			assertFalse(cons[i].getAutoCommit());
		}
		for (Connection con : cons) {
			con.close();
		}
	}
}
