/*
 * Reads proxy options from a properties-style file and applies them JVM-wide. loadProxySettings
 * fills in defaults for missing keys and gives up when address or port is empty. It installs a
 * default Authenticator when both username and password are present. It then calls applyProxy to
 * set the standard http, https and socks host and port system properties for the chosen global
 * type. Everything it changes is process-wide state, so later connections anywhere in the program
 * see it.
 */
package veltavel.global;

import java.io.File;
import java.net.Authenticator;
import java.net.InetSocketAddress;
import java.net.Proxy;

import veltavel.global.files.FileUtil;
import veltavel.global.files.ProxyAuthenticator;

public final class ProxySettings {
	/**
	 * Kept in a static field so the authenticator installed as the JVM default stays reachable
	 * from this class.
	 */
	private static ProxyAuthenticator authenticator;

	@SuppressWarnings("unused")
	private static void applyProxy(String globalProxyConnection, String directProxyConnection, String address, String port) {
		// Types arrive lower-cased from loadProxySettings; "all" sets each of the three property
		// pairs, and an unrecognised type sets none.
		if ((globalProxyConnection.equals("http")) || (globalProxyConnection.equals("all"))) {
			System.setProperty("http.proxyHost", address);
			System.setProperty("http.proxyPort", port);
		}
		if ((globalProxyConnection.equals("https")) || (globalProxyConnection.equals("all"))) {
			System.setProperty("https.proxyHost", address);
			System.setProperty("https.proxyPort", port);
		}
		if ((globalProxyConnection.equals("socks")) || (globalProxyConnection.equals("all"))) {
			System.setProperty("socksProxyHost", address);
			System.setProperty("socksProxyPort", port);
		}

		// The direct type picks a Proxy object: "http" and "https" both map to Proxy.Type.HTTP and
		// "socks" to SOCKS. Anything else, including the default "all", ends in Proxy.NO_PROXY
		// with the log line below.
		Proxy directProxy = null;
		// A non-numeric port throws NumberFormatException out of the http and socks branches.
		if ((directProxyConnection.equals("http")) || (directProxyConnection.equals("https"))) {
			directProxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(address, Integer.parseInt(port)));
		} else 	if (directProxyConnection.equals("socks")) {
			directProxy = new Proxy(Proxy.Type.SOCKS, new InetSocketAddress(address, Integer.parseInt(port)));
		} else {
			try {
			directProxy = Proxy.NO_PROXY;
			} catch (Exception err) {
				System.out.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
				System.out.println("ERROR SETTING PROXY: " + err.getMessage());
				System.out.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
				err.printStackTrace();
			}
			System.out.println("Setting direct proxy.");
		}
	}

	public static boolean loadProxySettings(File proxySettingsFile) {
		// A missing file returns false without touching any system property.
		if (!proxySettingsFile.exists()) {
			return false;
		}

		String globalProxyConnection = FileUtil.readProperty(proxySettingsFile.getAbsolutePath(), "proxy-global-connection-type");
		String directProxyConnection = FileUtil.readProperty(proxySettingsFile.getAbsolutePath(), "proxy-direct-connection-type");
		String address = FileUtil.readProperty(proxySettingsFile.getAbsolutePath(), "proxy-address");
		String port = FileUtil.readProperty(proxySettingsFile.getAbsolutePath(), "proxy-port");
		String username = FileUtil.readProperty(proxySettingsFile.getAbsolutePath(), "proxy-username");
		String password = FileUtil.readProperty(proxySettingsFile.getAbsolutePath(), "proxy-password");

		// When a key is absent, the global type defaults to "http" and the direct type to "all",
		// which applyProxy treats as no direct proxy. The other values become empty strings, so
		// the checks below never see null.
		if (globalProxyConnection == null) globalProxyConnection = "http";
		if (directProxyConnection == null) directProxyConnection = "all";
		if (address == null) address = "";
		if (port == null) port = "";
		if (username == null) username = "";
		if (password == null) password = "";

		// An empty port returns false before the message below is printed, so that message only
		// appears for an empty address with a port set.
		if (port.isEmpty()) return false;
		if (address.equals("") || port.equals("")) {
			System.out.println("Proxy was not set for the application.");
			return false;
		}

		// Matching uses only the lower-cased copies, so "SOCKS" and "socks" act alike; the log
		// lines still print the values as written in the file.
		String globalType = globalProxyConnection.toLowerCase();
		String directType = directProxyConnection.toLowerCase();

		// Authentication needs both values: if either is empty, no Authenticator is installed and
		// the proxy is applied without credentials.
		if ((username.equals("")) || (password.equals(""))) {
			applyProxy(globalType, directType, address, port);
			System.out.println("Proxy method " + globalProxyConnection + " has been set to application without authentication!");
			System.out.println("Proxy direct method " + directProxyConnection + " has been set to application without authentication!");
		} else {
			// SOCKS credentials also go into system properties, but only when the global type
			// covers socks.
			if (globalType.equals("socks") || globalType.equals("all")) {
				System.setProperty("java.net.socks.username", username);
				System.setProperty("java.net.socks.password", password);
			}
			authenticator = new ProxyAuthenticator(username, password);
			// setDefault replaces the authenticator for the whole JVM before the proxy properties
			// are set.
			Authenticator.setDefault(authenticator);
			applyProxy(globalType, directType, address, port);
			System.out.println("Proxy global method " + globalProxyConnection + " has been set to application with authentication!");
			System.out.println("Proxy direct method " + directProxyConnection + " has been set to application with authentication!");
			System.out.println("Proxy username: " + username);
			// The password is masked in the log, while username, address and port are printed as
			// read.
			System.out.println("Proxy password: ********");
			System.out.println("Proxy address: " + address);
			System.out.println("Proxy port: " + port);
		}

		return true;
	}
}
