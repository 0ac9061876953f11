package io.swagger.codegen;

import java.util.Map;

/**
 * What the generator works on: the language, filled in by the configurator, and the parsed spec
 * (null when none was given).
 */
public class ClientOptInput {
  public final DefaultCodegen config;
  public final Map<String, Object> spec;

  public ClientOptInput(DefaultCodegen config, Map<String, Object> spec) {
    this.config = config;
    this.spec = spec;
  }
}
