// Stand-in for Kawa's gnu.expr.ModuleBody: a frame's base, reached for selectors the frame does not list.
package gnu.expr;

import gnu.mapping.CallContext;

/**
 * Kawa's ModuleBody also has apply3, applyN, match3 and matchN, while this stub covers only zero,
 * one, two and four arguments.
 */
public abstract class ModuleBody {
  public Object apply0(ModuleMethod proc) throws Throwable { throw unknown(proc); }

  public Object apply1(ModuleMethod proc, Object arg1) { throw unknown(proc); }

  public Object apply2(ModuleMethod proc, Object arg1, Object arg2) { throw unknown(proc); }

  public Object apply4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4) { throw unknown(proc); }

  public int match0(ModuleMethod proc, CallContext ctx) { return -1; }

  public int match1(ModuleMethod proc, Object arg1, CallContext ctx) { return -1; }

  public int match2(ModuleMethod proc, Object arg1, Object arg2, CallContext ctx) { return -1; }

  public int match4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4, CallContext ctx) { return -1; }

  private static IllegalArgumentException unknown(ModuleMethod proc) {
    return new IllegalArgumentException("no procedure at selector " + proc.selector);
  }
}
