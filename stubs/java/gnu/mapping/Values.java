// Stand-in for Kawa's gnu.mapping.Values: the empty multiple-values object a procedure returns for nothing.
package gnu.mapping;

public final class Values {
  public static final Values empty = new Values();

  private Values() {}
}
