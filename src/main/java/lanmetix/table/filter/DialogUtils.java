package lanmetix.table.filter;

import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;

import veltavel.global.files.StackTraces;
import veltavel.global.language.Language;
import veltavel.global.localization.Localization;

/**
 * Base class for row predicates wrapped by DelegatingFilter. It also holds static Swing dialog
 * helpers that catch and print their own exceptions.
 */
public abstract class DialogUtils
{
  private int column;
  
  /**
   * The show flag is not stored.
   */
  public DialogUtils(int column, boolean show){this.column = column;}
  
  /**
   * Determines if a particular item of a List should be included in the List.
   * accepts(list, i) will be called for every appropriate value of i
   * within the range [0, table.getModel().getSize () - 1]
   * 
   * @param items
   *     The list in question
   * @param row
   *     The row index in question
   * @return Whether to include this item in the display
   */
  public abstract boolean accepts(ArrayList items, int row);
  
  /**
   * DelegatingFilter passes this value to ListFilter as the column index.
   */
  public final int getColumn(){return this.column;}
  
  /**
   * Leaves column at 0.
   */
  public DialogUtils(){}
  
  /**
   * Show a basic message dialog with a localized message and title
   * @param title
   * 				The title
   * @param message
   * 				The message
   */
  public static void showMessage(String title, String message) {
	  try {
			// Both the title and the message go through translation.
			JOptionPane.showMessageDialog(null, Localization.getInstance().translate(message), Localization.getInstance().translate(title),JOptionPane.INFORMATION_MESSAGE);
		} catch (Exception e) {
			e.printStackTrace();
		}
  }
  
