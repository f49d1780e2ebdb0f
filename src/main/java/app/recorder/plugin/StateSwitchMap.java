/*
 * Gives each State constant a fixed number from 1 to 5, indexed by its ordinal, so a switch can
 * work from those numbers instead of declaration order.
 */
package app.recorder.plugin;

import core.State;

/** Ordinal lookup table for switches over {@link State}. */
public abstract class StateSwitchMap {
  public static final int[] $SwitchMap$core$State = new int[State.values().length];

  static {
    // If a constant is absent at run time, the NoSuchFieldError is caught and that constant's slot
    // stays 0.
    try {
      $SwitchMap$core$State[State.PENDING_OPEN.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$core$State[State.OPENING.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$core$State[State.OPEN.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$core$State[State.CLOSING.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$core$State[State.CLOSED.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
  }
}
