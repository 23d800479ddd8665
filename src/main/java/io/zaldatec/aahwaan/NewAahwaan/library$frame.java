/*
 * Dispatches calls on Kawa procedure objects to code in the library class, choosing the target by
 * the integer selector each ModuleMethod carries. For N arguments, matchN checks that the
 * arguments suit the selector, stores them in the CallContext and returns 0, and applyN then runs
 * the target. Arity picks the pair of methods, and selector 4 is served both with one argument and
 * with two. Targets are either static lambda methods of library or instance methods on the library
 * object in $main. Selectors not listed in a switch fall through to the ModuleBody superclass.
 */
package io.zaldatec.aahwaan.NewAahwaan;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/**
 * A ModuleBody subclass whose match and apply methods give each selector a fixed argument count,
 * fixed argument checks and a fixed target; a new procedure needs a case in both the match and the
 * apply method for its arity.
 */
public class library$frame extends ModuleBody {
    /**
     * Library instance that all non-static cases call into; it must hold an object before any
     * apply call reaches one of those cases, since each case dereferences it directly.
     */
    library $main;

    /**
     * Runs a one-argument selector. Every throwable raised inside, including the WrongType built
     * here, goes through rethrow$, so it leaves this method as the same object without a throws
     * clause.
     */
    public Object apply1(ModuleMethod proc, Object arg1)
    {
      try
      {
        switch (proc.selector)
        {
          case 1:

            // The result of getSimpleName is handed back to the caller as is.
            return $main.getSimpleName(arg1);

          case 2:


            // This target returns nothing, so the case answers Values.empty, which gives the
            // caller an empty result rather than null.
            $main.androidLogForm(arg1);

            return Values.empty;

          case 4:
          {
            Symbol symbol;
            try
            {
              // lookupInFormEnvironment takes a Symbol, so the cast is needed. A failed cast
              // becomes a WrongType that names the procedure and argument position 1; for example,
              // passing the string "x" reports lookup-in-form-environment, argument 1.
              symbol = (Symbol)arg1;
            }
            catch (ClassCastException e)
            {
              throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
            }
            return $main.lookupInFormEnvironment(symbol);
          }

          case 6:
          {
            Symbol symbol;
            try
            {
              symbol = (Symbol)arg1;
            }
            catch (ClassCastException e)
            {
              throw new WrongType(e, "is-bound-in-form-environment", 1, arg1);
            }
            // The primitive result is turned into Boolean.TRUE or Boolean.FALSE so that callers
            // always see one of those two objects.
            return $main.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
          }

          case 11:


            $main.addToFormDoAfterCreation(arg1);

            return Values.empty;

          case 12:


            $main.sendError(arg1);

            return Values.empty;

          case 13:


            $main.processException(arg1);

            return Values.empty;

          case 63:

            // This selector runs a static method of library and never reads $main.
            return library.lambda39proc(arg1);
        }

        // A selector not handled here goes to the superclass, which decides what happens with
        // unknown selectors.
        return super.apply1(proc, arg1);
      }
      catch (Throwable undeclared)
      {
        throw rethrow$(undeclared);
      }
    }

    /**
     * Check phase for one-argument calls. On success it stores the argument in ctx.value1, the
     * procedure in ctx.proc and the argument count in ctx.pc, then returns 0. A negative return
     * rejects the call and leaves the apply step unrun.
     */
    public int match1(ModuleMethod proc, Object arg1, CallContext ctx)
    {
      switch (proc.selector)
      {
        case 1:

          ctx.value1 = arg1;
          ctx.proc = proc;
          ctx.pc = 1;
          return 0;

        case 2:


          ctx.value1 = arg1;
          ctx.proc = proc;
          ctx.pc = 1;
          return 0;

        case 4:

          // The Symbol check mirrors the cast in apply1, so the apply1 WrongType for this selector
          // is reached only when apply1 is called without a successful match1.
          if (arg1 instanceof Symbol)
          {

            ctx.value1 = arg1;
            ctx.proc = proc;
            ctx.pc = 1;
            return 0;
          }

          // Rejection code for a wrong first argument. In match4 a failure at argument two, three
          // or four gives a code one, two or three higher.
          return -786431;

        case 6:

          if (arg1 instanceof Symbol)
          {

            ctx.value1 = arg1;
            ctx.proc = proc;
            ctx.pc = 1;
            return 0;
          }

          return -786431;

        case 11:


          ctx.value1 = arg1;
          ctx.proc = proc;
          ctx.pc = 1;
          return 0;

        case 12:


          ctx.value1 = arg1;
          ctx.proc = proc;
          ctx.pc = 1;
          return 0;

        case 13:

          // Selector 13 accepts any object: processException takes the exception untyped.
          ctx.value1 = arg1;
          ctx.proc = proc;
          ctx.pc = 1;
          return 0;

        case 63:

          ctx.value1 = arg1;
          ctx.proc = proc;
          ctx.pc = 1;
          return 0;
      }

      return super.match1(proc, arg1, ctx);
    }

