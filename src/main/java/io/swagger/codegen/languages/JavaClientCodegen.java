/*
 * Defines a Java client language with templates in the Java folder. Its processOpts() turns the
 * "jackson" option into a real Boolean, and sets "gson" when Jackson is off. It then lists five
 * fixed files instead of every file in the folder.
 */
package io.swagger.codegen.languages;

import io.swagger.codegen.DefaultCodegen;
import io.swagger.codegen.SupportingFile;

/** A Java client: an ApiClient and an Api class with a method per operation, templates in Java/. */
public class JavaClientCodegen extends DefaultCodegen {

  public JavaClientCodegen() {
    templateDir = "Java";
    cliOptions.put("jackson", "serialize request bodies with Jackson rather than Gson (true/false, default false)");
  }

  @Override
  public void processOpts() {
    // String.valueOf(null) is "null", which parses as false. The Boolean true from a JSON file and
    // the string "true" from key=value pairs both give true.
    boolean jackson = Boolean.parseBoolean(String.valueOf(additionalProperties.get("jackson")));
    additionalProperties.put("jackson", jackson);
    if (!jackson) {
      additionalProperties.put("gson", true);
    }
    // Left unrendered here; the generator fills in packagePath when it computes each target path.
    String sourceFolder = "src/main/java/{{packagePath}}";
    supportingFiles.add(new SupportingFile("pom.mustache", "", "pom.xml"));
    supportingFiles.add(new SupportingFile("README.mustache", "", "README.md"));
    supportingFiles.add(new SupportingFile("gitignore.mustache", "", ".gitignore"));
    supportingFiles.add(new SupportingFile("ApiClient.mustache", sourceFolder, "ApiClient.java"));
    supportingFiles.add(new SupportingFile("Api.mustache", sourceFolder, "Api.java"));
  }
}
