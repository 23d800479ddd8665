// Stand-in for Kawa's gnu.mapping.WrongType: an argument of the wrong type, by procedure and 1-based position.
package gnu.mapping;

public class WrongType extends RuntimeException {
  public WrongType(ClassCastException cause, String procedureName, int position, Object argument) {
    super("argument " + position + " (" + argument + ") to '" + procedureName + "' has the wrong type", cause);
  }
}
