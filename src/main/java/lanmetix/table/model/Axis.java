/*
 * Layout direction for CompositeIcon: side by side, stacked, or overlaid.
 */
package lanmetix.table.model;

public enum Axis {	

	X_AXIS,
	Y_AXIS,
	Z_AXIS,	
}
