/*
 * Holds a ValueSource whose text form is StringSupport.describe's result for it, via toString.
 */
package unnamed;

public final class ValueHolder
{
  public ValueSource value;

  public ValueHolder(ValueSource value)
  {
    this.value = value;
  }

  @Override
  public final String toString()
  {
    return StringSupport.describe(value).toString();
  }
}
