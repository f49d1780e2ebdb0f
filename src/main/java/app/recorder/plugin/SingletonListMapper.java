package app.recorder.plugin;

import java.util.Collections;
import java.util.List;

import core.ResultMapper;

import results.MethodResult;

/** Wraps the result in singleton */
public final class SingletonListMapper implements ResultMapper {
  public final MethodResult result;

  public SingletonListMapper(MethodResult result) {
    this.result = result;
  }

  /**
   * Ignores the incoming list and always returns a one-element list holding the stored result.
   */
  @Override
  public final List wrapList(List list) {
    return Collections.singletonList(this.result);
  }
}
