// Stand-in for Kawa's gnu.mapping.CallContext: where a match method leaves the checked call.
package gnu.mapping;

public class CallContext {
  public Object proc;
  public int pc;
  public Object value1, value2, value3, value4;
}
