/*
 * Table model holding map metadata rows and localized column titles; each cell is chosen by
 * matching its column title against translated keys, so columns may come in any order. Callers set
 * columns before adding maps, since setColumns empties the map list, then call refresh to announce
 * the structure. The Right and Tags columns return a JPanel or a CompositeIcon instead of text.
 */
package lanmetix.table.model;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;

import lanmetix.info.BundledMapMetadata;
import lanmetix.info.MapMetadata;
import lanmetix.tags.TagIcons;
import veltavel.global.localization.Localization;

public final class MapTableModel extends AbstractTableModel {


    /**
     * Raw list of MapMetadata; getMaps hands out this same list, so changes made through it fire
     * no table events.
     */
    private List maps;
    private List columns;
    /**
     * Locale code passed to createInfoPanel and getName; en_US until setLocale is called.
     */
    private String locale = "en_US";
	
	

    public MapTableModel() {
    	maps = new ArrayList();
    	columns = new ArrayList();
    }
    
    public final void setLocale(String locale) {
    	this.locale = locale;
    }
    
    /**
     * addMap()
     * Add a map to the list
     */
    public final void addMap(MapMetadata dataEntry) {
    	maps.add(dataEntry);
    	// Only the appended last row is announced; with three maps already present this fires rows
    	// 3 to 3.
    	fireTableRowsInserted(maps.size() - 1, maps.size() - 1);
    }
    
    
    /**
     * getMap()
     * Get the MapMetadata at a given index.
     */
    protected final MapMetadata getMap(int idx) {
    	return (MapMetadata)maps.get(idx);
    }
    
    /**
     * Get a list of all maps
     */
    public final List getMaps() {
    	return maps;
    }
    

    public final void setColumns(ArrayList newcolumns) {
        columns.clear();
        this.maps.clear();
        for(String str : (ArrayList<String>) newcolumns)
            columns.add(str);
    }

    public final void refresh()
    {
            // An empty model gets one placeholder column titled with the translated NoMapsFound
            // text and no rows; a non-empty model keeps its columns.
            if (maps.isEmpty())
            {
                if (!columns.isEmpty())
                    columns.clear();
                if (!maps.isEmpty())
                    maps.clear();

                ArrayList newcols = new ArrayList();
                newcols.add(Localization.getInstance().translate("NoMapsFound"));
                setColumns(newcols);
            }
            // Fired in both cases so the table rebuilds its columns from getColumnCount and
            // getColumnName.
            fireTableStructureChanged();
    }

    public final int getColumnCount() {
        return columns.size();
    }

    public final int getRowCount() {
        return maps.size();
    }

    public final String getColumnName(int col) {
        return (String) columns.get(col);
    }

    public final Object getValueAt(int row, int col) {
        if (col >= columns.size())
            return "";
        if (row >= maps.size())
            return "";

        // A column title must equal the translated key exactly, otherwise the cell falls through
        // to an empty string.
        if (((String) columns.get(col)).equals(Localization.getInstance().translate("LEFT")))
        {
            return ((MapMetadata) maps.get(row)).createInfoPanel(locale);
        }
        else if (((String) columns.get(col)).equals(Localization.getInstance().translate("RIGHT")))
        {
            String info = "";
            info += "" + ((MapMetadata) maps.get(row)).getSubject()
                    + " > "
                    + ((MapMetadata) maps.get(row)).getCategory();
            
            String age = "";
            
            //Get age in days, shown as "-" for 99999
            int totalDays = ((MapMetadata) maps.get(row)).getAgeInDays();
            
            // Age 99999 is shown as a dash; 12 gives "12" followed by the translated AgeInDays
            // label.
            if (totalDays == 99999)
            	age = age + "-";
            else
            	age = age + Integer.toString(totalDays);

            // Put it in containers
            JPanel mapPanel = new JPanel();
            mapPanel.setLayout(new GridBagLayout());
            // The HTML div fixes the text width at 200 pixels so the subject and category wrap.
            JLabel nameText = new JLabel(String.format("<html><div style=\"width:%dpx;\">%s</div><html>", 200, info));
            JLabel dateText = new JLabel(age + " " + Localization.getInstance().translate("AgeInDays"));
            nameText.setVerticalAlignment(SwingConstants.TOP);
            dateText.setVerticalAlignment(SwingConstants.BOTTOM);

            GridBagConstraints gc = new GridBagConstraints();

            gc.fill = GridBagConstraints.HORIZONTAL;
            gc.gridx = 0; gc.gridy = 0;
            gc.weightx = 1.0;
            gc.weighty = 1.0;
            gc.anchor = GridBagConstraints.NORTHWEST;
            // The name label covers grid rows 0 and 1 with all spare height; the age label then
            // goes to row 1, anchored bottom-left with no vertical weight.
            gc.gridwidth = 3; 
            gc.gridheight = 2;
            gc.insets.top = 4;
            gc.insets.left = 6;

            mapPanel.add(nameText, gc);
            gc.gridx = 0; gc.gridy = 1;
            gc.anchor = GridBagConstraints.SOUTHWEST;
            
            gc.gridheight = 1;
            gc.weighty = 0;
            gc.insets.left = 6;
            gc.insets.bottom = 4;
            mapPanel.add(dateText, gc);

            return mapPanel;
        }
        else if (((String) columns.get(col)).equals(Localization.getInstance().translate("Tags")))
        {
            // Assumes every row reaching a Tags column is BundledMapMetadata; one icon per tag,
            // laid out left to right.
            ArrayList tags = ((BundledMapMetadata) maps.get(row)).getTags();
            Icon[] icons = new Icon[tags.size()];
            for (int i = 0; i < icons.length; i++)
                icons[i] = TagIcons.getIcon((String) tags.get(i));
            return new CompositeIcon(icons, Axis.X_AXIS);
        }
        else if (((String) columns.get(col)).equals(Localization.getInstance().translate("Name")))
            return ((MapMetadata) maps.get(row)).getName(locale);
        else if (((String) columns.get(col)).equals(Localization.getInstance().translate("AgeInDays")))
        {
            int totalDays = ((MapMetadata) maps.get(row)).getAgeInDays();
            return (totalDays == 99999) ? "-" : Integer.toString(totalDays);
        }
        else
            return "";
    }

    public final Class getColumnClass(int c) {
        // Row 0 decides the class of the whole column, with CompositeIcon reported as Icon; with
        // no rows getValueAt returns "" so String is reported.
        if (getValueAt(0, c).getClass().equals(CompositeIcon.class))
            return Icon.class;
        return getValueAt(0, c).getClass();
    }

    public final boolean isCellEditable(int row, int col) {
        return false;
    }

    public final void setValueAt(Object val, int row, int col) {
        return;
    }

}
