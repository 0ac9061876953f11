/*
 * Customizes the Java client generator so its output leaves out a fixed set of build, auth and
 * helper templates and always selects Jackson over Gson.
 */
package io.swagger.codegen.languages;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

public class ExtraJavaClientCodegen extends JavaClientCodegen {
  /**
   * Each entry is compared for exact equality with a supporting file's templateFile, so it must
   * match that path form, including the auth/ prefix.
   */
  private static final Set<String> EXCLUDED_TEMPLATES = ImmutableSet.of(
    "README.mustache",
    "build.gradle.mustache",
    "build.sbt.mustache",
    "manifest.mustache",
    "travis.mustache",

    "pom.mustache",
    "gradlew.mustache",
    "gradlew.bat.mustache",
    "gradle-wrapper.properties.mustache",
    "gradle-wrapper.jar",
    "settings.gradle.mustache",
    "gradle.properties.mustache",
    "git_push.sh.mustache",
    "gitignore.mustache",

    "auth/OAuth.mustache",
    "auth/OAuthFlow.mustache",
    "auth/OAuthOkHttpClient.mustache",
    "auth/ApiKeyAuth.mustache",
    "auth/HttpBasicAuth.mustache",

    "CollectionFormats.mustache",
    "StringUtil.mustache"
  );

  @Override
  public void processOpts() {
    // Runs first because the parent fills supportingFiles and additionalProperties, which the
    // steps below then trim and override.
    super.processOpts();

    // Drop the excluded supporting files
    supportingFiles.removeIf(f -> EXCLUDED_TEMPLATES.contains(f.templateFile));

    // Make fasterxml Jackson the default, always:
    additionalProperties.remove("gson");
    additionalProperties.put("jackson", true);
  }
}
