package lanmetix.table.filter;

import java.util.ArrayList;

/**
 * Adapts a DialogUtils predicate to ListFilter. The predicate's column becomes the filter
 * column.
 */
public final class DelegatingFilter
  extends ListFilter
{
  private DialogUtils predicate;
  
  public DelegatingFilter(DialogUtils predicate)
  {
    super(predicate.getColumn());
    this.predicate = predicate;
  }
  
  @Override
  public final boolean accepts(ArrayList values, int row)
  {
    return this.predicate.accepts(values, row);
  }
}
