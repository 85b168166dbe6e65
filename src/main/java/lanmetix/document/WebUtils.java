package lanmetix.document;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import lanmetix.config.CredentialStore;
import lanmetix.error.LauncherException;

/**
 * WebUtils
 * Provide various utility functions dealing with web page process.
 */
public final class WebUtils {

	
	private static List fileExtensions = new ArrayList();
	
	
	//Build a list of file extensions
	static {
		fileExtensions.add(".mp3");
		fileExtensions.add(".avi");
		fileExtensions.add(".lock");
		fileExtensions.add(".log");
		fileExtensions.add(".divx");
		fileExtensions.add(".iso");
		fileExtensions.add(".wav");
		fileExtensions.add(".ogg");
		fileExtensions.add(".mkv");
		fileExtensions.add(".mp4");
		fileExtensions.add(".biz");
		fileExtensions.add(".mpeg");
		fileExtensions.add(".mov");
		fileExtensions.add(".flv");
		fileExtensions.add(".exe");
		fileExtensions.add(".app");
		fileExtensions.add(".torrent");
		fileExtensions.add(".bin");
		fileExtensions.add(".cue");
		fileExtensions.add(".mdf");
		fileExtensions.add(".dll");
		fileExtensions.add(".msi");
		fileExtensions.add(".mcr");		
	}	
	
	
	
	/** Fetch the web page specified by 'address'
	 * 
	 * Parameters:  
	 * -address:  a string describing the address of the page
	 * -checkAuth:  not used
	 */
	public static String fetchPage(String address, boolean checkAuth) throws IOException, LauncherException {						
		
		URL url = new URL(address + (address.contains("?") ? "&" : "?") + "sesid=" + CredentialStore.getInstance().getPassword()); 
		
		String ret = "";
		String line = null;		
		InputStream is = null;
		
		is = url.openStream();
		DataInputStream dataIn =
			new DataInputStream(
		            new BufferedInputStream(is));
		
		try {
			while ((line = dataIn.readLine()) != null) {
				ret = ret + line;
			}
		} finally {
			//close the stream
			dataIn.close();
			
			//Close the Input Stream
			is.close();
		}
		
		//Handle null responses
		if (ret == null)
			ret = "";
		
		if (ret.startsWith("AUTHENTICATION_FAILED")) {
			System.out.println("reason: " + ret);
			String reason = "";
			try {
				reason = ret.split(" ")[1];				
			} catch (Exception e) {				
			}
			throw new LauncherException(reason);
		}
		
		
		//For any other kind of Null response, return ""
		if (ret == null)
			return "";
		else
			return ret;
	}
	
	
	
	/**
	 * Encode a url string 
	 */
	public static String urlEncode(String key) {
		try {
			return URLEncoder.encode(key, "UTF-8");
		} catch (Exception e) {}
		return "";
	}
	
}
