/*
 * Table cell renderer that paints the cell value itself, ignoring selection, focus and position,
 * so a model can hand back ready-built panels as values.
 */
package lanmetix.table.model;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public final class ComponentCellRenderer implements TableCellRenderer {
	
	
	
    public final Component getTableCellRendererComponent(JTable table,                                                         
    		Object value,                                                         
    		boolean isSelected,                                                         
    		boolean hasFocus,                                                         
    		int row,                                                         
    		int column) {     
        // The cast throws ClassCastException for any value that is not a Component, such as a
        // String.
        return (Component) value;     
    }     
}
