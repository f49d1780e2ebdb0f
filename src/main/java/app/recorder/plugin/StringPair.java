/*
 * Immutable pair of strings that is compared and hashed by value.
 */
package app.recorder.plugin;

import java.util.Objects;

public final class StringPair {
  public final String first;
  public final String second;

  public StringPair(String first, String second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public final boolean equals(Object o) {
    if (o instanceof StringPair) {
      StringPair p = (StringPair) o;
      // Objects.equals handles null on either side, so pairs with nulls in the same positions are
      // equal.
      return Objects.equals(p.first, first) && Objects.equals(p.second, second);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Hashes both components, so equal pairs get equal hashes as hash-based collections require.
    return Objects.hash(first, second);
  }
}