  /**
   * Brings up a password entry dialog
   * @param title
   * 				The title of the dialog
   * @param message
   * 				The prompt for the dialog
   * @param confirm
   * 				whether to show only an OK button instead of OK and Cancel
   * @return The plaintext password, or null when the dialog is not closed with OK
   */
  public static String promptPassword(String title, String message, boolean confirm) {
		try {
			JPanel panel = new JPanel();
	        panel.setLayout(new BoxLayout(panel,BoxLayout.PAGE_AXIS));
	        JPasswordField jpsPassword = new JPasswordField(15);
	        panel.add(new JLabel(Localization.getInstance().translate(message)));
	        panel.add(jpsPassword);
	        int option;
	        if(confirm){
	        	option = JOptionPane.showConfirmDialog(null, panel,Localization.getInstance().translate(title),JOptionPane.DEFAULT_OPTION);
	        }else{
	        	option = JOptionPane.showConfirmDialog(null, panel,Localization.getInstance().translate(title),JOptionPane.OK_CANCEL_OPTION);
	        }
	        if (option != JOptionPane.OK_OPTION) {
	        	return null;
	        }
			// getPassword returns a char array, which is copied into a String here.
			return new String(jpsPassword.getPassword());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returned when building or showing the dialog throws, so callers cannot tell it apart
		// from an empty entry.
		return "";
  }
  
  /**
   * Displays a localized error message
   * 
   * @param errorCode
   * 				The error code
   * @param errorMessage
   * 				The error message
   * @param errorDetails
   * 				The detailed error message
   */
  public static void showError(String errorCode, String errorMessage, String errorDetails) {
	  try {
		  // Passes no cause, so the exception lines are left out.
		  showErrorWithCause(errorCode, errorMessage, errorDetails, null);
	  } catch (Exception e) {
		  e.printStackTrace();
	  }
  }
  
  /**
   * Displays an error message and exception
   * 
   * @param errorCode
   * 				The error code
   * @param errorMessage
   * 				The error message
   * @param errorDetails
   * 				The detailed error message
   * @param ex
   * 				The exception object containing the error
   */
  public static void showErrorWithCause(String errorCode, String errorMessage, String errorDetails, Exception ex) {
		try {
			// Builds HTML for the editor pane. Null or empty parts are skipped, and argument text
			// is inserted as is, so any markup in it is rendered.
			String exceptionError = "<b>" + Localization.getInstance().translate("ThereWasError") + "<br><br>";
			if(errorCode!=null && !errorCode.equals(""))
				exceptionError = exceptionError + "<b>" + Localization.getInstance().translate("ErrorCode") + "</b>: " + errorCode + "<br>";
			if(errorMessage!=null && !errorMessage.equals(""))
				exceptionError = exceptionError + "<b>" + Localization.getInstance().translate("ErrorMessage") + "</b>: " + errorMessage + "<br>";
			if(errorDetails!=null && !errorDetails.equals(""))
				exceptionError = exceptionError + "<b>" + Localization.getInstance().translate("DetailedError") + "</b>: " + errorDetails + "<br>";
			if(ex!=null)		
				exceptionError = exceptionError + "<b>" + "Exception" + "</b>: " + ex.toString();
			if(ex!=null)
				exceptionError = exceptionError + "<br>" + "<b>" + "Exception Message" + "</b>: " + ex.getMessage();
			// The location section is always appended, with its lines joined by <br>.
			exceptionError = exceptionError + "<br><br>" + "<b>" + Localization.getInstance().translate("ErrorLocation") + "</b><br>" + StackTraces.joinStackTrace("<br>");
			JPanel panel = new JPanel();
	        panel.setLayout(new BoxLayout(panel,BoxLayout.PAGE_AXIS));
	        JEditorPane txt = new JEditorPane();
	        // The editor and its scroll pane are both fixed at 500 by 300.
	        Language.setFixedSize(txt, 500, 300);
	        txt.setContentType("text/html");
			txt.setText(exceptionError);
			txt.setEditable(false);
			JScrollPane jsp = new JScrollPane(txt);
	        Language.setFixedSize(jsp, 500, 300);
	        panel.add(jsp);
	        // Unlike the other dialogs, the title "Error" is not translated.
	        JOptionPane.showMessageDialog(null, panel, "Error", JOptionPane.ERROR_MESSAGE);
		} catch (Exception e) {
			e.printStackTrace();
		}
  }
  
  /**
   * Displays an unlocalized error message and exits the application
   */
  public static void showFatalErrorAndExit(String message, String errorDetails) {
	    // Starts as the code "1" and is then reused for the full message. errorDetails must not be
	    // null, or equals throws.
	    String errorNum = "1";
	   	if (errorDetails.equals(""))
	   		errorNum = "Critical error occurred. Shutting down application.\n" + "Error code: " + errorNum + "\n" + "Error message" + ": " + message;
	   	else {
		   		errorNum = "Critical error occurred. Shutting down application.\n" + "Error code: " + errorNum + "\n" + "Error message" + ": " + message + ".\n" + "Detailed error message" + ": " + errorDetails;
	   	}
	   	try {
	  		JOptionPane.showMessageDialog(null, errorNum, Localization.getInstance().translate("Error"), JOptionPane.ERROR_MESSAGE);
	   	}
	   	catch (Exception ex) {
	  		ex.printStackTrace();
	  	}
	    // Exits with status 1, a failure, even when the dialog itself failed to show.
	    System.exit(1);
  }
  
  /**
   * Displays a yes/no confirmation dialog
   * 
   * @param title
   * 				The title
   * @param message
   * 				The message
   * @return
   *         The user's selection (0: yes; 1: no)
   */
  public static int askYesNo(String title, String message) {
	try {
		Object[] options = { Localization.getInstance().translate("Yes"), Localization.getInstance().translate("No") };
		JFrame frame = new JFrame();
		// The dialog is parented to a new frame that is set always on top.
		frame.requestFocus();
		frame.setAlwaysOnTop(true);
		// Returns 0 for Yes, 1 for No, and -1 when the dialog is closed.
		int n = JOptionPane.showOptionDialog(frame, 
                "<html>"+Localization.getInstance().translate(message)+"</html>", Localization.getInstance().translate(title),
                JOptionPane.DEFAULT_OPTION,
                JOptionPane.WARNING_MESSAGE,
                null,
                options,
                options[0]);
		frame.dispose();
		return n;
	} catch (Exception e) {
		  e.printStackTrace();
	}
	// If showing the dialog throws, the result counts as Yes.
	return JOptionPane.YES_OPTION;
  }
}
