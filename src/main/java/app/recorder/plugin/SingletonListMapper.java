/*
 * Adapts a Flutter method-channel Result to ResultMapper by returning it inside a one-element
 * list.
 */
package app.recorder.plugin;

import java.util.Collections;
import java.util.List;

import core.ResultMapper;

import io.flutter.plugin.common.MethodChannel;

/** Wraps the result in singleton */
public final class SingletonListMapper implements ResultMapper {
  public final MethodChannel.Result result;

  public SingletonListMapper(MethodChannel.Result result) {
    this.result = result;
  }

  @Override
  public final List wrapList(List list) {
    // The returned list is immutable and fixed-size, so adding to it throws
    // UnsupportedOperationException.
    return Collections.singletonList(this.result);
  }
}
