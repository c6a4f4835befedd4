package app.trace;

import tracing.TraceLog;

/**
 * Helper class for defining trace sections, usable with try-with-resources:
 * try (TraceSection section = TraceSection.open("section")) {...}
 * Names of 124 characters or more are cut to their first 124 characters.
 */
  public final class TraceSection implements AutoCloseable {
  /**
   * The section begins at construction and close ends it. Each instance therefore pairs one begin
   * with one end.
   */
  public TraceSection(String label) {
    begin(label);
  }

  public static void begin(String label) {
    TraceLog.begin(truncateName(label));
  }

  public static void beginWithValue(String key, int value) {
    TraceLog.beginWithValue(truncateName(key), value);
  }

  // truncate the name to maximum allowed length with preference to the prefix
  public static String truncateName(String name) {
    // A name of exactly 124 characters is also cut, giving the first 124 characters plus "...",
    // 127 in all. A null name throws here.
    if (name.length() >= 124) {
      return name.substring(0, 124) + "...";
    } else {
      return name;
    }
  }

  public static void end() {
    TraceLog.end();
  }

  public static void trackValue(String key, int value) {
    TraceLog.trackValue(truncateName(key), value);
  }

  public static TraceSection open(String label) {
    return new TraceSection(label);
  }

  @Override
  public void close() {
    end();
  }
}
