/*
 * Holds static checks for user-given values, each a whole-string regex match except the language
 * check. Callers decide what to do when a check fails.
 */
package io.swagger.codegen.utils;

import io.swagger.codegen.DefaultCodegen;

import java.util.Arrays;
import java.util.List;

/** Checks of option values as the user gives them. */
public class CodegenCheck {
  private static final List<String> LANGUAGES = Arrays.asList("CSE-Java (POJO)", "CSE-Java (JAX-RS)",
      "CSE-Java (SpringMVC)", "CSE-Go (Server)", "springboot-webapp", "springboot-webservice",
      "springboot-webapp-tomcat", "springboot-webservice-tomcat", "springcloud-consumer-microservice",
      "springcloud-provider-microservice", "express-webapp", "koa-webapp", "python3-webservice");

  /** One of the names offered, or the name of a language class on the classpath. */
  public static boolean isValidLanguage(String lang) {
    try {
      // List names match only exactly, including case. Any other name passes only if it is a class
      // on the classpath that extends DefaultCodegen.
      return LANGUAGES.contains(lang) || DefaultCodegen.class.isAssignableFrom(Class.forName(lang));
    } catch (ClassNotFoundException e) {
      return false;
    }
  }

  public static boolean isValidSpecInputName(String spec) {
    return spec.matches("(https?://\\S+|[^:]+)\\.(json|yaml|yml)");
  }

  public static boolean isValidGroupId(String groupId) {
    // Dot-separated parts, each starting with a letter or underscore. "com acme" fails on the
    // space.
    return groupId.matches("[A-Za-z_][\\w-]*(\\.[A-Za-z_][\\w-]*)*");
  }

  public static boolean isValidArtifactId(String artifactId) {
    return artifactId.matches("[A-Za-z][\\w.-]*");
  }

  public static boolean isValidVersion(String version) {
    return version.matches("\\d+(\\.\\d+)*(-[\\w.]+)?");
  }

  public static boolean isValidRestPath(String restPath) {
    // Accepts "", "/" and "/api", but not "api", because each part needs a leading slash.
    return restPath.matches("(/[\\w.-]+)*/?");
  }

  public static boolean isValidServiceName(String serviceName) {
    return serviceName.matches("[A-Za-z][\\w.-]*");
  }

  public static boolean isValidPackageName(String packageName) {
    return packageName.matches("[a-z_][a-z0-9_]*(\\.[a-z_][a-z0-9_]*)*");
  }

  public static boolean isValidCseSdkVersion(String cseVersion) {
    // Exactly three numeric parts: 2.8.3 passes, while 2.8 and 2.8.3-SNAPSHOT fail.
    return cseVersion.matches("\\d+\\.\\d+\\.\\d+");
  }
}
