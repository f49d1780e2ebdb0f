// Stand-in for a Flutter embedding class (merged name) that a bundled recorder plugin keeps; no member is called.
package io.flutter.embedding.engine.renderer;

public class l_2 {
}
