package unnamed;

/** Holds a name that {@link #toString} returns. */
public abstract class NamedString extends Symbol {
  public final String name;

  public NamedString(String str) {
    if (str == null) {
      throw new NullPointerException();
    }
    name = str;
  }

  @Override
  public final String toString() {
    return name;
  }
}
