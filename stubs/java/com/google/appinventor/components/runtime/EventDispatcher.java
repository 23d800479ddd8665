// Stand-in for App Inventor's EventDispatcher: offers each event a component raises to the forms that registered it.
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class EventDispatcher {
  /**
   * Never cleared in this stub, so forms from earlier screens stay registered; App Inventor's
   * dispatcher can remove a form's registrations.
   */
  private static final List<Object[]> registrations = new ArrayList<>();

  public static void registerEventForDelegation(Form form, String componentName, String eventName) {
    registrations.add(new Object[] {form, componentName, eventName});
  }

  /** Answers whether a form's handler took the event. */
  public static boolean dispatchEvent(Component component, String eventName, Object... args) {
    boolean handled = false;
    Set<Form> forms = new LinkedHashSet<>();
    for (Object[] registration : registrations) {
      Form form = (Form) registration[0];
      forms.add(form);
      if (eventName.equals(registration[2]) && form.dispatchEvent(component, (String) registration[1], eventName, args)) {
        handled = true;
      }
    }
    for (Form form : forms) form.dispatchGenericEvent(component, eventName, !handled, args);
    return handled;
  }
}
