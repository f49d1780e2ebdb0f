/*
 * Gives each SourceType constant a fixed number from 1 to 4, indexed by its ordinal, so a switch
 * can work from those numbers instead of declaration order.
 */
package app.recorder.plugin;

/** Ordinal lookup table for switches over {@link SourceType}. */
public abstract class SourceTypeSwitchMap {
  public static final int[] $SwitchMap$app$recorder$plugin$SourceType =
      new int[SourceType.values().length];

  static {
    // If a constant is absent at run time, the NoSuchFieldError is caught and that constant's slot
    // stays 0.
    try {
      $SwitchMap$app$recorder$plugin$SourceType[SourceType.FRONT.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$recorder$plugin$SourceType[SourceType.BACK.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$recorder$plugin$SourceType[SourceType.EXTERNAL.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$recorder$plugin$SourceType[SourceType.UNKNOWN.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
  }
}
