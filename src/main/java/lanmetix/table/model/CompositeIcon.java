/*
 * Combines several Swing icons into one, placing them side by side along X_AXIS, stacked along
 * Y_AXIS, or overlaid at one origin for any other axis. The size methods sum extents along the
 * chosen axis and take the maximum across it, and paintIcon walks the array in order, advancing
 * the drawing position by each icon's extent.
 */
package lanmetix.table.model;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class CompositeIcon implements Icon {
	
	/**
	 * Kept as passed in; array order is drawing order, left to right or top to bottom.
	 */
	private Icon[] icons;
	private Axis axis;

	public CompositeIcon(Icon[] icons, Axis axis) {
		this.icons = icons;
		this.axis = axis;
	}

	public int numIcons() {
		return icons.length;
	}

	public Icon getIcon(int i) {
		return icons[i];
	}
	
	// Sums the widths along X_AXIS, otherwise takes the largest
	public int getIconWidth() {
		int retval = 0;
		if (axis == Axis.X_AXIS) {
			for (int itr = 0, len = icons.length;
					itr < len; ++itr)
				retval += icons[itr].getIconWidth();
		}
		else {
			for (int itr = 0, len = icons.length; 
					itr < len; ++itr)
				retval = Math.max(retval, icons[itr].getIconWidth());
		}
		return retval;
	}	

	// Sums the heights along Y_AXIS, otherwise takes the largest
	public int getIconHeight() {
		
		int retval = 0;

		if (axis == Axis.Y_AXIS) {
			for (int itr = 0, len = icons.length;
					itr < len; ++itr)
				retval += icons[itr].getIconHeight();
		}
		else {
			for (int itr = 0, len = icons.length; 
					itr < len; ++itr)
				retval = Math.max(retval, icons[itr].getIconHeight());
		}
		return retval;
	}	
	

	
	public void paintIcon(Component c, Graphics g, int x, int y) {
		
		
		if (axis == Axis.X_AXIS) {
			final int h = getIconHeight();
			for (int itr = 0, len = icons.length;
					itr < len; ++itr) {
				icons[itr].
				 paintIcon(c, g, x, y + 
						alignOffset(h, icons[itr].getIconHeight(), 0));
				// Example: widths 16 and 20 place the second icon at x+16.
				x += icons[itr].getIconWidth();
			}
			return;
		}
			
		if (axis == Axis.Y_AXIS) {
			final int w = getIconWidth();
			for (int itr = 0, len = icons.length;
					itr < len; ++itr) {
				icons[itr].paintIcon(c, g, x + 
						alignOffset(w, icons[itr].getIconWidth(), 0), y);
				y += icons[itr].getIconHeight();
			}
			return;
		}
			
		final int w = getIconWidth();
	    final int h = getIconHeight();
	    for (int itr = 0, len = icons.length; 
	    			itr < len; ++itr) {
	      
	    	icons[itr].
	    	paintIcon(c, g, x + alignOffset(w, icons[itr].getIconWidth(), 0), 
	    						y + alignOffset(h, icons[itr].getIconHeight(), 0));
	    }
	}
	
	
	/**
	 * Every caller passes alignment 0, so the offset is always 0 and smaller icons sit flush with
	 * the top or left.
	 */
	private static int alignOffset(int freespace, int objExtent,
												float alignment) {
		  return Math.round(alignment * (freespace - objExtent));
		}	
	
	
}