    /**
     * Runs two-argument selectors. It uses the same casts, the same Values.empty results for
     * targets that return nothing, and the same rethrow$ wrapping as apply1.
     */
    public Object apply2(ModuleMethod proc, Object arg1, Object arg2)
    {
      try
      {
        switch (proc.selector)
        {
          case 3:
          {
            Symbol symbol;
            try
            {
              // For selectors 3, 4 and 7, the first argument must be a Symbol, while the second is
              // passed on untyped.
              symbol = (Symbol)arg1;
            }
            catch (ClassCastException e)
            {
              throw new WrongType(e, "add-to-form-environment", 1, arg1);
            }
            $main.addToFormEnvironment(symbol, arg2);

            return Values.empty;
          }

          case 4:
          {
            Symbol symbol;
            try
            {
              symbol = (Symbol)arg1;
            }
            catch (ClassCastException e)
            {
              throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
            }
            // Selector 4 here calls the two-argument overload of lookupInFormEnvironment, while
            // apply1 calls the one-argument overload. The arity of the call alone picks between
            // them.
            return $main.lookupInFormEnvironment(symbol, arg2);
          }

          case 7:
          {
            Symbol symbol;
            try
            {
              symbol = (Symbol)arg1;
            }
            catch (ClassCastException e)
            {
              throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
            }
            $main.addToGlobalVarEnvironment(symbol, arg2);

            return Values.empty;
          }

          case 8:


            // Neither argument is cast, so any objects reach addToEvents.
            $main.addToEvents(arg1, arg2);

            return Values.empty;

          case 10:


            $main.addToGlobalVars(arg1, arg2);

            return Values.empty;

          case 16:

            // Whatever lookupHandler returns is handed back unchanged.
            return $main.lookupHandler(arg1, arg2);
        }

        return super.apply2(proc, arg1, arg2);
      }
      catch (Throwable undeclared)
      {
        throw rethrow$(undeclared);
      }
    }

    /**
     * Check phase for two-argument calls. Selectors 3, 4 and 7 reject a non-Symbol first argument
     * with the first-argument code, selectors 8, 10 and 16 accept anything, and every success sets
     * ctx.pc to 2.
     */
    public int match2(ModuleMethod proc, Object arg1, Object arg2, CallContext ctx)
    {
      switch (proc.selector)
      {
        case 3:

          if (arg1 instanceof Symbol)
          {

            ctx.value1 = arg1;
            ctx.value2 = arg2;
            ctx.proc = proc;
            ctx.pc = 2;
            return 0;
          }

          return -786431;

        case 4:

          if (arg1 instanceof Symbol)
          {

            ctx.value1 = arg1;
            ctx.value2 = arg2;
            ctx.proc = proc;
            ctx.pc = 2;
            return 0;
          }

          return -786431;

        case 7:

          if (arg1 instanceof Symbol)
          {

            ctx.value1 = arg1;
            ctx.value2 = arg2;
            ctx.proc = proc;
            ctx.pc = 2;
            return 0;
          }

          return -786431;

        case 8:


          ctx.value1 = arg1;
          ctx.value2 = arg2;
          ctx.proc = proc;
          ctx.pc = 2;
          return 0;

        case 10:


          ctx.value1 = arg1;
          ctx.value2 = arg2;
          ctx.proc = proc;
          ctx.pc = 2;
          return 0;

        case 16:

          ctx.value1 = arg1;
          ctx.value2 = arg2;
          ctx.proc = proc;
          ctx.pc = 2;
          return 0;
      }

      return super.match2(proc, arg1, arg2, ctx);
    }

