package android.support.v4.app;

/**
 * Seen by arouter-compiler alone (kapt source folder, never compiled into the app): the compiler
 * looks this support-library type up by name, which Jetifier would map to AndroidX in a Gradle build.
 */
public class Fragment {
}
