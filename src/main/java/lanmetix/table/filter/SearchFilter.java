/*
 * Decides which map rows stay visible by applying up to four tests in turn: exclusion of maps in
 * an imported list, the own-maps restriction, a text search and a type tag. A row must pass every
 * test that applies. If any test throws, the row is kept.
 */
package lanmetix.table.filter;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import lanmetix.config.CredentialStore;
import lanmetix.info.MapMetadata;
import lanmetix.table.model.CompositeIcon;
import lanmetix.table.model.MapTable;
import lanmetix.tags.TagIcons;

public final class SearchFilter
  extends DialogUtils
{
  private MapTable source;
  private JComboBox comboboxType;
  private JTextField textfield;
  private JComboBox comboboxFilter;
  private boolean ownMapsOnly = false;
  private boolean isListPredicate = false;
  private ArrayList listItems;
  
  public SearchFilter(int column, boolean isFake, MapTable source, JComboBox localeCombo, JComboBox comboboxType, JTextField textfield, JComboBox comboboxFilter, boolean ownMapsOnly, boolean isList)
  {
    // column, isFake and localeCombo are ignored, and the column is always 0.
    super(0, false);
    this.ownMapsOnly = ownMapsOnly;
    this.source = source;
    this.comboboxType = comboboxType;
    this.textfield = textfield;
    this.comboboxFilter = comboboxFilter;
    this.isListPredicate = isList;
  }
  
  public final void setListItems(ArrayList items)
  {
    this.listItems = items;
  }
  
  @Override
  public final boolean accepts(ArrayList row, int index)
  {
	  try{
		  //check for presence in an imported list
			if (this.isListPredicate) {
				// Rows whose unique id matches one in listItems, compared case-sensitively, are
				// rejected. setListItems must be called first; otherwise the loop throws and the
				// row is kept.
				MapMetadata map = this.source.getMapAt(index);
				boolean notfound = true;
				for (Iterator i = this.listItems.iterator(); i.hasNext();) {
					MapMetadata m = (MapMetadata) i.next();
					if (m.getUniqueId().equals(map.getUniqueId())) {
						notfound = false;
						break;
					}
				}
				if (!notfound)
					return false;
		}
		
		// check for filter for owned maps only
		if (this.ownMapsOnly) {
			MapMetadata map = this.source.getMapAt(index);
			// Keeps only maps whose author username equals the stored username exactly.
			if (!map.getAuthorUsername().equals(CredentialStore.getInstance().getUsername()))
				return false;
		}
		
		// check text field search
		Object item = row.get(1);
		boolean matchesSearchText = true;
		String searchText;
		// A blank or whitespace-only field skips the search. Otherwise the lowercased text is a
		// substring test on column 1 for choice 0, on the author for choice 1 and on the unique id
		// for choice 2, so "cas" matches "Castle". Any other choice rejects the row.
		if ((searchText = this.textfield.getText()) != null) {
			if (!searchText.trim().equals("")) {
				searchText = searchText.toLowerCase();
				int query;
				if ((query = this.comboboxFilter.getSelectedIndex()) == 0) {
					if (!item.toString().toLowerCase().contains(searchText))
						matchesSearchText = false;
				} else if (query == 1) {
					if (!this.source.getMapAt(index).getAuthor().toLowerCase().contains(searchText))
						matchesSearchText = false;
				} else if (query == 2) {
					if (!this.source.getMapAt(index).getUniqueId().toLowerCase().contains(searchText))
						matchesSearchText = false;
				} else {
					matchesSearchText = false;
				}
			}
		}
		if (!matchesSearchText)
			return false;
		
		// check type dropdown match
		Object leftColItem = row.get(0);
		boolean matchesTypeDropDown;
		// Choice 0 accepts every type. Choice n looks up tag n-1, so choice 3 uses tag "2", and
		// the row passes if any icon in the column 0 CompositeIcon has the same text. Any other
		// kind of column 0 value is rejected.
		if (this.comboboxType.getSelectedIndex() == 0) {
			// ALL is selected
			matchesTypeDropDown = true;
		} else if (leftColItem.getClass().equals(CompositeIcon.class))
		{
			String selectedType = TagIcons.getIcon(Integer.toString(this.comboboxType.getSelectedIndex() - 1)).toString();
			matchesTypeDropDown = false;
			int i = 0; for (int j = ((CompositeIcon) leftColItem).numIcons(); i < j; i++) {
				if (((CompositeIcon) leftColItem).getIcon(i).toString().equals(selectedType)) {
					matchesTypeDropDown = true;
					break;
				}
			}
		} else {
			matchesTypeDropDown = false;
		}
		if (matchesTypeDropDown)
			return true;
		return false;
	}catch(Exception e){
		// rows that cannot be evaluated stay visible
	}
	return true;
  }
}
