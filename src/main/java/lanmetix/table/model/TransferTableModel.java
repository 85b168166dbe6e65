/*
 * Table model listing transfer entries, one MapMetadata per row, with columns matched by the
 * literal English titles Name, Type and Size (mb). Unlike the map model, setColumns leaves
 * existing rows in place, and refresh fires a structure change after adding a translated
 * NoFileTransfers placeholder column when the list is empty.
 */
package lanmetix.table.model;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import lanmetix.info.MapMetadata;
import veltavel.global.localization.Localization;

public final class TransferTableModel extends AbstractTableModel {

    /**
     * Returned directly by getTransfers, so edits through that list fire no table events.
     */
    private List transfers = new ArrayList();
    private List columns = new ArrayList();
	
    /**
     * addTransfer()
     * Add a transfer to the list
     */
    public final void addTransfer(MapMetadata dataEntry) {
    	transfers.add(dataEntry);
    	// Announces just the appended row.
    	fireTableRowsInserted(transfers.size() - 1, transfers.size() - 1);
    }
    
    
    /**
     * getTransfer()
     * Get the Transfer at a given index.
     */
    public final MapMetadata getTransfer(int idx) {
    	return (MapMetadata)transfers.get(idx);
    }
    
    /**
     * Get a list of all transfers
     */
    public final List getTransfers() {
    	return transfers;
    }

    public final void setColumns(ArrayList newcolumns) {
        columns.clear();
        for(String str : (ArrayList<String>) newcolumns)
            columns.add(str);
    }

    public final void refresh()
    {
            if (transfers.isEmpty())
            {
                if (!columns.isEmpty())
                    columns.clear();
                if (!transfers.isEmpty())
                    transfers.clear();

                ArrayList newcols = new ArrayList();
                newcols.add(Localization.getInstance().translate("NoFileTransfers"));
                setColumns(newcols);
            }
            fireTableStructureChanged();
    }

    public final int getColumnCount() {
        return columns.size();
    }

    public final int getRowCount() {
        return transfers.size();
    }

    public final String getColumnName(int col) {
        return (String) columns.get(col);
    }

    public final Object getValueAt(int row, int col) {
        if (col >= columns.size())
            return "";
        if (row >= transfers.size())
            return "";

        // Titles are compared as fixed strings, not translations; a column with any other title
        // shows empty cells.
        if (((String) columns.get(col)).equals("Name"))
        {
            // The name uses the current language code, read again on each call rather than stored.
            return ((MapMetadata) transfers.get(row)).getName(Localization.getInstance().getCurrentLanguage().getCode());
        }
        else if (((String) columns.get(col)).equals("Type"))
        {
            // Bundled entries are labelled Download and all others Upload.
            if (((MapMetadata) transfers.get(row)).isBundled())
            	return "Download";
            else
            	return "Upload";
        }
        else if (((String) columns.get(col)).equals("Size (mb)"))
        {
            return ((MapMetadata) transfers.get(row)).getSizeString();
        }
        else
            return "";
    }

    public final Class getColumnClass(int c) {
        // Class comes from row 0; an empty list yields String through the empty-string fallback.
        return getValueAt(0, c).getClass();
    }

    public final boolean isCellEditable(int row, int col) {
        return false;
    }

    public final void setValueAt(Object val, int row, int col) {
        return;
    }
}
