/*
 * Stand-in for a SQL Server server, which cannot run here, shared by the two stand-in JDBC drivers
 * (net.sourceforge.jtds.jdbc.Driver and com.microsoft.jdbc.sqlserver.SQLServerDriver). Each
 * connection goes to an H2 database in MSSQLServer mode named after the database in the URL
 * ("/Name" or ";DatabaseName=Name"). Host and port are ignored, so nothing goes on the network.
 */
package sqlserverstandin;

import java.io.File;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class StandInDriver implements Driver {
	/**
	 * System property naming the folder of the H2 files; by default "sqlserver-data" in the
	 * working folder.
	 */
	public static final String DATA_DIR = "sqlserver.standin.dir";
	private static final Pattern DATABASE_NAME = Pattern.compile("(?i);DatabaseName=([^;]+)|^[^/]*//[^/;]*/([^;]+)");
	private final String is_Prefix;

	protected StandInDriver(String as_Prefix) {
		is_Prefix = as_Prefix;
	}

	protected static void register(Driver ao_Driver) {
		try {
			DriverManager.registerDriver(ao_Driver);
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(is_Prefix);
	}

	/**
	 * User and password in info are passed on to H2.
	 */
	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url))
			return null;
		Matcher lo_Match = DATABASE_NAME.matcher(url);
		if (!lo_Match.find())
			throw new SQLException("No database name in [" + url + "]");
		String ls_Name = lo_Match.group(1) != null ? lo_Match.group(1) : lo_Match.group(2);
		File lo_File = new File(System.getProperty(DATA_DIR, "sqlserver-data"), ls_Name);
		return new org.h2.Driver().connect("jdbc:h2:" + lo_File.getAbsolutePath() + ";MODE=MSSQLServer", info);
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