    /**
     * Runs four-argument selectors, covering component registration, event dispatch and the two
     * named event handlers.
     */
    public Object apply4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4)
    {
      try
      {
        switch (proc.selector)
        {
          case 9:


            // addToComponents receives all four arguments without any cast.
            $main.addToComponents(arg1, arg2, arg3, arg4);

            return Values.empty;

          case 14:
          {
            Component component;
            try
            {
              // The four casts run in order, so the first bad argument is the one reported. For
              // example, with a Component, then an Integer, the WrongType names dispatchEvent and
              // position 2, and the later arguments are never checked.
              component = (Component)arg1;
            }
            catch (ClassCastException e)
            {
              throw new WrongType(e, "dispatchEvent", 1, arg1);
            }
            String componentName;
            try
            {
              componentName = (String)arg2;
            }
            catch (ClassCastException e)
            {
              throw new WrongType(e, "dispatchEvent", 2, arg2);
            }
            String eventName;
            try
            {
              eventName = (String)arg3;
            }
            catch (ClassCastException e)
            {
              throw new WrongType(e, "dispatchEvent", 3, arg3);
            }
            Object[] args;
            try
            {
              args = (Object[])arg4;
            }
            catch (ClassCastException e)
            {
              throw new WrongType(e, "dispatchEvent", 4, arg4);
            }
            // The boolean answer from dispatchEvent is boxed to the canonical Boolean objects.
            return $main.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
          }

          case 15:
          {
            Component component;
            try
            {
              component = (Component)arg1;
            }
            catch (ClassCastException e)
            {
              throw new WrongType(e, "dispatchGenericEvent", 1, arg1);
            }
            String eventName;
            try
            {
              eventName = (String)arg2;
            }
            catch (ClassCastException e)
            {
              throw new WrongType(e, "dispatchGenericEvent", 2, arg2);
            }
            // Any third argument counts as true unless it is the Boolean.FALSE object itself, so
            // null, a string or Boolean.TRUE all give true. Because the test compares by identity,
            // a different Boolean object holding false would also give true.
            boolean notAlreadyHandled = arg3 != Boolean.FALSE;
            Object[] args;
            try
            {
              // The third argument is not cast, so a bad array here is reported as position 4.
              args = (Object[])arg4;
            }
            catch (ClassCastException e)
            {
              throw new WrongType(e, "dispatchGenericEvent", 4, arg4);
            }
            $main.dispatchGenericEvent(component, eventName, notAlreadyHandled, args);

            return Values.empty;
          }

          case 37:

            // Handler results are returned unchanged, with all four event arguments passed
            // untyped.
            return $main.List_View_Image_and_Text1$Click(arg1, arg2, arg3, arg4);

          case 64:

            return $main.Web1$GotText(arg1, arg2, arg3, arg4);
        }

        return super.apply4(proc, arg1, arg2, arg3, arg4);
      }
      catch (Throwable undeclared)
      {
        throw rethrow$(undeclared);
      }
    }

    /**
     * Check phase for four-argument calls, which sets ctx.pc to 4 on success.
     */
    public int match4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4, CallContext ctx)
    {
      switch (proc.selector)
      {
        case 9:


          ctx.value1 = arg1;
          ctx.value2 = arg2;
          ctx.value3 = arg3;
          ctx.value4 = arg4;
          ctx.proc = proc;
          ctx.pc = 4;
          return 0;

        case 14:

          // Arguments are checked left to right, and each value is stored as soon as it passes. A
          // rejected call can therefore leave earlier values in ctx. Trace: a Component, a String
          // and then an Integer stores value1 and value2, then returns -786429.
          if (!(arg1 instanceof Component)) {
            return -786431;
          }

          ctx.value1 = arg1;
          if (!(arg2 instanceof String)) {
            return -786430;
          }

          ctx.value2 = arg2;
          if (!(arg3 instanceof String)) {
            return -786429;
          }

          ctx.value3 = arg3;
          if (!(arg4 instanceof Object[])) {
            return -786428;
          }

          ctx.value4 = arg4;
          ctx.proc = proc;
          ctx.pc = 4;
          return 0;

        case 15:

          if (!(arg1 instanceof Component)) {
            return -786431;
          }

          ctx.value1 = arg1;
          if (!(arg2 instanceof String)) {
            return -786430;
          }

          ctx.value2 = arg2;
          // The third argument is a flag of any type, as apply4 reads it.
          ctx.value3 = arg3;
          // No Object[] check is made here, so a bad fourth argument passes match4 and is caught
          // later by the cast in apply4, which raises WrongType for position 4.
          ctx.value4 = arg4;
          ctx.proc = proc;
          ctx.pc = 4;
          return 0;

        case 37:


          // Selectors 37 and 64 accept any four objects, as their handlers take untyped
          // parameters.
          ctx.value1 = arg1;
          ctx.value2 = arg2;
          ctx.value3 = arg3;
          ctx.value4 = arg4;
          ctx.proc = proc;
          ctx.pc = 4;
          return 0;

        case 64:


          ctx.value1 = arg1;
          ctx.value2 = arg2;
          ctx.value3 = arg3;
          ctx.value4 = arg4;
          ctx.proc = proc;
          ctx.pc = 4;
          return 0;
      }

      return super.match4(proc, arg1, arg2, arg3, arg4, ctx);
    }

    /**
     * Runs zero-argument selectors. It declares throws Throwable, so exceptions pass through with
     * no rethrow$ wrapping. Each case calls a static library lambda method, runs $define, or calls
     * an event handler on $main.
     */
    public Object apply0(ModuleMethod proc)
      throws Throwable
    {
      Object localObject1;
      switch (proc.selector)
      {
        case 17:

          localObject1 = library.lambda2();

          return localObject1;

        case 18:


          // $define runs on the library instance and returns nothing, so this case answers
          // Values.empty.
          $main.$define();

          return Values.empty;

        case 19:

          localObject1 = library.lambda3();

          return localObject1;

        case 20:

          localObject1 = library.lambda4();

          return localObject1;

        case 21:

          localObject1 = library.lambda5();

          return localObject1;

        case 22:

          localObject1 = library.lambda6();

          return localObject1;

        case 23:

          localObject1 = library.lambda7();

          return localObject1;

        case 24:

          localObject1 = library.lambda8();

          return localObject1;

        case 25:

          localObject1 = library.lambda9();

          return localObject1;

        case 26:

          localObject1 = library.lambda10();

          return localObject1;

        case 27:

          // Back-press and initialize handlers are instance methods, so these two cases need $main
          // set.
          localObject1 = $main.library$BackPressed();

          return localObject1;

        case 28:

          localObject1 = $main.library$Initialize();

          return localObject1;

        case 29:

          localObject1 = library.lambda11();

          return localObject1;

        case 30:

          localObject1 = library.lambda12();

          return localObject1;

        case 31:

          localObject1 = library.lambda13();

          return localObject1;

        case 32:

          localObject1 = library.lambda14();

          return localObject1;

        case 33:

          localObject1 = library.lambda15();

          return localObject1;

        case 34:

          localObject1 = library.lambda16();

          return localObject1;

        case 35:

          localObject1 = library.lambda17();

          return localObject1;

        case 36:

          localObject1 = library.lambda18();

          return localObject1;

        case 38:

          localObject1 = library.lambda19();

          return localObject1;

        case 39:

          localObject1 = library.lambda20();

          return localObject1;

        case 40:

          localObject1 = library.lambda21();

          return localObject1;

        case 41:

          localObject1 = library.lambda22();

          return localObject1;

        case 42:

          localObject1 = library.lambda23();

          return localObject1;

        case 43:

          localObject1 = library.lambda24();

          return localObject1;

        case 44:

          localObject1 = library.lambda25();

          return localObject1;

        case 45:

          localObject1 = library.lambda26();

          return localObject1;

        case 46:

          localObject1 = library.lambda27();

          return localObject1;

        case 47:

          localObject1 = library.lambda28();

          return localObject1;

        case 48:

          // The Button*$Click handlers are instance methods on $main, mixed in among the static
          // lambda cases.
          localObject1 = $main.Button5$Click();

          return localObject1;

        case 49:

          localObject1 = library.lambda29();

          return localObject1;

        case 50:

          localObject1 = library.lambda30();

          return localObject1;

        case 51:

          localObject1 = library.lambda31();

          return localObject1;

        case 52:

          localObject1 = library.lambda32();

          return localObject1;

        case 53:

          localObject1 = $main.Button1$Click();

          return localObject1;

        case 54:

          localObject1 = library.lambda33();

          return localObject1;

        case 55:

          localObject1 = library.lambda34();

          return localObject1;

        case 56:

          localObject1 = $main.Button2$Click();

          return localObject1;

        case 57:

          localObject1 = library.lambda35();

          return localObject1;

        case 58:

          localObject1 = library.lambda36();

          return localObject1;

        case 59:

          localObject1 = $main.Button3$Click();

          return localObject1;

        case 60:

          localObject1 = library.lambda37();

          return localObject1;

        case 61:

          localObject1 = library.lambda38();

          return localObject1;

        case 62:

          localObject1 = $main.Button4$Click();

          return localObject1;
      }

      // A zero-argument selector not listed above, such as 37, which is handled only in apply4,
      // goes to the superclass.
      return super.apply0(proc);
    }

    /**
     * With no arguments to check, every listed selector is accepted at once with ctx.pc set to 0.
     * A selector must appear here as well as in apply0 before it can be called with no arguments.
     */
    public int match0(ModuleMethod proc, CallContext ctx)
    {
      switch (proc.selector)
      {
        case 17:

          ctx.proc = proc;
          ctx.pc = 0;
          return 0;

        case 18:

          ctx.proc = proc;
          ctx.pc = 0;
          return 0;

        case 19:

          ctx.proc = proc;
          ctx.pc = 0;
          return 0;

        case 20:

          ctx.proc = proc;
          ctx.pc = 0;
          return 0;

        case 21:

          ctx.proc = proc;
          ctx.pc = 0;
          return 0;

        case 22:

          ctx.proc = proc;
          ctx.pc = 0;
          return 0;

        case 23:

          ctx.proc = proc;
          ctx.pc = 0;
          return 0;

        case 24:

          ctx.proc = proc;
          ctx.pc = 0;
          return 0;

        case 25:

          ctx.proc = proc;
          ctx.pc = 0;
          return 0;

        case 26:

          ctx.proc = proc;
          ctx.pc = 0;
          return 0;

        case 27:

          ctx.proc = proc;
          ctx.pc = 0;
          return 0;

        case 28:

          ctx.proc = proc;
          ctx.pc = 0;
          return 0;

        case 29:

          ctx.proc = proc;
          ctx.pc = 0;
          return 0;

        case 30:

          ctx.proc = proc;
          ctx.pc = 0;
          return 0;

        case 31:

          ctx.proc = proc;
          ctx.pc = 0;
          return 0;

        case 32:

          ctx.proc = proc;
          ctx.pc = 0;
          return 0;

        case 33:

          ctx.proc = proc;
          ctx.pc = 0;
          return 0;

        case 34:

          ctx.proc = proc;
          ctx.pc = 0;
          return 0;

        case 35:

          ctx.proc = proc;
          ctx.pc = 0;
          return 0;

        case 36:

          ctx.proc = proc;
          ctx.pc = 0;
          return 0;

        case 38:

          ctx.proc = proc;
          ctx.pc = 0;
          return 0;

        case 39:

          ctx.proc = proc;
          ctx.pc = 0;
          return 0;

        case 40:

          ctx.proc = proc;
          ctx.pc = 0;
          return 0;

        case 41:

          ctx.proc = proc;
          ctx.pc = 0;
          return 0;

        case 42:

          ctx.proc = proc;
          ctx.pc = 0;
          return 0;

        case 43:

          ctx.proc = proc;
          ctx.pc = 0;
          return 0;

        case 44:

          ctx.proc = proc;
          ctx.pc = 0;
          return 0;

        case 45:

          ctx.proc = proc;
          ctx.pc = 0;
          return 0;

        case 46:

          ctx.proc = proc;
          ctx.pc = 0;
          return 0;

        case 47:

          ctx.proc = proc;
          ctx.pc = 0;
          return 0;

        case 48:

          ctx.proc = proc;
          ctx.pc = 0;
          return 0;

        case 49:

          ctx.proc = proc;
          ctx.pc = 0;
          return 0;

        case 50:

          ctx.proc = proc;
          ctx.pc = 0;
          return 0;

        case 51:

          ctx.proc = proc;
          ctx.pc = 0;
          return 0;

        case 52:

          ctx.proc = proc;
          ctx.pc = 0;
          return 0;

        case 53:

          ctx.proc = proc;
          ctx.pc = 0;
          return 0;

        case 54:

          ctx.proc = proc;
          ctx.pc = 0;
          return 0;

        case 55:

          ctx.proc = proc;
          ctx.pc = 0;
          return 0;

        case 56:

          ctx.proc = proc;
          ctx.pc = 0;
          return 0;

        case 57:

          ctx.proc = proc;
          ctx.pc = 0;
          return 0;

        case 58:

          ctx.proc = proc;
          ctx.pc = 0;
          return 0;

        case 59:

          ctx.proc = proc;
          ctx.pc = 0;
          return 0;

        case 60:

          ctx.proc = proc;
          ctx.pc = 0;
          return 0;

        case 61:

          ctx.proc = proc;
          ctx.pc = 0;
          return 0;

        case 62:

          ctx.proc = proc;
          ctx.pc = 0;
          return 0;
      }

      // Any other selector is judged by the superclass match0.
      return super.match0(proc, ctx);
    }

    // Rethrows any throwable unchecked, so callers need not declare it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw rethrow$(...), so the
        // compiler treats that branch as ending.
        throw (T) thrown;
    }
}
