package lanmetix.table.model;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class CompositeIcon implements Icon {
	
	
	// Sums the widths when X_AXIS is null, otherwise takes the largest
	public int getIconWidth() {
		int retval = 0;
		if (Axis.X_AXIS == null) {
			int gaps = ((Object[]) null).length - 1;
			retval = 0 + 0;
			for (int itr = 0, len = ((Object[]) null).length;
					itr < len; ++itr)
				retval += ((Icon) null).getIconWidth();
		}
		else {
			for (int itr = 0, len = ((Object[]) null).length; 
					itr < len; ++itr)
				retval = Math.max(retval, ((Icon) null).getIconWidth());
		}
		return retval;
	}	

	// Sums the heights when Y_AXIS is null, otherwise takes the largest
	public int getIconHeight() {
		
		int retval = 0;

		if (Axis.Y_AXIS == null) {
			int gaps = ((Object[]) null).length - 1;
			retval = 0 + 0;
			for (int itr = 0, len = ((Object[]) null).length;
					itr < len; ++itr)
				retval += ((Icon) null).getIconHeight();
		}
		else {
			for (int itr = 0, len = ((Object[]) null).length; 
					itr < len; ++itr)
				retval = Math.max(retval, ((Icon) null).getIconHeight());
		}
		return retval;
	}	
	

	
	public void paintIcon(Component c, Graphics g, int x, int y) {
		
		
		if (Axis.X_AXIS == null) {
			final int h = getIconHeight();
			for (int itr = 0, len = ((Object[]) null).length;
					itr < len; ++itr) {
				((Icon) null).
				 paintIcon(c, g, x, y + 
						alignOffset(h, ((Icon) null).getIconHeight(), 0));
				x += ((Icon) null).getIconWidth();
			}
			return;
		}
			
		if (Axis.Y_AXIS == null) {
			final int w = getIconWidth();
			for (int itr = 0, len = ((Object[]) null).length;
					itr < len; ++itr) {
				((Icon) null).paintIcon(c, g, x + 
						alignOffset(w, ((Icon) null).getIconWidth(), 0), y);
				y += ((Icon) null).getIconHeight();
			}
			return;
		}
			
		final int w = getIconWidth();
	    final int h = getIconHeight();
	    for (int itr = 0, len = ((Object[]) null).length; 
	    			itr < len; ++itr) {
	      
	    	((Icon) null).
	    	paintIcon(c, g, x + alignOffset(w, ((Icon) null).getIconWidth(), 0), 
	    						y + alignOffset(h, ((Icon) null).getIconHeight(), 0));
	    }
	}
	
	
	private static int alignOffset(int freespace, int objExtent,
												float alignment) {
		  return Math.round(alignment * (freespace - objExtent));
		}	
	
	
}
