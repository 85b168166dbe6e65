/*
 * Provides a SwingX filter whose rows are chosen by the subclass's accepts method. reset clears
 * acceptedRows and marks every input row -1 in fromPrevious; filter then passes each row's values
 * from all adapter columns to accepts and records the accepted rows in order. With rows 0 to 3 and
 * rows 1 and 3 accepted, acceptedRows is [1, 3], fromPrevious is [-1, 0, -1, 1], getSize is 2 and
 * mapTowardModel(1) is 3.
 */
package lanmetix.table.filter;

import java.util.ArrayList;

import org.jdesktop.swingx.decorator.Filter;

public abstract class ListFilter
  extends Filter
{
  private ArrayList<Integer> acceptedRows;
  
  public ListFilter(int column)
  {
    super(column);
  }
  
  protected void filter()
  {
    int i = 0;
    for (int j = 0; j < getInputSize(); j++)
    {
      boolean accepted = false;
      // Without an adapter, or when the filter column is not testable, no row is accepted and the
      // view is empty.
      if (this.adapter != null)
      {
        if (this.adapter.isTestable(getColumnIndex()))
        {
          ArrayList values = new ArrayList();
          for (int m = 0; m < this.adapter.getColumnCount(); m++) {
            values.add(getInputValue(j, m));
          }
          accepted = accepts(values, j);
        }
      }
      if (accepted)
      {
        this.acceptedRows.add(new Integer(j));
        this.fromPrevious[j] = (i++);
      }
    }
  }
  
  protected void reset()
  {
    this.acceptedRows.clear();
    this.fromPrevious = new int[getInputSize()];
    for (int i = 0; i < this.fromPrevious.length; i++) {
      this.fromPrevious[i] = -1;
    }
  }
  
  public abstract boolean accepts(ArrayList values, int row);
  
  public int getSize()
  {
    return this.acceptedRows.size();
  }
  
  protected int mapTowardModel(int row)
  {
    return this.acceptedRows.get(row).intValue();
  }
  
  protected void init()
  {
    this.acceptedRows = new ArrayList();
  }
}
