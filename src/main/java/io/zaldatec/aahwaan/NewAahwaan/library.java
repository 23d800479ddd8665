/*
 * Builds the library screen: $define queues every component, handler and global, creates the
 * components inside their containers, runs their setup thunks and only then registers the handlers
 * with EventDispatcher. Web1 fetches a JSON array from the start value plus a section file;
 * Web1$GotText stores it as the global items and fills the list view, and tapping a row opens that
 * entry's link. Events return through dispatchEvent, which runs a handler only for the component
 * bound to its name, and dispatchGenericEvent, which serves any$Type$Event handlers. The static
 * field library, the form environment and the global items are the state these paths share.
 */
package io.zaldatec.aahwaan.NewAahwaan;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;
import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HorizontalArrangement;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.VerticalArrangement;
import com.google.appinventor.components.runtime.Web;
import extension.listview.List_View_Image_and_Text;
import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The library screen. $define builds its components and registers its handlers; events reach the handlers through
 * the ModuleMethods that library$frame routes by selector.
 */
public class library extends Form {
  /**
   * Set by $define to the screen being built; the static lambdas reach components through it, so
   * they act on whichever screen ran $define last, even while an older screen is still open.
   */
  public static library library;
  static final Symbol Lit0 = Symbol.valueOf("library");
  /**
   * Key of the global holding the feed's current JSON array; Web1$GotText replaces it and the
   * list-tap handler reads it.
   */
  static final Symbol Lit1 = Symbol.valueOf("items");
  final library$frame frame = new library$frame();
  /**
   * Maps Symbols to the screen itself under "library", to each component by its name, to each
   * handler as Component$Event and to any any$Type$Event handler; lookups rebuild these names with
   * Symbol.valueOf.
   */
  final HashMap<Symbol, Object> formEnvironment = new HashMap<>();
  final HashMap<Symbol, Object> globalVarEnvironment = new HashMap<>();
  /**
   * These four queues are filled during $define and drained at its end; anything added after
   * $define is stored but never created, run or registered.
   */
  final List<Object[]> events = new ArrayList<>();
  final List<Object[]> components = new ArrayList<>();
  final List<Object[]> globalVars = new ArrayList<>();
  final List<Object> formDoAfterCreation = new ArrayList<>();

  /**
   * Public because $define assigns each one reflectively by its component name, so a field must
   * keep exactly the name given to component().
   */
  public VerticalArrangement VerticalArrangement1, VerticalArrangement2;
  public HorizontalArrangement HorizontalArrangement1, HorizontalArrangement2, HorizontalArrangement3, HorizontalArrangement4;
  public Label Label1, Label2, Label3, Label4, Label5;
  public Button Button1, Button2, Button3, Button4, Button5;
  public Web Web1;
  public List_View_Image_and_Text List_View_Image_and_Text1;

