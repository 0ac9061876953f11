package io.swagger.codegen.config;

public class CodegenConfiguratorUtils {

  /** "a=1,b=2" becomes the additional properties a and b; null does nothing. */
  public static void applyAdditionalPropertiesKvp(String additionalProperties, CodegenConfigurator configurator) {
    if (additionalProperties == null) {
      return;
    }
    for (String pair : additionalProperties.split(",")) {
      String[] kv = pair.split("=", 2);
      if (kv.length == 2) {
        configurator.addAdditionalProperty(kv[0].trim(), kv[1].trim());
      }
    }
  }
}
