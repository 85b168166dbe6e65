package lanmetix.table.model;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableCellRenderer;

import lanmetix.info.MapMetadata;
import lanmetix.lanmetix.GUI.LanmeTixBaseFrame;

import org.jdesktop.swingx.JXTable;

public final class MapTable extends JXTable {
	
	
	private MapTableModel mapModel;
	private TransferTableModel transferModel;
	private String tableId;	
	private LanmeTixBaseFrame owner;
	
	
	public MapTable(LanmeTixBaseFrame owner, String tableId, boolean isTransferTable) {
		super();
		mapModel = new MapTableModel();
		transferModel = new TransferTableModel();
		this.tableId = tableId;
		this.owner = owner;
		if (isTransferTable)
			setModel(transferModel);
		else
			setModel(mapModel);	
		
		//Set the height
 		this.setRowHeight(this.getRowHeight() + 15);
		
 		//set the font
 		this.setFont(new Font("Arial", Font.PLAIN, 12));
 		
		//Turn off Editing
		this.setEditable(false);
		this.setRowSelectionAllowed(true);
		this.setColumnSelectionAllowed(false);
		this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	
	}
	
	/**
	 * Selects the map with the given unique id and returns success
	 * @param name the unique id of the map
	 * @return true if a row was selected
	 */
	public final boolean selectByName(String name) {
		try {
			List list = mapModel.getMaps();
			
			for (int i = 0; i < list.size(); i++)
				if (((MapMetadata)list.get(i)).getUniqueId().equals(name))	{
					// i is the model row; a sorted table shows it at another view row.
					int row = convertRowIndexToView(i);
					this.setRowSelectionInterval(row, row);
					return true;
				}
		    					 		
		} catch (Exception e) {
			System.out.println("Error selecting row: " + e);
			e.printStackTrace();
			return false;
		}

		return false;
	}		
	
	
	/**
	 * getSelectedEntry()
	 * Return the selected map, or null
	 */
	public final MapMetadata getSelectedEntry() {
		try {
			return mapModel.getMap(convertRowIndexToModel(this.getSelectedRow()));
		} catch (Exception e) {
			return null;
		}
	}
	
	
	/**
	 * getMapAt()
	 * Get the map at an index
	 */
	public final MapMetadata getMapAt(int index) {
		return mapModel.getMap(index);
	}
	
	/**
	 * getTransferAt()
	 * Get the transfer at an index
	 */
	public final MapMetadata getTransferAt(int index) {
		return transferModel.getTransfer(index);
	}	
	
	
	
	/**
	 * getMapModel()
	 * Get the map model
	 */
	public final MapTableModel getMapModel() {
		return mapModel;
	}
	
	/**
	 * getTransferModel()
	 * Get the transfer model
	 */
	public final TransferTableModel getTransferModel() {
		return transferModel;
	}	

	/**
	 * prepareRenderer()
	 * Override prepareRenderer to provide additional functionality
	 */
	public final Component prepareRenderer(TableCellRenderer renderer, int row,
			int column) {		
		
		Component component = super.prepareRenderer(renderer, row, column);		
		JComponent jcomp = (JComponent)component;
		
		jcomp.setBorder(BorderFactory.createMatteBorder(0, 0, 2, 0, new Color(214, 217, 223)));
		
		if (isRowSelected(row)) {
			
			component.setBackground(new Color(214, 217, 223));		
				
			if (column == 0)
				jcomp.setBorder(new CompoundBorder(
						BorderFactory.createMatteBorder(0, 1, 0, 0, Color.BLACK),
				        BorderFactory.createMatteBorder(0, 0, 2, 0, new Color(214, 217, 223))
				));
			
			if (column == 2)
				jcomp.setBorder(new CompoundBorder(
						BorderFactory.createMatteBorder(0, 1, 0, 0, new Color(214, 217, 223)),
				        BorderFactory.createMatteBorder(0, 0, 2, 0, new Color(214, 217, 223))
				));				
		}
		
		else {
			component.setBackground(new Color(242, 242, 242));
		}		
		return component;
	}	
	
	
	public final void valueChanged(ListSelectionEvent event) {
				
		super.valueChanged(event);
		if (event.getValueIsAdjusting())
			return;

		if (this.getSelectedRowCount() == 0)
			return;
		
		if (event.getSource() == this.getSelectionModel() && this.getRowSelectionAllowed()) {
				try {					
					owner.tableRowSelected(tableId, this.getSelectedRow(), convertRowIndexToModel(this.getSelectedRow()));					
				}
				catch (Exception e) {}	
		}
		
	}
	
}