  /**
   * These fields expose the form procedures so they can be called by name through ModuleMethod
   * apply calls, as the tests do; each carries its own selector on frame.
   */
  public final ModuleMethod get$Mnsimple$Mnname = new ModuleMethod(frame, 1, "get-simple-name", 4097);
  public final ModuleMethod android$Mnlog$Mnform = new ModuleMethod(frame, 2, "android-log-form", 4097);
  public final ModuleMethod add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 3, "add-to-form-environment", 8194);
  public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 4, "lookup-in-form-environment", 8193);
  public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 6, "is-bound-in-form-environment", 4097);
  public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 7, "add-to-global-var-environment", 8194);
  public final ModuleMethod add$Mnto$Mnevents = new ModuleMethod(frame, 8, "add-to-events", 8194);
  public final ModuleMethod add$Mnto$Mncomponents = new ModuleMethod(frame, 9, "add-to-components", 16388);
  public final ModuleMethod add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 10, "add-to-global-vars", 8194);
  public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 11, "add-to-form-do-after-creation", 4097);
  public final ModuleMethod send$Mnerror = new ModuleMethod(frame, 12, "send-error", 4097);
  public final ModuleMethod process$Mnexception = new ModuleMethod(frame, 13, "process-exception", 4097);
  public final ModuleMethod dispatchEvent = new ModuleMethod(frame, 14, "dispatchEvent", 16388);
  public final ModuleMethod dispatchGenericEvent = new ModuleMethod(frame, 15, "dispatchGenericEvent", 16388);
  public final ModuleMethod lookup$Mnhandler = new ModuleMethod(frame, 16, "lookup-handler", 8194);
  /**
   * Called by Web1$GotText once per feed entry to add that entry's row.
   */
  final ModuleMethod lambda$Fn39 = new ModuleMethod(frame, 63, "lambda39proc", 4097);

  {
    // Runs during construction, so frame points back at this screen before onCreate calls $define
    // or any event arrives.
    frame.$main = this;
  }

  /**
   * Runs from the Form's onCreate, in a fixed order where each step needs the one before: names
   * are bound, every component is created, then globals, first thunks and after-creation thunks
   * run, and events are registered last.
   */
  public void $define() throws Throwable {
    // Set first because the thunks run later in this method reach components through the static
    // field.
    library = this;
    // Binds the screen under "library" so components queued with that container find it.
    addToFormEnvironment(Lit0, this);
    // Binding a handler does not yet let it fire; registration waits for the last loop of this
    // method.
    handler("library", "BackPressed", 27, 0);
    handler("library", "Initialize", 28, 0);
    handler("List_View_Image_and_Text1", "Click", 37, 16388);
    handler("Button5", "Click", 48, 0);
    handler("Button1", "Click", 53, 0);
    handler("Button2", "Click", 56, 0);
    handler("Button3", "Click", 59, 0);
    handler("Button4", "Click", 62, 0);
    handler("Web1", "GotText", 64, 16388);
    // The global's starting value comes from this thunk, which runs only after every component
    // exists.
    addToGlobalVars(Lit1, new ModuleMethod(frame, 17, null, 0));
    // Order matters: a component's container must be queued earlier, because the creation loop
    // looks the container up by name; HorizontalArrangement3, for example, goes inside
    // HorizontalArrangement1, which is queued before it.
    component("library", VerticalArrangement.class, "VerticalArrangement1", 19, 20);
    component("VerticalArrangement1", HorizontalArrangement.class, "HorizontalArrangement1", 21, 22);
    component("HorizontalArrangement1", Label.class, "Label1", 23, 24);
    component("library", Web.class, "Web1", 25, 26);
    component("VerticalArrangement1", Label.class, "Label2", 29, 30);
    component("VerticalArrangement1", VerticalArrangement.class, "VerticalArrangement2", 31, 32);
    component("VerticalArrangement2", Label.class, "Label3", 33, 34);
    component("VerticalArrangement2", List_View_Image_and_Text.class, "List_View_Image_and_Text1", 35, 36);
    component("VerticalArrangement1", HorizontalArrangement.class, "HorizontalArrangement2", 38, 39);
    component("HorizontalArrangement2", Label.class, "Label4", 40, 41);
    component("HorizontalArrangement1", HorizontalArrangement.class, "HorizontalArrangement3", 42, 43);
    component("VerticalArrangement2", Label.class, "Label5", 44, 45);
    component("HorizontalArrangement3", Button.class, "Button5", 46, 47);
    component("VerticalArrangement1", HorizontalArrangement.class, "HorizontalArrangement4", 49, 50);
    component("HorizontalArrangement4", Button.class, "Button1", 51, 52);
    component("HorizontalArrangement4", Button.class, "Button2", 54, 55);
    component("HorizontalArrangement4", Button.class, "Button3", 57, 58);
    component("HorizontalArrangement4", Button.class, "Button4", 60, 61);

    // Each entry is {container, class, name, first thunk}; the class's ComponentContainer
    // constructor builds the component inside the container looked up at this moment.
    for (Object[] c : components) {
      Object created = ((Class<?>) c[1]).getConstructor(ComponentContainer.class)
          .newInstance(lookupInFormEnvironment((Symbol) c[0]));
      // getField finds only public fields, so a component without a matching public field stops
      // $define with an exception.
      getClass().getField(c[2].toString()).set(this, created);
      // Bound after creation, so components queued later can name this one as their container.
      addToFormEnvironment((Symbol) c[2], created);
    }
    for (Object[] g : globalVars) addToGlobalVarEnvironment((Symbol) g[0], ((ModuleMethod) g[1]).apply0());
    // The first thunks run here, after every component and global exists, in the order the
    // components were queued.
    for (Object[] c : components) ((ModuleMethod) c[3]).apply0();
    // After-creation thunks run only once every first thunk has run.
    for (Object thunk : formDoAfterCreation) ((ModuleMethod) thunk).apply0();
    // Registration comes last, so no handler runs before all thunks have; the Form raises
    // Initialize only after $define returns.
    for (Object[] e : events) EventDispatcher.registerEventForDelegation(this, (String) e[0], (String) e[1]);
  }

  /** Binds componentName$eventName to the handler at selector and queues its event. */
  void handler(String componentName, String eventName, int selector, int numArgs) {
    // For example Button1 and Click give Button1$Click, the name dispatchEvent later looks up.
    String name = componentName + "$" + eventName;
    // Binding the same name twice keeps only the later handler, but the event is queued twice and
    // so registered twice.
    addToFormEnvironment(Symbol.valueOf(name), new ModuleMethod(frame, selector, name, numArgs));
    addToEvents(componentName, eventName);
  }

  /** Queues a component with its thunks: the first runs once it is created, the second after the whole screen. */
  void component(String container, Class<?> type, String name, int first, int second) {
    // The container is kept as a Symbol and resolved only when $define creates the component.
    addToComponents(Symbol.valueOf(container), type, Symbol.valueOf(name), new ModuleMethod(frame, first, null, 0));
    addToFormDoAfterCreation(new ModuleMethod(frame, second, null, 0));
  }

  /**
   * Gives the class name without its package, for example "Button" for Button1, from which generic
   * handler names are built.
   */
  public String getSimpleName(Object object) { return object.getClass().getSimpleName(); }

  /**
   * Logs at info level under the tag "library"; String.valueOf turns a null message into "null".
   */
  public void androidLogForm(Object message) { Log.i("library", String.valueOf(message)); }

  /**
   * Replaces any earlier value bound to the same name.
   */
  public void addToFormEnvironment(Symbol name, Object object) { formEnvironment.put(name, object); }

  public Object lookupInFormEnvironment(Symbol name) { return lookupInFormEnvironment(name, Boolean.FALSE); }

  public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
    // containsKey decides, so a name bound to null returns null rather than the default.
    return formEnvironment.containsKey(name) ? formEnvironment.get(name) : defaultValue;
  }

  public boolean isBoundInFormEnvironment(Symbol name) { return formEnvironment.containsKey(name); }

  public void addToGlobalVarEnvironment(Symbol name, Object object) { globalVarEnvironment.put(name, object); }

  /**
   * Only entries present when $define ends are registered with EventDispatcher.
   */
  public void addToEvents(Object componentName, Object eventName) { events.add(new Object[] {componentName, eventName}); }

  public void addToComponents(Object container, Object type, Object name, Object thunk) {
    components.add(new Object[] {container, type, name, thunk});
  }

  public void addToGlobalVars(Object name, Object thunk) { globalVars.add(new Object[] {name, thunk}); }

  public void addToFormDoAfterCreation(Object thunk) { formDoAfterCreation.add(thunk); }

  /**
   * Shows the message as a long Toast; a null message shows as "null".
   */
  public void sendError(Object message) { Toast.makeText(this, String.valueOf(message), Toast.LENGTH_LONG).show(); }

  /**
   * Shows only the exception's message, so an exception without one shows "null"; the argument
   * must be a Throwable.
   */
  public void processException(Object exception) { sendError(((Throwable) exception).getMessage()); }

  /**
   * EventDispatcher offers each event to every registration with that event name, passing the
   * registration's component name: a tap on Button2 is offered as Button1$Click, Button2$Click and
   * so on, and only Button2 looks up to the same object, so only Button2$Click runs and returns
   * true.
   */
  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
    // Identity, not equality, ties the event to the name; an unbound name gives Boolean.FALSE,
    // which never equals a component.
    if (lookupInFormEnvironment(Symbol.valueOf(componentName)) != component) return false;
    try {
      ((ModuleMethod) lookupHandler(componentName, eventName)).applyN(args);
    } catch (Throwable e) {
      // A handler that throws still counts as handled: its exception becomes a Toast and true is
      // returned.
      processException(e);
    }
    return true;
  }

  public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) {
    // A Click from Button5, for example, looks for any$Button$Click, which every Button shares.
    Symbol name = Symbol.valueOf("any$" + getSimpleName(component) + "$" + eventName);
    // Without such a handler the event is dropped quietly.
    if (!isBoundInFormEnvironment(name)) return;
    // The handler gets the component and the flag ahead of the event's own arguments, so a Click
    // with no arguments becomes a two-value call.
    Object[] all = new Object[args.length + 2];
    all[0] = component;
    all[1] = notAlreadyHandled;
    System.arraycopy(args, 0, all, 2, args.length);
    try {
      ((ModuleMethod) lookupInFormEnvironment(name)).applyN(all);
    } catch (Throwable e) {
      processException(e);
    }
  }

  public Object lookupHandler(Object componentName, Object eventName) {
    // Builds the same Component$Event name that handler() bound; an unbound pair gives
    // Boolean.FALSE.
    return lookupInFormEnvironment(Symbol.valueOf(componentName + "$" + eventName));
  }

  static Object lambda2() { return new JSONArray(); }

  /**
   * Each setup lambda sets one property on the screen held in the static field and returns
   * Values.empty as its empty result.
   */
  static Object lambda3() { library.VerticalArrangement1.AlignHorizontal(3); return Values.empty; }
  static Object lambda4() { library.VerticalArrangement1.BackgroundColor(0xFFFFFFFF); return Values.empty; }
  static Object lambda5() { library.HorizontalArrangement1.AlignHorizontal(3); return Values.empty; }
  static Object lambda6() { library.HorizontalArrangement1.BackgroundColor(0xFF3F51B5); return Values.empty; }
  static Object lambda7() { library.Label1.Text("Library"); return Values.empty; }
  static Object lambda8() { library.Label1.TextColor(0xFFFFFFFF); return Values.empty; }
  static Object lambda9() { library.Web1.Timeout(10000); return Values.empty; }
  /**
   * Reads the start value when it runs; a screen opened without one gets the text "null" in front
   * of books.json.
   */
  static Object lambda10() { library.Web1.Url(library.getStartValue() + "books.json"); return Values.empty; }
  static Object lambda11() { library.Label2.Text("Books, magazines, papers and videos"); return Values.empty; }
  static Object lambda12() { library.Label2.TextColor(0xFF888888); return Values.empty; }
  static Object lambda13() { library.VerticalArrangement2.AlignHorizontal(3); return Values.empty; }
  static Object lambda14() { library.VerticalArrangement2.BackgroundColor(0xFFEEEEEE); return Values.empty; }
  static Object lambda15() { library.Label3.Text("Tap an item to open it"); return Values.empty; }
  static Object lambda16() { library.Label3.TextColor(0xFF888888); return Values.empty; }
  static Object lambda17() { library.List_View_Image_and_Text1.TextColor(0xFF444444); return Values.empty; }
  static Object lambda18() { library.List_View_Image_and_Text1.BackgroundColor(0xFFFFFFFF); return Values.empty; }
  static Object lambda19() { library.HorizontalArrangement2.AlignHorizontal(3); return Values.empty; }
  static Object lambda20() { library.HorizontalArrangement2.BackgroundColor(0xFF3F51B5); return Values.empty; }
  static Object lambda21() { library.Label4.Text("Sections"); return Values.empty; }
  static Object lambda22() { library.Label4.TextColor(0xFFFFFFFF); return Values.empty; }
  static Object lambda23() { library.HorizontalArrangement3.AlignHorizontal(2); return Values.empty; }
  static Object lambda24() { library.HorizontalArrangement3.BackgroundColor(0xFF3F51B5); return Values.empty; }
  static Object lambda25() { library.Label5.Text("Choose a section below"); return Values.empty; }
  static Object lambda26() { library.Label5.TextColor(0xFF888888); return Values.empty; }
  static Object lambda27() { library.Button5.Text("Refresh"); return Values.empty; }
  static Object lambda28() { library.Button5.BackgroundColor(0xFF3F51B5); return Values.empty; }
  static Object lambda29() { library.HorizontalArrangement4.AlignHorizontal(3); return Values.empty; }
  static Object lambda30() { library.HorizontalArrangement4.BackgroundColor(0xFFEEEEEE); return Values.empty; }
  static Object lambda31() { library.Button1.Text("Books"); return Values.empty; }
  static Object lambda32() { library.Button1.BackgroundColor(0xFFEEEEEE); return Values.empty; }
  static Object lambda33() { library.Button2.Text("Magazines"); return Values.empty; }
  static Object lambda34() { library.Button2.BackgroundColor(0xFFEEEEEE); return Values.empty; }
  static Object lambda35() { library.Button3.Text("Papers"); return Values.empty; }
  static Object lambda36() { library.Button3.BackgroundColor(0xFFEEEEEE); return Values.empty; }
  static Object lambda37() { library.Button4.Text("Videos"); return Values.empty; }
  static Object lambda38() { library.Button4.BackgroundColor(0xFFEEEEEE); return Values.empty; }

  /**
   * Closing here and returning lets dispatchEvent report the press as handled, so the Form skips
   * its default back handling.
   */
  public Object library$BackPressed() {
    finish();
    return Values.empty;
  }

  /**
   * Fetches whatever Url Web1 already holds; nothing here sets it.
   */
  public Object library$Initialize() {
    Web1.Get();
    return Values.empty;
  }

  /**
   * Buttons 1 to 4 each point Web1 at one section file under the start value and fetch it;
   * Web1$GotText then replaces the rows.
   */
  public Object Button1$Click() {
    Web1.Url(getStartValue() + "books.json");
    Web1.Get();
    return Values.empty;
  }

  public Object Button2$Click() {
    Web1.Url(getStartValue() + "magazines.json");
    Web1.Get();
    return Values.empty;
  }

  public Object Button3$Click() {
    Web1.Url(getStartValue() + "papers.json");
    Web1.Get();
    return Values.empty;
  }

  public Object Button4$Click() {
    Web1.Url(getStartValue() + "videos.json");
    Web1.Get();
    return Values.empty;
  }

  /**
   * Refresh keeps the current Url, so it fetches again whichever section was last chosen.
   */
  public Object Button5$Click() {
    Web1.Get();
    return Values.empty;
  }

  /** Opens the link of item index (counted from 1) of the global items. */
  public Object List_View_Image_and_Text1$Click(Object index, Object image, Object title, Object text) throws JSONException {
    // Rows count from 1 and the array from 0, so tapping row 2 reads entry 1; an index past the
    // end makes getJSONObject throw JSONException, which dispatchEvent shows as a Toast.
    JSONObject item = ((JSONArray) globalVarEnvironment.get(Lit1)).getJSONObject(((Number) index).intValue() - 1);
    // Each entry needs a string under "link"; Android then picks an app that can view that URI.
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getString("link"))));
    return Values.empty;
  }

  public Object Web1$GotText(Object url, Object responseCode, Object responseType, Object responseContent) throws Throwable {
    // Only an Integer equal to 200 passes; any other code, or 200 held in another type, is
    // reported and leaves the rows and items as they were.
    if (!Integer.valueOf(200).equals(responseCode)) {
      sendError("Could not load " + url + ": response code " + responseCode);
      return Values.empty;
    }
    // Parsed before anything changes: a body that is not a JSON array throws here, dispatchEvent
    // shows it as a Toast, and the previous items and rows stay.
    JSONArray items = new JSONArray((String) responseContent);
    // Stored before the rows are rebuilt, so list taps index the same array the rows come from.
    addToGlobalVarEnvironment(Lit1, items);
    // Cleared first so a new section replaces the old rows instead of adding to them.
    List_View_Image_and_Text1.Clear();
    // If an entry lacks a field, the loop stops there, keeping the rows added so far and the new
    // items already stored.
    for (int i = 0; i < items.length(); i++) lambda$Fn39.apply1(items.get(i));
    return Values.empty;
  }

  static Object lambda39proc(Object item) throws JSONException {
    // Each entry must be a JSON object with string fields image, title and text, or this throws;
    // the row goes to the list of the screen in the static field.
    JSONObject entry = (JSONObject) item;
    library.List_View_Image_and_Text1.AddItem(entry.getString("image"), entry.getString("title"), entry.getString("text"));
    return Values.empty;
  }
}
