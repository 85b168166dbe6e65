/*
 * Swing plain-text document that refuses any insertion pushing its total length past the maximum
 * given at construction.
 */
package lanmetix.document;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public final class LimitedDocument extends PlainDocument {
	
	private int maxLength;
	
	
	
	public LimitedDocument (int maxLength) {
		this.maxLength = maxLength;
	}
	
	
	
	/**
	 * Override insertString() to limit the length of text
	 */
	public final void insertString(int offset, String str, AttributeSet a) throws BadLocationException {
		
		if (null == str) {
			return;
		}
		
		// The whole string is dropped, never cut: with max 10 and 8 characters held, a 3-character
		// paste is ignored.
		if ((getLength() + str.length()) <= maxLength)
			super.insertString(offset, str, a);
		else
			return;		
	}
		
	
}
