package com.mimevex.project.gui;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import com.mimevex.common.AppConstants;

/**
 *
 * This class is responsible to create connection to the database.
 */
public class JdbcConnector {

    private String driverClassName;
    private String url;
    private String[] jarPaths;
    private String user;
    private String password;
    private String dbType;
    private Connection connection = null;

    private Class proxyClass;
    private URLClassLoader classLoader;

    /**
     * The arguments are stored in fields first so getConnection() can reconnect later with the
     * same settings.
     */
    public boolean connect(String driverClassName, String url, String[] jarPaths,
                        String user, String password, String dbType)
                        throws ClassNotFoundException, SQLException, Exception {

        this.driverClassName = driverClassName;
        this.url = url;
        this.jarPaths = jarPaths;
        this.user = user;
        this.password = password;
        this.dbType = dbType;

        // Any open connection is closed first, so a repeated call replaces the connection rather
        // than keeping two.
        if(connection!=null && !connection.isClosed()){
           connection.close();
        }
        // Only the local copies become empty strings. The fields keep null, and each reconnect
        // repeats this substitution.
        if (user == null) {
            user = new String();
        }
        if (password == null) {
            password = new String();
        }

        // At first, only using the Class.forName method to load the driver
        try {

            Class.forName(driverClassName);
            // A connection is opened only for the direct database type. For any other type this
            // returns true without opening one.
            if (dbType.equalsIgnoreCase(AppConstants.dbType)) {
                connection = DriverManager.getConnection(url, user, password);
            }
            return true;

        } catch (ClassNotFoundException cnf) {

            // Fall back to loading the driver through the proxy from the given jar files
            try {
				// Slot 0 holds the proxy jar and the caller's jars follow, shifted by one. For
				// example, two jar paths give arrays of length 3. jarPaths must not be null here.
				File[] jarFilePaths = new File[jarPaths.length + 1];
				URL[] urls = new URL[jarPaths.length + 1];

				jarFilePaths[0] = new File("lib/ext/" + AppConstants.proxyJarFileName);
				urls[0] = jarFilePaths[0].toURI().toURL();
				for (int ii=1; ii <= jarPaths.length; ii++) {
					jarFilePaths[ii] = new File(jarPaths[ii-1]);
					urls[ii] = jarFilePaths[ii].toURI().toURL();
				}
				// The platform loader as parent (java.sql lives there) means the other classes
				// resolve only from these URLs. That lets the proxy see the driver jars. The loader of
				// the previous connection, closed above, is closed before it is replaced.
				if (classLoader != null) {
					classLoader.close();
				}
				classLoader = URLClassLoader.newInstance(urls, ClassLoader.getSystemClassLoader().getParent());
				proxyClass = classLoader.loadClass("com.mimevex.project.gui.PL2JSQLJDBCProxy");

				Class[] paramTypes = {
					String.class,
				};
				Method loadDriverMethod = proxyClass.getMethod("loadDriver", paramTypes);
				Object[] args = {
					driverClassName,
				};
				// Loading the driver through the proxy keeps the driver in the loader that can see
				// it. The connection is then obtained through the same proxy.
				loadDriverMethod.invoke(proxyClass.newInstance(), args);

				Class[] getConnectionTypes = {
					String.class,
					String.class,
                    String.class,
				};
				Method getConnectionMethod = proxyClass.getMethod("getConnection", getConnectionTypes);
				Object[] getConnectionArgs = {
					url,
					user,
					password,
				};
				if (dbType.equalsIgnoreCase(AppConstants.dbType)) {
					connection = (Connection) getConnectionMethod.invoke(proxyClass.newInstance(), getConnectionArgs);
				}
				return true;
			} catch (Exception ne) {
				throw ne;
			}
		} catch (SQLException se) {
			throw se;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Returns the cached connection while it is open; otherwise it reconnects with the last
	 * settings. This requires connect() to have been called before.
	 */
	public Connection getConnection() throws SQLException, Exception, ClassNotFoundException {
		if(this.connection!=null && !this.connection.isClosed()){
            return this.connection;
        } else {
            connect(driverClassName, url, jarPaths, user, password, dbType);
            return this.connection;
        }
    }

    private static JdbcConnector instance = null;

    /** The one connector that DestinationDbDialog opens the destination connection with. */
    public static JdbcConnector getInstance() {
        if (instance == null) {
            instance = new JdbcConnector();
        }
        return instance;
    }

    /** Connects with the given settings, replacing any connection this connector holds. */
    public Connection getConnection(String driverClassName, String[] jarPaths, String url,
                                    String user, String password) throws Exception {
        connect(driverClassName, url, jarPaths, user, password, AppConstants.dbType);
        return connection;
    }

}
